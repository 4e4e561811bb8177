/*
 * Carries the point and search radius as three optional doubles. The Builder starts each field
 * absent and its setters wrap values with Input.fromNullable; build() hands the three holders to
 * the instance, which never changes them, and marshaller() writes each set field under its GraphQL
 * name.
 */
package se.melvetro.bee.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import java.io.IOException;

/**
 * The position argument of GetConnectorsQuery (GraphQL input PositionInput): a point and the
 * radius around it to search.
 */
public final class ConnectorSearchRequest implements InputType {
    /**
     * Each field is either absent, and then left out of the request, or defined with a value or
     * null; marshal tells these apart by the defined flag.
     */
    private final Input<Double> latitude;

    private final Input<Double> longitude;

    private final Input<Double> radius;

    /**
     * Package-private, so code outside the package builds instances through builder().
     */
    ConnectorSearchRequest(Input<Double> latitude, Input<Double> longitude, Input<Double> radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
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
                // Example: builder().latitude(59.3).longitude(18.0).build() writes latitude and
                // longitude and leaves radius out of the request.
                if (latitude.defined) {
                    writer.writeDouble("latitude", latitude.value);
                }
                if (longitude.defined) {
                    writer.writeDouble("longitude", longitude.value);
                }
                if (radius.defined) {
                    writer.writeDouble("radius", radius.value);
                }
            }
        };
    }

    public static final class Builder {
        private Input<Double> latitude = Input.absent();

        private Input<Double> longitude = Input.absent();

        private Input<Double> radius = Input.absent();

        Builder() {
        }

        public Builder latitude(Double latitude) {
            // A second call replaces the first value; null still marks the field as set.
            this.latitude = Input.fromNullable(latitude);
            return this;
        }

        public Builder longitude(Double longitude) {
            this.longitude = Input.fromNullable(longitude);
            return this;
        }

        public Builder radius(Double radius) {
            this.radius = Input.fromNullable(radius);
            return this;
        }

        public ConnectorSearchRequest build() {
            return new ConnectorSearchRequest(latitude, longitude, radius);
        }
    }
}
