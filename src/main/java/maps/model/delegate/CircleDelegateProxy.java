/*
 * Client side of the circle delegate that forwards every call over an IBinder. Each method takes a
 * request parcel from the base class, writes its arguments in order and sends it with a fixed
 * transaction code. Queries then read one result from the reply parcel and recycle it. The codes,
 * together with the order of writes and reads, are the wire contract with the remote
 * implementation, so changing one side alone breaks calls.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;
import java.util.List;

public final class CircleDelegateProxy extends BinderProxy implements
        CircleDelegate {
	/**
	 * Package-private, so instances come from CircleDelegateStub.asCircleDelegate, which uses the
	 * same descriptor string.
	 */
	CircleDelegateProxy(IBinder paramIBinder) {
		super(paramIBinder, "com.google.android.gms.maps.model.internal.ICircleDelegate");
	}

	@Override
	public LatLng getCenter() {
		Parcel localParcel1 = obtainRequest();
		// The variable is reassigned to the reply, so from here on it no longer refers to the
		// request.
		localParcel1 = transactForReply(4, localParcel1);
		// Read through ParcelUtil to mirror setCenter, which writes the LatLng with
		// ParcelUtil.writeParcelable under code 3.
		LatLng localLatLng = ParcelUtil.readParcelable(localParcel1, LatLng.CREATOR);
		localParcel1.recycle();
		return localLatLng;
	}

	@Override
	public int getFillColor() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(12, localParcel1);
		// Fill colour travels as a packed int. Code 12 pairs with setFillColor's code 11.
		int i = localParcel1.readInt();
		localParcel1.recycle();
		return i;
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
	public List<PatternItem> getPatternItems() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(22, localParcel1);
		// Builds a new list from the typed-list data the remote wrote, the same format
		// setPatternItems sends with writeTypedList. A list written as null comes back as null,
		// and an empty one as an empty list.
		ArrayList localArrayList = localParcel1
				.createTypedArrayList(PatternItem.CREATOR);
		localParcel1.recycle();
		return localArrayList;
	}

	@Override
	public double getRadius() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(6, localParcel1);
		double d = localParcel1.readDouble();
		localParcel1.recycle();
		return d;
	}

	@Override
	public int getStrokeColor() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(10, localParcel1);
		int i = localParcel1.readInt();
		localParcel1.recycle();
		return i;
	}

	@Override
	public float getStrokeWidth() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(8, localParcel1);
		float f = localParcel1.readFloat();
		localParcel1.recycle();
		return f;
	}

	@Override
	public IObjectWrapper getWrapper() {
		Parcel localParcel1 = obtainRequest();
		localParcel1 = transactForReply(24, localParcel1);
		// The reply holds a raw binder. IObjectWrapper.Stub.asInterface turns it into a local
		// object or a proxy, and yields null for a null binder.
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
		localParcel1 = transactForReply(20, localParcel1);
		// Booleans use ParcelUtil on both sides, as setClickable does under code 19, so their
		// encoding must stay symmetric.
		boolean bool = ParcelUtil.readBoolean(localParcel1);
		localParcel1.recycle();
		return bool;
	}

	@Override
	public boolean isSameCircle(CircleDelegate paramICircleDelegate) {
		Parcel localParcel1 = obtainRequest();
		// The other circle goes out as a strong binder so the remote side can compare it against
		// itself.
		ParcelUtil.writeStrongInterface(localParcel1, paramICircleDelegate);
		localParcel1 = transactForReply(17, localParcel1);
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
		// Sends only the empty request under code 1, and nothing is read back.
		transactVoid(1, localParcel1);
	}

	@Override
	public int remoteHash() {
		Parcel localParcel1 = obtainRequest();
		// The int is computed by the remote side and read from the reply. It is not this proxy's
		// own hashCode.
		localParcel1 = transactForReply(18, localParcel1);
		int i = localParcel1.readInt();
		localParcel1.recycle();
		return i;
	}

	@Override
	public void setCenter(LatLng paramLatLng) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		ParcelUtil.writeParcelable(localParcel1, paramLatLng);
		// In this interface each setter's code is one below its getter's. Examples: center 3/4,
		// radius 5/6, stroke width 7/8, z-index 13/14, patterns 21/22, wrapper 23/24.
		transactVoid(3, localParcel1);
	}

	@Override
	public void setClickable(boolean paramBoolean) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		ParcelUtil.writeBoolean(localParcel1, paramBoolean);
		transactVoid(19, localParcel1);
	}

	@Override
	public void setFillColor(int paramInt) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		localParcel1.writeInt(paramInt);
		transactVoid(11, localParcel1);
	}

	@Override
	public void setPatternItems(List<PatternItem> paramList)
			throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		// writeTypedList writes a count followed by each item. A null list is sent as a count of
		// -1.
		localParcel1.writeTypedList(paramList);
		transactVoid(21, localParcel1);
	}

	@Override
	public void setRadius(double paramDouble) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		localParcel1.writeDouble(paramDouble);
		transactVoid(5, localParcel1);
	}

	@Override
	public void setStrokeColor(int paramInt) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		localParcel1.writeInt(paramInt);
		transactVoid(9, localParcel1);
	}

	@Override
	public void setStrokeWidth(float paramFloat) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		localParcel1.writeFloat(paramFloat);
		// The float must be read back with the same width by the remote; getStrokeWidth reads it
		// under code 8.
		transactVoid(7, localParcel1);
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
		// The wrapper goes out as a strong interface, and getWrapper later reads it back as a raw
		// binder under code 24.
		ParcelUtil.writeStrongInterface(localParcel1, paramIObjectWrapper);
		transactVoid(23, localParcel1);
	}

	@Override
	public void setZIndex(float paramFloat) throws RemoteException {
		Parcel localParcel1 = obtainRequest();
		localParcel1.writeFloat(paramFloat);
		transactVoid(13, localParcel1);
	}
}
