package pt.velridor.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.gms.maps.MapView;

/**
 * A MapView inside a scrolling screen: locked (the start), the parent keeps scrolling over it;
 * unlocked, the map keeps its touches so it can be dragged.
 */
public class CustomMapView extends MapView {

    /**
     * Starts locked, so the enclosing scroll view keeps scrolling until unLockScroll is called.
     */
    private boolean locked = true;

    public CustomMapView(Context context) {
        super(context);
    }

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void lockScroll() {
        locked = true;
    }

    public void unLockScroll() {
        locked = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            // Set on every event, because the parent clears this flag at the start of each
            // gesture. Unlocked, the parent stops intercepting and the map gets the drag.
            getParent().requestDisallowInterceptTouchEvent(!locked);
        }
        return super.dispatchTouchEvent(ev);
    }
}
