/*
 * Runs two end-to-end checks under Robolectric. The first seeds the default Realm, serves a fixed
 * deleted_elements reply from the JDK's HttpServer on a local port, runs SyncTask against it and
 * waits for the result. It then checks that the deleted festival band has left every list and link
 * while the other one stays. The second writes a store at schema version 0 without UserFestival,
 * then opens the app's default configuration, which must migrate that store to version 1, add the
 * new class and keep the old rows.
 */
package pt.velridor.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmFieldType;
import io.realm.RealmObjectSchema;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pt.velridor.SyncTask;

/**
 * SyncTask's deleted_elements against a local server, and RealmMigrations run by the app's
 * configuration (schema version 1) on a store written at version 0.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmSyncAndMigrationTest {

    @Test
    public void deletedFestivalBandLeavesEveryListAndLink() throws Exception {
        Realm realm = Realm.getDefaultInstance();
        RealmModelsTest.seed(realm, System.currentTimeMillis());
        RealmModelsTest.write(realm, r -> {
            FestivalBand.addOrUpdateFestivalBand(RealmModelsTest.json("{'id':10,'festival_id':2281,'band_id':1}"), r);
            FestivalBand.addOrUpdateFestivalBand(RealmModelsTest.json("{'id':11,'festival_id':2281,'band_id':1}"), r);
            Day.addOrUpdateDay(RealmModelsTest.json("{'id':3,'date':0}"), r);
            Performance.addOrUpdatePerformance(RealmModelsTest.json("{'id':20,'festival_band_id':10,'day_id':3}"), r);
        });
        // Quotes become double quotes because the body goes out as raw bytes; video 99 does not
        // exist and Unknown is no model, so the test sees these entries passed over without a
        // recorded error.
        byte[] body = ("{'deleted_elements':[{'table_name':'FestivalBand','element_id':10},"
                + "{'table_name':'Video','element_id':99},{'table_name':'Unknown','element_id':1}]}")
                .replace('\'', '"').getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared length is the exact byte count, so the client reads the body to its
            // end.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // SyncTask takes an Activity; Robolectric builds one that has gone through onCreate.
        SyncTask task = new SyncTask(Robolectric.buildActivity(Activity.class).create().get());
        try {
            // get blocks until the task ends, and throws TimeoutException after 20 seconds.
            task.execute("http://127.0.0.1:" + server.getAddress().getPort() + "/festivals/2281.json").get(20, TimeUnit.SECONDS);
        } finally {
            // Stopped with no delay after success or failure, so the port is freed.
            server.stop(0);
        }
        assertNull(task.netException);
        FestivalBand kept = realm.where(FestivalBand.class).equalTo("id", 11L).findFirst();
        assertNull(realm.where(FestivalBand.class).equalTo("id", 10L).findFirst());
        // Only festival band 11 remains in band 1's list.
        assertEquals(1, kept.band.festivalBands.size());
        assertSame(kept, kept.festival.festivalBands.get(0));
        assertEquals(1, kept.festival.festivalBands.size());
        Performance performance = realm.where(Performance.class).equalTo("id", 20L).findFirst();
        // The performance outlives its festival band, with that link cleared and its place in the
        // day's list kept.
        assertNull(performance.festivalBand);
        assertSame(performance, performance.day.performances.get(0));
        realm.close();
    }

    @Test
    public void appConfigurationMigratesAVersion0StoreToUserFestival() {
        // No name is set here, so this is the same default file the app's configuration opens
        // below.
        Realm old = Realm.getInstance(new RealmConfiguration.Builder().schemaVersion(0).build());
        RealmModelsTest.write(old, r -> Festival.addOrUpdateFestival(RealmModelsTest.json("{'id':2281}"), r));
        assertNull(old.getSchema().get("UserFestival"));
        old.close();

        // Opening with the default configuration runs RealmMigrations from version 0 to 1.
        Realm realm = Realm.getDefaultInstance();
        RealmObjectSchema userFestival = realm.getSchema().get("UserFestival");
        assertEquals("id", userFestival.getPrimaryKey());
        assertTrue(userFestival.hasField("user_id") && userFestival.hasField("festival_id"));
        // festival is a link to a Festival object, not a stored id.
        assertEquals(RealmFieldType.OBJECT, userFestival.getFieldType("festival"));
        // the migrated store keeps its data and takes the new class
        RealmModelsTest.write(realm, r -> UserFestival.addOrUpdateUserFestival(RealmModelsTest.json("{'id':1,'festival_id':2281}"), r));
        assertSame(realm.where(Festival.class).findFirst(), realm.where(UserFestival.class).findFirst().festival);
        realm.close();
    }
}
