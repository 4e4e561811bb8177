/*
 * Contract for a remote polyline: points, width, color, caps, joint type, dash pattern, z-order,
 * visibility, clickability, geodesic flag, a tag wrapper, identity and removal. As in the polygon
 * contract, setters declare RemoteException while the getters and equalsDelegate do not.
 */
package maps.model.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.maps.model.Cap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

public interface PolylineDelegate extends IInterface {
    Cap getStartCap();

    boolean isGeodesic();

    void setColor(int strokeColor) throws RemoteException;

    void setStartCap(Cap startCap) throws RemoteException;

    void setWidth(float strokeWidth) throws RemoteException;

    boolean equalsDelegate(PolylineDelegate other);

    List<PatternItem> getPattern();

    void setJointType(int jointType) throws RemoteException;

    int getColor();

    com.google.android.gms.dynamic.IObjectWrapper getTag();

    void setEndCap(Cap endCap) throws RemoteException;

    void setZIndex(float zIndex) throws RemoteException;

    float getZIndex();

    void setTag(com.google.android.gms.dynamic.IObjectWrapper tag) throws RemoteException;

    String getId();

    boolean isClickable();

    int getJointType();

    boolean isVisible();

    void setClickable(boolean clickable) throws RemoteException;

    void setPattern(List<PatternItem> pattern) throws RemoteException;

    /**
     * The end cap can be read two ways, as a Cap through getEndCap and as an int through
     * getEndCapType; the start cap can be read only as a Cap.
     */
    int getEndCapType();

    Cap getEndCap();

    void remove() throws RemoteException;

    /**
     * Points use List<LatLng>, the same element type as the polygon outline.
     */
    List<LatLng> getPoints();

    void setVisible(boolean visible) throws RemoteException;

    void setGeodesic(boolean geodesic) throws RemoteException;

    float getWidth();

    void setPoints(List<LatLng> points) throws RemoteException;
}
