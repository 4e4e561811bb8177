/*
 * Describes one GraphQL mutation for the Apollo client: it holds the query text, a fixed operation
 * id and name, and one optional stripeInput variable, and it turns a server response into typed
 * objects. A caller builds an instance, directly or through Builder, and composeRequestBody then
 * serializes the document and Variables. parse sends the response through Data.Mapper, which calls
 * CreateEphemeralKey.Mapper, which calls AssociatedObject.Mapper for each list item. Each response
 * class keeps a static $responseFields array that its Mapper and its marshaller both index by
 * position, so the order of that array must match the order of reads and writes. Response objects
 * have final fields and cache their toString and hashCode.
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
import java.util.List;
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;
import se.melvetro.bee.type.StripeInput;

public final class CreateEphemeralKeyMutation implements Mutation<CreateEphemeralKeyMutation.Data, CreateEphemeralKeyMutation.Data, CreateEphemeralKeyMutation.Variables> {
  /**
   * Returned by operationId() to identify this operation. It is not computed here from
   * QUERY_DOCUMENT, so editing the document text does not change it.
   */
  public static final String OPERATION_ID = "096b987ab4525c4b4b809cb26792b645eeca3d7bc365e5dab240ba1f0f10f862";

  /**
   * Minified once at class load. The selection set lists the same fields, in the same order, as
   * the $responseFields arrays of CreateEphemeralKey and AssociatedObject. __typename is requested
   * at each object level because both classes require it to be non-null.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "mutation CreateEphemeralKeyMutation($stripeInput: StripeInput) {\n"
      + "  createEphemeralKey(stripeInput: $stripeInput) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    object\n"
      + "    associated_objects {\n"
      + "      __typename\n"
      + "      type\n"
      + "      id\n"
      + "    }\n"
      + "    created\n"
      + "    expires\n"
      + "    livemode\n"
      + "    secret\n"
      + "  }\n"
      + "}"
  );

  /**
   * An anonymous OperationName kept in a constant, so name() returns the same shared object on
   * every call.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateEphemeralKeyMutation";
    }
  };

  private final Variables variables;

  /**
   * Rejects a null Input wrapper but accepts a wrapper whose value is null or absent. Variables
   * uses Input.defined to decide whether the variable is sent at all.
   */
  public CreateEphemeralKeyMutation(Input<StripeInput> stripeInput) {
    Utils.checkNotNull(stripeInput, "stripeInput == null");
    variables = new Variables(stripeInput);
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
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Passes this operation to the library parser, so responseFieldMapper() supplies the Data.Mapper
   * that builds the result. Every other parse overload ends up here.
   */
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The ByteString is copied into an okio Buffer because the parser reads from a BufferedSource.
    Buffer buffer = new Buffer();
    buffer.write(byteString);
    return parse(buffer, scalarTypeAdapters);
  }

  public Response<Data> parse(BufferedSource source) throws IOException {
    // Uses the default adapters; the response fields of this operation are only String, Double and
    // Boolean.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  public Response<Data> parse(ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
    // The arguments false and true mean no automatic persisted query and a body that carries the
    // full query document, the same as the no-argument overload below.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
      ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts absent, so calling build() without a setter sends no stripeInput. Variables leaves
     * the key out of valueMap, and the marshaller writes nothing for it.
     */
    private Input<StripeInput> stripeInput = Input.absent();

    Builder() {
    }

    public Builder stripeInput(StripeInput stripeInput) {
      // Wraps a plain value. stripeInputInput below takes an Input directly, so the caller chooses
      // between defined and absent explicitly.
      this.stripeInput = Input.fromNullable(stripeInput);
      return this;
    }

    public Builder stripeInputInput(Input<StripeInput> stripeInput) {
      Utils.checkNotNull(stripeInput, "stripeInput == null");
      this.stripeInput = stripeInput;
      return this;
    }

    public CreateEphemeralKeyMutation build() {
      return new CreateEphemeralKeyMutation(stripeInput);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<StripeInput> stripeInput;

    /**
     * Insertion-ordered and transient. It is filled only in the constructor and exposed only
     * read-only through valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<StripeInput> stripeInput) {
      this.stripeInput = stripeInput;
      // Only a defined Input adds the key. When it is defined, the key is added even if its value
      // is null, so an absent variable and an explicit null give different maps.
      if (stripeInput.defined) {
        this.valueMap.put("stripeInput", stripeInput.value);
      }
    }

    public Input<StripeInput> stripeInput() {
      return stripeInput;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Mirrors the constructor. An absent variable writes nothing, a defined null writes a
          // null object, and otherwise StripeInput's own marshaller writes its fields.
          if (stripeInput.defined) {
            writer.writeObject("stripeInput", stripeInput.value != null ? stripeInput.value.marshaller() : null);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] $responseFields;

    // createEphemeralKey takes its stripeInput argument from the operation variable of the same name
    static {
      // One response field: createEphemeralKey, an object field whose arguments map holds a
      // variable reference rather than a literal value.
      ResponseField[] fields = new ResponseField[1];
      UnmodifiableMapBuilder arguments = new UnmodifiableMapBuilder<>(1);
      UnmodifiableMapBuilder variableReference = new UnmodifiableMapBuilder<>(2);
      variableReference.put("kind", "Variable");
      variableReference.put("variableName", "stripeInput");
      arguments.put("stripeInput", variableReference.build());
      // The true flag marks the field as optional, which fits Data accepting a null
      // createEphemeralKey.
      fields[0] = ResponseField.forObject("createEphemeralKey", "createEphemeralKey", arguments.build(), true, Collections.emptyList());
      $responseFields = fields;
    }

    final CreateEphemeralKey createEphemeralKey;

    /**
     * Lazy caches. They are transient, so serialization skips them, and volatile, so a value
     * stored by one thread is visible to others. If two threads race, both compute the same value
     * from the same final field.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(CreateEphemeralKey createEphemeralKey) {
      this.createEphemeralKey = createEphemeralKey;
    }

    public CreateEphemeralKey createEphemeralKey() {
      return this.createEphemeralKey;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createEphemeralKey is written as a null object instead of calling marshaller()
          // on it.
          writer.writeObject($responseFields[0], createEphemeralKey != null ? createEphemeralKey.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createEphemeralKey=" + createEphemeralKey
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
        return ((this.createEphemeralKey == null) ? (that.createEphemeralKey == null) : this.createEphemeralKey.equals(that.createEphemeralKey));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // $hashCode is stored before $hashCodeMemoized is set, so a thread that sees the flag as
      // true also sees the value. Example: with createEphemeralKey null, h = 1 * 1000003 =
      // 1000003, and XOR with 0 leaves 1000003, which is cached for later calls.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createEphemeralKey == null) ? 0 : createEphemeralKey.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * One nested mapper is created per Data.Mapper and reused on each map call.
       */
      final CreateEphemeralKey.Mapper createEphemeralKeyFieldMapper = new CreateEphemeralKey.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands the callback a reader for the createEphemeralKey object, and whatever
        // the callback returns becomes the field value.
        final CreateEphemeralKey createEphemeralKey = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<CreateEphemeralKey>() {
          @Override
          public CreateEphemeralKey read(ResponseReader reader) {
            return createEphemeralKeyFieldMapper.map(reader);
          }
        });
        return new Data(createEphemeralKey);
      }
    }

  }

  public static class CreateEphemeralKey {
    /**
     * Indexes 0 to 7 are used by both marshaller() and Mapper.map, so inserting or reordering an
     * entry shifts every later index in both. Only __typename is marked non-optional (false), in
     * line with the constructor's null check.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.emptyList()),
      ResponseField.forString("object", "object", null, true, Collections.emptyList()),
      ResponseField.forList("associated_objects", "associated_objects", null, true, Collections.emptyList()),
      ResponseField.forDouble("created", "created", null, true, Collections.emptyList()),
      ResponseField.forDouble("expires", "expires", null, true, Collections.emptyList()),
      ResponseField.forBoolean("livemode", "livemode", null, true, Collections.emptyList()),
      ResponseField.forString("secret", "secret", null, true, Collections.emptyList())
    };

    final String __typename;

    final String id;

    final String object;

    final List<AssociatedObject> associated_objects;

    final Double created;

    final Double expires;

    final Boolean livemode;

    final String secret;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public CreateEphemeralKey(String __typename, String id, String object,
        List<AssociatedObject> associated_objects, Double created, Double expires, Boolean livemode,
        String secret) {
      // __typename is the only required value. Every other property may be null, and equals and
      // hashCode null-check each of them except __typename.
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.id = id;
      this.object = object;
      this.associated_objects = associated_objects;
      this.created = created;
      this.expires = expires;
      this.livemode = livemode;
      this.secret = secret;
    }

    public String __typename() {
      return this.__typename;
    }

    public String id() {
      return this.id;
    }

    public String object() {
      return this.object;
    }

    public List<AssociatedObject> associated_objects() {
      return this.associated_objects;
    }

    public Double created() {
      return this.created;
    }

    public Double expires() {
      return this.expires;
    }

    public Boolean livemode() {
      return this.livemode;
    }

    public String secret() {
      return this.secret;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], id);
          writer.writeString($responseFields[2], object);
          // The ListWriter receives the raw list and casts it back. Each item is written as a
          // nested object through its own marshaller.
          writer.writeList($responseFields[3], associated_objects, new ResponseWriter.ListWriter() {
            @Override
            public void write(List value, ResponseWriter.ListItemWriter listItemWriter) {
              for (AssociatedObject $item : (List<AssociatedObject>) value) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeDouble($responseFields[4], created);
          writer.writeDouble($responseFields[5], expires);
          writer.writeBoolean($responseFields[6], livemode);
          writer.writeString($responseFields[7], secret);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateEphemeralKey{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "object=" + object + ", "
          + "associated_objects=" + associated_objects + ", "
          + "created=" + created + ", "
          + "expires=" + expires + ", "
          + "livemode=" + livemode + ", "
          + "secret=" + secret
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateEphemeralKey) {
        CreateEphemeralKey that = (CreateEphemeralKey) o;
        // __typename is compared without a null check because the constructor guarantees it is
        // non-null. List.equals compares associated_objects element by element using
        // AssociatedObject.equals.
        return this.__typename.equals(that.__typename)
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id))
         && ((this.object == null) ? (that.object == null) : this.object.equals(that.object))
         && ((this.associated_objects == null) ? (that.associated_objects == null) : this.associated_objects.equals(that.associated_objects))
         && ((this.created == null) ? (that.created == null) : this.created.equals(that.created))
         && ((this.expires == null) ? (that.expires == null) : this.expires.equals(that.expires))
         && ((this.livemode == null) ? (that.livemode == null) : this.livemode.equals(that.livemode))
         && ((this.secret == null) ? (that.secret == null) : this.secret.equals(that.secret));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in the next field's hash, using 0 for
        // null, so field order changes the result. Overflow wraps silently in int arithmetic.
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        h *= 1000003;
        h ^= (object == null) ? 0 : object.hashCode();
        h *= 1000003;
        h ^= (associated_objects == null) ? 0 : associated_objects.hashCode();
        h *= 1000003;
        h ^= (created == null) ? 0 : created.hashCode();
        h *= 1000003;
        h ^= (expires == null) ? 0 : expires.hashCode();
        h *= 1000003;
        h ^= (livemode == null) ? 0 : livemode.hashCode();
        h *= 1000003;
        h ^= (secret == null) ? 0 : secret.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateEphemeralKey> {
      /**
       * A single instance is shared by every list element this Mapper reads.
       */
      final AssociatedObject.Mapper associated_objectFieldMapper = new AssociatedObject.Mapper();

      @Override
      public CreateEphemeralKey map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readString($responseFields[1]);
        final String object = reader.readString($responseFields[2]);
        // Each list item is read as a nested object and passed to associated_objectFieldMapper.
        final List<AssociatedObject> associated_objects = reader.readList($responseFields[3], new ResponseReader.ListReader<AssociatedObject>() {
          @Override
          public AssociatedObject read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AssociatedObject>() {
              @Override
              public AssociatedObject read(ResponseReader reader) {
                return associated_objectFieldMapper.map(reader);
              }
            });
          }
        });
        final Double created = reader.readDouble($responseFields[4]);
        final Double expires = reader.readDouble($responseFields[5]);
        final Boolean livemode = reader.readBoolean($responseFields[6]);
        final String secret = reader.readString($responseFields[7]);
        // If readString yields null for __typename, the constructor's checkNotNull throws instead
        // of building an object.
        return new CreateEphemeralKey(__typename, id, object, associated_objects, created, expires, livemode, secret);
      }
    }

  }

  public static class AssociatedObject {
    /**
     * Indexes 0 to 2 are read by Mapper.map and written by marshaller() in this same order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.emptyList()),
      ResponseField.forString("id", "id", null, true, Collections.emptyList())
    };

    final String __typename;

    final String type;

    final String id;

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public AssociatedObject(String __typename, String type, String id) {
      Utils.checkNotNull(__typename, "__typename == null");
      this.__typename = __typename;
      this.type = type;
      this.id = id;
    }

    public String __typename() {
      return this.__typename;
    }

    public String type() {
      return this.type;
    }

    public String id() {
      return this.id;
    }

    /**
     * Writes the three fields in $responseFields order. CreateEphemeralKey's list writer calls it
     * once for each item.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], type);
          writer.writeString($responseFields[2], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Associated_object{"
          + "__typename=" + __typename + ", "
          + "type=" + type + ", "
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
      if (o instanceof AssociatedObject) {
        AssociatedObject that = (AssociatedObject) o;
        return this.__typename.equals(that.__typename)
         && ((this.type == null) ? (that.type == null) : this.type.equals(that.type))
         && ((this.id == null) ? (that.id == null) : this.id.equals(that.id));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Same scheme as CreateEphemeralKey.hashCode, over three fields. For example, with type
        // and id both null, each of those steps is only a multiply by 1000003 followed by XOR 0.
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : type.hashCode();
        h *= 1000003;
        h ^= (id == null) ? 0 : id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AssociatedObject> {
      @Override
      public AssociatedObject map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String type = reader.readString($responseFields[1]);
        final String id = reader.readString($responseFields[2]);
        return new AssociatedObject(__typename, type, id);
      }
    }

  }
}
