/*
 * Sets up Realm once for the process before any screen runs, so every later
 * Realm.getDefaultInstance() opens the store at schema version 1 and runs RealmMigrations on an
 * older store.
 */
package pt.velridor;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import pt.velridor.Realm.RealmMigrations;

public class FestivalApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(1)
                .migration(new RealmMigrations())
                .build());
    }
}
