/*
 * Holds fixed tables, keyed by transaction code, that are built once when the class loads: which
 * Android permissions a transaction needs, and whether it is marked as needing a peripheral device
 * or a printer. A static block fills four HashMaps. The permission table takes its storage and
 * camera entries from helper methods, which check the running SDK level at that moment. Callers
 * query by code: getPermissionsForTransaction returns the permission array, and each
 * has...InfoForTxn method reports only whether a code has an entry in one table. The tables hold
 * different key sets, so a code can be in one table and absent from another.
 */
package in.dravivo.merchant.common.utils;

import android.Manifest;
import android.os.Build;

import java.util.HashMap;

public class TxnHelper
{

    public static final String IRIS = "IRIS";

    public static final String FINGERPRINT = "fp";

    public static final String CARD_READER = "CARD_READER";

    /**
     * Maps a transaction code to a 0 or 1 flag for needing a peripheral device; a code missing
     * here makes hasRequiredPeripheralDeviceInfoForTxn return false.
     */
    private static final HashMap<String, Integer> requiresPeripheralDevicesToTxnCodeMap =
        new HashMap<>();

    /**
     * Every entry is stored with a null value, so only key presence carries meaning here, and
     * containsKey still returns true for these codes.
     */
    private static final HashMap<String, String[]> peripheralDevicesToTxnCodeMap =
        new HashMap<>();

    /**
     * Maps a transaction code to a 0 or 1 printer flag; a code missing here makes
     * hasPrinterInfoForTxn return false whatever the other tables hold.
     */
    private static final HashMap<String, Integer> requiresPrinterToTxnCodeMap =
        new HashMap<>();

    /**
     * Maps a transaction code to the permission strings it needs; the arrays are built once at
     * class load, so the SDK-dependent choices reflect the device the app is running on.
     */
    private static final HashMap<String, String[]> requiresPermissionsToTxnCodeMap =
        new HashMap<>();


    /**
     * Runs once during class initialization, before any static method can read the maps; the
     * permission table calls CommonAppUtils.getPhonePermission here, so an exception from that
     * call would fail initialization of this class.
     */
    static
    {
        addTransactionToRequiresPeripheralDevicesMap();
        addTransactionToPeripheralDevicesMap();
        addTransactionToRequiresPrinterMap();
        addTransactionToRequiredPermissionMap();
    }


    /**
     * Registers codes with null values; the set of keys, not the values, is what this table
     * records.
     */
    private static void addTransactionToPeripheralDevicesMap()
    {

        // For IDFC transactions
        peripheralDevicesToTxnCodeMap.put("IDFC_DEPOSIT", null);
        peripheralDevicesToTxnCodeMap.put("IDFC_WITHDRAWAL", null);
        peripheralDevicesToTxnCodeMap.put("IDFC_BALANCE", null);
        peripheralDevicesToTxnCodeMap.put("IDFC_TRANSFER", null);
        peripheralDevicesToTxnCodeMap.put("IDFC_STATEMENT", null);
        peripheralDevicesToTxnCodeMap.put("IDFC_RRN_STATUS", null);
        peripheralDevicesToTxnCodeMap.put("IDFC_ADD_DEVICE", null);
        peripheralDevicesToTxnCodeMap.put("IDFC_NEW_ACCOUNT", null);

        peripheralDevicesToTxnCodeMap.put("RBL_REMITTANCE_C2A", null);
        peripheralDevicesToTxnCodeMap.put("RBL_REMITTANCE_W2A", null);
        peripheralDevicesToTxnCodeMap.put("RBL_REMITTANCE_STATUS_INQUIRY", null);
        peripheralDevicesToTxnCodeMap.put("RBL_UPGRADE_WALLET", null);

        peripheralDevicesToTxnCodeMap.put("WALLET_CREATE_WALLET", null);
        peripheralDevicesToTxnCodeMap.put("WALLET_DEPOSIT", null);

        peripheralDevicesToTxnCodeMap.put("LIFE_INSURANCE", null);
        peripheralDevicesToTxnCodeMap.put("UPDATE_SETTLEMENT", null);
        peripheralDevicesToTxnCodeMap.put("MANAGE_BALANCE", null);

        peripheralDevicesToTxnCodeMap.put("LOAN_DEPOSIT", null);
        peripheralDevicesToTxnCodeMap.put("LOAN_WITHDRAWAL", null);

        peripheralDevicesToTxnCodeMap.put("TWO_WHEELER_INSURANCE", null);
        peripheralDevicesToTxnCodeMap.put("INSURANCE_STATUS_INQUIRY", null);
        peripheralDevicesToTxnCodeMap.put("INSURANCE_FETCH_PDF", null);

        peripheralDevicesToTxnCodeMap.put("COLLECT_VIA_UPI", null);
        peripheralDevicesToTxnCodeMap.put("VIEW_QR_CODE", null);
        peripheralDevicesToTxnCodeMap.put("VIEW_TRANSACTIONS", null);
        peripheralDevicesToTxnCodeMap.put("VERIFY_QR_CODE", null);
    }


