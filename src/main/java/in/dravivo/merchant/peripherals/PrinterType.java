/*
 * Lists the supported printers, each with a numeric id, an app package, a Bluetooth flag and an
 * extra package list. Each also has the display name that getPrefix and the Bluetooth lookups use.
 * TYPE_NONE_SET, with empty names and no Bluetooth, is what unknown stored strings map to. The ids
 * skip 3.
 */
package in.dravivo.merchant.peripherals;

public enum PrinterType {
  TYPE_EVOLUTE(1,"Evolute Impress","com.lantelio.evoluteimpress" , true,true,"com.evolute.exp.printerserviceapplication"),
  TYPE_AEM(2,"AEM Printer","com.lantelio.aem", true,false,""),
  TYPE_NONE_SET(4, "", "", false,false,""),
  TYPE_MAESTRO(5, "Maestro", "com.lantelio.maestros", true, false, ""),
  TYPE_MENTATION(6,"Mentation","com.dravivo.printer.Mentation" , true,true, "com.mentation.mentationprinter");

  private int type;
  private String name;
  private boolean viaBluetooth;
  private final String packageName;
  private final boolean isRdService;
  private String [] rdServicePkgName = new String[0];

  /**
   * Because the last parameter is varargs, passing "" yields a one-element array holding "", not
   * an empty one. This assignment replaces the field's empty default.
   */
  PrinterType(int type, String name, String packageName, boolean viaBluetooth, boolean isRdService,String... rdServicePkgName) {
    this.type = type;
    this.name = name;
    this.viaBluetooth = viaBluetooth;
    this.packageName = packageName;
    this.isRdService = isRdService;
    this.rdServicePkgName = rdServicePkgName;
  }

  public String getName() {
    return name;
  }

  public String getPackageName() {
    return packageName;
  }

  public String[] getRdServicePkgName() {
    return rdServicePkgName;
  }

  public int getType() {
    return type;
  }

  public boolean isRdService() {
    return isRdService;
  }

  public boolean isViaBluetooth() {
    return viaBluetooth;
  }

  /**
   * Enum constants are shared across the whole process, so these setters change the value every
   * caller sees, including the getPrefix lookups.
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
