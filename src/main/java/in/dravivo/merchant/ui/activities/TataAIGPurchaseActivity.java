/*
 * Runs the screen where an agent enters a two-wheeler's previous policy, new policy start, term,
 * vehicle, registration and no-claim-bonus (NCB) details, then sends a quote request for one
 * partner. Vehicle lists are requested asynchronously through CMSAPIManager, and the replies
 * arrive on the EventBus in onEventMainThread. MasterDataDao stores each reply, and the matching
 * spinner then reloads. Choosing a manufacturer filters the models, and choosing a model loads
 * stored variants or fetches them. Text watchers on the three date pickers keep the start date,
 * the NCB choices and the visibility of the claim and NCB fields in step. The main button checks
 * the form, generateRequest builds the request, and submitRequest sends it and opens the result
 * screen.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.entities.MasterDataDownloadAudit;
import in.dravivo.merchant.common.entities.MasterDataDownloadAuditDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.GetMasterDataRequest;
import in.dravivo.network.request.InsuranceQuoteRequest;
import in.dravivo.network.response.MasterDataResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.ui.activities.common.TransactionResultActivity;
import in.dravivo.uicontrollibrary.components.DatePickerView;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;
import in.dravivo.uicontrollibrary.utils.AppConstants;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NetworkUtils;

/**
 * The static accessors at the end of the class expose the private views and getDiff. The anonymous
 * listeners in initView reach these members through them, passing this activity.
 */
public class TataAIGPurchaseActivity extends TransactionActivity {

    /**
     * Form inputs, bound once in initView from the layout that onCreate sets. They are read by the
     * listeners and by generateRequest.
     */
    private DatePickerView previousPolicyEffectiveDatePickerView;
    private DatePickerView policyEffectiveDatePickerView;
    private SpinnerLayout termSpinnerLayout;
    private SpinnerLayout vehicleManufacturerSpinnerLayout;
    private SpinnerLayout vehicleModelSpinnerLayout;
    private SpinnerLayout vehicleVariantSpinnerLayout;
    private SpinnerLayout manufacturedYearSpinnerLayout;
    private DatePickerView registrationDatePickerView;
    private EditText registrationNumberEditText1;
    private EditText registrationNumberEditText2;
    private EditText registrationNumberEditText3;
    private EditText registrationNumberEditText4;
    private EditText pincodeWhereUsedEditText;
    /**
     * Claim spinner. Its "yes" or "no" value, compared without regard to case, decides whether the
     * NCB fields show and whether the request marks NCB as applicable.
     */
    private SpinnerLayout policyClaimed;
    private SpinnerLayout previousPolicyNcbPercentSpinnerLayout;
    /**
     * Read-only field. It is filled only by the NCB spinner listener and is sent, without "%", as
     * the applicable NCB percentage.
     */
    private EditText ncbPercentApplicableEditText;

    /**
     * Whole-day and whole-year spans that generateRequest computes and checks.
     * daysBetweenCurrentAndPreviousPolicy is read again there to decide whether NCB is forced to
     * zero.
     */
    private long dayBetweenPolicyEffectiveDateAndCurrentDate;
    private long daysBetweenCurrentAndPreviousPolicy;
    private long dayBetweenRegistrationDateAndCurrentDate;
    /**
     * Registration year minus the selected manufacture year. A negative value stops the request.
     */
    private int yearBetweenManufaturingAndRegistration;
    private int ageOfVehicle;

    /**
     * Shown by callToMainActionButton when the four registration number parts fail the length
     * checks, and hidden again once they pass.
     */
    private TextView errorForVehicleRegistrationNumber;
    /**
     * Number of manufacturing years offered. With current year Y, the entries run from Y down to
     * Y-19.
     */
    private final int YEAR_COUNTER = 20;
    /**
     * Master data type used for the local variant query, the variant fetch, and to recognise a
     * variant reply in onEventMainThread.
     */
    private final String VARIANT = "VARIANT";
    /**
     * Download audit of the manufacturer list. Only onCreate reads its time, to decide whether to
     * refetch.
     */
    private MasterDataDownloadAudit downloadAudit;

    /**
     * Built by generateRequest and sent by submitRequest. A retry resends this same object,
     * because retry does not call generateRequest again.
     */
    private InsuranceQuoteRequest insuranceQuoteRequest;

