/*
 * Describes one GraphQL query that fetches a single charging transaction by id, with its status,
 * charge point location, connector variant and request time, and turns the JSON reply into
 * immutable value objects. A caller builds a TransactionQuery with the transaction id. The Apollo
 * runtime then asks it for the minified document, the variables and a request body, and later
 * passes the reply to parse. Parsing walks DataMapper, TransactionMapper, ChargePointMapper,
 * LocationMapper and ConnectorMapper in nesting order. Each response class keeps a static FIELDS
 * array whose order matches both its mapper's reads and its marshaller's writes, so the three must
 * change together.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import java.io.IOException;
import okio.Buffer;
import okio.BufferedSource;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import okio.ByteString;
import se.melvetro.bee.type.CustomType;
import se.melvetro.bee.type.TransactionStatus;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("ALL")
public final class TransactionQuery implements Query<TransactionQuery.Data, TransactionQuery.Data, TransactionQuery.Variables> {
  /**
   * Minified once when the class loads. The selection here must list the same fields, in the same
   * nesting, as the FIELDS arrays below, because the mappers read the reply only through those
   * arrays.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query Transaction($externalTransactionId: ID!) {\n"
        + "  transaction(id: $externalTransactionId) {\n"
        + "    __typename\n"
        + "    id\n"
        + "    status\n"
        + "    chargePoint {\n"
        + "      __typename\n"
        + "      location {\n"
        + "        __typename\n"
        + "        id\n"
        + "        street\n"
        + "      }\n"
        + "    }\n"
        + "    connector {\n"
        + "      __typename\n"
        + "      variant\n"
        + "    }\n"
        + "    requestedAt\n"
        + "  }\n"
        + "}"
  );

  /**
   * Constant operation name matching the name declared in QUERY_DOCUMENT, returned by name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Transaction";
    }
  };

  /**
   * Holds the single required variable; it is set once in the constructor and never replaced.
   */
  private final Variables variables;

  public TransactionQuery(String externalTransactionId) {
    // Rejects a null id up front so Variables never holds null. The builder checks too, but direct
    // callers of this constructor rely on this line alone.
    Utils.checkNotNull(externalTransactionId, "externalTransactionId == null");
    variables = new Variables(externalTransactionId);
  }

  @Override
  public String operationId() {
    // Returned as a constant; nothing here derives it from QUERY_DOCUMENT, so editing the document
    // does not change it.
    return "48eef7206d7fccd595084041bb513497d9638bcf21fe74624ba07be37709ead2";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public Data wrapData(Data data) {
    // Raw and wrapped data share the Data type, so no conversion is needed.
    return data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Builds a fresh DataMapper on each call, and its nested mappers are created along with it.
    return new Data.DataMapper();
  }

  @Override
  public TransactionQuery.Variables variables() {
    return variables;
  }

  @Override
  public ByteString composeRequestBody(boolean withNulls, boolean autoTypeSerialization,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Passes both flags through unchanged; the no-flag overloads at the end of the class set them
    // to withNulls false and autoTypeSerialization true.
    return OperationRequestBodyComposer.compose(this, withNulls, autoTypeSerialization, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Entry point for callers outside the package, since the Builder constructor is package-private.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until set, and build fails if it is never set.
     */
    private String externalTransactionId;

    Builder() {
    }

    public Builder setExternalTransactionId(String externalTransactionId) {
      this.externalTransactionId = externalTransactionId;
      return this;
    }

    public TransactionQuery build() {
      // Checks before calling the constructor, which checks the same value again.
      Utils.checkNotNull(externalTransactionId, "externalTransactionId == null");
      return new TransactionQuery(externalTransactionId);
    }
  }

  /**
   * Carries the one query variable in two forms: the field read by marshaller and the
   * name-to-value map returned by valueMap.
   */
  public static final class Variables extends Operation.Variables {
    private final String externalTransactionId;

    /**
     * Insertion-ordered and transient, so Java serialization skips it. It is filled only in the
     * constructor, with exactly one entry.
     */
    private final transient Map<String, Object> valuesMap = new LinkedHashMap<>();

    Variables(String externalTransactionId) {
      this.externalTransactionId = externalTransactionId;
      this.valuesMap.put("externalTransactionId", externalTransactionId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom scalar, so its encoding follows the adapter registered for
          // CustomType.ID.
          writer.writeCustom("externalTransactionId", CustomType.ID, Variables.this.externalTransactionId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over valuesMap; callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valuesMap);
    }
  }

  /**
   * Root of the response, holding a single transaction that may be absent.
   */
  public static class Data implements Operation.Data {
    /**
     * One entry for the root field. The argument map records that id is bound to the
     * externalTransactionId variable rather than to a literal, and the true flag marks the field
     * as optional, so a null transaction is accepted.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("transaction", "transaction", new UnmodifiableMapBuilder<String, Object>(1)
        .put("id", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "externalTransactionId")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * May be null, which is why marshaller, equals and hashCode each guard it.
     */
    final Transaction transaction;

    /**
     * Cache for toString. Because it is volatile, a string built by one thread is seen whole by
     * others, and a race only builds the same string twice.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode is written. Because both are volatile, a thread that sees true also
     * sees the finished hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Transaction transaction) {
      this.transaction = transaction;
    }

    public Transaction getTransaction() {
      return this.transaction;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes null for an absent transaction instead of calling its marshaller.
          writer.writeObject(FIELDS[0], transaction != null ? transaction.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "transaction=" + transaction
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
        return ((this.transaction == null) ? (that.transaction == null) : this.transaction.equals(that.transaction));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts from 1, multiplies by 1000003, then xors in the field hash. With a null
        // transaction the result is 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (transaction == null) ? 0 : transaction.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per DataMapper and reused for every transaction it reads.
       */
      final Transaction.TransactionMapper transactionMapper = new Transaction.TransactionMapper();

      @Override
      public Data map(ResponseReader reader) {
        // Hands the nested object to transactionMapper through the reader passed to the callback.
        final Transaction transaction = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Transaction>() {
          @Override
          public Transaction read(ResponseReader reader) {
            return transactionMapper.map(reader);
          }
        });
        return new Data(transaction);
      }
    }
  }

  /**
   * One transaction. Every field except requestedAt is required and is checked in the constructor.
   */
  public static class Transaction {
    /**
     * Order matters: the mapper reads and the marshaller writes by index 0 to 5, so inserting a
     * field means shifting every index in both. Only requestedAt, the last entry, is marked
     * optional.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("chargePoint", "chargePoint", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("connector", "connector", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("requestedAt", "requestedAt", null, true, CustomType.DATE, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String id;

    /**
     * Enum form of the status string; marshaller restores the string with rawValue when writing.
     */
    final TransactionStatus status;

    final ChargePoint chargePoint;

    final Connector connector;

    /**
     * Typed as Object because its Java type depends on the adapter registered for CustomType.DATE.
     */
    final Object requestedAt;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Transaction(String typename, String id, TransactionStatus status, ChargePoint chargePoint, Connector connector,
        Object requestedAt) {
      // Each required field fails here on null. A reply missing any of them therefore makes
      // TransactionMapper.map throw instead of yielding a partial Transaction.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.status = Utils.checkNotNull(status, "status == null");
      this.chargePoint = Utils.checkNotNull(chargePoint, "chargePoint == null");
      this.connector = Utils.checkNotNull(connector, "connector == null");
      this.requestedAt = requestedAt;
    }

    /**
     * The Id of the transaction
     */
    public String getId() {
      return this.id;
    }

    /**
     * The status of the transaction
     */
    public TransactionStatus getStatus() {
      return this.status;
    }

    public ChargePoint getChargePoint() {
      return this.chargePoint;
    }

    public Connector getConnector() {
      return this.connector;
    }

    public Object getRequestedAt() {
      return this.requestedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Transaction.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Transaction.this.id);
          // status is never null after construction, so rawValue is called without a check.
          writer.writeString(FIELDS[2], Transaction.this.status.rawValue());
          writer.writeObject(FIELDS[3], Transaction.this.chargePoint.marshaller());
          writer.writeObject(FIELDS[4], Transaction.this.connector.marshaller());
          // requestedAt may be null and is written as is.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], Transaction.this.requestedAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Transaction{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "status=" + status + ", "
          + "chargePoint=" + chargePoint + ", "
          + "connector=" + connector + ", "
          + "requestedAt=" + requestedAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Transaction) {
        Transaction that = (Transaction) o;
        // requestedAt is the only field compared with a null check, because it is the only one the
        // constructor lets be null.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.status.equals(that.status)
         && this.chargePoint.equals(that.chargePoint)
         && this.connector.equals(that.connector)
         && ((this.requestedAt == null) ? (that.requestedAt == null) : this.requestedAt.equals(that.requestedAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Six rounds of multiply-by-1000003 then xor, in field order, so swapping two fields
        // changes the hash. Overflow wraps as Java int arithmetic does.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= chargePoint.hashCode();
        h *= 1000003;
        h ^= connector.hashCode();
        h *= 1000003;
        h ^= (requestedAt == null) ? 0 : requestedAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class TransactionMapper implements ResponseFieldMapper<Transaction> {
      /**
       * Child mappers are built once per TransactionMapper and shared across calls.
       */
      final ChargePoint.ChargePointMapper chargePointMapper = new ChargePoint.ChargePointMapper();

      final Connector.ConnectorMapper connectorMapper = new Connector.ConnectorMapper();

      @Override
      public Transaction map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String statusStr = reader.readString(FIELDS[2]);
        // A missing status string becomes null, which the constructor then rejects. Otherwise the
        // conversion is left to TransactionStatus.safeValueOf.
        final TransactionStatus status = statusStr != null ? TransactionStatus.safeValueOf(statusStr) : null;
        final ChargePoint chargePoint = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<ChargePoint>() {
          @Override
          public ChargePoint read(ResponseReader reader) {
            return chargePointMapper.map(reader);
          }
        });
        final Connector connector = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Connector>() {
          @Override
          public Connector read(ResponseReader reader) {
            return connectorMapper.map(reader);
          }
        });
        // Read through the DATE custom scalar, so the value's type follows the configured adapter.
        final Object requestedAt = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        return new Transaction(typename, id, status, chargePoint, connector, requestedAt);
      }
    }
  }

  /**
   * Charge point of a transaction, kept only for its location.
   */
  public static class ChargePoint {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Location location;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Both fields are required.
     */
    public ChargePoint(String typename, Location location) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.location = Utils.checkNotNull(location, "location == null");
    }

    public Location getLocation() {
      return this.location;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], ChargePoint.this.typename);
          // location is non-null after construction, so its marshaller is called directly.
          writer.writeObject(FIELDS[1], ChargePoint.this.location.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ChargePoint{"
          + "__typename=" + typename + ", "
          + "location=" + location
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ChargePoint) {
        ChargePoint that = (ChargePoint) o;
        return this.typename.equals(that.typename)
         && this.location.equals(that.location);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For a typename hash t and a location hash l, the result is (1000003 ^ t) * 1000003 ^ l.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ChargePointMapper implements ResponseFieldMapper<ChargePoint> {
      /**
       * Created once per ChargePointMapper and reused for every location it reads.
       */
      final Location.LocationMapper locationMapper = new Location.LocationMapper();

      @Override
      public ChargePoint map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Location location = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Location>() {
          @Override
          public Location read(ResponseReader reader) {
            return locationMapper.map(reader);
          }
        });
        return new ChargePoint(typename, location);
      }
    }
  }

  /**
   * Location with an id and a street; all three fields are required.
   */
  public static class Location {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("street", "street", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String id;

    final String street;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Location(String typename, String id, String street) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.street = Utils.checkNotNull(street, "street == null");
    }

    /**
     * The Id of the location
     */
    public String getId() {
      return this.id;
    }

    /**
     * The street of the location
     */
    public String getStreet() {
      return this.street;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Location.this.typename);
          // id goes through the ID custom scalar, matching how LocationMapper reads it.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Location.this.id);
          writer.writeString(FIELDS[2], Location.this.street);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "street=" + street
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location) {
        Location that = (Location) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.street.equals(that.street);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme over three fields; an empty street contributes 0, since the hash of an empty
        // string is 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= street.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class LocationMapper implements ResponseFieldMapper<Location> {
      @Override
      public Location map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Read as a custom scalar rather than a plain string, matching the type given in
        // FIELDS[1].
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String street = reader.readString(FIELDS[2]);
        return new Location(typename, id, street);
      }
    }
  }

  /**
   * Connector of a transaction, holding only its variant string.
   */
  public static class Connector {
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("variant", "variant", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String variant;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Connector(String typename, String variant) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.variant = Utils.checkNotNull(variant, "variant == null");
    }

    public String getVariant() {
      return this.variant;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Connector.this.typename);
          writer.writeString(FIELDS[1], Connector.this.variant);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Connector{"
          + "__typename=" + typename + ", "
          + "variant=" + variant
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Connector) {
        Connector that = (Connector) o;
        return this.typename.equals(that.typename)
         && this.variant.equals(that.variant);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // For typename hash t and variant hash v, the result is (1000003 ^ t) * 1000003 ^ v.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= variant.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ConnectorMapper implements ResponseFieldMapper<Connector> {
      @Override
      public Connector map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Both values feed a constructor that rejects null, so a missing variant makes map throw.
        final String variant = reader.readString(FIELDS[1]);
        return new Connector(typename, variant);
      }
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Hands the source, this query and the adapters to the library parser, which builds Data
    // through the mapper returned by responseFieldMapper.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload does the work.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT instead of caller-supplied adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    // Same default adapters, reached through the ByteString path above.
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Sets withNulls false and autoTypeSerialization true; use the three-argument overload to
    // change either.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same flags as the overload above, with ScalarTypeAdapters.DEFAULT as the adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
