/*
 * Shows a festival's information page: the current edition's dates and year, the city, a website
 * link, up to eight of its most popular bands as tappable cards, and a location map. onCreate
 * opens a Realm instance and reads the festival id that newInstance stored. onActivityCreated then
 * loads the festival, resolves its edition and that edition's days, and fills each section in
 * turn. The Realm stays open until onDestroy. MapView lifecycle calls are forwarded only after
 * initMap has created the map.
 */
package pt.velridor;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pt.velridor.Realm.Band;
import pt.velridor.Realm.Day;
import pt.velridor.Realm.Festival;
import pt.velridor.Realm.FestivalBand;
import pt.velridor.Realm.FestivalEdition;
import pt.velridor.Realm.Performance;
import pt.velridor.Utils.CustomMapView;
import pt.velridor.Utils.Utils;

public class InfoFragment extends Fragment {

    private Tracker tracker;
    Fragment frag;

    private Realm realm;
    private long festivalId;
    private Festival festival;
    /**
     * Kept from onCreate because initMap runs later, from onActivityCreated, and passes it to
     * mapView.onCreate.
     */
    private Bundle savedInstanceState;
    /**
     * Becomes true only when initMap calls mapView.onCreate; onResume, onDestroy and onLowMemory
     * check it so a map that was never created gets no lifecycle calls.
     */
    private boolean mapInitalized;

    private CustomMapView mapView;
    LayoutInflater inflater;
    /**
     * The edition's days, ascending by date, used only for the dates text in initInfoList.
     */
    List<Day> days;

    /**
     * Root view inflated in onCreateView; the init methods find their children through it, so they
     * need onCreateView to have run first.
     */
    View v;
    /**
     * Edition id from Utils.checkForFestivalEdition; it scopes the day, edition and festival-band
     * queries to one edition.
     */
    int fEditionId;

