/*
 * Builds the whole band screen once in onCreate, from a Realm instance the activity holds until
 * onDestroy closes it. The festival band stays a live managed object, so its lists are read
 * straight from the store while the views are filled. The photo, the biographies and the videos
 * each fall back to the linked band only when the festival band's own value is empty, and a list
 * with no entries is hidden. Leaving with back plays a slide-out animation.
 */
package pt.velridor;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.List;

import pt.velridor.Realm.Band;
import pt.velridor.Realm.BandBiography;
import pt.velridor.Realm.FestivalBand;
import pt.velridor.Realm.Video;
import pt.velridor.Utils.Utils;

/**
 * The band screen: name, photo, biographies and videos of the festival band named by the
 * "festivalBandId" extra. What the festival band lacks is taken from its band.
 */
public class FestivalBandActivity extends Activity {

    /**
     * Opened in onCreate and closed in onDestroy; objects read through it are usable only while it
     * is open.
     */
    Realm realm;
    FestivalBand fb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.setStatusBarColor(this);

        realm = Realm.getDefaultInstance();

        setContentView(R.layout.festival_band);

        // With no extra the lookup uses id 0.
        fb = realm.where(FestivalBand.class).equalTo("id", getIntent().getLongExtra("festivalBandId", 0)).findFirst();
        // May be null, so each fallback below checks it before reading from it.
        Band band = fb.realmGet$band();

        this.setTitle(fb.getName());
        ((TextView) findViewById(R.id.band_name)).setText(fb.getName());

        String photo = fb.getPhoto();
        // Null and "" both count as no photo; in either case a band's photo URL is used instead.
        if ((photo == null || photo.equals("")) && band != null) {
            photo = band.getPhoto_url();
        }
        // Without a photo the layout's placeholder stays.
        if (photo != null && !photo.equals("")) {
            Picasso.with(this)
                    .load(photo)
                    .placeholder(R.drawable.placeholder_magazine)
                    .into((ImageView) findViewById(R.id.band_photo));
        }

        List<BandBiography> bios = fb.realmGet$bandBiographies();
        // The fallback is all or nothing: one biography of the festival band's own hides every
        // biography of the band.
        if (bios.isEmpty() && band != null) {
            bios = band.realmGet$bandBiographies();
        }
        LinearLayout biosList = (LinearLayout) findViewById(R.id.band_bios);
        for (BandBiography bio : bios) {
            // attachToRoot false gives the item the container's layout params without adding it;
            // addView below does the adding.
            TextView text = (TextView) getLayoutInflater().inflate(R.layout.band_bio_item, biosList, false);
            text.setText(bio.getBiography());
            biosList.addView(text);
        }
        // Hidden when neither source had a biography.
        biosList.setVisibility(bios.isEmpty() ? View.GONE : View.VISIBLE);

        List<Video> videos = fb.realmGet$videos();
        if (videos.isEmpty() && band != null) {
            videos = band.realmGet$videos();
        }
        LinearLayout videosList = (LinearLayout) findViewById(R.id.band_videos);
        for (final Video video : videos) {
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.band_video_item, videosList, false);
            // A video without a title gets the label "YouTube".
            item.setText(video.getTitle() == null ? "YouTube" : video.getTitle());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + video.getYoutube_id())));
                }
            });
            videosList.addView(item);
        }
        videosList.setVisibility(videos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closing invalidates fb and the lists taken from it, so nothing may read them after this.
        realm.close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed so it replaces the transition of the finishing activity.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }
}
