/*
 * Carries the new account's e-mail address and password as two optional strings. Builder setters
 * record the values, build() passes them to an instance that never changes them, and marshaller()
 * writes each one that was set under its GraphQL field name.
 */
package se.melvetro.bee.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

/**
 * The userInput argument of RegisterMutation (GraphQL input UserInput): the new account's
 * e-mail address and password.
 */
public final class RegisterInput implements InputType {
    /**
     * Held as Input so an unset field is left out of the request instead of being sent as null.
     */
    private final Input<String> emailAddress;

    private final Input<String> password;

    RegisterInput(Input<String> emailAddress, Input<String> password) {
        this.emailAddress = emailAddress;
        this.password = password;
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Writes only the fields that were set; a field set to null is written as null.
     */
    @Override
    public InputFieldMarshaller marshaller() {
        return new InputFieldMarshaller() {
            @Override
            public void marshal(InputFieldWriter writer) throws IOException {
                // Example: setEmailAddress(x) with no setPassword call writes only emailAddress;
                // the request then has no password field.
                if (emailAddress.defined) {
                    writer.writeString("emailAddress", emailAddress.value);
                }
                if (password.defined) {
                    writer.writeString("password", password.value);
                }
            }
        };
    }

    public static final class Builder {
        private Input<String> emailAddress = Input.absent();

        private Input<String> password = Input.absent();

        Builder() {
        }

        public Builder setEmailAddress(String emailAddress) {
            // No check is made on the format or on empty text; the value goes out as given.
            this.emailAddress = Input.fromNullable(emailAddress);
            return this;
        }

        public Builder setPassword(String password) {
            this.password = Input.fromNullable(password);
            return this;
        }

        public RegisterInput build() {
            return new RegisterInput(emailAddress, password);
        }
    }
}
