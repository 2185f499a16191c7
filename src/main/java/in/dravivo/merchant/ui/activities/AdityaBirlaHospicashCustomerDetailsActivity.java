/*
 * Collects customer, address, nominee and plan details for a hospital-cash insurance purchase,
 * checks them, and submits a paid insurance transaction. On creation it shows a placeholder state
 * list and requests the real states; the reply arrives as an EventBus event and fills the spinner.
 * Pressing the main button gathers the inputs, validates them and sends a pin-code cluster lookup;
 * a successful reply opens a confirmation dialog, then a wallet picker, then MPIN entry. The MPIN
 * result returns through onActivityResult, which builds the transaction request from the fields
 * saved during collection and validation and sends it. The screen then moves to the transaction
 * result view.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.DoInsuranceTransactionRequest;
import in.dravivo.network.request.StateCodeRequest;
import in.dravivo.network.response.GeoStateApiResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.networklib.request.PinCodeClusterRequest;
import in.dravivo.networklib.response.ClusterPinCodeResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AnalyticsTracker;
import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.StateSpinnerAdapter;
import unnamed.WalletProceedListener;

/**
 * Form screen that chains validation, a pin-code check, wallet choice and MPIN entry, then submits
 * the transaction; it also receives the wallet dialog's proceed callback.
 */
public class AdityaBirlaHospicashCustomerDetailsActivity extends TransactionActivity implements WalletProceedListener {

  /**
   * Input widgets, bound once in setViewOnUi; collectData and validate read them on each
   * main-button press.
   */
  private EditText customerFirstNameEditText;
  private EditText customerLastNameEditText;
  private EditText emailEditText;
  private Spinner genderListSpinner;
  private EditText line1EditText;
  private EditText line2EditText;
  private EditText line3EditText;
  private EditText cityEditText;
  private Spinner stateSpinner;
  private TextView stateSpinnerError;
  private EditText pinCodeEditText;
  private SpinnerLayout nomineeRelationSpinner;
  private SpinnerLayout planSpinner;
  private EditText nomineeNameEditText;
  private EditText nomineeAgeEditText;
  private CheckBox tncCheckbox;
  private TextView checkboxTextView;

  /**
   * Trimmed snapshots of the inputs, refreshed by collectData and later copied into the
   * transaction request's metadata.
   */
  private String gender;
  private String customerFirstName;
  private String customerLastName;
  private String email;
  private String line1;
  private String line2;
  private String line3;
  private String pinCode;
  private String city;
  private String nomineeName;
  /**
   * Wallet chosen in the wallet dialog, sent as the transacting wallet type and as an analytics
   * label.
   */
  private String walletType;
  /**
   * Name of the selected state, set by the state spinner listener from the parsed state list.
   */
  private String state;
  private String nomineeRelation;
  /**
   * Display value of the chosen plan, sent as the "plan" metadata and as the analytics plan name.
   */
  private String abHospicashPlanValue;
  /**
   * Raw MPIN bytes from the MPIN screen, Base64-encoded into the payer auth value when the request
   * is built.
   */
  private byte[] mpinForDeposit;
  /**
   * Set true only when the MPIN screen reports success; it gates both submission and the MPIN
   * fields in the payer details.
   */
  private boolean isMpinEntrySucess = false;
  /**
   * Price parsed from the plan's selection code in validate; it is shown in the confirmation
   * dialog, passed to the wallet dialog and sent as the amount.
   */
  private double adityaBirlaHospicashPlanAmount;
  private String abHospicashPlanCode;
  private String nomineeAge;
  /**
   * Parsed state list reply; stays null until the state request succeeds or fails with a body.
   */
  private GeoStateApiResponse geoStateApiResponse;
  /**
   * Customer id passed in by the launching intent, used only as an analytics property.
   */
  private String formattedId;
  /**
   * Proposal number passed in by the launching intent and sent unchanged in the transaction
   * request.
   */
  private String proposalNumber;

  /**
   * Single-entry placeholder list shown before the real states arrive.
   */
  public List<GeoStateApiResponse.GeoData> geoDataList;


  /**
   * Reads the proposal number and customer id from the intent, binds the form, then asks for the
   * state list; the views must be bound first because the reply fills stateSpinner.
   */
  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setTransactionLayout(R.layout.activity_aditya_birla_hospicash_customer_details);
    setTitle(R.string.aditya_birla_hospicash);

