// Stand-in for maps-utils' ClusterItem: something with a map position that a ClusterManager can
// group with its neighbours.
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
