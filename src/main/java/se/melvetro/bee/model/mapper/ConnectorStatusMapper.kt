/*
 * Translates a UI connector state into the model's connector status, one to one. The when has no
 * else branch, so each ConnectorState constant needs its own branch here for this to compile.
 */
package se.melvetro.bee.model.mapper

import se.melvetro.bee.ui.components.ConnectorState

object ConnectorStatusMapper {
    /**
     * Returns the ConnectorStatus constant named as the upper-case form of the state, for example
     * Suspendedevse to SUSPENDEDEVSE.
     */
    fun map(input: ConnectorState) =
        when (input) {
            ConnectorState.Available -> se.melvetro.bee.model.ConnectorStatus.AVAILABLE
            ConnectorState.Occupied -> se.melvetro.bee.model.ConnectorStatus.OCCUPIED
            ConnectorState.Reserved -> se.melvetro.bee.model.ConnectorStatus.RESERVED
            ConnectorState.Unavailable -> se.melvetro.bee.model.ConnectorStatus.UNAVAILABLE
            ConnectorState.Faulted -> se.melvetro.bee.model.ConnectorStatus.FAULTED
            ConnectorState.Preparing -> se.melvetro.bee.model.ConnectorStatus.PREPARING
            ConnectorState.Charging -> se.melvetro.bee.model.ConnectorStatus.CHARGING
            ConnectorState.Suspendedev -> se.melvetro.bee.model.ConnectorStatus.SUSPENDEDEV
            ConnectorState.Suspendedevse -> se.melvetro.bee.model.ConnectorStatus.SUSPENDEDEVSE
            ConnectorState.Finishing -> se.melvetro.bee.model.ConnectorStatus.FINISHING
        }
}
