/*
 * Custom vertical layout with a fingerprint scan button and a face scan button, which turns a
 * biometric capture into Aadhaar auth data that the host screen reads back through getters. A tap
 * on either button checks the configured scanner and its registered device service app, then
 * starts FingerPrintScanningActivity for a result. The host activity must forward its results to
 * onActivityResult. That method parses the returned extras, either a serialized FingerPrintData
 * list or a PID_DATA XML string, into the auth data fields and swaps the scan button for a success
 * layout. clearData resets that shared state, and validate reports whether a usable capture exists
 * for the current scanner type.
 */
package in.dravivo.uicontrollibrary.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.google.protobuf.ByteString;
import com.lantelio.device.abstraction.dto.FingerPrintData;

import in.gov.uidai.authserver.protobuf.Auth;
import in.dravivo.merchant.common.entities.AppInfoEntity;
import in.dravivo.merchant.common.entities.AppInfoEntityDao;
import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.peripherals.FPSType;
import in.dravivo.merchant.peripherals.PeripheralsSettingsUtil;
import in.dravivo.network.request.AadhaarAuthData;
import in.dravivo.network.request.AadhaarAuthData2;
import in.dravivo.networklib.request.AadhaarAuthDataFingpay;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.activities.biometric.FingerPrintScanningActivity;
import in.dravivo.uicontrollibrary.model.PidData;
import in.dravivo.uicontrollibrary.utils.AuthUtil;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.io.InputStream;
import java.io.StringWriter;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

import unnamed.AppPreferences;

/**
 * Component Class to hold the button for scan finger prints and to show the prints scanned
 */

public class FingerPrintScannerControl extends LinearLayout {

    /**
     * Action started by launchLicenseActivity; whether any app resolves it decides which
     * certificate getCertiFicateFromRaw returns.
     */
    public static final String INTENT_ACTION_GET_LICENSE_DATA = "com.lantelio.GET_LICENSE_DATA";
    /**
     * Static, so every instance shares it, and each init overwrites it from preferences; when true
     * the face scan button is hidden.
     */
    public static boolean isEzypayEkyc = false;


    public static final String CAPTURE_INTENT = "in.gov.uidai.rdservice.face.CAPTURE";
    /**
     * Extra keys that startScanningForFaceRd uses to pass the PID options and the wadh value to
     * the capture activity.
     */
    public static final String FACERD_PID_DATA = "FACERD_PID_DATA";
    public static final String FACERD_WADH = "FACERD_WADH";
    public static final int CAMERA_PERMISSION_REQUEST_CODE = 101;
    /**
     * Request code for face capture. onActivityResult only accepts results whose request code
     * equals controlId, so face results are handled here only when the two match.
     */
    public static final int CAPTURE_REQ_CODE = 100;
    /**
     * Extra keys read by FingerPrintScanningActivity; RESULT_BIOMETRICS is the key
     * onActivityResult reads the scanned list from.
     */
    public static final String PARAM_NUM_BIOMETRICS_TO_CAPTURE = "NUM_BIOMETRICS_TO_CAPTURE";
    public static final String PARAM_SHOW_TEN_FINGER_HAND = "SHOW_TEN_FINGER_HAND";
    public static final String PARAM_IS_AGENT_AUTH = "IS_AGENT_AUTH";
    public static final String PARAM_IS_VIA_BLUETOOTH = "IS_VIA_BT";
    public static final String PARAM_DEVICE_NAME = "DEVICE_NAME";
    public static final String RESULT_BIOMETRICS = "BIOMETRICS";
    public static final String INTENT_ACTION_FINGERPRINT_SCAN_FIR = "com.lantelio.fingerprintscanner.ACTION_SCAN_FIR";
    public static final String INTENT_ACTION_FINGERPRINT_SCAN_FMR = "com.lantelio.fingerprintscanner.ACTION_SCAN_FMR";
    /**
     * Request code for the scanner settings screen started by configureFpsScanner; its result goes
     * to the host activity.
     */
    public static final int REQ_CODE_FPS_SETTINGS = 102;
    /**
     * The host activity itself, cast in init; it is told to disable fingerprint after a successful
     * result and to enable it again after a failure.
     */
    private OnFingerPrintFaceAuthResetView onFingerPrintFaceAuthResetView;
    /**
     * Taken from the fps_control_action attribute; only the exact value "fmr" selects FMR bio
     * type, and anything else, including null, selects FIR.
     */
    public String action;
    /**
     * Defaults to 1 and is sent to the capture activity as the number of biometrics to capture.
     */
    public int noOfFingers;
    /**
     * Request code for the fingerprint capture and the filter in onActivityResult. It defaults to
     * -1 when the attribute is missing, and Android returns no result for a negative request code,
     * so layouts must set a non-negative fps_control_id.
     */
    public int controlId;
    /**
     * scanned biometrics data list
     */
    private ArrayList<FingerPrintData> scannedBiometricsData = new ArrayList<>();
    /**
     * Filled by setAadhaarAuthData from either result path; null until a capture succeeds and
     * again after clearData.
     */
    private AadhaarAuthData aadhaarAuthData;

