package in.dravivo.merchant.common.entities;

import io.realm.Realm;

public class CustomerDataEntityDao {

    public static final String COLUMN_NAME = "name";

    /**
     * Returns the stored entry for dataName. When none exists it returns a new, unsaved entity
     * carrying that name, so the result is never null.
     */
    public static CustomerDataEntity getCustomerData(String dataName) {
        CustomerDataEntity customerDataEntity = Realm.getDefaultInstance().where(CustomerDataEntity.class)
                .equalTo(COLUMN_NAME, dataName).findFirst();
        if (customerDataEntity == null) {
            customerDataEntity = new CustomerDataEntity();
            customerDataEntity.setName(dataName);
        }
        return customerDataEntity;
    }
}
