// Stand-in for Google Maps' Projection: turns map points into pixel positions on the map view and
// back, with a Web Mercator world of 256 dp at zoom 0 that doubles with every zoom level.
package com.google.android.gms.maps;

import android.graphics.Point;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private static final double MAX_SIN = 0.9999;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = worldSize(camera.zoom, density);
    }

    static double worldSize(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** x as a fraction of the world width, 0 at longitude -180. */
    static double fractionX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** y as a fraction of the world height, 0 at the top. */
    static double fractionY(double latitude) {
        double sin = Math.max(-MAX_SIN, Math.min(MAX_SIN, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeOf(double fractionY) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - fractionY) * 2 * Math.PI)) - Math.PI / 2);
    }

    public Point toScreenLocation(LatLng location) {
        double dx = (fractionX(location.longitude) - fractionX(camera.target.longitude)) * worldSize;
        // The shorter way round the world is taken, so points across the antimeridian stay close.
        if (dx > worldSize / 2) dx -= worldSize;
        if (dx < -worldSize / 2) dx += worldSize;
        double dy = (fractionY(location.latitude) - fractionY(camera.target.latitude)) * worldSize;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double fx = fractionX(camera.target.longitude) + (point.x - width / 2.0) / worldSize;
        double fy = fractionY(camera.target.latitude) + (point.y - height / 2.0) / worldSize;
        return new LatLng(latitudeOf(fy), fx * 360.0 - 180.0);
    }
}
