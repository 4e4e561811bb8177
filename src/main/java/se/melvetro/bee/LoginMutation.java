/*
 * Defines a GraphQL mutation that takes two required string variables and maps its optional login
 * result into a token pair. The constructor, or Builder.build, null-checks both inputs and wraps
 * them in LoginVariables. LoginVariables serves them both as a marshaller for the request and as
 * an ordered map. The parse overloads all end in SimpleOperationResponseParser, where DataMapper
 * reads login through LoginMapper. Data and Login are immutable values that lazily cache toString
 * and hashCode, and their marshallers write the fields back in FIELDS order.
 */
package se.melvetro.bee;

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
import java.util.Map;
import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * <p>
 * LoginMutation mutation, logs a user in with an e-mail address and a password.
 * Returns a token and a refresh token.
 * </p>
 */
public final class LoginMutation implements Mutation<LoginMutation.Data, LoginMutation.Data, LoginMutation.LoginVariables> {
    /**
     * The $emailAddress and $password names must match the keys written by LoginVariables and the
     * variableName entries in Data.FIELDS. Both are declared String!, which is why the constructor
     * rejects null.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation LoginMutation($emailAddress: String!, $password: String!) {\n"
                    + "  login(emailAddress: $emailAddress, password: $password) {\n"
                    + "    __typename\n"
                    + "    token\n"
                    + "    refreshToken\n"
                    + "  }\n"
                    + "}"
    );

    /**
     * A single shared instance, so every LoginMutation reports the same name.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "LoginMutation";
        }
    };

    /**
     * Built once in the constructor and returned as is by variables(), so the inputs are fixed for
     * the mutation's lifetime.
     */
    private final LoginMutation.LoginVariables loginVariables;

    public LoginMutation(String emailAddress, String password) {
        // The checks run here because the LoginVariables constructor stores its arguments without
        // checking them.
        Utils.checkNotNull(emailAddress, "emailAddress == null");
        Utils.checkNotNull(password, "password == null");
        this.loginVariables = new LoginMutation.LoginVariables(emailAddress, password);
    }

    @Override
    public String operationId() {
        // A fixed value that is not computed from QUERY_DOCUMENT at run time, so editing the
        // document leaves this identifier unchanged.
        return "af25e0c18c8b28a0971b6c95d7bfe4227c5cb2983d07fa98ab788f31ef26d569";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public LoginVariables variables() {
        return loginVariables;
    }

    @Override
    public ByteString composeRequestBody(boolean autoPersist, boolean withTypenames, ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersist, withTypenames, scalarTypeAdapters);
    }

    /**
     * Identity, because Data is both the data type and the wrapped type in this Mutation's type
     * parameters.
     */
    public Data wrapData(Data data) {
        return data;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        /**
         * Both fields start as null and the setters accept any value, including null. Validation
         * is deferred to build.
         */
        private String emailAddress;
        private String password;

        Builder() {
        }

        public LoginMutation.Builder setEmailAddress(String emailAddress) {
            this.emailAddress = emailAddress;
            return this;
        }

        public LoginMutation.Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public LoginMutation build() {
            // These checks duplicate the constructor's, so a missing value fails here with the
            // same message before construction starts.
            Utils.checkNotNull(emailAddress, "emailAddress == null");
            Utils.checkNotNull(password, "password == null");
            return new LoginMutation(emailAddress, password);
        }
    }

    /**
     * Holds the two inputs in two forms: the fields feed marshaller, and the map feeds valueMap.
     */
    public static final class LoginVariables extends Operation.Variables {
        private final String emailAddress;

        private final String password;

        /**
         * A LinkedHashMap keeps insertion order, so valueMap always yields emailAddress first and
         * then password. It is transient, so it is left out of serialization.
         */
        private final transient Map<String, Object> values = new LinkedHashMap<>();

        LoginVariables(String emailAddress, String password) {
            this.emailAddress = emailAddress;
            this.password = password;
            this.values.put("emailAddress", emailAddress);
            this.values.put("password", password);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Reads the fields, not the map, so the request body and valueMap agree only
                    // because both were set from the same arguments.
                    writer.writeString("emailAddress", emailAddress);
                    writer.writeString("password", password);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view of the same map, so callers cannot change the stored variables
            // through it.
            return Collections.unmodifiableMap(values);
        }
    }

    public static class Data implements Operation.Data {
        /**
         * The login field's arguments map each argument name to a Variable reference by
         * variableName. These names must stay identical to the keys in LoginVariables and the
         * variables in QUERY_DOCUMENT. The field is marked optional (true).
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forObject("login", "login", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("emailAddress", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "emailAddress")
                                .build())
                        .put("password", new UnmodifiableMapBuilder<String, Object>(2)
                                .put("kind", "Variable")
                                .put("variableName", "password")
                                .build())
                        .build(), true, Collections.emptyList())
        };

        /**
         * May be null, matching the optional flag in FIELDS.
         */
        final Login login;

