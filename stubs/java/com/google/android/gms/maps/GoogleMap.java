// Stand-in for Google Maps' GoogleMap (play-services-maps is not on the class path): the map
// of a MapView. It keeps the camera, the markers and the listeners; its MapView draws the markers
// as views and turns taps into marker and map clicks. Camera moves apply at once; the idle
// listener is told afterwards on the main thread, as the real map tells it after the move ends.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Keeps the camera, markers and listeners for its MapView; each camera change applies
 * synchronously, then posts one idle callback on the main looper, replacing any pending one.
 */
public final class GoogleMap implements Marker.Host {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), CameraUpdateFactory.MIN_ZOOM);
    private MapStyleOptions mapStyle;
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnCameraMoveListener cameraMoveListener;
    private OnCameraIdleListener cameraIdleListener;
    private CancelableCallback runningCallback;
    private final Runnable idle = this::onCameraSettled;

    GoogleMap(MapView mapView) {
        this.mapView = mapView;
    }

    /** Returns false, keeping the previous style, when the style is not a JSON array. */
    public boolean setMapStyle(MapStyleOptions style) {
        if (style == null) {
            mapStyle = null;
            return true;
        }
        try {
            new JSONArray(style.getJson());
        } catch (JSONException e) {
            return false;
        }
        mapStyle = style;
        return true;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight(), density());
    }

    public void moveCamera(CameraUpdate update) {
        changeCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update) {
        // Unlike the real map, which animates, the camera jumps at once and the idle listener
        // follows on the next main-loop turn.
        changeCamera(update, 0, null);
    }

    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (durationMs <= 0) throw new IllegalArgumentException("durationMs must be positive");
        // The move still applies at once; only onFinish and the idle listener wait durationMs,
        // where the real map animates over that time.
        changeCamera(update, durationMs, callback);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /** Throws SecurityException without a location permission, as the real map does. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled) {
            Context context = mapView.getContext();
            int pid = Process.myPid();
            int uid = Process.myUid();
            boolean fine = context.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, pid, uid)
                    == PackageManager.PERMISSION_GRANTED;
            boolean coarse = context.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION, pid, uid)
                    == PackageManager.PERMISSION_GRANTED;
            if (!fine && !coarse) {
                throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
            }
        }
        // Only the flag is kept; unlike the real map, no location dot or my-location button is
        // drawn.
        myLocationEnabled = enabled;
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        Marker marker = new Marker(this, options);
        markers.add(marker);
        mapView.addMarkerView(marker);
        return marker;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListener = listener;
    }

    @Override
    public void onMarkerChanged(Marker marker) {
        mapView.updateMarkerView(marker);
    }

    @Override
    public void onMarkerRemoved(Marker marker) {
        markers.remove(marker);
        mapView.removeMarkerView(marker);
    }

    /** A tap on a marker's view: the listener may consume it, else the camera centres on it. */
    void dispatchMarkerClick(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed && !marker.isRemoved()) {
            // The real map also opens the marker's info window by default; this stub only centres
            // the camera.
            animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        }
    }

    /** A tap on the map away from any marker. */
    void dispatchMapClick(LatLng point) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(point);
        }
    }

    void restoreCamera(CameraPosition position) {
        camera = position;
        mapView.relayoutMarkers();
    }

    void release() {
        handler.removeCallbacks(idle);
        for (Marker marker : new ArrayList<>(markers)) {
            marker.remove();
        }
    }

    private float density() {
        return mapView.getResources().getDisplayMetrics().density;
    }

    private void changeCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        if (runningCallback != null) {
            CancelableCallback interrupted = runningCallback;
            runningCallback = null;
            interrupted.onCancel();
        }
        camera = update.apply(camera, mapView.getWidth(), mapView.getHeight(), density());
        mapView.relayoutMarkers();
        if (cameraMoveListener != null) {
            cameraMoveListener.onCameraMove();
        }
        runningCallback = callback;
        handler.removeCallbacks(idle);
        handler.postDelayed(idle, durationMs);
    }

    private void onCameraSettled() {
        CancelableCallback finished = runningCallback;
        runningCallback = null;
        if (finished != null) {
            finished.onFinish();
        }
        if (cameraIdleListener != null) {
            cameraIdleListener.onCameraIdle();
        }
    }
}
