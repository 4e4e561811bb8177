/*
 * Defines a fixed, variable-free GraphQL query and the typed result that the Apollo runtime maps
 * its response into. composeRequestBody builds the request from QUERY_DOCUMENT, and every parse
 * overload ends in SimpleOperationResponseParser with this operation. There, the DataMapper from
 * responseFieldMapper reads the invoices list and passes each element to one shared InvoiceMapper.
 * Data and Invoice are immutable values whose marshallers write the same fields back out, in the
 * index order fixed by their FIELDS arrays. Both classes build toString and hashCode once, on
 * first use, and keep the result.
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
import se.melvetro.bee.type.CustomType;
import se.melvetro.bee.type.InvoiceStatus;

/**
 * <p>
 * Queries the list of invoices from the server.
 * </p>
 */
public final class InvoicesQuery implements Query<InvoicesQuery.Data, InvoicesQuery.Data, Operation.Variables> {
    /**
     * Minified once, at class load. Each field selected inside invoices must have a matching entry
     * in Invoice.FIELDS, because the mapper reads only the fields listed there. A field added to
     * the document alone is fetched but never read into Invoice. __typename is selected because
     * Invoice requires it.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query InvoicesQuery {\n"
                    + "  invoices {\n"
                    + "    __typename\n"
                    + "    id\n"
                    + "    paymentUrl\n"
                    + "    pdfUrl\n"
                    + "    paid\n"
                    + "    amount\n"
                    + "    paymentAttempts\n"
                    + "    createdAt\n"
                    + "    status\n"
                    + "  }\n"
                    + "}"
    );

    /**
     * A single shared instance, so every InvoicesQuery reports the same name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "InvoicesQuery";
        }
    };

    /**
     * The query declares no variables, so the empty variables object is used and nothing is
     * marshalled for them.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    public InvoicesQuery() {
    }

    @Override
    public String operationId() {
        // A fixed value that is not computed from QUERY_DOCUMENT at run time, so editing the
        // document leaves this identifier unchanged.
        return "75d75bdb662166d3923470e15cc6a26266b7aba3976651404b7b04aa37597d9e";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Operation.Variables variables() {
        return variables;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersist, boolean withTypenames, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersist, withTypenames, scalarTypeAdapters);
    }

    /**
     * Identity, because Data is both the data type and the wrapped type in this Query's type
     * parameters.
     */
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        // A new mapper is built on each call. It carries its own InvoiceMapper, which it reuses
        // for every list element.
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Gives callers outside the package a way to build the query, since the Builder constructor is
     * package-private.
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        Builder() {
        }

