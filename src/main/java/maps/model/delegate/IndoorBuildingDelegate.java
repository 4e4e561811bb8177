/*
 * Declares read-only queries on an indoor building: active and default level indexes, level
 * binders, an underground flag, identity comparison and a remote hash.
 */
package maps.model.delegate;

import android.os.IBinder;
import android.os.IInterface;

import java.util.List;

public interface IndoorBuildingDelegate extends IInterface {
	int getActiveLevelIndex();

	int getDefaultLevelIndex();

	List<IBinder> getLevelBinders();

	boolean isSameBuilding(IndoorBuildingDelegate paramIIndoorBuildingDelegate);

	boolean isUnderground();

	int remoteHash();
}
