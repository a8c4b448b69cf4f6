/*
 * Fetches a JSON object from the URL given as the first task parameter and writes its arrays into
 * the default Realm on the background thread. A migration_version in the payload is compared with
 * the one saved in the "preferences" shared preferences. A change from an earlier saved version
 * sets rebuild and skips every import, while the first recorded version lets the import go ahead.
 * Each section present is upserted in its own transaction in a fixed order, ending with the
 * removals in deleted_elements. Results reach the caller only through the public fields, since
 * doInBackground returns null.
 */
package pt.velridor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import io.realm.Realm;

import org.json.JSONArray;
import org.json.JSONObject;

import pt.velridor.Realm.Band;
import pt.velridor.Realm.BandBiography;
import pt.velridor.Realm.Country;
import pt.velridor.Realm.Day;
import pt.velridor.Realm.Festival;
import pt.velridor.Realm.FestivalBand;
import pt.velridor.Realm.FestivalEdition;
import pt.velridor.Realm.Language;
import pt.velridor.Realm.Performance;
import pt.velridor.Realm.Stage;
import pt.velridor.Realm.Video;
import pt.velridor.Utils.Utils;

public class SyncTask extends AsyncTask<String, Void, Boolean> {

    /**
     * Set to true when a payload version is first stored over the default of 1.
     */
    boolean building;
    /**
     * Holds the length of the payload's countries array; it is set before the insert runs, so it
     * counts the countries even if the insert then fails.
     */
    public int countriesChanges;
    /**
     * Set only after every festival in the array has been processed without an exception;
     * otherwise it keeps its earlier value.
     */
    public int festivalsChanges;
    /**
     * True when the payload's version differs from a version saved earlier; in that case this run
     * imports no data.
     */
    public boolean rebuild;
    /**
     * Read once, before the imports start, so setting it after that point doesn't stop an import
     * already running.
     */
    public boolean cancel;
    Activity activity;
    /**
     * The payload's last_downloaded string; it stays null when the key is missing or the import is
     * skipped.
     */
    public String syncTimestamp;
    /**
     * Each catch block below overwrites this field, so it keeps only the most recent failure. A
     * failure in one section doesn't stop the sections after it.
     */
    public Exception netException;

    public SyncTask(Activity activity) {
        this.activity = activity;
        festivalsChanges = 0;
        rebuild = false;
        cancel = false;
        syncTimestamp = null;
        building = false;
    }

    /**
     * Only sets the flag; it takes effect only if the task hasn't yet reached the import gate in
     * doInBackground.
     */
    void cancel() {
        cancel = true;
    }

