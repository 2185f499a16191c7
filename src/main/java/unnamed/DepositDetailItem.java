package unnamed;

/**
 * One label / value line of the ICICI deposit details.
 */
public class DepositDetailItem {

    private final String key;
    private final String value;

    public DepositDetailItem(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
