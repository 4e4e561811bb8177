/*
 * Declares a GraphQL query with no arguments that asks for a support object holding lists of meta
 * entries, FAQ entries and links, and turns the server's JSON reply into immutable value objects.
 * A caller gets an instance from builder().build(). The Apollo runtime then composes the request
 * body from queryString, operationName and operationId. The reply goes to parse, which hands this
 * operation to SimpleOperationResponseParser; that parser gets DataMapper from
 * responseFieldMapper. DataMapper delegates to SupportMapper, which reads each list item with
 * MetaMapper, FaqMapper or LinksMapper. Each value class has a FIELDS array that its mapper reads
 * and its marshaller writes in the same order, and each lazily caches its hash and string.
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

/**
 * Both type arguments are Data because wrapData passes the parsed value through unchanged, and
 * Operation.Variables is used since the query takes no arguments.
 */
public final class SupportQuery implements Query<SupportQuery.Data, SupportQuery.Data, Operation.Variables> {

	/**
	 * The selection set here must match the FIELDS arrays below field for field: every object
	 * selects __typename first, then the fields the mappers read, so a field added here also needs
	 * a ResponseField and a mapper line.
	 */
	public final static String queryString = QueryDocumentMinifier.minify("query SupportQuery {\n  support {\n    __typename\n    meta {\n      __typename\n      type\n      title\n      value\n    }\n    faq {\n      __typename\n      question\n      answer\n    }\n    links {\n      __typename\n      text\n      url\n    }\n  }\n}");
	/**
	 * Returns the same name as the query document's operation, which the request body composer
	 * sends alongside the document.
	 */
	public final static OperationName operationName = new OperationName() {
		@Override
		public String name() {
			return "SupportQuery";
		}
	};
	/**
	 * Shared empty variables instance, so variables() never allocates and composes no variable
	 * entries.
	 */
	private final Operation.Variables emptyVariables = Operation.EMPTY_VARIABLES;

	public static Builder builder() {
		return new Builder();
	}

	/**
	 * Passes both flags straight through to the composer; the argument-light overloads near the
	 * end of the class fix them to false and true.
	 */
	@Override
	public ByteString composeRequestBody(boolean firstFlag, boolean secondFlag, ScalarTypeAdapters options) {
		return OperationRequestBodyComposer.compose(this, firstFlag, secondFlag, options);
	}

	@Override
	public OperationName name() {
		return operationName;
	}

	@Override
	public String queryDocument() {
		return queryString;
	}

	/**
	 * A new DataMapper is created on each call, and with it fresh nested mappers, so no mapper
	 * state is shared between parses.
	 */
	@Override
	public ResponseFieldMapper<Data> responseFieldMapper() {
		return new Data.DataMapper();
	}

	@Override
	public Operation.Variables variables() {
		return emptyVariables;
	}

	/**
	 * The cast is a no-op because input and output types are both Data; postProcess returns its
	 * argument unchanged, so this returns rawData itself.
	 */
	@Override
	public Data wrapData(Data rawData) {
		Data data = (Data) rawData;
		postProcess(data);
		return data;
	}

	/**
	 * Fixed identifier sent with the operation in place of, or next to, the document text,
	 * depending on the flags given to the composer.
	 */
	@Override
	public String operationId() {
		return "b279b091892b8251771a054a8a5776316e0caaf697ecc12c8262346c2ba49ab3";
	}

	public static final class Builder {
		/**
		 * Package-private, so code outside se.melvetro.bee can only get a Builder through builder().
		 * build() takes nothing because the query has no arguments.
		 */
		Builder() {}

		/**
		 * Every call returns a new, independent query; instances hold no per-call state, so one
		 * can also be reused.
		 */
		public SupportQuery build() {
			return new SupportQuery();
		}
	}

	/**
	 * Identity step called by wrapData; because SupportQuery is final, it cannot be overridden
	 * here.
	 */
	public Data postProcess(final Data data) {
		return data;
	}

