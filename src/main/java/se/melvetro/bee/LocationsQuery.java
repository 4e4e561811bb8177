/*
 * Describes one GraphQL query that fetches every location matching a set of optional filters, and
 * converts both the outgoing request and the incoming response. A caller creates a LocationsQuery,
 * either directly or through Builder, and its Variables keep only the inputs marked as defined.
 * composeRequestBody serializes the operation together with those variables, and parse feeds the
 * response through Data.Mapper, which descends into the AllLocation, Coordinates, LocationInfo and
 * Connector mappers. Each response type owns a static $responseFields array whose positions its
 * Mapper and its marshaller both index, so reading and writing must stay in step. Response objects
 * are immutable and cache their toString and hashCode once computed.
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

/**
 * An operation whose raw data type and wrapped data type are both Data, so responses need no
 * further unwrapping. It carries one immutable Variables instance, fixed at construction.
 */
public final class LocationsQuery implements Query<LocationsQuery.Data, LocationsQuery.Data, LocationsQuery.Variables> {
  /**
   * The selection set in this text must match the ResponseField arrays below field for field.
   * Adding a field here without adding it to the matching $responseFields array and Mapper means
   * the response value is never read. Every variable is declared with a nullable type, so the
   * query is valid with any subset of them supplied.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query LocationsQuery($search: String, $connectors: [String], $city: String, $street: String, $countryCode: String, $includeRoaming: Boolean) {\n"
      + "  allLocations(search: $search, connectors: $connectors, city: $city, street: $street, countryCode: $countryCode, includeRoaming: $includeRoaming) {\n"
      + "    __typename\n"
      + "    locationId\n"
      + "    countryCode\n"
      + "    operatorName\n"
      + "    isRoaming\n"
      + "    coordinates {\n"
      + "      __typename\n"
      + "      longitude\n"
      + "      latitude\n"
      + "    }\n"
      + "    locationInfo {\n"
      + "      __typename\n"
      + "      locationName\n"
      + "      streetName\n"
      + "      city\n"
      + "      country\n"
      + "      phone\n"
      + "      description\n"
      + "      accessInfo\n"
      + "      pictureURLs\n"
      + "      postalCode\n"
      + "      houseNumber\n"
      + "    }\n"
      + "    connectors {\n"
      + "      __typename\n"
      + "      variant\n"
      + "      capacity\n"
      + "      connectorCount\n"
      + "      available\n"
      + "      occupied\n"
      + "      error\n"
      + "    }\n"
      + "  }\n"
      + "}");

  /**
   * A single shared instance; name() returns it for every query object rather than allocating a
   * new one.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override public String name() {
      return "LocationsQuery";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object and the same value map.
   */
  private final LocationsQuery.Variables variables;

  /**
   * Each argument is an Input wrapper, and the wrapper itself must not be null. To leave a filter
   * out, pass Input.absent(). To send an explicit null, pass a defined Input that holds null.
   */
  public LocationsQuery(@NotNull Input<String> search,
      @NotNull Input<List<String>> connectors, @NotNull Input<String> city,
      @NotNull Input<String> street, @NotNull Input<String> countryCode,
      @NotNull Input<Boolean> includeRoaming) {
    // Utils.checkNotNull throws a NullPointerException carrying the given message. A wrong call
    // therefore fails here, before any Variables object exists.
    Utils.checkNotNull(search, "search == null");
    Utils.checkNotNull(connectors, "connectors == null");
    Utils.checkNotNull(city, "city == null");
    Utils.checkNotNull(street, "street == null");
    Utils.checkNotNull(countryCode, "countryCode == null");
    Utils.checkNotNull(includeRoaming, "includeRoaming == null");
    // Variables decides, one input at a time, which values reach the request, based on each
    // Input's defined flag.
    variables = new LocationsQuery.Variables(search, connectors, city, street, countryCode, includeRoaming);
  }

