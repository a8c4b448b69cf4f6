/*
 * Shows the screen for one fixed festival and keeps its local Realm data in step with a server.
 * onCreate reads a stored sync timestamp and chooses one of three paths: a full first download,
 * showing cached data while an incremental download runs, or showing cached data offline. Once the
 * data is local, initViews loads the Festival row, wires the tabs and shows the info fragment. The
 * lineup and artists tabs only react to taps after enableLineupButton and enableArtistsButton run,
 * which happens either in addTabs or after a sync. All queries share the Realm opened in onCreate
 * and closed in onDestroy.
 */
package pt.velridor;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.MapView;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import pt.velridor.Realm.Day;
import pt.velridor.Realm.Festival;
import pt.velridor.Realm.FestivalBand;
import pt.velridor.Realm.Performance;
import pt.velridor.Utils.Utils;

/**
 * The activity shown when a festival is selected. Has 3 tabs:
 * 1. info: information regarding the festival
 * 2. lineup/timetable: a list or program of the festival events
 * 3. artists: a list of bios and videos of the performances
 */
public class FestivalActivity extends Activity {

	GoogleApiClient mGoogleApiClient;

	Realm realm;
	ShareDialog shareDialog;
	Festival f;

	FestivalActivity activity;

	/**
	 * One id serves as the preferences key for the timestamp, the Realm id of the Festival row and
	 * the JSON file name in the URL, so all three refer to the same festival.
	 */
	public static final int festivalId = 2281; //sempre

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setStatusBarColor(this);

		realm = Realm.getDefaultInstance();

		setContentView(R.layout.festival);

		activity = this;
		//Busca o Timestamp deste festival em memória, se não houver é porque nunca fez download
		SharedPreferences sharedPref = activity.getBaseContext().getSharedPreferences("lastDownloaded", Context.MODE_PRIVATE);
		// The string "false" means no successful download was ever recorded; both the online and
		// offline branches test for it.
		String lastTimeSynced = sharedPref.getString(String.valueOf(festivalId), "false");
		Log.e("MYLOGS", "Festival Timestamp: " + lastTimeSynced);
		// The URL is the server_url preference (or the built-in default) followed by the id and
		// ".json", for example base + "2281.json".
		String url = activity.getSharedPreferences("preferences", Context.MODE_PRIVATE).getString("server_url", "https://www.app-host.example/festivals/") + String.valueOf(festivalId) + ".json";

		if (Utils.isGooglePlayServicesAvailable(this)) {
			loadMapForLater();
		}