	/**
	 * One FAQ entry; only __typename is required, while question and answer may be null when the
	 * server omits them or sends null.
	 */
	public static class Faq {
		/**
		 * The fourth argument is false only for __typename, matching the constructor's null check;
		 * question and answer are marked true and may come back null.
		 */
		final static ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("question", "question", null, true, Collections.emptyList()), ResponseField.forString("answer", "answer", null, true, Collections.emptyList()) };
		final String typename;
		final String question;
		final String answer;
		/**
		 * Lazily filled caches; they are safe to fill on first use only because every data field
		 * is final and set once in the constructor.
		 */
		private transient volatile String cachedString;
		private transient volatile int cachedHash;
		private transient volatile boolean hashComputed;

		/**
		 * Fails through checkNotNull when typename is null, so equals and hashCode can call
		 * typename methods without a null test.
		 */
		public Faq(final String typename, final String question, final String answer) {
			Utils.checkNotNull(typename, "__typename == null");
			this.typename = typename;
			this.question = question;
			this.answer = answer;
		}

		/**
		 * Writes the three values in FIELDS order, the same order FaqMapper reads them, so a round
		 * trip through writer and mapper rebuilds an equal Faq.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], typename);
					writer.writeString(FIELDS[1], question);
					writer.writeString(FIELDS[2], answer);
				}
			};
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) return true;
			if (obj instanceof Faq) {
				final Faq that = (Faq) obj;
				// Nullable fields compare null-aware: two entries with the same typename, both
				// questions null and both answers "x" are equal.
				return this.typename.equals(that.typename) && (this.question == null ? that.question == null : this.question.equals(that.question)) && (this.answer == null ? that.answer == null : this.answer.equals(that.answer));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Computed once, then served from cachedHash; two threads may both compute it, but
			// they get the same value since the inputs are final.
			if (!hashComputed) {
				int h = 1;
				// Each field is folded in by multiplying by 1000003 and XOR-ing its hash, with
				// null counting as 0; for all-null optional fields the result is ((1000003 ^ t) *
				// 1000003) * 1000003, where t is typename's hash.
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (question == null) ? 0 : question.hashCode();
				h *= 1000003;
				h ^= (answer == null) ? 0 : answer.hashCode();
				cachedHash = h;
				hashComputed = true;
			}
			return cachedHash;
		}

		@Override
		public String toString() {
			// Built on first call and reused; a null field prints as "null" through string
			// concatenation.
			if (cachedString == null) {
				cachedString = "Faq{" + "__typename=" + typename + ", " + "question=" + question + ", " + "answer=" + answer + "}";
			}
			return cachedString;
		}

		/**
		 * Reads the fields in FIELDS order and relies on the constructor to reject a missing
		 * __typename.
		 */
		public static final class FaqMapper implements ResponseFieldMapper<Faq> {
			@Override
			public Faq map(ResponseReader reader) {
				final String typename = reader.readString(FIELDS[0]);
				final String question = reader.readString(FIELDS[1]);
				final String answer = reader.readString(FIELDS[2]);
				return new Faq(typename, question, answer);
			}
		}
	}

	/**
	 * One link entry with optional text and url; the same caching and null rules as Faq apply.
	 */
	public static class Links {
		final static ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("text", "text", null, true, Collections.emptyList()), ResponseField.forString("url", "url", null, true, Collections.emptyList()) };
		final String typename;
		final String text;
		final String url;
		private transient volatile String cachedString;
		private transient volatile int cachedHash;
		private transient volatile boolean hashComputed;

		/**
		 * Requires typename; text and url are stored as given, nulls included.
		 */
		public Links(final String typename, final String text, final String url) {
			Utils.checkNotNull(typename, "__typename == null");
			this.typename = typename;
			this.text = text;
			this.url = url;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], typename);
					writer.writeString(FIELDS[1], text);
					writer.writeString(FIELDS[2], url);
				}
			};
		}

		public String getText() {
			return text;
		}

		public String getUrl() {
			return url;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) return true;
			if (obj instanceof Links) {
				final Links that = (Links) obj;
				// Same null-aware comparison as Faq, applied to text and url.
				return this.typename.equals(that.typename) && (this.text == null ? that.text == null : this.text.equals(that.text)) && (this.url == null ? that.url == null : this.url.equals(that.url));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Same lazy multiply-and-XOR scheme as Faq, over typename, text and url in that order.
			if (!hashComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (text == null) ? 0 : text.hashCode();
				h *= 1000003;
				h ^= (url == null) ? 0 : url.hashCode();
				cachedHash = h;
				hashComputed = true;
			}
			return cachedHash;
		}

		@Override
		public String toString() {
			if (cachedString == null) {
				cachedString = "Link{" + "__typename=" + typename + ", " + "text=" + text + ", " + "url=" + url + "}";
			}
			return cachedString;
		}

		/**
		 * Mirrors the marshaller's order: FIELDS[0] to FIELDS[2] are read in turn and passed to
		 * the constructor, which checks typename.
		 */
		public static final class LinksMapper implements ResponseFieldMapper<Links> {
			@Override
			public Links map(ResponseReader reader) {
				final String typename = reader.readString(FIELDS[0]);
				final String text = reader.readString(FIELDS[1]);
				final String url = reader.readString(FIELDS[2]);
				return new Links(typename, text, url);
			}
		}
	}

	/**
	 * One meta entry with optional type, title and value; it has four fields, so its FIELDS,
	 * marshaller, mapper, equals and hashCode each cover one more slot than Faq's do.
	 */
	public static class Meta {
		final static ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("type", "type", null, true, Collections.emptyList()), ResponseField.forString("title", "title", null, true, Collections.emptyList()), ResponseField.forString("value", "value", null, true, Collections.emptyList()) };
		final String typename;
		final String type;
		final String title;
		final String value;
		private transient volatile String cachedString;
		private transient volatile int cachedHash;
		private transient volatile boolean hashComputed;

		/**
		 * Only typename is checked; the three optional strings are stored as given.
		 */
		public Meta(final String typename, final String type, final String title, final String value) {
			Utils.checkNotNull(typename, "__typename == null");
			this.typename = typename;
			this.type = type;
			this.title = title;
			this.value = value;
		}

		/**
		 * Writes FIELDS[0] to FIELDS[3] in the order MetaMapper reads them.
		 */
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], typename);
					writer.writeString(FIELDS[1], type);
					writer.writeString(FIELDS[2], title);
					writer.writeString(FIELDS[3], value);
				}
			};
		}

		public String getType() {
			return type;
		}

		public String getValue() {
			return value;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) return true;
			if (obj instanceof Meta) {
				final Meta that = (Meta) obj;
				// title takes part in equality even though no getter exposes it.
				return this.typename.equals(that.typename) && (this.type == null ? that.type == null : this.type.equals(that.type)) && (this.title == null ? that.title == null : this.title.equals(that.title)) && (this.value == null ? that.value == null : this.value.equals(that.value));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Four fields are folded in, so the multiplier is applied four times before the result
			// is cached.
			if (!hashComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (type == null) ? 0 : type.hashCode();
				h *= 1000003;
				h ^= (title == null) ? 0 : title.hashCode();
				h *= 1000003;
				h ^= (value == null) ? 0 : value.hashCode();
				cachedHash = h;
				hashComputed = true;
			}
			return cachedHash;
		}

		@Override
		public String toString() {
			if (cachedString == null) {
				cachedString = "Metum{" + "__typename=" + typename + ", " + "type=" + type + ", " + "title=" + title + ", " + "value=" + value + "}";
			}
			return cachedString;
		}

		public static final class MetaMapper implements ResponseFieldMapper<Meta> {
			@Override
			public Meta map(ResponseReader reader) {
				final String typename = reader.readString(FIELDS[0]);
				final String type = reader.readString(FIELDS[1]);
				final String title = reader.readString(FIELDS[2]);
				final String value = reader.readString(FIELDS[3]);
				return new Meta(typename, type, title, value);
			}
		}
	}

	/**
	 * The support object itself: a required typename and three optional lists of the entry types
	 * above.
	 */
	public static class Support2 {
		/**
		 * The three list fields use forList and are marked optional, so meta, faq or links may
		 * each be null when the reply omits them or sends null.
		 */
		final static ResponseField[] FIELDS = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("meta", "meta", null, true, Collections.emptyList()), ResponseField.forList("faq", "faq", null, true, Collections.emptyList()), ResponseField.forList("links", "links", null, true, Collections.emptyList()) };
		final String typename;
		final List<Meta> meta;
		final List<Faq> faq;
		final List<Links> links;
		private transient volatile String cachedString;
		private transient volatile int cachedHash;
		private transient volatile boolean hashComputed;

		/**
		 * The lists are stored as given, not copied, so equality and the cached hash assume
		 * callers do not change them later.
		 */
		public Support2(final String typename, final List<Meta> meta, final List<Faq> faq, final List<Links> links) {
			Utils.checkNotNull(typename, "__typename == null");
			this.typename = typename;
			this.meta = meta;
			this.faq = faq;
			this.links = links;
		}

		public List<Links> getLinks() {
			return links;
		}

		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					writer.writeString(FIELDS[0], typename);
					// Each list is written element by element through the element's own
					// marshaller, so an element's field order comes from its class.
					writer.writeList(FIELDS[1], meta, new ResponseWriter.ListWriter() {
						@Override
						public void write(final List list, final ResponseWriter.ListItemWriter listItemWriter) {
							// Unchecked cast: the list passed in is this object's meta field, so
							// every element is a Meta.
							for (final Meta item : (List<Meta>) list) {
								listItemWriter.writeObject(item.marshaller());
							}
						}
					});
					writer.writeList(FIELDS[2], faq, new ResponseWriter.ListWriter() {
						@Override
						public void write(final List list, final ResponseWriter.ListItemWriter listItemWriter) {
							for (final Faq item : (List<Faq>) list) {
								listItemWriter.writeObject(item.marshaller());
							}
						}
					});
					writer.writeList(FIELDS[3], links, new ResponseWriter.ListWriter() {
						@Override
						public void write(final List list, final ResponseWriter.ListItemWriter listItemWriter) {
							for (final Links item : (List<Links>) list) {
								listItemWriter.writeObject(item.marshaller());
							}
						}
					});
				}
			};
		}

		public List<Meta> getMeta() {
			return meta;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) return true;
			if (obj instanceof Support2) {
				final Support2 that = (Support2) obj;
				// List equality is element-wise through each element class's equals; null lists
				// equal only null lists.
				return this.typename.equals(that.typename) && (this.meta == null ? that.meta == null : this.meta.equals(that.meta)) && (this.faq == null ? that.faq == null : this.faq.equals(that.faq)) && (this.links == null ? that.links == null : this.links.equals(that.links));
			}
			return false;
		}

		@Override
		public int hashCode() {
			// Folds in the list hashes, and each list hash is built from its elements' cached
			// hashes, so the first call walks every entry.
			if (!hashComputed) {
				int h = 1;
				h *= 1000003;
				h ^= typename.hashCode();
				h *= 1000003;
				h ^= (meta == null) ? 0 : meta.hashCode();
				h *= 1000003;
				h ^= (faq == null) ? 0 : faq.hashCode();
				h *= 1000003;
				h ^= (links == null) ? 0 : links.hashCode();
				cachedHash = h;
				hashComputed = true;
			}
			return cachedHash;
		}

		@Override
		public String toString() {
			if (cachedString == null) {
				cachedString = "Support{" + "__typename=" + typename + ", " + "meta=" + meta + ", " + "faq=" + faq + ", " + "links=" + links + "}";
			}
			return cachedString;
		}

		/**
		 * The three element mappers are created once per SupportMapper and reused for every item
		 * in every list it reads.
		 */
		public static final class SupportMapper implements ResponseFieldMapper<Support2> {
			final Meta.MetaMapper metaMapper = new Meta.MetaMapper();
			final Faq.FaqMapper faqMapper = new Faq.FaqMapper();
			final Links.LinksMapper linksMapper = new Links.LinksMapper();

			@Override
			public Support2 map(ResponseReader reader) {
				final String typename = reader.readString(FIELDS[0]);
				// For each array element, the list reader opens a nested object reader and
				// delegates to metaMapper; raw List matches Support2's List<Meta> field type.
				final List meta = reader.readList(FIELDS[1], new ResponseReader.ListReader<Meta>() {
					@Override
					public Meta read(ResponseReader.ListItemReader reader) {
						return reader.readObject(new ResponseReader.ObjectReader<Meta>() {
							@Override
							public Meta read(ResponseReader reader) {
								return metaMapper.map(reader);
							}
						});
					}
				});
				// Same nesting as meta: each FAQ element is read as an object and mapped by
				// faqMapper.
				final List faq = reader.readList(FIELDS[2], new ResponseReader.ListReader<Faq>() {
					@Override
					public Faq read(ResponseReader.ListItemReader reader) {
						return reader.readObject(new ResponseReader.ObjectReader<Faq>() {
							@Override
							public Faq read(ResponseReader reader) {
								return faqMapper.map(reader);
							}
						});
					}
				});
				// Same nesting again, with linksMapper building each Links element.
				final List links = reader.readList(FIELDS[3], new ResponseReader.ListReader<Links>() {
					@Override
					public Links read(ResponseReader.ListItemReader reader) {
						return reader.readObject(new ResponseReader.ObjectReader<Links>() {
							@Override
							public Links read(ResponseReader reader) {
								return linksMapper.map(reader);
							}
						});
					}
				});
				// Lists are read in FIELDS order before construction, and the constructor rejects
				// a missing typename.
				return new Support2(typename, meta, faq, links);
			}
		}
	}

	/**
	 * Root of the response; it holds only the optional support object, so an absent support yields
	 * Data with a null support rather than an error.
	 */
	public static class Data implements Operation.Data {
		final static ResponseField[] FIELDS = { ResponseField.forObject("support", "support", null, true, Collections.emptyList()) };
		final Support2 support;
		private transient volatile String cachedString;
		private transient volatile int cachedHash;
		private transient volatile boolean hashComputed;

		/**
		 * No null check here, unlike the nested classes, because support is optional and Data has
		 * no __typename.
		 */
		public Data(final Support2 support) {
			this.support = support;
		}

		public Support2 getSupport() {
			return support;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == this) return true;
			if (obj instanceof Data) {
				final Data that = (Data) obj;
				// Two Data objects with null support are equal; otherwise equality defers to
				// Support2.equals.
				return this.support == null ? that.support == null : this.support.equals(that.support);
			}
			return false;
		}

		@Override
		public int hashCode() {
			// With support null the result is 1 * 1000003 ^ 0 = 1000003; otherwise support's hash
			// is XOR-ed into 1000003.
			if (!hashComputed) {
				int h = 1;
				h *= 1000003;
				h ^= (support == null) ? 0 : support.hashCode();
				cachedHash = h;
				hashComputed = true;
			}
			return cachedHash;
		}

		@Override
		public ResponseFieldMarshaller marshaller() {
			return new ResponseFieldMarshaller() {
				@Override
				public void marshal(ResponseWriter writer) {
					// Passes a null marshaller when support is null, rather than calling
					// marshaller() on null.
					writer.writeObject(FIELDS[0], (support != null) ? support.marshaller() : null);
				}
			};
		}

		@Override
		public String toString() {
			if (cachedString == null) {
				cachedString = "Data{" + "support=" + support + "}";
			}
			return cachedString;
		}

		/**
		 * Entry point used by responseFieldMapper; it owns one SupportMapper for the whole parse.
		 */
		public static final class DataMapper implements ResponseFieldMapper<Data> {
			final Support2.SupportMapper supportMapper = new Support2.SupportMapper();

			@Override
			public Data map(ResponseReader reader) {
				// Reads the support object through supportMapper; the reader may return null for
				// the optional field, which Data accepts.
				final Support2 support = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Support2>() {
					@Override
					public Support2 read(ResponseReader reader) {
						return supportMapper.map(reader);
					}
				});
				return new Data(support);
			}
		}
	}

	/**
	 * Every parse overload ends here; the parser reads the JSON and uses this operation's mapper
	 * to build Data.
	 */
	@Override
	public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
	}

	@Override
	public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
		// Copies the bytes into an okio Buffer so the ByteString overloads share the
		// BufferedSource path.
		return parse(new Buffer().write(byteString), scalarTypeAdapters);
	}

	@Override
	public Response<Data> parse(BufferedSource source) throws IOException {
		// The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT; this query reads
		// only strings, lists and objects.
		return parse(source, ScalarTypeAdapters.DEFAULT);
	}

	@Override
	public Response<Data> parse(ByteString byteString) throws IOException {
		return parse(byteString, ScalarTypeAdapters.DEFAULT);
	}

	@Override
	public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
		// Uses the same composer as the three-argument overload, with the first flag false and the
		// second true.
		return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
	}

	@Override
	public ByteString composeRequestBody() {
		// Same as the overload above, with DEFAULT scalar adapters.
		return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
	}
}
