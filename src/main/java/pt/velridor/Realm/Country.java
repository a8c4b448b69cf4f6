/*
 * Realm model for a country: an id that serves as primary key and a name, both read-only through
 * getters.
 */
package pt.velridor.Realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for a country.
 */
public class Country extends RealmObject {

    @PrimaryKey
    private Long id;
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
