/*
 * Stores a language as a Realm object keyed by id, with its name and a list of the band
 * biographies linked to that language.
 */
package pt.velridor.Realm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Language extends RealmObject {

    @PrimaryKey
    private Long id;
    private String name;

    public RealmList<BandBiography> bandBiographyList;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
