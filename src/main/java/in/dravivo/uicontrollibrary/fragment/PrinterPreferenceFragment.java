/*
 * Builds a printer settings screen from the printer_settings XML and keeps its printer-type list,
 * Bluetooth device list, test-print, disconnect and install entries in step with the chosen
 * printer. onStart looks up the preferences, fills the type list with four fixed names, syncs the
 * other entries to the stored choice and registers the listeners. Choosing a new type rebuilds the
 * bonded-device list and clears the chosen device. If the previously chosen printer is connected,
 * it is disconnected, and the stored connection flag is reset. Printer actions are reached through
 * intents whose actions are built from the printer's name, and changes are announced with
 * broadcasts.
 */
package in.dravivo.uicontrollibrary.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.Locale;

import in.dravivo.merchant.common.entities.AppInfoEntity;
import in.dravivo.merchant.common.entities.AppInfoEntityDao;
import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.merchant.peripherals.PrinterType;
import in.dravivo.uicontrollibrary.R;

public class PrinterPreferenceFragment extends PreferenceFragment {

	private ListPreference listPreference, btDevicePreference;
	private Preference testPrinterPreference, disconnectPrinterPreference, installPrinterPreference;
	private PreferenceCategory preferenceCategory;
	/**
	 * oldPrinter holds the type shown when the list was tapped, so the change listener can
	 * disconnect it. printerTypeName holds the current type, or an empty string when none is
	 * stored.
	 */
	private String oldPrinter, printerTypeName;
	/**
	 * Bonded device names for the current type, refreshed by setPrinterBtDevicesList. An empty
	 * array makes a tap on the device entry send the user to Bluetooth settings.
	 */
	private String[] printerBondedDevices;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.printer_settings);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStart() {
		// Lookups and listeners are redone on every start, and each new listener replaces the one
		// set before.
		listPreference = (ListPreference) findPreference(getString(R.string.key_printer_device_type));
		installPrinterPreference = findPreference(getString(R.string.key_install_printer));
		btDevicePreference = (ListPreference) findPreference(getString(R.string.key_printer_device));
		preferenceCategory = (PreferenceCategory) findPreference("bt_printer");
		disconnectPrinterPreference = findPreference("disconnect_printer");
		testPrinterPreference = findPreference("test_printer");

		String[] devices = {PeripheralsSettingsUtil.EVOLUTE_IMPRESS, PeripheralsSettingsUtil.MAESTROS,
				PeripheralsSettingsUtil.AEM, PeripheralsSettingsUtil.MENTATION_PRINTER};

		// Entries and values hold the same strings, so the stored value is the printer's display
		// name, which getPrinterTypeFromString later maps back to a PrinterType.
		String[] deviceValues = new String[devices.length];

		System.arraycopy(devices, 0, deviceValues, 0, devices.length);
		listPreference.setEntries(devices);

		listPreference.setEntryValues(deviceValues);


		printerTypeName = listPreference.getValue();
		// An unset choice becomes an empty string, which is still passed to the helpers below.
		if (printerTypeName == null || TextUtils.isEmpty(printerTypeName)) {
			printerTypeName = "";
		} else {
			listPreference.setValue(printerTypeName);
			listPreference.setSummary(listPreference.getValue());
		}

		setCurrentPrinterPreference(printerTypeName);
		setPrinterBtDevicesList(printerTypeName);
		// Passing false keeps the install alert from appearing when the screen opens; only a
		// device change asks for the alert.
		setTestPrintAccessibility(false);
		setInstallPrinterAccessbility();

		listPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Captured on tap, before the user picks, so it still names the previous printer
				// when the change listener runs.
				oldPrinter = listPreference.getValue();
				return false;
			}
		});

		listPreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {

				// Picking the same type again skips the reset and only refreshes the install
				// entry.
				if (printerTypeName == null || !printerTypeName.equals(newValue)) {
					String printerName = (String) newValue;
					setPrinterBtDevicesList(printerName);
					printerTypeName = printerName;

					listPreference.setSummary(printerName);
					listPreference.setValue(printerName);
					// The chosen device came from the old type's bonded list, so it is cleared.
					btDevicePreference.setValue(null);
					btDevicePreference.setSummary("Tap to configure bluetooth printer device");

					// The first element of the connection status is read as the printer-connected
					// flag, and the old printer is disconnected only when it is set.
					if (oldPrinter != null && PeripheralsSettingsUtil.getPeripheralConnectionStatus(
							getActivity())[0]) {
						disconnectPrinter(PeripheralsSettingsUtil.getPrinterTypeFromString(oldPrinter));
					}
					// The stored flag is cleared whether or not a disconnect was attempted.
					resetPeripheralConnectionStatus();

					setCurrentPrinterPreference(printerName);

					// Read after setCurrentPrinterPreference, which wipes the stored device name
					// for non-Bluetooth printers.
					String deviceName = PeripheralsSettingsUtil.getPrinterBTDeviceName(getActivity());

					if (PeripheralsSettingsUtil.getPrinterDevice(getActivity()).isViaBluetooth()
							&& (deviceName == null || TextUtils.isEmpty(deviceName))) {
						UXUtils.showMessage(getActivity(), "Set your printer name in Bluetooth Printer Settings!");
					}
				}
				setInstallPrinterAccessbility();
				// Returning true lets the list preference keep the new value.
				return true;
			}
		});

		testPrinterPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Returning true consumes the tap so the test-print intent is not launched.
				// Returning false lets the preference start the intent built by
				// setTestPrintIntent.
				PrinterType printerType = PeripheralsSettingsUtil.getPrinterDevice(getActivity());

				AppInfoEntity appInfoEntity = AppInfoEntityDao.getAppInfoOfPackageName(printerType.getPackageName());

				if (!printerType.equals(PrinterType.TYPE_NONE_SET)) {
					int installedVersion = CommonAppUtils.getInstalledAppVersion(getActivity(),
							printerType.getPackageName());
					if (installedVersion == 0) {
						alertUserToInstallApp(getActivity(), "Alert", printerType.getName() + " app is not installed."
								+ " Please install and try again", printerType, appInfoEntity);
						return true;
					}
				}
				return false;
			}
		});

		disconnectPrinterPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Disabled to block repeated taps; returning false lets the disconnect intent
				// start.
				disconnectPrinterPreference.setEnabled(false);
				return false;
			}
		});

		String deviceName = btDevicePreference.getValue();
		if (deviceName == null || TextUtils.isEmpty(deviceName)) {

			btDevicePreference.setSummary("Tap to configure bluetooth printer device");
		} else {
			btDevicePreference.setValue(deviceName);
			btDevicePreference.setSummary(btDevicePreference.getValue());
		}

		btDevicePreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// With no bonded devices, the list dialog is dismissed and Bluetooth settings are
				// opened so the user can pair one.
				if (printerBondedDevices.length == 0) {
					btDevicePreference.getDialog().dismiss();

					UXUtils.showMessage(getActivity(), "Pair printer in bluetooth settings");
					startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
				}
				return false;
			}
		});

		btDevicePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
			@Override
			public boolean onPreferenceChange(Preference preference, Object newValue) {
				String deviceName = (String) newValue;
				btDevicePreference.setSummary(deviceName);
				btDevicePreference.setValue(deviceName);
				// A device choice announces the default printer, allows the test-print alert and
				// rebuilds the test-print intent so it carries the new device name.
				broadcastBTPrinterSet();
				setTestPrintAccessibility(true);
				setTestPrintIntent(PeripheralsSettingsUtil.getPrinterDevice(getActivity()));
				return true;
			}
		});

		super.onStart();
	}

	/**
	 * Bluetooth printers enable the device category and get fresh disconnect and test-print
	 * intents. Other printers disable it and clear the stored device name and choice. The
	 * disconnect entry ends up enabled only when a printer is connected and the type from
	 * getPrinterDevice uses Bluetooth.
	 */
	private void setCurrentPrinterPreference(String printerName) {
		PrinterType printerType = PeripheralsSettingsUtil.getPrinterTypeFromString(printerName);

		if (printerType.isViaBluetooth()) {
			preferenceCategory.setEnabled(true);
			setDisconnectIntent(printerType);
			setTestPrintIntent(printerType);
		} else {
			preferenceCategory.setEnabled(false);
			PeripheralsSettingsUtil.resetPrinterBTDeviceName(getActivity());

			btDevicePreference.setValue(null);

			btDevicePreference.setSummary("Tap to configure bluetooth printer device");
		}

		broadcastBTPrinterSet();

		boolean isPrinterConnected = PeripheralsSettingsUtil
				.getPeripheralConnectionStatus(getActivity())[0];
		disconnectPrinterPreference.setEnabled((isPrinterConnected && PeripheralsSettingsUtil.getPrinterDevice((getActivity())).isViaBluetooth()));
	}

	private void broadcastBTPrinterSet() {
		Intent intent = new Intent("com.lantelio.ACTION_DEFAULT_PRINTER_SET");
		getActivity().sendBroadcast(intent);
	}

	private void setDisconnectIntent(PrinterType printerType) {
		// The name is uppercased under Locale.US, so the action does not vary with the device
		// locale, and spaces become underscores. A name "Abc Xyz" gives the suffix
		// ACTION_DISCONNECT_ABC_XYZ.
		String disconnectIntentAction = "com.lantelio.bt.ACTION_DISCONNECT_" +
				printerType.getName().toUpperCase(Locale.US).replace(" ", "_");
		disconnectPrinterPreference.setIntent(new Intent(disconnectIntentAction));
	}

	private void setTestPrintIntent(PrinterType printerType) {
		String testPrintAction = "com.lantelio.printer.ACTION_PRINT_" +
				printerType.getName().toUpperCase(Locale.US).replace(" ", "_");

		Intent intent = new Intent(testPrintAction);
		// The extras carry the saved Bluetooth device name and the sample data to print.
		intent.putExtra("DEVICE_NAME", PeripheralsSettingsUtil.getPrinterBTDeviceName(getActivity()));
		intent.putExtra("dataToPrint", PeripheralsSettingsUtil.getPrintableData());

		testPrinterPreference.setIntent(intent);
	}

	/**
	 * Compares the installed app version with the version code in the stored app info, where 0
	 * means not installed and a missing entry counts as 0. Installed 15 against stored 15 enables
	 * the entry. Installed 12 against stored 15 shows the update alert when toAlert is true and
	 * otherwise disables the entry. Installed 12 with no entry enables it.
	 */
	private void setTestPrintAccessibility(boolean toAlert) {
		//this method is to set test print accessibility
		PrinterType printerType = PeripheralsSettingsUtil.getPrinterDevice(getActivity());

		int installedPrinterAppVersion = CommonAppUtils.getInstalledAppVersion(getActivity(),
				printerType.getPackageName());

		AppInfoEntity appInfoEntity = AppInfoEntityDao.getAppInfoOfPackageName(printerType.getPackageName());

		int playStoreAppVersion = appInfoEntity != null ?
				Integer.parseInt(appInfoEntity.getVersion_code()) : 0;

		if (installedPrinterAppVersion > 0 && installedPrinterAppVersion >= playStoreAppVersion &&
				printerType.getName() != null && !TextUtils.isEmpty(printerType.getName())) {
			testPrinterPreference.setEnabled(true);
			testPrinterPreference.setSummary("Tap to test printer.");
		} else if (toAlert && (installedPrinterAppVersion == 0 || installedPrinterAppVersion < playStoreAppVersion) &&
				printerType.getName() != null && !TextUtils.isEmpty(printerType.getName())) {
			// In this branch the entry's enabled state and summary are left as they were.
			String message = installedPrinterAppVersion == 0 ? "app is not installed. Please install and try again" : "App has an updated version";
			alertUserToInstallApp(getActivity(), "Alert", printerType.getName() + message, printerType, appInfoEntity);
		} else {
			testPrinterPreference.setEnabled(false);
			// The summary changes only when the app is missing; an outdated install keeps the
			// earlier summary.
			if (installedPrinterAppVersion == 0) {
				testPrinterPreference.setSummary("Alerts ! " + printerType.getName() + "app is not installed");
			}
		}
	}

	private void setPrinterBtDevicesList(String printerName) {
		PrinterType printerType = PeripheralsSettingsUtil.getPrinterTypeFromString(printerName);
		printerBondedDevices = PeripheralsSettingsUtil.getBondedDevices(getActivity(), null, printerType);

		// Entries and values are the same names, so the chosen device is stored by its name.
		String[] deviceValues = new String[printerBondedDevices.length];
		System.arraycopy(printerBondedDevices, 0, deviceValues, 0, printerBondedDevices.length);
		btDevicePreference.setEntries(printerBondedDevices);
		btDevicePreference.setEntryValues(deviceValues);
	}

	/**
	 * Starts the given printer's disconnect action as an activity. If no app handles it, the
	 * ActivityNotFoundException is ignored and the type change goes on.
	 */
	private void disconnectPrinter(PrinterType printerType) {

		try {
			String disconnectIntentAction = "com.lantelio.bt.ACTION_DISCONNECT_" +
					printerType.getName().toUpperCase(Locale.US).replace(" ", "_");
			Intent intent = new Intent(disconnectIntentAction);
			getActivity().startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}

	private void resetPeripheralConnectionStatus() {

		SharedPreferences peripheralPreference = getActivity().getSharedPreferences(
				"PERIPHERALS", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = peripheralPreference.edit();

		editor.putBoolean("PRINTER_CONNECTION", false);

		// commit writes synchronously, so the flag is already false when the status broadcast goes
		// out.
		editor.commit();

		Intent broadcastIntent = new Intent("com.lantelio.ACTION_CONNECTION_STATUS_CHANGED");
		getActivity().sendBroadcast(broadcastIntent);
	}

	private void alertUserToInstallApp(final Activity activity, String title, String message, final PrinterType printerType, final AppInfoEntity appInfoEntity) {

		// Printers whose name matches MAESTROS get only a toast. Others get a dialog offering to
		// open the Play Store page from the app info path.
		if (!printerType.getName().equalsIgnoreCase(PeripheralsSettingsUtil.MAESTROS)) {
			UXUtils.showDialog(activity, title, message, false,
					"DOWNLOAD AND INSTALL", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							// Without app info or a path there is nothing to open, so only a
							// message is shown.
							if (appInfoEntity != null && !TextUtils.isEmpty(appInfoEntity.getPath())) {
								CommonAppUtils.launchPlayStore(getActivity(), appInfoEntity.getPath());
							} else {
								UXUtils.showMessage(getActivity(), "Couldn't find app info entity");
							}

							dialog.dismiss();
						}
					},
					"DISMISS",
					UXUtils.getDismissDialogOnClickListener(),
					null,
					null);
		} else {
			Toast.makeText(getActivity(), "Maestro", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Clears the old intent first so a stale link never survives a type change. Printers whose
	 * isRdService is false get a view intent on their app info path. The others try each RD
	 * package name in turn and stop at the first one that has app info. If none has app info, the
	 * summary from the last package checked remains. A null type disables the entry.
	 */
	private void setInstallPrinterAccessbility() {
		PrinterType printerType = PeripheralsSettingsUtil.getPrinterDevice(getActivity());
		Intent intent;
		String playStorePath;
		installPrinterPreference.setIntent(null);
		if (printerType != null && !printerType.isRdService()) {
			installPrinterPreference.setEnabled(true);

			AppInfoEntity appInfoEntity = AppInfoEntityDao.getAppInfoOfPackageName(
					printerType.getPackageName());

			// For MAESTROS printers neither an intent nor a summary is set, so the entry is
			// enabled but opens nothing.
			if (!printerType.getName().equalsIgnoreCase(PeripheralsSettingsUtil.MAESTROS)) {
				if ((printerType != PrinterType.TYPE_NONE_SET) && (appInfoEntity != null)) {
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfoEntity.getPath()));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installPrinterPreference.setIntent(intent);
				} else if (printerType == PrinterType.TYPE_NONE_SET) {
					installPrinterPreference.setSummary(R.string.printer_type_is_not_configured);
				} else {
					installPrinterPreference.setSummary(R.string.app_info_not_found);
				}
			}
		} else if (printerType != null && printerType.isRdService()) {
			installPrinterPreference.setEnabled(true);

			String[] rdPackageName = printerType.getRdServicePkgName();
			for (int i = 0; i < rdPackageName.length; i++) {

				final String rdServicePackageName = rdPackageName[i];
				AppInfoEntity rdServiceAppInfo = AppInfoEntityDao.getAppInfoOfPackageName(rdServicePackageName);

				if ((printerType != PrinterType.TYPE_NONE_SET) && (rdServiceAppInfo != null)) {

					playStorePath = rdServiceAppInfo.getPath();
					intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playStorePath));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					installPrinterPreference.setIntent(intent);
					return;
				} else if (printerType == PrinterType.TYPE_NONE_SET) {
					installPrinterPreference.setSummary("Printer type is not set");
				} else {
					installPrinterPreference.setSummary(R.string.app_info_not_found);
				}
			}
		} else {
			installPrinterPreference.setEnabled(false);
		}
	}
}