    /**
     * Example: on an API 33 device RBL_REMITTANCE_C2A gets the phone permission plus
     * READ_MEDIA_IMAGES from getStoragePermissions, while on API 28 it gets the phone permission,
     * WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE.
     */
    private static void addTransactionToRequiredPermissionMap()
    {

        // For IDFC transaction
        requiresPermissionsToTxnCodeMap.put("IDFC_DEPOSIT", new String[]{
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN});

        requiresPermissionsToTxnCodeMap.put("IDFC_WITHDRAWAL", new String[]{
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN});

        requiresPermissionsToTxnCodeMap.put("IDFC_BALANCE", new String[]{
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN});

        requiresPermissionsToTxnCodeMap.put("IDFC_TRANSFER", new String[]{
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN});

        requiresPermissionsToTxnCodeMap.put("IDFC_STATEMENT", new String[]{
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN});

        requiresPermissionsToTxnCodeMap.put("IDFC_RRN_STATUS", new String[]{
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN});

        requiresPermissionsToTxnCodeMap.put("IDFC_ADD_DEVICE", new String[]{
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN});

        requiresPermissionsToTxnCodeMap.put("IDFC_NEW_ACCOUNT", new String[]{
            Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN});

        requiresPermissionsToTxnCodeMap.put("RBL_REMITTANCE_C2A", getStoragePermissions());

        requiresPermissionsToTxnCodeMap.put("RBL_REMITTANCE_W2A", new String[]{
            CommonAppUtils.getPhonePermission()});

        requiresPermissionsToTxnCodeMap.put("RBL_REMITTANCE_STATUS_INQUIRY", new String[]{
            CommonAppUtils.getPhonePermission()});

        requiresPermissionsToTxnCodeMap.put("RBL_UPGRADE_WALLET", getStorageCameraPermissions());

        // AXIS_REMITTANCE_C2A, COLLECT_FROM_WALLET and WALLET_LOAD_REQUEST appear only in this
        // table, so hasPermissionInfoForTxn is true for them while the printer and both peripheral
        // checks return false.
        requiresPermissionsToTxnCodeMap.put("AXIS_REMITTANCE_C2A", getStoragePermissions());

        requiresPermissionsToTxnCodeMap.put("WALLET_CREATE_WALLET", getStorageCameraPermissions());


        requiresPermissionsToTxnCodeMap.put("WALLET_DEPOSIT", new String[]{
            CommonAppUtils.getPhonePermission()});


        requiresPermissionsToTxnCodeMap.put("LIFE_INSURANCE", new String[]{
            CommonAppUtils.getPhonePermission()});

        requiresPermissionsToTxnCodeMap.put("UPDATE_SETTLEMENT", getStorageCameraPermissions());

        requiresPermissionsToTxnCodeMap.put("MANAGE_BALANCE", new String[]{
            CommonAppUtils.getPhonePermission()});

        requiresPermissionsToTxnCodeMap.put("LOAN_DEPOSIT", new String[]{
            CommonAppUtils.getPhonePermission()});

        requiresPermissionsToTxnCodeMap.put("LOAN_WITHDRAWAL", new String[]{
            CommonAppUtils.getPhonePermission()});


        // Uses the largest helper set: four permissions on API 29 and above, five below that with
        // WRITE_EXTERNAL_STORAGE added.
        requiresPermissionsToTxnCodeMap.put("TWO_WHEELER_INSURANCE",
            getStorageCameraBluetoothPermissions());


        requiresPermissionsToTxnCodeMap.put("INSURANCE_STATUS_INQUIRY", getStoragePermissions());

        requiresPermissionsToTxnCodeMap.put("INSURANCE_FETCH_PDF", getStoragePermissions());

        requiresPermissionsToTxnCodeMap.put("COLLECT_FROM_WALLET", new String[]{
            CommonAppUtils.getPhonePermission()});

        // COLLECT_VIA_UPI and VERIFY_QR_CODE add CAMERA straight after the phone permission
        // instead of using getStorageCameraPermissions, so no storage permission is requested for
        // them on any SDK level.
        requiresPermissionsToTxnCodeMap.put("COLLECT_VIA_UPI", new String[]{
            CommonAppUtils.getPhonePermission(), Manifest.permission.CAMERA});

        requiresPermissionsToTxnCodeMap.put("VIEW_QR_CODE", new String[]{
            CommonAppUtils.getPhonePermission()});

        requiresPermissionsToTxnCodeMap.put("VIEW_TRANSACTIONS", new String[]{
            CommonAppUtils.getPhonePermission()});

        requiresPermissionsToTxnCodeMap.put("VERIFY_QR_CODE", new String[]{
            CommonAppUtils.getPhonePermission(), Manifest.permission.CAMERA});

        requiresPermissionsToTxnCodeMap.put("WALLET_LOAD_REQUEST", new String[]{
            Manifest.permission.CAMERA});
    }