    /**
     * Protobuf bytes of the Bios message, filled only on the non registered device path.
     */
    private byte[] fingerPrintData;
    private TextView fpsScanTextView;
    private TextView faceScanTextView;
    private RelativeLayout showSuccessLayout;

    /**
     * Activity reference
     */
    private Activity mActivity;

    /**
     * Status flag to determine if biometrics are scanned (used by RDService flow)
     */
    private boolean isBiometricScanned;

    /**
     * Filled only through its setter and reset by clearData.
     */
    private AadhaarAuthData2 aadhaarAuthData2 = null;
    /**
     * Filled only by the VerifyOtpActivity branch of generateAuthDataFromRegistedDeviceData.
     */
    private AadhaarAuthDataFingpay aadhaarAuthDataFingpay;
    /**
     * Read again from preferences on each face button tap.
     */
    private String wadhValueForFaceEkyc = "";

    /**
     * Each constructor goes through init, which needs the context to be an Activity that
     * implements OnFingerPrintFaceAuthResetView; any other context fails with ClassCastException.
     */
    public FingerPrintScannerControl(Context context) {
        super(context);
        init(context, null);
    }

    public FingerPrintScannerControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FingerPrintScannerControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Runs on a scan button tap and reads the scanner type from settings each time, so a settings
     * change takes effect on the next tap.
     */
    private void captureBiometric() {
        FPSType fpsType = PeripheralsSettingsUtil.getFPSDevice(getContext());
        // Turns the device name into an upper-case key with underscores, for example "Alpha Scan"
        // becomes "ALPHA_SCAN", and passes it to the capture activity.
        String whichDevice = fpsType.getName().toUpperCase(Locale.US).replace(" ", "_");
        // Three outcomes: no scanner set asks the user to configure one, a registered device
        // service scanner is checked and then launched, and any other type is refused with a
        // message.
        if (fpsType.isRdService() || fpsType == FPSType.TYPE_NONE_SET) {
            if (fpsType == FPSType.TYPE_NONE_SET) {
                UXUtils.showMessage(getContext(), "Finger printer scanner has not been configured.");
                showAlertToConfigure();
            } else if (fpsType.isRdService()) {
                if (isRdServicesApkInstalled(fpsType)) {

                    // Started only when isRdServicesApkInstalled returns true; otherwise the
                    // dialog that method showed is left for the user.
                    startScanningForRegisteredDevices(fpsType, whichDevice);
                }
            }
        } else {
            if (!fpsType.isRdService()) {
                UXUtils.showMessage(getContext(), "This device is not supported for aadhaar based transactions");
            }
        }
    }

    /**
     * Maps each scanned entry to one Bio with its content, finger position and a type from
     * isCaptureTypeFmr; a null list gives an empty collection.
     */
    private Collection<Auth.Bio> converToBios(ArrayList<FingerPrintData> scannedBiometricsData) {
        List<Auth.Bio> bioList = new ArrayList<>();
        if (scannedBiometricsData != null) {
            for (FingerPrintData bioInfo : scannedBiometricsData) {
                Auth.Bio bio = Auth.Bio.newBuilder().setContent(ByteString.copyFrom(bioInfo.getScannedData()))
                        .setPosh(Auth.Position.valueOf(bioInfo.getFingerPosition()))
                        .setType(isCaptureTypeFmr() ? Auth.BioType.FMR : Auth.BioType.FIR)
                        .build();
                bioList.add(bio);
            }
        }
        return bioList;
    }

