/*
 * Defines a GraphQL mutation without variables that asks the server to create a charging token and
 * reads back the token's __typename and id. OperationRequestBodyComposer builds requests from
 * QUERY_DOCUMENT, OPERATION_NAME and the empty variables. Replies go through
 * SimpleOperationResponseParser, which calls Data.DataMapper, which hands the nested object to
 * ChargingToken.ChargingTokenMapper. Each result type keeps its field descriptors in a static
 * $responseFields array that its mapper and marshaller read by position, so the query selection,
 * the array order and those indexes must stay in step. Result objects are immutable and fill their
 * toString and hashCode caches on first use.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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

/**
 * Creates a charging token.
 */
public final class DirectPaymentCreateChargingTokenMutation implements Mutation<DirectPaymentCreateChargingTokenMutation.Data, DirectPaymentCreateChargingTokenMutation.Data, Operation.Variables> {
  /**
   * The selected fields here must match ChargingToken.$responseFields; changing the text without
   * that array and its mapper leaves the parsed result out of step with the request.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation directPaymentCreateChargingToken {\n"
        + "  directPaymentCreateChargingToken {\n"
        + "    __typename\n"
        + "    id\n"
        + "  }\n"
        + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "directPaymentCreateChargingToken";
    }
  };

  /**
   * The query declares no arguments, so the shared empty variables are used and neither a
   * constructor argument nor a builder is needed.
   */
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    return "0ff8c0ce63a12b128fba44a8c42b0601a28cfa3b9a52107ec1f1834b6b86298a";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns its argument unchanged because the mutation's data type and wrapped type are both
   * Data.
   */
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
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
    /**
     * One top-level field with null arguments, matching the argument-free query; the true flag
     * marks it optional, which is why every method of Data allows chargingToken to be null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("directPaymentCreateChargingToken", "directPaymentCreateChargingToken", null, true, Collections.emptyList())
    };

    final ChargingToken chargingToken;

    /**
     * Lazily filled caches; volatile makes a filled value visible to other threads, and a race
     * only recomputes the same result because chargingToken is final.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(ChargingToken chargingToken) {
      this.chargingToken = chargingToken;
    }

    public ChargingToken getChargingToken() {
      return this.chargingToken;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          // A null token passes a null marshaller to writeObject instead of being dereferenced.
          writer.writeObject($responseFields[0], chargingToken != null ? chargingToken.marshaller() : null);
        }
      };
    }

    public String toString() {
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
      // The hash is stored before the volatile flag is set, so a thread that sees the flag also
      // sees the hash; with a null token h is 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (chargingToken == null) ? 0 : chargingToken.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final ChargingToken.ChargingTokenMapper chargingTokenFieldMapper = new ChargingToken.ChargingTokenMapper();

      @Override
      public Data map(ResponseReader responseReader) {
        // Nested decoding goes through the ObjectReader callback to the one ChargingTokenMapper
        // this DataMapper holds, so repeated map calls reuse it.
        final ChargingToken chargingToken = responseReader.readObject($responseFields[0], new ResponseReader.ObjectReader<ChargingToken>() {
          @Override
          public ChargingToken read(ResponseReader reader) {
            return chargingTokenFieldMapper.map(reader);
          }
        });

        return new Data(chargingToken);
      }
    }
  }

  public static class ChargingToken {
    /**
     * Index 0 is __typename and index 1 is id, read as the custom ID scalar; the marshaller and
     * mapper below use these positions, so reordering the array breaks both.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ChargingToken(String typename, String id) {
      // Both fields are required, so a null from the mapper fails here; in return, equals and
      // hashCode can use typename and id without null tests.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String getId() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // The cast is needed because writeCustom takes a CustomTypeField, which the
          // forCustomType entry at index 1 provides.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
        }
      };
    }

    public String toString() {
      if ($toString == null) {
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
        // Folds fields in order: 1 is multiplied by 1000003 and XORed with typename's hash, then
        // multiplied again and XORed with id's hash, so swapping the two values changes the
        // result.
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

    public static final class ChargingTokenMapper implements ResponseFieldMapper<ChargingToken> {
      @Override
      public ChargingToken map(ResponseReader responseReader) {
        final String typename = responseReader.readString($responseFields[0]);
        // The custom scalar comes back as Object and is cast to String, so the adapter used for ID
        // has to yield a String here.
        final String id = (String) responseReader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new ChargingToken(typename, id);
      }
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer and delegates to the BufferedSource overload, which
    // does the real parsing.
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
    // Fixes useHttpGetMethod to false and autoPersistQuery to true; the no-argument form below
    // uses the same flags with the default adapters.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
