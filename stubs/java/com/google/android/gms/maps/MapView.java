// Stand-in for Google Maps' MapView (play-services-maps is not on the class path): a FrameLayout
// that owns one GoogleMap and draws its markers as image views placed by the map's projection.
// A tap on a marker view is a marker click; a tap elsewhere is a map click at that point. The
// lifecycle calls are forwarded by the host as with the real view; the camera is kept across
// onSaveInstanceState / onCreate.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Only the marker image views are drawn on this layout; the real MapView also renders the base map
 * beneath them.
 */
public class MapView extends FrameLayout {
    private static final String STATE_KEY = "com.google.android.gms.maps.MapView.camera";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> waiting = new ArrayList<>();
    private final Map<Marker, ImageView> markerViews = new HashMap<>();
    private GoogleMap map;
    private Bitmap defaultImage;
    private boolean destroyed;
    private float downX;
    private float downY;
    private boolean tapCandidate;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(Bundle savedInstanceState) {
        destroyed = false;
        if (map == null) {
            map = new GoogleMap(this);
        }
        Bundle saved = savedInstanceState != null ? savedInstanceState.getBundle(STATE_KEY) : null;
        if (saved != null) {
            map.restoreCamera(new CameraPosition(
                    new LatLng(saved.getDouble("latitude"), saved.getDouble("longitude")),
                    saved.getFloat("zoom"), saved.getFloat("tilt"), saved.getFloat("bearing")));
        }
        for (OnMapReadyCallback callback : waiting) {
            deliver(callback);
        }
        waiting.clear();
    }

    /** The callback runs later on the main thread, once onCreate has run. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        }
        if (map == null) {
            waiting.add(callback);
        } else {
            deliver(callback);
        }
    }

    /**
     * onResume and onPause do nothing in this stub, while the real MapView resumes and pauses the
     * map's rendering in them.
     */
    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {
        destroyed = true;
        waiting.clear();
        handler.removeCallbacksAndMessages(null);
        if (map != null) {
            map.release();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if (map == null) return;
        CameraPosition camera = map.getCameraPosition();
        Bundle state = new Bundle();
        state.putDouble("latitude", camera.target.latitude);
        state.putDouble("longitude", camera.target.longitude);
        state.putFloat("zoom", camera.zoom);
        state.putFloat("tilt", camera.tilt);
        state.putFloat("bearing", camera.bearing);
        outState.putBundle(STATE_KEY, state);
    }

    private void deliver(final OnMapReadyCallback callback) {
        handler.post(() -> {
            if (!destroyed && map != null) {
                callback.onMapReady(map);
            }
        });
    }

    void addMarkerView(final Marker marker) {
        ImageView view = new ImageView(getContext());
        view.setClickable(true);
        view.setOnClickListener(v -> {
            if (map != null) map.dispatchMarkerClick(marker);
        });
        markerViews.put(marker, view);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateMarkerView(marker);
    }

    void updateMarkerView(Marker marker) {
        ImageView view = markerViews.get(marker);
        if (view == null) return;
        Bitmap image = imageOf(marker);
        view.setImageBitmap(image);
        view.setContentDescription(marker.getTitle());
        placeMarkerView(marker, view, image.getWidth(), image.getHeight());
    }

    void removeMarkerView(Marker marker) {
        ImageView view = markerViews.remove(marker);
        if (view != null) removeView(view);
    }

    void relayoutMarkers() {
        for (Map.Entry<Marker, ImageView> entry : markerViews.entrySet()) {
            Bitmap image = imageOf(entry.getKey());
            placeMarkerView(entry.getKey(), entry.getValue(), image.getWidth(), image.getHeight());
        }
    }

    private Bitmap imageOf(Marker marker) {
        return marker.getIcon() != null ? marker.getIcon().getBitmap() : defaultMarkerImage();
    }

    /** The image's bottom centre sits on the marker's position. */
    private void placeMarkerView(Marker marker, View view, int imageWidth, int imageHeight) {
        if (map == null) return;
        Point point = map.getProjection().toScreenLocation(marker.getPosition());
        view.setTranslationX(point.x - imageWidth / 2f);
        view.setTranslationY(point.y - (float) imageHeight);
    }

    /**
     * The default marker here is a red circle 24 dp across, cached after the first call; the real
     * map draws its pin-shaped default marker instead.
     */
    private Bitmap defaultMarkerImage() {
        if (defaultImage != null) return defaultImage;
        int size = Math.max(1, Math.round(24 * getResources().getDisplayMetrics().density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        defaultImage = bitmap;
        return bitmap;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        relayoutMarkers();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        // Only taps are recognised: a drag beyond the touch slop merely cancels the map click. The
        // real MapView pans, zooms and rotates the camera with such gestures.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tapCandidate = true;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    tapCandidate = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapCandidate && map != null) {
                    map.dispatchMapClick(map.getProjection().fromScreenLocation(
                            new Point(Math.round(event.getX()), Math.round(event.getY()))));
                }
                tapCandidate = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapCandidate = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
