/*
 * Contract for a remote polygon: outline points, holes, stroke and fill styling, z-order,
 * visibility, clickability, a tag wrapper, identity and removal. Setters declare RemoteException,
 * but the getters and equalsDelegate do not, so a caller of a getter gets no checked failure from
 * this interface.
 */
package maps.model.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

public interface PolygonDelegate extends IInterface {
    /**
     * holes is an untyped List, unlike points, which is List<LatLng>; the element type is left to
     * implementations.
     */
    void setHoles(List holes) throws RemoteException;

    void setStrokePattern(List<PatternItem> strokePattern) throws RemoteException;

    boolean isGeodesic();

    List<PatternItem> getStrokePattern();

    void setStrokeColor(int color) throws RemoteException;

    void setStrokeWidth(float width) throws RemoteException;

    float getStrokeWidth();

    void setFillColor(int color) throws RemoteException;

    List getHoles();

    int getStrokeColor();

    com.google.android.gms.dynamic.IObjectWrapper getTag();

    void setZIndex(float zIndex) throws RemoteException;

    float getZIndex();

    void setTag(com.google.android.gms.dynamic.IObjectWrapper tag) throws RemoteException;

    String getId();

    boolean isClickable();

    boolean isVisible();

    void setClickable(boolean clickable) throws RemoteException;

    int getFillColor();

    int getFillAlpha();

    int getStrokeJoint();

    void setStrokeJoint(int type) throws RemoteException;

    void remove() throws RemoteException;

    List<LatLng> getPoints();

    boolean equalsDelegate(PolygonDelegate other);

    void setVisible(boolean visible) throws RemoteException;

    void setGeodesic(boolean geodesic) throws RemoteException;

    void setPoints(List<LatLng> points) throws RemoteException;
}