        private transient volatile String cachedString;

        private transient volatile int cachedHash;
        private transient volatile boolean hashCached;

        public Data(Login login) {
            // No null check, because an absent login is a valid result.
            this.login = login;
        }

        public Login getLogin() {
            return this.login;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes a null object when login is absent instead of calling a marshaller on
                    // null.
                    writer.writeObject(FIELDS[0], login != null ? login.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Data{"
                        + "login=" + this.login
                        + "}";
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Two Data objects with null login are equal. Otherwise the comparison defers to
                // Login.equals.
                return ((this.login == null) ? (that.login == null) : this.login.equals(that.login));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCached) {
                // One multiply-then-xor step. A null login contributes 0, so its hash is 1000003 ^
                // 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (this.login == null) ? 0 : this.login.hashCode();
                this.cachedHash = h;
                this.hashCached = true;
            }
            return this.cachedHash;
        }

        public static final class DataMapper implements ResponseFieldMapper<Data> {
            /**
             * One LoginMapper per DataMapper, reused for each read.
             */
            final LoginMutation.Login.LoginMapper loginMapper = new LoginMutation.Login.LoginMapper();

            @Override
            public Data map(ResponseReader reader) {
                // Data accepts whatever readObject returns, including null, since login is
                // optional and the constructor does not check it.
                final Login login = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Login>() {
                    @Override
                    public Login read(ResponseReader reader) {
                        return loginMapper.map(reader);
                    }
                });
                return new Data(login);
            }
        }
    }

    public static class Login {
        /**
         * The mapper and marshaller address these entries by index 0 to 2. Only __typename is
         * required, so either token may be absent.
         */
        static final ResponseField[] FIELDS = new ResponseField[]{
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("token", "token", null, true, Collections.emptyList()),
                ResponseField.forString("refreshToken", "refreshToken", null, true, Collections.emptyList())
        };

        final String typename;
        final String token;
        final String refreshToken;

        private transient volatile String cachedString;

        private transient volatile int cachedHash;
        private transient volatile boolean hashCached;

        public Login(String typename, String token, String refreshToken) {
            // Only __typename is checked. token and refreshToken are kept even when null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.token = token;
            this.refreshToken = refreshToken;
        }

        public String getToken() {
            return this.token;
        }

        public String getRefreshToken() {
            return this.refreshToken;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes in FIELDS index order, and passes null tokens through unchanged.
                    writer.writeString(FIELDS[0], Login.this.typename);
                    writer.writeString(FIELDS[1], Login.this.token);
                    writer.writeString(FIELDS[2], Login.this.refreshToken);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Login{"
                        + "__typename=" + this.typename + ", "
                        + "token=" + this.token + ", "
                        + "refreshToken=" + this.refreshToken
                        + "}";
            }
            return this.cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Login) {
                Login that = (Login) o;
                // The tokens are compared null-safely, while typename is compared directly because
                // the constructor guarantees it is non-null.
                return this.typename.equals(that.typename)
                        && ((this.token == null) ? (that.token == null) : this.token.equals(that.token))
                        && ((this.refreshToken == null) ? (that.refreshToken == null) : this.refreshToken.equals(that.refreshToken));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCached) {
                // Same multiply-then-xor chain as Data. Null tokens contribute 0 at their step.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.token == null) ? 0 : this.token.hashCode();
                h *= 1000003;
                h ^= (this.refreshToken == null) ? 0 : this.refreshToken.hashCode();
                this.cachedHash = h;
                this.hashCached = true;
            }
            return this.cachedHash;
        }

        public static final class LoginMapper implements ResponseFieldMapper<Login> {
            @Override
            public Login map(ResponseReader reader) {
                // A null __typename makes the Login constructor throw, while null tokens pass
                // through.
                final String typename = reader.readString(FIELDS[0]);
                final String token = reader.readString(FIELDS[1]);
                final String refreshToken = reader.readString(FIELDS[2]);
                return new Login(typename, token, refreshToken);
            }
        }
    }

    @Override
    public Response<Data> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The overload every other parse form delegates to. The parser reads the response using
        // this operation's responseFieldMapper.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a new okio Buffer so the BufferedSource overload can read them.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Response<Data> parse(BufferedSource source) throws IOException {
        // With no adapters given, ScalarTypeAdapters.DEFAULT is used.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public Response<Data> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    public ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Sends the full document (autoPersist false) and asks for __typename to be included
        // (withTypenames true), the same as the no-argument form.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
}