    // 0 for false, 1 for true
    private static void addTransactionToRequiresPeripheralDevicesMap()
    {
        // For IDFC transaction
        requiresPeripheralDevicesToTxnCodeMap.put("IDFC_DEPOSIT", 1);
        requiresPeripheralDevicesToTxnCodeMap.put("IDFC_WITHDRAWAL", 1);
        requiresPeripheralDevicesToTxnCodeMap.put("IDFC_BALANCE", 1);
        requiresPeripheralDevicesToTxnCodeMap.put("IDFC_TRANSFER", 1);
        requiresPeripheralDevicesToTxnCodeMap.put("IDFC_STATEMENT", 1);
        requiresPeripheralDevicesToTxnCodeMap.put("IDFC_RRN_STATUS", 1);
        requiresPeripheralDevicesToTxnCodeMap.put("IDFC_ADD_DEVICE", 1);
        requiresPeripheralDevicesToTxnCodeMap.put("IDFC_NEW_ACCOUNT", 1);

        // Codes set to 0 are still registered, so hasRequiredPeripheralDeviceInfoForTxn returns
        // true for them; the flag value and key presence are separate facts.
        requiresPeripheralDevicesToTxnCodeMap.put("RBL_REMITTANCE_C2A", 0);

        requiresPeripheralDevicesToTxnCodeMap.put("RBL_REMITTANCE_W2A", 0);

        requiresPeripheralDevicesToTxnCodeMap.put("RBL_REMITTANCE_STATUS_INQUIRY", 0);

        requiresPeripheralDevicesToTxnCodeMap.put("RBL_UPGRADE_WALLET", 0);

        requiresPeripheralDevicesToTxnCodeMap.put("WALLET_CREATE_WALLET", 0);
        requiresPeripheralDevicesToTxnCodeMap.put("WALLET_DEPOSIT", 0);

        requiresPeripheralDevicesToTxnCodeMap.put("LIFE_INSURANCE", 0);

        requiresPeripheralDevicesToTxnCodeMap.put("UPDATE_SETTLEMENT", 0);
        requiresPeripheralDevicesToTxnCodeMap.put("MANAGE_BALANCE", 0);

        requiresPeripheralDevicesToTxnCodeMap.put("LOAN_DEPOSIT", 0);
        requiresPeripheralDevicesToTxnCodeMap.put("LOAN_WITHDRAWAL", 0);

        requiresPeripheralDevicesToTxnCodeMap.put("TWO_WHEELER_INSURANCE", 0);
        requiresPeripheralDevicesToTxnCodeMap.put("INSURANCE_STATUS_INQUIRY", 1);
        requiresPeripheralDevicesToTxnCodeMap.put("INSURANCE_FETCH_PDF", 0);

        requiresPeripheralDevicesToTxnCodeMap.put("COLLECT_VIA_UPI", 0);

        requiresPeripheralDevicesToTxnCodeMap.put("VERIFY_QR_CODE", 0);
        requiresPeripheralDevicesToTxnCodeMap.put("VIEW_QR_CODE", 0);
        requiresPeripheralDevicesToTxnCodeMap.put("VIEW_TRANSACTIONS", 1);

    }


