// Stand-in for play-services-location's SettingsClient: checks Android's LocationManager for the
// providers the requests need (high accuracy needs GPS, the others GPS or network). When they are
// off, the task fails with a ResolvableApiException whose resolution opens the system's location
// settings, as the real check offers the user a way to turn location on.
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsClient {
    private final Context context;
    private final LocationManager locationManager;

    SettingsClient(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        boolean gps = FusedLocationProviderClient.isEnabled(locationManager, LocationManager.GPS_PROVIDER);
        boolean network = FusedLocationProviderClient.isEnabled(locationManager, LocationManager.NETWORK_PROVIDER);
        boolean satisfied = true;
        for (LocationRequest locationRequest : request.getLocationRequests()) {
            boolean met = locationRequest.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? gps : (gps || network);
            satisfied &= met;
        }
        TaskCompletionSource<LocationSettingsResponse> result = new TaskCompletionSource<>();
        if (satisfied) {
            result.setResult(new LocationSettingsResponse(new LocationSettingsStates(gps, network)));
        } else {
            PendingIntent openSettings = PendingIntent.getActivity(context, 0,
                    new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
            result.setException(new ResolvableApiException(
                    new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are off", openSettings)));
        }
        return result.getTask();
    }
}
