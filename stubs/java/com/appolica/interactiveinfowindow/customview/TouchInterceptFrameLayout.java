// Stand-in for interactive-info-window's TouchInterceptFrameLayout (the library is not served on
// Maven Central): the FrameLayout around a map that an InfoWindowManager puts its info windows in,
// above the map, so touches on a window reach the window and the rest reach the map.
package com.appolica.interactiveinfowindow.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TouchInterceptFrameLayout extends FrameLayout {
    public TouchInterceptFrameLayout(Context context) {
        super(context);
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchInterceptFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