    @Override
    protected Boolean doInBackground(String... params) {

        // Opened on the worker thread, used by every transaction below and closed at the end;
        // Realm instances are tied to the thread that opened them.
        final Realm realm = Realm.getDefaultInstance();
        try {

            final JSONObject json = Utils.getJSONObjectfromURL(params[0]);
            Log.e("MY_LOGSS : ", "JSON:" + json.toString());

            // A default of 1 means no version has been saved yet, which is how the code tells a
            // first sync from a version change.
            long current = activity.getSharedPreferences(
                    "preferences", Context.MODE_PRIVATE).getLong("migration_version", 1);

            // Example: saved 3 and payload "4" save 4 and set rebuild; nothing saved (1) and
            // payload "4" save 4 and set building, so the import runs; saved 4 and payload "4"
            // change nothing.
            if (json.has("migration_version")) {

                try {

                    // The version arrives as a string; a non-numeric value throws here and is
                    // recorded, and rebuild stays false, so the import still runs.
                    long newMigration = Long.valueOf(json.getString("migration_version"));
                    Log.e("MIGRATION VERSIONS: ", "Local - " + String.valueOf(current) + " vs Json - " + String.valueOf(newMigration));

                    if (newMigration != current) {
                        if (current != 1) {
                            Log.e("MY_LOGS", "Different migration version, rebuilding");

                            SharedPreferences sharedPref = activity.getSharedPreferences(
                                    "preferences", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putLong("migration_version", newMigration);
                            // The new version is saved before any data changes, so the next run
                            // compares against it even if this import fails.
                            editor.apply();

                            rebuild = true;
                        } else {
                            SharedPreferences sharedPref = activity.getSharedPreferences(
                                    "preferences", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPref.edit();
                            editor.putLong("migration_version", newMigration);
                            editor.apply();


                            Log.e("MY_LOGS", "Creating for the First Time");
                            building = true;
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    netException = e;
                }
            }

            // A version change or an earlier cancel skips every section below, including
            // last_downloaded.
            if (!rebuild && !cancel) {
                if (json.has("countries")) {
                    // The exception is caught inside execute, so the transaction still commits
                    // every row written before the failure.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                JSONArray countries = json.getJSONArray("countries");
                                int length = countries.length();
                                countriesChanges = length;
                                Log.e("MY_LOGS", "Inserted " + String.valueOf(length) + " Countries");
                                // Upserts the whole array, matching existing Country objects by
                                // primary key.
                                realm.createOrUpdateAllFromJson(Country.class, countries);
                            } catch (Exception e) {
                                e.printStackTrace();
                                netException = e;
                            }
                        }
                    });

                }

                if (json.has("festival_editions")) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                JSONArray festivals_editions = json.getJSONArray("festival_editions");
                                // The editions are upserted in bulk, like countries.
                                realm.createOrUpdateAllFromJson(FestivalEdition.class, festivals_editions);
                                int length = festivals_editions.length();
                                Log.e("MY_LOGS", "Inserted " + String.valueOf(length) + " FestivalEditions");
                            } catch (Exception e) {
                                e.printStackTrace();
                                netException = e;
                            }
                        }
                    });
                }

                if (json.has("festivals")) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                JSONArray festivals = json.getJSONArray("festivals");
                                int length = festivals.length();
                                for (int i = 0; i < length; i++) {
                                    // Each festival goes through its own helper rather than a bulk
                                    // upsert; an exception stops the loop, and the festivals
                                    // already written are kept.
                                    Festival.addOrUpdateFestival(festivals.getJSONObject(i), realm);
                                }
                                // Example: with five festivals where the third throws, this line
                                // is skipped and festivalsChanges keeps its previous value.
                                festivalsChanges = length;
                                Log.e("MY_LOGS", "Inserted " + String.valueOf(length) + " Festivals");
                            } catch (Exception e) {
                                e.printStackTrace();
                                netException = e;
                            }
                        }
                    });
                }

                if (json.has("bands")) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                JSONArray bands = json.getJSONArray("bands");
                                realm.createOrUpdateAllFromJson(Band.class, bands);
                                int length = bands.length();
                                Log.e("MY_LOGS", "Inserted " + String.valueOf(length) + " Bands");
                            } catch (Exception e) {
                                e.printStackTrace();
                                netException = e;
                            }
                        }
                    });
                }

                if (json.has("festival_bands")) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                JSONArray festivalBands = json.getJSONArray("festival_bands");
                                int length = festivalBands.length();
                                for (int i = 0; i < length; i++) {
                                    // FestivalBand, Day, Stage and Performance rows are each
                                    // written one object at a time, with the same
                                    // stop-at-first-failure rule as festivals.
                                    FestivalBand.addOrUpdateFestivalBand(festivalBands.getJSONObject(i), realm);
                                }
                                Log.e("MY_LOGS", "Inserted " + String.valueOf(length) + " FestivalBands");
                            } catch (Exception e) {
                                e.printStackTrace();
                                netException = e;

                            }
                        }
                    });
                }

                if (json.has("days")) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                JSONArray days = json.getJSONArray("days");
                                int length = days.length();
                                for (int i = 0; i < length; i++) {
                                    Day.addOrUpdateDay(days.getJSONObject(i), realm);
                                }
                                Log.e("MY_LOGS", "Inserted " + String.valueOf(length) + " Days");
                            } catch (Exception e) {
                                e.printStackTrace();
                                netException = e;
                            }
                        }
                    });
                }

                if (json.has("stages")) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                JSONArray stages = json.getJSONArray("stages");
                                int length = stages.length();
                                for (int i = 0; i < length; i++) {
                                    Stage.addOrUpdateStage(stages.getJSONObject(i), realm);
                                }
                                Log.e("MY_LOGS", "Inserted " + String.valueOf(length) + " Stages");
                            } catch (Exception e) {
                                e.printStackTrace();
                                netException = e;
                            }
                        }
                    });
                }

                if (json.has("performances")) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                JSONArray performances = json.getJSONArray("performances");
                                int length = performances.length();
                                for (int i = 0; i < length; i++) {
                                    Performance.addOrUpdatePerformance(performances.getJSONObject(i), realm);
                                }
                                Log.e("MY_LOGS", "Inserted " + String.valueOf(length) + " Performances");
                            } catch (Exception e) {
                                e.printStackTrace();
                                netException = e;
                            }
                        }
                    });
                }

                if (json.has("languages")) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                JSONArray languages = json.getJSONArray("languages");
                                realm.createOrUpdateAllFromJson(Language.class, languages);
                                int length = languages.length();
                                Log.e("MY_LOGS", "Inserted " + String.valueOf(length) + " Languages");
                            } catch (Exception e) {
                                e.printStackTrace();
                                netException = e;
                            }
                        }
                    });
                }

                // Removals run after every upsert, so an id that appears both in an upsert array
                // and in deleted_elements ends up deleted.
                if (json.has("deleted_elements")) {
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            try {
                                JSONArray deletedElements = json.getJSONArray("deleted_elements");

                                deleteEntries(deletedElements, realm);

                            } catch (Exception e) {
                                e.printStackTrace();
                                netException = e;
                            }
                        }
                    });
                }

                if (json.has("last_downloaded")) {
                    try {
                        // The timestamp is only read into the field here; nothing in this task
                        // saves it.
                        syncTimestamp = json.getString("last_downloaded");
                    } catch (Exception e) {
                        e.printStackTrace();
                        netException = e;

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            netException = e;
        }

        // Any Exception is caught above, so this close is reached on those paths as well as on
        // success.
        realm.close();

        // The result always comes back null; callers read rebuild, the change counts,
        // syncTimestamp and netException instead.
        return null;
    }

    /**
     * Each entry names a table in table_name and an id in element_id. The row with that id is
     * deleted when it exists, is skipped when missing, and entries with unknown table names are
     * ignored. It runs inside the caller's transaction.
     */
    private void deleteEntries(final JSONArray array, Realm realm) {
        int length = array.length();
        // One try covers the whole loop, so a malformed entry stops the entries after it, while
        // deletions already made stay in the enclosing transaction.
        try {


            for (int i = 0; i < length; i++) {
                JSONObject o = array.getJSONObject(i);

                // getString throws when table_name is missing, which ends the loop through the
                // catch below.
                switch (o.getString("table_name")) {
                    case "Band": {
                        Band band = realm.where(Band.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (band != null) {
                            band.deleteFromRealm();
                        }
                        break;
                    }

                    case "BandBiography": {
                        BandBiography bio = realm.where(BandBiography.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (bio != null) {
                            bio.deleteFromRealm();
                        }
                        break;
                    }

                    case "Country": {
                        Country country = realm.where(Country.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (country != null) {
                            country.deleteFromRealm();
                        }
                        break;
                    }

                    case "Day": {
                        Day day = realm.where(Day.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (day != null) {
                            day.deleteFromRealm();
                        }
                        break;
                    }

                    case "Festival": {
                        Festival festival = realm.where(Festival.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (festival != null) {
                            festival.deleteFromRealm();
                        }
                        break;
                    }

                    case "FestivalBand": {
                        FestivalBand festivalBand = realm.where(FestivalBand.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (festivalBand != null) {
                            festivalBand.deleteFromRealm();
                        }
                        break;
                    }

                    case "FestivalEdition": {
                        FestivalEdition festivalEdition = realm.where(FestivalEdition.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (festivalEdition != null) {
                            festivalEdition.deleteFromRealm();
                        }
                        break;
                    }

                    case "Language": {
                        Language language = realm.where(Language.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (language != null) {
                            language.deleteFromRealm();
                        }
                        break;
                    }

                    case "Performance": {
                        Performance performance = realm.where(Performance.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (performance != null) {
                            performance.deleteFromRealm();
                        }
                        break;
                    }

                    case "Stage": {
                        Stage stage = realm.where(Stage.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (stage != null) {
                            stage.deleteFromRealm();
                        }
                        break;
                    }

                    case "Video": {
                        Video video = realm.where(Video.class).equalTo("id", o.getLong("element_id")).findFirst();
                        if (video != null) {
                            video.deleteFromRealm();
                        }
                        break;
                    }
                    default:
                        break;
                }

            }

            // Logs the array length, which also counts entries that were skipped or not found.
            Log.e("MY_LOGS", "Deleted " + String.valueOf(length) + " entries");

        } catch (Exception e) {
            e.printStackTrace();
            netException = e;
        }
    }
}
