package se.melvetro.bee;

import java.util.Collections;
import java.util.List;
import se.melvetro.bee.type.CustomType;
import se.melvetro.bee.type.InvoiceStatus;

/**
 * <p>
 * Queries the list of invoices from the server.
 * </p>
 */
public final class InvoicesQuery implements g.a.a.i.o {
    public static final String QUERY_DOCUMENT = g.a.a.i.v.k_2.a(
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

    public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
        @Override
        public String name() {
            return "InvoicesQuery";
        }
    };

    private final g.a.a.i.m_2.b variables = g.a.a.i.m_2.a_4;

    public InvoicesQuery() {
    }

    @Override
    public String operationId() {
        // A fixed identifier returned as-is. It is not computed from QUERY_DOCUMENT here, so
        // editing the document leaves it unchanged.
        return "75d75bdb662166d3923470e15cc6a26266b7aba3976651404b7b04aa37597d9e";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public g.a.a.i.m_2.b variables() {
        return variables;
    }

    @Override
    public l.i_2 composeRequestBody(boolean autoPersist, boolean withTypenames, g.a.a.i.s scalarTypeAdapters) {
        return g.a.a.i.v.h_2.a(this, autoPersist, withTypenames, scalarTypeAdapters);
    }

    /**
     * Casts to Data, so any other data type throws ClassCastException. The typed overload returns
     * its argument, so the same instance comes back.
     */
    @Override
    public Object wrapData(g.a.a.i.m_2.a data) {
        Data typedData = (Data) data;
        wrapData(typedData);
        return typedData;
    }

    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public g.a.a.i.v.m_2<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public g.a.a.i.n name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The query has no inputs, so the builder holds no state and each build() returns a new
     * instance with nothing to configure.
     */
    public static final class Builder {
        Builder() {
        }

        public InvoicesQuery build() {
            return new InvoicesQuery();
        }
    }

    /**
     * The response root holding the invoice list. equals and hashCode both go through the list's
     * own equals and hashCode.
     */
    public static class Data implements g.a.a.i.m_2.a {
        static final g.a.a.i.q[] FIELDS = new g.a.a.i.q[]{
                g.a.a.i.q.e("invoices", "invoices", null, false, Collections.emptyList())
        };

        final List<InvoicesQuery.Invoice> invoices;

        /**
         * Built on the first toString call. Two threads may both build it at once, which yields
         * equal strings, so no lock is taken.
         */
        private transient volatile String cachedString;

        private transient volatile int cachedHash;
        /**
         * A separate flag so that a computed hash of 0 still counts as cached and is not
         * recomputed on every call.
         */
        private transient volatile boolean hashCached;

        public Data(List<InvoicesQuery.Invoice> invoices) {
            this.invoices = g.a.a.i.v.t.b(invoices, "invoices == null");
        }

        public List<InvoicesQuery.Invoice> getInvoices() {
            return this.invoices;
        }

        @Override
        public g.a.a.i.v.n marshaller() {
            return new g.a.a.i.v.n() {
                @Override
                public void marshal(g.a.a.i.v.p writer) {
                    writer.g(Data.FIELDS[0], Data.this.invoices, new g.a.a.i.v.p.b() {
                        @Override
                        public void write(List items, g.a.a.i.v.p.a listItemWriter) {
                            // Each item is cast to Invoice, so the list must hold only Invoice
                            // objects or a ClassCastException is thrown here.
                            for (int i = 0, size = items.size(); i < size; i++) {
                                listItemWriter.b(((InvoicesQuery.Invoice) items.get(i)).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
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
                return this.invoices.equals(that.invoices);
            }
            return false;
        }

        /**
         * With an empty list, whose hashCode is 1 by the List contract, h = 1 * 1000003 ^ 1 =
         * 1000002.
         */
        @Override
        public int hashCode() {
            if (!this.hashCached) {
                int h = 1;
                h *= 1000003;
                h ^= this.invoices.hashCode();
                this.cachedHash = h;
                this.hashCached = true;
            }
            return this.cachedHash;
        }

        public static final class DataMapper implements g.a.a.i.v.m_2<Data> {
            /**
             * InvoiceMapper has no fields, so one instance is reused for every item in the list.
             */
            final InvoicesQuery.Invoice.InvoiceMapper invoiceMapper = new InvoicesQuery.Invoice.InvoiceMapper();

            @Override
            public Data map(g.a.a.i.v.o reader) {
                final List<InvoicesQuery.Invoice> invoices = reader.a(Data.FIELDS[0], new g.a.a.i.v.o.b<InvoicesQuery.Invoice>() {
                    @Override
                    public InvoicesQuery.Invoice read(g.a.a.i.v.o.a listItemReader) {
                        return listItemReader.a(new g.a.a.i.v.o.c<InvoicesQuery.Invoice>() {
                            @Override
                            public InvoicesQuery.Invoice read(g.a.a.i.v.o reader) {
                                return DataMapper.this.invoiceMapper.map(reader);
                            }
                        });
                    }
                });

                return new Data(invoices);
            }
        }
    }

    /**
     * One invoice. typename, amount, createdAt and status are dereferenced in equals, hashCode and
     * the marshaller, so a null there throws NullPointerException. id, paymentUrl and pdfUrl are
     * compared null-aware and may be null.
     */
    public static class Invoice {
        /**
         * The marshaller and InvoiceMapper address these entries by index 0 to 8. Inserting or
         * reordering an entry shifts every later index, so all three must change together.
         */
        static final g.a.a.i.q[] FIELDS = new g.a.a.i.q[]{
                g.a.a.i.q.g("__typename", "__typename", null, false, Collections.emptyList()),
                g.a.a.i.q.b("id", "id", null, true, CustomType.ID, Collections.emptyList()),
                g.a.a.i.q.g("paymentUrl", "paymentUrl", null, true, Collections.emptyList()),
                g.a.a.i.q.g("pdfUrl", "pdfUrl", null, true, Collections.emptyList()),
                g.a.a.i.q.a("paid", "paid", null, false, Collections.emptyList()),
                g.a.a.i.q.g("amount", "amount", null, false, Collections.emptyList()),
                g.a.a.i.q.d("paymentAttempts", "paymentAttempts", null, false, Collections.emptyList()),
                g.a.a.i.q.b("createdAt", "createdAt", null, false, CustomType.DATE, Collections.emptyList()),
                g.a.a.i.q.g("status", "status", null, false, Collections.emptyList())
        };

        final String typename;
        final String id;
        final String paymentUrl;
        final String pdfUrl;
        final boolean paid;
        final String amount;
        final int paymentAttempts;
        /**
         * Typed as Object because it is read and written through the CustomType.DATE entry. equals
         * and hashCode rely on the held value's own methods.
         */
        final Object createdAt;
        final InvoiceStatus status;

        private transient volatile String cachedString;

        private transient volatile int cachedHash;
        private transient volatile boolean hashCached;

        public Invoice(String typename, String id, String paymentUrl, String pdfUrl, boolean paid,
                String amount, int paymentAttempts, Object createdAt, InvoiceStatus status) {
            this.typename = g.a.a.i.v.t.b(typename, "__typename == null");
            this.id = id;
            this.paymentUrl = paymentUrl;
            this.pdfUrl = pdfUrl;
            this.paid = paid;
            this.amount = g.a.a.i.v.t.b(amount, "amount == null");
            this.paymentAttempts = paymentAttempts;
            this.createdAt = g.a.a.i.v.t.b(createdAt, "createdAt == null");
            this.status = g.a.a.i.v.t.b(status, "status == null");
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

        public g.a.a.i.v.n marshaller() {
            return new g.a.a.i.v.n() {
                @Override
                public void marshal(g.a.a.i.v.p writer) {
                    writer.e(FIELDS[0], Invoice.this.typename);
                    // Indexes 1 and 7 are cast here and in InvoiceMapper. They must keep pointing
                    // at the entries built with CustomType.ID and CustomType.DATE.
                    writer.b((g.a.a.i.q.d) FIELDS[1], Invoice.this.id);
                    writer.e(FIELDS[2], Invoice.this.paymentUrl);
                    writer.e(FIELDS[3], Invoice.this.pdfUrl);
                    writer.d(FIELDS[4], Invoice.this.paid);
                    writer.e(FIELDS[5], Invoice.this.amount);
                    writer.a(FIELDS[6], Invoice.this.paymentAttempts);
                    writer.b((g.a.a.i.q.d) FIELDS[7], Invoice.this.createdAt);
                    // status is dereferenced for rawValue(), so marshalling an invoice with a null
                    // status throws NullPointerException.
                    writer.e(FIELDS[8], Invoice.this.status.rawValue());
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

        /**
         * Each step multiplies by 1000003 with silent int wrap-around, then XORs in one field.
         * paid adds 1231 when true and 1237 when false (Boolean.hashCode), and each null optional
         * field adds 0.
         */
        @Override
        public int hashCode() {
            if (!this.hashCached) {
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
                // The count is mixed in as a raw int, so a value of 3 just flips the low two bits
                // of the running hash.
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

        public static final class InvoiceMapper implements g.a.a.i.v.m_2<Invoice> {
            @Override
            public Invoice map(g.a.a.i.v.o reader) {
                final String typename = reader.g(FIELDS[0]);
                final String id = reader.b((g.a.a.i.q.d)FIELDS[1]);
                final String paymentUrl = reader.g(FIELDS[2]);
                final String pdfUrl = reader.g(FIELDS[3]);
                final boolean paid = reader.e(FIELDS[4]);
                final String amount = reader.g(FIELDS[5]);
                final int paymentAttempts = reader.c(FIELDS[6]);
                final Object createdAt = reader.b((g.a.a.i.q.d)FIELDS[7]);
                final String statusString = reader.g(FIELDS[8]);
                // A missing status string gives a null status, which is handed on to the
                // constructor unchanged.
                final InvoiceStatus status = statusString != null ? InvoiceStatus.safeValueOf(statusString) : null;
                return new Invoice(typename, id, paymentUrl, pdfUrl, paid, amount, paymentAttempts, createdAt, status);
            }
        }
    }
}