    /**
     * Stores the id under "festivalId", the key onCreate reads back; onCreate needs these
     * arguments to be present.
     */
    static InfoFragment newInstance(long festivalId){
        InfoFragment infoFragment = new InfoFragment();
        Bundle args = new Bundle();
        args.putLong("festivalId", festivalId);
        infoFragment.setArguments(args);
        return infoFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.e("MYLOGS", "InfoFragment onCreate");
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        mapInitalized = false;
        // One Realm instance serves every query in this fragment and is closed in onDestroy.
        realm = Realm.getDefaultInstance();
        festivalId = getArguments().getLong("festivalId");
        frag = this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("MYLOGS", "InfoFragment onCreateView");
        // Kept so initHighLights can inflate a card for each band.
        this.inflater = inflater;

        v = inflater.inflate(R.layout.info_fragment, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        if(mapInitalized) {
            mapView.onResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        realm.close();
        if(mapInitalized) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if(mapInitalized) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Log.e("MYLOGS", "InfoFragment onActivityCreated");

        super.onActivityCreated(savedInstanceState);

        // findFirst returns null when no festival has this id; every following step reads from
        // festival, so the id must exist.
        festival = realm.where(Festival.class).equalTo("id",festivalId).findFirst();
        fEditionId = Utils.checkForFestivalEdition(festival);

        RealmResults<Day> daysResult = realm.where(Day.class).equalTo("festival_edition_id", fEditionId).equalTo("festival_id", festival.getId()).findAllSorted("date", Sort.ASCENDING);
        days = new ArrayList<>();
        // Copies the live results into a plain list; subList(0, size) covers all of them.
        days.addAll(daysResult.subList(0,daysResult.size()));

        // initInfoList needs days and fEditionId, and initMap needs festival, so these calls must
        // stay after the queries above.
        initInfoList();
        initHighLights();
        initMap();
        setFestivAllLink();
    }

    private void initInfoList() {
        TextView days = (TextView) v.findViewById(R.id.days);
        FestivalEdition fe = realm.where(FestivalEdition.class).equalTo("id", fEditionId).findFirst();
        // The text is the Utils days string, a space, then the edition's year; the edition found
        // by fEditionId must exist.
        days.setText(Utils.getDaysStrFestAct(this.days) + " " + fe.getYear());

        TextView location = (TextView) v.findViewById(R.id.location);
        location.setText(festival.getCity() == null ? "N/A" : festival.getCity());

        TextView site = (TextView) v.findViewById(R.id.site);
        // Turning off auto-linking leaves only the HTML anchor clickable, and LinkMovementMethod
        // makes that anchor respond to taps; with no website the field reads "N/A".
        site.setAutoLinkMask(0);
        site.setText(festival.getWebsite() == null ? "N/A" : Html.fromHtml("<a href=\"" + festival.getWebsite() + "\">Website</a> "));
        site.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void initHighLights() {

        // At most eight bands, most popular first.
        List<Band> bands = getFestivalBandHighLights();

        // With no bands the section is left as the layout defines it; it is made visible only
        // after at least one card has been added.
        if (bands.size() > 0) {

            LinearLayout popularArtistsContainer = (LinearLayout) v.findViewById(R.id.popular_artists);
            LinearLayout infoSlider = (LinearLayout) v.findViewById(R.id.info_slider);

            for(int i = 0; i < bands.size(); i++) {

                // Utils returns the festival band record that links this band to this festival and
                // edition; its photo, performances, name and id drive the card.
                FestivalBand fb = Utils.getFestivalBandFromBand(festivalId, bands.get(i), fEditionId);

                RelativeLayout container = (RelativeLayout) inflater.inflate(R.layout.info_slider_item, null);

                ImageView cover = (ImageView) container.findViewById(R.id.cover);
                // Image precedence: the festival band's own photo, then the band's photo_url, then
                // the placeholder; empty strings count as missing.
                if(fb.getPhoto() != null && !fb.getPhoto().equals("")){
                    Picasso.with(getActivity())
                            .load(fb.getPhoto())
                            .placeholder(R.drawable.placeholder_magazine)
                            .into(cover);
                }
                else if(fb.realmGet$band() != null && fb.realmGet$band().getPhoto_url() != null && !fb.realmGet$band().getPhoto_url().equals("")){
                    Picasso.with(getActivity())
                            .load(fb.realmGet$band().getPhoto_url())
                            .placeholder(R.drawable.placeholder_magazine)
                            .into(cover);
                }
                else{
                    cover.setImageDrawable(getResources().getDrawable(R.drawable.placeholder_magazine));
                }

                String day_of_week = "";
                String day_of_month = "";
                // Only the first performance's day is shown. Calendar.DAY_OF_WEEK runs from 1 for
                // Sunday to 7 for Saturday, so subtracting 1 gives 0 to 6; a Saturday passes 6 to
                // Utils.getDayOfWeek.
                if(fb.realmGet$performances().size()>0 && fb.realmGet$performances().get(0).realmGet$day() != null) {
                    Day per_day = fb.realmGet$performances().get(0).realmGet$day();
                    Calendar c = Calendar.getInstance();
                    c.setTime(per_day.getDate());
                    day_of_week = Utils.getDayOfWeek(c.get(Calendar.DAY_OF_WEEK) -1);
                    day_of_month = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
                }

                TextView day_of_month_v = (TextView) container.findViewById(R.id.day_month);
                TextView day_of_week_v = (TextView) container.findViewById(R.id.day_week);

                // An empty day_of_month means no performance day was found, and the whole date
                // block is hidden.
                if(!day_of_month.equals("") ) {
                    day_of_month_v.setText(day_of_month);
                    day_of_week_v.setText(day_of_week);
                }
                else{
                    container.findViewById(R.id.date_of_per).setVisibility(View.GONE);
                }

                day_of_month_v.setText(day_of_month);
                day_of_week_v.setText(day_of_week);

                TextView name = (TextView) container.findViewById(R.id.show_name);
                name.setText(fb.getName());


                // Uses the first performance's stage; "MAIN_STAGE" is shown as "@Main Stage" and
                // any other name as "@" plus the name, while no stage leaves the text empty.
                String stageStr = "";
                if(fb.realmGet$performances().size()>0 && fb.realmGet$performances().get(0).realmGet$stage() != null) {
                    String stage = fb.realmGet$performances().get(0).realmGet$stage().getName();
                    if (stage.equals("MAIN_STAGE")) stage = "Main Stage";
                    stageStr = "@" + stage;
                }

                TextView stage = (TextView) container.findViewById(R.id.stage);
                stage.setText(stageStr);

                // The click listener reads the festival band from the clicked view's tag, so each
                // card opens its own band.
                container.setTag(fb);

                container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View container) {
                        // Opens FestivalBandActivity with the festival band id and the caller
                        // "FestivalActivity", sliding the new screen in from the right.
                        long feB_id = ((FestivalBand)container.getTag()).getId();
                        Intent i = new Intent(InfoFragment.this.getActivity(), FestivalBandActivity.class);
                        i.putExtra("festivalBandId", feB_id );
                        i.putExtra("caller", "FestivalActivity");
                        InfoFragment.this.getActivity().startActivity(i);
                        InfoFragment.this.getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }
                });
                // Cards are appended in popularity order.
                infoSlider.addView(container);
            }
            popularArtistsContainer.setVisibility(View.VISIBLE);
        }
    }