    /**
     * Codes with flag 0 are registered just like those with 1, so presence checks succeed for
     * both; for example LIFE_INSURANCE is 0, yet hasPrinterInfoForTxn("LIFE_INSURANCE") is true.
     */
    private static void addTransactionToRequiresPrinterMap()
    {

        // For RBL transaction
        requiresPrinterToTxnCodeMap.put("RBL_REMITTANCE_C2A", 1);
        requiresPrinterToTxnCodeMap.put("RBL_REMITTANCE_W2A", 1);
        requiresPrinterToTxnCodeMap.put("RBL_REMITTANCE_STATUS_INQUIRY", 1);
        requiresPrinterToTxnCodeMap.put("RBL_UPGRADE_WALLET", 1);

        // For Wallet transaction
        requiresPrinterToTxnCodeMap.put("WALLET_CREATE_WALLET", 1);
        requiresPrinterToTxnCodeMap.put("WALLET_DEPOSIT", 1);

        // For IDFC transaction
        requiresPrinterToTxnCodeMap.put("IDFC_DEPOSIT", 1);
        requiresPrinterToTxnCodeMap.put("IDFC_WITHDRAWAL", 1);
        requiresPrinterToTxnCodeMap.put("IDFC_BALANCE", 1);
        requiresPrinterToTxnCodeMap.put("IDFC_TRANSFER", 1);
        requiresPrinterToTxnCodeMap.put("IDFC_STATEMENT", 1);
        requiresPrinterToTxnCodeMap.put("IDFC_RRN_STATUS", 1);
        requiresPrinterToTxnCodeMap.put("IDFC_ADD_DEVICE", 1);
        requiresPrinterToTxnCodeMap.put("IDFC_NEW_ACCOUNT", 1);

        // For Insurance transaction
        requiresPrinterToTxnCodeMap.put("LIFE_INSURANCE", 0);

        // For Settlement transaction
        requiresPrinterToTxnCodeMap.put("IDFC_NEW_ACCOUNT", 1);
        requiresPrinterToTxnCodeMap.put("UPDATE_SETTLEMENT", 0);
        requiresPrinterToTxnCodeMap.put("MANAGE_BALANCE", 0);
        // IDFC_NEW_ACCOUNT is put more than once; HashMap keeps the last value written, and every
        // put for this key uses 1, so its final flag is 1.
        requiresPrinterToTxnCodeMap.put("IDFC_NEW_ACCOUNT", 1);

        // For Loan transaction
        requiresPrinterToTxnCodeMap.put("LOAN_DEPOSIT", 0);
        requiresPrinterToTxnCodeMap.put("LOAN_WITHDRAWAL", 0);

        // For 2 Wheel Insurance transaction
        requiresPrinterToTxnCodeMap.put("TWO_WHEELER_INSURANCE", 1);
        requiresPrinterToTxnCodeMap.put("INSURANCE_STATUS_INQUIRY", 1);
        requiresPrinterToTxnCodeMap.put("INSURANCE_FETCH_PDF", 1);

        // For Collection transaction
        requiresPrinterToTxnCodeMap.put("COLLECT_VIA_UPI", 0);

        requiresPrinterToTxnCodeMap.put("VIEW_QR_CODE", 0);
        requiresPrinterToTxnCodeMap.put("VIEW_TRANSACTIONS", 1);

        requiresPrinterToTxnCodeMap.put("VERIFY_QR_CODE", 0);

    }


