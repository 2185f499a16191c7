/*
 * Presents a settings screen where the user picks a PIN pad type and, for Bluetooth types, one of
 * the phone's paired devices. onStart looks up the preferences declared in the XML that onCreate
 * loads, fills their choices, restores saved values and attaches listeners. Changing the type
 * disconnects the previous pad when its connection flag is set, clears the stored connection state
 * and announces the new type by broadcast. Choosing a device writes its Bluetooth address into the
 * shared ConfigManager, then launches a configuration activity whose result comes back through
 * onActivityResult.
 */
package in.dravivo.uicontrollibrary.devices;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.text.TextUtils;

import com.pax.mposapi.ConfigManager;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.peripherals.PINPadType;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.uicontrollibrary.R;

public class PinPadPreferenceFragment extends PreferenceFragment {

    /**
     * Display names offered in the type list; onStart uses a copy of them as the stored values, so
     * the saved type string equals the name shown.
     */
    public static final String[] PINPAD_DEVICES = new String[]{
            "PAX D180"
    };

    public static final String INTENT_ACTION_DEFAULT_PINPAD_SET = "com.lantelio.ACTION_DEFAULT_PINPAD_SET";
    public static final String INTENT_ACTION_DISCONNECT_EXTERNAL_DEVICES = "com.lantelio.bt.ACTION_DISCONNECT";
    public static final String INTENT_ACTION_CONNECTION_STATUS_CHANGED = "com.lantelio.ACTION_CONNECTION_STATUS_CHANGED";

    private ListPreference listPreference;
    private ListPreference btDevicePreference;

    private String pinPadTypeName;
    private String pinPadName;
    /**
     * Type value captured when the type list is tapped, before its dialog can change it; the
     * change listener uses it to decide which pad to disconnect.
     */
    private String oldPinPad;

    /**
     * Paired devices for the current type, replaced each time setPinPadBtDevicesList runs; the
     * device click and change listeners both read it, so it must be filled before either fires.
     */
    private BluetoothDevice[] pinPadBondedDevices;
    private PreferenceCategory preferenceCategory;

    private ConfigManager configManager;
    /**
     * Request code that ties the configuration activity launched from the device change listener
     * to the handling in onActivityResult.
     */
    private static final int CONFIGURE_PAX_MPOS = 10001;

