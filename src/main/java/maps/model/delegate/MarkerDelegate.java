/*
 * Declares the calls a client makes on a marker that lives behind a binder. These cover position,
 * title, snippet, icon, the two anchors, rotation, alpha, flatness, visibility, dragging, the tag
 * and the info-window state, along with removal and identity. Because the interface extends
 * IInterface, each implementation also gives its binder through asBinder, which
 * ParcelUtil.writeStrongInterface uses when one delegate is passed to another, as in
 * equalsDelegate.
 */
package maps.model.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/**
 * Remote marker contract, as MarkerDelegateProxy uses it. Setters declare RemoteException;
 * getters and equalsDelegate declare none.
 */
public interface MarkerDelegate extends IInterface {
    /**
     * Compares with another remote marker through this method, not by overriding equals.
     */
    boolean equalsDelegate(MarkerDelegate other);

    void setRotation(float rotation) throws RemoteException;

    void setSnippet(String snippet) throws RemoteException;

    void hideInfoWindow() throws RemoteException;

    void setTitle(String title) throws RemoteException;

    float getRotation();

    void showInfoWindow() throws RemoteException;

    int getIndex();

    /**
     * The tag crosses the binder as an IObjectWrapper, so setTag and getTag pass the wrapper, not
     * the object inside it.
     */
    IObjectWrapper getTag();

    void setDraggable(boolean draggable) throws RemoteException;

    void setAlpha(float alpha) throws RemoteException;

    void setFlat(boolean flat) throws RemoteException;

    float getAlpha();

    boolean isFlat();

    void setTag(IObjectWrapper tag) throws RemoteException;

    /**
     * The info window's anchor is a u, v pair set on its own, apart from the marker anchor given
     * to setAnchor.
     */
    void setInfoWindowAnchor(float u, float v) throws RemoteException;

    void setIcon(IObjectWrapper icon) throws RemoteException;

    float getAnchorV();

    String getId();

    LatLng getPosition();

    String getSnippet();

    String getTitle();

    boolean isVisible();

    boolean isDraggable();

    void remove() throws RemoteException;

    void setAnchor(float u, float v) throws RemoteException;

    void setPosition(LatLng position) throws RemoteException;

    void setVisible(boolean visible) throws RemoteException;

    void setInfoWindowAlpha(float alpha) throws RemoteException;

    boolean isInfoWindowShown();
}
