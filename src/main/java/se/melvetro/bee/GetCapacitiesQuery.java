package se.melvetro.bee;

import g.a.a.i.q;
import g.a.a.i.s;
import g.a.a.i.v.h_2;
import g.a.a.i.v.k_2;
import g.a.a.i.v.m_2;
import g.a.a.i.v.n;
import g.a.a.i.v.o;
import g.a.a.i.v.p;
import g.a.a.i.v.t;
import java.util.Collections;
import java.util.List;

/**
 * GraphQL query returning capacities as a list of strings, with no variables and no nested
 * objects.
 */
public final class GetCapacitiesQuery implements g.a.a.i.o {
    public static final String QUERY_DOCUMENT =
            k_2.a("query GetCapacities {\n" + "  capacities\n" + "}");
    public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
        @Override
        public String name() {
            return "GetCapacities";
        }
    };
    private final g.a.a.i.m_2.b variables = g.a.a.i.m_2.a_4;

    public static final class Builder {
        Builder() {
        }

        public GetCapacitiesQuery build() {
            return new GetCapacitiesQuery();
        }
    }

    public static class Data implements g.a.a.i.m_2.a {
        /**
         * capacities is a list field, read one item at a time through CapacityReader.
         */
        static final q[] RESPONSE_FIELDS = new q[]{q.e("capacities", "capacities", null, false, Collections.emptyList())};
        final List<String> capacities;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;

        public static final class Mapper implements m_2<Data> {

            class CapacityReader implements o.b<String> {
                CapacityReader() {
                }

                @Override
                public String read(o.a listItem) {
                    // Each list item is read as a single string.
                    return listItem.b();
                }
            }

            @Override
            public Data map(o reader) {
                return new Data(reader.a(Data.RESPONSE_FIELDS[0], new CapacityReader()));
            }
        }

        public Data(List<String> capacities) {
            // The list is routed through t.b. equals and hashCode then use it without null checks.
            this.capacities = (List) t.b(capacities, "capacities == null");
        }

        public List<String> capacities() {
            return this.capacities;
        }

        @Override
        public n marshaller() {
            return new n() {
                @Override
                public void marshal(p writer) {
                    writer.g(Data.RESPONSE_FIELDS[0], Data.this.capacities, new p.b() {
                        @Override
                        public void write(List items, p.a listItemWriter) {
                            // Items are written in list order, so a round trip keeps the order
                            // that equals compares.
                            for (String capacitie : (List<String>) items) {
                                listItemWriter.a(capacitie);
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
            // List.equals is order-sensitive, so the same capacities in a different order are not
            // equal.
            return this.capacities.equals(((Data) obj).capacities);
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Worked number: an empty list hashes to 1 under the List contract, so the result
                // is 1 ^ 1000003 = 1000002.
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
    public g.a.a.i.n name() {
        return OPERATION_NAME;
    }

    @Override
    public String operationId() {
        return "56579c02c9c3902110245ca901579fa085ac06f21b24bf8bd00d9c77248dabbc";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object wrapData(g.a.a.i.m_2.a data) {
        Data wrapped = (Data) data;
        wrapData(wrapped);
        return wrapped;
    }

    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public g.a.a.i.m_2.b variables() {
        return this.variables;
    }

    @Override
    public m_2<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override
    public l.i_2 composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, s scalarTypeAdapters) {
        return h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }
}
