/*
 * Settings screen for picking a fingerprint scanner type and, for Bluetooth scanners, a paired
 * device. onStart looks up the preferences, fills the type list, applies the stored choices and
 * attaches listeners. Changing the type rebuilds the paired-device list, disconnects the previous
 * scanner if it was connected, and clears the stored connection flag in the "PERIPHERALS" shared
 * preferences. It then broadcasts the new default. setCurrentScannerPreference enables the
 * Bluetooth category and the disconnect entry only for Bluetooth types, and
 * setInstallFPSAccessbility points the install entry at the driver app's stored path.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.provider.Settings;
import android.text.TextUtils;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.AppInfoEntity;
import in.dravivo.merchant.common.entities.AppInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.peripherals.FPSType;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;

import java.util.Locale;

public class FPSPreferenceFragment extends PreferenceFragment {
    public static final String PARAM_MPAY_EXTERNAL_DEVICES_FPS_LIST = "MPAY_EXTERNAL_DEVICES_FPS_LIST";
    public static final String INTENT_ACTION_CONNECTION_STATUS_CHANGED = "com.lantelio.ACTION_CONNECTION_STATUS_CHANGED";
    public static final String INTENT_ACTION_DEFAULT_FPSCANNER_SET = "com.lantelio.ACTION_DEFAULT_FPSCANNER_SET";
    /**
     * Used as both the entries and the entry values of the type list, so the stored value is the
     * display name itself, which getFPSTypeFromString then maps to an FPSType.
     */
    private static final String[] devices = {"Evolute Impress", "MorphoMS L0", "Morpho L1", "Mantra L0", "Mantra L1",
            "Startek L0", "Startek L1", "Secugen", "Precision"};

    private ListPreference listPreference;
    private Preference disconnectScannerPreference;
    private ListPreference btDevicePreference;
    private String fpsName;
    private String fpsTypeName;
    /**
     * Names of the bonded Bluetooth devices for the current scanner type; an empty array makes a
     * tap on the device entry send the user to the Bluetooth settings.
     */
    private String[] fpsBondedDevices;
    private PreferenceCategory preferenceCategory;
    /**
     * Type value captured when the list is tapped, before the dialog changes it, so the change
     * listener knows which scanner to disconnect.
     */
    private String oldFPS;
    private Preference installFPSPreference;

    private void broadcastBTFPSSet() {
        Intent intent = new Intent();
        intent.setAction(INTENT_ACTION_DEFAULT_FPSCANNER_SET);
        getActivity().sendBroadcast(intent);
    }

    private void disconnectFPS(FPSType device) {
        try {
            // The action name is built from the device name, so a name "Ab Cd" gives
            // "com.lantelio.bt.ACTION_DISCONNECT_AB_CD".
            String disconnect = "com.lantelio.bt.ACTION_DISCONNECT_"
                    + device.getName().toUpperCase(Locale.US).replace(" ", "_");
            Intent scannerIntent = new Intent(disconnect);
            // When no activity handles this action, the exception is caught and the type change
            // continues without a disconnect.
            getActivity().startActivity(scannerIntent);
        } catch (ActivityNotFoundException e) {
            // no app handles the disconnect action for this scanner
        }
    }

    private void resetPeripheralConnectionStatus() {
        SharedPreferences peripheralsPreferences = getActivity().getSharedPreferences(
                "PERIPHERALS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = peripheralsPreferences.edit();
        // commit() writes synchronously, so the flag is already false when receivers of the
        // broadcast below read it.
        editor.putBoolean("FPS_CONNECTION", false);
        editor.commit();
        Intent intent = new Intent();
        intent.setAction(INTENT_ACTION_CONNECTION_STATUS_CHANGED);
        getActivity().sendBroadcast(intent);
    }

    private void setCurrentScannerPreference(String deviceId) {
        // A null id is mapped to an empty string before the lookup, so getFPSTypeFromString never
        // receives null.
        if (deviceId == null) {
            deviceId = "";
        }

        FPSType fpsType = PeripheralsSettingsUtil.getFPSTypeFromString(deviceId);

        if (fpsType.isViaBluetooth()) {
            preferenceCategory.setEnabled(true);
            String disconnect = "com.lantelio.bt.ACTION_DISCONNECT_"
                    + fpsType.getName().toUpperCase(Locale.US).replace(" ", "_");
            disconnectScannerPreference.setIntent(new Intent(disconnect));
            disconnectScannerPreference.setEnabled(true);
        } else {
            preferenceCategory.setEnabled(false);
            disconnectScannerPreference.setEnabled(false);
            // Leaving a Bluetooth type clears the stored Bluetooth device name and the selected
            // device, so a later Bluetooth type starts with no device chosen.
            PeripheralsSettingsUtil.resetFPSBTDeviceName(getActivity());
            btDevicePreference.setValue(null);
            btDevicePreference.setSummary("Tap to configure bluetooth printer device.");
        }

        // Sent on every call, including during onStart, not only when the type actually changes.
        broadcastBTFPSSet();

        boolean connectionStatus = getActivity()
                .getSharedPreferences("PERIPHERALS", Context.MODE_PRIVATE)
                .getBoolean("FPS_CONNECTION", false);

        // Replaces the enabled state set above: the disconnect entry stays enabled only while the
        // stored connection flag is true and the saved device type is a Bluetooth one.
        disconnectScannerPreference
                .setEnabled(connectionStatus
                        && PeripheralsSettingsUtil.getFPSDevice(getActivity()).isViaBluetooth());
    }

    private void setFPSBtDevicesList(String fpsName) {

        FPSType fpsType = PeripheralsSettingsUtil.getFPSTypeFromString(fpsName);

        fpsBondedDevices = PeripheralsSettingsUtil.getBondedDevicesForFingerPrint(getActivity(), fpsType);
        // The entry values are a copy of the device names, so the stored device value is the same
        // name shown in the list.
        String[] entryValues = new String[fpsBondedDevices.length];
        System.arraycopy(fpsBondedDevices, 0, entryValues, 0, fpsBondedDevices.length);
        btDevicePreference.setEntries(fpsBondedDevices);
        btDevicePreference.setEntryValues(entryValues);

    }

    private void setInstallFPSAccessbility() {
        FPSType fpsType = PeripheralsSettingsUtil.getFPSDevice(getActivity());
        // A non-RD type has a single driver package; its stored path, when found, becomes a view
        // intent on the install entry, and otherwise the summary explains why nothing can be
        // opened.
        if (fpsType != null && ! fpsType.isRdService()){
            installFPSPreference.setEnabled(true);
            AppInfoEntity appInfoEntity = AppInfoEntityDao.getAppInfoOfPackageName(fpsType.getPackageName());

            if (fpsType != FPSType.TYPE_NONE_SET && appInfoEntity != null) {
                Intent scannerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfoEntity.getPath()));
                scannerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                installFPSPreference.setIntent(scannerIntent);
            } else if (fpsType == FPSType.TYPE_NONE_SET) {
                installFPSPreference.setSummary("Finger print type is not set");
            } else {
                installFPSPreference.setSummary(R.string.app_info_not_found);
            }
        }else if (fpsType != null && fpsType.isRdService()){
            installFPSPreference.setEnabled(true);
            // Checks each RD service package in order, and the first one with stored app info sets
            // the intent and ends the loop; when none is found, the summary from the last package
            // checked remains.
            for (String pkg: fpsType.getRdServicePkgName()) {
                AppInfoEntity appInfoEntity = AppInfoEntityDao.getAppInfoOfPackageName(pkg);
                if (fpsType != FPSType.TYPE_NONE_SET && appInfoEntity != null) {
                    Intent scannerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfoEntity.getPath()));
                    scannerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    installFPSPreference.setIntent(scannerIntent);
                    break;
                } else if (fpsType == FPSType.TYPE_NONE_SET) {
                    installFPSPreference.setSummary("Finger print type is not set");
                } else {
                    installFPSPreference.setSummary(R.string.app_info_not_found);
                }
            }

        } else {
            // A null device type leaves the install entry disabled.
            installFPSPreference.setEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.fps_settings);
    }

    @Override
    public void onStart() {

        // The preferences are looked up on every start, so the fields always refer to the current
        // preference hierarchy.
        listPreference = (ListPreference) findPreference("fps_device_type");
        disconnectScannerPreference = findPreference("disconnect_scanner");
        btDevicePreference = (ListPreference) findPreference("scanner_device");
        preferenceCategory = (PreferenceCategory) findPreference("bt_fps");
        installFPSPreference = findPreference("instal_fps");


        String entryValues[] = new String[devices.length];
        System.arraycopy(devices, 0, entryValues, 0, devices.length);
        listPreference.setEntries(devices);
        listPreference.setEntryValues(entryValues);

        // An empty or missing stored type is treated as "" and flows through the same setup as a
        // real type.
        fpsTypeName = listPreference.getValue();

        if (fpsTypeName != null && !TextUtils.isEmpty(fpsTypeName)) {
            listPreference.setValue(fpsTypeName);
            listPreference.setSummary(listPreference.getValue());
        } else {
            fpsTypeName = "";
        }

        // Setting up the Bluetooth state must come before the listeners are attached, so the first
        // pass sends no change-driven disconnect.
        setCurrentScannerPreference(fpsTypeName);
        setFPSBtDevicesList(fpsTypeName);

        listPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                oldFPS = listPreference.getValue();
                return false;
            }
        });

        listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Choosing the same type again skips the reset and disconnect, but the install
                // entry is still refreshed below.
                if (!fpsTypeName.equals(newValue)) {

                    String newFpsTypeName = (String) newValue;

                    setFPSBtDevicesList(newFpsTypeName);

                    fpsTypeName = newFpsTypeName;

                    listPreference.setSummary(newFpsTypeName);
                    listPreference.setValue(newFpsTypeName);

                    btDevicePreference.setValue(null);
                    btDevicePreference.setSummary("Tap to configure bluetooth printer device");

                    // The old scanner is disconnected only when a previous type existed and the
                    // second flag of the peripheral connection status array is true.
                    if (oldFPS != null && !TextUtils.isEmpty(oldFPS) && PeripheralsSettingsUtil.getPeripheralConnectionStatus(getActivity())[1]) {
                        disconnectFPS(PeripheralsSettingsUtil.getFPSTypeFromString(oldFPS));
                    }

                    // The connection flag is cleared before setCurrentScannerPreference reads it,
                    // so the disconnect entry ends up disabled after a type change.
                    resetPeripheralConnectionStatus();
                    setCurrentScannerPreference(newFpsTypeName);

                    Intent intent = new Intent();
                    intent.setAction(INTENT_ACTION_DEFAULT_FPSCANNER_SET);
                    intent.putExtra("deviceID", fpsTypeName);
                    getActivity().sendBroadcast(intent);
                    disconnectScannerPreference.setEnabled(false);

                    String deviceBTId=PeripheralsSettingsUtil.getFPSBTDeviceName(getActivity());
                    FPSType fpsType= PeripheralsSettingsUtil.getFPSDevice(getActivity());

                    // For a Bluetooth type with no stored device name, the user is asked to pick
                    // the scanner in the Bluetooth settings entry.
                    if(fpsType.isViaBluetooth()){
                        if(deviceBTId ==null || TextUtils.isEmpty(deviceBTId)){
                            UXUtils.showMessage(getActivity(),"Set you finger print scanner name in Bluetooth Scanner Settings!");
                        }
                    }

                }
                setInstallFPSAccessbility();
                // Returning true also lets the framework store the new value, which setValue above
                // has already written.
                return true;
            }
        });

        disconnectScannerPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // Returning false afterwards lets the framework launch the disconnect intent
                // attached in setCurrentScannerPreference.
                disconnectScannerPreference.setEnabled(false);

                return false;
            }
        });

        fpsName = btDevicePreference.getValue();
        if(fpsName !=null && !TextUtils.isEmpty(fpsName)) {
            btDevicePreference.setValue(fpsName);
            btDevicePreference.setSummary(btDevicePreference.getValue());
        } else {
            fpsName="";
            btDevicePreference.setSummary("Tap to configure bluetooth printer device.");
        }

        btDevicePreference
                .setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {

                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        // A ListPreference shows its dialog before this listener runs, so with no
                        // paired scanners the dialog is dismissed and the system Bluetooth
                        // settings are opened instead.
                        if(fpsBondedDevices.length==0){
                            btDevicePreference.getDialog().dismiss();
                            UXUtils.showMessage(getActivity(), "Pair finger print scanner in bluetooth settings");

                            Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                            startActivity(intent);
                        }
                        // Returning true marks the click as handled, so the preference does not
                        // also launch any intent attached to it.
                        return true;
                    }
                });


        btDevicePreference
                .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {

                    @Override
                    public boolean onPreferenceChange(Preference preference,
                                                      Object newValue) {

                        // When the value changes, the summary and the stored value are set by hand
                        // and the new device is broadcast.
                        if (fpsName != newValue) {
                            btDevicePreference.setSummary((String) newValue);
                            btDevicePreference.setValue((String) newValue);

                            broadcastBTFPSSet();
                        }
                        // Returning false stops the framework from storing the value a second
                        // time, since setValue above has already saved it.
                        return false;
                    }
                });

        super.onStart();
    }
}
