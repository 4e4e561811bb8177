/*
 * Defines a GraphQL subscription that takes a session ID and asks for the direct-payment charging
 * record of that session, with its connector, the connector's location and its charge point, and
 * turns each JSON response into nested immutable value objects. A caller creates the operation
 * with a non-null session, through the constructor or the Builder. The Apollo runtime then reads
 * the query document, name and variables from it to compose the request body. On each response the
 * parse methods pass the bytes to the library parser, which calls Data.DataMapper, and that mapper
 * descends through one mapper per nested type, each reading the fields listed in its type's FIELDS
 * array. The marshaller methods walk the same arrays at the same indices to write the objects
 * back, so each FIELDS array is the one schema shared by reading, writing and the index-based
 * access.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import se.melvetro.bee.type.ChargingStatus;
import se.melvetro.bee.type.ConnectorStatus;
import se.melvetro.bee.type.CustomType;

public final class DirectPaymentChargingStatusChangedQuery implements Subscription<DirectPaymentChargingStatusChangedQuery.Data, DirectPaymentChargingStatusChangedQuery.Data, DirectPaymentChargingStatusChangedQuery.Variables> {
    /**
     * Fixed identifier returned by operationId() and handed to the request composer with the
     * operation. It is not computed from QUERY_DOCUMENT at runtime, so editing the document text
     * leaves it unchanged.
     */
    public static final String OPERATION_ID = "cbfdbde3e27afaa039e6cd41d80d3baba720c1f1d8a2cb36d29d8577c4ee7daa";

    /**
     * Minified once at class load, and every instance returns this same string from
     * queryDocument(). Its selection set must list the same fields as the FIELDS arrays below: a
     * field in an array but not requested here is read as absent, and if it is marked non-null the
     * constructor check then fails.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("subscription DirectPaymentChargingStatusChanged($session: ID!) {\n  directPaymentChargingStatusChanged(session: $session) {\n    __typename\n    id\n    status\n    receiptEmail\n    evse\n    connector {\n      __typename\n      id\n      variant\n      status\n      location {\n        __typename\n        id\n        name\n        street\n        houseNumber\n        postalCode\n        country\n        city\n      }\n      pricePerKwh\n      chargePoint {\n        __typename\n        id\n        countryCode\n        operatorName\n      }\n    }\n    chargingStartedAt\n  }\n}");

    /**
     * Anonymous constant, so every instance reports the same name, the one used in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "DirectPaymentChargingStatusChanged";
        }
    };

    /**
     * Holds the single session variable; it is set once in the constructor and never replaced, so
     * variables() always returns the same object.
     */
    private final Variables variables;

    /**
     * Rejects a null session before building Variables, so every constructed operation carries a
     * session value.
     */
    public DirectPaymentChargingStatusChangedQuery(String session) {
        Utils.checkNotNull(session, "session == null");
        this.variables = new Variables(session);
    }

    /**
     * Returns a fresh Builder with no session set; build() fails until session(...) has been given
     * a non-null value.
     */
    public static Builder builder() {
        return new Builder();
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public Variables variables() {
        return this.variables;
    }

    /**
     * A new DataMapper per call; each mapper creates its own child mappers in field initializers,
     * so calls share no mapper state.
     */
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    /**
     * Data is both the raw and the wrapped result type in the Subscription signature, so the
     * mapped value passes through unchanged.
     */
    public Data wrapData(Data data) {
        return data;
    }

    public String operationId() {
        return OPERATION_ID;
    }

    /**
     * The two flags are passed to the library composer as given; the no-flag overloads at the end
     * of the class fix them to false and true.
     */
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Carries the operation's variables in two forms: valueMap() for callers that read them as a
     * map, and marshaller() for the writer that serializes them into the request.
     */
    public static final class Variables extends Operation.Variables {
        private final String session;
        /**
         * Insertion-ordered map, filled once in the constructor; because it is transient, Java
         * serialization does not write it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Package-private, so Variables are created only through the enclosing operation's
         * constructor, which has already checked session for null.
         */
        Variables(String session) {
            this.session = session;
            this.valueMap.put("session", session);
        }

        /**
         * Returns a read-only view of the backing map, so callers cannot add or change variables.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the ID custom type rather than a plain string, so the adapter
                    // registered for CustomType.ID in the ScalarTypeAdapters in use decides its
                    // JSON form.
                    writer.writeCustom("session", CustomType.ID, Variables.this.session);
                }
            };
        }
    }

    /**
     * Mutable helper; session may be set any number of times, and build() uses only the last
     * value.
     */
    public static final class Builder {
        private String session;

        Builder() {
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }

        /**
         * Checks here so a missing session is reported at build(); the constructor then checks it
         * again.
         */
        public DirectPaymentChargingStatusChangedQuery build() {
            Utils.checkNotNull(this.session, "session == null");
            return new DirectPaymentChargingStatusChangedQuery(this.session);
        }
    }

    /**
     * Root of the response, holding the one top-level subscription field. That field may be null
     * because FIELDS declares it optional.
     */
    public static class Data implements Operation.Data {
        /**
         * One object field whose argument map marks session as a reference to the variable named
         * session rather than a literal value; the true flag marks the field as nullable.
         */
        static final ResponseField[] FIELDS = {ResponseField.forObject("directPaymentChargingStatusChanged", "directPaymentChargingStatusChanged", new UnmodifiableMapBuilder(1).put("session", new UnmodifiableMapBuilder(2).put("kind", "Variable").put("variableName", "session").build()).build(), true, Collections.emptyList())};
        final DirectPaymentChargingStatusChanged directPaymentChargingStatusChanged;
        /**
         * Lazy caches for hashCode() and toString(), volatile so a value written by one thread is
         * seen by others. Two threads may both compute a value, but the fields read are final, so
         * both results are equal.
         */
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String stringCache;

        public Data(DirectPaymentChargingStatusChanged directPaymentChargingStatusChanged) {
            this.directPaymentChargingStatusChanged = directPaymentChargingStatusChanged;
        }

        public DirectPaymentChargingStatusChanged directPaymentChargingStatusChanged() {
            return this.directPaymentChargingStatusChanged;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // The same field definition DataMapper reads with, so writing and reading
                    // agree on the name and the argument.
                    ResponseField field = Data.FIELDS[0];
                    // Writes a null object when the field is absent; otherwise it delegates to the
                    // child's own marshaller.
                    writer.writeObject(field, Data.this.directPaymentChargingStatusChanged != null ? Data.this.directPaymentChargingStatusChanged.marshaller() : null);
                }
            };
        }

        /**
         * Builds the text on the first call only; later calls return the cached string without
         * calling the child's toString() again.
         */
        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "Data{directPaymentChargingStatusChanged=" + this.directPaymentChargingStatusChanged + "}";
            }
            return this.stringCache;
        }

        /**
         * Equal when both children are null or the children are equal; z starts true and is
         * cleared only when exactly one side is null or the children differ.
         */
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof Data)) {
                return false;
            }
            Data that = (Data) o;
            DirectPaymentChargingStatusChanged thisChanged = this.directPaymentChargingStatusChanged;
            DirectPaymentChargingStatusChanged thatChanged = that.directPaymentChargingStatusChanged;
            if (thisChanged != null) {
                z = thisChanged.equals(thatChanged);
            } else if (thatChanged != null) {
                z = false;
            }
            return z;
        }

        /**
         * A null child contributes 0, so an empty Data hashes to 0 ^ 1000003 = 1000003. The flag
         * is written after the value, and both are volatile, so a thread that sees the flag set
         * also sees the value.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                DirectPaymentChargingStatusChanged changed = this.directPaymentChargingStatusChanged;
                this.hashCode = (changed == null ? 0 : changed.hashCode()) ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.hashCode;
        }

        /**
         * Turns the top-level object into Data; the nested mapper is created once per DataMapper
         * and reused for every read.
         */
        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final DirectPaymentChargingStatusChanged.DirectPaymentChargingStatusChangedMapper directPaymentChargingStatusChangedMapper = new DirectPaymentChargingStatusChanged.DirectPaymentChargingStatusChangedMapper();

            public Data map(ResponseReader reader) {
                // readObject calls the ObjectReader with a reader scoped to the nested object; the
                // result, cast to the child type, is wrapped in a new Data.
                return new Data((DirectPaymentChargingStatusChanged) reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<DirectPaymentChargingStatusChanged>() {
                    public DirectPaymentChargingStatusChanged read(ResponseReader reader) {
                        return DataMapper.this.directPaymentChargingStatusChangedMapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * Payload of one subscription event with seven fields. receiptEmail and chargingStartedAt may
     * be null; the constructor checks that every other field is non-null.
     */
    public static class DirectPaymentChargingStatusChanged {
        /**
         * Order fixes the indices 0 to 6 used by marshaller() and the mapper: __typename, id,
         * status, receiptEmail, evse, connector, chargingStartedAt. id and evse use the ID custom
         * type, receiptEmail EMAIL and chargingStartedAt DATE, and the boolean marks those last
         * two as optional. Reordering entries without updating both users would read and write
         * values under the wrong names.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", (Map) null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", (Map) null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("status", "status", (Map) null, false, Collections.emptyList()), ResponseField.forCustomType("receiptEmail", "receiptEmail", (Map) null, true, CustomType.EMAIL, Collections.emptyList()), ResponseField.forCustomType("evse", "evse", (Map) null, false, CustomType.ID, Collections.emptyList()), ResponseField.forObject("connector", "connector", (Map) null, false, Collections.emptyList()), ResponseField.forCustomType("chargingStartedAt", "chargingStartedAt", (Map) null, true, CustomType.DATE, Collections.emptyList())};
        /**
         * Typed as Object, like receiptEmail, because custom scalars hold whatever the configured
         * DATE or EMAIL adapter returns; callers must know that adapter's output type.
         */
        final Object chargingStartedAt;
        final Connector connector;
        final String evse;
        final String id;
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;
        final Object receiptEmail;
        private transient volatile String stringCache;
        final ChargingStatus status;
        final String typename;

        /**
         * A null typename, id, status, evse or connector stops construction with the matching
         * message; the two optional values are stored as given.
         */
        public DirectPaymentChargingStatusChanged(String typename, String id, ChargingStatus status, Object receiptEmail, String evse, Connector connector, Object chargingStartedAt) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.id = (String) Utils.checkNotNull(id, "id == null");
            this.status = (ChargingStatus) Utils.checkNotNull(status, "status == null");
            this.receiptEmail = receiptEmail;
            this.evse = (String) Utils.checkNotNull(evse, "evse == null");
            this.connector = (Connector) Utils.checkNotNull(connector, "connector == null");
            this.chargingStartedAt = chargingStartedAt;
        }

        /**
         * Accessors cover every field except typename and receiptEmail, which appear only in
         * toString(), equals(), hashCode() and the marshaller.
         */
        public String id() {
            return this.id;
        }

        public ChargingStatus status() {
            return this.status;
        }

        public String evse() {
            return this.evse;
        }

        public Connector connector() {
            return this.connector;
        }

        /**
         * Returned as the DATE adapter produced it, or null when the response held no value.
         */
        public Object chargingStartedAt() {
            return this.chargingStartedAt;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    ResponseField[] fields = DirectPaymentChargingStatusChanged.FIELDS;
                    writer.writeString(fields[0], DirectPaymentChargingStatusChanged.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], DirectPaymentChargingStatusChanged.this.id);
                    // The enum is turned back into its raw string with rawValue(), the reverse of
                    // safeValueOf in the mapper; status cannot be null here because the
                    // constructor rejects null.
                    writer.writeString(fields[2], DirectPaymentChargingStatusChanged.this.status.rawValue());
                    // The optional custom values at indices 3 and 6 are passed on even when null.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[3], DirectPaymentChargingStatusChanged.this.receiptEmail);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[4], DirectPaymentChargingStatusChanged.this.evse);
                    // connector is non-null by construction, so its marshaller is called without
                    // the null check the top-level field in Data needs.
                    writer.writeObject(fields[5], DirectPaymentChargingStatusChanged.this.connector.marshaller());
                    writer.writeCustom((ResponseField.CustomTypeField) fields[6], DirectPaymentChargingStatusChanged.this.chargingStartedAt);
                }
            };
        }

        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "DirectPaymentChargingStatusChanged{__typename=" + this.typename + ", id=" + this.id + ", status=" + this.status + ", receiptEmail=" + this.receiptEmail + ", evse=" + this.evse + ", connector=" + this.connector + ", chargingStartedAt=" + this.chargingStartedAt + "}";
            }
            return this.stringCache;
        }

        /**
         * Required fields are compared with plain equals because they cannot be null. receiptEmail
         * and chargingStartedAt are compared null-aware, so two nulls count as equal.
         */
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof DirectPaymentChargingStatusChanged)) {
                return false;
            }
            DirectPaymentChargingStatusChanged that = (DirectPaymentChargingStatusChanged) o;
            if (!this.typename.equals(that.typename) || !this.id.equals(that.id) || !this.status.equals(that.status) || ((this.receiptEmail != null ? !this.receiptEmail.equals(that.receiptEmail) : that.receiptEmail != null) || !this.evse.equals(that.evse) || !this.connector.equals(that.connector))) {
                return false;
            }
            if (this.chargingStartedAt != null) {
                z = this.chargingStartedAt.equals(that.chargingStartedAt);
            } else if (that.chargingStartedAt != null) {
                z = false;
            }
            return z;
        }

        /**
         * Folds the fields in FIELDS order: start with 1, then for each field multiply by 1000003
         * and XOR in the field's hash, with a null optional adding 0. Int overflow wraps. Example
         * for the first step with a hash of 5: (1 * 1000003) ^ 5 = 1000006.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.hashCode = (((((((((((((1 * 1000003) ^ this.typename.hashCode()) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.status.hashCode()) * 1000003) ^ (this.receiptEmail != null ? this.receiptEmail.hashCode() : 0)) * 1000003) ^ this.evse.hashCode()) * 1000003) ^ this.connector.hashCode()) * 1000003) ^ (this.chargingStartedAt != null ? this.chargingStartedAt.hashCode() : 0);
                this.hashCodeComputed = true;
            }
            return this.hashCode;
        }

        /**
         * One ConnectorMapper held for every read this mapper performs.
         */
        public static final class DirectPaymentChargingStatusChangedMapper implements ResponseFieldMapper<DirectPaymentChargingStatusChanged> {
            final Connector.ConnectorMapper connectorMapper = new Connector.ConnectorMapper();

            public DirectPaymentChargingStatusChanged map(ResponseReader reader) {
                ResponseField[] fields = DirectPaymentChargingStatusChanged.FIELDS;
                String typename = reader.readString(fields[0]);
                // id, and evse below, are read as the ID custom type and cast to String, so the
                // cast holds only while the ID adapter returns Strings.
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                String statusValue = reader.readString(fields[2]);
                // A null status string gives a null enum, which the constructor then rejects; a
                // non-null string goes through ChargingStatus.safeValueOf, so that enum decides
                // how unrecognized values are handled.
                ChargingStatus status = statusValue != null ? ChargingStatus.safeValueOf(statusValue) : null;
                Object receiptEmail = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
                String evse = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
                // Delegates the nested connector to the shared connectorMapper; a null connector
                // passes through here and is rejected by the constructor.
                Connector connector = (Connector) reader.readObject(fields[5], new ResponseReader.ObjectReader<Connector>() {
                    public Connector read(ResponseReader reader) {
                        return DirectPaymentChargingStatusChangedMapper.this.connectorMapper.map(reader);
                    }
                });
                Object chargingStartedAt = reader.readCustomType((ResponseField.CustomTypeField) fields[6]);
                // Arguments follow the constructor's parameter order, which matches FIELDS order.
                return new DirectPaymentChargingStatusChanged(typename, id, status, receiptEmail, evse, connector, chargingStartedAt);
            }
        }
    }

    /**
     * Charging connector inside the payload; all seven of its fields are required, so any null
     * from the response fails construction.
     */
    public static class Connector {
        /**
         * Indices 0 to 6: __typename, id, variant, status, location, pricePerKwh, chargePoint.
         * Only id is a custom type; pricePerKwh stays a plain String, so this class does no
         * numeric parsing.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", (Map) null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", (Map) null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("variant", "variant", (Map) null, false, Collections.emptyList()), ResponseField.forString("status", "status", (Map) null, false, Collections.emptyList()), ResponseField.forObject("location", "location", (Map) null, false, Collections.emptyList()), ResponseField.forString("pricePerKwh", "pricePerKwh", (Map) null, false, Collections.emptyList()), ResponseField.forObject("chargePoint", "chargePoint", (Map) null, false, Collections.emptyList())};
        final ChargePoint chargePoint;
        final String id;
        final Location2 location;
        final String pricePerKwh;
        final ConnectorStatus status;
        final String typename;
        final String variant;
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;
        private transient volatile String stringCache;

        /**
         * Null checks run in field order, so the first null field is the one reported.
         */
        public Connector(String typename, String id, String variant, ConnectorStatus status, Location2 location, String pricePerKwh, ChargePoint chargePoint) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.id = (String) Utils.checkNotNull(id, "id == null");
            this.variant = (String) Utils.checkNotNull(variant, "variant == null");
            this.status = (ConnectorStatus) Utils.checkNotNull(status, "status == null");
            this.location = (Location2) Utils.checkNotNull(location, "location == null");
            this.pricePerKwh = (String) Utils.checkNotNull(pricePerKwh, "pricePerKwh == null");
            this.chargePoint = (ChargePoint) Utils.checkNotNull(chargePoint, "chargePoint == null");
        }

        public String id() {
            return this.id;
        }

        public String variant() {
            return this.variant;
        }

        public ConnectorStatus status() {
            return this.status;
        }

        public Location2 location() {
            return this.location;
        }

        public String pricePerKwh() {
            return this.pricePerKwh;
        }

        public ChargePoint chargePoint() {
            return this.chargePoint;
        }

        /**
         * Writes all seven fields in FIELDS order; location and chargePoint delegate to their own
         * marshallers, so the tree is written depth-first.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    ResponseField[] fields = Connector.FIELDS;
                    writer.writeString(fields[0], Connector.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], Connector.this.id);
                    writer.writeString(fields[2], Connector.this.variant);
                    writer.writeString(fields[3], Connector.this.status.rawValue());
                    writer.writeObject(fields[4], Connector.this.location.marshaller());
                    writer.writeString(fields[5], Connector.this.pricePerKwh);
                    writer.writeObject(fields[6], Connector.this.chargePoint.marshaller());
                }
            };
        }

        public String toString() {
            if (this.stringCache == null) {
                this.stringCache = "Connector{__typename=" + this.typename + ", id=" + this.id + ", variant=" + this.variant + ", status=" + this.status + ", location=" + this.location + ", pricePerKwh=" + this.pricePerKwh + ", chargePoint=" + this.chargePoint + "}";
            }
            return this.stringCache;
        }

        /**
         * No null-aware branches are needed, because the constructor guarantees every field is
         * non-null on this side.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Connector)) {
                return false;
            }
            Connector that = (Connector) o;
            if (!this.typename.equals(that.typename) || !this.id.equals(that.id) || !this.variant.equals(that.variant) || !this.status.equals(that.status) || !this.location.equals(that.location) || !this.pricePerKwh.equals(that.pricePerKwh) || !this.chargePoint.equals(that.chargePoint)) {
                return false;
            }
            return true;
        }

        /**
         * The same fold over seven required fields in FIELDS order. The location and chargePoint
         * hashes are cached in their own objects, so repeated calls stay cheap.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.hashCode = (((((((((((((1 * 1000003) ^ this.typename.hashCode()) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.variant.hashCode()) * 1000003) ^ this.status.hashCode()) * 1000003) ^ this.location.hashCode()) * 1000003) ^ this.pricePerKwh.hashCode()) * 1000003) ^ this.chargePoint.hashCode();
                this.hashCodeComputed = true;
            }
            return this.hashCode;
        }

        /**
         * Two child mappers created once per ConnectorMapper; neither has fields, so reusing them
         * across reads cannot carry results from one read into the next.
         */
        public static final class ConnectorMapper implements ResponseFieldMapper<Connector> {
            final ChargePoint.ChargePointMapper chargePointMapper = new ChargePoint.ChargePointMapper();
            final Location2.LocationMapper locationMapper = new Location2.LocationMapper();

            public Connector map(ResponseReader reader) {
                ResponseField[] fields = Connector.FIELDS;
                String typename = reader.readString(fields[0]);
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                String variant = reader.readString(fields[2]);
                String statusValue = reader.readString(fields[3]);
                // A null status string gives null, which the constructor rejects; otherwise
                // ConnectorStatus.safeValueOf picks the enum value.
                ConnectorStatus status = statusValue != null ? ConnectorStatus.safeValueOf(statusValue) : null;
                Location2 location = (Location2) reader.readObject(fields[4], new ResponseReader.ObjectReader<Location2>() {
                    public Location2 read(ResponseReader reader) {
                        return ConnectorMapper.this.locationMapper.map(reader);
                    }
                });
                String pricePerKwh = reader.readString(fields[5]);
                ChargePoint chargePoint = (ChargePoint) reader.readObject(fields[6], new ResponseReader.ObjectReader<ChargePoint>() {
                    public ChargePoint read(ResponseReader reader) {
                        return ConnectorMapper.this.chargePointMapper.map(reader);
                    }
                });
                return new Connector(typename, id, variant, status, location, pricePerKwh, chargePoint);
            }
        }
    }

    /**
     * Site record of the connector; all eight fields are required Strings, with id read through
     * the ID custom type.
     */
    public static class Location2 {
        /**
         * Indices 0 to 7: __typename, id, name, street, houseNumber, postalCode, country, city.
         * houseNumber and postalCode are plain Strings, so they are kept exactly as received.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", (Map) null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", (Map) null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("name", "name", (Map) null, false, Collections.emptyList()), ResponseField.forString("street", "street", (Map) null, false, Collections.emptyList()), ResponseField.forString("houseNumber", "houseNumber", (Map) null, false, Collections.emptyList()), ResponseField.forString("postalCode", "postalCode", (Map) null, false, Collections.emptyList()), ResponseField.forString("country", "country", (Map) null, false, Collections.emptyList()), ResponseField.forString("city", "city", (Map) null, false, Collections.emptyList())};

        final String id;
        final String city;
        final String country;
        final String houseNumber;
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;
        final String name;
        final String postalCode;
        private transient volatile String stringCache;
        final String street;

        final String typename;

        /**
         * Each field is checked non-null in parameter order, so the first null one is reported.
         */
        public Location2(String typename, String id, String name, String street, String houseNumber, String postalCode, String country, String city) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.id = (String) Utils.checkNotNull(id, "id == null");
            this.name = (String) Utils.checkNotNull(name, "name == null");
            this.street = (String) Utils.checkNotNull(street, "street == null");
            this.houseNumber = (String) Utils.checkNotNull(houseNumber, "houseNumber == null");
            this.postalCode = (String) Utils.checkNotNull(postalCode, "postalCode == null");
            this.country = (String) Utils.checkNotNull(country, "country == null");
            this.city = (String) Utils.checkNotNull(city, "city == null");
        }

        public String id() {
            return this.id;
        }

        public String name() {
            return this.name;
        }

        public String street() {
            return this.street;
        }

        public String houseNumber() {
            return this.houseNumber;
        }

        public String postalCode() {
            return this.postalCode;
        }

        public String country() {
            return this.country;
        }

        public String city() {
            return this.city;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    ResponseField[] fields = Location2.FIELDS;
                    writer.writeString(fields[0], Location2.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], Location2.this.id);
                    writer.writeString(fields[2], Location2.this.name);
                    writer.writeString(fields[3], Location2.this.street);
                    writer.writeString(fields[4], Location2.this.houseNumber);
                    writer.writeString(fields[5], Location2.this.postalCode);
                    writer.writeString(fields[6], Location2.this.country);
                    writer.writeString(fields[7], Location2.this.city);
                }
            };
        }

        /**
         * Built with a StringBuilder on the first call and cached; the label printed is Location,
         * not the Java class name.
         */
        public String toString() {
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Location{__typename=");
                sb.append(this.typename);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", name=");
                sb.append(this.name);
                sb.append(", street=");
                sb.append(this.street);
                sb.append(", houseNumber=");
                sb.append(this.houseNumber);
                sb.append(", postalCode=");
                sb.append(this.postalCode);
                sb.append(", country=");
                sb.append(this.country);
                sb.append(", city=");
                sb.append(this.city);
                sb.append("}");
                this.stringCache = sb.toString();
            }
            return this.stringCache;
        }

        /**
         * All eight fields are required, so plain equals on each is enough; comparison stops at
         * the first mismatch.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof Location2)) {
                return false;
            }
            Location2 that = (Location2) o;
            if (!this.typename.equals(that.typename) || !this.id.equals(that.id) || !this.name.equals(that.name) || !this.street.equals(that.street) || !this.houseNumber.equals(that.houseNumber) || !this.postalCode.equals(that.postalCode) || !this.country.equals(that.country) || !this.city.equals(that.city)) {
                return false;
            }
            return true;
        }

        /**
         * Eight-field version of the shared fold: it starts at 1 * 1000003 = 1000003, then XORs in
         * the typename hash, and so on for each field.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.hashCode = (((((((((((((((1 * 1000003) ^ this.typename.hashCode()) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.name.hashCode()) * 1000003) ^ this.street.hashCode()) * 1000003) ^ this.houseNumber.hashCode()) * 1000003) ^ this.postalCode.hashCode()) * 1000003) ^ this.country.hashCode()) * 1000003) ^ this.city.hashCode();
                this.hashCodeComputed = true;
            }
            return this.hashCode;
        }

        public static final class LocationMapper implements ResponseFieldMapper<Location2> {
            /**
             * Java evaluates arguments left to right, so the fields are read in index order 0 to 7
             * and passed in constructor order.
             */
            public Location2 map(ResponseReader reader) {
                ResponseField[] fields = Location2.FIELDS;
                return new Location2(reader.readString(fields[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]), reader.readString(fields[2]), reader.readString(fields[3]), reader.readString(fields[4]), reader.readString(fields[5]), reader.readString(fields[6]), reader.readString(fields[7]));
            }
        }
    }

    /**
     * Charge point record with four required fields.
     */
    public static class ChargePoint {
        /**
         * Indices 0 to 3: __typename, id, countryCode, operatorName; only id uses the ID custom
         * type.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", (Map) null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", (Map) null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("countryCode", "countryCode", (Map) null, false, Collections.emptyList()), ResponseField.forString("operatorName", "operatorName", (Map) null, false, Collections.emptyList())};

        final String id;
        private transient volatile int hashCode;
        private transient volatile boolean hashCodeComputed;
        final String operatorName;
        private transient volatile String stringCache;

        final String typename;
        final String countryCode;

        /**
         * Rejects null for any of the four values, checked in parameter order.
         */
        public ChargePoint(String typename, String id, String countryCode, String operatorName) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.id = (String) Utils.checkNotNull(id, "id == null");
            this.countryCode = (String) Utils.checkNotNull(countryCode, "countryCode == null");
            this.operatorName = (String) Utils.checkNotNull(operatorName, "operatorName == null");
        }

        public String id() {
            return this.id;
        }

        public String countryCode() {
            return this.countryCode;
        }

        public String operatorName() {
            return this.operatorName;
        }

        /**
         * Writes the four fields in FIELDS order; there are no nested objects, so this is a leaf
         * of the marshalling tree.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    ResponseField[] fields = ChargePoint.FIELDS;
                    writer.writeString(fields[0], ChargePoint.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], ChargePoint.this.id);
                    writer.writeString(fields[2], ChargePoint.this.countryCode);
                    writer.writeString(fields[3], ChargePoint.this.operatorName);
                }
            };
        }

        public String toString() {
            if (this.stringCache == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("ChargePoint{__typename=");
                sb.append(this.typename);
                sb.append(", id=");
                sb.append(this.id);
                sb.append(", countryCode=");
                sb.append(this.countryCode);
                sb.append(", operatorName=");
                sb.append(this.operatorName);
                sb.append("}");
                this.stringCache = sb.toString();
            }
            return this.stringCache;
        }

        /**
         * Plain equals on all four fields works because none can be null after construction.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ChargePoint)) {
                return false;
            }
            ChargePoint that = (ChargePoint) o;
            if (!this.typename.equals(that.typename) || !this.id.equals(that.id) || !this.countryCode.equals(that.countryCode) || !this.operatorName.equals(that.operatorName)) {
                return false;
            }
            return true;
        }

        /**
         * Four-field fold, in Java precedence: ((((1 * 1000003) ^ h0) * 1000003 ^ h1) * 1000003 ^
         * h2) * 1000003 ^ h3, where h0 to h3 are the hashes of typename, id, countryCode and
         * operatorName.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                this.hashCode = (((((((1 * 1000003) ^ this.typename.hashCode()) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.countryCode.hashCode()) * 1000003) ^ this.operatorName.hashCode();
                this.hashCodeComputed = true;
            }
            return this.hashCode;
        }

        public static final class ChargePointMapper implements ResponseFieldMapper<ChargePoint> {
            /**
             * Arguments are evaluated left to right, so the fields are read in index order 0 to 3
             * and passed in constructor order.
             */
            public ChargePoint map(ResponseReader reader) {
                ResponseField[] fields = ChargePoint.FIELDS;
                return new ChargePoint(reader.readString(fields[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]), reader.readString(fields[2]), reader.readString(fields[3]));
            }
        }
    }

    /**
     * Passes the stream and this operation to the library parser, which uses responseFieldMapper()
     * to build Data; every other parse overload ends here.
     */
    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Wraps the bytes in a new okio Buffer so the stream-based overload can read them.
     */
    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * Uses ScalarTypeAdapters.DEFAULT, so ID, EMAIL and DATE values are decoded with the default
     * adapters, not any the caller registered.
     */
    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Byte version with default adapters; it goes through the ByteString overload and then the
     * stream overload.
     */
    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Fixes autoPersistQueries to false and withQueryDocument to true, with the caller's adapters.
     */
    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * The same fixed flags with the default adapters; it calls the composer directly instead of
     * the overload above, so a change to the flags must be made in both.
     */
    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
