/*
 * Runs a biometric capture screen: it builds PID options for the configured fingerprint scanner
 * type, passes them to an external RD service capture activity, and returns that activity's result
 * intent to its own caller. A face path does the same with a face PID request. onCreate calls
 * initFPS, which copies intent extras and preference flags into fields and static flags, then
 * starts face capture, starts fingerprint capture, or, for a Bluetooth scanner with no device ID,
 * first shows a paired-device chooser. The device-info, fingerprint, face and license activities
 * all report back through onActivityResult under request codes 1, 2, 3 and 101. A finger-selection
 * panel ("step 2") keeps the chosen positions, the current finger index and per-finger data, and
 * feeds startNextFingerScan, which loops through proceed and captureBiometric. The flow flags and
 * the scanner type are static, so every instance shares them and they keep their values between
 * launches.
 */
package in.dravivo.uicontrollibrary.activities.biometric;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lantelio.device.abstraction.dto.FingerPrintData;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.peripherals.FPSType;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.activities.faceauth.CaptureResponse;
import in.dravivo.uicontrollibrary.model.DeviceInfo;
import in.dravivo.uicontrollibrary.model.PidData;
import in.dravivo.uicontrollibrary.utils.AuthUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.simpleframework.xml.core.Persister;

import unnamed.AppPreferences;

/**
 * On success the caller receives the capture activity's own result intent with RESULT_OK. Most
 * failure paths call finish() without setResult, so the caller gets the platform default
 * RESULT_CANCELED; forceFinishActivity instead attaches a failure_reason.
 */
public class FingerPrintScanningActivity extends Activity {

    /**
     * Broadcast action strings declared for scanner connection events; nothing shown here
     * registers or sends them.
     */
    public static final String INTENT_ACTION_CONNECTED = "com.lantelio.ACTION_CONNECTED";
    public static final String PARAM_DEVICE_NAME = "DEVICE_NAME";
    /**
     * Maps each finger-position key to the id of its overlay ImageView. Every lookup passes the
     * result straight to findViewById, so any position used by the UI code must be a key here, or
     * unboxing the missing Integer throws.
     */
    public static Map<String, Integer> positionToImageOverlayMap = new HashMap<>();
    /**
     * The finger-position keys. Their string values, not the constant names, are what
     * fingersForScan, selectedPositions and scannedFingerDetails hold and compare.
     */
    public static final String RIGHT_THUMB = "RIGHT_THUMB";
    public static final String RIGHT_INDEX = "RIGHT_INDEX";
    public static final String RIGHT_MIDDLE = "RIGHT_MIDDLE";
    public static final String RIGHT_RING = "RIGHT_RING";
    /**
     * The value is "RIGHT_LITTLE", so the value, not the name, has to match incoming finger lists
     * and the PID options.
     */
    public static final String RIGHT_BABY = "RIGHT_LITTLE";
    public static final String LEFT_THUMB = "LEFT_THUMB";
    public static final String LEFT_INDEX = "LEFT_INDEX";
    public static final String LEFT_MIDDLE = "LEFT_MIDDLE";
    public static final String LEFT_RING = "LEFT_RING";
    public static final String LEFT_BABY = "LEFT_LITTLE";
    /**
     * Capture types stored in each FingerPrintData; captureType defaults to TYPE_FMR, and
     * computeMinutiaePoints is only consulted in that mode.
     */
    public static final String TYPE_IMAGE = "IMAGE";
    public static final String TYPE_FMR = "FMR";
    public static final String CUSTOM_USB_ATTACHED_BROADCAST = "com.lantelio.fingerprintscanner.USB_DEVICE_ATTACHED";
    public static final String INTENT_ACTION_DISCONNECTED = "com.lantelio.ACTION_DISCONNECTED";
    public static final String INTENT_ACTION_GET_LICENSE_DATA = "com.lantelio.GET_LICENSE_DATA";
    /**
     * Request code for the license activity. It must stay different from 1 (device info), 2
     * (fingerprint capture) and 3 (face capture), because onActivityResult routes on these values
     * alone.
     */
    public static final int MPAY_LICENSE_REQUEST_LOGIN = 101;
    /**
     * Environment value read from preferences in initFPS and passed to the Mantra, Startek,
     * Secugen and Precision PID option builders.
     */
    public static String envTypeStartek;
    /**
     * Paired Bluetooth devices in the order they were added. The chooser's spinner is filled in
     * the same order, and the Done handler relies on that when it maps the selected spinner
     * position back to a device.
     */
    private static List mPairedDevices = new ArrayList<>();
    /**
     * Static, so it is set again from the FPS_TYPE extra on every initFPS call, and
     * captureBiometric dispatches on it.
     */
    public static FPSType fpsType;
    /**
     * Defaults to "P" and is overwritten by the license activity's env_type extra. That result can
     * set it to null if the extra is absent.
     */
    public static String envType = "P";
    /**
     * Flow flags, refreshed from AppPreferences in initFPS. captureBiometric checks them in a
     * fixed order, so when several are true the first matching branch decides the wadh and format.
     */
    public static boolean isRblEkycFlow;
    public static boolean isAadhaarPay;
    public static boolean isYblEkycFlow;
    public static boolean isEzypayEkyc;
    public static boolean isFingpayEkycFlow;
    public static boolean isRbl2faFlow;
    public static boolean isRbl2faCWFlow;
    public static boolean isYbl2faFlow;
    public static boolean isNSDL2faFlow;
    public static boolean isFingpay2faFlow;
    /**
     * Action used by invokeCaptureIntent for face capture, as opposed to the fingerprint capture
     * action built inline in captureBiometric.
     */
    public static final String CAPTURE_INTENT = "in.gov.uidai.rdservice.face.CAPTURE";
    /**
     * Stored eKYC wadh value loaded in initFPS; only the YBL, Fingpay and Ezypay eKYC branches of
     * captureBiometric use it.
     */
    private String wadhValueForEkyc = "";
    public static boolean mBioAuthForIndus;
    public static boolean mIndusindAepsBCAUTH;
    public static boolean isIndusindFlow;
    public static boolean isYBLAEPSFlow;
    public static boolean isFINGPAYAEPSFlow;
    public static boolean isRBLFlow;

