package se.melvetro.bee.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

/**
 * The stripeInput argument of CreateEphemeralKeyMutation (GraphQL input StripeInput): the Stripe
 * customer and the Stripe API version the key is made for.
 */
public final class StripeInput implements InputType {
    private final Input<String> customerId;

    private final Input<String> apiVersion;

    StripeInput(Input<String> customerId, Input<String> apiVersion) {
        this.customerId = customerId;
        this.apiVersion = apiVersion;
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
                if (customerId.defined) {
                    writer.writeString("customerId", customerId.value);
                }
                if (apiVersion.defined) {
                    writer.writeString("apiVersion", apiVersion.value);
                }
            }
        };
    }

    public static final class Builder {
        private Input<String> customerId = Input.absent();

        private Input<String> apiVersion = Input.absent();

        Builder() {
        }

        public Builder customerId(String customerId) {
            this.customerId = Input.fromNullable(customerId);
            return this;
        }

        public Builder apiVersion(String apiVersion) {
            this.apiVersion = Input.fromNullable(apiVersion);
            return this;
        }

        public StripeInput build() {
            return new StripeInput(customerId, apiVersion);
        }
    }
}