        /**
         * The query carries no state, so there is nothing to set or validate before building.
         */
        public InvoicesQuery build() {
            return new InvoicesQuery();
        }
    }

    public static class Data implements Operation.Data {
        /**
         * Index 0 is shared by the marshaller and DataMapper. The list is marked non-optional,
         * which matches the null check in the constructor.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forList("invoices", "invoices", null, false, Collections.emptyList())
        };

        final List<InvoicesQuery.Invoice> invoices;

        /**
         * Filled lazily by toString. Being transient, it is not serialized, and volatile makes a
         * built string visible to other threads.
         */
        private transient volatile String cachedString;

        private transient volatile int cachedHash;
        /**
         * A separate flag is needed because a computed hash of 0 would otherwise be
         * indistinguishable from "not yet computed".
         */
        private transient volatile boolean hashCached;

        public Data(List<InvoicesQuery.Invoice> invoices) {
            // A null list throws here, but an empty list is accepted and simply means no invoices.
            this.invoices = Utils.checkNotNull(invoices, "invoices == null");
        }

        public List<InvoicesQuery.Invoice> getInvoices() {
            return this.invoices;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Each element is cast to Invoice and written through that invoice's own
                    // marshaller. An element of any other type would throw ClassCastException.
                    writer.writeList(Data.FIELDS[0], Data.this.invoices, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (int i = 0, size = items.size(); i < size; i++) {
                                listItemWriter.writeObject(((InvoicesQuery.Invoice) items.get(i)).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both build the string. Both results are equal, so the last write
            // wins with no visible difference.
            if (this.cachedString == null) {
                this.cachedString = "Data{"
                        + "invoices=" + this.invoices
                        + "}";
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // List equality compares elements pairwise with Invoice.equals, so the same
                // invoices in a different order are not equal.
                return this.invoices.equals(that.invoices);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCached) {
                // One multiply-then-xor step. For an empty list, whose hashCode is 1, the result
                // is 1000003 ^ 1 = 1000002.
                int h = 1;
                h *= 1000003;
                h ^= this.invoices.hashCode();
                this.cachedHash = h;
                this.hashCached = true;
            }
            return this.cachedHash;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            final InvoicesQuery.Invoice.InvoiceMapper invoiceMapper = new InvoicesQuery.Invoice.InvoiceMapper();

            @Override
            public Data map(ResponseReader reader) {
                // readList invokes this ListReader once per response element, and each element is
                // read as a nested object.
                final List<InvoicesQuery.Invoice> invoices = reader.readList(Data.FIELDS[0], new ResponseReader.ListReader<InvoicesQuery.Invoice>() {
                    @Override
                    public InvoicesQuery.Invoice read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<InvoicesQuery.Invoice>() {
                            @Override
                            public InvoicesQuery.Invoice read(ResponseReader reader) {
                                return DataMapper.this.invoiceMapper.map(reader);
                            }
                        });
                    }
                });

                return new Data(invoices);
            }
        }
    }

    public static class Invoice {
        /**
         * The marshaller and InvoiceMapper both address these entries by index 0 to 8, so
         * reordering the array requires changing both. Only id, paymentUrl and pdfUrl are marked
         * optional (true), which matches the constructor leaving only those three unchecked.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("id", "id", null, true, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("paymentUrl", "paymentUrl", null, true, Collections.emptyList()),
                ResponseField.forString("pdfUrl", "pdfUrl", null, true, Collections.emptyList()),
                ResponseField.forBoolean("paid", "paid", null, false, Collections.emptyList()),
                ResponseField.forString("amount", "amount", null, false, Collections.emptyList()),
                ResponseField.forInt("paymentAttempts", "paymentAttempts", null, false, Collections.emptyList()),
                ResponseField.forCustomType("createdAt", "createdAt", null, false, CustomType.DATE, Collections.emptyList()),
                ResponseField.forString("status", "status", null, false, Collections.emptyList())
        };

        final String typename;
        final String id;
        final String paymentUrl;
        final String pdfUrl;
        final boolean paid;
        final String amount;
        final int paymentAttempts;
        /**
         * Typed as Object because its runtime type comes from whichever adapter the
         * ScalarTypeAdapters in use maps to CustomType.DATE.
         */
        final Object createdAt;
        /**
         * Kept as the enum. It is converted from and back to its raw string only at the mapper and
         * the marshaller.
         */
        final InvoiceStatus status;

        private transient volatile String cachedString;

        private transient volatile int cachedHash;
        private transient volatile boolean hashCached;

        /**
         * The four reference fields that are required in FIELDS are null-checked and throw on
         * null. The three optional strings are stored as given. paid and paymentAttempts are
         * primitives and have no null case.
         */
        public Invoice(String typename, String id, String paymentUrl, String pdfUrl, boolean paid,
                String amount, int paymentAttempts, Object createdAt, InvoiceStatus status) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = id;
            this.paymentUrl = paymentUrl;
            this.pdfUrl = pdfUrl;
            this.paid = paid;
            this.amount = Utils.checkNotNull(amount, "amount == null");
            this.paymentAttempts = paymentAttempts;
            this.createdAt = Utils.checkNotNull(createdAt, "createdAt == null");
            this.status = Utils.checkNotNull(status, "status == null");
        }

        public String getId() {
            return this.id;
        }

        public String getAmount() {
            return this.amount;
        }

        public String getPaymentUrl() {
            return this.paymentUrl;
        }

        public boolean isPaid() {
            return paid;
        }

        public Object getCreatedAt() {
            return createdAt;
        }

        public int getPaymentAttempts() {
            return this.paymentAttempts;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes in FIELDS index order. The casts to CustomTypeField rely on entries 1
                    // and 7 having been built with forCustomType.
                    writer.writeString(FIELDS[0], Invoice.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Invoice.this.id);
                    writer.writeString(FIELDS[2], Invoice.this.paymentUrl);
                    writer.writeString(FIELDS[3], Invoice.this.pdfUrl);
                    writer.writeBoolean(FIELDS[4], Invoice.this.paid);
                    writer.writeString(FIELDS[5], Invoice.this.amount);
                    writer.writeInt(FIELDS[6], Invoice.this.paymentAttempts);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], Invoice.this.createdAt);
                    // status is written as its raw string, which is the same form InvoiceMapper
                    // reads with readString. status is never null here because the constructor
                    // rejects null.
                    writer.writeString(FIELDS[8], Invoice.this.status.rawValue());
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Invoice{"
                        + "__typename=" + this.typename + ", "
                        + "id=" + this.id + ", "
                        + "paymentUrl=" + this.paymentUrl + ", "
                        + "pdfUrl=" + this.pdfUrl + ", "
                        + "paid=" + this.paid + ", "
                        + "amount=" + this.amount + ", "
                        + "paymentAttempts=" + this.paymentAttempts + ", "
                        + "createdAt=" + this.createdAt + ", "
                        + "status=" + this.status
                        + "}";
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Invoice) {
                Invoice that = (Invoice) o;
                // Optional fields count as equal when both are null. Required fields are compared
                // directly, since the constructor guarantees they are non-null.
                return this.typename.equals(that.typename)
                        && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
                        && ((this.paymentUrl == null) ? (that.paymentUrl == null) : this.paymentUrl.equals(that.paymentUrl))
                        && ((this.pdfUrl == null) ? (that.pdfUrl == null) : this.pdfUrl.equals(that.pdfUrl))
                        && this.paid == that.paid
                        && this.amount.equals(that.amount)
                        && this.paymentAttempts == that.paymentAttempts
                        && this.createdAt.equals(that.createdAt)
                        && this.status.equals(that.status);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCached) {
                // Each field goes through one multiply-by-1000003 then xor. Null optional fields
                // contribute 0, and paid contributes Boolean's hash: 1231 for true, 1237 for
                // false.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.id == null) ? 0 : this.id.hashCode();
                h *= 1000003;
                h ^= (this.paymentUrl == null) ? 0 : this.paymentUrl.hashCode();
                h *= 1000003;
                h ^= (this.pdfUrl == null) ? 0 : this.pdfUrl.hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.paid).hashCode();
                h *= 1000003;
                h ^= this.amount.hashCode();
                h *= 1000003;
                // The int is xored in as it is, so paymentAttempts = 0 leaves h unchanged at this
                // step.
                h ^= this.paymentAttempts;
                h *= 1000003;
                h ^= this.createdAt.hashCode();
                h *= 1000003;
                h ^= this.status.hashCode();
                this.cachedHash = h;
                this.hashCached = true;
            }
            return this.cachedHash;
        }

        public static final class InvoiceMapper implements ResponseFieldMapper<Invoice> {
            @Override
            public Invoice map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readCustomType is generic and its result is cast to String on assignment, so the
                // adapter for CustomType.ID must produce a String.
                final String id = reader.readCustomType((ResponseField.CustomTypeField)FIELDS[1]);
                final String paymentUrl = reader.readString(FIELDS[2]);
                final String pdfUrl = reader.readString(FIELDS[3]);
                final boolean paid = reader.readBoolean(FIELDS[4]);
                final String amount = reader.readString(FIELDS[5]);
                final int paymentAttempts = reader.readInt(FIELDS[6]);
                final Object createdAt = reader.readCustomType((ResponseField.CustomTypeField)FIELDS[7]);
                final String statusString = reader.readString(FIELDS[8]);
                // A missing status becomes null and passes to the constructor, where checkNotNull
                // throws. Any non-null string is resolved through InvoiceStatus.safeValueOf.
                final InvoiceStatus status = statusString != null ? InvoiceStatus.safeValueOf(statusString) : null;
                return new Invoice(typename, id, paymentUrl, pdfUrl, paid, amount, paymentAttempts, createdAt, status);
            }
        }
    }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The overload every other parse form delegates to. The parser reads the response using
        // this operation's responseFieldMapper.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        // With no adapters given, custom scalars such as id and createdAt go through
        // ScalarTypeAdapters.DEFAULT.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Sends the full document (autoPersist false) and asks for __typename to be included
        // (withTypenames true), the same as the no-argument form.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