    /**
     * Ordered finger positions to capture. whichFinger indexes into it, and it can be replaced by
     * the BEST_FINGERS extra, the user's overlay selection, or the full button list in BFD mode.
     */
    public String[] fingersForScan;
    public boolean fpsCaptureInProgress;
    public boolean isBestFingerKnown;
    private String facePidData;
    public ImageView fingerImageView;
    public TextView scanningStatus;
    public byte[] license;
    public BiometricScannerImageView biometricScannerImageView;
    public TextView fingerPrintHeader;
    public Button proceedButton;
    /**
     * Per-position capture data. getCurrentFingerPrintData creates entries on demand, and a new
     * finger selection clears it.
     */
    public Map<String, FingerPrintData> scannedFingerDetails = new HashMap<>();
    /**
     * int representing the number of fingers.
     */
    public int numOfFingers;
    /**
     * Index into fingersForScan of the finger being scanned. The skip button advances it, and
     * scanComplete resets it to 0.
     */
    public int whichFinger = 0;
    public String lastScannedFinger = "";
    public boolean scanningInProgress = false;
    /**
     * The capture mode recorded in newly created FingerPrintData entries.
     */
    public String captureType = TYPE_FMR;
    /**
     * Positions the user has picked, in pick order. It becomes fingersForScan once its size
     * reaches the requested count.
     */
    public ArrayList<String> selectedPositions;
    public ColorStateList origTextColor;
    public boolean useInnovatrix = false;
    public boolean showTenFingerHand = false;
    public boolean isStep2Enabled = false;
    public boolean isInDemoMode = false;
    private String deviceId;
    private String deviceMacAddress;
    /**
     * Set only in the RBL and other eKYC branches of captureBiometric; in other flows it keeps its
     * earlier value, which starts as null.
     */
    private String wadhForMantra;
    /**
     * The capture activity's result intent, kept so the proceed button or enableProceedButton can
     * hand it back to the caller.
     */
    private Intent fingerPrintIntentData;
    /**
     * Never assigned in the code shown, so showProgress and hideProgress both do nothing while it
     * is null.
     */
    private ProgressDialog progressDialog;
    private ImageView dummyImageView;

    static {
        // Static initializer fills the overlay map once per class load, before any instance uses
        // it.
        positionToImageOverlayMap.put(RIGHT_THUMB, R.id.right_thumb_overlay);
        positionToImageOverlayMap.put(RIGHT_INDEX, R.id.right_index_overlay);
        positionToImageOverlayMap.put(RIGHT_MIDDLE, R.id.right_middle_overlay);
        positionToImageOverlayMap.put(RIGHT_RING, R.id.right_ring_overlay);
        positionToImageOverlayMap.put(RIGHT_BABY, R.id.right_baby_overlay);
        positionToImageOverlayMap.put(LEFT_THUMB, R.id.left_thumb_overlay);
        positionToImageOverlayMap.put(LEFT_INDEX, R.id.left_index_overlay);
        positionToImageOverlayMap.put(LEFT_MIDDLE, R.id.left_middle_overlay);
        positionToImageOverlayMap.put(LEFT_RING, R.id.left_ring_overlay);
        positionToImageOverlayMap.put(LEFT_BABY, R.id.left_baby_overlay);
    }

    /**
     * Appends without checking for duplicates. The async task resets the list before refilling it.
     */
    public static void addPairedDevice(BluetoothDevice device) {
        FingerPrintScanningActivity.mPairedDevices.add(device);
    }

