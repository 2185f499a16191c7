/*
 * Runs a split money transfer one batch step at a time, and each step is confirmed by its own OTP.
 * onCreate binds the views, then getData parses the batch request and response JSON from intent
 * extras, builds the stepper and calls processStepsSequentially. That method asks the server for
 * an OTP for the step at currentStepIndex or, once no steps remain, requests the batch details and
 * opens the result screen. Server replies arrive in onEventMainThread and are routed by event-name
 * suffix to the OTP handler or the transfer handler, and the transfer handler advances
 * currentStepIndex and loops back into processStepsSequentially. currentStepIndex, the two
 * counters, otpRefId and otpSize are the state these callbacks share.
 */
package in.dravivo.merchant.ui.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.aceinteract.android.stepper.StepperNavigationView;
import com.chaos.view.PinView;
import com.google.gson.Gson;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GenerateDmtOtpRequest;
import in.dravivo.network.request.MoneyTransferRequest;
import in.dravivo.network.response.GenerateDmtOtpResponse;
import in.dravivo.network.response.MoneyTransferResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.io.IOException;
import java.util.Objects;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class DmtOtpActivity extends TransactionActivity {

    private Button btnSubmit, btnCancel;
    private TextView txnAmount, retryOtp, fromName, toName, mobileNumber, accountNumber, txnInfo;
    private PinView otpInputLayout;
    private MoneyTransferResponse moneyTransferResponse;
    private MoneyTransferRequest moneyTransferRequest;
    /**
     * otpSize stays null until an OTP reply with SUCCESS status arrives, and until then the submit
     * check rejects any entry; stepAmount only ever holds the amount of the last item appended to
     * the stepper menu.
     */
    private String customerName, beneficiaryName, amount, batchId, otpConfig, otpRefId,
            stepAmount, otpSize, partnerID,beneAccountNumber,ifscNumber, serviceCode, beneMob,isResubmit, beneIfsc,runMode,stan,functionSubCode;
    /**
     * failureTxnCount counts every step not yet succeeded, failed and unattempted alike: it starts
     * at the step total and is recomputed as total minus successes, so 3 steps with 1 success give
     * 2.
     */
    private int currentStepIndex = 0, noOfBatchSteps, successTxnCount = 0, failureTxnCount = 0;
    private StepperNavigationView stepper;
    private boolean isStepper = true;
    private CountDownTimer otpTimer;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void retry(boolean isSuccess, String msg) {

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, without the confirmation dialog that the cancel button
        // shows and without requesting batch details.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_dmt_otp);
        setTitle(R.string.cash_to_account);
        setActionButtonInvisible();
        // initViews must run before getData, because getData hides or fills the stepper and starts
        // the first OTP request; setData runs last because it reads the fields getData fills.
        initViews();
        getData();
        setData();
    }

    private void callGenerateOtp(GenerateDmtOtpRequest otpRequest, int currentStepIndex) {
        try {
            // A fresh request is built for the given step, so each call gets a new client
            // reference; the reply comes back later through onEventMainThread, and an IOException
            // only shows its message and leaves the step waiting.
            APIManager.getInstance(this,
                            AppPreferences.getInstance(getApplicationContext()).getMobile(this))
                    .generateDmtOtp(generateOtpRequest(currentStepIndex));
        } catch (IOException e) {
            e.printStackTrace();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    private void callMTDetailsApi() {
        showProgress();
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                // The batch ID is stamped on the saved request before the details call; with no
                // network only a message is shown.
                moneyTransferRequest.getRequest().setBatchId(batchId);
                APIManager.getInstance(this,
                                AppPreferences.getInstance(getApplicationContext()).getMobile(this))
                        .moneyTransferDetails2(moneyTransferRequest);
            } else UXUtils.showMessage(getApplicationContext(),
                    getString(R.string.no_internet_connectivity));
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    private void callMoneyTransferApi() {
        showProgress();
        try {
            // The request parsed from the intent is reused for every step, overwriting batch ID,
            // OTP reference, amount and typed OTP; with steps of 5000, 5000 and 2000 the third
            // submit sends 2000.
            MoneyTransferRequest.Request request = moneyTransferRequest.getRequest();
            request.setBatchId(batchId);
            request.setOtpRefId(otpRefId);
            request.setTransactionAmount(moneyTransferResponse.getBatchSteps()[currentStepIndex].getAmount());
            request.setOtp(otpInputLayout.getText().toString());
            APIManager.getInstance(this,
                            AppPreferences.getInstance(getApplicationContext()).getMobile(this))
                    .moneyTransfer2(runMode, stan,
                            functionSubCode, moneyTransferRequest, isResubmit);
        } catch (IOException e) {
            // Only the error path hides progress here; on success the reply handler hides it.
            hideProgress();
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    @Override
    public void callToMainActionButton(View v) {
        String otpString = Objects.requireNonNull(otpInputLayout.getText()).toString();
        // Submit proceeds only once an OTP reply has set otpSize and the typed length equals it;
        // with otpSize "6" and 4 digits typed, the invalid-OTP message appears. otpSize must be
        // numeric text or parseInt throws.
        if (otpSize != null && otpString.length() == Integer.parseInt(otpSize)) {
            showProgress();
            callMoneyTransferApi();
        } else {
            UXUtils.showMessage(this, getString(R.string.enter_valid_otp));
        }
    }

    private void cancelBtnOnclick() {
        // Cancel never leaves directly; it asks first and, on Proceed, ends the batch through
        // initiateMoneyTransfer.
        showAlertToTxn();
    }

    private GenerateDmtOtpRequest generateOtpRequest(int currentBatchIndex) {
        GenerateDmtOtpRequest otpRequest = new GenerateDmtOtpRequest();
        GenerateDmtOtpRequest.Request request = new GenerateDmtOtpRequest.Request();
        // The amount comes from the batch step at the given index, which must be below the step
        // count; processStepsSequentially checks this before calling.
        request.setAmount(moneyTransferResponse.getBatchSteps()[currentBatchIndex].getAmount());
        request.setBeneAccountNo(beneAccountNumber);
        request.setPartner(partnerID);
        request.setServiceCode(serviceCode);
        request.setRetailerHandleValue(AppPreferences.getInstance(getApplicationContext())
                .getOrgCode(getApplicationContext()));
        // The current time in milliseconds is the client reference, so a resend carries a
        // different reference than the earlier request.
        request.setClientRefNumber(String.valueOf(System.currentTimeMillis()));
        request.setPid("");
        request.setCustomerMob(beneMob);
        // The case-insensitive partner ID check picks which intent extra supplies the IFSC:
        // IFSC_DATA for the one partner named here, IFSC_NUMBER for all others.
        if (partnerID.equalsIgnoreCase("YBL"))
            request.setBeneIfsc(beneIfsc);
         else
            request.setBeneIfsc(ifscNumber);

        otpRequest.setRequest(request);
        return otpRequest;
    }

    private void getData() {
        String batchResponse =
                getIntent().getStringExtra("BUNDLE_MONEY_TRANSFER_BATCH_RESPONSE");
        // Both JSON extras must be present, since Gson returns null for a null string and the
        // following getter call would then fail.
        moneyTransferResponse = new Gson().fromJson(batchResponse, MoneyTransferResponse.class);

        batchId = moneyTransferResponse.getBatchId();
        otpConfig = moneyTransferResponse.getDmtTxnOtpFlow();
        String batchRequest =
                getIntent().getStringExtra("BUNDLE_MONEY_TRANSFER_BATCH_REQUEST");
        moneyTransferRequest = new Gson().fromJson(batchRequest, MoneyTransferRequest.class);

        amount = getIntent().getStringExtra("AMOUNT");
        customerName = getIntent().getStringExtra("CUSTOMER_NAME");
        beneficiaryName = getIntent().getStringExtra("BENEFICIARY_NAME");
        beneIfsc = getIntent().getStringExtra("IFSC_DATA");
        beneMob = getIntent().getStringExtra("CUSTOMER_MOBILE");
        serviceCode = getIntent().getStringExtra("BANK_SERVICE_CODE");
        ifscNumber = getIntent().getStringExtra("IFSC_NUMBER");
        partnerID = getIntent().getStringExtra("PARTNER_NAME");
        beneAccountNumber = getIntent().getStringExtra("BENEFICIARY_ACCOUNT_NO");

        MoneyTransferResponse.MTBatchSteps[] batchSteps = moneyTransferResponse.getBatchSteps();
        noOfBatchSteps = batchSteps.length;
        // The failure count starts at the step total because no step has succeeded yet.
        failureTxnCount = noOfBatchSteps;
        // The stepper is shown only when there is more than one step; a single-step batch hides
        // it.
        if (batchSteps.length > 1) {
            setStepperView(batchSteps);
        } else stepper.setVisibility(View.GONE);
        // The first OTP request is sent here, during onCreate and before setData fills the labels.
        processStepsSequentially();
    }

    private void handleDmtOtpResponse(ApiResponseEvent event) {
        hideProgress();
        // Code 1 parses the body and checks its status, code 2 shows the server message in a toast
        // at the top, and codes 3 and 4 show the event's error in a dialog; any other code only
        // hides progress.
        switch (event.getResultCode()) {
            case 1:
                GenerateDmtOtpResponse response =
                        new Gson().fromJson(event.getResponseBody(), GenerateDmtOtpResponse.class);
                // A non-SUCCESS status under code 1 changes nothing: no reference, no timer and no
                // message.
                if (response.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    otpRefId = response.getData().getOtpRefid();
                    otpSize = response.getOtpSize();
                    // The PinView box count follows the server's OTP length, and the same value
                    // later validates submit.
                    updateOtpInputLayout(otpSize);
                    // Starts the 30-second resend countdown, replacing any that is running.
                    startOtpTimer();
                }
                break;
            case 2:
                ResponseStatus mStatus =
                        new Gson().fromJson(event.getResponseBody(), GenerateDmtOtpResponse.class)
                                .getResponseStatus();
                LayoutInflater inflater = getLayoutInflater();
                View toastLayout = inflater.inflate(R.layout.item_toast_txn, null);
                TextView toastMessage = (TextView) toastLayout.findViewById(R.id.toast_message);
                toastMessage.setText(mStatus.getMessage());
                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(toastLayout);
                // The toast sits 100 pixels below the top edge, centred horizontally.
                int marginTopAdditional = 100;
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                        marginTopAdditional);
                toast.show();
                break;
            case 3:
            case 4:
                UXUtils.showDialog(getApplicationContext(), getString(R.string.error),
                        event.getErrorMessage());
                break;
        }
    }

    private void handleMoneyTransferResponse(ApiResponseEvent event) {
        hideProgress();
        MoneyTransferResponse mMoneyTransferResponse;
        int colorPrimary;
        switch (event.getResultCode()) {
            case 1:
                mMoneyTransferResponse =
                        new Gson().fromJson(event.getResponseBody(), MoneyTransferResponse.class);
                ResponseStatus mStatus = mMoneyTransferResponse.getResponseStatus();
                String status = mStatus.getStatus();
                // Only a SUCCESS status advances the batch; any other status under code 1 leaves
                // index, counters and stepper as they are, so the same step waits for another
                // submit.
                if (status.equalsIgnoreCase("SUCCESS")) {
                    successTxnCount += 1;

                    LayoutInflater inflater = getLayoutInflater();
                    View toastLayout = inflater.inflate(R.layout.item_toast_txn, null);
                    toastLayout.setBackgroundColor(
                            ContextCompat.getColor(this, R.color.light_green));
                    TextView toastMessage = (TextView) toastLayout.findViewById(R.id.toast_message);
                    toastMessage.setText(mStatus.getMessage());
                    colorPrimary = ContextCompat.getColor(this, R.color.green);
                    toastMessage.setTextColor(colorPrimary);
                    //Toast with green background.
                    Toast toast = new Toast(getApplicationContext());
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(toastLayout);
                    int marginTopAdditional = 100;
                    toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                            marginTopAdditional);
                    toast.show();

                    // Trace with 3 steps where the first succeeds: it is tinted green with a tick,
                    // successTxnCount becomes 1, failureTxnCount 2, currentStepIndex 1, the OTP
                    // box is cleared and an OTP for step 1 is requested.
                    updateStepperUI(currentStepIndex, Color.parseColor("#51B82C"), true);
                    stepper.goToNextStep();
                    currentStepIndex++;
                    failureTxnCount = noOfBatchSteps - successTxnCount;
                    otpInputLayout.setText("");

                    processStepsSequentially();

                }
                break;
            case 2:
                mMoneyTransferResponse =
                        new Gson().fromJson(event.getResponseBody(), MoneyTransferResponse.class);
                mStatus = mMoneyTransferResponse.getResponseStatus();
                LayoutInflater inflater = getLayoutInflater();
                View toastLayout = inflater.inflate(R.layout.item_toast_txn, null);
                toastLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.light_red));

                TextView toastMessage = (TextView) toastLayout.findViewById(R.id.toast_message);
                ImageView toastIconGrey =
                        (ImageView) toastLayout.findViewById(R.id.toast_icon);
                ImageView toastIconRed = (ImageView) toastLayout.findViewById(R.id.toast_icon_red);

                toastMessage.setText(mStatus.getMessage());
                toastMessage.setTextColor(ContextCompat.getColor(this, R.color.fail_red));

                toastIconGrey.setVisibility(View.GONE);
                toastIconRed.setVisibility(View.VISIBLE);

                Toast toast = new Toast(getApplicationContext());
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(toastLayout);
                int marginTopAdditional = 100;
                toast.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
                        marginTopAdditional);
                toast.show();

                // A failed step is passed over rather than retried: its title turns red with the
                // info icon, and the index moves to the next step.
                updateStepperUI(currentStepIndex, Color.RED, false);
                stepper.goToNextStep();
                currentStepIndex++;
                failureTxnCount = noOfBatchSteps - successTxnCount;
                otpInputLayout.setText("");

                // For status code 220202 the loop stops here and no OTP for the next step is
                // requested; only the Resend link, once its countdown ends, or Proceed in the
                // cancel dialog moves the batch on.
                if (mStatus.getCode() == 220202) {
                    toastIconRed.setVisibility(View.VISIBLE);
                } else processStepsSequentially();
                break;
            case 3:
            case 4:
                UXUtils.showDialog(getApplicationContext(), getString(R.string.error),
                        event.getErrorMessage());
                break;

        }
    }

    private void initiateMoneyTransfer() {
        // The client reference is the transaction prefix, an underscore and the current time in
        // milliseconds.
        String clientRefId = NetworkUtils.getTxnPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
        // Stopping the timer also removes the Resend click handler, so no OTP can be requested
        // after the batch ends.
        stopOtpTimer();
        callMTDetailsApi();
        // The result screen call is made right after the details request is sent, not from its
        // reply.
        openTransactionResultActivityWithClevertapDataExtraSuccess("moneyTransferBatchDetails",
                clientRefId,
                partnerID,
                "REMITTANCE",
                batchId,null,null);
    }

    private void processStepsSequentially() {
        // This is the loop step, called at start, after each transfer reply and from Resend; with
        // 3 steps, indexes 0 to 2 get an OTP request and index 3 ends the batch.
        if (currentStepIndex < moneyTransferResponse.getBatchSteps().length) {
            callGenerateOtp(generateOtpRequest(currentStepIndex), currentStepIndex);
        } else initiateMoneyTransfer();
    }

    private void setData() {
        txnAmount.setText("\u20B9 " + amount);
        toName.setText("TO: " + beneficiaryName);
        fromName.setText("From: " + customerName);
        mobileNumber.setText(beneMob);
        // As on the confirm screen: EZYPAY's IFSC is the picked bank's, the others' the typed one.
        if (!partnerID.equalsIgnoreCase("EZYPAY"))
            accountNumber.setText(beneAccountNumber + ". " + beneIfsc);
        else
            accountNumber.setText(beneAccountNumber + ". " + ifscNumber);
        MoneyTransferResponse.MTBatchSteps[] batchSteps = moneyTransferResponse.getBatchSteps();
        // A null step array hides the line; otherwise the line states the step count, for example
        // 3 parts for three steps.
        if (batchSteps != null)
            txnInfo.setText("The transaction amount has been split into " + batchSteps.length + " parts.");
        else txnInfo.setVisibility(View.GONE);
    }

    // Method to set the steps in stepper
    private void setStepperView(MoneyTransferResponse.MTBatchSteps[] batchSteps) {
        if (batchSteps != null && batchSteps.length > 1) {
            // Menu items already in the stepper are retitled and extra steps are appended; with 2
            // existing items and 3 steps, items 0 and 1 get new titles and one item is added.
            for (int i = 0; i < batchSteps.length; i++) {
                if (i >= stepper.getMenu().size()) {
                    stepAmount = batchSteps[i].getAmount();
                    stepper.getMenu().add("\u20B9" + stepAmount);
                } else
                    stepper.getMenu().getItem(i).setTitle("\u20B9" + batchSteps[i].getAmount());
            }
        } else stepper.setVisibility(View.GONE);
        stepper.invalidate();
    }

    private void showAlertToTxn() {
        // The counts come from the shared counters; 3 steps with 1 success read "Your 1 … your 2",
        // where the 2 covers both failed and unattempted steps.
        String message = "Your " + getSuccessTxnCount() + " transactions have been " +
                "completed successfully, but your " + getFailureTxnCount() + " transactions " +
                "are still pending. Are you sure you want to cancel?";
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("Alert!")
                .setMessage(message)
                .setPositiveButton("Proceed", null)
                .setNegativeButton("Cancel", null)
                .create();

        // Colours and click handlers are set in onShow because the dialog's buttons are available
        // only once it is shown; the custom Proceed handler replaces plain dismissal so that it
        // can also end the batch.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface dialog) {
                Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                Button negativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);

                positiveButton.setTextColor(
                        ContextCompat.getColor(DmtOtpActivity.this, R.color.dravivo_color_primary));

                negativeButton.setTextColor(
                        ContextCompat.getColor(DmtOtpActivity.this, R.color.dravivo_color_primary));

                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                        // Proceed ends the batch early: any remaining steps are skipped, batch
                        // details are requested and the result screen is opened.
                        initiateMoneyTransfer();
                    }
                });
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });
        alertDialog.show();
    }

    private void startOtpTimer() {
        // Any running countdown is cancelled first, so only one timer writes to the retry label.
        stopOtpTimer();
        CountDownTimer timer =
                new CountDownTimer(30000L, 1000L) {
                    @Override
                    public void onFinish() {
                        // When the countdown ends the label becomes Resend, and a click requests a
                        // new OTP for the current step; stopOtpTimer removes this handler again
                        // when a new timer starts.
                        retryOtp.setText("Resend");
                        retryOtp.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                processStepsSequentially();
                            }
                        });
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // With 29400 ms left this gives 29 seconds and 0 minutes, shown as "Retry
                        // in 00:29".
                        long seconds = millisUntilFinished / 1000;
                        long minutes = seconds / 60;
                        seconds = seconds % 60;
                        retryOtp.setText(
                                String.format("Retry in %02d:%02d", minutes, seconds));
                    }
                };
        otpTimer = timer;
        timer.start();
    }

    private void stopOtpTimer() {
        if (otpTimer != null) {
            otpTimer.cancel();
            otpTimer = null;
        }
        retryOtp.setOnClickListener(null);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks from writing to the views of a destroyed screen.
        if (otpTimer != null) {
            otpTimer.cancel();
            otpTimer = null;
        }
        super.onDestroy();
    }

    private void updateOtpInputLayout(String otpLength) {
        // A null length keeps the current box count; a non-numeric length makes parseInt throw.
        if (otpLength != null) {
            otpInputLayout.setItemCount(Integer.parseInt(otpLength));
        }
    }

    private void updateStepperUI(int stepIndex, int color, boolean isSuccess) {
        Menu menu = stepper.getMenu();

        // An index beyond the menu size changes nothing except the redraw.
        if (stepIndex < menu.size()) {
            MenuItem menuItem = menu.getItem(stepIndex);
            String currentTitle = menuItem.getTitle().toString();

            // Create a SpannableString to apply styles
            SpannableString spannableString = new SpannableString(currentTitle);

            // Change the title color
            spannableString.setSpan(new ForegroundColorSpan(color), 0,
                    spannableString.length(), 0);

            menuItem.setTitle(spannableString);
            // Use custom view ID for the menuItem
            View menuItemView = stepper.findViewById(menuItem.getItemId());
            if (menuItemView != null) {
                ImageView icon = menuItemView.findViewById(R.id.icon);
                if (icon != null) {
                    int drawableId =
                            isSuccess ? R.drawable.ic_tick_blue_small : R.drawable.ic_info_grey_24dp;
                    icon.setImageResource(drawableId);
                }
            }
        }
        stepper.invalidate();
    }

    /**
     * Read by the cancel dialog; counts failed and unattempted steps together.
     */
    public int getFailureTxnCount() {
        return failureTxnCount;
    }

    public int getSuccessTxnCount() {
        return successTxnCount;
    }

    public void initViews() {
        btnSubmit = findViewById(R.id.btnSubmit);
        btnCancel = findViewById(R.id.btnCancel);
        stepper = findViewById(R.id.stepper);
        txnAmount = findViewById(R.id.tvTransactionAmount);
        txnInfo = findViewById(R.id.txn_info);
        retryOtp = findViewById(R.id.tvRetry);
        fromName = findViewById(R.id.tvFrom);
        mobileNumber = findViewById(R.id.tvMob);
        accountNumber = findViewById(R.id.tvAccountNumber);
        toName = findViewById(R.id.tvToName);
        otpInputLayout = findViewById(R.id.otpInputLayout);
        // Typed digits are masked and shown with animation.
        otpInputLayout.setPasswordHidden(true);
        otpInputLayout.setAnimationEnable(true);
        // The watcher's callbacks are empty, so typing triggers nothing and submission happens
        // only through the button.
        otpInputLayout.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Submit and Cancel lead into the same methods as the action-button override and the
        // confirmation dialog.
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callToMainActionButton(v);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelBtnOnclick();
            }
        });
    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {

        String eventName = event.getEventName();
        // Events without a name are ignored.
        if (eventName == null) return;

        // Routing matches on the end of the event name, so any name ending in these strings
        // reaches its handler, while other events pass through untouched.
        if (eventName.endsWith("generateOTPforDMT")) {
            hideProgress();
            handleDmtOtpResponse(event);
        } else if (eventName.endsWith("moneyTransferBatch")) {
            hideProgress();
            handleMoneyTransferResponse(event);
        }
    }
}
