/*
 * Shows a tappable prompt that starts a face capture in FingerPrintScanningActivity and keeps the
 * Aadhaar auth data built from the returned PID XML. A tap reads the stored wadh value from
 * preferences, builds PID options with a fresh random UUID, and launches the activity with
 * controlId as the request code. The host activity must forward its results to onActivityResult.
 * There, the "response" extra is parsed and turned into auth data through AuthUtil. On success the
 * prompt is swapped for the success layout, the host is notified, and the flag that validate reads
 * is set. clearData returns the control to its starting state.
 */
package in.dravivo.uicontrollibrary.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.lantelio.device.abstraction.dto.FingerPrintData;

import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.request.AadhaarAuthData;
import in.dravivo.network.request.AadhaarAuthData2;
import in.dravivo.networklib.request.AadhaarAuthDataFingpay;
import in.dravivo.uicontrollibrary.R;
import in.dravivo.uicontrollibrary.activities.biometric.FingerPrintScanningActivity;
import in.dravivo.uicontrollibrary.activities.faceauth.CaptureResponse;
import in.dravivo.uicontrollibrary.activities.faceauth.PidData;
import in.dravivo.uicontrollibrary.utils.AuthUtil;
import in.dravivo.uicontrollibrary.utils.Log;
import in.dravivo.uicontrollibrary.utils.OnFingerPrintFaceAuthResetView;

import java.util.ArrayList;
import java.util.UUID;

import unnamed.AppPreferences;

public class FaceAuthControl extends LinearLayout {

    public static final String PARAM_DEVICE_NAME = "DEVICE_NAME";
    /**
     * Points at the activity that hosts this control.
     */
    private OnFingerPrintFaceAuthResetView onFingerPrintFaceAuthResetView;
    /**
     * Static, so all instances share one value, and each init overwrites it from preferences.
     */
    public static boolean isEzypayEkyc = false;
    public String action;
    /**
     * Read from the fps_control_id attribute with a default of -1, and used as the request code
     * for the capture activity; onActivityResult matches on it. Android delivers no result for a
     * negative request code, so a control without the attribute never receives one.
     */
    public int controlId;
    public int noOfFingers;
    public static final String FACERD_PID_DATA = "FACERD_PID_DATA";
    public static final String FACERD_WADH = "FACERD_WADH";
    private TextView faceScanTextView;
    private TextView fpsScanTextView;
    private byte[] fingerPrintData;
    private ArrayList<FingerPrintData> scannedBiometricsData = new ArrayList<>();
    private AadhaarAuthData aadhaarAuthData;
    private AadhaarAuthDataFingpay aadhaarAuthDataFingpay;
    private AadhaarAuthData2 aadhaarAuthData2 = null;
    private RelativeLayout showSuccessLayout;
    private Activity mActivity;
    private boolean isFaceAuthSuccess = false;
    /**
     * Filled from preferences on each tap, then passed into the PID options and also as the
     * FACERD_WADH extra.
     */
    private String wadhValueForFaceEkyc = "";


    public FaceAuthControl(Context context) {
        super(context);
        init(context, null);
    }


    /**
     * The host activity has to forward its results here. Only this control's id together with
     * RESULT_OK counts as success, and only once auth data is built from it; other results show
     * the toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == controlId && resultCode == Activity.RESULT_OK) {
            generateAuthDataFromRegistedDeviceData(data);
            // The success UI and flag are set only when the response gave auth data.
            if (aadhaarAuthData != null) {
                updatedUiFaceAuthSuccess();
                isFaceAuthSuccess = true;
            }
        } else {
            Toast.makeText(mActivity, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Reads the PID XML that the capture activity returned under the "response" extra, parses it
     * and stores the auth data built from it. A null intent or a missing extra leaves
     * aadhaarAuthData unchanged, and onActivityResult then judges success by whatever that field
     * already holds.
     */
    private void generateAuthDataFromRegistedDeviceData(Intent data) {

        String pidDataFromDevice = null;
        PidData pidData;
        if (data != null) {
            pidDataFromDevice = data.getStringExtra("response");
        }
        if (pidDataFromDevice != null) {
            try {
                pidData = CaptureResponse.fromXML(pidDataFromDevice);
                // When the host's local class name matches this string, ignoring case, the parsed
                // PID data's type is overwritten with "X" before the auth data is built; any other
                // host passes the parsed data unchanged.
                if (mActivity.getLocalClassName().equalsIgnoreCase("ui.activities.YblEkycActivity")) {
                    pidData.data.type = "X";
                    setAadhaarAuthData(AuthUtil.createFaceAuthDataForRegisteredDevices(mActivity, pidData, pidDataFromDevice));
                } else {
                    setAadhaarAuthData(AuthUtil.createFaceAuthDataForRegisteredDevices(mActivity, pidData, pidDataFromDevice));
                }
            } catch (Exception exception) {
                Log.d("Exception throw :" + exception.getMessage());
                UXUtils.showMessage(mActivity, "Exception throw :" + exception.getMessage());
            }
        }
    }


