/*
 * Stateless helpers the screens call. Some change window or view state, some query the device, one
 * fetches and parses JSON on the calling thread, and some turn Day dates into Portuguese text read
 * in UTC. checkForFestivalEdition opens and closes its own Realm. The other methods that take
 * managed objects need the caller's Realm to stay open.
 */
package pt.velridor.Utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import pt.velridor.R;
import pt.velridor.Realm.Band;
import pt.velridor.Realm.Day;
import pt.velridor.Realm.Festival;
import pt.velridor.Realm.FestivalBand;
import pt.velridor.Realm.FestivalEdition;

/**
 * Helpers shared by the screens. Day names and numbers are read in UTC, like the times in
 * LineupAdapter.
 */
public class Utils {

    /**
     * Indexed from Sunday at 0, so a Calendar.DAY_OF_WEEK value (Sunday is 1) needs 1 subtracted
     * first.
     */
    private static final String[] DAYS = {"Domingo", "Segunda", "Terça", "Quarta", "Quinta", "Sexta", "Sábado"};
    private static final String[] DAYS_MIN = {"Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sáb"};
    /**
     * Indexed by Calendar.MONTH, which runs from 0 for January to 11.
     */
    private static final String[] MONTHS = {"Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho",
            "Julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

    public static void setStatusBarColor(Activity activity) {
        // Window.setStatusBarColor exists only from API 21; older devices keep the theme's bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.bar));
        }
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        try {
            // Only checks that the Play services package is installed, not its version or whether
            // it is enabled.
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null and counts as offline, as does a network that is still
        // connecting.
        return info != null && info.isConnected();
    }

    /**
     * GETs the url and parses the body; any answer other than 200 throws.
     */
    public static JSONObject getJSONObjectfromURL(String url) throws IOException, JSONException {
        // Blocking I/O, so this must run off the main thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod("GET");
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Reads in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            // Decoded as UTF-8 whatever charset the response declares.
            return new JSONObject(body.toString("UTF-8"));
        } finally {
            // Runs on success and on every throw, including the one for a non-200 code.
            connection.disconnect();
        }
    }

    /**
     * Of the editions the festival's bands play in, the id of the one with the latest year; 0 when
     * there is none.
     */
    public static int checkForFestivalEdition(Festival festival) {
        // Stays null until an edition with a year is seen.
        FestivalEdition current = null;
        Realm realm = Realm.getDefaultInstance();
        for (FestivalBand fb : festival.festivalBands) {
            FestivalEdition fe = fb.realmGet$festivalEdition();
            // When the link is unset but the id is known, the edition is looked up by id.
            if (fe == null && fb.getFestival_edition_id() != null) {
                fe = realm.where(FestivalEdition.class).equalTo("id", fb.getFestival_edition_id()).findFirst();
            }
            // Editions without a year are skipped; with equal years the first one seen wins,
            // because only a strictly greater year replaces it.
            if (fe != null && fe.getYear() != null && (current == null || fe.getYear() > current.getYear())) {
                current = fe;
            }
        }
        // The id is read before close, which invalidates the edition object; a long id beyond the
        // int range would be cut short.
        int id = current == null ? 0 : current.getId().intValue();
        realm.close();
        return id;
    }

    /**
     * Returns the band's festival band for that festival and edition, or null; entries with a null
     * festival or edition id never match, and the null checks come first so unboxing cannot throw.
     */
    public static FestivalBand getFestivalBandFromBand(long festivalId, Band band, int editionId) {
        for (FestivalBand fb : band.festivalBands) {
            if (fb.getFestival_id() != null && fb.getFestival_id() == festivalId
                    && fb.getFestival_edition_id() != null && fb.getFestival_edition_id() == editionId) {
                return fb;
            }
        }
        return null;
    }

    /**
     * Days sorted by date, e.g. "31 de Julho, 1 e 2 de Agosto".
     */
    public static String getDaysStrFestAct(List<Day> days) {
        StringBuilder str = new StringBuilder();
        for (int i = 0; i < days.size(); i++) {
            // Days must arrive in date order, because a month name is written only where the next
            // day's month changes.
            Calendar c = utc(days.get(i).getDate());
            str.append(c.get(Calendar.DAY_OF_MONTH));
            // For 31 Jul, 1 Aug, 2 Aug: i=0 writes "31 de Julho", i=1 writes only "1" since August
            // goes on, and i=2 being last writes "2 de Agosto".
            if (i == days.size() - 1 || utc(days.get(i + 1).getDate()).get(Calendar.MONTH) != c.get(Calendar.MONTH)) {
                str.append(" de ").append(MONTHS[c.get(Calendar.MONTH)]);
            }
            // A comma goes after each day except the last two, and " e " after the second-to-last;
            // one day gives e.g. "10 de Julho", and an empty list gives "".
            if (i < days.size() - 2) str.append(", ");
            else if (i == days.size() - 2) str.append(" e ");
        }
        return str.toString();
    }

    /**
     * Short form for a grid cell, e.g. "10 Jul".
     */
    public static String getDaysStrFestItem(List<Day> days) {
        StringBuilder str = new StringBuilder();
        for (Day day : days) {
            Calendar c = utc(day.getDate());
            if (str.length() > 0) str.append(", ");
            // The month is cut to three letters (Julho gives Jul) and several days are joined with
            // ", "; an empty list gives "".
            str.append(c.get(Calendar.DAY_OF_MONTH)).append(" ").append(MONTHS[c.get(Calendar.MONTH)].substring(0, 3));
        }
        return str.toString();
    }

    private static Calendar utc(Date date) {
        // UTC keeps the day from shifting with the device's zone, e.g. 2026-07-10T00:00Z stays day
        // 10 on a phone at UTC-3.
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        c.setTime(date);
        return c;
    }

    /**
     * 0 is Sunday.
     */
    public static String getDayOfWeek(int day) {
        // Only 0 to 6 are valid; any other index throws ArrayIndexOutOfBoundsException.
        return DAYS[day];
    }

    public static String getDayOfWeekMin(int day) {
        return DAYS_MIN[day];
    }

    /**
     * Fades in the first view and, when given, fades out the second one.
     */
    public static void crossFade(Context context, View in, final View out) {
        int duration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
        // Set to alpha 0 before it becomes visible, so it never shows at full opacity for a frame.
        in.setAlpha(0f);
        in.setVisibility(View.VISIBLE);
        // setListener(null) removes a listener left on this view's animator, such as the
        // hide-at-end one from an earlier crossFade where it was the outgoing view; without this
        // the view would be hidden again.
        in.animate().alpha(1f).setDuration(duration).setListener(null);
        if (out != null) {
            out.animate().alpha(0f).setDuration(duration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only once the fade ends; its alpha stays 0, so showing it again needs
                    // crossFade or an alpha reset.
                    out.setVisibility(View.GONE);
                }
            });
        }
    }

    public static int dpToPx(int dp, Context context) {
        // Rounded to the nearest pixel, e.g. 16 dp at density 2.625 gives 42 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
