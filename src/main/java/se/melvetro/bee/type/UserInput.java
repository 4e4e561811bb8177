/*
 * Holds the profile changes as four optional strings. Builder setters mark fields as set, build()
 * hands the four Input holders to an instance that never changes them, and marshaller() writes
 * only the marked ones, so a request can change some profile fields and leave the others out.
 * Which fields are sent depends only on which setters were called.
 */
package se.melvetro.bee.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

/**
 * The userUpdateInput argument of UpdateUserMutation (GraphQL input UserUpdateInput): the profile
 * fields to change.
 */
public final class UserInput implements InputType {
    private final Input<String> name;

    private final Input<String> email;

    private final Input<String> phoneNumber;

    private final Input<String> stripeDefaultPaymentMethod;

    /**
     * Package-private; all four parameters share the type Input<String>, so a swapped argument
     * here would still compile, and the order must match the field order.
     */
    UserInput(Input<String> name, Input<String> email, Input<String> phoneNumber, Input<String> stripeDefaultPaymentMethod) {
        this.name = name;
        this.email = email;
        this.phoneNumber = phoneNumber;
        this.stripeDefaultPaymentMethod = stripeDefaultPaymentMethod;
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
                // Each field is checked on its own flag and written in this fixed order. Example:
                // builder().phoneNumber(p).build() sends only phoneNumber.
                if (name.defined) {
                    writer.writeString("name", name.value);
                }
                if (email.defined) {
                    writer.writeString("email", email.value);
                }
                if (phoneNumber.defined) {
                    writer.writeString("phoneNumber", phoneNumber.value);
                }
                if (stripeDefaultPaymentMethod.defined) {
                    writer.writeString("stripeDefaultPaymentMethod", stripeDefaultPaymentMethod.value);
                }
            }
        };
    }

    public static final class Builder {
        /**
         * Absent by default, so a field whose setter is never called is left out of the request.
         */
        private Input<String> name = Input.absent();

        private Input<String> email = Input.absent();

        private Input<String> phoneNumber = Input.absent();

        private Input<String> stripeDefaultPaymentMethod = Input.absent();

        Builder() {
        }

        public Builder name(String name) {
            // Each setter returns this so calls chain; a later call for the same field overwrites
            // the earlier one.
            this.name = Input.fromNullable(name);
            return this;
        }

        public Builder email(String email) {
            this.email = Input.fromNullable(email);
            return this;
        }

        public Builder phoneNumber(String phoneNumber) {
            this.phoneNumber = Input.fromNullable(phoneNumber);
            return this;
        }

        public Builder stripeDefaultPaymentMethod(String stripeDefaultPaymentMethod) {
            this.stripeDefaultPaymentMethod = Input.fromNullable(stripeDefaultPaymentMethod);
            return this;
        }

        public UserInput build() {
            return new UserInput(name, email, phoneNumber, stripeDefaultPaymentMethod);
        }
    }
}
