/*
 * Base fragment that stores eKYC data as byte arrays in Realm, each record looked up by one of the
 * four key constants; subclasses restore their data in reloadDataIfExists.
 */
package in.dravivo.merchant.ui.util;

import android.app.Fragment;

import in.dravivo.merchant.common.entities.CustomerDataEntity;
import in.dravivo.merchant.common.entities.CustomerDataEntityDao;

import io.realm.Realm;

public abstract class IdfcEkycDataFragment extends Fragment {

    public static final String DATA_CUST_AADHAAR_DETAILS = "CUST_AADHAAR_DETAILS";
    public static final String DATA_AADHAAR_REQUEST = "AADHAAR_REQUEST";
    public static final String DATA_ADDITIONAL_DETAILS = "ADDITIONAL_DETAILS";
    public static final String DATA_PRODUCT_DETAILS = "PRODUCT_DETAILS";

    /**
     * Looks up the entity for the key inside a transaction and writes the bytes only when the
     * array is non-empty; null or empty input commits an empty transaction. If anything throws
     * before the commit, the finally block cancels the open transaction, and the instance is
     * closed in every case.
     */
    public void saveData(byte[] dataAsByteArray, String customerDataKey) {
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.beginTransaction();

            CustomerDataEntity customerDataEntity = CustomerDataEntityDao.getCustomerData(customerDataKey);
            if (dataAsByteArray != null && dataAsByteArray.length > 0) {
                customerDataEntity.setValue(dataAsByteArray);

                realm.copyToRealm(customerDataEntity);
            }
            realm.commitTransaction();
        } finally {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            realm.close();
        }
    }

    public abstract void reloadDataIfExists();
}
