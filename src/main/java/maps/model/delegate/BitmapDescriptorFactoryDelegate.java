/*
 * Contract for a remote factory that turns a hue, an asset name, a bitmap, a resource id, a file
 * or a path into an IObjectWrapper handle; the proxy and stub classes implement it.
 */
package maps.model.delegate;

import android.graphics.Bitmap;
import android.os.IInterface;

public interface BitmapDescriptorFactoryDelegate extends IInterface {

    com.google.android.gms.dynamic.IObjectWrapper defaultMarkerWithHue(float hue);

    com.google.android.gms.dynamic.IObjectWrapper fromAsset(String asset);

    com.google.android.gms.dynamic.IObjectWrapper fromBitmap(Bitmap image);

    com.google.android.gms.dynamic.IObjectWrapper defaultMarker();

    com.google.android.gms.dynamic.IObjectWrapper fromResource(int id);

    com.google.android.gms.dynamic.IObjectWrapper fromFile(String path);

    com.google.android.gms.dynamic.IObjectWrapper fromPath(String filename);
}
