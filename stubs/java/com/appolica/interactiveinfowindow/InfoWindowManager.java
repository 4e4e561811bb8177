// Stand-in for interactive-info-window's InfoWindowManager (the library is not served on Maven
// Central): shows one InfoWindow at a time. The window's fragment is added through the given
// FragmentManager into a container laid over the map in the TouchInterceptFrameLayout, with the
// container's bottom centre at the marker's screen position moved by the window's offsets.
package com.appolica.interactiveinfowindow;

import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.FragmentManager;
import com.appolica.interactiveinfowindow.customview.TouchInterceptFrameLayout;
import com.google.android.gms.maps.GoogleMap;

public class InfoWindowManager {
    private static final String STATE_SHOWING = "com.appolica.interactiveinfowindow.showing";

    private final FragmentManager fragmentManager;
    private TouchInterceptFrameLayout parent;
    private GoogleMap map;
    private InfoWindow current;
    private FrameLayout container;

    public InfoWindowManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Remembers the layout windows are shown in; a null parent keeps the previous one. */
    public void onParentViewCreated(TouchInterceptFrameLayout parent, Bundle savedInstanceState) {
        if (parent != null) {
            this.parent = parent;
        }
    }

    public void onMapReady(GoogleMap map) {
        this.map = map;
    }

    /** Shows the window, closing any other one first. Showing the open window again does nothing. */
    public void show(InfoWindow infoWindow, boolean animated) {
        if (infoWindow == null || infoWindow == current) return;
        if (parent == null) {
            throw new IllegalStateException("onParentViewCreated() must be called before show()");
        }
        if (current != null) {
            hide(current, false);
        }
        container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> place(infoWindow));
        parent.addView(container, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        current = infoWindow;
        fragmentManager.beginTransaction()
                .replace(container.getId(), infoWindow.getWindowFragment())
                .commitNowAllowingStateLoss();
        place(infoWindow);
    }

    public void hide(InfoWindow infoWindow) {
        hide(infoWindow, true);
    }

    /** Closes the window if it is the one showing; any other window is left alone. */
    public void hide(InfoWindow infoWindow, boolean animated) {
        if (infoWindow == null || infoWindow != current) return;
        current = null;
        if (!fragmentManager.isDestroyed()) {
            fragmentManager.beginTransaction()
                    .remove(infoWindow.getWindowFragment())
                    .commitNowAllowingStateLoss();
        }
        if (container != null && parent != null) {
            parent.removeView(container);
        }
        container = null;
    }

    public boolean isOpen() {
        return current != null;
    }

    /** Keeps whether a window was open; the window itself is not restored (its marker is gone). */
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SHOWING, current != null);
    }

    public void onDestroy() {
        if (current != null) {
            hide(current, false);
        }
        parent = null;
        map = null;
    }

    private void place(InfoWindow infoWindow) {
        if (map == null || container == null || infoWindow != current) return;
        Point point = map.getProjection().toScreenLocation(infoWindow.getMarker().getPosition());
        InfoWindow.MarkerSpecification spec = infoWindow.getMarkerSpec();
        int offsetX = spec != null ? spec.getOffsetX() : 0;
        int offsetY = spec != null ? spec.getOffsetY() : 0;
        container.setTranslationX(point.x + offsetX - container.getWidth() / 2f);
        container.setTranslationY(point.y - offsetY - (float) container.getHeight());
    }
}
