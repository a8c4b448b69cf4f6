/*
 * Maps FestivalBand objects onto rows of the FestivalBand table in a Realm database. Each accessor
 * reads or writes one column of the row held in proxyState, using column indices resolved once
 * into FestivalBandColumnInfo. Six columns hold plain values (id, festival_id, band_id, name,
 * photo, festival_edition_id), three link to a single Festival, Band or FestivalEdition row, and
 * three hold ordered lists of Performance, BandBiography and Video rows. Static entry points move
 * whole object graphs into the database (from JSON objects and streams, or through copyOrUpdate,
 * copy, update, insert and insertOrUpdate) or out of it (createDetachedCopy). They recurse into
 * the proxy of each linked type and pass an identity cache along, so an object reached twice maps
 * to one row. A proxy gets its Realm, row and column info through realm$injectObjectContext, from
 * a per-thread object context that callers fill just before construction and clear just after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.velridor.Realm.Band;
import pt.velridor.Realm.BandBiography;
import pt.velridor.Realm.Festival;
import pt.velridor.Realm.FestivalBand;
import pt.velridor.Realm.FestivalEdition;
import pt.velridor.Realm.Performance;
import pt.velridor.Realm.Video;

/**
 * Extends the model class so a managed instance can be returned wherever a FestivalBand is
 * expected. Every realmGet$ and realmSet$ accessor is overridden to work on the database row
 * instead of plain Java fields.
 */
