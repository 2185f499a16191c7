package in.dravivo.merchant.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.CMSBillerEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionUsageEntityDao;
import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.ui.activities.BajajAutoCustomerInfoActivity;
import in.dravivo.merchant.ui.activities.CMSCapitalFirstActivity;
import in.dravivo.merchant.ui.activities.CMSCapitalFirstCustomerActivity;
import in.dravivo.merchant.ui.activities.CMSIdfcJlgAgentActivity;
import in.dravivo.merchant.ui.activities.CMSSwiggyActivity;
import in.dravivo.merchant.ui.activities.CMSTvsActivity;
import in.dravivo.merchant.ui.activities.FinoCMSActivity;
import in.dravivo.merchant.ui.activities.FullertonCmsActivity;
import in.dravivo.merchant.ui.activities.ICICICustomerInfoActivity;
import in.dravivo.merchant.ui.activities.NewHomeScreenActivity;
import in.dravivo.merchant.ui.activities.PidgeCustomerInfoActivity;
import in.dravivo.merchant.ui.activities.ShriramCustomerInfoActivity;
import in.dravivo.merchant.ui.activities.TataCapitalCMSActivity;
import in.dravivo.network.response.CMSGenericBiller;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.CustomRequestBuilder;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.FingerPrintScannerControl;
import in.dravivo.uicontrollibrary.components.MaterialEditText;
import in.dravivo.uicontrollibrary.utils.DateUtils;
import java.util.List;
import unnamed.AppPreferences;
import unnamed.BillerCategoryListener;
import unnamed.BillerSelectionListener2;
import unnamed.ClickCallbackHolder;
import unnamed.TransactionListItem;
import unnamed.TxnRouter;

/**
 * Handles biller selection from the home screen and opens the CMS, AePS and eKYC dialogs and
 * screens. Mode flags in the fields steer which branch each dialog takes.
 */
