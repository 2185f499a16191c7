/*
 * Builds a form from a list of subscriber-type entries, checks what the agent types, sends a
 * payment-initiation request and then opens CmsOtpScreen. The entry list comes from the JSON
 * cached in shared preferences when the fetch already ran today, or else from FetchCorporateData,
 * which downloads it, caches it and stamps the day. BuildUi then shows either one caption and
 * field per entry or a spinner that swaps in the fields of one chosen entry. On the next button,
 * handleNextButtonClick validates the fields into Globals, the click listener builds the request
 * and InitiatePaymentTask posts it. Both tasks report failures through Globals.lastErrMsg, which
 * showErrorDialog shows and clears on the UI thread.
 */
package com.selbetix.ubercms_bc_sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbetix.ubercms_bc_sdk.cmsdata.InitialPaymentGeneralResponse;
import com.selbetix.ubercms_bc_sdk.custom.CustomDialog;
import com.selbetix.ubercms_bc_sdk.data.FingPayUtils;
import com.selbetix.ubercms_bc_sdk.data.GeneralResponse;
import com.selbetix.ubercms_bc_sdk.data.InitiatePaymentRequestModel;
import com.selbetix.ubercms_bc_sdk.data.LAndTMicroFinanceDemandData;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttribute;
import com.selbetix.ubercms_bc_sdk.data.PayworldAttributesData;
import com.selbetix.ubercms_bc_sdk.data.PayworldCorporates;
import com.selbetix.ubercms_bc_sdk.data.PayworldSubscriberType;
import com.selbetix.ubercms_bc_sdk.data.ScanQrInitiatePaymentModel;
import com.selbetix.ubercms_bc_sdk.datacache.DataSource;
import com.selbetix.ubercms_bc_sdk.utils.Globals;
import com.selbetix.ubercms_bc_sdk.utils.HttpRequest;
import com.selbetix.ubercms_bc_sdk.utils.Utils;

