/*
 * Stores a band's appearance at a festival edition as a Realm object and keeps its links to other
 * stored objects in step. addOrUpdateFestivalBand upserts a record from JSON by primary key. It
 * then turns the raw festival_id, band_id and festival_edition_id values into object links and
 * appends the record to the festival's and the band's festivalBands lists. Performance and Video
 * import code fill the performances and videos lists. The static helpers select one edition's
 * entries and order them by band popularity, and isFuturePerformance decides whether the
 * appearance is still ahead.
 */
package pt.velridor.Realm;

import io.realm.FestivalBandRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.json.JSONObject;

public class FestivalBand extends RealmObject implements FestivalBandRealmProxyInterface {

    @PrimaryKey
    private Long id;
    /**
     * Raw foreign keys as they come in the JSON; addOrUpdateFestivalBand and
     * getEditionFestivalBands read them to find or filter the linked records.
     */
    private Long festival_id, band_id, festival_edition_id;
    private String name, photo;

    /**
     * Filled by Video.addOrUpdateVideo, which appends each video whose festival_band_id matches
     * this record.
     */
    public RealmList<Video> videos;

    /**
     * Filled by Performance.addOrUpdatePerformance; isFuturePerformance reads its first entry.
     */
    public RealmList<Performance> performances;

    /**
     * Set by addOrUpdateFestivalBand only when a festival with the matching id is already stored.
     */
    public Festival festival;
    public Band band;
    public RealmList<BandBiography> bandBiographies;

    public FestivalEdition festivalEdition;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getFestival_id() {
        return festival_id;
    }

    public void setFestival_id(Long festival_id) {
        this.festival_id = festival_id;
    }

    public Long getBand_id() {
        return band_id;
    }

