/*
 * Shows a festival edition's bands as a grid ordered by popularity and opens a band's screen when
 * a cell is tapped. onCreate opens a Realm and loads the festival and its edition id. onCreateView
 * wires the grid's click listener, and onActivityCreated fills the bands list that both the
 * adapter and the listener read. Each tap is logged through MixPanelUtils before
 * FestivalBandActivity starts.
 */
package pt.velridor;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.mixpanel.android.mpmetrics.MixpanelAPI;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import pt.velridor.Realm.Festival;
import pt.velridor.Realm.FestivalBand;
import pt.velridor.Utils.MixPanelUtils;
import pt.velridor.Utils.Utils;

public class PerformancesFragment extends Fragment {
    Realm realm;
    Festival festival;
    GridView gv;
    MixpanelAPI mixpanel;
    long festivalId;
    /**
     * Shared by ShowsListAdapter and the click listener, so a grid position and a list index refer
     * to the same band; it is null until onActivityCreated runs.
     */
    RealmList<FestivalBand> bands;
    int fEditionId;

    static PerformancesFragment newInstance(long festivalId) {
        PerformancesFragment f = new PerformancesFragment();
        Bundle args = new Bundle();
        args.putLong("festivalId", festivalId);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        mixpanel = MixpanelAPI.getInstance(getActivity(), "YOUR_MIXPANEL_TOKEN");
        festivalId = getArguments().getLong("festivalId");
        festival = realm.where(Festival.class).equalTo("id", festivalId).findFirst();
        // This edition id is used together with festivalId to choose which festival bands are
        // loaded.
        fEditionId = Utils.checkForFestivalEdition(festival);
    }

    @Override
    public void onDestroy() {
        // Releases the Realm opened in onCreate, which the festival and the bands in the grid come
        // from.
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.performances_fragment, container, false);

        gv = (GridView) view.findViewById(R.id.shows_grid);

        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long arg3) {
                // position indexes bands directly because the adapter was built on the same list.
                FestivalBand fB = bands.get(position);
                List<MixPanelUtils.MPPropertyEntry> props = new ArrayList<MixPanelUtils.MPPropertyEntry>();
                props.add(new MixPanelUtils.MPPropertyEntry("Festival", festival.getName()));
                props.add(new MixPanelUtils.MPPropertyEntry("FestivalBand", fB.getName()));
                // The event records the festival name and the band name before the screen changes.
                MixPanelUtils.trackEvent("FestivalBand Viewed", props, mixpanel, getActivity());
                long festivalBandId = fB.getId();
                Intent intent = new Intent(getActivity(), FestivalBandActivity.class);
                intent.putExtra("festivalBandId", festivalBandId);
                // Uses the same extras as the lineup's row tap.
                intent.putExtra("caller", "FestivalActivity");
                getActivity().startActivity(intent);
                getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        RealmResults<FestivalBand> fBands = FestivalBand.getEditionFestivalBands(realm, festivalId, fEditionId);
        Log.e("MY_LOGS", "fBands.size(): " + fBands.size());

        // Reorders the edition's festival bands by popularity into the RealmList that the grid
        // shows.
        bands = FestivalBand.sortFestivalBandsByPopularity(fBands);

        if (bands.size() > 0) {
            // initialize adapter
            gv.setAdapter(new ShowsListAdapter(getActivity(), bands));
        } else {
            // With no bands, the grid is hidden and the no_bands view, found through the grid's
            // RelativeLayout parent, is shown instead.
            gv.setVisibility(View.GONE);
            RelativeLayout pr = (RelativeLayout) gv.getParent();
            pr.findViewById(R.id.no_bands).setVisibility(View.VISIBLE);
        }
    }
}
