/*
 * Describes one GraphQL query that fetches the direct-payment charging session for a token and
 * maps the JSON reply to immutable Java objects, and maps those objects back. A caller builds the
 * query with builder().setToken(...).build() or with the constructor, and either way the token is
 * wrapped in Variables. The Apollo runtime then takes the request body from composeRequestBody and
 * passes the reply to parse. Parsing runs top-down: DataMapper reads the root field and hands the
 * session object to its mapper, that mapper hands the connector to ConnectorMapper, and
 * ConnectorMapper reads the location and the charge point. Each nested class keeps a static FIELDS
 * array whose index order is shared by its mapper, its marshaller and its constructor, so all of
 * them must change together.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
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

public final class DirectPaymentActiveChargingSessionQuery implements Query<DirectPaymentActiveChargingSessionQuery.Data, DirectPaymentActiveChargingSessionQuery.Data, DirectPaymentActiveChargingSessionQuery.Variables> {
    /**
     * Returned as-is by operationId(); no other code in this class reads it.
     */
    public static final String OPERATION_ID = "72687f3906f6a931c3d2f2b534e287375894f9be97140536cfa10b10360a43f9";
    /**
     * Minified once when the class loads, and queryDocument() returns that same string every time.
     * Each selection here is read only if the matching nested FIELDS array lists it, so a field
     * added to this text also needs a FIELDS entry, a mapper read, a constructor parameter and a
     * marshaller write before Java code can see it.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query DirectPaymentActiveChargingSession($token: ID!) {\n  directPaymentActiveChargingSession(token: $token) {\n    __typename\n    id\n    evse\n    receiptEmail\n    connector {\n      __typename\n      id\n      status\n      variant\n      location {\n        __typename\n        id\n        name\n        street\n        houseNumber\n        postalCode\n        country\n        city\n      }\n      pricePerKwh\n      chargePoint {\n        __typename\n        id\n        countryCode\n        operatorName\n      }\n    }\n    chargingStartedAt\n    status\n  }\n}");
    /**
     * A single shared instance that name() returns, so every query object reports the same
     * operation name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "DirectPaymentActiveChargingSession";
        }
    };
    /**
     * Set once in the constructor and never null, because the token is checked before Variables is
     * built.
     */
    private final Variables variables;

    /**
     * A mutable helper whose only state is the token. Nothing is checked until build(), so
     * setToken may be called several times and the last value wins.
     */
    public static final class Builder {
        private String token;

        Builder() {
        }

        public DirectPaymentActiveChargingSessionQuery build() {
            // Rejects a missing token with the same message the query constructor uses, so a
            // forgotten setToken call fails at build time rather than when the request is sent.
            Utils.checkNotNull(this.token, "token == null");
            return new DirectPaymentActiveChargingSessionQuery(this.token);
        }

        /**
         * Returns this so calls can be chained; a null token is accepted here and rejected only in
         * build().
         */
        public Builder setToken(String token) {
            this.token = token;
            return this;
        }
    }

    /**
     * The charge point nested in a connector: an immutable value in which all four fields are
     * required.
     */
    public static class ChargePoint {
        /**
         * Index order is 0 typename, 1 id (ID scalar), 2 countryCode, 3 operatorName. The fourth
         * constructor argument, false, marks each field as non-optional. The mapper and the
         * marshaller both address this array by position.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("countryCode", "countryCode", null, false, Collections.emptyList()), ResponseField.forString("operatorName", "operatorName", null, false, Collections.emptyList())};
        /**
         * The three transient volatile fields are lazy caches for hashCode and toString. All value
         * fields are final Strings, so two threads that race here compute the same result and a
         * cached value never goes stale.
         */
        private transient volatile int cachedHashCode;
        private transient volatile String cachedString;
        private transient volatile boolean hashCodeComputed;
        final String countryCode;
        final String id;
        final String operatorName;
        final String typename;

        public static final class ChargePointMapper implements ResponseFieldMapper<ChargePoint> {
            @Override
            public ChargePoint map(ResponseReader reader) {
                ResponseField[] fields = ChargePoint.FIELDS;
                // Reads the four fields in FIELDS order and passes them straight to the
                // constructor, which rejects any null. The cast on id assumes the ID scalar
                // adapter yields a String; any other type would throw ClassCastException here.
                return new ChargePoint(reader.readString(fields[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]), reader.readString(fields[2]), reader.readString(fields[3]));
            }
        }

        public ChargePoint(String typename, String id, String countryCode, String operatorName) {
            // Each argument is checked just before it is assigned. A null throws
            // NullPointerException with the given message, so no partly filled ChargePoint can
            // exist.
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            Utils.checkNotNull(countryCode, "countryCode == null");
            this.countryCode = countryCode;
            Utils.checkNotNull(operatorName, "operatorName == null");
            this.operatorName = operatorName;
        }

        public String countryCode() {
            return this.countryCode;
        }

        @Override
        public boolean equals(Object other) {
            // Checks identity first, then type (instanceof also rejects null), then compares every
            // field. __typename is included, so two values that differ only by typename are
            // unequal.
            boolean equal = true;
            if (other == this) {
                return true;
            }
            if (!(other instanceof ChargePoint)) {
                return false;
            }
            ChargePoint chargePoint = (ChargePoint) other;
            if (!this.typename.equals(chargePoint.typename) || !this.id.equals(chargePoint.id) || !this.countryCode.equals(chargePoint.countryCode) || !this.operatorName.equals(chargePoint.operatorName)) {
                equal = false;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Each field hash is XORed into the running value, and the result is multiplied by
                // 1000003, wrapping on int overflow. For example, a typename hash of 0 gives (0 ^
                // 1000003) * 1000003 = 1000006000009, which wraps to -721379959 before id's hash
                // is XORed in. Field order therefore matters.
                this.cachedHashCode = ((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.countryCode.hashCode()) * 1000003) ^ this.operatorName.hashCode();
                // The flag is written after the hash. Both fields are volatile, so a thread that
                // reads true also sees the stored hash.
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String id() {
            return this.id;
        }

        public ResponseFieldMarshaller marshaller() {
            // Writes the fields in FIELDS order, mirroring ChargePointMapper. The id goes through
            // writeCustom so the ID scalar adapter formats it.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseField[] fields = ChargePoint.FIELDS;
                    writer.writeString(fields[0], ChargePoint.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], ChargePoint.this.id);
                    writer.writeString(fields[2], ChargePoint.this.countryCode);
                    writer.writeString(fields[3], ChargePoint.this.operatorName);
                }
            };
        }

        public String operatorName() {
            return this.operatorName;
        }

        @Override
        public String toString() {
            // Built on the first call; later calls return the same String instance.
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("ChargePoint{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", countryCode=");
                stringBuilder.append(this.countryCode);
                stringBuilder.append(", operatorName=");
                stringBuilder.append(this.operatorName);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }
    }

    /**
     * The address of the connector's site. All eight fields are required and are checked in the
     * constructor.
     */
    public static class Location2 {
        /**
         * Index order is 0 typename, 1 id (ID scalar), 2 name, 3 street, 4 houseNumber, 5
         * postalCode, 6 country, 7 city; each one is non-optional.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("name", "name", null, false, Collections.emptyList()), ResponseField.forString("street", "street", null, false, Collections.emptyList()), ResponseField.forString("houseNumber", "houseNumber", null, false, Collections.emptyList()), ResponseField.forString("postalCode", "postalCode", null, false, Collections.emptyList()), ResponseField.forString("country", "country", null, false, Collections.emptyList()), ResponseField.forString("city", "city", null, false, Collections.emptyList())};
        private transient volatile int cachedHashCode;
        private transient volatile String cachedString;
        private transient volatile boolean hashCodeComputed;
        final String city;
        final String country;
        final String houseNumber;
        final String id;
        final String name;
        final String postalCode;
        final String street;
        final String typename;

        public static final class LocationMapper implements ResponseFieldMapper<Location2> {
            @Override
            public Location2 map(ResponseReader reader) {
                ResponseField[] fields = Location2.FIELDS;
                // These positional reads rely on the constructor's parameter order matching
                // FIELDS. Inserting a field means shifting every later index here and in the
                // marshaller.
                return new Location2(reader.readString(fields[0]), (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]), reader.readString(fields[2]), reader.readString(fields[3]), reader.readString(fields[4]), reader.readString(fields[5]), reader.readString(fields[6]), reader.readString(fields[7]));
            }
        }

        public Location2(String typename, String id, String name, String street, String houseNumber, String postalCode, String country, String city) {
            // Same rule as in ChargePoint: any null argument throws before the object exists, so
            // the getters below never return null.
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            Utils.checkNotNull(name, "name == null");
            this.name = name;
            Utils.checkNotNull(street, "street == null");
            this.street = street;
            Utils.checkNotNull(houseNumber, "houseNumber == null");
            this.houseNumber = houseNumber;
            Utils.checkNotNull(postalCode, "postalCode == null");
            this.postalCode = postalCode;
            Utils.checkNotNull(country, "country == null");
            this.country = country;
            Utils.checkNotNull(city, "city == null");
            this.city = city;
        }

        public String city() {
            return this.city;
        }

        public String country() {
            return this.country;
        }

        @Override
        public boolean equals(Object other) {
            boolean equal = true;
            if (other == this) {
                return true;
            }
            if (!(other instanceof Location2)) {
                return false;
            }
            Location2 location = (Location2) other;
            // Compares all eight fields, typename included. The chain stops at the first mismatch.
            if (!this.typename.equals(location.typename) || !this.id.equals(location.id) || !this.name.equals(location.name) || !this.street.equals(location.street) || !this.houseNumber.equals(location.houseNumber) || !this.postalCode.equals(location.postalCode) || !this.country.equals(location.country) || !this.city.equals(location.city)) {
                equal = false;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Uses the same XOR-then-multiply-by-1000003 scheme over eight fields in
                // declaration order. There is no multiply after city's hash, only between fields.
                this.cachedHashCode = ((((((((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.name.hashCode()) * 1000003) ^ this.street.hashCode()) * 1000003) ^ this.houseNumber.hashCode()) * 1000003) ^ this.postalCode.hashCode()) * 1000003) ^ this.country.hashCode()) * 1000003) ^ this.city.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String houseNumber() {
            return this.houseNumber;
        }

        public String id() {
            return this.id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Each write uses the same index as the read in LocationMapper, so a
                    // marshalled Location2 can be read back into an equal object.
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

        public String name() {
            return this.name;
        }

        public String postalCode() {
            return this.postalCode;
        }

        public String street() {
            return this.street;
        }

        @Override
        public String toString() {
            // Cached like hashCode, which is valid because every field is a final String.
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Location{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", name=");
                stringBuilder.append(this.name);
                stringBuilder.append(", street=");
                stringBuilder.append(this.street);
                stringBuilder.append(", houseNumber=");
                stringBuilder.append(this.houseNumber);
                stringBuilder.append(", postalCode=");
                stringBuilder.append(this.postalCode);
                stringBuilder.append(", country=");
                stringBuilder.append(this.country);
                stringBuilder.append(", city=");
                stringBuilder.append(this.city);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }
    }

    /**
     * The charging session itself. id, evse, connector and status are required; receiptEmail and
     * chargingStartedAt may be absent.
     */
    public static class DirectPaymentActiveChargingSession {
        /**
         * Index order is 0 typename, 1 id and 2 evse (both ID scalars), 3 receiptEmail (EMAIL
         * scalar), 4 connector (object), 5 chargingStartedAt (DATE scalar), 6 status (enum read as
         * a string). Only entries 3 and 5 are marked optional, and these are the two fields the
         * constructor leaves unchecked.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("evse", "evse", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("receiptEmail", "receiptEmail", null, true, CustomType.EMAIL, Collections.emptyList()), ResponseField.forObject("connector", "connector", null, false, Collections.emptyList()), ResponseField.forCustomType("chargingStartedAt", "chargingStartedAt", null, true, CustomType.DATE, Collections.emptyList()), ResponseField.forString("status", "status", null, false, Collections.emptyList())};
        private transient volatile int cachedHashCode;
        private transient volatile String cachedString;
        private transient volatile boolean hashCodeComputed;
        /**
         * Typed Object because its Java type is whatever the DATE adapter in the
         * ScalarTypeAdapters produces. It may be null.
         */
        final Object chargingStartedAt;
        final Connector connector;
        final String evse;
        final String id;
        /**
         * Typed Object for the same reason, through the EMAIL adapter, and it may also be null.
         */
        final Object receiptEmail;
        final ChargingStatus status;
        final String typename;

        public static final class DirectPaymentActiveChargingSessionMapper implements ResponseFieldMapper<DirectPaymentActiveChargingSession> {
            /**
             * Created once per mapper and reused for every session this mapper reads.
             */
            final Connector.ConnectorMapper connectorFieldMapper = new Connector.ConnectorMapper();

            @Override
            public DirectPaymentActiveChargingSession map(ResponseReader reader) {
                ResponseField[] fields = DirectPaymentActiveChargingSession.FIELDS;
                String typename = reader.readString(fields[0]);
                // id and evse are cast to String because both are ID scalars; receiptEmail and
                // chargingStartedAt stay uncast.
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                String evse = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
                Object receiptEmail = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
                // The nested connector object is read through an ObjectReader callback that
                // forwards to the shared ConnectorMapper.
                Connector connector = (Connector) reader.readObject(fields[4], new ResponseReader.ObjectReader<Connector>() {
                    @Override
                    public Connector read(ResponseReader reader) {
                        return DirectPaymentActiveChargingSessionMapper.this.connectorFieldMapper.map(reader);
                    }
                });
                Object chargingStartedAt = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
                String statusValue = reader.readString(fields[6]);
                // Only a non-null string is converted with ChargingStatus.safeValueOf. A null
                // status is passed through as null, and the constructor then rejects it because
                // status is required.
                return new DirectPaymentActiveChargingSession(typename, id, evse, receiptEmail, connector, chargingStartedAt, statusValue != null ? ChargingStatus.safeValueOf(statusValue) : null);
            }
        }

        /**
         * The two optional fields are assigned without a check. Every other argument throws
         * NullPointerException when null.
         */
        public DirectPaymentActiveChargingSession(String typename, String id, String evse, Object receiptEmail, Connector connector, Object chargingStartedAt, ChargingStatus chargingStatus) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            Utils.checkNotNull(evse, "evse == null");
            this.evse = evse;
            this.receiptEmail = receiptEmail;
            Utils.checkNotNull(connector, "connector == null");
            this.connector = connector;
            this.chargingStartedAt = chargingStartedAt;
            Utils.checkNotNull(chargingStatus, "status == null");
            this.status = chargingStatus;
        }

        public Object chargingStartedAt() {
            return this.chargingStartedAt;
        }

        public Connector connector() {
            return this.connector;
        }

        @Override
        public boolean equals(Object other) {
            boolean equal = true;
            if (other == this) {
                return true;
            }
            if (!(other instanceof DirectPaymentActiveChargingSession)) {
                return false;
            }
            DirectPaymentActiveChargingSession directPaymentActiveChargingSession = (DirectPaymentActiveChargingSession) other;
            // Required fields can be compared directly. The optional ones below need explicit null
            // handling, because calling equals on a null field would throw.
            if (!this.typename.equals(directPaymentActiveChargingSession.typename) || !this.id.equals(directPaymentActiveChargingSession.id) || !this.evse.equals(directPaymentActiveChargingSession.evse)) {
                return false;
            }
            // Two absent emails count as equal. If one is absent and the other present, the result
            // is false.
            Object value = this.receiptEmail;
            if (value == null) {
                if (directPaymentActiveChargingSession.receiptEmail != null) {
                    return false;
                }
            } else if (!value.equals(directPaymentActiveChargingSession.receiptEmail)) {
                return false;
            }
            if (!this.connector.equals(directPaymentActiveChargingSession.connector)) {
                return false;
            }
            // The chargingStartedAt result is stored in equal. Because || short-circuits, status
            // is compared only while equal is still true.
            value = this.chargingStartedAt;
            if (value == null) {
                if (directPaymentActiveChargingSession.chargingStartedAt != null) {
                    equal = false;
                }
            } else {
                equal = value.equals(directPaymentActiveChargingSession.chargingStartedAt);
            }
            if (!equal || !this.status.equals(directPaymentActiveChargingSession.status)) {
                equal = false;
            }
            return equal;
        }

        public String evse() {
            return this.evse;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Folds in typename, id and evse, and ends with a multiply so the next field can
                // be XORed in directly.
                int hashCode = (((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.evse.hashCode()) * 1000003;
                Object value = this.receiptEmail;
                // i stays 0 when chargingStartedAt is null, so an absent date contributes 0.
                int i = 0;
                // An absent email also contributes 0. A null field and a value whose hashCode is 0
                // therefore hash the same, although equals still tells them apart.
                hashCode = (((hashCode ^ (value == null ? 0 : value.hashCode())) * 1000003) ^ this.connector.hashCode()) * 1000003;
                value = this.chargingStartedAt;
                if (value != null) {
                    i = value.hashCode();
                }
                // status is the last field and gets no trailing multiply. Its enum hashCode is
                // identity-based, so this hash can differ between JVM runs.
                this.cachedHashCode = ((hashCode ^ i) * 1000003) ^ this.status.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String id() {
            return this.id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseField[] fields = DirectPaymentActiveChargingSession.FIELDS;
                    writer.writeString(fields[0], DirectPaymentActiveChargingSession.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], DirectPaymentActiveChargingSession.this.id);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[2], DirectPaymentActiveChargingSession.this.evse);
                    // Optional scalars are written as-is and may be null; the connector delegates
                    // to its own marshaller.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[3], DirectPaymentActiveChargingSession.this.receiptEmail);
                    writer.writeObject(fields[4], DirectPaymentActiveChargingSession.this.connector.marshaller());
                    writer.writeCustom((ResponseField.CustomTypeField) fields[5], DirectPaymentActiveChargingSession.this.chargingStartedAt);
                    // The enum is written back as its raw string through rawValue(), the same form
                    // the mapper reads at index 6.
                    writer.writeString(fields[6], DirectPaymentActiveChargingSession.this.status.rawValue());
                }
            };
        }

        public ChargingStatus status() {
            return this.status;
        }

        @Override
        public String toString() {
            // Cached on first use. The cached string includes the nested connector's own cached
            // toString.
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("DirectPaymentActiveChargingSession{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", evse=");
                stringBuilder.append(this.evse);
                stringBuilder.append(", receiptEmail=");
                stringBuilder.append(this.receiptEmail);
                stringBuilder.append(", connector=");
                stringBuilder.append(this.connector);
                stringBuilder.append(", chargingStartedAt=");
                stringBuilder.append(this.chargingStartedAt);
                stringBuilder.append(", status=");
                stringBuilder.append(this.status);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }
    }

    /**
     * One connector: its status enum, variant, price, and its nested location and charge point,
     * all required.
     */
    public static class Connector {
        /**
         * Index order is 0 typename, 1 id (ID scalar), 2 status (enum as string), 3 variant, 4
         * location (object), 5 pricePerKwh (string), 6 chargePoint (object).
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("status", "status", null, false, Collections.emptyList()), ResponseField.forString("variant", "variant", null, false, Collections.emptyList()), ResponseField.forObject("location", "location", null, false, Collections.emptyList()), ResponseField.forString("pricePerKwh", "pricePerKwh", null, false, Collections.emptyList()), ResponseField.forObject("chargePoint", "chargePoint", null, false, Collections.emptyList())};
        private transient volatile int cachedHashCode;
        private transient volatile String cachedString;
        private transient volatile boolean hashCodeComputed;
        final ChargePoint chargePoint;
        final ConnectorStatus status;
        final String id;
        final Location2 location;
        final String pricePerKwh;
        final String typename;
        final String variant;

        public static final class ConnectorMapper implements ResponseFieldMapper<Connector> {
            /**
             * The child mappers are created once per ConnectorMapper and reused for every
             * connector it reads.
             */
            final ChargePoint.ChargePointMapper chargePointFieldMapper = new ChargePoint.ChargePointMapper();
            final Location2.LocationMapper locationFieldMapper = new Location2.LocationMapper();

            @Override
            public Connector map(ResponseReader reader) {
                ResponseField[] fields = Connector.FIELDS;
                String typename = reader.readString(fields[0]);
                String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                String statusValue = reader.readString(fields[2]);
                // Converted only when present. A null status reaches the constructor as null and
                // is rejected there.
                ConnectorStatus status = statusValue != null ? ConnectorStatus.safeValueOf(statusValue) : null;
                String variant = reader.readString(fields[3]);
                Location2 location = (Location2) reader.readObject(fields[4], new ResponseReader.ObjectReader<Location2>() {
                    @Override
                    public Location2 read(ResponseReader reader) {
                        return ConnectorMapper.this.locationFieldMapper.map(reader);
                    }
                });
                // The last two fields are read inside the argument list. Java evaluates arguments
                // left to right, so pricePerKwh (index 5) is still read before chargePoint (index
                // 6), keeping the reads in FIELDS order.
                return new Connector(typename, id, status, variant, location, reader.readString(fields[5]), (ChargePoint) reader.readObject(fields[6], new ResponseReader.ObjectReader<ChargePoint>() {
                    @Override
                    public ChargePoint read(ResponseReader reader) {
                        return ConnectorMapper.this.chargePointFieldMapper.map(reader);
                    }
                }));
            }
        }

        /**
         * Every argument is required, so each getter below returns a non-null value.
         */
        public Connector(String typename, String id, ConnectorStatus connectorStatus, String variant, Location2 location, String pricePerKwh, ChargePoint chargePoint) {
            Utils.checkNotNull(typename, "__typename == null");
            this.typename = typename;
            Utils.checkNotNull(id, "id == null");
            this.id = id;
            Utils.checkNotNull(connectorStatus, "status == null");
            this.status = connectorStatus;
            Utils.checkNotNull(variant, "variant == null");
            this.variant = variant;
            Utils.checkNotNull(location, "location == null");
            this.location = location;
            Utils.checkNotNull(pricePerKwh, "pricePerKwh == null");
            this.pricePerKwh = pricePerKwh;
            Utils.checkNotNull(chargePoint, "chargePoint == null");
            this.chargePoint = chargePoint;
        }

        public ChargePoint chargePoint() {
            return this.chargePoint;
        }

        @Override
        public boolean equals(Object other) {
            boolean equal = true;
            if (other == this) {
                return true;
            }
            if (!(other instanceof Connector)) {
                return false;
            }
            Connector connector = (Connector) other;
            // location and chargePoint are compared with their own equals, so equality covers the
            // whole nested tree.
            if (!this.typename.equals(connector.typename) || !this.id.equals(connector.id) || !this.status.equals(connector.status) || !this.variant.equals(connector.variant) || !this.location.equals(connector.location) || !this.pricePerKwh.equals(connector.pricePerKwh) || !this.chargePoint.equals(connector.chargePoint)) {
                equal = false;
            }
            return equal;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // The nested hashCode calls use each child's own cached value, so a repeat call
                // costs no more than one pass.
                this.cachedHashCode = ((((((((((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.status.hashCode()) * 1000003) ^ this.variant.hashCode()) * 1000003) ^ this.location.hashCode()) * 1000003) ^ this.pricePerKwh.hashCode()) * 1000003) ^ this.chargePoint.hashCode();
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        public String id() {
            return this.id;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseField[] fields = Connector.FIELDS;
                    writer.writeString(fields[0], Connector.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], Connector.this.id);
                    // The status is written as its raw string, matching the string read at index
                    // 2.
                    writer.writeString(fields[2], Connector.this.status.rawValue());
                    writer.writeString(fields[3], Connector.this.variant);
                    // Nested objects are written through their own marshallers, in the same slot
                    // order the mapper reads them.
                    writer.writeObject(fields[4], Connector.this.location.marshaller());
                    writer.writeString(fields[5], Connector.this.pricePerKwh);
                    writer.writeObject(fields[6], Connector.this.chargePoint.marshaller());
                }
            };
        }

        public String pricePerKwh() {
            return this.pricePerKwh;
        }

        @Override
        public String toString() {
            // The nested location and charge point are rendered through their own cached toString.
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Connector{__typename=");
                stringBuilder.append(this.typename);
                stringBuilder.append(", id=");
                stringBuilder.append(this.id);
                stringBuilder.append(", status=");
                stringBuilder.append(this.status);
                stringBuilder.append(", variant=");
                stringBuilder.append(this.variant);
                stringBuilder.append(", location=");
                stringBuilder.append(this.location);
                stringBuilder.append(", pricePerKwh=");
                stringBuilder.append(this.pricePerKwh);
                stringBuilder.append(", chargePoint=");
                stringBuilder.append(this.chargePoint);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }

        public ConnectorStatus status() {
            return this.status;
        }

        public Location2 location() {
            return this.location;
        }

        public String variant() {
            return this.variant;
        }
    }

    /**
     * The root of the reply. Its one field is marked optional, so the session may be null, for
     * instance when the server returns null for it.
     */
    public static class Data implements Operation.Data {
        // The "token" argument is bound to the operation's $token variable
        static final ResponseField[] FIELDS = {ResponseField.forObject("directPaymentActiveChargingSession", "directPaymentActiveChargingSession", new UnmodifiableMapBuilder<String, Object>(1).put("token", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "token").build()).build(), true, Collections.emptyList())};
        /**
         * The same lazy caches as in the nested classes; here they depend on a possibly null
         * session.
         */
        private transient volatile int cachedHashCode;
        private transient volatile String cachedString;
        private transient volatile boolean hashCodeComputed;
        final DirectPaymentActiveChargingSession directPaymentActiveChargingSession;

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * One session mapper per DataMapper, and through it one connector, location and charge
             * point mapper.
             */
            final DirectPaymentActiveChargingSession.DirectPaymentActiveChargingSessionMapper directPaymentActiveChargingSessionFieldMapper = new DirectPaymentActiveChargingSession.DirectPaymentActiveChargingSessionMapper();

            @Override
            public Data map(ResponseReader reader) {
                // Reads only FIELDS[0]; the callback forwards the nested object to the shared
                // session mapper.
                return new Data((DirectPaymentActiveChargingSession) reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<DirectPaymentActiveChargingSession>() {
                    @Override
                    public DirectPaymentActiveChargingSession read(ResponseReader reader) {
                        return DataMapper.this.directPaymentActiveChargingSessionFieldMapper.map(reader);
                    }
                }));
            }
        }

        /**
         * Unlike the nested classes this does no null check, because the root field is optional.
         */
        public Data(DirectPaymentActiveChargingSession directPaymentActiveChargingSession) {
            this.directPaymentActiveChargingSession = directPaymentActiveChargingSession;
        }

        public DirectPaymentActiveChargingSession directPaymentActiveChargingSession() {
            return this.directPaymentActiveChargingSession;
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof Data)) {
                return false;
            }
            DirectPaymentActiveChargingSession directPaymentActiveChargingSession = this.directPaymentActiveChargingSession;
            DirectPaymentActiveChargingSession directPaymentActiveChargingSession2 = ((Data) other).directPaymentActiveChargingSession;
            // Null-safe comparison: two Data objects with no session are equal.
            return directPaymentActiveChargingSession == null ? directPaymentActiveChargingSession2 == null : directPaymentActiveChargingSession.equals(directPaymentActiveChargingSession2);
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int i;
                DirectPaymentActiveChargingSession directPaymentActiveChargingSession = this.directPaymentActiveChargingSession;
                if (directPaymentActiveChargingSession == null) {
                    i = 0;
                } else {
                    i = directPaymentActiveChargingSession.hashCode();
                }
                // A null session gives 0 ^ 1000003 = 1000003. Otherwise the session hash is XORed
                // with 1000003, with no multiply since there is only one field.
                this.cachedHashCode = i ^ 1000003;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseField field = Data.FIELDS[0];
                    DirectPaymentActiveChargingSession session = Data.this.directPaymentActiveChargingSession;
                    // A null session is written as a null object instead of calling marshaller()
                    // on null.
                    writer.writeObject(field, session != null ? session.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Data{directPaymentActiveChargingSession=");
                stringBuilder.append(this.directPaymentActiveChargingSession);
                stringBuilder.append("}");
                this.cachedString = stringBuilder.toString();
            }
            return this.cachedString;
        }
    }

    /**
     * Holds the single token variable in two forms: a marshaller for the request body and a
     * name-to-value map.
     */
    public static final class Variables extends Operation.Variables {
        private final String token;
        /**
         * Insertion-ordered map filled once in the constructor and not included in serialized
         * form.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The token is written as an ID custom scalar, so the ID adapter in use
                    // decides how it appears in the request variables.
                    writer.writeCustom("token", CustomType.ID, Variables.this.token);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view. Callers cannot change it, but it still reflects the
            // internal map.
            return Collections.unmodifiableMap(this.valueMap);
        }

        /**
         * Package-private, so in this class only the query constructor creates it, and only after
         * the token has passed its null check.
         */
        Variables(String token) {
            this.token = token;
            this.valueMap.put("token", token);
        }
    }

    /**
     * The query holds no state except its variables, so two queries built with the same token
     * carry the same variable values.
     */
    public DirectPaymentActiveChargingSessionQuery(String token) {
        Utils.checkNotNull(token, "token == null");
        this.variables = new Variables(token);
    }

    /**
     * Returns a fresh builder each call, so builders are never shared between callers.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Data wrapData(Data data) {
        // Returns its argument unchanged, since Data is both the parsed type and the wrapped type
        // in this query's type parameters.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Builds a new DataMapper, with its chain of child mappers, on each call.
        return new Data.DataMapper();
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // All four parse overloads end here, handing this query and the adapters to
        // SimpleOperationResponseParser.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        // Uses ScalarTypeAdapters.DEFAULT, so the ID, EMAIL and DATE scalars are converted by the
        // default adapter set.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        // Chains to the ByteString overload with the default adapters, and from there to the
        // buffer path above.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Passes false for autoPersistQueries and true for withQueryDocument, so the full query
        // text is included in the body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Same as the overload above but with the default adapters, so the token is encoded by the
        // default ID adapter.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
