package in.dravivo.network.response;

import java.util.List;
import java.util.Map;

/**
 * Same shape as the other master data responses, for the IDFC account opening lists: each key
 * ("IDFC_" + the type asked for) holds its list of entries.
 */
public class IdfcMasterDataResponse extends GenericResponse {

    private Map<String, List<MasterDataCommonResponse>> masterDataList;
    private List<String> keys;

    public List<String> getKeys() {
        return keys;
    }

    public Map<String, List<MasterDataCommonResponse>> getMasterDataList() {
        return masterDataList;
    }
}