    private void inflateFingerPrintView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        setOrientation(LinearLayout.VERTICAL);
        View view = inflater.inflate(R.layout.component_face_auth_control, this);

        faceScanTextView = view.findViewById(R.id.face_auth_control);
        showSuccessLayout = view.findViewById(R.id.face_auth_success_layout);
        faceScanTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The random UUID, new on every tap, goes only into the PID options; the stored
                // wadh value goes there and into the FACERD_WADH extra.
                String wadhKey = UUID.randomUUID().toString();
                wadhValueForFaceEkyc = AppPreferences.getInstance(mActivity).getFaceWadhValue(mActivity);
                String pidOptions = AuthUtil.createPidOptions(wadhKey, wadhValueForFaceEkyc);
                startScanningForFaceRd(pidOptions, wadhValueForFaceEkyc);
            }
        });
    }

    private void init(Context context, AttributeSet attrs) {
        // The context must be an Activity that also implements OnFingerPrintFaceAuthResetView,
        // cast at the end of init; otherwise a ClassCastException is thrown.
        mActivity = (Activity) context;
        // With attrs null, as from the one-argument constructor, no attributes are found and the
        // defaults apply: controlId -1, action null, noOfFingers 1.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.FingerPrintRead);
        controlId = typedArray.getInt(R.styleable.FingerPrintRead_fps_control_id, -1);
        action = typedArray.getString(R.styleable.FingerPrintRead_fps_control_action);
        noOfFingers = typedArray.getInt(R.styleable.FingerPrintRead_fps_no_of_fingers, 1);
        typedArray.recycle();
        isEzypayEkyc = AppPreferences.getInstance(mActivity).isEzypayKyc(mActivity);
        // Inflation must happen here, because the click handler, clearData and validate all
        // dereference the views it finds.
        inflateFingerPrintView(context);
        onFingerPrintFaceAuthResetView = (OnFingerPrintFaceAuthResetView) mActivity;
    }

    /**
     * Returns to the initial state: prompt visible, success layout hidden, all auth data fields
     * and the success flag cleared. After this, validate fails until a new capture succeeds.
     */
    public void clearData() {
        faceScanTextView.setVisibility(View.VISIBLE);
        showSuccessLayout.setVisibility(View.GONE);
        fingerPrintData = null;
        aadhaarAuthData = null;
        aadhaarAuthDataFingpay = null;
        aadhaarAuthData2 = null;
        scannedBiometricsData = new ArrayList<>();
        isFaceAuthSuccess = false;
    }

    public AadhaarAuthData getAadhaarAuthData() {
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
     * The wadhKey parameter receives the stored wadh value, not the random UUID. A launch failure
     * is caught and shown as a message, and no result arrives for that attempt.
     */
    private void startScanningForFaceRd(String pidOptions, String wadhKey) {
        Intent intent = new Intent(mActivity, FingerPrintScanningActivity.class);
        intent.putExtra(FACERD_PID_DATA, pidOptions);
        intent.putExtra(FACERD_WADH, wadhKey);
        try {
            mActivity.startActivityForResult(intent, controlId);
        } catch (Exception ex) {
            UXUtils.showMessage(getContext(), "Error ::");
        }
    }

    public void setAadhaarAuthData(AadhaarAuthData aadhaarAuthData) {
        this.aadhaarAuthData = aadhaarAuthData;
    }

    public void setAadhaarAuthData2(AadhaarAuthData2 aadhaarAuthData2) {
        this.aadhaarAuthData2 = aadhaarAuthData2;
    }

    public void setAadhaarAuthDataFingpay(AadhaarAuthDataFingpay aadhaarAuthDataFingpay) {
        this.aadhaarAuthDataFingpay = aadhaarAuthDataFingpay;
    }

    /**
     * Swaps the prompt for the success layout and calls isFingerPrintEnable(true) on the host
     * activity through the interface it must implement.
     */
    public void updatedUiFaceAuthSuccess() {
        showSuccessLayout.setVisibility(View.VISIBLE);
        faceScanTextView.setVisibility(View.GONE);
        onFingerPrintFaceAuthResetView.isFingerPrintEnable(true);


    }

    /**
     * Depends only on the success flag, which is set once auth data was built. On failure it
     * recolours the prompt.
     */
    public boolean validate() {
        if (isFaceAuthSuccess) {
            return true;
        } else {
            faceScanTextView.setTextColor(getResources().getColor(R.color.black_primary_text_color));
            return false;
        }
    }

    public FaceAuthControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FaceAuthControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
}