    /**
     * Turns the PID_DATA extra into auth data, choosing the format by the local class name of the
     * host activity and by static flags of FingerPrintScanningActivity.
     */
    private void generateAuthDataFromRegistedDeviceData(Intent data) {
        String pidDataString = null;
        if (data != null) {
            pidDataString = data.getStringExtra("PID_DATA");
            Log.e("PID_DATA", pidDataString);
        }
        // When data is null or holds no PID_DATA, nothing changes, so isBiometricScanned keeps its
        // old value.
        if (pidDataString != null) {
            try {
                Serializer serializer = new Persister();
                PidData pidData = serializer.read(PidData.class, pidDataString);
                // getLocalClassName is the class name relative to the app package, so moving or
                // renaming these activities sends them to a different branch.
                if (mActivity.getLocalClassName().equalsIgnoreCase("ui.activities.YBLAEPSWithdrawalActivity")
                        || mActivity.getLocalClassName().equalsIgnoreCase("ui.activities.YBLAEPSBalanceEnquiryActivity")
                        || mActivity.getLocalClassName().equalsIgnoreCase("ui.activities.YblMiniStatementActivity")
                        || mActivity.getLocalClassName().equalsIgnoreCase("ui.activities.YBLAEPSDepositActivity")
                        || mActivity.getLocalClassName().equalsIgnoreCase("ui.activities.AadhaarPayActivity")
                        || mActivity.getLocalClassName().equalsIgnoreCase("ui.activities.FingpayAepsMinistatementActivity")
                        || mActivity.getLocalClassName().equalsIgnoreCase("ui.activities.FingpayAepsWithdrawalActivity")
                        || mActivity.getLocalClassName().equalsIgnoreCase("ui.activities.FingpayAepsBalanceEnquiryActivity")) {
                    AadhaarAuthData aadhaarAuthData = AuthUtil.createAuthDataForRegisteredDevices(mActivity, pidData, pidDataString);
                    if (FingerPrintScanningActivity.isNSDL2faFlow) {
                        // In the static NSDL 2fa flow the encrypted PID is replaced with the value
                        // of the parsed Data element.
                        aadhaarAuthData.setEncryptedPID(pidData._Data.value);
                    }
                    setAadhaarAuthData(aadhaarAuthData);

                } else if (mActivity.getLocalClassName().equalsIgnoreCase("ui.activities.YblEkycActivity")) {
                    // The Data type is set to "X" before the object is written back to XML, so
                    // this branch sends the re-serialized PidData, not the received string.
                    pidData._Data.type = "X";
                    String pidXmlData;
                    // Scanner types 6 and 7 take the serialized XML as is; every other type gets
                    // an XML declaration put in front of it.
                    if (FingerPrintScanningActivity.fpsType.getType() == 6 || FingerPrintScanningActivity.fpsType.getType() == 7) {
                        pidXmlData = getXmlStringFromPid(pidData);
                    } else {
                        pidXmlData = "<?xml version=\"1.0\"?>" + getXmlStringFromPid(pidData);
                    }
                    Log.e("startek", "startek device issue");
                    setAadhaarAuthData(AuthUtil.createAuthDataForRegisteredDevices(mActivity, pidData, pidXmlData));
                } else if (mActivity.getLocalClassName().equalsIgnoreCase("ui.ybl_flow.VerifyMobileActivity")) {
                    String pidXmlData;
                    if (FingerPrintScanningActivity.fpsType.getType() == 6 || FingerPrintScanningActivity.fpsType.getType() == 7) {
                        pidXmlData = getProperPidData(pidDataString);
                    } else {
                        pidXmlData = "<?xml version=\"1.0\"?>" + pidDataString;
                    }
                    // The XML is Base64 encoded with Base64.DEFAULT, which breaks the output into
                    // lines; getBytes uses the platform default charset.
                    setAadhaarAuthData(AuthUtil.createAuthDataForRegisteredDevices(mActivity, pidData, Base64.encodeToString(pidXmlData.getBytes(), Base64.DEFAULT)));

                } else if (mActivity.getLocalClassName().equalsIgnoreCase("ui.ybl_flow.VerifyOtpActivity")) {
                    String pidXmlData;
                    if (FingerPrintScanningActivity.fpsType.getType() == 6 || FingerPrintScanningActivity.fpsType.getType() == 7) {
                        pidXmlData = getProperPidData(pidDataString);
                    } else {
                        pidXmlData = "<?xml version=\"1.0\"?>" + pidDataString;
                    }
                    // Only this branch fills the Fingpay auth data; aadhaarAuthData is left as it
                    // was.
                    setAadhaarAuthDataFingpay(AuthUtil.createAuthDataForRegisteredDevicesFingPay(mActivity, pidData, Base64.encodeToString(pidXmlData.getBytes(), Base64.DEFAULT)));
                } else {
                    // Activities matched by no branch above: the YBL and Fingpay 2fa flags both
                    // pass the raw PID string, and otherwise the overload without the string is
                    // used.
                    if (FingerPrintScanningActivity.isYbl2faFlow) {
                        setAadhaarAuthData(AuthUtil.createAuthDataForRegisteredDevices(mActivity, pidData, pidDataString));
                    } else if (FingerPrintScanningActivity.isFingpay2faFlow) {
                        setAadhaarAuthData(AuthUtil.createAuthDataForRegisteredDevices(mActivity, pidData, pidDataString));
                    } else {
                        setAadhaarAuthData(AuthUtil.createAuthDataForRegisteredDevices(mActivity, pidData));
                    }
                }
                // The flag is set only after a branch finishes without throwing. A parse or
                // AuthUtil failure clears it through clearData(), so validate() fails for RD
                // devices.
                isBiometricScanned = true;

            } catch (Exception e) {
                // Auth data from an earlier scan is cleared and the scan button is shown again.
                clearData();
                onFingerPrintFaceAuthResetView.isFingerPrintEnable(true);
                UXUtils.showMessage(mActivity, "Exception throw :" + e.getMessage());
            }
        }
    }

