// Stand-in for the views kotlinx.android.synthetic gave for layout controller_news.
package kotlinx.android.synthetic.main.controller_news

import android.widget.TextView
import com.google.android.material.button.MaterialButton
import kotlinx.android.extensions.LayoutContainer
import se.melvetro.bee.R

/**
 * Each property runs findViewById on the container's view again and throws through !! if that view
 * is already gone.
 */
val LayoutContainer.newsTitle: TextView
    get() = containerView!!.findViewById(R.id.newsTitle)

val LayoutContainer.newsBody: TextView
    get() = containerView!!.findViewById(R.id.newsBody)

/**
 * If another LayoutContainer property with the same name, such as dismiss or done, is imported
 * into one file, that file must pick one by import.
 */
val LayoutContainer.dismiss: MaterialButton
    get() = containerView!!.findViewById(R.id.dismiss)

val LayoutContainer.done: MaterialButton
    get() = containerView!!.findViewById(R.id.done)
