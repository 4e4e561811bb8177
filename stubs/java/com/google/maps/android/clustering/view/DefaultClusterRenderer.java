// Stand-in for maps-utils' DefaultClusterRenderer (android-maps-utils needs the real
// play-services-maps, which is not on the class path): a group big enough to count as a cluster
// (shouldRenderAsCluster, by default 4 items or more) is drawn as one marker showing its size;
// smaller groups are drawn as one marker per item. Item markers are kept across reclustering while
// their item is still drawn alone; cluster markers are drawn anew. Subclasses style the markers
// through the onBefore...Rendered / on...Rendered hooks and find the item or cluster of a marker.
package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.Set;

public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int[] BUCKETS = {10, 20, 50, 100, 200, 500, 1000};

    private final Context context;
    private final GoogleMap map;
    private final ClusterManager<T> clusterManager;
    private final Map<Marker, T> itemOfMarker = new HashMap<>();
    private final Map<T, Marker> markerOfItem = new IdentityHashMap<>();
    private final Map<Marker, Cluster<T>> clusterOfMarker = new HashMap<>();
    private final Map<String, BitmapDescriptor> clusterIcons = new HashMap<>();
    private int minClusterSize = 4;

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.context = context;
        this.map = map;
        this.clusterManager = clusterManager;
    }

    public void setMinClusterSize(int minClusterSize) {
        this.minClusterSize = minClusterSize;
    }

    @Override
    public void onAdd() {}

    @Override
    public void onRemove() {
        for (Marker marker : new ArrayList<>(clusterOfMarker.keySet())) marker.remove();
        for (Marker marker : new ArrayList<>(itemOfMarker.keySet())) marker.remove();
        clusterOfMarker.clear();
        itemOfMarker.clear();
        markerOfItem.clear();
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        for (Marker marker : new ArrayList<>(clusterOfMarker.keySet())) marker.remove();
        clusterOfMarker.clear();

        Set<T> drawnAlone = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions options = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, options);
                Marker marker = map.addMarker(options);
                clusterOfMarker.put(marker, cluster);
                onClusterRendered(cluster, marker);
            } else {
                for (T item : cluster.getItems()) {
                    drawnAlone.add(item);
                    Marker kept = markerOfItem.get(item);
                    if (kept != null && !kept.isRemoved()) {
                        LatLng position = item.getPosition();
                        if (!position.equals(kept.getPosition())) kept.setPosition(position);
                        continue;
                    }
                    MarkerOptions options = new MarkerOptions()
                            .position(item.getPosition())
                            .title(item.getTitle())
                            .snippet(item.getSnippet());
                    onBeforeClusterItemRendered(item, options);
                    Marker marker = map.addMarker(options);
                    itemOfMarker.put(marker, item);
                    markerOfItem.put(item, marker);
                    onClusterItemRendered(item, marker);
                }
            }
        }

        for (T item : new ArrayList<>(markerOfItem.keySet())) {
            if (!drawnAlone.contains(item)) {
                Marker marker = markerOfItem.remove(item);
                itemOfMarker.remove(marker);
                marker.remove();
            }
        }
    }

    /** The colour of a cluster's circle; larger clusters get a warmer hue. */
    protected int getColor(int clusterSize) {
        float share = Math.min(clusterSize, 300) / 300f;
        return Color.HSVToColor(new float[] {220f - 220f * share, 1f, 0.6f});
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {}

    protected void onClusterItemRendered(T clusterItem, Marker marker) {}

    /** Gives the cluster marker a circle in getColor(size) labelled with its rounded size. */
    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        markerOptions.icon(clusterIcon(cluster.getSize()));
    }

    protected void onClusterRendered(Cluster<T> cluster, Marker marker) {}

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() >= minClusterSize;
    }

    /** The item drawn alone by this marker, or null. */
    public T getClusterItem(Marker marker) {
        return itemOfMarker.get(marker);
    }

    /** The cluster drawn by this marker, or null. */
    public Cluster<T> getCluster(Marker marker) {
        return clusterOfMarker.get(marker);
    }

    /** The label shows the size, or from 10 up the largest bucket it reaches, e.g. "20+". */
    private String label(int size) {
        String label = String.valueOf(size);
        for (int bucket : BUCKETS) {
            if (size >= bucket) label = bucket + "+";
        }
        return label;
    }

    private BitmapDescriptor clusterIcon(int size) {
        String label = label(size);
        int color = getColor(size);
        String key = label + "#" + color;
        BitmapDescriptor cached = clusterIcons.get(key);
        if (cached != null) return cached;

        float density = context != null ? context.getResources().getDisplayMetrics().density : 1f;
        int diameter = Math.max(1, Math.round(40 * density));
        Bitmap bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint circle = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle.setColor(color);
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, circle);
        Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(14 * density);
        canvas.drawText(label, diameter / 2f, diameter / 2f - (text.descent() + text.ascent()) / 2f, text);
        BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmap);
        clusterIcons.put(key, icon);
        return icon;
    }
}
