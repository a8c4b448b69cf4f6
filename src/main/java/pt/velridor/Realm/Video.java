/*
 * Stores a video, with a title and a YouTube id, as a Realm object tied both to a band and to one
 * festival band entry. addOrUpdateVideo upserts it from JSON and turns band_id and
 * festival_band_id into links. It also appends the video to the videos list of each linked object.
 */
package pt.velridor.Realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

public class Video extends RealmObject {

    @PrimaryKey
    private Long id;
    private Long band_id, festival_band_id;
    private String title, youtube_id;

    /**
     * Private links that only addOrUpdateVideo sets; it can reach them because it is a static
     * method of this class.
     */
    private Band band;
    private FestivalBand festivalBand;


    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBand_id() {
        return band_id;
    }

    public void setBand_id(Long band_id) {
        this.band_id = band_id;
    }

    public Long getFestival_band_id() {
        return festival_band_id;
    }

    public void setFestival_band_id(Long festival_band_id) {
        this.festival_band_id = festival_band_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYoutube_id() {
        return youtube_id;
    }

    public void setYoutube_id(String youtube_id) {
        this.youtube_id = youtube_id;
    }

    /**
     * Must run inside a write transaction. Each link forms only when its target is already stored,
     * and the contains checks prevent duplicate list entries when the same JSON is imported again.
     */
    public static void addOrUpdateVideo(JSONObject jsonVideo, Realm realm) {

        // add or update video
        Video video = realm.createOrUpdateObjectFromJson(Video.class, jsonVideo);

        // add festival band relation
        FestivalBand festivalBand = realm.where(FestivalBand.class).equalTo("id", video.getFestival_band_id()).findFirst();
        if(festivalBand != null) {
            video.festivalBand = festivalBand;
            if(!video.festivalBand.videos.contains(video))
                video.festivalBand.videos.add(video);
        }

        // add band relation
        Band band = realm.where(Band.class).equalTo("id", video.getBand_id()).findFirst();
        if(band != null) {
            video.band = band;
            if(!video.band.videos.contains(video))
                video.band.videos.add(video);
        }
    }
}