  @Override
  public String operationId() {
    // A fixed identifier for this exact query text. It must change whenever QUERY_DOCUMENT
    // changes, or a server that looks up operations by id would resolve the wrong query.
    return "92957c1c24834085e80b9c024edeca9970c0f6e0dc86d3a2ab39da6330bb2bab";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Identity: the Data parsed from the response is already the type callers receive.
   */
  @Override
  public LocationsQuery.Data wrapData(LocationsQuery.Data data) {
    return data;
  }

  @Override
  public LocationsQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call. That mapper in turn creates its own nested mappers,
   * so separate parses share no mapper objects.
   */
  @Override
  public ResponseFieldMapper<LocationsQuery.Data> responseFieldMapper() {
    return new LocationsQuery.Data.Mapper();
  }

  /**
   * Delegates to the library composer. autoPersistQueries and withQueryDocument decide whether the
   * operation id, the full document, or both go into the body.
   */
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Every field starts absent, so build() without any setter call yields a query that sends no
   * variables at all.
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Collects filters fluently before build(). The setters return this, so calls chain, and a later
   * call to the same setter replaces the earlier value.
   */
  public static final class Builder {
    /**
     * Input.absent() has defined set to false, so an unset filter is left out of the request
     * entirely rather than sent as null.
     */
    private @NotNull Input<String> search = Input.absent();

    private @NotNull Input<List<String>> connectors = Input.absent();

    private @NotNull Input<String> city = Input.absent();

    private @NotNull Input<String> street = Input.absent();

    private @NotNull Input<String> countryCode = Input.absent();

    private @NotNull Input<Boolean> includeRoaming = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the input as defined even when search is null. Calling search(null)
     * therefore sends "search": null, which differs from never calling the setter.
     */
    public Builder search(@Nullable String search) {
      this.search = Input.fromNullable(search);
      return this;
    }

    /**
     * The list is stored as given. Its items are read only later, when the marshaller writes the
     * request, so changes made to the list before then are what get sent.
     */
    public Builder connectors(@Nullable List<String> connectors) {
      this.connectors = Input.fromNullable(connectors);
      return this;
    }

    /**
     * As with the other setters, a null argument becomes an explicit null in the request, while
     * never calling it leaves includeRoaming out.
     */
    public Builder includeRoaming(@Nullable Boolean includeRoaming) {
      this.includeRoaming = Input.fromNullable(includeRoaming);
      return this;
    }

    /**
     * Passes all six Input holders, including any still absent, through the constructor's null
     * checks.
     */
    public LocationsQuery build() {
      return new LocationsQuery(search, connectors, city, street, countryCode, includeRoaming);
    }
  }

  /**
   * Holds the six query inputs and exposes them two ways: as a map through valueMap(), and as a
   * stream of writes through marshaller(). Both check the same defined flags, so the two views
   * contain the same keys.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> search;

    private final Input<List<String>> connectors;

    private final Input<String> city;

    private final Input<String> street;

    private final Input<String> countryCode;

    private final Input<Boolean> includeRoaming;

    /**
     * A LinkedHashMap keeps insertion order: search, connectors, city, street, countryCode,
     * includeRoaming. It is transient, so it is not carried through Java serialization, while the
     * Input fields are.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(@NotNull Input<String> search,
        @NotNull Input<List<String>> connectors, @NotNull Input<String> city,
        @NotNull Input<String> street, @NotNull Input<String> countryCode,
        @NotNull Input<Boolean> includeRoaming) {
      this.search = search;
      this.connectors = connectors;
      this.city = city;
      this.street = street;
      this.countryCode = countryCode;
      this.includeRoaming = includeRoaming;
      // Only defined inputs become map keys. For example, if only search and includeRoaming were
      // set, valueMap() holds exactly those two entries, in that order. A defined input holding
      // null still adds its key with a null value.
      if (search.defined) {
        this.valueMap.put("search", search.value);
      }
      if (connectors.defined) {
        this.valueMap.put("connectors", connectors.value);
      }
      if (city.defined) {
        this.valueMap.put("city", city.value);
      }
      if (street.defined) {
        this.valueMap.put("street", street.value);
      }
      if (countryCode.defined) {
        this.valueMap.put("countryCode", countryCode.value);
      }
      if (includeRoaming.defined) {
        this.valueMap.put("includeRoaming", includeRoaming.value);
      }
    }

    /**
     * Returns a read-only view over the map built in the constructor. Callers cannot add or remove
     * variables, and the map is never changed after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same defined inputs as valueMap(), in the same order. An absent input produces no
     * write at all, while a defined null is written as an explicit null.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (search.defined) {
            writer.writeString("search", (String) search.value);
          }
          if (connectors.defined) {
            // When connectors is defined but holds null, a null ListWriter is passed so the field
            // is written as null. When it holds a list, each item is written as a string in list
            // order, and an empty list is written as an empty array.
            writer.writeList("connectors", connectors.value != null ? new InputFieldWriter.ListWriter() {
              @Override
              public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
                // The cast is needed because Input.value is read here through the field's declared
                // Input type. Only strings can be stored, because the constructor and Builder
                // accept only List<String>.
                for (String $item : (List<String>) connectors.value) {
                  listItemWriter.writeString($item);
                }
              }
            } : null);
          }
          if (city.defined) {
            writer.writeString("city", (String) city.value);
          }
          if (street.defined) {
            writer.writeString("street", (String) street.value);
          }
          if (countryCode.defined) {
            writer.writeString("countryCode", (String) countryCode.value);
          }
          // The Boolean may be null when defined, for example after includeRoaming(null) on the
          // builder. The writer then receives a null value rather than skipping the field.
          if (includeRoaming.defined) {
            writer.writeBoolean("includeRoaming", (Boolean) includeRoaming.value);
          }
        }
      };
    }
  }

  /**
   * The root of the response: one nullable list of locations. It is built by Mapper on parse and
   * turned back into response form by marshaller.
   */
  public static class Data implements Operation.Data  {
    /**
     * Describes the single root field. Each argument entry has kind "Variable" and a variableName,
     * so the field's argument values can be resolved from this operation's variables instead of
     * being fixed here. The true flag marks the list as optional, which is why allLocations may be
     * null.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forList("allLocations", "allLocations", new UnmodifiableMapBuilder<String, Object>(6)
        .put("search", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "search")
        .build())
        .put("connectors", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "connectors")
        .build())
        .put("city", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "city")
        .build())
        .put("street", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "street")
        .build())
        .put("countryCode", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "countryCode")
        .build())
        .put("includeRoaming", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "includeRoaming")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the server returns no list. An empty list is a distinct value and compares unequal
     * to null in equals.
     */
    final @Nullable List<AllLocation> allLocations;

    /**
     * Caches the text from the first toString call. The fields are final, so the cached text never
     * goes stale.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been written, so a reader that sees true also sees the stored
     * hash. Two threads racing here simply compute the same value twice.
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<AllLocation> allLocations) {
      this.allLocations = allLocations;
    }

    public @Nullable List<AllLocation> allLocations() {
      return this.allLocations;
    }

    /**
     * Writes the object back into response form under the same ResponseField that Mapper reads
     * from. Each location's own marshaller writes its nested fields.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // The ListWriter casts every item to AllLocation. The list must therefore hold only
          // AllLocation objects, which is always the case for lists built by Mapper.
          writer.writeList($responseFields[0], allLocations, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((AllLocation) item).marshaller());
              }

            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Builds the text once. For example, a Data with a null list prints as
      // Data{allLocations=null}.
      if ($toString == null) {
        $toString = "Data{"
          + "allLocations=" + allLocations
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Any Data, including a subclass (the class is not final), is compared only on allLocations.
      // Two null lists count as equal.
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.allLocations == null) ? (that.allLocations == null) : this.allLocations.equals(that.allLocations));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example: with a null list, h = 1 * 1000003 ^ 0 = 1000003. With an empty list, whose
      // List hashCode is 1, h = 1000003 ^ 1 = 1000002.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (allLocations == null) ? 0 : allLocations.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns a ResponseReader positioned at the query's data into Data. It reads only the
     * allLocations field, through the root $responseFields entry.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Mapper and reused for every list item, which is possible because
       * AllLocation.Mapper keeps no per-item state.
       */
      final AllLocation.Mapper allLocationFieldMapper = new AllLocation.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once per element. Each element is read as an object and
        // handed to the shared AllLocation mapper, and the results are returned in response order.
        final List<AllLocation> allLocations = reader.readList($responseFields[0], new ResponseReader.ListReader<AllLocation>() {
          @Override 
          public AllLocation read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<AllLocation>() {
              @Override 
              public AllLocation read(ResponseReader reader) {
                return allLocationFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(allLocations);
      }
    }
  }

  /**
   * One location in the result, holding scalar details plus three nested parts: coordinates,
   * location info and a connector list. The class is immutable once constructed.
   */
  public static class AllLocation {
    /**
     * The order matters. marshaller and Mapper both address fields by index: 0 is __typename, 4 is
     * isRoaming, 7 is connectors. Inserting or reordering an entry without updating both would
     * read or write the wrong field. Only __typename is marked non-optional.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("locationId", "locationId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("countryCode", "countryCode", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("operatorName", "operatorName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isRoaming", "isRoaming", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("coordinates", "coordinates", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("locationInfo", "locationInfo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("connectors", "connectors", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Guaranteed non-null by the constructor check. This is why equals and hashCode can
     * dereference it without a null test.
     */
    final @NotNull String __typename;

    final @Nullable String locationId;

    final @Nullable String countryCode;

    final @Nullable String operatorName;

    final @Nullable Boolean isRoaming;

    final @Nullable Coordinates coordinates;

    final @Nullable LocationInfo locationInfo;

    final @Nullable List<Connector> connectors;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AllLocation(@NotNull String __typename, @Nullable String locationId,
        @Nullable String countryCode, @Nullable String operatorName, @Nullable Boolean isRoaming,
        @Nullable Coordinates coordinates, @Nullable LocationInfo locationInfo,
        @Nullable List<Connector> connectors) {
      // Throws a NullPointerException if the response lacks __typename. Every other field may be
      // null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.locationId = locationId;
      this.countryCode = countryCode;
      this.operatorName = operatorName;
      this.isRoaming = isRoaming;
      this.coordinates = coordinates;
      this.locationInfo = locationInfo;
      this.connectors = connectors;
    }

    public @Nullable String locationId() {
      return this.locationId;
    }

    public @Nullable String countryCode() {
      return this.countryCode;
    }

    public @Nullable String operatorName() {
      return this.operatorName;
    }

    public @Nullable Boolean isRoaming() {
      return this.isRoaming;
    }

    public @Nullable Coordinates coordinates() {
      return this.coordinates;
    }

    public @Nullable LocationInfo locationInfo() {
      return this.locationInfo;
    }

    public @Nullable List<Connector> connectors() {
      return this.connectors;
    }

    /**
     * Each call returns a new marshaller that captures this object's fields. Because the fields
     * are final, repeated marshalling always writes the same values.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], locationId);
          writer.writeString($responseFields[2], countryCode);
          writer.writeString($responseFields[3], operatorName);
          writer.writeBoolean($responseFields[4], isRoaming);
          // Nested objects delegate to their own marshallers. A null coordinates or locationInfo
          // is written as null instead of being dereferenced.
          writer.writeObject($responseFields[5], coordinates != null ? coordinates.marshaller() : null);
          writer.writeObject($responseFields[6], locationInfo != null ? locationInfo.marshaller() : null);
          // Each connector is cast to Connector and written through its own marshaller, so the
          // list must hold only Connector instances, as lists built by Mapper do.
          writer.writeList($responseFields[7], connectors, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Connector) item).marshaller());
              }

            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Nested values contribute their own toString, so printing a location also prints every
      // connector in the list.
      if ($toString == null) {
        $toString = "AllLocation{"
          + "__typename=" + __typename + ", "
          + "locationId=" + locationId + ", "
          + "countryCode=" + countryCode + ", "
          + "operatorName=" + operatorName + ", "
          + "isRoaming=" + isRoaming + ", "
          + "coordinates=" + coordinates + ", "
          + "locationInfo=" + locationInfo + ", "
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
      if (o instanceof AllLocation) {
        AllLocation that = (AllLocation) o;
        // __typename is compared directly because the constructor forbids null. The other seven
        // fields use a null-safe comparison where two nulls count as equal, and nested objects and
        // lists compare by their own equals.
        return this.__typename.equals(that.__typename)
         && ((this.locationId == null) ? (that.locationId == null) : this.locationId.equals(that.locationId))
         && ((this.countryCode == null) ? (that.countryCode == null) : this.countryCode.equals(that.countryCode))
         && ((this.operatorName == null) ? (that.operatorName == null) : this.operatorName.equals(that.operatorName))
         && ((this.isRoaming == null) ? (that.isRoaming == null) : this.isRoaming.equals(that.isRoaming))
         && ((this.coordinates == null) ? (that.coordinates == null) : this.coordinates.equals(that.coordinates))
         && ((this.locationInfo == null) ? (that.locationInfo == null) : this.locationInfo.equals(that.locationInfo))
         && ((this.connectors == null) ? (that.connectors == null) : this.connectors.equals(that.connectors));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the fields in declaration order: multiply by 1000003, then XOR in the field's hash,
      // with null contributing 0. The order must stay aligned with equals so that equal objects
      // get equal hashes.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (locationId == null) ? 0 : locationId.hashCode();
        h *= 1000003;
        h ^= (countryCode == null) ? 0 : countryCode.hashCode();
        h *= 1000003;
        h ^= (operatorName == null) ? 0 : operatorName.hashCode();
        h *= 1000003;
        h ^= (isRoaming == null) ? 0 : isRoaming.hashCode();
        h *= 1000003;
        h ^= (coordinates == null) ? 0 : coordinates.hashCode();
        h *= 1000003;
        h ^= (locationInfo == null) ? 0 : locationInfo.hashCode();
        h *= 1000003;
        h ^= (connectors == null) ? 0 : connectors.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Each nested mapper is created once per AllLocation.Mapper and reused for every location and
     * connector this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<AllLocation> {
      final Coordinates.Mapper coordinatesFieldMapper = new Coordinates.Mapper();

      final LocationInfo.Mapper locationInfoFieldMapper = new LocationInfo.Mapper();

      final Connector.Mapper connectorFieldMapper = new Connector.Mapper();

      @Override
      public AllLocation map(ResponseReader reader) {
        // The reads follow $responseFields index order. The variables are final locals, so the
        // constructor receives exactly what was read.
        final String __typename = reader.readString($responseFields[0]);
        final String locationId = reader.readString($responseFields[1]);
        final String countryCode = reader.readString($responseFields[2]);
        final String operatorName = reader.readString($responseFields[3]);
        final Boolean isRoaming = reader.readBoolean($responseFields[4]);
        // The ObjectReader is called only when the response holds an object for coordinates. When
        // the field is null, readObject returns null and the nested mapper never runs.
        final Coordinates coordinates = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Coordinates>() {
          @Override
          public Coordinates read(ResponseReader reader) {
            return coordinatesFieldMapper.map(reader);
          }
        });
        final LocationInfo locationInfo = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<LocationInfo>() {
          @Override
          public LocationInfo read(ResponseReader reader) {
            return locationInfoFieldMapper.map(reader);
          }
        });
        final List<Connector> connectors = reader.readList($responseFields[7], new ResponseReader.ListReader<Connector>() {
          @Override 
          public Connector read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Connector>() {
              @Override 
              public Connector read(ResponseReader reader) {
                return connectorFieldMapper.map(reader);
              }
            });
          }
        });
        // The constructor runs last, so the __typename null check fires only after every field has
        // been read.
        return new AllLocation(__typename, locationId, countryCode, operatorName, isRoaming, coordinates, locationInfo, connectors);
      }
    }
  }

  /**
   * A coordinate pair taken from the response. Both components are nullable boxed doubles, so a
   * missing coordinate stays distinguishable from 0.0.
   */
  public static class Coordinates {
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("longitude", "longitude", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("latitude", "latitude", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable Double longitude;

    final @Nullable Double latitude;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Coordinates(@NotNull String __typename, @Nullable Double longitude,
        @Nullable Double latitude) {
      // As in the other response types, only __typename is required, and a missing one throws a
      // NullPointerException here.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.longitude = longitude;
      this.latitude = latitude;
    }

    public @Nullable Double longitude() {
      return this.longitude;
    }

    public @Nullable Double latitude() {
      return this.latitude;
    }

    /**
     * Writes the fields in $responseFields order: index 1 is longitude and index 2 is latitude.
     * Swapping the indexes would transpose the values on output.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeDouble($responseFields[1], longitude);
          writer.writeDouble($responseFields[2], latitude);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Coordinates{"
          + "__typename=" + __typename + ", "
          + "longitude=" + longitude + ", "
          + "latitude=" + latitude
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Coordinates) {
        Coordinates that = (Coordinates) o;
        // Compared with Double.equals, so two NaN values count as equal, while 0.0 and -0.0 do
        // not.
        return this.__typename.equals(that.__typename)
         && ((this.longitude == null) ? (that.longitude == null) : this.longitude.equals(that.longitude))
         && ((this.latitude == null) ? (that.latitude == null) : this.latitude.equals(that.latitude));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same fold as the other types, over __typename, longitude and latitude in that order. A
      // null coordinate contributes 0 at its step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (longitude == null) ? 0 : longitude.hashCode();
        h *= 1000003;
        h ^= (latitude == null) ? 0 : latitude.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds no state, so a single instance can be reused for any number of coordinate objects.
     */
    public static final class Mapper implements ResponseFieldMapper<Coordinates> {
      @Override
      public Coordinates map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Double longitude = reader.readDouble($responseFields[1]);
        final Double latitude = reader.readDouble($responseFields[2]);
        return new Coordinates(__typename, longitude, latitude);
      }
    }
  }

  /**
   * Descriptive and address details for a location. There are eleven fields, all nullable except
   * __typename, and pictureURLs is the only list.
   */
  public static class LocationInfo {
    /**
     * Index 8 is the pictureURLs list, and the address fields postalCode and houseNumber follow it
     * at 9 and 10. marshaller and Mapper rely on exactly this numbering.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("locationName", "locationName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("streetName", "streetName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("city", "city", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("country", "country", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("phone", "phone", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("description", "description", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("accessInfo", "accessInfo", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("pictureURLs", "pictureURLs", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("postalCode", "postalCode", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("houseNumber", "houseNumber", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String locationName;

    final @Nullable String streetName;

    final @Nullable String city;

    final @Nullable String country;

    final @Nullable String phone;

    final @Nullable String description;

    final @Nullable String accessInfo;

    final @Nullable List<String> pictureURLs;

    final @Nullable String postalCode;

    final @Nullable String houseNumber;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public LocationInfo(@NotNull String __typename, @Nullable String locationName,
        @Nullable String streetName, @Nullable String city, @Nullable String country,
        @Nullable String phone, @Nullable String description, @Nullable String accessInfo,
        @Nullable List<String> pictureURLs, @Nullable String postalCode,
        @Nullable String houseNumber) {
      // Stores the list reference as given, without copying. The object's immutability therefore
      // relies on the caller not changing that list afterwards.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.locationName = locationName;
      this.streetName = streetName;
      this.city = city;
      this.country = country;
      this.phone = phone;
      this.description = description;
      this.accessInfo = accessInfo;
      this.pictureURLs = pictureURLs;
      this.postalCode = postalCode;
      this.houseNumber = houseNumber;
    }

    public @Nullable String locationName() {
      return this.locationName;
    }

    public @Nullable String streetName() {
      return this.streetName;
    }

    public @Nullable String city() {
      return this.city;
    }

    public @Nullable String country() {
      return this.country;
    }

    public @Nullable String description() {
      return this.description;
    }

    public @Nullable String accessInfo() {
      return this.accessInfo;
    }

    public @Nullable List<String> pictureURLs() {
      return this.pictureURLs;
    }

    public @Nullable String postalCode() {
      return this.postalCode;
    }

    public @Nullable String houseNumber() {
      return this.houseNumber;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], locationName);
          writer.writeString($responseFields[2], streetName);
          writer.writeString($responseFields[3], city);
          writer.writeString($responseFields[4], country);
          writer.writeString($responseFields[5], phone);
          writer.writeString($responseFields[6], description);
          writer.writeString($responseFields[7], accessInfo);
          // Every URL item is cast to String and written as a plain string, so the list must hold
          // only strings.
          writer.writeList($responseFields[8], pictureURLs, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeString((String) item);
              }

            }
          });
          writer.writeString($responseFields[9], postalCode);
          writer.writeString($responseFields[10], houseNumber);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LocationInfo{"
          + "__typename=" + __typename + ", "
          + "locationName=" + locationName + ", "
          + "streetName=" + streetName + ", "
          + "city=" + city + ", "
          + "country=" + country + ", "
          + "phone=" + phone + ", "
          + "description=" + description + ", "
          + "accessInfo=" + accessInfo + ", "
          + "pictureURLs=" + pictureURLs + ", "
          + "postalCode=" + postalCode + ", "
          + "houseNumber=" + houseNumber
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LocationInfo) {
        LocationInfo that = (LocationInfo) o;
        // Compares all eleven fields. pictureURLs uses List.equals, so two lists match only with
        // the same strings in the same order.
        return this.__typename.equals(that.__typename)
         && ((this.locationName == null) ? (that.locationName == null) : this.locationName.equals(that.locationName))
         && ((this.streetName == null) ? (that.streetName == null) : this.streetName.equals(that.streetName))
         && ((this.city == null) ? (that.city == null) : this.city.equals(that.city))
         && ((this.country == null) ? (that.country == null) : this.country.equals(that.country))
         && ((this.phone == null) ? (that.phone == null) : this.phone.equals(that.phone))
         && ((this.description == null) ? (that.description == null) : this.description.equals(that.description))
         && ((this.accessInfo == null) ? (that.accessInfo == null) : this.accessInfo.equals(that.accessInfo))
         && ((this.pictureURLs == null) ? (that.pictureURLs == null) : this.pictureURLs.equals(that.pictureURLs))
         && ((this.postalCode == null) ? (that.postalCode == null) : this.postalCode.equals(that.postalCode))
         && ((this.houseNumber == null) ? (that.houseNumber == null) : this.houseNumber.equals(that.houseNumber));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (locationName == null) ? 0 : locationName.hashCode();
        h *= 1000003;
        h ^= (streetName == null) ? 0 : streetName.hashCode();
        h *= 1000003;
        h ^= (city == null) ? 0 : city.hashCode();
        h *= 1000003;
        h ^= (country == null) ? 0 : country.hashCode();
        h *= 1000003;
        h ^= (phone == null) ? 0 : phone.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (accessInfo == null) ? 0 : accessInfo.hashCode();
        h *= 1000003;
        h ^= (pictureURLs == null) ? 0 : pictureURLs.hashCode();
        h *= 1000003;
        h ^= (postalCode == null) ? 0 : postalCode.hashCode();
        h *= 1000003;
        h ^= (houseNumber == null) ? 0 : houseNumber.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the fields in index order. pictureURLs is read as a list of strings, and a null field
     * yields a null list rather than an empty one.
     */
    public static final class Mapper implements ResponseFieldMapper<LocationInfo> {
      @Override
      public LocationInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String locationName = reader.readString($responseFields[1]);
        final String streetName = reader.readString($responseFields[2]);
        final String city = reader.readString($responseFields[3]);
        final String country = reader.readString($responseFields[4]);
        final String phone = reader.readString($responseFields[5]);
        final String description = reader.readString($responseFields[6]);
        final String accessInfo = reader.readString($responseFields[7]);
        // Called once per list element. A null element is returned as null and kept in the list at
        // its position.
        final List<String> pictureURLs = reader.readList($responseFields[8], new ResponseReader.ListReader<String>() {
          @Override 
          public String read(ResponseReader.ListItemReader reader) {
            return reader.readString();
          }
        });
        final String postalCode = reader.readString($responseFields[9]);
        final String houseNumber = reader.readString($responseFields[10]);
        return new LocationInfo(__typename, locationName, streetName, city, country, phone, description, accessInfo, pictureURLs, postalCode, houseNumber);
      }
    }
  }

  /**
   * One connector group within a location. variant and capacity are strings, and the four count
   * fields are nullable doubles.
   */
  public static class Connector {
    /**
     * Positions 3 to 6 are the numeric counts, read with readDouble. Changing one of them to
     * another scalar kind would require matching changes in both Mapper and marshaller.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("variant", "variant", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("capacity", "capacity", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("connectorCount", "connectorCount", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("available", "available", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("occupied", "occupied", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("error", "error", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final @NotNull String __typename;

    final @Nullable String variant;

    final @Nullable String capacity;

    final @Nullable Double connectorCount;

    final @Nullable Double available;

    final @Nullable Double occupied;

    final @Nullable Double error;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Connector(@NotNull String __typename, @Nullable String variant, @Nullable String capacity,
        @Nullable Double connectorCount, @Nullable Double available, @Nullable Double occupied,
        @Nullable Double error) {
      // Only __typename is validated. Null counts are kept as null and are not replaced with zero.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.variant = variant;
      this.capacity = capacity;
      this.connectorCount = connectorCount;
      this.available = available;
      this.occupied = occupied;
      this.error = error;
    }

    public @Nullable String variant() {
      return this.variant;
    }

    public @Nullable String capacity() {
      return this.capacity;
    }

    public @Nullable Double connectorCount() {
      return this.connectorCount;
    }

    public @Nullable Double available() {
      return this.available;
    }

    public @Nullable Double error() {
      return this.error;
    }

    /**
     * Writes seven values in $responseFields order, one per field, using string writes for indexes
     * 0 to 2 and double writes for 3 to 6.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], variant);
          writer.writeString($responseFields[2], capacity);
          writer.writeDouble($responseFields[3], connectorCount);
          writer.writeDouble($responseFields[4], available);
          writer.writeDouble($responseFields[5], occupied);
          writer.writeDouble($responseFields[6], error);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Connector{"
          + "__typename=" + __typename + ", "
          + "variant=" + variant + ", "
          + "capacity=" + capacity + ", "
          + "connectorCount=" + connectorCount + ", "
          + "available=" + available + ", "
          + "occupied=" + occupied + ", "
          + "error=" + error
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
        return this.__typename.equals(that.__typename)
         && ((this.variant == null) ? (that.variant == null) : this.variant.equals(that.variant))
         && ((this.capacity == null) ? (that.capacity == null) : this.capacity.equals(that.capacity))
         && ((this.connectorCount == null) ? (that.connectorCount == null) : this.connectorCount.equals(that.connectorCount))
         && ((this.available == null) ? (that.available == null) : this.available.equals(that.available))
         && ((this.occupied == null) ? (that.occupied == null) : this.occupied.equals(that.occupied))
         && ((this.error == null) ? (that.error == null) : this.error.equals(that.error));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds the seven fields in declaration order. With every nullable field null, only
      // __typename's hash contributes, after which h is multiplied by 1000003 six more times.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (variant == null) ? 0 : variant.hashCode();
        h *= 1000003;
        h ^= (capacity == null) ? 0 : capacity.hashCode();
        h *= 1000003;
        h ^= (connectorCount == null) ? 0 : connectorCount.hashCode();
        h *= 1000003;
        h ^= (available == null) ? 0 : available.hashCode();
        h *= 1000003;
        h ^= (occupied == null) ? 0 : occupied.hashCode();
        h *= 1000003;
        h ^= (error == null) ? 0 : error.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless, like the other leaf mappers. It reads the seven fields in index order and builds
     * one Connector.
     */
    public static final class Mapper implements ResponseFieldMapper<Connector> {
      @Override
      public Connector map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String variant = reader.readString($responseFields[1]);
        final String capacity = reader.readString($responseFields[2]);
        final Double connectorCount = reader.readDouble($responseFields[3]);
        final Double available = reader.readDouble($responseFields[4]);
        final Double occupied = reader.readDouble($responseFields[5]);
        final Double error = reader.readDouble($responseFields[6]);
        return new Connector(__typename, variant, capacity, connectorCount, available, occupied, error);
      }
    }
  }

  /**
   * The main parse entry. SimpleOperationResponseParser reads the response, uses this operation's
   * responseFieldMapper to build Data, and returns it wrapped in a Response.
   */
  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a new okio Buffer so they can be read as a BufferedSource, then takes
    // the same path as the source overload.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses ScalarTypeAdapters.DEFAULT. That is enough here, because every field in this query is a
    // built-in string, boolean, double or list.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Fixed flags: no persisted-query mode and the full document included. The server therefore
   * receives the complete query text along with the variables.
   */
  @Override
  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    // Same body as the adapter overload, but with ScalarTypeAdapters.DEFAULT supplied.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
