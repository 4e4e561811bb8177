// Stand-in for play-services-location's FusedLocationProviderClient: the fused provider's answers,
// taken from Android's LocationManager. The last location is the newest fix any provider holds;
// the current location is one fresh fix from the provider that suits the priority. Results arrive
// on the main thread, as the real client delivers them.
package com.google.android.gms.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Process;
import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;
import androidx.core.os.CancellationSignal;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FusedLocationProviderClient {
    private final Context context;
    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest fix held by any provider, or null when none holds one. */
    public Task<Location> getLastLocation() {
        checkPermission();
        Location newest = null;
        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        TaskCompletionSource<Location> result = new TaskCompletionSource<>();
        result.setResult(newest);
        return result.getTask();
    }

    /**
     * One new fix: high accuracy asks GPS first, other priorities the network first. The result is
     * null when no suitable provider is on; cancelling the token stops the request and leaves the
     * task unfinished, as the real client cancels it.
     */
    public Task<Location> getCurrentLocation(int priority, CancellationToken token) {
        checkPermission();
        TaskCompletionSource<Location> result = new TaskCompletionSource<>();
        String provider = providerFor(priority);
        if (provider == null) {
            result.setResult(null);
            return result.getTask();
        }
        CancellationSignal signal = new CancellationSignal();
        if (token != null) {
            token.onCanceledRequested(signal::cancel);
        }
        LocationManagerCompat.getCurrentLocation(locationManager, provider, signal,
                ContextCompat.getMainExecutor(context), result::trySetResult);
        return result.getTask();
    }

    private String providerFor(int priority) {
        String first = priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        String second = first.equals(LocationManager.GPS_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (isEnabled(locationManager, first)) return first;
        if (isEnabled(locationManager, second)) return second;
        return null;
    }

    /** Whether the device has the provider and it is on; SettingsClient asks the same. */
    static boolean isEnabled(LocationManager locationManager, String provider) {
        return locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider);
    }

    /** The real client throws this too when the app holds neither location permission. */
    private void checkPermission() {
        int pid = Process.myPid();
        int uid = Process.myUid();
        boolean fine = context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid)
                == PackageManager.PERMISSION_GRANTED;
        boolean coarse = context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid)
                == PackageManager.PERMISSION_GRANTED;
        if (!fine && !coarse) {
            throw new SecurityException("Client must have ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION permission");
        }
    }
}
