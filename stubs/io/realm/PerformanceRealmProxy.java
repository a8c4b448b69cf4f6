/*
 * Stand-in for the proxy class that Realm 4.x's annotation processor generates for Performance (Realm is
 * not served; its native core does not load on a JVM): only the statics that BandRealmProxy and
 * FestivalBandRealmProxy call, each handing on to the store's own code.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pt.velridor.Realm.Performance;

class PerformanceRealmProxy {

    static Performance createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.importJson(Performance.class, json, update);
    }

    static Performance createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.importStream(Performance.class, reader);
    }

    static Performance copyOrUpdate(Realm realm, Performance object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // This returns the stored instance, where Realm's generated code returns a managed proxy.
        return realm.copy(object, update);
    }

    static Performance createDetachedCopy(Performance realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return (Performance) BaseRealm.detach(realmObject, currentDepth, maxDepth, cache);
    }

    static long insert(Realm realm, Performance object, Map<RealmModel, Long> cache) {
        return realm.insert(object, false);
    }

    static long insertOrUpdate(Realm realm, Performance object, Map<RealmModel, Long> cache) {
        return realm.insert(object, true);
    }
}
