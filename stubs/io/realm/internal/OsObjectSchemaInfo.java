// Stands in for io.realm.internal.OsObjectSchemaInfo of the Realm Java API, whose native core
// cannot load on the JVM: the class name and persisted properties of one model class.
package io.realm.internal;

import java.util.LinkedHashMap;
import java.util.Map;

import io.realm.RealmFieldType;

/**
 * Builder keeps only each property's internal name and type, dropping the primary key, index,
 * required, embedded and link details that Realm records, and column keys come from the name
 * alone.
 */
public class OsObjectSchemaInfo {

    private final String className;
    private final Map<String, RealmFieldType> properties;

    private OsObjectSchemaInfo(String className, Map<String, RealmFieldType> properties) {
        this.className = className;
        this.properties = properties;
    }

    public String getClassName() {
        return className;
    }

    /** The column key of the property internalName. */
    public long getColumnKey(String internalName) {
        if (!properties.containsKey(internalName)) {
            throw new IllegalStateException("Property '" + internalName + "' cannot be found in the schema of " + className);
        }
        return Table.columnKey(internalName);
    }

    public static class Builder {
        private final String internalClassName;
        private final Map<String, RealmFieldType> properties = new LinkedHashMap<>();

        public Builder(String publicClassName, String internalClassName, boolean embedded, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.internalClassName = internalClassName;
        }

        public Builder addPersistedProperty(String publicName, String internalName, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            properties.put(internalName, type);
            return this;
        }

        public Builder addPersistedLinkProperty(String publicName, String internalName, RealmFieldType type, String linkedClassName) {
            properties.put(internalName, type);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(internalClassName, new LinkedHashMap<>(properties));
        }
    }
}
