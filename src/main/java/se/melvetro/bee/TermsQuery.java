/*
 * Defines a GraphQL query with no variables that fetches a nullable `terms` object. That object
 * holds a nullable list of `term` entries, each with a required type name and an optional url.
 * Data, Terms and Term each pair a static $responseFields table with a Mapper that reads fields by
 * index and a marshaller that writes them back by the same index. Parsing goes through
 * SimpleOperationResponseParser, which gets a Data.Mapper from responseFieldMapper(); that mapper
 * nests Terms.Mapper, which nests Term.Mapper. Request bodies are built by
 * OperationRequestBodyComposer from this operation's document, id, name and empty variables.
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

public final class TermsQuery implements Query<TermsQuery.Data, TermsQuery.Data, Operation.Variables> {

  /**
   * Minified once at class load and returned by queryDocument; a field added to this text must
   * also be added to the matching $responseFields table and Mapper, or the reader will not pick it
   * up.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
     "query TermsQuery {\n"
   + "  terms {\n"
   + "    __typename\n"
   + "    term {\n"
   + "      __typename\n"
   + "      url\n"
   + "    }\n"
   + "  }\n"
   + "}"
  );

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "TermsQuery";
    }
  };

  /**
   * The query declares no variables, so the shared EMPTY_VARIABLES instance is returned on every
   * call.
   */
  private final Operation.Variables VARIABLES = Operation.EMPTY_VARIABLES;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    // Fixed identifier returned as the operation id; whether the composer sends it, the document,
    // or both depends on the flags given to composeRequestBody.
    return "043bbb2b189826623cb3e69068ee6d78e5db8ab3a395c2ba1c9c3ee6c1d591db";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Identity, because the Query type parameters make the wrapped data and the data the same Data
   * type.
   */
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Operation.Variables variables() {
    return VARIABLES;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // A new mapper per call; it keeps child mappers but no state from earlier responses.
    return new Data.Mapper();
  }

  public static final class Builder {

    /**
     * Package-private, so callers outside the package go through builder(); there is nothing to
     * set because the query takes no variables.
     */
    Builder() {
    }

    public TermsQuery build() {
      return new TermsQuery();
    }
  }

  public static class Data implements Operation.Data {
    final Terms terms;

    /**
     * Optional object field, so a null `terms` in the response is allowed; mapper and marshaller
     * both address it as index 0, so the order of this table matters.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forObject("terms", "terms", null, true, Collections.emptyList())
    };

    /**
     * Lazy caches, valid because every field is final; two threads may both compute the value, but
     * they store the same result.
     */
    private transient volatile String $toString;

    private transient volatile int $hashCode;

    /**
     * A separate flag is needed because 0 is a legitimate hash and cannot mark "not yet computed".
     */
    private transient volatile boolean $hashCodeMemoized;

    public Data(Terms terms) {
      this.terms = terms;
    }

    public Terms terms() {
      return this.terms;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null terms is passed on as a null marshaller, so the field is written as null rather
          // than being left out.
          writer.writeObject($responseFields[0], terms != null ? terms.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
            + "terms=" + terms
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
        return (this.terms == null) ? (that.terms == null) : this.terms.equals(that.terms);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // With terms null the result is 1 * 1000003 ^ 0 = 1000003; otherwise the child's hash is
        // XORed into 1000003.
        h *= 1000003;
        h ^= (terms == null) ? 0 : terms.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Terms.Mapper termsFieldMapper = new Terms.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads field 0 as a nested object and hands its reader to the shared Terms.Mapper.
        final Terms terms = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<Terms>() {
          @Override
          public Terms read(ResponseReader reader) {
            return termsFieldMapper.map(reader);
          }
        });
        return new Data(terms);
      }
    }
  }

  public static class Terms {
    final String __typename;

    final List<Term> term;

    /**
     * The type name is declared non-optional and the term list optional, matching the null check
     * in the constructor below.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("term", "term", null, true, Collections.emptyList())
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Terms(String __typename, List<Term> term) {
      // Rejects a null type name with the given message, so a response lacking __typename fails
      // here instead of producing a Terms.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.term = term;
    }

    public List<Term> term() {
      return this.term;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The raw list is cast to Term and each element is written through its own marshaller,
          // so list order is preserved on output.
          writer.writeList($responseFields[1], term, new ResponseWriter.ListWriter() {
            @Override
            public void write(List listItems, ResponseWriter.ListItemWriter listItemWriter) {
              for (Term term : (List<Term>) listItems) {
                listItemWriter.writeObject(term.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Terms{"
            + "__typename=" + __typename + ", "
            + "term=" + term
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Terms) {
        Terms that = (Terms) o;
        // __typename is compared without a null check because the constructor guarantees it is
        // non-null.
        return (this.__typename.equals(that.__typename))
         && ((this.term == null) ? (that.term == null) : this.term.equals(that.term));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // For typename hash t and term list hash L the result is ((1000003 ^ t) * 1000003) ^ L,
        // with L taken as 0 when the list is null.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (term == null) ? 0 : term.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Terms> {
      final Term.Mapper termFieldMapper = new Term.Mapper();

      @Override
      public Terms map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list item is read as a nested object and mapped by the one Term.Mapper shared
        // across items.
        final List<Term> term = reader.readList($responseFields[1], new ResponseReader.ListReader<Term>() {
          @Override
          public Term read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Term>() {
              @Override
              public Term read(ResponseReader reader) {
                return termFieldMapper.map(reader);
              }
            });
          }
        });
        return new Terms(__typename, term);
      }
    }
  }

  public static class Term {
    final String __typename;

    final String url;

    /**
     * Index 0 is the required type name and index 1 the nullable url; the Mapper and marshaller
     * rely on this order.
     */
    static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.emptyList())
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Term(String __typename, String url) {
      // A missing type name makes Term construction, and so the whole mapping, fail.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = url;
    }

    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Term{"
            + "__typename=" + __typename + ", "
            + "url=" + url
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Term) {
        Term that = (Term) o;
        return (this.__typename.equals(that.__typename))
         && ((this.url == null) ? (that.url == null) : this.url.equals(that.url));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same scheme as Terms: ((1000003 ^ typename hash) * 1000003) ^ url hash, with 0 used for
        // a null url.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (url == null) ? 0 : url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Term> {
      @Override
      public Term map(ResponseReader reader) {
        // Both fields are read as plain strings; a null url is kept as null, but a null type name
        // is rejected by the constructor.
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readString($responseFields[1]);
        return new Term(__typename, url);
      }
    }
  }

  @Override
  public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here: ByteString input is copied into a Buffer, and the overloads
    // without adapters fall back to ScalarTypeAdapters.DEFAULT.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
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
    // This overload and the one below fix autoPersistQueries to false and withQueryDocument to
    // true, so the full document is always included; only the three-argument form lets callers
    // choose.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }
}
