/*
 * Checks under Robolectric how the model classes import JSON and link to one another. open gives
 * each test the default Realm and close releases it. Most tests call seed to store one festival,
 * two editions and three bands, then run their imports through write, which puts them in one
 * transaction. Assertions read the stored objects back by id with find, and some hold a managed
 * object across a later write to see it change in place.
 */
package pt.velridor.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.time.Instant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The models' import and link rules, run on the app's default Realm (set up by FestivalApplication)
 * inside write transactions as SyncTask runs them; Band and FestivalBand JSON goes through their
 * generated proxies.
 */
@RunWith(RobolectricTestRunner.class)
public class RealmModelsTest {

    /**
     * One hour in milliseconds, for placing dates relative to the current time.
     */
    private static final long HOUR = 3600000L;

    private Realm realm;

    /**
     * Lets a lambda whose JSON calls throw checked exceptions run inside executeTransaction.
     */
    interface Body {
        void run(Realm realm) throws Exception;
    }

    /**
     * org.json accepts single-quoted strings, so the test JSON uses ' to avoid escaping.
     */
    static JSONObject json(String text) throws Exception {
        return new JSONObject(text);
    }

    /**
     * The RuntimeException makes executeTransaction cancel the whole transaction and rethrow, so a
     * failing body commits nothing.
     */
    static void write(Realm realm, Body body) {
        realm.executeTransaction(r -> {
            try {
                body.run(r);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Festival 2281 with editions 40 and 41 and bands 1 (popularity 95), 2 (none) and 3 (80). */
    static void seed(Realm realm, long festivalLastDate) {
        write(realm, r -> {
            // last_date is given in epoch milliseconds so a test can put the festival's end
            // relative to now.
            Festival.addOrUpdateFestival(json("{'id':2281,'name':'Tunas','last_date':" + festivalLastDate + "}"), r);
            r.createOrUpdateAllFromJson(FestivalEdition.class, new org.json.JSONArray("[{'id':40,'year':2026},{'id':41,'year':2027}]"));
            r.createOrUpdateAllFromJson(Band.class, new org.json.JSONArray(
                    "[{'id':1,'name':'A','popularity':95},{'id':2,'name':'B','popularity':null},{'id':3,'name':'C','popularity':80}]"));
        });
    }

    /**
     * Returns null when no object of that type has the id.
     */
    private <T extends RealmModel> T find(Class<T> type, long id) {
        return realm.where(type).equalTo("id", id).findFirst();
    }

    @Before
    public void open() {
        realm = Realm.getDefaultInstance();
    }

    @After
    public void close() {
        realm.close();
    }

    @Test
    public void bandJsonKeepsAbsentKeysClearsNullsAndLinksNestedLists() {
        seed(realm, System.currentTimeMillis());
        write(realm, r -> {
            Band band = r.createOrUpdateObjectFromJson(Band.class, json("{'id':1,'name':'Tuna','spotify_id':'sp',"
                    + "'bandBiographies':[{'id':5,'biography':'Bio'}],'videos':[{'id':7,'youtube_id':'yt'}],"
                    + "'festivalBands':[{'id':12,'festival_id':2281,'band_id':1}]}"));
            // The object returned by the import must be the one found under id 1.
            assertSame(band, find(Band.class, 1));
            // Second import of band 1: null clears name, [] empties videos, absent keys
            // (spotify_id, popularity, bandBiographies) keep their values, and the unknown key is
            // ignored.
            r.createOrUpdateObjectFromJson(Band.class, json("{'id':1,'name':null,'videos':[],'unknown':3}"));
            try {
                // The catch keeps the transaction alive, so the two earlier imports still commit.
                r.createOrUpdateObjectFromJson(Band.class, json("{'name':'No id'}"));
                fail("a band without id was stored");
            } catch (IllegalArgumentException expected) {
                // the proxy refuses an object without its primary key
            }
        });
        Band band = find(Band.class, 1);
        assertNull(band.getName());
        assertEquals("sp", band.getSpotify_id());
        assertEquals(Integer.valueOf(95), band.getPopularity());
        assertEquals("Bio", band.bandBiographies.get(0).getBiography());
        assertTrue(band.videos.isEmpty());
        // Emptying the band's videos list keeps video 7 itself in the store.
        assertEquals("yt", find(Video.class, 7).getYoutube_id());
        // Nested festivalBands are stored as rows of their own and linked in the band's list.
        assertSame(find(FestivalBand.class, 12), band.festivalBands.get(0));
        assertEquals(Long.valueOf(1), band.festivalBands.get(0).getBand_id());
    }

    @Test
    public void addOrUpdateFestivalBandLinksParentsOnceWithNestedLists() {
        seed(realm, System.currentTimeMillis());
        write(realm, r -> {
            JSONObject fb = json("{'id':10,'festival_id':2281,'band_id':1,'festival_edition_id':40,'name':'A',"
                    + "'bandBiographies':[{'id':6,'biography':'Bio'}],'videos':[{'id':8,'youtube_id':'v'}]}");
            FestivalBand.addOrUpdateFestivalBand(fb, r);
            // A repeat import must not add festival band 10 to any parent's list a second time.
            FestivalBand.addOrUpdateFestivalBand(fb, r);
            // Band 99 and edition 7 do not exist, so those links stay null while the festival link
            // is still set.
            FestivalBand.addOrUpdateFestivalBand(json("{'id':11,'festival_id':2281,'band_id':99,'festival_edition_id':7}"), r);
        });
        FestivalBand fb = find(FestivalBand.class, 10);
        Festival festival = find(Festival.class, 2281);
        assertSame(festival, fb.festival);
        assertSame(find(Band.class, 1), fb.band);
        // Edition 40 was seeded with year 2026.
        assertEquals(Integer.valueOf(2026), fb.festivalEdition.getYear());
        // Festival bands 10 and 11, each listed once despite the repeated import.
        assertEquals(2, festival.festivalBands.size());
        assertEquals(1, fb.band.festivalBands.size());
        assertEquals("Bio", fb.bandBiographies.get(0).getBiography());
        assertEquals("v", fb.videos.get(0).getYoutube_id());
        FestivalBand orphan = find(FestivalBand.class, 11);
        assertNull(orphan.band);
        // An unknown id leaves the link empty instead of failing the import.
        assertNull(orphan.festivalEdition);
    }

    @Test
    public void addOrUpdatePerformanceStageAndVideoLinkEachParentOnce() {
        seed(realm, System.currentTimeMillis());
        write(realm, r -> {
            FestivalBand.addOrUpdateFestivalBand(json("{'id':10,'festival_id':2281,'band_id':1,'festival_edition_id':40}"), r);
            // The date is given as an ISO string here, while other tests give epoch milliseconds.
            Day.addOrUpdateDay(json("{'id':3,'festival_id':2281,'festival_edition_id':40,'date':'2026-07-10T00:00:00.000Z'}"), r);
            JSONObject stage = json("{'id':4,'festival_id':2281,'festival_edition_id':40,'name':'Palco'}");
            Stage.addOrUpdateStage(stage, r);
            // Every import below is done twice, so each parent list must still hold one entry.
            Stage.addOrUpdateStage(stage, r);
            JSONObject video = json("{'id':8,'festival_band_id':10,'band_id':1,'youtube_id':'v'}");
            Video.addOrUpdateVideo(video, r);
            Video.addOrUpdateVideo(video, r);
            JSONObject p = json("{'id':20,'festival_band_id':10,'day_id':3,'stage_id':4,'time':'2026-07-10T21:30:00.000Z'}");
            Performance.addOrUpdatePerformance(p, r);
            Performance.addOrUpdatePerformance(p, r);
            // Day 30 does not exist and stage_id is null, so both links stay unset, while festival
            // band 10 still gets the performance.
            Performance.addOrUpdatePerformance(json("{'id':21,'festival_band_id':10,'day_id':30,'stage_id':null}"), r);
        });
        Performance perf = find(Performance.class, 20);
        // The ISO time string is stored as the same instant.
        assertEquals(Instant.parse("2026-07-10T21:30:00Z").toEpochMilli(), perf.getTime().getTime());
        assertSame(find(FestivalBand.class, 10), perf.festivalBand);
        assertEquals(2, perf.festivalBand.performances.size()); // 20 and 21
        assertEquals(1, perf.day.performances.size());
        // Stage 4 was imported twice but is listed once on festival 2281.
        assertEquals(1, find(Festival.class, 2281).stages.size());
        assertEquals(1, perf.festivalBand.videos.size());
        // The one video is linked both to its festival band and to band 1.
        assertEquals(1, find(Band.class, 1).videos.size());
        assertEquals(1, perf.stage.performances.size());
        Performance loose = find(Performance.class, 21);
        // Performance 21 stays stored with neither day nor stage.
        assertNull(loose.day);
        assertNull(loose.stage);
    }

    @Test
    public void isFuturePerformanceLastsOneDayPastTheDate() {
        long now = System.currentTimeMillis();
        // The festival ended 30 hours ago, more than a day back.
        seed(realm, now - 30 * HOUR);
        write(realm, r -> {
            FestivalBand.addOrUpdateFestivalBand(json("{'id':10,'festival_id':2281,'band_id':1}"), r);
            FestivalBand.addOrUpdateFestivalBand(json("{'id':11,'festival_id':2281,'band_id':2}"), r);
            // Day 3 (20 hours ago) is still within a day of now; day 4 (30 hours ago) is past
            // that.
            Day.addOrUpdateDay(json("{'id':3,'date':" + (now - 20 * HOUR) + "}"), r);
            Day.addOrUpdateDay(json("{'id':4,'date':" + (now - 30 * HOUR) + "}"), r);
            Performance.addOrUpdatePerformance(json("{'id':20,'festival_band_id':10,'day_id':3}"), r);
        });
        // festival band 11 has no performance, so the festival's last date (30 hours ago) decides
        assertFalse(find(FestivalBand.class, 11).isFuturePerformance());
        assertTrue(find(FestivalBand.class, 10).isFuturePerformance());
        assertTrue(find(Performance.class, 20).isFuturePerformance());
        // Only id and day_id are given, so performance 20 moves to day 4 and keeps its other
        // fields and links.
        write(realm, r -> Performance.addOrUpdatePerformance(json("{'id':20,'day_id':4}"), r));
        assertFalse(find(Performance.class, 20).isFuturePerformance());
        // With its only performance now past, festival band 10 counts as past too.
        assertFalse(find(FestivalBand.class, 10).isFuturePerformance());
    }

    @Test
    public void editionFestivalBandsNeedABandAndSortByPopularity() {
        seed(realm, System.currentTimeMillis());
        write(realm, r -> {
            for (String fb : new String[] {"{'id':10,'band_id':2}", "{'id':11,'band_id':3}", "{'id':12,'band_id':1}",
                    "{'id':13,'band_id':null}", "{'id':14,'band_id':1,'festival_edition_id':41}"}) {
                JSONObject o = json(fb);
                // Every entry except 14 gets edition 40, and all of them festival 2281.
                if (!o.has("festival_edition_id")) o.put("festival_edition_id", 40);
                FestivalBand.addOrUpdateFestivalBand(o.put("festival_id", 2281), r);
            }
        });
        RealmResults<FestivalBand> edition = FestivalBand.getEditionFestivalBands(realm, 2281, 40);
        assertEquals(3, edition.size());
        RealmList<FestivalBand> sorted = FestivalBand.sortFestivalBandsByPopularity(edition);
        // Popularity descending: band 1 (95), then band 3 (80), then band 2 with null last.
        assertEquals(Long.valueOf(12), sorted.get(0).getId());
        assertEquals(Long.valueOf(11), sorted.get(1).getId());
        assertEquals(Long.valueOf(10), sorted.get(2).getId());
        // The sort must leave the query result at its size of 3.
        assertEquals(3, edition.size());
    }

    @Test
    public void addOrUpdateUserFestivalDropsTheLinkForAnUnknownFestival() {
        seed(realm, System.currentTimeMillis());
        write(realm, r -> UserFestival.addOrUpdateUserFestival(json("{'id':1,'user_id':5,'festival_id':2281}"), r));
        UserFestival userFestival = find(UserFestival.class, 1);
        // The link is resolved from festival_id to the stored festival 2281.
        assertSame(find(Festival.class, 2281), userFestival.festival);
        // Festival 999 does not exist, so the link is cleared, while user_id, absent from this
        // JSON, keeps 5.
        write(realm, r -> UserFestival.addOrUpdateUserFestival(json("{'id':1,'festival_id':999}"), r));
        // userFestival is live, so it shows the update without a new query.
        assertNull(userFestival.festival);
        assertEquals(Long.valueOf(5), userFestival.getUser_id());
    }
}
