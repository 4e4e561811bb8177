package se.melvetro.bee.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The GraphQL scalars the operations read and write through ResponseField.forCustomType and
 * InputFieldWriter.writeCustom. ID is read as a String; Email and Date have no mapping of their
 * own, so they pass through as the JSON value (java.lang.Object).
 */
public enum CustomType implements ScalarType {
    ID {
        @Override
        public String typeName() {
            return "ID";
        }

        @Override
        public String className() {
            return "java.lang.String";
        }
    },

    EMAIL {
        @Override
        public String typeName() {
            return "Email";
        }

        @Override
        public String className() {
            return "java.lang.Object";
        }
    },

    DATE {
        @Override
        public String typeName() {
            return "Date";
        }

        @Override
        public String className() {
            return "java.lang.Object";
        }
    }
}