    /**
     * Chooses the wadh and format attributes from the static flow flags and sets the header text,
     * then builds PID options for the current fpsType and launches the RD service capture with
     * request code 2. The result is handled in onActivityResult.
     */
    private void captureBiometric() {
        String wadhStr = "";
        String maestroWadh = "";
        String wadhAttr = "";
        String format = "format=\"1\" ";
        // RBL eKYC wins over every other flag. It uses a fixed wadh value for every builder and
        // format "0".
        if (isRblEkycFlow) {
            maestroWadh = "TF/lfPuh1n4ZY1xizYpqikIBm+gv65r51MFNek4uwNw=";
            wadhForMantra = maestroWadh;
            wadhStr = maestroWadh;
            wadhAttr = "wadh=\"" + maestroWadh + "\" ";
            format = "format=\"0\" ";
            fingerPrintHeader.setText(R.string.retailer_header);
        } else if (isYblEkycFlow || isFingpayEkycFlow || isEzypayEkyc) {
            wadhStr = wadhValueForEkyc;
            wadhForMantra = wadhStr;
            maestroWadh = wadhStr;
            wadhAttr = "wadh=\"" + wadhStr + "\"";

            format = "format=\"0\" ";
            fingerPrintHeader.setText(R.string.customer);
        } else {
            // Non-eKYC flows all send an empty wadh attribute. The branches differ only in header
            // text and in whether format drops to "0"; the final default keeps format "1".
            if (mIndusindAepsBCAUTH) {
                wadhAttr = " wadh=\"\" ";
                fingerPrintHeader.setText(R.string.retailer_header);
            } else if (isRbl2faFlow || isRbl2faCWFlow) {
                wadhAttr = " wadh=\"\" ";
                fingerPrintHeader.setText(R.string.retailer_header);
                format = "format=\"0\" ";
            } else if (isYbl2faFlow || isFingpay2faFlow || isFINGPAYAEPSFlow) {
                wadhAttr = " wadh=\"\" ";
                fingerPrintHeader.setText(R.string.retailer_header);
                format = "format=\"0\" ";
            } else if (isNSDL2faFlow) {
                wadhAttr = " wadh=\"\" ";
                fingerPrintHeader.setText(R.string.customer);
                format = "format=\"0\" ";
            } else {
                wadhAttr = " wadh=\"\" ";
                fingerPrintHeader.setText(R.string.customer);
            }
        }

        try {
            String pidOptions = null;
            // Each scanner type pair (base and L1) shares a builder. An fpsType not listed leaves
            // pidOptions null, and that null is still sent as the PID_OPTIONS extra.
            if (fpsType == FPSType.TYPE_MANTRA) {
                pidOptions = AuthUtil.getPIDOptionsForMantra(numOfFingers, fingersForScan, envTypeStartek, deviceId, deviceMacAddress, wadhForMantra);
            } else if (fpsType == FPSType.TYPE_MANTRAL1) {
                pidOptions = AuthUtil.getPIDOptionsForMantra(numOfFingers, fingersForScan, envTypeStartek, deviceId, deviceMacAddress, wadhForMantra);
            } else if (fpsType == FPSType.TYPE_MORPHO) {
                pidOptions = AuthUtil.getMorphoStartekPidOptions(fingersForScan, envType, numOfFingers, wadhAttr, format);
            } else if (fpsType == FPSType.TYPE_MORPHOL1) {
                pidOptions = AuthUtil.getMorphoStartekPidOptions(fingersForScan, envType, numOfFingers, wadhAttr, format);
            } else if (fpsType == FPSType.TYPE_STARTEK) {
                pidOptions = AuthUtil.getStartekDevicePidOption(fingersForScan, envTypeStartek, numOfFingers, wadhAttr, format);
            } else if (fpsType == FPSType.TYPE_STARTEKL1) {
                pidOptions = AuthUtil.getStartekDevicePidOption(fingersForScan, envTypeStartek, numOfFingers, wadhAttr, format);
            } else if (fpsType == FPSType.TYPE_MAESTRO) {
                pidOptions = AuthUtil.generatePidOptXmlForMaestro(fingersForScan, numOfFingers, envType, deviceId, deviceMacAddress, maestroWadh);
            } else if (fpsType == FPSType.TYPE_EVOLUTE) {
                pidOptions = AuthUtil.getInputData(fingersForScan, numOfFingers, envType, deviceId, deviceMacAddress, wadhAttr);

            } else if (fpsType == FPSType.TYPE_SECUGEN) {
                pidOptions = AuthUtil.getSecugenDevicePidOption(fingersForScan, envTypeStartek, numOfFingers, wadhStr);
            } else if (fpsType == FPSType.TYPE_PRECISION) {
                pidOptions = AuthUtil.getPIDOptionForPrecision(numOfFingers, fingersForScan, envTypeStartek, deviceId, deviceMacAddress, wadhStr);
            }
            try {
                // Implicit fingerprint capture action, narrowed below to the first RD service
                // package that the scanner type declares.
                Intent intent = new Intent("in.gov.uidai.rdservice" + ".fp" + ".CAPTURE");
                PackageManager packageManager = getPackageManager();
                List<ResolveInfo> activities = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                // When nothing resolves, a toast is shown but the launch is still attempted. A
                // missing package then lands in the ActivityNotFoundException handler.
                boolean isIntentSafe = activities.size() > 0;
                if (!isIntentSafe) {
                    Toast.makeText(getApplicationContext(), "No RD Service Available", Toast.LENGTH_SHORT).show();
                }
                intent.setPackage(fpsType.getRdServicePkgName()[0]);
                StringBuilder sb = new StringBuilder();
                sb.append("pidOption: ");
                sb.append(pidOptions);
                intent.putExtra("PID_OPTIONS", pidOptions);
                // Request code 2 routes the PID_DATA result to the fingerprint branch of
                // onActivityResult.
                startActivityForResult(intent, 2);
            } catch (ActivityNotFoundException e) {
                UXUtils.showMessage(this, "Please install " + fpsType.getName() + " Rd" + " Service" + " Apk And Proceed");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception ex) {
            ex.toString();
        }

    }

    /**
     * Despite its name, it returns the stored capture intent to the caller as RESULT_OK and closes
     * the screen.
     */
    private void enableProceedButton() {
        setResult(RESULT_OK, fingerPrintIntentData);
        finish();
    }

    /**
     * Queries the RD service for device info under request code 1. Only the 720 error path for
     * Mantra calls it, and its result branch always finishes the activity.
     */
    private void getDeviceInfo() {
        try {
            Intent intent = new Intent();
            intent.setAction("in.gov.uidai.rdservice.fp.INFO");
            startActivityForResult(intent, 1);
        } catch (Exception ex) {
            ex.toString();
        }
    }

    public static List getPairedDevices() {
        return mPairedDevices;
    }

    /**
     * When the XML contains "UTF-8", drops its first 55 characters; otherwise, and for null or
     * empty input, the string comes back unchanged.
     */
    private String getProperPidData(String pidData) {
        if (!TextUtils.isEmpty(pidData)) {
            if (pidData.contains("UTF-8")) {
                pidData = pidData.substring(55);
            }
        }
        return pidData;
    }

    /**
     * Shown when no face capture activity can handle the intent. Install opens the store listing
     * through ACTION_VIEW, and Cancel only dismisses the dialog, leaving the activity open.
     */
    private void handleAppDoesNotExist() {
        new AlertDialog.Builder(this)
                .setTitle("App Not Installed")
                .setMessage("Face capture app is not installed. Please install it from the Play Store.")
                .setPositiveButton("Install", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse("https://play.google.com/store/apps/details?id=in.gov.uidai.facerd&hl=en_IN"));
                        startActivity(intent);
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Replaces the static list with a new empty one. A reference obtained earlier from
     * getPairedDevices still points to the old list.
     */
    public static void resetPairedDevices() {
        mPairedDevices = null;
        mPairedDevices = new ArrayList<>();
    }

    /**
     * @param template byte[] representation of the fingerprint template
     * @return minutiae points encoded in the template if ts the native template format, -1 otherwise
     */
    public int computeMinutiaePoints(byte[] template) {
        // The template must start with the bytes 'F','M','R' and be at least 28 bytes long, so
        // that index 27 exists. Any other input, including null or the empty demo array, gives -1.
        int NFIQ_OFFSET = 27;
        boolean nativeTemplate = false;
        if ((template != null) && (template.length >= 28)) {
            if ((template[0] == 'F') && (template[1] == 'M') && (template[2] == 'R')) {
                nativeTemplate = true;
            }
        }
        // The byte is widened to int as a signed Java byte.
        return nativeTemplate ? template[NFIQ_OFFSET] : -1;
    }

    /**
     * Puts step 2 into its inactive look and removes the overlay click listeners, so no finger can
     * be picked until enableStep2 runs.
     */
    public void disableStep2() {
        // The label matters: MainActionButtonClickListener only acts when the button text equals
        // the proceed string, so a "scan" label makes clicks do nothing.
        if (getIntent().getBooleanExtra("IS_BEST_FINGER_KNOWN", false)
                || getIntent().getBooleanExtra("IS_BFD_SCAN", false)) {
            proceedButton.setText(R.string.scan);
        } else {
            proceedButton.setText(R.string.proceed);
        }
        TextView stepTwoIcon = ((TextView) findViewById(R.id.step2_iconview));
        stepTwoIcon.setBackgroundColor(Color.parseColor("#26FFFFFF"));
        if (getIntent().getBooleanExtra("IS_AGENT_AUTH", false)) {
            stepTwoIcon.setTextColor(Color.parseColor("#F201355c"));
        } else {
            stepTwoIcon.setTextColor(Color.parseColor("#F2000000"));
        }

        TextView stepTwoTextView = ((TextView) findViewById(R.id.step2_textview));

        stepTwoTextView.setTextColor(Color.parseColor("#26FFFFFF"));
        int recommendedNumOfFinger = this.numOfFingers;
        // A count of 1 uses the single-finger message; any other count is formatted into the
        // plural message.
        if (recommendedNumOfFinger == 1) {
            stepTwoTextView.setText(R.string.one_finger_suggestion_msg);
        } else {
            stepTwoTextView.setText(getString(R.string.two_finger_suggestion_msg, String.valueOf(recommendedNumOfFinger)));
        }
        ((TextView) findViewById(R.id.step2_sub_textview)).setTextColor(Color.parseColor("#26FFFFFF"));

        String[] fingerButtons;
        // The ten-finger layout offers all ten positions and the default offers six, thumb to
        // middle on each hand. Every one must have an entry in positionToImageOverlayMap.
        if (showTenFingerHand) {
            ((ImageView) findViewById(R.id.left_hand)).setImageResource(R.drawable.content_bfd_10_finger_left_disabled);
            ((ImageView) findViewById(R.id.right_hand)).setImageResource(R.drawable.content_bfd_10_finger_right_disabled);
            fingerButtons = new String[]{LEFT_BABY, LEFT_RING, LEFT_MIDDLE, LEFT_INDEX, LEFT_THUMB,
                    RIGHT_THUMB, RIGHT_INDEX, RIGHT_MIDDLE, RIGHT_RING, RIGHT_BABY};
        } else {
            ((ImageView) findViewById(R.id.left_hand)).setImageResource(R.drawable.content_bfd_3_finger_left_disabled);
            ((ImageView) findViewById(R.id.right_hand)).setImageResource(R.drawable.content_bfd_3_finger_right_disabled);
            fingerButtons = new String[]{LEFT_MIDDLE, LEFT_INDEX, LEFT_THUMB, RIGHT_THUMB, RIGHT_INDEX, RIGHT_MIDDLE};
        }
        for (int i = 0; i < fingerButtons.length; i++) {

            ImageView imageOverlay = (ImageView) findViewById(positionToImageOverlayMap.get(fingerButtons[i]));
            imageOverlay.setBackgroundColor(Color.TRANSPARENT);
            imageOverlay.setOnClickListener(null);
        }
        findViewById(R.id.scanning_status).setVisibility(View.GONE);
        findViewById(R.id.divider).setVisibility(View.GONE);
        findViewById(R.id.skip).setVisibility(View.GONE);
    }

    /**
     * Activates step 2. It resets the overlays, preselects known best fingers, restores fingers
     * already scanned from the BIOMETRICS extra, and, when fingers are ready or in BFD mode,
     * starts scanning at once.
     */
    public void enableStep2() {
        TextView stepTwoIcon = ((TextView) findViewById(R.id.step2_iconview));
        stepTwoIcon.setBackgroundColor(Color.WHITE);
        stepTwoIcon.setTextColor(Color.parseColor("#D8000000"));
        TextView stepTwoTextView = ((TextView) findViewById(R.id.step2_textview));
        stepTwoTextView.setTextColor(Color.WHITE);
        ((TextView) findViewById(R.id.step2_sub_textview)).setTextColor(Color.parseColor("#72ffffff"));

        boolean isBFDScan = getIntent().getBooleanExtra("IS_BFD_SCAN", false);

        String[] fingerButtons;
        if (showTenFingerHand) {
            ((ImageView) findViewById(R.id.left_hand)).setImageResource(R.drawable.content_bfd_10_finger_left_inprogress);
            ((ImageView) findViewById(R.id.right_hand)).setImageResource(R.drawable.content_bfd_10_finger_right_inprogress);

            fingerButtons = new String[]{LEFT_BABY, LEFT_RING, LEFT_MIDDLE, LEFT_INDEX, LEFT_THUMB,
                    RIGHT_THUMB, RIGHT_INDEX, RIGHT_MIDDLE, RIGHT_RING, RIGHT_BABY};
        } else {
            ((ImageView) findViewById(R.id.left_hand)).setImageResource(R.drawable.content_bfd_3_finger_left_inprogress);
            ((ImageView) findViewById(R.id.right_hand)).setImageResource(R.drawable.content_bfd_3_finger_right_inprogress);
            fingerButtons = new String[]{LEFT_MIDDLE, LEFT_INDEX, LEFT_THUMB, RIGHT_THUMB, RIGHT_INDEX, RIGHT_MIDDLE};
        }

        boolean isSelectedMFDs = false;
        for (int i = 0; i < fingerButtons.length; i++) {

            ImageView imgOverlay = (ImageView) findViewById(positionToImageOverlayMap.get(fingerButtons[i]));
            imgOverlay.setImageResource(R.drawable.finger_select_default);

            // In BFD scan mode the overlays get no click listener, because every button becomes a
            // finger to scan.
            if (!isBFDScan) {
                imgOverlay.setOnClickListener(new ImageOverlayClickListener());
            }

        }
        selectedPositions = new ArrayList<>();
        // Known best fingers are preselected in order. A null entry stops the loop and asks the
        // user to pick the remaining count; for example, [LEFT_INDEX, null] asks for 1 more
        // finger.
        if (isBestFingerKnown) {
            //If Recommended Finger are already scanned then populate the strings
            selectedPositions.clear();
            for (int cntr = 0; cntr < fingersForScan.length; cntr++) {
                /*
                Select button if SF is already scanned.
                 */
                if (cntr < fingersForScan.length) {
                    if (fingersForScan[cntr] == null) {
                        stepTwoTextView.setText(getString(R.string.select_finger, String.valueOf(fingersForScan.length - cntr)));
                        isSelectedMFDs = false;
                        break;
                    }
                    selectedPositions.add(fingersForScan[cntr]);
                    ImageView imgOverlay = ((ImageView) findViewById(positionToImageOverlayMap.get(fingersForScan[cntr])));
                    imgOverlay.setBackgroundResource(R.drawable.finger_select_pressed);
                    isSelectedMFDs = true;
                }
            }

            if (isSelectedMFDs) {   //Suggested Fingers are selected, activate the Scan button.
                stepTwoTextView.setText(R.string.start_scan_best_fp);
                proceedButton.setEnabled(true);
                proceedButton.setTextColor(Color.parseColor("#ffffff"));
            }
        }
        // Already Scanned BMP data available
        if (getIntent().getSerializableExtra("BIOMETRICS") != null) {
            ArrayList<FingerPrintData> scannedFingerDetailsList = (ArrayList<FingerPrintData>) getIntent().getSerializableExtra("BIOMETRICS");
            ArrayList<String> prevSelectedFingerList = getIntent().getStringArrayListExtra("WHICH_FINGERS");

            if ((prevSelectedFingerList != null) && (prevSelectedFingerList.size() > 0)) {
                if ((scannedFingerDetailsList != null) && (scannedFingerDetailsList.size() > 0)) {
                    int counter = 0;
                    boolean isDifferent = false;
                    // The loop reads prevSelectedFingerList and selectedPositions by the same
                    // index, so both must hold at least as many entries as
                    // scannedFingerDetailsList.
                    for (; counter < scannedFingerDetailsList.size(); counter++) {
                        String prevSelectedPos = prevSelectedFingerList.get(counter);
                        scannedFingerDetails.put(prevSelectedPos, scannedFingerDetailsList.get(counter));
                        fingerImageView = (ImageView) findViewById(positionToImageOverlayMap.get(prevSelectedPos));
                        fingerImageView.setBackgroundResource(0);
                        fingerImageView.setBackgroundResource(R.drawable.finger_select_done);

                        if (!isDifferent && !prevSelectedPos.equals(selectedPositions.get(counter))) {
                            whichFinger = counter;
                            isDifferent = true;
                        } else {
                            if ((fingersForScan.length > whichFinger + 1)) {
                                whichFinger++;
                            }
                        }
                    }
                }
            }
        }
        // BFD mode replaces the scan list with every button in the current layout and appends them
        // to any selection already made.
        if (isBFDScan) {
            fingersForScan = fingerButtons;
            Collections.addAll(selectedPositions, fingerButtons);
            stepTwoTextView.setText(R.string.start_scan);
            proceedButton.setEnabled(true);
            proceedButton.setTextColor(Color.parseColor("#ffffff"));
        }
        isStep2Enabled = true;
        // When scanning can start, the button is disabled and relabelled "proceed", and the first
        // finger's capture begins right away.
        if ((isBestFingerKnown && isSelectedMFDs) || isBFDScan) {
            proceedButton.setEnabled(false);
            proceedButton.setTextColor(Color.parseColor("#24ffffff"));
            proceedButton.setText(R.string.proceed);
            scanningStatus.setVisibility(View.VISIBLE);
            startNextFingerScan();
        } else {
            scanningStatus.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.push_right_out, R.anim.push_right_out);
    }

    /**
     * Finishes with the given result code and a failure_reason extra, unlike the plain finish
     * paths, which set no result.
     */
    public void forceFinishActivity(int resultCode, String reason) {
        Intent intentFailure = new Intent();
        intentFailure.putExtra("failure_reason", reason);
        setResult(resultCode, intentFailure);
        finish();
    }

    /**
     * Returns the cached entry for a position, creating and storing one on first use. Repeated
     * calls for the same finger return the same object, so setScannedData updates the map in
     * place.
     */
    public FingerPrintData getCurrentFingerPrintData(String finger) {
        if (scannedFingerDetails.get(finger) == null) {
            FingerPrintData fingerPrintData = new FingerPrintData(finger, captureType);
            fingerPrintData.setScanner("UPEK");
            fingerPrintData.setExtracter(getExtracterName());
            scannedFingerDetails.put(finger, fingerPrintData);
        }
        return scannedFingerDetails.get(finger);
    }

    public String getExtracterName() {
        // The extractor label depends only on useInnovatrix.
        return useInnovatrix ? "Innovatrics" : "DigitalPersona";
    }

    public void hideProgress() {

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    /**
     * Must run before any capture. It fills deviceId, deviceMacAddress, facePidData, fpsType and
     * the static flags that captureBiometric reads, and registers the proceed listener.
     */
    public void initFPS() {

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The local variable and the field read the same view; later code in this method uses the
        // local one.
        TextView fingerPrintHeader = findViewById(R.id.which);
        proceedButton = findViewById(R.id.proceed);
        this.fingerPrintHeader = findViewById(R.id.which);
        fingersForScan = getIntent().getStringArrayExtra("BEST_FINGERS");
        license = getIntent().getByteArrayExtra("BIOMETRIC_SDK_LICENSE");
        isBestFingerKnown = getIntent().getBooleanExtra("IS_BEST_FINGER_KNOWN", false);
        // Defaults to 1 finger when the extra is absent.
        numOfFingers = getIntent().getIntExtra("NUM_BIOMETRICS_TO_CAPTURE", 1);
        deviceId = getIntent().getStringExtra("DEVICE_ID");
        facePidData = getIntent().getStringExtra("FACERD_PID_DATA");
        deviceMacAddress = getIntent().getStringExtra("DEVICE_MAC_ADDRESS");
        boolean isViaBt = getIntent().getBooleanExtra("IS_VIA_BT", false);
        fpsType = (FPSType) getIntent().getSerializableExtra("FPS_TYPE");
        envTypeStartek = AppPreferences.getInstance(this).getStartekEnv(this);
        isRblEkycFlow = AppPreferences.getInstance(this).isWadh(this);
        isAadhaarPay = AppPreferences.getInstance(this).isAadhaarPay(this);
        isYblEkycFlow = AppPreferences.getInstance(this).isYblKyc(this);
        isEzypayEkyc = AppPreferences.getInstance(this).isEzypayKyc(this);
        isFingpayEkycFlow = AppPreferences.getInstance(this).isFingpayKyc(this);
        // The getInstance result is discarded here; the 2FA flags are read through static methods
        // on AppPreferences.
        AppPreferences.getInstance(this);
        isRbl2faFlow = AppPreferences.isRbl2faFlow(this);
        AppPreferences.getInstance(this);
        isRbl2faCWFlow = AppPreferences.isRblCw2faFlow(this);
        AppPreferences.getInstance(this);
        isYbl2faFlow = AppPreferences.isYbl2faFlow(this);
        AppPreferences.getInstance(this);
        isNSDL2faFlow = AppPreferences.isNsdl2faFlow(this);
        AppPreferences.getInstance(this);
        isFingpay2faFlow = AppPreferences.isFingpay2faFlow(this);
        wadhValueForEkyc = AppPreferences.getInstance(this).getKycWadhValue(this);
        mIndusindAepsBCAUTH = AppPreferences.getInstance(this).isIndusindBcAuth(this);
        isIndusindFlow = AppPreferences.getInstance(this).isIndusindFlow(this);
        isYBLAEPSFlow = AppPreferences.getInstance(this).isYblAepsFlow(this);
        isFINGPAYAEPSFlow = AppPreferences.getInstance(this).isFingpayAepsFlow(this);
        isRBLFlow = AppPreferences.getInstance(this).isRblFlow(this);


        // Header priority: BFD scan, then agent auth (which also recolors the layout), then RBL
        // eKYC and Indusind BC auth, then customer. captureBiometric later sets the header text
        // again for its own flow.
        if (getIntent().getBooleanExtra("IS_BFD_SCAN", false)) {
            fingerPrintHeader.setText(R.string.customer);
            fingerPrintHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.customer, 0, 0, 0);
        } else if (getIntent().getBooleanExtra("IS_AGENT_AUTH", false)) {
            fingerPrintHeader.setText(R.string.agent);
            View view = findViewById(R.id.outer_layout);
            view.setBackgroundColor(Color.parseColor("#F201355c"));
            fingerPrintHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.agent, 0, 0, 0);
        } else if (isRblEkycFlow) {
            fingerPrintHeader.setText(R.string.retailer);
            fingerPrintHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.customer, 0, 0, 0);

        } else if (mIndusindAepsBCAUTH) {
            fingerPrintHeader.setText(R.string.retailer);
            fingerPrintHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.customer, 0, 0, 0);
        } else {
            fingerPrintHeader.setText(R.string.customer);
            fingerPrintHeader.setCompoundDrawablesWithIntrinsicBounds(R.drawable.customer, 0, 0, 0);
        }
        // Without extras the ten-finger flag keeps its default of false.
        if ((getIntent() != null) && (getIntent().getExtras() != null)) {
            showTenFingerHand = getIntent().getBooleanExtra("SHOW_TEN_FINGER_HAND", false);
        }

