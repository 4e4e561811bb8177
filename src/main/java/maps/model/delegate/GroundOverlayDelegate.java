/*
 * Declares the operations on one ground overlay: image, position, height, two-float dimensions,
 * bounds, bearing, transparency, z-index, visibility, clickability and an attached wrapper. Only
 * remove and the setters declare RemoteException; comparison, hash and getters declare none.
 */
package maps.model.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public interface GroundOverlayDelegate extends IInterface {
	boolean isSameOverlay(GroundOverlayDelegate paramIGroundOverlayDelegate);

	boolean isVisible();

	void remove() throws RemoteException;

	void setBearing(float paramFloat) throws RemoteException;

	void setBounds(LatLngBounds paramLatLngBounds) throws RemoteException;

	void setClickable(boolean paramBoolean) throws RemoteException;

	/**
	 * Both floats travel in one transaction in parameter order. The interface has no separate
	 * width setter, though getWidth reads a width back.
	 */
	void setDimensions(float paramFloat1, float paramFloat2)
			throws RemoteException;

	void setHeight(float paramFloat) throws RemoteException;

	/**
	 * The image is passed as a wrapped object, like setWrapper, but under its own transaction.
	 */
	void setImage(IObjectWrapper paramIObjectWrapper) throws RemoteException;

	void setPosition(LatLng paramLatLng) throws RemoteException;

	void setTransparency(float paramFloat) throws RemoteException;

	void setVisible(boolean paramBoolean) throws RemoteException;

	void setWrapper(IObjectWrapper paramIObjectWrapper) throws RemoteException;

	void setZIndex(float paramFloat) throws RemoteException;

	float getBearing();

	LatLngBounds getBounds();

	float getHeight();

	String getId();

	LatLng getPosition();

	float getTransparency();

	float getWidth();

	IObjectWrapper getWrapper();

	float getZIndex();

	int remoteHash();

	boolean isClickable();
}
