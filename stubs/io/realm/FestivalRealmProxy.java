/*
 * Stand-in for the proxy class that Realm 4.x's annotation processor generates for Festival (Realm is
 * not served; its native core does not load on a JVM): only the statics that FestivalBandRealmProxy
 * calls, each handing on to the store's own code. FestivalBandRealmProxy links a single Festival
 * through its row, so these hand back a proxy bound to the stored instance's row.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.internal.RealmObjectProxy;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import pt.velridor.Realm.Festival;

public class FestivalRealmProxy extends Festival implements RealmObjectProxy {
    private ProxyState<Festival> proxyState;

    @Override
    public void realm$injectObjectContext() {
        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        proxyState = new ProxyState<Festival>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    static Festival createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        return realm.proxyOf(realm.importJson(Festival.class, json, update));
    }

    static Festival createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        return realm.importStream(Festival.class, reader);
    }

    /**
     * The cache is ignored here; Realm's generated code uses it so each object of a graph is
     * copied once.
     */
    static Festival copyOrUpdate(Realm realm, Festival object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        return realm.proxyOf(realm.copy(object, update));
    }

    static Festival createDetachedCopy(Festival realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        return (Festival) BaseRealm.detach(realmObject, currentDepth, maxDepth, cache);
    }

    static long insert(Realm realm, Festival object, Map<RealmModel, Long> cache) {
        return realm.insert(object, false);
    }

    static long insertOrUpdate(Realm realm, Festival object, Map<RealmModel, Long> cache) {
        return realm.insert(object, true);
    }
}
