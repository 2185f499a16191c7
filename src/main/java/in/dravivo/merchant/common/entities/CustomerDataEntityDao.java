package in.dravivo.merchant.common.entities;

import io.realm.Realm;

public class CustomerDataEntityDao {

    public static final String COLUMN_NAME = "name";

    /**
     * Returns the stored entry for dataName. When none exists it returns a new, unsaved entity
     * carrying that name, so the result is never null.
     */
    public static CustomerDataEntity getCustomerData(String dataName) {
        Realm realm = Realm.getDefaultInstance();
        CustomerDataEntity customerDataEntity = realm.where(CustomerDataEntity.class)
                .equalTo(COLUMN_NAME, dataName).findFirst();
        // The stored entry is returned managed, as callers change it in their own transaction. They
        // run on the UI thread, whose Realm the application keeps open, so it stays valid.
        realm.close();
        if (customerDataEntity == null) {
            customerDataEntity = new CustomerDataEntity();
            customerDataEntity.setName(dataName);
        }
        return customerDataEntity;
    }
}