    findViewById(R.id.partner_logo).setVisibility(View.GONE);

    if(getIntent() != null) {
      proposalNumber = getIntent().getStringExtra("PROPOSAL_NO");
      formattedId = getIntent().getStringExtra("CUSTOMER_ID");
    }

    setViewOnUi();

    // The reply is delivered later to onEventMainThread(ApiResponseEvent), not returned here.
    getStateCodeAPiCall(stateCodeRequest());
  }

  /**
   * Binds every form view, sets length and optional-field rules, wires the state, declaration and
   * checkbox listeners, and seeds the state spinner with a placeholder.
   */
  private void setViewOnUi() {

    customerFirstNameEditText = (EditText) findViewById(R.id.et_first_name);
    customerLastNameEditText = (EditText) findViewById(R.id.et_last_name);
    emailEditText = (EditText) findViewById(R.id.et_email);
    genderListSpinner = (Spinner) findViewById(R.id.spinner_gender_list);
    line1EditText = (EditText) findViewById(R.id.et_line1);
    line2EditText = (EditText) findViewById(R.id.et_line2);
    line3EditText = (EditText) findViewById(R.id.et_line3);
    cityEditText = (EditText) findViewById(R.id.et_city);
    stateSpinner = (Spinner) findViewById(R.id.sp_stateName);
    stateSpinnerError = (TextView) findViewById(R.id.tv_state_error);
    pinCodeEditText = (EditText) findViewById(R.id.et_pincode);
    planSpinner = (SpinnerLayout) findViewById(R.id.sp_ab_hospicash_plan);
    nomineeNameEditText = (EditText) findViewById(R.id.et_nominee_name);
    nomineeAgeEditText = (EditText) findViewById(R.id.et_nominee_age);
    nomineeRelationSpinner = (SpinnerLayout) findViewById(R.id.sp_nominee_relation_ship);

    // Limits nominee age entry to a numeric keyboard; validate still checks digits and range.
    nomineeAgeEditText.setInputType(InputType.TYPE_CLASS_NUMBER);

    customerFirstNameEditText.setMinMaxLength(2,20);
    customerLastNameEditText.setMinMaxLength(2,20);
    line1EditText.setMinMaxLength(3,30);
    cityEditText.setMinMaxLength(3,20);
    nomineeNameEditText.setMinMaxLength(5,30);
    nomineeAgeEditText.setMinMaxLength(2,3);

    // Email and the second and third address lines may be left blank; validate checks email format
    // only when it is non-empty.
    emailEditText.setOptional(true);
    line2EditText.setOptional(true);
    line3EditText.setOptional(true);

    // Position 0 is always the "Select a State" placeholder, so a selection above 0 counts as a
    // real state.
    stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override public void onItemSelected(final AdapterView<?> parent, final View view,
          final int position, final long id) {
        // Until the state reply has been parsed, geoStateApiResponse is null and selections do not
        // set state.
        if (geoStateApiResponse != null) {
          state = geoStateApiResponse.getGeoData()
              .get(position)
              .getName();
        }

        // Hides the state error shown by a failed validate once a real state is picked.
        if(position > 0) {
          stateSpinnerError.setVisibility(View.INVISIBLE);
        }
      }

      @Override public void onNothingSelected(final AdapterView<?> parent) {

      }
    });

    tncCheckbox = (CheckBox) findViewById(R.id.checkbox_i_agree);
    checkboxTextView = (TextView) findViewById(R.id.tv_checkbox);
    // Declaration text whose linked part is styled as a blue underlined link; tapping anywhere on
    // the text opens the declaration page.
    SpannableString goodHealthDeclaration = new SpannableString("I have explained Good Health declaration to the customer and the customer has accepted the declaration");
    goodHealthDeclaration.setSpan(new UnderlineSpan(), 17, 40, 31);
    goodHealthDeclaration.setSpan(new ForegroundColorSpan(Color.BLUE), 17, 40, 31);
    checkboxTextView.setText(goodHealthDeclaration);
    checkboxTextView.setMovementMethod(LinkMovementMethod.getInstance());
    // Opens the declaration page in the in-app web view with the screen title and a request for
    // cookies.
    checkboxTextView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final Intent intent = new Intent(AdityaBirlaHospicashCustomerDetailsActivity.this, WebviewActivity.class);
        intent.putExtra("URL", "https://livestatic.example/resources/agreements/good_health_declaration.html");
        intent.putExtra("TITLE",getString(R.string.aditya_birla_hospicash));
        intent.putExtra("REQUIRES_COOKIE", true);
        startActivity(intent);
      }
    });

    // Clears the checkbox error set by validate as soon as the box is ticked; unticking leaves the
    // error unset.
    tncCheckbox.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if(tncCheckbox.isChecked()) {
          tncCheckbox.setError(null);
        }
      }
    });

    // Gives the spinner a placeholder row right away so the screen has a state list before the
    // network reply.
    setStateDummyDropdown();
  }

  /**
   * Builds a list with only the "00" "Select a State" entry and hands it to the spinner adapter.
   */
  private void setStateDummyDropdown() {
    GeoStateApiResponse.GeoData initialData = new GeoStateApiResponse.GeoData();
    initialData.setCode("00");
    initialData.setName("Select a State");
    geoDataList = new ArrayList<GeoStateApiResponse.GeoData>();
    geoDataList.add(initialData);
    loadStateInDropDown(geoDataList);
  }

  /**
   * Sends the state-code request when a network is available, otherwise shows the no-connectivity
   * message; I/O failures are shown as a message.
   */
  private void getStateCodeAPiCall(StateCodeRequest stateCodeRequestApi) {
    try {
      if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
        APIManager.getInstance(this, AppPreferences.getInstance(this)
            .getMobile(this)).fetchStateCode(stateCodeRequestApi);
      } else {
        UXUtils.showMessage(getApplicationContext(),
            getString(R.string.no_internet_connectivity));
      }
    } catch (IOException e) {
      UXUtils.showMessage(this, e.getMessage());
    }
  }

  /**
   * Builds the state-code request identified by the agent's stored mobile number.
   */
  private StateCodeRequest stateCodeRequest() {
    final StateCodeRequest.Request request = new StateCodeRequest.Request();
    request.setAgentHandleValue(
        AppPreferences.getInstance(this).getMobile(this));
    return new StateCodeRequest(request);
  }

  /**
   * Copies the current inputs into fields and creates a fresh client reference; it must run before
   * validate, which reads only these copies.
   */
  private void collectData() {
    customerFirstName = customerFirstNameEditText.getText().toString().trim();
    customerLastName = customerLastNameEditText.getText().toString().trim();
    // Email and nominee age come from the widget's getValue rather than the raw text.
    email = emailEditText.getValue();
    gender = genderListSpinner.getSelectedItem().toString();
    line1 = line1EditText.getText().toString().trim();
    line2 = line2EditText.getText().toString().trim();
    line3 = line3EditText.getText().toString().trim();
    city = cityEditText.getText().toString().trim();
    pinCode = pinCodeEditText.getText().toString().trim();
    nomineeName = nomineeNameEditText.getText().toString().trim();
    nomineeAge = nomineeAgeEditText.getValue();
    // A new reference is made on every button press, as the client ref prefix, "_", and the
    // current time in milliseconds.
    clientRefNo = NetworkUtils.getClientRefPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
  }

  /**
   * Checks every collected value, marks each failing field with its own error, and stores the plan
   * and nominee relation when the field checks pass; returns true only if the fields, the
   * declaration and any entered email all pass.
   */
  private boolean validate() {
    boolean firstNameOk = AppHelper.matchesPatternIgnoreCase(customerFirstName, "^[a-zA-Z ]{2,}$");
    boolean lastNameOk = AppHelper.matchesPatternIgnoreCase(customerLastName, "^[a-zA-Z ]{2,}$");
    boolean nomineeNameOk = AppHelper.matchesPatternIgnoreCase(nomineeName, "^[a-zA-Z ]{5,}$");
    boolean emailOk = AppHelper.matchesPatternIgnoreCase(email, "^[\\w-\\.]+@([\\w-]+\\.)+[\\w-]{2,4}$");
    // A pin code must be six digits not starting with 0: "560001" passes, "060001" and "56000"
    // fail.
    boolean pinCodeOk = AppHelper.matchesPatternIgnoreCase(pinCode, "^(?!(0))\\d{6}$");
    // This pattern also matches an empty string, so emptiness is checked separately below.
    boolean nomineeAgeOk = AppHelper.matchesPatternIgnoreCase(nomineeAge, "^[0-9]*$");
    boolean line1Ok = AppHelper.matchesPatternIgnoreCase(line1, "^[a-zA-Z0-9 ]{3,30}$");
    boolean line2Ok = AppHelper.matchesPatternIgnoreCase(line2, "^[a-zA-Z0-9 ]*$");
    boolean line3Ok = AppHelper.matchesPatternIgnoreCase(line3, "^[a-zA-Z0-9 ]*$");
    boolean cityOk = AppHelper.matchesPatternIgnoreCase(city, "^[a-zA-Z ]{3,20}$");
    boolean nomineeRelationOk = nomineeRelationSpinner.validate();
    boolean planOk = planSpinner.validate();
    // Position 0 is the placeholder, so only a real state passes.
    boolean stateOk = stateSpinner.getSelectedItemPosition() > 0;
    boolean tncOk = tncCheckbox.isChecked();

    // 1 means the nominee age is present, numeric and within 18 to 110, 0 otherwise.
    int nomineeAgeCheckPassed = 0;
    // Parsing only after the digit check keeps non-numeric text away from Integer.parseInt; for
    // example "17" parses to 17, fails the range, and stays 0.
    if ((!(nomineeAgeEditText.getText().toString().isEmpty())) && (nomineeAgeOk)) {
      nomineeAgeCheckPassed = (Integer.parseInt(nomineeAge.trim()) >= 18 && Integer.parseInt(nomineeAge.trim()) <= 110) ? 1 : 0;
    }

    boolean isDataValid;

    // Besides each field check, the nominee name must differ from the first name ignoring case, so
    // "Meena" against "MEENA" fails here.
    if (firstNameOk && lastNameOk && line1Ok && line2Ok && line3Ok &&
        cityOk && stateOk && pinCodeOk && planOk && nomineeNameOk &&
        (nomineeAgeCheckPassed == 1) && nomineeRelationOk &&
        !customerFirstName.equalsIgnoreCase(nomineeName)) {
      // The declaration is checked only after all field checks pass, so its error appears only
      // once the form is otherwise complete.
      if(!tncOk) {
        tncCheckbox.setError("Please accept the Good Health declaration");
        UXUtils.showMessage(this, "Please accept the Good Health declaration to proceed.");
        isDataValid = false;
      } else {
        tncCheckbox.setError(null);
        isDataValid = true;
      }

      // The plan's selection code is also its price, so a code of "499" becomes 499.0 here; these
      // values are stored even when the declaration is not yet accepted.
      abHospicashPlanCode = planSpinner.getSelectionItemValueCode();
      abHospicashPlanValue = planSpinner.getValue();

      // If the code is not numeric, a message is shown and the amount keeps whatever it held
      // before.
      try{
        adityaBirlaHospicashPlanAmount = Double.parseDouble(abHospicashPlanCode);
      } catch (Exception ex){
        UXUtils.showMessage(this,"Invalid Amount Parsed");
      }

      nomineeRelation = nomineeRelationSpinner.getValue();
    } else {
      // This is reached when any check failed, including a nominee name equal to the first name.
      if(!customerFirstName.isEmpty() && !nomineeName.isEmpty()) {
        // Flags the nominee name only when both names are non-empty and equal ignoring case.
        if(customerFirstName.equalsIgnoreCase(nomineeName)) {
          nomineeNameEditText
              .setError("Nominee Name and Customer Name cannot be same");
        }
      }

      // Every failing field below gets its own error, so all problems are shown at once rather
      // than one by one.
      isDataValid = false;
      if (!firstNameOk) {
        customerFirstNameEditText.setError("Enter a Valid First Name");
        // A one-character name such as "A" replaces the generic error with the length message.
        if (customerFirstName.length() == 1) {
          customerFirstNameEditText.setError("Minimum characters should be 2");
        }
      }
      if (!lastNameOk) {
        customerLastNameEditText.setError("Enter a Valid Last Name");
        if (customerLastName.length() == 1) {
          customerLastNameEditText.setError("Minimum characters should be 2");
        }
      }

      if (!line1Ok) {
        line1EditText.setError("Enter a valid address line 1");
      }
      if (!line2Ok) {
        line2EditText.setError("Enter a valid address line 2");
      }
      if (!line3Ok) {
        line3EditText.setError("Enter a valid address line 3");
      }
      if (!cityOk) {
        cityEditText.setError("Enter a valid city name");
      }
      if (!stateOk) {
        stateSpinnerError.setVisibility(View.VISIBLE);
      } else {
        stateSpinnerError.setVisibility(View.INVISIBLE);
      }
      if (!pinCodeOk) {
        pinCodeEditText.setError("Enter a valid pincode");

      }
      if (!nomineeNameOk) {
        nomineeNameEditText.setError("Enter a valid name");
        // A non-empty nominee name under 5 characters, such as "Ravi", gets the length message; an
        // empty one keeps the generic error.
        if (nomineeName.length() > 0 && nomineeName.length() < 5) {
          nomineeNameEditText.setError("Minimum characters should be 5");
        }
      }

      // Picks one message: empty input, non-digits, or a number outside 18 to 110.
      if (nomineeAgeCheckPassed == 0) {
        if(nomineeAgeEditText.getText().toString().isEmpty()) {
          nomineeAgeEditText.setError("Please enter nominee age");
        } else if(!(nomineeAgeOk)) {
          nomineeAgeEditText.setError("Please enter only number");
        } else {
          nomineeAgeEditText.setError("Age should be between 18 to 110 years");
        }
      }
    }

    // Runs after both branches, so a badly formed non-empty email fails the form even when
    // everything else passed; a blank email is skipped.
    if (email.length() > 0 && !emailOk) {
      emailEditText.setError("Enter a valid email id");
      isDataValid = false;
    }

    return isDataValid;
  }

  /**
   * Hides the keyboard, snapshots and validates the inputs, and starts the pin-code check only
   * when validation passes.
   */
  @Override public void callToMainActionButton(final View view) {
    ModelsUtils.hideKeyboard(view);
    collectData();
    if (validate()) {
      getClusterPinCodeApiCall(pinCode);
    }
  }

  /**
   * Sends the cluster lookup for the entered pin code; the result returns as a
   * GeoFenceResponseEvent rather than from this call.
   */
  public void getClusterPinCodeApiCall(final String pinCodeName) {
    try {
      if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
        ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this))
            .getClusterByPinCode(
                setPinCodeClusterRequest(pinCodeName));
      } else {
        UXUtils.showMessage(getApplicationContext(),
            getString(R.string.no_internet_connectivity));
      }
    } catch (IOException ex) {
      UXUtils.showMessage(this, ex.getMessage());
    }
  }

  /**
   * Wraps the pin code in a cluster request with "DEFAULT" function and sub-function codes in its
   * headers.
   */
  private PinCodeClusterRequest setPinCodeClusterRequest(String pinCodeNumber) {
    PinCodeClusterRequest.Request request = new PinCodeClusterRequest.Request();
    request.setPincode(pinCodeNumber);
    PinCodeClusterRequest pinCodeClusterRequest = new PinCodeClusterRequest(this);
    pinCodeClusterRequest.getHeaders().setFunction_sub_code("DEFAULT");
    pinCodeClusterRequest.getHeaders().setFunction_code("DEFAULT");
    pinCodeClusterRequest.setRequest(request);
    return pinCodeClusterRequest;
  }

  /**
   * Handles only replies whose URL ends with "getClusterByPinCode"; other geo-fence replies are
   * ignored.
   */
  public void onEventMainThread(GeoFenceResponseEvent event) {
    String url = event.getRequestUrl();
    if(url != null) {
      if(url.endsWith("getClusterByPinCode")) {
        parsePinCodeResponse(event);
      }
    }
    // Sticky events stay with EventBus until removed, so removing each one after handling stops it
    // being delivered again.
    EventBus.getDefault().removeStickyEvent(event);
  }

  /**
   * Result code 0 parses the reply and, if it is non-null, asks for confirmation; codes 2 and 3
   * show the reply's error on the pin-code field, and any other code changes nothing.
   */
  private void parsePinCodeResponse(final GeoFenceResponseEvent event){
    switch (event.getResultCode()) {
      case 0:
        ClusterPinCodeResponse clusterPinCodeResponse =
            new Gson().fromJson(event.getResponseBody(), ClusterPinCodeResponse.class);
        if (clusterPinCodeResponse != null) {
          // The amount is shown as a whole number, so 499.0 appears as 499; OK leads to the wallet
          // dialog and Cancel does nothing.
          UXUtils.showDialog(this, getString(R.string.note),
              getString(R.string.clinik_tele_consulting_note_message, (int) adityaBirlaHospicashPlanAmount), true,
              android.R.string.ok, goSelectForMpinScreenListner(), android.R.string.cancel, null);
          // Clears an error left by an earlier failed lookup.
          pinCodeEditText.setError(null);
        }
        break;

      case 2:
          pinCodeEditText.setError(event.getErrorMessage());
        break;

      case 3:
          pinCodeEditText.setError(event.getErrorMessage());
        break;
    }
  }

  /**
   * Listener for the confirmation dialog's OK button that moves the flow on to wallet selection.
   */
  public DialogInterface.OnClickListener goSelectForMpinScreenListner()
  {
    return new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        showWalletDialog();
      }
    };
  }

  /**
   * Shows the wallet picker with the plan amount to pay, as in "499.0", and asks it to stay open
   * on submit; the choice comes back through onWalletProceedClicked.
   */
  private void showWalletDialog() {
    final WalletDialog dialog = new WalletDialog(this);

    Bundle bundle = new Bundle();
    bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, String.valueOf(adityaBirlaHospicashPlanAmount));
    bundle.putBoolean(WalletDialog.DO_NOT_DISMISS_ON_SUBMIT, true);
    dialog.setArguments(bundle);
    dialog.show(getSupportFragmentManager(), "");
  }

  /**
   * Remembers the chosen wallet before any MPIN step, since the request builder reads it; a false
   * status stops the flow here.
   */
  @Override public void onWalletProceedClicked(final Boolean status, final String walletType) {
    this.walletType = walletType;
    if (status) {
      launchMPINActivity();
    }
  }

  /**
   * The inherited launch flag is set before starting MPIN entry so that repeated proceed clicks
   * open only one MPIN screen while it stays true.
   */
  public void launchMPINActivity() {
    if (!isMPINEntryDialogLaunched) {
      isMPINEntryDialogLaunched = true;
      MpinLauncher.startMpin(this);
    }
  }

  /**
   * Handles two results: the MPIN screen, whose bundle decides whether to submit, and request code
   * 1111, which returns RESULT_OK to the caller and closes this screen.
   */
  @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);

    // An MPIN result without an intent is ignored.
    if (requestCode == MpinLauncher.REQUEST_CODE_MPIN && intent != null) {
      Bundle resultBundle = intent.getBundleExtra("BUNDLE");

      // A successful entry stores the MPIN and submits at once; a failure shows the screen's error
      // message and clears the success flag.
      if (resultBundle.getBoolean("STATUS", false)) {
        saveMpinForDeposit(resultBundle.getByteArray("MPIN"));
        submitRequestAfterMpin();
      } else {
        UXUtils.showMessage(getApplicationContext(),
            resultBundle.getString("ERROR_MESSAGE"));
        isMpinEntrySucess = false;
      }
    } else if (requestCode == 1111) {
      setResult(RESULT_OK);
      finish();
    }
  }

  /**
   * Records a successful MPIN entry; the flag and bytes are both read later by the request
   * builder.
   */
  private void saveMpinForDeposit(byte[] mPin) {
    isMpinEntrySucess = true;
    mpinForDeposit = mPin;
  }

  /**
   * Submits in "REAL" mode only after a successful MPIN entry; otherwise it shows a toast.
   */
  private void submitRequestAfterMpin() {
    if (isMpinEntrySucess) {
      doInsuranceTransactionApiCall("REAL", zopperDoInsuranceTransactionRequest());
    } else {
      GUIUtils.showToastMesaage(getApplicationContext(), "Mpin entry failed");
    }
  }

  /**
   * Collects the partner, wallet type label, transaction type, plan name and customer id into a
   * map keyed by display names.
   */
  private static void sendClickOnTransactionSubmitToCleverTap(String organisationName,
      String transactionType, String walletType, String hospiPlanTypeAmount, String formattedId) {
    Map<String, Object> eventProperties = new HashMap<String, Object>();

    eventProperties.put("Partner", organisationName);
    eventProperties.put("Wallet Type", walletType);
    eventProperties.put("Transaction Type", transactionType);
    eventProperties.put("Plan Name", hospiPlanTypeAmount);
    eventProperties.put("Customer ID", formattedId);
  }

  /**
   * When a network is available, records analytics, sends the transaction and opens the result
   * screen for "doInsuranceTransaction"; without a network or on an I/O failure it shows a message
   * and stays on the form.
   */
  private void doInsuranceTransactionApiCall(final String mode,
      final DoInsuranceTransactionRequest doInsuranceTransactionRequest)
  {
    try
    {
      if (NetworkUtils.isNetworkAvailable(getApplicationContext()))
      {
        sendClickOnTransactionSubmitToCleverTap("Aditya Birla",
            "Aditya Birla Hospicash", AnalyticsTracker.getWalletTypeLabel(walletType),
            abHospicashPlanValue, formattedId);
        AnalyticsTracker.setTransactionCategory("Healthcare");
        APIManager.getInstance(
            this, AppPreferences.getInstance(getApplicationContext()).getMobile(this)).zopperDoInsuranceTransaction2(mode,
            doInsuranceTransactionRequest);
        // The result screen is opened right after the request is sent, not after its reply
        // arrives.
        openTransactionResultActivityWithProcessInBackgroundCustomization("doInsuranceTransaction",
            true, null, false);
      }
      else
      {
        UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
        return;
      }
    }
    catch (IOException ex)
    {
      String errorMessage = ex.getMessage();
      UXUtils.showMessage(getApplicationContext(), errorMessage);
    }
  }

  /**
   * Assembles the insurance transaction from fixed assisted-sale and healthcare codes, the amount,
   * proposal number, wallet, form metadata, and agent payer and provider payee details.
   */
  public DoInsuranceTransactionRequest zopperDoInsuranceTransactionRequest() {

    DoInsuranceTransactionRequest.Request request =
        new DoInsuranceTransactionRequest.Request();

    request.setOperationMode("ASSISTED");
    request.setClientRefNumber(clientRefNo);
    request.setPartnerId("ADITYA_BIRLA");
    request.setTransactionType("HEALTHCARE");
    request.setTransactionSubType("HOSPICASH");
    // Formats the amount with two decimals in an English locale so the decimal point is always
    // ".", for example 499.0 becomes "499.00".
    request.setTransactionAmount(String.format(Locale.ENGLISH, "%.2f",adityaBirlaHospicashPlanAmount));
    request.setProposalNumber(proposalNumber);
    request.setTransactingWalletType(walletType);

    // Each metadata entry pairs a collected value with the key the server expects, such as
    // customerFirstName with "firstName".
    DoInsuranceTransactionRequest.Request.MetaData firstNameMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(customerFirstName,
            "firstName");

    DoInsuranceTransactionRequest.Request.MetaData secondNameMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(customerLastName,
            "lastName");

    DoInsuranceTransactionRequest.Request.MetaData emailMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(email,
            "email");

    DoInsuranceTransactionRequest.Request.MetaData genderMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(gender,
            "gender");

    DoInsuranceTransactionRequest.Request.MetaData line1MetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(line1,
            "line1");

    DoInsuranceTransactionRequest.Request.MetaData line2MetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(line2,
            "line2");

    DoInsuranceTransactionRequest.Request.MetaData line3MetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(line3,
            "line3");

    DoInsuranceTransactionRequest.Request.MetaData cityMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(city,
            "city");

    DoInsuranceTransactionRequest.Request.MetaData stateMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(state,
            "state");

    DoInsuranceTransactionRequest.Request.MetaData pinCodeMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(pinCode,
            "pincode");

    DoInsuranceTransactionRequest.Request.MetaData hospicashPlanMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(abHospicashPlanValue,
            "plan");

    DoInsuranceTransactionRequest.Request.MetaData nomineeNameMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(nomineeName,
            "nomineeName");

    DoInsuranceTransactionRequest.Request.MetaData nomineeRelationshipMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(nomineeRelation,
            "nomineeRelationship");

    DoInsuranceTransactionRequest.Request.MetaData nomineAgeMetaData =
        new DoInsuranceTransactionRequest.Request.MetaData(nomineeAge,
            "nomineeAge");


    // All fourteen entries are sent, including blank optional values such as an empty email or
    // address line.
    request.setMetaData(
        new DoInsuranceTransactionRequest.Request.MetaData[] { firstNameMetaData, secondNameMetaData,
            emailMetaData, genderMetaData, line1MetaData, line2MetaData, line3MetaData, cityMetaData,
            stateMetaData, pinCodeMetaData, hospicashPlanMetaData, nomineeNameMetaData, nomineeRelationshipMetaData,
            nomineAgeMetaData });


    // The payer is the agent, identified by the mobile number stored in preferences.
    DoInsuranceTransactionRequest.Request.PayerDetails payerDetails =
        new DoInsuranceTransactionRequest.Request.PayerDetails();

    payerDetails.setActorType("AGENT");
    payerDetails.setHandleType("MSISDN");
    payerDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext())
        .getMobile(this));

    // The MPIN is attached as Base64 with MPIN auth only after a successful entry; otherwise the
    // payer has no auth values.
    if (isMpinEntrySucess) {
      payerDetails.setAuthType("MPIN");
      payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
    }

    request.setPayerDetails(payerDetails);

    // The payee is the service provider, identified by a fixed MSISDN handle.
    DoInsuranceTransactionRequest.Request.PayeeDetails payeeDetails =
        new DoInsuranceTransactionRequest.Request.PayeeDetails();

    payeeDetails.setActorType("SERVICE_PROVIDER");
    payeeDetails.setHandleType("MSISDN");
    payeeDetails.setHandleValue("6766776677");

    request.setPayeeDetails(payeeDetails);

    return new DoInsuranceTransactionRequest(request);
  }

  /**
   * Handles only replies whose URL ends with "findGeoMaster", the state list, and then removes the
   * sticky event.
   */
  @Override public void onEventMainThread(final ApiResponseEvent event) {

    String url = event.getRequestUrl();
    if (url != null) {
      if (url.endsWith("findGeoMaster")) {
        parseAllStateListInDropDown(event);
      }
    }

    EventBus.getDefault().removeStickyEvent(event);
  }

  /**
   * Code 1 is a success reply, 2 an API error with a body, and 3 and 4 carry only an error
   * message.
   */
  private void parseAllStateListInDropDown(final ApiResponseEvent event) {
    switch (event.getResultCode()) {
      // Keeps the parsed reply so the spinner listener can map positions to state names.
      case 1:
        geoStateApiResponse = new Gson().fromJson(event.getResponseBody(), GeoStateApiResponse.class);
        if (geoStateApiResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
          GeoStateApiResponse.GeoData initialData = new GeoStateApiResponse.GeoData();
          initialData.setCode("00");
          initialData.setName("Select a State");

          List<GeoStateApiResponse.GeoData> allDataList = geoStateApiResponse.getGeoData();
          // Putting the placeholder at index 0 pushes real states to positions 1 and up, which
          // validate's position check relies on.
          allDataList.add(0, initialData);

          loadStateInDropDown(allDataList);
        }

        break;
      // An API error parses its body for the message; a message equal to the session-expired text
      // logs the agent out and redirects before showing it.
      case 2:
        geoStateApiResponse = new Gson().fromJson(event.getResponseBody(), GeoStateApiResponse.class);
        final ResponseStatus apiError = geoStateApiResponse.getResponseStatus();
        if (apiError.getMessage()
            .equalsIgnoreCase(getString(R.string.sesssion_expired))) {
          AppHelper.logoutAndRedirect(AdityaBirlaHospicashCustomerDetailsActivity.this);
        }
        UXUtils.showMessage(this, apiError.getMessage());
        break;
      // Codes 3 and 4 are handled the same way, showing only the event's error message.
      case 3:
        UXUtils.showMessage(this, event.getErrorMessage());
        break;
      case 4:
        UXUtils.showMessage(this, event.getErrorMessage());
        break;
    }
  }

  /**
   * Replaces the state spinner's adapter with the given list; an empty list leaves the current
   * adapter in place.
   */
  public void loadStateInDropDown(final List<GeoStateApiResponse.GeoData> allDataList) {
    if (ModelsUtils.isNotEmpty(allDataList)) {
      StateSpinnerAdapter adapter = new StateSpinnerAdapter(this, allDataList);
      stateSpinner.setAdapter(adapter);
    }
  }

  /**
   * Back closes the screen directly, without asking for confirmation.
   */
  @Override public void onBackPressed() {
    DialogInterface.OnClickListener dialogs = new
        DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int whichButton) {
            dialog.dismiss();
            AdityaBirlaHospicashCustomerDetailsActivity.this.finish();
          }
        };
    finish();
  }

  /**
   * Retry requests from the parent screen are ignored here.
   */
  @Override public void retry(boolean forWholeSet, String txnReferenceId) {

  }
}
