/*
 * Describes the stopCharging GraphQL mutation for the Apollo client. It carries one required
 * externalTransactionId, composes the request and parses the reply. The id enters through the
 * constructor or Builder, is null-checked, and is stored in Variables, which writes it into the
 * request and exposes it by name. parse hands the reply to SimpleOperationResponseParser, which
 * applies Data.Mapper and then StopCharging.Mapper, reading fields by position in their FIELDS
 * arrays. The resulting objects are immutable and cache their hash code and string form after the
 * first use.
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

public final class StopChargingMutation implements Mutation<StopChargingMutation.Data, StopChargingMutation.Data, StopChargingMutation.Variables> {
    /**
     * Declares one required String variable, externalTransactionId. Its name must match the key
     * that Variables writes into the request.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation StopChargingMutation($externalTransactionId: String!) {\n" +
            "  stopCharging(externalTransactionId:$externalTransactionId) {\n" +
            "    __typename\n" +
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
            return "StopChargingMutation";
        }
    };

    /**
     * Set once in the constructor and returned unchanged by variables().
     */
    private final Variables variableSet;

    /**
     * A null id fails here, before Variables is built. Builder.build passes through this same
     * check, so every instance carries an id.
     */
    public StopChargingMutation(final String externalTransactionId) {
        Utils.checkNotNull(externalTransactionId, "externalTransactionId == null");
        this.variableSet = new Variables(externalTransactionId);
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public Variables variables() {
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
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    /**
     * Returns whatever processData gives back, and processData returns its argument unchanged.
     */
    @Override
    public Data wrapData(final Data data) {
        return (Data) processData(data);
    }

    public Data processData(final Data data) {
        return data;
    }

    @Override
    public String operationId() {
        return "1ec512e501ba90e81dbf4120634f1bad22c9cff21e6b124e64b644e781fc162d";
    }

    /**
     * Mutable builder whose setter accepts null. build rejects an unset id, and the constructor
     * then checks it again.
     */
    public static final class Builder {
        private String externalTransactionId;

        Builder() {
        }

        public Builder setExternalTransactionId(final String externalTransactionId) {
            this.externalTransactionId = externalTransactionId;
            return this;
        }

        public StopChargingMutation build() {
            Utils.checkNotNull(externalTransactionId, "externalTransactionId == null");
            return new StopChargingMutation(externalTransactionId);
        }
    }

    /**
     * Holds the id both as a field for marshaller and in a name-to-value map for valueMap.
     */
    public static final class Variables extends Operation.Variables {
        private final String externalTransactionId;

        /**
         * Holds a single entry keyed externalTransactionId. The map is marked transient, so Java
         * serialization leaves it out.
         */
        private final transient Map<String, Object> valueMapStore = new LinkedHashMap<String, Object>();

        Variables(final String externalTransactionId) {
            this.externalTransactionId = externalTransactionId;
            valueMapStore.put("externalTransactionId", externalTransactionId);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(final InputFieldWriter writer) throws IOException {
                    // Written as a plain string, matching the String! declaration in the query.
                    writer.writeString("externalTransactionId", externalTransactionId);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view of the backing map; putting into it throws
            // UnsupportedOperationException.
            return Collections.unmodifiableMap(valueMapStore);
        }
    }

    /**
     * Typed result of the stopCharging field: the server's __typename plus two nullable strings.
     */
    public static class StopCharging {
        /**
         * Order matters: marshaller and Mapper address these entries by index 0 to 2, so
         * reordering them would swap values. Only __typename is marked non-optional (false).
         */
        static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("chargePointResponse",
                "chargePointResponse", null, true, Collections.emptyList()), ResponseField.forString("errorDescription", "errorDescription",
                null, true, Collections.emptyList())};

        final String typename;

        final String chargePointResponse;

        final String errorDescription;

        /**
         * These three fields cache toString and hashCode lazily. They stay valid because every
         * data field is final.
         */
        private transient volatile String cachedString;

        private transient volatile int cachedHash;

        private transient volatile boolean hashCalculated;

        public StopCharging(final String typename, final String chargePointResponse, final String errorDescription) {
            // __typename is required, and a null fails here. This lets equals and hashCode use it
            // without a null check.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.chargePointResponse = chargePointResponse;
            this.errorDescription = errorDescription;
        }

        /**
         * Writes the three values in FIELDS order, mirroring Mapper.map.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeString(FIELDS[1], chargePointResponse);
                    writer.writeString(FIELDS[2], errorDescription);
                }
            };
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof StopCharging) {
                final StopCharging that = (StopCharging) o;
                // __typename is compared directly, and each nullable field counts two nulls as
                // equal. The cache fields take no part in the comparison.
                return this.typename.equals(that.typename) && (this.chargePointResponse == null ? that.chargePointResponse == null : this.chargePointResponse.equals(that.chargePointResponse)) && (this.errorDescription == null ? that.errorDescription == null : this.errorDescription.equals(that.errorDescription));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Computed once per instance: start at 1, then for each field multiply by 1000003 and
            // XOR in its hash, counting null as 0. The multiplication wraps on int overflow. The
            // volatile flag is set after cachedHash, so a reader that sees the flag sees the
            // stored value.
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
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
            // Built on the first call and reused afterwards. A race here only builds the same
            // string twice.
            if (cachedString == null) {
                cachedString = "StopCharging{"
                        + "__typename=" + typename + ", "
                        + "chargePointResponse=" + chargePointResponse + ", "
                        + "errorDescription=" + errorDescription
                        + "}";
            }
            return cachedString;
        }

        /**
         * Reads the three strings in FIELDS order. A reply missing __typename fails in the
         * constructor.
         */
        public static final class Mapper implements ResponseFieldMapper<StopCharging> {
            @Override
            public StopCharging map(final ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String chargePointResponse = reader.readString(FIELDS[1]);
                final String errorDescription = reader.readString(FIELDS[2]);
                return new StopCharging(__typename, chargePointResponse, errorDescription);
            }
        }
    }

    /**
     * Root of the response, holding the stopCharging result. That result may be null, since the
     * field is marked optional.
     */
    public static class Data implements Operation.Data {
        static final ResponseField[] FIELDS;

        static {
            // Describes the single argument of stopCharging as a reference to the operation
            // variable externalTransactionId. The capacities 1 and 2 match the number of entries
            // put into each builder.
            final UnmodifiableMapBuilder _arguments = new UnmodifiableMapBuilder(1);
            final UnmodifiableMapBuilder externalTransactionId = new UnmodifiableMapBuilder(2);
            externalTransactionId.put("kind", "Variable");
            externalTransactionId.put("variableName", "externalTransactionId");
            _arguments.put("externalTransactionId", externalTransactionId.build());
            FIELDS = new ResponseField[]{
                    ResponseField.forObject("stopCharging", "stopCharging", _arguments.build(), true, Collections.emptyList())};
        }

        final StopCharging stopCharging;

        private transient volatile String cachedString;

        private transient volatile int cachedHash;

        private transient volatile boolean hashCalculated;

        public Data(final StopCharging stopCharging) {
            this.stopCharging = stopCharging;
        }

        public StopCharging getStopCharging() {
            return this.stopCharging;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(final ResponseWriter writer) {
                    // A null result is written as a null object, without calling its marshaller.
                    writer.writeObject(FIELDS[0], stopCharging != null ? stopCharging.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = "Data{"
                        + "stopCharging=" + stopCharging
                        + "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                final Data that = (Data) o;
                // Two Data values are equal when both results are null, or when the results are
                // equal by StopCharging.equals.
                return (this.stopCharging == null) ? (that.stopCharging == null) : this.stopCharging.equals(that.stopCharging);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // With one field, a null result gives h = 1 * 1000003 = 1000003, and XOR with 0 leaves
            // 1000003. A non-null result XORs its own hash into 1000003.
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= (stopCharging == null) ? 0 : stopCharging.hashCode();
                cachedHash = h;
                hashCalculated = true;
            }
            return cachedHash;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            /**
             * Created once per Mapper and reused on every map call.
             */
            final StopCharging.Mapper stopChargingFieldMapper = new StopCharging.Mapper();

            @Override
            public Data map(final ResponseReader reader) {
                // readObject gives the callback a reader for the nested stopCharging object. The
                // callback delegates to the nested Mapper.
                final StopCharging stopCharging = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<StopCharging>() {
                    @Override
                    public StopCharging read(final ResponseReader reader) {
                        return stopChargingFieldMapper.map(reader);
                    }
                });
                return new Data(stopCharging);
            }
        }
    }

    /**
     * Every parse overload ends up here, parsing with this operation's responseFieldMapper and the
     * given adapters.
     */
    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer for the BufferedSource overload.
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
        // Fixes the composer's flags to false and true. Only the three-argument overload lets the
        // caller choose them.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
