/*
 * Backs a list of festival bands, one row per band, using the shows_grid_item layout. getView
 * reuses rows through a ViewHolder kept in the row's tag. It fills each row with the band name,
 * the day and stage of the band's first performance, and a cover image. The cover is loaded with
 * Picasso from the festival band's photo, then the band's photo URL, and otherwise shows a
 * placeholder. RoundedTransformation is a Picasso transformation that draws an image into a
 * rounded rectangle.
 */
package pt.velridor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.List;

import pt.velridor.Realm.Day;
import pt.velridor.Realm.FestivalBand;
import pt.velridor.Realm.Performance;
import pt.velridor.Utils.Utils;

public class ShowsListAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Static, so every adapter instance shares it, and each constructor call replaces it with one
     * from the newest activity.
     */
    private static LayoutInflater inflater = null;
    private List<FestivalBand> bands;

    public ShowsListAdapter(Activity activity, List<FestivalBand> bands) {
        this.activity = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.bands = bands;
    }

    public int getCount() {
        return bands.size();
    }

    public Object getItem(int position) {
        // Returns the position itself rather than the band, so callers get the index back and must
        // look the band up in their own list.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        FestivalBand f = bands.get(position);

        // A new row looks up its child views once and caches them in the tag; a recycled row takes
        // the cached holder back and skips the findViewById calls.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.shows_grid_item, null);
            holder = new ViewHolder();
            holder.fullName = (TextView) convertView.findViewById(R.id.name);
            holder.cover = (ImageView) convertView.findViewById(R.id.cover);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.stage = (TextView) convertView.findViewById(R.id.stage);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.fullName.setText(f.getName());

        List<Day> days = new ArrayList<>();

        String datesStr = "";

        // Only the first performance is used, so days holds at most one day; a band with no
        // performances, or whose first performance has no day, keeps datesStr empty.
        if (f.realmGet$performances().size() > 0 && f.realmGet$performances().get(0).realmGet$day() != null) {
            days.add(f.realmGet$performances().get(0).realmGet$day());
            datesStr = Utils.getDaysStrFestItem(days);
        }


        // An empty date hides the view with GONE, so the row leaves no blank gap where the date
        // would be.
        if (!datesStr.equals("")) {
            holder.date.setText(datesStr);
            holder.date.setVisibility(View.VISIBLE);
        } else {
            holder.date.setVisibility(View.GONE);
        }

        String stageName = "";
        if (f.realmGet$performances().size() > 0 && f.realmGet$performances().get(0).realmGet$stage() != null) {
            stageName = f.realmGet$performances().get(0).realmGet$stage().getName();
        }

        // The stage is set even when empty, so a recycled row never keeps the previous band's
        // stage.
        holder.stage.setText(stageName);

        // Cancels any load still pending on this recycled ImageView, so a slow request for an
        // earlier band cannot land on this row.
        Picasso.with(activity).cancelRequest(holder.cover);

        // The festival band's own photo comes first; the linked band's photo_url is used only when
        // that is null or empty.
        if (f.getPhoto() != null && !f.getPhoto().equals("")) {
            Picasso.with(activity).load(f.getPhoto()).placeholder(R.drawable.placeholder_magazine).error(R.drawable.placeholder_magazine).into(holder.cover);
        } else if (f.realmGet$band() != null && f.realmGet$band().getPhoto_url() != null && !f.realmGet$band().getPhoto_url().equals("")) {
            Picasso.with(activity).load(f.realmGet$band().getPhoto_url()).placeholder(R.drawable.placeholder_magazine).error(R.drawable.placeholder_magazine).into(holder.cover);
        } else {
            // With no URL at all, the placeholder is set directly with no Picasso request.
            Drawable image = activity.getResources().getDrawable(R.drawable.placeholder_magazine);
            holder.cover.setImageDrawable(image);
        }

        return convertView;
    }

    static class ViewHolder {
        TextView fullName;
        ImageView cover;
        TextView date;
        TextView stage;
    }

    /**
     * Paints the source through a clamped BitmapShader inside a rounded rectangle, so everything
     * outside the rounded shape stays transparent.
     */
    public class RoundedTransformation implements Transformation {
        private final int radius;
        private final int margin;

        public RoundedTransformation(final int radius, final int margin) {
            this.radius = radius;
            this.margin = margin;
        }

        @Override
        public Bitmap transform(final Bitmap source) {
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            // The margin insets every edge; a 200x100 source with margin 10 fills the rectangle
            // (10,10)-(190,90) with corners of the given radius, and the rest of the new ARGB_8888
            // bitmap stays transparent.
            canvas.drawRoundRect(new RectF(margin, margin, source.getWidth() - margin, source.getHeight() - margin), radius, radius, paint);

            if (source != output) {
                // Picasso's Transformation contract requires the input to be recycled whenever a
                // different bitmap is returned.
                source.recycle();
            }

            return output;
        }

        @Override
        public String key() {
            // Picasso adds this key to the cache key of the transformed image.
            return "rounded";
        }
    }
}
