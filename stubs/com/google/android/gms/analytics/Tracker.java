// Stand-in for Google Analytics' Tracker (the app declares fields of this type but never uses them).
package com.google.android.gms.analytics;

public class Tracker {
}
