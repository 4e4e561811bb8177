package se.melvetro.bee.ui.components

/**
 * The kind of charger a connector belongs to, named by the server's connectorTypeId ("AC" or
 * "DC", any case). Anything else is UNKNOWN. The home list shows higher ordinals first.
 */
enum class ChargerType {
    UNKNOWN,
    AC,
    DC;

    companion object {
        fun fromId(id: String?): ChargerType =
            values().firstOrNull { it.name.equals(id?.trim(), ignoreCase = true) } ?: UNKNOWN
    }
}
