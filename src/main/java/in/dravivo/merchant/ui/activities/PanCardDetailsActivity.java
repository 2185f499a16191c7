/*
 * Shows a PAN confirmation screen, prefilled from the launching intent's extras, where the user
 * checks the PAN, name and birth date and attaches one scanned image. On submit, the inputs are
 * validated in order and the first scanned page is sent base64-encoded through APIManager while a
 * non-cancelable progress dialog blocks the screen. Replies arrive through onEventMainThread,
 * which hands image replies to parseSetImageResponse. On success, the typed values and the
 * server's urn are returned to the caller with setResult.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.SetImageRequest;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.network.response.SetImageResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.views.itemdecoration.DividerDecorations;
import in.dravivo.uicontrollibrary.components.DatePickerComponent;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.binary.Base64;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.DocumentScanAdapter;
import unnamed.AppPreferences;

public class PanCardDetailsActivity extends TransactionActivity {

    public Button mSubmit;
    public TextView mScanDocAgain;
    public RecyclerView shopPhotoRecyclerView;
    public String encodedfile;
    private DocumentScanAdapter shopPhotoAdapter;
    /**
     * These are filled from the launching intent's extras in onCreate, and setDataOnUi reads
     * PanIdentifire and PanName from them.
     */
    private String PanIdentifire;
    private String PanName;
    private ImageView partnerLogo;
    private String PanDocumentName;
    private String PanStatus;
    private String PanType;
    private String PanUrn;
    private String PanPage;
    private String PanDistrict;
    private String PanSubdistrict;
    private String PanLine1;
    private String PanLine2;
    private String PanPincode;
    private String PanState;
    private String PanVtc;
    private String PanRemarks;
    private String PanDob;
    private android.widget.EditText mPanDetails;
    private EditText mName;
    private DatePickerComponent dobDatePickerView;
    /**
     * Shown by uploadImage and dismissed in each handled reply branch or on IOException; it is
     * made non-cancelable in onCreate so the user waits for the reply.
     */
    private ProgressDialog pd;

    @Override
    public void callToMainActionButton(View view) {
        //do ntg
    }

    /**
     * onCreate calls the differently cased setDataOnUi below; this method does nothing.
     */
    public void setDataOnUI() {
        //do ntg
    }

    /**
     * Clears stored user data, records the logout code, and opens LoginActivity with NEW_TASK and
     * CLEAR_TASK so the old back stack is dropped before this screen finishes.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(PanCardDetailsActivity.this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(PanCardDetailsActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();

    }

    @Override
    public void retry(boolean isNeedToReset, String message) {
        //do nothing
    }

    /**
     * Branches on the event's operation status; every handled branch dismisses pd before showing a
     * message or closing the screen.
     */
    private void parseSetImageResponse(ApiResponseEvent apiResponseEvent) {
        switch (apiResponseEvent.getOperationStatus()) {
            case 2: {
                SetImageResponse setImageResponse = new Gson().fromJson(apiResponseEvent.getResponse(), SetImageResponse.class);

                ResponseStatus responseStatus = setImageResponse.getResponseStatus();
                pd.dismiss();
                UXUtils.showMessage(this, responseStatus.getMessage());
                // The session check compares the message text against the string resource,
                // ignoring case, so it depends on the server sending exactly that wording.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }

                break;
            }
            case 3:

                pd.dismiss();
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;

            case 4:
                pd.dismiss();
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;

            case 1:
                SetImageResponse setImageResponse = new Gson().fromJson(apiResponseEvent.getResponse(), SetImageResponse.class);
                // The status is compared to SUCCESS ignoring case; the result carries the PAN and
                // name as typed, the picker's date text, and the urn assigned by the server, since
                // the request itself sent an empty urn.
                if (setImageResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    Intent panReturnIntent = new Intent();
                    panReturnIntent.putExtra("pancard",mPanDetails.getText().toString());
                    panReturnIntent.putExtra("panname",mName.getText().toString());
                    panReturnIntent.putExtra("pandob",dobDatePickerView.getValue());
                    panReturnIntent.putExtra("panurn",setImageResponse.getUrn());
                    pd.dismiss();
                    // setResult must come before finish so the calling screen receives these
                    // extras.
                    setResult(RESULT_OK, panReturnIntent);
                    finish();
                } else {
                    pd.dismiss();
                    UXUtils.showMessage(this, setImageResponse.getResponseStatus().getMessage());
                }
        }

    }

    private void uploadImage() {
        // Needs at least one scanned page, and only page 0 is sent; the adapter is limited to one
        // page in onCreate.
        if (shopPhotoAdapter != null && shopPhotoAdapter.getScannedPages() != null && !shopPhotoAdapter.getScannedPages().isEmpty()) {
            pd.show();
            byte[] documentphoto = shopPhotoAdapter.getScannedPages().get(0);
            // Non-chunked base64 turns every 3 bytes into 4 characters, so a 300-byte scan becomes
            // a 400-character string.
            encodedfile = new String(Base64.encodeBase64(documentphoto), StandardCharsets.UTF_8);
            try {

                SetImageRequest setImageRequest = new SetImageRequest();
                SetImageRequest.Request request = setImageRequest.getRequest();
                request.setDocType("PAN");
                request.setClient("Samplecorp");
                request.setUrn("");
                request.setDocName("Pan Card");
                request.setVersion("1");
                request.setMobileNumber(AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()));
                request.setScan(Collections.singletonList(encodedfile));
                APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()))
                        .setImageKyc2(setImageRequest);

            } catch (IOException e) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(), "Unable to upload PAN image", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Please upload PAN image", Toast.LENGTH_LONG).show();
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.pan_card_ui);
        setRequiredPermissions(CommonAppUtils.getPermissions());
        mSubmit = findViewById(R.id.submit);
        mScanDocAgain = findViewById(R.id.scan_doc_again);
        dobDatePickerView = findViewById(R.id.dob);
        mPanDetails = findViewById(R.id.crpf_pan_edit_text);
        mName = findViewById(R.id.donor_payer_name_edit_text);
        partnerLogo = findViewById(R.id.partner_logo);
        partnerLogo.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        setTitle("Confirm ID Details");
        mPanDetails.requestFocus();

        // Created before the submit listener is attached, so uploadImage always finds it ready.
        pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.setMessage("Please wait...");

        Bundle bundleToPAN = this.getIntent().getExtras();

        // Without extras the fields stay null; setDataOnUi then throws on toUpperCase and its
        // catch leaves the inputs empty.
        if (bundleToPAN != null) {
            PanDob = bundleToPAN.getString("DOB_PAN");
            PanIdentifire = bundleToPAN.getString("IDENTIFIER_PAN");
            PanName = bundleToPAN.getString("NAME_PAN");
            PanStatus = bundleToPAN.getString("STATUS_PAN");
            PanDocumentName = bundleToPAN.getString("DOCUMENT_PAN");
            PanType = bundleToPAN.getString("TYPE_PAN");
            PanUrn = bundleToPAN.getString("URN_PAN");
            PanPage = bundleToPAN.getString("PAGE_PAN");
            PanDistrict = bundleToPAN.getString("DISTRICT_PAN");
            PanSubdistrict = bundleToPAN.getString("SUBDISTRICT_PAN");
            PanLine1 = bundleToPAN.getString("LINE1_PAN");
            PanLine2 = bundleToPAN.getString("LINE2_PAN");
            PanPincode = bundleToPAN.getString("PINCODE_PAN");
            PanState = bundleToPAN.getString("STATE_PAN");
            PanVtc = bundleToPAN.getString("VTC_PAN");
            PanRemarks = bundleToPAN.getString("REMARKS_PAN");
        }
        setDataOnUi();

        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The date is parsed as dd/MM/yyyy; text that does not parse leaves userDate null,
                // and the age check below then rejects it.
                final String dateString = dobDatePickerView.getValue();

                Date userDate = null;
                try {
                    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                    userDate = sdf.parse(dateString);
                } catch (ParseException e) {

                    e.printStackTrace();
                }
                // check is now minus 18 years, keeping the current time of day, while the parsed
                // birth date is at midnight; a birth date exactly 18 years ago is therefore
                // usually before check and passes.
                Calendar c = GregorianCalendar.getInstance();
                c.set(Calendar.YEAR, c.get(Calendar.YEAR) - 18);

                Date check = c.getTime();

                // Checks run in order (PAN empty, name empty, age), and only the first failure
                // sets an error, so the user fixes one field at a time.
                if (mPanDetails.getText() == null || mPanDetails.getText().toString().isEmpty()) {
                    mPanDetails.setError("Enter a valid PAN card details");
                } else if (mName.getText() == null || mName.getText().toString().isEmpty()) {
                    mName.setError("Enter a valid name");
                } else if (userDate == null || !check.after(userDate)) {
                    dobDatePickerView.setError("You should be above 18 years old");
                } else {
                    if (mPanDetails.getText().toString().isEmpty()) {
                        uploadImage();

                    } else {
                        // PAN format: five letters, four digits, one letter, all in the same case
                        String originalString = mPanDetails.getText().toString();
                        // matches() needs the whole string to fit, so abcde1234f or ABCDE1234F
                        // pass, while mixed case like ABCDE1234f or extra characters fail; an
                        // accepted PAN is returned as typed, without changing its case.
                        Pattern uCasePattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
                        Pattern LCasePattern = Pattern.compile("[a-z]{5}[0-9]{4}[a-z]{1}");

                        Matcher hasuCase = uCasePattern.matcher(originalString);
                        Matcher hasLCase = LCasePattern.matcher(originalString);

                        if (hasuCase.matches()) {
                            uploadImage();
                        } else if (hasLCase.matches()) {
                            uploadImage();
                        } else {
                            mPanDetails.setError("Enter a valid PAN card details");
                        }
                    }
                }
            }
        });

        shopPhotoRecyclerView = findViewById(R.id.shop_photo_scan);
        // A horizontal list holds the scan thumbnail.
        shopPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(shopPhotoRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        shopPhotoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Orientation 0 is passed to the decoration builder with the generic padding as spacing
        // between items.
        RecyclerView.ItemDecoration itemDecoration = new DividerDecorations.Builder(this).setOrientation(0).setSpacing(getResources().getDimensionPixelSize(R.dimen.generic_padding)).build();
        shopPhotoRecyclerView.addItemDecoration(itemDecoration);
        shopPhotoAdapter = new DocumentScanAdapter(this, R.id.shop_photo_scan);
        // One page keeps the adapter in step with uploadImage, which only reads index 0.
        shopPhotoAdapter.setMaxAllowedPages(1);
        shopPhotoRecyclerView.setAdapter(shopPhotoAdapter);
        mScanDocAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // Removing page 0 clears the single scan so the user can capture it again; on
                    // versions below KitKat the tap does nothing.
                    shopPhotoAdapter.removeScannedBitmap(0);
                }
            }
        });

    }

    @Override
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        // Only events whose tag ends in setImage are parsed, but every event is removed as sticky
        // afterwards so it is not delivered again.
        String TAG = apiResponseEvent.getTag();
        if (TAG != null && TAG.endsWith("setImage")) {
            parseSetImageResponse(apiResponseEvent);
        }
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);

    }

    /**
     * Finishes directly without returning a result, so the caller gets no PAN data.
     */
    @Override
    public void onBackPressed() {
        //it should only go back to the pevious screen
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // recylerViewResId comes from the parent; when it names the scan list, the capture result
        // goes to the adapter instead of the parent's handling.
        if (recylerViewResId == R.id.shop_photo_scan) {
            shopPhotoAdapter.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Returns early if the views are not bound yet; the PAN is shown in upper case while the name
     * is shown as received.
     */
    public void setDataOnUi() {
        try {
            if (mPanDetails == null || mName == null)
                return;
            mPanDetails.setText(PanIdentifire.toUpperCase());
            mName.setText(PanName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