public class HomeScreenFragment extends EventFragment implements
        BillerCategoryListener<BillerCategoryEntity>,
        BillerSelectionListener2,
        View.OnClickListener, ClickCallbackHolder.DialogClickListener {

    public TextView nameTextView,dobTextView;
    private TextView fa_charges;
    private String charges_2fa;
    /**
     * Prefixed to the 2FA charge in the note text.
     */
    public char rupeeSymbol='₹';
    public String txnCode;
    private String firstName,lastName,dob,middleName;
    private String mType, childItem, clickedChildITemCode;
    public TextInputLayout aadhaarNumberEdittextInputLayout;
    public TextInputLayout layout_et_aadhar;
    public EditText et_aadhar_number;
    /**
     * Mode flags read by openTransactionResultActivity to choose the transaction group. They are
     * cleared on the Fingpay CMS path.
     */
    private boolean aeps, cashdeposit;

    public NewHomeScreenActivity fragmentToActivity;
    private View fingerPrintView;
    private FingerPrintScannerControl customerAadhaarControl;
    private boolean isAadhaarPay, isFingpayCms, isMoneyTransfer;
    private CMSBillerEntity selectedBiller;

    private void navigateCmsBiller(CMSBillerEntity cmsBiller) {

        // Matching is an exact, case-sensitive string switch, so "TataCapital" must arrive in
        // exactly that case. A null partner code throws NullPointerException here. Any unmatched
        // code shows the service-unavailable popup.
        switch (cmsBiller.getPartnerCode()) {
            case "airtel":
                selectedBiller = cmsBiller;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(cmsBiller));
                break;
            case "shriram_life":
                selectedBiller = cmsBiller;
                showActivityWithBillerNameAndLogo(ShriramCustomerInfoActivity.class, cmsBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            case "setu":
                selectedBiller = cmsBiller;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(cmsBiller));
                break;
            case "pidge":
                selectedBiller = cmsBiller;
                showActivityWithBillerNameAndLogo(PidgeCustomerInfoActivity.class, cmsBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            // This case, and the fullerton, swiggy and capital_first cases, do not assign
            // selectedBiller, so it keeps whatever biller was chosen before.
            case "tvse":
                showActivityWithBillerNameAndLogo(CMSTvsActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "bajaj_auto_fin":
                selectedBiller = cmsBiller;
                showActivityWithBillerNameAndLogo(BajajAutoCustomerInfoActivity.class, cmsBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            case "icici":
                selectedBiller = cmsBiller;
                showActivityWithBillerNameAndLogo(ICICICustomerInfoActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "fullerton":
                // The transaction code is read from the hosting activity's intent extra
                // "TXN_CODE", not from the txnCode field.
                FullertonCmsActivity.start(getActivity(), getActivity().getIntent().getStringExtra("TXN_CODE"), cmsBiller.getBillerName());
                break;
            case "flipkart":
                selectedBiller = cmsBiller;
                showCustomerInfoScreenWithoutBillerInfo();
                break;
            case "swiggy":
                showActivityWithBillerNameAndLogo(CMSSwiggyActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "fino":
                selectedBiller = cmsBiller;
                initiateGetBillerInfoApi(CustomRequestBuilder.convertRealmCmsBillerToApiCmsBiller(cmsBiller));
                break;
            case "TataCapital":
                selectedBiller = cmsBiller;
                showActivityWithBillerNameAndLogo(TataCapitalCMSActivity.class, cmsBiller.getBillerName(), selectedBiller.getLogoUrl());
                break;
            case "capital_first_agent":
                showActivityWithBillerNameAndLogo(CMSCapitalFirstActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "capital_first_cust":
                showActivityWithBillerNameAndLogo(CMSCapitalFirstCustomerActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "capital_first_jlg_agent":
                showActivityWithBillerNameAndLogo(CMSIdfcJlgAgentActivity.class, cmsBiller.getBillerName(), cmsBiller.getLogoUrl());
                break;
            case "fingpay":
                selectedBiller = cmsBiller;
                isFingpayCms = true;
                // Clears every other mode flag so that only the Fingpay CMS flag is set when
                // initiateFetchDataApi runs. The flags are plain fields and would otherwise keep
                // the values from an earlier flow.
                aeps = cashdeposit = isAadhaarPay = isMoneyTransfer = false;
                initiateFetchDataApi();
                break;
            default:
                showServiceUnavailablePopUp(cmsBiller.getBillerName());
                break;
        }
    }

    /**
     * The dialog is created on every call, and the input layout field is rebound to the new view
     * each time.
     */
    private void openFingpayPopUp() {
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.fingpay_ekyc_popup,null);
        final MaterialEditText aadhaarEditText = dialogView.findViewById(R.id.et_aadhar_number);
        aadhaarNumberEdittextInputLayout=dialogView.findViewById(R.id.aadhaarNumberEdittextInputLayout);
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setView(dialogView);
        builder.setTitle("Proceed for E-KYC");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String aadhaarText=aadhaarEditText.getText().toString();
                // Input must be non-empty and exactly 14 characters long; only then is the Fingpay
                // KYC invoked. These checks run in a builder button listener, so the dialog is
                // dismissed after the click whatever the outcome.
                if (TextUtils.isEmpty(aadhaarText)){
                    aadhaarNumberEdittextInputLayout.setErrorEnabled(true);
                    aadhaarNumberEdittextInputLayout.setError("This is a required field");
                    Toast.makeText(getContext(),"Please enter a valid Aadhaar/ VID",Toast.LENGTH_SHORT).show();
                }else if (aadhaarText.length() != 14) {
                    aadhaarNumberEdittextInputLayout.setErrorEnabled(true);
                    aadhaarNumberEdittextInputLayout.setError("Enter a valid Aadhaar/ VID");
                    Toast.makeText(getContext(),"Please enter a valid Aadhaar/ VID",Toast.LENGTH_SHORT).show();
                }
                else {

                    invokeProceedFingpayKyc(HomeScreenFragment.this, aadhaarText);
                }
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void openFinoCmsActivity(CMSGenericBiller selectedBiller) {
        Intent intent = new Intent(getActivity(), FinoCMSActivity.class);
        // The cast throws ClassCastException unless CMSGenericBiller implements Parcelable.
        intent.putExtra("cms_generic_biller_info_bundle", (Parcelable) selectedBiller);
        // Passes the txnCode field under "TXN". It may still be null if nothing has assigned it.
        intent.putExtra("TXN", txnCode);
        startActivity(intent);
    }

    private void openKycVerificationDialog() {
        // Casting a null activity is allowed, so this runs before the null check. A host that is
        // not a NewHomeScreenActivity throws ClassCastException.
        fragmentToActivity = (NewHomeScreenActivity) getActivity();
        if (getActivity() != null) {
            fingerPrintView = LayoutInflater.from(getActivity()).inflate(R.layout.ekyc_dialog, null, false);
            AlertDialog kycDialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).setView(fingerPrintView)
                    .setCancelable(false).setPositiveButton(getString(R.string.proceed), null).setNegativeButton(getString(R.string.dismiss), null).create();
            customerAadhaarControl = fingerPrintView.findViewById(R.id.customer_aadhaar_auth);
            LinearLayout fpsLayout = fingerPrintView.findViewById(R.id.fpsLayout);
            subscribeForOnActivityResult(fpsLayout);
            kycDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(final DialogInterface dialogInterface) {
                    // getButton returns null until the dialog is shown, so the buttons are wired
                    // here in onShow rather than when the dialog is built. A listener set this way
                    // replaces the builder's default handling, which would otherwise dismiss the
                    // dialog on every click. The dialog therefore stays open while isValidForm
                    // fails and closes only after the eKYC request is sent.
                    final Button positiveButton = kycDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                    final Button negativeButton = kycDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    positiveButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isValidForm(HomeScreenFragment.this)) {
                                invokeCreateAepsEkycRequest(HomeScreenFragment.this);
                                kycDialog.dismiss();
                            }
                        }
                    });
                    negativeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            kycDialog.dismiss();
                        }
                    });
                }
            });

            kycDialog.show();
        }
    }

    @SuppressLint("SuspiciousIndentation")
    private void openRBLAepsDialog(String partnerName) {
        // Same cast as the eKYC dialog. The host must be a NewHomeScreenActivity.
        fragmentToActivity = (NewHomeScreenActivity) getActivity();
        if (getActivity() != null) {
            fingerPrintView = LayoutInflater.from(getActivity()).inflate(R.layout.rbl_kyc_dialog, null, false);
            AlertDialog.Builder kycDialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).setCancelable(false).setView(fingerPrintView);
            nameTextView = fingerPrintView.findViewById(R.id.name_text_view);
            layout_et_aadhar = (TextInputLayout) fingerPrintView.findViewById(R.id.layout_et_aadhar);
            et_aadhar_number = (EditText) fingerPrintView.findViewById(R.id.et_aadhar_number);
            TextView aadhaarConfirm = fingerPrintView.findViewById(R.id.tvDesc);
            dobTextView = fingerPrintView.findViewById(R.id.dob_text_view);
            customerAadhaarControl = fingerPrintView.findViewById(R.id.kyc_verification);
            fa_charges= fingerPrintView.findViewById(R.id.fa_charges);
            // A charge string containing "0.00" hides the note. An empty or null charge leaves the
            // view as the layout defines it.
            if(!TextUtils.isEmpty(charges_2fa) && charges_2fa.contains("0.00")){
                fa_charges.setVisibility(View.GONE);
            }else if(!TextUtils.isEmpty(charges_2fa)) {
                fa_charges.setText("Note: " + rupeeSymbol + charges_2fa + " is deducted for every daily 2FA attempt");
            }
            et_aadhar_number.setHint(" ");
            et_aadhar_number.setHideUnderline(true);
            // Only YBL, NSDL and FINGPAY show the Aadhaar field and capture one finger. Every
            // other partner hides the field and captures two fingers. partnerName must be
            // non-null.
            if (partnerName.equalsIgnoreCase("YBL") || partnerName.equalsIgnoreCase("NSDL") || partnerName.equalsIgnoreCase("FINGPAY")) {
                layout_et_aadhar.setVisibility(View.VISIBLE);
                customerAadhaarControl.setNoOfFingers(1);
            } else {
                layout_et_aadhar.setVisibility(View.GONE);
                customerAadhaarControl.setNoOfFingers(2);
            }
            LinearLayout fpsLayout = fingerPrintView.findViewById(R.id.fpsLayout);
            subscribeForOnActivityResult(fpsLayout);
            fpsLayout.setVisibility(View.VISIBLE);
            // only the chosen partner's 2FA flow stays enabled
            if (partnerName.equalsIgnoreCase("RBL")) {
                AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), true);
                AppPreferences.getInstance(getActivity()).setNsdl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setFingpay2faFlow(getActivity(), false);
            } else if (partnerName.equalsIgnoreCase("NSDL")) {
                AppPreferences.getInstance(getActivity()).setNsdl2faFlow(getActivity(), true);
                AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setFingpay2faFlow(getActivity(), false);
            } else if (partnerName.equalsIgnoreCase("YBL")) {
                AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), true);
                AppPreferences.getInstance(getActivity()).setNsdl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setFingpay2faFlow(getActivity(), false);
            } else {
                AppPreferences.getInstance(getActivity()).setFingpay2faFlow(getActivity(), true);
                AppPreferences.getInstance(getActivity()).setYbl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setNsdl2faFlow(getActivity(), false);
                AppPreferences.getInstance(getActivity()).setRbl2faFlow(getActivity(), false);
            }

            dobTextView.setText(" " + DateFormat(dob));
            // Only a null middle name is left out. An empty one still adds an extra space. A null
            // first or last name is printed as "null" by string concatenation.
            if(middleName==null)
                nameTextView.setText(" " + firstName + " " + lastName);
            else
                nameTextView.setText(" " + firstName + " " + middleName + " " + lastName);
            aadhaarConfirm.setText(getString(R.string.kyc_aeps_confirmation_details));
            kycDialog.setPositiveButton(getString(R.string.proceed), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // When the flow is neither AePS nor cash deposit, the click sends nothing. The
                    // builder still dismisses the dialog.
                    if (isAeps(HomeScreenFragment.this)) {
                        if (isValidForm(HomeScreenFragment.this)) {
                            // RBL skips the Aadhaar checks because its field is hidden above.
                            // Other partners must enter exactly 14 characters before the login
                            // call is made.
                            if (partnerName.equalsIgnoreCase("RBL")) {
                                showProgress();
                                invokeAepsLoginApiCall(HomeScreenFragment.this, fetchAepsLoginRequest(HomeScreenFragment.this));
                            } else {
                                if (TextUtils.isEmpty(et_aadhar_number.getText().toString())){
                                    layout_et_aadhar.setErrorEnabled(true);
                                    layout_et_aadhar.setError("This is a required field");
                                }else if (et_aadhar_number.getText().toString().length() != 14) {
                                    layout_et_aadhar.setErrorEnabled(true);
                                    layout_et_aadhar.setError("Enter a valid Aadhaar/ VID");
                                }
                                else {
                                    showProgress();
                                    invokeAepsLoginApiCall(HomeScreenFragment.this, fetchAepsLoginRequest(HomeScreenFragment.this));
                                }

                            }
                        } else
                            Snackbar.make(NewHomeScreenActivity.navigation, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG).show();
                    } else if (isCashdeposit(HomeScreenFragment.this)) {
                        if (isValidForm(HomeScreenFragment.this)) {
                            if (partnerName.equalsIgnoreCase("RBL")) {
                                showProgress();
                                invokeAepsLoginApiCall(HomeScreenFragment.this, fetchAepsLoginRequest(HomeScreenFragment.this));
                            } else {
                                if (TextUtils.isEmpty(et_aadhar_number.getText().toString())){
                                    layout_et_aadhar.setErrorEnabled(true);
                                    layout_et_aadhar.setError("This is a required field");
                                }else if (et_aadhar_number.getText().toString().length() != 14) {
                                    layout_et_aadhar.setErrorEnabled(true);
                                    layout_et_aadhar.setError("Enter a valid Aadhaar/ VID");
                                }
                                else {
                                    showProgress();
                                    invokeAepsLoginApiCall(HomeScreenFragment.this, fetchAepsLoginRequest(HomeScreenFragment.this));
                                }

                            }
                        } else
                            Snackbar.make(NewHomeScreenActivity.navigation, getString(R.string.something_went_wrong), Snackbar.LENGTH_LONG).show();
                    }
                }
            });
            kycDialog.setNegativeButton(getString(R.string.dismiss), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            kycDialog.create().show();
        }
    }

    private void openRBLKycDialog() {
        if (getActivity() != null) {
            // This local view shadows the fingerPrintView field, so the field keeps the view from
            // the last AePS or eKYC dialog.
            View fingerPrintView = LayoutInflater.from(getActivity()).inflate(R.layout.rbl_kyc_dialog, null, false);
            AlertDialog.Builder kycDialog = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog).
                    setCancelable(false).setView(fingerPrintView);
            nameTextView = fingerPrintView.findViewById(R.id.name_text_view);
            layout_et_aadhar = (TextInputLayout) fingerPrintView.findViewById(R.id.layout_et_aadhar);
            dobTextView = fingerPrintView.findViewById(R.id.dob_text_view);
            layout_et_aadhar.setVisibility(View.GONE);
            LinearLayout fpsLayout = fingerPrintView.findViewById(R.id.fpsLayout);
            // The WADH preference is set as soon as this dialog is built, before the user chooses
            // Proceed or Dismiss.
            AppPreferences.getInstance(getActivity()).setWadh(getActivity(), true);
            dobTextView.setText(" " + DateUtils.DateFormat(dob));
            if(middleName==null)
                nameTextView.setText(" " + firstName + " " + lastName);
            else
                nameTextView.setText(" " + firstName + " " + middleName + " " + lastName);
            // The fingerprint section and the Aadhaar field are both hidden. This dialog only
            // confirms the name and date of birth before starting KYC.
            fpsLayout.setVisibility(View.GONE);
            kycDialog.setNegativeButton(getString(R.string.dismiss), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            kycDialog.setPositiveButton(getString(R.string.proceed), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The web-view flag is set before the KYC initiation request is sent.
                    setWebViewCalled(HomeScreenFragment.this, true);
                    invokeInitiateKycApiCall(HomeScreenFragment.this, fetchInitiateKycRequest(HomeScreenFragment.this));

                }
            });
            kycDialog.create().show();
        }
    }


    private void openTransactionResultActivity(String onboardingState) {
        List<TransactionGroupEntity> txnList = null;
        // A null result for CASH_DEPOSIT falls back to the BANKING group. An empty, non-null list
        // does not fall back.
        if (cashdeposit) {
            txnList = TransactionGroupEntityDao.getTXNByCode("CASH_DEPOSIT");
            if (txnList == null)
                txnList = TransactionGroupEntityDao.getTXNByCode("BANKING");
        } else {
            txnList = TransactionGroupEntityDao.getTXNByCode("BANKING");
        }

        List<TransactionListItem> txnListItem = getTxnListItem(txnList);
        // mType picks the child transaction code out of the group's items. childItem then drives
        // the preference, the routed activity and the analytics below.
        childItem = getTxnCode(txnListItem, mType);

        // The current transaction is stored before the activity starts, so the target screen sees
        // the new value.
        AppPreferences.getInstance(getActivity()).setCurrentTxn(getActivity(), childItem);
        Class<?> activityClass = TxnRouter.getActivity(childItem);
        Intent intent = new Intent(getActivity(), activityClass);
        intent.putExtra("TXN", childItem);
        intent.putExtra("EXTRA_CLICKED_CHILD_ITEM_CODE", clickedChildITemCode);
        // FLAG_ACTIVITY_NEW_TASK starts the activity in a new task when no existing task matches
        // it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);


        // The usage count and analytics are recorded after the launch. The two events carry the
        // same pair with name and value swapped.
        TransactionUsageEntityDao.increaseCountForTxn(childItem);
        AnalyticsUtils.logEventWithOneValue(getActivity(), "Started Transaction", childItem);
        AnalyticsUtils.logEventWithOneValue(getActivity(), childItem, "Started Transaction");


    }

    /**
     * Proceed only hands off to invokeProceedYblKyc. Cancel just dismisses the dialog.
     */
    private void openYBLKycPopUp() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
        builder.setTitle("Proceed for E-KYC");
        builder.setMessage("Please complete your YBL E-KYC to proceed with AePS transaction");
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton("Proceed", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                invokeProceedYblKyc(HomeScreenFragment.this);
            }
        });
        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

}
