package se.melvetro.bee;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import se.melvetro.bee.type.ChargingStatus;
import se.melvetro.bee.type.CustomType;

/**
 * Mutation creating a direct-payment charging session from a token, an EVSE id and an optional
 * receipt email.
 */
public final class DirectPaymentCreateChargingSessionMutation implements g.a.a.i.l_2 {

  /**
   * token and evse are declared ID! and receiptEmail as Email. These match the CustomType.ID and
   * CustomType.EMAIL used when the variables are marshalled.
   */
  public static final String QUERY_DOCUMENT = g.a.a.i.v.k_2.a(
    "mutation directPaymentCreateChargingSession($token: ID!, $evse: ID!, $receiptEmail: Email) {\n"
    + "  directPaymentCreateChargingSession(token: $token, evse: $evse, receiptEmail: $receiptEmail) {\n"
    + "    __typename\n"
    + "    id\n"
    + "    token\n"
    + "    evse\n"
    + "    receiptEmail\n"
    + "    status\n"
    + "  }\n"
    + "}"
  );

  public static final g.a.a.i.n OPERATION = new g.a.a.i.n() {
    @Override
    public String name() {
      return "directPaymentCreateChargingSession";
    }
  };

  /**
   * Built once in the constructor and returned as is by variables().
   */
  private final ChargingSessionVariables variables;

  /**
   * receiptEmail must be a non-null holder even when no email is sent. The builder supplies
   * g.a.a.i.j_2.a() for that case.
   */
  public DirectPaymentCreateChargingSessionMutation(final String token, final String evse,
      g.a.a.i.j_2<Object> receiptEmail) {
    g.a.a.i.v.t.b(token, "token == null");
    g.a.a.i.v.t.b(evse, "evse == null");
    g.a.a.i.v.t.b(receiptEmail, "receiptEmail == null");
    this.variables = new ChargingSessionVariables(token, evse, receiptEmail);
  }

  @Override
  public String operationId() {
    return "098d96376f3562e0fc1da887b28bf5669920651e9d7272d8a2d7de454d947a5b";
  }

  @Override
  public g.a.a.i.v.m_2<ChargingSessionData> responseFieldMapper() {
    return new ChargingSessionData.ChargingSessionDataMapper();
  }

  @Override
  public ChargingSessionVariables variables() {
    return variables;
  }

