/*
 * Declares the operations on one map circle: center, radius, fill and stroke colours, stroke
 * width, stroke pattern, z-index, visibility, clickability and an attached wrapper object. An
 * instance is either a local stub subclass or the proxy, which turns each call into a binder
 * transaction.
 */
package maps.model.delegate;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.List;

public interface CircleDelegate extends IInterface {
	/**
	 * The other delegate is passed whole; the proxy sends it across the binder as a strong
	 * interface.
	 */
	boolean isSameCircle(CircleDelegate paramICircleDelegate);

	boolean isVisible();

	void remove() throws RemoteException;

	void setCenter(LatLng paramLatLng) throws RemoteException;

	void setClickable(boolean paramBoolean) throws RemoteException;

	void setFillColor(int paramInt) throws RemoteException;

	void setStrokeColor(int paramInt) throws RemoteException;

	void setStrokeWidth(float paramFloat) throws RemoteException;

	void setVisible(boolean paramBoolean) throws RemoteException;

	void setWrapper(IObjectWrapper paramIObjectWrapper) throws RemoteException;

	void setZIndex(float paramFloat) throws RemoteException;

	LatLng getCenter();

	int getFillColor();

	String getId();

	List<PatternItem> getPatternItems();

	double getRadius();

	int getStrokeColor();

	float getStrokeWidth();

	IObjectWrapper getWrapper();

	float getZIndex();

	/**
	 * Only remove and the setters declare RemoteException; queries such as this one declare none.
	 */
	int remoteHash();

	void setPatternItems(List<PatternItem> paramList) throws RemoteException;

	void setRadius(double paramDouble) throws RemoteException;

	boolean isClickable();
}