    /**
     * Tries to start the license activity first: if it starts, the UAT certificate stream is
     * returned, and if no app handles the action, the production certificate is returned.
     */
    private InputStream getCertiFicateFromRaw() {
        try {
            launchLicenseActivity();
            return getResources().openRawResource(R.raw.uidai_uat_certificate);
        } catch (ActivityNotFoundException e) {
            return getResources().openRawResource(R.raw.uidai_auth_prod);
        }
    }

    /**
     * When the string contains "UTF-8", the first 55 characters are dropped and the rest is kept.
     * A string under 55 characters that contains it throws StringIndexOutOfBoundsException, which
     * the caller's catch turns into clearData.
     */
    private String getProperPidData(String pidDataString) {
        String subPidData = pidDataString;
        if (!TextUtils.isEmpty(pidDataString) && pidDataString.contains("UTF-8")) {
            subPidData = pidDataString.substring(55);
        }
        return subPidData;
    }

    /**
     * Writes PidData back to XML; on failure a message is shown and whatever was already written,
     * possibly nothing, is returned.
     */
    private String getXmlStringFromPid(PidData pidData) {
        Serializer serializer = new Persister();
        StringWriter sw = new StringWriter();
        try {
            serializer.write(pidData, sw);
        } catch (Exception e) {
            UXUtils.showMessage(mActivity, "Exception throw :" + e.getMessage());
        }
        return sw.toString();
    }

