package se.melvetro.bee.ui.components

import androidx.annotation.StringRes
import se.melvetro.bee.R

/**
 * A connector's status as the connector lists show it. The entries are the server's status names
 * in capitalized lowercase ("SUSPENDEDEV" is Suspendedev), which is how the mappers look them up
 * with valueOf. localizedName is the text shown for the status.
 */
enum class ConnectorStatus(@StringRes val localizedName: Int) {
    Available(R.string.connector_status_available),
    Occupied(R.string.connector_status_occupied),
    Reserved(R.string.connector_status_occupied),
    Unavailable(R.string.connector_status_unavailable),
    Faulted(R.string.connector_status_faulted),
    Preparing(R.string.connector_status_available),
    Charging(R.string.connector_status_occupied),
    Suspendedev(R.string.connector_status_occupied),
    Suspendedevse(R.string.connector_status_occupied),
    Finishing(R.string.connector_status_occupied);

    /**
     * The upper-case names the list adapters compare against. BLOCKED is the faulted status.
     */
    companion object {
        val AVAILABLE = Available
        val PREPARING = Preparing
        val CHARGING = Charging
        val FAULTED = Faulted
        val BLOCKED = Faulted
        val UNAVAILABLE = Unavailable
    }
}

/** The name ConnectorStatusMapper takes the list status by. */
typealias ConnectorState = ConnectorStatus

/** The name the home connector list compares the status by. */
typealias OCPPStatus = ConnectorStatus
