// Stand-in for Google Maps' CameraUpdateFactory: builds camera moves (to a point, to a point and
// zoom, or to the zoom that fits a box into a given pixel area).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {}

    static float clampZoom(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        if (latLng == null) throw new NullPointerException("latLng must not be null");
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        if (latLng == null) throw new NullPointerException("latLng must not be null");
        return new CameraUpdate((current, width, height, density) ->
                new CameraPosition(latLng, clampZoom(zoom), current.tilt, current.bearing));
    }

    /**
     * The camera centres on the box and takes the highest zoom at which the whole box fits into
     * width x height pixels less padding on every side.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height,
                                               final int padding) {
        if (bounds == null) throw new NullPointerException("bounds must not be null");
        return new CameraUpdate((current, mapWidth, mapHeight, density) -> {
            double west = Projection.fractionX(bounds.southwest.longitude);
            double east = Projection.fractionX(bounds.northeast.longitude);
            double north = Projection.fractionY(bounds.northeast.latitude);
            double south = Projection.fractionY(bounds.southwest.latitude);
            double spanX = Math.abs(east - west);
            double spanY = Math.abs(south - north);
            double availableWidth = Math.max(1, width - 2 * padding);
            double availableHeight = Math.max(1, height - 2 * padding);
            double base = Projection.worldSize(0f, density);
            double scaleX = spanX > 0 ? availableWidth / (spanX * base) : Double.POSITIVE_INFINITY;
            double scaleY = spanY > 0 ? availableHeight / (spanY * base) : Double.POSITIVE_INFINITY;
            double scale = Math.min(scaleX, scaleY);
            float zoom = Double.isInfinite(scale) ? MAX_ZOOM : (float) (Math.log(scale) / Math.log(2));
            LatLng centre = new LatLng(Projection.latitudeOf((north + south) / 2),
                    (west + east) / 2 * 360.0 - 180.0);
            return new CameraPosition(centre, clampZoom(zoom), current.tilt, current.bearing);
        });
    }
}
