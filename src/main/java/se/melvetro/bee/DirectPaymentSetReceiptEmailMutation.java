package se.melvetro.bee;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import se.melvetro.bee.type.ChargingStatus;
import se.melvetro.bee.type.CustomType;

/**
 * Sets the receipt email for a session.
 */
public final class DirectPaymentSetReceiptEmailMutation implements g.a.a.i.l_2 {
  /**
   * $session and $receiptEmail must match the variableName entries in Data's static block and the
   * keys that Variables writes. ID! and Email! correspond to the CustomType.ID and
   * CustomType.EMAIL used in its marshaller.
   */
  public static final String QUERY_DOCUMENT = g.a.a.i.v.k_2.a(
    "mutation DirectPaymentSetReceiptEmail($session: ID!, $receiptEmail: Email!) {\n"
        + "  directPaymentSetReceiptEmail(session: $session, receiptEmail: $receiptEmail) {\n"
        + "    __typename\n"
        + "    status\n"
        + "  }\n"
        + "}"
  );

  public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
    public String name() {
      return "DirectPaymentSetReceiptEmail";
    }
  };

  private final DirectPaymentSetReceiptEmailMutation.Variables variables;

  /**
   * receiptEmail is typed as Object because Email is a custom scalar. The value goes out unchanged
   * under CustomType.EMAIL.
   */
  public DirectPaymentSetReceiptEmailMutation(String session, Object receiptEmail) {
    g.a.a.i.v.t.b(session, "session == null");
    g.a.a.i.v.t.b(receiptEmail, "receiptEmail == null");
    this.variables = new Variables(session, receiptEmail);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String operationId() {
    return "3503ac2a7fc3d15abda44668a1fc7e75755cfe6ef1862ae9cb50a6b36b42510b";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object wrapData(g.a.a.i.m_2.a data) {
    Data result = (Data) data;
    wrapData(result);
    return result;
  }

  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public DirectPaymentSetReceiptEmailMutation.Variables variables() {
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
      // Each argument of the field gets one entry. Every entry is a kind/variableName pair that
      // points at a $variable of QUERY_DOCUMENT rather than holding a literal, so renaming a
      // variable means editing both places.
      g.a.a.i.v.s arguments = new g.a.a.i.v.s<>(2);
      g.a.a.i.v.s sessionArgument = new g.a.a.i.v.s<>(2);
      sessionArgument.b("kind", "Variable");
      sessionArgument.b("variableName", "session");
      arguments.b("session", sessionArgument.a());
      g.a.a.i.v.s receiptEmailArgument = new g.a.a.i.v.s<>(2);
      receiptEmailArgument.b("kind", "Variable");
      receiptEmailArgument.b("variableName", "receiptEmail");
      arguments.b("receiptEmail", receiptEmailArgument.a());
      $responseFields = new g.a.a.i.q[] {
        g.a.a.i.q.f("directPaymentSetReceiptEmail", "directPaymentSetReceiptEmail", arguments.a(), true, Collections.emptyList())
      };
    }

    final ReceiptEmailResult result;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(ReceiptEmailResult result) {
      this.result = result;
    }

    public ReceiptEmailResult getResult() {
      return this.result;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        public void marshal(g.a.a.i.v.p writer) {
          // A null result is written as null.
          writer.c($responseFields[0], result != null ? result.marshaller() : null);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "directPaymentSetReceiptEmail=" + result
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
      final ReceiptEmailResult.ReceiptEmailResultMapper resultFieldMapper = new ReceiptEmailResult.ReceiptEmailResultMapper();

      @Override
      public Data map(g.a.a.i.v.o responseReader) {
        final ReceiptEmailResult result = responseReader.d($responseFields[0], new g.a.a.i.v.o.c<ReceiptEmailResult>() {
          @Override
          public ReceiptEmailResult read(g.a.a.i.v.o reader) {
            return resultFieldMapper.map(reader);
          }
        });

        return new Data(result);
      }
    }
  }

  public static class ReceiptEmailResult {
    static final g.a.a.i.q[] $responseFields = {
      g.a.a.i.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      g.a.a.i.q.g("status", "status", null, false, Collections.emptyList())
    };

    final String typename;

    final ChargingStatus status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ReceiptEmailResult(String typename, ChargingStatus status) {
      this.typename = g.a.a.i.v.t.b(typename, "__typename == null");
      this.status = g.a.a.i.v.t.b(status, "status == null");
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        public void marshal(g.a.a.i.v.p writer) {
          writer.e($responseFields[0], typename);
          // The status is written back as rawValue(), the same string form the mapper reads.
          writer.e($responseFields[1], status.rawValue());
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        // The label is the GraphQL field name, not the Java class name.
        $toString = "DirectPaymentSetReceiptEmail{"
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
      if (o instanceof ReceiptEmailResult) {
        ReceiptEmailResult that = (ReceiptEmailResult) o;
        return this.typename.equals(that.typename)
         && this.status.equals(that.status);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The two-field form is ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ status.hashCode(),
      // with int overflow wrapping. As in Data, the value is cached before the flag is set.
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

    public static final class ReceiptEmailResultMapper implements g.a.a.i.v.m_2<ReceiptEmailResult> {
      @Override
      public ReceiptEmailResult map(g.a.a.i.v.o responseReader) {
        final String typename = responseReader.g($responseFields[0]);
        final String statusValue = responseReader.g($responseFields[1]);
        // A missing status stays null and is never passed to safeValueOf. The constructor then
        // receives null together with the "status == null" message.
        final ChargingStatus status = statusValue != null ? ChargingStatus.safeValueOf(statusValue) : null;
        return new ReceiptEmailResult(typename, status);
      }
    }
  }

  public static final class Builder {
    private String session;

    private Object receiptEmail;

    Builder() {
    }

    public Builder session(String session) {
      this.session = session;
      return this;
    }

    public Builder receiptEmail(Object receiptEmail) {
      this.receiptEmail = receiptEmail;
      return this;
    }

    /**
     * This repeats the constructor's t.b calls, so a builder with either field unset produces the
     * same message here. The setters may be called in any order, and a builder may be reused.
     */
    public DirectPaymentSetReceiptEmailMutation build() {
      g.a.a.i.v.t.b(session, "session == null");
      g.a.a.i.v.t.b(receiptEmail, "receiptEmail == null");
      return new DirectPaymentSetReceiptEmailMutation(session, receiptEmail);
    }
  }

  public static final class Variables extends g.a.a.i.m_2.b {
    private final String session;

    private final Object receiptEmail;

    /**
     * LinkedHashMap keeps session ahead of receiptEmail. The map is filled only in the
     * constructor, and valueMap() hands out an unmodifiable view of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    Variables(String session, Object receiptEmail) {
      this.session = session;
      this.receiptEmail = receiptEmail;
      this.valueMap.put("session", session);
      this.valueMap.put("receiptEmail", receiptEmail);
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
          marshaller.a("receiptEmail", CustomType.EMAIL, receiptEmail);
        }
      };
    }
  }
}
