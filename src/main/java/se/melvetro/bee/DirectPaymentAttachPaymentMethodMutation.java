/*
 * Defines a GraphQL mutation that sends two ID variables, session and paymentMethod, and reads
 * back one result object holding __typename, actionRequired and clientSecret. A caller builds the
 * operation through the constructor or the Builder, and both reject null values. Variables keeps
 * the two values in a map and writes them through its marshaller as CustomType.ID, which
 * OperationRequestBodyComposer uses to produce the request body. On the way back, the parse
 * overloads hand the bytes to SimpleOperationResponseParser, which uses responseFieldMapper():
 * DataMapper reads the top-level field and passes the nested reader to
 * DirectPaymentAttachPaymentMethodMapper, which reads its FIELDS by position. The resulting Data
 * and DirectPaymentAttachPaymentMethod values are immutable, can be written back out through their
 * marshallers, and compute toString and hashCode once and cache them.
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
import se.melvetro.bee.type.CustomType;

public final class DirectPaymentAttachPaymentMethodMutation implements Mutation<DirectPaymentAttachPaymentMethodMutation.Data, DirectPaymentAttachPaymentMethodMutation.Data, DirectPaymentAttachPaymentMethodMutation.Variables> {
  /**
   * Minified once when the class loads. The field names in this text must match the response names
   * in the FIELDS arrays below, because the mappers look values up by those names.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation directPaymentAttachPaymentMethod($session: ID!, $paymentMethod: ID!) {\n"
      + "  directPaymentAttachPaymentMethod(session: $session, paymentMethod: $paymentMethod) {\n"
      + "    __typename\n"
      + "    actionRequired\n"
      + "    clientSecret\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Must equal the operation name written in QUERY_DOCUMENT, since name() reports it for this
      // operation.
      return "directPaymentAttachPaymentMethod";
    }
  };

  private final DirectPaymentAttachPaymentMethodMutation.Variables variables;

  public DirectPaymentAttachPaymentMethodMutation(String session,
      String paymentMethod) {
    // Both checks run before Variables is built, so an instance never holds a null session or
    // paymentMethod.
    Utils.checkNotNull(session, "session == null");
    Utils.checkNotNull(paymentMethod, "paymentMethod == null");
    variables = new DirectPaymentAttachPaymentMethodMutation.Variables(session, paymentMethod);
  }

  @Override
  public String operationId() {
    // A fixed identifier returned unchanged on every call. It does not depend on the variables, so
    // every instance of this mutation reports the same value.
    return "3219178d98f0fe5a69b2bb8d56171d415e3d62526e88378c7793cce599b86e8e";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersist, boolean withQueryDocument,
                                    ScalarTypeAdapters scalarTypeAdapters) {
    // Both flags pass straight through to the composer. The no-flag overloads at the end of the
    // class fix them to false and true.
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public DirectPaymentAttachPaymentMethodMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<DirectPaymentAttachPaymentMethodMutation.Data> responseFieldMapper() {
    return new DirectPaymentAttachPaymentMethodMutation.Data.DataMapper();
  }

  @Override
  public Data wrapData(Data data) {
    // The cast is a no-op because the parameter is already Data. The result is whatever
    // processData returns, which here is the same object.
    return processData((DirectPaymentAttachPaymentMethodMutation.Data) data);
  }

  public Data processData(DirectPaymentAttachPaymentMethodMutation.Data data) {
    return data;
  }

  /**
   * Offers a second way to construct the operation, with setters in any order. build() applies the
   * same null checks as the constructor.
   */
  public static DirectPaymentAttachPaymentMethodMutation.Builder newBuilder() {
    return new DirectPaymentAttachPaymentMethodMutation.Builder();
  }

  public static final class Variables extends Operation.Variables {
    private final String session;

    private final String paymentMethod;

    /**
     * A LinkedHashMap keeps insertion order, so valueMap() lists session before paymentMethod. It
     * is transient, so Java serialization skips it while the two plain fields are kept.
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
      // Callers get a read-only view, so they cannot change the variables after construction. Only
      // the constructor fills the map.
      return Collections.unmodifiableMap(variablesMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Both values are written as the ID custom type rather than as plain strings, so the
          // scalar adapters passed to the composer decide how each appears in the body.
          writer.writeCustom("session", CustomType.ID, Variables.this.session);

          writer.writeCustom("paymentMethod", CustomType.ID, Variables.this.paymentMethod);
        }
      };
    }
  }

  public static final class Builder {
    private String session;

    private String paymentMethod;

    Builder() {
    }

    public DirectPaymentAttachPaymentMethodMutation.Builder session(String session) {
      this.session = session;
      return this;
    }

    public DirectPaymentAttachPaymentMethodMutation.Builder paymentMethod(
        String paymentMethod) {
      this.paymentMethod = paymentMethod;
      return this;
    }

    /**
     * Fails if either setter was never called or was given null. A Builder can call build() more
     * than once and each call returns a new mutation.
     */
    public DirectPaymentAttachPaymentMethodMutation build() {
      Utils.checkNotNull(session, "session == null");
      Utils.checkNotNull(paymentMethod, "paymentMethod == null");
      return new DirectPaymentAttachPaymentMethodMutation(session, paymentMethod);
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] FIELDS;

    // The field's arguments refer to the operation's variables.
    static {
      // Each argument is stored as a reference to an operation variable, not a literal value; for
      // example session maps to {kind=Variable, variableName=session}. Each inner builder is given
      // a size of 2 to match its two entries.
      UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(2);
      UnmodifiableMapBuilder sessionArgument = new UnmodifiableMapBuilder<>(2);
      sessionArgument.put("kind", "Variable");
      sessionArgument.put("variableName", "session");
      arguments.put("session", sessionArgument.build());
      UnmodifiableMapBuilder paymentMethodArgument = new UnmodifiableMapBuilder<>(2);
      paymentMethodArgument.put("kind", "Variable");
      paymentMethodArgument.put("variableName", "paymentMethod");
      arguments.put("paymentMethod", paymentMethodArgument.build());
      // The field is marked optional (true), so the response may carry null here, and Data then
      // holds a null directPaymentAttachPaymentMethod.
      FIELDS = new ResponseField[] {
        ResponseField.forObject("directPaymentAttachPaymentMethod", "directPaymentAttachPaymentMethod", arguments.build(), true, Collections.emptyList())
      };
    }

    final DirectPaymentAttachPaymentMethod directPaymentAttachPaymentMethod;

    /**
     * All three caches are volatile so other threads see the stored values. Two threads racing on
     * first use simply compute the same result twice.
     */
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
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null object instead of calling a marshaller on it.
          writer.writeObject(FIELDS[0], directPaymentAttachPaymentMethod != null ? directPaymentAttachPaymentMethod.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call and reused afterwards; this stays correct because the only field
      // is final.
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
      // cachedHash is assigned before hashCalculated is set, so a reader that sees the flag also
      // sees the hash. Worked value: with a null child, h = 1 * 1000003 ^ 0 = 1000003.
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= (directPaymentAttachPaymentMethod == null) ? 0 : directPaymentAttachPaymentMethod.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class DataMapper implements ResponseFieldMapper<DirectPaymentAttachPaymentMethodMutation.Data> {
      /**
       * Created once per DataMapper and reused for every map call.
       */
      final DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod.DirectPaymentAttachPaymentMethodMapper directPaymentAttachPaymentMethodMapper = new DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod.DirectPaymentAttachPaymentMethodMapper();

      @Override
      public DirectPaymentAttachPaymentMethodMutation.Data map(ResponseReader reader) {
        // The anonymous ObjectReader only forwards the nested reader to the child mapper; whatever
        // readObject returns becomes the single argument to Data.
        final DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod directPaymentAttachPaymentMethod = reader.readObject(DirectPaymentAttachPaymentMethodMutation.Data.FIELDS[0], new ResponseReader.ObjectReader<DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod>() {
          @Override
          public DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod read(
              ResponseReader reader) {
            return directPaymentAttachPaymentMethodMapper.map(reader);
          }
        });
        return new DirectPaymentAttachPaymentMethodMutation.Data(directPaymentAttachPaymentMethod);
      }
    }
  }

  public static class DirectPaymentAttachPaymentMethod {
    /**
     * The writer and mapper both use these entries by index, 0 to 2, so reordering this array
     * changes which value goes with which name. __typename and actionRequired are marked required
     * (false); clientSecret is optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("actionRequired", "actionRequired", null, false, Collections.emptyList()),
      ResponseField.forString("clientSecret", "clientSecret", null, true, Collections.emptyList())
    };

    final String typename;

    final boolean actionRequired;

    final String clientSecret;

    private transient volatile String stringCache;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCalculated;

    public DirectPaymentAttachPaymentMethod(String typename, boolean actionRequired,
        String clientSecret) {
      // Only typename is null-checked; clientSecret may be null, and actionRequired is a primitive
      // so it always has a value.
      Utils.checkNotNull(typename, "__typename == null");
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeBoolean(FIELDS[1], actionRequired);
          writer.writeString(FIELDS[2], clientSecret);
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
        // typename is compared directly because the constructor guarantees it is non-null;
        // clientSecret needs the null-aware comparison.
        return this.typename.equals(that.typename)
         && this.actionRequired == that.actionRequired
         && ((this.clientSecret == null) ? (that.clientSecret == null) : this.clientSecret.equals(that.clientSecret));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Mixes the three fields in declaration order, multiplying by 1000003 before each XOR. For
      // actionRequired, Boolean.hashCode gives 1231 for true and 1237 for false.
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.actionRequired).hashCode();
        h *= 1000003;
        h ^= (clientSecret == null) ? 0 : clientSecret.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class DirectPaymentAttachPaymentMethodMapper implements ResponseFieldMapper<DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod> {
      @Override
      public DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod map(ResponseReader reader) {
        // Reads follow the FIELDS order; the values are then passed to the constructor, which
        // throws if typename came back null.
        final String typename = reader.readString(DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod.FIELDS[0]);
        final boolean actionRequired = reader.readBoolean(DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod.FIELDS[1]);
        final String clientSecret = reader.readString(DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod.FIELDS[2]);
        return new DirectPaymentAttachPaymentMethodMutation.DirectPaymentAttachPaymentMethod(typename, actionRequired, clientSecret);
      }
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser uses this operation's responseFieldMapper() to build Data and wraps it in a
    // Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The bytes are copied into a fresh Buffer so this overload reuses the BufferedSource path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT when the caller supplies no adapters; the
    // ByteString overload below does the same.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersist false and withQueryDocument true, so these overloads always ask the
    // composer to include the full query text.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