    public void setBand_id(Long band_id) {
        this.band_id = band_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public Long getFestival_edition_id() {
        return festival_edition_id;
    }

    public void setFestival_edition_id(Long festival_edition_id) {
        this.festival_edition_id = festival_edition_id;
    }

    /**
     * Accessors for FestivalBandRealmProxyInterface; each pair reads or writes the same field as
     * the matching plain getter or setter above.
     */
    public Long realmGet$id() {
        return id;
    }

    public void realmSet$id(Long value) {
        id = value;
    }

    public Long realmGet$festival_id() {
        return festival_id;
    }

    public void realmSet$festival_id(Long value) {
        festival_id = value;
    }

    public Long realmGet$band_id() {
        return band_id;
    }

    public void realmSet$band_id(Long value) {
        band_id = value;
    }

    public String realmGet$name() {
        return name;
    }

    public void realmSet$name(String value) {
        name = value;
    }

    public String realmGet$photo() {
        return photo;
    }

    public void realmSet$photo(String value) {
        photo = value;
    }

    public Long realmGet$festival_edition_id() {
        return festival_edition_id;
    }

    public void realmSet$festival_edition_id(Long value) {
        festival_edition_id = value;
    }

    public Festival realmGet$festival() {
        return festival;
    }

    public void realmSet$festival(Festival value) {
        festival = value;
    }

    public Band realmGet$band() {
        return band;
    }

    public void realmSet$band(Band value) {
        band = value;
    }

    public FestivalEdition realmGet$festivalEdition() {
        return festivalEdition;
    }

    public void realmSet$festivalEdition(FestivalEdition value) {
        festivalEdition = value;
    }

    public RealmList<Performance> realmGet$performances() {
        return performances;
    }

    public void realmSet$performances(RealmList<Performance> value) {
        performances = value;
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

    /**
     * Must run inside a write transaction, because it writes a stored object and changes lists.
     * Links form only to festivals, bands and editions already stored, so those should be imported
     * first; importing the same JSON again later adds any links that were missed.
     */
    public static void addOrUpdateFestivalBand(JSONObject jsonFestivalBand, Realm realm) {

        // add or update festival band
        FestivalBand festivalBand = realm.createOrUpdateObjectFromJson(FestivalBand.class, jsonFestivalBand);

        // add festival relation
        Festival festival = realm.where(Festival.class).equalTo("id", festivalBand.getFestival_id()).findFirst();
        // The contains check stops a re-import of the same JSON from adding this record to the
        // festival's list a second time.
        if(festival != null) {
            festivalBand.festival = festival;
            if(!festivalBand.festival.festivalBands.contains(festivalBand))
                festivalBand.festival.festivalBands.add(festivalBand);
        }

        // add band relation
        Band band = realm.where(Band.class).equalTo("id", festivalBand.getBand_id()).findFirst();
        if(band != null) {
            festivalBand.band = band;
            if(!festivalBand.band.festivalBands.contains(festivalBand))
                festivalBand.band.festivalBands.add(festivalBand);
        }

        // add festival edition relation

        FestivalEdition festivalEdition = realm.where(FestivalEdition.class).equalTo("id", festivalBand.getFestival_edition_id()).findFirst();
        // Only the forward link is set here, since FestivalEdition keeps no list of its entries.
        if(festivalEdition != null)
            festivalBand.festivalEdition = festivalEdition;
    }

    /**
     * Expects performances to be non-null and, when that list is empty, festival to be set. It
     * takes the first performance's day, or else the festival's last date. The whole of that day
     * then counts as upcoming: a day stored as midnight at the start of day D becomes midnight at
     * the start of D+1, so the method returns true until D+1 begins.
     */
    public boolean isFuturePerformance() {

        Date lastPerformanceDate;

        // check if there are any performances
        if(performances.size() > 0 && performances.get(0) != null) {
            // use the day of the first performance
            lastPerformanceDate = performances.get(0).day.getDate();
        } else {
            // get last day of festival
            lastPerformanceDate = festival.getLast_date();
        }

        //add one day to last performance date (end of festival is last performance day)
        Calendar lastPerformanceCalendar = Calendar.getInstance();
        lastPerformanceCalendar.setTime(lastPerformanceDate);
        lastPerformanceCalendar.add(Calendar.DATE, 1);
        Date lastPerformanceDateEnd = lastPerformanceCalendar.getTime();

        Date today = new Date();

        // if last performance is future, return true
        return lastPerformanceDateEnd.after(today);
    }

    /**
     * Copies the query results into a separate unmanaged RealmList so that the sort reorders the
     * copy and not the results, and returns the copy ordered from most to least popular.
     */
    public static RealmList<FestivalBand> sortFestivalBandsByPopularity(RealmResults<FestivalBand> realmFestivalBands) {

        RealmList<FestivalBand> realmSortedFestivalBands = new RealmList<>();
        realmSortedFestivalBands.addAll(realmFestivalBands.subList(0, realmFestivalBands.size()));

        Collections.sort(realmSortedFestivalBands, new Comparator<FestivalBand>() {
            @Override
            public int compare(FestivalBand firstBand, FestivalBand secondBand) {

                // A missing band or a null popularity counts as 0, which sends such entries to the
                // end. For example, popularities 5, null and 8 compare as 5, 0 and 8 and come out
                // ordered 8, 5, null. Equal values keep their query order because Collections.sort
                // is stable.
                int firstBandPopularity = 0, secondBandPopularity = 0;

                if(firstBand.band != null && firstBand.band.getPopularity() != null)
                    firstBandPopularity = firstBand.band.getPopularity();

                if(secondBand.band != null && secondBand.band.getPopularity() != null)
                    secondBandPopularity = secondBand.band.getPopularity();

                if(firstBandPopularity > secondBandPopularity)
                    return -1;
                else if(firstBandPopularity < secondBandPopularity)
                    return 1;
                else
                    return 0;
            }
        });

        return realmSortedFestivalBands;
    }


    /**
     * Returns a live result set of one festival's entries for one edition, leaving out rows whose
     * band_id is null so that each result refers to a band.
     */
    public static RealmResults<FestivalBand> getEditionFestivalBands(Realm realm, long festivalId, long festivalEditionId) {

        RealmResults<FestivalBand> realmFestivalBands = realm.where(FestivalBand.class)
                .equalTo("festival_id", festivalId)
                .isNotNull("band_id")
                .equalTo("festival_edition_id", festivalEditionId)
                .findAll();

        return realmFestivalBands;
    }
}