    /**
     * 1000 * 60 * 60 * 24 * 7 = 604,800,000 ms. This is the age after which a stored list counts
     * as stale.
     */
    private static final long MS_IN_SEVEN_DAY = 1000L * 60 * 60 * 24 * 7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView, because every findViewById there looks up
        // views in it.
        setTransactionLayout(R.layout.act_txn_tata_aig_purchase);
        initView();
        // The manufacturers, and after them their models, are fetched when the stored ones are
        // missing or older than seven days, and with them the salutation, nominee relation and
        // previous insurer lists of the policy purchase.
        downloadAudit = MasterDataDownloadAuditDao.getDownloadInfoForMasterDataType("AIG_MANUFACTURER_");
        // The comparison uses >=, so a list exactly seven days old is fetched again. Only the
        // manufacturer audit is checked, yet the four lists are refetched together.
        if (System.currentTimeMillis() - downloadAudit.getWhen() >= MS_IN_SEVEN_DAY) {
            fetchAIGMasterData("MANUFACTURER", "");
            fetchAIGMasterData("SALUTATION", "");
            fetchAIGMasterData("NOMINEE_RELATION", "");
            fetchAIGMasterData("PREVIOUS_INSURER", "");
        }
    }

    /**
     * Binds every view, wires the selection cascades, the registration-number focus jumps and the
     * date watchers, then styles the date fields. It must run after the layout is set.
     */
    private void initView() {
        previousPolicyEffectiveDatePickerView
                = (DatePickerView) findViewById(R.id.aig_purchase_policy_previous_policy_effective_date);
        policyEffectiveDatePickerView
                = (DatePickerView) findViewById(R.id.aig_purchase_policy_effective_datepicker);
        termSpinnerLayout = (SpinnerLayout) findViewById(R.id.aig_purchase_policy_term);
        vehicleManufacturerSpinnerLayout
                = (SpinnerLayout) findViewById(R.id.aig_purchase_policy_vehicle_manufacturer);
        vehicleModelSpinnerLayout = (SpinnerLayout) findViewById(R.id.aig_purchase_policy_vehicle_model);
        vehicleVariantSpinnerLayout = (SpinnerLayout) findViewById(R.id.aig_purchase_policy_vehicle_variant);
        manufacturedYearSpinnerLayout
                = (SpinnerLayout) findViewById(R.id.aig_purchase_policy_vehicle_year_manufactured);
        registrationDatePickerView = (DatePickerView) findViewById(R.id.aig_purchase_policy_registration_date);
        registrationNumberEditText1 = (EditText) findViewById(R.id.reg_number_first_edittext);
        registrationNumberEditText2 = (EditText) findViewById(R.id.reg_number_second_edittext);
        registrationNumberEditText3 = (EditText) findViewById(R.id.reg_number_third_edittext);
        registrationNumberEditText4 = (EditText) findViewById(R.id.reg_number_forth_edittext);
        pincodeWhereUsedEditText
                = (EditText) findViewById(R.id.aig_purchase_policy_pincode_where_primarily_used_edittext);
        policyClaimed = (SpinnerLayout) findViewById(R.id.aig_purchase_policy_previous_policy_claim);
        previousPolicyNcbPercentSpinnerLayout
                = (SpinnerLayout) findViewById(R.id.aig_purchase_policy_previous_policy_ncb_percent);
        ncbPercentApplicableEditText
                = (EditText) findViewById(R.id.aig_purchase_policy_ncb_percent_applicable);
        errorForVehicleRegistrationNumber = (TextView) findViewById(R.id.error_for_vehicle_reg_number);
        // Puts the cursor on the first field of the form, the previous policy end date.
        previousPolicyEffectiveDatePickerView.requestFocus();

        pincodeWhereUsedEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // On the keyboard's Next action the keyboard closes and the action is consumed, so
                // focus stays put. Any other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    ModelsUtils.hideKeyboard(textView);
                    return true;
                }
                return false;
            }
        });

        // Manufacturing years: the current year and the previous ones
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        String[] years = new String[YEAR_COUNTER];
        for (int i = 0; i < YEAR_COUNTER; i++) {
            // The year is post-decremented, so years[0] is the current year and each later slot is
            // one year earlier.
            years[i] = String.valueOf(currentYear--);
        }

        manufacturedYearSpinnerLayout.setEntries(years);

        previousPolicyNcbPercentSpinnerLayout.getSpinner().setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        // The NCB text is chosen by position, not by the entry's text. The entries
                        // change with setEntries in the date watchers, yet position 0 still gives
                        // per_20 and position 4 per_50. A position above 4 leaves the field
                        // unchanged.
                        switch (position) {
                            case 0:
                                getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setText(R.string.per_20);
                                break;
                            case 1:
                                getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setText(R.string.per_25);
                                break;
                            case 2:
                                getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setText(R.string.per_35);
                                break;
                            case 3:
                                getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setText(R.string.per_45);
                                break;
                            case 4:
                                getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setText(R.string.per_50);
                                break;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

        vehicleManufacturerSpinnerLayout.getSpinner().setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                               long l) {
                        // The where args name the columns and the where clause holds the values.
                        // The model spinner therefore shows rows of type MODEL whose dataSubType
                        // is the chosen manufacturer's code, reloaded on every selection.
                        getVehicleModelSpinnerLayout(TataAIGPurchaseActivity.this).setWhereClause(new String[]{"MODEL",
                                getVehicleManufacturerSpinnerLayout(TataAIGPurchaseActivity.this).getSelectionItemValueCode()});
                        getVehicleModelSpinnerLayout(TataAIGPurchaseActivity.this)
                                .setWhereArgs(new String[]{"type", "dataSubType"});
                        getVehicleModelSpinnerLayout(TataAIGPurchaseActivity.this).loadSpinnerData();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

        vehicleModelSpinnerLayout.getSpinner().setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view,
                                               int position, long l) {
                        showProgress();
                        // The variant audit key ends with the model code, so each model has its
                        // own download time.
                        MasterDataDownloadAudit masterDataDownloadAudit =
                                MasterDataDownloadAuditDao
                                        .getDownloadInfoForMasterDataType(
                                                "AIG_VARIANT_" + getVehicleModelSpinnerLayout(TataAIGPurchaseActivity.this)
                                                        .getSelectionItemValueCode());

                        // Counts the stored variants for the selected model. Variants are fetched
                        // whenever this count is zero, whatever the audit time says.
                        RealmResults<MasterData> masterDataRealmResults =
                                Realm.getDefaultInstance().where(MasterData.class).equalTo("type",
                                        VARIANT).and().equalTo("dataSubType",
                                        getVehicleModelSpinnerLayout(TataAIGPurchaseActivity.this).getSelectionItemValueCode()).findAll();

                        // Variants cached less than a week ago are loaded locally
                        if (masterDataRealmResults.size() > 0 && System.currentTimeMillis()-masterDataDownloadAudit.getWhen() < MS_IN_SEVEN_DAY) {
                            // The where args name the columns and the where clause holds the values
                            // queried just above, type VARIANT and dataSubType set to the model
                            // code, so the spinner shows the cached rows.
                            getVehicleVariantSpinnerLayout(TataAIGPurchaseActivity.this).setWhereClause(new String[]{"VARIANT",
                                    getVehicleModelSpinnerLayout(TataAIGPurchaseActivity.this).getSelectionItemValueCode()});
                            getVehicleVariantSpinnerLayout(TataAIGPurchaseActivity.this)
                                    .setWhereArgs(new String[]{"type", "dataSubType"});
                            getVehicleVariantSpinnerLayout(TataAIGPurchaseActivity.this).loadSpinnerData();
                            hideProgress();
                        } else {
                            // Progress is hidden here and shown again by fetchAIGMasterData, which
                            // leaves it up until the variant reply arrives.
                            hideProgress();
                            fetchMasterDataFromActivity(TataAIGPurchaseActivity.this, VARIANT,
                                    getVehicleModelSpinnerLayout(TataAIGPurchaseActivity.this).getSelectionItemValueCode());
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

        registrationNumberEditText1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After exactly two characters, focus jumps to the second part of the registration
                // number.
                if (editable.toString().length() == 2) {
                    getRegistrationNumberEditText2(TataAIGPurchaseActivity.this).requestFocus();
                }
            }
        });

        registrationNumberEditText2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After exactly three characters, focus jumps to the third part.
                if (editable.toString().length() == 3) {
                    getRegistrationNumberEditText3(TataAIGPurchaseActivity.this).requestFocus();
                }
            }
        });

        registrationNumberEditText3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // After exactly two characters, focus jumps to the fourth part.
                if (editable.toString().length() == 2) {
                    getRegistrationNumberEditText4(TataAIGPurchaseActivity.this).requestFocus();
                }
            }
        });

        policyClaimed.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // "yes" hides the NCB spinner and the applicable field, and "no" shows them. Any
                // other value leaves their visibility as it was.
                if ("yes".equalsIgnoreCase(getPolicyClaimed(TataAIGPurchaseActivity.this).getSelectionItemValue())) {
                    getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                    getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                } else if ("no".equalsIgnoreCase(getPolicyClaimed(TataAIGPurchaseActivity.this).getSelectionItemValue())) {
                    getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setVisibility(View.VISIBLE);
                    getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // When the previous policy end date changes, this listener sets the new start date. It
        // then applies the 90-day gap rule to the claim and NCB fields and picks the NCB entries
        // from the time since registration.
        previousPolicyEffectiveDatePickerView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                long previousPolicyMs = getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getMs();
                Calendar calendar = Calendar.getInstance();
                // Today is truncated to midnight, so any previous end date earlier today still
                // counts as past.
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                Date today = calendar.getTime();

                // New policy starts today or the day after the previous one ends
                if (today.getTime() > previousPolicyMs) {
                    getPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).setDate(today);
                } else {
                    // The start date is the day after the previous end. For example, a previous
                    // end on day D at 15:00 gives a start of day D+1 at 00:00.
                    Date previousDate = getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getDate();
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(previousDate);
                    cal.set(Calendar.HOUR_OF_DAY, 0);
                    cal.set(Calendar.MINUTE, 0);
                    cal.set(Calendar.SECOND, 0);
                    cal.set(Calendar.MILLISECOND, 0);
                    cal.add(Calendar.DATE, 1);
                    Date tomorrowDate = cal.getTime();
                    getPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).setDate(tomorrowDate);
                }

                // The gap uses dates truncated to midnight. A gap of 91 days hides the claim and
                // both NCB fields, while 90 days keeps the claim visible and lets its yes or no
                // decide the NCB fields.
                if (!getPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getText().toString().equals("") && getPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getText() != null) {
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getDate());
                    cal1.set(Calendar.HOUR_OF_DAY, 0);
                    cal1.set(Calendar.MINUTE, 0);
                    cal1.set(Calendar.SECOND, 0);
                    cal1.set(Calendar.MILLISECOND, 0);
                    Date previousPolicyDateWithTimeAdjusted1 = cal1.getTime();

                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(getPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getDate());
                    cal2.set(Calendar.HOUR_OF_DAY, 0);
                    cal2.set(Calendar.MINUTE, 0);
                    cal2.set(Calendar.SECOND, 0);
                    cal2.set(Calendar.MILLISECOND, 0);
                    Date policyDateWithTimeAdjusted1 = cal2.getTime();

                    // getDaysBetweenDates(a, b) gives b minus a in whole days, so here it is the
                    // new start minus the previous end. When the start was set to the day after,
                    // this is 1.
                    long daysBetweenPreviousPolicyAndPolicyDate = getDaysBetweenDates(TataAIGPurchaseActivity.this, previousPolicyDateWithTimeAdjusted1, policyDateWithTimeAdjusted1);

                    if (daysBetweenPreviousPolicyAndPolicyDate > 90) {
                        getPolicyClaimed(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                        getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                    } else {
                        getPolicyClaimed(TataAIGPurchaseActivity.this).setVisibility(View.VISIBLE);
                        if ("yes".equalsIgnoreCase(getPolicyClaimed(TataAIGPurchaseActivity.this).getSelectionItemValue())) {
                            getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                            getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                        } else if ("no".equalsIgnoreCase(getPolicyClaimed(TataAIGPurchaseActivity.this).getSelectionItemValue())) {
                            getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setVisibility(View.VISIBLE);
                            getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setVisibility(View.VISIBLE);
                        }
                    }
                }

                // This runs only once a registration date is entered. Without one, the NCB entries
                // stay as they were.
                if (!getRegistrationDatePickerView(TataAIGPurchaseActivity.this).getText().toString().equals("") && getRegistrationDatePickerView(TataAIGPurchaseActivity.this).getText() != null) {
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getDate());
                    cal1.set(Calendar.HOUR_OF_DAY, 0);
                    cal1.set(Calendar.MINUTE, 0);
                    cal1.set(Calendar.SECOND, 0);
                    cal1.set(Calendar.MILLISECOND, 0);
                    Date previousPolicyDateWithTimeAdjusted1 = cal1.getTime();

                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(getRegistrationDatePickerView(TataAIGPurchaseActivity.this).getDate());
                    cal2.set(Calendar.HOUR_OF_DAY, 0);
                    cal2.set(Calendar.MINUTE, 0);
                    cal2.set(Calendar.SECOND, 0);
                    cal2.set(Calendar.MILLISECOND, 0);
                    Date registrationDateWithTimeAdjusted1 = cal2.getTime();

                    // The registration date comes first, so the result is positive when
                    // registration precedes the previous policy end. For example, 400 days falls
                    // in the 366 to 730 band and picks ncb_2_year.
                    long daysBetweenPreviousPolicyAndRegistrationDate = getDaysBetweenDates(TataAIGPurchaseActivity.this, registrationDateWithTimeAdjusted1, previousPolicyDateWithTimeAdjusted1);

                    // NCB options depend on how many years the vehicle has been insured
                    if (daysBetweenPreviousPolicyAndRegistrationDate >= 0 && daysBetweenPreviousPolicyAndRegistrationDate <= 365) {
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setEntries(getResources().getStringArray(R.array.ncb_1_year));
                    } else if (daysBetweenPreviousPolicyAndRegistrationDate > 365 && daysBetweenPreviousPolicyAndRegistrationDate <= 730) {
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setEntries(getResources().getStringArray(R.array.ncb_2_year));
                    } else if (daysBetweenPreviousPolicyAndRegistrationDate > 730 && daysBetweenPreviousPolicyAndRegistrationDate <= 1095) {
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setEntries(getResources().getStringArray(R.array.ncb_3_year));
                    } else if (daysBetweenPreviousPolicyAndRegistrationDate > 1095 && daysBetweenPreviousPolicyAndRegistrationDate <= 1460) {
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setEntries(getResources().getStringArray(R.array.ncb_4_year));
                    } else if (daysBetweenPreviousPolicyAndRegistrationDate > 1460 && daysBetweenPreviousPolicyAndRegistrationDate <= 3650) {
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setEntries(getResources().getStringArray(R.array.ncb_5_year));
                    } else {
                        getPolicyClaimed(TataAIGPurchaseActivity.this).loadSpinnerData();
                        getPolicyClaimed(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).loadSpinnerData();
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                        getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                    }
                }

            }
        });

        registrationDatePickerView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Repeats the NCB entry choice of the previous date watcher, so the entries are
                // the same whichever of the two dates is entered last. Nothing happens until the
                // previous end date is filled.
                if (!getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getText().toString().equals("") && getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getText() != null) {
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getDate());
                    cal1.set(Calendar.HOUR_OF_DAY, 0);
                    cal1.set(Calendar.MINUTE, 0);
                    cal1.set(Calendar.SECOND, 0);
                    cal1.set(Calendar.MILLISECOND, 0);
                    Date previousPolicyDateWithTimeAdjusted1 = cal1.getTime();

                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(getRegistrationDatePickerView(TataAIGPurchaseActivity.this).getDate());
                    cal2.set(Calendar.HOUR_OF_DAY, 0);
                    cal2.set(Calendar.MINUTE, 0);
                    cal2.set(Calendar.SECOND, 0);
                    cal2.set(Calendar.MILLISECOND, 0);
                    Date registrationDateWithTimeAdjusted1 = cal2.getTime();

                    long daysBetweenPreviousPolicyAndRegistrationDate = getDaysBetweenDates(TataAIGPurchaseActivity.this, registrationDateWithTimeAdjusted1, previousPolicyDateWithTimeAdjusted1);


                    if (daysBetweenPreviousPolicyAndRegistrationDate >= 0 && daysBetweenPreviousPolicyAndRegistrationDate <= 365) {
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setEntries(getResources().getStringArray(R.array.ncb_1_year));
                    } else if (daysBetweenPreviousPolicyAndRegistrationDate > 365 && daysBetweenPreviousPolicyAndRegistrationDate <= 730) {
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setEntries(getResources().getStringArray(R.array.ncb_2_year));
                    } else if (daysBetweenPreviousPolicyAndRegistrationDate > 730 && daysBetweenPreviousPolicyAndRegistrationDate <= 1095) {
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setEntries(getResources().getStringArray(R.array.ncb_3_year));
                    } else if (daysBetweenPreviousPolicyAndRegistrationDate > 1095 && daysBetweenPreviousPolicyAndRegistrationDate <= 1460) {
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setEntries(getResources().getStringArray(R.array.ncb_4_year));
                    } else if (daysBetweenPreviousPolicyAndRegistrationDate > 1460 && daysBetweenPreviousPolicyAndRegistrationDate <= 3650) {
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setEntries(getResources().getStringArray(R.array.ncb_5_year));
                    } else {
                        getPolicyClaimed(TataAIGPurchaseActivity.this).loadSpinnerData();
                        getPolicyClaimed(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).loadSpinnerData();
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                        getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                    }
                }
            }
        });

        policyEffectiveDatePickerView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Repeats the 90-day gap rule of the previous date watcher, so a start date edited
                // by hand updates the claim and NCB visibility too. Nothing happens without a
                // previous end date.
                if (!getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getText().toString().equals("") && getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getText() != null) {
                    Calendar cal1 = Calendar.getInstance();
                    cal1.setTime(getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getDate());
                    cal1.set(Calendar.HOUR_OF_DAY, 0);
                    cal1.set(Calendar.MINUTE, 0);
                    cal1.set(Calendar.SECOND, 0);
                    cal1.set(Calendar.MILLISECOND, 0);
                    Date previousPolicyDateWithTimeAdjusted1 = cal1.getTime();

                    Calendar cal2 = Calendar.getInstance();
                    cal2.setTime(getPolicyEffectiveDatePickerView(TataAIGPurchaseActivity.this).getDate());
                    cal2.set(Calendar.HOUR_OF_DAY, 0);
                    cal2.set(Calendar.MINUTE, 0);
                    cal2.set(Calendar.SECOND, 0);
                    cal2.set(Calendar.MILLISECOND, 0);
                    Date policyDateWithTimeAdjusted1 = cal2.getTime();

                    long daysBetweenPreviousPolicyAndPolicyDate = getDaysBetweenDates(TataAIGPurchaseActivity.this, previousPolicyDateWithTimeAdjusted1, policyDateWithTimeAdjusted1);

                    if (daysBetweenPreviousPolicyAndPolicyDate > 90) {
                        getPolicyClaimed(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                        getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                        getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                    } else {
                        getPolicyClaimed(TataAIGPurchaseActivity.this).setVisibility(View.VISIBLE);
                        if ("yes".equalsIgnoreCase(getPolicyClaimed(TataAIGPurchaseActivity.this).getSelectionItemValue())) {
                            getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                            getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setVisibility(View.GONE);
                        } else if ("no".equalsIgnoreCase(getPolicyClaimed(TataAIGPurchaseActivity.this).getSelectionItemValue())) {
                            getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity.this).setVisibility(View.VISIBLE);
                            getNcbPercentApplicableEditText(TataAIGPurchaseActivity.this).setVisibility(View.VISIBLE);
                        }
                    }

                }
            }
        });

        // The field cannot be typed into or focused. Its value comes only from the NCB spinner
        // listener.
        ncbPercentApplicableEditText.setEnabled(false);
        ncbPercentApplicableEditText.setFocusable(false);


        // Gives the three date pickers and the NCB field the same size and grey text.
        policyEffectiveDatePickerView.setTextSize(16);
        previousPolicyEffectiveDatePickerView.setTextSize(16);
        registrationDatePickerView.setTextSize(16);
        policyEffectiveDatePickerView.setTextColor(getResources().getColor(R.color.material_grey_600));
        previousPolicyEffectiveDatePickerView.setTextColor(getResources().getColor(R.color.material_grey_600));
        registrationDatePickerView.setTextColor(getResources().getColor(R.color.material_grey_600));
        ncbPercentApplicableEditText.setTextColor(getResources().getColor(R.color.material_grey_600));
    }

    /**
     * Shows variants stored under the given type and subtype. The where args (columns) and clause
     * (values) are set before loadSpinnerData runs.
     */
    private void loadVariantSpinner(String type, String dataSubType) {
        vehicleVariantSpinnerLayout.setWhereClause(new String[]{type, dataSubType});
        vehicleVariantSpinnerLayout.setWhereArgs(new String[]{"type", "dataSubType"});
        vehicleVariantSpinnerLayout.loadSpinnerData();
    }

    /**
     * Returns newDate minus previousDate in days. TimeUnit conversion truncates toward zero, so
     * +36 hours gives 1 and -36 hours gives -1. A later previousDate gives a negative result.
     */
    private int getDiff(Date previousDate, Date newDate) {
        long days = 0;
        long diff = newDate.getTime() - previousDate.getTime();
        days = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS);
        return (int) days;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result on to TransactionActivity and does nothing more.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void retry(boolean isOk, String arg) {
        // Only a confirmed retry resends. arg is passed as the request id, so the retry carries
        // the earlier id with mode RETRY.
        if (isOk) {
            submitRequest("RETRY", arg);
        }
    }

    @Override
    public void callToMainActionButton(View view) {
        // The && chain stops at the first field whose validate returns false, so the fields after
        // it are not validated on that press.
        if (previousPolicyEffectiveDatePickerView.validate() && policyEffectiveDatePickerView.validate()
                && termSpinnerLayout.validate() && vehicleManufacturerSpinnerLayout.validate()
                && vehicleModelSpinnerLayout.validate() && vehicleVariantSpinnerLayout.validate()
                && manufacturedYearSpinnerLayout.validate() && registrationDatePickerView.validate()
                && pincodeWhereUsedEditText.validate() && policyClaimed.validate()
                && previousPolicyNcbPercentSpinnerLayout.validate() && ncbPercentApplicableEditText.validate()) {

            // Part one must be exactly 2 characters and part four exactly 4. Part two must be
            // non-empty and not 1 character long, and part three just non-empty. For example,
            // "AB", "12", "CD", "1234" passes, while "AB", "1", "CD", "1234" shows the error and
            // stops.
            if (!registrationNumberEditText1.getText().toString().equals("") && registrationNumberEditText1.getText().length() == 2 &&
                    !registrationNumberEditText2.getText().toString().equals("") && registrationNumberEditText2.getText().length() != 1 &&
                    !registrationNumberEditText3.getText().toString().equals("") && !registrationNumberEditText4.getText().toString().equals("")
                    && registrationNumberEditText4.getText().length() == 4) {
                errorForVehicleRegistrationNumber.setVisibility(View.GONE);
            } else {
                errorForVehicleRegistrationNumber.setVisibility(View.VISIBLE);
                return;
            }
            // The request goes out only when every date and age rule in generateRequest passes. A
            // null id makes submitRequest create a new one.
            if (generateRequest())
                submitRequest("REAL", null);
        }
    }

    /**
     * mode is "REAL" or "RETRY" and requestId the request id. With no id given, a new one is made
     * from the device prefix, "_" and the current time in milliseconds. A retry passes the old id
     * back in.
     */
    private void submitRequest(String mode, String requestId) {
        if (requestId == null) {
            // For example, a prefix P gives an id of "P_" followed by the current millisecond
            // count.
            requestId = NetworkUtils
                    .getRequestIdPrefix(getApplicationContext()) + "_" + System
                    .currentTimeMillis();
        }

        try {
            // Without a network the quote is not sent and the result screen does not open; only a
            // message is shown.
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                APIManager.getInstance(this, AppPreferences.getInstance(this)
                        .getMobile(this)).fetchInsuranceQuote(mode, requestId, insuranceQuoteRequest);
                // The result screen opens as soon as the request is handed off. The reply is left
                // for that screen to receive.
                openTransactionResultActivity("insuranceQuote",
                        "in.dravivo.merchant.ui.activities.PolicyPurchaseActivity");
            } else {
                UXUtils.showMessage(getApplicationContext(),
                        getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // The exception's message is shown as is, and the result screen is not opened.
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }

    }

    /**
     * The result screen gets no print option and no background button, and its proceed button
     * opens the named activity. The request code is AppConstants.REQUEST_START_A_NEW_TXN.
     */
    @Override
    public void openTransactionResultActivity(String apiName, String activityName) {
        Intent intent;
        // the answer is the result screen's: this screen would take it off the bus
        EventBus.getDefault().unregister(this);
        // The result screen is told which API to follow with REQUEST_URL. It gets the transaction
        // code from TransactionActivity's txnCode.
        intent = new Intent(this, TransactionResultActivity.class);
        intent.putExtra("TXN", txnCode);
        intent.putExtra("IS_PRINT_ALLOWED", false);
        intent.putExtra("REQUEST_URL", apiName);
        intent.putExtra("IS_PROCEED_ALLOWED", true);
        intent.putExtra("EXTRA_PROCEED_BUTTON_ACTION", "EXTRA_PROCEED_BUTTON_ACTION_TYPE_OPEN_ACTIVITY");
        intent.putExtra("ACTIVITY_NAME", activityName);
        intent.putExtra("EXTRA_SHOW_PROCESS_IN_BACKGROUND_BUTTON", false);
        startActivityForResult(intent, AppConstants.REQUEST_START_A_NEW_TXN);
    }

    /**
     * Checks the dates and the vehicle age in a fixed order and returns false, after a message, at
     * the first failure. If all pass, it builds insuranceQuoteRequest and returns true. It also
     * rewrites the three date pickers with their dates truncated to midnight.
     */
    private boolean generateRequest() {
        Date previousPolicyEffectiveDateDate = previousPolicyEffectiveDatePickerView.getDate();
        Date policyEffectiveDateDate = policyEffectiveDatePickerView.getDate();
        Date registrationDateDatePicker = registrationDatePickerView.getDate();

        // The one calendar is reused: first for today at midnight, then for each picker date in
        // turn.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        Date todaysDateWithTimeAdjusted = cal.getTime();

        Calendar cal2 = Calendar.getInstance();
        // A fresh calendar supplies the current year for the vehicle age, because cal is
        // overwritten below.
        int currentYear = cal2.get(Calendar.YEAR);

        cal.setTime(previousPolicyEffectiveDateDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        previousPolicyEffectiveDateDate = cal.getTime();
        previousPolicyEffectiveDatePickerView.setDate(previousPolicyEffectiveDateDate);

        cal.setTime(policyEffectiveDateDate);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        policyEffectiveDateDate = cal.getTime();
        policyEffectiveDatePickerView.setDate(policyEffectiveDateDate);

        cal.setTime(registrationDateDatePicker);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        registrationDateDatePicker = cal.getTime();
        // Read after the calendar holds the registration date, so this is the registration year.
        int yearOfRegistration = cal.get(Calendar.YEAR);
        registrationDatePickerView.setDate(registrationDateDatePicker);

        // Whole days from today to the new start. It must lie between 0 and 60: a start today
        // gives 0 and is accepted, while a start 61 days ahead is rejected.
        dayBetweenPolicyEffectiveDateAndCurrentDate =
                getDiff(todaysDateWithTimeAdjusted, policyEffectiveDatePickerView.getDate());

        if (dayBetweenPolicyEffectiveDateAndCurrentDate < 0) {
            UXUtils.showMessage(getApplicationContext(),
                    getString(R.string.policy_start_date_should_not_be_a_past_date));
            return false;
        } else if (dayBetweenPolicyEffectiveDateAndCurrentDate > 60) {
            UXUtils.showMessage(getApplicationContext(),
                    getString(R.string.policy_start_date_cannot_be_greater_than_60_days_from_current_date));
            return false;
        }

        // The new start must be at least one whole day after the previous end. The same day gives
        // 0 and is rejected.
        daysBetweenCurrentAndPreviousPolicy =
                getDiff(previousPolicyEffectiveDatePickerView.getDate(),
                        policyEffectiveDatePickerView.getDate());

        if (daysBetweenCurrentAndPreviousPolicy <= 0) {
            UXUtils.showMessage(getApplicationContext(),
                    getString(R.string.policy_start_date_should_be_greater_then_the_previous_policy_end_date));
            return false;
        }

        // Today minus the registration date. A registration tomorrow gives -1 and is rejected as a
        // future date.
        dayBetweenRegistrationDateAndCurrentDate =
                getDiff(registrationDatePickerView.getDate(),
                        todaysDateWithTimeAdjusted);

        if (dayBetweenRegistrationDateAndCurrentDate < 0) {
            UXUtils.showMessage(getApplicationContext(),
                    getString(R.string.date_of_registration_can_not_be_a_future_date));
            return false;
        }

        // For example, a registration in year Y with a manufacture year of Y+1 gives -1 and is
        // rejected. parseInt of String.valueOf only returns the same int.
        yearBetweenManufaturingAndRegistration = Integer.parseInt(String.valueOf(yearOfRegistration))
                - Integer.parseInt(manufacturedYearSpinnerLayout.getSelectionItemValue());

        if (yearBetweenManufaturingAndRegistration < 0) {
            UXUtils.showMessage(getApplicationContext(),
                    getString(R.string.year_of_registration_date_should_not_be_less_than_manufacturer_year));
            return false;
        }

        // The age counts calendar years only: current year minus manufacture year.
        ageOfVehicle = Integer.parseInt(String.valueOf(currentYear)) -
                Integer.parseInt(manufacturedYearSpinnerLayout.getSelectionItemValue());

        // A term of "1" allows an age up to 10, and terms "2" and "3" allow up to 5. An age of 6
        // passes with term 1 and fails with term 2. Other term values skip this check.
        if ("1".equalsIgnoreCase(termSpinnerLayout.getSelectionItemValue()) && ageOfVehicle > 10) {
            UXUtils.showMessage(getApplicationContext(),
                    getString(R.string.age_of_vehicle_should_be_less_than_10_years_when_the_term_selected_is_1_year));
            return false;
        } else if (("2".equalsIgnoreCase(termSpinnerLayout.getSelectionItemValue())
                || "3".equalsIgnoreCase(termSpinnerLayout.getSelectionItemValue()))
                && ageOfVehicle > 5) {
            UXUtils.showMessage(getApplicationContext(),
                    getString(R.string.age_of_vehicle_should_be_less_than_5_years_when_the_term_selected_is_2_years_or_3_years));
            return false;
        }

        insuranceQuoteRequest = new InsuranceQuoteRequest();
        // Everything below fills the nested request object that getRequest returns.
        InsuranceQuoteRequest.Request request = insuranceQuoteRequest.getRequest();
        request.setOperationMode("ASSISTED");
        request.setPartnerId("AIG");
        request.setInsuranceType("TWO_WHEELER");
        // Dates are sent as millisecond strings taken from the pickers, which now hold midnight
        // values.
        request.setEffectiveDate(String.valueOf(policyEffectiveDatePickerView.getMs()));
        request.setTerm(termSpinnerLayout.getSelectionItemValue());
        // The "%" is removed, so "25%" is sent as "25".
        request.setApplicableNCBPercentage(getValueForNCB(ncbPercentApplicableEditText.getValue()));
        // Any exception while reading the vehicle fields shows a message and ends the build with
        // false. insuranceQuoteRequest is then left partly filled.
        try {
            request.getVehicleDetails().setManufacturer(
                    vehicleManufacturerSpinnerLayout.getSelectionItemValueCode());
            request.getVehicleDetails().setModel(vehicleModelSpinnerLayout.getSelectionItemValueCode());
            request.getVehicleDetails().setVariant(vehicleVariantSpinnerLayout.getSelectionItemValueCode());
            request.getVehicleDetails().setYearOfManufacture(manufacturedYearSpinnerLayout.getSelectionItemValue());
            request.getVehicleDetails().setRegistrationDate(String.valueOf(registrationDatePickerView.getMs()));
            // Parts one and three are upper-cased, parts two and four are sent as typed, and the
            // pincode goes in as the city used.
            request.getVehicleDetails().setRegistrationNumber1(
                    registrationNumberEditText1.getText().toString().toUpperCase());
            request.getVehicleDetails().setRegistrationNumber2(
                    registrationNumberEditText2.getText().toString());
            request.getVehicleDetails().setRegistrationNumber3(
                    registrationNumberEditText3.getText().toString().toUpperCase());
            request.getVehicleDetails().setRegistrationNumber4(
                    registrationNumberEditText4.getText().toString());
            request.getVehicleDetails().setCityUsed(pincodeWhereUsedEditText.getText().toString());
        } catch (Exception e) {
            UXUtils.showMessage(getApplicationContext(),
                    getString(R.string.cancel_the_transaction_and_come_again_after_some_time));
            return false;
        }

        request.getPreviousPolicyDetails().setEffectiveTo(
                String.valueOf(previousPolicyEffectiveDatePickerView.getMs()));
        // A claim means NCB is not applicable, and no claim means it is. Any other value leaves
        // the flag unset.
        if ("yes".equalsIgnoreCase(policyClaimed.getSelectionItemValue())) {
            request.getPreviousPolicyDetails().setNcbApplicable(false);
        } else if ("no".equalsIgnoreCase(policyClaimed.getSelectionItemValue())) {
            request.getPreviousPolicyDetails().setNcbApplicable(true);
        }
        request.getPreviousPolicyDetails().setNcbPercentage(
                getValueForNCB(previousPolicyNcbPercentSpinnerLayout.getSelectionItemValue()));

        // No NCB after a gap of more than 90 days or a claim on the previous policy
        if (daysBetweenCurrentAndPreviousPolicy > 90
                || "yes".equalsIgnoreCase(policyClaimed.getSelectionItemValue())) {
            previousPolicyNcbPercentSpinnerLayout.setVisibility(View.GONE);
            ncbPercentApplicableEditText.setVisibility(View.GONE);

            request.getPreviousPolicyDetails().setNcbPercentage("0");
            request.getPreviousPolicyDetails().setNcbApplicable(false);
            request.setApplicableNCBPercentage("0");
        }

        // The assisting agent is identified by the mobile number stored in AppPreferences.
        request.getAssistorDetails().setActorType("AGENT");
        request.getAssistorDetails().setHandleType("MSISDN");
        request.getAssistorDetails().setHandleValue(AppPreferences.getInstance(this)
                .getMobile(this));

        return true;
    }

    public String getValueForNCB(String value) {
        // replaceAll treats "%" as a literal here and removes every one, so "2%0%" gives "20". A
        // null value throws NullPointerException.
        return value
                .replaceAll("%", "");
    }

    private void goBackToLoginSceen() {
        // Clears the user's stored data and records a logout code before leaving.
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK together with CLEAR_TASK starts login in a fresh task with the old activities
        // removed, so Back cannot return here.
        Intent loginActivityIntent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginActivityIntent);
        finish();
    }

    /**
     * Handles only replies whose request path ends with "getMasterData". Every event, handled or
     * not, is removed from the sticky store at the end.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent responseEvent) {
        String httpPath = responseEvent.getRequestPath();

        if (!TextUtils.isEmpty(httpPath) && httpPath.endsWith("getMasterData")) {
            hideProgress();

            // The request JSON tells which list this reply answers. Each request built here
            // carries one list, so its first entry is the one asked for.
            GetMasterDataRequest request = new Gson().fromJson(responseEvent.getRequestJson(), GetMasterDataRequest.class);
            // The list that was asked for is stored and shown (the customer's lists by the policy
            // purchase pages); the manufacturers bring their models next.
            if (responseEvent.getResultType() == 1) {
                GetMasterDataRequest.MasterDataList asked = request.getMasterDataList().get(0);
                MasterDataDao.copyMasterData(new Gson().fromJson(responseEvent.getResponseJson(), MasterDataResponse.class), asked);
                if (VARIANT.equals(asked.getType())) {
                    loadVariantSpinner(VARIANT, asked.getSubType());
                } else if ("MODEL".equals(asked.getType())) {
                    vehicleModelSpinnerLayout.loadSpinnerData();
                } else if ("MANUFACTURER".equals(asked.getType())) {
                    vehicleManufacturerSpinnerLayout.loadSpinnerData();
                    // Models are fetched with an empty sub-type once the manufacturers are stored.
                    // The model spinner then filters them by the selected manufacturer's code.
                    fetchAIGMasterData("MODEL", "");
                }
            }
        }
        // Removing the sticky event keeps the same reply from being delivered again to a later
        // subscriber.
        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    /**
     * Lets the listeners call the private getDiff. The order is (from, to), and the result is to
     * minus from in whole days.
     */
    public static int getDaysBetweenDates(TataAIGPurchaseActivity tataAIGPurchaseActivity, Date date1, Date date2) {
        return tataAIGPurchaseActivity.getDiff(date1, date2);
    }

    public static EditText getNcbPercentApplicableEditText(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.ncbPercentApplicableEditText;
    }

    public static DatePickerView getPolicyEffectiveDatePickerView(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.policyEffectiveDatePickerView;
    }

    public static SpinnerLayout getPreviousPolicyNcbPercentSpinnerLayout(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.previousPolicyNcbPercentSpinnerLayout;
    }

    public static SpinnerLayout getPolicyClaimed(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.policyClaimed;
    }

    public static DatePickerView getPreviousPolicyEffectiveDatePickerView(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.previousPolicyEffectiveDatePickerView;
    }

    public static DatePickerView getRegistrationDatePickerView(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.registrationDatePickerView;
    }

    public static SpinnerLayout getVehicleVariantSpinnerLayout(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.vehicleVariantSpinnerLayout;
    }

    public static EditText getRegistrationNumberEditText2(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.registrationNumberEditText2;
    }

    public static EditText getRegistrationNumberEditText3(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.registrationNumberEditText3;
    }

    public static EditText getRegistrationNumberEditText4(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.registrationNumberEditText4;
    }

    public static SpinnerLayout getVehicleManufacturerSpinnerLayout(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.vehicleManufacturerSpinnerLayout;
    }

    public static SpinnerLayout getVehicleModelSpinnerLayout(TataAIGPurchaseActivity tataAIGPurchaseActivity) {
        return tataAIGPurchaseActivity.vehicleModelSpinnerLayout;
    }

    private void fetchAIGMasterData(String type, String dataSubType) {
        // Progress stays up until a getMasterData reply arrives in onEventMainThread or the send
        // fails with IOException.
        showProgress();
        submitAIGMasterDataRequest(aigMasterDataRequest(type, dataSubType));
    }

    /**
     * The master-data request for the AIG list of one type and sub-type (the vehicle lists here,
     * the customer's address lists in the policy purchase).
     */
    public static GetMasterDataRequest aigMasterDataRequest(String type, String dataSubType) {
        // A request for one list of the given type and sub-type. An empty sub-type is used for the
        // top-level lists.
        GetMasterDataRequest.MasterDataList masterDataList = new GetMasterDataRequest.MasterDataList();
        masterDataList.setPartnerId("AIG");
        masterDataList.setType(type);
        masterDataList.setSubType(dataSubType);
        GetMasterDataRequest request = new GetMasterDataRequest();
        request.setMasterDataList(Collections.singletonList(masterDataList));
        return request;
    }

    /**
     * Gives the variant listener a way to start a fetch, with progress shown, through this
     * activity.
     */
    public static void fetchMasterDataFromActivity(TataAIGPurchaseActivity tataAIGPurchaseActivity, String type, String dataSubType) {
        tataAIGPurchaseActivity.fetchAIGMasterData(type, dataSubType);
    }

    private void submitAIGMasterDataRequest(GetMasterDataRequest request) {
        try {
            // The fetch is asynchronous, and its reply arrives as an ApiResponseEvent. If sending
            // throws IOException, only the progress is hidden and no message appears.
            CMSAPIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchMasterDataAsync(request);
        } catch (IOException e) {
            hideProgress();
        }
    }



}
