/*
 * Forwards every ground overlay call across an IBinder. Arguments are written into a request
 * parcel in parameter order and sent with a fixed transaction code. Queries read their single
 * result from the reply and then recycle it. Setters and getters here are not numbered one apart,
 * so check each code on its own: setBearing uses 11 but getBearing uses 18.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GroundOverlayDelegateProxy extends BinderProxy implements
        GroundOverlayDelegate {
	/**
	 * Package-private, so instances come from asGroundOverlayDelegate, which passes the same
	 * descriptor string.
	 */
	GroundOverlayDelegateProxy(IBinder paramIBinder) {
		super(paramIBinder, "com.google.android.gms.maps.model.internal.IGroundOverlayDelegate");
	}

	@Override
	public float getBearing() {
		Parcel localParcel1 = obtainRequest();
		// Bearing is read back under code 18, far from setBearing's code 11.
		localParcel1 = transactForReply(18, localParcel1);
		float f = localParcel1.readFloat();
		localParcel1.recycle();
		return f;
	}

	@Override
	public LatLngBounds getBounds() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(10, localParcel1);
		// Bounds come back through ParcelUtil, mirroring setBounds under code 9.
		LatLngBounds localLatLngBounds = ParcelUtil.readParcelable(
				localParcel1, LatLngBounds.CREATOR);
		localParcel1.recycle();
		return localLatLngBounds;
	}

	@Override
	public float getHeight() {
		Parcel localParcel1 = obtainRequest();
		// Height is read under code 12, while setHeight sends under 5 and setDimensions under 6.
		localParcel1 = transactForReply(12, localParcel1);
		float f = localParcel1.readFloat();
		localParcel1.recycle();
		return f;
	}

	@Override
	public String getId() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(2, localParcel1);
		String str = localParcel1.readString();
		localParcel1.recycle();
		return str;
	}

	@Override
	public LatLng getPosition() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(4, localParcel1);
		LatLng localLatLng = ParcelUtil.readParcelable(localParcel1,
				LatLng.CREATOR);
		localParcel1.recycle();
		return localLatLng;
	}

	@Override
	public float getTransparency() {
		Parcel localParcel1 = obtainRequest();
		// Transparency uses code 7 to read and 17 to write.
		localParcel1 = transactForReply(7, localParcel1);
		float f = localParcel1.readFloat();
		localParcel1.recycle();
		return f;
	}

	@Override
	public float getWidth() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(8, localParcel1);
		// Width is read under code 8. This interface offers setHeight and setDimensions, but no
		// setWidth.
		float f = localParcel1.readFloat();
		localParcel1.recycle();
		return f;
	}

	@Override
	public IObjectWrapper getWrapper() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(25, localParcel1);
		// Code 25 here, while the circle proxy reads its wrapper under 24; codes belong to each
		// descriptor separately.
		IObjectWrapper localIObjectWrapper = IObjectWrapper.Stub.asInterface(localParcel1.readStrongBinder());
		localParcel1.recycle();
		return localIObjectWrapper;
	}

	@Override
	public float getZIndex() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(14, localParcel1);
		float f = localParcel1.readFloat();
		localParcel1.recycle();
		return f;
	}

	@Override
	public boolean isClickable() {
		Parcel localParcel1 = obtainRequest();
		// Clickability reads under 23, one above setClickable's 22.
		localParcel1 = transactForReply(23, localParcel1);
		boolean bool = ParcelUtil.readBoolean(localParcel1);
		localParcel1.recycle();
		return bool;
	}

	@Override
	public boolean isSameOverlay(GroundOverlayDelegate paramIGroundOverlayDelegate) {
		Parcel localParcel1 = obtainRequest();
		// The other overlay goes out as a strong binder so the remote side can test it against
		// itself.
		ParcelUtil.writeStrongInterface(localParcel1, paramIGroundOverlayDelegate);
		localParcel1 = transactForReply(19, localParcel1);
		boolean bool = ParcelUtil.readBoolean(localParcel1);
		localParcel1.recycle();
		return bool;
	}

	@Override
	public boolean isVisible() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(16, localParcel1);
		boolean bool = ParcelUtil.readBoolean(localParcel1);
		localParcel1.recycle();
		return bool;
	}

	@Override
	public void remove() throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		// Code 1, with an empty request and nothing read back.
		transactVoid(1, localParcel1);
	}

	@Override
	public int remoteHash() {
		Parcel localParcel1 = obtainRequest();
		// The hash comes from the remote side under code 20.
		localParcel1 = transactForReply(20, localParcel1);
		int i = localParcel1.readInt();
		localParcel1.recycle();
		return i;
	}

	@Override
	public void setBearing(float paramFloat) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		localParcel1.writeFloat(paramFloat);
		transactVoid(11, localParcel1);
	}

	@Override
	public void setBounds(LatLngBounds paramLatLngBounds) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		ParcelUtil.writeParcelable(localParcel1, paramLatLngBounds);
		transactVoid(9, localParcel1);
	}

	@Override
	public void setClickable(boolean paramBoolean) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		ParcelUtil.writeBoolean(localParcel1, paramBoolean);
		transactVoid(22, localParcel1);
	}

	@Override
	public void setDimensions(float paramFloat1, float paramFloat2)
			throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		localParcel1.writeFloat(paramFloat1);
		// The remote must read the two floats in this same order; swapping the writes would swap
		// the dimensions.
		localParcel1.writeFloat(paramFloat2);
		transactVoid(6, localParcel1);
	}

	@Override
	public void setHeight(float paramFloat) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		localParcel1.writeFloat(paramFloat);
		transactVoid(5, localParcel1);
	}

	@Override
	public void setImage(IObjectWrapper paramIObjectWrapper) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		// The image is sent as a strong interface under code 21, apart from setWrapper's 24.
		ParcelUtil.writeStrongInterface(localParcel1, paramIObjectWrapper);
		transactVoid(21, localParcel1);
	}

	@Override
	public void setPosition(LatLng paramLatLng) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		ParcelUtil.writeParcelable(localParcel1, paramLatLng);
		transactVoid(3, localParcel1);
	}

	@Override
	public void setTransparency(float paramFloat) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		localParcel1.writeFloat(paramFloat);
		transactVoid(17, localParcel1);
	}

	@Override
	public void setVisible(boolean paramBoolean) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		ParcelUtil.writeBoolean(localParcel1, paramBoolean);
		transactVoid(15, localParcel1);
	}

	@Override
	public void setWrapper(IObjectWrapper paramIObjectWrapper) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		ParcelUtil.writeStrongInterface(localParcel1, paramIObjectWrapper);
		transactVoid(24, localParcel1);
	}

	@Override
	public void setZIndex(float paramFloat) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		localParcel1.writeFloat(paramFloat);
		transactVoid(13, localParcel1);
	}
}
