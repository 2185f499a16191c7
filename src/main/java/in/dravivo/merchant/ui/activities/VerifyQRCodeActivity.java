/*
 * Scans QR codes with the camera and checks whether each decoded text is a UPI pay link. Its pa,
 * pn, mc and acq parameters must match the signed-in merchant's stored VPA, profile name, category
 * code and a fixed acquirer value, and the result is shown as valid or invalid on a status label.
 * A valid code leads to a request that carries the code and the merchant's mobile number, which is
 * sent through APIManager. The reply comes back later as an ApiResponseEvent on EventBus, which is
 * registered in onResume and unregistered in onPause. The checkForStatus flag makes the callback
 * ignore further results for four seconds after each handled scan.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.UpdateVerifiedQRCodeRequest;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.ResponseStatus;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class VerifyQRCodeActivity extends AppCompatActivity {

    private DecoratedBarcodeView barcodeView;
    private BeepManager beepManager;
    private TextView statusOfQRCode;
    /**
     * Gate shared by the scan callback and the delayed reset task: TRUE means the next decoded
     * result is processed. It is set FALSE after each handled scan and back to TRUE 4000 ms later.
     */
    private Boolean checkForStatus = Boolean. TRUE;

    /**
     * Expected value of the mc parameter. "0000" is kept only when the stored category code is an
     * empty string, otherwise onCreate replaces it before scanning starts.
     */
    private String MC_VALUE = "0000";
    private static final String MC = "mc";
    private static final String PN = "pn";
    private static final String PA = "pa";
    private static final String ACQ = "acq";
    private static final String ACQ_VALUE = "DRAVIVO_MER";
    /**
     * Rebuilt for every valid scan, so it holds only the most recent request.
     */
    private UpdateVerifiedQRCodeRequest updateVerifiedQRCodeRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.verify_qr_code);

        // Must run before decoding begins, because parseQRCodeAndVerify compares the mc parameter
        // against MC_VALUE.
        if (!AppPreferences.getInstance(this).getMerchantIdfcUpiCategoryCode(this).equals(""))
            MC_VALUE = AppPreferences.getInstance(this).getMerchantIdfcUpiCategoryCode(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("verify QR code");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        statusOfQRCode = (TextView) findViewById(R.id.status_of_qr_code);
        statusOfQRCode.setText(getResources().getString(R.string.scanning_qr_code));
        statusOfQRCode.setTextColor(getResources().getColor(R.color.warn_orange));


        barcodeView = (DecoratedBarcodeView) findViewById(R.id.zxing_barcode_scanner);
        // Continuous decoding reports a result for every frame it decodes, so one code held in
        // view would fire repeatedly without the checkForStatus gate.
        barcodeView.decodeContinuous(callback);

        barcodeView.setStatusText("Place a QR code inside the rectangle to scan it");

        beepManager = new BeepManager(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    private final BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {

            /* need to discard re-sampling of same scan in between 4 sec to avoid of scanning of same
            *  scanned QRCode
            * */

            if (getCheckForStatus(VerifyQRCodeActivity.this)) {

                // A result with no text returns before the gate closes, so the next frame is still
                // processed.
                if (result.getText() == null) {
                    return;
                }
                getBeepManager(VerifyQRCodeActivity.this).playBeepSoundAndVibrate();

                /* need to check if it is valid qr code or not */
                boolean value = isVerifiedQRCode(VerifyQRCodeActivity.this, result.getText());
                // The gate closes before any network call, so later frames of the same code
                // neither beep nor send a second request.
                setCheckForStatus(VerifyQRCodeActivity.this, Boolean.FALSE);

                if (value) {
                    getStatusOfQRCode(VerifyQRCodeActivity.this).setText(getResources().getString(R.string.valid_qr_code));
                    getStatusOfQRCode(VerifyQRCodeActivity.this).setTextColor(getResources().getColor(R.color.success_green));
                    /* need to build request for qr code verification, if qr code is valid one*/
                    buildVerifiedRequest(VerifyQRCodeActivity.this, result.getText());
                } else {
                    getStatusOfQRCode(VerifyQRCodeActivity.this).setText(getResources().getString(R.string.invalid_qr_code));
                    getStatusOfQRCode(VerifyQRCodeActivity.this).setTextColor(getResources().getColor(R.color.fail_red_dark));
                }
                //resume scanning after 4 sec
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setCheckForStatus(VerifyQRCodeActivity.this, Boolean.TRUE);
                        getStatusOfQRCode(VerifyQRCodeActivity.this).setText(getResources().getString(R.string.scanning_qr_code));
                        getStatusOfQRCode(VerifyQRCodeActivity.this).setTextColor(getResources().getColor(R.color.warn_orange));
                    }
                }, 4000L);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        barcodeView.resume();
        // The isRegistered check avoids registering twice. Because registration is sticky, a
        // stored sticky event of a subscribed type can be delivered as soon as registration
        // happens.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        barcodeView.pause();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The view parameter lets these methods serve as click handlers. They only pause or resume the
     * camera and leave the gate alone.
     */
    public void pause(View view) {
        barcodeView.pause();
    }

    public void resume(View view) {
        barcodeView.resume();
    }

    public void triggerScan(View view) {
        // Uses the same callback, so a single decode passes through the same gate, beep and
        // verification as continuous scanning.
        barcodeView.decodeSingle(callback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The barcode view gets the key first, and only keys it does not consume fall through to
        // the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    /* need to add build request for qr code verification using actor and actorhandle details */
    private void buildUpdateVerifiedQRCodeRequest(String qrCodeValue) {

        UpdateVerifiedQRCodeRequest.Request request;
        BasicActorAssistorDetails basicActorAssistorDetails;

        // The nested request and actor details are read from this new object, filled in and set
        // back. The actor is a MERCHANT identified by handle type MSISDN, with the stored mobile
        // number as the handle value.
        updateVerifiedQRCodeRequest = new UpdateVerifiedQRCodeRequest();
        request = updateVerifiedQRCodeRequest.getRequest();

        request.setQrCode(qrCodeValue);
        basicActorAssistorDetails = request.getActorDetails();
        basicActorAssistorDetails.setActorType("MERCHANT");
        basicActorAssistorDetails.setHandleType("MSISDN");
        basicActorAssistorDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));

        request.setActorDetails(basicActorAssistorDetails);
        updateVerifiedQRCodeRequest.setRequest(request);

        submitUpdateVerifiedQRCodeAPI(updateVerifiedQRCodeRequest);
    }

    private void goBackToLoginSceen(){
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so Back cannot
        // return here after logout.
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    private Boolean parseQRCodeAndVerify(String qrCode){

        HashMap<String, String> subHashMap = new HashMap<>();
        String[] primaryHadParts = qrCode.split("\\?");

        /* need to check the qr code has data or not */
        if (primaryHadParts.length > 0){
            /* split the primary qrcode string into two parts one is static string(i.e., upi://pay) */
            if (primaryHadParts[0] != null && primaryHadParts[0].equalsIgnoreCase("upi://pay")) {

                /*  as primary part is verfied, now need to verify the secondary parts

                    as per now we should consider
                        pa = merchant vpa
                        pn = merchant name
                        mc = merchant category code
                        acq = DRAVIVO_MER, a static value needed
                * */

                if (primaryHadParts.length > 1 && primaryHadParts[1] != null){

                    /* split into sub parts using "&" */
                    String[] secondaryHadParts = primaryHadParts[1].split("&");

                    /* using each sub part prepare the map which contains key value pairs like "pa"=pa_value, "pn"=pn_value,...  */
                    for (int i = 0; i<secondaryHadParts.length; i++){
                        // Only pairs with exactly one "=" are kept. "pa=a=b" (three parts) and a
                        // bare "flag" (one part) are skipped, and for a repeated key the later
                        // value overwrites the earlier one.
                        String[] subParts = secondaryHadParts[i].split("=");
                        if (subParts.length > 0 && subParts.length == 2){
                            subHashMap.put(subParts[0], subParts[1]);
                        }
                    }
                    /* building name by concating the first name and last name */
                    String merchantName = ProfileInfoEntityDao.getCurrentProfileData().getFirstName().replace(" ", "%20") +
                            (TextUtils.isEmpty(ProfileInfoEntityDao.getCurrentProfileData().getLastName()) ? "" : "%20"+ProfileInfoEntityDao.getCurrentProfileData().getLastName().replace(" ", "%20"));

                    // The name is built with "%20" for spaces because it is compared with the raw
                    // query text, which is never URL-decoded. A first name "A B" with last name
                    // "C" becomes "A%20B%20C". Extra parameters are allowed, but all four keys
                    // must be present and match exactly, case included, and a null stored VPA
                    // makes the code invalid.
                    if (!subHashMap.isEmpty() && subHashMap.size() >= 4) {
                        if (AppPreferences.getInstance(this).getMerchantPrimaryVpa(this) != null &&
                                subHashMap.containsKey(PA) && subHashMap.get(PA).equals(AppPreferences.getInstance(this).getMerchantPrimaryVpa(this)) &&
                                subHashMap.containsKey(PN) && subHashMap.get(PN).equals(merchantName) &&
                                subHashMap.containsKey(MC) && subHashMap.get(MC).equals(MC_VALUE) &&
                                subHashMap.containsKey(ACQ) && subHashMap.get(ACQ).equals(ACQ_VALUE)) {
                            return true;
                        }
                    }
                    return false;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /* To update verification status of qr code in backend */
    private void submitUpdateVerifiedQRCodeAPI(UpdateVerifiedQRCodeRequest updateVerifiedQRCodeRequest) {
        try {
            // Without a network only a message is shown and nothing is queued. After the 4-second
            // reset, a rescan of the same code tries again.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).updateVerifiedQrCode(updateVerifiedQRCodeRequest);
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // Reached when updateVerifiedQrCode throws an IOException; the label keeps showing the
            // code as valid.
            UXUtils.showMessage(getApplicationContext(), "Could not record the QR code verification. Please scan again.");
        }
    }

    /**
     * greenrobot EventBus calls methods named onEventMainThread on the main thread, so UI calls
     * here are on the UI thread. Every ApiResponseEvent on the bus arrives here, so the API name
     * suffix filters out replies for other calls.
     */
    public void onEventMainThread(final ApiResponseEvent event) {

        if (event.getApiName().endsWith("updateVerifiedQRCode")) {

            GenericResponse response;
            ResponseStatus responseStatus;

            // Codes 1 and 2 parse the body as GenericResponse and show its message. Code 2 also
            // logs out when that message equals the session-expired string, ignoring case. Codes 3
            // and 4 show the event's error message, and any other code is ignored.
            switch (event.getStatusCode()) {
                case 1:
                    response = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                    responseStatus = response.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    break;

                case 2:
                    response = new Gson().fromJson(event.getResponseBody(), GenericResponse.class);
                    responseStatus = response.getResponseStatus();
                    UXUtils.showMessage(this, responseStatus.getMessage());
                    if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                        goBackToLoginSceen();
                    }
                    break;

                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;

                case 4:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * These static accessors take the activity as a parameter and give the anonymous callback and
     * the Runnable access to its private fields and methods.
     */
    public static TextView getStatusOfQRCode(VerifyQRCodeActivity task) {
        return task.statusOfQRCode;
    }

    public static BeepManager getBeepManager(VerifyQRCodeActivity task) {
        return task.beepManager;
    }

    public static Boolean getCheckForStatus(VerifyQRCodeActivity task) {
        return task.checkForStatus;
    }

    public static void setCheckForStatus(VerifyQRCodeActivity task, Boolean toSetValue ) {
        task.checkForStatus = toSetValue;
    }

    public static void buildVerifiedRequest(VerifyQRCodeActivity task, String qrCodeValue) {
         task.buildUpdateVerifiedQRCodeRequest(qrCodeValue);
    }

    public static Boolean isVerifiedQRCode(VerifyQRCodeActivity task, String qrCodeValue) {
        return task.parseQRCodeAndVerify(qrCodeValue);
    }
}
