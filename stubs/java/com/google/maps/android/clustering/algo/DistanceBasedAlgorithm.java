// Part of the maps-utils clustering stand-in: groups items that lie close together on screen.
// Taking the items in the order they were added, each item not yet grouped starts a cluster at
// its own position and takes every other ungrouped item within maxDistance dp of it (measured on
// the Web Mercator world at the given zoom, 256 dp wide at zoom 0). Items without a position are
// left out.
package com.google.maps.android.clustering.algo;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class DistanceBasedAlgorithm<T extends ClusterItem> implements Algorithm<T> {
    private static final double WORLD_SIZE_AT_ZOOM_0 = 256.0;
    private static final double MAX_SIN = 0.9999;

    private final List<T> items = new ArrayList<>();
    private int maxDistance = 100;

    public void setMaxDistanceBetweenClusteredItems(int maxDistance) {
        this.maxDistance = maxDistance;
    }

    @Override
    public boolean addItem(T item) {
        return items.add(item);
    }

    @Override
    public boolean addItems(Collection<T> newItems) {
        return items.addAll(newItems);
    }

    @Override
    public void clearItems() {
        items.clear();
    }

    @Override
    public Collection<T> getItems() {
        return Collections.unmodifiableList(new ArrayList<>(items));
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(float zoom) {
        double span = maxDistance / (WORLD_SIZE_AT_ZOOM_0 * Math.pow(2.0, zoom));
        List<T> placed = new ArrayList<>();
        List<double[]> points = new ArrayList<>();
        for (T item : items) {
            LatLng position = item.getPosition();
            if (position == null) continue;
            placed.add(item);
            points.add(new double[] {fractionX(position.longitude), fractionY(position.latitude)});
        }
        boolean[] grouped = new boolean[placed.size()];
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        for (int seed = 0; seed < placed.size(); seed++) {
            if (grouped[seed]) continue;
            StaticCluster<T> cluster = new StaticCluster<>(placed.get(seed).getPosition());
            double[] centre = points.get(seed);
            for (int other = seed; other < placed.size(); other++) {
                if (grouped[other]) continue;
                double[] point = points.get(other);
                double dx = Math.abs(point[0] - centre[0]);
                dx = Math.min(dx, 1.0 - dx);
                if (dx <= span && Math.abs(point[1] - centre[1]) <= span) {
                    grouped[other] = true;
                    cluster.add(placed.get(other));
                }
            }
            clusters.add(cluster);
        }
        return clusters;
    }

    private static double fractionX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    private static double fractionY(double latitude) {
        double sin = Math.max(-MAX_SIN, Math.min(MAX_SIN, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
