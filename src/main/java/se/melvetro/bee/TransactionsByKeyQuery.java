/*
 * Defines a GraphQL query, with no variables, that fetches one transactionsByKey object holding a
 * list of transactions and an errorDescription string. Each transaction has a __typename, eight
 * nullable text fields such as status, keyId and three UTC date strings, and a connectorId read
 * through the ID custom type. Every instance shares Operation.EMPTY_VARIABLES, so the Builder only
 * constructs a new query. Responses flow from the parse overloads into
 * SimpleOperationResponseParser, then DataMapper, then TransactionsByKeyMapper, which reads the
 * list item by item through TransactionMapper. Each level reads and writes its FIELDS by position,
 * and each value class caches its toString and hashCode after the first call.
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
import java.util.List;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import se.melvetro.bee.type.CustomType;

public final class TransactionsByKeyQuery implements Query<TransactionsByKeyQuery.Data, TransactionsByKeyQuery.Data, Operation.Variables> {
  /**
   * Minified once when the class loads. The nested field names must match the response names in
   * the three FIELDS arrays, because the mappers use those names to find values.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query TransactionsByKey {\n"
      + "  transactionsByKey {\n"
      + "    __typename\n"
      + "    transactions {\n"
      + "      __typename\n"
      + "      status\n"
      + "      externalTransactionId\n"
      + "      keyId\n"
      + "      chargePointId\n"
      + "      connectorId\n"
      + "      requestDateUTC\n"
      + "      startDateUTC\n"
      + "      completeDateUTC\n"
      + "    }\n"
      + "    errorDescription\n"
      + "  }\n"
      + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Must equal the operation name written in QUERY_DOCUMENT.
      return "TransactionsByKey";
    }
  };

  // This query takes no variables.
  private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  @Override
  public String operationId() {
    // A fixed identifier returned unchanged on every call. It does not depend on the instance,
    // since the query has no variables.
    return "8588f1ee61196f063ae998847f0ed7415700a63f7546ce9836c4bc85c8f90d23";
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
    // The flags and adapters pass straight through; with EMPTY_VARIABLES, no variable values are
    // written into the body.
    return OperationRequestBodyComposer.compose(this, autoPersist, withQueryDocument, scalarTypeAdapters);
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
  public Data wrapData(Data data) {
    // The cast is a no-op since the parameter is already Data. processData returns the same object
    // unchanged.
    return processData((Data) data);
  }

  public Data processData(Data data) {
    return data;
  }

  /**
   * Returns a Builder with nothing to set.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  public static final class Builder  {
    Builder() {
    }

    /**
     * Each call creates a new instance, and all instances behave the same because none holds
     * per-instance data.
     */
    public TransactionsByKeyQuery build() {
      return new TransactionsByKeyQuery();
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The null argument map reflects that transactionsByKey takes no arguments in the document.
     * The true flag marks the field as optional, so the response may hold null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("transactionsByKey", "transactionsByKey", null, true, Collections.emptyList())
    };

    final TransactionsByKey transactionsByKey;

    private transient volatile String stringCache;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCalculated;

    public Data(TransactionsByKey transactionsByKey) {
      this.transactionsByKey = transactionsByKey;
    }

    public TransactionsByKey getTransactionsByKey() {
      return this.transactionsByKey;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null transactionsByKey is written as a null object rather than through a marshaller.
          writer.writeObject(FIELDS[0], transactionsByKey != null ? transactionsByKey.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first use and reused; this is valid because transactionsByKey is final and never
      // reassigned.
      if (this.stringCache == null) {
        this.stringCache = "Data{"
          + "transactionsByKey=" + transactionsByKey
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
        Data that = (Data) o;
        return ((this.transactionsByKey == null) ? (that.transactionsByKey == null) : this.transactionsByKey.equals(that.transactionsByKey));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null child the result is 1 * 1000003 ^ 0 = 1000003. Otherwise the child's own
      // cached hash is XORed in, so nested objects are hashed once each.
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= (transactionsByKey == null) ? 0 : transactionsByKey.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * One mapper for the nested object, created with the DataMapper and reused on every map
       * call.
       */
      final TransactionsByKey.TransactionsByKeyMapper transactionsByKeyMapper = new TransactionsByKey.TransactionsByKeyMapper();

      @Override
      public Data map(ResponseReader reader) {
        // The anonymous ObjectReader only forwards the nested reader to TransactionsByKeyMapper;
        // the result, possibly null, is wrapped in Data.
        final TransactionsByKey transactionsByKey = reader.readObject(Data.FIELDS[0], new ResponseReader.ObjectReader<TransactionsByKey>() {
          @Override
          public TransactionsByKey read(ResponseReader reader) {
            return transactionsByKeyMapper.map(reader);
          }
        });
        return new Data(transactionsByKey);
      }
    }
  }

  public static class TransactionsByKey {
    /**
     * Indexes 0 to 2 are used by position in both the marshaller and the mapper, so reordering
     * entries would swap values. transactions and errorDescription are optional; only __typename
     * is required.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("transactions", "transactions", null, true, Collections.emptyList()),
      ResponseField.forString("errorDescription", "errorDescription", null, true, Collections.emptyList())
    };

    final String typename;

    final List<Transaction> transactions;

    final String errorDescription;

    private transient volatile String stringCache;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCalculated;

    public TransactionsByKey(String typename, List<Transaction> transactions,
        String errorDescription) {
      // Only typename is checked; transactions and errorDescription may both be null.
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      this.transactions = transactions;
      this.errorDescription = errorDescription;
    }

    /**
     * Returns the same list held by this object, not a copy made here, so callers share it.
     */
    public List<Transaction> getTransactions() {
      return this.transactions;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The ListWriter receives a raw List, hence the unchecked cast below. Each Transaction
          // is written as a nested object through its own marshaller, keeping the list's order.
          writer.writeList(FIELDS[1], transactions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (Transaction item : (List<Transaction>) list) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          writer.writeString(FIELDS[2], errorDescription);
        }
      };
    }

    @Override
    public String toString() {
      if (this.stringCache == null) {
        this.stringCache = "TransactionsByKey{"
          + "__typename=" + typename + ", "
          + "transactions=" + transactions + ", "
          + "errorDescription=" + errorDescription
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TransactionsByKey) {
        TransactionsByKey that = (TransactionsByKey) o;
        // typename is compared without a null guard because the constructor rejects null. The list
        // comparison is element by element and order-sensitive, through each Transaction's equals.
        return this.typename.equals(that.typename)
         && ((this.transactions == null) ? (that.transactions == null) : this.transactions.equals(that.transactions))
         && ((this.errorDescription == null) ? (that.errorDescription == null) : this.errorDescription.equals(that.errorDescription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three rounds of multiply-then-XOR in field order. A null list or a null errorDescription
      // each contribute 0, and a non-null list contributes List.hashCode built from each
      // Transaction's hashCode.
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (transactions == null) ? 0 : transactions.hashCode();
        h *= 1000003;
        h ^= (errorDescription == null) ? 0 : errorDescription.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class TransactionsByKeyMapper implements ResponseFieldMapper<TransactionsByKey> {
      /**
       * Created once with this mapper and reused for every list element in every map call.
       */
      final Transaction.TransactionMapper transactionMapper = new Transaction.TransactionMapper();

      @Override
      public TransactionsByKey map(ResponseReader reader) {
        final String typename = reader.readString(TransactionsByKey.FIELDS[0]);
        // The ListReader callback runs once per element. Each element is read as a nested object
        // and handed to transactionMapper, so the resulting list holds one Transaction per
        // response element.
        final List<Transaction> transactions = reader.readList(TransactionsByKey.FIELDS[1], new ResponseReader.ListReader<Transaction>() {
          @Override
          public Transaction read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Transaction>() {
              @Override
              public Transaction read(ResponseReader reader) {
                return transactionMapper.map(reader);
              }
            });
          }
        });
        // Read after the list, following the FIELDS order, then all three values go to the
        // constructor, which throws if typename is null.
        final String errorDescription = reader.readString(TransactionsByKey.FIELDS[2]);
        return new TransactionsByKey(typename, transactions, errorDescription);
      }
    }
  }

  public static class Transaction {
    /**
     * Nine entries used by index 0 to 8 in both the marshaller and the mapper; only __typename is
     * required. connectorId alone is declared as the ID custom type; the three date fields are
     * plain strings and are never parsed into date objects.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("status", "status", null, true, Collections.emptyList()),
      ResponseField.forString("externalTransactionId", "externalTransactionId", null, true, Collections.emptyList()),
      ResponseField.forString("keyId", "keyId", null, true, Collections.emptyList()),
      ResponseField.forString("chargePointId", "chargePointId", null, true, Collections.emptyList()),
      ResponseField.forCustomType("connectorId", "connectorId", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("requestDateUTC", "requestDateUTC", null, true, Collections.emptyList()),
      ResponseField.forString("startDateUTC", "startDateUTC", null, true, Collections.emptyList()),
      ResponseField.forString("completeDateUTC", "completeDateUTC", null, true, Collections.emptyList())
    };

    final String typename;

    final String status;

    final String externalTransactionId;

    final String keyId;

    final String chargePointId;

    final String connectorId;

    final String requestDateUTC;

    final String startDateUTC;

    final String completeDateUTC;

    private transient volatile String stringCache;

    private transient volatile int cachedHash;

    private transient volatile boolean hashCalculated;

    public Transaction(String typename, String status, String externalTransactionId, String keyId,
        String chargePointId, String connectorId, String requestDateUTC, String startDateUTC,
        String completeDateUTC) {
      // typename is the only required value; every other field may be null, and equals and
      // hashCode handle each null separately.
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      this.status = status;
      this.externalTransactionId = externalTransactionId;
      this.keyId = keyId;
      this.chargePointId = chargePointId;
      this.connectorId = connectorId;
      this.requestDateUTC = requestDateUTC;
      this.startDateUTC = startDateUTC;
      this.completeDateUTC = completeDateUTC;
    }

    public String getStatus() {
      return this.status;
    }

    public String getExternalTransactionId() {
      return this.externalTransactionId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], status);
          writer.writeString(FIELDS[2], externalTransactionId);
          writer.writeString(FIELDS[3], keyId);
          writer.writeString(FIELDS[4], chargePointId);
          // FIELDS[5] was created with forCustomType, so the cast to CustomTypeField matches; the
          // value is written through the ID custom type so the scalar adapters control its form.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], connectorId);
          writer.writeString(FIELDS[6], requestDateUTC);
          writer.writeString(FIELDS[7], startDateUTC);
          writer.writeString(FIELDS[8], completeDateUTC);
        }
      };
    }

    @Override
    public String toString() {
      if (this.stringCache == null) {
        this.stringCache = "Transaction{"
          + "__typename=" + typename + ", "
          + "status=" + status + ", "
          + "externalTransactionId=" + externalTransactionId + ", "
          + "keyId=" + keyId + ", "
          + "chargePointId=" + chargePointId + ", "
          + "connectorId=" + connectorId + ", "
          + "requestDateUTC=" + requestDateUTC + ", "
          + "startDateUTC=" + startDateUTC + ", "
          + "completeDateUTC=" + completeDateUTC
          + "}";
      }
      return this.stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Transaction) {
        Transaction that = (Transaction) o;
        // A chain of nine comparisons in field order that stops at the first mismatch. Every field
        // except typename uses the null-aware form, so two nulls count as equal.
        return this.typename.equals(that.typename)
         && ((this.status == null) ? (that.status == null) : this.status.equals(that.status))
         && ((this.externalTransactionId == null) ? (that.externalTransactionId == null) : this.externalTransactionId.equals(that.externalTransactionId))
         && ((this.keyId == null) ? (that.keyId == null) : this.keyId.equals(that.keyId))
         && ((this.chargePointId == null) ? (that.chargePointId == null) : this.chargePointId.equals(that.chargePointId))
         && ((this.connectorId == null) ? (that.connectorId == null) : this.connectorId.equals(that.connectorId))
         && ((this.requestDateUTC == null) ? (that.requestDateUTC == null) : this.requestDateUTC.equals(that.requestDateUTC))
         && ((this.startDateUTC == null) ? (that.startDateUTC == null) : this.startDateUTC.equals(that.startDateUTC))
         && ((this.completeDateUTC == null) ? (that.completeDateUTC == null) : this.completeDateUTC.equals(that.completeDateUTC));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCalculated) {
        // Nine rounds of multiply by 1000003 then XOR, in field order, with 0 for each null. For
        // example, two transactions that differ only in status get different hashes unless the
        // mixed values collide.
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (status == null) ? 0 : status.hashCode();
        h *= 1000003;
        h ^= (externalTransactionId == null) ? 0 : externalTransactionId.hashCode();
        h *= 1000003;
        h ^= (keyId == null) ? 0 : keyId.hashCode();
        h *= 1000003;
        h ^= (chargePointId == null) ? 0 : chargePointId.hashCode();
        h *= 1000003;
        h ^= (connectorId == null) ? 0 : connectorId.hashCode();
        h *= 1000003;
        h ^= (requestDateUTC == null) ? 0 : requestDateUTC.hashCode();
        h *= 1000003;
        h ^= (startDateUTC == null) ? 0 : startDateUTC.hashCode();
        h *= 1000003;
        h ^= (completeDateUTC == null) ? 0 : completeDateUTC.hashCode();
        cachedHash = h;
        hashCalculated = true;
      }
      return cachedHash;
    }

    public static final class TransactionMapper implements ResponseFieldMapper<Transaction> {
      @Override
      public Transaction map(ResponseReader reader) {
        final String typename = reader.readString(Transaction.FIELDS[0]);
        final String status = reader.readString(Transaction.FIELDS[1]);
        final String externalTransactionId = reader.readString(Transaction.FIELDS[2]);
        final String keyId = reader.readString(Transaction.FIELDS[3]);
        final String chargePointId = reader.readString(Transaction.FIELDS[4]);
        // readCustomType returns an Object converted by the scalar adapters for the ID type, which
        // is cast to String here; every other field uses readString.
        final String connectorId = (String) reader.readCustomType((ResponseField.CustomTypeField) Transaction.FIELDS[5]);
        final String requestDateUTC = reader.readString(Transaction.FIELDS[6]);
        final String startDateUTC = reader.readString(Transaction.FIELDS[7]);
        final String completeDateUTC = reader.readString(Transaction.FIELDS[8]);
        return new Transaction(typename, status, externalTransactionId, keyId, chargePointId, connectorId, requestDateUTC, startDateUTC, completeDateUTC);
      }
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The parser uses responseFieldMapper(), so a fresh DataMapper and its nested mappers are
    // created for each parse.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new Buffer so this overload reuses the BufferedSource path.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Both overloads without adapters use ScalarTypeAdapters.DEFAULT.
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