		if (Utils.isNetworkAvailable(activity)) {
			if (lastTimeSynced.equals("false")) { //Primeira sincronização, apagou ou nunca fez download do Festival
				Log.e("MYLOGS", "GET Festival: " + url);
				// On a first sync initViews cannot run yet, because it needs the Festival row, so
				// it waits for onPostExecute after a successful download.
				new SyncTask(activity) {
					@Override
					protected void onPostExecute(Boolean result) {
						Log.e("MYLOGS", "GET Festival onPostExecute");
						if (netException == null) { //In case of an exception don't save the Timestamp yet

							Log.e("MYLOGS", "CREATING Festival Timestamp: " + syncTimestamp);
							SharedPreferences sharedPref = this.activity.getBaseContext().getSharedPreferences("lastDownloaded", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPref.edit();
							// The timestamp is stored before the views are built, so the next
							// launch takes the incremental branch even if the user leaves now.
							editor.putString(String.valueOf(festivalId), syncTimestamp);
							editor.apply();

							// The user may have left meanwhile: onDestroy has closed the Realm that initViews reads.
							if (isDestroyed()) return;

							initViews();

							FestivalActivity fa = (FestivalActivity) this.activity;
							fa.enableLineupButton();
							fa.enableArtistsButton();
						}
						else { //Network exception or network error
							// After a failed first download there is nothing to show, so the user
							// is sent to the home screen; this activity is not finished.
							Toast.makeText(this.activity, "Houve um problema na ligação com o servidor, por favor tente mais tarde.", Toast.LENGTH_LONG).show();
							Intent closeApp = new Intent(Intent.ACTION_MAIN);
							closeApp.addCategory(Intent.CATEGORY_HOME);
							closeApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(closeApp);
						}
					}
				}.execute(url);
			}
			else { //A Timestamp is stored from an earlier sync
				// Cached data is shown at once and the update runs in the background.
				initViews();
				// The stored timestamp is appended as a query parameter, for example
				// "2281.json?last_downloaded=" plus the stored value.
				url += "?last_downloaded=" + lastTimeSynced; //Create a new url with the Timestamp as a parameter
				new SyncTask(activity) {
					@Override
					protected void onPostExecute(Boolean result) {
						Log.e("MYLOGS", "UPDATE Festival onPostExecute");
						if (netException == null) { //In case of an exception don't save the Timestamp yet

							Log.e("MYLOGS", "UPDATING Festival Timestamp: " + syncTimestamp);
							SharedPreferences sharedPref = this.activity.getBaseContext().getSharedPreferences("lastDownloaded", Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = sharedPref.edit();
							editor.putString(String.valueOf(festivalId), syncTimestamp);
							editor.apply();
						}

						// The tabs are enabled here whether or not the update succeeded, because
						// cached data already exists on this path.
						if (this.activity.getClass() == FestivalActivity.class) { //Only update the tabs when the task belongs to a FestivalActivity
							FestivalActivity fa = (FestivalActivity) this.activity;
							fa.enableLineupButton();
							fa.enableArtistsButton();
						}
					}
				}.execute(url);

			}
		}
		else { //Network is not available, check if there is any data before showing the page
			// Offline with no stored timestamp means no local data, so the page cannot be shown.
			if(lastTimeSynced.equals("false")) {
				//Apresentar toast explicando a necessidade de Internet
				Toast.makeText(activity, "É necessária uma ligação à Internet para usar a aplicação pela primeira vez.", Toast.LENGTH_LONG).show();
				Intent closeApp = new Intent(Intent.ACTION_MAIN);
				closeApp.addCategory(Intent.CATEGORY_HOME);
				closeApp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(closeApp);
			}
			else { //We have data to show
				initViews();
			}
		}
	}

	/**
	 * f must be loaded first, because addTabs, the availability checks and setupActionBar all read
	 * it.
	 */
	public void initViews() { //Called once festival data is available locally

		// get the current festival
		f = realm.where(Festival.class).equalTo("id", festivalId).findFirst();

		this.setTitle(f.getName());

		addTabs();

		// Facebook Sharing
		shareDialog = new ShareDialog(this);
		setupActionBar();

		// The info fragment replaces whatever is in the container and is not added to the back
		// stack.
		InfoFragment fragment = InfoFragment.newInstance(festivalId);
		getFragmentManager().beginTransaction()
				.replace(R.id.container, fragment)
				.commit();

		// This marks the info tab as selected to match the fragment that was just shown.
		Drawable background = ContextCompat.getDrawable(activity, R.drawable.info_corners2);
		findViewById(R.id.info_tab).setBackground(background);
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (mGoogleApiClient != null) {
			mGoogleApiClient.disconnect();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// After this the Realm cannot be read, which is why the first-sync callback checks
		// isDestroyed before it calls initViews.
		realm.close();
	}


	@Override
	public void onBackPressed(){
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

	private void setupActionBar () {
		View actionBar = findViewById(R.id.actionBar);

		TextView title = (TextView) actionBar.findViewById(R.id.action_title);
		title.setText(f.getName());

		View share = actionBar.findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("FACEBOOK", "Sharing");
				// The link is shared only when the dialog reports it can show link content;
				// otherwise the tap does nothing.
				if (ShareDialog.canShow(ShareLinkContent.class)) {
					ShareLinkContent linkContent = new ShareLinkContent.Builder()
							.setQuote("Alinhamento com horários e vídeos das tunas do " + f.getName())
							.setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=pt.velridor"))
							.build();
					shareDialog.show(linkContent);
				}
			}
		});
	}

