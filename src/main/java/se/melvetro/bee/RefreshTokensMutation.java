/*
 * Builds a GraphQL mutation that sends two required strings, token and refreshToken, and decodes
 * the refreshTokens object that comes back. The constructor null-checks both strings and wraps
 * them in RefreshTokensMutationVariables. That object's marshaller writes them into the request,
 * and its value map exposes them by name. composeRequestBody hands the whole operation to
 * OperationRequestBodyComposer. parse hands the response to SimpleOperationResponseParser, which
 * calls responseFieldMapper to turn the reader's fields into RefreshTokensMutationData holding a
 * RefreshTokens. Each FIELDS array is read by both a mapper and a marshaller, so its indexes and
 * order must stay aligned with both.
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

public final class RefreshTokensMutation implements Mutation<RefreshTokensMutation.RefreshTokensMutationData, RefreshTokensMutation.RefreshTokensMutationData, RefreshTokensMutation.RefreshTokensMutationVariables> {
    /**
     * Minified once at class load. The $token and $refreshToken names here must match the keys the
     * variables marshaller writes and the variable names bound in the FIELDS static block. The
     * three selected fields match RefreshTokens.FIELDS entry for entry.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation RefreshTokensMutation($token: String!, $refreshToken: String!) {\n  refreshTokens(token: $token, refreshToken: $refreshToken) {\n    __typename\n    token\n    refreshToken\n  }\n}");

    /**
     * A single shared instance returned by name(); its text matches the operation name in
     * QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "RefreshTokensMutation";
        }
    };
    /**
     * Set once by the constructor from already-checked strings, so it is never null after
     * construction.
     */
    private final RefreshTokensMutationVariables variables;

    public static class RefreshTokens {
        /**
         * Index 0 is __typename, declared non-optional (false); indexes 1 and 2 are token and
         * refreshToken, declared optional (true), so either may come back null. The mapper and the
         * marshaller both address these entries by index.
         */
        static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("token", "token", null, true, Collections.emptyList()), ResponseField.forString("refreshToken", "refreshToken", null, true, Collections.emptyList())};

        final String typename;

        final String token;

        final String refreshToken;

        /**
         * Lazy caches for toString and hashCode. Being transient, they are skipped by
         * serialization. Being volatile, a value written by one thread is seen by others. Because
         * every data field is final, a race can only compute the same value twice.
         */
        private transient volatile String cachedToString;
        private transient volatile int cachedHashCode;
        private transient volatile boolean hashCodeMemoized;

        public static final class RefreshTokensMapper implements ResponseFieldMapper<RefreshTokens> {
            @Override
            public RefreshTokens map(ResponseReader reader) {
                ResponseField[] fields = RefreshTokens.FIELDS;
                // Reads the strings in FIELDS order, 0 to 2. A null __typename from the reader
                // makes the constructor below throw, so a mapped object always has a type name.
                return new RefreshTokens(reader.readString(fields[0]), reader.readString(fields[1]), reader.readString(fields[2]));
            }
        }

        public RefreshTokens(String typename, String token, String refreshToken) {
            // Only the type name is required. token and refreshToken are stored as given,
            // including null.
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
         * Writes the same three FIELDS entries, in the same order, that RefreshTokensMapper reads.
         * Output and input therefore line up field for field.
         */
        public ResponseFieldMarshaller marshaller() {
            final RefreshTokens refreshTokens = this;
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseWriter fieldWriter = writer;
                    ResponseField[] fields = RefreshTokens.FIELDS;
                    fieldWriter.writeString(fields[0], refreshTokens.typename);
                    fieldWriter.writeString(fields[1], refreshTokens.token);
                    fieldWriter.writeString(fields[2], refreshTokens.refreshToken);
                }
            };
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RefreshTokens) {
                RefreshTokens other = (RefreshTokens) obj;
                // typename can be compared without a null guard because the constructor forbids
                // null. The two nullable strings use null-aware checks, so two nulls count as
                // equal.
                if (this.typename.equals(other.typename)) {
                    String token = this.token;
                    if (token == null ? other.token == null : token.equals(other.token)) {
                        String refreshToken = this.refreshToken;
                        String otherRefreshToken = other.refreshToken;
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
                // Folds the fields in with the multiplier 1000003, XOR-ing each hash and letting
                // int overflow wrap. A null token or refreshToken contributes 0, matching the
                // null-aware equals.
                int hashCode = (((this.typename.hashCode() ^ 1000003) * 1000003) ^ (this.token == null ? 0 : this.token.hashCode())) * 1000003;
                String refreshToken = this.refreshToken;
                this.cachedHashCode = hashCode ^ (refreshToken != null ? refreshToken.hashCode() : 0);
                // The flag is written after cachedHashCode. A thread that reads the volatile flag
                // as true therefore also sees the stored hash.
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on first call and reused. Null fields print as "null" through
            // StringBuilder.append, for example RefreshTokens{__typename=X, token=null,
            // refreshToken=null}.
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("RefreshTokens{__typename=");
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

    /**
     * Holds the two strings the request sends. The constructor is package-private, and the only
     * call shown is the mutation constructor, after its null checks.
     */
    public static final class RefreshTokensMutationVariables extends Operation.Variables {
        private final String token;

        private final String refreshToken;

        /**
         * LinkedHashMap keeps insertion order, so valueMap() lists token before refreshToken. It
         * is transient, so it is not serialized.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap();

        RefreshTokensMutationVariables(String token, String refreshToken) {
            this.token = token;
            this.refreshToken = refreshToken;
            // Keys equal the $ variable names declared in QUERY_DOCUMENT.
            this.valueMap.put("token", token);
            this.valueMap.put("refreshToken", refreshToken);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes both strings under the names the query declares, in the same order as
                    // valueMap.
                    writer.writeString("token", RefreshTokensMutationVariables.this.token);
                    writer.writeString("refreshToken", RefreshTokensMutationVariables.this.refreshToken);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view. The backing map is filled only in the constructor, so the view
            // does not change afterward.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class RefreshTokensMutationData implements Operation.Data {
        /**
         * Assigned in the static block at the end of this class, because the argument map has to
         * be built first.
         */
        static final ResponseField[] FIELDS;

        final RefreshTokens refreshTokens;

        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeMemoized;

        public static final class RefreshTokensMutationDataMapper implements ResponseFieldMapper<RefreshTokensMutationData> {

            /**
             * One nested mapper, created with this mapper and reused for each map call.
             */
            final RefreshTokens.RefreshTokensMapper refreshTokensMapper = new RefreshTokens.RefreshTokensMapper();

            @Override
            public RefreshTokensMutationData map(ResponseReader reader) {
                // Reads the refreshTokens object and delegates its inner fields to
                // RefreshTokensMapper. The field is declared optional in FIELDS, and the
                // constructor accepts a null result.
                final RefreshTokens refreshTokens = (RefreshTokens) reader.readObject(RefreshTokensMutationData.FIELDS[0], new ResponseReader.ObjectReader<RefreshTokens>() {
                    @Override
                    public RefreshTokens read(ResponseReader reader) {
                        return RefreshTokensMutationDataMapper.this.refreshTokensMapper.map(reader);
                    }
                });
                RefreshTokensMutationData refreshTokensMutationData = new RefreshTokensMutationData(refreshTokens);
                return refreshTokensMutationData;
            }
        }

        public RefreshTokensMutationData(RefreshTokens refreshTokens) {
            this.refreshTokens = refreshTokens;
        }

        public RefreshTokens refreshTokens() {
            return this.refreshTokens;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RefreshTokensMutationData) {
                RefreshTokens refreshTokens = this.refreshTokens;
                RefreshTokens otherRefreshTokens = ((RefreshTokensMutationData) obj).refreshTokens;
                // Null-aware comparison: two instances with null refreshTokens are equal.
                if (refreshTokens == null ? otherRefreshTokens == null : refreshTokens.equals(otherRefreshTokens)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                RefreshTokens refreshTokens = this.refreshTokens;
                // With refreshTokens null, the result is 1000003 ^ 0 = 1000003. Otherwise the
                // nested object's cached hash is XOR-ed in.
                this.cachedHashCode = 1000003 ^ (refreshTokens == null ? 0 : refreshTokens.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    ResponseField field = RefreshTokensMutationData.FIELDS[0];
                    RefreshTokens refreshTokens = RefreshTokensMutationData.this.refreshTokens;
                    // A null object is written as null rather than calling its marshaller, which
                    // would throw on a null reference.
                    writer.writeObject(field, refreshTokens != null ? refreshTokens.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                // Prints with the prefix Data rather than the class name, for example
                // Data{refreshTokens=null}.
                sb.append("Data{refreshTokens=");
                sb.append(this.refreshTokens);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }

        // The field's arguments are bound to the operation's variables.
        static {
            // Capacity 2, one slot per argument. Each argument value is a small map with kind
            // Variable and the variable's name, not a literal string. The field therefore refers
            // to $token and $refreshToken by name.
            UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder(2);
            UnmodifiableMapBuilder tokenVariable = new UnmodifiableMapBuilder(2);
            tokenVariable.put("kind", "Variable");
            tokenVariable.put("variableName", "token");
            arguments.put("token", tokenVariable.build());
            UnmodifiableMapBuilder refreshTokenVariable = new UnmodifiableMapBuilder(2);
            refreshTokenVariable.put("kind", "Variable");
            refreshTokenVariable.put("variableName", "refreshToken");
            arguments.put("refreshToken", refreshTokenVariable.build());
            // Both the field name and the response name are refreshTokens. It is optional (true)
            // and carries no conditions.
            FIELDS = new ResponseField[]{ResponseField.forObject("refreshTokens", "refreshTokens", arguments.build(), true, Collections.emptyList())};
        }
    }

    /**
     * Both strings are checked before the variables object is built, so a null never reaches the
     * value map or the marshaller.
     */
    public RefreshTokensMutation(String token, String refreshToken) {
        Utils.checkNotNull(token, "token == null");
        Utils.checkNotNull(refreshToken, "refreshToken == null");
        this.variables = new RefreshTokensMutationVariables(token, refreshToken);
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public String operationId() {
        // Returns a fixed, opaque identifier for this operation. The same instance is what is
        // handed to OperationRequestBodyComposer.
        return "26df4ea2c7882a12c694d4f1b8cf00efc907d265220471ecfc08df7529eb1910";
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ResponseFieldMapper<RefreshTokensMutationData> responseFieldMapper() {
        // Returns a fresh mapper on each call; the mapper keeps no state between map calls.
        return new RefreshTokensMutationData.RefreshTokensMutationDataMapper();
    }

    @Override
    public RefreshTokensMutationVariables variables() {
        return this.variables;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // The caller picks whether persisted-query handling is requested and whether the query
        // text is included.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Identity: the parsed data is returned unchanged, so wrapData yields the object the mapper
     * built.
     */
    public RefreshTokensMutationData transform(RefreshTokensMutationData refreshTokensMutationData) {
        return refreshTokensMutationData;
    }

    @Override
    public RefreshTokensMutationData wrapData(RefreshTokensMutationData data) {
        return transform((RefreshTokensMutationData) data);
    }

    @Override
    public Response<RefreshTokensMutationData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<RefreshTokensMutationData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a new okio Buffer so that the BufferedSource overload does the
        // parsing.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<RefreshTokensMutationData> parse(BufferedSource source) throws IOException {
        // Uses the library's default scalar adapters; this operation only declares String fields.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<RefreshTokensMutationData> parse(ByteString byteString) throws IOException {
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
        // Same settings as the overload above, with the default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
