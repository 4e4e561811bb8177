/*
 * Builds the GraphQL mutation that creates a charging session from a token and an evse, with an
 * optional receipt e-mail, and turns the server's reply into typed objects. Callers create it
 * through the constructor or the builder, and ChargingSessionVariables holds the values that the
 * request composer serializes alongside QUERY_DOCUMENT. On the way back, parse hands the JSON to
 * the Apollo parser. That parser uses ChargingSessionDataMapper and then ChargingSessionMapper to
 * read the fields described by each class's FIELDS array. The FIELDS arrays, the mappers and the
 * marshallers address the same entries, so they must change together.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Input;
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

public final class DirectPaymentCreateChargingSessionMutation implements Mutation<DirectPaymentCreateChargingSessionMutation.ChargingSessionData, DirectPaymentCreateChargingSessionMutation.ChargingSessionData, DirectPaymentCreateChargingSessionMutation.ChargingSessionVariables> {

  /**
   * Minified once when the class loads. Every field that ChargingSessionMapper reads must appear
   * in this selection set.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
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

  /**
   * A single shared name object whose name() matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override
    public String name() {
      return "directPaymentCreateChargingSession";
    }
  };

  private final ChargingSessionVariables variables;

  /**
   * All three arguments must be non-null, or checkNotNull throws. An unwanted e-mail is passed as
   * Input.absent() rather than null, while an Input holding a null value sends an explicit null.
   */
  public DirectPaymentCreateChargingSessionMutation(final String token, final String evse,
      Input<Object> receiptEmail) {
    Utils.checkNotNull(token, "token == null");
    Utils.checkNotNull(evse, "evse == null");
    Utils.checkNotNull(receiptEmail, "receiptEmail == null");
    this.variables = new ChargingSessionVariables(token, evse, receiptEmail);
  }

  @Override
  public String operationId() {
    // Returns a fixed identifier string for the operation, independent of the variables.
    return "098d96376f3562e0fc1da887b28bf5669920651e9d7272d8a2d7de454d947a5b";
  }

  @Override
  public ResponseFieldMapper<ChargingSessionData> responseFieldMapper() {
    // Gives a fresh mapper on each call; it holds only a nested mapper and keeps no state between
    // parses.
    return new ChargingSessionData.ChargingSessionDataMapper();
  }

  @Override
  public ChargingSessionVariables variables() {
    return variables;
  }

  @Override
  public ByteString composeRequestBody(boolean withQueryDocument, boolean
      withPrettyPrinting, ScalarTypeAdapters scalarTypeAdapters) {
    // Passes this operation to the Apollo composer, which builds the body from it. The flags
    // choose whether the query text is included and whether the output is indented.
    return OperationRequestBodyComposer.compose(this, withQueryDocument, withPrettyPrinting, scalarTypeAdapters);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data and wrapped data are the same type here, so the reply is returned unchanged.
   */
  public ChargingSessionData wrapData(ChargingSessionData data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION;
  }

  /**
   * Builder alternative to the constructor; ChargingSessionMutationBuilder supplies an absent
   * receiptEmail unless one is set.
   */
  public static ChargingSessionMutationBuilder builder() {
    return new ChargingSessionMutationBuilder();
  }

  /**
   * Keeps the mutation variables twice: as fields for the typed marshaller, and in valueMap for
   * callers that want a plain map.
   */
  public static final class ChargingSessionVariables extends Operation.Variables {
    private final String token;

    private final String evse;

    private final Input<Object> receiptEmail;

    /**
     * Insertion-ordered, so valueMap() lists token, evse, then receiptEmail. Being transient keeps
     * it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    ChargingSessionVariables(String token, String evse, Input<Object> receiptEmail) {
      this.token = token;
      this.evse = evse;
      this.receiptEmail = receiptEmail;
      this.valueMap.put("token", token);
      this.valueMap.put("evse", evse);
      // Only a defined Input gets a key. An absent e-mail leaves the map with two entries, while a
      // defined null adds the key with a null value.
      if (receiptEmail.defined) {
        this.valueMap.put("receiptEmail", receiptEmail.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // token and evse are written as ID custom scalars, so the ID adapter from the
          // ScalarTypeAdapters in use formats them.
          writer.writeCustom("token", CustomType.ID, ChargingSessionVariables.this.token);
          writer.writeCustom("evse", CustomType.ID, ChargingSessionVariables.this.evse);
          // Follows the same rule as the constructor: an absent e-mail writes nothing, and a
          // defined one writes its value, null included, through the EMAIL adapter.
          if (ChargingSessionVariables.this.receiptEmail.defined) {
            writer.writeCustom("receiptEmail", CustomType.EMAIL, ChargingSessionVariables.this.receiptEmail.value != null ? ChargingSessionVariables.this.receiptEmail.value : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map, so callers cannot change the variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Top-level reply object, whose only field is the directPaymentCreateChargingSession object.
   */
  public static class ChargingSessionData implements Operation.Data {
    static final ResponseField[] FIELDS;

    static {
      // Built in a static block because the field's argument map needs three nested builders
      // before ResponseField.forObject can take it.
      ResponseField[] fields = new ResponseField[1];
      // Each argument of the field refers to the operation variable of the same name
      UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(3);
      UnmodifiableMapBuilder tokenArgument = new UnmodifiableMapBuilder<>(2);
      tokenArgument.put("kind", "Variable");
      tokenArgument.put("variableName", "token");
      arguments.put("token", tokenArgument.build());
      UnmodifiableMapBuilder evseArgument = new UnmodifiableMapBuilder<>(2);
      evseArgument.put("kind", "Variable");
      evseArgument.put("variableName", "evse");
      arguments.put("evse", evseArgument.build());
      UnmodifiableMapBuilder receiptEmailArgument = new UnmodifiableMapBuilder<>(2);
      receiptEmailArgument.put("kind", "Variable");
      receiptEmailArgument.put("variableName", "receiptEmail");
      arguments.put("receiptEmail", receiptEmailArgument.build());
      // The true flag marks the field optional, so a null in the reply is accepted and stored as a
      // null session.
      fields[0] = ResponseField.forObject("directPaymentCreateChargingSession", "directPaymentCreateChargingSession", arguments.build(),
          true, Collections.emptyList());
      FIELDS = fields;
    }

    final DirectPaymentCreateChargingSession directPaymentCreateChargingSession;

    /**
     * This field and the next two cache toString and hashCode. The data field is final, so a
     * cached value stays correct.
     */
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
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // A null session is written as a null object; otherwise the session supplies its own
            // marshaller for the nested fields.
            writer.writeObject(FIELDS[0], ChargingSessionData.this.directPaymentCreateChargingSession != null ? ChargingSessionData.this.directPaymentCreateChargingSession.createMarshaller() : null);
          }
        };
    }

    @Override
    public String toString() {
      // Built on the first call only. Two threads racing here may each build it, but the strings
      // they produce are equal.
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
        // Two instances are equal when both sessions are null, or when the sessions are equal by
        // DirectPaymentCreateChargingSession.equals.
        return ((this.directPaymentCreateChargingSession == null) ? (that.directPaymentCreateChargingSession == null) : this.directPaymentCreateChargingSession.equals(that.directPaymentCreateChargingSession));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null session, h becomes 1 × 1000003 = 1000003, and XOR with 0 leaves it
      // unchanged. The volatile flag is written after cachedHashCode, so a thread that sees the
      // flag as true also sees the stored hash.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (directPaymentCreateChargingSession == null) ? 0 : directPaymentCreateChargingSession.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class ChargingSessionDataMapper implements ResponseFieldMapper<ChargingSessionData> {
      /**
       * Created once per data mapper and reused for every read of the session object.
       */
      final DirectPaymentCreateChargingSession.ChargingSessionMapper chargingSessionDataMapper = new DirectPaymentCreateChargingSession.ChargingSessionMapper();

      @Override
      public ChargingSessionData map(ResponseReader reader) {
        // readObject hands the nested JSON object to this ObjectReader, which delegates field
        // reading to the session mapper.
        final DirectPaymentCreateChargingSession directPaymentCreateChargingSession = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<DirectPaymentCreateChargingSession>() {
          @Override
          public DirectPaymentCreateChargingSession read(ResponseReader reader) {
            return chargingSessionDataMapper.map(reader);
          }
        });
        return new ChargingSessionData(directPaymentCreateChargingSession);
      }
    }
  }

  /**
   * Collects the mutation variables; build() checks that token and evse were set.
   */
  public static final class ChargingSessionMutationBuilder {
    private String token;

    private String evse;

    /**
     * Starts absent, so a mutation built without calling setReceiptEmail sends no receiptEmail
     * variable at all.
     */
    private Input<Object> receiptEmail = Input.absent();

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

    public ChargingSessionMutationBuilder setReceiptEmail(Object receiptEmail) {
      // Input.fromNullable marks the value as defined even when it is null, so
      // setReceiptEmail(null) sends an explicit null instead of leaving the variable out.
      this.receiptEmail = Input.fromNullable(receiptEmail);
      return this;
    }

    public DirectPaymentCreateChargingSessionMutation build() {
      // Throws when token or evse was never set; the constructor then repeats these checks and
      // also checks receiptEmail.
      Utils.checkNotNull(token, "token == null");
      Utils.checkNotNull(evse, "evse == null");
      return new DirectPaymentCreateChargingSessionMutation(token, evse, receiptEmail);
    }
  }

  /**
   * Typed form of the created session as returned in the reply.
   */
  public static class DirectPaymentCreateChargingSession {
    /**
     * createMarshaller and ChargingSessionMapper address these entries by index 0 to 5, so
     * inserting an entry shifts every later index in both places. Only receiptEmail is marked
     * optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("token", "token", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("evse", "evse", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("receiptEmail", "receiptEmail", null, true, CustomType.EMAIL, Collections.emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.emptyList())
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
     * Every field except receiptEmail is required, and a null in any other one throws from
     * checkNotNull.
     */
    public DirectPaymentCreateChargingSession(String __typename, String id, String token,
        String evse, Object receiptEmail, ChargingStatus status) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.typename = __typename;
      Utils.checkNotNull(id, "id == null");
      this.id = id;
      Utils.checkNotNull(token, "token == null");
      this.token = token;
      Utils.checkNotNull(evse, "evse == null");
      this.evse = evse;
      this.receiptEmail = receiptEmail;
      Utils.checkNotNull(status, "status == null");
      this.status = status;
    }

    public String getId() {
      return this.id;
    }

    public ResponseFieldMarshaller createMarshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], DirectPaymentCreateChargingSession.this.typename);
          // The casts hold because entries 1 to 4 were created with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], DirectPaymentCreateChargingSession.this.id);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], DirectPaymentCreateChargingSession.this.token);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[3], DirectPaymentCreateChargingSession.this.evse);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[4], DirectPaymentCreateChargingSession.this.receiptEmail);
          // status is non-null after the constructor's check, so rawValue() can be called without
          // a guard.
          writer.writeString(FIELDS[5], DirectPaymentCreateChargingSession.this.status.rawValue());
        }
      };
    }

    public ChargingStatus getStatus() {
      return this.status;
    }

    @Override
    public String toString() {
      // Built once and then reused; all fields are final, so the cached text stays accurate.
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
        // Required fields are compared with a plain equals because they cannot be null. Only
        // receiptEmail needs the null-aware branch.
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
        // Each step multiplies by 1000003 and then XORs in the next field's hash, so field order
        // affects the result. A null receiptEmail contributes 0.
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

    public static final class ChargingSessionMapper implements ResponseFieldMapper<DirectPaymentCreateChargingSession> {
      @Override
      public DirectPaymentCreateChargingSession map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The cast to String assumes the ID adapter returns a String; any other type fails here
        // with ClassCastException.
        final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String token = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        final String evse = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[3]);
        // receiptEmail keeps whatever type the EMAIL adapter returns, which is why it is typed as
        // Object.
        final Object receiptEmail = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[4]);
        final String status = reader.readString(FIELDS[5]);
        // The raw status string is converted to a ChargingStatus by safeValueOf, and a null status
        // string is passed on as null.
        return new DirectPaymentCreateChargingSession(__typename, id, token, evse, receiptEmail, status != null ? ChargingStatus.safeValueOf(status) : null);
      }
    }
  }

  @Override
  public Response<ChargingSessionData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Main parse entry point. The Apollo parser reads the JSON reply and uses
    // responseFieldMapper() for the data part.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<ChargingSessionData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload does the work.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<ChargingSessionData> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT for decoding the ID and EMAIL scalars.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<ChargingSessionData> parse(ByteString byteString) throws IOException {
    // Same fallback to ScalarTypeAdapters.DEFAULT for byte input.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Leaves the query text out and asks for pretty-printing, using the given adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above, but uses ScalarTypeAdapters.DEFAULT.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
