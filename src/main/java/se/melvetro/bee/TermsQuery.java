package se.melvetro.bee;

import java.util.Collections;
import java.util.List;

public final class TermsQuery implements g.a.a.i.o {

  /**
   * Each selection level asks for __typename because the mappers read it as field 0 and the
   * constructors keep it.
   */
  public static final String QUERY_DOCUMENT = g.a.a.i.v.k_2.a(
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

  public static final g.a.a.i.n OPERATION_NAME = new g.a.a.i.n() {
    @Override
    public String name() {
      return "TermsQuery";
    }
  };

  /**
   * The query declares no variables, so one shared value serves every instance.
   */
  private final g.a.a.i.m_2.b VARIABLES = g.a.a.i.m_2.a_4;

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public l.i_2 composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, g.a.a.i.s scalarTypeAdapters) {
    return g.a.a.i.v.h_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  @Override
  public String operationId() {
    return "043bbb2b189826623cb3e69068ee6d78e5db8ab3a395c2ba1c9c3ee6c1d591db";
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public g.a.a.i.n name() {
    return OPERATION_NAME;
  }

  @Override
  public Object wrapData(g.a.a.i.m_2.a data) {
    // Data that is not of this class fails the cast with ClassCastException. The typed overload
    // returns its argument unchanged, so its result is not needed.
    Data typedData = (Data) data;
    wrapData(typedData);
    return typedData;
  }

  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public g.a.a.i.m_2.b variables() {
    return VARIABLES;
  }

  @Override
  public g.a.a.i.v.m_2<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  public static final class Builder {

    Builder() {
    }

    /**
     * The query has no variables to set, so every built instance behaves the same.
     */
    public TermsQuery build() {
      return new TermsQuery();
    }
  }

  public static class Data implements g.a.a.i.m_2.a {
    final Terms terms;

    static final g.a.a.i.q[] $responseFields = {
      g.a.a.i.q.f("terms", "terms", null, true, Collections.emptyList())
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Data(Terms terms) {
      this.terms = terms;
    }

    public Terms terms() {
      return this.terms;
    }

    @Override
    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(g.a.a.i.v.p writer) {
          // A null terms is written as null instead of calling its marshaller.
          writer.c($responseFields[0], terms != null ? terms.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Memoizing is safe because every field read here is final. A race only builds the same
      // string twice.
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
      // The hash is stored before the flag is set. Since both fields are volatile, a thread that
      // sees the flag as true also sees the stored hash, not 0. Threads racing here may each
      // compute the hash, but they get the same value because the fields are final.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (terms == null) ? 0 : terms.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements g.a.a.i.v.m_2<Data> {
      /**
       * This mapper is created once per Data.Mapper and reused for every map call.
       */
      final Terms.Mapper termsFieldMapper = new Terms.Mapper();

      @Override
      public Data map(g.a.a.i.v.o reader) {
        final Terms terms = reader.d($responseFields[0], new g.a.a.i.v.o.c<Terms>() {
          @Override
          public Terms read(g.a.a.i.v.o reader) {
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
     * The marshaller and the mapper read these entries by position: 0 is __typename and 1 is term.
     * Reordering them without changing both indexes would pair values with the wrong fields.
     */
    static final g.a.a.i.q[] $responseFields = {
      g.a.a.i.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      g.a.a.i.q.e("term", "term", null, true, Collections.emptyList())
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Terms(String __typename, List<Term> term) {
      this.__typename = g.a.a.i.v.t.b(__typename, "__typename == null");
      this.term = term;
    }

    public List<Term> term() {
      return this.term;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(g.a.a.i.v.p writer) {
          writer.e($responseFields[0], __typename);
          writer.g($responseFields[1], term, new g.a.a.i.v.p.b() {
            @Override
            public void write(List listItems, g.a.a.i.v.p.a listItemWriter) {
              // Each element has its marshaller called, so the list must not contain null items.
              // Only the list itself may be null.
              for (Term term : (List<Term>) listItems) {
                listItemWriter.b(term.marshaller());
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
        // __typename is dereferenced without a null check, so equals and hashCode depend on the
        // constructor never storing null. A null term is equal only to another null term.
        return (this.__typename.equals(that.__typename))
         && ((this.term == null) ? (that.term == null) : this.term.equals(that.term));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (term == null) ? 0 : term.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements g.a.a.i.v.m_2<Terms> {
      /**
       * This mapper is reused for every list item rather than created per element.
       */
      final Term.Mapper termFieldMapper = new Term.Mapper();

      @Override
      public Terms map(g.a.a.i.v.o reader) {
        final String __typename = reader.g($responseFields[0]);
        final List<Term> term = reader.a($responseFields[1], new g.a.a.i.v.o.b<Term>() {
          @Override
          public Term read(g.a.a.i.v.o.a listItemReader) {
            return listItemReader.a(new g.a.a.i.v.o.c<Term>() {
              @Override
              public Term read(g.a.a.i.v.o reader) {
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
     * Same positional rule as in Terms: 0 is __typename and 1 is url, for both marshal and map.
     */
    static final g.a.a.i.q[] $responseFields = {
      g.a.a.i.q.g("__typename", "__typename", null, false, Collections.emptyList()),
      g.a.a.i.q.g("url", "url", null, true, Collections.emptyList())
    };

    private transient volatile String $toString;

    private transient volatile int $hashCode;

    private transient volatile boolean $hashCodeMemoized;

    public Term(String __typename, String url) {
      this.__typename = g.a.a.i.v.t.b(__typename, "__typename == null");
      this.url = url;
    }

    public String url() {
      return this.url;
    }

    public g.a.a.i.v.n marshaller() {
      return new g.a.a.i.v.n() {
        @Override
        public void marshal(g.a.a.i.v.p writer) {
          writer.e($responseFields[0], __typename);
          writer.e($responseFields[1], url);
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
      // With __typename hash a and url hash b, the result is ((1 * 1000003) ^ a) * 1000003 ^ b.
      // The multiplication wraps on int overflow.
      if (!$hashCodeMemoized) {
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

    public static final class Mapper implements g.a.a.i.v.m_2<Term> {
      @Override
      public Term map(g.a.a.i.v.o reader) {
        final String __typename = reader.g($responseFields[0]);
        final String url = reader.g($responseFields[1]);
        return new Term(__typename, url);
      }
    }
  }
}