    /**
     * Returns the array held in the table itself, not a copy, so a change a caller makes to it is
     * seen by later callers; an unknown or null code gives null.
     */
    public static String[] getPermissionsForTransaction(String txnCode)
    {

        return requiresPermissionsToTxnCodeMap.containsKey(txnCode)
                ? requiresPermissionsToTxnCodeMap.get(txnCode) : null;
    }


    /**
     * Picks the array by SDK level on each call: API 29 (Q) and above leave out
     * WRITE_EXTERNAL_STORAGE, older levels include it.
     */
    private static String[] getStorageCameraBluetoothPermissions()
    {
        String[] requiredPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            requiredPermission = new String[]{CommonAppUtils.getPhonePermission(),
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        else
        {
            requiredPermission = new String[]{CommonAppUtils.getPhonePermission(),
                Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return requiredPermission;
    }


    /**
     * Same SDK split as the bluetooth variant: API 29 and above give the phone permission and
     * CAMERA, older devices also get WRITE_EXTERNAL_STORAGE; neither branch includes a
     * read-storage permission.
     */
    private static String[] getStorageCameraPermissions()
    {
        String[] requiredPermission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            requiredPermission = new String[]{CommonAppUtils.getPhonePermission(),
                Manifest.permission.CAMERA};
        }
        else
        {
            requiredPermission = new String[]{CommonAppUtils.getPhonePermission(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        }
        return requiredPermission;
    }


    /**
     * Example: API 31 or 32 and API 29 or 30 both produce the phone permission plus
     * READ_EXTERNAL_STORAGE, because the S and Q branches build the same array, while API 28 also
     * adds WRITE_EXTERNAL_STORAGE.
     */
    private static String[] getStoragePermissions()
    {
        String[] requiredPermission;
        // Checks run from the highest API level down. If they were reordered, an Android 13 device
        // would match the S branch and ask for READ_EXTERNAL_STORAGE instead of READ_MEDIA_IMAGES.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            requiredPermission = new String[]{CommonAppUtils.getPhonePermission(),
                Manifest.permission.READ_MEDIA_IMAGES};
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
        {
            requiredPermission = new String[]{CommonAppUtils.getPhonePermission(),
                Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            requiredPermission = new String[]{CommonAppUtils.getPhonePermission(),
                Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        else
        {
            requiredPermission = new String[]{CommonAppUtils.getPhonePermission(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return requiredPermission;
    }


    /**
     * True only for codes registered in addTransactionToRequiredPermissionMap, which lets a caller
     * tell an unknown code apart before reading the array.
     */
    public static boolean hasPermissionInfoForTxn(String txnCode)
    {

        return requiresPermissionsToTxnCodeMap.containsKey(txnCode);
    }


    public static boolean hasPrinterInfoForTxn(String txnCode)
    {

        return requiresPrinterToTxnCodeMap.containsKey(txnCode);
    }


    /**
     * Checks the 0/1 flag table by key only, so a code flagged 0 still yields true.
     */
    public static boolean hasRequiredPeripheralDeviceInfoForTxn(String txnCode)
    {

        return requiresPeripheralDevicesToTxnCodeMap.containsKey(txnCode);
    }


    /**
     * Checks the null-valued table; for example WALLET_LOAD_REQUEST yields false here, while
     * VIEW_TRANSACTIONS yields true.
     */
    public static boolean hasPeripheralDeviceInfoForTxn(String txnCode)
    {

        return peripheralDevicesToTxnCodeMap.containsKey(txnCode);
    }

}
