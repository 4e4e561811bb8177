package se.melvetro.bee;

import g.a.a.i.q;
import g.a.a.i.v.p;
import g.a.a.i.v.t;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import se.melvetro.bee.type.CustomType;

/**
 * Mutation with two variables, session and paymentMethod, both declared ID! in the document. The
 * constructor passes each one to t.b before building Variables.
 */
public final class DirectPaymentAttachPaymentMethodMutation implements g.a.a.i.l_2 {
  public static final String QUERY_DOCUMENT = g.a.a.i.v.k_2.a(
    "mutation directPaymentAttachPaymentMethod($session: ID!, $paymentMethod: ID!) {\n"
      + "  directPaymentAttachPaymentMethod(session: $session, paymentMethod: $paymentMethod) {\n"
      + "    __typename\n"
      + "    actionRequired\n"
      + "    clientSecret\n"
      + "  }\n"
      + "}"
  );

  public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
    @Override
    public String name() {
      return "directPaymentAttachPaymentMethod";
    }
  };

  private final DirectPaymentAttachPaymentMethodMutation.Variables variables;

  public DirectPaymentAttachPaymentMethodMutation(String session,
      String paymentMethod) {
    t.b(session, "session == null");
    t.b(paymentMethod, "paymentMethod == null");
    // The variables are fixed at construction. This class has no setters, so they never change for
    // an instance.
    variables = new DirectPaymentAttachPaymentMethodMutation.Variables(session, paymentMethod);
  }

  @Override
  public String operationId() {
    return "3219178d98f0fe5a69b2bb8d56171d415e3d62526e88378c7793cce599b86e8e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public g.a.a.i.n name() {
    return OPERATION_NAME;
  }

  @Override
  public l.i_2 composeRequestBody(boolean autoPersist, boolean withQueryDocument,
                                    g.a.a.i.s scalarTypeAdapters) {
    return g.a.a.i.v.h_2.a(this, autoPersist, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public DirectPaymentAttachPaymentMethodMutation.Variables variables() {
    return variables;
  }

  @Override
  public g.a.a.i.v.m_2<DirectPaymentAttachPaymentMethodMutation.Data> responseFieldMapper() {
    return new DirectPaymentAttachPaymentMethodMutation.Data.DataMapper();
  }

  @Override
  public Object wrapData(g.a.a.i.m_2.a data) {
    // The cast expects the Data produced by this class's DataMapper.
    return processData((DirectPaymentAttachPaymentMethodMutation.Data) data);
  }

  public Data processData(DirectPaymentAttachPaymentMethodMutation.Data data) {
    return data;
  }

  public static DirectPaymentAttachPaymentMethodMutation.Builder newBuilder() {
    return new DirectPaymentAttachPaymentMethodMutation.Builder();
  }

  public static final class Variables extends g.a.a.i.m_2.b {
    private final String session;

    private final String paymentMethod;

    /**
     * LinkedHashMap keeps session before paymentMethod, the same order the marshaller writes them.
     * The map is transient, so it is not serialized with the object.
     */
    private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();
    Variables(String session, String paymentMethod) {
      this.session = session;
      this.paymentMethod = paymentMethod;
      this.variablesMap.put("session", session);
      this.variablesMap.put("paymentMethod", paymentMethod);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view of the same map, not a copy. Callers cannot modify it through this view.
      return Collections.unmodifiableMap(variablesMap);
    }

    @Override
    public g.a.a.i.v.f_2 marshaller() {
      return new g.a.a.i.v.f_2() {
        @Override
        public void marshal(g.a.a.i.v.g_2 writer) {
          // These names and CustomType.ID must match $session, $paymentMethod and their ID! types
          // in QUERY_DOCUMENT.
          writer.a("session", CustomType.ID, Variables.this.session);

          writer.a("paymentMethod", CustomType.ID, Variables.this.paymentMethod);
        }
      };
    }
  }

  public static final class Builder {
    private String session;

    private String paymentMethod;

    Builder() {
    }

    /**
     * The setters accept null as well. A missing value only surfaces when build passes it to t.b.
     */
    public DirectPaymentAttachPaymentMethodMutation.Builder session(String session) {
      this.session = session;
      return this;
    }

    public DirectPaymentAttachPaymentMethodMutation.Builder paymentMethod(
        String paymentMethod) {
      this.paymentMethod = paymentMethod;
      return this;
    }

    public DirectPaymentAttachPaymentMethodMutation build() {
      t.b(session, "session == null");
      t.b(paymentMethod, "paymentMethod == null");
      return new DirectPaymentAttachPaymentMethodMutation(session, paymentMethod);
    }
  }

  public static class Data implements g.a.a.i.m_2.a {
    static final q[] FIELDS;

    // The field's arguments refer to the operation's variables.
    static {
      // Each argument is an inner map with kind "Variable" and a variableName. Those names must
      // equal the keys in Variables.variablesMap and the variable names in the document.
      g.a.a.i.v.s arguments = new g.a.a.i.v.s<>(2);
      g.a.a.i.v.s sessionArgument = new g.a.a.i.v.s<>(2);
      sessionArgument.b("kind", "Variable");
      sessionArgument.b("variableName", "session");
      arguments.b("session", sessionArgument.a());
      g.a.a.i.v.s paymentMethodArgument = new g.a.a.i.v.s<>(2);
      paymentMethodArgument.b("kind", "Variable");
      paymentMethodArgument.b("variableName", "paymentMethod");
      arguments.b("paymentMethod", paymentMethodArgument.a());
      // FIELDS is assigned only after both arguments are added, because arguments.a() is taken at
      // this point.
      FIELDS = new q[] {
        q.f("directPaymentAttachPaymentMethod", "directPaymentAttachPaymentMethod", arguments.a(), true, Collections.emptyList())
      };
    }

    final DirectPaymentAttachPaymentMethod directPaymentAttachPaymentMethod;

    private transient volatile String stringCache;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCalculated;

    public Data(DirectPaymentAttachPaymentMethod directPaymentAttachPaymentMethod) {
      this.directPaymentAttachPaymentMethod = directPaymentAttachPaymentMethod;
    }

    public DirectPaymentAttachPaymentMethod getDirectPaymentAttachPaymentMethod() {
      return this.directPaymentAttachPaymentMethod;
    }

    @Override
    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(p writer) {
          // An absent result is passed as null instead of having marshaller called on it.
          writer.c(FIELDS[0], directPaymentAttachPaymentMethod != null ? directPaymentAttachPaymentMethod.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.stringCache == null) {
        this.stringCache = "Data{"
          + "directPaymentAttachPaymentMethod=" + directPaymentAttachPaymentMethod
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        DirectPaymentAttachPaymentMethodMutation.Data that = (DirectPaymentAttachPaymentMethodMutation.Data) o;
        return ((this.directPaymentAttachPaymentMethod == null) ? that.directPaymentAttachPaymentMethod == null : this.directPaymentAttachPaymentMethod.equals(that.directPaymentAttachPaymentMethod));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with the result null, h = 1000003. cachedHash is set before the volatile
      // flag so a reader that sees the flag also sees the hash.
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= (directPaymentAttachPaymentMethod == null) ? 0 : directPaymentAttachPaymentMethod.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class DataMapper implements g.a.a.i.v.m_2<DirectPaymentAttachPaymentMethodMutation.Data> {
      final DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod.DirectPaymentAttachPaymentMethodMapper directPaymentAttachPaymentMethodMapper = new DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod.DirectPaymentAttachPaymentMethodMapper();

      @Override
      public DirectPaymentAttachPaymentMethodMutation.Data map(g.a.a.i.v.o reader) {
        final DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod directPaymentAttachPaymentMethod = reader.d(DirectPaymentAttachPaymentMethodMutation.Data.FIELDS[0], new g.a.a.i.v.o.c<DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod>() {
          @Override
          public DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod read(
              g.a.a.i.v.o reader) {
            return directPaymentAttachPaymentMethodMapper.map(reader);
          }
        });
        return new DirectPaymentAttachPaymentMethodMutation.Data(directPaymentAttachPaymentMethod);
      }
    }
  }

  public static class DirectPaymentAttachPaymentMethod {
    /**
     * Indices 0 to 2 are used by the marshaller and the mapper for __typename, actionRequired and
     * clientSecret.
     */
    static final q[] FIELDS = new q[] {
      q.g("__typename", "__typename", null, false, Collections.emptyList()),
      q.a("actionRequired", "actionRequired", null, false, Collections.emptyList()),
      q.g("clientSecret", "clientSecret", null, true, Collections.emptyList())
    };

    final String typename;

    /**
     * A primitive boolean has no absent state, and equals compares it with ==.
     */
    final boolean actionRequired;

    final String clientSecret;

    private transient volatile String stringCache;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCalculated;

    /**
     * Only typename goes through t.b. clientSecret may be null.
     */
    public DirectPaymentAttachPaymentMethod(String typename, boolean actionRequired,
        String clientSecret) {
      t.b(typename, "__typename == null");
      this.typename = typename;
      this.actionRequired = actionRequired;
      this.clientSecret = clientSecret;
    }

    public boolean isActionRequired() {
      return this.actionRequired;
    }

    public String getClientSecret() {
      return this.clientSecret;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(p writer) {
          writer.e(FIELDS[0], typename);
          writer.d(FIELDS[1], actionRequired);
          writer.e(FIELDS[2], clientSecret);
        }
      };
    }

    @Override
    public String toString() {
      if (this.stringCache == null) {
        this.stringCache = "DirectPaymentAttachPaymentMethod{"
          + "__typename=" + typename + ", "
          + "actionRequired=" + actionRequired + ", "
          + "clientSecret=" + clientSecret
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DirectPaymentAttachPaymentMethod) {
        DirectPaymentAttachPaymentMethod that = (DirectPaymentAttachPaymentMethod) o;
        // typename is dereferenced without a null check, so both sides are expected to hold a
        // non-null value.
        return this.typename.equals(that.typename)
         && this.actionRequired == that.actionRequired
         && ((this.clientSecret == null) ? (that.clientSecret == null) : this.clientSecret.equals(that.clientSecret));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // Boolean.hashCode is 1231 for true and 1237 for false, so the two values of
        // actionRequired always give different hashes.
        h ^= Boolean.valueOf(this.actionRequired).hashCode();
        h *= 1000003;
        h ^= (clientSecret == null) ? 0 : clientSecret.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class DirectPaymentAttachPaymentMethodMapper implements g.a.a.i.v.m_2<DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod> {
      @Override
      public DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod map(g.a.a.i.v.o reader) {
        final String typename = reader.g(DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod.FIELDS[0]);
        final boolean actionRequired = reader.e(DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod.FIELDS[1]);
        final String clientSecret = reader.g(DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod.FIELDS[2]);
        return new DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod(typename, actionRequired, clientSecret);
      }
    }
  }
}
