package pt.velridor.Realm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import org.json.JSONObject;

/**
 * Realm model for a festival; latitude, longitude, city and website may be null.
 */
public class Festival extends RealmObject {

    @PrimaryKey
    private Long id;
    private String name, city, website;
    /**
     * Boxed so a festival without coordinates keeps null instead of 0.
     */
    private Double latitude, longitude;
    /**
     * FestivalBand.isFuturePerformance falls back to this date when a festival band has no
     * performance.
     */
    private Date last_date;

    /**
     * Filled by FestivalBand imports, one entry each even when the same festival band is imported
     * twice.
     */
    public RealmList<FestivalBand> festivalBands;
    /**
     * Filled by Stage imports; importing one stage twice leaves one entry.
     */
    public RealmList<Stage> stages;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCity() {
        return city;
    }

    public String getWebsite() {
        return website;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Date getLast_date() {
        return last_date;
    }

    /**
     * Must run inside a write transaction; festival bands and stages link themselves to the
     * festival when they are imported.
     */
    public static void addOrUpdateFestival(JSONObject jsonFestival, Realm realm) {

        // add or update festival
        realm.createOrUpdateObjectFromJson(Festival.class, jsonFestival);
    }
}