    public PinPadPreferenceFragment() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The case has no break, so it runs on into default, which only breaks; the super call
            // below runs for every request code.
            case CONFIGURE_PAX_MPOS:
                if (Activity.RESULT_OK == resultCode)
                    UXUtils.showMessage(getActivity(), getString(R.string.pinpad_settings_saved));
                else
                    UXUtils.showMessage(getActivity(), "PIN Pad configuration failed");
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.pinpad_settings);
    }

    /**
     * setPackage limits the broadcast to receivers in this app; it carries no extras, unlike the
     * one sent after a type change.
     */
    private void broadcastBTPinPadSet() {
        Intent intent = new Intent(INTENT_ACTION_DEFAULT_PINPAD_SET);
        intent.setPackage(getActivity().getPackageName());
        getActivity().sendBroadcast(intent);
    }


    private void disconnectPinPad(PINPadType type) {
        try {
            // Action name is the base action plus the type name, upper-cased with spaces turned to
            // underscores; a type named "Pax D180" gives
            // "com.lantelio.bt.ACTION_DISCONNECT_PAX_D180". If no activity handles it, the
            // disconnect is silently skipped.
            String disconnectDAL = INTENT_ACTION_DISCONNECT_EXTERNAL_DEVICES + "_" + type.getName().toUpperCase().replace(" ", "_");
            Intent disconnectIntent = new Intent(disconnectDAL);
            getActivity().startActivity(disconnectIntent);
        } catch (ActivityNotFoundException ignored) {

        }
    }

    /**
     * commit writes synchronously, so the stored flag is already false when receivers of the
     * status broadcast read it.
     */
    private void resetPeripheralConnectionStatus() {
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("PERIPHERALS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("PINPAD_CONNECTION", false);
        editor.commit();

        Intent intent = new Intent(INTENT_ACTION_CONNECTION_STATUS_CHANGED);
        getActivity().sendBroadcast(intent);
    }


    /**
     * A null type is passed on as an empty string. Bluetooth types enable the device category; any
     * other type disables it and clears the saved device name and selected device, so a
     * non-Bluetooth pad keeps no stale device choice. The broadcast is sent in both cases.
     */
    private void setCurrentScannerPreference(String type) {
        PINPadType pinPadType = PeripheralsSettingsUtil.getPINPadTypeFromString(type == null ? "" : type);
        if (pinPadType.isViaBluetooth()) {
            preferenceCategory.setEnabled(true);
        } else {
            preferenceCategory.setEnabled(false);
            PeripheralsSettingsUtil.resetPinPadBTDeviceName(getActivity());
            btDevicePreference.setValue(null);
            btDevicePreference.setSummary("Tap to configure bluetooth printer device.");
        }
        broadcastBTPinPadSet();
    }

    private void setPinPadBtDevicesList(String type) {
        PINPadType deviceType = PeripheralsSettingsUtil.getPINPadTypeFromString(type);
        pinPadBondedDevices = PeripheralsSettingsUtil.getBondedDevices(getActivity(), deviceType);


        // Both arrays are as long as the bonded array, and index i - 1 runs from 0 to length - 1;
        // with no paired devices they are empty.
        String[] entries = new String[pinPadBondedDevices.length];
        for (int i = 1; i <= pinPadBondedDevices.length; i++) {
            entries[i - 1] = pinPadBondedDevices[i - 1].getName();
        }

        String[] values = new String[pinPadBondedDevices.length];
        for (int i = 1; i <= pinPadBondedDevices.length; i++) {
            values[i - 1] = pinPadBondedDevices[i - 1].getAddress();
        }

        // Entries and stored values are both device names, so the preference value is a name and
        // the device change listener finds the address by matching names.
        btDevicePreference.setEntries(entries);
        btDevicePreference.setEntryValues(entries);
    }

    @Override
    public void onStart() {


        // These lookups must come first, because setCurrentScannerPreference and
        // setPinPadBtDevicesList below use the fields they fill.
        listPreference = (ListPreference) findPreference("pinpad_device_type");
        btDevicePreference = (ListPreference) findPreference("key_pinpad");
        preferenceCategory
                = (PreferenceCategory) findPreference("bt_pinpad");

        String[] entryValues = new String[PINPAD_DEVICES.length];
        System.arraycopy(PINPAD_DEVICES, 0, entryValues, 0, PINPAD_DEVICES.length);

        listPreference.setEntries(PINPAD_DEVICES);
        listPreference.setEntryValues(entryValues);

        // A missing or empty saved value becomes "", so the listeners can call equals on
        // pinPadTypeName without a null check.
        pinPadTypeName = listPreference.getValue();
        if (pinPadTypeName == null || TextUtils.isEmpty(pinPadTypeName))
            pinPadTypeName = "";
        else {
            listPreference.setValue(pinPadTypeName);
            listPreference.setSummary(listPreference.getValue());
        }

        // Applies the saved type once on start, enabling or disabling the device category and
        // loading its paired devices.
        setCurrentScannerPreference(pinPadTypeName);
        setPinPadBtDevicesList(pinPadTypeName);


        listPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                oldPinPad = listPreference.getValue();
                // Returning false leaves the list's normal click handling in place, so its
                // selection dialog still opens.
                return false;
            }
        });

        listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {


                // pinPadTypeName is assigned earlier in onStart, before the user can open this
                // dialog, so it is never null here.
                if (!pinPadTypeName.equals(newValue)) {
                    String newPinPadName = (String) newValue;
                    setPinPadBtDevicesList(newPinPadName);
                    pinPadTypeName = newPinPadName;
                    listPreference.setSummary(newPinPadName);
                    listPreference.setValue(newPinPadName);
                    btDevicePreference.setValue(null);
                    pinPadName = "";
                    btDevicePreference.setSummary("Tap to configure bluetooth printer device");

                    // Only a non-empty earlier type gets a disconnect request, and only when
                    // element 1 of the returned status array is true; this runs before the stored
                    // status is reset below.
                    if (oldPinPad != null &&
                            !TextUtils.isEmpty(oldPinPad) &&
                            PeripheralsSettingsUtil.getPeripheralConnectionStatus(getActivity())[1]) {
                        PINPadType type = PeripheralsSettingsUtil.getPINPadTypeFromString(oldPinPad);
                        disconnectPinPad(type);
                    }

                    resetPeripheralConnectionStatus();
                    setCurrentScannerPreference(newPinPadName);

                    // Unlike broadcastBTPinPadSet, this broadcast carries the new type under
                    // "deviceID" and has no package set.
                    Intent intent = new Intent(INTENT_ACTION_DEFAULT_PINPAD_SET);
                    intent.putExtra("deviceID", newPinPadName);
                    getActivity().sendBroadcast(intent);

                    String deviceName = PeripheralsSettingsUtil.getPINPadDeviceName(getActivity());
                    PINPadType interfaceType = PeripheralsSettingsUtil.getPINPadDeviceType(getActivity());

                    // The name and type are read back from stored settings rather than from
                    // newValue; a warning is shown when a Bluetooth pad has no device name saved.
                    if (interfaceType.isViaBluetooth() && (deviceName == null || TextUtils.isEmpty(deviceName)))
                        UXUtils.showMessage(getActivity(), "Set PIN Pad name in Bluetooth Scanner Settings!");
                }

                // Returning true lets the framework persist the value, including when it equals
                // the current type.
                return true;
            }
        });

        // Same restore as for the type list: an empty saved device leaves a prompt in the summary.
        pinPadName = btDevicePreference.getValue();
        if (pinPadName == null ||
                TextUtils.isEmpty(pinPadName)) { //no pin pad set yet
            pinPadName = "";
            btDevicePreference.setSummary("Tap to configure bluetooth printer device.");
        } else {
            btDevicePreference.setValue(pinPadName);
            btDevicePreference.setSummary(btDevicePreference.getValue());
        }

        btDevicePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {

                // With nothing paired, the selection dialog is dismissed, a hint is shown and the
                // system Bluetooth settings screen opens so a device can be paired.
                if (pinPadBondedDevices.length == 0) {
                    btDevicePreference.getDialog().dismiss();
                    UXUtils.showMessage(getActivity(), "Pair PIN Pad in bluetooth settings");

                    Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                    startActivity(intent);
                }

                return true;
            }
        });
        btDevicePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Reselecting the current device returns false below, so nothing is saved or
                // relaunched.
                if (!pinPadName.equals(newValue)) {
                    pinPadName = (String) newValue;
                    btDevicePreference.setSummary((String) newValue);
                    String pinPadBTAddress = "";
                    btDevicePreference.setValue((String) newValue);
                    broadcastBTPinPadSet();
                    BluetoothDevice[] device = pinPadBondedDevices;
                    // Takes the address of the first paired device whose name matches; if none
                    // matches, the address stays "" and is still saved.
                    for (BluetoothDevice aDevice : device) {
                        if (TextUtils.equals(aDevice.getName(), (String) newValue)) {
                            pinPadBTAddress = aDevice.getAddress();
                            break;
                        }
                    }

                    // Address and Bluetooth mode are saved in the ConfigManager before the
                    // configuration activity starts, and the same address goes in its intent
                    // extra.
                    configManager = ConfigManager.getInstance(getActivity());

                    configManager.bluetoothMac = pinPadBTAddress;

                    configManager.commType = "bluetooth";  //set communication mode
                    configManager.save();
                    Intent intent = new Intent("in.dravivo.mpos.CONFIG_MPOS");
                    intent.putExtra("BLUETOOTH_MAC", pinPadBTAddress);

                    // A launch failure is logged and shown. A result comes back to onActivityResult
                    // under CONFIGURE_PAX_MPOS.
                    try {
                        startActivityForResult(intent, CONFIGURE_PAX_MPOS);
                    } catch (Exception e) {
                        e.printStackTrace();
                        UXUtils.showMessage(getActivity(), "Unable to start PIN Pad configuration");
                    }

                    return true;
                }
                return false;
            }
        });
        // super.onStart runs last, after all preferences are set up.
        super.onStart();
    }
}
