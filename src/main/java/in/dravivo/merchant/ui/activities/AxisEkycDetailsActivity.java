/*
 * Collects the nominee and other details for an Aadhaar eKYC account opening, asks the server to
 * send an OTP, and hands the finished request to the next screen once the customer OTP is entered.
 * onCreate reads the Aadhaar number and eKYC response from the intent and builds a three-tab
 * pager; the pager's adapter stores each page fragment in this activity's fields. The main action
 * button moves through the pages. On the last page it validates the fragments, builds the request
 * with generateRequest and submits it. The reply arrives in onEventMainThread, which shows the OTP
 * dialog on success. The dialog's submit button adds the OTP to the stored request and starts
 * AxisEkycAccountOpeningPage3Activity.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.TxnHelper;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.EkycACOpeningAadhaarDetailsFragment;
import in.dravivo.merchant.ui.fragment.EkycACOpeningNomineeDetailsFragment;
import in.dravivo.merchant.ui.fragment.EkycACOpeningOtherDetailsFragment;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.BasicActorAssistorDetails;
import in.dravivo.network.request.EkycAccountOpeningRequest;
import in.dravivo.network.response.CreateWalletResponse;
import in.dravivo.network.response.EkycResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.dialogs.OTPDialog;
import in.dravivo.uicontrollibrary.interfaces.OTPOnclickListener;
import in.dravivo.uicontrollibrary.utils.AppConstants;
import in.dravivo.uicontrollibrary.utils.Log;

import io.realm.Realm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

public class AxisEkycDetailsActivity extends EventActivity implements OTPOnclickListener {

  /**
   * Aadhaar number passed in the EXTRA_AADHAAR extra. It is used as the customer ID value in the
   * request and again as the customer credential when the OTP is submitted.
   */
  private String aadharNumber;

  private TabLayout tabLayout;
  private ViewPager viewPager;

  /**
   * Request built by generateRequest and shared with submitRequestToGenerateOTP and onClick.
   * onClick adds the actor details to this same object before passing it to the next page.
   */
  private EkycAccountOpeningRequest ekycAccountOpeningRequest;
  private OTPDialog otpDialog;

  /**
   * eKYC result from the KYC_RESPONSE extra. It seeds every page fragment, and generateRequest
   * copies its fields, so it must be non-null before the pager or the request is built.
   */
  private EkycResponse ekycResponse;

  /**
   * Set by the adapter's getItem and instantiateItem. The Aadhaar page is never validated or read
   * when the request is built.
   */
  private EkycACOpeningAadhaarDetailsFragment ekycACOpeningAadhaarDetailsFragment;
  private EkycACOpeningNomineeDetailsFragment ekycACOpeningNomineeDetailsFragment;
  private EkycACOpeningOtherDetailsFragment ekycACOpeningOtherDetailsFragment;

  private String txnCode;

  public String clientRefNo;
  public String transactionValueDate;
  /**
   * Upper-cased partner name of the current transaction item. It stays null when setupTransaction
   * finds no code or no item, and generateRequest sends it as it is.
   */
  public String partnerID;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTheme(R.style.UIAppTheme_NoActionbar);
    setContentView(R.layout.activity_wallet_upgrade_details_screen);

    // Read from the launching intent before the pager is set up, because the page fragments are
    // created from ekycResponse.
    aadharNumber = getIntent().getStringExtra("EXTRA_AADHAAR");
    clientRefNo = getIntent().getStringExtra("CLIENT_REF_NO");
    ekycResponse = (EkycResponse) getIntent().getSerializableExtra("KYC_RESPONSE");

    // Set up the ViewPager with the sections adapter.
    viewPager = (ViewPager) findViewById(R.id.pager);
    setupViewPager(viewPager);
    // A limit of 3 keeps every page alive, so instantiateItem runs for each position and all three
    // fragment fields are assigned before validate() or generateRequest() reads them.
    viewPager.setOffscreenPageLimit(3);

    tabLayout = (TabLayout) findViewById(R.id.tabLayout);
    tabLayout.setupWithViewPager(viewPager);
    tabLayout.setVisibility(View.VISIBLE);
    tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.dravivo_color_accent));

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // The toolbar must be set as the support action bar here, because setupTransaction next calls
    // getSupportActionBar to set the title and colour.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    txnCode = getIntent().getStringExtra("TXN");
    // Called after tabLayout is assigned, because setupTransaction paints the tab strip with the
    // banner colour.
    setupTransaction(txnCode);

    // Replaces any CLIENT_REF_NO value from the intent with the client prefix, an underscore and
    // the current epoch milliseconds, so each new screen gets a fresh reference.
    clientRefNo = NetworkUtils.getClientRefPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    // Value date formatted with the pattern above in the device's default time zone.
    transactionValueDate = sdf.format(new Date());
  }

  /**
   * Generates the request object for Ekyc account opening
   *
   * @return the populated account opening request
   */
  private EkycAccountOpeningRequest generateRequest() {
    // Copies the fixed values, the Aadhaar number and the eKYC fields into a new request, then
    // lets the nominee and other fragments write their own fields. Each call returns a fresh
    // object, so details added earlier, such as the actor details, are not carried over.
    EkycAccountOpeningRequest request = new EkycAccountOpeningRequest();
    AppPreferences appPreferences = AppPreferences.getInstance(this);
    request.getRequest().setAssistorDetails(BasicActorAssistorDetails
      .createAgent("MSISDN", appPreferences.getMobile(getApplicationContext()), null));
    request.getRequest().setOperationMode("ASSISTED");
    request.getRequest().setPartnerId(partnerID);

    request.getRequest().setCustomerIdType("AADHAAR");

    request.getRequest().setCustomerIdValue(aadharNumber);
    request.getRequest().setEkycRRN(ekycResponse.getEkycRRN());

    request.getRequest().setClientRefNumber(clientRefNo);

    request.getRequest().setAadhaar(ekycResponse.getAadhaar());

    // Name, birth date, gender, mobile and email are set only when non-empty. A blank eKYC field
    // leaves that request field at whatever the request class defaults to.
    if (!TextUtils.isEmpty(ekycResponse.getFirstName())) {
      request.getRequest().setCustFirstName(ekycResponse.getFirstName());
    }
    if (!TextUtils.isEmpty(ekycResponse.getMiddleName())) {
      request.getRequest().setCustMiddleName(ekycResponse.getMiddleName());
    }
    if (!TextUtils.isEmpty(ekycResponse.getLastName())) {
      request.getRequest().setCustLastName(ekycResponse.getLastName());
    }

    if (!TextUtils.isEmpty(ekycResponse.getDob())) {
      request.getRequest().setDob(ekycResponse.getDob());
    }

    if (!TextUtils.isEmpty(ekycResponse.getGender())) {
      request.getRequest().setGender(ekycResponse.getGender());
    }

    if (!TextUtils.isEmpty(ekycResponse.getMobileNumber())) {
      request.getRequest().setMobileNumber(ekycResponse.getMobileNumber());
    }

    if (!TextUtils.isEmpty(ekycResponse.getEmailAddress())) {
      request.getRequest().setEmailId(ekycResponse.getEmailAddress());
    }

    // Both fields are assigned by the adapter's instantiateItem. The offscreen limit set in
    // onCreate keeps those pages created.
    ekycACOpeningNomineeDetailsFragment.setNomineeDetails(request);
    ekycACOpeningOtherDetailsFragment.setOtherDetails(request);

    return request;
  }

  /**
   * Method to navigate user back to login screen.
   *
   */
  private void goBackToLoginSceen() {
    // Clears the stored user data. The login screen then starts with NEW_TASK and CLEAR_TASK,
    // which removes every activity in the current task, so back cannot return to this screen.
    AppHelper.clearUserData(this);
    AppHelper.putLogoutCode("DONE");
    Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }

  /**
   * Handles the response of the OTP generation call for account opening.
   */
  private void handleEkycAccountOpeningResponse(ApiResponseEvent apiResponseEvent) {
    ResponseStatus responseStatus;
    // Status 1 parses the body and opens the OTP dialog only when the response code is 0. Status 2
    // shows the server message and logs out when that message equals the session-expired string.
    // Status 3 shows the event's own error message. Any other status is ignored.
    switch (apiResponseEvent.getStatus()) {
      case 1:
        CreateWalletResponse createWalletResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), CreateWalletResponse.class);
        responseStatus = createWalletResponse.getResponseStatus();
        if (responseStatus.getCode() == 0) {
          showOTPDialog();
        } else {
          UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
        }
        break;
      case 2:
        CreateWalletResponse errorResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), CreateWalletResponse.class);
        responseStatus = errorResponse.getResponseStatus();
        UXUtils.showMessage(getApplicationContext(), responseStatus.getMessage());
        if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
          goBackToLoginSceen();
        break;
      case 3:
        UXUtils.showMessage(getApplicationContext(), apiResponseEvent.getErrorMessage());
        break;
      default:
        break;
    }
  }

  /**
   * Launches the next page for account opening
   */
  private void launchNextPage() {
    Intent intent = new Intent(getApplicationContext(), AxisEkycAccountOpeningPage3Activity.class);
    // The request goes out as the DATA extra. The launching intent's extras, including the TXN
    // code and Aadhaar number, are then copied onto this intent.
    intent.putExtra("DATA", ekycAccountOpeningRequest);
    intent.putExtras(getIntent());
    startActivityForResult(intent, 1010);
  }

  /**
   * Opens the result screen with no extras and does not wait for a result.
   */
  private void launchResultScreen() {
    Intent intent = new Intent(getApplicationContext(), TransactionResultActivity.class);
    startActivity(intent);
  }

  @Override
  public void onBackPressed() {

    // Back press asks for confirmation first. Only the positive button finishes the activity; the
    // cancel button has no listener, so it just closes the dialog.
    DialogInterface.OnClickListener positiveClickListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
      }
    };

    DialogInterface.OnClickListener click = null;
    UXUtils.showDialog(this, getString(R.string.exit_txn), getString(R.string.do_you_cancel_txn), true, android.R.string.yes, positiveClickListener, android.R.string.cancel, click);

  }

  /**
   * Method that sets up the viewpager with the adapter
   *
   * @param viewPager the pager to attach the adapter to
   */
  private void setupViewPager(ViewPager viewPager) {
    // Uses the support fragment manager, so restored page fragments come back through the
    // adapter's instantiateItem.
    SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(adapter);
  }

  /**
   * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
   * position, so the activity's fragment fields are also set in instantiateItem, which runs for both
   * new and restored fragments.
   */
  public class SectionsPagerAdapter extends FragmentPagerAdapter {

    /**
     * One title per page. getCount uses this array's length, so the pager has three pages, and
     * getPageTitle indexes it by position.
     */
    private final String[] pageTitle = {"AADHAAR DETAIL", "NOMINEE DETAIL", "OTHER DETAIL"
    };

    public SectionsPagerAdapter(FragmentManager manager) {
      super(manager);
    }

    @Override
    public Fragment getItem(int position) {
      // Each page is built from the same eKYC response and stored in the activity through the
      // static setters before it is returned. Positions outside 0 to 2 return null, but getCount
      // never asks for them.
      switch (position) {
        case 0:
          setAadhaarDetailsFragment(AxisEkycDetailsActivity.this, EkycACOpeningAadhaarDetailsFragment.newInstance(getEkycResponse(AxisEkycDetailsActivity.this)));
          return getAadhaarDetailsFragment(AxisEkycDetailsActivity.this);

        case 1:
          setNomineeDetailsFragment(AxisEkycDetailsActivity.this, EkycACOpeningNomineeDetailsFragment.newInstance(getEkycResponse(AxisEkycDetailsActivity.this)));
          return getNomineeDetailsFragment(AxisEkycDetailsActivity.this);
        case 2:
          setOtherDetailsFragment(AxisEkycDetailsActivity.this, EkycACOpeningOtherDetailsFragment.newInstance(getEkycResponse(AxisEkycDetailsActivity.this)));
          return getOtherDetailsFragment(AxisEkycDetailsActivity.this);
      }
      return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      Fragment fragment = (Fragment) super.instantiateItem(container, position);
      // The casts depend on the page order in getItem: 0 is Aadhaar, 1 is nominee and 2 is other
      // details.
      switch (position) {
        case 0:
          setAadhaarDetailsFragment(AxisEkycDetailsActivity.this, (EkycACOpeningAadhaarDetailsFragment) fragment);
          break;
        case 1:
          setNomineeDetailsFragment(AxisEkycDetailsActivity.this, (EkycACOpeningNomineeDetailsFragment) fragment);
          break;
        case 2:
          setOtherDetailsFragment(AxisEkycDetailsActivity.this, (EkycACOpeningOtherDetailsFragment) fragment);
          break;
      }
      return fragment;
    }

    @Override
    public int getCount() {
      return pageTitle.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      return pageTitle[position];
    }
  }

  /**
   * Compares the current item with the pager's attached child views, not the adapter count. With
   * three attached children, items 0 and 1 move one page forward and item 2 runs validation. A
   * passing validation builds the request and submits it for OTP generation.
   */
  public void callToMainActionButton(View view) {
    if (viewPager.getCurrentItem() < viewPager.getChildCount() - 1) {
      viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    } else if (validate()) {
      ekycAccountOpeningRequest = generateRequest();
      submitRequestToGenerateOTP();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A successful result from the transaction result screen is passed back to this activity's
    // caller, and this screen closes.
    if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN && resultCode == Activity.RESULT_OK) {

      setResult(Activity.RESULT_OK);
      finish();
    }
    else if (requestCode == AppConstants.REQUEST_START_A_NEW_TXN && resultCode == TransactionResultActivity.RESULT_RETRY_TXN) {
      // The timeout flag and STAN value are read only when the IS_TIME_OUT extra is present.
      // Otherwise retry gets false and null.
      boolean isTimeout = false;
      String stanValue = null;
      if (data.hasExtra("IS_TIME_OUT")) {
        isTimeout = data.getBooleanExtra("IS_TIME_OUT", false);
        stanValue = data.getStringExtra("STAN_VALUE");
      }
      retry(isTimeout, stanValue);
    }
  }

  public void retry(boolean isTimeout, String stanValue) {

  }

  /**
   * Validates only the nominee and other pages. The && stops early, so if the nominee page fails,
   * the other page is not validated. On success it also rebuilds the shared request.
   */
  public boolean validate() {
    if (ekycACOpeningNomineeDetailsFragment.validate() && ekycACOpeningOtherDetailsFragment.validate()) {
      ekycAccountOpeningRequest = generateRequest();
      return true;
    }
    return false;
  }


  /**
   * Handles API response events of the account opening OTP flow
   *
   * @param apiResponseEvent the posted API event
   */
  public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
    // Events without an API name are skipped, but the sticky event is still removed at the end.
    String apiName = apiResponseEvent.getApiName();
    if (apiName != null) {
      // Starts empty so the equals check below stays valid when the event carries no extras
      // bundle.
      String subFunctionCode = "";
      Bundle bundle = apiResponseEvent.getExtras();
      if (bundle != null) {
        subFunctionCode = bundle.getString("functionsubcode");
      }

      // Example: an API name ending in aepsKycNewAccount with sub-code GENERATE-OTP hides the
      // progress indicator and handles the reply. The exact name aepsKycNewAccount_start_io shows
      // the progress indicator.
      if (apiName.endsWith("aepsKycNewAccount") && subFunctionCode.equals("GENERATE-OTP")) {
        hideProgress();
        handleEkycAccountOpeningResponse(apiResponseEvent);
      } else if (apiName.equals("aepsKycNewAccount_start_io")) {
        showProgress();
      }
    }
    // Removes the sticky event so EventBus does not deliver it again to this or a later
    // subscriber.
    EventBus.getDefault().removeStickyEvent(apiResponseEvent);
  }

  /**
   * Method to display OTP dialog
   */
  private void showOTPDialog() {
    // This activity is the click listener, so the dialog's submit and resend buttons arrive in
    // onClick.
    otpDialog = OTPDialog.newInstance("Enter customer OTP", 6);
    otpDialog.setOnclickListener(AxisEkycDetailsActivity.this);
    otpDialog.show(getSupportFragmentManager(), "otp");
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.submit_otp:
        if (otpDialog.validate()) {
          // The actor details must be set before launchNextPage, which puts this request into the
          // next screen's intent.
          ekycAccountOpeningRequest.getRequest().setActorDetails(BasicActorAssistorDetails
            .createCustomerWithAuth("AADHAAR", aadharNumber, otpDialog.getEnteredOTP()));
          launchNextPage();
          // The dialog closes only when the OTP passed validation.
          otpDialog.dismiss();
        }
        break;
      case R.id.resend_otp:
        // Resend repeats the main action. On the last page that revalidates, rebuilds the request
        // and sends a new GENERATE-OTP call; on an earlier page it only moves the pager forward.
        callToMainActionButton(v);
        otpDialog.dismiss();
        break;
    }
  }

  /**
   * Calls the network manager to generate OTP
   */
  private void submitRequestToGenerateOTP() {
    try {
      // The transaction ID is the transaction prefix, an underscore and the current epoch
      // milliseconds. GENERATE-OTP is the same sub-code that onEventMainThread filters on.
      String txnID = NetworkUtils.getTxnIdPrefix(getApplicationContext())
        + "_" + System.currentTimeMillis();
      AppPreferences appPreferences = AppPreferences.getInstance(this);
      APIManager.getInstance(getApplicationContext(), appPreferences.getMobile(getApplicationContext()))
        .openEkycAccount("REAL", txnID, "GENERATE-OTP", ekycAccountOpeningRequest);
    } catch (IOException e) {
      // On IOException the call is only logged, so no reply event follows and the OTP dialog does
      // not appear.
      Log.d(e.getMessage());
    }
  }

  private void setupTransaction(String txnCode) {

    // Without a transaction code, no title, partner ID, permissions or banner colour is set.
    if (!TextUtils.isEmpty(txnCode)) {

      AppPreferences appPreferences = AppPreferences.getInstance(this);
      appPreferences.setCurrentTxn(this, txnCode);

      setRequiredPermissions(TxnHelper.getPermissionsForTransaction(txnCode));

      TransactionItemEntity item = TransactionItemEntityDao.getTransactionItemByCode(txnCode);
      if (item != null) {
        getSupportActionBar().setTitle(item.getName());
        partnerID = item.getPartnerName().toUpperCase();
        Realm realm = Realm.getDefaultInstance();
        int color;
        try {
          // The colour is parsed inside the try, so the Realm object is read before the instance
          // closes. The first TransactionGroupEntity supplies the colour.
          color = Color.parseColor(realm.where(TransactionGroupEntity.class).findFirst().getBannerColorCode());
        } finally {
          realm.close();
        }
        // The same banner colour is applied to the action bar and the tab strip, and on Lollipop
        // and later to the status bar.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(color));
        tabLayout.setBackgroundColor(color);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          Window window = getWindow();
          window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
          window.setStatusBarColor(color);
        }
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The home arrow finishes straight away, without the confirmation shown on back press.
    if (item.getItemId() == android.R.id.home)
      finish();
    return super.onOptionsItemSelected(item);

  }

  public void openTransactionResultActivity(String postXmlData){
    Intent intent = new Intent(this, TransactionResultActivity.class);
    intent.putExtra("TXN", txnCode);
    intent.putExtra("REQUEST_URL", postXmlData);
    // Started with REQUEST_START_A_NEW_TXN, so the result is handled by the branches in
    // onActivityResult.
    startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
  }

  /**
   * These static accessors let the inner adapter read and write this activity's private fragment
   * fields and eKYC response.
   */
  public static EkycACOpeningAadhaarDetailsFragment getAadhaarDetailsFragment(AxisEkycDetailsActivity axisEkycDetailsActivity) {
    return axisEkycDetailsActivity.ekycACOpeningAadhaarDetailsFragment;
  }

  public static EkycACOpeningNomineeDetailsFragment getNomineeDetailsFragment(AxisEkycDetailsActivity axisEkycDetailsActivity) {
    return axisEkycDetailsActivity.ekycACOpeningNomineeDetailsFragment;
  }

  public static EkycACOpeningOtherDetailsFragment getOtherDetailsFragment(AxisEkycDetailsActivity axisEkycDetailsActivity) {
    return axisEkycDetailsActivity.ekycACOpeningOtherDetailsFragment;
  }

  public static EkycResponse getEkycResponse(AxisEkycDetailsActivity axisEkycDetailsActivity) {
    return axisEkycDetailsActivity.ekycResponse;
  }

  public static void setAadhaarDetailsFragment(AxisEkycDetailsActivity axisEkycDetailsActivity, EkycACOpeningAadhaarDetailsFragment ekycACOpeningAadhaarDetailsFragment) {
    axisEkycDetailsActivity.ekycACOpeningAadhaarDetailsFragment = ekycACOpeningAadhaarDetailsFragment;
  }

  public static void setNomineeDetailsFragment(AxisEkycDetailsActivity axisEkycDetailsActivity, EkycACOpeningNomineeDetailsFragment ekycACOpeningNomineeDetailsFragment) {
    axisEkycDetailsActivity.ekycACOpeningNomineeDetailsFragment = ekycACOpeningNomineeDetailsFragment;
  }

  public static void setOtherDetailsFragment(AxisEkycDetailsActivity axisEkycDetailsActivity, EkycACOpeningOtherDetailsFragment ekycACOpeningOtherDetailsFragment) {
    axisEkycDetailsActivity.ekycACOpeningOtherDetailsFragment = ekycACOpeningOtherDetailsFragment;
  }

  public void slideToRight(final View view) {
    // Slides the view right by its own width over 300 ms. setFillAfter keeps it at the end
    // position, and the listener hides it with GONE when the animation ends.
    TranslateAnimation translate = new TranslateAnimation(0, view.getWidth(), 0, 0);
    translate.setDuration(300);
    translate.setFillAfter(true);
    view.startAnimation(translate);
    translate.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }
}
