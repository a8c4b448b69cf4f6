// Stand-in for Google Play services Maps' MapView: instead of map tiles it draws a plain area with
// each marker as a dot around the camera target, and a drag moves the camera while gestures are on.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {
    private final GoogleMap map = new GoogleMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastX, lastY;

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * This and the next four lifecycle methods are empty in this stub. The real MapView needs the
     * host's lifecycle calls passed on to it for the map to load and render.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    /** Pixels per degree at the camera's zoom (256 px for the world at zoom 0). */
    private double scale() {
        return 256 * Math.pow(2, map.zoom) / 360 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xE8, 0xEE, 0xE0));
        paint.setColor(Color.rgb(0xD3, 0x2F, 0x2F));
        for (Marker marker : map.markers) {
            float x = (float) (getWidth() / 2 + (marker.getPosition().longitude - map.target.longitude) * scale());
            float y = (float) (getHeight() / 2 - (marker.getPosition().latitude - map.target.latitude) * scale());
            canvas.drawCircle(x, y, 8 * getResources().getDisplayMetrics().density, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!map.getUiSettings().isScrollGesturesEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            map.target = new LatLng(map.target.latitude + (event.getY() - lastY) / scale(),
                    map.target.longitude - (event.getX() - lastX) / scale());
            invalidate();
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
