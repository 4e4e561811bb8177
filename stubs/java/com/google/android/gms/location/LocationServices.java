// Stand-in for play-services-location's LocationServices (the real clients talk to the Google Play
// services app, which a device without it, or Robolectric, does not have): hands out clients that
// ask Android's LocationManager.
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private LocationServices() {}

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Context context) {
        return new SettingsClient(context);
    }
}
