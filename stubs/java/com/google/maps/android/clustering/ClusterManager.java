// Stand-in for maps-utils' ClusterManager (android-maps-utils needs the real play-services-maps,
// which is not on the class path): holds the items, groups them for the camera's zoom with its
// algorithm and hands the groups to its renderer. Grouping runs on cluster(), and when the camera
// comes to rest after the zoom or the items changed.
package com.google.maps.android.clustering;

import android.content.Context;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.DistanceBasedAlgorithm;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import java.util.Collection;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener {
    private final GoogleMap map;
    private final Algorithm<T> algorithm = new DistanceBasedAlgorithm<>();
    private ClusterRenderer<T> renderer;
    private Float clusteredZoom;
    private boolean itemsChanged;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
        renderer.onAdd();
    }

    public ClusterRenderer<T> getRenderer() {
        return renderer;
    }

    /** The previous renderer's markers are removed and the items are drawn again. */
    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        renderer.onAdd();
        cluster();
    }

    public boolean addItem(T item) {
        itemsChanged = true;
        return algorithm.addItem(item);
    }

    public boolean addItems(Collection<T> items) {
        itemsChanged = true;
        return algorithm.addItems(items);
    }

    public void clearItems() {
        itemsChanged = true;
        algorithm.clearItems();
    }

    public Collection<T> getItems() {
        return algorithm.getItems();
    }

    /** Groups the items for the current zoom and redraws them. */
    public void cluster() {
        float zoom = map.getCameraPosition().zoom;
        clusteredZoom = zoom;
        itemsChanged = false;
        renderer.onClustersChanged(algorithm.getClusters(zoom));
    }

    @Override
    public void onCameraIdle() {
        float zoom = map.getCameraPosition().zoom;
        if (itemsChanged || clusteredZoom == null || clusteredZoom != zoom) {
            cluster();
        }
    }
}