public class FestivalBandRealmProxy extends FestivalBand
    implements RealmObjectProxy, FestivalBandRealmProxyInterface {

    /**
     * Holds the column index of each of the twelve FestivalBand properties, looked up by name once
     * so that accessors never search the schema on each call.
     */
    static final class FestivalBandColumnInfo extends ColumnInfo {
        /**
         * Each index field is named after the property whose column it locates. All of them are
         * filled in the schema constructor and duplicated in copy(src, dst), so a new property
         * needs an entry in both places or copies of this info will carry a zero index for it.
         */
        long idIndex;
        long festival_idIndex;
        long band_idIndex;
        long nameIndex;
        long photoIndex;
        long festival_edition_idIndex;
        long festivalIndex;
        long bandIndex;
        long festivalEditionIndex;
        long performancesIndex;
        long bandBiographiesIndex;
        long videosIndex;

        /**
         * Resolves every index from the "FestivalBand" object schema. The 12 passed to super sizes
         * the column map and matches the twelve addColumnDetails calls below; a property missing
         * from the schema surfaces here, when its details are looked up.
         */
        FestivalBandColumnInfo(OsSchemaInfo schemaInfo) {
            super(12);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("FestivalBand");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.festival_idIndex = addColumnDetails("festival_id", objectSchemaInfo);
            this.band_idIndex = addColumnDetails("band_id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.photoIndex = addColumnDetails("photo", objectSchemaInfo);
            this.festival_edition_idIndex = addColumnDetails("festival_edition_id", objectSchemaInfo);
            this.festivalIndex = addColumnDetails("festival", objectSchemaInfo);
            this.bandIndex = addColumnDetails("band", objectSchemaInfo);
            this.festivalEditionIndex = addColumnDetails("festivalEdition", objectSchemaInfo);
            this.performancesIndex = addColumnDetails("performances", objectSchemaInfo);
            this.bandBiographiesIndex = addColumnDetails("bandBiographies", objectSchemaInfo);
            this.videosIndex = addColumnDetails("videos", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The superclass receives the name-to-details data
         * and the mutable flag, and copy(src, this) then carries over the typed index fields that
         * the superclass does not know about.
         */
        FestivalBandColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new FestivalBandColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final FestivalBandColumnInfo src = (FestivalBandColumnInfo) rawSrc;
            final FestivalBandColumnInfo dst = (FestivalBandColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.festival_idIndex = src.festival_idIndex;
            dst.band_idIndex = src.band_idIndex;
            dst.nameIndex = src.nameIndex;
            dst.photoIndex = src.photoIndex;
            dst.festival_edition_idIndex = src.festival_edition_idIndex;
            dst.festivalIndex = src.festivalIndex;
            dst.bandIndex = src.bandIndex;
            dst.festivalEditionIndex = src.festivalEditionIndex;
            dst.performancesIndex = src.performancesIndex;
            dst.bandBiographiesIndex = src.bandBiographiesIndex;
            dst.videosIndex = src.videosIndex;
        }
    }

    /**
     * Column indices for the Realm this proxy belongs to. It is set together with proxyState in
     * realm$injectObjectContext and read by every accessor to find the right column.
     */
    private FestivalBandColumnInfo columnInfo;
    /**
     * Binds this object to its Realm and row. It also carries the construction flags (under
     * construction, accept default values, excluded fields) that the setters test before writing.
     */
    private ProxyState<FestivalBand> proxyState;
    /**
     * This field and the next two cache the RealmList views returned by the list getters. Each is
     * built on first access and reused afterwards, so repeated calls on one proxy return the very
     * same live list object.
     */
    private RealmList<Performance> performancesRealmList;
    private RealmList<BandBiography> bandBiographiesRealmList;
    private RealmList<Video> videosRealmList;

    /**
     * Package-private, so instances come only from code in this package that has filled the object
     * context first. The body needs proxyState to be set already, as realm$injectObjectContext
     * does, and ends the construction phase: after it, setters write real values instead of
     * following the default-value rules.
     */
    FestivalBandRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once injected, so a second call cannot rebind an existing proxy to another
        // row or Realm.
        if (this.proxyState != null) {
            return;
        }

        BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry FestivalBandColumnInfo; column info of another
        // model type fails here with ClassCastException.
        this.columnInfo = (FestivalBandColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<FestivalBand>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the excluded-field list matter only while the object is under
        // construction; the setters consult them only in that phase.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public Long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        // getLong returns a primitive, so nullness must be tested first to be able to return null
        // instead of a number.
        if (proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key field 'id' cannot be changed after object was created.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public Long realmGet$festival_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.festival_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.festival_idIndex);
    }

    @Override
    public void realmSet$festival_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // When the context was set with acceptDefaultValue false, as in copy and in the update
            // lookups, construction-time values are discarded. Only the values copied from the
            // source object then reach the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.festival_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.festival_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Every write after construction is validated first; checkIfValid fails when the Realm
        // instance can no longer be used on this thread.
        proxyState.getRealm$realm().checkIfValid();
        // A null argument becomes a null column and any other value is unboxed, so the setter
        // never stores 0 in place of null.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.festival_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.festival_idIndex, value);
        }
    }

    @Override
    public Long realmGet$band_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.band_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.band_idIndex);
    }

    @Override
    public void realmSet$band_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.band_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.band_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.band_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.band_idIndex, value);
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
        }
    }

    @Override
    public String realmGet$photo() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.photoIndex);
    }

    @Override
    public void realmSet$photo(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.photoIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.photoIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.photoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.photoIndex, value);
        }
    }

    @Override
    public Long realmGet$festival_edition_id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.festival_edition_idIndex)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.festival_edition_idIndex);
    }

    @Override
    public void realmSet$festival_edition_id(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.festival_edition_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.festival_edition_idIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.festival_edition_idIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.festival_edition_idIndex, value);
        }
    }

    @Override
    public Festival realmGet$festival() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.festivalIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Festival.class, proxyState.getRow$realm().getLink(columnInfo.festivalIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$festival(Festival value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the excluded list is one that the JSON path sets itself, so the
            // construction default is skipped instead of creating a linked object that would be
            // replaced right away.
            if (proxyState.getExcludeFields$realm().contains("festival")) {
                return;
            }
            // An unmanaged value is first copied into this Realm so there is a row to link to. The
            // link then points at that copy, not at the caller's object, and later changes to the
            // caller's object do not reach the database.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.festivalIndex);
            } else {
                // Verifies that the value is a managed object usable from this proxy's Realm
                // before its row index is taken. The trailing true in setLink marks the write as a
                // default value.
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.festivalIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // After construction no copying takes place, so the caller must pass an object that is
        // already managed by this Realm or the checkValidObject call below rejects it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.festivalIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.festivalIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public Band realmGet$band() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.bandIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Band.class, proxyState.getRow$realm().getLink(columnInfo.bandIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$band(Band value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("band")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.bandIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.bandIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction, null clears the link; any other value must already be managed by
        // this Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.bandIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.bandIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public FestivalEdition realmGet$festivalEdition() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.festivalEditionIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(FestivalEdition.class, proxyState.getRow$realm().getLink(columnInfo.festivalEditionIndex), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$festivalEdition(FestivalEdition value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("festivalEdition")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.festivalEditionIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.festivalEditionIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Direct write after construction. The link stores only the target's row index, so the
        // target must already exist in this Realm.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.festivalEditionIndex);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.festivalEditionIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @Override
    public RealmList<Performance> realmGet$performances() {
        proxyState.getRealm$realm().checkIfValid();
        if (performancesRealmList != null) {
            return performancesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.performancesIndex);
            performancesRealmList = new RealmList<Performance>(Performance.class, osList, proxyState.getRealm$realm());
            return performancesRealmList;
        }
    }

    @Override
    public void realmSet$performances(RealmList<Performance> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("performances")) {
                return;
            }
            // An unmanaged list is rebuilt as a new RealmList, keeping managed items and null
            // entries and copying each unmanaged item into the Realm. The caller's list is read
            // but not changed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Performance> original = value;
                value = new RealmList<Performance>();
                for (Performance item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.performancesIndex);
        // Equal length overwrites each position in place: for example, 3 stored rows given 3 new
        // items receive setRow at 0, 1 and 2. With any other length, such as 3 stored and 2 given,
        // the list is emptied and the 2 items are appended. A null value leaves the list empty.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths we are simply updating the list values.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Every item must be a managed object of this Realm. After construction, unmanaged
                // items are not copied and fail this check.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // For any other situation we clear out the current list, and re-add all new values.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<BandBiography> realmGet$bandBiographies() {
        proxyState.getRealm$realm().checkIfValid();
        if (bandBiographiesRealmList != null) {
            return bandBiographiesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bandBiographiesIndex);
            bandBiographiesRealmList = new RealmList<BandBiography>(BandBiography.class, osList, proxyState.getRealm$realm());
            return bandBiographiesRealmList;
        }
    }

    @Override
    public void realmSet$bandBiographies(RealmList<BandBiography> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("bandBiographies")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<BandBiography> original = value;
                value = new RealmList<BandBiography>();
                for (BandBiography item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bandBiographiesIndex);
        // Same size test as for performances: equal lengths keep the list's length and reset each
        // slot, while other lengths, or null, rebuild it from scratch.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths we are simply updating the list values.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // For any other situation we clear out the current list, and re-add all new values.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<Video> realmGet$videos() {
        proxyState.getRealm$realm().checkIfValid();
        if (videosRealmList != null) {
            return videosRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.videosIndex);
            videosRealmList = new RealmList<Video>(Video.class, osList, proxyState.getRealm$realm());
            return videosRealmList;
        }
    }

    @Override
    public void realmSet$videos(RealmList<Video> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("videos")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Video> original = value;
                value = new RealmList<Video>();
                for (Video item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.videosIndex);
        // With 2 stored videos and 2 given, both slots are reset in order. With 0 stored and 2
        // given, the list is cleared (a no-op) and both are appended.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths we are simply updating the list values.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // For any other situation we clear out the current list, and re-add all new values.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * The schema this class expects for FestivalBand, built once when the class loads and shared
     * by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The builder is sized for 12 persisted and 0 computed properties. id is declared as the
        // primary key and indexed, and none of the six plain columns is marked required, so each
        // can hold null, id included. Each link names its target class; OBJECT columns hold one
        // link and LIST columns an ordered list of links.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("FestivalBand", 12, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("festival_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("band_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("photo", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("festival_edition_id", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedLinkProperty("festival", RealmFieldType.OBJECT, "Festival");
        builder.addPersistedLinkProperty("band", RealmFieldType.OBJECT, "Band");
        builder.addPersistedLinkProperty("festivalEdition", RealmFieldType.OBJECT, "FestivalEdition");
        builder.addPersistedLinkProperty("performances", RealmFieldType.LIST, "Performance");
        builder.addPersistedLinkProperty("bandBiographies", RealmFieldType.LIST, "BandBiography");
        builder.addPersistedLinkProperty("videos", RealmFieldType.LIST, "Video");
        return builder.build();
    }

    /**
     * Returns the shared prebuilt schema, so the same instance is handed to every caller.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column indices against a live schema. The result is the kind of info that
     * realm$injectObjectContext and the static methods cast to FestivalBandColumnInfo.
     */
    public static FestivalBandColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new FestivalBandColumnInfo(schemaInfo);
    }

    /**
     * The name under which this model's object schema is looked up, the same string used in the
     * schema builder and in the column info constructor.
     */
    public static String getSimpleClassName() {
        return "FestivalBand";
    }

    /**
     * Property names in schema order, wrapped as unmodifiable so getFieldNames can hand out the
     * same list without copying and callers cannot alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(12);
        fieldNames.add("id");
        fieldNames.add("festival_id");
        fieldNames.add("band_id");
        fieldNames.add("name");
        fieldNames.add("photo");
        fieldNames.add("festival_edition_id");
        fieldNames.add("festival");
        fieldNames.add("band");
        fieldNames.add("festivalEdition");
        fieldNames.add("performances");
        fieldNames.add("bandBiographies");
        fieldNames.add("videos");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static FestivalBand createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 6 matches the six link and list fields that may be excluded from construction
        // defaults.
        final List<String> excludeFields = new ArrayList<String>(6);
        FestivalBandRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(FestivalBand.class);
            FestivalBandColumnInfo columnInfo = (FestivalBandColumnInfo) realm.getSchema().getColumnInfo(FestivalBand.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so in
            // update mode a JSON object without id looks up the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // For a found row, the proxy is built over it with acceptDefaultValue false, so no
            // construction default overwrites stored data. The context is cleared in finally, so a
            // failed construction leaves no state on the thread.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FestivalBand.class), false, Collections.<String> emptyList());
                    obj = new io.realm.FestivalBandRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when not updating or when no row matched. Link and list keys present in the JSON
        // are excluded from construction defaults because they are set from the JSON just below.
        if (obj == null) {
            if (json.has("festival")) {
                excludeFields.add("festival");
            }
            if (json.has("band")) {
                excludeFields.add("band");
            }
            if (json.has("festivalEdition")) {
                excludeFields.add("festivalEdition");
            }
            if (json.has("performances")) {
                excludeFields.add("performances");
            }
            if (json.has("bandBiographies")) {
                excludeFields.add("bandBiographies");
            }
            if (json.has("videos")) {
                excludeFields.add("videos");
            }
            // The new row is keyed by the JSON id, null included, and created with
            // acceptDefaultValue true, so construction defaults apply to the fields not excluded.
            // Without an id key, the method throws IllegalArgumentException before writing
            // anything.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.FestivalBandRealmProxy) realm.createObjectInternal(FestivalBand.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.FestivalBandRealmProxy) realm.createObjectInternal(FestivalBand.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final FestivalBandRealmProxyInterface objProxy = (FestivalBandRealmProxyInterface) obj;
        // Each plain key follows the same rule: absent means untouched, JSON null clears the
        // column, and anything else is converted with getLong or getString, which throw
        // JSONException when the value cannot be converted.
        if (json.has("festival_id")) {
            if (json.isNull("festival_id")) {
                objProxy.realmSet$festival_id(null);
            } else {
                objProxy.realmSet$festival_id((long) json.getLong("festival_id"));
            }
        }
        if (json.has("band_id")) {
            if (json.isNull("band_id")) {
                objProxy.realmSet$band_id(null);
            } else {
                objProxy.realmSet$band_id((long) json.getLong("band_id"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("photo")) {
            if (json.isNull("photo")) {
                objProxy.realmSet$photo(null);
            } else {
                objProxy.realmSet$photo((String) json.getString("photo"));
            }
        }
        if (json.has("festival_edition_id")) {
            if (json.isNull("festival_edition_id")) {
                objProxy.realmSet$festival_edition_id(null);
            } else {
                objProxy.realmSet$festival_edition_id((long) json.getLong("festival_edition_id"));
            }
        }
        // A link value recurses into the linked type's JSON method with the same update flag. The
        // returned managed object is then linked, so the nested row exists before the link is set.
        if (json.has("festival")) {
            if (json.isNull("festival")) {
                objProxy.realmSet$festival(null);
            } else {
                objProxy.realmSet$festival(FestivalRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("festival"), update));
            }
        }
        if (json.has("band")) {
            if (json.isNull("band")) {
                objProxy.realmSet$band(null);
            } else {
                objProxy.realmSet$band(BandRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("band"), update));
            }
        }
        if (json.has("festivalEdition")) {
            if (json.isNull("festivalEdition")) {
                objProxy.realmSet$festivalEdition(null);
            } else {
                objProxy.realmSet$festivalEdition(FestivalEditionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("festivalEdition"), update));
            }
        }
        // A present array replaces the list. The list is cleared first, then each element, created
        // or updated through PerformanceRealmProxy, is appended in array order; an empty array
        // leaves the list empty. Elements must be JSON objects or getJSONObject throws
        // JSONException.
        if (json.has("performances")) {
            if (json.isNull("performances")) {
                objProxy.realmSet$performances(null);
            } else {
                objProxy.realmGet$performances().clear();
                JSONArray array = json.getJSONArray("performances");
                for (int i = 0; i < array.length(); i++) {
                    Performance item = PerformanceRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$performances().add(item);
                }
            }
        }
        // bandBiographies follows the performances handling: null clears the list, and an array
        // clears it and appends one created or updated BandBiography per element.
        if (json.has("bandBiographies")) {
            if (json.isNull("bandBiographies")) {
                objProxy.realmSet$bandBiographies(null);
            } else {
                objProxy.realmGet$bandBiographies().clear();
                JSONArray array = json.getJSONArray("bandBiographies");
                for (int i = 0; i < array.length(); i++) {
                    BandBiography item = BandBiographyRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$bandBiographies().add(item);
                }
            }
        }
        // videos follows the same array rule, appending each element's Video in order after the
        // list has been cleared.
        if (json.has("videos")) {
            if (json.isNull("videos")) {
                objProxy.realmSet$videos(null);
            } else {
                objProxy.realmGet$videos().clear();
                JSONArray array = json.getJSONArray("videos");
                for (int i = 0; i < array.length(); i++) {
                    Video item = VideoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$videos().add(item);
                }
            }
        }
        // Returns the proxy itself, which is already managed, so the caller can keep using it
        // without another lookup.
        return obj;
    }

    /**
     * JsonReader and JsonToken exist from Android API 11, hence the annotation. Reads one JSON
     * object from the stream into an unmanaged FestivalBand, then hands it to copyToRealm, which
     * stores it as a new managed object and returns that object.
     */
    @TargetApi(11)
    public static FestivalBand createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether an id key appeared at all. A key whose value is JSON null still counts,
        // so only a missing key triggers the error at the end.
        boolean jsonHasPrimaryKey = false;
        final FestivalBand obj = new FestivalBand();
        final FestivalBandRealmProxyInterface objProxy = (FestivalBandRealmProxyInterface) obj;
        reader.beginObject();
        // Keys are handled in stream order. A repeated key is processed again, so its last value
        // wins for plain fields.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // For nullable values, the NULL token is consumed with skipValue before the setter
                // receives null; otherwise the reader would still sit on it when the next name is
                // read.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("festival_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$festival_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$festival_id(null);
                }
            } else if (name.equals("band_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$band_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$band_id(null);
                }
            } else if (name.equals("name")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$name((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                }
            } else if (name.equals("photo")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$photo((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$photo(null);
                }
            } else if (name.equals("festival_edition_id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$festival_edition_id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$festival_edition_id(null);
                }
            } else if (name.equals("festival")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$festival(null);
                } else {
                    // The nested call consumes the whole nested object from the same reader, so
                    // reading resumes at the next key of this object afterwards.
                    objProxy.realmSet$festival(FestivalRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("band")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$band(null);
                } else {
                    objProxy.realmSet$band(BandRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("festivalEdition")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$festivalEdition(null);
                } else {
                    objProxy.realmSet$festivalEdition(FestivalEditionRealmProxy.createUsingJsonStream(realm, reader));
                }
            } else if (name.equals("performances")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$performances(null);
                } else {
                    // A fresh RealmList is set first so that the getter below returns it for
                    // appending. Items are added in array order until the reader reaches the end
                    // of the array, and endArray then consumes the closing bracket.
                    objProxy.realmSet$performances(new RealmList<Performance>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Performance item = PerformanceRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$performances().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("bandBiographies")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bandBiographies(null);
                } else {
                    // Same array handling for bandBiographies: a new list, then one BandBiography
                    // per array element until the array ends.
                    objProxy.realmSet$bandBiographies(new RealmList<BandBiography>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BandBiography item = BandBiographyRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$bandBiographies().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("videos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$videos(null);
                } else {
                    // Same array handling for videos, reading nested Video objects from the stream
                    // in order.
                    objProxy.realmSet$videos(new RealmList<Video>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Video item = VideoRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$videos().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown keys are skipped together with their whole value, nested objects
                // included, so extra JSON properties are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been consumed, so the reader is already past the
        // object even when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed FestivalBand for object. That is the object itself if it is already
     * managed by a Realm at the same path, a cached result, the existing row updated from object
     * when update is true and the id matches, or a new copy otherwise. cache maps source objects
     * to their managed counterparts across the whole graph being copied.
     */
    public static FestivalBand copyOrUpdate(Realm realm, FestivalBand object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // A managed object that belongs to another thread is rejected before any of its
                // fields is read.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the same Realm, so no copy is needed. A managed object
                // from a different Realm file falls through and is copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache catches objects reached earlier in the same graph; for example, a FestivalBand
        // listed twice in a parent's list yields one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (FestivalBand) cachedRealmObject;
        } else {
            FestivalBand realmObject = null;
            boolean canUpdate = update;
            // Looks up the existing row by the source's id, where a null id matches the row whose
            // id is null.
            if (canUpdate) {
                Table table = realm.getTable(FestivalBand.class);
                FestivalBandColumnInfo columnInfo = (FestivalBandColumnInfo) realm.getSchema().getColumnInfo(FestivalBand.class);
                long pkColumnIndex = columnInfo.idIndex;
                long rowIndex = Table.NO_MATCH;
                Number value = ((FestivalBandRealmProxyInterface) object).realmGet$id();
                if (value == null) {
                    rowIndex = table.findFirstNull(pkColumnIndex);
                } else {
                    rowIndex = table.findFirstLong(pkColumnIndex, value.longValue());
                }
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The proxy is bound to the found row with acceptDefaultValue false, so
                        // construction does not overwrite any stored column before update copies
                        // the source's values in.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(FestivalBand.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.FestivalBandRealmProxy();
                        // Cached before update runs, so links leading back to this object reuse it
                        // instead of recursing forever.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row with this id exists, so the method falls back to copy, which creates
                    // one.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row for newObject and copies every field into it, recursing into linked
     * objects. update is passed on, so nested objects whose ids already exist may be updated
     * rather than duplicated.
     */
    public static FestivalBand copy(Realm realm, FestivalBand newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (FestivalBand) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            FestivalBand realmObject = realm.createObjectInternal(FestivalBand.class, ((FestivalBandRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Registered in the cache before any link is followed, so a cycle back to newObject
            // resolves to this row.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            FestivalBandRealmProxyInterface realmObjectSource = (FestivalBandRealmProxyInterface) newObject;
            FestivalBandRealmProxyInterface realmObjectCopy = (FestivalBandRealmProxyInterface) realmObject;

            // The plain values are copied first, one setter per column; nulls are carried over as
            // nulls.
            realmObjectCopy.realmSet$festival_id(realmObjectSource.realmGet$festival_id());
            realmObjectCopy.realmSet$band_id(realmObjectSource.realmGet$band_id());
            realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
            realmObjectCopy.realmSet$photo(realmObjectSource.realmGet$photo());
            realmObjectCopy.realmSet$festival_edition_id(realmObjectSource.realmGet$festival_edition_id());

            // For each link, null clears it, a cached counterpart is reused, and otherwise the
            // linked object goes through its own copyOrUpdate.
            Festival festivalObj = realmObjectSource.realmGet$festival();
            if (festivalObj == null) {
                realmObjectCopy.realmSet$festival(null);
            } else {
                Festival cachefestival = (Festival) cache.get(festivalObj);
                if (cachefestival != null) {
                    realmObjectCopy.realmSet$festival(cachefestival);
                } else {
                    realmObjectCopy.realmSet$festival(FestivalRealmProxy.copyOrUpdate(realm, festivalObj, update, cache));
                }
            }

            // The Band link is resolved the same way: cached counterpart first, else
            // BandRealmProxy.copyOrUpdate with the same update flag.
            Band bandObj = realmObjectSource.realmGet$band();
            if (bandObj == null) {
                realmObjectCopy.realmSet$band(null);
            } else {
                Band cacheband = (Band) cache.get(bandObj);
                if (cacheband != null) {
                    realmObjectCopy.realmSet$band(cacheband);
                } else {
                    realmObjectCopy.realmSet$band(BandRealmProxy.copyOrUpdate(realm, bandObj, update, cache));
                }
            }

            // The FestivalEdition link is resolved the same way through FestivalEditionRealmProxy.
            FestivalEdition festivalEditionObj = realmObjectSource.realmGet$festivalEdition();
            if (festivalEditionObj == null) {
                realmObjectCopy.realmSet$festivalEdition(null);
            } else {
                FestivalEdition cachefestivalEdition = (FestivalEdition) cache.get(festivalEditionObj);
                if (cachefestivalEdition != null) {
                    realmObjectCopy.realmSet$festivalEdition(cachefestivalEdition);
                } else {
                    realmObjectCopy.realmSet$festivalEdition(FestivalEditionRealmProxy.copyOrUpdate(realm, festivalEditionObj, update, cache));
                }
            }

            // Lists are cleared and rebuilt in source order. A null source list leaves the new
            // row's list untouched.
            RealmList<Performance> performancesList = realmObjectSource.realmGet$performances();
            if (performancesList != null) {
                RealmList<Performance> performancesRealmList = realmObjectCopy.realmGet$performances();
                performancesRealmList.clear();
                for (int i = 0; i < performancesList.size(); i++) {
                    Performance performancesItem = performancesList.get(i);
                    // Each item is looked up in the cache first, so an object already copied in
                    // this graph is linked again rather than copied twice.
                    Performance cacheperformances = (Performance) cache.get(performancesItem);
                    if (cacheperformances != null) {
                        performancesRealmList.add(cacheperformances);
                    } else {
                        performancesRealmList.add(PerformanceRealmProxy.copyOrUpdate(realm, performancesItem, update, cache));
                    }
                }
            }

            // bandBiographies is rebuilt the same way, item by item in source order.
            RealmList<BandBiography> bandBiographiesList = realmObjectSource.realmGet$bandBiographies();
            if (bandBiographiesList != null) {
                RealmList<BandBiography> bandBiographiesRealmList = realmObjectCopy.realmGet$bandBiographies();
                bandBiographiesRealmList.clear();
                for (int i = 0; i < bandBiographiesList.size(); i++) {
                    BandBiography bandBiographiesItem = bandBiographiesList.get(i);
                    BandBiography cachebandBiographies = (BandBiography) cache.get(bandBiographiesItem);
                    if (cachebandBiographies != null) {
                        bandBiographiesRealmList.add(cachebandBiographies);
                    } else {
                        bandBiographiesRealmList.add(BandBiographyRealmProxy.copyOrUpdate(realm, bandBiographiesItem, update, cache));
                    }
                }
            }

            // videos is rebuilt the same way; after this, every field of the new row reflects
            // newObject.
            RealmList<Video> videosList = realmObjectSource.realmGet$videos();
            if (videosList != null) {
                RealmList<Video> videosRealmList = realmObjectCopy.realmGet$videos();
                videosRealmList.clear();
                for (int i = 0; i < videosList.size(); i++) {
                    Video videosItem = videosList.get(i);
                    Video cachevideos = (Video) cache.get(videosItem);
                    if (cachevideos != null) {
                        videosRealmList.add(cachevideos);
                    } else {
                        videosRealmList.add(VideoRealmProxy.copyOrUpdate(realm, videosItem, update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    /**
     * Writes object as a new row without creating proxies and returns its row index. An object
     * already managed by a Realm at the same path returns its own row index, and nothing is
     * written. Links and list items are inserted recursively unless cache already holds their row
     * index.
     */
    public static long insert(Realm realm, FestivalBand object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FestivalBand.class);
        // Native table pointer used by the static Table native calls below, which write columns by
        // index without a proxy.
        long tableNativePtr = table.getNativePtr();
        FestivalBandColumnInfo columnInfo = (FestivalBandColumnInfo) realm.getSchema().getColumnInfo(FestivalBand.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FestivalBandRealmProxyInterface) object).realmGet$id();
        // Finds any row with the same id, where null matches a null id.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FestivalBandRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((FestivalBandRealmProxyInterface) object).realmGet$id());
        } else {
            // An id that is already present goes to throwDuplicatePrimaryKeyException instead of
            // creating a row; insertOrUpdate is the variant that reuses such a row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before links are followed, so a cycle back to this object links to this row.
        cache.put(object, rowIndex);
        Long realmGet$festival_id = ((FestivalBandRealmProxyInterface) object).realmGet$festival_id();
        // Only non-null plain values are written. The others keep the initial value of the freshly
        // created row.
        if (realmGet$festival_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.festival_idIndex, rowIndex, realmGet$festival_id, false);
        }
        Long realmGet$band_id = ((FestivalBandRealmProxyInterface) object).realmGet$band_id();
        if (realmGet$band_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.band_idIndex, rowIndex, realmGet$band_id, false);
        }
        String realmGet$name = ((FestivalBandRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$photo = ((FestivalBandRealmProxyInterface) object).realmGet$photo();
        if (realmGet$photo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoIndex, rowIndex, realmGet$photo, false);
        }
        Long realmGet$festival_edition_id = ((FestivalBandRealmProxyInterface) object).realmGet$festival_edition_id();
        if (realmGet$festival_edition_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.festival_edition_idIndex, rowIndex, realmGet$festival_edition_id, false);
        }

        // A link uses the cached row index when the linked object was already written in this
        // graph, and otherwise inserts it now. A null link is left unset.
        Festival festivalObj = ((FestivalBandRealmProxyInterface) object).realmGet$festival();
        if (festivalObj != null) {
            Long cachefestival = cache.get(festivalObj);
            if (cachefestival == null) {
                cachefestival = FestivalRealmProxy.insert(realm, festivalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.festivalIndex, rowIndex, cachefestival, false);
        }

        // The Band link is handled like festival: cached index or recursive insert, then the link
        // is written.
        Band bandObj = ((FestivalBandRealmProxyInterface) object).realmGet$band();
        if (bandObj != null) {
            Long cacheband = cache.get(bandObj);
            if (cacheband == null) {
                cacheband = BandRealmProxy.insert(realm, bandObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.bandIndex, rowIndex, cacheband, false);
        }

        FestivalEdition festivalEditionObj = ((FestivalBandRealmProxyInterface) object).realmGet$festivalEdition();
        if (festivalEditionObj != null) {
            Long cachefestivalEdition = cache.get(festivalEditionObj);
            if (cachefestivalEdition == null) {
                cachefestivalEdition = FestivalEditionRealmProxy.insert(realm, festivalEditionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.festivalEditionIndex, rowIndex, cachefestivalEdition, false);
        }

        // List items are appended in source order to the new row's list, each resolved through the
        // cache or inserted first.
        RealmList<Performance> performancesList = ((FestivalBandRealmProxyInterface) object).realmGet$performances();
        if (performancesList != null) {
            OsList performancesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.performancesIndex);
            for (Performance performancesItem : performancesList) {
                Long cacheItemIndexperformances = cache.get(performancesItem);
                if (cacheItemIndexperformances == null) {
                    cacheItemIndexperformances = PerformanceRealmProxy.insert(realm, performancesItem, cache);
                }
                performancesOsList.addRow(cacheItemIndexperformances);
            }
        }

        // Same append loop for bandBiographies.
        RealmList<BandBiography> bandBiographiesList = ((FestivalBandRealmProxyInterface) object).realmGet$bandBiographies();
        if (bandBiographiesList != null) {
            OsList bandBiographiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bandBiographiesIndex);
            for (BandBiography bandBiographiesItem : bandBiographiesList) {
                Long cacheItemIndexbandBiographies = cache.get(bandBiographiesItem);
                if (cacheItemIndexbandBiographies == null) {
                    cacheItemIndexbandBiographies = BandBiographyRealmProxy.insert(realm, bandBiographiesItem, cache);
                }
                bandBiographiesOsList.addRow(cacheItemIndexbandBiographies);
            }
        }

        // Same append loop for videos, completing the row before its index is returned.
        RealmList<Video> videosList = ((FestivalBandRealmProxyInterface) object).realmGet$videos();
        if (videosList != null) {
            OsList videosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videosIndex);
            for (Video videosItem : videosList) {
                Long cacheItemIndexvideos = cache.get(videosItem);
                if (cacheItemIndexvideos == null) {
                    cacheItemIndexvideos = VideoRealmProxy.insert(realm, videosItem, cache);
                }
                videosOsList.addRow(cacheItemIndexvideos);
            }
        }

        return rowIndex;
    }

    /**
     * Inserts every FestivalBand from the iterator with the same per-object steps as the single
     * insert, reusing one table pointer and one column info. Objects already in cache are skipped,
     * so a duplicate in the iterator is written once. Managed objects of this Realm are only
     * recorded in cache with their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FestivalBand.class);
        long tableNativePtr = table.getNativePtr();
        FestivalBandColumnInfo columnInfo = (FestivalBandColumnInfo) realm.getSchema().getColumnInfo(FestivalBand.class);
        long pkColumnIndex = columnInfo.idIndex;
        FestivalBand object = null;
        while (objects.hasNext()) {
            // Every element must be a FestivalBand, or the cast throws ClassCastException.
            object = (FestivalBand) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((FestivalBandRealmProxyInterface) object).realmGet$id();
            // The id lookup and duplicate rejection match the single insert; an id already in the
            // table does not create a second row.
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FestivalBandRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((FestivalBandRealmProxyInterface) object).realmGet$id());
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Caching happens before the columns and links are written, so later elements, or
            // links of this object, that point back to it reuse this row index.
            cache.put(object, rowIndex);
            Long realmGet$festival_id = ((FestivalBandRealmProxyInterface) object).realmGet$festival_id();
            if (realmGet$festival_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.festival_idIndex, rowIndex, realmGet$festival_id, false);
            }
            Long realmGet$band_id = ((FestivalBandRealmProxyInterface) object).realmGet$band_id();
            if (realmGet$band_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.band_idIndex, rowIndex, realmGet$band_id, false);
            }
            String realmGet$name = ((FestivalBandRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            }
            String realmGet$photo = ((FestivalBandRealmProxyInterface) object).realmGet$photo();
            if (realmGet$photo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoIndex, rowIndex, realmGet$photo, false);
            }
            Long realmGet$festival_edition_id = ((FestivalBandRealmProxyInterface) object).realmGet$festival_edition_id();
            if (realmGet$festival_edition_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.festival_edition_idIndex, rowIndex, realmGet$festival_edition_id, false);
            }

            // Each link is resolved through the cache or inserted, then set through the Table
            // object with the default flag false.
            Festival festivalObj = ((FestivalBandRealmProxyInterface) object).realmGet$festival();
            if (festivalObj != null) {
                Long cachefestival = cache.get(festivalObj);
                if (cachefestival == null) {
                    cachefestival = FestivalRealmProxy.insert(realm, festivalObj, cache);
                }
                table.setLink(columnInfo.festivalIndex, rowIndex, cachefestival, false);
            }

            Band bandObj = ((FestivalBandRealmProxyInterface) object).realmGet$band();
            if (bandObj != null) {
                Long cacheband = cache.get(bandObj);
                if (cacheband == null) {
                    cacheband = BandRealmProxy.insert(realm, bandObj, cache);
                }
                table.setLink(columnInfo.bandIndex, rowIndex, cacheband, false);
            }

            FestivalEdition festivalEditionObj = ((FestivalBandRealmProxyInterface) object).realmGet$festivalEdition();
            if (festivalEditionObj != null) {
                Long cachefestivalEdition = cache.get(festivalEditionObj);
                if (cachefestivalEdition == null) {
                    cachefestivalEdition = FestivalEditionRealmProxy.insert(realm, festivalEditionObj, cache);
                }
                table.setLink(columnInfo.festivalEditionIndex, rowIndex, cachefestivalEdition, false);
            }

            // The list steps match the single insert: a new OsList over this row, with items
            // appended in order.
            RealmList<Performance> performancesList = ((FestivalBandRealmProxyInterface) object).realmGet$performances();
            if (performancesList != null) {
                OsList performancesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.performancesIndex);
                for (Performance performancesItem : performancesList) {
                    Long cacheItemIndexperformances = cache.get(performancesItem);
                    if (cacheItemIndexperformances == null) {
                        cacheItemIndexperformances = PerformanceRealmProxy.insert(realm, performancesItem, cache);
                    }
                    performancesOsList.addRow(cacheItemIndexperformances);
                }
            }

            RealmList<BandBiography> bandBiographiesList = ((FestivalBandRealmProxyInterface) object).realmGet$bandBiographies();
            if (bandBiographiesList != null) {
                OsList bandBiographiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bandBiographiesIndex);
                for (BandBiography bandBiographiesItem : bandBiographiesList) {
                    Long cacheItemIndexbandBiographies = cache.get(bandBiographiesItem);
                    if (cacheItemIndexbandBiographies == null) {
                        cacheItemIndexbandBiographies = BandBiographyRealmProxy.insert(realm, bandBiographiesItem, cache);
                    }
                    bandBiographiesOsList.addRow(cacheItemIndexbandBiographies);
                }
            }

            RealmList<Video> videosList = ((FestivalBandRealmProxyInterface) object).realmGet$videos();
            if (videosList != null) {
                OsList videosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videosIndex);
                for (Video videosItem : videosList) {
                    Long cacheItemIndexvideos = cache.get(videosItem);
                    if (cacheItemIndexvideos == null) {
                        cacheItemIndexvideos = VideoRealmProxy.insert(realm, videosItem, cache);
                    }
                    videosOsList.addRow(cacheItemIndexvideos);
                }
            }

        }
    }

    /**
     * Works like insert, but an existing row with the same id is overwritten instead of rejected.
     * Every column is written so that the row ends up matching object: null plain values become
     * null, null links are cleared, and each list is made equal to the object's list.
     */
    public static long insertOrUpdate(Realm realm, FestivalBand object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(FestivalBand.class);
        long tableNativePtr = table.getNativePtr();
        FestivalBandColumnInfo columnInfo = (FestivalBandColumnInfo) realm.getSchema().getColumnInfo(FestivalBand.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((FestivalBandRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FestivalBandRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; a matching row is reused as it is.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((FestivalBandRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Long realmGet$festival_id = ((FestivalBandRealmProxyInterface) object).realmGet$festival_id();
        if (realmGet$festival_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.festival_idIndex, rowIndex, realmGet$festival_id, false);
        } else {
            // An explicit null write is needed because an existing row may still hold an old
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.festival_idIndex, rowIndex, false);
        }
        Long realmGet$band_id = ((FestivalBandRealmProxyInterface) object).realmGet$band_id();
        if (realmGet$band_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.band_idIndex, rowIndex, realmGet$band_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.band_idIndex, rowIndex, false);
        }
        String realmGet$name = ((FestivalBandRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$photo = ((FestivalBandRealmProxyInterface) object).realmGet$photo();
        if (realmGet$photo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photoIndex, rowIndex, realmGet$photo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photoIndex, rowIndex, false);
        }
        Long realmGet$festival_edition_id = ((FestivalBandRealmProxyInterface) object).realmGet$festival_edition_id();
        if (realmGet$festival_edition_id != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.festival_edition_idIndex, rowIndex, realmGet$festival_edition_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.festival_edition_idIndex, rowIndex, false);
        }

        // Links are resolved through the cache or through insertOrUpdate on the linked type, so
        // linked rows with matching ids are updated rather than rejected.
        Festival festivalObj = ((FestivalBandRealmProxyInterface) object).realmGet$festival();
        if (festivalObj != null) {
            Long cachefestival = cache.get(festivalObj);
            if (cachefestival == null) {
                cachefestival = FestivalRealmProxy.insertOrUpdate(realm, festivalObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.festivalIndex, rowIndex, cachefestival, false);
        } else {
            // Clears a link that an existing row may still hold.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.festivalIndex, rowIndex);
        }

        Band bandObj = ((FestivalBandRealmProxyInterface) object).realmGet$band();
        if (bandObj != null) {
            Long cacheband = cache.get(bandObj);
            if (cacheband == null) {
                cacheband = BandRealmProxy.insertOrUpdate(realm, bandObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.bandIndex, rowIndex, cacheband, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.bandIndex, rowIndex);
        }

        FestivalEdition festivalEditionObj = ((FestivalBandRealmProxyInterface) object).realmGet$festivalEdition();
        if (festivalEditionObj != null) {
            Long cachefestivalEdition = cache.get(festivalEditionObj);
            if (cachefestivalEdition == null) {
                cachefestivalEdition = FestivalEditionRealmProxy.insertOrUpdate(realm, festivalEditionObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.festivalEditionIndex, rowIndex, cachefestivalEdition, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.festivalEditionIndex, rowIndex);
        }

        // List sync: equal sizes overwrite position by position, so stored [a,b] and new [c,d]
        // become [c,d] via setRow at 0 and 1. A different size or a null list clears the list
        // first and then appends, so null leaves it empty.
        OsList performancesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.performancesIndex);
        RealmList<Performance> performancesList = ((FestivalBandRealmProxyInterface) object).realmGet$performances();
        if (performancesList != null && performancesList.size() == performancesOsList.size()) {
            // For lists of equal lengths we are simply updating the list values.
            int objects = performancesList.size();
            for (int i = 0; i < objects; i++) {
                Performance performancesItem = performancesList.get(i);
                Long cacheItemIndexperformances = cache.get(performancesItem);
                if (cacheItemIndexperformances == null) {
                    cacheItemIndexperformances = PerformanceRealmProxy.insertOrUpdate(realm, performancesItem, cache);
                }
                performancesOsList.setRow(i, cacheItemIndexperformances);
            }
        } else {
            // For any other situation we clear out the current list, and re-add all new values.
            performancesOsList.removeAll();
            if (performancesList != null) {
                for (Performance performancesItem : performancesList) {
                    Long cacheItemIndexperformances = cache.get(performancesItem);
                    if (cacheItemIndexperformances == null) {
                        cacheItemIndexperformances = PerformanceRealmProxy.insertOrUpdate(realm, performancesItem, cache);
                    }
                    performancesOsList.addRow(cacheItemIndexperformances);
                }
            }
        }

        // Same synchronisation for bandBiographies, with items resolved through the cache or
        // BandBiographyRealmProxy.insertOrUpdate.
        OsList bandBiographiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bandBiographiesIndex);
        RealmList<BandBiography> bandBiographiesList = ((FestivalBandRealmProxyInterface) object).realmGet$bandBiographies();
        if (bandBiographiesList != null && bandBiographiesList.size() == bandBiographiesOsList.size()) {
            // For lists of equal lengths we are simply updating the list values.
            int objects = bandBiographiesList.size();
            for (int i = 0; i < objects; i++) {
                BandBiography bandBiographiesItem = bandBiographiesList.get(i);
                Long cacheItemIndexbandBiographies = cache.get(bandBiographiesItem);
                if (cacheItemIndexbandBiographies == null) {
                    cacheItemIndexbandBiographies = BandBiographyRealmProxy.insertOrUpdate(realm, bandBiographiesItem, cache);
                }
                bandBiographiesOsList.setRow(i, cacheItemIndexbandBiographies);
            }
        } else {
            // For any other situation we clear out the current list, and re-add all new values.
            bandBiographiesOsList.removeAll();
            if (bandBiographiesList != null) {
                for (BandBiography bandBiographiesItem : bandBiographiesList) {
                    Long cacheItemIndexbandBiographies = cache.get(bandBiographiesItem);
                    if (cacheItemIndexbandBiographies == null) {
                        cacheItemIndexbandBiographies = BandBiographyRealmProxy.insertOrUpdate(realm, bandBiographiesItem, cache);
                    }
                    bandBiographiesOsList.addRow(cacheItemIndexbandBiographies);
                }
            }
        }

        // Same synchronisation for videos; once it is done, every column and list of the row
        // mirrors object.
        OsList videosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videosIndex);
        RealmList<Video> videosList = ((FestivalBandRealmProxyInterface) object).realmGet$videos();
        if (videosList != null && videosList.size() == videosOsList.size()) {
            // For lists of equal lengths we are simply updating the list values.
            int objects = videosList.size();
            for (int i = 0; i < objects; i++) {
                Video videosItem = videosList.get(i);
                Long cacheItemIndexvideos = cache.get(videosItem);
                if (cacheItemIndexvideos == null) {
                    cacheItemIndexvideos = VideoRealmProxy.insertOrUpdate(realm, videosItem, cache);
                }
                videosOsList.setRow(i, cacheItemIndexvideos);
            }
        } else {
            // For any other situation we clear out the current list, and re-add all new values.
            videosOsList.removeAll();
            if (videosList != null) {
                for (Video videosItem : videosList) {
                    Long cacheItemIndexvideos = cache.get(videosItem);
                    if (cacheItemIndexvideos == null) {
                        cacheItemIndexvideos = VideoRealmProxy.insertOrUpdate(realm, videosItem, cache);
                    }
                    videosOsList.addRow(cacheItemIndexvideos);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Applies insertOrUpdate to each FestivalBand from the iterator, with one shared table pointer
     * and column info. Cached objects are skipped, and managed objects of this Realm are only
     * recorded with their row index. An iterator element whose id matches an earlier one
     * overwrites that row.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(FestivalBand.class);
        long tableNativePtr = table.getNativePtr();
        FestivalBandColumnInfo columnInfo = (FestivalBandColumnInfo) realm.getSchema().getColumnInfo(FestivalBand.class);
        long pkColumnIndex = columnInfo.idIndex;
        FestivalBand object = null;
        while (objects.hasNext()) {
            object = (FestivalBand) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null
                    && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((FestivalBandRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((FestivalBandRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // Rows are created only for new ids; an existing row keeps its identity and is
                // overwritten column by column below.
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((FestivalBandRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Long realmGet$festival_id = ((FestivalBandRealmProxyInterface) object).realmGet$festival_id();
            if (realmGet$festival_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.festival_idIndex, rowIndex, realmGet$festival_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.festival_idIndex, rowIndex, false);
            }
            Long realmGet$band_id = ((FestivalBandRealmProxyInterface) object).realmGet$band_id();
            if (realmGet$band_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.band_idIndex, rowIndex, realmGet$band_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.band_idIndex, rowIndex, false);
            }
            String realmGet$name = ((FestivalBandRealmProxyInterface) object).realmGet$name();
            if (realmGet$name != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
            }
            String realmGet$photo = ((FestivalBandRealmProxyInterface) object).realmGet$photo();
            if (realmGet$photo != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.photoIndex, rowIndex, realmGet$photo, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.photoIndex, rowIndex, false);
            }
            // Every plain column is written, with nulls explicit, so values left from a previous
            // version of the row do not survive.
            Long realmGet$festival_edition_id = ((FestivalBandRealmProxyInterface) object).realmGet$festival_edition_id();
            if (realmGet$festival_edition_id != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.festival_edition_idIndex, rowIndex, realmGet$festival_edition_id, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.festival_edition_idIndex, rowIndex, false);
            }

            // Links are set or cleared on every pass, following the same rule as the single-object
            // version.
            Festival festivalObj = ((FestivalBandRealmProxyInterface) object).realmGet$festival();
            if (festivalObj != null) {
                Long cachefestival = cache.get(festivalObj);
                if (cachefestival == null) {
                    cachefestival = FestivalRealmProxy.insertOrUpdate(realm, festivalObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.festivalIndex, rowIndex, cachefestival, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.festivalIndex, rowIndex);
            }

            Band bandObj = ((FestivalBandRealmProxyInterface) object).realmGet$band();
            if (bandObj != null) {
                Long cacheband = cache.get(bandObj);
                if (cacheband == null) {
                    cacheband = BandRealmProxy.insertOrUpdate(realm, bandObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.bandIndex, rowIndex, cacheband, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.bandIndex, rowIndex);
            }

            FestivalEdition festivalEditionObj = ((FestivalBandRealmProxyInterface) object).realmGet$festivalEdition();
            if (festivalEditionObj != null) {
                Long cachefestivalEdition = cache.get(festivalEditionObj);
                if (cachefestivalEdition == null) {
                    cachefestivalEdition = FestivalEditionRealmProxy.insertOrUpdate(realm, festivalEditionObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.festivalEditionIndex, rowIndex, cachefestivalEdition, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.festivalEditionIndex, rowIndex);
            }

            // The loop counter is named objectsCount because objects already names the iterator in
            // this method; the size rule is the same as in the single-object version.
            OsList performancesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.performancesIndex);
            RealmList<Performance> performancesList = ((FestivalBandRealmProxyInterface) object).realmGet$performances();
            if (performancesList != null && performancesList.size() == performancesOsList.size()) {
                // For lists of equal lengths we are simply updating the list values.
                int objectsCount = performancesList.size();
                for (int i = 0; i < objectsCount; i++) {
                    Performance performancesItem = performancesList.get(i);
                    Long cacheItemIndexperformances = cache.get(performancesItem);
                    if (cacheItemIndexperformances == null) {
                        cacheItemIndexperformances = PerformanceRealmProxy.insertOrUpdate(realm, performancesItem, cache);
                    }
                    performancesOsList.setRow(i, cacheItemIndexperformances);
                }
            } else {
                // For any other situation we clear out the current list, and re-add all new values.
                performancesOsList.removeAll();
                if (performancesList != null) {
                    for (Performance performancesItem : performancesList) {
                        Long cacheItemIndexperformances = cache.get(performancesItem);
                        if (cacheItemIndexperformances == null) {
                            cacheItemIndexperformances = PerformanceRealmProxy.insertOrUpdate(realm, performancesItem, cache);
                        }
                        performancesOsList.addRow(cacheItemIndexperformances);
                    }
                }
            }

            OsList bandBiographiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bandBiographiesIndex);
            RealmList<BandBiography> bandBiographiesList = ((FestivalBandRealmProxyInterface) object).realmGet$bandBiographies();
            if (bandBiographiesList != null && bandBiographiesList.size() == bandBiographiesOsList.size()) {
                // For lists of equal lengths we are simply updating the list values.
                int objectsCount = bandBiographiesList.size();
                for (int i = 0; i < objectsCount; i++) {
                    BandBiography bandBiographiesItem = bandBiographiesList.get(i);
                    Long cacheItemIndexbandBiographies = cache.get(bandBiographiesItem);
                    if (cacheItemIndexbandBiographies == null) {
                        cacheItemIndexbandBiographies = BandBiographyRealmProxy.insertOrUpdate(realm, bandBiographiesItem, cache);
                    }
                    bandBiographiesOsList.setRow(i, cacheItemIndexbandBiographies);
                }
            } else {
                // For any other situation we clear out the current list, and re-add all new values.
                bandBiographiesOsList.removeAll();
                if (bandBiographiesList != null) {
                    for (BandBiography bandBiographiesItem : bandBiographiesList) {
                        Long cacheItemIndexbandBiographies = cache.get(bandBiographiesItem);
                        if (cacheItemIndexbandBiographies == null) {
                            cacheItemIndexbandBiographies = BandBiographyRealmProxy.insertOrUpdate(realm, bandBiographiesItem, cache);
                        }
                        bandBiographiesOsList.addRow(cacheItemIndexbandBiographies);
                    }
                }
            }

            OsList videosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videosIndex);
            RealmList<Video> videosList = ((FestivalBandRealmProxyInterface) object).realmGet$videos();
            if (videosList != null && videosList.size() == videosOsList.size()) {
                // For lists of equal lengths we are simply updating the list values.
                int objectsCount = videosList.size();
                for (int i = 0; i < objectsCount; i++) {
                    Video videosItem = videosList.get(i);
                    Long cacheItemIndexvideos = cache.get(videosItem);
                    if (cacheItemIndexvideos == null) {
                        cacheItemIndexvideos = VideoRealmProxy.insertOrUpdate(realm, videosItem, cache);
                    }
                    videosOsList.setRow(i, cacheItemIndexvideos);
                }
            } else {
                // For any other situation we clear out the current list, and re-add all new values.
                videosOsList.removeAll();
                if (videosList != null) {
                    for (Video videosItem : videosList) {
                        Long cacheItemIndexvideos = cache.get(videosItem);
                        if (cacheItemIndexvideos == null) {
                            cacheItemIndexvideos = VideoRealmProxy.insertOrUpdate(realm, videosItem, cache);
                        }
                        videosOsList.addRow(cacheItemIndexvideos);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of realmObject, following links and lists to at most maxDepth
     * levels. currentDepth is the depth of realmObject itself; links beyond the limit become null,
     * and lists of an object at the limit are set to null. cache maps each managed object to its
     * copy and the shallowest depth at which it was copied.
     */
    public static FestivalBand createDetachedCopy(FestivalBand realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the limit, or for a null link, null is returned, and the caller stores it as the
        // field's value.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        FestivalBand unmanagedObject;
        // On the first visit, the empty copy is cached before its fields are filled, so cycles
        // return it instead of recursing again.
        if (cachedObject == null) {
            unmanagedObject = new FestivalBand();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recursively copy object
            if (currentDepth >= cachedObject.minDepth){
                return (FestivalBand)cachedObject.object;
            }
            unmanagedObject = (FestivalBand) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Plain values are copied by value. Links are copied one level deeper; a link of an object
        // at maxDepth comes back null from the nested call's depth test.
        FestivalBandRealmProxyInterface unmanagedCopy = (FestivalBandRealmProxyInterface) unmanagedObject;
        FestivalBandRealmProxyInterface realmSource = (FestivalBandRealmProxyInterface) realmObject;

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of festival_id
        unmanagedCopy.realmSet$festival_id(realmSource.realmGet$festival_id());

        // Deep copy of band_id
        unmanagedCopy.realmSet$band_id(realmSource.realmGet$band_id());

        // Deep copy of name
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());

        // Deep copy of photo
        unmanagedCopy.realmSet$photo(realmSource.realmGet$photo());

        // Deep copy of festival_edition_id
        unmanagedCopy.realmSet$festival_edition_id(realmSource.realmGet$festival_edition_id());

        // Deep copy of festival
        unmanagedCopy.realmSet$festival(FestivalRealmProxy.createDetachedCopy(realmSource.realmGet$festival(), currentDepth + 1, maxDepth, cache));

        // Deep copy of band
        unmanagedCopy.realmSet$band(BandRealmProxy.createDetachedCopy(realmSource.realmGet$band(), currentDepth + 1, maxDepth, cache));

        // Deep copy of festivalEdition
        unmanagedCopy.realmSet$festivalEdition(FestivalEditionRealmProxy.createDetachedCopy(realmSource.realmGet$festivalEdition(), currentDepth + 1, maxDepth, cache));

        // Deep copy of performances
        if (currentDepth == maxDepth) {
            // At the limit, list fields are set to null rather than to empty lists, so a null list
            // in the copy means the depth limit was reached.
            unmanagedCopy.realmSet$performances(null);
        } else {
            RealmList<Performance> managedperformancesList = realmSource.realmGet$performances();
            RealmList<Performance> unmanagedperformancesList = new RealmList<Performance>();
            unmanagedCopy.realmSet$performances(unmanagedperformancesList);
            int nextDepth = currentDepth + 1;
            // nextDepth never exceeds maxDepth here, because this branch only runs below the
            // limit; each item therefore gets a copy in source order.
            int size = managedperformancesList.size();
            for (int i = 0; i < size; i++) {
                Performance item = PerformanceRealmProxy.createDetachedCopy(managedperformancesList.get(i), nextDepth, maxDepth, cache);
                unmanagedperformancesList.add(item);
            }
        }

        // Deep copy of bandBiographies
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$bandBiographies(null);
        } else {
            // bandBiographies is copied with the same depth rule: null at the limit, otherwise a
            // new unmanaged list of item copies one level deeper.
            RealmList<BandBiography> manager_bandBiographiesList = realmSource.realmGet$bandBiographies();
            RealmList<BandBiography> unmanaged_bandBiographiesList = new RealmList<BandBiography>();
            unmanagedCopy.realmSet$bandBiographies(unmanaged_bandBiographiesList);
            int nextDepth = currentDepth + 1;
            int size = manager_bandBiographiesList.size();
            for (int i = 0; i < size; i++) {
                BandBiography item = BandBiographyRealmProxy.createDetachedCopy(manager_bandBiographiesList.get(i), nextDepth, maxDepth, cache);
                unmanaged_bandBiographiesList.add(item);
            }
        }

        // Deep copy of videos
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$videos(null);
        } else {
            // videos is copied the same way; the unmanaged list is attached before it is filled,
            // so it is already reachable from the copy.
            RealmList<Video> manager_videosList = realmSource.realmGet$videos();
            RealmList<Video> unmanaged_videosList = new RealmList<Video>();
            unmanagedCopy.realmSet$videos(unmanaged_videosList);
            int nextDepth = currentDepth + 1;
            int size = manager_videosList.size();
            for (int i = 0; i < size; i++) {
                Video item = VideoRealmProxy.createDetachedCopy(manager_videosList.get(i), nextDepth, maxDepth, cache);
                unmanaged_videosList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites the existing managed row realmObject with every field of newObject except the
     * primary key, which already matches because the row was found by it. Nested objects always go
     * through copyOrUpdate with update true, so linked rows with matching ids are updated too.
     * Lists follow the equal-size rule: set in place for equal sizes, otherwise clear and append,
     * with a null source list leaving the list empty.
     */
    static FestivalBand update(Realm realm, FestivalBand realmObject, FestivalBand newObject, Map<RealmModel, RealmObjectProxy> cache) {
        FestivalBandRealmProxyInterface realmObjectTarget = (FestivalBandRealmProxyInterface) realmObject;
        FestivalBandRealmProxyInterface realmObjectSource = (FestivalBandRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$festival_id(realmObjectSource.realmGet$festival_id());
        realmObjectTarget.realmSet$band_id(realmObjectSource.realmGet$band_id());
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$photo(realmObjectSource.realmGet$photo());
        realmObjectTarget.realmSet$festival_edition_id(realmObjectSource.realmGet$festival_edition_id());
        // A null link in the source clears the target's link; otherwise the cached counterpart or
        // an updated copy is linked.
        Festival festivalObj = realmObjectSource.realmGet$festival();
        if (festivalObj == null) {
            realmObjectTarget.realmSet$festival(null);
        } else {
            Festival cachefestival = (Festival) cache.get(festivalObj);
            if (cachefestival != null) {
                realmObjectTarget.realmSet$festival(cachefestival);
            } else {
                realmObjectTarget.realmSet$festival(FestivalRealmProxy.copyOrUpdate(realm, festivalObj, true, cache));
            }
        }

        Band bandObj = realmObjectSource.realmGet$band();
        if (bandObj == null) {
            realmObjectTarget.realmSet$band(null);
        } else {
            Band cacheband = (Band) cache.get(bandObj);
            if (cacheband != null) {
                realmObjectTarget.realmSet$band(cacheband);
            } else {
                realmObjectTarget.realmSet$band(BandRealmProxy.copyOrUpdate(realm, bandObj, true, cache));
            }
        }

        FestivalEdition festivalEditionObj = realmObjectSource.realmGet$festivalEdition();
        if (festivalEditionObj == null) {
            realmObjectTarget.realmSet$festivalEdition(null);
        } else {
            FestivalEdition cachefestivalEdition = (FestivalEdition) cache.get(festivalEditionObj);
            if (cachefestivalEdition != null) {
                realmObjectTarget.realmSet$festivalEdition(cachefestivalEdition);
            } else {
                realmObjectTarget.realmSet$festivalEdition(FestivalEditionRealmProxy.copyOrUpdate(realm, festivalEditionObj, true, cache));
            }
        }

        RealmList<Performance> performancesList = realmObjectSource.realmGet$performances();
        RealmList<Performance> performancesRealmList = realmObjectTarget.realmGet$performances();
        // Equal sizes replace each slot with set, keeping the list's length. For example, 2 stored
        // and 2 new items overwrite slots 0 and 1.
        if (performancesList != null && performancesList.size() == performancesRealmList.size()) {
            int objects = performancesList.size();
            for (int i = 0; i < objects; i++) {
                Performance performancesItem = performancesList.get(i);
                Performance cacheperformances = (Performance) cache.get(performancesItem);
                if (cacheperformances != null) {
                    performancesRealmList.set(i, cacheperformances);
                } else {
                    performancesRealmList.set(i, PerformanceRealmProxy.copyOrUpdate(realm, performancesItem, true, cache));
                }
            }
        } else {
            // Different sizes or a null source: the list is emptied and refilled in source order.
            performancesRealmList.clear();
            if (performancesList != null) {
                for (int i = 0; i < performancesList.size(); i++) {
                    Performance performancesItem = performancesList.get(i);
                    Performance cacheperformances = (Performance) cache.get(performancesItem);
                    if (cacheperformances != null) {
                        performancesRealmList.add(cacheperformances);
                    } else {
                        performancesRealmList.add(PerformanceRealmProxy.copyOrUpdate(realm, performancesItem, true, cache));
                    }
                }
            }
        }

        RealmList<BandBiography> bandBiographiesList = realmObjectSource.realmGet$bandBiographies();
        RealmList<BandBiography> bandBiographiesRealmList = realmObjectTarget.realmGet$bandBiographies();
        // bandBiographies uses the same equal-size test and fallback.
        if (bandBiographiesList != null && bandBiographiesList.size() == bandBiographiesRealmList.size()) {
            int objects = bandBiographiesList.size();
            for (int i = 0; i < objects; i++) {
                BandBiography bandBiographiesItem = bandBiographiesList.get(i);
                BandBiography cachebandBiographies = (BandBiography) cache.get(bandBiographiesItem);
                if (cachebandBiographies != null) {
                    bandBiographiesRealmList.set(i, cachebandBiographies);
                } else {
                    bandBiographiesRealmList.set(i, BandBiographyRealmProxy.copyOrUpdate(realm, bandBiographiesItem, true, cache));
                }
            }
        } else {
            bandBiographiesRealmList.clear();
            if (bandBiographiesList != null) {
                for (int i = 0; i < bandBiographiesList.size(); i++) {
                    BandBiography bandBiographiesItem = bandBiographiesList.get(i);
                    BandBiography cachebandBiographies = (BandBiography) cache.get(bandBiographiesItem);
                    if (cachebandBiographies != null) {
                        bandBiographiesRealmList.add(cachebandBiographies);
                    } else {
                        bandBiographiesRealmList.add(BandBiographyRealmProxy.copyOrUpdate(realm, bandBiographiesItem, true, cache));
                    }
                }
            }
        }

        RealmList<Video> videosList = realmObjectSource.realmGet$videos();
        RealmList<Video> videosRealmList = realmObjectTarget.realmGet$videos();
        // videos uses the same equal-size test and fallback; the method then returns the same
        // managed object it was given.
        if (videosList != null && videosList.size() == videosRealmList.size()) {
            int objects = videosList.size();
            for (int i = 0; i < objects; i++) {
                Video videosItem = videosList.get(i);
                Video cachevideos = (Video) cache.get(videosItem);
                if (cachevideos != null) {
                    videosRealmList.set(i, cachevideos);
                } else {
                    videosRealmList.set(i, VideoRealmProxy.copyOrUpdate(realm, videosItem, true, cache));
                }
            }
        } else {
            videosRealmList.clear();
            if (videosList != null) {
                for (int i = 0; i < videosList.size(); i++) {
                    Video videosItem = videosList.get(i);
                    Video cachevideos = (Video) cache.get(videosItem);
                    if (cachevideos != null) {
                        videosRealmList.add(cachevideos);
                    } else {
                        videosRealmList.add(VideoRealmProxy.copyOrUpdate(realm, videosItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns "Invalid object" for a deleted or closed proxy instead of reading the row.
        // Otherwise each field is shown as {name:value}, with only the class name for links and
        // the size for lists, for example {performances:RealmList<Performance>[3]}.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("FestivalBand = proxy[");
        stringBuilder.append("{id:");
        // Each getter runs twice, once for the null test and once for the value, and each call
        // repeats the validity check.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{festival_id:");
        stringBuilder.append(realmGet$festival_id() != null ? realmGet$festival_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{band_id:");
        stringBuilder.append(realmGet$band_id() != null ? realmGet$band_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo:");
        stringBuilder.append(realmGet$photo() != null ? realmGet$photo() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{festival_edition_id:");
        stringBuilder.append(realmGet$festival_edition_id() != null ? realmGet$festival_edition_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{festival:");
        stringBuilder.append(realmGet$festival() != null ? "Festival" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{band:");
        stringBuilder.append(realmGet$band() != null ? "Band" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{festivalEdition:");
        stringBuilder.append(realmGet$festivalEdition() != null ? "FestivalEdition" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{performances:");
        stringBuilder.append("RealmList<Performance>[").append(realmGet$performances().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bandBiographies:");
        stringBuilder.append("RealmList<BandBiography>[").append(realmGet$bandBiographies().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{videos:");
        stringBuilder.append("RealmList<Video>[").append(realmGet$videos().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means that an unmanaged FestivalBand is never equal to a proxy,
        // even with the same id.
        if (o == null || getClass() != o.getClass()) return false;

        FestivalBandRealmProxy aFestivalBand = (FestivalBandRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aFestivalBand.proxyState.getRealm$realm().getPath();
        // Paths are compared with a null-safe test, so two null paths count as equal and one null
        // path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aFestivalBand.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aFestivalBand.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
