/*
 * Keeps the chosen printer, fingerprint scanner and PIN pad in shared preferences, and finds
 * matching paired Bluetooth devices. The setters write device names and type strings to the
 * default preferences under resource keys, or under literal keys for the PIN pad. The getters read
 * them back with "" as the default. The FromString mappers turn type strings into enum values, and
 * getHardWareConfigSet combines those with the stored names into one of four status codes. The
 * bonded-device lookups pass a type's getName() to getPrefix, switch the adapter on if needed, and
 * keep paired devices whose names contain that fragment.
 */
package in.dravivo.merchant.peripherals;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.evolute.printer.models.PrintAPI;
import com.evolute.printer.models.PrintableBitmap;
import com.evolute.printer.models.PrintableData;
import com.evolute.printer.models.PrintableText;

import in.dravivo.merchant.common.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PeripheralsSettingsUtil {
    /**
     * The FromString mappers and getPrefix compare against these display strings with equals. A
     * stored type value must therefore match one exactly, case included. The fields are not final,
     * so reassigning one changes what those mappers accept.
     */
    public static String EVOLUTE_IMPRESS = "Evolute Impress";
    public static String MENTATION_PRINTER = "Mentation Printer";
    public static String AEM = "AEM Printer";
    public static String MANTRA = "Mantra L0";
    public static String MAESTROS = "Maestro";
    public static String STARTEK = "Startek L0";
    public static String MORPHO = "MorphoMS L0";
    public static String DIGITAL_PERSONA = "Digital Persona";
    public static String PRECISION = "Precision";
    public static String SECUGEN = "Secugen";
    public static String STARTEKL1 = "Startek L1";
    public static String MANTRAL1 = "Mantra L1";
    public static String MORPHOL1 = "Morpho L1";

    /**
     * These are the status codes returned by getHardWareConfigSet. They are plain ints, not an
     * enum, so callers compare against these fields.
     */
    public static int BOTH_PRINTER_FPS_SET = 1;
    public static int ONLY_PRINTER_SET = 2;
    public static int ONLY_FPS_SET = 3;
    public static int NONE_SET = 4;

    /**
     * All four values go through one editor and one commit, so they are saved together. Because
     * commit is synchronous, the read-back on the last line already sees the new printer name.
     * Under SharedPreferences, a null value removes its key, which then reads back as the ""
     * default.
     */
    public static String setDeviceConfiguration(Context context, String deviceType, String fpsType, String printerName, String fpsName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(context.getString(R.string.key_printer_device), printerName);
        editor.putString(context.getString(R.string.key_scanner_device), fpsName);
        editor.putString(context.getString(R.string.key_printer_device_type), deviceType);
        editor.putString(context.getString(R.string.key_fps_device_type), fpsType);
        editor.commit();
        return preferences.getString(context.getString(R.string.key_printer_device), "");
    }

    /**
     * Copies four string extras into preferences. A missing extra is null, which clears that key,
     * so the matching type maps to TYPE_NONE_SET when read back through getPrinterDevice or
     * getFPSDevice.
     */
    public static void getIntentDataAndSetPeripherals(Context context, Intent intent) {
        String deviceType = intent.getStringExtra("MPAY_EXTERNAL_DEVICES_PRINTER_TYPE");
        String fpsDeviceType = intent.getStringExtra("MPAY_EXTERNAL_DEVICES_FPS_TYPE");
        String fpsName = intent.getStringExtra("MPAY_EXTERNAL_DEVICES_FPS");
        String printerName = intent.getStringExtra("MPAY_EXTERNAL_DEVICES_PRINTER");
        setDeviceConfiguration(context, deviceType, fpsDeviceType, printerName, fpsName);
    }

    /**
     * The commit finishes before the broadcast goes out, so a receiver that reads the printer name
     * on that action already sees the new value.
     */
    public static void setPrinterNameinPreferences(Context context, String printname) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(context.getString(R.string.key_printer_device), printname).commit();
        Intent intent = new Intent("com.lantelio.ACTION_DEFAULT_PRINTER_SET");
        context.sendBroadcast(intent);
    }


    /**
     * Uses the same write-then-broadcast order as the printer setter, with the scanner name key
     * and its own action.
     */
    public static void setFPSNameinPreferences(Context context, String fpsname) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(context.getString(R.string.key_scanner_device), fpsname).commit();
        Intent intent = new Intent("com.lantelio.ACTION_DEFAULT_FPSCANNER_SET");
        context.sendBroadcast(intent);
    }

    /**
     * Reuses the scanner-name action, so receivers of that action cannot tell a type change from a
     * name change.
     */
    public static void setFPSTypePreferences(Context context, String fpsType) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(context.getString(R.string.key_fps_device_type), fpsType).commit();
        Intent intent = new Intent("com.lantelio.ACTION_DEFAULT_FPSCANNER_SET");
        context.sendBroadcast(intent);
    }

    /**
     * Stores "" rather than removing the key. getHardWareConfigSet treats "" as no paired device,
     * so a Bluetooth printer stops counting as set.
     */
    public static void resetPrinterBTDeviceName(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(context.getString(R.string.key_printer_device), "").commit();
    }

    /**
     * Same as the printer reset, for the scanner name key.
     */
    public static void resetFPSBTDeviceName(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString(context.getString(R.string.key_scanner_device), "").commit();
    }

    /**
     * The PIN pad name uses the literal key key_pinpad rather than a resource key, shared with
     * setPINPadDeviceName and getPINPadDeviceName.
     */
    public static void resetPinPadBTDeviceName(Context context){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString("key_pinpad", "").commit();
    }

    public static void setPINPadDeviceName(Context context, String deviceName){
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putString("key_pinpad", deviceName).commit();
    }

    /**
     * Returns "" when nothing was stored or after a reset.
     */
    public static String getPrinterBTDeviceName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.key_printer_device), "");
    }

    public static String getFPSBTDeviceName(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.key_scanner_device), "");
    }

    public static String getPINPadDeviceName(Context context){
        return PreferenceManager.getDefaultSharedPreferences(context).getString("key_pinpad", "");
    }

    /**
     * Reads the stored type string and maps it. An absent key gives "", which maps to
     * TYPE_NONE_SET.
     */
    public static PrinterType getPrinterDevice(Context context) {
        return getPrinterTypeFromString(PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.key_printer_device_type), ""));
    }

    public static FPSType getFPSDevice(Context context) {
        return getFPSTypeFromString(PreferenceManager.getDefaultSharedPreferences(context).getString(context.getString(R.string.key_fps_device_type), ""));
    }

    /**
     * Reads the literal key pinpad_device_type with "" as the default, which maps to
     * TYPE_NONE_SET.
     */
    public static PINPadType getPINPadDeviceType(Context context) {
        return getPINPadTypeFromString(PreferenceManager.getDefaultSharedPreferences(context).getString("pinpad_device_type", ""));
    }

    /**
     * These are plain boolean flags defaulting to false. They are separate from the type and name
     * keys that getHardWareConfigSet checks.
     */
    public static boolean isPrinterSet(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_printer", false);
    }

    public static boolean isFPSSet(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("has_fps", false);
    }

    /**
     * The flag lives in its own private file, HARDWARE_PREFS, apart from the default preferences
     * that hold device names and types.
     */
    public static void setHardwarePreferences(Context context, boolean isSet) {
        SharedPreferences preferences = context.getSharedPreferences("HARDWARE_PREFS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_config_set", isSet);
        editor.commit();

    }

    public static boolean isHardwarePreferenceSet(Context context) {
        return context.getSharedPreferences("HARDWARE_PREFS", Context.MODE_PRIVATE).getBoolean("is_config_set", false);
    }

    /**
     * The combinations are tested in order, so BOTH_PRINTER_FPS_SET wins whenever both qualify,
     * and ONLY_FPS_SET is tested before ONLY_PRINTER_SET. Example: fps type "" gives
     * TYPE_NONE_SET, and the printer type is EVOLUTE_IMPRESS with printer name "". The first three
     * tests fail and the fourth fails on the empty name, giving NONE_SET (4). Storing the name
     * ESYS1234 makes the fourth test pass, giving ONLY_PRINTER_SET (2).
     */
    public static int getHardWareConfigSet(Context context) {
        FPSType fpsType = getFPSDevice(context);
        PrinterType printerType = getPrinterDevice(context);
        String newFpsDevice = getFPSBTDeviceName(context);
        String newPrinterDevice = getPrinterBTDeviceName(context);

        // A Bluetooth device only counts as set once a paired device name is stored
        if (fpsType != FPSType.TYPE_NONE_SET && printerType != PrinterType.TYPE_NONE_SET &&
                (!fpsType.isViaBluetooth() || !TextUtils.isEmpty(newFpsDevice)) &&
                (!printerType.isViaBluetooth() || !TextUtils.isEmpty(newPrinterDevice)))
            return BOTH_PRINTER_FPS_SET;
        else if (fpsType == FPSType.TYPE_NONE_SET && printerType == PrinterType.TYPE_NONE_SET)
            return NONE_SET;
        else if (fpsType != FPSType.TYPE_NONE_SET && (!fpsType.isViaBluetooth() || !TextUtils.isEmpty(newFpsDevice)))
            return ONLY_FPS_SET;
        else if (printerType != PrinterType.TYPE_NONE_SET && (!printerType.isViaBluetooth() || !TextUtils.isEmpty(newPrinterDevice)))
            return ONLY_PRINTER_SET;
        else
            return NONE_SET;
    }

    /**
     * Matches exactly and case-sensitively against the constants above; null, "" or any other
     * string gives TYPE_NONE_SET. MENTATION_PRINTER is accepted here too and maps to an FPS type.
     */
    public static FPSType getFPSTypeFromString(String strfpsType) {
        if (strfpsType != null && strfpsType.equals(EVOLUTE_IMPRESS))
            return FPSType.TYPE_EVOLUTE;
        else if (strfpsType != null && strfpsType.equals(MANTRA))
            return FPSType.TYPE_MANTRA;
        else if (strfpsType != null && strfpsType.equals(MAESTROS))
            return FPSType.TYPE_MAESTRO;
        else if (strfpsType != null && strfpsType.equals(STARTEK))
            return FPSType.TYPE_STARTEK;
        else if (strfpsType != null && strfpsType.equals(MORPHO))
            return FPSType.TYPE_MORPHO;
        else if (strfpsType != null && strfpsType.equals(DIGITAL_PERSONA))
            return FPSType.TYPE_DIGITAL_PERSONA;
        else if (strfpsType != null && strfpsType.equals(PRECISION))
            return FPSType.TYPE_PRECISION;
        else if (strfpsType != null && strfpsType.equals(SECUGEN))
            return FPSType.TYPE_SECUGEN;
        else if (strfpsType != null && strfpsType.equals(STARTEKL1))
            return FPSType.TYPE_STARTEKL1;
        else if (strfpsType != null && strfpsType.equals(MANTRAL1))
            return FPSType.TYPE_MANTRAL1;
        else if (strfpsType != null && strfpsType.equals(MORPHOL1))
            return FPSType.TYPE_MORPHOL1;
        else if (strfpsType != null && strfpsType.equals(MENTATION_PRINTER))
            return FPSType.TYPE_MENTAION;
        else
            return FPSType.TYPE_NONE_SET;
    }

    /**
     * Accepts only four of the constants. The scanner-only ones such as MANTRA, like null or
     * unknown input, give TYPE_NONE_SET.
     */
    public static PrinterType getPrinterTypeFromString(String strPrinterType) {
        if (strPrinterType != null && strPrinterType.equals(EVOLUTE_IMPRESS))
            return PrinterType.TYPE_EVOLUTE;
        else if (strPrinterType != null && strPrinterType.equals(MENTATION_PRINTER))
            return PrinterType.TYPE_MENTATION;
        else if (strPrinterType != null && strPrinterType.equals(AEM))
            return PrinterType.TYPE_AEM;
        else if (strPrinterType != null && strPrinterType.equals(MAESTROS))
            return PrinterType.TYPE_MAESTRO;
        else
            return PrinterType.TYPE_NONE_SET;
    }

    /**
     * Recognises a single literal string; everything else, null included, gives TYPE_NONE_SET.
     */
    public static PINPadType getPINPadTypeFromString(String strPinpadType) {

        if (strPinpadType != null && strPinpadType.equals("PAX D180"))
          return PINPadType.TYPE_PAXD180;
        else
          return PINPadType.TYPE_NONE_SET;
    }

    /**
     * Returns the paired device names for the scanner type. The result is an empty array when the
     * type is null, is not via Bluetooth, or has a name getPrefix does not know. The prefix comes
     * from fpsType.getName(), so it resolves only when that name equals one of the strings in
     * getPrefix.
     */
    public static String[] getBondedDevicesForFingerPrint(Context context, FPSType fpsType) {
        String[] pairedDevicesArray = null;
        String deviceTypePrefix = null;

        if (fpsType != null && fpsType.isViaBluetooth()) {
            deviceTypePrefix = getPrefix(fpsType.getName());
        }

        if (deviceTypePrefix != null) {

            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            List<String> pairedDevicesName = new ArrayList<String>();

            if (!btAdapter.isEnabled()) {
                // Only on API 31 and up can the permission be denied; the request is then raised.
                // The request is asynchronous, so this call carries on with the adapter still off
                // and will usually list nothing. context must be an Activity on this path or the
                // cast fails, and the result comes back to it under request code 2.
                if (connectDenied(context)) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                            2);
                } else {
                    // Turning the adapter on is asynchronous, so the half-second pause gives it
                    // time to come up before the bonded set is read. An interrupt just ends the
                    // wait early.
                    btAdapter.enable();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                }
            }

            Set<BluetoothDevice> pairedDevices = readBondedDevices(context, btAdapter);
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    String deviceName = device.getName();
                    // This is a substring, case-sensitive match. Prefix ESYS matches a device
                    // named ESYS1234, and the Maestro prefix "-" matches any name that contains a
                    // hyphen. A device whose name cannot be read (null) is skipped.
                    if (deviceName != null && deviceName.contains(deviceTypePrefix))
                        pairedDevicesName.add(deviceName);
                }
            }

            // Copies the list into an array in the bonded set's iteration order, which is not
            // defined, so callers should not rely on the order of the names.
            pairedDevicesArray = new String[pairedDevicesName.size()];
            for (int idx = 0; idx < pairedDevicesName.size(); idx++) {
                pairedDevicesArray[idx] = pairedDevicesName.get(idx);
            }
        }
        // pairedDevicesArray is still null only when no prefix was found, so callers always get a
        // non-null array.
        return (pairedDevicesArray == null ? new String[0] : pairedDevicesArray);
    }

    /**
     * The scanner type takes priority: the printer type is used only when fpsType is null or not
     * via Bluetooth, so one call never lists devices for both. Example: with fpsType not via
     * Bluetooth and printerType TYPE_AEM, the prefix is BTprinter and only paired names containing
     * it are returned.
     */
    public static String[] getBondedDevices(Context context, FPSType fpsType, PrinterType printerType) {
        String[] pairedDevicesArray = null;
        String deviceTypePrefix = null;

        if (fpsType != null && fpsType.isViaBluetooth()) {
            deviceTypePrefix = getPrefix(fpsType.getName());

        } else if (printerType != null && printerType.isViaBluetooth()) {
            deviceTypePrefix = getPrefix(printerType.getName());
        }

        if (deviceTypePrefix != null) {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            List<String> pairedDevicesName = new ArrayList<String>();

            // This is the same enable-or-request step as in getBondedDevicesForFingerPrint. While
            // BLUETOOTH_CONNECT is denied, context must be an Activity and this call will usually
            // list nothing.
            if (!btAdapter.isEnabled()) {
               if (connectDenied(context)) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                            2);
                } else {
                    btAdapter.enable();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                }
            }

            Set<BluetoothDevice> pairedDevices = readBondedDevices(context, btAdapter);
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    String deviceName = device.getName();
                    // Uses the same substring match as the scanner lookup, and devices whose names
                    // cannot be read are skipped.
                    if (deviceName != null && deviceName.contains(deviceTypePrefix))
                        pairedDevicesName.add(deviceName);
                }
            }

            pairedDevicesArray = new String[pairedDevicesName.size()];
            for (int idx = 0; idx < pairedDevicesName.size(); idx++) {
                pairedDevicesArray[idx] = pairedDevicesName.get(idx);
            }
        }
        return (pairedDevicesArray == null ? new String[0] : pairedDevicesArray);
    }

    /**
     * Turns the adapter on without asking for BLUETOOTH_CONNECT as the other lookups do; on
     * Android 12 and later it is turned on only while that permission is granted.
     */
    public static String[] getBondedDevicesForFps(Context context, FPSType fpsType) {
        String[] pairedDevicesArray = null;
        String deviceTypePrefix = null;

        if (fpsType != null && fpsType.isViaBluetooth()) {
            deviceTypePrefix = getPrefix(fpsType.getName());
        }

        if (deviceTypePrefix != null) {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            List<String> pairedDevicesName = new ArrayList<String>();

            if (!btAdapter.isEnabled() && !connectDenied(context)) {
                btAdapter.enable();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            }

            // If the adapter was left off because permission is denied, this method raises no
            // request, and the bonded set comes back empty.
            Set<BluetoothDevice> pairedDevices = readBondedDevices(context, btAdapter);
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    String deviceName = device.getName();
                    if (deviceName != null && deviceName.contains(deviceTypePrefix))
                        pairedDevicesName.add(deviceName);
                }
            }

            pairedDevicesArray = new String[pairedDevicesName.size()];
            for (int idx = 0; idx < pairedDevicesName.size(); idx++) {
                pairedDevicesArray[idx] = pairedDevicesName.get(idx);
            }
        }
        return (pairedDevicesArray == null ? new String[0] : pairedDevicesArray);
    }

    /**
     * Unlike the name lookups, this returns the matching BluetoothDevice objects themselves, so
     * the caller has their addresses without a second search. An unmatched or non-Bluetooth type
     * gives an empty array.
     */
    public static BluetoothDevice[] getBondedDevices(Context context, PINPadType pinPadType) {
        BluetoothDevice[] pairedDevicesArray = null;
        String deviceTypePrefix = null;

        if (pinPadType != null && pinPadType.isViaBluetooth()) {
            deviceTypePrefix = getPrefix(pinPadType.getName());

        }

        if (deviceTypePrefix != null) {
            BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
            ArrayList<BluetoothDevice> pairedDevicesName = new ArrayList<BluetoothDevice>();

            // Same enable-or-request step as the other lookups, with the same Activity requirement
            // when permission is denied.
            if (!btAdapter.isEnabled()) {
                if (connectDenied(context)) {
                    ActivityCompat.requestPermissions((Activity) context,
                            new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                            2);
                } else {
                    btAdapter.enable();
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                    }
                }
            }

            Set<BluetoothDevice> pairedDevices = readBondedDevices(context, btAdapter);
            if (pairedDevices.size() > 0) {
                for (BluetoothDevice device : pairedDevices) {
                    String deviceName = device.getName();
                    if (deviceName != null && deviceName.contains(deviceTypePrefix))
                        pairedDevicesName.add(device);
                }
            }

            pairedDevicesArray = new BluetoothDevice[pairedDevicesName.size()];
            for (int idx = 0; idx < pairedDevicesName.size(); idx++) {
                pairedDevicesArray[idx] = pairedDevicesName.get(idx);
            }
        }
        return (pairedDevicesArray == null ? new BluetoothDevice[0] : pairedDevicesArray);
    }

    /**
     * The paired devices, or none on Android 12 and later while BLUETOOTH_CONNECT is not granted,
     * where reading them throws a SecurityException.
     */
    private static Set<BluetoothDevice> readBondedDevices(Context context, BluetoothAdapter btAdapter) {
        if (connectDenied(context))
            return new HashSet<BluetoothDevice>();
        return btAdapter.getBondedDevices();
    }

    /**
     * Whether BLUETOOTH_CONNECT, which Android 12 and later require for the adapter's calls, is
     * denied.
     */
    private static boolean connectDenied(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_DENIED;
    }

    /**
     * Maps a type name to the fragment that paired device names are searched for with contains. A
     * null or unknown name gives null, which the lookups treat as nothing to list. The whole type
     * name must match, so a name that only starts with a known string gets no prefix.
     */
    public static String getPrefix(String value) {
        if (value != null && value.equals(EVOLUTE_IMPRESS))
            return "ESYS";
        else if (value != null && value.equals(AEM))
            return "BTprinter";
        else if (value != null && value.equals(MAESTROS))
            return "-";
        else if (value != null && value.contentEquals(MENTATION_PRINTER))
            return "Mentation";
        else if (value != null && value.equals("PAX D180"))
            return "D180";
        else
            return null;
    }

    /**
     * Returns the address of the first paired device whose name contains deviceName, or null when
     * none matches. The set's order is not defined, so with several matches the address returned
     * is not fixed. deviceName must be non-null, because String.contains rejects null.
     */
    public static String getDeviceAddress(Context context, String deviceName) {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        List<String> pairedDevicesName = new ArrayList<String>();

        // Same enable-or-request step as the lookups. When permission is denied, the request is
        // raised, the bonded set reads as empty, and this call returns null.
        if (!btAdapter.isEnabled()) {
            if (connectDenied(context)) {
                ActivityCompat.requestPermissions((Activity) context,
                        new String[]{Manifest.permission.BLUETOOTH_CONNECT},
                        2);
            } else {
                btAdapter.enable();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }
            }
        }

        Set<BluetoothDevice> pairedDevices = readBondedDevices(context, btAdapter);
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                String name = device.getName();
                if (name != null && name.contains(deviceName))
                    return device.getAddress();
            }
        }

        String[] pairedDevicesArray = new String[pairedDevicesName.size()];
        for (int idx = 0; idx < pairedDevicesName.size(); idx++) {
            pairedDevicesArray[idx] = pairedDevicesName.get(idx);
        }
        return null;
    }

    /**
     * Index 0 holds the printer flag and index 1 the scanner flag, both read from the private
     * PERIPHERALS file and false until written.
     */
    public static boolean[] getPeripheralConnectionStatus(Context context) {
        boolean[] returnStatus = new boolean[2];
        SharedPreferences preferences = context.getSharedPreferences("PERIPHERALS", Context.MODE_PRIVATE);
        returnStatus[0] = preferences.getBoolean("PRINTER_CONNECTION", false);
        returnStatus[1] = preferences.getBoolean("FPS_CONNECTION", false);
        return returnStatus;
    }

    /**
     * Clears both flags in one commit, so getPeripheralConnectionStatus then returns {false,
     * false}.
     */
    public static void resetPeripheralConnectionStatus(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("PERIPHERALS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putBoolean("PRINTER_CONNECTION", false);
        editor.putBoolean("FPS_CONNECTION", false);

        editor.commit();
    }

    /**
     * Builds a sample receipt, with the DRAVIVO bitmap added before the welcome text.
     */
    public static PrintableData getPrintableData() {

        PrintableData data = new PrintableData();

        // The bitmap carries only a name; this method sets no image data on it.
        PrintableBitmap bitmap = new PrintableBitmap();
        bitmap.setName("DRAVIVO");
        PrintableText text = new PrintableText(PrintAPI.FontType.LARGE_NORMAL, "Welcome to Dravivo Services!!!");

        data.addPrintableItem(bitmap);
        data.addPrintableItem(text);

        return data;
    }
}