  @Override
  public l.i_2 composeRequestBody(boolean withQueryDocument, boolean
      withPrettyPrinting, g.a.a.i.s scalarTypeAdapters) {
    return g.a.a.i.v.h_2.a(this, withQueryDocument, withPrettyPrinting, scalarTypeAdapters);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object wrapData(g.a.a.i.m_2.a data) {
    ChargingSessionData sessionData = (ChargingSessionData) data;
    wrapData(sessionData);
    return sessionData;
  }

  public ChargingSessionData wrapData(ChargingSessionData data) {
    return data;
  }

  @Override
  public g.a.a.i.n name() {
    return OPERATION;
  }

  public static ChargingSessionMutationBuilder builder() {
    return new ChargingSessionMutationBuilder();
  }

  /**
   * Holds the three operation variables and mirrors them in valueMap. The map and the marshaller
   * must agree on which variables are present.
   */
  public static final class ChargingSessionVariables extends g.a.a.i.m_2.b {
    private final String token;

    private final String evse;

    private final g.a.a.i.j_2<Object> receiptEmail;

    /**
     * LinkedHashMap keeps insertion order token, evse, receiptEmail. Being transient, the map is
     * left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    ChargingSessionVariables(String token, String evse, g.a.a.i.j_2<Object> receiptEmail) {
      this.token = token;
      this.evse = evse;
      this.receiptEmail = receiptEmail;
      this.valueMap.put("token", token);
      this.valueMap.put("evse", evse);
      // receiptEmail enters the map only when receiptEmail.b is true. Otherwise the key is absent
      // entirely rather than mapped to null.
      if (receiptEmail.b) {
        this.valueMap.put("receiptEmail", receiptEmail.a);
      }
    }

    @Override
    public g.a.a.i.v.f_2 marshaller() {
      return new g.a.a.i.v.f_2() {
        @Override
        public void marshal(g.a.a.i.v.g_2 writer) {
          writer.a("token", CustomType.ID, ChargingSessionVariables.this.token);
          writer.a("evse", CustomType.ID, ChargingSessionVariables.this.evse);
          // The same receiptEmail.b condition as in the constructor, so the marshalled variables
          // match valueMap.
          if (ChargingSessionVariables.this.receiptEmail.b) {
            writer.a("receiptEmail", CustomType.EMAIL, ChargingSessionVariables.this.receiptEmail.a != null ? ChargingSessionVariables.this.receiptEmail.a : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view of the live map, not a copy. Callers cannot change it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class ChargingSessionData implements g.a.a.i.m_2.a {
    static final g.a.a.i.q[] FIELDS;

    static {
      // One slot, for the single root field of the mutation.
      g.a.a.i.q[] fields = new g.a.a.i.q[1];
      // Each argument of the field refers to the operation variable of the same name
      g.a.a.i.v.s arguments = new g.a.a.i.v.s<>(3);
      g.a.a.i.v.s tokenArgument = new g.a.a.i.v.s<>(2);
      tokenArgument.b("kind", "Variable");
      tokenArgument.b("variableName", "token");
      arguments.b("token", tokenArgument.a());
      g.a.a.i.v.s evseArgument = new g.a.a.i.v.s<>(2);
      evseArgument.b("kind", "Variable");
      evseArgument.b("variableName", "evse");
      arguments.b("evse", evseArgument.a());
      g.a.a.i.v.s receiptEmailArgument = new g.a.a.i.v.s<>(2);
      receiptEmailArgument.b("kind", "Variable");
      receiptEmailArgument.b("variableName", "receiptEmail");
      arguments.b("receiptEmail", receiptEmailArgument.a());
      // The variableName values must match the $-variables declared in QUERY_DOCUMENT. The map
      // capacity of 3 matches the three arguments.
      fields[0] = g.a.a.i.q.f("directPaymentCreateChargingSession", "directPaymentCreateChargingSession", arguments.a(),
          true, Collections.emptyList());
      FIELDS = fields;
    }

    final DirectPaymentCreateChargingSession directPaymentCreateChargingSession;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public ChargingSessionData(DirectPaymentCreateChargingSession directPaymentCreateChargingSession
        ) {
      this.directPaymentCreateChargingSession = directPaymentCreateChargingSession;
    }

    public DirectPaymentCreateChargingSession getDirectPaymentCreateChargingSession() {
      return this.directPaymentCreateChargingSession;
    }

    @Override
    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
          @Override
          public void marshal(g.a.a.i.v.p writer) {
            // A null result is written as a null object.
            writer.c(FIELDS[0], ChargingSessionData.this.directPaymentCreateChargingSession != null ? ChargingSessionData.this.directPaymentCreateChargingSession.createMarshaller() : null);
          }
        };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "Data{"
          + "directPaymentCreateChargingSession=" + directPaymentCreateChargingSession
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ChargingSessionData) {
        ChargingSessionData that = (ChargingSessionData) o;
        return ((this.directPaymentCreateChargingSession == null) ? (that.directPaymentCreateChargingSession == null) : this.directPaymentCreateChargingSession.equals(that.directPaymentCreateChargingSession));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (directPaymentCreateChargingSession == null) ? 0 : directPaymentCreateChargingSession.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ChargingSessionDataMapper implements g.a.a.i.v.m_2<ChargingSessionData> {
      final DirectPaymentCreateChargingSession.ChargingSessionMapper chargingSessionDataMapper = new DirectPaymentCreateChargingSession.ChargingSessionMapper();

      @Override
      public ChargingSessionData map(g.a.a.i.v.o reader) {
        final DirectPaymentCreateChargingSession directPaymentCreateChargingSession = reader.d(FIELDS[0], new g.a.a.i.v.o.c<DirectPaymentCreateChargingSession>() {
          @Override
          public DirectPaymentCreateChargingSession read(g.a.a.i.v.o reader) {
            return chargingSessionDataMapper.map(reader);
          }
        });
        return new ChargingSessionData(directPaymentCreateChargingSession);
      }
    }
  }

  public static final class ChargingSessionMutationBuilder {
    private String token;

    private String evse;

    /**
     * This default is what reaches the constructor when setReceiptEmail is never called.
     */
    private g.a.a.i.j_2<Object> receiptEmail = g.a.a.i.j_2.a();

    ChargingSessionMutationBuilder() {
    }

    public ChargingSessionMutationBuilder setToken(String token) {
      this.token = token;
      return this;
    }

    public ChargingSessionMutationBuilder setEvse(String evse) {
      this.evse = evse;
      return this;
    }

    /**
     * Any call, even with null, replaces the default with g.a.a.i.j_2.b(receiptEmail).
     */
    public ChargingSessionMutationBuilder setReceiptEmail(Object receiptEmail) {
      this.receiptEmail = g.a.a.i.j_2.b(receiptEmail);
      return this;
    }

    /**
     * Only token and evse are checked here. receiptEmail always holds either the default or the
     * value from setReceiptEmail.
     */
    public DirectPaymentCreateChargingSessionMutation build() {
      g.a.a.i.v.t.b(token, "token == null");
      g.a.a.i.v.t.b(evse, "evse == null");
      return new DirectPaymentCreateChargingSessionMutation(token, evse, receiptEmail);
    }
  }

  public static class DirectPaymentCreateChargingSession {
    /**
     * Indices are shared with createMarshaller and ChargingSessionMapper. id, token, evse and
     * receiptEmail are custom-typed and accessed through q.d casts. receiptEmail is the only entry
     * given true.
     */
    static final g.a.a.i.q[] FIELDS = new g.a.a.i.q[] {
      g.a.a.i.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      g.a.a.i.q.b("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      g.a.a.i.q.b("token", "token", null, false, CustomType.ID, Collections.emptyList()),
      g.a.a.i.q.b("evse", "evse", null, false, CustomType.ID, Collections.emptyList()),
      g.a.a.i.q.b("receiptEmail", "receiptEmail", null, true, CustomType.EMAIL, Collections.emptyList()),
      g.a.a.i.q.g("status", "status", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String token;

    final String evse;

    final Object receiptEmail;

    final ChargingStatus status;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * receiptEmail is the only argument not passed to the check. The other five are dereferenced
     * without guards in equals, hashCode and the marshaller.
     */
    public DirectPaymentCreateChargingSession(String __typename, String id, String token,
        String evse, Object receiptEmail, ChargingStatus status) {
      g.a.a.i.v.t.b(__typename, "__typename == null");
      this.typename = __typename;
      g.a.a.i.v.t.b(id, "id == null");
      this.id = id;
      g.a.a.i.v.t.b(token, "token == null");
      this.token = token;
      g.a.a.i.v.t.b(evse, "evse == null");
      this.evse = evse;
      this.receiptEmail = receiptEmail;
      g.a.a.i.v.t.b(status, "status == null");
      this.status = status;
    }

    public String getId() {
      return this.id;
    }

    public g.a.a.i.v.n createMarshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(g.a.a.i.v.p writer) {
          writer.e(FIELDS[0], DirectPaymentCreateChargingSession.this.typename);
          writer.b((g.a.a.i.q.d) FIELDS[1], DirectPaymentCreateChargingSession.this.id);
          writer.b((g.a.a.i.q.d) FIELDS[2], DirectPaymentCreateChargingSession.this.token);
          writer.b((g.a.a.i.q.d) FIELDS[3], DirectPaymentCreateChargingSession.this.evse);
          writer.b((g.a.a.i.q.d) FIELDS[4], DirectPaymentCreateChargingSession.this.receiptEmail);
          // status is dereferenced here, so this relies on the constructor check having been
          // passed.
          writer.e(FIELDS[5], DirectPaymentCreateChargingSession.this.status.rawValue());
        }
      };
    }

    public ChargingStatus getStatus() {
      return this.status;
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = "DirectPaymentCreateChargingSession{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "token=" + token + ", "
          + "evse=" + evse + ", "
          + "receiptEmail=" + receiptEmail + ", "
          + "status=" + status
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DirectPaymentCreateChargingSession) {
        DirectPaymentCreateChargingSession that = (DirectPaymentCreateChargingSession) o;
        // Only receiptEmail is compared null-safely. The rest rely on the constructor checks.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.token.equals(that.token)
         && this.evse.equals(that.evse)
         && ((this.receiptEmail == null) ? (that.receiptEmail == null) : this.receiptEmail.equals(that.receiptEmail))
         && this.status.equals(that.status);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= token.hashCode();
        h *= 1000003;
        h ^= evse.hashCode();
        h *= 1000003;
        h ^= (receiptEmail == null) ? 0 : receiptEmail.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ChargingSessionMapper implements g.a.a.i.v.m_2<DirectPaymentCreateChargingSession> {
      @Override
      public DirectPaymentCreateChargingSession map(g.a.a.i.v.o reader) {
        final String __typename = reader.g(FIELDS[0]);
        final String id = (String) reader.b((g.a.a.i.q.d) FIELDS[1]);
        final String token = (String) reader.b((g.a.a.i.q.d) FIELDS[2]);
        final String evse = (String) reader.b((g.a.a.i.q.d) FIELDS[3]);
        final Object receiptEmail = reader.b((g.a.a.i.q.d) FIELDS[4]);
        final String status = reader.g(FIELDS[5]);
        // A missing status becomes null and is passed to the constructor's status check, the same
        // as any other required field.
        return new DirectPaymentCreateChargingSession(__typename, id, token, evse, receiptEmail, status != null ? ChargingStatus.safeValueOf(status) : null);
      }
    }
  }
}
