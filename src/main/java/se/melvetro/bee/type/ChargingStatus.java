package se.melvetro.bee.type;

/**
 * Status of a direct payment charging session (GraphQL enum ChargingStatus).
 * safeValueOf maps any other raw value to $UNKNOWN.
 */
public enum ChargingStatus {
    PENDING("PENDING"),

    REQUESTED("REQUESTED"),

    ACCEPTED("ACCEPTED"),

    STARTED("STARTED"),

    COMPLETED("COMPLETED"),

    REJECTED("REJECTED"),

    ERROR("ERROR"),

    /**
     * Any raw value not listed above.
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    ChargingStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static ChargingStatus safeValueOf(String rawValue) {
        for (ChargingStatus enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return ChargingStatus.$UNKNOWN;
    }
}
