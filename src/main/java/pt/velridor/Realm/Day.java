package pt.velridor.Realm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.json.JSONObject;

/**
 * Realm model for one day of a festival edition; opening and closing times bound the day's
 * performances, the closing time falling after midnight.
 */
public class Day extends RealmObject {

    @PrimaryKey
    private Long id;
    /**
     * Plain ids, not links; the tests import days that carry neither.
     */
    private Long festival_id, festival_edition_id;
    /**
     * Utils reads these dates in UTC. The tests import them both as ISO strings and as epoch
     * milliseconds.
     */
    private Date date, opening_time, closing_time;

    /**
     * Filled by Performance imports. The tests show one entry per performance even when the same
     * performance is imported twice.
     */
    public RealmList<Performance> performances;

    public Long getId() {
        return id;
    }

    public Long getFestival_id() {
        return festival_id;
    }

    public Long getFestival_edition_id() {
        return festival_edition_id;
    }

    public Date getDate() {
        return date;
    }

    public Date getOpening_time() {
        return opening_time;
    }

    public Date getClosing_time() {
        return closing_time;
    }

    /**
     * Must run inside a write transaction; performances link themselves to their day later.
     */
    public static void addOrUpdateDay(JSONObject jsonDay, Realm realm) {

        // add or update day
        realm.createOrUpdateObjectFromJson(Day.class, jsonDay);
    }
}
