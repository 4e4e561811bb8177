/*
 * Describes the startChargingWithEvse GraphQL mutation for the Apollo client. It takes four
 * required arguments, composes the request body and parses the reply into typed objects. Arguments
 * enter through the constructor or Builder and are null-checked there. They are kept in Variables,
 * whose marshaller writes them into the request and whose valueMap exposes them by name. On the
 * way back, parse hands the source to SimpleOperationResponseParser, which applies Data.Mapper and
 * then StartChargingWithEvse.Mapper, each reading fields by position in its FIELDS array. The
 * response objects are immutable and cache their hash code and string form after the first use.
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
import se.melvetro.bee.type.CustomType;

public final class StartChargingWithEvseMutation implements Mutation<StartChargingWithEvseMutation.Data, StartChargingWithEvseMutation.Data, StartChargingWithEvseMutation.Variables> {
    /**
     * The four variables declared here must match the keys that Variables.marshaller writes.
     * evseId is typed ID! and the other three String!, so all four are required.
     */
    public static final String QUERY_DOCUMENT =
            QueryDocumentMinifier.minify("mutation StartChargingWithEvseMutation($keyId: String!, $evseId: ID!, $countryCode: String!, $operatorName: String!) {\n" +
                    "  startChargingWithEvse(keyId: $keyId, evseId: $evseId, countryCode: $countryCode, operatorName:  " +
                    "$operatorName) {\n" +
                    "    __typename\n" +
                    "    externalTransactionId\n" +
                    "    chargePointResponse\n" +
                    "    errorDescription\n" +
                    "  }\n" +
                    "}");

    /**
     * Name reported by name(); it equals the operation name inside QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "StartChargingWithEvseMutation";
        }
    };

    /**
     * Set once in the constructor; every call to variables() returns this same instance.
     */
    private final StartChargingWithEvseMutation.Variables variableSet;

    /**
     * A null in any of the four arguments fails here, before Variables is built. Builder.build
     * also ends up here, so every instance carries all four values.
     */
    public StartChargingWithEvseMutation(final String keyId, final String evseId, final String countryCode, final String operatorName) {
        Utils.checkNotNull(keyId, "keyId == null");
        Utils.checkNotNull(evseId, "evseId == null");
        Utils.checkNotNull(countryCode, "countryCode == null");
        Utils.checkNotNull(operatorName, "operatorName == null");
        variableSet = new StartChargingWithEvseMutation.Variables(keyId, evseId, countryCode, operatorName);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public StartChargingWithEvseMutation.Variables variables() {
        return variableSet;
    }

    /**
     * Hands both flags and the adapters unchanged to OperationRequestBodyComposer. The overloads
     * near the end of the class fix the flags to false and true instead.
     */
    @Override
    public ByteString composeRequestBody(final boolean z, final boolean z1, final ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, z, z1, scalarTypeAdapters);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public ResponseFieldMapper<StartChargingWithEvseMutation.Data> responseFieldMapper() {
        return new StartChargingWithEvseMutation.Data.Mapper();
    }

    /**
     * Returns whatever processData gives back. processData returns its argument unchanged, so the
     * parsed Data reaches the caller as is.
     */
    @Override
    public StartChargingWithEvseMutation.Data wrapData(final StartChargingWithEvseMutation.Data data) {
        return (StartChargingWithEvseMutation.Data) processData(data);
    }

    public StartChargingWithEvseMutation.Data processData(final StartChargingWithEvseMutation.Data data) {
        return data;
    }

    @Override
    public String operationId() {
        return "539b2a76b16bd1c70f57a63390c4540003ef6172a39dc67b19dfc45144c62dbf";
    }

    /**
     * Mutable builder for the four arguments. Its setters accept null; nothing is checked until
     * build.
     */
    public static final class Builder {
        private String keyId;
        private String evseId;
        private String countryCode;
        private String operatorName;

        Builder() {
        }

        public Builder setKeyId(final String keyId) {
            this.keyId = keyId;
            return this;
        }

        public Builder setEvseId(final String evseId) {
            this.evseId = evseId;
            return this;
        }

        public Builder setCountryCode(final String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setOperatorName(final String operatorName) {
            this.operatorName = operatorName;
            return this;
        }

        /**
         * Fails on the first unset value, checking in the order keyId, evseId, countryCode,
         * operatorName. The constructor then repeats the same checks.
         */
        public StartChargingWithEvseMutation build() {
            Utils.checkNotNull(keyId, "keyId == null");
            Utils.checkNotNull(evseId, "evseId == null");
            Utils.checkNotNull(countryCode, "countryCode == null");
            Utils.checkNotNull(operatorName, "operatorName == null");
            return new StartChargingWithEvseMutation(keyId, evseId, countryCode, operatorName);
        }
    }

    /**
     * Holds the input values in two forms: plain fields that marshaller writes into the request,
     * and a name-to-value map returned by valueMap.
     */
    public static final class Variables extends Operation.Variables {
        private final String keyId;

        private final String evseId;

        private final String countryCode;

        private final String operatorName;

        /**
         * LinkedHashMap keeps insertion order, so valueMap lists keyId, evseId, countryCode,
         * operatorName in that order. The map is marked transient, so Java serialization leaves it
         * out.
         */
        private final transient Map<String, Object> valueMapStore = new LinkedHashMap<String, Object>();

        Variables(final String keyId, final String evseId, final String countryCode, final String operatorName) {
            this.keyId = keyId;
            this.evseId = evseId;
            this.countryCode = countryCode;
            this.operatorName = operatorName;
            valueMapStore.put("keyId", keyId);
            valueMapStore.put("evseId", evseId);
            valueMapStore.put("countryCode", countryCode);
            valueMapStore.put("operatorName", operatorName);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(final InputFieldWriter writer) throws IOException {
                    writer.writeString("keyId", keyId);
                    // evseId is written as the custom scalar ID through CustomType.ID, matching
                    // its ID! declaration in the query. The other three are written as plain
                    // strings.
                    writer.writeCustom("evseId", CustomType.ID, evseId);
                    writer.writeString("countryCode", countryCode);
                    writer.writeString("operatorName", operatorName);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, and putting into it throws
            // UnsupportedOperationException. The view still reflects the backing map built in the
            // constructor.
            return Collections.unmodifiableMap(valueMapStore);
        }
    }

    /**
     * Typed result of the startChargingWithEvse field: the server's __typename plus three nullable
     * strings.
     */
    public static class StartChargingWithEvse {
        /**
         * Order matters here: marshaller and Mapper both address these entries by index 0 to 3, so
         * inserting or reordering one shifts every read and write. Only __typename is marked
         * non-optional (false); the other three may come back null.
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("externalTransactionId",
                "externalTransactionId", null, true, Collections.emptyList()), ResponseField.forString("chargePointResponse", "chargePointResponse",
                null, true, Collections.emptyList()), ResponseField.forString("errorDescription", "errorDescription", null, true,
                Collections.emptyList())};

        final String typename;

        final String externalTransactionId;

        final String chargePointResponse;

        final String errorDescription;

        /**
         * These three fields cache toString and hashCode lazily. They stay valid because every
         * data field is final.
         */
        private transient volatile String cachedString;

        private transient volatile int cachedHash;

        private transient volatile boolean hashCalculated;

        public StartChargingWithEvse(final String typename, final String externalTransactionId, final String chargePointResponse,
                final String errorDescription) {
            // __typename is the one required value, and a null fails here. That is why equals and
            // hashCode can call its methods without a null check.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.externalTransactionId = externalTransactionId;
            this.chargePointResponse = chargePointResponse;
            this.errorDescription = errorDescription;
        }

        public String getErrorDescription() {
            return errorDescription;
        }

        public String getExternalTransactionId() {
            return externalTransactionId;
        }


        /**
         * Writes the four values back in FIELDS order, the reverse of what Mapper.map reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], externalTransactionId);
                    writer.writeString(FIELDS[2], chargePointResponse);
                    writer.writeString(FIELDS[3], errorDescription);
                }
            };
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof StartChargingWithEvse) {
                final StartChargingWithEvse that = (StartChargingWithEvse) o;
                // __typename is compared directly because the constructor forbids null. Each
                // nullable field counts two nulls as equal. The cache fields take no part in the
                // comparison.
                return this.typename.equals(that.typename)
                        && (this.externalTransactionId == null ? that.externalTransactionId == null : this.externalTransactionId.equals(
                        that.externalTransactionId))
                        && (this.chargePointResponse == null ? that.chargePointResponse == null : this.chargePointResponse.equals(
                        that.chargePointResponse))
                        && (this.errorDescription == null ? that.errorDescription == null : this.errorDescription.equals(that
                        .errorDescription));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once per instance. Starting from h = 1, each step multiplies by 1000003 and
            // then XORs in one field's hash, counting null as 0; the multiplication wraps on int
            // overflow. cachedHash is written before the volatile flag, so a thread that sees
            // hashCalculated true also sees the stored hash.
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (externalTransactionId == null) ? 0 : externalTransactionId.hashCode();
                h *= 1000003;
                h ^= (chargePointResponse == null) ? 0 : chargePointResponse.hashCode();
                h *= 1000003;
                h ^= (errorDescription == null) ? 0 : errorDescription.hashCode();
                cachedHash = h;
                hashCalculated = true;
            }
            return cachedHash;
        }

        @Override
        public String toString() {
            // Built on the first call and reused afterwards. Two threads racing here would build
            // equal strings from the same final fields.
            if (cachedString == null) {
                cachedString = "StartChargingWithEvse{"
                        + "__typename=" + typename + ", "
                        + "externalTransactionId=" + externalTransactionId + ", "
                        + "chargePointResponse=" + chargePointResponse + ", "
                        + "errorDescription=" + errorDescription
                        + "}";
            }
            return cachedString;
        }

        /**
         * Reads the four strings in FIELDS order and passes them to the constructor. A response
         * without __typename therefore fails during construction.
         */
        public static final class Mapper implements ResponseFieldMapper<StartChargingWithEvse> {
            @Override
            public StartChargingWithEvse map(final ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String externalTransactionId = reader.readString(FIELDS[1]);
                final String chargePointResponse = reader.readString(FIELDS[2]);
                final String errorDescription = reader.readString(FIELDS[3]);
                return new StartChargingWithEvse(__typename, externalTransactionId, chargePointResponse, errorDescription);
            }
        }
    }

    /**
     * Root of the response, holding the single startChargingWithEvse object. That object is null
     * when the server returns none, since the field is marked optional.
     */
    public static class Data implements Operation.Data {
        static final ResponseField[] FIELDS;

        static {
            // Builds the argument description for the startChargingWithEvse field. Each of the
            // four arguments maps to kind Variable with variableName set to the same name, so each
            // refers to the operation variable of that name. The capacities 4 and 2 match the
            // number of entries put into each builder.
            final UnmodifiableMapBuilder _arguments = new UnmodifiableMapBuilder(4);
            final UnmodifiableMapBuilder keyId = new UnmodifiableMapBuilder(2);
            keyId.put("kind", "Variable");
            keyId.put("variableName", "keyId");
            _arguments.put("keyId", keyId.build());
            final UnmodifiableMapBuilder evseId = new UnmodifiableMapBuilder(2);
            evseId.put("kind", "Variable");
            evseId.put("variableName", "evseId");
            _arguments.put("evseId", evseId.build());
            final UnmodifiableMapBuilder countryCode = new UnmodifiableMapBuilder(2);
            countryCode.put("kind", "Variable");
            countryCode.put("variableName", "countryCode");
            _arguments.put("countryCode", countryCode.build());
            final UnmodifiableMapBuilder operatorName = new UnmodifiableMapBuilder(2);
            operatorName.put("kind", "Variable");
            operatorName.put("variableName", "operatorName");
            _arguments.put("operatorName", operatorName.build());
            FIELDS = new ResponseField[]{
                    ResponseField.forObject("startChargingWithEvse", "startChargingWithEvse", _arguments.build(), true, Collections.emptyList())};
        }

        final StartChargingWithEvse startChargingWithEvse;

        private transient volatile String cachedString;

        private transient volatile int cachedHash;

        private transient volatile boolean hashCalculated;

        public Data(final StartChargingWithEvse startChargingWithEvse) {
            this.startChargingWithEvse = startChargingWithEvse;
        }

        public StartChargingWithEvse getStartChargingWithEvse() {
            return this.startChargingWithEvse;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    // A null result is written as a null object; marshaller is only called on a
                    // non-null result.
                    writer.writeObject(FIELDS[0], startChargingWithEvse != null ? startChargingWithEvse.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = "Data{"
                        + "startChargingWithEvse=" + startChargingWithEvse
                        + "}";
            }
            return cachedString;
        }


        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof StartChargingWithEvseMutation.Data) {
                final StartChargingWithEvseMutation.Data that = (StartChargingWithEvseMutation.Data) o;
                // Two Data values are equal when both results are null, or when the results are
                // equal by StartChargingWithEvse.equals.
                return (this.startChargingWithEvse == null) ? (that.startChargingWithEvse == null) : this.startChargingWithEvse.equals(that
                        .startChargingWithEvse);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same scheme as the nested type, with one field. For a null result: h = 1 *
            // 1000003 = 1000003, and XOR with 0 leaves 1000003.
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= (startChargingWithEvse == null) ? 0 : startChargingWithEvse.hashCode();
                cachedHash = h;
                hashCalculated = true;
            }
            return cachedHash;
        }

        public static final class Mapper implements ResponseFieldMapper<StartChargingWithEvseMutation.Data> {
            /**
             * Created once per Mapper and reused on every map call.
             */
            final StartChargingWithEvse.Mapper startChargingWithEvseFieldMapper = new StartChargingWithEvse.Mapper();

            @Override
            public StartChargingWithEvseMutation.Data map(final ResponseReader reader) {
                // readObject gives the callback a reader for the nested startChargingWithEvse
                // object. The callback delegates to the nested Mapper, which builds the result.
                final StartChargingWithEvse startChargingWithEvse = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<StartChargingWithEvse>() {
                    @Override
                    public StartChargingWithEvse read(final ResponseReader reader) {
                        return startChargingWithEvseFieldMapper.map(reader);
                    }
                });
                return new StartChargingWithEvseMutation.Data(startChargingWithEvse);
            }
        }
    }

    /**
     * Every parse overload ends up here. SimpleOperationResponseParser reads the reply using this
     * operation's responseFieldMapper and the given adapters.
     */
    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer so the BufferedSource overload can read them.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        // The overloads that take no adapters use ScalarTypeAdapters.DEFAULT.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Fixes the composer's two flags to false and true, the same pair the no-argument overload
        // uses. Only the three-argument overload lets the caller choose them.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
