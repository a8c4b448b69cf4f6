/*
 * Upgrades the stored Realm schema between versions. A database at version 0 gains the
 * UserFestival class, with a primary key, user and festival ids and a link to Festival; any other
 * starting version is left unchanged.
 */
package pt.velridor.Realm;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

public class RealmMigrations implements RealmMigration {

    @Override public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

        RealmSchema schema = realm.getSchema();

        // Migrate from version 0: add UserFestival
        if (oldVersion == 0) {
            schema.create("UserFestival")
                    .addField("id", Long.class, FieldAttribute.PRIMARY_KEY)
                    .addField("user_id", Long.class)
                    .addField("festival_id", Long.class)
                    .addRealmObjectField("festival", schema.get("Festival"));
        }
    }
}
