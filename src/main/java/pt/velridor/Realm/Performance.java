/*
 * Stores one scheduled set of a festival band as a Realm object, recording the band entry, the
 * day, the stage and the time. addOrUpdatePerformance upserts it from JSON by primary key and
 * turns the raw festival_band_id, day_id and stage_id into object links. It also appends the
 * performance to the performances list of each linked object. isFuturePerformance then uses the
 * linked day to decide whether the set is still ahead.
 */
package pt.velridor.Realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

public class Performance extends RealmObject {

    @PrimaryKey
    private Long id;
    /**
     * Raw foreign keys from the JSON, which addOrUpdatePerformance reads to find the records to
     * link.
     */
    private Long festival_band_id, day_id, stage_id;
    private Date time;

    public FestivalBand festivalBand;
    public Day day;
    public Stage stage;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFestival_band_id() {
        return festival_band_id;
    }

    public void setFestival_band_id(Long festival_band_id) {
        this.festival_band_id = festival_band_id;
    }

    public Long getDay_id() {
        return day_id;
    }

    public void setDay_id(Long day_id) {
        this.day_id = day_id;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public Long getStage_id() {
        return stage_id;
    }

    public void setStage_id(Long stage_id) {
        this.stage_id = stage_id;
    }

    /**
     * Read-only accessors for the links; the fields are also public and are assigned directly by
     * addOrUpdatePerformance.
     */
    public FestivalBand realmGet$festivalBand() {
        return festivalBand;
    }

    public Day realmGet$day() {
        return day;
    }

    public Stage realmGet$stage() {
        return stage;
    }

    /**
     * Must run inside a write transaction. A link is added only if its target is already stored.
     * The contains checks stop a re-import of the same JSON from adding duplicates to the festival
     * band's, the day's or the stage's list.
     */
    public static void addOrUpdatePerformance(JSONObject jsonPerformance, Realm realm) {

        // add or update performance
        Performance performance = realm.createOrUpdateObjectFromJson(Performance.class, jsonPerformance);

        // add festival band relation
        FestivalBand festivalBand = realm.where(FestivalBand.class).equalTo("id", performance.getFestival_band_id()).findFirst();
        if(festivalBand != null) {
            performance.festivalBand = festivalBand;
            if(!performance.festivalBand.performances.contains(performance))
                performance.festivalBand.performances.add(performance);
        }

        // add day relation
        Day day = realm.where(Day.class).equalTo("id", performance.getDay_id()).findFirst();
        if(day != null) {
            performance.day = day;
            if(!performance.day.performances.contains(performance))
                performance.day.performances.add(performance);
        }

        // add stage relation
        Stage stage = realm.where(Stage.class).equalTo("id", performance.getStage_id()).findFirst();
        if(stage != null) {
            performance.stage = stage;
            if(!performance.stage.performances.contains(performance))
                performance.stage.performances.add(performance);
        }
    }

    /**
     * Expects day to be set. The whole performance day counts as upcoming: the date moves forward
     * one calendar day and is then compared with the current time.
     */
    public boolean isFuturePerformance() {
        Date lastPerformanceDate = day.getDate();

        //add one day to last performance date (end of festival is last performance day)
        Calendar lastPerformanceCalendar = Calendar.getInstance();
        lastPerformanceCalendar.setTime(lastPerformanceDate);
        lastPerformanceCalendar.add(Calendar.DATE, 1);
        Date lastPerformanceDateEnd = lastPerformanceCalendar.getTime();

        Date today = new Date();

        // if last performance is future, return true
        return lastPerformanceDateEnd.after(today);
    }


}
