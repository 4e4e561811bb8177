// Stand-in for the views kotlinx.android.synthetic gave for layout controller_register, read off a view.
package kotlinx.android.synthetic.main.controller_register.view

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import se.melvetro.bee.R

val View.registerScrollLayout: ScrollView
    get() = findViewById(R.id.registerScrollLayout)

val View.registerTitle: TextView
    get() = findViewById(R.id.registerTitle)
