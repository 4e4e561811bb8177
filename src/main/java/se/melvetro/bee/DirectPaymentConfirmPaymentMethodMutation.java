/*
 * Defines a GraphQL mutation that sends one session ID and reads back a single nullable Boolean
 * result. A caller fixes the session through the constructor or the Builder, which store it in an
 * immutable Variables object. The Apollo runtime then takes the query document, the variables and
 * the request body from this instance to send the request. On reply, SimpleOperationResponseParser
 * drives Data.DataMapper over the FIELDS table to build a Data. The query text and the FIELDS
 * entry must name the same field and argument, because the mapper looks the result up by that
 * response name.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

public final class DirectPaymentConfirmPaymentMethodMutation implements Mutation<DirectPaymentConfirmPaymentMethodMutation.Data, DirectPaymentConfirmPaymentMethodMutation.Data, DirectPaymentConfirmPaymentMethodMutation.Variables> {
  /**
   * Minified once when the class loads. The $session variable declared here must match the key
   * that Variables writes and the argument binding built in Data's static block.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation directPaymentConfirmPaymentMethod($session: ID!) {\n"
      + "  directPaymentConfirmPaymentMethod(session: $session)\n"
      + "}");

  /**
   * One shared instance. name() returns the operation name exactly as it appears after the
   * mutation keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "directPaymentConfirmPaymentMethod";
    }
  };

  private final DirectPaymentConfirmPaymentMethodMutation.Variables variables;

  /**
   * Rejects a null session before Variables is built, so every instance carries a session. The ID!
   * type in the query requires a value.
   */
  public DirectPaymentConfirmPaymentMethodMutation(String session) {
    Utils.checkNotNull(session, "session == null");
    variables = new DirectPaymentConfirmPaymentMethodMutation.Variables(session);
  }

  @Override
  public String operationId() {
    // Identifies this query text to servers that accept persisted queries, so this value and
    // QUERY_DOCUMENT have to stay paired.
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
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Data wrapData(DirectPaymentConfirmPaymentMethodMutation.Data data) {
    postProcess(data);
    return data;
  }

  /**
   * Hook that returns its argument unchanged.
   */
  public DirectPaymentConfirmPaymentMethodMutation.Data postProcess(
      DirectPaymentConfirmPaymentMethodMutation.Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<DirectPaymentConfirmPaymentMethodMutation.Data> responseFieldMapper() {
    return new DirectPaymentConfirmPaymentMethodMutation.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static DirectPaymentConfirmPaymentMethodMutation.Builder newBuilder() {
    return new DirectPaymentConfirmPaymentMethodMutation.Builder();
  }

  public static final class Builder {
    /**
     * Stays null until setSession is called; build rejects it if it is still null then.
     */
    private String session;

    Builder() {
    }

    public DirectPaymentConfirmPaymentMethodMutation.Builder setSession(String session) {
      this.session = session;
      return this;
    }

    public DirectPaymentConfirmPaymentMethodMutation build() {
      Utils.checkNotNull(session, "session == null");
      return new DirectPaymentConfirmPaymentMethodMutation(session);
    }
  }

  /**
   * Holds the one session variable in two forms: the field that marshaller writes into the
   * request, and valueMap for callers that inspect variables.
   */
  public static final class Variables extends Operation.Variables {
    private final String session;

    /**
     * Insertion-ordered and excluded from serialization. Here it always holds exactly one entry,
     * keyed "session".
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String session) {
      this.session = session;
      this.valueMap.put("session", session);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the session through the ID custom scalar, so the ID adapter in the caller's
          // ScalarTypeAdapters decides how the string is encoded.
          writer.writeCustom("session", se.melvetro.bee.type.CustomType.ID, session);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the backing map, so callers cannot add, remove or replace variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One descriptor per selected field, addressed by position; marshaller and DataMapper both use
     * index 0.
     */
    static final ResponseField[] FIELDS;

    static {
      ResponseField[] fields = new ResponseField[1];
      // Builds the argument map {session: {kind: Variable, variableName: session}}, which binds
      // the field's argument to the operation variable rather than to a literal value.
      UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder(1);
      UnmodifiableMapBuilder sessionVariable = new UnmodifiableMapBuilder(2);
      sessionVariable.put("kind", "Variable");
      sessionVariable.put("variableName", "session");
      arguments.put("session", sessionVariable.build());
      // The true flag marks the result optional, so a JSON null reads back as a null Boolean
      // instead of failing.
      fields[0] = ResponseField.forBoolean("directPaymentConfirmPaymentMethod", "directPaymentConfirmPaymentMethod", arguments.build(), true,
          Collections.emptyList());
      FIELDS = fields;
    }

    /**
     * Null when the server returned null for this field.
     */
    final Boolean directPaymentConfirmPaymentMethod;

    /**
     * The three memo fields cache toString and hashCode and are never reset. This holds because
     * the only data field is final, so a cached value cannot go stale; racing threads may at worst
     * compute the same value twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Boolean directPaymentConfirmPaymentMethod) {
      this.directPaymentConfirmPaymentMethod = directPaymentConfirmPaymentMethod;
    }

    public Boolean getDirectPaymentConfirmPaymentMethod() {
      return this.directPaymentConfirmPaymentMethod;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeBoolean(FIELDS[0], directPaymentConfirmPaymentMethod);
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
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003 and XORs in the field's hash. For a TRUE result,
        // 1000003 ^ 1231 gives 1001100; for null, 1000003 ^ 0 stays 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (directPaymentConfirmPaymentMethod == null) ? 0 : directPaymentConfirmPaymentMethod.hashCode();
        $hashCode = h;
        // Set after $hashCode so that a thread seeing the flag as true also sees the stored hash,
        // since both fields are volatile.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<DirectPaymentConfirmPaymentMethodMutation.Data> {
      @Override
      public DirectPaymentConfirmPaymentMethodMutation.Data map(ResponseReader reader) {
        // Reads by the response name held in FIELDS[0]; a null value yields a null Boolean.
        final Boolean directPaymentConfirmPaymentMethod = reader.readBoolean(FIELDS[0]);
        return new DirectPaymentConfirmPaymentMethodMutation.Data(directPaymentConfirmPaymentMethod);
      }
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All parse overloads end here. The parser reads the JSON through responseFieldMapper and
    // wraps the mapped Data in a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the source-based overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults to sending the full query text without the persisted-query identifier.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
