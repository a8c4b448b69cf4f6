/*
 * Stores one edition of a festival as a Realm object keyed by id, holding its year; other records
 * refer to it through festival_edition_id.
 */
package pt.velridor.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class FestivalEdition extends RealmObject {

    @PrimaryKey
    private Long id;

    public Integer year;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getYear() {
        return year;
    }
}
