/*
 * Holds only string constants shared by callers of the device layer. These are action names for
 * fingerprint, iris, card, printer and Bluetooth requests and for connection events, keys for
 * parameters passed in and results read back, and tokens that select a fingerprint device. The
 * interface declares no methods, so code uses it only by reading these values.
 */
package com.lantelio.device.abstraction.api;

public interface DeviceAbstractionLayer {
	/**
	 * Each action string joins a component prefix with an action name, and senders and receivers
	 * must match on the exact text, so changing a value breaks any party still using the old one.
	 */
	public static final String INTENT_ACTION_FINGERPRINT_SCAN_IMAGE = "com.lantelio.fingerprintscanner.ACTION_SCAN_IMAGE";
	public static final String INTENT_ACTION_FINGERPRINT_SCAN_FIR = "com.lantelio.fingerprintscanner.ACTION_SCAN_FIR";
	public static final String INTENT_ACTION_FINGERPRINT_SCAN_FMR = "com.lantelio.fingerprintscanner.ACTION_SCAN_FMR";
	public static final String INTENT_ACTION_MANTRA_FINGERPRINT_SCAN_FMR = "com.lantelio.fingerprintscanner.ACTION_MANTRA_SCAN_FMR";
	public static final String INTENT_ACTION_IRIS_SCAN_IMAGE = "com.lantelio.irisscanner.ACTION_SCAN_IMAGE";
	public static final String INTENT_ACTION_IRIS_SCAN_IIR = "com.lantelio.irisscanner.ACTION_SCAN_IIR";
	public static final String INTENT_ACTION_CARD_SWIPE = "com.lantelio.cardreader.ACTION_SWIPE_CARD";
	public static final String INTENT_ACTION_PRINTER_PRINT = "com.lantelio.printer.ACTION_PRINT";
	/**
	 * These three values use the fingerprintscanner prefix, as the scan actions above do, while
	 * the disconnect action uses its own bt prefix.
	 */
	public static final String INTENT_ACTION_EV_CONNECT = "com.lantelio.fingerprintscanner.ACTION_EVOLUTE_CONNECT";
	public static final String INTENT_ACTION_DISCONNECT_EXTERNAL_DEVICES = "com.lantelio.bt.ACTION_DISCONNECT";
	public static final String INTENT_ACTION_BROADCAST_CONNECTED = "com.lantelio.fingerprintscanner.ACTION_EVOLUTE_CONNECTED";
	public static final String INTENT_ACTION_BROADCAST_DISCONNECTED = "com.lantelio.fingerprintscanner.ACTION_EVOLUTE_DISCONNECTED";

	public static final String PARAM_BIOMETRIC_SDK_LICENSE = "BIOMETRIC_SDK_LICENSE";
	public static final String PARAM_BIOMETRIC_MINUTIAE_THRESHOLD = "BIOMETRIC_MINUTIAE_THRESHOLD";
	public static final String PARAM_BIOMETRIC_QUALITY_THRESHOLD = "BIOMETRIC_QUALITY_THRESHOLD";
	public static final String PARAM_NUM_BIOMETRICS_TO_CAPTURE = "NUM_BIOMETRICS_TO_CAPTURE";	
	/**
	 * The key text differs from the constant's name (IS_VIA_BT here), so code that reads the key
	 * by its literal must use this string.
	 */
	public static final String PARAM_IS_VIA_BLUETOOTH = "IS_VIA_BT";
	public static final String PARAM_WHICH_DEVICE = "WHICH_DEVICE";
	public static final String USE_EVOLUTE_FP_DEVICE = "evolute";
	public static final String USE_MANTRA_FP_DEVICE = "mantra";
	public static final String USE_DIGITAL_PERSONA_FP_DEVICE = "digital_persona";
	public static final String RESULT_BIOMETRICS = "BIOMETRICS";
	public static final String RESULT_CARD_VALUE = "CARD_VALUE";
	public static final String PARAM_IS_AGENT_AUTH = "IS_AGENT_AUTH";
	public static final String PARAM_SHOW_TEN_FINGER_HAND = "SHOW_TEN_FINGER_HAND";
	public static final String PARAM_BEST_FINGERS = "BEST_FINGERS";
	
	/**
	 * The stored key is FINGER_FOR_SCAN, in the singular, unlike the constant's name.
	 */
	public static final String PARAM_FINGERS_FOR_SCAN = "FINGER_FOR_SCAN";
	public static final String PARAM_FINGER_POSITION = "FINGER_POSITION";
	public static final String RESULT_WHICH_FINGERS = "WHICH_FINGERS";
	public static final String PARAM_DEVICE_NAME = "DEVICE_NAME";
	public static final String PARAM_IS_BEST_FINGER_KNOWN = "IS_BEST_FINGER_KNOWN";
	public static final String PARAM_IS_BFD_SCAN = "IS_BFD_SCAN";
}
