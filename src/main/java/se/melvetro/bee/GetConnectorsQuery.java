/*
 * Defines a typed GraphQL query that fetches charging connectors, optionally filtered by a search
 * string and a position, together with each connector's location and charge point. A caller builds
 * the query through Builder or the constructor, and both paths wrap the two inputs in Variables.
 * The Apollo runtime then calls composeRequestBody to serialize the document and variables, and
 * parse to turn the response JSON into a Data tree. Parsing runs top-down: Data.Mapper reads the
 * list and hands each item to Connector.Mapper, which hands the nested objects to Location2.Mapper
 * and ChargePoint.Mapper. Each response class keeps a static FIELDS table whose index order is
 * shared by its mapper, which reads by index, and its marshaller, which writes by index.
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
import se.melvetro.bee.type.ConnectorSearchRequest;
import se.melvetro.bee.type.ConnectorStatus;
import se.melvetro.bee.type.CustomType;

/**
 * Data serves as both the raw and the wrapped result type, so wrapData can return its argument
 * unchanged.
 */
public final class GetConnectorsQuery implements Query<GetConnectorsQuery.Data, GetConnectorsQuery.Data, GetConnectorsQuery.Variables> {
  /**
   * Minified once at class load. Its selection set has to match the FIELDS tables below field for
   * field, because the mappers read only the entries listed in FIELDS.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query GetConnectors($search: String, $position: PositionInput) {\n" +
    "  connectors(search: $search, position: $position) {\n" +
    "    __typename\n" +
    "    id\n" +
    "    status\n" +
    "    variant\n" +
    "    isAllowedToStartCharging\n" +
    "    pricePerKwh\n" +
    "    capacity\n" +
    "    location {\n" +
    "      __typename\n" +
    "      id\n" +
    "      name\n" +
    "      street\n" +
    "      houseNumber\n" +
    "      postalCode\n" +
    "      country\n" +
    "      city\n" +
    "    }\n" +
    "    chargePoint {\n" +
    "      __typename\n" +
    "      id\n" +
    "      countryCode\n" +
    "      operatorName\n" +
    "    }\n" +
    "    available\n" +
    "  }\n" +
    "}"
  );

  /**
   * A single anonymous instance, so every query object reports the same operation name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "GetConnectors";
    }
  };

  /**
   * Set once in the constructor and returned by variables() whenever a request body is composed.
   */
  private final Variables variables;

  /**
   * Both Input wrappers must be non-null even when a variable is left out. Omission is expressed
   * as Input.absent(), not as a null reference.
   */
  public GetConnectorsQuery(Input<String> search, Input<ConnectorSearchRequest> position) {
    Utils.checkNotNull(search, "search == null");
    Utils.checkNotNull(position, "position == null");
    variables = new Variables(search, position);
  }

  /**
   * The builder starts with both inputs absent, so calling build() on a fresh builder yields a
   * query that sends no variables at all.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override public Data wrapData(Data data) {
    return data;
  }

  @Override
  public String operationId() {
    // A constant identifier for this operation, returned as is on every call.
    return "ad28c0e962340e7d2bd18ee1f168697af4becc48667d506fec952d5abf084f86";
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh mapper on each call. Each mapper owns its nested Connector.Mapper, so
    // separate calls share no mapper objects.
    return new Data.Mapper();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    // Passes autoPersistQueries and withQueryDocument through unchanged; scalarTypeAdapters is
    // used to encode custom scalars in the variables.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * A fluent builder in which each setter overwrites the previous value, so calling a setter twice
   * keeps only the last value.
   */
  public static final class Builder {
    /**
     * Absent means the variable is left out of the request entirely, which differs from sending an
     * explicit null.
     */
    private Input<String> search = Input.absent();

    private Input<ConnectorSearchRequest> position = Input.absent();

    Builder() {
    }

    public Builder search(String search) {
      // fromNullable turns null into a defined Input that holds null, so search(null) sends an
      // explicit null rather than omitting the key. To omit the key, leave the setter uncalled.
      this.search = Input.fromNullable(search);
      return this;
    }

    public Builder position(ConnectorSearchRequest position) {
      this.position = Input.fromNullable(position);
      return this;
    }

