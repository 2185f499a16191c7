// Stands in for io.realm.RealmSchema of the Realm Java API, whose native core cannot load on the
// JVM: the tables and column infos of a realm's model classes. Column infos come from the generated
// DefaultRealmModuleMediator, as in Realm.
package io.realm;

import java.util.HashMap;
import java.util.Map;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Table;

public class RealmSchema {

    private final BaseRealm realm;
    private final Map<Class<? extends RealmModel>, ColumnInfo> columnInfos = new HashMap<>();
    private OsSchemaInfo osSchemaInfo;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    synchronized ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        ColumnInfo columnInfo = columnInfos.get(clazz);
        if (columnInfo == null) {
            RealmProxyMediator mediator = realm.getConfiguration().getSchemaMediator();
            if (osSchemaInfo == null) {
                osSchemaInfo = new OsSchemaInfo(mediator.getExpectedObjectSchemaInfoMap().values());
            }
            columnInfo = mediator.createColumnInfo(clazz, osSchemaInfo);
            columnInfos.put(clazz, columnInfo);
        }
        return columnInfo;
    }

    Table getTable(Class<? extends RealmModel> clazz) {
        return realm.store.table(clazz);
    }
}
