/*
 * Turns raw connector strings into ConnectorType values, and those into label strings and icons.
 * Every lookup goes through parseConnectorType, and anything it cannot parse falls back to the
 * invalid label or the error icon.
 */
package se.melvetro.bee.util

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.melvetro.bee.R
import se.melvetro.bee.ui.components.ConnectorType

object ConnectorTypeMapper {
    fun parseConnectorType(raw: String?): ConnectorType? {
        if (raw == null) return null

        // Spaces become underscores, so "IEC Type 1" matches the IEC_Type_1 constant.
        val normalized = raw.replace(' ', '_')

        return try {
            // valueOf is case-sensitive and throws for unknown names; the catch below turns that
            // into null, so "ccs" gives null rather than CCS.
            val base = ConnectorType.valueOf(normalized)

            if (normalized.equals(ConnectorType.CHAdeMO.name, ignoreCase = true)) {
                ConnectorType.CHAdeMO
            } else {
                base
            }
        } catch (_: Exception) {
            null
        }
    }

    // The name the home screen's filter calls parseConnectorType by. The filter drawer names Type 1
    // and Type 2 by their IEC names, so those two come back under them.
    fun fromString(raw: String?): ConnectorType? = when (val type = parseConnectorType(raw)) {
        ConnectorType.TYPE1 -> ConnectorType.IEC_Type_1
        ConnectorType.TYPE2 -> ConnectorType.IEC_Type_2
        else -> type
    }

    @StringRes
    fun getConnectorLabelRes(raw: String?): Int {
        val connectorType = parseConnectorType(raw)

        return if (connectorType != null) {
            // Only these four types have their own label. Other constants, such as IEC_Type_1
            // parsed from "IEC Type 1", fall to connector_invalid.
            when (connectorType) {
                ConnectorType.TYPE1 -> R.string.connector_type_type1
                ConnectorType.TYPE2 -> R.string.connector_type_type2
                ConnectorType.CCS -> R.string.connector_type_ccs
                ConnectorType.CHAdeMO -> R.string.connector_type_chademo
                else -> R.string.connector_invalid
            }
        } else {
            R.string.connector_invalid
        }
    }

    @DrawableRes
    fun getConnectorIconRes(raw: String?): Int {
        // A null raw value returns the error icon without parsing.
        return if (raw != null) {
            val connectorType = parseConnectorType(raw)
            if (connectorType != null) {
                // These are the same four types as the labels, so for example "IEC Type 2" parses
                // to IEC_Type_2 but still gets ic_error_outline.
                when (connectorType) {
                    ConnectorType.TYPE1 -> R.drawable.ic_socket_type1
                    ConnectorType.TYPE2 -> R.drawable.ic_socket_type2
                    ConnectorType.CCS -> R.drawable.ic_socket_ccs
                    ConnectorType.CHAdeMO -> R.drawable.ic_socket_chademo
                    else -> R.drawable.ic_error_outline
                }
            } else {
                R.drawable.ic_error_outline
            }
        } else {
            R.drawable.ic_error_outline
        }
    }
}
