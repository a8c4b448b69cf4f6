/*
 * Stores a festival stage as a Realm object and links it to its festival and edition.
 * addOrUpdateStage upserts it from JSON, sets the festival link, adds the stage to the festival's
 * stages list and then sets the edition link. Performance import fills the stage's performances
 * list.
 */
package pt.velridor.Realm;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

public class Stage extends RealmObject {

    @PrimaryKey
    private Long id;
    private Long festival_id, festival_edition_id;
    private String name;
    private Integer popularity;

    public Festival festival;
    public RealmList<Performance> performances;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPopularity() {
        return popularity;
    }

    public void setPopularity(Integer popularity) {
        this.popularity = popularity;
    }

    public Long getFestival_edition_id() {
        return festival_edition_id;
    }

    public void setFestival_edition_id(Long festival_edition_id) {
        this.festival_edition_id = festival_edition_id;
    }

    /**
     * Must run inside a write transaction. Links form only to records already stored, and the
     * contains check stops a re-import from listing the stage twice under its festival.
     */
    public static void addOrUpdateStage(JSONObject jsonStage, Realm realm) {

        // add or update stage
        Stage stage = realm.createOrUpdateObjectFromJson(Stage.class, jsonStage);

        // add festival relation
        Festival festival = realm.where(Festival.class).equalTo("id", stage.getFestival_id()).findFirst();
        if(festival != null) {
            stage.festival = festival;
            if(!stage.festival.stages.contains(stage))
                stage.festival.stages.add(stage);
        }

        // add festival edition relation
        FestivalEdition festivalEdition = realm.where(FestivalEdition.class).equalTo("id", stage.getFestival_edition_id()).findFirst();
        // Only the forward link is set, since FestivalEdition keeps no list of stages.
        if(festivalEdition != null)
            stage.festivalEdition = festivalEdition;
    }
}
