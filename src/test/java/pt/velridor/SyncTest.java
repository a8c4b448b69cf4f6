/*
 * Drives the app's sync end to end against a local festival server serving a per-test copy of the
 * festival data file, and checks what lands in the Realm store, in the lastDownloaded preference
 * and on screen. Before each test the stub data is copied into a temporary folder, the server is
 * started on a free port and its URL is stored as server_url; after each test the server is
 * stopped. Tests rewrite the copied JSON between syncs to act as server-side changes. Because the
 * sync finishes asynchronously, waitFor polls the main looper until a condition holds. The
 * timestamp stored per festival id is how every test tells whether a sync finished.
 */
package pt.velridor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import backend.FestivalServer;

import io.realm.Realm;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import pt.velridor.Realm.Band;
import pt.velridor.Realm.Festival;
import pt.velridor.Realm.Performance;

/**
 * The first sync, the update sync and the offline start through FestivalActivity and SyncTask
 * against the back-end stand-in, whose data file (a copy of stubs/backend/2281.json) each test may
 * change between syncs.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * JUnit creates a fresh folder for each test, so edits to the data file never carry over to
     * the next test.
     */
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private FestivalServer server;
    /**
     * The file the server serves as 2281.json; tests read, edit and rewrite it between syncs.
     */
    private File data;
    /**
     * Base URL the app uses; migrationVersionRule appends the file name to hand SyncTask a full
     * URL.
     */
    private String base;

    @Before
    public void startServer() throws Exception {
        data = new File(dir.getRoot(), "2281.json");
        // Copying leaves the checked-in stub untouched while the test rewrites its own copy.
        Files.copy(new File("stubs/backend/2281.json").toPath(), data.toPath());
        server = new FestivalServer(0, dir.getRoot()).start();
        base = "http://127.0.0.1:" + server.getPort() + "/festivals/";
        prefs("preferences").edit().putString("server_url", base).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void firstSyncThenUpdateSyncThenOffline() throws Exception {
        FestivalActivity first = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        // The stamp appears only once the first sync has stored its data.
        waitFor(() -> stamp() != null);
        String t1 = stamp();
        Realm realm = Realm.getDefaultInstance();
        assertEquals("Festival de Tunas de Velridor", realm.where(Festival.class).equalTo("id", 2281).findFirst().getName());
        // 12 performances: the languages are not imported as performances too
        assertEquals(12, realm.where(Performance.class).findAll().size());
        assertEquals("Festival de Tunas de Velridor", first.getTitle().toString());
        assertTabsEnabled(first);

        // a changed row stamped after t1, a change left with its old stamp, a deletion after t1
        JSONObject json = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        // The stamp is epoch milliseconds as a string; adding one millisecond and formatting as
        // ISO-8601 gives an updated_at strictly later than t1.
        String later = Instant.ofEpochMilli(Long.parseLong(t1) + 1).toString();
        json.getJSONArray("bands").getJSONObject(0).put("name", "Tuna Académica Nova").put("updated_at", later);
        // This band's name changes but its updated_at keeps its old value, so an incremental sync
        // should not bring it back, as checked further down.
        json.getJSONArray("bands").getJSONObject(1).put("name", "Não enviada");
        json.getJSONArray("deleted_elements").put(new JSONObject()
                .put("table_name", "Performance").put("element_id", 1009).put("deleted_at", later));
        // The server reads the file on each request, so the second activity's sync sees these
        // edits.
        Files.write(data.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));

        FestivalActivity second = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        assertEquals("Festival de Tunas de Velridor", second.getTitle().toString()); // from the store at once
        // The second sync stores a new stamp when it finishes; waiting for a change from t1 tells
        // the two syncs apart.
        waitFor(() -> !t1.equals(stamp()));
        assertTrue(Long.parseLong(stamp()) > Long.parseLong(t1));
        assertEquals("Tuna Académica Nova", realm.where(Band.class).equalTo("id", 1).findFirst().getName());
        // only rows changed after the sent last_downloaded came back
        assertEquals("Estudantina Universitária de Coimbra", realm.where(Band.class).equalTo("id", 2).findFirst().getName());
        assertNull(realm.where(Performance.class).equalTo("id", 1009).findFirst());
        // The twelve performances of the first sync minus the one deleted after t1 leaves eleven.
        assertEquals(11, realm.where(Performance.class).findAll().size());
        assertTabsEnabled(second);

        String t2 = stamp();
        // With no active network info the app sees no connection, so this start must use the
        // stored data only.
        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FestivalActivity offline = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        // A single idle is enough because no sync is expected; the unchanged stamp below confirms
        // that none ran.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Festival de Tunas de Velridor", offline.getTitle().toString());
        assertTabsEnabled(offline);
        assertEquals(t2, stamp());
        realm.close();
    }

    @Test
    public void leavingDuringTheFirstSyncKeepsItsData() throws Exception {
        List<Runnable> background = new ArrayList<>();
        // AsyncTask background work is queued in this list instead of running, so the test decides
        // when the sync runs.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // The activity goes through its whole lifecycle to destroyed before the sync has done
        // anything.
        Robolectric.buildActivity(FestivalActivity.class).setup().pause().stop().destroy();
        background.get(0).run(); // the sync ends after the user has left
        // Idling delivers the result the background run posted to the main thread, after the
        // activity is gone.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stamp() != null);
        Realm realm = Realm.getDefaultInstance();
        assertEquals(12, realm.where(Performance.class).findAll().size());
        realm.close();
    }

    @Test
    public void withoutDataAFailedSyncOrNoNetworkGoesHome() throws Exception {
        assertTrue(data.delete()); // the server answers 404
        FestivalActivity failed = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        // The toast is shown from the sync's posted result, so the test waits for it like for a
        // stamp.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Houve um problema na ligação com o servidor, por favor tente mais tarde.", ShadowToast.getTextOfLatestToast());
        assertHome(failed);
        // No stamp is stored after a failed sync, so the next start still counts as a first sync.
        assertFalse(prefs("lastDownloaded").contains("2281"));

        shadowOf(context.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        FestivalActivity offline = Robolectric.buildActivity(FestivalActivity.class).setup().get();
        // With no data and no network the app refuses at once, so this toast needs no wait.
        assertEquals("É necessária uma ligação à Internet para usar a aplicação pela primeira vez.", ShadowToast.getTextOfLatestToast());
        assertHome(offline);
    }

    @Test
    public void migrationVersionRule() throws Exception {
        // A plain activity is enough here because the task is only given a context and run by
        // hand.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        Realm realm = Realm.getDefaultInstance();

        // a stored version other than the server's "2": rebuild, no section imported
        prefs("preferences").edit().putLong("migration_version", 3).commit();
        SyncTask task = new SyncTask(activity);
        // Calling doInBackground directly runs the sync synchronously on the test thread, with no
        // executor and no looper involved.
        task.doInBackground(base + "2281.json");
        assertTrue(task.rebuild);
        // No stamp is set because the rebuild path imports no sections.
        assertNull(task.syncTimestamp);
        assertEquals(2, prefs("preferences").getLong("migration_version", 0));
        // The store holds no festival after the rebuild, which confirms both the import skip and
        // the wipe.
        assertTrue(realm.where(Festival.class).findAll().isEmpty());

        // nothing stored and a new version: first build, sections imported
        prefs("preferences").edit().remove("migration_version").commit();
        task = new SyncTask(activity);
        task.doInBackground(base + "2281.json");
        assertTrue(task.building);
        assertFalse(task.rebuild);
        assertNull(task.netException);
        assertEquals(2, prefs("preferences").getLong("migration_version", 0));
        // All seven bands of the stub data are imported on a first build.
        assertEquals(7, realm.where(Band.class).findAll().size());
        assertTrue(task.syncTimestamp != null);
        realm.close();
    }

    private SharedPreferences prefs(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Null until a sync for festival 2281 has finished; each later sync replaces it.
     */
    private String stamp() {
        return prefs("lastDownloaded").getString("2281", null);
    }

    /**
     * Tabs count as enabled when their text is white and they have a click listener, which the
     * activity sets once festival data is present.
     */
    private void assertTabsEnabled(Activity activity) {
        int white = activity.getResources().getColor(R.color.white);
        for (int id : new int[]{R.id.lineup_tab, R.id.bands_tab}) {
            TextView tab = (TextView) activity.findViewById(id);
            assertEquals(white, tab.getCurrentTextColor());
            assertTrue(tab.hasOnClickListeners());
        }
    }

    private static void assertHome(Activity activity) {
        // Going home shows up as a started intent with ACTION_MAIN and CATEGORY_HOME, since the
        // activity cannot leave in any other visible way here.
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    /** Lets the main looper run the AsyncTask's posted result until done holds, for at most 10 s. */
    public static void waitFor(Callable<Boolean> done) throws Exception {
        // At most 500 rounds of 20 ms sleep give the ten-second limit; the loop exits early as
        // soon as done returns true.
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(20);
            // Each round runs whatever the background work has posted to the main looper by then.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checking once more turns a timeout into a failed assertion and also covers a condition
        // that became true during the last round.
        assertTrue(done.call());
    }
}
