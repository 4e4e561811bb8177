/*
 * Describes a GraphQL query with no variables that fetches capacities, a required list of strings.
 * Data.Mapper reads the list item by item through CapacityReader. Data's anonymous marshaller
 * writes the list back item by item with the same RESPONSE_FIELDS entry. The query class supplies
 * the document, name and identifier, and routes request-body building and reply parsing through
 * the shared Apollo helpers.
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
import java.util.List;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class GetCapacitiesQuery implements Query<GetCapacitiesQuery.Data, GetCapacitiesQuery.Data, Operation.Variables> {
    public static final String QUERY_DOCUMENT =
            QueryDocumentMinifier.minify("query GetCapacities {\n" + "  capacities\n" + "}");
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "GetCapacities";
        }
    };
    /**
     * Always the shared empty variables object, because the query declares no variables.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    public static final class Builder {
        Builder() {
        }

        public GetCapacitiesQuery build() {
            return new GetCapacitiesQuery();
        }
    }

    public static class Data implements Operation.Data {
        /**
         * forList with optional false, so the list itself is required, which the constructor
         * enforces.
         */
        static final ResponseField[] RESPONSE_FIELDS = new ResponseField[]{ResponseField.forList("capacities", "capacities", null, false, Collections.emptyList())};
        final List<String> capacities;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;

        public static final class Mapper implements ResponseFieldMapper<Data> {

            class CapacityReader implements ResponseReader.ListReader<String> {
                CapacityReader() {
                }

                @Override
                public String read(ResponseReader.ListItemReader listItem) {
                    // Reads each list element as a plain string with no conversion.
                    return listItem.readString();
                }
            }

            @Override
            public Data map(ResponseReader reader) {
                // Passes the whole list to the constructor. If the reply's list is null, the
                // constructor's check throws.
                return new Data(reader.readList(Data.RESPONSE_FIELDS[0], new CapacityReader()));
            }
        }

        public Data(List<String> capacities) {
            // The raw List cast is needed because Utils.checkNotNull returns an Object.
            this.capacities = (List) Utils.checkNotNull(capacities, "capacities == null");
        }

        public List<String> capacities() {
            return this.capacities;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes under the same RESPONSE_FIELDS entry that Mapper reads, so a written
                    // Data can be read back into an equal one.
                    writer.writeList(Data.RESPONSE_FIELDS[0], Data.this.capacities, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Casts the raw List back to strings. The items are the capacities
                            // list passed to writeList just above.
                            for (String capacitie : (List<String>) items) {
                                listItemWriter.writeString(capacitie);
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{capacities=");
                sb.append(this.capacities);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            // Delegates to List.equals, so element order and every element count.
            return this.capacities.equals(((Data) obj).capacities);
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Uses List.hashCode. An empty list hashes to 1, giving 1 ^ 1000003 = 1000002.
                this.$hashCode = this.capacities.hashCode() ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public GetCapacitiesQuery() {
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
        return "56579c02c9c3902110245ca901579fa085ac06f21b24bf8bd00d9c77248dabbc";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Operation.Variables variables() {
        return this.variables;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // Returns a new mapper on each call. The mapper holds no state.
        return new Data.Mapper();
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer to reuse the BufferedSource path.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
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
