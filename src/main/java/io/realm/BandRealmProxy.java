/*
 * Binds the Band model to one row of the "Band" table in a Realm database and moves Band data into
 * and out of that table. Each proxy instance holds a ProxyState (the realm plus the row) and a
 * BandColumnInfo with the column indexes. Both come from the shared object context in
 * realm$injectObjectContext, and the getters and setters read and write that row through them,
 * wrapping the three list fields lazily as RealmLists over native link lists. The static methods
 * build the expected schema and column info, parse JSON objects and streams, copy or update
 * unmanaged Band graphs into the realm, bulk-insert them through native table calls, and make
 * depth-limited unmanaged copies. Linked FestivalBand, BandBiography and Video objects go to those
 * classes' matching proxy methods with the same cache map, so within one operation each source
 * object maps to a single row.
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
import pt.velridor.Realm.FestivalBand;
import pt.velridor.Realm.Video;

/**
 * A Band subclass whose accessors are backed by a realm row rather than by Java fields. It
 * implements RealmObjectProxy so other code can reach its ProxyState, and BandRealmProxyInterface
 * so the static methods can call the realmGet$/realmSet$ accessors on both proxies and plain Band
 * objects through one cast.
 */
public class BandRealmProxy extends Band
    implements RealmObjectProxy, BandRealmProxyInterface {

    /**
     * Maps each of the eight Band properties to its column index in the open schema, so the
     * accessors address columns by number instead of looking them up by name on each access. An
     * instance is shared as the proxies' columnInfo, and a copy can be taken through
     * copy(boolean).
     */
    static final class BandColumnInfo extends ColumnInfo {
        /**
         * All eight index fields are filled by either constructor: the first resolves them from
         * the schema, the second copies them from another instance.
         */
        long idIndex;
        long nameIndex;
        long photo_urlIndex;
        long popularityIndex;
        long spotify_idIndex;
        long festivalBandsIndex;
        long bandBiographiesIndex;
        long videosIndex;

        /**
         * super(8) sizes the base class for eight columns, which matches the eight
         * addColumnDetails calls below. Each call resolves the named property in the "Band" object
         * schema and returns its column index. Adding a property means raising this count and
         * adding a field, a line here and a line in copy(ColumnInfo, ColumnInfo).
         */
        BandColumnInfo(OsSchemaInfo schemaInfo) {
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Band");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.nameIndex = addColumnDetails("name", objectSchemaInfo);
            this.photo_urlIndex = addColumnDetails("photo_url", objectSchemaInfo);
            this.popularityIndex = addColumnDetails("popularity", objectSchemaInfo);
            this.spotify_idIndex = addColumnDetails("spotify_id", objectSchemaInfo);
            this.festivalBandsIndex = addColumnDetails("festivalBands", objectSchemaInfo);
            this.bandBiographiesIndex = addColumnDetails("bandBiographies", objectSchemaInfo);
            this.videosIndex = addColumnDetails("videos", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base constructor takes over the shared
         * details with the requested mutability, and copy(src, this) then transfers the
         * Band-specific indexes, which the base class does not know about.
         */
        BandColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new BandColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final BandColumnInfo src = (BandColumnInfo) rawSrc;
            final BandColumnInfo dst = (BandColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.nameIndex = src.nameIndex;
            dst.photo_urlIndex = src.photo_urlIndex;
            dst.popularityIndex = src.popularityIndex;
            dst.spotify_idIndex = src.spotify_idIndex;
            dst.festivalBandsIndex = src.festivalBandsIndex;
            dst.bandBiographiesIndex = src.bandBiographiesIndex;
            dst.videosIndex = src.videosIndex;
        }
    }

    /**
     * Property names in the same order as the column info and the schema builder below. The list
     * is wrapped unmodifiable, so callers of getFieldNames cannot alter the shared copy.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>(8);
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("photo_url");
        fieldNames.add("popularity");
        fieldNames.add("spotify_id");
        fieldNames.add("festivalBands");
        fieldNames.add("bandBiographies");
        fieldNames.add("videos");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set together by realm$injectObjectContext and then fixed for the life of the proxy. Every
     * accessor, equals and hashCode dereference proxyState, so they all rely on that injection
     * having happened.
     */
    private BandColumnInfo columnInfo;
    private ProxyState<Band> proxyState;
    /**
     * Cached RealmList wrappers, one per list property. Each is built on the first call to its
     * getter and then returned on later calls, so repeated reads hand back the same RealmList
     * object for the same row.
     */
    private RealmList<FestivalBand> festivalBandsRealmList;
    private RealmList<BandBiography> bandBiographiesRealmList;
    private RealmList<Video> videosRealmList;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have bound it
     * when this body runs. Marking construction finished switches every setter from its
     * under-construction branch to its normal write path, and makes realmSet$id throw from then
     * on.
     */
    BandRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds Band's column info. The callers in this class supply
        // realm.getSchema().getColumnInfo(Band.class) for exactly this reason.
        this.columnInfo = (BandColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Band>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields are read only by the setters, and only while
        // construction is unfinished, to decide whether assignments made during construction reach
        // the row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public Long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.idIndex)) {
            return null;
        }
        return (java.lang.Long) this.proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * The key is written when the row is created (createObjectInternal or createRowWithPrimaryKey
     * receive it). For that reason the call is ignored while the proxy is under construction, and
     * after construction it throws RealmException even if the value equals the current one.
     */
    public void realmSet$id(Long value) {
        if (!proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
        // This is a primary key, and we've already set a value in creating
    }

    @SuppressWarnings("cast")
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.nameIndex);
    }

    /**
     * Two paths. While under construction the value is written only if acceptDefaultValue is set,
     * going through the table with the row index and a final flag of true. Afterwards the realm is
     * validated and the row is written directly, with null becoming setNull because the column is
     * nullable. photo_url, popularity and spotify_id follow the same pattern.
     */
    public void realmSet$name(String value) {
        if (proxyState.isUnderConstruction()) {
            // When acceptDefaultValue is false (copy passes false to createObjectInternal),
            // assignments made during construction are dropped, so only the values copied in
            // afterwards end up in the row.
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.nameIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction the validity check comes first, so a write on a closed realm fails
        // before any change is attempted.
        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.nameIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.nameIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$photo_url() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.photo_urlIndex);
    }

    /**
     * Same two-path logic as realmSet$name, for photo_url.
     */
    public void realmSet$photo_url(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.photo_urlIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.photo_urlIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.photo_urlIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.photo_urlIndex, value);
    }

    @SuppressWarnings("cast")
    public Integer realmGet$popularity() {
        proxyState.getRealm$realm().checkIfValid();
        if (this.proxyState.getRow$realm().isNull(columnInfo.popularityIndex)) {
            return null;
        }
        return (int) this.proxyState.getRow$realm().getLong(columnInfo.popularityIndex);
    }

    /**
     * Same two-path logic as realmSet$name. The Integer is unboxed and widened to long for
     * setLong, and null is stored as a null column.
     */
    public void realmSet$popularity(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.popularityIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.popularityIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.popularityIndex);
            return;
        }
        this.proxyState.getRow$realm().setLong(columnInfo.popularityIndex, value);
    }

    @SuppressWarnings("cast")
    public String realmGet$spotify_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) this.proxyState.getRow$realm().getString(columnInfo.spotify_idIndex);
    }

    /**
     * Same two-path logic as realmSet$name, for spotify_id.
     */
    public void realmSet$spotify_id(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.spotify_idIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.spotify_idIndex, row.getIndex(), value, true);
            }
            return;
        }

        this.proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            this.proxyState.getRow$realm().setNull(columnInfo.spotify_idIndex);
            return;
        }
        this.proxyState.getRow$realm().setString(columnInfo.spotify_idIndex, value);
    }

    @SuppressWarnings("cast")
    public RealmList<FestivalBand> realmGet$festivalBands() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (festivalBandsRealmList != null) {
            return festivalBandsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.festivalBandsIndex);
            festivalBandsRealmList = new RealmList<FestivalBand>(FestivalBand.class, osList, proxyState.getRealm$realm());
            return festivalBandsRealmList;
        }
    }

    /**
     * Replaces the row's festivalBands links with the elements of value. While under construction,
     * the call is ignored if defaults are not accepted or if the field is in excludeFields; the
     * JSON path excludes it so it can fill the list later. Otherwise an unmanaged list is first
     * turned into a list of managed objects, and the code then falls through to the common write
     * below.
     */
    public void realmSet$festivalBands(RealmList<FestivalBand> value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("festivalBands")) {
                return;
            }
            // Builds a fresh list in which null and already-managed items are kept as they are,
            // and each unmanaged item is replaced by the managed copy returned from copyToRealm.
            // The cast to Realm assumes this proxy belongs to a Realm instance.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
                final RealmList<FestivalBand> original = value;
                value = new RealmList<FestivalBand>();
                for (FestivalBand item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Common path for both construction and normal use. checkValidObject is applied to each
        // element before its row index is read, and each element must be a RealmObjectProxy
        // because its row index is what gets stored.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.festivalBandsIndex);
        // Example: the row has 3 links and value has 3 elements, so positions 0 to 2 are
        // overwritten with setRow. If value has 2 elements, the row's list is emptied and the 2
        // rows are appended. If value is null, the list is only emptied.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Emptying first and then appending with addRow leaves the stored list in the same
            // order as value.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<BandBiography> realmGet$bandBiographies() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (bandBiographiesRealmList != null) {
            return bandBiographiesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.bandBiographiesIndex);
            bandBiographiesRealmList = new RealmList<BandBiography>(BandBiography.class, osList, proxyState.getRealm$realm());
            return bandBiographiesRealmList;
        }
    }

    /**
     * Same rules as realmSet$festivalBands: the exclusion check under construction, conversion of
     * an unmanaged list through copyToRealm, and the equal-length overwrite or the
     * clear-and-append, applied to bandBiographies.
     */
    public void realmSet$bandBiographies(RealmList<BandBiography> value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("bandBiographies")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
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
        // Equal length: each position is overwritten in place. Any other length, or null: the list
        // is emptied, then refilled unless value is null.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Video> realmGet$videos() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (videosRealmList != null) {
            return videosRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.videosIndex);
            videosRealmList = new RealmList<Video>(Video.class, osList, proxyState.getRealm$realm());
            return videosRealmList;
        }
    }

    /**
     * Same rules as realmSet$festivalBands, applied to the videos link list.
     */
    public void realmSet$videos(RealmList<Video> value) {
        if (proxyState.isUnderConstruction()) {
            if (!this.proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (this.proxyState.getExcludeFields$realm().contains("videos")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.proxyState.getRealm$realm();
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
        // Equal length: each position is overwritten in place. Any other length, or null: the list
        // is emptied, then refilled unless value is null.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                this.proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Describes the table this proxy expects: class name "Band" with 8 persisted properties and 0
     * computed ones. Only id has the primary-key and indexed flags set. Every scalar is left
     * nullable, which matches the null handling in the getters and setters. The three list
     * properties link to the FestivalBand, BandBiography and Video classes.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("Band", 8, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, true, true, false);
        builder.addPersistedProperty("name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("photo_url", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("popularity", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("spotify_id", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("festivalBands", RealmFieldType.LIST, "FestivalBand");
        builder.addPersistedLinkProperty("bandBiographies", RealmFieldType.LIST, "BandBiography");
        builder.addPersistedLinkProperty("videos", RealmFieldType.LIST, "Video");
        return builder.build();
    }

    /**
     * Built once when the class is initialised and shared by every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indexes against the given schema. The schema must contain a "Band"
     * object schema with all eight properties for addColumnDetails to find them.
     */
    public static BandColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new BandColumnInfo(schemaInfo);
    }

    /**
     * The name used for this class in the schema. It matches the "Band" strings in the builder and
     * in the column info constructor.
     */
    public static String getSimpleClassName() {
        return "Band";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static Band createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most the three list properties. A list field named in the JSON is excluded from
        // assignments during construction, because the code below clears and refills it from the
        // JSON anyway.
        final List<String> excludeFields = new ArrayList<String>(3);
        Band obj = null;
        // A JSON null id is looked up with findFirstNull, since the id column is nullable.
        // Table.NO_MATCH stays in rowIndex when no row has the key, and obj then stays null,
        // leading to creation below.
        if (update) {
            Table table = realm.getTable(Band.class);
            long pkColumnIndex = ((BandColumnInfo) realm.getSchema().getColumnInfo(Band.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context must be filled before the proxy is constructed, because
                    // construction runs realm$injectObjectContext, which reads it. It is cleared
                    // in finally so a failure cannot leave a stale row for the next construction.
                    // The false flag means assignments made during construction are not written to
                    // the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Band.class), false, Collections.<String> emptyList());
                    obj = new io.realm.BandRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A key present with a null value still
        // counts as present, so {"id":null} creates a row with a null key, while a missing "id"
        // key throws.
        if (obj == null) {
            if (json.has("festivalBands")) {
                excludeFields.add("festivalBands");
            }
            if (json.has("bandBiographies")) {
                excludeFields.add("bandBiographies");
            }
            if (json.has("videos")) {
                excludeFields.add("videos");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // Passing true accepts assignments made during construction, except for the
                    // list fields named in excludeFields.
                    obj = (io.realm.BandRealmProxy) realm.createObjectInternal(Band.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.BandRealmProxy) realm.createObjectInternal(Band.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // The scalar blocks below call the setters after construction, so each JSON key that is
        // present writes straight to the row, and JSON null writes a null column.
        final BandRealmProxyInterface objProxy = (BandRealmProxyInterface) obj;
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("photo_url")) {
            if (json.isNull("photo_url")) {
                objProxy.realmSet$photo_url(null);
            } else {
                objProxy.realmSet$photo_url((String) json.getString("photo_url"));
            }
        }
        if (json.has("popularity")) {
            if (json.isNull("popularity")) {
                objProxy.realmSet$popularity(null);
            } else {
                // getInt converts the JSON value or throws JSONException if it cannot. The int is
                // then boxed for the Integer setter.
                objProxy.realmSet$popularity((int) json.getInt("popularity"));
            }
        }
        if (json.has("spotify_id")) {
            if (json.isNull("spotify_id")) {
                objProxy.realmSet$spotify_id(null);
            } else {
                objProxy.realmSet$spotify_id((String) json.getString("spotify_id"));
            }
        }
        // A JSON null clears the list through the setter. An array clears the list, then creates
        // or updates one FestivalBand per element with the same update flag and appends it.
        // Example: "festivalBands":[{...},{...}] leaves exactly those 2 linked rows, in array
        // order.
        if (json.has("festivalBands")) {
            if (json.isNull("festivalBands")) {
                objProxy.realmSet$festivalBands(null);
            } else {
                // Clearing first makes the JSON array the complete new contents rather than an
                // addition to the links already stored.
                objProxy.realmGet$festivalBands().clear();
                JSONArray array = json.getJSONArray("festivalBands");
                for (int i = 0; i < array.length(); i++) {
                    FestivalBand item = FestivalBandRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$festivalBands().add(item);
                }
            }
        }
        // Same null-or-array handling as festivalBands, delegating each element to
        // BandBiographyRealmProxy.createOrUpdateUsingJsonObject.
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
        // Same null-or-array handling as festivalBands, delegating each element to
        // VideoRealmProxy.createOrUpdateUsingJsonObject.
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
        return obj;
    }

    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Band createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when an "id" name is read, even if its value is null, and checked only after the
        // whole object has been consumed.
        boolean jsonHasPrimaryKey = false;
        // Plain, unmanaged Band. The realmSet$ calls below go to Band's own implementation, not to
        // the row-backed setters of this class.
        final Band obj = new Band();
        final BandRealmProxyInterface objProxy = (BandRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null must be consumed with skipValue before moving on; otherwise the
                // reader would still be positioned on the null token for the next nextName call.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    // nextLong throws if the token is not a number that fits in a long.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("photo_url")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$photo_url(null);
                } else {
                    objProxy.realmSet$photo_url((String) reader.nextString());
                }
            } else if (name.equals("popularity")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$popularity(null);
                } else {
                    // nextInt throws if the token is not an int-valued number. For example 3 is
                    // accepted, while 3.5 or a value beyond int range is rejected.
                    objProxy.realmSet$popularity((int) reader.nextInt());
                }
            } else if (name.equals("spotify_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$spotify_id(null);
                } else {
                    objProxy.realmSet$spotify_id((String) reader.nextString());
                }
            } else if (name.equals("festivalBands")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$festivalBands(null);
                } else {
                    // An array replaces the field with a new empty list, and each nested object
                    // read from the stream is appended in order. beginArray and endArray bracket
                    // the elements, so the reader ends after the closing bracket.
                    objProxy.realmSet$festivalBands(new RealmList<FestivalBand>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        FestivalBand item = FestivalBandRealmProxy.createUsingJsonStream(realm, reader );
                        objProxy.realmGet$festivalBands().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("bandBiographies")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$bandBiographies(null);
                } else {
                    // Same array handling as festivalBands, with each element read by
                    // BandBiographyRealmProxy.createUsingJsonStream.
                    objProxy.realmSet$bandBiographies(new RealmList<BandBiography>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        BandBiography item = BandBiographyRealmProxy.createUsingJsonStream(realm, reader );
                        objProxy.realmGet$bandBiographies().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("videos")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$videos(null);
                } else {
                    // Same array handling as festivalBands, with each element read by
                    // VideoRealmProxy.createUsingJsonStream.
                    objProxy.realmSet$videos(new RealmList<Video>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Video item = VideoRealmProxy.createUsingJsonStream(realm, reader );
                        objProxy.realmGet$videos().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Names that are not Band properties are skipped along with their whole value,
                // nested objects included, so the object is still read to its end.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing key is reported only after the entire object has
        // been consumed from the stream.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying a Band into the realm. Objects already managed by a realm on the
     * same thread and path are returned unchanged, and objects from another thread are rejected.
     * With update true and a row holding the same id, the row is overwritten through update();
     * otherwise copy() creates a new row. The cache maps each source object to its managed
     * counterpart for the whole operation.
     */
    public static Band copyOrUpdate(Realm realm, Band object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Only a RealmObjectProxy with a realm is managed. A plain Band, or a proxy whose
        // ProxyState has no realm, skips this block and is copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file path means the object already lives in this realm, so it
            // is returned as is. A managed object from another file on the same thread falls
            // through and is copied.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // An object already copied earlier in this operation, for example reached again through a
        // link from a child, maps to the same managed Band instead of a second row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Band) cachedRealmObject;
        }

        Band realmObject = null;
        boolean canUpdate = update;
        // Looks up the target row by the source's id, using findFirstNull for a null key. This
        // only happens when update is requested.
        if (canUpdate) {
            Table table = realm.getTable(Band.class);
            long pkColumnIndex = ((BandColumnInfo) realm.getSchema().getColumnInfo(Band.class)).idIndex;
            long rowIndex = Table.NO_MATCH;
            Number value = ((BandRealmProxyInterface) object).realmGet$id();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstLong(pkColumnIndex, ((BandRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    // The proxy is bound to the existing row through the object context and cached
                    // before update() runs, so links back to this Band found while updating the
                    // lists resolve to this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Band.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.BandRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this key, so the object is created instead. The original update flag
                // is still passed on to copy(), so linked objects may themselves be updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's id and copies every property into it. A key that
     * already exists makes createObjectInternal fail, so copyOrUpdate only reaches here with
     * update true after confirming no match.
     */
    public static Band copy(Realm realm, Band newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Band) cachedRealmObject;
        }

        // false means assignments made during construction are skipped by the setters, so only the
        // values copied below reach the new row.
        Band realmObject = realm.createObjectInternal(Band.class, ((BandRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Cached before the lists are copied so that a link cycle back to this source object
        // resolves to the new row instead of recursing without end.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        final BandRealmProxyInterface realmObjectSource = (BandRealmProxyInterface) newObject;
        final BandRealmProxyInterface realmObjectCopy = (BandRealmProxyInterface) realmObject;

        // The id is not copied again because createObjectInternal already stored it; realmSet$id
        // would throw on a constructed proxy.
        realmObjectCopy.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectCopy.realmSet$photo_url(realmObjectSource.realmGet$photo_url());
        realmObjectCopy.realmSet$popularity(realmObjectSource.realmGet$popularity());
        realmObjectCopy.realmSet$spotify_id(realmObjectSource.realmGet$spotify_id());

        // A null source list leaves the new row's list untouched. Otherwise the target is cleared
        // and refilled in source order, reusing cached managed objects and copying the rest with
        // copyOrUpdate using the same update flag.
        RealmList<FestivalBand> festivalBandsList = realmObjectSource.realmGet$festivalBands();
        if (festivalBandsList != null) {
            RealmList<FestivalBand> festivalBandsRealmList = realmObjectCopy.realmGet$festivalBands();
            festivalBandsRealmList.clear();
            for (int i = 0; i < festivalBandsList.size(); i++) {
                FestivalBand festivalBandsItem = festivalBandsList.get(i);
                FestivalBand cachefestivalBands = (FestivalBand) cache.get(festivalBandsItem);
                if (cachefestivalBands != null) {
                    festivalBandsRealmList.add(cachefestivalBands);
                } else {
                    festivalBandsRealmList.add(FestivalBandRealmProxy.copyOrUpdate(realm, festivalBandsItem, update, cache));
                }
            }
        }

        // Same clear-and-refill as festivalBands, delegating uncached items to
        // BandBiographyRealmProxy.copyOrUpdate.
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

        // Same clear-and-refill as festivalBands, delegating uncached items to
        // VideoRealmProxy.copyOrUpdate.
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

    /**
     * Writes one Band through native table calls without creating proxy objects, and returns its
     * row index. An object already managed by this realm's path returns its own row index. A key
     * that is already present in the table raises the duplicate-key exception rather than
     * overwriting the row.
     */
    public static long insert(Realm realm, Band object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Band.class);
        long tableNativePtr = table.getNativePtr();
        BandColumnInfo columnInfo = (BandColumnInfo) realm.getSchema().getColumnInfo(Band.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((BandRealmProxyInterface) object).realmGet$id();
        // A null id is searched with nativeFindFirstNull, because the key column is nullable.
        // Example: inserting id 7 when a row with id 7 exists finds that row and goes to the throw
        // below.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BandRealmProxyInterface) object).realmGet$id());
        }
        // The row is created with its key in one step, so it never exists without the key value.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((BandRealmProxyInterface) object).realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before any list is written so that a child whose list links back to this Band
        // reuses rowIndex instead of inserting the Band again.
        cache.put(object, rowIndex);
        // Null scalars are skipped rather than written as null, leaving the fresh row's column at
        // its initial value. The false final flag on the native setters marks these as ordinary
        // writes.
        String realmGet$name = ((BandRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$photo_url = ((BandRealmProxyInterface)object).realmGet$photo_url();
        if (realmGet$photo_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photo_urlIndex, rowIndex, realmGet$photo_url, false);
        }
        Number realmGet$popularity = ((BandRealmProxyInterface)object).realmGet$popularity();
        if (realmGet$popularity != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.popularityIndex, rowIndex, realmGet$popularity.longValue(), false);
        }
        String realmGet$spotify_id = ((BandRealmProxyInterface)object).realmGet$spotify_id();
        if (realmGet$spotify_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spotify_idIndex, rowIndex, realmGet$spotify_id, false);
        }

        // Links are only appended, because the row is new. Each item's row comes from the cache,
        // or from FestivalBandRealmProxy.insert, which adds it to the cache. A null source list
        // writes nothing.
        RealmList<FestivalBand> festivalBandsList = ((BandRealmProxyInterface) object).realmGet$festivalBands();
        if (festivalBandsList != null) {
            OsList festivalBandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.festivalBandsIndex);
            for (FestivalBand festivalBandsItem : festivalBandsList) {
                Long cacheItemIndexFestivalBands = cache.get(festivalBandsItem);
                if (cacheItemIndexFestivalBands == null) {
                    cacheItemIndexFestivalBands = FestivalBandRealmProxy.insert(realm, festivalBandsItem, cache);
                }
                festivalBandsOsList.addRow(cacheItemIndexFestivalBands);
            }
        }

        // Same append-only linking as festivalBands, using BandBiographyRealmProxy.insert for
        // uncached items.
        RealmList<BandBiography> bandBiographiesList = ((BandRealmProxyInterface) object).realmGet$bandBiographies();
        if (bandBiographiesList != null) {
            OsList bandBiographiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bandBiographiesIndex);
            for (BandBiography bandBiographiesItem : bandBiographiesList) {
                Long cacheItemIndexBandBiographies = cache.get(bandBiographiesItem);
                if (cacheItemIndexBandBiographies == null) {
                    cacheItemIndexBandBiographies = BandBiographyRealmProxy.insert(realm, bandBiographiesItem, cache);
                }
                bandBiographiesOsList.addRow(cacheItemIndexBandBiographies);
            }
        }

        // Same append-only linking as festivalBands, using VideoRealmProxy.insert for uncached
        // items.
        RealmList<Video> videosList = ((BandRealmProxyInterface) object).realmGet$videos();
        if (videosList != null) {
            OsList videosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videosIndex);
            for (Video videosItem : videosList) {
                Long cacheItemIndexVideos = cache.get(videosItem);
                if (cacheItemIndexVideos == null) {
                    cacheItemIndexVideos = VideoRealmProxy.insert(realm, videosItem, cache);
                }
                videosOsList.addRow(cacheItemIndexVideos);
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer and column info are looked up once outside
     * the loop, and every element is cast to Band. Objects already in the cache are skipped, so an
     * object listed twice, or already written as a child of an earlier element, is inserted only
     * once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Band.class);
        long tableNativePtr = table.getNativePtr();
        BandColumnInfo columnInfo = (BandColumnInfo) realm.getSchema().getColumnInfo(Band.class);
        long pkColumnIndex = columnInfo.idIndex;
        Band object = null;
        while (objects.hasNext()) {
            object = (Band) objects.next();
            if(!cache.containsKey(object)) {
                // An object managed by this realm is only recorded with its existing row index,
                // which lets later links to it resolve without writing anything.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((BandRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BandRealmProxyInterface) object).realmGet$id());
                }
                // As in the single-object insert, an existing key raises the duplicate-key
                // exception, which stops the loop; rows written for earlier elements are not
                // undone here.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((BandRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the scalars and lists for the same cycle reason as in the
                // single-object insert.
                cache.put(object, rowIndex);
                String realmGet$name = ((BandRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$photo_url = ((BandRealmProxyInterface)object).realmGet$photo_url();
                if (realmGet$photo_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photo_urlIndex, rowIndex, realmGet$photo_url, false);
                }
                Number realmGet$popularity = ((BandRealmProxyInterface)object).realmGet$popularity();
                if (realmGet$popularity != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.popularityIndex, rowIndex, realmGet$popularity.longValue(), false);
                }
                String realmGet$spotify_id = ((BandRealmProxyInterface)object).realmGet$spotify_id();
                if (realmGet$spotify_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.spotify_idIndex, rowIndex, realmGet$spotify_id, false);
                }

                // List handling is identical to the single-object insert: append only, with child
                // rows taken from the cache or inserted on demand.
                RealmList<FestivalBand> festivalBandsList = ((BandRealmProxyInterface) object).realmGet$festivalBands();
                if (festivalBandsList != null) {
                    OsList festivalBandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.festivalBandsIndex);
                    for (FestivalBand festivalBandsItem : festivalBandsList) {
                        Long cacheItemIndexFestivalBands = cache.get(festivalBandsItem);
                        if (cacheItemIndexFestivalBands == null) {
                            cacheItemIndexFestivalBands = FestivalBandRealmProxy.insert(realm, festivalBandsItem, cache);
                        }
                        festivalBandsOsList.addRow(cacheItemIndexFestivalBands);
                    }
                }

                RealmList<BandBiography> bandBiographiesList = ((BandRealmProxyInterface) object).realmGet$bandBiographies();
                if (bandBiographiesList != null) {
                    OsList bandBiographiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bandBiographiesIndex);
                    for (BandBiography bandBiographiesItem : bandBiographiesList) {
                        Long cacheItemIndexBandBiographies = cache.get(bandBiographiesItem);
                        if (cacheItemIndexBandBiographies == null) {
                            cacheItemIndexBandBiographies = BandBiographyRealmProxy.insert(realm, bandBiographiesItem, cache);
                        }
                        bandBiographiesOsList.addRow(cacheItemIndexBandBiographies);
                    }
                }

                RealmList<Video> videosList = ((BandRealmProxyInterface) object).realmGet$videos();
                if (videosList != null) {
                    OsList videosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videosIndex);
                    for (Video videosItem : videosList) {
                        Long cacheItemIndexVideos = cache.get(videosItem);
                        if (cacheItemIndexVideos == null) {
                            cacheItemIndexVideos = VideoRealmProxy.insert(realm, videosItem, cache);
                        }
                        videosOsList.addRow(cacheItemIndexVideos);
                    }
                }

            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of raising an error, and every
     * column is written. Null scalars are stored as null, so the row ends up matching the object
     * rather than keeping its old values. Returns the row index used.
     */
    public static long insertOrUpdate(Realm realm, Band object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Band.class);
        long tableNativePtr = table.getNativePtr();
        BandColumnInfo columnInfo = (BandColumnInfo) realm.getSchema().getColumnInfo(Band.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((BandRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BandRealmProxyInterface) object).realmGet$id());
        }
        // A new row is created only when no row has the key; otherwise rowIndex already points at
        // the row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((BandRealmProxyInterface) object).realmGet$id());
        }
        // Cached before lists are written so links back to this object resolve to rowIndex.
        cache.put(object, rowIndex);
        // Each scalar is written either way: a value sets the column, and null clears it with
        // nativeSetNull. Example: an existing row with name "A" and an object whose name is null
        // ends with a null name.
        String realmGet$name = ((BandRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$photo_url = ((BandRealmProxyInterface)object).realmGet$photo_url();
        if (realmGet$photo_url != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.photo_urlIndex, rowIndex, realmGet$photo_url, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.photo_urlIndex, rowIndex, false);
        }
        Number realmGet$popularity = ((BandRealmProxyInterface)object).realmGet$popularity();
        if (realmGet$popularity != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.popularityIndex, rowIndex, realmGet$popularity.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.popularityIndex, rowIndex, false);
        }
        String realmGet$spotify_id = ((BandRealmProxyInterface)object).realmGet$spotify_id();
        if (realmGet$spotify_id != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spotify_idIndex, rowIndex, realmGet$spotify_id, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.spotify_idIndex, rowIndex, false);
        }

        // The OsList is created before the comparison because its current size selects the write
        // strategy.
        OsList festivalBandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.festivalBandsIndex);
        RealmList<FestivalBand> festivalBandsList = ((BandRealmProxyInterface) object).realmGet$festivalBands();
        // Example: 2 stored links and a 2-item source list, so positions 0 and 1 are overwritten
        // with setRow. A 3-item list, or a null one, empties the stored list first; a null source
        // then leaves it empty.
        if (festivalBandsList != null && festivalBandsList.size() == festivalBandsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = festivalBandsList.size();
            for (int i = 0; i < objectCount; i++) {
                FestivalBand festivalBandsItem = festivalBandsList.get(i);
                Long cacheItemIndexFestivalBands = cache.get(festivalBandsItem);
                if (cacheItemIndexFestivalBands == null) {
                    cacheItemIndexFestivalBands = FestivalBandRealmProxy.insertOrUpdate(realm, festivalBandsItem, cache);
                }
                festivalBandsOsList.setRow(i, cacheItemIndexFestivalBands);
            }
        } else {
            // Reached for different lengths or a null source, so the stored list always ends empty
            // or holding exactly the source items in order.
            festivalBandsOsList.removeAll();
            if (festivalBandsList != null) {
                for (FestivalBand festivalBandsItem : festivalBandsList) {
                    Long cacheItemIndexFestivalBands = cache.get(festivalBandsItem);
                    if (cacheItemIndexFestivalBands == null) {
                        cacheItemIndexFestivalBands = FestivalBandRealmProxy.insertOrUpdate(realm, festivalBandsItem, cache);
                    }
                    festivalBandsOsList.addRow(cacheItemIndexFestivalBands);
                }
            }
        }

        // Same overwrite-or-rebuild logic as festivalBands, using
        // BandBiographyRealmProxy.insertOrUpdate for uncached items.
        OsList bandBiographiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bandBiographiesIndex);
        RealmList<BandBiography> bandBiographiesList = ((BandRealmProxyInterface) object).realmGet$bandBiographies();
        if (bandBiographiesList != null && bandBiographiesList.size() == bandBiographiesOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = bandBiographiesList.size();
            for (int i = 0; i < objectCount; i++) {
                BandBiography bandBiographiesItem = bandBiographiesList.get(i);
                Long cacheItemIndexBandBiographies = cache.get(bandBiographiesItem);
                if (cacheItemIndexBandBiographies == null) {
                    cacheItemIndexBandBiographies = BandBiographyRealmProxy.insertOrUpdate(realm, bandBiographiesItem, cache);
                }
                bandBiographiesOsList.setRow(i, cacheItemIndexBandBiographies);
            }
        } else {
            bandBiographiesOsList.removeAll();
            if (bandBiographiesList != null) {
                for (BandBiography bandBiographiesItem : bandBiographiesList) {
                    Long cacheItemIndexBandBiographies = cache.get(bandBiographiesItem);
                    if (cacheItemIndexBandBiographies == null) {
                        cacheItemIndexBandBiographies = BandBiographyRealmProxy.insertOrUpdate(realm, bandBiographiesItem, cache);
                    }
                    bandBiographiesOsList.addRow(cacheItemIndexBandBiographies);
                }
            }
        }

        // Same overwrite-or-rebuild logic as festivalBands, using VideoRealmProxy.insertOrUpdate
        // for uncached items.
        OsList videosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videosIndex);
        RealmList<Video> videosList = ((BandRealmProxyInterface) object).realmGet$videos();
        if (videosList != null && videosList.size() == videosOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = videosList.size();
            for (int i = 0; i < objectCount; i++) {
                Video videosItem = videosList.get(i);
                Long cacheItemIndexVideos = cache.get(videosItem);
                if (cacheItemIndexVideos == null) {
                    cacheItemIndexVideos = VideoRealmProxy.insertOrUpdate(realm, videosItem, cache);
                }
                videosOsList.setRow(i, cacheItemIndexVideos);
            }
        } else {
            videosOsList.removeAll();
            if (videosList != null) {
                for (Video videosItem : videosList) {
                    Long cacheItemIndexVideos = cache.get(videosItem);
                    if (cacheItemIndexVideos == null) {
                        cacheItemIndexVideos = VideoRealmProxy.insertOrUpdate(realm, videosItem, cache);
                    }
                    videosOsList.addRow(cacheItemIndexVideos);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the table and column info looked up once. Objects already
     * in the cache are skipped, and objects managed by this realm are only recorded with their row
     * index, as in the bulk insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Band.class);
        long tableNativePtr = table.getNativePtr();
        BandColumnInfo columnInfo = (BandColumnInfo) realm.getSchema().getColumnInfo(Band.class);
        long pkColumnIndex = columnInfo.idIndex;
        Band object = null;
        while (objects.hasNext()) {
            object = (Band) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((BandRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((BandRealmProxyInterface) object).realmGet$id());
                }
                // Unlike the bulk insert, a matching key is reused instead of raising an error, so
                // existing rows are overwritten column by column.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((BandRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                // Null values clear the column rather than leaving the old value in place,
                // matching the single-object insertOrUpdate.
                String realmGet$name = ((BandRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$photo_url = ((BandRealmProxyInterface)object).realmGet$photo_url();
                if (realmGet$photo_url != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.photo_urlIndex, rowIndex, realmGet$photo_url, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.photo_urlIndex, rowIndex, false);
                }
                Number realmGet$popularity = ((BandRealmProxyInterface)object).realmGet$popularity();
                if (realmGet$popularity != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.popularityIndex, rowIndex, realmGet$popularity.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.popularityIndex, rowIndex, false);
                }
                String realmGet$spotify_id = ((BandRealmProxyInterface)object).realmGet$spotify_id();
                if (realmGet$spotify_id != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.spotify_idIndex, rowIndex, realmGet$spotify_id, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.spotify_idIndex, rowIndex, false);
                }

                // List writes mirror the single-object insertOrUpdate: equal lengths overwrite
                // each position, anything else empties the list and appends the source items.
                OsList festivalBandsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.festivalBandsIndex);
                RealmList<FestivalBand> festivalBandsList = ((BandRealmProxyInterface) object).realmGet$festivalBands();
                if (festivalBandsList != null && festivalBandsList.size() == festivalBandsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = festivalBandsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        FestivalBand festivalBandsItem = festivalBandsList.get(i);
                        Long cacheItemIndexFestivalBands = cache.get(festivalBandsItem);
                        if (cacheItemIndexFestivalBands == null) {
                            cacheItemIndexFestivalBands = FestivalBandRealmProxy.insertOrUpdate(realm, festivalBandsItem, cache);
                        }
                        festivalBandsOsList.setRow(i, cacheItemIndexFestivalBands);
                    }
                } else {
                    festivalBandsOsList.removeAll();
                    if (festivalBandsList != null) {
                        for (FestivalBand festivalBandsItem : festivalBandsList) {
                            Long cacheItemIndexFestivalBands = cache.get(festivalBandsItem);
                            if (cacheItemIndexFestivalBands == null) {
                                cacheItemIndexFestivalBands = FestivalBandRealmProxy.insertOrUpdate(realm, festivalBandsItem, cache);
                            }
                            festivalBandsOsList.addRow(cacheItemIndexFestivalBands);
                        }
                    }
                }

                OsList bandBiographiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.bandBiographiesIndex);
                RealmList<BandBiography> bandBiographiesList = ((BandRealmProxyInterface) object).realmGet$bandBiographies();
                if (bandBiographiesList != null && bandBiographiesList.size() == bandBiographiesOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = bandBiographiesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        BandBiography bandBiographiesItem = bandBiographiesList.get(i);
                        Long cacheItemIndexBandBiographies = cache.get(bandBiographiesItem);
                        if (cacheItemIndexBandBiographies == null) {
                            cacheItemIndexBandBiographies = BandBiographyRealmProxy.insertOrUpdate(realm, bandBiographiesItem, cache);
                        }
                        bandBiographiesOsList.setRow(i, cacheItemIndexBandBiographies);
                    }
                } else {
                    bandBiographiesOsList.removeAll();
                    if (bandBiographiesList != null) {
                        for (BandBiography bandBiographiesItem : bandBiographiesList) {
                            Long cacheItemIndexBandBiographies = cache.get(bandBiographiesItem);
                            if (cacheItemIndexBandBiographies == null) {
                                cacheItemIndexBandBiographies = BandBiographyRealmProxy.insertOrUpdate(realm, bandBiographiesItem, cache);
                            }
                            bandBiographiesOsList.addRow(cacheItemIndexBandBiographies);
                        }
                    }
                }

                OsList videosOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.videosIndex);
                RealmList<Video> videosList = ((BandRealmProxyInterface) object).realmGet$videos();
                if (videosList != null && videosList.size() == videosOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int objectCount = videosList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Video videosItem = videosList.get(i);
                        Long cacheItemIndexVideos = cache.get(videosItem);
                        if (cacheItemIndexVideos == null) {
                            cacheItemIndexVideos = VideoRealmProxy.insertOrUpdate(realm, videosItem, cache);
                        }
                        videosOsList.setRow(i, cacheItemIndexVideos);
                    }
                } else {
                    videosOsList.removeAll();
                    if (videosList != null) {
                        for (Video videosItem : videosList) {
                            Long cacheItemIndexVideos = cache.get(videosItem);
                            if (cacheItemIndexVideos == null) {
                                cacheItemIndexVideos = VideoRealmProxy.insertOrUpdate(realm, videosItem, cache);
                            }
                            videosOsList.addRow(cacheItemIndexVideos);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged Band from a managed one, following links down to maxDepth. Returns null
     * for a null input or when currentDepth exceeds maxDepth. The cache maps each managed object
     * to its copy and to the smallest depth at which it was copied, so shared or cyclic links
     * reuse one copy.
     */
    public static Band createDetachedCopy(Band realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // On a cache hit the copy is reused when it was made at this depth or shallower. If it was
        // made deeper, its fields are copied again from here, since a shallower copy may follow
        // more levels of links.
        final CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final Band unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Band();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: first reached at depth 2, later at depth 1. The second visit finds minDepth
            // 2, which is greater than 1, so it lowers minDepth to 1 and refills the same Band
            // object instead of returning it.
            if (currentDepth >= cachedObject.minDepth) {
                return (Band) cachedObject.object;
            }
            unmanagedObject = (Band) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        final BandRealmProxyInterface unmanagedCopy = (BandRealmProxyInterface) unmanagedObject;
        final BandRealmProxyInterface realmSource = (BandRealmProxyInterface) realmObject;
        // The setters here are Band's own, so id can be set on the unmanaged copy without the
        // primary-key restriction of the proxy setter.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());
        unmanagedCopy.realmSet$photo_url(realmSource.realmGet$photo_url());
        unmanagedCopy.realmSet$popularity(realmSource.realmGet$popularity());
        unmanagedCopy.realmSet$spotify_id(realmSource.realmGet$spotify_id());

        // Deep copy of festivalBands
        if (currentDepth == maxDepth) {
            // At the depth limit the lists are set to null rather than empty, so a caller can tell
            // an omitted list from an empty one. Example: maxDepth 0 copies only the scalars.
            unmanagedCopy.realmSet$festivalBands(null);
        } else {
            // Below the limit, a new list is attached and each linked FestivalBand is copied one
            // level deeper. An item beyond the limit comes back null and is still added.
            final RealmList<FestivalBand> managedfestivalBandsList = realmSource.realmGet$festivalBands();
            final RealmList<FestivalBand> unmanagedfestivalBandsList = new RealmList<FestivalBand>();
            unmanagedCopy.realmSet$festivalBands(unmanagedfestivalBandsList);
            int nextDepth = currentDepth + 1;
            int size = managedfestivalBandsList.size();
            for (int i = 0; i < size; i++) {
                FestivalBand item = FestivalBandRealmProxy.createDetachedCopy(managedfestivalBandsList.get(i), nextDepth, maxDepth, cache);
                unmanagedfestivalBandsList.add(item);
            }
        }

        // Deep copy of bandBiographies
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$bandBiographies(null);
        } else {
            // Same depth rule as festivalBands, with each item copied by
            // BandBiographyRealmProxy.createDetachedCopy.
            final RealmList<BandBiography> managedbandBiographiesList = realmSource.realmGet$bandBiographies();
            final RealmList<BandBiography> unmanagedbandBiographiesList = new RealmList<BandBiography>();
            unmanagedCopy.realmSet$bandBiographies(unmanagedbandBiographiesList);
            int nextDepth = currentDepth + 1;
            int size = managedbandBiographiesList.size();
            for (int i = 0; i < size; i++) {
                BandBiography item = BandBiographyRealmProxy.createDetachedCopy(managedbandBiographiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedbandBiographiesList.add(item);
            }
        }

        // Deep copy of videos
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$videos(null);
        } else {
            // Same depth rule as festivalBands, with each item copied by
            // VideoRealmProxy.createDetachedCopy.
            final RealmList<Video> managedvideosList = realmSource.realmGet$videos();
            final RealmList<Video> unmanagedvideosList = new RealmList<Video>();
            unmanagedCopy.realmSet$videos(unmanagedvideosList);
            int nextDepth = currentDepth + 1;
            int size = managedvideosList.size();
            for (int i = 0; i < size; i++) {
                Video item = VideoRealmProxy.createDetachedCopy(managedvideosList.get(i), nextDepth, maxDepth, cache);
                unmanagedvideosList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites a managed Band with the values of newObject, except the id, which is the key both
     * already share. Linked objects are resolved from the cache or through the child copyOrUpdate
     * with update forced to true, so existing children with matching keys are updated rather than
     * duplicated.
     */
    static Band update(Realm realm, Band realmObject, Band newObject, Map<RealmModel, RealmObjectProxy> cache) {
        final BandRealmProxyInterface realmObjectTarget = (BandRealmProxyInterface) realmObject;
        final BandRealmProxyInterface realmObjectSource = (BandRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$name(realmObjectSource.realmGet$name());
        realmObjectTarget.realmSet$photo_url(realmObjectSource.realmGet$photo_url());
        realmObjectTarget.realmSet$popularity(realmObjectSource.realmGet$popularity());
        realmObjectTarget.realmSet$spotify_id(realmObjectSource.realmGet$spotify_id());
        RealmList<FestivalBand> festivalBandsList = realmObjectSource.realmGet$festivalBands();
        RealmList<FestivalBand> festivalBandsRealmList = realmObjectTarget.realmGet$festivalBands();
        // Equal length with the stored list: each position is replaced with set. Otherwise the
        // stored list is cleared and refilled, and a null source leaves it empty. Example: 3
        // stored links and 1 source item leaves 1 link.
        if (festivalBandsList != null && festivalBandsList.size() == festivalBandsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = festivalBandsList.size();
            for (int i = 0; i < objectCount; i++) {
                FestivalBand festivalBandsItem = festivalBandsList.get(i);
                FestivalBand cachefestivalBands = (FestivalBand) cache.get(festivalBandsItem);
                if (cachefestivalBands != null) {
                    festivalBandsRealmList.set(i, cachefestivalBands);
                } else {
                    festivalBandsRealmList.set(i, FestivalBandRealmProxy.copyOrUpdate(realm, festivalBandsItem, true, cache));
                }
            }
        } else {
            // Clearing before appending keeps the stored order equal to the source order.
            festivalBandsRealmList.clear();
            if (festivalBandsList != null) {
                for (int i = 0; i < festivalBandsList.size(); i++) {
                    FestivalBand festivalBandsItem = festivalBandsList.get(i);
                    FestivalBand cachefestivalBands = (FestivalBand) cache.get(festivalBandsItem);
                    if (cachefestivalBands != null) {
                        festivalBandsRealmList.add(cachefestivalBands);
                    } else {
                        festivalBandsRealmList.add(FestivalBandRealmProxy.copyOrUpdate(realm, festivalBandsItem, true, cache));
                    }
                }
            }
        }
        // Same set-or-rebuild logic as festivalBands, using BandBiographyRealmProxy.copyOrUpdate
        // for uncached items.
        RealmList<BandBiography> bandBiographiesList = realmObjectSource.realmGet$bandBiographies();
        RealmList<BandBiography> bandBiographiesRealmList = realmObjectTarget.realmGet$bandBiographies();
        if (bandBiographiesList != null && bandBiographiesList.size() == bandBiographiesRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = bandBiographiesList.size();
            for (int i = 0; i < objectCount; i++) {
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
        // Same set-or-rebuild logic as festivalBands, using VideoRealmProxy.copyOrUpdate for
        // uncached items.
        RealmList<Video> videosList = realmObjectSource.realmGet$videos();
        RealmList<Video> videosRealmList = realmObjectTarget.realmGet$videos();
        if (videosList != null && videosList.size() == videosRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = videosList.size();
            for (int i = 0; i < objectCount; i++) {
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

    /**
     * Formats the row's values, for example Band =
     * proxy[{id:1},{name:null},...,{videos:RealmList<Video>[2]}]. Scalars are printed, null values
     * as the text null, and lists only by size.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or otherwise invalid object returns a fixed string instead of reading the row,
        // which would fail the validity check in the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Band = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{photo_url:");
        stringBuilder.append(realmGet$photo_url() != null ? realmGet$photo_url() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{popularity:");
        stringBuilder.append(realmGet$popularity() != null ? realmGet$popularity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spotify_id:");
        stringBuilder.append(realmGet$spotify_id() != null ? realmGet$spotify_id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{festivalBands:");
        // Only the size is printed, so formatting does not read the linked objects.
        stringBuilder.append("RealmList<FestivalBand>[").append(realmGet$festivalBands().size()).append("]");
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

    /**
     * Hashes the realm file path, table name and row index, the same three values equals compares,
     * so equal proxies hash alike. The result follows the row's identity, not its field values.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR-ing its high and low halves. Row 1
        // contributes 1, and an index of 2^32 contributes 1 as well.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are the same class and point at the same row index in the
     * same table of a realm with the same path. Field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact-class check means a plain Band is never equal to a proxy, even one with
        // identical values.
        if (o == null || getClass() != o.getClass()) return false;

        BandRealmProxy aBand = (BandRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aBand.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aBand.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aBand.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
