/*
 * Defines one GraphQL query that fetches charge data records for a key id, optionally narrowed by
 * start and end times, and maps the JSON reply into immutable Java objects. Callers build the
 * query through Builder or the constructor, which wraps the arguments in Variables; the Apollo
 * runtime then asks this class for the document, id, variables and request body. Replies go
 * through parse, which feeds Data.DataMapper, then CdrsResultMapper, then ChargeDataRecordMapper,
 * reading fields by index from each class's $responseFields array. The marshallers walk the same
 * arrays in the same order to write objects back out, so field order in the document, the arrays,
 * the mappers and the marshallers must stay in step.
 */
package se.melvetro.bee;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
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
import java.util.List;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import se.melvetro.bee.type.CustomType;

/**
 * Apollo Query whose response type is also its wrapped data type, since wrapData returns its
 * argument unchanged; instances are immutable once built, holding only the Variables.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class TransactionsGetCDRsByKeyIdQuery implements Query<TransactionsGetCDRsByKeyIdQuery.Data, TransactionsGetCDRsByKeyIdQuery.Data, TransactionsGetCDRsByKeyIdQuery.Variables> {
  // Fixed operation id returned by operationId(); it is a constant, so every instance reports the
  // same id no matter which variables it holds.
  public static final String OPERATION_ID = "7fb56047d20a45b8638e4e5395e56150e30bb352ed1e59e3e9a5eb024ab28758";

  // Minified once when the class loads; keyId is declared non-null (String!) while startTime and
  // endTime may be omitted, which matches the Input wrappers used for them below.
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query TransactionsGetCDRsByKeyId($keyId: String!, $startTime: String, $endTime: String) {\n"
          + "  transactionsGetCDRsByKeyId(keyId: $keyId, startTime: $startTime, endTime: $endTime) {\n"
          + "    __typename\n"
          + "    chargeDataRecords {\n"
          + "      __typename\n"
          + "      externalTransactionId\n"
          + "      transactionId\n"
          + "      chargePointId\n"
          + "      connectorId\n"
          + "      calculatedEnergy\n"
          + "      selectedPrice\n"
          + "      selectedPriceIncludingVat\n"
          + "      calculatedCost\n"
          + "      calculatedCostIncludingVat\n"
          + "      timeStartUTC\n"
          + "      timeStopUTC\n"
          + "      locationId\n"
          + "      address\n"
          + "      connectorType\n"
          + "    }\n"
          + "    errorDescription\n"
          + "  }\n"
          + "}"
  );

  // Shared anonymous OperationName; name() always returns the operation name written in
  // QUERY_DOCUMENT.
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "TransactionsGetCDRsByKeyId";
    }
  };

  // Built once in the constructor and never replaced, so repeated variables() calls return the
  // same object.
  private final TransactionsGetCDRsByKeyIdQuery.Variables variables;

  // Input lets a caller tell "not sent" (Input.absent()) apart from "sent with a value"; the Input
  // wrappers themselves must not be null, and checkNotNull rejects a null for any of the three
  // arguments before Variables is built.
  public TransactionsGetCDRsByKeyIdQuery(@NotNull String keyId, @NotNull Input<String> startTime,
      @NotNull Input<String> endTime) {
    Utils.checkNotNull(keyId, "keyId == null");
    Utils.checkNotNull(startTime, "startTime == null");
    Utils.checkNotNull(endTime, "endTime == null");
    variables = new TransactionsGetCDRsByKeyIdQuery.Variables(keyId, startTime, endTime);
  }

  // Preferred entry point for callers who want to leave startTime or endTime unset without
  // building Input values by hand.
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public TransactionsGetCDRsByKeyIdQuery.Data wrapData(TransactionsGetCDRsByKeyIdQuery.Data data) {
    return data;
  }

  @Override
  public TransactionsGetCDRsByKeyIdQuery.Variables variables() {
    return variables;
  }

  // Returns a fresh mapper on each call; each mapper holds its own nested mapper instances and no
  // per-reply state.
  @Override
  public ResponseFieldMapper<TransactionsGetCDRsByKeyIdQuery.Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  // Hands the whole operation to Apollo's composer, which reads operationId(), queryDocument() and
  // variables() as the two flags ask.
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  // Root of the parsed reply, with one nullable child for the single top-level field of the query.
  public static class Data implements Operation.Data {
    /**
     * One object field whose three arguments each point at a query variable by name; the true flag
     * marks the field optional, so the reply may carry null here.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("transactionsGetCDRsByKeyId", "transactionsGetCDRsByKeyId", new UnmodifiableMapBuilder(3)
        .put("keyId", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "keyId")
        .build())
        .put("startTime", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "startTime")
        .build())
        .put("endTime", new UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "endTime")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns null for the top-level field.
     */
    final @Nullable TransactionsGetCDRsByKeyIdQuery.CdrsResult transactionsGetCDRsByKeyId;

    /**
     * toString and hashCode results are cached in these transient, volatile fields; two threads
     * racing may compute the same value twice, but since every field is final they compute
     * identical results.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable TransactionsGetCDRsByKeyIdQuery.CdrsResult transactionsGetCDRsByKeyId) {
      this.transactionsGetCDRsByKeyId = transactionsGetCDRsByKeyId;
    }

    public @Nullable TransactionsGetCDRsByKeyIdQuery.CdrsResult transactionsGetCDRsByKeyId() {
      return this.transactionsGetCDRsByKeyId;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null child is written as a null marshaller, so the written output keeps the field
          // with no object under it.
          writer.writeObject($responseFields[0], transactionsGetCDRsByKeyId != null ? transactionsGetCDRsByKeyId.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused; the child's own toString is cached the same way.
      if ($toString == null) {
        $toString = "Data{"
          + "transactionsGetCDRsByKeyId=" + transactionsGetCDRsByKeyId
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
        // Nulls compare equal only to nulls; otherwise equality is delegated to CdrsResult.equals.
        return ((this.transactionsGetCDRsByKeyId == null) ? (that.transactionsGetCDRsByKeyId == null) : this.transactionsGetCDRsByKeyId.equals(that.transactionsGetCDRsByKeyId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-then-xor scheme as the nested classes; with a null child, h goes 1 then
      // 1000003 and xor with 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (transactionsGetCDRsByKeyId == null) ? 0 : transactionsGetCDRsByKeyId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one CdrsResultMapper reused for every map call on this mapper.
     */
    public static final class DataMapper implements ResponseFieldMapper<Data> {
      final TransactionsGetCDRsByKeyIdQuery.CdrsResult.CdrsResultMapper transactionsMapper = new TransactionsGetCDRsByKeyIdQuery.CdrsResult.CdrsResultMapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject is given an ObjectReader that delegates to the nested mapper, so the nested
        // object is read from a reader positioned on that object.
        final TransactionsGetCDRsByKeyIdQuery.CdrsResult transactionsGetCDRsByKeyId = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<TransactionsGetCDRsByKeyIdQuery.CdrsResult>() {
          @Override
          public TransactionsGetCDRsByKeyIdQuery.CdrsResult read(ResponseReader reader) {
            return transactionsMapper.map(reader);
          }
        });
        return new Data(transactionsGetCDRsByKeyId);
      }
    }
  }

  // Result object of the query field: a required type name, an optional list of records and an
  // optional error text.
  public static class CdrsResult {
    /**
     * Indices 0 to 2 are used by position in marshaller() and CdrsResultMapper.map; __typename is
     * the only non-optional entry.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("chargeDataRecords", "chargeDataRecords", null, true, Collections.emptyList()),
      ResponseField.forString("errorDescription", "errorDescription", null, true, Collections.emptyList())
    };

    final @NotNull String typename;

    /**
     * Null when the server sends null for the list; an empty list stays a distinct, non-null
     * value.
     */
    final @Nullable List<ChargeDataRecord> chargeDataRecords;

    final @Nullable String errorDescription;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CdrsResult(@NotNull String typename, @Nullable List<ChargeDataRecord> chargeDataRecords,
        @Nullable String errorDescription) {
      // __typename is required, so a missing one fails here instead of producing a half-built
      // result.
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      this.chargeDataRecords = chargeDataRecords;
      this.errorDescription = errorDescription;
    }

    /**
     * Only the record list has an accessor in this class; typename and errorDescription are
     * package-private fields read by toString, equals and the marshaller.
     */
    public @Nullable List<ChargeDataRecord> chargeDataRecords() {
      return this.chargeDataRecords;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // Apollo's ListWriter receives the list value; the loop below writes each record as a
          // nested object using that record's own marshaller.
          writer.writeList($responseFields[1], chargeDataRecords, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              // Unchecked cast because ListWriter hands over a raw List; a null element would
              // throw when its marshaller() is called.
              for (ChargeDataRecord $item : (List<ChargeDataRecord>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString($responseFields[2], errorDescription);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label uses the GraphQL field name, not the class name, so log output reads like the
        // query.
        $toString = "TransactionsGetCDRsByKeyId{"
          + "__typename=" + typename + ", "
          + "chargeDataRecords=" + chargeDataRecords + ", "
          + "errorDescription=" + errorDescription
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CdrsResult) {
        CdrsResult that = (CdrsResult) o;
        // typename is never null after the constructor check, so it is compared directly; list
        // equality is element-wise through ChargeDataRecord.equals.
        return this.typename.equals(that.typename)
         && ((this.chargeDataRecords == null) ? (that.chargeDataRecords == null) : this.chargeDataRecords.equals(that.chargeDataRecords))
         && ((this.errorDescription == null) ? (that.errorDescription == null) : this.errorDescription.equals(that.errorDescription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field adds one round of multiply by 1000003 then xor with its hash, a null field
      // contributing 0, so field order changes the result.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (chargeDataRecords == null) ? 0 : chargeDataRecords.hashCode();
        h *= 1000003;
        h ^= (errorDescription == null) ? 0 : errorDescription.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one ChargeDataRecordMapper reused for every list element.
     */
    public static final class CdrsResultMapper implements ResponseFieldMapper<CdrsResult> {
      final TransactionsGetCDRsByKeyIdQuery.ChargeDataRecord.ChargeDataRecordMapper chargeDataRecordMapper = new TransactionsGetCDRsByKeyIdQuery.ChargeDataRecord.ChargeDataRecordMapper();

      @Override
      public CdrsResult map(ResponseReader reader) {
        // Fields are read in array order: type name, record list, then error text.
        final String typename = reader.readString($responseFields[0]);
        // The ListReader is called once per element, and each element is read as an object through
        // the shared record mapper.
        final List<ChargeDataRecord> chargeDataRecords = reader.readList($responseFields[1], new ResponseReader.ListReader<ChargeDataRecord>() {
          @Override
          public ChargeDataRecord read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<ChargeDataRecord>() {
              @Override
              public ChargeDataRecord read(ResponseReader reader) {
                return chargeDataRecordMapper.map(reader);
              }
            });
          }
        });
        final String errorDescription = reader.readString($responseFields[2]);
        // A null typename from the reader would throw in the constructor's check.
        return new CdrsResult(typename, chargeDataRecords, errorDescription);
      }
    }
  }

  // One charge data record, holding fourteen nullable values plus the required type name, with no
  // logic beyond mapping and value semantics.
  public static class ChargeDataRecord {
    /**
     * Fifteen entries read and written by index; index 4 is the only custom scalar
     * (CustomType.ID), and indices 2 and 5 to 9 are doubles.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("externalTransactionId", "externalTransactionId", null, true, Collections.emptyList()),
      ResponseField.forDouble("transactionId", "transactionId", null, true, Collections.emptyList()),
      ResponseField.forString("chargePointId", "chargePointId", null, true, Collections.emptyList()),
      ResponseField.forCustomType("connectorId", "connectorId", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forDouble("calculatedEnergy", "calculatedEnergy", null, true, Collections.emptyList()),
      ResponseField.forDouble("selectedPrice", "selectedPrice", null, true, Collections.emptyList()),
      ResponseField.forDouble("selectedPriceIncludingVat", "selectedPriceIncludingVat", null, true, Collections.emptyList()),
      ResponseField.forDouble("calculatedCost", "calculatedCost", null, true, Collections.emptyList()),
      ResponseField.forDouble("calculatedCostIncludingVat", "calculatedCostIncludingVat", null, true, Collections.emptyList()),
      ResponseField.forString("timeStartUTC", "timeStartUTC", null, true, Collections.emptyList()),
      ResponseField.forString("timeStopUTC", "timeStopUTC", null, true, Collections.emptyList()),
      ResponseField.forString("locationId", "locationId", null, true, Collections.emptyList()),
      ResponseField.forString("address", "address", null, true, Collections.emptyList()),
      ResponseField.forString("connectorType", "connectorType", null, true, Collections.emptyList())
    };

    final @NotNull String typename;

    final @Nullable String externalTransactionId;

    /**
     * Read as a Double, so very large integral ids lose precision beyond what a double can hold
     * exactly.
     */
    final @Nullable Double transactionId;

    final @Nullable String chargePointId;

    /**
     * The ID custom scalar is held as a String; the mapper casts the adapter's result to String.
     */
    final @Nullable String connectorId;

    final @Nullable Double calculatedEnergy;

    final @Nullable Double selectedPrice;

    final @Nullable Double selectedPriceIncludingVat;

    final @Nullable Double calculatedCost;

    final @Nullable Double calculatedCostIncludingVat;

    final @Nullable String timeStartUTC;

    final @Nullable String timeStopUTC;

    final @Nullable String locationId;

    final @Nullable String address;

    final @Nullable String connectorType;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Stores every argument unchanged; only typename is checked, the rest may be null.
     */
    public ChargeDataRecord(@NotNull String typename, @Nullable String externalTransactionId,
        @Nullable Double transactionId, @Nullable String chargePointId,
        @Nullable String connectorId, @Nullable Double calculatedEnergy,
        @Nullable Double selectedPrice, @Nullable Double selectedPriceIncludingVat,
        @Nullable Double calculatedCost, @Nullable Double calculatedCostIncludingVat,
        @Nullable String timeStartUTC, @Nullable String timeStopUTC,
        @Nullable String locationId, @Nullable String address,
        @Nullable String connectorType) {
      Utils.checkNotNull(typename, "__typename == null");
      this.typename = typename;
      this.externalTransactionId = externalTransactionId;
      this.transactionId = transactionId;
      this.chargePointId = chargePointId;
      this.connectorId = connectorId;
      this.calculatedEnergy = calculatedEnergy;
      this.selectedPrice = selectedPrice;
      this.selectedPriceIncludingVat = selectedPriceIncludingVat;
      this.calculatedCost = calculatedCost;
      this.calculatedCostIncludingVat = calculatedCostIncludingVat;
      this.timeStartUTC = timeStartUTC;
      this.timeStopUTC = timeStopUTC;
      this.locationId = locationId;
      this.address = address;
      this.connectorType = connectorType;
    }

    /**
     * Accessors exist for only some fields; the others are package-private and can be read
     * directly within this package.
     */
    public @Nullable String externalTransactionId() {
      return this.externalTransactionId;
    }

    public @Nullable Double calculatedEnergy() {
      return this.calculatedEnergy;
    }

    public @Nullable Double selectedPriceIncludingVat() {
      return this.selectedPriceIncludingVat;
    }

    public @Nullable Double calculatedCost() {
      return this.calculatedCost;
    }

    public @Nullable Double calculatedCostIncludingVat() {
      return this.calculatedCostIncludingVat;
    }

    public @Nullable String timeStartUTC() {
      return this.timeStartUTC;
    }

    public @Nullable String timeStopUTC() {
      return this.timeStopUTC;
    }

    public @Nullable String address() {
      return this.address;
    }

    /**
     * Writes the fifteen fields in the same index order used by the mapper, so a reply written out
     * and read back rebuilds an equal record.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeString($responseFields[1], externalTransactionId);
          writer.writeDouble($responseFields[2], transactionId);
          writer.writeString($responseFields[3], chargePointId);
          // The cast is needed because writeCustom takes a CustomTypeField, which forCustomType
          // produced at index 4.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[4], connectorId);
          writer.writeDouble($responseFields[5], calculatedEnergy);
          writer.writeDouble($responseFields[6], selectedPrice);
          writer.writeDouble($responseFields[7], selectedPriceIncludingVat);
          writer.writeDouble($responseFields[8], calculatedCost);
          writer.writeDouble($responseFields[9], calculatedCostIncludingVat);
          writer.writeString($responseFields[10], timeStartUTC);
          writer.writeString($responseFields[11], timeStopUTC);
          writer.writeString($responseFields[12], locationId);
          writer.writeString($responseFields[13], address);
          writer.writeString($responseFields[14], connectorType);
        }
      };
    }

    @Override
    public String toString() {
      // Cached after the first call; all fields are final, so the cached text never goes stale.
      if ($toString == null) {
        $toString = "ChargeDataRecord{"
          + "__typename=" + typename + ", "
          + "externalTransactionId=" + externalTransactionId + ", "
          + "transactionId=" + transactionId + ", "
          + "chargePointId=" + chargePointId + ", "
          + "connectorId=" + connectorId + ", "
          + "calculatedEnergy=" + calculatedEnergy + ", "
          + "selectedPrice=" + selectedPrice + ", "
          + "selectedPriceIncludingVat=" + selectedPriceIncludingVat + ", "
          + "calculatedCost=" + calculatedCost + ", "
          + "calculatedCostIncludingVat=" + calculatedCostIncludingVat + ", "
          + "timeStartUTC=" + timeStartUTC + ", "
          + "timeStopUTC=" + timeStopUTC + ", "
          + "locationId=" + locationId + ", "
          + "address=" + address + ", "
          + "connectorType=" + connectorType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof ChargeDataRecord) {
        ChargeDataRecord that = (ChargeDataRecord) o;
        // Double fields use Double.equals, which compares bit patterns: two NaN values count as
        // equal while 0.0 and -0.0 do not.
        return this.typename.equals(that.typename)
         && ((this.externalTransactionId == null) ? (that.externalTransactionId == null) : this.externalTransactionId.equals(that.externalTransactionId))
         && ((this.transactionId == null) ? (that.transactionId == null) : this.transactionId.equals(that.transactionId))
         && ((this.chargePointId == null) ? (that.chargePointId == null) : this.chargePointId.equals(that.chargePointId))
         && ((this.connectorId == null) ? (that.connectorId == null) : this.connectorId.equals(that.connectorId))
         && ((this.calculatedEnergy == null) ? (that.calculatedEnergy == null) : this.calculatedEnergy.equals(that.calculatedEnergy))
         && ((this.selectedPrice == null) ? (that.selectedPrice == null) : this.selectedPrice.equals(that.selectedPrice))
         && ((this.selectedPriceIncludingVat == null) ? (that.selectedPriceIncludingVat == null) : this.selectedPriceIncludingVat.equals(that.selectedPriceIncludingVat))
         && ((this.calculatedCost == null) ? (that.calculatedCost == null) : this.calculatedCost.equals(that.calculatedCost))
         && ((this.calculatedCostIncludingVat == null) ? (that.calculatedCostIncludingVat == null) : this.calculatedCostIncludingVat.equals(that.calculatedCostIncludingVat))
         && ((this.timeStartUTC == null) ? (that.timeStartUTC == null) : this.timeStartUTC.equals(that.timeStartUTC))
         && ((this.timeStopUTC == null) ? (that.timeStopUTC == null) : this.timeStopUTC.equals(that.timeStopUTC))
         && ((this.locationId == null) ? (that.locationId == null) : this.locationId.equals(that.locationId))
         && ((this.address == null) ? (that.address == null) : this.address.equals(that.address))
         && ((this.connectorType == null) ? (that.connectorType == null) : this.connectorType.equals(that.connectorType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Fifteen rounds of multiply by 1000003 and xor with the field hash; Double.hashCode follows
      // the same bit-pattern rule as equals, keeping the two consistent.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (externalTransactionId == null) ? 0 : externalTransactionId.hashCode();
        h *= 1000003;
        h ^= (transactionId == null) ? 0 : transactionId.hashCode();
        h *= 1000003;
        h ^= (chargePointId == null) ? 0 : chargePointId.hashCode();
        h *= 1000003;
        h ^= (connectorId == null) ? 0 : connectorId.hashCode();
        h *= 1000003;
        h ^= (calculatedEnergy == null) ? 0 : calculatedEnergy.hashCode();
        h *= 1000003;
        h ^= (selectedPrice == null) ? 0 : selectedPrice.hashCode();
        h *= 1000003;
        h ^= (selectedPriceIncludingVat == null) ? 0 : selectedPriceIncludingVat.hashCode();
        h *= 1000003;
        h ^= (calculatedCost == null) ? 0 : calculatedCost.hashCode();
        h *= 1000003;
        h ^= (calculatedCostIncludingVat == null) ? 0 : calculatedCostIncludingVat.hashCode();
        h *= 1000003;
        h ^= (timeStartUTC == null) ? 0 : timeStartUTC.hashCode();
        h *= 1000003;
        h ^= (timeStopUTC == null) ? 0 : timeStopUTC.hashCode();
        h *= 1000003;
        h ^= (locationId == null) ? 0 : locationId.hashCode();
        h *= 1000003;
        h ^= (address == null) ? 0 : address.hashCode();
        h *= 1000003;
        h ^= (connectorType == null) ? 0 : connectorType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless mapper; each call reads the fields by index and builds a new record.
     */
    public static final class ChargeDataRecordMapper implements ResponseFieldMapper<ChargeDataRecord> {
      @Override
      public ChargeDataRecord map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String externalTransactionId = reader.readString($responseFields[1]);
        final Double transactionId = reader.readDouble($responseFields[2]);
        final String chargePointId = reader.readString($responseFields[3]);
        // Relies on the scalar adapter registered for ID returning a String; any other type would
        // fail this cast.
        final String connectorId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[4]);
        final Double calculatedEnergy = reader.readDouble($responseFields[5]);
        final Double selectedPrice = reader.readDouble($responseFields[6]);
        final Double selectedPriceIncludingVat = reader.readDouble($responseFields[7]);
        final Double calculatedCost = reader.readDouble($responseFields[8]);
        final Double calculatedCostIncludingVat = reader.readDouble($responseFields[9]);
        final String timeStartUTC = reader.readString($responseFields[10]);
        final String timeStopUTC = reader.readString($responseFields[11]);
        final String locationId = reader.readString($responseFields[12]);
        final String address = reader.readString($responseFields[13]);
        final String connectorType = reader.readString($responseFields[14]);
        // Argument order must match the constructor's parameter order; several adjacent parameters
        // share a type, so a swap would still compile.
        return new ChargeDataRecord(typename, externalTransactionId, transactionId, chargePointId, connectorId, calculatedEnergy, selectedPrice, selectedPriceIncludingVat, calculatedCost, calculatedCostIncludingVat, timeStartUTC, timeStopUTC, locationId, address, connectorType);
      }
    }
  }

  // Mutable, single-use helper whose setters return this for chaining.
  public static final class Builder {
    /**
     * Stays null until keyId(...) is called; build() rejects it if never set.
     */
    private @NotNull String keyId;

    /**
     * Absent by default, so an unset start time is left out of the variables entirely.
     */
    private @NotNull Input<String> startTime = Input.absent();

    private @NotNull Input<String> endTime = Input.absent();

    Builder() {
    }

    public Builder keyId(@NotNull String keyId) {
      this.keyId = keyId;
      return this;
    }

    /**
     * Input.fromNullable marks the value as defined even when it is null, so calling this with
     * null sends an explicit null instead of omitting the variable.
     */
    public Builder startTime(@Nullable String startTime) {
      this.startTime = Input.fromNullable(startTime);
      return this;
    }

    public Builder endTime(@Nullable String endTime) {
      this.endTime = Input.fromNullable(endTime);
      return this;
    }

    public TransactionsGetCDRsByKeyIdQuery build() {
      // Only keyId is checked here; startTime and endTime are always non-null Input values because
      // the fields start as Input.absent().
      Utils.checkNotNull(keyId, "keyId == null");
      return new TransactionsGetCDRsByKeyIdQuery(keyId, startTime, endTime);
    }
  }

  // Variables of one query, kept both as typed fields for the marshaller and as a name-to-value
  // map for valueMap().
  public static final class Variables extends Operation.Variables {
    private final @NotNull String keyId;

    private final @NotNull Input<String> startTime;

    private final @NotNull Input<String> endTime;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists keyId first, then startTime and
     * endTime when present.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String keyId, @NotNull Input<String> startTime,
        @NotNull Input<String> endTime) {
      this.keyId = keyId;
      this.startTime = startTime;
      this.endTime = endTime;
      // keyId is required, so it is always present in the map.
      this.valueMap.put("keyId", keyId);
      // Optional variables are only sent when they were set
      if (startTime.defined) {
        // A defined Input with a null value still adds the key, mapping it to null.
        this.valueMap.put("startTime", startTime.value);
      }
      if (endTime.defined) {
        this.valueMap.put("endTime", endTime.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the internal map; callers cannot add or remove variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same keys under the same conditions as the constructor uses for valueMap,
          // so both views agree on which variables are sent.
          writer.writeString("keyId", keyId);
          if (startTime.defined) {
            writer.writeString("startTime", (String) startTime.value);
          }
          if (endTime.defined) {
            writer.writeString("endTime", (String) endTime.value);
          }
        }
      };
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Apollo's parser reads the reply and hands the data part to responseFieldMapper(), which
    // builds the Data tree.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Wraps the bytes in an okio Buffer so both parse paths share the stream-based parser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses the default scalar adapters; a caller whose ID adapter yields something other than a
    // String must use the overload that takes adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Defaults to no automatic query persistence and includes the full query document in the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above, with Apollo's default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