    /**
     * @param context activity context
     */
    private void inflateFingerPrintView(Context context) {

        // inflate with this as root attaches the layout to this control, so the returned view is
        // the control itself.
        LayoutInflater inflater = LayoutInflater.from(context);
        // inflate xml
        setOrientation(LinearLayout.VERTICAL);

        View view = inflater.inflate(R.layout.component_finger_print_control, this);

        this.showSuccessLayout = ((RelativeLayout) view.findViewById(R.id.fps_scan_success_layout));
        this.fpsScanTextView = ((TextView) view.findViewById(R.id.start_fps_scan));
        this.faceScanTextView = view.findViewById(R.id.face_auth_);

        // Relies on the static isEzypayEkyc that init reads just before calling this method.
        if (isEzypayEkyc)
            faceScanTextView.setVisibility(GONE);

        fpsScanTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                captureBiometric();
            }
        });
        faceScanTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new random key for each tap, passed with the wadh value into the PID options
                // for face capture.
                String randomKey = UUID.randomUUID().toString();
                wadhValueForFaceEkyc = AppPreferences.getInstance(mActivity).getFaceWadhValue(mActivity);
                String pidOptions = AuthUtil.createPidOptions(randomKey, wadhValueForFaceEkyc);
                startScanningForFaceRd(pidOptions, wadhValueForFaceEkyc);
            }
        });
    }

    /**
     * Initialise the required fields after building the control
     *
     * @param context const activity context
     */
    private void init(Context context, AttributeSet attrs) {
        // Must come first, because the preference read and the listeners use mActivity.
        mActivity = (Activity) context;
        // A null attrs is accepted here; the defaults -1, null and 1 then apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FingerPrintRead, 0, 0);
        controlId = typedArray.getInt(R.styleable.FingerPrintRead_fps_control_id, -1);
        action = typedArray.getString(R.styleable.FingerPrintRead_fps_control_action);
        noOfFingers = typedArray.getInt(R.styleable.FingerPrintRead_fps_no_of_fingers, 1);
        typedArray.recycle();
        isEzypayEkyc = AppPreferences.getInstance(mActivity).isEzypayKyc(mActivity);
        inflateFingerPrintView(context);
        // Each control notifies the activity that hosts it.
        onFingerPrintFaceAuthResetView = (OnFingerPrintFaceAuthResetView) mActivity;
    }

    /**
     * @return Boolean to check if the captured fmr
     */
    private boolean isCaptureTypeFmr() {
        return "fmr".equals(action);
    }

    /**
     * Checks whether the registered device service app of the selected device is installed and NPCI compliant
     */
    private boolean isRdServicesApkInstalled(FPSType fpsType) {

        /*
        check if the registered device service app for selected fps type is present or not, if not then show an alert
        and prompt user with below 2 options:
        1. Proceed with Install/Update
        2. Cancel
         */

        int[] versionDetails = CommonAppUtils.getRDServiceInstalledAppVersionName(getContext(), fpsType.getRdServicePkgName());
        // One entry per package name of the scanner type, holding the minimum version from the
        // local app info table.
        int[] npciVersionDetails = new int[fpsType.getRdServicePkgName().length];


        boolean rdServicesAviableNpciCompliant = true;
        boolean rdServiceApkIsNotAvailable = false;
        boolean[] rdServicesAppAvailableArray;
        boolean uninstallNonRDServiceApp = false;
        AppInfoEntity appInfoEntityToInstall[];

        //check if app is not none type because none type does not have any package name and version details etc
        if (fpsType != FPSType.TYPE_NONE_SET) {
            rdServicesAppAvailableArray = new boolean[fpsType.getRdServicePkgName().length];
            appInfoEntityToInstall = new AppInfoEntity[fpsType.getRdServicePkgName().length];

            AppInfoEntity appInfoEntity;
            for (int i = 0; i < fpsType.getRdServicePkgName().length; i++) {
                appInfoEntity = AppInfoEntityDao.getAppInfoOfPackageName(fpsType.getRdServicePkgName()[i]);
                appInfoEntityToInstall[i] = appInfoEntity;
                // A missing app info entry gives 0, so any installed version counts as compliant;
                // a non-numeric version code throws NumberFormatException.
                npciVersionDetails[i] = (appInfoEntity != null ? Integer.parseInt(appInfoEntity.getVersion_code()) : 0);
            }


            String message = null;
            String positiveButtonLabel = "YES";

            // The loop assumes versionDetails has one entry per package name, in the same order as
            // npciVersionDetails.
            for (int i = 0; i < versionDetails.length; i++) {
                int installedVersion = versionDetails[i];
                int npciCompliantVersion = npciVersionDetails[i];
                //check if non-rd service app of same vendor is installed on device
                if (CommonAppUtils.getInstalledAppVersion(getContext(), fpsType.getPackageName()) > 0) {
                    if (!fpsType.isHasPrint()) {
                        uninstallNonRDServiceApp = true;
                        showAlertToUninstallNonRDService(fpsType);
                        break;
                    }
                }

                // Example: installed 12 with minimum 15 asks for an update, installed 15 marks the
                // package available, and 0 means not installed. A later package overwrites the
                // message and the label of an earlier one.
                if (installedVersion > 0 && installedVersion < npciCompliantVersion) {
                    rdServicesAviableNpciCompliant = false;
                    message = "App has an updated version. Please install and try again";
                    positiveButtonLabel = "UPDATE";
                } else if (installedVersion != 0) {
                    rdServicesAppAvailableArray[i] = true;
                } else {
                    message = "" + fpsType.getName() + " registered device service app is not installed. Please install and try again";
                    rdServiceApkIsNotAvailable = true;
                    positiveButtonLabel = "INSTALL";
                }
            }

            // The install or update dialog is shown only when no uninstall prompt was shown.
            if (!uninstallNonRDServiceApp && (rdServiceApkIsNotAvailable || !rdServicesAviableNpciCompliant)) {
                if (appInfoEntityToInstall.length != 0) {

                    DialogInterface.OnClickListener yesInstallClick = (dialog, which) -> {
                        dialog.dismiss();
                        // open the install link of the first app that is not available
                        for (int i = 0; i < appInfoEntityToInstall.length; i++) {
                            // Outdated packages are never marked available, so the link of the
                            // first outdated or missing package with a stored path is opened.
                            if (!rdServicesAppAvailableArray[i] && appInfoEntityToInstall[i] != null && (appInfoEntityToInstall[i].getPath() != null) && !appInfoEntityToInstall[i].getPath().isEmpty()) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfoEntityToInstall[i].getPath()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getContext().startActivity(intent);
                                break;
                            }
                        }
                    };

                    String negText = getContext().getString(android.R.string.no);
                    DialogInterface.OnClickListener negClick = UXUtils.getDismissDialogOnClickListener();
                    UXUtils.showDialog(getContext(), "ALERT", message, false, positiveButtonLabel, yesInstallClick,
                            negText, negClick, null, null);

                } else {
                    UXUtils.showDialog(getContext(), "ALERT", "App is not installed. Couldn't retrive app info details.");
                }
                // false stops captureBiometric from starting the scan until the user installs or
                // updates the app and taps again.
                return false;
            }
        } else { //show Alert to Configure FPS device
            if (fpsType == FPSType.TYPE_NONE_SET) {

                DialogInterface.OnClickListener yesClick = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent("in.dravivo.action.FINGER_PRINT_SETTINGS");
                        getContext().startActivity(intent);

                    }
                };
                String negText = getContext().getString(android.R.string.no);
                DialogInterface.OnClickListener negClick = UXUtils.getDismissDialogOnClickListener();
                UXUtils.showDialog(getContext(), "ALERT", "Configure your printer settings", false, "PROCEED", yesClick, negText, negClick, null, null);
                return false;
            }
        }
        // true only when every package was installed and compliant and no uninstall prompt was
        // needed.
        return !uninstallNonRDServiceApp;
    }

    /**
     * Starts the license screen without waiting for a result; ActivityNotFoundException reaches
     * getCertiFicateFromRaw, which then picks the production certificate.
     */
    private void launchLicenseActivity() throws ActivityNotFoundException {
        Intent licenseIntent = new Intent(INTENT_ACTION_GET_LICENSE_DATA);
        mActivity.startActivity(licenseIntent);
    }

    /**
     * alert to configure the printer scanner before using it
     */
    private void showAlertToConfigure() {
        // The positive button opens scanner settings through configureFpsScanner; the negative
        // button only dismisses.
        new AlertDialog.Builder(mActivity)
                .setTitle("Alert")
                .setMessage(R.string.pari_fps_device)
                //Launch printer addition screen
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        configureFpsScanner();
                    }
                })

                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Alerts the user to uninstall the non registered device service app of the selected device
     */
    private void showAlertToUninstallNonRDService(final FPSType fpsType) {
        String type = fpsType.getName();
        String message = type + " app has been migrated to registered device service as per NPCI guidelines. To proceed " +
                "with biometric capture, you need to uninstall existing " + type + " app.";

        final DialogInterface.OnClickListener yesInstallClick = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Asks the system to uninstall the vendor's non registered device app; the dialog
                // has no cancel button.
                Uri packageUri = Uri.parse("package:" + fpsType.getPackageName());
                Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
                mActivity.startActivity(uninstallIntent);
            }
        };

        UXUtils.showDialogWithoutNegativeButton(getContext(), "ALERT", message, false, R.string.proceed, yesInstallClick);

    }

    /**
     * Launches the activity to capture Bio metrics for RD services
     *
     * @param pidOptions
     */
    private void startScanningForFaceRd(String pidOptions, String wadhValue) {
        // Face capture uses the same capture activity, told apart by the FACERD extras, and
        // returns under CAPTURE_REQ_CODE.
        Intent biometricsCaptureActivityIntent = new Intent(mActivity, FingerPrintScanningActivity.class);
        biometricsCaptureActivityIntent.putExtra(FACERD_PID_DATA, pidOptions);
        biometricsCaptureActivityIntent.putExtra(FACERD_WADH, wadhValue);
        try {
            mActivity.startActivityForResult(biometricsCaptureActivityIntent, CAPTURE_REQ_CODE);
        } catch (Exception e) {
            UXUtils.showMessage(getContext(), "Error ::");
        }

    }

    private void startScanningForRegisteredDevices(FPSType fpsType, String whichDevice) {

        Intent biometricsCaptureActivityIntent = new Intent(mActivity, FingerPrintScanningActivity.class);
        biometricsCaptureActivityIntent.putExtra(PARAM_SHOW_TEN_FINGER_HAND, false);
        biometricsCaptureActivityIntent.putExtra(PARAM_IS_AGENT_AUTH, false);
        biometricsCaptureActivityIntent.putExtra(PARAM_NUM_BIOMETRICS_TO_CAPTURE, noOfFingers);
        biometricsCaptureActivityIntent.putExtra("WHICH_DEVICE", whichDevice);
        biometricsCaptureActivityIntent.putExtra("FPS_TYPE", fpsType);

        // The Bluetooth flag is always set from the scanner type; the block below also sends the
        // stored device name and its address.
        biometricsCaptureActivityIntent.putExtra(PARAM_IS_VIA_BLUETOOTH, fpsType.isViaBluetooth());

        if (fpsType.isViaBluetooth()) {
            biometricsCaptureActivityIntent.putExtra(PARAM_IS_VIA_BLUETOOTH, true);
            String deviceId = PeripheralsSettingsUtil.getFPSBTDeviceName(getContext());
            biometricsCaptureActivityIntent.putExtra("DEVICE_ID", deviceId);
            biometricsCaptureActivityIntent.putExtra("DEVICE_MAC_ADDRESS", PeripheralsSettingsUtil.getDeviceAddress(getContext(), deviceId));
        }
        try {
            // The request code must stay controlId, because onActivityResult drops results with
            // any other code.
            mActivity.startActivityForResult(biometricsCaptureActivityIntent, controlId);
            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_in);

        } catch (ActivityNotFoundException e) {
            Log.e("mPay", "Could not launch finger print intent", e);
            UXUtils.showMessage(getContext(), getContext().getString(R.string.no_fingerprint_modules));
        } catch (Exception e) {
            Log.e("mPay", "Could not launch finger print intent", e);
            UXUtils.showMessage(getContext(), "Error ::");
        }
    }

    /**
     * Hides the success layout, shows the scan button and drops every captured value, so validate
     * fails until a new capture. It does not call isFingerPrintEnable; callers do that themselves.
     */
    public void clearData() {
        this.fpsScanTextView.setVisibility(VISIBLE);
        this.showSuccessLayout.setVisibility(GONE);
        this.fingerPrintData = null;
        this.aadhaarAuthData = null;
        this.aadhaarAuthDataFingpay = null;
        this.aadhaarAuthData2 = null;
        // A new empty list, never null, so validate can call isEmpty safely.
        this.scannedBiometricsData = new ArrayList<>();
        isBiometricScanned = false;
    }

    /**
     * starts the activity to configure the finger print scanner
     */

    public void configureFpsScanner() {
        // Opens scanner settings with the current scanner name; a missing settings screen shows
        // the exception message.
        try {
            Intent i = new Intent("in.dravivo.action.FINGER_PRINT_SETTINGS");
            i.putExtra("settings_name", "finger_scanner");
            i.putExtra("current_fps", PeripheralsSettingsUtil.getFPSDevice(mActivity).getName());
            mActivity.startActivityForResult(i, REQ_CODE_FPS_SETTINGS);
        } catch (ActivityNotFoundException ane) {
            UXUtils.showMessage(mActivity, "Error :" + ane.getMessage());
        }
    }

    /**
     * @return aadhaar auth data
     */
    public AadhaarAuthData getAadhaarAuthData() {
        // Null until a fingerprint capture succeeds, and again after clearData or a failed parse.
        return aadhaarAuthData;
    }

    public AadhaarAuthData2 getAadhaarAuthData2() {
        return aadhaarAuthData2;
    }

    public AadhaarAuthDataFingpay getAadhaarAuthDataFingpay() {
        return aadhaarAuthDataFingpay;
    }

    public int getControlId() {
        return controlId;
    }


    /**
     * @return finger print button label
     */
    public String getFpsText() {
        return this.fpsScanTextView.getText().toString();
    }

    /**
     * set the listener to call it back when once a print is captured from finger print scanner
     *
     * @param requestCode request code of the module
     * @param resultCode  status of the activity returned
     * @param data        captured finger print details
     */
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner type is read again here, so the branch follows the setting at result time,
        // not at launch.
        FPSType fpsType = PeripheralsSettingsUtil.getFPSDevice(getContext());

        // Any other result, such as a cancelled capture or a different request code, only shows a
        // toast and keeps earlier auth data.
        if (requestCode == this.controlId && resultCode == Activity.RESULT_OK) {
            this.fpsScanTextView.setVisibility(GONE);
            this.showSuccessLayout.setVisibility(VISIBLE);
            // The success view and the fingerprint-disable callback run before the data is parsed.
            // A later parse failure restores the scan button and re-enables fingerprint.
            onFingerPrintFaceAuthResetView.isFingerPrintEnable(false);
            if (!fpsType.isRdService()) {

                Bundle bundle = data.getExtras();
                // The list comes from the RESULT_BIOMETRICS extra and may be null when the extra
                // is missing.
                this.scannedBiometricsData = (ArrayList<FingerPrintData>) bundle.getSerializable(RESULT_BIOMETRICS);
                if (scannedBiometricsData != null && scannedBiometricsData.size() > 0) {

                    this.showSuccessLayout.setVisibility(VISIBLE);
                    Collection<Auth.Bio> bios = converToBios(scannedBiometricsData);
                    // The same bios build two messages: one kept as bytes, the other passed to
                    // createAuthData.
                    this.fingerPrintData = Auth.Bios.newBuilder().addAllBio(bios).build().toByteArray();
                    Auth.Bios bioMetrics = Auth.Bios.newBuilder().addAllBio(bios).build();

                    // The certificate depends on getCertiFicateFromRaw, so this step may also
                    // start the license activity.
                    X509Certificate signingCertificate = AuthUtil.readCert(getCertiFicateFromRaw());
                    setAadhaarAuthData(AuthUtil.createAuthData(getContext(), bioMetrics, null, signingCertificate, true));

                } else {
                    // A missing or empty list undoes the success view set above and re-enables
                    // fingerprint.
                    clearData();
                    onFingerPrintFaceAuthResetView.isFingerPrintEnable(true);
                    UXUtils.showMessage(getContext(), getContext().getString(R.string.something_went_wrong));
                }
            } else {
                generateAuthDataFromRegistedDeviceData(data);
            }

        } else {
            Toast.makeText(mActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @param data aadhaar auth data
     */
    public void setAadhaarAuthData(AadhaarAuthData data) {
        this.aadhaarAuthData = data;
    }

    public void setAadhaarAuthData2(AadhaarAuthData2 aadhaarAuthData) {
        this.aadhaarAuthData2 = aadhaarAuthData;
    }

    public void setAadhaarAuthDataFingpay(AadhaarAuthDataFingpay aadhaarAuthDataFingpay) {
        this.aadhaarAuthDataFingpay = aadhaarAuthDataFingpay;
    }

    /**
     * @param text Text to be displayed as finger print button label
     */
    public void setFpsText(String text) {
        // Changes only the scan button label, which getFpsText reads back.
        this.fpsScanTextView.setText(text);

    }

    /**
     * @param noOfFingers number of fingers to be scanned
     */
    public void setNoOfFingers(int noOfFingers) {
        this.noOfFingers = noOfFingers;
    }

    /**
     * Updates the ui when it was an error
     */
    public void updateUiFailure() {
        // Changes only the two views; captured data is kept, unlike clearData.
        this.showSuccessLayout.setVisibility(GONE);
        this.fpsScanTextView.setVisibility(VISIBLE);
    }

    public void updateUiFingerPrintBorder() {
        // Marks the scan button red; nothing in this class sets the background back.
        this.fpsScanTextView.setBackgroundResource(R.drawable.btn_red);
    }

    /**
     * Updates the view upon successfull transaction
     */
    public void updateUiSuccess() {
        // Shows success without touching the captured data.
        this.showSuccessLayout.setVisibility(VISIBLE);
        this.fpsScanTextView.setVisibility(GONE);
    }

    public void updatedUiFaceAuthFail() {
        // Marks the face button red and shows the scan button again so the user can fall back to
        // fingerprint.
        this.faceScanTextView.setBackgroundResource(R.drawable.btn_red);
        this.fpsScanTextView.setVisibility(VISIBLE);
    }

    /**
     * Check if custom validations is satisfied
     */
    public boolean validate() {
        // Uses the scanner type from settings at call time and picks the check for that type.
        FPSType fpsType = PeripheralsSettingsUtil.getFPSDevice(getContext());
        boolean isFps = true;
        // A non registered device scanner needs a non-empty scanned list and a registered device
        // scanner needs isBiometricScanned. For example, a registered device scanner whose PID
        // parse failed has the flag cleared and fails here.
        if ((!fpsType.isRdService() && scannedBiometricsData.isEmpty()) || (fpsType.isRdService() && !isBiometricScanned)) {
            // A failed check only changes the button text color; a later success does not change
            // it back.
            fpsScanTextView.setTextColor(getResources().getColor(R.color.black_primary_text_color));
            isFps = false;
        }
        return isFps;
    }
}
