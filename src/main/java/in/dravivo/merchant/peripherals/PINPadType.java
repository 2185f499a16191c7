/*
 * Lists PIN pad kinds, each with a type number, display name, package name and Bluetooth flag.
 * TYPE_NONE_SET carries type 0 and empty strings.
 */
package in.dravivo.merchant.peripherals;

public enum PINPadType {
    TYPE_NONE_SET(0, "", "", false), TYPE_PAXD180(1, "PAX D180", "in.dravivo.mpos", true);

    private int type;
    private String name;
    private boolean viaBluetooth;
    private final String packageName;

    PINPadType(int type, String name, String packageName, boolean viaBluetooth) {
        this.type = type;
        this.name = name;
        this.viaBluetooth = viaBluetooth;
        this.packageName = packageName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getType() {
        return type;
    }

    public boolean isViaBluetooth() {
        return viaBluetooth;
    }

    /**
     * The setters modify the single shared constant for the rest of the process, while packageName
     * stays final.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViaBluetooth(boolean viaBluetooth) {
        this.viaBluetooth = viaBluetooth;
    }
}
