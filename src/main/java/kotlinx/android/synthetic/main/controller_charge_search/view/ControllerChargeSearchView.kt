// Stand-in for the views kotlinx.android.synthetic gave for layout controller_charge_search, read off a
// view.
package kotlinx.android.synthetic.main.controller_charge_search.view

import android.view.View
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import se.melvetro.bee.R

val View.searchChargeImage: ImageView
    get() = findViewById(R.id.searchChargeImage)

val View.searchChargeScrollLayout: ScrollView
    get() = findViewById(R.id.searchChargeScrollLayout)

val View.searchChargeTitle: TextView
    get() = findViewById(R.id.searchChargeTitle)
