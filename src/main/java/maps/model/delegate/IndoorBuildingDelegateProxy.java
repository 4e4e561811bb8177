/*
 * Forwards indoor building queries over an IBinder. Every request is empty except for
 * isSameBuilding's, each reply carries one value, and the reply is recycled after reading.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public final class IndoorBuildingDelegateProxy extends BinderProxy implements
        IndoorBuildingDelegate {

	IndoorBuildingDelegateProxy(IBinder paramIBinder) {
		super(paramIBinder, "com.google.android.gms.maps.model.internal.IIndoorBuildingDelegate");
	}

	@Override
	public int getActiveLevelIndex() {
		// The request is built inline and passed straight in; only the reply is kept and recycled.
		Parcel localParcel = transactForReply(1, obtainRequest());
		int i = localParcel.readInt();
		localParcel.recycle();
		return i;
	}

	@Override
	public int getDefaultLevelIndex() {
		Parcel localParcel = transactForReply(2, obtainRequest());
		int i = localParcel.readInt();
		localParcel.recycle();
		return i;
	}

	@Override
	public List<IBinder> getLevelBinders() {
		Parcel localParcel = transactForReply(3, obtainRequest());
		// The level binders come back raw. Each can be turned into a level delegate with
		// IndoorLevelDelegateStub.asIndoorLevelDelegate.
		ArrayList<IBinder> localArrayList = localParcel.createBinderArrayList();
		localParcel.recycle();
		return localArrayList;
	}

	@Override
	public boolean isSameBuilding(
			IndoorBuildingDelegate paramIIndoorBuildingDelegate) {
		Parcel localParcel1 = obtainRequest();
		// The other building is sent as a strong binder so the remote side can compare it with
		// itself.
		ParcelUtil.writeStrongInterface(localParcel1, paramIIndoorBuildingDelegate);
		// The reply is kept in its own variable here, and only that reply is recycled.
		Parcel localParcel2 = transactForReply(5, localParcel1);
		boolean bool = ParcelUtil.readBoolean(localParcel2);
		localParcel2.recycle();
		return bool;
	}

	@Override
	public boolean isUnderground() {
		Parcel localParcel = transactForReply(4, obtainRequest());
		boolean bool = ParcelUtil.readBoolean(localParcel);
		localParcel.recycle();
		return bool;
	}

	@Override
	public int remoteHash() {
		// The hash is computed remotely and read under code 6.
		Parcel localParcel = transactForReply(6, obtainRequest());
		int i = localParcel.readInt();
		localParcel.recycle();
		return i;
	}
}
