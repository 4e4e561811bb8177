package se.melvetro.bee;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One operation with one required variable. The name emailAddress must stay the same in
 * OPERATION_DOCUMENT, in Data.fields and in Variables, or the field argument will not resolve.
 */
public final class ResetPasswordMutation implements g.a.a.i.l_2 {
  public static final String OPERATION_DOCUMENT = g.a.a.i.v.k_2.a(
      "mutation ResetPasswordMutation($emailAddress: String!) {\n"
          + "  resetPassword(email: $emailAddress)\n"
          + "}");

  public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
    @Override
    public String name() {
      return "ResetPasswordMutation";
    }
  };

  private final Variables arguments;

  public ResetPasswordMutation(String emailAddress) {
    // Both the Builder and direct construction end up here, so every instance goes through this
    // call before Variables is built.
    g.a.a.i.v.t.b(emailAddress, "emailAddress == null");
    arguments = new Variables(emailAddress);
  }

  /**
  * Returns the builder for <i>ResetPasswordMutation</i>
  */
  public static Builder newBuilder() {
    return new Builder();
  }

  @Override public Variables variables() {
    return arguments;
  }

  @Override
  public l.i_2 composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      g.a.a.i.s scalarTypeAdapters) {
    return g.a.a.i.v.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public g.a.a.i.n name() {
    return OPERATION_NAME;
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public g.a.a.i.v.m_2<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public Object wrapData(g.a.a.i.m_2.a data) {
    // Any other implementation of the response type throws ClassCastException here. The object
    // passed in is returned, not whatever processData returns.
    Data wrapped = (Data) data;
    processData(wrapped);
    return wrapped;
  }

    public Data processData(Data data) {
        return data;
    }

  @Override
  public String operationId() {
    // This is a constant, so editing OPERATION_DOCUMENT leaves the identifier unchanged.
    return "44cd1eac4de5069fa11acf659c95b8b38889f32604089bdf2c43c68405e50316";
  }

  public static final class Builder {
    private String emailAddress;

    Builder() {
    }

    public Builder emailAddress(String emailAddress) {
      this.emailAddress = emailAddress;
      return this;
    }

    public ResetPasswordMutation build() {
      // The setter stores any value, including null. build() and the constructor both pass
      // emailAddress to this same call.
      g.a.a.i.v.t.b(emailAddress, "emailAddress == null");
      return new ResetPasswordMutation(emailAddress);
    }
  }

  public static class Data implements g.a.a.i.m_2.a {
    static final g.a.a.i.q[] fields;

    static {
      g.a.a.i.v.s<String, Object> arguments = new g.a.a.i.v.s<>(1);
      g.a.a.i.v.s<String, Object> variable = new g.a.a.i.v.s<>(2);
      variable.b("kind", "Variable");
      variable.b("variableName", "emailAddress");
      // Binds the field argument "email" to the operation variable "emailAddress", which Variables
      // writes under that key.
      arguments.b("email", variable.a());
      fields = new g.a.a.i.q[] {
        g.a.a.i.q.a("resetPassword", "resetPassword", arguments.a(), true, Collections.emptyList())
      };
    }

    /**
     * Null when the response carries no value. equals, hashCode and toString all handle null.
     */
    final Boolean resetPassword;

    public Data(Boolean resetPassword) {
      this.resetPassword = resetPassword;
    }

    public Boolean getResetPassword() {
      return this.resetPassword;
    }

    @Override
    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(g.a.a.i.v.p writer) {
          writer.d(fields[0], resetPassword);
      }
    };
  }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.resetPassword == null) ? (that.resetPassword == null) : this.resetPassword.equals(that.resetPassword));
    }
    return false;
  }

  private transient volatile int hashCode;
  private transient volatile boolean hashCodeCached;

    @Override
    public int hashCode() {
      if (!hashCodeCached) {
        int h = 1;
      // The cache is sound because resetPassword is final. TRUE gives 1000003 ^ 1231 = 1001100,
      // and null gives 1000003. Two threads racing here only compute the same value twice.
      h *= 1000003;
      h ^= (resetPassword == null) ? 0 : resetPassword.hashCode();
      hashCode = h;
      // This is written after hashCode, and both are volatile, so a reader that sees true also
      // sees the stored hash.
      hashCodeCached = true;
    }
    return hashCode;
  }

  private transient volatile String cachedToString;

    @Override
    public String toString() {
      if (cachedToString == null) {
        cachedToString = "Data{"
          + "resetPassword=" + resetPassword
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements g.a.a.i.v.m_2<Data> {
      @Override
      public Data map(g.a.a.i.v.o reader) {
        final Boolean resetPassword = reader.e(fields[0]);
        return new Data(resetPassword);
      }
    }
  }

  public static final class Variables extends g.a.a.i.m_2.b {
    private final String emailAddress;

    /**
     * Keeps insertion order. It is transient, so Java serialization skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String emailAddress) {
      this.emailAddress = emailAddress;
      this.valueMap.put("emailAddress", emailAddress);
    }

    @Override
    public g.a.a.i.v.f_2 marshaller() {
      return new g.a.a.i.v.f_2() {
        @Override
        public void marshal(g.a.a.i.v.g_2 writer) {
          writer.e("emailAddress", emailAddress);
      }
    };
  }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the stored variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
