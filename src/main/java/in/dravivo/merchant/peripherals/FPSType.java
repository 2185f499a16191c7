/*
 * Lists fingerprint and related devices, each with a type number, display name, client package
 * name, Bluetooth flag, isRdService flag, optional hasPrint flag and a list of service package
 * names. Of the three constructors, the five-argument one leaves rdServicePkgName as the empty
 * array from its initializer, and only the one with a third boolean sets hasPrint. Type numbers
 * are shared: 7 by TYPE_STARTEK and TYPE_SECUGEN, and 11 by TYPE_MENTAION and TYPE_STARTEKL1.
 * Where identity matters, compare the constants, not getType.
 */
package in.dravivo.merchant.peripherals;

import java.io.Serializable;

public enum FPSType implements Serializable {
    TYPE_DIGITAL_PERSONA(1, "Digital Persona", "com.lantelio.fingerprintscanner", false, false),
    /**
     * The third boolean selects the hasPrint constructor, so TYPE_EVOLUTE and TYPE_MAESTRO have
     * hasPrint true. TYPE_MENTAION passes only two booleans, which resolves to the varargs
     * constructor and leaves hasPrint false.
     */
    TYPE_EVOLUTE(2, "Evolute Impress", "com.lantelio.evoluteimpress", true, true, true, "com.evolute.rdservice"),
    TYPE_MANTRA(3, "Mantra", "com.lantelio.mantrafpscanner", false, true, "com.mantra.rdservice", "com.mantra.clientmanagement"),
    TYPE_NONE_SET(4, "", "", false, false),
    TYPE_MAESTRO(5, "Maestro", "com.lantelio.maestros", true, true, true, "rdservice.metsl.metslrdservice"),
    TYPE_MORPHO(6, "MorphoMSO1300", "in.dravivo.fps.morpho", false, true, "com.scl.rdservice"),
    TYPE_STARTEK(7, "Startek", "com.lantelio.startek", false, true, "com.acpl.registersdk"),
    TYPE_SECUGEN(7, "Secugen", "com.lantelio.Secugen", false, true, "com.secugen.rdservice"),
    TYPE_PRECISION(8, "PB510", "com.lantelio.pb510", false, true, "com.precision.pb510.rdservice"),
    TYPE_MANTRAL1(9, "Mantra L1", "in.dravivo.fps.morpho", false, true, "com.mantra.mfs110.rdservice"),
    TYPE_MORPHOL1(10, "MorphoL1", "in.dravivo.fps.morpho", false, true, "com.idemia.l1rdservice"),
    TYPE_MENTAION(11, "Mentaion", "om.dravivo.printer.Mentaion", true, true, "com.mentation.mentationprinter"),
    TYPE_STARTEKL1(11, "Startek L1", "com.lantelio.startrek", false, true, "com.acpl.registersdk_l1");

    private int type;
    private String name;
    private boolean viaBluetooth;
    private final String packageName;
    private final boolean isRdService;
    private boolean hasPrint;
    private String[] rdServicePkgName = new String[0];

    FPSType(int type, String name, String packageName, boolean viaBluetooth, boolean isRdService) {
        this.type = type;
        this.name = name;
        this.viaBluetooth = viaBluetooth;
        this.packageName = packageName;
        this.isRdService = isRdService;
    }

    FPSType(int type, String name, String packageName, boolean viaBluetooth, boolean isRdService, String... rdServicePkgName) {
        this.type = type;
        this.name = name;
        this.viaBluetooth = viaBluetooth;
        this.packageName = packageName;
        this.isRdService = isRdService;
        this.rdServicePkgName = rdServicePkgName;
    }

    FPSType(int type, String name, String packageName, boolean viaBluetooth, boolean isRdService,boolean hasPrint, String... rdServicePkgName) {
        this.type = type;
        this.name = name;
        this.viaBluetooth = viaBluetooth;
        this.packageName = packageName;
        this.isRdService = isRdService;
        this.rdServicePkgName = rdServicePkgName;
        this.hasPrint = hasPrint;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Returns the enum's own array, so a caller that writes into it changes the data for every
     * user of that constant.
     */
    public String[] getRdServicePkgName() {
        return rdServicePkgName;
    }

    public int getType() {
        return type;
    }

    public boolean isHasPrint() {
        return hasPrint;
    }

    public boolean isRdService() {
        return isRdService;
    }

    public boolean isViaBluetooth() {
        return viaBluetooth;
    }

    /**
     * Enum constants are process-wide singletons, so these setters change the value everyone sees.
     * Serialization writes only the constant's name, so these changes are not carried with it.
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
