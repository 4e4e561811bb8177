// Part of the maps-utils clustering stand-in: draws the groups a ClusterManager computes.
package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import java.util.Set;

public interface ClusterRenderer<T extends ClusterItem> {
    /** Called with every group each time the manager reclusters. */
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    /** Called when the renderer becomes the manager's renderer. */
    void onAdd();

    /** Called when the renderer is replaced; its markers are removed. */
    void onRemove();
}
