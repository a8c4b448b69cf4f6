// Stand-in for Google Play services Maps' UiSettings: only the gesture switch has an effect.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean gestures = true;

    UiSettings() {
    }

    /** The stand-in draws no my-location button, so there is nothing to switch. */
    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gestures = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return gestures;
    }
}
