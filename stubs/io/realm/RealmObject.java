/*
 * Stand-in for io.realm.RealmObject of Realm 4.x (not served; its native core does not load on a
 * JVM). A managed object is the stored model instance itself; a generated proxy binds itself to
 * its row when constructed.
 */
package io.realm;

import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;

public abstract class RealmObject implements RealmModel {

    public RealmObject() {
        if (this instanceof RealmObjectProxy) ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    /** Removes the object and every link and list entry that points at it. */
    public final void deleteFromRealm() {
        // No transaction is required here; Realm throws IllegalStateException outside a write
        // transaction.
        synchronized (Table.LOCK) {
            UncheckedRow row = Table.rowOf(BaseRealm.stored(this));
            if (row == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
            row.getTable().delete(row.getIndex());
        }
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return object instanceof RealmObjectProxy
                ? ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                : Table.rowOf(object) != null;
    }

    /** False for a deleted object or a proxy of a closed Realm; unmanaged objects are valid. */
    public static <E extends RealmModel> boolean isValid(E object) {
        if (object instanceof RealmObjectProxy) {
            ProxyState<?> state = ((RealmObjectProxy) object).realmGet$proxyState();
            return !state.getRealm$realm().closed && state.getRow$realm().isAttached();
        }
        UncheckedRow row = Table.rowOf(object);
        return row == null || row.isAttached();
    }
}
