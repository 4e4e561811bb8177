/*
 * Sends a GraphQL query with no variables that asks for the me object and maps the reply into
 * UserData, which holds an optional Me. QUERY_DOCUMENT names the fields and Me.FIELDS describes
 * them. MeMapper and createMarshaller both address Me.FIELDS by index, so all three must stay
 * aligned. Parsing goes from parse through the Apollo parser to UserDataMapper, which hands the
 * nested object to MeMapper. Every field of Me except __typename is nullable, so callers must
 * expect null from each getter.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import se.melvetro.bee.type.CustomType;

public final class UserQuery implements Query<UserQuery.UserData, UserQuery.UserData, Operation.Variables> {

  /**
   * Minified once when the class loads. Every field that MeMapper reads must appear in this
   * selection set.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query UserQuery {\n"
    + "  me {\n"
    + "    __typename\n"
    + "    name\n"
    + "    phoneNumber\n"
    + "    emailAddress\n"
    + "    stripeCustomerId\n"
    + "    blmsKeyId\n"
    + "    emailIsVerified\n"
    + "    hasUsedFreeCharge\n"
    + "    freeChargeExternalTransactionId\n"
    + "    stripeDefaultPaymentMethod\n"
    + "    cardNumber\n"
    + "    hasUnpaidInvoices\n"
    + "    accountRemovalRequested\n"
    + "  }\n"
    + "}"
  );

  /**
   * A shared name object whose name() matches the operation name in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION = new OperationName() {
    @Override
    public String name() {
      return "UserQuery";
    }
  };

  /**
   * The query takes no arguments, so it uses the shared EMPTY_VARIABLES instance, which carries no
   * values.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    // Returns a fixed identifier string for this operation, independent of any input.
    return "38be6e872530ea69323fac3be4e7c5417565db0c94f8ff43d5a4a52333c3b8dc";
  }

  @Override
  public ResponseFieldMapper<UserData> responseFieldMapper() {
    // Gives a new mapper on each call; it keeps only a nested MeMapper and no parse state.
    return new UserData.UserDataMapper();
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ByteString composeRequestBody(boolean withQueryDocument, boolean
      withPrettyPrinting, ScalarTypeAdapters scalarTypeAdapters) {
    // Passes this operation, with its empty variables, to the composer. The flags choose whether
    // the query text is included and whether the output is indented.
    return OperationRequestBodyComposer.compose(this, withQueryDocument, withPrettyPrinting, scalarTypeAdapters);
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  public UserData wrapData(UserData data) {
    // Data and wrapped data share a type, so the reply passes through unchanged.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION;
  }

  public static UserQueryBuilder builder() {
    return new UserQueryBuilder();
  }

  /**
   * Has nothing to set; build() returns a new UserQuery on each call.
   */
  public static final class UserQueryBuilder {
    UserQueryBuilder() {
    }

    public UserQuery build() {
      return new UserQuery();
    }
  }

  public static class UserData implements Operation.Data {
    /**
     * me is marked optional, so a null me in the reply maps to a UserData whose getMe() returns
     * null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("me", "me", null, true, Collections.emptyList())
    };

    final Me me;

    /**
     * This field and the next two cache toString and hashCode. me is final, so a cached value
     * stays valid.
     */
    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    public UserData(Me me) {
      this.me = me;
    }

    public Me getMe() {
      return this.me;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
          @Override
          public void marshal(ResponseWriter writer) {
            // A null me is written as a null object; otherwise Me writes its own thirteen fields.
            writer.writeObject(FIELDS[0], UserData.this.me != null ? UserData.this.me.createMarshaller() : null);
          }
        };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Built on the first call only. Concurrent first calls may each build it, but the strings
        // they produce are equal.
        cachedString = "Data{"
          + "me=" + me
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UserData) {
        UserData that = (UserData) o;
        // Two instances are equal when both me values are null, or when they are equal by
        // Me.equals, which compares every field.
        return ((this.me == null) ? (that.me == null) : this.me.equals(that.me));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Example: with me null, h becomes 1000003, and XOR with 0 leaves it there.
        // hashCodeComputed is written after cachedHashCode, so a thread that reads it as true also
        // sees the stored value.
        int h = 1;
        h *= 1000003;
        h ^= (me == null) ? 0 : me.hashCode();
        cachedHashCode = h;
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class UserDataMapper implements ResponseFieldMapper<UserData> {
      /**
       * Created once per UserDataMapper and reused for each read of me.
       */
      final Me.MeMapper meMapper = new Me.MeMapper();

      @Override
      public UserData map(ResponseReader reader) {
        // The nested JSON object is handed to this ObjectReader, which delegates field reading to
        // MeMapper.
        final Me me = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Me>() {
          @Override
          public Me read(ResponseReader reader) {
            return meMapper.map(reader);
          }
        });
        return new UserData(me);
      }
    }
  }

  /**
   * The object returned under me. Only __typename is required; every other field may be null.
   */
  public static class Me {
    /**
     * Indices 0 to 12 are used by both createMarshaller and MeMapper, so adding or moving an entry
     * shifts the index in both places. Entry 8 is an ID custom scalar, and the four booleans sit
     * at 6, 7, 11 and 12.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forString("phoneNumber", "phoneNumber", null, true, Collections.emptyList()),
      ResponseField.forString("emailAddress", "emailAddress", null, true, Collections.emptyList()),
      ResponseField.forString("stripeCustomerId", "stripeCustomerId", null, true, Collections.emptyList()),
      ResponseField.forString("blmsKeyId", "blmsKeyId", null, true, Collections.emptyList()),
      ResponseField.forBoolean("emailIsVerified", "emailIsVerified", null, true, Collections.emptyList()),
      ResponseField.forBoolean("hasUsedFreeCharge", "hasUsedFreeCharge", null, true, Collections.emptyList()),
      ResponseField.forCustomType("freeChargeExternalTransactionId", "freeChargeExternalTransactionId", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("stripeDefaultPaymentMethod", "stripeDefaultPaymentMethod", null, true, Collections.emptyList()),
      ResponseField.forString("cardNumber", "cardNumber", null, true, Collections.emptyList()),
      ResponseField.forBoolean("hasUnpaidInvoices", "hasUnpaidInvoices", null, true, Collections.emptyList()),
      ResponseField.forBoolean("accountRemovalRequested", "accountRemovalRequested", null, true, Collections.emptyList())
    };

    final String typename;

    final String name;

    final String phoneNumber;

    final String emailAddress;

    final String stripeCustomerId;

    final String blmsKeyId;

    final Boolean emailIsVerified;

    @Deprecated
    final Boolean hasUsedFreeCharge;

    @Deprecated
    final String freeChargeExternalTransactionId;

    final String stripeDefaultPaymentMethod;

    final String cardNumber;

    final Boolean hasUnpaidInvoices;

    final Boolean accountRemovalRequested;

    private transient volatile String cachedString;

    private transient volatile int cachedHashCode;

    private transient volatile boolean hashCodeComputed;

    /**
     * Only __typename is checked. Every other argument may be null and is stored as given.
     */
    public Me(String __typename, String name, String phoneNumber, String emailAddress,
        String stripeCustomerId, String blmsKeyId, Boolean emailIsVerified,
        @Deprecated Boolean hasUsedFreeCharge, @Deprecated String freeChargeExternalTransactionId,
        String stripeDefaultPaymentMethod, String cardNumber, Boolean hasUnpaidInvoices,
        Boolean accountRemovalRequested) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.typename = __typename;
      this.name = name;
      this.phoneNumber = phoneNumber;
      this.emailAddress = emailAddress;
      this.stripeCustomerId = stripeCustomerId;
      this.blmsKeyId = blmsKeyId;
      this.emailIsVerified = emailIsVerified;
      this.hasUsedFreeCharge = hasUsedFreeCharge;
      this.freeChargeExternalTransactionId = freeChargeExternalTransactionId;
      this.stripeDefaultPaymentMethod = stripeDefaultPaymentMethod;
      this.cardNumber = cardNumber;
      this.hasUnpaidInvoices = hasUnpaidInvoices;
      this.accountRemovalRequested = accountRemovalRequested;
    }

    public String getName() {
      return this.name;
    }

    public String getPhoneNumber() {
      return this.phoneNumber;
    }

    public String getStripeCustomerId() {
      return this.stripeCustomerId;
    }

    public String getBlmsKeyId() {
      return this.blmsKeyId;
    }

    public Boolean getEmailIsVerified() {
      return this.emailIsVerified;
    }

    public String getStripeDefaultPaymentMethod() {
      return this.stripeDefaultPaymentMethod;
    }

    public String getCardNumber() {
      return this.cardNumber;
    }

    public Boolean getHasUnpaidInvoices() {
      return this.hasUnpaidInvoices;
    }

    public Boolean getAccountRemovalRequested() {
      return this.accountRemovalRequested;
    }

    public ResponseFieldMarshaller createMarshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Me.this.typename);
          writer.writeString(FIELDS[1], Me.this.name);
          writer.writeString(FIELDS[2], Me.this.phoneNumber);
          writer.writeString(FIELDS[3], Me.this.emailAddress);
          writer.writeString(FIELDS[4], Me.this.stripeCustomerId);
          writer.writeString(FIELDS[5], Me.this.blmsKeyId);
          // Boolean wrapper values are written as they are, null included, because these fields
          // are optional.
          writer.writeBoolean(FIELDS[6], Me.this.emailIsVerified);
          writer.writeBoolean(FIELDS[7], Me.this.hasUsedFreeCharge);
          // The cast holds because entry 8 was created with forCustomType, and the ID adapter
          // formats the value.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], Me.this.freeChargeExternalTransactionId);
          writer.writeString(FIELDS[9], Me.this.stripeDefaultPaymentMethod);
          writer.writeString(FIELDS[10], Me.this.cardNumber);
          writer.writeBoolean(FIELDS[11], Me.this.hasUnpaidInvoices);
          writer.writeBoolean(FIELDS[12], Me.this.accountRemovalRequested);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        // Includes every field, printing nulls as "null". It is built on the first call and reused
        // afterwards, since the fields are final.
        cachedString = "Me{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "phoneNumber=" + phoneNumber + ", "
          + "emailAddress=" + emailAddress + ", "
          + "stripeCustomerId=" + stripeCustomerId + ", "
          + "blmsKeyId=" + blmsKeyId + ", "
          + "emailIsVerified=" + emailIsVerified + ", "
          + "hasUsedFreeCharge=" + hasUsedFreeCharge + ", "
          + "freeChargeExternalTransactionId=" + freeChargeExternalTransactionId + ", "
          + "stripeDefaultPaymentMethod=" + stripeDefaultPaymentMethod + ", "
          + "cardNumber=" + cardNumber + ", "
          + "hasUnpaidInvoices=" + hasUnpaidInvoices + ", "
          + "accountRemovalRequested=" + accountRemovalRequested
          + "}";
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Me) {
        Me that = (Me) o;
        // __typename is compared directly because the constructor rejects null for it. The twelve
        // other fields use the null-aware form, so two nulls count as equal.
        return this.typename.equals(that.typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber))
         && ((this.emailAddress == null) ? (that.emailAddress == null) : this.emailAddress.equals(that.emailAddress))
         && ((this.stripeCustomerId == null) ? (that.stripeCustomerId == null) : this.stripeCustomerId.equals(that.stripeCustomerId))
         && ((this.blmsKeyId == null) ? (that.blmsKeyId == null) : this.blmsKeyId.equals(that.blmsKeyId))
         && ((this.emailIsVerified == null) ? (that.emailIsVerified == null) : this.emailIsVerified.equals(that.emailIsVerified))
         && ((this.hasUsedFreeCharge == null) ? (that.hasUsedFreeCharge == null) : this.hasUsedFreeCharge.equals(that.hasUsedFreeCharge))
         && ((this.freeChargeExternalTransactionId == null) ? (that.freeChargeExternalTransactionId == null) : this.freeChargeExternalTransactionId.equals(that.freeChargeExternalTransactionId))
         && ((this.stripeDefaultPaymentMethod == null) ? (that.stripeDefaultPaymentMethod == null) : this.stripeDefaultPaymentMethod.equals(that.stripeDefaultPaymentMethod))
         && ((this.cardNumber == null) ? (that.cardNumber == null) : this.cardNumber.equals(that.cardNumber))
         && ((this.hasUnpaidInvoices == null) ? (that.hasUnpaidInvoices == null) : this.hasUnpaidInvoices.equals(that.hasUnpaidInvoices))
         && ((this.accountRemovalRequested == null) ? (that.accountRemovalRequested == null) : this.accountRemovalRequested.equals(that.accountRemovalRequested));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Example with the first two steps: for typename t and a null name, h = ((1 × 1000003) ^
        // t.hashCode()) × 1000003 ^ 0. Each later field repeats the multiply-then-XOR step, with
        // nulls adding 0, and int overflow wraps around silently.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
        h *= 1000003;
        h ^= (emailAddress == null) ? 0 : emailAddress.hashCode();
        h *= 1000003;
        h ^= (stripeCustomerId == null) ? 0 : stripeCustomerId.hashCode();
        h *= 1000003;
        h ^= (blmsKeyId == null) ? 0 : blmsKeyId.hashCode();
        h *= 1000003;
        h ^= (emailIsVerified == null) ? 0 : emailIsVerified.hashCode();
        h *= 1000003;
        h ^= (hasUsedFreeCharge == null) ? 0 : hasUsedFreeCharge.hashCode();
        h *= 1000003;
        h ^= (freeChargeExternalTransactionId == null) ? 0 : freeChargeExternalTransactionId.hashCode();
        h *= 1000003;
        h ^= (stripeDefaultPaymentMethod == null) ? 0 : stripeDefaultPaymentMethod.hashCode();
        h *= 1000003;
        h ^= (cardNumber == null) ? 0 : cardNumber.hashCode();
        h *= 1000003;
        h ^= (hasUnpaidInvoices == null) ? 0 : hasUnpaidInvoices.hashCode();
        h *= 1000003;
        h ^= (accountRemovalRequested == null) ? 0 : accountRemovalRequested.hashCode();
        cachedHashCode = h;
        // The flag is set last, so a reader that sees it as true also sees cachedHashCode.
        hashCodeComputed = true;
      }
      return cachedHashCode;
    }

    public static final class MeMapper implements ResponseFieldMapper<Me> {
      @Override
      public Me map(ResponseReader reader) {
        // Each value is read through its own descriptor, so a null JSON value for an optional
        // field comes back as null and is passed straight to the constructor.
        final String __typename = reader.readString(FIELDS[0]);
        final String name = reader.readString(FIELDS[1]);
        final String phoneNumber = reader.readString(FIELDS[2]);
        final String emailAddress = reader.readString(FIELDS[3]);
        final String stripeCustomerId = reader.readString(FIELDS[4]);
        final String blmsKeyId = reader.readString(FIELDS[5]);
        final Boolean emailIsVerified = reader.readBoolean(FIELDS[6]);
        final Boolean hasUsedFreeCharge = reader.readBoolean(FIELDS[7]);
        // The cast to String assumes the ID adapter returns a String; any other type fails with
        // ClassCastException.
        final String freeChargeExternalTransactionId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
        final String stripeDefaultPaymentMethod = reader.readString(FIELDS[9]);
        final String cardNumber = reader.readString(FIELDS[10]);
        final Boolean hasUnpaidInvoices = reader.readBoolean(FIELDS[11]);
        final Boolean accountRemovalRequested = reader.readBoolean(FIELDS[12]);
        return new Me(__typename, name, phoneNumber, emailAddress, stripeCustomerId, blmsKeyId, emailIsVerified, hasUsedFreeCharge, freeChargeExternalTransactionId, stripeDefaultPaymentMethod, cardNumber, hasUnpaidInvoices, accountRemovalRequested);
      }
    }
  }

  @Override
  public Response<UserData> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Main parse entry point. The Apollo parser reads the reply and uses responseFieldMapper() for
    // the data section.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<UserData> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer and delegates to the BufferedSource overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<UserData> parse(BufferedSource source) throws IOException {
    // Falls back to ScalarTypeAdapters.DEFAULT for the ID scalar.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<UserData> parse(ByteString byteString) throws IOException {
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
