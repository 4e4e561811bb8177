package se.melvetro.bee;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import se.melvetro.bee.type.CustomType;

@SuppressWarnings({"WeakerAccess", "unused"})
public final class TransactionsGetCDRsByKeyIdQuery implements g.a.a.i.o<TransactionsGetCDRsByKeyIdQuery.Data, TransactionsGetCDRsByKeyIdQuery.Data, TransactionsGetCDRsByKeyIdQuery.Variables> {
  public static final String OPERATION_ID = "7fb56047d20a45b8638e4e5395e56150e30bb352ed1e59e3e9a5eb024ab28758";

  // The selection set must match the $responseFields arrays below, field for field. A field added
  // here also needs an array entry, a constructor parameter, a read in the mapper and a write in
  // the marshaller.
  public static final String QUERY_DOCUMENT = g.a.a.i.v.k_2.a(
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

  public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
    @Override public String name() {
      // This must stay equal to the operation name written in QUERY_DOCUMENT.
      return "TransactionsGetCDRsByKeyId";
    }
  };

  // The variables are built once in the constructor and never replaced, so every call to
  // variables() returns the same object.
  private final TransactionsGetCDRsByKeyIdQuery.Variables variables;

  public TransactionsGetCDRsByKeyIdQuery(@NotNull String keyId, @NotNull g.a.a.i.j_2<String> startTime,
      @NotNull g.a.a.i.j_2<String> endTime) {
    g.a.a.i.v.t.b(keyId, "keyId == null");
    g.a.a.i.v.t.b(startTime, "startTime == null");
    g.a.a.i.v.t.b(endTime, "endTime == null");
    // Each argument passes through g.a.a.i.v.t.b before Variables is built, so the value map is
    // fixed from these three values.
    variables = new TransactionsGetCDRsByKeyIdQuery.Variables(keyId, startTime, endTime);
  }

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
    // Data fills both the raw and the wrapped type parameter, so no conversion is needed.
    return data;
  }

  @Override
  public TransactionsGetCDRsByKeyIdQuery.Variables variables() {
    return variables;
  }

  @Override
  public g.a.a.i.v.m_2<TransactionsGetCDRsByKeyIdQuery.Data> responseFieldMapper() {
    // A new mapper is made on every call. It holds only other mappers and no data read from a
    // response.
    return new Data.DataMapper();
  }

  @Override
  public g.a.a.i.n name() {
    return OPERATION_NAME;
  }

  @Override
  public l.i_2 composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      g.a.a.i.s scalarTypeAdapters) {
    return g.a.a.i.v.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static class Data implements g.a.a.i.m_2.a {
    /**
     * Each argument entry points at the query variable of the same name. These keys and variable
     * names must match $keyId, $startTime and $endTime in QUERY_DOCUMENT.
     */
    static final g.a.a.i.q[] $responseFields = {
      g.a.a.i.q.f("transactionsGetCDRsByKeyId", "transactionsGetCDRsByKeyId", new g.a.a.i.v.s(3)
        .b("keyId", new g.a.a.i.v.s(2)
          .b("kind", "Variable")
          .b("variableName", "keyId")
        .a())
        .b("startTime", new g.a.a.i.v.s(2)
          .b("kind", "Variable")
          .b("variableName", "startTime")
        .a())
        .b("endTime", new g.a.a.i.v.s(2)
          .b("kind", "Variable")
          .b("variableName", "endTime")
        .a())
      .a(), true, Collections.emptyList())
    };

    final @Nullable TransactionsGetCDRsByKeyIdQuery.CdrsResult transactionsGetCDRsByKeyId;

    /**
     * Every field of Data is final, so a cached string or hash never goes stale. The volatile
     * fields mean a race can only compute the same value twice.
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
    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(g.a.a.i.v.p writer) {
          // A missing result is written as an explicit null rather than being left out.
          writer.c($responseFields[0], transactionsGetCDRsByKeyId != null ? transactionsGetCDRsByKeyId.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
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
        return ((this.transactionsGetCDRsByKeyId == null) ? (that.transactionsGetCDRsByKeyId == null) : this.transactionsGetCDRsByKeyId.equals(that.transactionsGetCDRsByKeyId));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field multiplies the running value by 1000003 and then XORs in its own hash, with
        // null counting as 0. Int overflow simply wraps. With a null result the hash is 1 *
        // 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (transactionsGetCDRsByKeyId == null) ? 0 : transactionsGetCDRsByKeyId.hashCode();
        $hashCode = h;
        // The hash is written before the flag, so a concurrent reader that sees the flag never
        // reads an unset hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements g.a.a.i.v.m_2<Data> {
      final TransactionsGetCDRsByKeyIdQuery.CdrsResult.CdrsResultMapper transactionsMapper = new TransactionsGetCDRsByKeyIdQuery.CdrsResult.CdrsResultMapper();

      @Override
      public Data map(g.a.a.i.v.o reader) {
        // The result field is read as a nested object, and the callback hands its reader to the
        // shared CdrsResultMapper.
        final TransactionsGetCDRsByKeyIdQuery.CdrsResult transactionsGetCDRsByKeyId = reader.d($responseFields[0], new g.a.a.i.v.o.c<TransactionsGetCDRsByKeyIdQuery.CdrsResult>() {
          @Override
          public TransactionsGetCDRsByKeyIdQuery.CdrsResult read(g.a.a.i.v.o reader) {
            return transactionsMapper.map(reader);
          }
        });
        return new Data(transactionsGetCDRsByKeyId);
      }
    }
  }

  public static class CdrsResult {
    static final g.a.a.i.q[] $responseFields = {
      g.a.a.i.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      g.a.a.i.q.e("chargeDataRecords", "chargeDataRecords", null, true, Collections.emptyList()),
      g.a.a.i.q.g("errorDescription", "errorDescription", null, true, Collections.emptyList())
    };

    final @NotNull String typename;

    final @Nullable List<ChargeDataRecord> chargeDataRecords;

    final @Nullable String errorDescription;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CdrsResult(@NotNull String typename, @Nullable List<ChargeDataRecord> chargeDataRecords,
        @Nullable String errorDescription) {
      g.a.a.i.v.t.b(typename, "__typename == null");
      this.typename = typename;
      // The list reference is stored as given, not copied. toString and hashCode cache their
      // result on first use, so the list must not change after construction or the cached values
      // go stale.
      this.chargeDataRecords = chargeDataRecords;
      this.errorDescription = errorDescription;
    }

    public @Nullable List<ChargeDataRecord> chargeDataRecords() {
      return this.chargeDataRecords;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(g.a.a.i.v.p writer) {
          writer.e($responseFields[0], typename);
          writer.g($responseFields[1], chargeDataRecords, new g.a.a.i.v.p.b() {
            @Override
            public void write(List value, g.a.a.i.v.p.a listItemWriter) {
              // Every element is dereferenced here, so the list must hold no null items. A null
              // item throws NullPointerException.
              for (ChargeDataRecord $item : (List<ChargeDataRecord>) value) {
                listItemWriter.b($item.marshaller());
              }
            }
          });
          writer.e($responseFields[2], errorDescription);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // The label uses the query field name rather than the class name, which is how this object
        // shows up in logs.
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
        return this.typename.equals(that.typename)
         && ((this.chargeDataRecords == null) ? (that.chargeDataRecords == null) : this.chargeDataRecords.equals(that.chargeDataRecords))
         && ((this.errorDescription == null) ? (that.errorDescription == null) : this.errorDescription.equals(that.errorDescription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (chargeDataRecords == null) ? 0 : chargeDataRecords.hashCode();
        h *= 1000003;
        h ^= (errorDescription == null) ? 0 : errorDescription.hashCode();
        $hashCode = h;
        // The order of these two writes matters for the same reason as in ChargeDataRecord: hash
        // first, then flag.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class CdrsResultMapper implements g.a.a.i.v.m_2<CdrsResult> {
      final TransactionsGetCDRsByKeyIdQuery.ChargeDataRecord.ChargeDataRecordMapper chargeDataRecordMapper = new TransactionsGetCDRsByKeyIdQuery.ChargeDataRecord.ChargeDataRecordMapper();

      @Override
      public CdrsResult map(g.a.a.i.v.o reader) {
        final String typename = reader.g($responseFields[0]);
        // One ChargeDataRecordMapper serves every list item. It holds no fields, so reusing it
        // does not carry data from one record into the next.
        final List<ChargeDataRecord> chargeDataRecords = reader.a($responseFields[1], new g.a.a.i.v.o.b<ChargeDataRecord>() {
          @Override
          public ChargeDataRecord read(g.a.a.i.v.o.a reader) {
            return reader.a(new g.a.a.i.v.o.c<ChargeDataRecord>() {
              @Override
              public ChargeDataRecord read(g.a.a.i.v.o reader) {
                return chargeDataRecordMapper.map(reader);
              }
            });
          }
        });
        final String errorDescription = reader.g($responseFields[2]);
        return new CdrsResult(typename, chargeDataRecords, errorDescription);
      }
    }
  }

  public static class ChargeDataRecord {
    static final g.a.a.i.q[] $responseFields = {
      g.a.a.i.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      g.a.a.i.q.g("externalTransactionId", "externalTransactionId", null, true, Collections.emptyList()),
      g.a.a.i.q.c("transactionId", "transactionId", null, true, Collections.emptyList()),
      g.a.a.i.q.g("chargePointId", "chargePointId", null, true, Collections.emptyList()),
      g.a.a.i.q.b("connectorId", "connectorId", null, true, CustomType.ID, Collections.emptyList()),
      g.a.a.i.q.c("calculatedEnergy", "calculatedEnergy", null, true, Collections.emptyList()),
      g.a.a.i.q.c("selectedPrice", "selectedPrice", null, true, Collections.emptyList()),
      g.a.a.i.q.c("selectedPriceIncludingVat", "selectedPriceIncludingVat", null, true, Collections.emptyList()),
      g.a.a.i.q.c("calculatedCost", "calculatedCost", null, true, Collections.emptyList()),
      g.a.a.i.q.c("calculatedCostIncludingVat", "calculatedCostIncludingVat", null, true, Collections.emptyList()),
      g.a.a.i.q.g("timeStartUTC", "timeStartUTC", null, true, Collections.emptyList()),
      g.a.a.i.q.g("timeStopUTC", "timeStopUTC", null, true, Collections.emptyList()),
      g.a.a.i.q.g("locationId", "locationId", null, true, Collections.emptyList()),
      g.a.a.i.q.g("address", "address", null, true, Collections.emptyList()),
      g.a.a.i.q.g("connectorType", "connectorType", null, true, Collections.emptyList())
    };

    final @NotNull String typename;

    final @Nullable String externalTransactionId;

    final @Nullable Double transactionId;

    final @Nullable String chargePointId;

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

    public ChargeDataRecord(@NotNull String typename, @Nullable String externalTransactionId,
        @Nullable Double transactionId, @Nullable String chargePointId,
        @Nullable String connectorId, @Nullable Double calculatedEnergy,
        @Nullable Double selectedPrice, @Nullable Double selectedPriceIncludingVat,
        @Nullable Double calculatedCost, @Nullable Double calculatedCostIncludingVat,
        @Nullable String timeStartUTC, @Nullable String timeStopUTC,
        @Nullable String locationId, @Nullable String address,
        @Nullable String connectorType) {
      g.a.a.i.v.t.b(typename, "__typename == null");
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

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(g.a.a.i.v.p writer) {
          writer.e($responseFields[0], typename);
          writer.e($responseFields[1], externalTransactionId);
          writer.f($responseFields[2], transactionId);
          writer.e($responseFields[3], chargePointId);
          // Index 4 is the only entry built with g.a.a.i.q.b and CustomType.ID, and this cast
          // depends on that. If connectorId moves in the array, this cast and the one in the
          // mapper throw ClassCastException.
          writer.b((g.a.a.i.q.d) $responseFields[4], connectorId);
          writer.f($responseFields[5], calculatedEnergy);
          writer.f($responseFields[6], selectedPrice);
          writer.f($responseFields[7], selectedPriceIncludingVat);
          writer.f($responseFields[8], calculatedCost);
          writer.f($responseFields[9], calculatedCostIncludingVat);
          writer.e($responseFields[10], timeStartUTC);
          writer.e($responseFields[11], timeStopUTC);
          writer.e($responseFields[12], locationId);
          writer.e($responseFields[13], address);
          writer.e($responseFields[14], connectorType);
        }
      };
    }

    @Override
    public String toString() {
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
        // Double.equals compares bit patterns. Two NaN values are therefore equal, while 0.0 and
        // -0.0 are not. hashCode follows the same rule, so the two methods agree.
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
        // The hash is stored before the flag is set. Both fields are volatile, so a thread that
        // sees the flag as true also sees the finished hash. Swapping these two writes could let a
        // racing call return 0 instead of the real hash.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class ChargeDataRecordMapper implements g.a.a.i.v.m_2<ChargeDataRecord> {
      @Override
      public ChargeDataRecord map(g.a.a.i.v.o reader) {
        // Reads follow the array index by index, and each one must use the reader method that
        // matches how the entry was built: g for strings, f for Doubles, b for the custom ID.
        final String typename = reader.g($responseFields[0]);
        final String externalTransactionId = reader.g($responseFields[1]);
        final Double transactionId = reader.f($responseFields[2]);
        final String chargePointId = reader.g($responseFields[3]);
        final String connectorId = (String) reader.b((g.a.a.i.q.d) $responseFields[4]);
        final Double calculatedEnergy = reader.f($responseFields[5]);
        final Double selectedPrice = reader.f($responseFields[6]);
        final Double selectedPriceIncludingVat = reader.f($responseFields[7]);
        final Double calculatedCost = reader.f($responseFields[8]);
        final Double calculatedCostIncludingVat = reader.f($responseFields[9]);
        final String timeStartUTC = reader.g($responseFields[10]);
        final String timeStopUTC = reader.g($responseFields[11]);
        final String locationId = reader.g($responseFields[12]);
        final String address = reader.g($responseFields[13]);
        final String connectorType = reader.g($responseFields[14]);
        return new ChargeDataRecord(typename, externalTransactionId, transactionId, chargePointId, connectorId, calculatedEnergy, selectedPrice, selectedPriceIncludingVat, calculatedCost, calculatedCostIncludingVat, timeStartUTC, timeStopUTC, locationId, address, connectorType);
      }
    }
  }

  // keyId has no default, and build() passes it through the same check as the constructor.
  // startTime and endTime start from g.a.a.i.j_2.a() unless they are set.
  public static final class Builder {
    private @NotNull String keyId;

    private @NotNull g.a.a.i.j_2<String> startTime = g.a.a.i.j_2.a();

    private @NotNull g.a.a.i.j_2<String> endTime = g.a.a.i.j_2.a();

    Builder() {
    }

    public Builder keyId(@NotNull String keyId) {
      this.keyId = keyId;
      return this;
    }

    /**
     * Any call, even with null, replaces the default with g.a.a.i.j_2.b(startTime), so calling
     * this with null is not the same as never calling it.
     */
    public Builder startTime(@Nullable String startTime) {
      this.startTime = g.a.a.i.j_2.b(startTime);
      return this;
    }

    /**
     * As with startTime, calling this with null still replaces the default from g.a.a.i.j_2.a().
     */
    public Builder endTime(@Nullable String endTime) {
      this.endTime = g.a.a.i.j_2.b(endTime);
      return this;
    }

    public TransactionsGetCDRsByKeyIdQuery build() {
      g.a.a.i.v.t.b(keyId, "keyId == null");
      return new TransactionsGetCDRsByKeyIdQuery(keyId, startTime, endTime);
    }
  }

  public static final class Variables extends g.a.a.i.m_2.b {
    private final @NotNull String keyId;

    private final @NotNull g.a.a.i.j_2<String> startTime;

    private final @NotNull g.a.a.i.j_2<String> endTime;

    /**
     * Insertion order is kept, so the map lists keyId, then startTime, then endTime, whichever are
     * present. Being transient, the map is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull String keyId, @NotNull g.a.a.i.j_2<String> startTime,
        @NotNull g.a.a.i.j_2<String> endTime) {
      this.keyId = keyId;
      this.startTime = startTime;
      this.endTime = endTime;
      // keyId always enters the map. The other two enter only when their b flag is true.
      this.valueMap.put("keyId", keyId);
      // Optional variables are only sent when they were set
      if (startTime.b) {
        this.valueMap.put("startTime", startTime.a);
      }
      if (endTime.b) {
        this.valueMap.put("endTime", endTime.a);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, and any put on it throws UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public g.a.a.i.v.f_2 marshaller() {
      return new g.a.a.i.v.f_2() {
        @Override
        public void marshal(g.a.a.i.v.g_2 writer) {
          // The keys and the b checks here must stay in step with the constructor, so that
          // valueMap and the marshalled form carry the same variables.
          writer.e("keyId", keyId);
          if (startTime.b) {
            writer.e("startTime", (String) startTime.a);
          }
          if (endTime.b) {
            writer.e("endTime", (String) endTime.a);
          }
        }
      };
    }
  }
}
