/*
 * Builds a GraphQL mutation that sends one optional userInput variable and decodes the register
 * object that comes back. The variable is kept as an Input<RegisterInput>, which tracks whether a
 * value was set at all and, if so, whether it is null. RegisterMutationVariables uses that flag to
 * decide whether userInput appears in the value map and in the request. A builder starts with the
 * input absent, and build() passes the current Input to the constructor. Responses go through
 * SimpleOperationResponseParser and responseFieldMapper into RegisterMutationData, which holds a
 * Register with a type name and two nullable strings. Mappers and marshallers address FIELDS by
 * index.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Input;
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
import se.melvetro.bee.type.RegisterInput;

public final class RegisterMutation implements Mutation<RegisterMutation.RegisterMutationData, RegisterMutation.RegisterMutationData, RegisterMutation.RegisterMutationVariables> {
    /**
     * $userInput is declared without a non-null marker, which is why the Java side wraps it in
     * Input. The selected __typename, token and refreshToken match Register.FIELDS.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation RegisterMutation($userInput: UserInput) {\n  register(userInput: $userInput) {\n    __typename\n    token\n    refreshToken\n  }\n}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "RegisterMutation";
        }
    };
    /**
     * Set once in the constructor and never null afterward.
     */
    private final RegisterMutationVariables variables;

    public static class Register {
        /**
         * Index 0 is __typename, declared non-optional (false); token and refreshToken are
         * optional (true), so either may be null in the response.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("token", "token", null, true, Collections.emptyList()), ResponseField.forString("refreshToken", "refreshToken", null, true, Collections.emptyList())};

        final String typename;

        final String token;

        final String refreshToken;

        /**
         * Lazy caches for toString and hashCode. Volatile makes the written values visible across
         * threads, and the final fields mean a race only repeats the same computation.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeMemoized;

        public static final class RegisterMapper implements ResponseFieldMapper<Register> {
            @Override
            public Register map(ResponseReader reader) {
                ResponseField[] fields = Register.FIELDS;
                // Reads the three strings in FIELDS order. A null __typename makes the constructor
                // throw.
                return new Register(reader.readString(fields[0]), reader.readString(fields[1]), reader.readString(fields[2]));
            }
        }

        public Register(String typename, String token, String refreshToken) {
            // Only the type name is required; the two token strings may be null.
            this.typename = (String) Utils.checkNotNull(typename, "__typename == null");
            this.token = token;
            this.refreshToken = refreshToken;
        }

        public String refreshToken() {
            return this.refreshToken;
        }

        public String token() {
            return this.token;
        }

        /**
         * Writes the same FIELDS entries, in the same order, that RegisterMapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            final Register register = this;
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseWriter fieldWriter = writer;
                    ResponseField[] fields = Register.FIELDS;
                    fieldWriter.writeString(fields[0], register.typename);
                    fieldWriter.writeString(fields[1], register.token);
                    fieldWriter.writeString(fields[2], register.refreshToken);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Register) {
                Register register = (Register) obj;
                // No null guard on typename, since the constructor rejects null. The token strings
                // use null-aware checks, so null equals null.
                if (this.typename.equals(register.typename)) {
                    String token = this.token;
                    if (token == null ? register.token == null : token.equals(register.token)) {
                        String refreshToken = this.refreshToken;
                        String otherRefreshToken = register.refreshToken;
                        if (refreshToken == null ? otherRefreshToken == null : refreshToken.equals(otherRefreshToken)) {
                            return true;
                        }
                    }
                }
                return false;
            }
            return false;
        }

        // Computed once and cached; all fields are final.
        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                // Chains each field's hash with XOR and multiplication by 1000003, with int
                // overflow wrapping. Null strings contribute 0, matching equals.
                int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.token == null ? 0 : this.token.hashCode())) * 1000003;
                String refreshToken = this.refreshToken;
                this.cachedHashCode = hashCode ^ (refreshToken != null ? refreshToken.hashCode() : 0);
                // Written after cachedHashCode, so a reader that sees the flag as true also sees
                // the stored value.
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on first call and reused; null fields print as "null".
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Register{__typename=");
                sb.append(this.typename);
                sb.append(", token=");
                sb.append(this.token);
                sb.append(", refreshToken=");
                sb.append(this.refreshToken);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }
    }

    public static final class RegisterMutationBuilder {
        /**
         * Starts absent. Calling build() without input() therefore creates a mutation whose
         * userInput is neither in the value map nor written to the request.
         */
        private Input<RegisterInput> input = Input.absent();

        RegisterMutationBuilder() {
        }

        /**
         * Passes the current Input directly; the constructor accepts any non-null Input, absent
         * ones included.
         */
        public RegisterMutation build() {
            RegisterMutation registerMutation = new RegisterMutation(this.input);
            return registerMutation;
        }

        public RegisterMutationBuilder input(RegisterInput registerInput) {
            // fromNullable marks the input as defined even when registerInput is null. input(null)
            // therefore sends userInput as an explicit null, while never calling input() omits it.
            this.input = Input.fromNullable(registerInput);
            return this;
        }
    }

    public static final class RegisterMutationVariables extends Operation.Variables {
        /**
         * The Input wrapper, including its defined flag, is kept so the marshaller can make the
         * same choice the value map makes.
         */
        private final Input<RegisterInput> input;

        /**
         * Insertion-ordered and transient. It holds at most the single userInput entry.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();

        RegisterMutationVariables(Input<RegisterInput> input) {
            this.input = input;
            // Only inputs that were explicitly set are sent.
            if (input.defined) {
                // The entry is added even when the defined value is null; LinkedHashMap permits
                // null values.
                this.valueMap.put("userInput", input.value);
            }
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    if (RegisterMutationVariables.this.input.defined) {
                        // Three cases. If the input is absent, nothing is written. If it is
                        // defined with null, userInput is written as null. If it is defined with a
                        // value, writing delegates to that RegisterInput's own marshaller.
                        writer.writeObject("userInput", RegisterMutationVariables.this.input.value != null ? ((RegisterInput) RegisterMutationVariables.this.input.value).marshaller() : null);
                    }
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the map filled in the constructor.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class RegisterMutationData implements Operation.Data {
        /**
         * Assigned in the static block at the end of this class, after the argument map is built.
         */
        static final ResponseField[] FIELDS;

        final Register register;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeMemoized;

        public static final class RegisterMutationDataMapper implements ResponseFieldMapper<RegisterMutationData> {

            /**
             * One nested mapper, created with this mapper and reused for each map call.
             */
            final Register.RegisterMapper registerMapper = new Register.RegisterMapper();

            @Override
            public RegisterMutationData map(ResponseReader reader) {
                // Reads the register object and delegates its inner fields to RegisterMapper. The
                // field is optional in FIELDS, and the constructor accepts null.
                final Register register = (Register) reader.readObject(RegisterMutationData.FIELDS[0], new ResponseReader.ObjectReader<Register>() {
                    @Override
                    public Register read(ResponseReader reader) {
                        return RegisterMutationDataMapper.this.registerMapper.map(reader);
                    }
                });
                RegisterMutationData registerMutationData = new RegisterMutationData(register);
                return registerMutationData;
            }
        }

        public RegisterMutationData(Register register) {
            this.register = register;
        }

        public Register register() {
            return this.register;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RegisterMutationData) {
                Register register = this.register;
                Register otherRegister = ((RegisterMutationData) obj).register;
                // Null-aware: two instances with a null register are equal.
                if (register == null ? otherRegister == null : register.equals(otherRegister)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                Register register = this.register;
                // With a null register the hash is 1000003 ^ 0 = 1000003; otherwise the nested
                // cached hash is XOR-ed in.
                this.cachedHashCode = 1000003 ^ (register == null ? 0 : register.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseField field = RegisterMutationData.FIELDS[0];
                    Register register = RegisterMutationData.this.register;
                    // A null register is written as null instead of calling its marshaller.
                    writer.writeObject(field, register != null ? register.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{register=");
                sb.append(this.register);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }

        // The field's argument is bound to the operation's variable.
        static {
            // Capacity 1 for the single argument. Its value is a map with kind Variable and
            // variableName userInput, so the field refers to $userInput by name rather than to a
            // literal.
            UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder(1);
            UnmodifiableMapBuilder userInputVariable = new UnmodifiableMapBuilder(2);
            userInputVariable.put("kind", "Variable");
            userInputVariable.put("variableName", "userInput");
            arguments.put("userInput", userInputVariable.build());
            // Both the field name and the response name are register. It is optional (true) and
            // carries no conditions.
            FIELDS = new ResponseField[]{ResponseField.forObject("register", "register", arguments.build(), true, Collections.emptyList())};
        }
    }

    public RegisterMutation(Input<RegisterInput> userInput) {
        // Checks the Input wrapper, not its value. Input.absent() and a defined-null Input both
        // pass; only a null wrapper is rejected.
        Utils.checkNotNull(userInput, "userInput == null");
        this.variables = new RegisterMutationVariables(userInput);
    }

    /**
     * Entry point for callers that want to omit userInput or set it later; the builder's
     * constructor is package-private.
     */
    public static RegisterMutationBuilder builder() {
        RegisterMutationBuilder registerMutationBuilder = new RegisterMutationBuilder();
        return registerMutationBuilder;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public String operationId() {
        // Returns a fixed, opaque identifier for this operation.
        return "87ec67e1fd633d37106f20ef8b7abc33a189d998e80d0a220fc7ef86d469ff33";
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ResponseFieldMapper<RegisterMutationData> responseFieldMapper() {
        // Returns a fresh mapper on each call; the mapper holds no state between map calls.
        return new RegisterMutationData.RegisterMutationDataMapper();
    }

    @Override
    public RegisterMutationVariables variables() {
        return this.variables;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Identity: wrapData returns the mapped data unchanged.
     */
    public RegisterMutationData transform(RegisterMutationData registerMutationData) {
        return registerMutationData;
    }

    @Override
    public RegisterMutationData wrapData(RegisterMutationData data) {
        return transform((RegisterMutationData) data);
    }

    @Override
    public Response<RegisterMutationData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<RegisterMutationData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a new okio Buffer and parses through the BufferedSource overload.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<RegisterMutationData> parse(BufferedSource source) throws IOException {
        // Uses the library's default scalar adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<RegisterMutationData> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // false and true: no persisted-query handling, and the full query text is included in the
        // body.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
