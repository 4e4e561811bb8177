/*
 * Describes a GraphQL query with no variables. It asks for the current active transaction and,
 * nested under it, the charge point's location street and the connector variant. Parsing runs
 * Data.Mapper, which reads the optional activeTransaction object through ActiveTransaction.Mapper.
 * That mapper calls ChargePoint.Mapper, which calls Location.Mapper, and it also calls
 * Connector.Mapper, so the tree of mappers mirrors the nesting of selections in QUERY_DOCUMENT.
 * Only the root field may be null. Every nested constructor rejects null, so a missing nested
 * value throws from the mapper, while a null transaction just yields Data holding null. The
 * marshallers walk the same RESPONSE_FIELDS arrays to write objects back out.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class GetActiveTransactionQuery implements Query<GetActiveTransactionQuery.Data, GetActiveTransactionQuery.Data, Operation.Variables> {
    /**
     * Each nested selection also asks for __typename, which feeds the required typename field that
     * every nested class stores and checks.
     */
    public static final String QUERY_DOCUMENT =
            QueryDocumentMinifier.minify("query getActiveTransaction {\n" + "  activeTransaction {\n" + "    __typename\n"
                    + "    chargePoint {\n" + "      __typename\n" + "      location {\n"
                    + "        __typename\n" + "        street\n" + "      }\n" + "    }\n"
                    + "    connector {\n" + "      __typename\n" + "      variant\n" + "    }\n"
                    + "  }\n" + "}");
    /**
     * Single shared instance returned by name(). It matches the operation name declared in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "getActiveTransaction";
        }
    };
    /**
     * Always the shared empty variables object, because the query declares no variables.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    public static final class Builder {
        Builder() {
        }

        /**
         * Takes no input and simply calls the constructor.
         */
        public GetActiveTransactionQuery build() {
            return new GetActiveTransactionQuery();
        }
    }

    /**
     * The connector selection: a type name plus a required variant, kept as a plain String rather
     * than an enum.
     */
    public static class Connector {
        /**
         * Index 0 is __typename and index 1 is variant. Mapper and the marshaller rely on these
         * positions.
         */
        static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("variant", "variant", null, false, Collections.emptyList())};
        /**
         * These three cache fields are filled lazily by hashCode() and toString(). Because the
         * data fields are final, a race between threads only recomputes the same value.
         */
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;
        final String typename;
        final String variant;

        public static final class Mapper implements ResponseFieldMapper<Connector> {
            @Override
            public Connector map(ResponseReader reader) {
                ResponseField[] fields = RESPONSE_FIELDS;
                // A null from either read makes the constructor throw, so a connector without a
                // variant never gets past mapping.
                return new Connector(reader.readString(fields[0]), reader.readString(fields[1]));
            }
        }

        class ConnectorMarshaller implements ResponseFieldMarshaller {
            ConnectorMarshaller() {
            }

            @Override
            public void marshal(ResponseWriter writer) {
                ResponseField[] fields = Connector.RESPONSE_FIELDS;
                writer.writeString(fields[0], Connector.this.typename);
                writer.writeString(fields[1], Connector.this.variant);
            }
        }

        public Connector(String typename, String variant) {
            // Both checks run at construction, which lets equals, hashCode and the marshaller use
            // the fields without guards.
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.variant = (String) Utils.checkNotNull(variant, "variant == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ConnectorMarshaller();
        }

        public String variant() {
            return this.variant;
        }

        @Override
        public String toString() {
            // Built on first call and reused, which is valid because both fields are final.
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Connector{__typename=");
                sb.append(this.typename);
                sb.append(", variant=");
                sb.append(this.variant);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Connector)) {
                return false;
            }
            Connector that = (Connector) obj;
            // Short-circuits on the first differing field.
            if (!this.typename.equals(that.typename) || !this.variant.equals(that.variant)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same scheme as the other classes: XOR the type name hash with 1000003, multiply
                // by 1000003 with wraparound, then XOR in the variant hash.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.variant.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Wraps the required location object. Its Mapper owns a Location.Mapper and reads location
     * through a nested LocationReader.
     */
    public static class ChargePoint {
        /**
         * location is marked non-optional (false), matching the null check in the constructor.
         */
        static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("location", "location", null, false, Collections.emptyList())};
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;
        final Location location;
        final String typename;

        public static final class Mapper implements ResponseFieldMapper<ChargePoint> {
            /**
             * Created once per ChargePoint.Mapper and shared by every LocationReader that mapper
             * creates.
             */
            final Location.Mapper locationMapper;

            class LocationReader implements ResponseReader.ObjectReader<Location> {
                LocationReader() {
                }

                @Override
                public Location read(ResponseReader reader) {
                    // Runs with the reader positioned inside the location object, so
                    // Location.Mapper sees only that object's fields.
                    return Mapper.this.locationMapper.map(reader);
                }
            }

            public Mapper() {
                this.locationMapper = new Location.Mapper();
            }

            @Override
            public ChargePoint map(ResponseReader reader) {
                ResponseField[] fields = ChargePoint.RESPONSE_FIELDS;
                // readObject passes the nested JSON object to LocationReader. If the reply has no
                // location, null reaches the constructor and it throws.
                return new ChargePoint(reader.readString(fields[0]), reader.readObject(fields[1], new LocationReader()));
            }
        }

        class ChargePointMarshaller implements ResponseFieldMarshaller {
            ChargePointMarshaller() {
            }

            @Override
            public void marshal(ResponseWriter writer) {
                ResponseField[] fields = ChargePoint.RESPONSE_FIELDS;
                writer.writeString(fields[0], ChargePoint.this.typename);
                // location is never null after construction, so its marshaller is fetched without
                // the null test used in Data's marshaller.
                writer.writeObject(fields[1], ChargePoint.this.location.marshaller());
            }
        }

        public ChargePoint(String typename, Location location) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.location = (Location) Utils.checkNotNull(location, "location == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ChargePointMarshaller();
        }

        public Location location() {
            return this.location;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("ChargePoint{__typename=");
                sb.append(this.typename);
                sb.append(", location=");
                sb.append(this.location);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ChargePoint)) {
                return false;
            }
            ChargePoint that = (ChargePoint) obj;
            // Compares Location objects through Location.equals, so two charge points match only
            // if their type names and streets match.
            if (!this.typename.equals(that.typename) || !this.location.equals(that.location)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // The second term uses Location.hashCode, which is itself memoized, so repeated
                // hashing of a ChargePoint stays cheap.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.location.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Root result. activeTransaction is optional (true in RESPONSE_FIELDS), so Data holds null
     * when the reply's field is null.
     */
    public static class Data implements Operation.Data {
        static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forObject("activeTransaction", "activeTransaction", null, true, Collections.emptyList())};
        final ActiveTransaction activeTransaction;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Child mapper shared by every ActiveTransactionReader this Data.Mapper creates.
             */
            final ActiveTransaction.Mapper activeTransactionMapper;

            class ActiveTransactionReader implements ResponseReader.ObjectReader<ActiveTransaction> {
                ActiveTransactionReader() {
                }

                @Override
                public ActiveTransaction read(ResponseReader reader) {
                    return Mapper.this.activeTransactionMapper.map(reader);
                }
            }

            public Mapper() {
                this.activeTransactionMapper = new ActiveTransaction.Mapper();
            }

            @Override
            public Data map(ResponseReader reader) {
                // If the reply's activeTransaction is null, Data gets null and nothing further is
                // mapped.
                return new Data(reader.readObject(Data.RESPONSE_FIELDS[0], new ActiveTransactionReader()));
            }
        }

        class DataMarshaller implements ResponseFieldMarshaller {
            DataMarshaller() {
            }

            @Override
            public void marshal(ResponseWriter writer) {
                ResponseField field = Data.RESPONSE_FIELDS[0];
                ActiveTransaction activeTransaction = Data.this.activeTransaction;
                // A null transaction is written as a null field instead of being dereferenced.
                writer.writeObject(field, activeTransaction != null ? activeTransaction.marshaller() : null);
            }
        }

        public Data(ActiveTransaction activeTransaction) {
            this.activeTransaction = activeTransaction;
        }

        public ActiveTransaction activeTransaction() {
            return this.activeTransaction;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new DataMarshaller();
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{activeTransaction=");
                sb.append(this.activeTransaction);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            ActiveTransaction activeTransaction = this.activeTransaction;
            ActiveTransaction activeTransaction2 = ((Data) obj).activeTransaction;
            // Null-aware comparison, so two Data objects without a transaction are equal.
            if (!(activeTransaction == null ? activeTransaction2 == null : activeTransaction.equals(activeTransaction2))) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                ActiveTransaction activeTransaction = this.activeTransaction;
                // A null transaction hashes as 0, giving 0 ^ 1000003 = 1000003.
                this.$hashCode = (activeTransaction == null ? 0 : activeTransaction.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * The location under a charge point. Only its street is selected, and it is required.
     */
    public static class Location {
        /**
         * Index 0 is __typename and index 1 is street, the order Mapper and the marshaller index
         * by.
         */
        static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("street", "street", null, false, Collections.emptyList())};
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;
        final String street;
        final String typename;

        public static final class Mapper implements ResponseFieldMapper<Location> {
            @Override
            public Location map(ResponseReader reader) {
                ResponseField[] fields = RESPONSE_FIELDS;
                // A null from either read makes the constructor throw.
                return new Location(reader.readString(fields[0]), reader.readString(fields[1]));
            }
        }

        class LocationMarshaller implements ResponseFieldMarshaller {
            LocationMarshaller() {
            }

            @Override
            public void marshal(ResponseWriter writer) {
                ResponseField[] fields = Location.RESPONSE_FIELDS;
                writer.writeString(fields[0], Location.this.typename);
                writer.writeString(fields[1], Location.this.street);
            }
        }

        public Location(String typename, String street) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            // Rejects a missing street, so street() never returns null.
            this.street = (String) Utils.checkNotNull(street, "street == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new LocationMarshaller();
        }

        public String street() {
            return this.street;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Location{__typename=");
                sb.append(this.typename);
                sb.append(", street=");
                sb.append(this.street);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Location)) {
                return false;
            }
            Location that = (Location) obj;
            // Equal only if both type name and street match exactly.
            if (!this.typename.equals(that.typename) || !this.street.equals(that.street)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Same multiply-and-XOR scheme with 1000003, applied to the type name and street
                // hashes.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.street.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Three required parts: type name, charge point and connector. Its Mapper holds one child
     * mapper for each nested object.
     */
    public static class ActiveTransaction {
        /**
         * Positions 0, 1 and 2 are __typename, chargePoint and connector. Mapper.map and the
         * marshaller both index by these positions, so reordering the array means changing both.
         */
        static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("chargePoint", "chargePoint", null, false, Collections.emptyList()), ResponseField.forObject("connector", "connector", null, false, Collections.emptyList())};
        final ChargePoint chargePoint;
        final Connector connector;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;
        final String typename;

        public static final class Mapper implements ResponseFieldMapper<ActiveTransaction> {
            /**
             * Both child mappers are built in the constructor and reused by every nested reader
             * this mapper creates.
             */
            final ChargePoint.Mapper chargePointMapper;
            final Connector.Mapper connectorMapper;

            class ChargePointReader implements ResponseReader.ObjectReader<ChargePoint> {
                ChargePointReader() {
                }

                @Override
                public ChargePoint read(ResponseReader reader) {
                    return Mapper.this.chargePointMapper.map(reader);
                }
            }

            class ConnectorReader implements ResponseReader.ObjectReader<Connector> {
                ConnectorReader() {
                }

                @Override
                public Connector read(ResponseReader reader) {
                    return Mapper.this.connectorMapper.map(reader);
                }
            }

            public Mapper() {
                this.chargePointMapper = new ChargePoint.Mapper();
                this.connectorMapper = new Connector.Mapper();
            }

            @Override
            public ActiveTransaction map(ResponseReader reader) {
                ResponseField[] fields = ActiveTransaction.RESPONSE_FIELDS;
                // Builds the charge point and connector subtrees first, then the constructor
                // checks that none of the three parts is null.
                return new ActiveTransaction(reader.readString(fields[0]), reader.readObject(fields[1], new ChargePointReader()), reader.readObject(fields[2], new ConnectorReader()));
            }
        }

        class ActiveTransactionMarshaller implements ResponseFieldMarshaller {
            ActiveTransactionMarshaller() {
            }

            @Override
            public void marshal(ResponseWriter writer) {
                ResponseField[] fields = ActiveTransaction.RESPONSE_FIELDS;
                writer.writeString(fields[0], ActiveTransaction.this.typename);
                writer.writeObject(fields[1], ActiveTransaction.this.chargePoint.marshaller());
                // Both nested objects are guaranteed non-null by the constructor, so each one's
                // marshaller is fetched directly.
                writer.writeObject(fields[2], ActiveTransaction.this.connector.marshaller());
            }
        }

        public ActiveTransaction(String typename, ChargePoint chargePoint, Connector connector) {
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.chargePoint = (ChargePoint) Utils.checkNotNull(chargePoint, "chargePoint == null");
            this.connector = (Connector) Utils.checkNotNull(connector, "connector == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new ActiveTransactionMarshaller();
        }

        public ChargePoint chargePoint() {
            return this.chargePoint;
        }

        public Connector connector() {
            return this.connector;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("ActiveTransaction{__typename=");
                sb.append(this.typename);
                sb.append(", chargePoint=");
                sb.append(this.chargePoint);
                sb.append(", connector=");
                sb.append(this.connector);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ActiveTransaction)) {
                return false;
            }
            ActiveTransaction that = (ActiveTransaction) obj;
            // Stops at the first differing part. The nested equals calls compare whole subtrees,
            // so two transactions match only if street and variant also match.
            if (!this.typename.equals(that.typename) || !this.chargePoint.equals(that.chargePoint) || !this.connector.equals(that.connector)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Extends the two-field scheme to three fields. Each step multiplies the running
                // value by 1000003 and XORs in the next hash, so swapping field order would change
                // the result.
                this.$hashCode = ((((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.chargePoint.hashCode()) * 1000003) ^ this.connector.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public GetActiveTransactionQuery() {
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        // Fixed identifier string returned to the request composer. It is a literal and is not
        // computed from QUERY_DOCUMENT at run time.
        return "333e8a685b6e3ea1d45f11f811a05c8fa4aee6a3ba5918c82189c2b39b49c7da";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Identity, because Data is both the data type and the wrapped type of this query.
     */
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Each call builds a new chain of mappers: Data, ActiveTransaction, ChargePoint, Location
        // and Connector.
        return new Data.Mapper();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Passes both flags unchanged to the shared composer.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every other parse overload ends up here.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer to reuse the BufferedSource path.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        // Falls back to the default scalar adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Uses fixed flags: persisted-query mode off and the document included.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Same fixed flags as above, with the default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
