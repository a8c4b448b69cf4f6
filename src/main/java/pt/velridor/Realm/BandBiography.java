package pt.velridor.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for one biography text of a band, shown on the band screen.
 */
public class BandBiography extends RealmObject {

    /**
     * Matched by this id when imported nested in a band's or festival band's JSON.
     */
    @PrimaryKey
    private Long id;
    private String biography;

    public Long getId() {
        return id;
    }

    public String getBiography() {
        return biography;
    }
}