        // A Bluetooth scanner with no device ID opens the chooser. Its Done button starts the
        // capture with the chosen name and address.
        if (isViaBt && TextUtils.isEmpty(deviceId)) {
            // The chooser fills its list asynchronously. Its Done button sets deviceId and the MAC
            // address, then calls captureBiometric itself.
            showDeviceChooserDialog(this, null, 0);
        }
        proceedButton.setEnabled(false);
        proceedButton.setTextColor(Color.parseColor("#24ffffff"));
        //set click listener for Scan button
        proceedButton.setOnClickListener(new MainActionButtonClickListener());
        // The license result leads to loadScreen or loadSampleData. If the license activity cannot
        // be started, loadScreen runs directly.
        launchLicenseActivity(MPAY_LICENSE_REQUEST_LOGIN);
    }

    /**
     * Sends the face PID request under request code 3. Without a handling app, it shows the
     * install dialog instead.
     */
    public void invokeCaptureIntent() {
        Intent intent = new Intent(CAPTURE_INTENT);
        try {
            intent.putExtra("request", facePidData);
            startActivityForResult(intent, 3);
        } catch (ActivityNotFoundException e) {
            handleAppDoesNotExist();
        }
    }

    public void launchLicenseActivity(int INTENT_CODE) {
        try {
            startActivityForResult(new Intent(INTENT_ACTION_GET_LICENSE_DATA), INTENT_CODE);
        } catch (Exception ex) {
            loadScreen();
        }
    }

    /**
     * This is for demo only
     */
    public void loadSampleData(String sampleBio) {
        // Builds placeholder captures without a scanner. Each selected finger receives an empty
        // byte array with quality 99, and the proceed button is enabled.
        isInDemoMode = true;

        boolean isBFDScan = getIntent().getBooleanExtra("IS_BFD_SCAN", false);

        String[] fingerButtons;
        if (showTenFingerHand) {
            fingerButtons = new String[]{LEFT_BABY, LEFT_RING, LEFT_MIDDLE, LEFT_INDEX, LEFT_THUMB,
                    RIGHT_THUMB, RIGHT_INDEX, RIGHT_MIDDLE, RIGHT_RING, RIGHT_BABY};
        } else {
            fingerButtons = new String[]{LEFT_MIDDLE, LEFT_INDEX, LEFT_THUMB, RIGHT_THUMB, RIGHT_INDEX, RIGHT_MIDDLE};
        }

        selectedPositions = new ArrayList<>();
        selectedPositions.clear();
        if (getIntent().getBooleanExtra("IS_BEST_FINGER_KNOWN", false)) {
            proceedButton.setEnabled(true);
            proceedButton.setTextColor(Color.parseColor("#ffffff"));
        }
        if (isBFDScan) {
            fingersForScan = fingerButtons;
            proceedButton.setEnabled(true);
            proceedButton.setTextColor(Color.parseColor("#ffffff"));
        }

        // With no finger list, the first N buttons of the layout are used; for example, N=2 in the
        // six-button layout gives LEFT_MIDDLE and LEFT_INDEX. N must not exceed the button count
        // (6 or 10), or arraycopy throws.
        if (fingersForScan == null) {
            int recommendedNumOfFinger = getIntent().getIntExtra("NUM_BIOMETRICS_TO_CAPTURE", 1);
            fingersForScan = new String[recommendedNumOfFinger];
            System.arraycopy(fingerButtons, 0, fingersForScan, 0, recommendedNumOfFinger);
        }
        Collections.addAll(selectedPositions, fingersForScan);

        for (String aSelectedPosition : selectedPositions) {
            FingerPrintData fingerPrintData = getCurrentFingerPrintData(aSelectedPosition);
            byte[] imageData = new byte[]{};
            byte[] bioFMR = imageData;
            fingerPrintData.setScannedData(
                    "PROPRIETARY",
                    99,
                    bioFMR,
                    useInnovatrix && TYPE_FMR.equals(captureType) ? computeMinutiaePoints(bioFMR) : 0);

        }
        proceedButton.setEnabled(true);
        proceedButton.setTextColor(Color.parseColor("#ffffff"));
        proceedButton.setText(R.string.proceed);
    }

    /**
     * Binds the status views, resets step 2 with disableStep2 and then reactivates it with
     * enableStep2. Those two calls must stay in that order, since enableStep2 is what may start
     * scanning.
     */
    public void loadScreen() {
        scanningStatus = findViewById(R.id.scanning_status);
        biometricScannerImageView = findViewById(R.id.fingerprint_graphic_anime);
        origTextColor = scanningStatus.getTextColors();

        if (showTenFingerHand) {
            ((ImageView) findViewById(R.id.left_hand)).setImageResource(R.drawable.content_bfd_10_finger_left_disabled);
            ((ImageView) findViewById(R.id.right_hand)).setImageResource(R.drawable.content_bfd_10_finger_right_disabled);
        }

        disableStep2();

        findViewById(R.id.skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skipping marks the current finger's overlay as skipped and moves to the next
                // finger. fingersForScan must be non-null and whichFinger within range when this
                // runs.
                String lastScannedPos = fingersForScan[whichFinger];
                fingerImageView = (ImageView) findViewById(positionToImageOverlayMap.get(lastScannedPos));
                fingerImageView.setBackgroundResource(0);
                fingerImageView.setBackgroundResource(R.drawable.finger_select_skipped);
                whichFinger++;
                startNextFingerScan();
            }
        });

        findViewById(R.id.license_indicator).setVisibility(View.INVISIBLE);
        enableStep2();
    }

    /**
     * Recurses on the tail in 3000-character steps, so input of 3000 characters or fewer returns
     * immediately.
     */
    public void logLargeString(String content) {
        if (content.length() > 3000) {
            content.substring(0, 3000);
            logLargeString(content.substring(3000));
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Device-info result: whether or not parsing succeeds, a message is shown and the activity
        // finishes.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {
                String deviceInfo = data.getStringExtra("DEVICE_INFO");
                String rdServiceInfo = data.getStringExtra("RD_SERVICE_INFO");

                if (deviceInfo != null) {
                    DeviceInfo deviceInfoResp = null;
                    deviceInfoResp = new Persister().read(DeviceInfo.class, deviceInfo);

                    UXUtils.showMessage(getApplicationContext(), "Device initialised successfully. Please try again.");
                    finish();
                } else {
                    UXUtils.showMessage(getApplicationContext(), "Couldn't retrieve device information");
                    finish();
                }
            } catch (Exception ex) {
                UXUtils.showMessage(getApplicationContext(), "Couldn't retrieve device information");
                finish();
            }
        } else if (requestCode == 2) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    String pidDataXml = data.getStringExtra("PID_DATA");

                    PidData pidData = null;
                    if (pidDataXml != null) {
                        pidData = new Persister().read(PidData.class, pidDataXml);
                        if (pidData != null) {
                            String errorCode = pidData._Resp.errCode;
                            // A PidData without a parsed Resp element or errCode makes this throw,
                            // which the catch below turns into a message.
                            if (errorCode.equals("0")) {

                                fingerPrintIntentData = data;
                                enableProceedButton();
                            } else if (errorCode.equals("720") && fpsType.equals(FPSType.TYPE_MANTRA)) {
                                String errInfo = "";
                                if (pidData._Resp.errInfo != null) {
                                    errInfo = "-" + pidData._Resp.errInfo;
                                }
                                UXUtils.showMessage(getApplicationContext(), "Error " + errorCode + errInfo + ", Biometric capture failed.");
                                getDeviceInfo();
                            } else {
                                String errInfo = "";
                                if (pidData._Resp.errInfo != null) {
                                    errInfo = "-" + pidData._Resp.errInfo;
                                }
                                UXUtils.showMessage(getApplicationContext(), "Error " + errorCode + errInfo + ", Biometric capture failed.");
                                finish();
                            }
                        }
                    }
                } catch (Exception ex) {
                    // An XML document with no root element gets a reconnect hint; other failures
                    // show the exception message. The activity stays open in both cases.
                    if (ex.getMessage().equalsIgnoreCase("Document has no root element")) {
                        UXUtils.showMessage(getApplicationContext(), "Please reconnect the device and try again");
                    } else {
                        UXUtils.showMessage(getApplicationContext(), ex.getMessage());
                    }
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    CaptureResponse captureResponse = CaptureResponse.fromXML(data.getStringExtra("response"));
                    if (captureResponse.isSuccess()) {
                        data.putExtra("response", getProperPidData(captureResponse.toXML()));
                        fingerPrintIntentData = data;
                        enableProceedButton();
                    } else {
                        UXUtils.showMessage(getApplicationContext(), "Face capture failed.");
                        finish();
                    }
                } catch (Exception ex) {
                    UXUtils.showMessage(getApplicationContext(), "Error while processing face capture data.");
                }
            }
        } else if (requestCode == MPAY_LICENSE_REQUEST_LOGIN) {
            if (resultCode == RESULT_OK) {
                String sampleData = data.getStringExtra("sample_bio");
                envType = data.getStringExtra("env_type");
                if (!TextUtils.isEmpty(sampleData)) {
                    loadSampleData(sampleData);
                } else {
                    loadScreen();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView so the views
        // inflate with it.
        setTheme(R.style.translucentTheme);
        super.onCreate(savedInstanceState);
        setLayout();
        dummyImageView = new ImageView(this);
        initFPS();
        // Face capture takes priority. A Bluetooth scanner without a device ID waits for the
        // chooser, which starts capture itself; every other case starts fingerprint capture at
        // once.
        if (facePidData != null && !facePidData.isEmpty()) {
            invokeCaptureIntent();
        } else if (!(getIntent().getBooleanExtra("IS_VIA_BT", false) && TextUtils.isEmpty(deviceId))) {
            captureBiometric();
        }
    }

    /**
     * Toggles a finger in the selection. When the requested count is already reached, the most
     * recent pick is dropped first. For example, with 2 requested and [A, B] chosen, tapping C
     * gives [A, C]. Reaching the count commits the list, clears earlier data and re-enters step 2.
     * The overlay's tag must be a position key.
     */
    public void onImageOverlayClicked(View view) {
        int recommendedNumOfFinger = getIntent().getIntExtra("NUM_BIOMETRICS_TO_CAPTURE", 1);
        String finger = (String) view.getTag();
        if (!selectedPositions.contains(finger)) {
            int selectedFingerCntr = selectedPositions.size();
            if (selectedFingerCntr >= recommendedNumOfFinger) {
                int previouslySelectedPos = selectedPositions.size() - 1;
                String lastIndexFinger = selectedPositions.get(previouslySelectedPos);
                ImageView previousImageOverlay = (ImageView) findViewById(positionToImageOverlayMap.get(lastIndexFinger));
                previousImageOverlay.setBackgroundResource(R.drawable.finger_select_default);
                selectedPositions.remove(selectedPositions.size() - 1);
            }
            selectedPositions.add((String) view.getTag());
            view.setBackgroundResource(R.drawable.finger_select_pressed);
        } else {
            selectedPositions.remove(view.getTag());
            view.setBackgroundResource(R.drawable.finger_select_default);
        }
        if (selectedPositions.size() == recommendedNumOfFinger) {
            fingersForScan = selectedPositions.toArray(new String[selectedPositions.size()]);
            scanningInProgress = true;
            whichFinger = 0;
            isBestFingerKnown = true;
            scannedFingerDetails.clear();
            enableStep2();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home button finishes the screen and the event is still passed to the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * One capture request per call. The RD service is asked for numOfFingers fingers from
     * fingersForScan, not just the current one.
     */
    public void proceed() {
        captureBiometric();
    }

    /**
     * Runs once whichFinger passes the last finger or the list is null. It resets the index,
     * enables proceed and disables skip.
     */
    public void scanComplete() {
        whichFinger = 0;
        scanningInProgress = false;
        proceedButton.setEnabled(true);
        proceedButton.setTextColor(Color.parseColor("#ffffff"));
        ((TextView) findViewById(R.id.skip)).setTextColor(Color.parseColor("#24ffffff"));
        findViewById(R.id.skip).setEnabled(false);
        if (showTenFingerHand) {
            ((ImageView) findViewById(R.id.left_hand)).setImageResource(R.drawable.content_bfd_10_finger_left_success);
            ((ImageView) findViewById(R.id.right_hand)).setImageResource(R.drawable.content_bfd_10_finger_right_success);
        } else {
            ((ImageView) findViewById(R.id.left_hand)).setImageResource(R.drawable.content_bfd_3_finger_left_success);
            ((ImageView) findViewById(R.id.right_hand)).setImageResource(R.drawable.content_bfd_3_finger_right_success);
        }
    }

    /**
     * Records the finger at the given index and shows the skip control only for a real position.
     * An empty name or the generic "finger" string hides it. fingerNumber must be a valid index
     * when the list is non-null.
     */
    public void setFingerDetails(int fingerNumber) {
        String header = "";
        String lastScannedPos = "";
        if (fingersForScan != null) {
            header = fingersForScan[fingerNumber];
            lastScannedFinger = header;
            lastScannedPos = header;
        }

        if (lastScannedPos.equals("") || lastScannedPos.equals(getString(R.string.finger))) {
            findViewById(R.id.skip).setVisibility(View.GONE);
            findViewById(R.id.divider).setVisibility(View.GONE);
        } else {
            findViewById(R.id.divider).setVisibility(View.VISIBLE);
            findViewById(R.id.skip).setVisibility(View.VISIBLE);
            fingerImageView = (ImageView) findViewById(positionToImageOverlayMap.get(lastScannedPos));
        }
    }

    public void setLayout() {
        setContentView(R.layout.bio_fp_scanner_layout);
    }

    /**
     * Builds the chooser dialog but does not show it; GetPairedDevicesAsyncTask shows it after
     * filling the spinner. The dialog cannot be cancelled outside its buttons.
     */
    public void showDeviceChooserDialog(final Activity mActivity, String devices, int connectAttempts) {
        final Dialog dialog = new Dialog(mActivity, android.R.style.Theme_Holo_Light_Dialog);
        dialog.setTitle(R.string.enter_device_details);
        dialog.setContentView(R.layout.dialog_enter_device_details);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The spinner position is used as an index into the static device list; both were
                // filled in the same loop, so they line up.
                int position = ((Spinner) dialog.findViewById(R.id.devices)).getSelectedItemPosition();
                BluetoothDevice device = (BluetoothDevice) getPairedDevices().get(position);
                String deviceBTName = device.getName();
                // A device with an empty Bluetooth name is rejected and the dialog stays open.
                if (!TextUtils.isEmpty(deviceBTName)) {
                    deviceId = deviceBTName;
                    deviceMacAddress = device.getAddress();
                    dialog.dismiss();
                    captureBiometric();
                } else {
                    Toast.makeText(mActivity, "Enter a valid Device ID!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        dialog.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mActivity, "No Device Details found!", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                // Cancel finishes the activity that was passed in, not necessarily this instance.
                mActivity.finish();
            }
        });

        new GetPairedDevicesAsyncTask(mActivity, dialog).execute();

    }

    public void showProgress() {
        showProgress(null);

    }

    /**
     * Forwards overlay taps to onImageOverlayClicked; enableStep2 attaches it only outside BFD
     * mode.
     */
    public class ImageOverlayClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            onImageOverlayClicked(view);
        }

    }

    /**
     * Drives the per-finger loop: while whichFinger is in range, it disables proceed, updates the
     * finger details and requests a capture; otherwise it completes the scan.
     */
    public void startNextFingerScan() {
        if (fingersForScan != null && whichFinger < fingersForScan.length) {
            lastScannedFinger = fingersForScan[whichFinger];
            proceedButton.setEnabled(false);
            proceedButton.setTextColor(Color.parseColor("#24ffffff"));
            setFingerDetails(whichFinger);
            proceed();
        } else {
            scanComplete();
        }

    }

    /**
     * Compares the button's visible text with the proceed string, ignoring case. Only then does it
     * return the stored capture intent with RESULT_OK.
     */
    public class MainActionButtonClickListener implements View.OnClickListener {

        public MainActionButtonClickListener() {
        }

        @Override
        public void onClick(View view) {
            String btnTag = ((Button) view).getText().toString();
            if (btnTag.equalsIgnoreCase(getString(R.string.proceed))) {
                {
                    setResult(RESULT_OK, fingerPrintIntentData);
                    finish();
                }
            }
        }
    }

    /**
     * Lists bonded Bluetooth devices off the main thread and then shows either the chooser dialog
     * or a "No Paired Device" alert.
     */
    @SuppressLint("StaticFieldLeak")
    public class GetPairedDevicesAsyncTask extends AsyncTask<Void, Void, String> {

        private final Dialog mDialog;
        private final Activity mActivity;
        /**
         * Device names, in the same order as the static device list, used as the spinner's items.
         */
        private List devices;

        public GetPairedDevicesAsyncTask(Activity activity, Dialog dialog) {
            mDialog = dialog;
            mActivity = activity;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showProgress("Please wait. getting the list of Paired Devices...");
            // Clears the current static list; doInBackground then replaces it with a new one.
            getPairedDevices().clear();
        }

        @Override
        public String doInBackground(Void... voids) {
            String result;
            BluetoothAdapter mBTAdapter = BluetoothAdapter.getDefaultAdapter();

            // A disabled adapter is switched on, followed by a 500 ms wait before bonded devices
            // are read.
            if (!mBTAdapter.isEnabled()) {
                mBTAdapter.enable();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                }

            }
            Set<BluetoothDevice> listOfDevices = mBTAdapter.getBondedDevices();
            resetPairedDevices();
            if (listOfDevices.size() > 0) {
                devices = new ArrayList<>();
                // Each device goes into the static list and its name into the parallel names list
                // at the same index. A null name still takes a slot, which keeps the indexes
                // aligned.
                for (BluetoothDevice device : listOfDevices) {
                    String deviceBTName = device.getName();
                    StringBuilder sb = new StringBuilder();
                    sb.append("deviceBTName: ");
                    sb.append(deviceBTName);
                    addPairedDevice(device);
                    devices.add(deviceBTName);
                }
                result = "done";
                if (getPairedDevices().size() > 0) {
                    result = "done";
                } else {
                    result = "Please pair with the printer device.";
                }
            } else {
                result = "Please pair with the printer device.";
            }
            return result;
        }

        @Override
        public void onPostExecute(String data) {
            hideProgress();
            String result = data;
            // Only "done" fills the spinner and shows the chooser. Any other result shows a toast
            // and an alert whose OK button opens Bluetooth settings, and both of its buttons
            // finish the activity.
            if (result.equals("done")) {
                Spinner deviceList = (Spinner) mDialog.findViewById(R.id.devices);

                ArrayAdapter<String> adapter = new ArrayAdapter<>(mActivity, R.layout.spinner_item, devices);
                deviceList.setAdapter(adapter);
                mDialog.show();
            } else {
                Toast.makeText(mActivity, result, Toast.LENGTH_SHORT).show();
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, AlertDialog.THEME_HOLO_LIGHT);
                builder.setTitle("No Paired Device");
                builder.setMessage(result);
                builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                        mActivity.startActivity(intent);
                        mActivity.finish();
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        mActivity.finish();
                    }
                });
                builder.show();
            }
        }


    }

    /**
     * Associates each constant with a color resource id, from this library or the platform.
     */
    public enum color {
        COLOR_BLUE(R.color.blue), COLOR_RED(android.R.color.holo_red_light), COLOR_GRAY(android.R.color.darker_gray);

        private final int colorID;

        color(int colorID) {
            this.colorID = colorID;
        }
    }

    /**
     * Shows the dialog only when it exists and is not already showing. A null or empty message
     * keeps the previous text.
     */
    public void showProgress(String message) {
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (!TextUtils.isEmpty(message)) {
                progressDialog.setMessage(message);
            }
            progressDialog.show();
        }
    }
}
