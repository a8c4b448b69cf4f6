/*
 * Shows a festival's lineup as a strip of day tabs above a swipeable pager, with one page per
 * festival day; each page lists that day's performances grouped under stage headers.
 * LineupFragment loads the festival and its edition id in onCreate. In onActivityCreated it
 * queries the days by date, hands them to MyAdapter, and builds one tab per day whose tag is its
 * page index. Tab taps and page changes both clear every tab with resetTabSelection and then
 * highlight one, which keeps the strip and the pager in step. Each DayFragment opens its own
 * Realm, reads the static fEditionId set by the outer fragment's onCreate, and builds its rows
 * with formatLineup; tapping a performance row opens FestivalBandActivity.
 */
package pt.velridor;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pt.velridor.Realm.Day;
import pt.velridor.Realm.Festival;
import pt.velridor.Realm.Performance;
import pt.velridor.Realm.Stage;
import pt.velridor.Utils.Utils;

public class LineupFragment extends Fragment {
    private long festivalId;
    /**
     * Opened in onCreate and closed in onDestroy; the Day results handed to MyAdapter come from
     * this instance, so they are only usable while it stays open.
     */
    private Realm realm;
    private LinearLayout daysList;
    private ViewPager mPager;
    /**
     * Static, so every LineupFragment shares one instance and the most recent onCreate overwrites
     * it.
     */
    static MixpanelAPI mixpanel;

    /**
     * The festival id travels in the arguments Bundle so onCreate can read it back after the
     * system recreates the fragment.
     */
    static LineupFragment newInstance(long festivalId) {
        LineupFragment f = new LineupFragment();
        Bundle args = new Bundle();
        args.putLong("festivalId", festivalId);
        f.setArguments(args);
        return f;
    }