    private void setFestivAllLink() {
        // The footer belongs to the activity's layout, not this fragment's view, so it is looked
        // up through getActivity(); a tap opens the fixed URL with ACTION_VIEW.
        getActivity().findViewById(R.id.festivall_footer).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                String url = "https://business.vendor.example";
                Uri p = Uri.parse(url);
                Intent i = new Intent(android.content.Intent.ACTION_VIEW, p);
                startActivity(i);
            }
        });
    }


    /**
     * Ends in one of three states: no map when coordinates or network are missing, an interactive
     * MapView when Google Play Services is available, or otherwise a static map image.
     */
    private void initMap() {

        final View static_map_container = v.findViewById(R.id.static_map_container);
        final View map_container = v.findViewById(R.id.map_container);
        mapView = (CustomMapView)v.findViewById(R.id.map);
        ImageView static_map = (ImageView) v.findViewById(R.id.static_map);

        if(festival.getLatitude()==null || festival.getLongitude()==null || !Utils.isNetworkAvailable(getActivity())) {
            map_container.setVisibility(View.GONE);
            static_map_container.setVisibility(View.GONE);
            return;
        }

        // Check if Google Play Services is available on user's device
        if(Utils.isGooglePlayServicesAvailable(getActivity())) {
            map_container.setVisibility(View.VISIBLE);

            // Set before mapView.onCreate so the lifecycle methods start forwarding to the map
            // from now on.
            mapInitalized = true;
            mapView.onCreate(savedInstanceState);
            mapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(final GoogleMap googleMap) {
                    Log.e("MYLOGS", "InfoFragment onMapReady");

                    googleMap.getUiSettings().setMyLocationButtonEnabled(false);
                    try {
                        // MapsInitializer must run before CameraUpdateFactory is used; a failure
                        // is only printed, and the method goes on.
                        MapsInitializer.initialize(getActivity());
                        mapInitalized = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Coordinates are known to be non-null because of the earlier check.
                    LatLng festCoord = new LatLng(festival.getLatitude(), festival.getLongitude());
                    googleMap.addMarker(new MarkerOptions()
                            .position(festCoord)
                            .title(festival.getCity() == null ? "Place" : festival.getCity()));

                    // Zoom level 12; gestures stay off so the map doesn't take touches from the
                    // page until the user expands it.
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(festCoord, 12));
                    googleMap.getUiSettings().setAllGesturesEnabled(false);



                    RelativeLayout expand_map_container = (RelativeLayout)v.findViewById(R.id.map_nav_button_container);

                    expand_map_container.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The click parameter v hides the fragment's field v, so both icons
                            // are looked up inside the clicked button container.
                            View expand = v.findViewById(R.id.map_nav_selec);
                            View collapse = v.findViewById(R.id.map_nav_unselec);

                            // expand it
                            if(collapse.getVisibility()==View.VISIBLE){
                                mapView.unLockScroll();
                                googleMap.getUiSettings().setAllGesturesEnabled(true);

                                expand.setVisibility(View.VISIBLE);
                                collapse.setVisibility(View.INVISIBLE);
                            }
                            // collapse it
                            else {
                                mapView.lockScroll();
                                googleMap.getUiSettings().setAllGesturesEnabled(false);

                                expand.setVisibility(View.INVISIBLE);
                                collapse.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            });
        }
        else{
            map_container.setVisibility(View.GONE);
            static_map_container.setVisibility(View.VISIBLE);

            // Static map centred on the festival at zoom 13 and 600x600, with a red marker
            // labelled S at the same point; %7C is the URL-encoded "|" separator.
            String googleStaticMapUrl = "http://maps.google.com/maps/api/staticmap?center=" + festival.getLatitude() + "," + festival.getLongitude() + "&zoom=13&size=600x600&sensor=false&markers=color:red%7Clabel:S%7C" + festival.getLatitude() + "," + festival.getLongitude() + "&key=YOUR_GOOGLE_MAPS_API_KEY";

            Picasso.with(getActivity())
                    .load(googleStaticMapUrl)
                    .into(static_map);
        }
    }

    /**
     * Gathers the band of each festival band in this festival and edition, skipping null bands,
     * and sorts them by popularity, highest first. It returns at most the first eight, as a
     * subList view of the new list.
     */
    public List<Band> getFestivalBandHighLights(){

        RealmResults<FestivalBand> temp = realm.where(FestivalBand.class).equalTo("festival_edition_id",fEditionId).equalTo("festival_id",festivalId).findAll();
        List<Band> bands = new ArrayList<Band>();
        for (FestivalBand festivalBand: temp) {
            if(festivalBand.realmGet$band()!=null)
                bands.add(festivalBand.realmGet$band());
        }

        // Sort artists by popularity
        Collections.sort(bands, new Comparator<Band>() {
            @Override
            public int compare(Band band1, Band band2) {
                // A null popularity counts as 0, so popularities 5, null, 9 sort as 9, 5, null.
                int p1 = 0;
                if (band1.getPopularity() != null)
                    p1 = band1.getPopularity();
                int p2 = 0;
                if (band2.getPopularity() != null)
                    p2 = band2.getPopularity();

                // Returns -1 when band1 is more popular, which gives descending order;
                // Collections.sort is stable, so equal popularities keep their query order.
                if (p1 > p2) {
                    return -1;
                } else if (p1 < p2) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        // Returns min(size, 8) bands: 3 bands give all 3, and 12 give the first 8.
        return bands.subList(0,bands.size()<8?bands.size():8);
    }

}
