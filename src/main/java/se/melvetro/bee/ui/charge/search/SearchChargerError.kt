/*
 * Search failures the view can show, each holding the string resource used as the input's error
 * text.
 */
package se.melvetro.bee.ui.charge.search

import androidx.annotation.StringRes
import se.melvetro.bee.R

enum class SearchChargerError(@param:StringRes val text: Int) {
    NO_CONNECTOR_FOUND(R.string.search_charger_error_no_connector_found),
    PRIVATE_CHARGER(R.string.search_charger_error_private_connector)
}