	public void addTabs() {
		/*
			Info tab
		 */
		TextView tab = (TextView) findViewById(R.id.info_tab);
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Every tab handler first resets all three tabs and then highlights its own, so
				// only one tab looks selected.
				resetTabSelection();

				Drawable background = ContextCompat.getDrawable(activity, R.drawable.info_corners2);
				findViewById(R.id.info_tab).setBackground(background);

				InfoFragment fragment = InfoFragment.newInstance(festivalId);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
				ft.replace(R.id.container, fragment);
				ft.commit();
			}
		});

		// When offline the tab is enabled even without data, since no sync could fill it in now.
		if (isArtistsAvailable() || !Utils.isNetworkAvailable(activity)) { //If the app is accessed again without INTERNET to sync then assume we're good to go
			enableArtistsButton();
		}

		if (isLineupAvailable() || !Utils.isNetworkAvailable(activity)) { //If the app is accessed again without INTERNET to sync then assume we're good to go
			enableLineupButton();
		}
	}

	/**
	 * The lineup counts as available when at least one Performance belongs to a Day of this
	 * festival and of the edition given by LineupFragment.fEditionId.
	 */
	private boolean isLineupAvailable() {
		RealmQuery<Day> days = realm.where(Day.class)
				.equalTo("festival_edition_id", LineupFragment.fEditionId)
				.equalTo("festival_id", f.getId());
		RealmResults days_res = days.findAllSorted("date", Sort.ASCENDING);
		return getPerformanceCount(days_res) > 0;
	}

	private boolean isArtistsAvailable() {
		RealmQuery<FestivalBand> fbq = realm.where(FestivalBand.class)
				.equalTo("festival_edition_id", LineupFragment.fEditionId)
				.equalTo("festival_id", f.getId());
		RealmResults<FestivalBand> fb_res = fbq.findAll();
		return fb_res.size() > 0;
	}

	/**
	 * Builds one OR query over the day ids; for days 4 and 7 it becomes day_id == 4 OR day_id ==
	 * 7. The early return for no days matters, because a query with no conditions would match
	 * every Performance.
	 */
	private int getPerformanceCount(RealmResults<Day> ds) {
		if (ds.size() == 0) return 0;
		RealmQuery<Performance> query = realm.where(Performance.class);
		for (int i = 0; i < ds.size(); i++) {
			Day day = ds.get(i);

			// or() is placed only between conditions, never before the first one.
			if (i > 0) query = query.or();
			query = query.equalTo("day_id", day.getId());
		}

		RealmResults<Performance> p = query.findAll();

		return p.size();

	}

	public void enableLineupButton() {
		TextView tab = (TextView) findViewById(R.id.lineup_tab);
		// White text shows that the tab is now active; before this call it has no click listener.
		tab.setTextColor(activity.getResources().getColor(R.color.white));
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				resetTabSelection();

				Drawable background = getResources().getDrawable(R.drawable.lineup_corners2);
				findViewById(R.id.lineup_tab).setBackground(background);

				LineupFragment fragment = LineupFragment.newInstance(festivalId);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
				ft.replace(R.id.container, fragment);
				ft.commit();
			}
		});
	}

	public void enableArtistsButton() {
		TextView tab = (TextView) findViewById(R.id.bands_tab);
		tab.setTextColor(activity.getResources().getColor(R.color.white));
		tab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				resetTabSelection();

				// The artists tab is highlighted with a background colour rather than a drawable,
				// and resetTabSelection restores it the same way.
				int color = getResources().getColor(R.color.festival_pill_active);
				findViewById(R.id.bands_tab).setBackgroundColor(color);

				PerformancesFragment fragment = PerformancesFragment.newInstance(festivalId);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.setCustomAnimations(R.animator.fade_in, R.animator.fade_out);
				ft.replace(R.id.container, fragment);
				ft.commit();
			}
		});
	}

	/**
	 * Returns all three tabs to their unselected backgrounds.
	 */
	public void resetTabSelection() {
		Drawable background = activity.getResources().getDrawable(R.drawable.info_corners);
		findViewById(R.id.info_tab).setBackground(background);

		int color = getResources().getColor(R.color.festival_pill_background);
		findViewById(R.id.bands_tab).setBackgroundColor(color);

		background = activity.getResources().getDrawable(R.drawable.lineup_corners);
		findViewById(R.id.lineup_tab).setBackground(background);
	}

	private void loadMapForLater() {

		// A MapView is created on a background thread with the application context, then taken
		// through onCreate, onPause and onDestroy without being attached to any layout. Any
		// exception is caught and ignored.
		new Thread(new Runnable() {

			@Override
			public void run() {

				try {
					Log.e("MYLOGS", "loadMapForLater thread run");
					MapView mv = new MapView(getApplicationContext());

					mv.onCreate(null);
					mv.onPause();
					mv.onDestroy();
				}catch (Exception ignored) {

				}

			}
		}).start();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Results from started activities are only logged here.
	    Log.d("MYLOGS", "onActivityResult() called with: " + "requestCode = [" + requestCode + "], resultCode = [" + resultCode + "], data = [" + data + "]");
	}

}
