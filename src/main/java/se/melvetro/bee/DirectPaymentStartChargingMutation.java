/*
 * Builds a GraphQL mutation that sends one session id and reads back a __typename and a charging
 * status. The session comes through the constructor or the Builder into Variables. Variables
 * exposes it as a one-entry valueMap and writes it as the ID custom scalar when
 * OperationRequestBodyComposer composes the body. Parsing runs through
 * SimpleOperationResponseParser into Data.DataMapper and then
 * StartChargingResult.StartChargingResultMapper, which converts the status string to a
 * ChargingStatus. Each result type's static $responseFields array is read by index in its mapper
 * and marshaller, and results are immutable with lazily cached toString and hashCode.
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
import se.melvetro.bee.type.ChargingStatus;
import se.melvetro.bee.type.CustomType;

/**
 * Starts charging.
 */
public final class DirectPaymentStartChargingMutation implements Mutation<DirectPaymentStartChargingMutation.Data, DirectPaymentStartChargingMutation.Data, DirectPaymentStartChargingMutation.Variables> {
  /**
   * The variable name session here must match the key Variables writes and the variableName in
   * Data's argument map.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation directPaymentStartCharging($session: ID!) {\n"
        + "  directPaymentStartCharging(session: $session) {\n"
        + "    __typename\n"
        + "    status\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "directPaymentStartCharging";
    }
  };

  private final DirectPaymentStartChargingMutation.Variables variables;

  /**
   * The session is required; Variables is built only after the check, so an instance always
   * carries a session.
   */
  public DirectPaymentStartChargingMutation(String session) {
    Utils.checkNotNull(session, "session == null");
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

  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public DirectPaymentStartChargingMutation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ByteString composeRequestBody(boolean useHttpGetMethod, boolean autoPersistQuery, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, useHttpGetMethod, autoPersistQuery, scalarTypeAdapters);
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields;

    static {
      // One argument, session, bound to the variable of the same name as {kind: Variable,
      // variableName: session}; the outer builder holds one entry and the inner one holds two.
      UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(1);
      UnmodifiableMapBuilder sessionArgument = new UnmodifiableMapBuilder<>(2);
      sessionArgument.put("kind", "Variable");
      sessionArgument.put("variableName", "session");
      arguments.put("session", sessionArgument.build());
      // The true flag marks the field optional, so Data allows a null result and handles it in
      // every method.
      $responseFields = new ResponseField[] {
        ResponseField.forObject("directPaymentStartCharging", "directPaymentStartCharging", arguments.build(), true, Collections.emptyList())
      };
    }

    final StartChargingResult result;

    /**
     * Volatile caches let other threads see a filled value; a race only repeats the same
     * computation because result is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(StartChargingResult result) {
      this.result = result;
    }

    public StartChargingResult getResult() {
      return this.result;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // A null result passes a null marshaller to writeObject instead of being dereferenced.
          writer.writeObject($responseFields[0], result != null ? result.marshaller() : null);
        }
      };
    }

    public String toString() {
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
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With a null result h is 1 * 1000003 ^ 0 = 1000003; storing the hash before the volatile
        // flag means a thread that sees the flag also sees the hash.
        h ^= (result == null) ? 0 : result.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final StartChargingResult.StartChargingResultMapper resultFieldMapper = new StartChargingResult.StartChargingResultMapper();

      @Override
      public Data map(ResponseReader responseReader) {
        final StartChargingResult result = responseReader.readObject($responseFields[0], new ResponseReader.ObjectReader<StartChargingResult>() {
          @Override
          public StartChargingResult read(ResponseReader reader) {
            // Nested decoding is delegated to the single StartChargingResultMapper this DataMapper
            // holds.
            return resultFieldMapper.map(reader);
          }
        });

        return new Data(result);
      }
    }
  }

  public static class StartChargingResult {
    /**
     * Index 0 is __typename and index 1 is status, declared as a string; the mapper and marshaller
     * depend on these positions.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.emptyList())
    };

    final String typename;

    final ChargingStatus status;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public StartChargingResult(String typename, ChargingStatus status) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both fields are required; a status missing from the response arrives as null and fails
      // here, which lets equals and hashCode use both fields directly.
      this.status = Utils.checkNotNull(status, "status == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // status goes out as its rawValue string because the descriptor at index 1 is a string
          // field.
          writer.writeString($responseFields[1], status.rawValue());
        }
      };
    }

    public ChargingStatus getStatus() {
      return this.status;
    }

    public String toString() {
      if ($toString == null) {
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
        // Order-sensitive fold: the typename hash is mixed in after one multiply, then the status
        // hash after a second multiply.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class StartChargingResultMapper implements ResponseFieldMapper<StartChargingResult> {
      @Override
      public StartChargingResult map(ResponseReader responseReader) {
        final String typename = responseReader.readString($responseFields[0]);
        final String statusValue = responseReader.readString($responseFields[1]);
        // A null string is kept as null instead of going to safeValueOf, and the constructor then
        // rejects it.
        final ChargingStatus status = statusValue != null ? ChargingStatus.safeValueOf(statusValue) : null;
        return new StartChargingResult(typename, status);
      }
    }
  }

  /**
   * session is unchecked while set; build checks it and then the constructor checks it again.
   */
  public static final class Builder {
    private String session;

    Builder() {
    }

    public Builder session(String session) {
      this.session = session;
      return this;
    }

    public DirectPaymentStartChargingMutation build() {
      Utils.checkNotNull(session, "session == null");
      return new DirectPaymentStartChargingMutation(session);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String session;

    /**
     * Holds the single entry session, left out of serialized form and exposed only as an
     * unmodifiable view by valueMap.
     */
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
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter marshaller) throws IOException {
          // Writes session through the ID custom scalar, so the adapters passed to
          // composeRequestBody decide its encoding.
          marshaller.writeCustom("session", CustomType.ID, session);
        }
      };
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer and delegates; the overloads without adapters use
    // ScalarTypeAdapters.DEFAULT.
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
    // Fixes useHttpGetMethod to false and autoPersistQuery to true; the no-argument form repeats
    // this with the default adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
