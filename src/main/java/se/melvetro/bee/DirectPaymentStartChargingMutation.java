package se.melvetro.bee;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import se.melvetro.bee.type.ChargingStatus;
import se.melvetro.bee.type.CustomType;

/**
 * Starts charging.
 */
public final class DirectPaymentStartChargingMutation implements g.a.a.i.l_2 {
  /**
   * $session must match the variableName in Data's static block and the key that Variables writes,
   * and ID! corresponds to CustomType.ID in the marshaller. The field name must also match the key
   * in Data.$responseFields.
   */
  public static final String QUERY_DOCUMENT = g.a.a.i.v.k_2.a(
    "mutation directPaymentStartCharging($session: ID!) {\n"
        + "  directPaymentStartCharging(session: $session) {\n"
        + "    __typename\n"
        + "    status\n"
        + "  }\n"
        + "}"
  );

  public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
    public String name() {
      return "directPaymentStartCharging";
    }
  };

  private final DirectPaymentStartChargingMutation.Variables variables;

  /**
   * session passes through t.b here and again in Builder.build, so both paths produce the same
   * message.
   */
  public DirectPaymentStartChargingMutation(String session) {
    g.a.a.i.v.t.b(session, "session == null");
    this.variables = new Variables(session);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String operationId() {
    return "c6446537eefafc1b6626a8d65c7907ec32bb97e319723a54ee1f76ff45c19a89";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object wrapData(g.a.a.i.m_2.a data) {
    // Data that was not built by Data.DataMapper fails this cast. The overload returns its
    // argument unchanged.
    Data result = (Data) data;
    wrapData(result);
    return result;
  }

  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public DirectPaymentStartChargingMutation.Variables variables() {
    return variables;
  }

  @Override
  public g.a.a.i.v.m_2<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public g.a.a.i.n name() {
    return OPERATION_NAME;
  }

  @Override
  public l.i_2 composeRequestBody(boolean useHttpGetMethod, boolean autoPersistQuery, g.a.a.i.s scalarTypeAdapters) {
    return g.a.a.i.v.h_2.a(this, useHttpGetMethod, autoPersistQuery, scalarTypeAdapters);
  }

  public static class Data implements g.a.a.i.m_2.a {
    static final g.a.a.i.q[] $responseFields;

    static {
      // The single argument, session, is bound to the $session variable by name rather than given
      // as a literal.
      g.a.a.i.v.s arguments = new g.a.a.i.v.s<>(1);
      g.a.a.i.v.s sessionArgument = new g.a.a.i.v.s<>(2);
      sessionArgument.b("kind", "Variable");
      sessionArgument.b("variableName", "session");
      arguments.b("session", sessionArgument.a());
      $responseFields = new g.a.a.i.q[] {
        g.a.a.i.q.f("directPaymentStartCharging", "directPaymentStartCharging", arguments.a(), true, Collections.emptyList())
      };
    }

    final StartChargingResult result;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(StartChargingResult result) {
      this.result = result;
    }

    public StartChargingResult getResult() {
      return this.result;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        public void marshal(g.a.a.i.v.p writer) {
          // A null result is written as null instead of calling marshaller() on it.
          writer.c($responseFields[0], result != null ? result.marshaller() : null);
        }
      };
    }

    public String toString() {
      // The cached string stays correct only while every field is final.
      if ($toString == null) {
        $toString = "Data{"
          + "directPaymentStartCharging=" + result
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.result == null) ? (that.result == null) : this.result.equals(that.result));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the volatile flag, so a reader that sees the flag also sees
      // the value. A null result gives 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (result == null) ? 0 : result.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements g.a.a.i.v.m_2<Data> {
      final StartChargingResult.StartChargingResultMapper resultFieldMapper = new StartChargingResult.StartChargingResultMapper();

      @Override
      public Data map(g.a.a.i.v.o responseReader) {
        final StartChargingResult result = responseReader.d($responseFields[0], new g.a.a.i.v.o.c<StartChargingResult>() {
          @Override
          public StartChargingResult read(g.a.a.i.v.o reader) {
            return resultFieldMapper.map(reader);
          }
        });

        return new Data(result);
      }
    }
  }

  public static class StartChargingResult {
    /**
     * The mapper and marshaller address these entries by index, so 0 must stay __typename and 1
     * must stay status.
     */
    static final g.a.a.i.q[] $responseFields = {
      g.a.a.i.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      g.a.a.i.q.g("status", "status", null, false, Collections.emptyList())
    };

    final String typename;

    final ChargingStatus status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public StartChargingResult(String typename, ChargingStatus status) {
      this.typename = g.a.a.i.v.t.b(typename, "__typename == null");
      this.status = g.a.a.i.v.t.b(status, "status == null");
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        public void marshal(g.a.a.i.v.p writer) {
          writer.e($responseFields[0], typename);
          writer.e($responseFields[1], status.rawValue());
        }
      };
    }

    public ChargingStatus getStatus() {
      return this.status;
    }

    public String toString() {
      if ($toString == null) {
        // The label is the GraphQL field name, not the Java class name.
        $toString = "DirectPaymentStartCharging{"
          + "__typename=" + typename + ", "
          + "status=" + status
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StartChargingResult) {
        StartChargingResult that = (StartChargingResult) o;
        return this.typename.equals(that.typename)
         && this.status.equals(that.status);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class StartChargingResultMapper implements g.a.a.i.v.m_2<StartChargingResult> {
      @Override
      public StartChargingResult map(g.a.a.i.v.o responseReader) {
        final String typename = responseReader.g($responseFields[0]);
        final String statusValue = responseReader.g($responseFields[1]);
        // This uses the same null handling as the receipt-email result: a missing status is never
        // passed to safeValueOf, and the constructor receives null.
        final ChargingStatus status = statusValue != null ? ChargingStatus.safeValueOf(statusValue) : null;
        return new StartChargingResult(typename, status);
      }
    }
  }

  public static final class Builder {
    private String session;

    Builder() {
    }

    public Builder session(String session) {
      this.session = session;
      return this;
    }

    public DirectPaymentStartChargingMutation build() {
      g.a.a.i.v.t.b(session, "session == null");
      return new DirectPaymentStartChargingMutation(session);
    }
  }

  /**
   * Session is the only key, and it appears in both valueMap and the marshaller. A new variable
   * has to be added to both, to QUERY_DOCUMENT, and to Data's arguments.
   */
  public static final class Variables extends g.a.a.i.m_2.b {
    private final String session;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    Variables(String session) {
      this.session = session;
      this.valueMap.put("session", session);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public g.a.a.i.v.f_2 marshaller() {
      return new g.a.a.i.v.f_2() {
        @Override
        public void marshal(g.a.a.i.v.g_2 marshaller) {
          marshaller.a("session", CustomType.ID, session);
        }
      };
    }
  }
}
