package maps.model.delegate;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Remote tile overlay contract, as TileOverlayDelegateProxy and TileOverlayDelegateStub use it.
 * Setters declare RemoteException; getters and equalsDelegate declare none.
 */
public interface TileOverlayDelegate extends IInterface {
    void remove() throws RemoteException;

    void clearTileCache() throws RemoteException;

    String getId();

    void setZIndex(float zIndex) throws RemoteException;

    float getZIndex();

    void setVisible(boolean visible) throws RemoteException;

    boolean isVisible();

    boolean equalsDelegate(TileOverlayDelegate other);

    int getMaxZoom();

    void setFadeIn(boolean fadeIn) throws RemoteException;

    boolean isFadeIn();

    void setTransparency(float transparency) throws RemoteException;

    float getTransparency();
}
