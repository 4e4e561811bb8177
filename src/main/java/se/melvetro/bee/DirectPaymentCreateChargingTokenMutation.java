package se.melvetro.bee;

import java.util.Collections;
import se.melvetro.bee.type.CustomType;

/**
 * Creates a charging token.
 */
public final class DirectPaymentCreateChargingTokenMutation implements g.a.a.i.l_2 {
  /**
   * The operation name and the field inside it must match OPERATION_NAME and the key in
   * Data.$responseFields, since the mapper finds the result by that key. The document declares no
   * variables, so variables holds the shared g.a.a.i.m_2.a_4.
   */
  public static final String QUERY_DOCUMENT = g.a.a.i.v.k_2.a(
    "mutation directPaymentCreateChargingToken {\n"
        + "  directPaymentCreateChargingToken {\n"
        + "    __typename\n"
        + "    id\n"
        + "  }\n"
        + "}"
  );

  public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
    public String name() {
      return "directPaymentCreateChargingToken";
    }
  };

  private final g.a.a.i.m_2.b variables = g.a.a.i.m_2.a_4;

  @Override
  public String operationId() {
    return "0ff8c0ce63a12b128fba44a8c42b0601a28cfa3b9a52107ec1f1834b6b86298a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Object wrapData(g.a.a.i.m_2.a data) {
    // Data that was not built by Data.DataMapper fails this cast with a ClassCastException. The
    // overload returns its argument, so the same object comes back.
    Data result = (Data) data;
    wrapData(result);
    return result;
  }

  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public g.a.a.i.m_2.b variables() {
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
    /**
     * Only this field passes true as the fourth argument. Data accepts and marshals a null
     * chargingToken, while ChargingToken passes each of its values through t.b.
     */
    static final g.a.a.i.q[] $responseFields = {
      g.a.a.i.q.f("directPaymentCreateChargingToken", "directPaymentCreateChargingToken", null, true, Collections.emptyList())
    };

    final ChargingToken chargingToken;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(ChargingToken chargingToken) {
      this.chargingToken = chargingToken;
    }

    public ChargingToken getChargingToken() {
      return this.chargingToken;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        public void marshal(g.a.a.i.v.p writer) {
          // A null chargingToken is written as null instead of calling marshaller() on it.
          writer.c($responseFields[0], chargingToken != null ? chargingToken.marshaller() : null);
        }
      };
    }

    public String toString() {
      // The cached string stays correct only while every field is final; a settable field would
      // leave it stale.
      if ($toString == null) {
        $toString = "Data{"
          + "directPaymentCreateChargingToken=" + chargingToken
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
        return ((this.chargingToken == null) ? (that.chargingToken == null) : this.chargingToken.equals(that.chargingToken));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is written before the volatile flag, so a thread that sees the flag as true also
      // sees the hash. Racing threads may both compute it, and they get the same value. With a
      // null chargingToken the value is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (chargingToken == null) ? 0 : chargingToken.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements g.a.a.i.v.m_2<Data> {
      /**
       * One field mapper is kept per DataMapper, and responseFieldMapper() creates a new
       * DataMapper on every call.
       */
      final ChargingToken.ChargingTokenMapper chargingTokenFieldMapper = new ChargingToken.ChargingTokenMapper();

      @Override
      public Data map(g.a.a.i.v.o responseReader) {
        final ChargingToken chargingToken = responseReader.d($responseFields[0], new g.a.a.i.v.o.c<ChargingToken>() {
          @Override
          public ChargingToken read(g.a.a.i.v.o reader) {
            return chargingTokenFieldMapper.map(reader);
          }
        });

        return new Data(chargingToken);
      }
    }
  }

  public static class ChargingToken {
    /**
     * The mapper and marshaller read these entries by index, so 0 must stay __typename and 1 must
     * stay id. The cast of entry 1 to q.d relies on it being built with q.b and CustomType.ID.
     */
    static final g.a.a.i.q[] $responseFields = {
      g.a.a.i.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      g.a.a.i.q.b("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ChargingToken(String typename, String id) {
      this.typename = g.a.a.i.v.t.b(typename, "__typename == null");
      this.id = g.a.a.i.v.t.b(id, "id == null");
    }

    public String getId() {
      return this.id;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        public void marshal(g.a.a.i.v.p writer) {
          writer.e($responseFields[0], typename);
          writer.b((g.a.a.i.q.d) $responseFields[1], id);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
        // The label is the GraphQL field name, not the Java class name.
        $toString = "DirectPaymentCreateChargingToken{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ChargingToken) {
        ChargingToken that = (ChargingToken) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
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
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ChargingTokenMapper implements g.a.a.i.v.m_2<ChargingToken> {
      @Override
      public ChargingToken map(g.a.a.i.v.o responseReader) {
        final String typename = responseReader.g($responseFields[0]);
        final String id = (String) responseReader.b((g.a.a.i.q.d) $responseFields[1]);
        return new ChargingToken(typename, id);
      }
    }
  }
}
