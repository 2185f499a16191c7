/*
 * Collects an email and a problem description, checks them, and files a support ticket whose
 * subject and HTML-style body carry the stored org code and mobile number. The button listener set
 * in onCreate and callToMainActionButton both copy the trimmed email into the email field before
 * calling validate, because validate reads that field and not the view. initiateCreateTicketAPI
 * builds the request objects and passes them to initiateCreateTicketProcess. That method checks
 * connectivity, then takes the plain path or the attachment path depending on whether the file
 * list is empty.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.networklib.freshdesk.FreshDeskApiManager;
import in.dravivo.networklib.freshdesk.request.SupportAdditionalDetails;
import in.dravivo.networklib.freshdesk.request.SupportConsoleModel;
import in.dravivo.networklib.freshdesk.request.SupportCreateTicketRequest;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppConfig;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class HDFCRaiseRequestActivity extends TransactionActivity {

    /**
     * The email field is shared state: the click paths write it, validate reads it, and
     * initiateCreateTicketAPI writes it again before using it.
     */
    private EditText editTextMail, editDescription;
    private String email;
    private int priorityInfo = 2, source = 2;
    private SupportConsoleModel mSupportConsoleModel;

    private void initiateCreateTicketAPI() {

        email = editTextMail.getText().toString().trim();
        String description = editDescription.getText().toString().trim();

        // Nothing is added to this list here, so the model is built with an empty attachment list.
        ArrayList<File> selectedImages = new ArrayList<>();
        String orgCode = AppPreferences.getInstance(this).getOrgCode(this);
        String mobileNo = AppConfig.getInstance(this).getMobileNumber(this);
        // With org code ABC, the subject ends with " | Org Code: ABC".
        String subject = "New Ticket: "
                + "HDFC Digital Distribution Platform" + " | "
                + "Know more about HDFC DDP"
                + " | Org Code: " + orgCode;

        // Lines are joined with <br /> markers. The description line is appended only when it is
        // non-empty, so the body ends with either the email or the description.
        StringBuilder builder = new StringBuilder();
        builder.append("Support Request Category: ")
                .append("HDFC Digital Distribution Platform")
                .append("<br />")
                .append("Support Request Sub-category: ")
                .append("Know more about HDFC DDP")
                .append("<br />")
                .append("Org Code: ")
                .append(orgCode)
                .append("<br />")
                .append("Mobile No: ")
                .append(mobileNo)
                .append("<br />")
                .append("Email ID: ")
                .append(email);
        // Both click paths reach this method only after validate has rejected an empty
        // description, so this guard matters only for other callers.
        if (!description.isEmpty()) {
            builder.append("<br />")
                    .append("Issue Description: ")
                    .append(description);
        }
        String desc = builder.toString();

        // The literal 2 is passed next to priorityInfo and source, which also start at 2.
        SupportCreateTicketRequest supportCreateTicketRequest =
                new SupportCreateTicketRequest(email,
                        subject, desc, 2, priorityInfo, source);

        SupportAdditionalDetails supportAdditionalDetails =
                new SupportAdditionalDetails(orgCode, mobileNo, "RET_HDFC_DDP", "RET_HDFC_DDP_001");

        // The model is kept in mSupportConsoleModel as well as being passed straight on.
        mSupportConsoleModel = new SupportConsoleModel(supportCreateTicketRequest,
                supportAdditionalDetails, selectedImages);
        initiateCreateTicketProcess(mSupportConsoleModel);
    }

    private void initiateCreateTicketProcess(SupportConsoleModel mSupportConsoleModel) {
        try {
            // The branch depends only on whether the model reports any files; both branches check
            // connectivity first and show the same no-internet message when offline.
            if (mSupportConsoleModel.getFiles().isEmpty()) {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    FreshDeskApiManager.getFreshDeskApiManager(this).
                            createTicketConsole(mSupportConsoleModel.getSupportCreateTicketRequest());
                    // The success toast and the navigation run right after the call returns,
                    // without reading any result from it.
                    Toast.makeText(this, "Ticket raised successfully", Toast.LENGTH_LONG).show();
                    Intent mIntent = new Intent(this, NewHomeScreenActivity.class);
                    // NEW_TASK combined with CLEAR_TASK starts the home screen as the only
                    // activity in a fresh task, so Back does not return to this form.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(mIntent);
                } else {
                    UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    FreshDeskApiManager.getFreshDeskApiManager(this).
                            createTicketWithAttachmentsConsole(mSupportConsoleModel);
                    // The attachment path closes this screen instead of opening the home screen.
                    finish();
                } else {
                    UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
                }
            }
        } catch (IOException ignored) {
            ;
        }
    }


    /**
     * Does the same work as the listener set in onCreate.
     */
    @Override
    public void callToMainActionButton(View view) {
        email = editTextMail.getText().toString().trim();
        if (validate())
            initiateCreateTicketAPI();
    }

    @Override
    public void retry(boolean autoRetry, String selectedAmount) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setTransactionLayout from the parent class is used here instead of setContentView.
        setTransactionLayout(R.layout.activity_hdfcraise_request);
        Button btnRaiseRequest = (Button) findViewById(R.id.btnRaiseRequest);
        editTextMail = (EditText) findViewById(R.id.et_email);
        editDescription = (EditText) findViewById(R.id.et_description);
        setTitle("Submit support request");
        btnRaiseRequest.setOnClickListener(view -> {
            email = editTextMail.getText().toString().trim();
            if (validate())
                initiateCreateTicketAPI();
        });
    }

    /**
     * Reports at most one error per call: the email is checked first, and the description error
     * appears only once the email passes.
     */
    private boolean validate() {
        boolean flag = true;
        //validate email
        boolean isEmailValid = AppHelper.findRegexIgnoreCase(email,
                "^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}$");
        String description = editDescription.getText().toString().trim();

        boolean isDescriptionValid = false;
        if (!description.isEmpty()) {
            isDescriptionValid = true;
        }


        if (!isEmailValid) {
            editTextMail.setError("Please enter a valid Email Id");
            flag = false;
        } else if (!isDescriptionValid) {
            editDescription.setError("Please enter a valid Description");
            flag = false;
        }
        return flag;
    }
}
