package in.dravivo.merchant.common.entities;

import io.realm.Realm;

public class MasterDataDownloadAuditDao {

    /**
     * Never returns null. For a type with no record it returns an unmanaged audit whose when is 0.
     */
    public static MasterDataDownloadAudit getDownloadInfoForMasterDataType(String masterDataType){
        Realm realm = Realm.getDefaultInstance();
        MasterDataDownloadAudit masterDataDownloadAudit = realm.where(MasterDataDownloadAudit.class).equalTo("type", masterDataType).findFirst();
        // A stored audit is returned managed, so that update() stamps it rather than adding a row;
        // its Realm stays open for it, as the download service reads it on its own thread.
        if(masterDataDownloadAudit == null) {
            realm.close();
            masterDataDownloadAudit = new MasterDataDownloadAudit(masterDataType);
        }
        return masterDataDownloadAudit;
    }
}
