/*
 * Builds a GraphQL mutation with no variables that asks for requestAccountRemoval and decodes its
 * single nullable Boolean result. The operation uses the shared empty-variables instance, so only
 * the query text goes into the request body composed by OperationRequestBodyComposer.
 * SimpleOperationResponseParser calls responseFieldMapper to read the Boolean into
 * RemoveAccountMutationData, and that object's marshaller writes it back with the same FIELDS
 * entry. The builder only calls the no-argument constructor, so every instance is equivalent.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import java.io.IOException;
import java.util.Collections;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class RemoveAccountMutation implements Mutation<RemoveAccountMutation.RemoveAccountMutationData, RemoveAccountMutation.RemoveAccountMutationData, Operation.Variables> {
    /**
     * The document selects one scalar field and declares no variables, which matches the empty
     * variables below.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation RemoveAccountMutation {\n  requestAccountRemoval\n}");

    /**
     * A single shared instance returned by name(), matching the operation name in the document.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "RemoveAccountMutation";
        }
    };
    /**
     * Empty variables, so the request carries no variable values.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    public static class RemoveAccountMutationData implements Operation.Data {
        /**
         * Declared optional (true), so the response may hold null instead of true or false.
         */
        static final ResponseField[] FIELDS = {ResponseField.forBoolean("requestAccountRemoval", "requestAccountRemoval", null, true, Collections.emptyList())};

        /**
         * A boxed Boolean, so the three states true, false and null are all kept.
         */
        final Boolean requestAccountRemoval;

        /**
         * Lazy caches for toString and hashCode. Volatile makes them visible across threads, and
         * the final field means a race only repeats the work.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeMemoized;

        public static final class RemoveAccountMutationDataMapper implements ResponseFieldMapper<RemoveAccountMutationData> {
            @Override
            public RemoveAccountMutationData map(ResponseReader reader) {
                // readBoolean can return null for this optional field, and the constructor stores
                // it as is.
                return new RemoveAccountMutationData(reader.readBoolean(RemoveAccountMutationData.FIELDS[0]));
            }
        }

        public RemoveAccountMutationData(Boolean requestAccountRemoval) {
            this.requestAccountRemoval = requestAccountRemoval;
        }

        public Boolean requestAccountRemoval() {
            return this.requestAccountRemoval;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof RemoveAccountMutationData) {
                Boolean requestAccountRemoval = this.requestAccountRemoval;
                Boolean otherRequestAccountRemoval = ((RemoveAccountMutationData) obj).requestAccountRemoval;
                // Null-aware: two results that are both null are equal.
                if (requestAccountRemoval == null ? otherRequestAccountRemoval == null : requestAccountRemoval.equals(otherRequestAccountRemoval)) {
                    return true;
                }
                return false;
            }
            return false;
        }

        // Computed once and cached; the field is final.
        @Override
        public int hashCode() {
            if (!this.hashCodeMemoized) {
                Boolean requestAccountRemoval = this.requestAccountRemoval;
                // A null result gives 1000003 ^ 0 = 1000003. Boolean.TRUE hashes to 1231, giving
                // 1000003 ^ 1231 = 1001100.
                this.cachedHashCode = 1000003 ^ (requestAccountRemoval == null ? 0 : requestAccountRemoval.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // The value is passed as is, so null is written as null.
                    writer.writeBoolean(RemoveAccountMutationData.FIELDS[0], RemoveAccountMutationData.this.requestAccountRemoval);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                // Prints with the prefix Data, for example Data{requestAccountRemoval=true}.
                sb.append("Data{requestAccountRemoval=");
                sb.append(this.requestAccountRemoval);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }
    }

    public static final class RemoveAccountMutationBuilder {
        RemoveAccountMutationBuilder() {
        }

        /**
         * Takes no arguments, since the operation has nothing to configure.
         */
        public RemoveAccountMutation build() {
            RemoveAccountMutation removeAccountMutation = new RemoveAccountMutation();
            return removeAccountMutation;
        }
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public String operationId() {
        // Returns a fixed, opaque identifier for this operation.
        return "6aa057ff9dd18ef12daeee96284b18a4ae35ebb75ae20c90ee90407e241379c2";
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ResponseFieldMapper<RemoveAccountMutationData> responseFieldMapper() {
        // Returns a fresh, stateless mapper on each call.
        return new RemoveAccountMutationData.RemoveAccountMutationDataMapper();
    }

    @Override
    public Operation.Variables variables() {
        return this.variables;
    }

    public static RemoveAccountMutationBuilder builder() {
        return new RemoveAccountMutationBuilder();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Identity: wrapData returns the mapped data unchanged.
     */
    public RemoveAccountMutationData transform(RemoveAccountMutationData removeAccountMutationData) {
        return removeAccountMutationData;
    }

    @Override
    public RemoveAccountMutationData wrapData(RemoveAccountMutationData data) {
        return transform((RemoveAccountMutationData) data);
    }

    @Override
    public Response<RemoveAccountMutationData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<RemoveAccountMutationData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a new okio Buffer and parses through the BufferedSource overload.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<RemoveAccountMutationData> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<RemoveAccountMutationData> parse(ByteString byteString) throws IOException {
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
