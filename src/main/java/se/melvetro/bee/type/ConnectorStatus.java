package se.melvetro.bee.type;

/**
 * Status of a connector (GraphQL enum ConnectorStatus). The names equal those of
 * model.ConnectorStatus, which the mappers look up by name.
 * safeValueOf maps any other raw value to $UNKNOWN.
 */
public enum ConnectorStatus {
    AVAILABLE("AVAILABLE"),

    OCCUPIED("OCCUPIED"),

    RESERVED("RESERVED"),

    UNAVAILABLE("UNAVAILABLE"),

    FAULTED("FAULTED"),

    PREPARING("PREPARING"),

    CHARGING("CHARGING"),

    SUSPENDEDEV("SUSPENDEDEV"),

    SUSPENDEDEVSE("SUSPENDEDEVSE"),

    FINISHING("FINISHING"),

    /**
     * Any raw value not listed above.
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    ConnectorStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static ConnectorStatus safeValueOf(String rawValue) {
        for (ConnectorStatus enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return ConnectorStatus.$UNKNOWN;
    }
}
