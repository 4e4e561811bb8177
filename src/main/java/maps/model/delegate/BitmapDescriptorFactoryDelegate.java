package maps.model.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;

/**
 * Every factory call returns a com.google.android.gms.dynamic.b, which the proxy reads back as a
 * strong binder.
 */
public interface BitmapDescriptorFactoryDelegate extends IInterface {

    com.google.android.gms.dynamic.b defaultMarkerWithHue(float hue);

    com.google.android.gms.dynamic.b fromAsset(String asset);

    com.google.android.gms.dynamic.b fromBitmap(Bitmap image);

    com.google.android.gms.dynamic.b defaultMarker();

    com.google.android.gms.dynamic.b fromResource(int id);

    com.google.android.gms.dynamic.b fromFile(String path);

    com.google.android.gms.dynamic.b fromPath(String filename);
}
