/*
 * Builds a GraphQL mutation that sends a session id and a receipt email and reads back a
 * __typename and a charging status. The constructor or the Builder stores both values in
 * Variables. Its valueMap and marshaller feed OperationRequestBodyComposer, which writes session
 * as the ID custom scalar and receiptEmail as the EMAIL custom scalar. The reply runs through
 * SimpleOperationResponseParser into Data.DataMapper and then
 * ReceiptEmailResult.ReceiptEmailResultMapper, which turns the raw status string into a
 * ChargingStatus. Field descriptors live in static $responseFields arrays read by position in both
 * mappers and marshallers, and result objects are immutable with lazily cached toString and
 * hashCode.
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
 * Sets the receipt email for a session.
 */
public final class DirectPaymentSetReceiptEmailMutation implements Mutation<DirectPaymentSetReceiptEmailMutation.Data, DirectPaymentSetReceiptEmailMutation.Data, DirectPaymentSetReceiptEmailMutation.Variables> {
  /**
   * Declares two non-null variables whose names must match the keys written by Variables and the
   * variableName entries in Data's argument map.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation DirectPaymentSetReceiptEmail($session: ID!, $receiptEmail: Email!) {\n"
        + "  directPaymentSetReceiptEmail(session: $session, receiptEmail: $receiptEmail) {\n"
        + "    __typename\n"
        + "    status\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "DirectPaymentSetReceiptEmail";
    }
  };

  private final DirectPaymentSetReceiptEmailMutation.Variables variables;

  /**
   * Both values are required; receiptEmail is typed Object because Variables writes it through the
   * EMAIL custom scalar rather than as a plain string.
   */
  public DirectPaymentSetReceiptEmailMutation(String session, Object receiptEmail) {
    Utils.checkNotNull(session, "session == null");
    Utils.checkNotNull(receiptEmail, "receiptEmail == null");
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

  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public DirectPaymentSetReceiptEmailMutation.Variables variables() {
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
      // Ties each field argument to an operation variable, for example session maps to {kind:
      // Variable, variableName: session}; a name changed here but not in the query or in Variables
      // breaks the link.
      UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(2);
      UnmodifiableMapBuilder sessionArgument = new UnmodifiableMapBuilder<>(2);
      sessionArgument.put("kind", "Variable");
      sessionArgument.put("variableName", "session");
      arguments.put("session", sessionArgument.build());
      UnmodifiableMapBuilder receiptEmailArgument = new UnmodifiableMapBuilder<>(2);
      receiptEmailArgument.put("kind", "Variable");
      receiptEmailArgument.put("variableName", "receiptEmail");
      arguments.put("receiptEmail", receiptEmailArgument.build());
      // The true flag marks the top-level field optional, so Data keeps a null result and its
      // marshaller, equals and hashCode each test for null.
      $responseFields = new ResponseField[] {
        ResponseField.forObject("directPaymentSetReceiptEmail", "directPaymentSetReceiptEmail", arguments.build(), true, Collections.emptyList())
      };
    }

    final ReceiptEmailResult result;

    /**
     * Caches are volatile so a filled value is seen by other threads; a race only recomputes the
     * same value, since result is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(ReceiptEmailResult result) {
      this.result = result;
    }

    public ReceiptEmailResult getResult() {
      return this.result;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], result != null ? result.marshaller() : null);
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
        // With a null result h is 1 * 1000003 ^ 0 = 1000003; the hash is stored before the
        // volatile flag, so a thread seeing the flag also sees the hash.
        h ^= (result == null) ? 0 : result.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final ReceiptEmailResult.ReceiptEmailResultMapper resultFieldMapper = new ReceiptEmailResult.ReceiptEmailResultMapper();

      @Override
      public Data map(ResponseReader responseReader) {
        final ReceiptEmailResult result = responseReader.readObject($responseFields[0], new ResponseReader.ObjectReader<ReceiptEmailResult>() {
          @Override
          public ReceiptEmailResult read(ResponseReader reader) {
            // Decoding of the nested object is delegated to the one ReceiptEmailResultMapper held
            // by this DataMapper.
            return resultFieldMapper.map(reader);
          }
        });

        return new Data(result);
      }
    }
  }

  public static class ReceiptEmailResult {
    /**
     * Index 0 is __typename and index 1 is status; status travels as a plain string, and the
     * mapper and marshaller convert it to and from ChargingStatus by these positions.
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

    public ReceiptEmailResult(String typename, ChargingStatus status) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both fields are required, which lets equals and hashCode skip null tests; a status absent
      // from the response reaches here as null and fails the check.
      this.status = Utils.checkNotNull(status, "status == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // status is written as the string from rawValue because the field is declared as a
          // string, not as an enum.
          writer.writeString($responseFields[1], status.rawValue());
        }
      };
    }

    public String toString() {
      if ($toString == null) {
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
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Same order-sensitive fold as elsewhere: the typename hash is mixed in first, then the
        // status hash.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ReceiptEmailResultMapper implements ResponseFieldMapper<ReceiptEmailResult> {
      @Override
      public ReceiptEmailResult map(ResponseReader responseReader) {
        final String typename = responseReader.readString($responseFields[0]);
        final String statusValue = responseReader.readString($responseFields[1]);
        // A null string stays null rather than being passed to safeValueOf, and the constructor
        // then rejects it.
        final ChargingStatus status = statusValue != null ? ChargingStatus.safeValueOf(statusValue) : null;
        return new ReceiptEmailResult(typename, status);
      }
    }
  }

  /**
   * Setters store values without checks; build checks both and then calls the constructor, which
   * checks them again.
   */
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

    public DirectPaymentSetReceiptEmailMutation build() {
      Utils.checkNotNull(session, "session == null");
      Utils.checkNotNull(receiptEmail, "receiptEmail == null");
      return new DirectPaymentSetReceiptEmailMutation(session, receiptEmail);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String session;

    private final Object receiptEmail;

    /**
     * Insertion order is session then receiptEmail; the map is left out of serialized form and
     * handed out only as an unmodifiable view.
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
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter marshaller) throws IOException {
          // Each value goes through the custom scalar adapter for its type, so the
          // ScalarTypeAdapters given to composeRequestBody decide how session and receiptEmail are
          // encoded.
          marshaller.writeCustom("session", CustomType.ID, session);
          marshaller.writeCustom("receiptEmail", CustomType.EMAIL, receiptEmail);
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
    // Copies the bytes into an okio Buffer and delegates; the two overloads without adapters below
    // fall back to ScalarTypeAdapters.DEFAULT.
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
    // Fixes useHttpGetMethod to false and autoPersistQuery to true; the no-argument form does the
    // same with the default adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
