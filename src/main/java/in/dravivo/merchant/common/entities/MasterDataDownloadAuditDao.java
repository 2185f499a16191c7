package in.dravivo.merchant.common.entities;

import io.realm.Realm;

public class MasterDataDownloadAuditDao {

    /**
     * Never returns null. For a type with no record it returns an unmanaged audit whose when is 0.
     */
    public static MasterDataDownloadAudit getDownloadInfoForMasterDataType(String masterDataType){
        MasterDataDownloadAudit masterDataDownloadAudit = Realm.getDefaultInstance().where(MasterDataDownloadAudit.class).equalTo("type", masterDataType).findFirst();
        if(masterDataDownloadAudit == null)
            masterDataDownloadAudit = new MasterDataDownloadAudit(masterDataType);
        return masterDataDownloadAudit;
    }
}
