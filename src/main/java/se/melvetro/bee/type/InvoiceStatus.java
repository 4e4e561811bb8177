package se.melvetro.bee.type;

/**
 * Status of an invoice (GraphQL enum InvoiceStatus). No value is read by name anywhere (paid
 * decides what an invoice row shows), so only $UNKNOWN is declared.
 * safeValueOf maps any other raw value to $UNKNOWN.
 */
public enum InvoiceStatus {
    /**
     * Any raw value not listed above.
     */
    $UNKNOWN("$UNKNOWN");

    private final String rawValue;

    InvoiceStatus(String rawValue) {
        this.rawValue = rawValue;
    }

    public String rawValue() {
        return rawValue;
    }

    public static InvoiceStatus safeValueOf(String rawValue) {
        for (InvoiceStatus enumValue : values()) {
            if (enumValue.rawValue.equals(rawValue)) {
                return enumValue;
            }
        }
        return InvoiceStatus.$UNKNOWN;
    }
}
