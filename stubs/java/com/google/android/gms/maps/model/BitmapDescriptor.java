// Stand-in for Google Maps' BitmapDescriptor: the image a marker is drawn with. The stand-in
// renderer (MapView) draws the bitmap it holds.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The image to draw; read by the stand-in renderer. */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
