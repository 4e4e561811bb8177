package se.melvetro.bee;

import g.a.a.i.q;
import g.a.a.i.s;
import g.a.a.i.v.f_2;
import g.a.a.i.v.g_2;
import g.a.a.i.v.h_2;
import g.a.a.i.v.k_2;
import g.a.a.i.v.m_2;
import g.a.a.i.v.n;
import g.a.a.i.v.o;
import g.a.a.i.v.p;
import g.a.a.i.v.t;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import se.melvetro.bee.type.ChargingStatus;
import se.melvetro.bee.type.CustomType;

/**
 * GraphQL mutation that stops a charging session by its ID. It sends one variable, session, and
 * reads back the directPaymentStopCharging object with its status.
 */
public final class DirectPaymentStopChargingMutation implements g.a.a.i.l_2 {
    /**
     * The variable name and type ($session: ID!) must match Variables and the argument binding in
     * Data's static block, or the document and the sent variables disagree.
     */
    public static final String QUERY_DOCUMENT =
            k_2.a("mutation directPaymentStopCharging($session: ID!) {\n"
                    + "  directPaymentStopCharging(session: $session) {\n"
                    + "    __typename\n"
                    + "    status\n"
                    + "  }\n"
                    + "}");
    public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
        @Override
        public String name() {
            return "directPaymentStopCharging";
        }
    };
    private final Variables variables;

    public static final class Builder {
        private String session;

        Builder() {
        }

        /**
         * No check happens here; a null session is only looked at in build().
         */
        public Builder session(String str) {
            this.session = str;
            return this;
        }

        public DirectPaymentStopChargingMutation build() {
            // build() and the public constructor both run the same "session == null" check, so
            // either way in gets it.
            t.b(this.session, "session == null");
            return new DirectPaymentStopChargingMutation(this.session);
        }
    }

    public static final class Variables extends g.a.a.i.m_2.b {
        /**
         * Insertion-ordered and transient, so it is left out of Java serialization. valueMap()
         * exposes it read-only.
         */
        private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();
        private final String session;

        class VariablesMarshaller implements f_2 {
            VariablesMarshaller() {
            }

            @Override
            public void marshal(g_2 writer) {
                // Written as CustomType.ID to match the ID! type declared for $session in
                // QUERY_DOCUMENT.
                writer.a("session", CustomType.ID, Variables.this.session);
            }
        }

        Variables(String str) {
            this.session = str;
            // The field and the map hold the same value. Both are set only here, so they cannot
            // drift apart.
            this.variablesMap.put("session", str);
        }

        @Override
        public f_2 marshaller() {
            return new VariablesMarshaller();
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.variablesMap);
        }
    }

    public static class DirectPaymentStopCharging {
        /**
         * Mapper reads these fields by index and the marshaller writes them by index: [0] is
         * __typename and [1] is status. Reordering the array swaps the values.
         */
        static final q[] RESPONSE_FIELDS = new q[]{q.g("__typename", "__typename", null, false, Collections.emptyList()), q.g("status", "status", null, false, Collections.emptyList())};
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;
        final ChargingStatus status;
        final String typename;

        public static final class Mapper implements m_2<DirectPaymentStopCharging> {
            @Override
            public DirectPaymentStopCharging map(o reader) {
                q[] fields = RESPONSE_FIELDS;
                String typename = reader.g(fields[0]);
                String status = reader.g(fields[1]);
                // A missing status string stays null instead of going through safeValueOf, and is
                // then handed to the constructor's "status == null" check.
                return new DirectPaymentStopCharging(typename, status != null ? ChargingStatus.safeValueOf(status) : null);
            }
        }

        class DirectPaymentStopChargingMarshaller implements n {
            DirectPaymentStopChargingMarshaller() {
            }

            @Override
            public void marshal(p writer) {
                q[] fields = DirectPaymentStopCharging.RESPONSE_FIELDS;
                writer.e(fields[0], DirectPaymentStopCharging.this.typename);
                // Written as the raw string, so reading it back goes through
                // ChargingStatus.safeValueOf again.
                writer.e(fields[1], DirectPaymentStopCharging.this.status.rawValue());
            }
        }

        public DirectPaymentStopCharging(String typename, ChargingStatus status) {
            this.typename = (String) t.b(typename, "__typename == null");
            this.status = (ChargingStatus) t.b(status, "status == null");
        }

        public n marshaller() {
            return new DirectPaymentStopChargingMarshaller();
        }

        @Override
        public String toString() {
            // Built once and cached. Every field is final, so the text cannot change afterwards.
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("DirectPaymentStopCharging{__typename=");
                sb.append(this.typename);
                sb.append(", status=");
                sb.append(this.status);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DirectPaymentStopCharging)) {
                return false;
            }
            DirectPaymentStopCharging that = (DirectPaymentStopCharging) obj;
            if (!this.typename.equals(that.typename) || !this.status.equals(that.status)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Worked number: with a typename hash of 0, 0 ^ 1000003 = 1000003. Then 1000003 *
                // 1000003 wraps in int arithmetic to -721379959 before the XOR with the status
                // hash.
                this.$hashCode = ((this.typename.hashCode() ^ 1000003) * 1000003) ^ this.status.hashCode();
                // Set after $hashCode. Both are volatile, so a thread that sees the flag as true
                // also sees the stored hash. Swapping these two writes could let a reader return
                // 0.
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public static class Data implements g.a.a.i.m_2.a {
        static final q[] RESPONSE_FIELDS;
        final DirectPaymentStopCharging directPaymentStopCharging;
        private volatile transient int $hashCode;
        private volatile transient boolean $hashCodeMemoized;
        private volatile transient String $toString;

        static {
            // Binds the field's "session" argument to the $session variable.
            g.a.a.i.v.s argumentsBuilder = new g.a.a.i.v.s<>(1);
            g.a.a.i.v.s sessionArgumentBuilder = new g.a.a.i.v.s<>(2);
            sessionArgumentBuilder.b("kind", "Variable");
            sessionArgumentBuilder.b("variableName", "session");
            argumentsBuilder.b("session", sessionArgumentBuilder.a());
            // The single response field carries the argument map built above. Mapper and
            // DataMarshaller reach it as RESPONSE_FIELDS[0].
            RESPONSE_FIELDS = new q[]{q.f("directPaymentStopCharging", "directPaymentStopCharging", argumentsBuilder.a(), true, Collections.emptyList())};
        }

        public static final class Mapper implements m_2<Data> {
            final DirectPaymentStopCharging.Mapper directPaymentStopChargingMapper;

            class DirectPaymentStopChargingReader implements o.c<DirectPaymentStopCharging> {
                DirectPaymentStopChargingReader() {
                }

                @Override
                public DirectPaymentStopCharging read(o reader) {
                    return Mapper.this.directPaymentStopChargingMapper.map(reader);
                }
            }

            public Mapper() {
                this.directPaymentStopChargingMapper = new DirectPaymentStopCharging.Mapper();
            }

            @Override
            public Data map(o reader) {
                return new Data(reader.d(Data.RESPONSE_FIELDS[0], new DirectPaymentStopChargingReader()));
            }
        }

        class DataMarshaller implements n {
            DataMarshaller() {
            }

            @Override
            public void marshal(p writer) {
                q field = Data.RESPONSE_FIELDS[0];
                DirectPaymentStopCharging directPaymentStopCharging = Data.this.directPaymentStopCharging;
                // directPaymentStopCharging may be null here, and equals and hashCode allow that
                // too. So null is passed on instead of calling marshaller() on it.
                writer.c(field, directPaymentStopCharging != null ? directPaymentStopCharging.marshaller() : null);
            }
        }

        public Data(DirectPaymentStopCharging directPaymentStopCharging) {
            this.directPaymentStopCharging = directPaymentStopCharging;
        }

        public DirectPaymentStopCharging directPaymentStopCharging() {
            return this.directPaymentStopCharging;
        }

        @Override
        public n marshaller() {
            return new DataMarshaller();
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("Data{directPaymentStopCharging=");
                sb.append(this.directPaymentStopCharging);
                sb.append("}");
                this.$toString = sb.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            boolean z = true;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Data)) {
                return false;
            }
            DirectPaymentStopCharging directPaymentStopCharging = this.directPaymentStopCharging;
            DirectPaymentStopCharging directPaymentStopCharging2 = ((Data) obj).directPaymentStopCharging;
            if (!(directPaymentStopCharging == null ? directPaymentStopCharging2 == null : directPaymentStopCharging.equals(directPaymentStopCharging2))) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                DirectPaymentStopCharging directPaymentStopCharging = this.directPaymentStopCharging;
                // A null result hashes as 0 ^ 1000003 = 1000003, which matches the null branch in
                // equals.
                this.$hashCode = (directPaymentStopCharging == null ? 0 : directPaymentStopCharging.hashCode()) ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public DirectPaymentStopChargingMutation(String session) {
        t.b(session, "session == null");
        this.variables = new Variables(session);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String operationId() {
        // Fixed for this operation; it does not depend on the session value.
        return "9aa998f69e76940df8f6c2bc8f46924c6ed6aec1472615be7ea487ff440360cc";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Object wrapData(g.a.a.i.m_2.a data) {
        // Any other data type fails the cast with ClassCastException. The typed overload returns
        // its argument unchanged, so the same object comes back.
        Data wrapped = (Data) data;
        wrapData(wrapped);
        return wrapped;
    }

    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public Variables variables() {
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

    @Override
    public g.a.a.i.n name() {
        return OPERATION_NAME;
    }
}
