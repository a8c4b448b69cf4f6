/*
 * Realm model for a band: plain fields hold the values, and the public getters read them through
 * the realmGet$ accessors that BandRealmProxyInterface declares, with a realmSet$ for each field.
 * Other code reaches the three lists either through the public fields or through their realmGet$
 * methods, as FestivalBandActivity and Utils do.
 */
package pt.velridor.Realm;

import io.realm.BandRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm model for a band; popularity may be null. Imported from JSON through BandRealmProxy, with
 * its festival bands, biographies and videos nested.
 */
public class Band extends RealmObject implements BandRealmProxyInterface {

    /**
     * Primary key; the tests expect an import without an id to throw IllegalArgumentException.
     */
    @PrimaryKey
    private Long id;
    private String name, photo_url, spotify_id;
    /**
     * Boxed so a band with no popularity keeps null rather than 0; the popularity sort in the
     * tests puts it last.
     */
    private Integer popularity;

    /**
     * Filled from a nested "festivalBands" array on import; Utils.getFestivalBandFromBand searches
     * it.
     */
    public RealmList<FestivalBand> festivalBands;
    /**
     * Used by the band screen when the festival band has no biography of its own.
     */
    public RealmList<BandBiography> bandBiographies;
    /**
     * Used by the band screen when the festival band has no videos of its own.
     */
    public RealmList<Video> videos;

    /**
     * Each public getter goes through its realmGet$ accessor rather than reading the field
     * directly.
     */
    public Long getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getPhoto_url() {
        return realmGet$photo_url();
    }

    public Integer getPopularity() {
        return realmGet$popularity();
    }

    public String getSpotify_id() {
        return realmGet$spotify_id();
    }

    public Long realmGet$id() {
        return id;
    }

    public void realmSet$id(Long value) {
        id = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        name = value;
    }

    public String realmGet$photo_url() {
        return photo_url;
    }

    public void realmSet$photo_url(String value) {
        photo_url = value;
    }

    public Integer realmGet$popularity() {
        return popularity;
    }

    public void realmSet$popularity(Integer value) {
        popularity = value;
    }

    public String realmGet$spotify_id() {
        return spotify_id;
    }

    public void realmSet$spotify_id(String value) {
        spotify_id = value;
    }

    public RealmList<FestivalBand> realmGet$festivalBands() {
        return festivalBands;
    }

    public void realmSet$festivalBands(RealmList<FestivalBand> value) {
        festivalBands = value;
    }

    public RealmList<BandBiography> realmGet$bandBiographies() {
        return bandBiographies;
    }

    public void realmSet$bandBiographies(RealmList<BandBiography> value) {
        bandBiographies = value;
    }

    public RealmList<Video> realmGet$videos() {
        return videos;
    }

    public void realmSet$videos(RealmList<Video> value) {
        videos = value;
    }
}
