/*
 * Supplies the rows of a lineup ListView from a list of LineupRow entries. A row of type -1
 * becomes a stage header and any other type a performance row. For each position it inflates a new
 * view, looks up the row's Performance in Realm by id to show its start time, and alternates
 * background shades. The last performance before a header, or at the end of the list, gets its own
 * drawable and extra bottom padding.
 */
package pt.velridor;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.realm.Realm;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import pt.velridor.Realm.Performance;
import pt.velridor.Utils.Utils;

public class LineupAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * Static, so all adapters share one inflater, which each constructor replaces.
     */
    private static LayoutInflater inflater=null;
    private ArrayList<LineupFragment.DayFragment.LineupRow> lineupMap;
    private Realm realm;

    public LineupAdapter(Activity activity, ArrayList<LineupFragment.DayFragment.LineupRow> lineupMap, Realm realm){
        this.activity = activity;
        this.realm = realm;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.lineupMap = lineupMap;

    }

    @Override
    public int getCount() {
        return lineupMap.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LineupFragment.DayFragment.LineupRow row = lineupMap.get(position);
        Performance per = null;
        // A row with a null id gets no Performance and therefore no time.
        if(row.getId() != null){
            per = realm.where(Performance.class).equalTo("id",row.getId()).findFirst();
        }

        TextView stageName = null, showName = null, showTime;
        View vi;

        if(row.getType() == -1){
            vi = inflater.inflate(R.layout.stage_list_item, null);
            stageName = (TextView) vi.findViewById(R.id.stage_name);
            showTime = null;
        }
        else {
            vi = inflater.inflate(R.layout.lineup_list_item, null);

            // alternate background colours; the last item before a stage header gets a drawable
            if (position % 2 == 1) {
                if((position != lineupMap.size() - 1 && lineupMap.get(position + 1).getType() != -1)) {
                    vi.setBackgroundColor(activity.getResources().getColor(R.color.lineup_item_lighter));
                }else{
                    Drawable d = activity.getResources().getDrawable(R.drawable.lineup_item1);
                    View layout = vi.findViewById(R.id.lineup_item);
                    layout.setBackground(d);
                    vi.setPadding(0,0,0, Utils.dpToPx(12,activity));
                }
            } else {
                if((position != lineupMap.size() - 1 && lineupMap.get(position + 1).getType() != -1)) {
                    vi.setBackgroundColor(activity.getResources().getColor(R.color.lineup_item_darker));
                }else {
                    Drawable d = activity.getResources().getDrawable(R.drawable.lineup_item2);
                    View layout = vi.findViewById(R.id.lineup_item);
                    layout.setBackground(d);
                    vi.setPadding(0,0,0,Utils.dpToPx(12,activity));

                }
            }

            showName = (TextView) vi.findViewById(R.id.show_name);
            showTime = (TextView) vi.findViewById(R.id.time);

        }

        if(per != null) {
            String timeStr = "--:--";
            if(per.getTime() != null) {
                // Formatting in UTC shows the stored time unchanged on any device time zone, so
                // 21:30 UTC reads "21:30"; a missing time reads "--:--".
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                timeStr = sdf.format(per.getTime());
            }

            showTime.setText(timeStr);
        }

        // "MAIN_STAGE" is shown as "Main Stage" on both headers and performance rows; other names
        // appear unchanged.
        if(row.getType() == -1){
            if(row.getName().equals("MAIN_STAGE"))
                stageName.setText("Main Stage");
            else
                stageName.setText(row.getName());
        }
        else{
            if(row.getName().equals("MAIN_STAGE"))
                showName.setText("Main Stage");
            else
                showName.setText(row.getName());
        }

        return vi;
    }
}
