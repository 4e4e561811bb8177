/*
 * Builds a GraphQL query, not a mutation, that asks for resendMailConfirmation and decodes its
 * single nullable Boolean. There are no variables, so the body composed by
 * OperationRequestBodyComposer carries only the query text and operation details.
 * SimpleOperationResponseParser calls responseFieldMapper to read the field into
 * ResendMailConfirmationData, and that object's marshaller writes it back with the same FIELDS
 * entry. The operation name omits the Query suffix the class has, matching the name inside the
 * document.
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
import java.io.IOException;
import java.util.Collections;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class ResendMailConfirmationQuery implements Query<ResendMailConfirmationQuery.ResendMailConfirmationData, ResendMailConfirmationQuery.ResendMailConfirmationData, Operation.Variables> {
    /**
     * Declares no variables and selects one scalar field; the operation name here is what
     * OPERATION_NAME returns.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query ResendMailConfirmation {\n  resendMailConfirmation\n}");

    /**
     * A single shared instance; its text drops the class's Query suffix to match the document.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "ResendMailConfirmation";
        }
    };
    /**
     * Empty variables, so the request carries no variable values.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    public static class ResendMailConfirmationData implements Operation.Data {
        /**
         * Declared optional (true), so the response may carry null instead of true or false.
         */
        static final ResponseField[] FIELDS = {ResponseField.forBoolean("resendMailConfirmation", "resendMailConfirmation", null, true, Collections.emptyList())};

        /**
         * A boxed Boolean, so true, false and null are all kept.
         */
        final Boolean resendMailConfirmation;

        /**
         * Lazy caches for toString and hashCode. Volatile makes them visible across threads, and
         * the final field means a race only recomputes the same value.
         */
        private transient volatile String cachedToString;

        private transient volatile int cachedHashCode;

        private transient volatile boolean hashCodeMemoized;

        public static final class ResendMailConfirmationDataMapper implements ResponseFieldMapper<ResendMailConfirmationData> {
            @Override
            public ResendMailConfirmationData map(ResponseReader reader) {
                // readBoolean can return null for this optional field, and the constructor stores
                // it unchanged.
                return new ResendMailConfirmationData(reader.readBoolean(ResendMailConfirmationData.FIELDS[0]));
            }
        }

        public ResendMailConfirmationData(Boolean resendMailConfirmation) {
            this.resendMailConfirmation = resendMailConfirmation;
        }

        public Boolean resendMailConfirmation() {
            return this.resendMailConfirmation;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof ResendMailConfirmationData) {
                Boolean resendMailConfirmation = this.resendMailConfirmation;
                Boolean otherResendMailConfirmation = ((ResendMailConfirmationData) obj).resendMailConfirmation;
                // Null-aware: two null results are equal.
                if (resendMailConfirmation == null ? otherResendMailConfirmation == null : resendMailConfirmation.equals(otherResendMailConfirmation)) {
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
                Boolean resendMailConfirmation = this.resendMailConfirmation;
                // A null result hashes to 1000003 ^ 0 = 1000003. Boolean.TRUE's hash of 1231 gives
                // 1000003 ^ 1231 = 1001100.
                this.cachedHashCode = 1000003 ^ (resendMailConfirmation == null ? 0 : resendMailConfirmation.hashCode());
                this.hashCodeMemoized = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes the value as is, null included.
                    writer.writeBoolean(ResendMailConfirmationData.FIELDS[0], ResendMailConfirmationData.this.resendMailConfirmation);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                StringBuilder sb = new StringBuilder();
                // Prints with the prefix Data, for example Data{resendMailConfirmation=null}.
                sb.append("Data{resendMailConfirmation=");
                sb.append(this.resendMailConfirmation);
                sb.append("}");
                this.cachedToString = sb.toString();
            }
            return this.cachedToString;
        }
    }

    public static final class ResendMailConfirmationBuilder {
        ResendMailConfirmationBuilder() {
        }

        /**
         * Takes no arguments, since the query has nothing to configure.
         */
        public ResendMailConfirmationQuery build() {
            ResendMailConfirmationQuery resendMailConfirmationQuery = new ResendMailConfirmationQuery();
            return resendMailConfirmationQuery;
        }
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public String operationId() {
        // Returns a fixed, opaque identifier for this operation.
        return "51e999672a3230c6c3a9a8dc9755cd9691359b95bf5bbf6f99337a30c7ff5753";
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ResponseFieldMapper<ResendMailConfirmationData> responseFieldMapper() {
        // Returns a fresh, stateless mapper on each call.
        return new ResendMailConfirmationData.ResendMailConfirmationDataMapper();
    }

    @Override
    public Operation.Variables variables() {
        return this.variables;
    }

    public static ResendMailConfirmationBuilder builder() {
        return new ResendMailConfirmationBuilder();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Identity: wrapData returns the mapped data unchanged.
     */
    public ResendMailConfirmationData transform(ResendMailConfirmationData resendMailConfirmationData) {
        return resendMailConfirmationData;
    }

    @Override
    public ResendMailConfirmationData wrapData(ResendMailConfirmationData data) {
        return transform((ResendMailConfirmationData) data);
    }

    @Override
    public Response<ResendMailConfirmationData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<ResendMailConfirmationData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a new okio Buffer and parses through the BufferedSource overload.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<ResendMailConfirmationData> parse(BufferedSource source) throws IOException {
        // Uses the library's default scalar adapters; the only field is a Boolean.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<ResendMailConfirmationData> parse(ByteString byteString) throws IOException {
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
