package in.dravivo.merchant.peripherals;

/**
 * Intent actions and extra keys for picking and tracking default external devices; receivers
 * compare the string values.
 */
public class PeripheralConstants {

    /**
     * Indicates that a device was set as the default device for the app.
     */
    public static final String INTENT_ACTION_DEFAULT_FPSCANNER_SET = "com.lantelio.ACTION_DEFAULT_FPSCANNER_SET";
    public static final String INTENT_ACTION_DEFAULT_PRINTER_SET = "com.lantelio.ACTION_DEFAULT_PRINTER_SET";

    /**
     * Indicates the connection status changed.
     */
    public static final String INTENT_ACTION_CONNECTION_STATUS_CHANGED = "com.lantelio.ACTION_CONNECTION_STATUS_CHANGED";


    /**
     * Intent action indicating that the device is connected to the app.
     */
    public static final String INTENT_ACTION_CONNECTED = "com.lantelio.ACTION_CONNECTED";
    public static final String INTENT_ACTION_DISCONNECTED = "com.lantelio.ACTION_DISCONNECTED";
    
    /**
     * FPS and PRINTER keys come in pairs; each needs its own value, or settings for the two device
     * kinds would overwrite each other.
     */
    public static final String PARAM_MPAY_EXTERNAL_DEVICES_FPS = "MPAY_EXTERNAL_DEVICES_FPS";
    public static final String PARAM_MPAY_EXTERNAL_DEVICES_PRINTER = "MPAY_EXTERNAL_DEVICES_PRINTER";
    public static final String PARAM_MPAY_EXTERNAL_DEVICES_FPS_TYPE = "MPAY_EXTERNAL_DEVICES_FPS_TYPE";
    public static final String PARAM_MPAY_EXTERNAL_DEVICES_PRINTER_TYPE = "MPAY_EXTERNAL_DEVICES_PRINTER_TYPE";
    public static final String PARAM_MPAY_EXTERNAL_DEVICES_FPS_LIST = "MPAY_EXTERNAL_DEVICES_FPS_LIST";
    public static final String PARAM_MPAY_EXTERNAL_DEVICES_PRINTER_LIST = "MPAY_EXTERNAL_DEVICES_PRINTER_LIST";


    /**
     * Same value as DeviceAbstractionLayer.PARAM_DEVICE_NAME, so either constant reads the same
     * extra.
     */
    public static final String PARAM_DEVICE_NAME ="DEVICE_NAME";

}
