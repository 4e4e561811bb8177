package se.melvetro.bee;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wraps the directPaymentConfirmPaymentMethod mutation. Its whole result is a single Boolean with
 * no selection set.
 */
public final class DirectPaymentConfirmPaymentMethodMutation implements g.a.a.i.l_2<DirectPaymentConfirmPaymentMethodMutation.Data, Object, DirectPaymentConfirmPaymentMethodMutation.Variables> {
  public static final String QUERY_DOCUMENT = g.a.a.i.v.k_2.a("mutation directPaymentConfirmPaymentMethod($session: ID!) {\n"
      + "  directPaymentConfirmPaymentMethod(session: $session)\n"
      + "}");

  public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
    @Override
    public String name() {
      return "directPaymentConfirmPaymentMethod";
    }
  };

  private final DirectPaymentConfirmPaymentMethodMutation.Variables variables;

  /**
   * session is required both here and in Builder.build, with no optional wrapper. This matches the
   * non-null ID! declared in QUERY_DOCUMENT.
   */
  public DirectPaymentConfirmPaymentMethodMutation(String session) {
    g.a.a.i.v.t.b(session, "session == null");
    variables = new DirectPaymentConfirmPaymentMethodMutation.Variables(session);
  }

  @Override
  public String operationId() {
    return "21aebbe7e65e0c5ac02469dce3865050880d49878354490bea440e3ef3ab924c";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public DirectPaymentConfirmPaymentMethodMutation.Variables variables() {
    return variables;
  }

  @Override
  public l.i_2 composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, g.a.a.i.s scalarTypeAdapters) {
    return g.a.a.i.v.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public g.a.a.i.m_2.a wrapData(DirectPaymentConfirmPaymentMethodMutation.Data data) {
    // The class is final and postProcess returns its argument, so the Data passed in is returned
    // unchanged.
    postProcess(data);
    return data;
  }

  public DirectPaymentConfirmPaymentMethodMutation.Data postProcess(
      DirectPaymentConfirmPaymentMethodMutation.Data data) {
    return data;
  }

  @Override
  public g.a.a.i.v.m_2<DirectPaymentConfirmPaymentMethodMutation.Data> responseFieldMapper() {
    return new DirectPaymentConfirmPaymentMethodMutation.Data.DataMapper();
  }

  @Override
  public g.a.a.i.n name() {
    return OPERATION_NAME;
  }

  public static DirectPaymentConfirmPaymentMethodMutation.Builder newBuilder() {
    return new DirectPaymentConfirmPaymentMethodMutation.Builder();
  }

  public static final class Builder {
    private String session;

    Builder() {
    }

    public DirectPaymentConfirmPaymentMethodMutation.Builder setSession(String session) {
      this.session = session;
      return this;
    }

    public DirectPaymentConfirmPaymentMethodMutation build() {
      g.a.a.i.v.t.b(session, "session == null");
      return new DirectPaymentConfirmPaymentMethodMutation(session);
    }
  }

  public static final class Variables extends g.a.a.i.m_2.b {
    private final String session;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String session) {
      this.session = session;
      // Unlike UpdateUserMutation, the key is added unconditionally, so valueMap always holds
      // exactly one entry.
      this.valueMap.put("session", session);
    }

    @Override
    public g.a.a.i.v.f_2 marshaller() {
      return new g.a.a.i.v.f_2() {
        @Override
        public void marshal(g.a.a.i.v.g_2 writer) {
          // Written with CustomType.ID to match the $session: ID! declaration in QUERY_DOCUMENT.
          writer.a("session", se.melvetro.bee.type.CustomType.ID, session);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements g.a.a.i.m_2.a {
    static final g.a.a.i.q[] FIELDS;

    static {
      g.a.a.i.q[] fields = new g.a.a.i.q[1];
      g.a.a.i.v.s arguments = new g.a.a.i.v.s(1);
      g.a.a.i.v.s sessionVariable = new g.a.a.i.v.s(2);
      // These entries make the argument refer to the operation variable named "session". The name
      // must match $session in QUERY_DOCUMENT.
      sessionVariable.b("kind", "Variable");
      sessionVariable.b("variableName", "session");
      arguments.b("session", sessionVariable.a());
      // Built with q.a, so this field is written with writer.d and read with reader.e. This is the
      // same pairing used for emailIsVerified in UpdateUserMutation.
      fields[0] = g.a.a.i.q.a("directPaymentConfirmPaymentMethod", "directPaymentConfirmPaymentMethod", arguments.a(), true,
          Collections.emptyList());
      FIELDS = fields;
    }

    final Boolean directPaymentConfirmPaymentMethod;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Boolean directPaymentConfirmPaymentMethod) {
      this.directPaymentConfirmPaymentMethod = directPaymentConfirmPaymentMethod;
    }

    public Boolean getDirectPaymentConfirmPaymentMethod() {
      return this.directPaymentConfirmPaymentMethod;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(g.a.a.i.v.p writer) {
          writer.d(FIELDS[0], directPaymentConfirmPaymentMethod);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "directPaymentConfirmPaymentMethod=" + directPaymentConfirmPaymentMethod
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DirectPaymentConfirmPaymentMethodMutation.Data) {
        DirectPaymentConfirmPaymentMethodMutation.Data that = (Data) o;
        return ((this.directPaymentConfirmPaymentMethod == null) ? (that.directPaymentConfirmPaymentMethod == null) : this.directPaymentConfirmPaymentMethod.equals(that.directPaymentConfirmPaymentMethod));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The result is cached, and recomputing in a race gives the same value because the field is
      // final. With null: 1 × 1000003 = 1000003. With TRUE (hash 1231): 1000003 ^ 1231 = 1001100.
      // With FALSE (hash 1237): 1000003 ^ 1237 = 1001110.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (directPaymentConfirmPaymentMethod == null) ? 0 : directPaymentConfirmPaymentMethod.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements g.a.a.i.v.m_2<DirectPaymentConfirmPaymentMethodMutation.Data> {
      @Override
      public DirectPaymentConfirmPaymentMethodMutation.Data map(g.a.a.i.v.o reader) {
        // A missing or null result stays null here, and equals and hashCode both handle that case.
        final Boolean directPaymentConfirmPaymentMethod = reader.e(FIELDS[0]);
        return new DirectPaymentConfirmPaymentMethodMutation.Data(directPaymentConfirmPaymentMethod);
      }
    }
  }
}
