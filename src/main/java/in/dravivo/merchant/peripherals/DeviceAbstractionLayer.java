/*
 * Holds only string constants for Intent-based exchanges with external peripheral apps:
 * fingerprint scanners, iris scanners, a card reader, a printer, and a Bluetooth disconnect. The
 * names group them by prefix: INTENT_ACTION_ for action strings, PARAM_ and RESULT_ for keys, and
 * USE_ for short device identifiers such as evolute and mantra. The interface declares no methods,
 * so code uses these constants either directly or by implementing it.
 */
package in.dravivo.merchant.peripherals;

/**
 * Interface for communication with external devices.
 * <p/>
 * All the constants used for interacting with external devices should be stored here.
 */
public interface DeviceAbstractionLayer {

    /*
     * Evolute specific
     */
    String INTENT_ACTION_EV_CONNECT = "com.lantelio.fingerprintscanner.ACTION_EVOLUTE_CONNECT";
    /**
     * Receivers must match these exact strings. Changing one breaks any app that still sends the
     * old value.
     */
    String INTENT_ACTION_BROADCAST_CONNECTED = "com.lantelio.fingerprintscanner.ACTION_EVOLUTE_CONNECTED";
    String INTENT_ACTION_BROADCAST_DISCONNECTED = "com.lantelio.fingerprintscanner.ACTION_EVOLUTE_DISCONNECTED";
    String USE_EVOLUTE_FP_DEVICE = "evolute";
    String PARAM_BIOMETRIC_SDK_LICENSE = "BIOMETRIC_SDK_LICENSE";
    String PARAM_BIOMETRIC_QUALITY_THRESHOLD = "BIOMETRIC_QUALITY_THRESHOLD";
    String PARAM_BIOMETRIC_MINUTIAE_THRESHOLD = "BIOMETRIC_MINUTIAE_THRESHOLD";
    String PARAM_NUM_BIOMETRICS_TO_CAPTURE = "NUM_BIOMETRICS_TO_CAPTURE";
    String PARAM_DEVICE_NAME = "DEVICE_NAME";
    String PARAM_WHICH_DEVICE = "WHICH_DEVICE";
    String PARAM_SHOW_TEN_FINGER_HAND = "SHOW_TEN_FINGER_HAND";
    String PARAM_BEST_FINGERS = "BEST_FINGERS";
    String PARAM_FINGER_POSITION = "FINGER_POSITION";
    String PARAM_IS_AGENT_AUTH = "IS_AGENT_AUTH";
    /**
     * The stored key is IS_VIA_BT, not the constant's name, and both sides must use this literal.
     */
    String PARAM_IS_VIA_BLUETOOTH = "IS_VIA_BT";
    String PARAM_FPS_TYPE = "FPS_TYPE";
    String PARAM_IS_BFD_SCAN = "IS_BFD_SCAN";
    String PARAM_IS_BEST_FINGER_KNOWN = "IS_BEST_FINGER_KNOWN";
    String RESULT_WHICH_FINGERS = "WHICH_FINGERS";
    String RESULT_BIOMETRICS = "BIOMETRICS";
    String INTENT_ACTION_FINGERPRINT_SCAN_FIR = "com.lantelio.fingerprintscanner.ACTION_SCAN_FIR";
    String INTENT_ACTION_FINGERPRINT_SCAN_FMR = "com.lantelio.fingerprintscanner.ACTION_SCAN_FMR";
    String INTENT_ACTION_MANTRA_FINGERPRINT_SCAN_FMR = "com.lantelio.fingerprintscanner.ACTION_MANTRA_SCAN_FMR";
    String INTENT_ACTION_FINGERPRINT_SCAN_IMAGE = "com.lantelio.fingerprintscanner.ACTION_SCAN_IMAGE";

    String INTENT_ACTION_CARD_SWIPE = "com.lantelio.cardreader.ACTION_SWIPE_CARD";
    String INTENT_ACTION_PRINTER_PRINT = "com.lantelio.printer.ACTION_PRINT";

    /**
     * This action sits under a separate bt namespace from the device-specific actions.
     */
    String INTENT_ACTION_DISCONNECT_EXTERNAL_DEVICES = "com.lantelio.bt.ACTION_DISCONNECT";

    /**
     * The value is FINGER_FOR_SCAN, in the singular, and is separate from PARAM_FINGER_POSITION.
     */
    String PARAM_FINGERS_FOR_SCAN = "FINGER_FOR_SCAN";
    String USE_DIGITAL_PERSONA_FP_DEVICE = "digital_persona";
    String USE_MANTRA_FP_DEVICE = "mantra";
    String RESULT_CARD_VALUE = "CARD_VALUE";

    String INTENT_ACTION_IRIS_SCAN_IMAGE = "com.lantelio.irisscanner.ACTION_SCAN_IMAGE";
    String INTENT_ACTION_IRIS_SCAN_IIR = "com.lantelio.irisscanner.ACTION_SCAN_IIR";
}
