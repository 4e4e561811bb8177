/*
 * Describes one GraphQL mutation for the Apollo client. It carries a required session ID as its
 * only variable, supplies the minified operation text and name, and turns the server's JSON reply
 * into typed objects. A caller creates it with builder() or the constructor. The client library
 * then asks it for variables(), queryDocument() and composeRequestBody() to send it, and calls
 * parse(), which hands the reply to Data.Mapper. Data.Mapper reads the single top-level field
 * through DirectPaymentStopCharging.Mapper, which turns the status string into a ChargingStatus.
 * The marshallers walk the same RESPONSE_FIELDS arrays in the other direction to write the objects
 * back out.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import se.melvetro.bee.type.CustomType;

public final class DirectPaymentStopChargingMutation implements Mutation<DirectPaymentStopChargingMutation.Data, DirectPaymentStopChargingMutation.Data, DirectPaymentStopChargingMutation.Variables> {
    /**
     * Minified once when the class loads. The $session variable declared here is the name that
     * VariablesMarshaller writes and that Data's argument map refers to, so all three have to
     * change together.
     */
    public static final String QUERY_DOCUMENT =
            QueryDocumentMinifier.minify("mutation directPaymentStopCharging($session: ID!) {\n"
                    + "  directPaymentStopCharging(session: $session) {\n"
                    + "    __typename\n"
                    + "    status\n"
                    + "  }\n"
                    + "}");
    /**
     * Single shared instance returned by name(). It matches the operation name declared in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "directPaymentStopCharging";
        }
    };
    /**
     * Set once in the constructor and never replaced, so every call to variables() returns the
     * same object.
     */
    private final Variables variables;

    public static final class Builder {
        /**
         * Stays null until session(...) is called, and build() checks it.
         */
        private String session;

        Builder() {
        }

        /**
         * Returns the same builder so calls can chain. A later call overwrites an earlier value.
         */
        public Builder session(String str) {
            this.session = str;
            return this;
        }

        public DirectPaymentStopChargingMutation build() {
            // Fails through Utils.checkNotNull with the message "session == null" if session(...)
            // was never called or was given null.
            Utils.checkNotNull(this.session, "session == null");
            return new DirectPaymentStopChargingMutation(this.session);
        }
    }

    /**
     * Holds the session ID twice: as a field that the marshaller reads, and in an
     * insertion-ordered map for valueMap(). The map is transient, so Java serialization leaves it
     * out.
     */
    public static final class Variables extends Operation.Variables {
        private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();
        private final String session;

        class VariablesMarshaller implements InputFieldMarshaller {
            VariablesMarshaller() {
            }

            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Writes the value as the ID custom scalar, so the adapter for CustomType.ID in
                // the supplied ScalarTypeAdapters decides its JSON form.
                writer.writeCustom("session", CustomType.ID, Variables.this.session);
            }
        }

        Variables(String str) {
            this.session = str;
            // Both copies are set only here, so the field and the map always hold the same value.
            this.variablesMap.put("session", str);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new VariablesMarshaller();
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view over the live map, so callers cannot add or remove
            // variables through it.
            return Collections.unmodifiableMap(this.variablesMap);
        }
    }

    /**
     * Typed form of the mutation's result object. Both fields are required, so every instance has
     * a type name and a ChargingStatus.
     */
    public static class DirectPaymentStopCharging {
        /**
         * Index 0 is __typename and index 1 is status. Mapper and the marshaller index into this
         * array by position. The false argument marks each field non-optional.
         */
        static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("status", "status", null, false, Collections.emptyList())};
        /**
         * These three cache fields are filled lazily by hashCode() and toString(). Volatile makes
         * a value written by one thread visible to others. Because the data fields are final, a
         * race only recomputes the same result.
         */
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;
        final ChargingStatus status;
        final String typename;

        public static final class Mapper implements ResponseFieldMapper<DirectPaymentStopCharging> {
            @Override
            public DirectPaymentStopCharging map(ResponseReader reader) {
                ResponseField[] fields = RESPONSE_FIELDS;
                String typename = reader.readString(fields[0]);
                String status = reader.readString(fields[1]);
                // Status arrives as a raw string and is turned into the enum through safeValueOf.
                // A missing status stays null, skips safeValueOf, and then fails the constructor's
                // null check.
                return new DirectPaymentStopCharging(typename, status != null ? ChargingStatus.safeValueOf(status) : null);
            }
        }

        class DirectPaymentStopChargingMarshaller implements ResponseFieldMarshaller {
            DirectPaymentStopChargingMarshaller() {
            }

            @Override
            public void marshal(ResponseWriter writer) {
                ResponseField[] fields = DirectPaymentStopCharging.RESPONSE_FIELDS;
                writer.writeString(fields[0], DirectPaymentStopCharging.this.typename);
                // rawValue() gives back the enum's server string, the reverse of the mapping in
                // Mapper.map.
                writer.writeString(fields[1], DirectPaymentStopCharging.this.status.rawValue());
            }
        }

        public DirectPaymentStopCharging(String typename, ChargingStatus status) {
            // Both checks throw if the reply left out either field, so a mapped object never holds
            // null.
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.status = (ChargingStatus) Utils.checkNotNull(status, "status == null");
        }

        public ResponseFieldMarshaller marshaller() {
            return new DirectPaymentStopChargingMarshaller();
        }

        @Override
        public String toString() {
            // Built on first use and reused afterwards. Caching is valid because both fields are
            // final.
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("DirectPaymentStopCharging{__typename=");
                sb.append(this.typename);
                sb.append(", status=");
                sb.append(this.status);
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
            if (!(obj instanceof DirectPaymentStopCharging)) {
                return false;
            }
            DirectPaymentStopCharging that = (DirectPaymentStopCharging) obj;
            // The constructor's null checks let both equals calls run without guards.
            if (!this.typename.equals(that.typename) || !this.status.equals(that.status)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Combines the two hashes with the multiplier 1000003, and int overflow wraps
                // silently. For example, a type name hashing to 0 gives (0 ^ 1000003) * 1000003 =
                // 1000006000009, which wraps to -721379959 before the status hash is XORed in.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.status.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    /**
     * Root of the parsed reply. Its one field may be null because RESPONSE_FIELDS marks it
     * optional.
     */
    public static class Data implements Operation.Data {
        static final ResponseField[] RESPONSE_FIELDS;
        final DirectPaymentStopCharging directPaymentStopCharging;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;

        static {
            // Binds the field's "session" argument to the $session variable.
            UnmodifiableMapBuilder argumentsBuilder = new UnmodifiableMapBuilder<>(1);
            UnmodifiableMapBuilder sessionArgumentBuilder = new UnmodifiableMapBuilder<>(2);
            sessionArgumentBuilder.put("kind", "Variable");
            sessionArgumentBuilder.put("variableName", "session");
            argumentsBuilder.put("session", sessionArgumentBuilder.build());
            // The fourth argument, true, marks the field optional. This is why Data accepts a null
            // result and marshals it.
            RESPONSE_FIELDS = new ResponseField[]{ResponseField.forObject("directPaymentStopCharging", "directPaymentStopCharging", argumentsBuilder.build(), true, Collections.emptyList())};
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * One child mapper per Data.Mapper, reused by every reader this mapper creates.
             */
            final DirectPaymentStopCharging.Mapper directPaymentStopChargingMapper;

            class DirectPaymentStopChargingReader implements ResponseReader.ObjectReader<DirectPaymentStopCharging> {
                DirectPaymentStopChargingReader() {
                }

                @Override
                public DirectPaymentStopCharging read(ResponseReader reader) {
                    // Delegates to the child mapper, with the reader positioned on the
                    // directPaymentStopCharging object.
                    return Mapper.this.directPaymentStopChargingMapper.map(reader);
                }
            }

            public Mapper() {
                this.directPaymentStopChargingMapper = new DirectPaymentStopCharging.Mapper();
            }

            @Override
            public Data map(ResponseReader reader) {
                // Hands the nested object to DirectPaymentStopChargingReader. A JSON null for the
                // field leaves Data holding null.
                return new Data(reader.readObject(Data.RESPONSE_FIELDS[0], new DirectPaymentStopChargingReader()));
            }
        }

        class DataMarshaller implements ResponseFieldMarshaller {
            DataMarshaller() {
            }

            @Override
            public void marshal(ResponseWriter writer) {
                ResponseField field = Data.RESPONSE_FIELDS[0];
                DirectPaymentStopCharging directPaymentStopCharging = Data.this.directPaymentStopCharging;
                // Passes a null marshaller for a null result, so the field is written as null
                // instead of being dereferenced.
                writer.writeObject(field, directPaymentStopCharging != null ? directPaymentStopCharging.marshaller() : null);
            }
        }

        public Data(DirectPaymentStopCharging directPaymentStopCharging) {
            this.directPaymentStopCharging = directPaymentStopCharging;
        }

        public DirectPaymentStopCharging directPaymentStopCharging() {
            return this.directPaymentStopCharging;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new DataMarshaller();
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{directPaymentStopCharging=");
                sb.append(this.directPaymentStopCharging);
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
            DirectPaymentStopCharging directPaymentStopCharging = this.directPaymentStopCharging;
            DirectPaymentStopCharging directPaymentStopCharging2 = ((Data) obj).directPaymentStopCharging;
            // Null-aware comparison, so two Data objects that both hold null are equal.
            if (!(directPaymentStopCharging == null ? directPaymentStopCharging2 == null : directPaymentStopCharging.equals(directPaymentStopCharging2))) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                DirectPaymentStopCharging directPaymentStopCharging = this.directPaymentStopCharging;
                // A null result hashes as 0, giving 0 ^ 1000003 = 1000003.
                this.$hashCode = (directPaymentStopCharging == null ? 0 : directPaymentStopCharging.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public DirectPaymentStopChargingMutation(String session) {
        // Checks the session here as well, so direct construction enforces the same rule as
        // Builder.build().
        Utils.checkNotNull(session, "session == null");
        this.variables = new Variables(session);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String operationId() {
        // Fixed identifier string returned to the request composer. It is a literal and is not
        // computed from QUERY_DOCUMENT at run time.
        return "9aa998f69e76940df8f6c2bc8f46924c6ed6aec1472615be7ea487ff440360cc";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Identity, because Data serves as both the wire data type and the wrapped type in this
     * Mutation's type parameters.
     */
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new mapper on each call. Each new mapper builds its own child mapper.
        return new Data.Mapper();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // Passes both flags unchanged to the shared composer together with this operation.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Every other parse overload ends up here.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer so the ByteString input reuses the BufferedSource
        // path.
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
        // Uses fixed flags: persisted-query mode off and the query document included.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        // Same fixed flags as above, with the default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
