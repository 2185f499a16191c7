/*
 * Runs a two-step fingerprint capture, first for the customer and then for the agent, and keeps
 * one Aadhaar auth data object for each. Before scanning, a tap checks that the selected scanner's
 * app is installed and at least as new as the version recorded in app info. It then sends an
 * implicit intent whose action is built from the capture format and the scanner name, with
 * controlId as the request code. The host activity must forward results to onActivityResult. Two
 * flags route each result: the first success builds the customer data and starts the agent scan
 * right away; the second builds the agent data and shows the success layout. validate requires
 * both, and clearData restarts the sequence.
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
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import in.dravivo.uicontrollibrary.activities.biometric.FingerPrintScanningActivity;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.utils.AuthUtil;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.InputStream;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

public class FingerPrintScannerControlCustomerAgent extends LinearLayout {

    /**
     * These are base actions; MYStartScanning appends "_" and the selected scanner's name to
     * choose the scanner app.
     */
    public static final String INTENT_ACTION_FINGERPRINT_SCAN_FMR = "com.lantelio.fingerprintscanner.ACTION_SCAN_FMR";
    public static final String INTENT_ACTION_FINGERPRINT_SCAN_FIR = "com.lantelio.fingerprintscanner.ACTION_SCAN_FIR";

    public static final String RESULT_BIOMETRICS = "BIOMETRICS";
    public static final String PARAM_NUM_BIOMETRICS_TO_CAPTURE = "NUM_BIOMETRICS_TO_CAPTURE";
    public static final String PARAM_IS_AGENT_AUTH = "IS_AGENT_AUTH";
    public static final String PARAM_IS_VIA_BLUETOOTH = "IS_VIA_BT";
    public static final String PARAM_DEVICE_NAME = "DEVICE_NAME";
    public static final String PARAM_SHOW_TEN_FINGER_HAND = "SHOW_TEN_FINGER_HAND";
    public String action;
    public int controlId;
    /**
     * Request code for the settings screen opened by configureFpsScanner, kept separate from
     * controlId.
     */
    public static final int REQ_CODE_FPS_SETTINGS = 102;

    private TextView fpsScanTextView;
    private byte[] fingerPrintData;
    /**
     * These two flags track the flow: both false before the customer scan, customer true while
     * awaiting the agent scan, and both true when done. clearData resets both.
     */
    private boolean IS_CUST_AUTH_DONE = false;
    private boolean IS_AGENT_AUTH_DONE = false;
    private ArrayList<FingerPrintData> scannedBiometricsData = new ArrayList<>();
    /**
     * Filled by the first and the second successful capture respectively; validate needs both to
     * be non-null.
     */
    private AadhaarAuthData aadhaarAuthDataCustomer;
    private AadhaarAuthData aadhaarAuthDataAgent;
    private RelativeLayout showSuccessLayout;
    private Activity mActivity;


    public FingerPrintScannerControlCustomerAgent(Context context) {
        super(context);
        init(context, null);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == controlId && resultCode == Activity.RESULT_OK) {
            // The flag is set only once data is present, so an empty capture stays on the
            // customer step and can be retried.
            if (!IS_CUST_AUTH_DONE && !IS_AGENT_AUTH_DONE) {
                // Expects a RESULT_OK intent that carries extras; the BIOMETRICS extra holds the
                // captured FingerPrintData list.
                Bundle bundle = data.getExtras();
                scannedBiometricsData = (ArrayList<FingerPrintData>) bundle.getSerializable(RESULT_BIOMETRICS);
                if (scannedBiometricsData != null && scannedBiometricsData.size() > 0) {
                    Collection<Auth.Bio> bioCollection = converToBios(scannedBiometricsData);
                    // The serialized Bios bytes are kept in fingerPrintData, while the auth data
                    // is built from a second Bios holding the same entries.
                    fingerPrintData = Auth.Bios.newBuilder().addAllBio(bioCollection).build().toByteArray();
                    Auth.Bios.Builder bios = Auth.Bios.newBuilder();
                    bios.addAllBio(bioCollection);
                    // The certificate is read from the raw resource on every capture and passed to
                    // createAuthData together with the Bios.
                    X509Certificate certificate = AuthUtil.readCert(getCertiFicateFromRaw());
                    aadhaarAuthDataCustomer = AuthUtil.createAuthData(getContext(), bios.build(),
                            null, certificate, true);
                    IS_CUST_AUTH_DONE = true;
                    // Starts the agent scan at once. With IS_CUST_AUTH_DONE now true,
                    // startScanning sends IS_AGENT_AUTH as true, and the next result goes to the
                    // agent branch.
                    MYStartScanning();
                } else {
                    UXUtils.showMessage(getContext(), getContext().getString(R.string.something_went_wrong));
                }
            } else if (IS_CUST_AUTH_DONE && !IS_AGENT_AUTH_DONE) {
                // Agent step. Once both flags are true, later RESULT_OK results match neither
                // branch and are ignored until clearData runs.
                IS_AGENT_AUTH_DONE = true;
                Bundle bundle = data.getExtras();
                scannedBiometricsData = (ArrayList<FingerPrintData>) bundle.getSerializable(RESULT_BIOMETRICS);
                if (scannedBiometricsData != null && scannedBiometricsData.size() > 0) {
                    Collection<Auth.Bio> bioCollection = converToBios(scannedBiometricsData);
                    fingerPrintData = Auth.Bios.newBuilder().addAllBio(bioCollection).build().toByteArray();
                    Auth.Bios.Builder bios = Auth.Bios.newBuilder();
                    bios.addAllBio(bioCollection);
                    X509Certificate certificate = AuthUtil.readCert(getCertiFicateFromRaw());
                    aadhaarAuthDataAgent = AuthUtil.createAuthData(getContext(), bios.build(),
                            null, certificate, true);
                } else {
                    UXUtils.showMessage(getContext(), getContext().getString(R.string.something_went_wrong));
                }
                // The success layout is shown at the end of the agent step; validate does not look
                // at it and checks the two auth data fields instead.
                fpsScanTextView.setVisibility(View.GONE);
                showSuccessLayout.setVisibility(View.VISIBLE);
            }
        } else if (requestCode == controlId && resultCode == Activity.RESULT_CANCELED) {
            UXUtils.showMessage(getContext(), getContext().getString(R.string.connection_failed));
        }
    }

    /**
     * Maps each capture to a protobuf Bio: the scanned bytes are copied, the position is looked up
     * by name with Auth.Position.valueOf, and the type is FMR when action is "fmr", else FIR. A
     * null list gives an empty collection. A position string that names no constant makes valueOf
     * throw IllegalArgumentException.
     */
    private Collection<Auth.Bio> converToBios(ArrayList<FingerPrintData> scannedBiometricsData) {
        Collection<Auth.Bio> bioCollection = new ArrayList<>();
        if (scannedBiometricsData != null) {
            for (FingerPrintData data : scannedBiometricsData) {
                Auth.Bio bio = Auth.Bio.newBuilder()
                        .setContent(ByteString.copyFrom(data.getScannedData()))
                        .setPosh(Auth.Position.valueOf(data.getFingerPosition()))
                        .setType(isCaptureTypeFmr() ? Auth.BioType.FMR : Auth.BioType.FIR)
                        .build();
                bioCollection.add(bio);
            }
        }
        return bioCollection;
    }

    private boolean isCaptureTypeFmr() {
        return "fmr".equals(action);
    }

    private void inflateFingerPrintView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        setOrientation(LinearLayout.VERTICAL);
        View view = inflater.inflate(R.layout.component_finger_print_control_customer_agent, this);

        showSuccessLayout = view.findViewById(R.id.fps_customer_agent_scan_success_layout);
        fpsScanTextView = view.findViewById(R.id.start_fps_customer_agent_scan);
        fpsScanTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isScannerInstalled()) {
                    MYStartScanning();
                }
            }
        });
    }

    /**
     * The context must be an Activity. When an attribute is absent, controlId defaults to -1 and
     * action to null. Android returns no result for a negative request code, and a null or unknown
     * action makes MYStartScanning stop with a message.
     */
    private void init(Context context, AttributeSet attrs) {
        mActivity = (Activity) context;
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FingerPrintReadCustomerAgent);
        controlId = typedArray.getInt(R.styleable.FingerPrintReadCustomerAgent_fps_control_id_customer_agent, -1);
        action = typedArray.getString(R.styleable.FingerPrintReadCustomerAgent_fps_control_action_customer_agent);
        typedArray.recycle();
        inflateFingerPrintView(context);
    }

    /**
     * Restores the initial state, so the next result is handled again as the customer step.
     */
    public void clearData() {
        fpsScanTextView.setVisibility(View.VISIBLE);
        showSuccessLayout.setVisibility(View.GONE);
        fingerPrintData = null;
        aadhaarAuthDataCustomer = null;
        aadhaarAuthDataAgent = null;
        scannedBiometricsData = new ArrayList<>();
        IS_CUST_AUTH_DONE = false;
        IS_AGENT_AUTH_DONE = false;
    }

    /**
     * Opens the settings activity through its implicit action and passes the selected scanner's
     * name; a missing handler is shown as a message.
     */
    public void configureFpsScanner() {
        try {
            Intent intent = new Intent("in.dravivo.action.FINGER_PRINT_SETTINGS");
            intent.putExtra("settings_name", "finger_scanner");
            intent.putExtra("current_fps", PeripheralsSettingsUtil.getFPSDevice(mActivity).getName());
            mActivity.startActivityForResult(intent, REQ_CODE_FPS_SETTINGS);
        } catch (ActivityNotFoundException e) {
            UXUtils.showMessage(mActivity, "Error :" + e.getMessage());
        }
    }

    /**
     * Decides whether scanning may start. For a selected scanner, the installed version of its
     * package is compared with the recorded one: installed 5 against recorded 7 shows UPDATE,
     * installed 7 proceeds, and not installed shows INSTALL. Missing app info counts as recorded
     * version 0, so any installed version proceeds. Returns true only when proceeding; every other
     * path shows a dialog and returns false.
     */
    private boolean isScannerInstalled() {
        FPSType fpsDevice = PeripheralsSettingsUtil.getFPSDevice(getContext());
        String message = null;
        String button = null;
        int canProceed = 0;
        int versionCode = CommonAppUtils.getInstalledAppVersion(getContext(), fpsDevice.getPackageName());
        if (fpsDevice != FPSType.TYPE_NONE_SET) {
            AppInfoEntity appInfoEntity = AppInfoEntityDao.getAppInfoOfPackageName(fpsDevice.getPackageName());
            // The version code is stored as a string and parsed here, so it must hold an integer.
            int appVersion = appInfoEntity != null ? Integer.parseInt(appInfoEntity.getVersion_code()) : 0;
            if (versionCode > 0 && versionCode < appVersion) {
                message = "App has an updated version. Please install and try again";
                button = "UPDATE";
            } else if (versionCode != 0) {
                canProceed = 1;
            } else {
                message = "App is not installed. Please install and try again";
                button = "INSTALL";
            }

            if (canProceed != 0) {
                return true;
            } else if (appInfoEntity == null) {
                UXUtils.showDialog(getContext(),
                        "ALERT", "App is not installed. Couldn't retrive app info details.");
            } else {
                DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Both UPDATE and INSTALL open the recorded path as a VIEW intent in a new
                        // task.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appInfoEntity.getPath()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                };
                UXUtils.showDialog(getContext(), "ALERT", message, false, button,
                        clickListener, getContext().getString(android.R.string.no),
                        UXUtils.getDismissDialogOnClickListener(), null, null);
            }

        } else if (fpsDevice == FPSType.TYPE_NONE_SET) {
            DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent("in.dravivo.action.FINGER_PRINT_SETTINGS");
                    getContext().startActivity(intent);
                }
            };
            UXUtils.showDialog(getContext(), "ALERT", "Configure your printer settings", false, "PROCEED",
                    clickListener, getContext().getString(android.R.string.no),
                    UXUtils.getDismissDialogOnClickListener(), null, null);
        }

        return false;
    }

    /**
     * Shown when MYStartScanning finds no scanner set; the positive button leads to
     * configureFpsScanner.
     */
    private void showAlertToConfigure() {
        new AlertDialog.Builder(mActivity)
                .setTitle("Alert")
                .setMessage(R.string.pari_fps_device)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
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
     * Each call opens a new stream on the raw certificate resource.
     */
    private InputStream getCertiFicateFromRaw() {

	    return getResources().openRawResource(R.raw.uidai_auth_prod);
    }

    /**
     * Builds the implicit scan request. PARAM_IS_AGENT_AUTH is true only for the second scan,
     * after the customer step, and each scan asks for two biometrics. Bluetooth scanners also get
     * the device name saved in settings.
     */
    private void startScanning(FPSType selectedFps, String whichDevice, String actionScanFmr) {
        Intent intent = new Intent(actionScanFmr);
        intent.putExtra("FPS_TYPE", selectedFps);
        intent.putExtra(PARAM_SHOW_TEN_FINGER_HAND, false);
        intent.putExtra(PARAM_IS_AGENT_AUTH, IS_CUST_AUTH_DONE);
        intent.putExtra(PARAM_NUM_BIOMETRICS_TO_CAPTURE, 2);
        intent.putExtra("WHICH_DEVICE", whichDevice);
        if (selectedFps.isViaBluetooth()) {
            intent.putExtra(PARAM_IS_VIA_BLUETOOTH, true);
            String deviceNameInFps = PeripheralsSettingsUtil.getFPSBTDeviceName(getContext());
            intent.putExtra(PARAM_DEVICE_NAME, deviceNameInFps);
        }
        try {
            // The result comes back to the host activity under controlId, and the host must
            // forward it to onActivityResult.
            mActivity.startActivityForResult(intent, controlId);
            mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_in);
        } catch (ActivityNotFoundException e) {
            Log.e("mPay", "Could not launch finger print intent", e);
            UXUtils.showMessage(getContext(), getContext().getString(R.string.no_fingerprint_modules));
        } catch (Exception ex) {
            Log.e("mPay", "Could not launch finger print intent", ex);
            UXUtils.showMessage(getContext(), "Error ::" + ex.getMessage());
        }
    }

    /**
     * Picks the intent action from the action attribute and the selected scanner, treating a null
     * scanner as none set. For example, action "fmr" and a scanner named "Model A" give
     * whichDevice "MODEL_A" and the action INTENT_ACTION_FINGERPRINT_SCAN_FMR + "_MODEL_A".
     */
    public void MYStartScanning() {

        FPSType selectedFps = PeripheralsSettingsUtil.getFPSDevice(getContext());
        if (selectedFps == null) {
            selectedFps = FPSType.TYPE_NONE_SET;
        }
        String actionScanFmr;

        if ("fmr".equals(action)) {
            actionScanFmr = INTENT_ACTION_FINGERPRINT_SCAN_FMR;
        } else if ("fir".equals(action)) {
            actionScanFmr = INTENT_ACTION_FINGERPRINT_SCAN_FIR;
        } else {
            UXUtils.showMessage(getContext(), "Developer Error please insert action type in xml.");
            return;
        }
        // Locale.US keeps the upper-casing the same whatever the device locale is; spaces become
        // underscores to form the suffix.
        final String whichDevice = selectedFps.getName().toUpperCase(Locale.US).replace(" ", "_");
        actionScanFmr += "_" + whichDevice;
        // The suffix is computed even when no scanner is set, but a scan only starts for a
        // configured scanner.
        if (selectedFps != FPSType.TYPE_NONE_SET) {
            startScanning(selectedFps, whichDevice, actionScanFmr);
        } else {
            UXUtils.showMessage(getContext(), "Finger printer scanner has not been configured.");
            showAlertToConfigure();
        }
    }


    public AadhaarAuthData getAadhaarAuthDataAgent() {
        return aadhaarAuthDataAgent;
    }

    public AadhaarAuthData getAadhaarAuthDataCustomer() {
        return aadhaarAuthDataCustomer;
    }

    public int getControlId() {
        return controlId;
    }

    public String getFpsText() {
        return fpsScanTextView.getText().toString();
    }

    public void setAadhaarAuthDataAgent(AadhaarAuthData aadhaarAuthData) {
        this.aadhaarAuthDataAgent = aadhaarAuthData;
    }

    public void setAadhaarAuthDataCustomer(AadhaarAuthData aadhaarAuthData) {
        this.aadhaarAuthDataCustomer = aadhaarAuthData;
    }

    public void setFpsText(String text) {
        this.fpsScanTextView.setText(text);
    }

    /**
     * Both the customer and the agent auth data must be present; otherwise the prompt text turns
     * red.
     */
    public boolean validate() {
        if (aadhaarAuthDataCustomer != null && aadhaarAuthDataAgent != null) {
            return true;
        } else {
            fpsScanTextView.setTextColor(getResources().getColor(R.color.common_red));
            return false;
        }
    }

    public FingerPrintScannerControlCustomerAgent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FingerPrintScannerControlCustomerAgent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
