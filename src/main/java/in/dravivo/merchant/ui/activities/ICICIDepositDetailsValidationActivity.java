/*
 * A screen where a scanned deposit QR result and the depositor details from the intent are shown
 * for review, and fake or mutilated notes can be reported per denomination. onCreate binds the
 * views, registers the radio listener, creates the adapter, reads the intent and then fills the
 * UI; setDataInUi needs both the adapter and the intent data, so this order must hold. The main
 * action button runs validateDenominations, and only on success does it forward the original
 * extras, text summaries and a DenominationDetails object to the confirmation activity. The flag
 * invalidCountEntered is shared state: it is reset during validation and set by any failed count
 * parse.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.objects.ICICIQRCodeResult;
import in.dravivo.network.request.ICICIPayCollectionAmountRequest;
import in.dravivo.sob.ui.activities.common.TransactionActivity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import unnamed.DepositDetailItem;
import unnamed.DepositDetailsAdapter;

public class ICICIDepositDetailsValidationActivity extends TransactionActivity {
  @BindView(R.id.et_fake_10_rs_denominations)
  public EditText etFake10RsDenominations;
  @BindView(R.id.et_fake_20_rs_denominations)
  public EditText etFake20RsDenominations;
  @BindView(R.id.et_fake_50_rs_denominations)
  public EditText etFake50RsDenominations;

  @BindView(R.id.et_fake_100_rs_denominations)
  public EditText etFake100RsDenominations;
  @BindView(R.id.et_fake_200_rs_denominations)
  public EditText etFake200RsDenominations;
  @BindView(R.id.et_fake_500_rs_denominations)
  public EditText etFake500RsDenominations;

  @BindView(R.id.et_fake_2000_rs_denominations)
  public EditText etFake2000RsDenominations;
  @BindView(R.id.et_mutilated_10_rs_denominations)
  public EditText etMutilated10RsDenominations;
  @BindView(R.id.et_mutilated_20_rs_denominations)
  public EditText etMutilated20RsDenominations;
  @BindView(R.id.et_mutilated_50_rs_denominations)
  public EditText etMutilated50RsDenominations;

  @BindView(R.id.et_mutilated_100_rs_denominations)
  public EditText etMutilated100RsDenominations;
  @BindView(R.id.et_mutilated_200_rs_denominations)
  public EditText etMutilated200RsDenominations;
  @BindView(R.id.et_mutilated_500_rs_denominations)
  public EditText etMutilated500RsDenominations;

  @BindView(R.id.et_mutilated_2000_rs_denominations)
  public EditText etMutilated2000RsDenominations;
  @BindView(R.id.et_fake_note_serial_nos)
  public EditText etFakeSerialNotes;
  @BindView(R.id.group_discrepancy)
  public Group groupDiscrepancy;
  @BindView(R.id.rg_discrepancy)
  public RadioGroup radioGroupDiscrepancy;
  @BindView(R.id.rv_deposit_details)
  public RecyclerView rvDepositDetails;
  @BindView(R.id.tv_finalised_paying_amount)
  public TextView tvFinalizedAmountToPay;
  @BindView(R.id.iv_partner_logo)
  public ImageView ivPartnerLogo;
  @BindView(R.id.tv_partner_name)
  public TextView tvPartnerName;


  /**
   * Filled from the "qr_code_data" extra. It is dereferenced without a null check by the list,
   * amount, denomination and validation code, so the extra must be present.
   */
  private ICICIQRCodeResult scannedQrResult;
  public DepositDetailsAdapter depositDetailsAdapter;

  private String customerName;
  private String depositorName;
  private String depositorMobileNumber;
  private String partnerName;
  private String partnerLogo;
  private String customerEmail;
  /**
   * Reset at the start of a "yes" validation and set to true by getIntValFromEditText whenever a
   * count field fails to parse.
   */
  private boolean invalidCountEntered;

  /*
  This method is used to build a deposit details objects from the parsed Data
  It is used to build the adapter object required for the recycler view
 */
  private ArrayList<DepositDetailItem> buildDepositDetailList() {

    // The insertion order here is the row order shown in the recycler view.
    ArrayList<DepositDetailItem> list = new ArrayList<>();

    list.add(new DepositDetailItem(getString(R.string.customer_name), customerName));
    list.add(new DepositDetailItem(getString(R.string.depositor_name), depositorName));
    list.add(new DepositDetailItem(getString(R.string.depo_mobile_num), depositorMobileNumber));
    list.add(new DepositDetailItem(getString(R.string.depo_slip_num), scannedQrResult.getDepositSlipNumber()));
    list.add(new DepositDetailItem(getString(R.string.stop_id), scannedQrResult.getStopID()));
    list.add(new DepositDetailItem(getString(R.string.notes_denomination), buildNotesDenominationString(scannedQrResult)));

    return list;
  }

  private String buildNotesDenominationString(ICICIQRCodeResult iciciqrCodeResult) {

    // The counts are passed from 2000 down to 10 and then coins, so the placeholders in
    // notes_denomination_values must follow the same order.
    String notesDenominationString = getString(R.string.notes_denomination_values,
        iciciqrCodeResult.getDenominations2000(), iciciqrCodeResult.getDenominations500(), iciciqrCodeResult.getDenominations200(),
        iciciqrCodeResult.getDenominations100(), iciciqrCodeResult.getDenominations50(), iciciqrCodeResult.getDenominations20(),
        iciciqrCodeResult.getDenominations10(), iciciqrCodeResult.getDenominationsCoins());

    return notesDenominationString;
  }

  @Override
  public void retry(boolean bool, String e) {

  }

  /**
   * Sums the rupee value of fake plus mutilated notes per denomination. For example, 2 fake and 1
   * mutilated 100s plus 1 fake 500 give 3×100 + 1×500 = 800; empty fields count as 0.
   */
  private Integer calculateTotalAmountForFakeAndMutilatedNotes() {

    Integer totalAmountForFakeAndMutilatedNotes = 0;

    totalAmountForFakeAndMutilatedNotes +=
        (getIntValFromEditText(etFake10RsDenominations) + getIntValFromEditText(etMutilated10RsDenominations)) * 10;
    totalAmountForFakeAndMutilatedNotes +=
        (getIntValFromEditText(etFake20RsDenominations) + getIntValFromEditText(etMutilated20RsDenominations)) * 20;
    totalAmountForFakeAndMutilatedNotes +=
        (getIntValFromEditText(etFake50RsDenominations) + getIntValFromEditText(etMutilated50RsDenominations)) * 50;
    totalAmountForFakeAndMutilatedNotes +=
        (getIntValFromEditText(etFake100RsDenominations) + getIntValFromEditText(etMutilated100RsDenominations)) * 100;
    totalAmountForFakeAndMutilatedNotes +=
        (getIntValFromEditText(etFake200RsDenominations) + getIntValFromEditText(etMutilated200RsDenominations)) * 200;
    totalAmountForFakeAndMutilatedNotes +=
        (getIntValFromEditText(etFake500RsDenominations) + getIntValFromEditText(etMutilated500RsDenominations)) * 500;
    totalAmountForFakeAndMutilatedNotes +=
        (getIntValFromEditText(etFake2000RsDenominations) + getIntValFromEditText(etMutilated2000RsDenominations)) * 2000;


    return totalAmountForFakeAndMutilatedNotes;
  }

  /**
   * Counts only fake notes, because this total is matched against the number of comma-separated
   * serial numbers.
   */
  private Integer calculateTotalNumberOfFakeNotes() {
    Integer totalFakeNotes = 0;

    totalFakeNotes += getIntValFromEditText(etFake10RsDenominations);
    totalFakeNotes += getIntValFromEditText(etFake20RsDenominations);
    totalFakeNotes += getIntValFromEditText(etFake50RsDenominations);
    totalFakeNotes += getIntValFromEditText(etFake100RsDenominations);
    totalFakeNotes += getIntValFromEditText(etFake200RsDenominations);
    totalFakeNotes += getIntValFromEditText(etFake500RsDenominations);
    totalFakeNotes += getIntValFromEditText(etFake2000RsDenominations);

    return totalFakeNotes;
  }

  /*
  Reads the scanned QR data and the deposit details passed in the intent
   */
  private void getDataFromIntent() {
    // Both getParcelableExtra and getStringExtra return null for a missing key. The keys must
    // match the ones that showConfirmationScreen passes on.
    scannedQrResult = getIntent().getParcelableExtra("qr_code_data");
    customerName = getIntent().getStringExtra("bundle_customer_name");
    depositorName = getIntent().getStringExtra("bundle_depositor_name");
    depositorMobileNumber = getIntent().getStringExtra("bundle_depositor_mobile_number");
    partnerName = getIntent().getStringExtra("bundle_partner_name");
    partnerLogo = getIntent().getStringExtra("bundle_partner_logo");
    customerEmail = getIntent().getStringExtra("bundle_customer_email");
  }

  private String generateFakeNotesSerialNumberString() {

    // Returned as typed, untrimmed and unsplit; validateDenominations parses the same field
    // separately.
    String fakeNotesSerialNumberString = etFakeSerialNotes.getText().toString();

    return fakeNotesSerialNumberString;
  }

  private String generateFakeNotesString() {
    // Each non-empty fake-count field adds its formatted resource text in order from 10 to 2000.
    // Empty fields add nothing, so the result is "" when no counts were entered.
    String fakeNotesString = "";

    fakeNotesString += StringUtils.isEmpty(etFake10RsDenominations.getText().toString()) ?
        "" : getString(R.string.ten_notes, etFake10RsDenominations.getText().toString());
    fakeNotesString += StringUtils.isEmpty(etFake20RsDenominations.getText().toString()) ?
        "" : getString(R.string.twenty_notes, etFake20RsDenominations.getText().toString());
    fakeNotesString += StringUtils.isEmpty(etFake50RsDenominations.getText().toString()) ?
        "" : getString(R.string.fifty_notes, etFake50RsDenominations.getText().toString());
    fakeNotesString += StringUtils.isEmpty(etFake100RsDenominations.getText().toString()) ?
        "" : getString(R.string.hundred_notes, etFake100RsDenominations.getText().toString());
    fakeNotesString += StringUtils.isEmpty(etFake200RsDenominations.getText().toString()) ?
        "" : getString(R.string.two_hundred_notes, etFake200RsDenominations.getText().toString());
    fakeNotesString += StringUtils.isEmpty(etFake500RsDenominations.getText().toString()) ?
        "" : getString(R.string.five_hundred_notes, etFake500RsDenominations.getText().toString());
    fakeNotesString += StringUtils.isEmpty(etFake2000RsDenominations.getText().toString()) ?
        "" : getString(R.string.two_thousand_notes, etFake2000RsDenominations.getText().toString());

    // After trimming, one "+" is stripped from the end and then one from the start, so a separator
    // at either edge of the joined text is dropped.
    fakeNotesString = StringUtils.removeEnd(fakeNotesString.trim(), "+");
    fakeNotesString = StringUtils.removeStart(fakeNotesString, "+");

    return fakeNotesString;
  }

  /**
   * Empty text gives 0. Text that Integer.valueOf rejects, such as "1a" or a value beyond int
   * range, also gives 0, but it sets invalidCountEntered and shows the exception message. Each
   * call parses again, so a bad field reports once per read.
   */
  private Integer getIntValFromEditText(EditText et) {

    Integer val = 0;

    try {
      if (!StringUtils.isEmpty(et.getText().toString()))
        val = Integer.valueOf(et.getText().toString());

    } catch (Exception e) {
      invalidCountEntered = true;
      showErrorMessage(e.getLocalizedMessage());
    }
    return val;
  }

  /**
   * Built the same way as the fake-note summary, but from the mutilated-count fields.
   */
  private String generateMutilatedNotesString() {
    String mutilatedNotesString = "";

    mutilatedNotesString += StringUtils.isEmpty(etMutilated10RsDenominations.getText().toString()) ?
        "" : getString(R.string.ten_notes, etMutilated10RsDenominations.getText().toString());
    mutilatedNotesString += StringUtils.isEmpty(etMutilated20RsDenominations.getText().toString()) ?
        "" : getString(R.string.twenty_notes, etMutilated20RsDenominations.getText().toString());
    mutilatedNotesString += StringUtils.isEmpty(etMutilated50RsDenominations.getText().toString()) ?
        "" : getString(R.string.fifty_notes, etMutilated50RsDenominations.getText().toString());
    mutilatedNotesString += StringUtils.isEmpty(etMutilated100RsDenominations.getText().toString()) ?
        "" : getString(R.string.hundred_notes, etMutilated100RsDenominations.getText().toString());
    mutilatedNotesString += StringUtils.isEmpty(etMutilated200RsDenominations.getText().toString()) ?
        "" : getString(R.string.two_hundred_notes, etMutilated200RsDenominations.getText().toString());
    mutilatedNotesString += StringUtils.isEmpty(etMutilated500RsDenominations.getText().toString()) ?
        "" : getString(R.string.five_hundred_notes, etMutilated500RsDenominations.getText().toString());
    mutilatedNotesString += StringUtils.isEmpty(etMutilated2000RsDenominations.getText().toString()) ?
        "" : getString(R.string.two_thousand_notes, etMutilated2000RsDenominations.getText().toString());

    mutilatedNotesString = StringUtils.removeEnd(mutilatedNotesString.trim(), "+");
    mutilatedNotesString = StringUtils.removeStart(mutilatedNotesString, "+");

    return mutilatedNotesString;
  }

  /**
   * The total counts always come from the scanned QR. The fake and mutilated breakdowns are
   * attached only when "yes" is selected; otherwise they are left unset.
   */
  private ICICIPayCollectionAmountRequest.DenominationDetails buildDenominationDetailsObject() {
    ICICIPayCollectionAmountRequest.DenominationDetails denominationDetails = new ICICIPayCollectionAmountRequest.DenominationDetails();

    denominationDetails.setTenDenominations(scannedQrResult.getDenominations10());
    denominationDetails.setTwentyDenominations(scannedQrResult.getDenominations20());
    denominationDetails.setFiftyDenominations(scannedQrResult.getDenominations50());
    denominationDetails.setHundredDenominations(scannedQrResult.getDenominations100());
    denominationDetails.setTwoHundredDenominations(scannedQrResult.getDenominations200());
    denominationDetails.setFiveHundredDenominations(scannedQrResult.getDenominations500());
    denominationDetails.setTwoThousandDenominations(scannedQrResult.getDenominations2000());

    if (radioGroupDiscrepancy.getCheckedRadioButtonId() == R.id.rb_yes) {
      ICICIPayCollectionAmountRequest.FakeNotes fakeNotes = new ICICIPayCollectionAmountRequest.FakeNotes();
      fakeNotes.setTenDenominations(getIntValFromEditText(etFake10RsDenominations));
      fakeNotes.setTwentyDenominations(getIntValFromEditText(etFake20RsDenominations));
      fakeNotes.setFiftyDenominations(getIntValFromEditText(etFake50RsDenominations));
      fakeNotes.setHundredDenominations(getIntValFromEditText(etFake100RsDenominations));
      fakeNotes.setTwoHundredDenominations(getIntValFromEditText(etFake200RsDenominations));
      fakeNotes.setFiveHundredDenominations(getIntValFromEditText(etFake500RsDenominations));
      fakeNotes.setTwoThousandDenominations(getIntValFromEditText(etFake2000RsDenominations));
      // The raw serial-number text is sent as the fake-note remarks.
      fakeNotes.setRemarks(etFakeSerialNotes.getText().toString());

      denominationDetails.setFakeNotes(fakeNotes);

      ICICIPayCollectionAmountRequest.MutilatedNotes mutilatedNotes = new ICICIPayCollectionAmountRequest.MutilatedNotes();
      mutilatedNotes.setTenDenominations(getIntValFromEditText(etMutilated10RsDenominations));
      mutilatedNotes.setTwentyDenominations(getIntValFromEditText(etMutilated20RsDenominations));
      mutilatedNotes.setFiftyDenominations(getIntValFromEditText(etMutilated50RsDenominations));
      mutilatedNotes.setHundredDenominations(getIntValFromEditText(etMutilated100RsDenominations));
      mutilatedNotes.setTwoHundredDenominations(getIntValFromEditText(etMutilated200RsDenominations));
      mutilatedNotes.setFiveHundredDenominations(getIntValFromEditText(etMutilated500RsDenominations));
      mutilatedNotes.setTwoThousandDenominations(getIntValFromEditText(etMutilated2000RsDenominations));

      denominationDetails.setMutilatedNotes(mutilatedNotes);
    }

    return denominationDetails;
  }

  /**
   * Must run before setDataInUi, which submits the detail list to this adapter.
   */
  private void initAdapter() {
    depositDetailsAdapter = new DepositDetailsAdapter();
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    rvDepositDetails.setLayoutManager(linearLayoutManager);
    rvDepositDetails.setAdapter(depositDetailsAdapter);
  }

  private void initRadioGroupListener() {
    radioGroupDiscrepancy.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switches on the group's current checked id. Any id other than rb_no and rb_yes, such as
        // a cleared selection, changes nothing.
        switch (group.getCheckedRadioButtonId()) {
          case R.id.rb_no:
            onDiscrepancyNoClicked();
            break;
          case R.id.rb_yes:
            onDiscrepancyYesClicked();
            break;
        }
      }
    });
  }

  /**
   * True only while "yes" is selected; it is sent to the confirmation screen as a flag.
   */
  private boolean isNotesDiscrepancyChecked() {
    return radioGroupDiscrepancy.getCheckedRadioButtonId() == R.id.rb_yes;
  }

  private void onDiscrepancyNoClicked() {
    groupDiscrepancy.setVisibility(View.GONE);
  }

  private void onDiscrepancyYesClicked() {
    groupDiscrepancy.setVisibility(View.VISIBLE);
  }

  /**
   * Formats the QR total through ModelsUtils.parseAmount and prefixes the rupee symbol. If the
   * total is null or parsing throws, an error is shown and only the symbol is returned.
   */
  private String parseAmount() {
    String parsedAmountValue = "";
    try {
      parsedAmountValue = scannedQrResult.getTotalAmount().toString();
      parsedAmountValue = ModelsUtils.parseAmount(parsedAmountValue);
    } catch (Exception e) {
      showErrorMessage(e.getLocalizedMessage());
    }

    return getResources().getString(R.string.rupees_symbol) + parsedAmountValue;
  }

  /**
   * The logo URL from the intent is loaded as a bitmap and cached on disk. The same drawable
   * serves as both the placeholder and the error image.
   */
  private void setDataInUi() {
    depositDetailsAdapter.submitList(buildDepositDetailList());
    tvFinalizedAmountToPay.setText(parseAmount());
    tvPartnerName.setText(partnerName);
    Glide.with(this).asBitmap()
        .load(partnerLogo)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .error(R.drawable.ic_loan_repayment_setu)
        .placeholder(R.drawable.ic_loan_repayment_setu)
        .into(ivPartnerLogo);
    // Selected last, after the listener exists, so the screen opens with "no" chosen and the
    // discrepancy group hidden.
    radioGroupDiscrepancy.check(R.id.rb_no);
  }

  private void showConfirmationScreen() {
    // Passes the received extras on under the same keys, and adds the fake and mutilated
    // summaries, the raw serial text, the denomination object and the discrepancy flag.
    Intent intent = new Intent(ICICIDepositDetailsValidationActivity.this, ICICIDepostiDetailsConfirmationActivity.class);
    intent.putExtra("qr_code_data", scannedQrResult);
    intent.putExtra("bundle_partner_logo", partnerLogo);
    intent.putExtra("bundle_partner_name", partnerName);
    intent.putExtra("bundle_customer_name", customerName);
    intent.putExtra("bundle_depositor_mobile_number", depositorMobileNumber);
    intent.putExtra("bundle_depositor_name", depositorName);
    intent.putExtra("bundle_fake_notes", generateFakeNotesString());
    intent.putExtra("bundle_fake_notes_serial_numbers", generateFakeNotesSerialNumberString());
    intent.putExtra("bundle_mutilated_notes", generateMutilatedNotesString());
    // The cast selects the Parcelable overload of putExtra for the request object.
    intent.putExtra("bundle_denomination_details_object", (Parcelable) buildDenominationDetailsObject());
    intent.putExtra("bundle_is_notes_discrepancy_checked", isNotesDiscrepancyChecked());
    intent.putExtra("bundle_customer_email", customerEmail);
    startActivity(intent);
  }

  /**
   * With "no" selected, the entries pass without any checks. With "yes", the serial count is
   * checked first, then the per-denomination limits, and finally any parse failures seen along the
   * way.
   */
  private boolean validateDenominations() {
    //if no fake and mutilated notes
    if (radioGroupDiscrepancy.getCheckedRadioButtonId() == R.id.rb_no)
      return true;

    // Cleared here so that only parse errors from this validation pass can fail it.
    invalidCountEntered = false;

    //if serial nos present
    String[] serialNumbers = StringUtils.isEmpty(etFakeSerialNotes.getText().toString())
        ? new String[0] : etFakeSerialNotes.getText().toString().trim().split(",");
    // Check Serial Nos match for Fake Count
    if (serialNumbers.length != calculateTotalNumberOfFakeNotes()) {
      showErrorMessage(getString(R.string.fake_notes_count_mis_match));
      return false;
    }

    if (!validateDenominatonsForFakeAndMutilatedNotes()) {

      showErrorMessage(getString(R.string.denominations_count_mis_match));
      return false;
    }

    // The checks above treat unparsable fields as 0 and may pass, so the flag set while reading
    // them decides the result here.
    if (invalidCountEntered)
      return false;

    return true;
  }

  @Override
  public void callToMainActionButton(View view) {
    // The confirmation screen opens only when validation passes; a failed check has already shown
    // its own message.
    if (validateDenominations()) {
      showConfirmationScreen();
    }
  }

  @Override
  public void onBackPressed() {
    // Closes this screen directly with finish() rather than using the superclass back handling.
    finish();
  }

  /**
   * For each denomination, fake plus mutilated notes may not exceed the count scanned from the QR.
   * For example, a scan of 5 hundreds with 3 fake and 3 mutilated gives 6 > 5, which fails. An
   * equal total passes.
   */
  private Boolean validateDenominatonsForFakeAndMutilatedNotes() {
    //Check Denominations Validation for 10 RS
    if (getIntValFromEditText(etFake10RsDenominations) + getIntValFromEditText(etMutilated10RsDenominations)
        > scannedQrResult.getDenominations10())
      return false;
    //Check Denominations Validation for 20 RS
    if (getIntValFromEditText(etFake20RsDenominations) + getIntValFromEditText(etMutilated20RsDenominations)
        > scannedQrResult.getDenominations20())
      return false;
    //Check Denominations Validation for 50 RS
    if (getIntValFromEditText(etFake50RsDenominations) + getIntValFromEditText(etMutilated50RsDenominations)
        > scannedQrResult.getDenominations50())
      return false;
    //Check Denominations Validation for 100 RS
    if (getIntValFromEditText(etFake100RsDenominations) + getIntValFromEditText(etMutilated100RsDenominations)
        > scannedQrResult.getDenominations100())
      return false;
    //Check Denominations Validation for 200 RS
    if (getIntValFromEditText(etFake200RsDenominations) + getIntValFromEditText(etMutilated200RsDenominations)
        > scannedQrResult.getDenominations200())
      return false;
    //Check Denominations Validation for 500 RS
    if (getIntValFromEditText(etFake500RsDenominations) + getIntValFromEditText(etMutilated500RsDenominations)
        > scannedQrResult.getDenominations500())
      return false;
    //Check Denominations Validation for 2000 RS
    if (getIntValFromEditText(etFake2000RsDenominations) + getIntValFromEditText(etMutilated2000RsDenominations)
        > scannedQrResult.getDenominations2000())
      return false;

    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is set through the superclass before ButterKnife.bind, because binding looks up
    // the ids in that layout.
    setTransactionLayout(R.layout.activity_icici_deposit_details_validation);
    ButterKnife.bind(this);
    initRadioGroupListener();
    initAdapter();
    getDataFromIntent();
    setDataInUi();
    setTitle(R.string.toolbar_collection);

  }

  /**
   * Shows the message as a long toast-style notice through UXUtils; every validation and parse
   * error goes through here.
   */
  public void showErrorMessage(String message) {
    UXUtils.showLongMessage(this, message);
  }
}
