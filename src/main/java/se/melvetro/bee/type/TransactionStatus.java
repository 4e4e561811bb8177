package se.melvetro.bee.type;

/**
 * Status of a charge transaction (GraphQL enum TransactionStatus). The raw values equal the
 * ChargeStatus names, which the charge screen looks up with valueOf.
 * safeValueOf maps any other raw value to $UNKNOWN.
 */
public enum TransactionStatus {
    Pending("Pending"),

    Requested("Requested"),

    Accepted("Accepted"),

    Started("Started"),

    Completed("Completed"),

    Rejected("Rejected"),

    Error("Error"),

    /**
     * Any raw value not listed above.
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    TransactionStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static TransactionStatus safeValueOf(String rawValue) {
        for (TransactionStatus enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return TransactionStatus.$UNKNOWN;
    }
}
