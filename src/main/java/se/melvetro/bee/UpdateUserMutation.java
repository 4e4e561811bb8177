/*
 * Defines a GraphQL mutation that sends an optional user-update input object and reads back ten
 * selected fields of the updated user. The caller wraps the input in Apollo's Input, which
 * separates "not sent" from "sent as null". Variables carries that distinction into both the
 * request writer and the value map. On reply, the parser runs Data.DataMapper, which passes the
 * nested updateUser object to UpdateUser.UpdateUserMapper. That mapper reads fields in the order
 * of UpdateUser.FIELDS, which follows the query's selection set. Data and UpdateUser are immutable
 * value holders that cache their toString and hashCode.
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

public final class UpdateUserMutation implements Mutation<UpdateUserMutation.Data, UpdateUserMutation.Data, UpdateUserMutation.Variables> {
  /**
   * The selection set here, UpdateUser.FIELDS and UpdateUserMapper must list the same fields.
   * __typename is requested so the response always names the object's type, which UpdateUser
   * requires to be non-null.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation UpdateUserMutation($userUpdateInput: UserUpdateInput) {\n"
      + "  updateUser(userUpdateInput: $userUpdateInput) {\n"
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
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateUserMutation";
    }
  };

  private final UpdateUserMutation.Variables variables;

  /**
   * The Input wrapper itself must be non-null even when it holds no value. Pass Input.absent() to
   * leave the variable out entirely.
   */
  public UpdateUserMutation(Input<se.melvetro.bee.type.UserInput> userUpdateInput) {
    Utils.checkNotNull(userUpdateInput, "userUpdateInput == null");
    variables = new UpdateUserMutation.Variables(userUpdateInput);
  }

  @Override
  public String operationId() {
    // Identifies this query text to servers that accept persisted queries, so this value and
    // QUERY_DOCUMENT have to stay paired.
    return "2441d9886d37e3a221567658f9f1fea2956f85aaf29e51622b6fca18ab997ee6";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public UpdateUserMutation.Variables variables() {
    return variables;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public Data wrapData(UpdateUserMutation.Data data) {
    postProcess(data);
    return data;
  }

  /**
   * Hook that returns its argument unchanged.
   */
  public UpdateUserMutation.Data postProcess(UpdateUserMutation.Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<UpdateUserMutation.Data> responseFieldMapper() {
    // A new mapper is created on each call; it builds the nested UpdateUser mapper once and reuses
    // it.
    return new UpdateUserMutation.Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static UpdateUserMutation.Builder newBuilder() {
    return new UpdateUserMutation.Builder();
  }

  public static final class Builder {
    /**
     * Starts absent, so calling build() without the setter sends no userUpdateInput at all.
     */
    private Input<se.melvetro.bee.type.UserInput> userUpdateInput = Input.absent();

    Builder() {
    }

    public UpdateUserMutation.Builder setUserUpdateInput(se.melvetro.bee.type.UserInput userUpdateInput) {
      // fromNullable turns a null argument into a defined Input holding null. Calling
      // setUserUpdateInput(null) therefore sends an explicit null, which differs from never
      // calling the setter.
      this.userUpdateInput = Input.fromNullable(userUpdateInput);
      return this;
    }

    public UpdateUserMutation build() {
      // No null check is needed here because the field starts as absent and fromNullable always
      // returns an Input.
      return new UpdateUserMutation(userUpdateInput);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<se.melvetro.bee.type.UserInput> userUpdateInput;

    /**
     * Insertion-ordered and excluded from serialization; it holds at most one entry.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<se.melvetro.bee.type.UserInput> userUpdateInput) {
      this.userUpdateInput = userUpdateInput;
      // Only a defined Input gets a map entry. An explicit null is stored as a null value under
      // the key, while an absent Input leaves the map empty.
      if (userUpdateInput.defined) {
        this.valueMap.put("userUpdateInput", userUpdateInput.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (userUpdateInput.defined) {
            // The wire format follows the same rule. An absent Input writes nothing, an explicit
            // null writes a null object, and a value writes the fields its own marshaller
            // produces.
            writer.writeObject("userUpdateInput", userUpdateInput.value != null ? userUpdateInput.value.marshaller() : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view of the backing map, so callers cannot change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] FIELDS;

    static {
      ResponseField[] fields = new ResponseField[1];
      // Binds the updateUser argument to the operation variable userUpdateInput rather than to a
      // literal value.
      UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder(1);
      UnmodifiableMapBuilder userUpdateInputVariable = new UnmodifiableMapBuilder(2);
      userUpdateInputVariable.put("kind", "Variable");
      userUpdateInputVariable.put("variableName", "userUpdateInput");
      arguments.put("userUpdateInput", userUpdateInputVariable.build());
      // Nullable object field, so a null updateUser in the reply becomes a null reference instead
      // of an error.
      fields[0] = ResponseField.forObject("updateUser", "updateUser", arguments.build(), true, Collections.emptyList());
      FIELDS = fields;
    }

    /**
     * Null when the server returned null for updateUser.
     */
    final UpdateUserMutation.UpdateUser updateUser;

    /**
     * Memo fields for toString and hashCode, never reset. This holds because updateUser is final
     * and UpdateUser is itself immutable.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(UpdateUserMutation.UpdateUser updateUser) {
      this.updateUser = updateUser;
    }

    public UpdateUserMutation.UpdateUser getUpdateUser() {
      return this.updateUser;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null updateUser is written as a null object without calling its marshaller.
          writer.writeObject(FIELDS[0], updateUser != null ? updateUser.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "updateUser=" + updateUser
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateUserMutation.Data) {
        UpdateUserMutation.Data that = (Data) o;
        // Delegates to UpdateUser.equals and treats two null results as equal.
        return ((this.updateUser == null) ? (that.updateUser == null) : this.updateUser.equals(that.updateUser));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Uses the same multiply-by-1000003-then-XOR mixing as the other value classes; a null
        // updateUser contributes 0, giving 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (updateUser == null) ? 0 : updateUser.hashCode();
        $hashCode = h;
        // Set after $hashCode so that a thread seeing the flag as true also reads the stored hash,
        // since both fields are volatile.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<UpdateUserMutation.Data> {
      /**
       * One nested mapper per DataMapper, reused for every response this mapper reads.
       */
      final UpdateUserMutation.UpdateUser.UpdateUserMapper updateUserFieldMapper = new UpdateUserMutation.UpdateUser.UpdateUserMapper();

      @Override
      public UpdateUserMutation.Data map(ResponseReader reader) {
        // For an object value, the reader passes a reader scoped to that nested object, and
        // UpdateUserMapper builds the UpdateUser from it.
        final UpdateUserMutation.UpdateUser updateUser = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UpdateUserMutation.UpdateUser>() {
          @Override
          public UpdateUserMutation.UpdateUser read(ResponseReader reader) {
            return updateUserFieldMapper.map(reader);
          }
        });
        return new UpdateUserMutation.Data(updateUser);
      }
    }
  }

  public static class UpdateUser {
    /**
     * Array positions are the indexes that marshaller and UpdateUserMapper use, so reordering this
     * array means changing both in step. Only __typename is non-nullable (false flag). The
     * ID-typed field at index 8 is built with forCustomType so it goes through the ID scalar
     * adapter.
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
      ResponseField.forCustomType("freeChargeExternalTransactionId", "freeChargeExternalTransactionId", null, true, se.melvetro.bee.type.CustomType.ID, Collections.emptyList()),
      ResponseField.forString("stripeDefaultPaymentMethod", "stripeDefaultPaymentMethod", null, true, Collections.emptyList())
    };

    /**
     * Always non-null: the constructor rejects null, and equals and hashCode rely on that.
     */
    final String typename;

    final String name;

    final String phoneNumber;

    final String emailAddress;

    final String stripeCustomerId;

    final String blmsKeyId;

    final Boolean emailIsVerified;

    /**
     * Still selected by the query and carried through marshalling, equality, hashing and toString
     * like the other fields.
     */
    @Deprecated
    final Boolean hasUsedFreeCharge;

    @Deprecated
    final String freeChargeExternalTransactionId;

    final String stripeDefaultPaymentMethod;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public UpdateUser(String typename, String name, String phoneNumber,
        String emailAddress, String stripeCustomerId,
        String blmsKeyId, Boolean emailIsVerified,
        @Deprecated Boolean hasUsedFreeCharge,
        @Deprecated String freeChargeExternalTransactionId,
        String stripeDefaultPaymentMethod) {
      // __typename is the only required field, so a response object without it cannot produce an
      // UpdateUser.
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      this.name = name;
      this.phoneNumber = phoneNumber;
      this.emailAddress = emailAddress;
      this.stripeCustomerId = stripeCustomerId;
      this.blmsKeyId = blmsKeyId;
      this.emailIsVerified = emailIsVerified;
      this.hasUsedFreeCharge = hasUsedFreeCharge;
      this.freeChargeExternalTransactionId = freeChargeExternalTransactionId;
      this.stripeDefaultPaymentMethod = stripeDefaultPaymentMethod;
    }

    public String name() {
      return this.name;
    }

    public String phoneNumber() {
      return this.phoneNumber;
    }

    public String stripeDefaultPaymentMethod() {
      return this.stripeDefaultPaymentMethod;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Each write uses the descriptor at the same index the mapper reads from, so the result
          // mirrors the response shape.
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], name);
          writer.writeString(FIELDS[2], phoneNumber);
          writer.writeString(FIELDS[3], emailAddress);
          writer.writeString(FIELDS[4], stripeCustomerId);
          writer.writeString(FIELDS[5], blmsKeyId);
          writer.writeBoolean(FIELDS[6], emailIsVerified);
          writer.writeBoolean(FIELDS[7], hasUsedFreeCharge);
          // The cast is needed because writeCustom takes a CustomTypeField. It holds because
          // FIELDS[8] was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[8], freeChargeExternalTransactionId);
          writer.writeString(FIELDS[9], stripeDefaultPaymentMethod);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built on first call and cached. It includes every field, deprecated ones too, in FIELDS
        // order.
        $toString = "UpdateUser{"
          + "__typename=" + typename + ", "
          + "name=" + name + ", "
          + "phoneNumber=" + phoneNumber + ", "
          + "emailAddress=" + emailAddress + ", "
          + "stripeCustomerId=" + stripeCustomerId + ", "
          + "blmsKeyId=" + blmsKeyId + ", "
          + "emailIsVerified=" + emailIsVerified + ", "
          + "hasUsedFreeCharge=" + hasUsedFreeCharge + ", "
          + "freeChargeExternalTransactionId=" + freeChargeExternalTransactionId + ", "
          + "stripeDefaultPaymentMethod=" + stripeDefaultPaymentMethod
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateUserMutation.UpdateUser) {
        UpdateUserMutation.UpdateUser that = (UpdateUser) o;
        // typename is compared directly because the constructor guarantees it is non-null. Every
        // other field uses null-equals-null comparison.
        return this.typename.equals(that.typename)
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.phoneNumber == null) ? (that.phoneNumber == null) : this.phoneNumber.equals(that.phoneNumber))
         && ((this.emailAddress == null) ? (that.emailAddress == null) : this.emailAddress.equals(that.emailAddress))
         && ((this.stripeCustomerId == null) ? (that.stripeCustomerId == null) : this.stripeCustomerId.equals(that.stripeCustomerId))
         && ((this.blmsKeyId == null) ? (that.blmsKeyId == null) : this.blmsKeyId.equals(that.blmsKeyId))
         && ((this.emailIsVerified == null) ? (that.emailIsVerified == null) : this.emailIsVerified.equals(that.emailIsVerified))
         && ((this.hasUsedFreeCharge == null) ? (that.hasUsedFreeCharge == null) : this.hasUsedFreeCharge.equals(that.hasUsedFreeCharge))
         && ((this.freeChargeExternalTransactionId == null) ? (that.freeChargeExternalTransactionId == null) : this.freeChargeExternalTransactionId.equals(that.freeChargeExternalTransactionId))
         && ((this.stripeDefaultPaymentMethod == null) ? (that.stripeDefaultPaymentMethod == null) : this.stripeDefaultPaymentMethod.equals(that.stripeDefaultPaymentMethod));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each of the ten fields is mixed in turn: multiply by 1000003, then XOR that field's
        // hash, with 0 for null. The multiplications overflow and wrap in int arithmetic, which is
        // harmless for hashing. Field order matters, so swapping two values generally changes the
        // result.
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
        $hashCode = h;
        // Set after $hashCode so a thread seeing the flag as true also sees the stored hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class UpdateUserMapper implements ResponseFieldMapper<UpdateUserMutation.UpdateUser> {
      @Override
      public UpdateUserMutation.UpdateUser map(ResponseReader reader) {
        // Reads fields in FIELDS order. A missing or null __typename makes the constructor reject
        // the object.
        final String typename = reader.readString(FIELDS[0]);
        final String name = reader.readString(FIELDS[1]);
        final String phoneNumber = reader.readString(FIELDS[2]);
        final String emailAddress = reader.readString(FIELDS[3]);
        final String stripeCustomerId = reader.readString(FIELDS[4]);
        final String blmsKeyId = reader.readString(FIELDS[5]);
        final Boolean emailIsVerified = reader.readBoolean(FIELDS[6]);
        final Boolean hasUsedFreeCharge = reader.readBoolean(FIELDS[7]);
        // Goes through the ID custom scalar adapter. The cast requires that adapter to decode to a
        // String, otherwise the cast throws ClassCastException.
        final String freeChargeExternalTransactionId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[8]);
        final String stripeDefaultPaymentMethod = reader.readString(FIELDS[9]);
        return new UpdateUserMutation.UpdateUser(typename, name, phoneNumber, emailAddress, stripeCustomerId, blmsKeyId, emailIsVerified, hasUsedFreeCharge, freeChargeExternalTransactionId, stripeDefaultPaymentMethod);
      }
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // All parse overloads end here. The parser maps the JSON through responseFieldMapper and wraps
    // the resulting Data in a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the source-based overload can read them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters, so the ID field is handled by the default ID adapter.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Sends the full query text and no persisted-query identifier, using the given scalar
    // adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
