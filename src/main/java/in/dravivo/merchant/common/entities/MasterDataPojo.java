package in.dravivo.merchant.common.entities;

/**
 * A plain, unmanaged copy of a master data entry's value and code, for adapters and suggestion
 * lists that must not hold live Realm objects.
 */
public class MasterDataPojo {

    private final String value;
    private final String code;

    public MasterDataPojo(String value, String code) {
        this.value = value;
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return value;
    }
}
