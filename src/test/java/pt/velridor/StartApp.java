/*
 * Runs the whole app once, end to end, and saves what it shows. It starts the local festival
 * server on a free port, points the app at it through the server_url preference and marks the Play
 * services package as installed. It then launches the splash and the festival screen the splash
 * starts, and waits for the first sync. Each tab is clicked, settled and drawn into a PNG with a
 * one-line summary printed, and the band screen opened from the first artist cell is drawn last.
 * The preference and package must exist before the splash starts, and the server is stopped in
 * finally so it is stopped even when a step fails.
 */
package pt.velridor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import backend.FestivalServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (mvn test -Dtest=StartApp): the back-end stand-in on a free port serving
 * stubs/backend, SplashActivity under Robolectric with Google Play services installed, the first
 * sync, then screenshots of the Info, Lineup and Artists tabs and of the band screen in
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server choose a free port, which getPort then reports for the URL.
        FestivalServer server = new FestivalServer(0, new File("stubs/backend")).start();
        try {
            Context app = RuntimeEnvironment.getApplication();
            // commit writes synchronously, so the URL is already stored when the activities start.
            app.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
                    .putString("server_url", "http://127.0.0.1:" + server.getPort() + "/festivals/").commit();
            // As in ScreensTest, a package with this name installed makes the Info tab show the
            // live map container instead of the static one.
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            shadowOf(app.getPackageManager()).installPackage(gms);

            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // The splash's started intent is recorded rather than followed, so it is replayed into
            // a new FestivalActivity to start it as a real launch would.
            Activity festival = Robolectric.buildActivity(FestivalActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            // The sync stores a timestamp under festival id 2281 in lastDownloaded once the data
            // is imported, so its presence marks the first sync as done.
            SyncTest.waitFor(() -> app.getSharedPreferences("lastDownloaded", 0).getString("2281", null) != null);
            settle();
            shot(festival, "info", festival.getTitle() + ": " + text(festival, R.id.days) + ", " + text(festival, R.id.location)
                    + ", " + count(festival, R.id.info_slider) + " highlighted artists, map "
                    + (festival.findViewById(R.id.map_container).getVisibility() == View.VISIBLE ? "shown" : "hidden"));

            festival.findViewById(R.id.lineup_tab).performClick();
            settle();
            // findViewById returns the first matching view, which is the list of the first day's
            // page.
            AdapterView<?> day = (AdapterView<?>) festival.findViewById(R.id.day_bands);
            shot(festival, "lineup", count(festival, R.id.daysList) + " day tabs, first day "
                    + day.getAdapter().getCount() + " rows (stage headers included)");

            festival.findViewById(R.id.bands_tab).performClick();
            settle();
            AdapterView<?> grid = (AdapterView<?>) festival.findViewById(R.id.shows_grid);
            shot(festival, "artists", grid.getAdapter().getCount() + " artist cells");

            // The click records a started intent instead of launching anything; that intent is
            // taken and built into the band activity by hand.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            Intent bandIntent = shadowOf(festival).getNextStartedActivity();
            Activity band = Robolectric.buildActivity(FestivalBandActivity.class, bandIntent).setup().get();
            settle();
            // One is subtracted because each container holds a heading view besides its items, as
            // ScreensTest shows with its Biografia and Vídeos entries.
            shot(band, "band", text(band, R.id.band_name) + ": " + (count(band, R.id.band_bios) - 1) + " biographies, "
                    + (count(band, R.id.band_videos) - 1) + " videos");
        } finally {
            server.stop();
        }
    }

    /** Runs pending work and a second of animations (fragment fades, cross-fades). */
    private static void settle() {
        // idleFor moves the paused main looper's clock forward, so delayed posts run too, which
        // plain idle would leave waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int count(Activity activity, int id) {
        // Counts only direct children, which is enough for the slider, the day tab strip and the
        // band containers.
        return ((ViewGroup) activity.findViewById(id)).getChildCount();
    }

    private static void shot(Activity activity, String name, String what) throws Exception {
        View root = activity.getWindow().getDecorView();
        // 1080 by 1920 pixels is the 360 by 640 dp screen of the config qualifiers at xxhdpi,
        // three pixels per dp; measuring and laying out by hand gives the decor view that size
        // before it is drawn off screen.
        root.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        // mkdirs creates target/screens on the first shot; later shots find it already there.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(file + ": " + what);
    }
}
