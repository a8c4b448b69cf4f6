// Stand-in for Google Play services' GoogleApiClient (the app declares one but never builds it).
package com.google.android.gms.common.api;

public abstract class GoogleApiClient {
    public abstract void connect();

    public abstract void disconnect();
}
