/*
 * Defines a GraphQL mutation that sends one email address to the server's resetPassword field and
 * reads back a nullable Boolean. The constructor or Builder rejects a null address and wraps it in
 * Variables, whose valueMap and marshaller both carry it under the key "emailAddress".
 * composeRequestBody hands the whole operation to the request composer. On the way back, parse
 * runs the response parser, which uses responseFieldMapper to turn the data object into Data. The
 * mutation text, the Variables key and the field arguments in Data must all use the same variable
 * name.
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

public final class ResetPasswordMutation implements Mutation<ResetPasswordMutation.Data, ResetPasswordMutation.Data, ResetPasswordMutation.Variables> {
  /**
   * The document is minified once, when the class loads. Its $emailAddress variable is the name
   * that Variables and Data's argument map must repeat exactly.
   */
  public static final String OPERATION_DOCUMENT = QueryDocumentMinifier.minify(
      "mutation ResetPasswordMutation($emailAddress: String!) {\n"
          + "  resetPassword(email: $emailAddress)\n"
          + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ResetPasswordMutation";
    }
  };

  /**
   * The only state of an operation. It is set once in the constructor and returned unchanged by
   * variables().
   */
  private final Variables arguments;

  public ResetPasswordMutation(String emailAddress) {
    Utils.checkNotNull(emailAddress, "emailAddress == null");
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
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // The two flags pass through to the composer, which decides from them whether the query text
    // and the operation id go into the body.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String queryDocument() {
    return OPERATION_DOCUMENT;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public Data wrapData(Data data) {
    // Data is both the raw and the wrapped type, so the cast changes nothing. processData's return
    // value is dropped, and the same object that came in is returned.
    Data wrapped = (Data) data;
    processData(wrapped);
    return wrapped;
  }

    /**
     * Hook that returns its input untouched. wrapData calls it once for each parsed response.
     */
    public Data processData(Data data) {
        return data;
    }

  @Override
  public String operationId() {
    // A fixed identifier returned as is; nothing here derives it from OPERATION_DOCUMENT.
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

    /**
     * A builder whose emailAddress was never set fails here, instead of producing an operation
     * with no variable.
     */
    public ResetPasswordMutation build() {
      Utils.checkNotNull(emailAddress, "emailAddress == null");
      return new ResetPasswordMutation(emailAddress);
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] fields;

    static {
      // The argument map becomes {"email": {"kind": "Variable", "variableName": "emailAddress"}}.
      // It binds the field's email argument to the operation variable, and the builder sizes 1 and
      // 2 match the entries put into each map.
      UnmodifiableMapBuilder<String, Object> arguments = new UnmodifiableMapBuilder<>(1);
      UnmodifiableMapBuilder<String, Object> variable = new UnmodifiableMapBuilder<>(2);
      variable.put("kind", "Variable");
      variable.put("variableName", "emailAddress");
      arguments.put("email", variable.build());
      // The true flag marks the field as optional, so a null from the server is read as a null
      // Boolean rather than rejected.
      fields = new ResponseField[] {
        ResponseField.forBoolean("resetPassword", "resetPassword", arguments.build(), true, Collections.emptyList())
      };
    }

    final Boolean resetPassword;

    public Data(Boolean resetPassword) {
      this.resetPassword = resetPassword;
    }

    public Boolean getResetPassword() {
      return this.resetPassword;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes through the same fields[0] that Mapper reads, so marshal and map agree on the
          // name and the type.
          writer.writeBoolean(fields[0], resetPassword);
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
        // Only resetPassword is compared, and two nulls count as equal.
        return ((this.resetPassword == null) ? (that.resetPassword == null) : this.resetPassword.equals(that.resetPassword));
    }
    return false;
  }

  private transient volatile int hashCode;
  private transient volatile boolean hashCodeCached;

    @Override
    public int hashCode() {
      // Example: h = 1 * 1000003, then XOR with the Boolean's hash. For true that is 1000003 ^
      // 1231 = 1001100; for null it stays 1000003.
      if (!hashCodeCached) {
        int h = 1;
      h *= 1000003;
      h ^= (resetPassword == null) ? 0 : resetPassword.hashCode();
      hashCode = h;
      hashCodeCached = true;
    }
    return hashCode;
  }

  private transient volatile String cachedToString;

    @Override
    public String toString() {
      if (cachedToString == null) {
        // Built on the first call only, for example "Data{resetPassword=true}", or
        // "resetPassword=null" when the field is absent.
        cachedToString = "Data{"
          + "resetPassword=" + resetPassword
          + "}";
      }
      return cachedToString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      @Override
      public Data map(ResponseReader reader) {
        final Boolean resetPassword = reader.readBoolean(fields[0]);
        return new Data(resetPassword);
      }
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String emailAddress;

    /**
     * Insertion order is kept, and the field is transient, so it is excluded from serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String emailAddress) {
      this.emailAddress = emailAddress;
      this.valueMap.put("emailAddress", emailAddress);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("emailAddress", emailAddress);
      }
    };
  }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view: callers cannot change the map, and it reflects the single entry put in
      // the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in a Buffer, so both overloads go through the same parser.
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
    // Fixed flags: no persisted-query mode, and the query document is always included.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
