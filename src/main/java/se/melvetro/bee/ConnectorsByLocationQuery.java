/*
 * Builds and decodes a GraphQL query that asks for the connectors at one location, given a
 * location id string. A caller creates the query with the constructor or through Builder, and both
 * reject a null id; the id is kept in Variables, which writes it as the single "locationId" input.
 * composeRequestBody hands the query to Apollo's OperationRequestBodyComposer, and parse runs the
 * response through SimpleOperationResponseParser, which calls Data.Mapper, then
 * ConnectorsByLocation.Mapper, then Connector.Mapper once per list item. Each response class also
 * has a marshaller that writes its fields back in the order of its $responseFields array, along
 * with value equality and lazily cached toString and hashCode.
 */
package se.melvetro.bee;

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
import se.melvetro.bee.type.ConnectorStatus;
import se.melvetro.bee.type.CustomType;

public final class ConnectorsByLocationQuery implements Query<ConnectorsByLocationQuery.Data, ConnectorsByLocationQuery.Data, ConnectorsByLocationQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(); it is passed to the request composer together with
   * the query document below.
   */
  public static final String OPERATION_ID = "5201216254eb82b91e95db748d4fbd480c987585a6344b1954c7203b25062eab";

  /**
   * Minified once when the class loads. Every field selected here has a matching entry in a
   * $responseFields array below, and the mappers read by those entries, so a field added to this
   * text without a ResponseField and a mapper line is never read.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query ConnectorsByLocationQuery($locationId: String!) {\n"
      + "  connectorsByLocation(locationId: $locationId) {\n"
      + "    __typename\n"
      + "    connectors {\n"
      + "      __typename\n"
      + "      chargePointId\n"
      + "      connectorId\n"
      + "      name\n"
      + "      capacity\n"
      + "      connectorTypeId\n"
      + "      connectorStatus\n"
      + "      countryCode\n"
      + "      operatorName\n"
      + "      evseId\n"
      + "      pricePerKwh\n"
      + "    }\n"
      + "    errorDescription\n"
      + "  }\n"
      + "}");

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ConnectorsByLocationQuery";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every request and parse made with this
   * instance uses the same location id.
   */
  private final Variables variables;

  public ConnectorsByLocationQuery(@NotNull String locationId) {
    // Only null is rejected here; an empty string passes and is sent as is.
    Utils.checkNotNull(locationId, "locationId == null");
    variables = new Variables(locationId);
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
  public Data wrapData(Data data) {
    // The query's data type and its wrapped type are both Data, so the parsed value is returned
    // unchanged.
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    // Both flags are passed to the composer unchanged; the no-flag overloads at the end of the
    // class fix them to false and true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper is created on each call; it holds its nested ConnectorsByLocation mapper, which
    // in turn holds the Connector mapper.
    return new Data.Mapper();
  }

  @NotNull
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Left null until setLocationId is called, and the check is made only in build(). A builder
     * that never sets the id, or sets it to null, fails when build() is called. Calling the setter
     * twice keeps the last value.
     */
    private String locationId;

    Builder() {
    }

    public Builder setLocationId(@NotNull String locationId) {
      this.locationId = locationId;
      return this;
    }

    public ConnectorsByLocationQuery build() {
      Utils.checkNotNull(locationId, "locationId == null");
      return new ConnectorsByLocationQuery(locationId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String locationId;

    /**
     * Transient and insertion-ordered, holding the one "locationId" entry; it is filled in the
     * constructor and exposed only through the read-only view from valueMap().
     */
    private final transient Map<String, Object> variablesMap = new LinkedHashMap<>();

    Variables(@NotNull String locationId) {
      this.locationId = locationId;
      this.variablesMap.put("locationId", locationId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same single value that the constructor put into variablesMap. If a variable is
      // added, both places need the new entry.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(@NotNull InputFieldWriter writer) throws IOException {
          writer.writeString("locationId", locationId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(variablesMap);
    }
  }

  /**
   * Data class representing the GraphQL response
   */
  public static class Data implements Operation.Data {
    /**
     * Single object field whose argument map binds locationId to a reference of kind "Variable"
     * named "locationId", rather than to a literal value. The true flag marks the field as
     * possibly null in the response.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("connectorsByLocation", "connectorsByLocation", new UnmodifiableMapBuilder<String, Object>(1)
        .put("locationId", new UnmodifiableMapBuilder<String, Object>(2)
        .put("kind", "Variable")
        .put("variableName", "locationId")
      .build())
      .build(), true, Collections.emptyList())
    };

    final @Nullable ConnectorsByLocation connectorsByLocation;

    /**
     * Cached string, built on the first toString call; all the fields it reads are final, so the
     * cached text cannot go stale.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Kept apart from $hashCode because 0 is a valid hash and cannot serve as a "not yet computed"
     * marker. A race between threads only repeats the same computation.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable ConnectorsByLocation connectorsByLocation) {
      this.connectorsByLocation = connectorsByLocation;
    }

    public @Nullable ConnectorsByLocation getConnectorsByLocation() {
      return this.connectorsByLocation;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void marshal(@NotNull ResponseWriter writer) {
          // Writes null for the whole object when the field is absent, instead of calling a
          // marshaller.
          writer.writeObject($responseFields[0], connectorsByLocation != null ? connectorsByLocation.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "connectorsByLocation=" + connectorsByLocation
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
        // Two Data values are equal when both have a null field, or when the non-null fields are
        // equal.
        return ((this.connectorsByLocation == null) ? (that.connectorsByLocation == null) : this.connectorsByLocation.equals(that.connectorsByLocation));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With a null field, h becomes 1 * 1000003 = 1000003, XOR 0 leaves 1000003, and that value
        // is cached.
        int h = 1;
        h *= 1000003;
        h ^= (connectorsByLocation == null) ? 0 : connectorsByLocation.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final ConnectorsByLocation.Mapper connectorsByLocationFieldMapper = new ConnectorsByLocation.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The shared field description at index 0 tells the reader which response key to read, and
        // the nested mapper builds the object from that sub-reader.
        final ConnectorsByLocation connectorsByLocation = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<ConnectorsByLocation>() {
          @Override
          public ConnectorsByLocation read(ResponseReader reader) {
            return connectorsByLocationFieldMapper.map(reader);
          }
        });
        return new Data(connectorsByLocation);
      }
    }
  }

  public static class ConnectorsByLocation {
    /**
     * Positional: the marshaller and Mapper below both address entries by index, so reordering
     * this array changes which value is written or read for each name.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("connectors", "connectors", null, true, Collections.emptyList()),
      ResponseField.forString("errorDescription", "errorDescription", null, true, Collections.emptyList())
    };

    /**
     * Required; the constructor rejects null, and equals and hashCode rely on that when they call
     * methods on it without a null check.
     */
    final @NotNull String __typename;

    final @Nullable List<Connector> connectors;

    final @Nullable String errorDescription;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * The connectors list is stored by reference, so the list passed in is the one later compared,
     * hashed and written.
     */
    public ConnectorsByLocation(@NotNull String __typename, @Nullable List<Connector> connectors,
        @Nullable String errorDescription) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.connectors = connectors;
      this.errorDescription = errorDescription;
    }

    public @Nullable List<Connector> connectors() {
      return this.connectors;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // When connectors is null, the writer receives null. Otherwise each element is written
          // as a nested object through that Connector's own marshaller.
          writer.writeList($responseFields[1], connectors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Connector $item : (List<Connector>) items) {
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
        $toString = "ConnectorsByLocation{"
          + "__typename=" + __typename + ", "
          + "connectors=" + connectors + ", "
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
      if (o instanceof ConnectorsByLocation) {
        ConnectorsByLocation that = (ConnectorsByLocation) o;
        // The first clause compares the type name, and the other two clauses treat two nulls as
        // equal; all three clauses must hold.
        return this.__typename.equals(that.__typename)
         && ((this.connectors == null) ? (that.connectors == null) : this.connectors.equals(that.connectors))
         && ((this.errorDescription == null) ? (that.errorDescription == null) : this.errorDescription.equals(that.errorDescription));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-then-XOR over the three fields in declaration order, so swapping two field values
      // generally changes the result; the value is cached after the first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (connectors == null) ? 0 : connectors.hashCode();
        h *= 1000003;
        h ^= (errorDescription == null) ? 0 : errorDescription.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ConnectorsByLocation> {
      /**
       * Created once per mapper and reused for every element of the connectors list.
       */
      final Connector.Mapper connectorFieldMapper = new Connector.Mapper();

      @Override
      public ConnectorsByLocation map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The list reader calls this callback once per element, and each element is read as an
        // object through connectorFieldMapper.
        final List<Connector> connectors = reader.readList($responseFields[1], new ResponseReader.ListReader<Connector>() {
          @Override
          public Connector read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Connector>() {
              @Override
              public Connector read(ResponseReader reader) {
                return connectorFieldMapper.map(reader);
              }
            });
          }
        });
        final String errorDescription = reader.readString($responseFields[2]);
        return new ConnectorsByLocation(__typename, connectors, errorDescription);
      }
    }
  }

  public static class Connector {
    /**
     * Eleven fields: connectorId is read and written through the custom ID scalar type, and all
     * others are plain strings. connectorStatus is carried as a string on the wire and converted
     * to the enum only inside this class.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("chargePointId", "chargePointId", null, true, Collections.emptyList()),
      ResponseField.forCustomType("connectorId", "connectorId", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.emptyList()),
      ResponseField.forString("capacity", "capacity", null, true, Collections.emptyList()),
      ResponseField.forString("connectorTypeId", "connectorTypeId", null, true, Collections.emptyList()),
      ResponseField.forString("connectorStatus", "connectorStatus", null, true, Collections.emptyList()),
      ResponseField.forString("countryCode", "countryCode", null, true, Collections.emptyList()),
      ResponseField.forString("operatorName", "operatorName", null, true, Collections.emptyList()),
      ResponseField.forString("evseId", "evseId", null, true, Collections.emptyList()),
      ResponseField.forString("pricePerKwh", "pricePerKwh", null, true, Collections.emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String chargePointId;

    final @Nullable String connectorId;

    final @Nullable String name;

    final @Nullable String capacity;

    final @Nullable String connectorTypeId;

    /**
     * Held as the enum type, but written as its raw string and read back through
     * ConnectorStatus.safeValueOf.
     */
    final @Nullable ConnectorStatus connectorStatus;

    final @Nullable String countryCode;

    final @Nullable String operatorName;

    final @Nullable String evseId;

    final @Nullable String pricePerKwh;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked; every other argument may be null, matching the fields marked
     * optional in $responseFields.
     */
    public Connector(@NotNull String __typename, @Nullable String chargePointId,
        @Nullable String connectorId, @Nullable String name, @Nullable String capacity,
        @Nullable String connectorTypeId, @Nullable ConnectorStatus connectorStatus,
        @Nullable String countryCode, @Nullable String operatorName, @Nullable String evseId,
        @Nullable String pricePerKwh) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.chargePointId = chargePointId;
      this.connectorId = connectorId;
      this.name = name;
      this.capacity = capacity;
      this.connectorTypeId = connectorTypeId;
      this.connectorStatus = connectorStatus;
      this.countryCode = countryCode;
      this.operatorName = operatorName;
      this.evseId = evseId;
      this.pricePerKwh = pricePerKwh;
    }

    public @Nullable String chargePointId() {
      return this.chargePointId;
    }

    public @Nullable String connectorId() {
      return this.connectorId;
    }

    public @Nullable String name() {
      return this.name;
    }

    public @Nullable String capacity() {
      return this.capacity;
    }

    public @Nullable String connectorTypeId() {
      return this.connectorTypeId;
    }

    public @Nullable ConnectorStatus connectorStatus() {
      return this.connectorStatus;
    }

    public @Nullable String countryCode() {
      return this.countryCode;
    }

    public @Nullable String operatorName() {
      return this.operatorName;
    }

    public @Nullable String evseId() {
      return this.evseId;
    }

    public @Nullable String pricePerKwh() {
      return this.pricePerKwh;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], chargePointId);
          // The cast depends on index 2 having been built with forCustomType; moving that entry
          // breaks the cast.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], connectorId);
          writer.writeString($responseFields[3], name);
          writer.writeString($responseFields[4], capacity);
          writer.writeString($responseFields[5], connectorTypeId);
          // The enum's raw value is written as a string, and a null status is written as null.
          writer.writeString($responseFields[6], connectorStatus != null ? connectorStatus.rawValue() : null);
          writer.writeString($responseFields[7], countryCode);
          writer.writeString($responseFields[8], operatorName);
          writer.writeString($responseFields[9], evseId);
          writer.writeString($responseFields[10], pricePerKwh);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Concatenates every field in declaration order; null fields appear as the text "null".
        $toString = "Connector{"
          + "__typename=" + __typename + ", "
          + "chargePointId=" + chargePointId + ", "
          + "connectorId=" + connectorId + ", "
          + "name=" + name + ", "
          + "capacity=" + capacity + ", "
          + "connectorTypeId=" + connectorTypeId + ", "
          + "connectorStatus=" + connectorStatus + ", "
          + "countryCode=" + countryCode + ", "
          + "operatorName=" + operatorName + ", "
          + "evseId=" + evseId + ", "
          + "pricePerKwh=" + pricePerKwh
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
        // The type name is compared directly, and each of the ten nullable fields is compared
        // null-safely; a single mismatch makes the result false.
        return this.__typename.equals(that.__typename)
         && ((this.chargePointId == null) ? (that.chargePointId == null) : this.chargePointId.equals(that.chargePointId))
         && ((this.connectorId == null) ? (that.connectorId == null) : this.connectorId.equals(that.connectorId))
         && ((this.name == null) ? (that.name == null) : this.name.equals(that.name))
         && ((this.capacity == null) ? (that.capacity == null) : this.capacity.equals(that.capacity))
         && ((this.connectorTypeId == null) ? (that.connectorTypeId == null) : this.connectorTypeId.equals(that.connectorTypeId))
         && ((this.connectorStatus == null) ? (that.connectorStatus == null) : this.connectorStatus.equals(that.connectorStatus))
         && ((this.countryCode == null) ? (that.countryCode == null) : this.countryCode.equals(that.countryCode))
         && ((this.operatorName == null) ? (that.operatorName == null) : this.operatorName.equals(that.operatorName))
         && ((this.evseId == null) ? (that.evseId == null) : this.evseId.equals(that.evseId))
         && ((this.pricePerKwh == null) ? (that.pricePerKwh == null) : this.pricePerKwh.equals(that.pricePerKwh));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The same multiply-then-XOR chain as the other classes, repeated over all eleven fields
        // in order. Each null field contributes 0 after its multiplication.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (chargePointId == null) ? 0 : chargePointId.hashCode();
        h *= 1000003;
        h ^= (connectorId == null) ? 0 : connectorId.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        h *= 1000003;
        h ^= (capacity == null) ? 0 : capacity.hashCode();
        h *= 1000003;
        h ^= (connectorTypeId == null) ? 0 : connectorTypeId.hashCode();
        h *= 1000003;
        h ^= (connectorStatus == null) ? 0 : connectorStatus.hashCode();
        h *= 1000003;
        h ^= (countryCode == null) ? 0 : countryCode.hashCode();
        h *= 1000003;
        h ^= (operatorName == null) ? 0 : operatorName.hashCode();
        h *= 1000003;
        h ^= (evseId == null) ? 0 : evseId.hashCode();
        h *= 1000003;
        h ^= (pricePerKwh == null) ? 0 : pricePerKwh.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Connector> {
      @Override
      public Connector map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String chargePointId = reader.readString($responseFields[1]);
        // Goes through the scalar adapters for CustomType.ID, and the result is typed here as a
        // String.
        final String connectorId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        final String name = reader.readString($responseFields[3]);
        final String capacity = reader.readString($responseFields[4]);
        final String connectorTypeId = reader.readString($responseFields[5]);
        // Read as a raw string first, because the enum conversion happens only when the
        // constructor is called below.
        final String connectorStatus = reader.readString($responseFields[6]);
        final String countryCode = reader.readString($responseFields[7]);
        final String operatorName = reader.readString($responseFields[8]);
        final String evseId = reader.readString($responseFields[9]);
        final String pricePerKwh = reader.readString($responseFields[10]);
        // A null status stays null, and safeValueOf is called only on a non-null raw value; the
        // arguments follow the constructor's order, not the read order.
        return new Connector(__typename, chargePointId, connectorId, name, capacity, connectorTypeId, connectorStatus != null ? ConnectorStatus.safeValueOf(connectorStatus) : null, countryCode, operatorName, evseId, pricePerKwh);
      }
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The most general parse overload; the other three all arrive here after filling in a Buffer
    // or the default adapters.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can parse
    // them.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT, so any custom adapters registered elsewhere are not applied
    // on this path.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Fixed to false for automatic persisted queries and true for including the document, so the
    // full query text is always sent.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same as the overload above, but with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
