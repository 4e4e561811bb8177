package se.melvetro.bee.util

import android.content.DialogInterface

/**
 * Passes the clicked list item to the callback.
 */
internal class ItemClickListener(val callback: (String) -> Unit, val items: Array<out String>) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // which is the index into items, so items must be the array given to setItems.
        callback(items[which])
    }

}
