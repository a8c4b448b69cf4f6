/*
 * Checks what each screen shows and where each tap leads, on data synced through FestivalActivity
 * from a local festival server. Each test takes the stub festival JSON, may edit it, and hands it
 * to synced, which writes it to a fresh folder, starts the server, stores its URL, waits for the
 * first sync and returns the activity on its Info tab. The default time zone is set to
 * Europe/Lisbon before each test and restored after it, since day labels and times are rendered in
 * local time. The server is stopped after each test. Opened screens are checked through the
 * intents Robolectric records, and tracking is read from Mixpanel's local events database.
 */
package pt.velridor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.FestivalServer;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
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
import org.robolectric.android.controller.ActivityController;

import pt.velridor.FestivalActivity;
import pt.velridor.FestivalBandActivity;
import pt.velridor.LineupFragment;
import pt.velridor.R;
import pt.velridor.SplashActivity;
import pt.velridor.SyncTest;
import pt.velridor.Utils.CustomMapView;

/**
 * Each screen on data synced from the back-end stand-in, in the zone of the festival's public.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Captured when the test instance is built, before setUp replaces the default, so tearDown can
     * put the original zone back.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private FestivalServer server;
    private Application app;

    @Before
    public void setUp() {
        // Dates and times in the stub data are stored in UTC; rendering them in the public's zone
        // gives the expected labels, such as 21:30 and the after-midnight 01:30.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Lisbon"));
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // splashStartsFestivalAndFinishes never calls synced, so server can still be null here.
        if (server != null) server.stop();
        TimeZone.setDefault(zone);
    }

    @Test
    public void infoShowsEditionCityLinkHighlightsStaticMapAndFooter() throws Exception {
        // Without Play services the Info tab should fall back to the static map.
        FestivalActivity a = synced(false, data());

        assertEquals("8, 9 e 10 de Julho 2027", text(a, R.id.days));
        assertEquals("Coimbra", text(a, R.id.location));
        TextView site = (TextView) a.findViewById(R.id.site);
        // The site text holds a URLSpan, so the link comes from the span rather than from the
        // visible text.
        assertEquals("https://www.tunas-velridor.example",
                ((Spanned) site.getText()).getSpans(0, site.length(), URLSpan.class)[0].getURL());

        ViewGroup slider = (ViewGroup) a.findViewById(R.id.info_slider);
        assertEquals(View.VISIBLE, a.findViewById(R.id.popular_artists).getVisibility());
        assertEquals(Arrays.asList("Tuna Académica de Velridor", "Estudantina Universitária de Coimbra",
                "Real Tuna Lusitana", "Tuna Feminina do Mondego", "Tuna de Medicina do Porto",
                "Tuna Universitaria de Salamanca"), texts(slider, R.id.show_name));
        View first = slider.getChildAt(0);
        // The first highlight's day of month, weekday and stage are joined with spaces to check
        // all three fields at once.
        assertEquals("8 Quinta @Main Stage", text(first, R.id.day_month) + " " + text(first, R.id.day_week) + " " + text(first, R.id.stage));

        assertEquals(View.VISIBLE, a.findViewById(R.id.static_map_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.map_container).getVisibility());

        // The second highlight is Estudantina Universitária de Coimbra, whose festival band id is
        // 202.
        slider.getChildAt(1).performClick();
        assertBandScreen(a, 202);

        a.findViewById(R.id.festivall_footer).performClick();
        // The footer opens the business site in a browser through an ACTION_VIEW intent.
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://business.vendor.example", web.getDataString());
    }

    @Test
    public void infoMapWithPlayServicesAndAtMostEightHighlights() throws Exception {
        JSONObject data = data();
        // Four more bands with popularity 1, each with a festival band in edition 41, bring the
        // festival to ten bands, more than the slider shows.
        for (int i = 0; i < 4; i++) {
            data.getJSONArray("bands").put(new JSONObject().put("id", 20 + i).put("name", "Tuna " + i).put("popularity", 1)
                    .put("updated_at", "2026-11-20T10:00:00.000Z"));
            data.getJSONArray("festival_bands").put(new JSONObject().put("id", 220 + i).put("festival_id", 2281)
                    .put("band_id", 20 + i).put("festival_edition_id", 41).put("name", "Tuna " + i)
                    .put("updated_at", "2026-11-20T10:00:00.000Z"));
        }
        FestivalActivity a = synced(true, data);

        ViewGroup slider = (ViewGroup) a.findViewById(R.id.info_slider);
        // Ten bands: the eight most popular, a band without popularity ranking last.
        assertEquals(Arrays.asList("Tuna de Medicina do Porto", "Tuna 0", "Tuna 1", "Tuna 2"),
                texts(slider, R.id.show_name).subList(4, 8));
        assertEquals(View.VISIBLE, a.findViewById(R.id.map_container).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.static_map_container).getVisibility());

        // A one-element array holds the map because an anonymous class can only capture
        // effectively final locals.
        final GoogleMap[] map = new GoogleMap[1];
        ((CustomMapView) a.findViewById(R.id.map)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // The map callback is posted to the main looper and only runs when it is idled.
        idle();
        assertEquals("Coimbra", map[0].getMarkers().get(0).getTitle());
        // The latitude is compared within a 1e-9 tolerance, as doubles need.
        assertEquals(40.2033, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        // The map starts locked so page scrolling is not taken over; the navigation button toggles
        // scroll gestures and swaps its selected and unselected icons.
        assertFalse(map[0].getUiSettings().isScrollGesturesEnabled());

        View button = a.findViewById(R.id.map_nav_button_container);
        button.performClick();
        assertTrue(map[0].getUiSettings().isScrollGesturesEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.map_nav_selec).getVisibility());
        button.performClick();
        assertFalse(map[0].getUiSettings().isScrollGesturesEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.map_nav_unselec).getVisibility());
    }

    @Test
    public void lineupTabsPagerRowsAndTaps() throws Exception {
        JSONObject data = data();
        // a performance whose festival band is not in the store gets no row
        data.getJSONArray("performances").put(new JSONObject().put("id", 1012).put("festival_band_id", 299)
                .put("day_id", 102).put("stage_id", 12).put("updated_at", "2026-11-20T10:00:00.000Z"));
        FestivalActivity a = synced(false, data);
        a.findViewById(R.id.lineup_tab).performClick();
        // Idling lets the fragment switch and its fade finish before the tab strip and pager are
        // read.
        idle();

        ViewGroup tabs = (ViewGroup) a.findViewById(R.id.daysList);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            labels.add(text(tabs.getChildAt(i), R.id.day_tab_month) + " " + text(tabs.getChildAt(i), R.id.day_tab_week));
        }
        // One tab per festival day, with the day of month and a Portuguese three-letter weekday.
        assertEquals(Arrays.asList("8 Qui", "9 Sex", "10 Sáb"), labels);
        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());

        // Most popular stage first; after-opening times, then after-midnight ones; "--:--" without time.
        assertEquals(Arrays.asList("Main Stage", "21:30 Tuna Académica de Velridor", "23:00 Estudantina Universitária de Coimbra",
                "01:30 Real Tuna Lusitana", "Palco Jardim da Sereia", "22:00 Tuna Feminina do Mondego"), rows(dayList(a, 101)));
        // The performance added above for unknown festival band 299 is absent from the second day,
        // and a performance without a stage is grouped under No Stage Assigned.
        assertEquals(Arrays.asList("Main Stage", "22:00 Tuna de Medicina do Porto", "Palco Jardim da Sereia",
                "--:-- Tuna Universitaria de Salamanca", "No Stage Assigned", "23:30 Tuna Feminina do Mondego"), rows(dayList(a, 102)));

        int active = a.getResources().getColor(R.color.lineup_day_active);
        int inactive = a.getResources().getColor(R.color.lineup_day_background);
        // The first day's tab is active before any tap.
        assertEquals(active, dayColor(tabs, 0));
        // Tapping a day tab moves the pager to it, and paging moves the active colour back, so
        // tabs and pager stay in step both ways.
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(Arrays.asList(inactive, active), Arrays.asList(dayColor(tabs, 0), dayColor(tabs, 2)));
        pager.setCurrentItem(1);
        idle();
        assertEquals(Arrays.asList(active, inactive), Arrays.asList(dayColor(tabs, 1), dayColor(tabs, 2)));

        ListView list = dayList(a, 102);
        // Position zero is a stage header, so tapping it starts nothing.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(a).getNextStartedActivity());
        // Position three on the second day is the Tuna Universitaria de Salamanca row, whose
        // festival band id is 206.
        list.performItemClick(null, 3, 3);
        assertBandScreen(a, 206);
    }

    @Test
    public void artistsGridByPopularityTracksAndOpensBand() throws Exception {
        FestivalActivity a = synced(false, data());
        a.findViewById(R.id.bands_tab).performClick();
        idle();

        GridView grid = (GridView) a.findViewById(R.id.shows_grid);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with a null convert view builds every cell fresh, so cells the grid has not
            // laid out on screen are read too.
            View cell = grid.getAdapter().getView(i, null, grid);
            cells.add(text(cell, R.id.name) + " | " + text(cell, R.id.date) + " | " + text(cell, R.id.stage));
        }
        assertEquals(Arrays.asList("Tuna Académica de Velridor | 8 Jul | MAIN_STAGE",
                "Estudantina Universitária de Coimbra | 8 Jul | MAIN_STAGE",
                "Real Tuna Lusitana | 8 Jul | MAIN_STAGE",
                "Tuna Feminina do Mondego | 8 Jul | Palco Jardim da Sereia",
                "Tuna de Medicina do Porto | 9 Jul | MAIN_STAGE",
                "Tuna Universitaria de Salamanca | 9 Jul | Palco Jardim da Sereia"), cells);

        // The second cell is Estudantina Universitária de Coimbra, festival band 202.
        grid.performItemClick(null, 1, 1);
        assertBandScreen(a, 202);
        // The tap is also tracked, with the festival and festival band names among the event
        // properties.
        JSONObject props = trackedEvent("FestivalBand Viewed").getJSONObject("properties");
        assertEquals("Festival de Tunas de Velridor", props.getString("Festival"));
        assertEquals("Estudantina Universitária de Coimbra", props.getString("FestivalBand"));
    }

    @Test
    public void noLineupAndNoBandsViews() throws Exception {
        JSONObject data = data();
        // With no performances and every band_id set to JSON null the festival has neither lineup
        // nor artists, so both tabs show their empty views.
        data.put("performances", new JSONArray());
        JSONArray fbs = data.getJSONArray("festival_bands");
        // JSONObject.NULL writes an explicit JSON null rather than removing the key.
        for (int i = 0; i < fbs.length(); i++) fbs.getJSONObject(i).put("band_id", JSONObject.NULL);
        FestivalActivity a = synced(false, data);

        a.findViewById(R.id.lineup_tab).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_lineup).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.days_list_container).getVisibility());

        a.findViewById(R.id.bands_tab).performClick();
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.no_bands).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.shows_grid).getVisibility());
    }

    @Test
    public void bandScreenOwnOrBandBiosAndVideosThenBack() throws Exception {
        JSONObject data = data();
        // The festival band at index one, id 202, gets its own biography and video, while the one
        // with id 201 keeps none of its own.
        data.getJSONArray("festival_bands").getJSONObject(1)
                .put("bandBiographies", new JSONArray().put(new JSONObject().put("id", 50).put("biography", "Na edição de 2027.")))
                .put("videos", new JSONArray().put(new JSONObject().put("id", 50).put("youtube_id", "fest2027").put("title", "Ao vivo")));
        synced(false, data);

        FestivalBandActivity own = band(202);
        assertEquals("Estudantina Universitária de Coimbra", text(own, R.id.band_name));
        assertEquals(Arrays.asList("Biografia", "Na edição de 2027."), texts((ViewGroup) own.findViewById(R.id.band_bios)));
        assertEquals(Arrays.asList("Vídeos", "Ao vivo"), texts((ViewGroup) own.findViewById(R.id.band_videos)));

        // Festival band 201 has no biography or video of its own, so the screen falls back to the
        // band's photo, biographies and videos.
        FestivalBandActivity fallback = band(201);
        assertTrue(((android.widget.ImageView) fallback.findViewById(R.id.band_photo)).getDrawable() != null);
        assertEquals(Arrays.asList("Biografia", "Fundada em 1988, é a tuna anfitriã do festival.",
                "A tuna já gravou quatro discos de originais."), texts((ViewGroup) fallback.findViewById(R.id.band_bios)));
        ViewGroup videos = (ViewGroup) fallback.findViewById(R.id.band_videos);
        assertEquals(Arrays.asList("Vídeos", "Tuna Académica - Serenata", "Tuna Académica - Ao vivo 2026"), texts(videos));
        // Child zero is the Vídeos heading, so child two is the second video.
        videos.getChildAt(2).performClick();
        Intent video = shadowOf(fallback).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The video link is a YouTube watch URL built from the video's youtube id.
        assertEquals("https://www.youtube.com/watch?v=Rk2mWq8JdE4", video.getDataString());

        // Going back finishes the screen with a left-in, right-out transition.
        fallback.onBackPressed();
        assertTrue(fallback.isFinishing());
        assertEquals(R.anim.left_in, shadowOf(fallback).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.right_out, shadowOf(fallback).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void shareSendsQuoteAndStoreLink() throws Exception {
        FestivalActivity a = synced(false, data());
        // The share button sends the festival name and a store link as plain text through
        // ACTION_SEND.
        a.findViewById(R.id.share).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Alinhamento com horários e vídeos das tunas do Festival de Tunas de Velridor https://play.google.com/store/apps/details?id=pt.velridor",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void splashStartsFestivalAndFinishes() {
        // setupActivity runs create, start and resume, so the splash has already started the
        // festival screen and finished.
        Activity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals(FestivalActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static JSONObject data() throws Exception {
        // A fresh parse on each call gives every test its own copy, so edits never leak between
        // tests.
        return new JSONObject(new String(Files.readAllBytes(new File("stubs/backend/2281.json").toPath()), StandardCharsets.UTF_8));
    }

    /** Serves data, lets FestivalActivity's first sync finish and returns it on the Info tab. */
    private FestivalActivity synced(boolean playServices, JSONObject data) throws Exception {
        // A new folder for each call keeps the served file apart from any other test's.
        File dir = tmp.newFolder();
        Files.write(new File(dir, "2281.json").toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server = new FestivalServer(0, dir).start();
        // Only some tests install Play services, which switches the Info tab from the static map
        // to the live one.
        if (playServices) {
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            shadowOf(app.getPackageManager()).installPackage(gms);
        }
        app.getSharedPreferences("preferences", 0).edit()
                .putString("server_url", "http://localhost:" + server.getPort() + "/festivals/").commit();
        ActivityController<FestivalActivity> controller = Robolectric.buildActivity(FestivalActivity.class).setup();
        // The stamp for festival 2281 appears once the first sync has stored its data.
        SyncTest.waitFor(() -> app.getSharedPreferences("lastDownloaded", 0).contains("2281"));
        // One more simulated second lets the post-sync fades and fragment work finish before the
        // screen is read.
        idle();
        return controller.get();
    }

    private FestivalBandActivity band(long festivalBandId) {
        // The id goes in as a long extra, the same type assertBandScreen reads back with
        // getLongExtra.
        return Robolectric.buildActivity(FestivalBandActivity.class,
                new Intent(app, FestivalBandActivity.class).putExtra("festivalBandId", festivalBandId)).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void assertBandScreen(Activity a, long festivalBandId) {
        // Opening a band screen shows up as a recorded intent naming FestivalBandActivity and
        // carrying the festival band id.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FestivalBandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(festivalBandId, next.getLongExtra("festivalBandId", 0));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Same lookup inside a given view, for slider items, day tabs, list rows and grid cells.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Reads the TextView with this id in each direct child, in child order.
     */
    private static List<String> texts(ViewGroup parent, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) texts.add(text(parent.getChildAt(i), id));
        return texts;
    }

    /**
     * Expects every direct child to be a TextView itself, as in the band screen's bios and videos
     * containers; any other child makes the cast fail.
     */
    private static List<String> texts(ViewGroup parent) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) texts.add(((TextView) parent.getChildAt(i)).getText().toString());
        return texts;
    }

    private static int dayColor(ViewGroup tabs, int i) {
        // The month label's colour tells which day tab is active.
        return ((TextView) tabs.getChildAt(i).findViewById(R.id.day_tab_month)).getCurrentTextColor();
    }

    private static ListView dayList(Activity a, long dayId) {
        // Only pages the pager has already created are found; a day with no page yet ends in the
        // AssertionError below.
        for (Fragment f : a.getFragmentManager().getFragments()) {
            if (f instanceof LineupFragment.DayFragment && f.getArguments().getLong("dayId") == dayId) {
                return (ListView) f.getView().findViewById(R.id.day_bands);
            }
        }
        throw new AssertionError("no page for day " + dayId);
    }

    /** Each row as the list draws it: a stage header, or "time name". */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Only stage header rows have a stage_name view; band rows give their time and name
            // instead.
            TextView stage = (TextView) row.findViewById(R.id.stage_name);
            rows.add(stage != null ? stage.getText().toString() : text(row, R.id.time) + " " + text(row, R.id.show_name));
        }
        return rows;
    }

    /** The event as Mixpanel queued it in its own database. */
    private JSONObject trackedEvent(String name) throws Exception {
        // Mixpanel writes from its own thread, so the database is polled every 20 ms for up to ten
        // seconds; the sleep sits in the loop's update step, so it also runs after continue.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            File db = app.getDatabasePath("mixpanel");
            if (!db.exists()) continue;
            // Opening read-only avoids interfering with Mixpanel's own writes.
            SQLiteDatabase sql = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
            try (Cursor c = sql.rawQuery("SELECT data FROM events", null)) {
                while (c.moveToNext()) {
                    JSONObject event = new JSONObject(c.getString(0));
                    // The first queued event with this name is returned, along with its
                    // properties.
                    if (name.equals(event.getString("event"))) return event;
                }
            } catch (android.database.sqlite.SQLiteException notYet) {
                // the table is created with the first event
            } finally {
                // The handle is closed on every pass, including when the events table does not
                // exist yet.
                sql.close();
            }
        }
        throw new AssertionError("not tracked: " + name);
    }
}