    /**
     * Static and read by DayFragment.formatLineup to filter stages, so this fragment's onCreate
     * must run before any of its day pages build their rows; a later LineupFragment overwrites it
     * for all pages.
     */
    static int fEditionId;
    /**
     * Static like fEditionId; onActivityCreated uses its id to filter the days.
     */
    static Festival festival;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();
        festivalId = getArguments().getLong("festivalId");
        festival = realm.where(Festival.class).equalTo("id", festivalId).findFirst();
        // The days below and the stages in DayFragment are filtered by this edition id together
        // with the festival id.
        fEditionId = Utils.checkForFestivalEdition(festival);
        mixpanel = MixpanelAPI.getInstance(getActivity(), "YOUR_MIXPANEL_TOKEN");
    }

    @Override
    public void onDestroy() {
        realm.close();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        Log.e("INFLATING", "VIEW");
        View rootView = inflater.inflate(R.layout.lineup_fragment, container, false);
        // daysList receives the day tabs in onActivityCreated, and the tab and page listeners read
        // it again later.
        this.daysList = (LinearLayout) rootView.findViewById(R.id.daysList);


        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        //get the days of the festival
        RealmResults<Day> days = realm.where(Day.class)
                .equalTo("festival_edition_id", fEditionId)
                .equalTo("festival_id", festival.getId())
                .findAllSorted("date", Sort.ASCENDING);


        // Pages come from the same date-ordered results as the tabs built below, so tab index j
        // and pager position j refer to the same day.
        MyAdapter adapter = new MyAdapter(getFragmentManager(), festivalId, days);
        // The pager is looked up in the activity's layout, not in this fragment's rootView.
        mPager = (ViewPager) getActivity().findViewById(R.id.pager);
        mPager.setAdapter(adapter);


        // With no days, getPerformanceCount runs a query with no conditions and counts every
        // stored Performance, so the days.size() test is what sends an empty festival to the else
        // branch that shows no_lineup.
        int performanceCount = getPerformanceCount(days);
        if (performanceCount > 0 && days.size() > 0) {
            for (int j = 0; j < days.size(); j++) {
                final Day t = days.get(j);

                LinearLayout ln = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.lineup_day_tab_item, null);
                Calendar cal = Calendar.getInstance();
                cal.setTime(t.getDate());
                TextView dayofMonth = (TextView) ln.findViewById(R.id.day_tab_month);
                TextView dayofWeek = (TextView) ln.findViewById(R.id.day_tab_week);

                dayofMonth.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; subtracting 1 gives a
                // 0-based index, e.g. Sunday gives 0 and Saturday gives 6.
                dayofWeek.setText(Utils.getDayOfWeekMin(cal.get(Calendar.DAY_OF_WEEK) - 1));


                // The tag is the page index that the click listener passes to setCurrentItem and
                // that getViewByPosition matches against.
                ln.setTag(j);
                // The first tab starts highlighted to match the pager's initial page 0.
                if (j == 0) {
                    int color = getResources().getColor(R.color.lineup_day_active);

                    dayofMonth.setTextColor(color);
                    dayofMonth.setBackground(getResources().getDrawable(R.drawable.circle_red));

                    dayofWeek.setTextColor(color);
                }
                ln.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (view instanceof LinearLayout) {
                            Integer tag = (Integer) view.getTag();
                            // Both this listener and onPageSelected clear all tabs first and then
                            // highlight one, so either path leaves a single tab active.
                            mPager.setCurrentItem(tag);
                            resetTabSelection(daysList);

                            TextView dayofMonth = (TextView) view.findViewById(R.id.day_tab_month);
                            TextView dayofWeek = (TextView) view.findViewById(R.id.day_tab_week);

                            int color = getResources().getColor(R.color.lineup_day_active);

                            dayofMonth.setTextColor(color);
                            dayofMonth.setBackground(getResources().getDrawable(R.drawable.circle_red));
                            dayofWeek.setTextColor(color);
                        }
                    }
                });

                this.daysList.addView(ln);

            }


            // Keeps the strip in step when the user swipes: the tab whose tag equals the new
            // position is found and highlighted.
            mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    resetTabSelection(daysList);


                    // Tags run from 0 to days.size()-1, the same range as MyAdapter's pages.
                    LinearLayout recoveredTab = (LinearLayout) getViewByPosition(position, daysList);


                    TextView dayofMonth = (TextView) recoveredTab.findViewById(R.id.day_tab_month);
                    TextView dayofWeek = (TextView) recoveredTab.findViewById(R.id.day_tab_week);

                    int color = getResources().getColor(R.color.lineup_day_active);

                    dayofMonth.setTextColor(color);
                    dayofMonth.setBackground(getResources().getDrawable(R.drawable.circle_red));
                    dayofWeek.setTextColor(color);
                }
            });
        } else {
            // getView() returns the rootView from onCreateView, which exists by the time
            // onActivityCreated runs.
            this.getView().findViewById(R.id.days_list_container).setVisibility(View.GONE);
            this.getView().findViewById(R.id.pager).setVisibility(View.GONE);
            this.getView().findViewById(R.id.no_lineup).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Counts performances on any of the given days by chaining day_id equalities with or(); for
     * example, days with ids 4 and 7 give day_id == 4 OR day_id == 7. The first condition goes in
     * without or() so the chain does not start with an operator. An empty list adds no condition,
     * so findAll then counts every Performance.
     */
    public int getPerformanceCount(RealmResults<Day> days) {
        RealmQuery<Performance> query_performances = realm.where(Performance.class);
        Day d;
        for (int i = 0; i < days.size(); i++) {
            d = days.get(i);
            if (i > 0) {
                query_performances = query_performances.or();
            }
            query_performances = query_performances.equalTo("day_id", d.getId());

        }
        RealmResults<Performance> performances = query_performances.findAll();

        return performances.size();
    }

    /**
     * Scans the tabs in order, comparing each tag (its index) with pos, and returns null when none
     * matches.
     */
    public View getViewByPosition(int pos, LinearLayout container) {
        View child = null;


        for (int i = 0; i < container.getChildCount(); i++) {
            child = container.getChildAt(i);
            Integer tag = (Integer) child.getTag();
            if (tag == pos) {
                return child;
            }
        }

        return null;
    }

    /**
     * Puts every tab back to the inactive colour and white circle; callers then highlight the one
     * selected tab.
     */
    public void resetTabSelection(LinearLayout container) {
        LinearLayout recoveredTab = null;
        TextView dayofMonth;
        TextView dayofWeek;
        for (int i = 0; i < container.getChildCount(); i++) {
            recoveredTab = (LinearLayout) container.getChildAt(i);
            dayofMonth = (TextView) recoveredTab.findViewById(R.id.day_tab_month);
            dayofWeek = (TextView) recoveredTab.findViewById(R.id.day_tab_week);

            dayofMonth.setTextColor(getResources().getColor(R.color.lineup_day_background));
            dayofMonth.setBackground(getResources().getDrawable(R.drawable.circle_white));

            dayofWeek.setTextColor(getResources().getColor(R.color.lineup_day_background));
        }

    }

    /**
     * One pager page that builds the rows for a single day from its own Realm when the activity is
     * created and shows them in a ListView whose item clicks open the band screen.
     */
    public static class DayFragment extends Fragment {
        private long dayId;
        long festivalId;
        Realm realm;
        TextView noArtists;
        Day day;
        ProgressBar progressbar;
        ListView bandList;
        View rootView;
        public Tracker tracker;
        public Activity activity;
        /**
         * Rows in display order; the click listener uses ListView position i as a direct index
         * into this list, so it must match the list given to LineupAdapter.
         */
        ArrayList<LineupRow> lineupDay;

        /**
         * Both ids go in the arguments Bundle so that a page destroyed by
         * FragmentStatePagerAdapter can rebuild itself when recreated.
         */
        static DayFragment newInstance(long dayId, long festivalId) {
            DayFragment f = new DayFragment();
            Bundle args = new Bundle();
            args.putLong("dayId", dayId);
            args.putLong("festivalId", festivalId);
            f.setArguments(args);
            return f;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            this.festivalId = getArguments().getLong("festivalId");
            this.dayId = getArguments().getLong("dayId");
            this.activity = getActivity();

            // Each page holds its own Realm instance, which is also handed to LineupAdapter and
            // closed in onDestroy.
            realm = Realm.getDefaultInstance();
            day = realm.where(Day.class).equalTo("id", dayId).findFirst();
            Log.e("MY_LOGS", "onCreate " + day.getDate());
            Log.e("MY_LOGS", "openingTime " + day.getOpening_time().toString());


        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // The last two arguments ensure LayoutParams are inflated
            // properly.
            rootView = inflater.inflate(R.layout.lineup_day_fragment, container, false);
            bandList = (ListView) rootView.findViewById(R.id.day_bands);
            progressbar = (ProgressBar) rootView.findViewById(R.id.lineup_day_progress);
            noArtists = (TextView) rootView.findViewById(R.id.lineup_day_no_artist_text);
            bandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    // type holds the festival band id for performance rows and -1 for stage
                    // headers, which is why it is passed on as festivalBandId.
                    long type = lineupDay.get(i).getType();

                    // stage header rows have type -1
                    if (type != -1L) {
                        Intent intent = new Intent(getActivity(), FestivalBandActivity.class);
                        intent.putExtra("festivalBandId", type);
                        intent.putExtra("caller", "FestivalActivity");

                        getActivity().startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.right_in, R.anim.left_out);
                    }

                }
            });
            return rootView;
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);


            // formatLineup assigns the field itself and returns the same list.
            lineupDay = formatLineup();
            Log.e("MY_LOGS", "finished building day " + day.getDate());


            if (lineupDay != null) {
                // onActivityCreated already runs on the main thread, so runOnUiThread executes the
                // Runnable at once, before the progress bar is hidden below.
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (lineupDay.size() > 0) {
                            bandList.setAdapter(new LineupAdapter(activity, lineupDay, realm));
                            Utils.crossFade(activity,bandList, null);

                        } else {
                            bandList.setVisibility(View.GONE);
                        }


                    }
                });
            }

            progressbar.setVisibility(View.GONE);

            // An empty lineup hides the list in the Runnable above and fades in the no-artists
            // text instead.
            if (lineupDay.size() == 0) {
                Utils.crossFade(activity, noArtists, null);
            }

        }

        @Override
        public void onDestroy() {
            Log.e("MY_LOGS", "destroying day " + dayId);
            realm.close();
            super.onDestroy();
        }

        @Override
        public void onResume() {
            Log.e("MY_LOGS", "onResume  " + dayId);
            super.onResume();
        }

        /**
         * Builds the day's rows stage by stage, with stages in descending popularity and filtered
         * by the outer fragment's static fEditionId. For each stage, three queries split that
         * stage's performances on this day by time, and a header row is added only when one of
         * them finds something. Performances without a stage come last under a fixed header.
         */
        private ArrayList<LineupRow> formatLineup() {
            lineupDay = new ArrayList<>();
            RealmResults<Stage> stages = realm.where(Stage.class)
                    .equalTo("festival_id", festivalId)
                    .equalTo("festival_edition_id", fEditionId)
                    .findAllSorted("popularity", Sort.DESCENDING);
            List<Stage> stagesList = stages.subList(0, stages.size());
            for (Stage s : stagesList) {
                Long stageId = s.getId();

                // The three buckets are shown in this order: times at or after opening, then times
                // before opening and up to closing, then no time. With opening 20:00 and closing
                // 04:00, a 22:00 set lands in the first bucket, a 01:00 set in the second, and a
                // 12:00 set in neither, so it is not listed under any stage.
                List<Performance> lateNight = new ArrayList<>();
                List<Performance> earlyNight = new ArrayList<>();
                List<Performance> noTime = new ArrayList<>();

                //Late night programation
                RealmResults<Performance> perfs = realm.where(Performance.class)
                        .equalTo("stage_id", stageId)
                        .equalTo("day_id", dayId)
                        .greaterThanOrEqualTo("time", day.getOpening_time())
                        .findAllSorted("time", Sort.ASCENDING);
                List<Performance> perfsList = perfs.subList(0, perfs.size());
                lateNight.addAll(perfsList);


                //Early morning programation
                perfs = realm.where(Performance.class)
                        .equalTo("stage_id", stageId)
                        .equalTo("day_id", dayId)
                        .lessThanOrEqualTo("time", day.getClosing_time())
                        .lessThan("time", day.getOpening_time())
                        .findAllSorted("time", Sort.ASCENDING);
                perfsList = perfs.subList(0, perfs.size());
                earlyNight.addAll(perfsList);


                //No time programation
                perfs = realm.where(Performance.class)
                        .equalTo("stage_id", stageId)
                        .equalTo("day_id", dayId)
                        .isNull("time")
                        .findAll();
                perfsList = perfs.subList(0, perfs.size());
                noTime.addAll(perfsList);

                // A stage with no matching performance is skipped entirely, header included.
                if (lateNight.size() > 0 || earlyNight.size() > 0 || noTime.size() > 0) {
                    lineupDay.add(new LineupRow(-1L, s.getName(), null));
                } else {
                    continue;
                }

                if (lateNight.size() > 0) {
                    for (Performance perf : lateNight) {
                        addToLineupDay(perf);
                    }
                }

                if (earlyNight.size() > 0) {
                    for (Performance perf : earlyNight) {
                        addToLineupDay(perf);
                    }
                }

                if (noTime.size() > 0) {
                    // Untimed performances are reordered by band popularity, highest first.
                    for (Performance perf : orderPerformances(noTime)) {
                        addToLineupDay(perf);
                    }
                }
            }


            // Performances with no stage on this day are not filtered by opening or closing time;
            // because Collections.sort is stable, bands of equal popularity keep this time order
            // after orderPerformances.
            RealmResults<Performance> perfs = realm.where(Performance.class)
                    .isNull("stage_id")
                    .equalTo("day_id", dayId)
                    .findAllSorted("time", Sort.ASCENDING);
            List<Performance> nostage = new ArrayList<>();
            List<Performance> perfsList = perfs.subList(0, perfs.size());
            nostage.addAll(perfsList);
            if (nostage.size() > 0) {
                List<Performance> nostage_ordered = orderPerformances(nostage);
                lineupDay.add(new LineupRow(-1L, "No Stage Assigned", null));
                for (Performance perf : nostage_ordered) {
                    addToLineupDay(perf);
                }
            }


            return lineupDay;
        }

        /**
         * Each row stores the festival band id as type, the band name for display, and the
         * performance id.
         */
        private void addToLineupDay(Performance perf) {
            // a performance whose festival band is not stored has no name to show nor band to open
            if (perf.realmGet$festivalBand() == null) return;
            lineupDay.add(new LineupRow(
                    perf.getFestival_band_id(),
                    perf.realmGet$festivalBand().getName(),
                    perf.getId()
            ));
        }

        /**
         * Sorts the given list in place, most popular band first, and returns the same list; a
         * missing festival band, band or popularity counts as 0. For example, popularities 5, none
         * and 9 come out as 9, 5, none.
         */
        public List<Performance> orderPerformances(List<Performance> performances) {
            if (performances.size() > 0) {
                Collections.sort(performances, new Comparator<Performance>() {
                    @Override
                    public int compare(Performance a, Performance b) {
                        int poA = 0, poB = 0;
                        if (a.realmGet$festivalBand() != null && a.realmGet$festivalBand().realmGet$band() != null && a.realmGet$festivalBand().realmGet$band().getPopularity() != null) {
                            poA = a.realmGet$festivalBand().realmGet$band().getPopularity();
                        }
                        if (b.realmGet$festivalBand() != null && b.realmGet$festivalBand().realmGet$band() != null && b.realmGet$festivalBand().realmGet$band().getPopularity() != null) {
                            poB = b.realmGet$festivalBand().realmGet$band().getPopularity();
                        }
                        // Returns -1 when a is more popular so that a sorts first; ties return 0
                        // and keep their existing order.
                        int diff = 0;
                        if (poA > poB) diff = -1;
                        if (poA < poB) diff = 1;
                        return diff;

                    }
                });
            }

            return performances;
        }
        @Override
        public void setMenuVisibility(final boolean visible) {
            super.setMenuVisibility(visible);
        }


        public class LineupRow { // generic class that holds the display data from both performances and stages

            private String name;
            /**
             * -1 for stage headers; otherwise the festival band id that a click opens.
             */
            private Long type;
            /**
             * Performance id, null for header rows.
             */
            private Long id;

            LineupRow(Long type, String name, Long id) {
                this.type = type;
                this.name = name;
                this.id = id;
            }

            public Long getType() {
                return this.type;
            }

            public String getName() {
                return this.name;
            }

            public Long getId() {
                return this.id;
            }
        }
    }


    /**
     * Supplies one DayFragment per day in the given date order.
     */
    public static class MyAdapter extends FragmentStatePagerAdapter {
        long festivalId;
        RealmResults<Day> days;
        /**
         * Taken once from days.size() when the adapter is built, so the page count stays fixed
         * while getItem still reads the live results.
         */
        int numDays;

        public MyAdapter(FragmentManager fm, long festivalId, RealmResults<Day> days) {
            super(fm);
            this.festivalId = festivalId;
            this.days = days;
            this.numDays = days.size();

        }

        @Override
        public int getCount() {
            return this.numDays;
        }


        @Override
        public Fragment getItem(int position) {

            // position matches the tab tag set in onActivityCreated, so page i and tab i show the
            // same day.
            Day day = days.get(position);
            return DayFragment.newInstance(day.getId(), festivalId);
        }
    }


}