import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LntMicroFinanceScreen extends AppCompatActivity {
    /**
     * Set to this activity in onCreate and cast to Activity wherever a CustomDialog is built.
     */
    private Context context;
    private LinearLayout linearLayout;
    private DataSource dataSource;
    /**
     * Filled either from the cache in getPayworldSubscriberTypeList or by FetchCorporateData
     * before BuildUi reads it. An entry's index here is also the id of its EditText, and in the
     * spinner layout it is the spinner position minus one.
     */
    private List<PayworldSubscriberType> subscriberTypeList;
    /**
     * Holds the dialog shown most recently; each validation failure or task error replaces it with
     * a new one.
     */
    private CustomDialog errDlg;
    private Gson gson = new Gson();
    private EditText mobileNumber;
    private EditText amountEt;
    /**
     * Written by InitiatePaymentTask.doInBackground on the worker thread and read in its
     * onPostExecute, which AsyncTask runs on the UI thread only after the background work ends.
     */
    private InitialPaymentGeneralResponse initiatePaymentResponse;
    /**
     * The same 275 is also written as a literal in the payment request,
     * where a change here does not reach.
     */
    private final int operatorId = 275;
    private Button nextBtn, nextBtnForInitiatePayment;
    private TextView tvHeader;
    /**
     * Every EditText built by either addTextViewAndEditText overload is appended here.
     */
    private List<EditText> editTextList = new ArrayList<EditText>();
    private Intent intent;
    /**
     * Stay 0.0 when the starting intent is null or lacks the LATITUDE or LONGITUDE extras, and are
     * sent as they are in the payment request.
     */
    private double latitude = 0.0D;
    private double longitude = 0.0D;
    private int paddingInPx;
    /**
     * Set to true when the payment response carries status code 10006.
     */
    private boolean isLogout = false;
    private Geocoder geocoder;

    public LntMicroFinanceScreen() {
    }

    /**
     * The views are looked up before getPayworldSubscriberTypeList runs, because on the cache path
     * BuildUi adds views to linearLayout within this same call.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_lnt_micro_finance_screen);
        this.context = this;
        Utils.logD("onCreate of LntMicroFinanceScreen");
        this.linearLayout = (LinearLayout ) findViewById(R.id.linearLayoutContainer);
        this.dataSource = new DataSource(this.context);
        this.mobileNumber = (EditText)this.findViewById(R.id.mobile_number_for_otp);
        this.amountEt = (EditText)this.findViewById(R.id.amount);
        this.nextBtnForInitiatePayment = (Button) this.findViewById(R.id.btn_next_for_initiate_payment);
        this.nextBtnForInitiatePayment.setOnClickListener(listener);
        // Each visit starts with an empty demand object in the shared Globals;
        // handleNextButtonClick replaces it with the validated one.
        Globals.lAndTMicroFinanceDemandData = new LAndTMicroFinanceDemandData();
        this.tvHeader = (TextView)this.findViewById(R.id.tv_screen_name);
        this.tvHeader.setText("L&T MFI (Agent Model)");
        this.intent = this.getIntent();
        if (this.intent != null) {
            this.latitude = this.intent.getDoubleExtra("LATITUDE", 0.0D);
            this.longitude = this.intent.getDoubleExtra("LONGITUDE", 0.0D);
        }

        // dp times screen density, rounded: at density 2.0 this is 32 px.
        this.paddingInPx = this.dpToPx(16);
        // Goes last, as it may build the form at once from the cache or start the network fetch.
        this.getPayworldSubscriberTypeList();
    }

    /**
     * The first entry alone decides the layout for the whole list: a non-empty optionBy there
     * gives the spinner, otherwise every entry gets its own caption and field in list order. An
     * empty or null list makes the first get throw, and the catch only logs it, so no fields
     * appear.
     */
    private void BuildUi() {
        try {
            int counter = 0;
            if (Utils.isValidString(this.subscriberTypeList.get(0).getOptionBy())) {
                this.createDropdown();
            } else {
                while(counter < this.subscriberTypeList.size()) {
                    this.addTextViewAndEditText(counter);
                    ++counter;
                }
            }
        } catch (Exception e) {
            Utils.logD("error while building UI");
            e.printStackTrace();
        }

    }

    /**
     * The day check reads the LNT_MICRO_FINANCE_CALLED timestamp that saveData stamps, so after
     * one successful fetch the rest of that day uses the cached JSON. The cached path needs the
     * stored JSON, its attributes and its subscriber list all to be non-null, and it parses the
     * same stored text again for each check. If the timestamp says today but the JSON is missing,
     * only an alert is shown, and no fetch runs until the day changes.
     */
    private void getPayworldSubscriberTypeList() {
        if (Utils.checkIfCalledToday(this.context, "LNT_MICRO_FINANCE_CALLED")) {
            Utils.logD("Api already called today");
            Utils.logD("dataSource.shardPreferences.getValue(Constants.LNT_MICRO_FINANCE_CALLED) " + this.dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE_CALLED"));
            if (this.dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE") != null && this.gson.fromJson(this.dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE"), PayworldCorporates.class).getAttributes() != null && this.gson.fromJson(this.dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE"), PayworldCorporates.class).getAttributes().getSubscriberType() != null) {
                Globals.lntMicroFinancePayworldCorporateData = this.gson.fromJson(this.dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE"), PayworldCorporates.class);
                this.subscriberTypeList = this.gson.fromJson(this.dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE"), PayworldCorporates.class).getAttributes().getSubscriberType();
                this.BuildUi();
            } else {
                Utils.showSimpleAlert(this, "Data is not stored in DB");
            }
        } else {
            Utils.logD("Calling Api today");
            (new FetchCorporateData()).execute();
        }

    }

    /**
     * Builds the field for entry counter straight into the main container; this overload serves
     * the layout that has no spinner.
     */
    private void addTextViewAndEditText(int counter) {
        android.widget.LinearLayout.LayoutParams textParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A 25 dp top margin converted to pixels for the current screen.
        textParams.topMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0F, this.getResources().getDisplayMetrics());
        // An entry with no caption adds nothing. One with a caption but no description adds only
        // the label, with no field under it.
        if (Utils.isValidString(this.subscriberTypeList.get(counter).getInputCaption())) {
            TextView textView = new TextView(this);
            textView.setText(this.subscriberTypeList.get(counter).getInputCaption());
            textView.setLayoutParams(textParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.header_color_text);
            } else {
                textView.setTextAppearance(this, R.style.header_color_text);
            }

            this.linearLayout.addView(textView);
            if (Utils.isValidString(this.subscriberTypeList.get(counter).getInputDescription())) {
                EditText edittext = new EditText(this);
                // The id equals the entry index, so in the spinner layout it is the selected
                // position minus one.
                edittext.setId(counter);
                // The tag packs key, caption and regex joined by ';', and handleNextButtonClick
                // splits it back into those three parts. For example, key empcode with caption
                // Employee Code and regex [0-9]{6} gives empcode;Employee Code;[0-9]{6}.
                edittext.setTag(this.subscriberTypeList.get(counter).getKey() + ";" + this.subscriberTypeList.get(counter).getInputCaption() + ";" + this.subscriberTypeList.get(counter).getRegEx());
                edittext.setHint(this.subscriberTypeList.get(counter).getInputDescription());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    edittext.setTextAppearance(R.style.edit_text);
                } else {
                    edittext.setTextAppearance(this, R.style.edit_text);
                }

                // 52 dp of height, which is 156 px at density 3.0.
                edittext.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0F, this.getResources().getDisplayMetrics())));
                edittext.setSingleLine(true);
                edittext.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
                edittext.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                // These padding values are raw pixels, not dp.
                edittext.setPadding(5, 5, 5, 5);
                edittext.setTextColor(ContextCompat.getColor(this, R.color.black));
                // In sp, so the text size follows the user's font scale.
                edittext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                edittext.setCursorVisible(true);
                // Utils derives the input type from the entry's regex, and the same regex feeds
                // the length limit below.
                edittext.setInputType(Utils.identifyInputType(this.subscriberTypeList.get(counter).getRegEx()));
                Utils.logD("input type : " + Utils.identifyInputType(this.subscriberTypeList.get(counter).getRegEx()) + "type : " + this.subscriberTypeList.get(counter).getInputDescription());
                // getMaxLengthOfEditText reads this LengthFilter back, but only for logging.
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.identifyMaxLength(this.subscriberTypeList.get(counter).getRegEx()))});
                this.linearLayout.addView(edittext);
                this.editTextList.add(edittext);
            } else {
                Utils.logD("InputDescription is not valid");
            }
        } else {
            Utils.logD("InputCaption is not valid");
        }

    }

    /**
     * Does the same steps as the one-argument overload, but adds the label and field to the layout
     * given. The spinner listener passes its own container here, so the chosen entry's fields can
     * be cleared and rebuilt apart from the rest of the form.
     */
    private void addTextViewAndEditText(LinearLayout linearLayout, int counter) {
        android.widget.LinearLayout.LayoutParams textParams = new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25.0F, this.getResources().getDisplayMetrics());
        if (Utils.isValidString(this.subscriberTypeList.get(counter).getInputCaption())) {
            TextView textView = new TextView(this);
            textView.setText(this.subscriberTypeList.get(counter).getInputCaption());
            textView.setLayoutParams(textParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                textView.setTextAppearance(R.style.header_color_text);
            } else {
                textView.setTextAppearance(this, R.style.header_color_text);
            }

            linearLayout.addView(textView);
            if (Utils.isValidString(this.subscriberTypeList.get(counter).getInputDescription())) {
                EditText edittext = new EditText(this);
                edittext.setId(counter);
                edittext.setTag(this.subscriberTypeList.get(counter).getKey() + ";" + this.subscriberTypeList.get(counter).getInputCaption() + ";" + this.subscriberTypeList.get(counter).getRegEx());
                edittext.setHint(this.subscriberTypeList.get(counter).getInputDescription());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    edittext.setTextAppearance(R.style.edit_text);
                } else {
                    edittext.setTextAppearance(this, R.style.edit_text);
                }

                edittext.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0F, this.getResources().getDisplayMetrics())));
                edittext.setSingleLine(true);
                edittext.setBackground(ContextCompat.getDrawable(this, R.drawable.merchant_box));
                edittext.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                edittext.setPadding(5, 5, 5, 5);
                edittext.setTextColor(ContextCompat.getColor(this, R.color.black));
                edittext.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                edittext.setCursorVisible(true);
                edittext.setInputType(Utils.identifyInputType(this.subscriberTypeList.get(counter).getRegEx()));
                Utils.logD("input type : " + Utils.identifyInputType(this.subscriberTypeList.get(counter).getRegEx()) + "type : " + this.subscriberTypeList.get(counter).getInputDescription());
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Utils.identifyMaxLength(this.subscriberTypeList.get(counter).getRegEx()))});
                linearLayout.addView(edittext);
                editTextList.add(edittext);

            } else {
                Utils.logD("InputDescription is not valid");
            }
        } else {
            Utils.logD("InputCaption is not valid");
        }

    }

    /**
     * Builds the header, the spinner and an empty container. Choosing a spinner item fills that
     * container with the fields of the matching entry.
     */
    private void createDropdown() {
        TextView header = new TextView(this);
        header.setText("Search By");
        header.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            header.setTextAppearance(R.style.header_color_text);
        } else {
            header.setTextAppearance(this, R.style.header_color_text);
        }
        this.linearLayout.addView(header);

        Spinner dropdownSpinner = new Spinner(this);
        dropdownSpinner.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0F, this.getResources().getDisplayMetrics())));
        dropdownSpinner.setBackgroundResource(R.drawable.merchant_box);

        List<String> optionList = new ArrayList<>();
        // The placeholder takes position 0, so each caption sits one place after its index in
        // subscriberTypeList: position 3 shows entry 2.
        optionList.add("Select an option");

        // Every entry becomes an option, whatever its caption holds.
        for (PayworldSubscriberType subscriber : subscriberTypeList) {
            optionList.add(subscriber.getInputCaption());
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, optionList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        dropdownSpinner.setAdapter(dataAdapter);



        // This container must sit right after the spinner in linearLayout, because
        // handleNextButtonClick looks for the chosen fields in the child that follows the spinner.
        LinearLayout dynamicLayout = new LinearLayout(this);
        dynamicLayout.setLayoutParams(new android.widget.LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dynamicLayout.setOrientation(LinearLayout.VERTICAL);

        dropdownSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Clears the fields of the earlier choice, along with any text typed into them, so
                // only the chosen entry's field remains.
                dynamicLayout.removeAllViews();

                // position 0 is the "Select an option" placeholder
                if (position != 0) {

                    // Maps the spinner position back to a list index by taking one away.
                    addTextViewAndEditText(dynamicLayout, position - 1);
                }
            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });



        // The spinner is added before its container; that order is what the child walk in
        // handleNextButtonClick expects.
        this.linearLayout.addView(dropdownSpinner);
        this.linearLayout.addView(dynamicLayout);


    }

    /**
     * Asks only for fine location. The request code 10 comes back with the user's answer in the
     * permission result callback.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 10);
    }

    /**
     * Copies amount, mobile number and transaction id from Globals.initiatePaymentResponseModel,
     * which InitiatePaymentTask stores, into a new shared payment model for the OTP screen. It
     * runs only from the success branch of that task's onPostExecute, so the response is already
     * in place.
     */
    private void goNext() {
        Globals.paymentModelLNTMicroFinance = new ScanQrInitiatePaymentModel();
        Globals.paymentModelLNTMicroFinance.setBcLoginId(this.dataSource.shardPreferences.getValue("USERNAME_PREF"));
        Globals.paymentModelLNTMicroFinance.setDropAmount(Globals.initiatePaymentResponseModel.getData().getDropAmount());
        Globals.paymentModelLNTMicroFinance.setMobileNumber(Globals.initiatePaymentResponseModel.getData().getMobileNumber());
        Globals.paymentModelLNTMicroFinance.setFingpayTxnId(Globals.initiatePaymentResponseModel.getData().getFingpayTxnId());
        // The same 1319 is set in the request and sent with the fetch for corporate data.
        Globals.paymentModelLNTMicroFinance.setCorporateSuperMerchantId(1319);
        Intent intent = new Intent(this.context, CmsOtpScreen.class);
        // Any result from the OTP screen goes to whoever started this screen, which finishes right after.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Compiles the pattern on every call and uses matches, so the whole input must fit the regex.
     * For example, 12345 against [0-9]{4} is false, although a search inside the text would find a
     * match. A malformed pattern throws PatternSyntaxException to the caller.
     */
    public static boolean matchesRegex(String input, String regex) {
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }


    /**
     * Walks the children of the main container in order. A Spinner means the spinner layout, and
     * the fields come from the container after it; an EditText is a field from the layout without
     * a spinner; labels and other views are skipped. The first failure shows a dialog and returns
     * false. Otherwise the demand data, with the mobile number and one key/value pair per field in
     * layout order, goes into Globals and the method returns true.
     */
    private boolean handleNextButtonClick() {
        LAndTMicroFinanceDemandData data = new LAndTMicroFinanceDemandData();

        List<PayworldAttribute> inputs = new ArrayList<>();

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View childView = linearLayout.getChildAt(i);

            if (childView instanceof Spinner) {
                Spinner spinner = (Spinner) childView;
                String selectedOption = (String) spinner.getSelectedItem();
                Utils.logD("Selected Option from Spinner " + i + ": " + selectedOption);

                String mobileNumber = this.mobileNumber.getText().toString();
                // The number must be non-empty, exactly 10 characters, and have a first digit of 6
                // or more: 9876543210 passes, while 5123456789 fails on its first digit.
                if (!Utils.isValidString(mobileNumber) || mobileNumber.length() != 10 || Integer.parseInt("" + mobileNumber.charAt(0)) < 6) {
                    errDlg = new CustomDialog((Activity) context, "Enter valid mobile number", false, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return false;
                }
                data.setMobileNumber(mobileNumber);


                // the fields of the selected option sit in the layout right after the spinner
                LinearLayout dynamicLayout = null;
                if (i + 1 < linearLayout.getChildCount()) {
                    View nextChild = linearLayout.getChildAt(i + 1);
                    if (nextChild instanceof LinearLayout) {
                        dynamicLayout = (LinearLayout) nextChild;
                    }
                }

                // With the placeholder still chosen the container is empty, so only the mobile
                // number is checked and the data carries no inputs.
                if (dynamicLayout != null) {
                    for (int j = 0; j < dynamicLayout.getChildCount(); j++) {
                        View dynamicChild = dynamicLayout.getChildAt(j);
                        if (dynamicChild instanceof EditText) {
                            EditText edittext = (EditText) dynamicChild;
                            String input = edittext.getText().toString();
                            String tag = edittext.getTag().toString();
                            // The limit of -1 keeps trailing empty strings, so a tag with an empty
                            // regex still gives three parts: code;Code; splits into code, Code and
                            // an empty string.
                            String[] parts = tag.split(";", -1);
                            // Whatever is typed into the field keyed empcode becomes the corporate
                            // identifier of the payment request; it is stored here, before the
                            // checks below.
                            if (parts[0].equals("empcode")) {
                                Globals.corporateIdentifierOfLAndTMicroFinance = input;
                            }
                            Utils.logD("parts: " + Arrays.toString(parts));

                            Utils.logD("Input for " + parts[0] + ": " + input + " max length: " + getMaxLengthOfEditText(edittext) + " regex: " + parts[2] + " matched with regex :" + matchesRegex(input, parts[2]));

                            if (!Utils.isValidString(input)) {
                                errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                                errDlg.setTitle(getString(R.string.alert_dialog_title));
                                errDlg.setCancelable(false);
                                errDlg.show();
                                return false;
                            } else {
                                // With an empty regex any non-empty input is accepted.
                                if (Utils.isValidString(parts[2])) {
                                    if (!matchesRegex(input, parts[2])) {

                                        errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                                        errDlg.setTitle(getString(R.string.alert_dialog_title));
                                        errDlg.setCancelable(false);
                                        errDlg.show();
                                        return false;
                                    } else {
                                        // The list already in data is reused when it has items,
                                        // and a new one is made for the first field, so each
                                        // accepted field adds one attribute.
                                        if (Utils.isValidArrayList((ArrayList) data.getInputs())) {
                                            inputs = data.getInputs();
                                        } else {
                                            inputs = new ArrayList<>();
                                        }
                                        PayworldAttribute attribute = new PayworldAttribute();
                                        attribute.setKey(parts[0]);
                                        attribute.setValue(input);
                                        inputs.add(attribute);
                                        data.setInputs(inputs);
                                    }
                                } else {
                                    if (Utils.isValidArrayList((ArrayList) data.getInputs())) {
                                        inputs = data.getInputs();
                                    } else {
                                        inputs = new ArrayList<>();
                                    }
                                    PayworldAttribute attribute = new PayworldAttribute();
                                    attribute.setKey(parts[0]);
                                    attribute.setValue(input);
                                    inputs.add(attribute);
                                    data.setInputs(inputs);
                                }
                            }
                        }
                    }
                }
                // Reached only after every field in the container has passed.
                Globals.lAndTMicroFinanceDemandData = data;
            } else if (childView instanceof EditText) {
                EditText edittext = (EditText) childView;
                String input = edittext.getText().toString();
                String tag = edittext.getTag().toString();
                String[] parts = tag.split(";", -1);
                Utils.logD("parts: " + Arrays.toString(parts));

                Utils.logD("Input for " + parts[0] + ": " + input + " max length: " + getMaxLengthOfEditText(edittext) + " regex: " + parts[2] + " matched with regex :" + matchesRegex(input, parts[2]));

                String mobileNumber = this.mobileNumber.getText().toString();
                if (!Utils.isValidString(mobileNumber)) {
                    errDlg = new CustomDialog((Activity) context, "Enter valid mobile number", false, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return false;
                } else if (mobileNumber.length() != 10) {
                    errDlg = new CustomDialog((Activity) context, "Enter valid mobile number", false, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return false;
                } else {
                    // Holds only the first digit: for 9876543210 it is 9.
                    int firstTwoDigits = Integer.parseInt("" + mobileNumber.charAt(0));

                    if (firstTwoDigits < 6) {
                        errDlg = new CustomDialog((Activity) context, "Enter valid mobile number", false, false, true);
                        errDlg.setTitle(getString(R.string.alert_dialog_title));
                        errDlg.setCancelable(false);
                        errDlg.show();
                        return false;
                    } else {
                        data.setMobileNumber(mobileNumber);

                    }
                }
                // Stored before this field's own emptiness and regex checks run.
                if(parts[0].equals("empcode")) {
                    Globals.corporateIdentifierOfLAndTMicroFinance = input;
                }
                Utils.logD("Successful in setting code");
                if (!Utils.isValidString(input)) {
                    errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                    errDlg.setTitle(getString(R.string.alert_dialog_title));
                    errDlg.setCancelable(false);
                    errDlg.show();
                    return false;
                } else {
                    if (Utils.isValidString(parts[2])) {
                        if (!matchesRegex(input, parts[2])) {
                            errDlg = new CustomDialog((Activity) context, "Enter valid " + parts[1], false, false, true);
                            errDlg.setTitle(getString(R.string.alert_dialog_title));
                            errDlg.setCancelable(false);
                            errDlg.show();
                            return false;
                        } else {
                            if (Utils.isValidArrayList((ArrayList) data.getInputs())) {
                                inputs = data.getInputs();
                            } else {
                                inputs = new ArrayList<>();
                            }
                            PayworldAttribute attribute = new PayworldAttribute();
                            attribute.setKey(parts[0]);
                            attribute.setValue(input);
                            inputs.add(attribute);
                            data.setInputs(inputs);
                        }
                    } else {
                        if (Utils.isValidArrayList((ArrayList) data.getInputs())) {
                            inputs = data.getInputs();
                        } else {
                            inputs = new ArrayList<>();
                        }
                        PayworldAttribute attribute = new PayworldAttribute();
                        attribute.setKey(parts[0]);
                        attribute.setValue(input);
                        inputs.add(attribute);
                        data.setInputs(inputs);
                    }
                }
                // Reassigned after each accepted field. The same data object keeps growing, so
                // after the loop it holds every field in layout order.
                Globals.lAndTMicroFinanceDemandData = data;
            }
        }
        return true;
    }

    private void handleSubmitButtonClick() {
        InitiatePaymentRequestModel modelRequestModel = new InitiatePaymentRequestModel();

    }

    /**
     * Rounds dp times the screen density: 16 dp at density 2.75 gives 44 px.
     */
    private int dpToPx(int dp) {
        return Math.round((float)dp * this.getResources().getDisplayMetrics().density);
    }

    /**
     * Reacts only to the next button, whose id onCreate wires here. Field validation runs first,
     * then the amount check, then the request is built.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View view) {
            if (view.getId() == R.id.btn_next_for_initiate_payment) {
                if (handleNextButtonClick()) {
                    boolean isValidAmount;
                    try {
                        // The amount must be non-empty, parse as an int above zero and be at most
                        // 10 characters. 2500 passes, while 100.50 fails because parseInt rejects
                        // the decimal point, and the NumberFormatException is turned into an
                        // invalid result. A 10-digit value above the int range also throws and
                        // fails the same way.
                        isValidAmount = Utils.isValidString(LntMicroFinanceScreen.this.amountEt.getText().toString()) && Integer.parseInt(LntMicroFinanceScreen.this.amountEt.getText().toString()) > 0 && LntMicroFinanceScreen.this.amountEt.getText().toString().length() <= 10;
                    } catch (NumberFormatException e) {
                        isValidAmount = false;
                    }
                    if (!isValidAmount) {
                        Utils.showSimpleAlert(LntMicroFinanceScreen.this, "Please enter valid amount");
                        return;
                    }

                    InitiatePaymentRequestModel initiatePaymentRequestModel = new InitiatePaymentRequestModel();
                    // Parses the same text again as a double, so 2500 is sent as 2500.0.
                    initiatePaymentRequestModel.setDropAmount(Double.valueOf(LntMicroFinanceScreen.this.amountEt.getText().toString()));
                    initiatePaymentRequestModel.setMobileNumber(LntMicroFinanceScreen.this.mobileNumber.getText().toString());
                    initiatePaymentRequestModel.setCorporateSuperMerchantId(1319);
                    initiatePaymentRequestModel.setBcLatitude(LntMicroFinanceScreen.this.latitude);
                    initiatePaymentRequestModel.setBcLongitude(LntMicroFinanceScreen.this.longitude);
                    initiatePaymentRequestModel.setIsCustomer(0);
                    // The login id is set only when the stored username is non-empty.
                    String bCId = LntMicroFinanceScreen.this.dataSource.shardPreferences.getValue("USERNAME_PREF");
                    if (Utils.isValidString(bCId)) {
                        initiatePaymentRequestModel.setBcLoginId(bCId);
                    }

                    initiatePaymentRequestModel.setSource(String.valueOf(275));
                    // Read with no null check, so Globals.selectedCorporateModel has to be set
                    // before this click.
                    initiatePaymentRequestModel.setBillerName(Globals.selectedCorporateModel.getSuperMerchantName());
                    // This is the value sent, as it overwrites the setSource call two lines up.
                    initiatePaymentRequestModel.setSource("APP");
                    initiatePaymentRequestModel.setPartnerCode(String.valueOf(275));
                    // Takes the empcode field's value from handleNextButtonClick; if no field has
                    // that key, whatever Globals already held is sent.
                    initiatePaymentRequestModel.setCorporateIdentifier(Globals.corporateIdentifierOfLAndTMicroFinance);
                    initiatePaymentRequestModel.setCmsPartnerFlag(1);
                    if (Globals.lAndTMicroFinanceDemandData != null) {
                        initiatePaymentRequestModel.setlAndtTMicroFinance(Globals.lAndTMicroFinanceDemandData);
                        (new InitiatePaymentTask()).execute(new InitiatePaymentRequestModel[]{initiatePaymentRequestModel});
                    } else {
                        Utils.showSimpleAlert(LntMicroFinanceScreen.this, "Data not saved");
                    }

                } else {
                    Utils.logD("Data is incorrect");
                }
            }
        }
    };

    /**
     * Reads back the JSON that saveData stores under LNT_MICRO_FINANCE.
     */
    private void loadData() {
        String jsonText = this.dataSource.shardPreferences.getValue("LNT_MICRO_FINANCE");
        Type listType = new TypeToken<ArrayList<PayworldCorporates>>() {
        }.getType();
        Globals.lntMicroFinancePayworldCorporateData = (PayworldCorporates) this.gson.fromJson(jsonText, listType);
        this.subscriberTypeList = Globals.lntMicroFinancePayworldCorporateData.getAttributes().getSubscriberType();
    }

    /**
     * Called on the worker thread of FetchCorporateData after a good response. Stamping the day
     * and storing the JSON together make getPayworldSubscriberTypeList take the cache path for the
     * rest of that day.
     */
    private void saveData() {
        String jsonText = this.gson.toJson(Globals.lntMicroFinancePayworldCorporateData);
        Utils.updateTimeStamp(this.context, "LNT_MICRO_FINANCE_CALLED");
        this.dataSource.shardPreferences.set("LNT_MICRO_FINANCE", jsonText);
    }

    /**
     * Returns true when there is no pending message, so the caller goes on. When
     * Globals.lastErrMsg holds text, it shows that text in a dialog, clears it so the same message
     * is not shown twice, dismisses the progress dialog and returns false. It also returns true
     * when the activity is finishing or when an exception is logged.
     */
    private boolean showErrorDialog() {
        boolean result = true;
        try {
            if (this.isFinishing()) {
                return result;
            }

            if (Globals.lastErrMsg != null && Globals.lastErrMsg.length() > 0) {
                this.errDlg = new CustomDialog((Activity) this.context, Globals.lastErrMsg, false, true);
                this.errDlg.setTitle(this.getString(R.string.alert_dialog_title));
                this.errDlg.setCancelable(false);

                Globals.lastErrMsg = "";
                Utils.dismissProgressDialog();
                try {
                    this.errDlg.show();
                } catch (Exception e) {
                    Utils.logE(e);
                }
                result = false;
                return result;
            }
        } catch (Exception e) {
            Utils.logE(e);
        }
        return result;
    }

    /**
     * The yes button opens the system location settings; the NO button cancels the dialog and
     * closes this screen.
     */
    private void showAlertMessageLocationDisabled() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Device location is turned off, Turn on the device location, Do you want to turn on Location?");
        alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                LntMicroFinanceScreen.this.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
            }
        });
        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                LntMicroFinanceScreen.this.finish();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Fetches the corporate data for operatorId, keeps its subscriber list and caches it. On the
     * UI thread afterwards it either shows the error or builds the form.
     */
    public class FetchCorporateData extends AsyncTask<Object, Object, Object> {
        public FetchCorporateData() {
        }

        public void onPreExecute() {
            // Cleared first, so any message left when doInBackground ends comes from this run.
            Globals.lastErrMsg = "";

            try {
                Utils.dismissProgressDialog();
                Utils.getProgressDialog(LntMicroFinanceScreen.this.context);
            } catch (Exception e) {
                Utils.logE(e.toString());
            }

        }

        public Object doInBackground(Object... params) {
            try {
                // When this URL is empty no request is made and no message is set, so
                // onPostExecute still calls BuildUi, whose catch handles the list that was never
                // filled.
                String url = FingPayUtils.getpayworldCorporateUrl(LntMicroFinanceScreen.this.operatorId);
                if (Utils.isValidString(url)) {
                    // Sends the device IMEI and the id 1319 with the request.
                    InputStream is = HttpRequest.getInputStreamFromUrl(url, LntMicroFinanceScreen.this.context, Globals.imei, String.valueOf(1319));
                    if (is != null) {
                        Utils.logD("response is not null from backend");
                        GeneralResponse generalResponse = Utils.parseResponse(is, GeneralResponse.class, LntMicroFinanceScreen.this.getApplicationContext());
                        if (generalResponse != null) {
                            Utils.logD(generalResponse.toString());
                            if (generalResponse.isStatus()) {
                                Utils.logD(generalResponse.toString());
                                if (generalResponse.getData() != null) {
                                    Utils.logD("data is not null");
                                    // Serialising the generic data back to JSON and parsing it as
                                    // PayworldCorporates converts it into the typed model.
                                    PayworldCorporates payworldCorporates = LntMicroFinanceScreen.this.gson.fromJson(LntMicroFinanceScreen.this.gson.toJson(generalResponse.getData()), PayworldCorporates.class);
                                    if (payworldCorporates != null) {
                                        Utils.logD("payworldCorporates is not null");
                                        PayworldAttributesData attributeData = payworldCorporates.getAttributes();
                                        if (attributeData != null) {
                                            Utils.logD("attributes is not null");
                                            // Unlike the cache path, an empty subscriber list
                                            // counts as a failure here and is not stored.
                                            if (Utils.isValidArrayList((ArrayList)attributeData.getSubscriberType())) {
                                                LntMicroFinanceScreen.this.subscriberTypeList = attributeData.getSubscriberType();
                                                Globals.lntMicroFinancePayworldCorporateData = payworldCorporates;
                                                // The list and Globals are set before saveData, so
                                                // the saved JSON matches what BuildUi will show.
                                                LntMicroFinanceScreen.this.saveData();
                                            } else {
                                                Utils.logD("attributes is null");
                                                Globals.lastErrMsg = "subscriberType is not valid";
                                            }
                                        } else {
                                            Utils.logD("attributes is null");
                                            Globals.lastErrMsg = "attributes is null";
                                        }
                                    } else {
                                        Utils.logD("payworldCorporates is null");
                                        Globals.lastErrMsg = "payworldCorporates is null";
                                    }
                                } else {
                                    Utils.logD("data is null");
                                    Globals.lastErrMsg = LntMicroFinanceScreen.this.getString(R.string.no_data);
                                }
                            } else {
                                Utils.logD("status is false");
                                Globals.lastErrMsg = generalResponse.getMessage();
                            }
                        } else {
                            Utils.logD("response is null after parsing");
                            Globals.lastErrMsg = "Error parsing response";
                        }
                    } else {
                        Utils.logD("response is null from backend");
                        // Keeps any message already in lastErrMsg and falls back to the stock text
                        // only when there is none.
                        if (!Utils.isValidString(Globals.lastErrMsg)) {
                            Globals.lastErrMsg = LntMicroFinanceScreen.this.getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                // The exception text is used only when no more specific message was set earlier in
                // this run.
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }

            return null;
        }

        /**
         * Runs on the UI thread after doInBackground, so BuildUi reads the list the worker thread
         * wrote and adds views safely.
         */
        public void onPostExecute(Object result) {
            Utils.dismissProgressDialog();
            if (LntMicroFinanceScreen.this.showErrorDialog()) {
                LntMicroFinanceScreen.this.BuildUi();
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Posts the request built by the click listener and, on a successful status, hands the
     * response to goNext.
     */
    public class InitiatePaymentTask extends AsyncTask<InitiatePaymentRequestModel, Object, String> {
        public InitiatePaymentTask() {
        }

        public void onPreExecute() {
            Utils.dismissProgressDialog();
            Globals.lastErrMsg = "";
            Utils.getProgressDialog(LntMicroFinanceScreen.this.context);
        }

        public String doInBackground(InitiatePaymentRequestModel... params) {
            try {
                String url = FingPayUtils.getInitiatePaymentUrlTag();
                // Stays empty when the URL is empty or no model was passed, and then nothing is
                // posted.
                String request = "";
                InitiatePaymentRequestModel paymentRequestModel = params[0];
                if (Utils.isValidString(url) && paymentRequestModel != null) {
                    request = LntMicroFinanceScreen.this.gson.toJson(paymentRequestModel);
                }

                if (Utils.isValidString(request)) {
                    Utils.logD(request);
                    InputStream is = HttpRequest.postData(url, request, LntMicroFinanceScreen.this.context);
                    if (is != null) {
                        LntMicroFinanceScreen.this.initiatePaymentResponse = Utils.parseResponse(is, InitialPaymentGeneralResponse.class);
                        if (LntMicroFinanceScreen.this.initiatePaymentResponse != null) {
                            Utils.logD(LntMicroFinanceScreen.this.initiatePaymentResponse.toString());
                            // Status code 10006 sets isLogout and puts the server's message up for
                            // showErrorDialog; any other response is stored in Globals whatever
                            // its status, and onPostExecute checks the status after.
                            if (LntMicroFinanceScreen.this.initiatePaymentResponse.getStatusCode() == 10006L) {
                                LntMicroFinanceScreen.this.isLogout = true;
                                Globals.lastErrMsg = LntMicroFinanceScreen.this.initiatePaymentResponse.getMessage();
                            }else {

                                Globals.initiatePaymentResponseModel = LntMicroFinanceScreen.this.initiatePaymentResponse;
                            }
                        } else {
                            Globals.lastErrMsg = LntMicroFinanceScreen.this.getString(R.string.response_null);
                        }
                    }
                }
            } catch (Exception e) {
                if (!Utils.isValidString(Globals.lastErrMsg)) {
                    Globals.lastErrMsg = e.toString();
                }
            }

            return null;
        }

        /**
         * A pending error is shown first. Otherwise a null response, or one whose status is false,
         * shows the server message when it has one and shows nothing when it has none. Only a true
         * status stores the transaction id and moves on to the OTP screen.
         */
        public void onPostExecute(String s) {
            if (LntMicroFinanceScreen.this.showErrorDialog()) {
                Utils.dismissProgressDialog();
                if (LntMicroFinanceScreen.this.initiatePaymentResponse == null || !LntMicroFinanceScreen.this.initiatePaymentResponse.isStatus()) {
                    // Cleared before the server message is put in, so showErrorDialog shows that
                    // message alone.
                    Globals.lastErrMsg = "";
                    if (LntMicroFinanceScreen.this.initiatePaymentResponse != null && Utils.isValidString(LntMicroFinanceScreen.this.initiatePaymentResponse.getMessage())) {
                        Globals.lastErrMsg = LntMicroFinanceScreen.this.initiatePaymentResponse.getMessage();
                        LntMicroFinanceScreen.this.showErrorDialog();
                    }
                } else {
                    Globals.fingpayTransactionId = LntMicroFinanceScreen.this.initiatePaymentResponse.getData().getFingpayTxnId();
                    LntMicroFinanceScreen.this.goNext();
                }
            }

            super.onPostExecute(s);
        }
    }

    /**
     * Returns the limit of the first LengthFilter found, for example 6 for a filter of 6.
     * Integer.MAX_VALUE comes back when there is none, and also below API 21, where
     * LengthFilter.getMax is not available and the check skips it.
     */
    private int getMaxLengthOfEditText(EditText editText) {
        InputFilter[] filters = editText.getFilters();
        for (InputFilter filter : filters) {
            if (filter instanceof InputFilter.LengthFilter) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    return ((InputFilter.LengthFilter) filter).getMax();
                }
            }
        }
        return Integer.MAX_VALUE;
    }
}