    /**
     * Hands the current inputs to the constructor. The builder stays usable afterwards, and later
     * calls produce independent queries from whatever values it then holds.
     */
    public GetConnectorsQuery build() {
      return new GetConnectorsQuery(search, position);
    }
  }

  /**
   * Keeps the two inputs in two views. The marshaller writes them into the request JSON, and
   * valueMap exposes them as a plain map from variable name to value.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> search;

    private final Input<ConnectorSearchRequest> position;

    /**
     * Transient, so Java serialization skips it. It is rebuilt from the two inputs only in the
     * constructor.
     */
    private final transient Map<String, Object> variableValues;

    Variables(Input<String> search, Input<ConnectorSearchRequest> position) {
      // LinkedHashMap keeps insertion order, so when both inputs are defined the map lists search
      // before position.
      this.variableValues = new LinkedHashMap<String, Object>();
      this.search = search;
      this.position = position;
      // Only defined inputs become map entries. An absent search leaves no "search" key, while an
      // explicit null stores the key with a null value.
      if (search.defined) {
        this.variableValues.put("search", search.value);
      }
      if (position.defined) {
        this.variableValues.put("position", position.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Uses the same defined checks as the constructor, so the written JSON and valueMap
          // always agree on which keys exist.
          if (search.defined) {
            writer.writeString("search", (String) search.value);
          }
          if (position.defined) {
            // A defined null position is written as an explicit null object. Otherwise the input
            // type's own marshaller writes its nested fields.
            writer.writeObject("position", position.value != null ? position.value.marshaller() : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the internal map, so callers cannot add or remove variables
      // after construction.
      return Collections.unmodifiableMap(variableValues);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * Declares one list field whose arguments name the query variables instead of holding values,
     * so one static array serves every query instance. The values come from the Variables map at
     * run time. The false flag marks the list as non-optional.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forList("connectors", "connectors", new UnmodifiableMapBuilder<String, Object>(2)
        .put("search", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "search")
          .build())
        .put("position", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "position")
          .build())
        .build(), false, Collections.emptyList())
    };

    /**
     * Never null, which the constructor enforces; an empty list is allowed.
     */
    final List<Connector> connectors;

    /**
     * Built on the first toString call and reused afterwards. A race between threads only
     * recomputes the same string, so no lock is needed.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been written. Because both fields are volatile, a thread that
     * reads true here also sees the stored hash.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(List<Connector> connectors) {
      this.connectors = Utils.checkNotNull(connectors, "connectors == null");
    }

    public List<Connector> connectors() {
      return this.connectors;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes each connector as a nested object, in list order, through the connector's own
          // marshaller, so a round trip through Mapper and marshaller preserves the order.
          writer.writeList(FIELDS[0], connectors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Connector $item : (List<Connector>)items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "connectors=" + connectors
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
        // Relies on List.equals, which compares elements pairwise in order, so the same connectors
        // in a different order are not equal.
        return this.connectors.equals(that.connectors);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: for an empty list, connectors.hashCode() is 1, so h becomes 1 * 1000003 ^
      // 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= connectors.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every list element, since it holds only its
       * two nested mappers and no per-read data.
       */
      final Connector.Mapper connectorMapper = new Connector.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads each list item as a nested object and maps it with connectorMapper. The reader
        // drives the iteration, so the list's length and order come straight from the response.
        final List<Connector> connectors = reader.readList(FIELDS[0], new ResponseReader.ListReader<Connector>() {
          @Override
          public Connector read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Connector>() {
              @Override
              public Connector read(ResponseReader reader) {
                return connectorMapper.map(reader);
              }
            });
          }
        });
        // If the reader yields no list, the constructor's null check throws here.
        return new Data(connectors);
      }
    }
  }

  public static class Connector {
    /**
     * The index order here fixes the order used by both Mapper.map and the marshaller. The true
     * flags on isAllowedToStartCharging and capacity mark those two fields optional, matching the
     * two fields the constructor leaves unchecked.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("status", "status", null, false, Collections.emptyList()),
      ResponseField.forString("variant", "variant", null, false, Collections.emptyList()),
      ResponseField.forBoolean("isAllowedToStartCharging", "isAllowedToStartCharging", null, true, Collections.emptyList()),
      ResponseField.forString("pricePerKwh", "pricePerKwh", null, false, Collections.emptyList()),
      ResponseField.forString("capacity", "capacity", null, true, Collections.emptyList()),
      ResponseField.forObject("location", "location", null, false, Collections.emptyList()),
      ResponseField.forObject("chargePoint", "chargePoint", null, false, Collections.emptyList()),
      ResponseField.forBoolean("available", "available", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    /**
     * Held as the enum although the response carries it as a string; the marshaller converts it
     * back with rawValue().
     */
    final ConnectorStatus status;

    final String variant;

    /**
     * Boxed, so a missing value can stay null, unlike available, which is a primitive.
     */
    final Boolean isAllowedToStartCharging;

    final String pricePerKwh;

    final String capacity;

    final Location2 location;

    final ChargePoint chargePoint;

    final boolean available;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * Every reference argument except isAllowedToStartCharging and capacity is null-checked. A
     * response missing any other field therefore fails here with a NullPointerException whose
     * message names that field.
     */
    public Connector(String __typename, String id, ConnectorStatus status,
        String variant, Boolean isAllowedToStartCharging,
        String pricePerKwh, String capacity, Location2 location,
        ChargePoint chargePoint, boolean available) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.status = Utils.checkNotNull(status, "status == null");
      this.variant = Utils.checkNotNull(variant, "variant == null");
      this.isAllowedToStartCharging = isAllowedToStartCharging;
      this.pricePerKwh = Utils.checkNotNull(pricePerKwh, "pricePerKwh == null");
      this.capacity = capacity;
      this.location = Utils.checkNotNull(location, "location == null");
      this.chargePoint = Utils.checkNotNull(chargePoint, "chargePoint == null");
      this.available = available;
    }

    public String id() {
      return this.id;
    }

    public ConnectorStatus status() {
      return this.status;
    }

    public String variant() {
      return this.variant;
    }

    public String pricePerKwh() {
      return this.pricePerKwh;
    }

    public String capacity() {
      return this.capacity;
    }

    public Location2 location() {
      return this.location;
    }

    public ChargePoint chargePoint() {
      return this.chargePoint;
    }

    /**
     * Returns a new marshaller on each call. It captures this instance's fields and writes them in
     * FIELDS order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The id goes through writeCustom so that the configured adapter encodes the ID custom
          // scalar, mirroring readCustomType in the mapper.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          // rawValue() gives back a string form, so the status is written as a string, matching
          // the readString call the mapper uses for it.
          writer.writeString(FIELDS[2], status.rawValue());
          writer.writeString(FIELDS[3], variant);
          // A null flag is passed through unchanged, since FIELDS declares this field optional.
          writer.writeBoolean(FIELDS[4], isAllowedToStartCharging);
          writer.writeString(FIELDS[5], pricePerKwh);
          writer.writeString(FIELDS[6], capacity);
          // Nested objects are written through their own marshallers, producing sub-objects under
          // the location and chargePoint keys.
          writer.writeObject(FIELDS[7], location.marshaller());
          writer.writeObject(FIELDS[8], chargePoint.marshaller());
          writer.writeBoolean(FIELDS[9], available);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Connector{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "status=" + status + ", "
          + "variant=" + variant + ", "
          + "isAllowedToStartCharging=" + isAllowedToStartCharging + ", "
          + "pricePerKwh=" + pricePerKwh + ", "
          + "capacity=" + capacity + ", "
          + "location=" + location + ", "
          + "chargePoint=" + chargePoint + ", "
          + "available=" + available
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
        // Only the two optional fields use null-aware comparisons. Every other reference field is
        // non-null by construction, so calling equals on it directly cannot throw.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.status.equals(that.status)
         && this.variant.equals(that.variant)
         && (this.isAllowedToStartCharging == null ? that.isAllowedToStartCharging == null : this.isAllowedToStartCharging.equals(that.isAllowedToStartCharging))
         && this.pricePerKwh.equals(that.pricePerKwh)
         && (this.capacity == null ? that.capacity == null : this.capacity.equals(that.capacity))
         && this.location.equals(that.location)
         && this.chargePoint.equals(that.chargePoint)
         && this.available == that.available;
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
        h ^= id.hashCode();
        h *= 1000003;
        h ^= status.hashCode();
        h *= 1000003;
        h ^= variant.hashCode();
        h *= 1000003;
        // A null value contributes 0 here, which keeps hashCode consistent with equals, where two
        // nulls compare equal.
        h ^= (isAllowedToStartCharging == null) ? 0 : isAllowedToStartCharging.hashCode();
        h *= 1000003;
        h ^= pricePerKwh.hashCode();
        h *= 1000003;
        h ^= (capacity == null) ? 0 : capacity.hashCode();
        h *= 1000003;
        h ^= location.hashCode();
        h *= 1000003;
        h ^= chargePoint.hashCode();
        h *= 1000003;
        // Boxing the primitive yields the standard Boolean hash, 1231 for true and 1237 for false.
        h ^= Boolean.valueOf(available).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Connector> {
      /**
       * Both nested mappers are created once and reused for every connector this mapper reads.
       */
      final Location2.Mapper locationMapper = new Location2.Mapper();

      final ChargePoint.Mapper chargePointMapper = new ChargePoint.Mapper();

      @Override
      public Connector map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String statusValue = reader.readString(FIELDS[2]);
        // A missing status string yields null, which the constructor then rejects. Any present
        // string goes through ConnectorStatus.safeValueOf.
        final ConnectorStatus status = statusValue != null ? ConnectorStatus.safeValueOf(statusValue) : null;
        final String variant = reader.readString(FIELDS[3]);
        final Boolean isAllowedToStartCharging = reader.readBoolean(FIELDS[4]);
        final String pricePerKwh = reader.readString(FIELDS[5]);
        final String capacity = reader.readString(FIELDS[6]);
        // The object reader hands a sub-reader for the location object to locationMapper, which
        // then reads by Location2's own FIELDS.
        final Location2 location = reader.readObject(FIELDS[7], new ResponseReader.ObjectReader<Location2>() {
          @Override
          public Location2 read(ResponseReader reader) {
            return locationMapper.map(reader);
          }
        });
        final ChargePoint chargePoint = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<ChargePoint>() {
          @Override
          public ChargePoint read(ResponseReader reader) {
            return chargePointMapper.map(reader);
          }
        });
        // readBoolean returns a Boolean, which is unboxed here into the primitive field type.
        final boolean available = reader.readBoolean(FIELDS[9]);
        return new Connector(__typename, id, status, variant, isAllowedToStartCharging, pricePerKwh, capacity, location, chargePoint, available);
      }
    }
  }

  public static class Location2 {
    /**
     * Every entry is non-optional, so all eight fields must be present for the constructor to
     * succeed.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.emptyList()),
      ResponseField.forString("street", "street", null, false, Collections.emptyList()),
      ResponseField.forString("houseNumber", "houseNumber", null, false, Collections.emptyList()),
      ResponseField.forString("postalCode", "postalCode", null, false, Collections.emptyList()),
      ResponseField.forString("country", "country", null, false, Collections.emptyList()),
      ResponseField.forString("city", "city", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String name;

    final String street;

    final String houseNumber;

    final String postalCode;

    final String country;

    final String city;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    /**
     * All eight arguments are required. A null in any of them throws here, so an incomplete
     * location object fails while its Connector is being mapped.
     */
    public Location2(String __typename, String id, String name,
        String street, String houseNumber, String postalCode,
        String country, String city) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = Utils.checkNotNull(name, "name == null");
      this.street = Utils.checkNotNull(street, "street == null");
      this.houseNumber = Utils.checkNotNull(houseNumber, "houseNumber == null");
      this.postalCode = Utils.checkNotNull(postalCode, "postalCode == null");
      this.country = Utils.checkNotNull(country, "country == null");
      this.city = Utils.checkNotNull(city, "city == null");
    }

    public String id() {
      return this.id;
    }

    public String name() {
      return this.name;
    }

    public String street() {
      return this.street;
    }

    public String houseNumber() {
      return this.houseNumber;
    }

    public String postalCode() {
      return this.postalCode;
    }

    public String country() {
      return this.country;
    }

    public String city() {
      return this.city;
    }

    /**
     * Writes the eight fields in FIELDS order; the id again goes through writeCustom for the ID
     * scalar.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], name);
          writer.writeString(FIELDS[3], street);
          writer.writeString(FIELDS[4], houseNumber);
          writer.writeString(FIELDS[5], postalCode);
          writer.writeString(FIELDS[6], country);
          writer.writeString(FIELDS[7], city);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Location{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "name=" + name + ", "
          + "street=" + street + ", "
          + "houseNumber=" + houseNumber + ", "
          + "postalCode=" + postalCode + ", "
          + "country=" + country + ", "
          + "city=" + city
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Location2) {
        Location2 that = (Location2) o;
        // Compares the fields directly with no null guards, because the constructor forbids null
        // in every field.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.name.equals(that.name)
         && this.street.equals(that.street)
         && this.houseNumber.equals(that.houseNumber)
         && this.postalCode.equals(that.postalCode)
         && this.country.equals(that.country)
         && this.city.equals(that.city);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same scheme as Connector: start at 1, then for each field multiply by 1000003 and
      // XOR in that field's hash. Field order therefore affects the result, and int overflow
      // simply wraps.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= name.hashCode();
        h *= 1000003;
        h ^= street.hashCode();
        h *= 1000003;
        h ^= houseNumber.hashCode();
        h *= 1000003;
        h ^= postalCode.hashCode();
        h *= 1000003;
        h ^= country.hashCode();
        h *= 1000003;
        h ^= city.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Location2> {
      @Override
      public Location2 map(ResponseReader reader) {
        // Reads by index. If FIELDS is reordered without updating these indices, values land in
        // the wrong constructor arguments.
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String name = reader.readString(FIELDS[2]);
        final String street = reader.readString(FIELDS[3]);
        final String houseNumber = reader.readString(FIELDS[4]);
        final String postalCode = reader.readString(FIELDS[5]);
        final String country = reader.readString(FIELDS[6]);
        final String city = reader.readString(FIELDS[7]);
        return new Location2(__typename, id, name, street, houseNumber, postalCode, country, city);
      }
    }
  }

  public static class ChargePoint {
    /**
     * Four required fields, following the same index-order rules as Location2.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("countryCode", "countryCode", null, false, Collections.emptyList()),
      ResponseField.forString("operatorName", "operatorName", null, false, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String countryCode;

    final String operatorName;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public ChargePoint(String __typename, String id,
        String countryCode, String operatorName) {
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.countryCode = Utils.checkNotNull(countryCode, "countryCode == null");
      this.operatorName = Utils.checkNotNull(operatorName, "operatorName == null");
    }

    public String id() {
      return this.id;
    }

    public String countryCode() {
      return this.countryCode;
    }

    public String operatorName() {
      return this.operatorName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], countryCode);
          writer.writeString(FIELDS[3], operatorName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "ChargePoint{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "countryCode=" + countryCode + ", "
          + "operatorName=" + operatorName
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
         && this.id.equals(that.id)
         && this.countryCode.equals(that.countryCode)
         && this.operatorName.equals(that.operatorName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked shape: with field hashes t, i, c and o, the result is 1000003 XOR t, then times
      // 1000003 XOR i, then times 1000003 XOR c, then times 1000003 XOR o, each multiply wrapping
      // on int overflow.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= countryCode.hashCode();
        h *= 1000003;
        h ^= operatorName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<ChargePoint> {
      @Override
      public ChargePoint map(ResponseReader reader) {
        // Values go straight to the constructor, so any missing field surfaces there as a
        // NullPointerException.
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String countryCode = reader.readString(FIELDS[2]);
        final String operatorName = reader.readString(FIELDS[3]);
        return new ChargePoint(__typename, id, countryCode, operatorName);
      }
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The other parse overloads all end here. The shared parser reads the JSON, builds Data with
    // this query's mapper and wraps the result in a Response.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the ByteString forms can reuse the streaming
    // overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Without explicit adapters, ScalarTypeAdapters.DEFAULT is used to decode custom scalars.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // Uses fixed flags: no automatic persisted query, and the full document included in the body.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same fixed flags as the overload above, combined with the default scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
