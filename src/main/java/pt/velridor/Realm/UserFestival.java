/*
 * Pairs a user id with a festival as a Realm object keyed by id; addOrUpdateUserFestival upserts
 * it from JSON and links the stored festival.
 */
package pt.velridor.Realm;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import org.json.JSONObject;

public class UserFestival extends RealmObject {

    @PrimaryKey
    private Long id;
    private Long user_id, festival_id;

    public Festival festival;

    public Long getId() {
        return id;
    }

    public Long getUser_id() {
        return user_id;
    }

    public Long getFestival_id() {
        return festival_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUserId(Long user_id) {
        this.user_id = user_id;
    }

    public void setFestivalId(Long festival_id) {
        this.festival_id = festival_id;
    }


    /**
     * Must run inside a write transaction. The lookup result is assigned without a null check, so
     * when no festival with that id is stored the link becomes null and any earlier link is
     * cleared.
     */
    public static void addOrUpdateUserFestival(JSONObject jsonUserFestival, Realm realm) {

        // add or update userFestival
        UserFestival userFestival = realm.createOrUpdateObjectFromJson(UserFestival.class, jsonUserFestival);

        // add festival relation
        Festival festival = realm.where(Festival.class).equalTo("id", userFestival.getFestival_id()).findFirst();
        userFestival.festival = festival;
    }


}
