/*
 * Lets the user confirm the ID details passed in by the launching screen, choose an address
 * through linked state, district, sub-district and village (VTC) spinners, scan the front and back
 * of the document, and upload both scans. Each geo level is fetched from the server, and the reply
 * comes back later as an ApiResponseEvent. The shared state field records which level was
 * requested last, and onEventMainThread uses it to pick the parser. Each parsed response stays in
 * a field so the spinner listeners can turn a selected position into a code and a name. Picking a
 * state starts a chain: districts load, then sub-districts, then villages. A successful upload
 * returns every confirmed value to the caller as the activity result.
 */
package in.dravivo.merchant.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.GeoDistricRequest;
import in.dravivo.network.request.GeoSubDistricRequest;
import in.dravivo.network.request.GeoVTCRequest;
import in.dravivo.network.request.SetImageRequest;
import in.dravivo.network.request.StateCodeRequest;
import in.dravivo.network.response.GeoDistricApiResponse;
import in.dravivo.network.response.GeoStateApiResponse;
import in.dravivo.network.response.GeoSubDistricApiResponse;
import in.dravivo.network.response.GeoVTCApiResponse;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.ApiResponseEvent;
import unnamed.BillerListAdapter;
import unnamed.DocumentScanAdapter;
import unnamed.StateSpinnerAdapter;
import unnamed.SubDistricSpinnerAdapter;
import unnamed.VtcSpinnerAdapter;

/**
 * The fields hold three groups of values: the values read from the launching intent, the last
 * parsed response for each geo level, and the codes and names picked in each spinner. The picked
 * codes and names are what the result intent carries back.
 */
public class AadharDetailsActivity extends TransactionActivity {
    private String name;
    public EditText aadhaarNumberEdittext;
    public Button mSubmit;
    public TextView mScanDocAgain;
    public EditText pinCode;
    public EditText lineOne;
    public EditText lineTwo;
    public RecyclerView shopPhotoRecyclerView;
    /**
     * Each response is kept after parsing because the matching spinner listener reads its geo data
     * list at the selected position. The list order must therefore match the order of the
     * spinner's adapter.
     */
    public GeoVTCApiResponse geoVTCApiResponse;
    public GeoSubDistricApiResponse geoSubDistricApiResponse;
    public GeoDistricApiResponse geoDistricApiResponse;
    public GeoStateApiResponse geoStateApiResponse = null;
    /**
     * Base64 text of the first and second scanned pages. It is built on submit, and only when
     * exactly two pages exist.
     */
    public String encodedfile,encodedfile2;
    private String line1;
    private String line2;
    private ImageView partnerLogo;
    private TextView districtTextView;
    /**
     * Filled from the intent extras in onCreate; a key that is absent leaves its field null.
     */
    private String dob;
    private String identifire;
    private ProgressDialog pd;
    private String status;
    private String document;
    private String type;
    private String urn;
    private String page;
    private String district;
    private String subdistrict;
    private String pincode;
    private String remarks;
    private String state_adhaar;
    private String vtc;
    private Spinner districSpinner;
    private Spinner villageSpinner;
    private Spinner stateSpinner;
    private Spinner subDistricSpinner;
    private DatePickerComponent dobDatePickerView;
    private EditText mName;
    private String pinCodeValue;
    /**
     * Holds the geo level requested last: 1 for state, 2 for district, 3 for sub-district, 4 for
     * village. Each fetch method sets it before sending. onEventMainThread reads it to choose the
     * parser, because every level replies under the same tag. It starts at 1 to match the state
     * fetch made in onCreate.
     */
    private int state = 1;
    /**
     * These codes and names are set only by the spinner listeners, from the stored responses. The
     * codes feed the request for the next level down, and the codes and names together fill the
     * result intent.
     */
    private String getStateCode;
    private String getStateName;
    private String getDistrictName;
    private String getDistricCode;
    private String subDistricCode;
    private String villageCode;
    private String getSubDistrricName;
    private String getVTCName;
    /**
     * Holds the scanned pages. It is created near the end of onCreate, after the submit listener
     * is attached, and is limited to two pages.
     */
    private DocumentScanAdapter shopPhotoAdapter;

    /**
     * Reads getStateCode, so a state must already be selected. The state listener calls this only
     * for positions above 0.
     */
    private GeoDistricRequest geoDistricRequest() {
        GeoDistricRequest.Request request = new GeoDistricRequest.Request();
        request.setStateCode(getStateCode);
        return new GeoDistricRequest(request);
    }

    /**
     * Sends both the district code and the state code, so the district listener must have run
     * after the state listener.
     */
    private GeoSubDistricRequest geoSubDistricRequest() {
        GeoSubDistricRequest.Request request = new GeoSubDistricRequest.Request();
        request.setDistrictCode(getDistricCode);
        request.setStateCode(getStateCode);
        return new GeoSubDistricRequest(request);
    }

    /**
     * Built from the state and district codes picked earlier in the chain.
     */
    private GeoVTCRequest geoVTCRequest() {
        GeoVTCRequest.Request request = new GeoVTCRequest.Request();
        request.setDistrictCode(getDistricCode);
        request.setStateCode(getStateCode);
        return new GeoVTCRequest(request);
    }

    /**
     * The state list is requested for the agent whose mobile number is stored in AppPreferences.
     * The same number is used to get the APIManager instance.
     */
    private StateCodeRequest stateCodeRequest() {
        StateCodeRequest.Request request = new StateCodeRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        return new StateCodeRequest(request);
    }

    /**
     * Validity here comes only from the Aadhaar field's own validate rule.
     */
    private boolean isValid() {
        return aadhaarNumberEdittext.validate();
    }

    /**
     * state is set before sending so the reply, which arrives later through onEventMainThread, is
     * parsed as a state list. A send failure shows its message, and no reply is parsed.
     */
    private void getStateCodeAPiCall(StateCodeRequest stateCodeRequest) {
        state = 1;
        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchStateCode(stateCodeRequest);
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Marks level 2 before sending, so the next geo reply is parsed as districts.
     */
    private void getDistricApiCall(GeoDistricRequest geoDistricRequest) {
        try {
            state = 2;
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchDistrictCode(geoDistricRequest);
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Marks level 3 before sending, so the next geo reply is parsed as sub-districts.
     */
    private void getSubDistricApiCall(GeoSubDistricRequest geoSubDistricRequest) {
        try {
            state = 3;
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchSubDistricts(geoSubDistricRequest);
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Marks level 4 before sending, so the next geo reply is parsed as villages.
     */
    private void getVTCApiCall(GeoVTCRequest geoVTCRequest) {
        try {
            state = 4;
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchVtc(geoVTCRequest);
        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    @Override
    public void onCreate(@Nullable android.os.Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setTransactionLayout(R.layout.aadhar_details_ui);
        setRequiredPermissions(CommonAppUtils.getPermissions());

        mSubmit = (Button) findViewById(R.id.submit);
        mScanDocAgain = (TextView) findViewById(R.id.scan_doc_again);
        dobDatePickerView = (DatePickerComponent) findViewById(R.id.dob);


        stateSpinner = (Spinner) findViewById(R.id.state_list_spinner);
        villageSpinner = (Spinner) findViewById(R.id.village_list_spinner);
        subDistricSpinner = (Spinner) findViewById(R.id.sub_distric_list_spinner);
        districSpinner = (Spinner) findViewById(R.id.district_list_spinner);
        districtTextView = (TextView) findViewById(R.id.text_distric_list_spinner);
        pinCode = (EditText) findViewById(R.id.pin_code);
        lineOne = (EditText) findViewById(R.id.line_1);
        lineTwo = (EditText) findViewById(R.id.line_2);
        // This dialog is used only for the image upload. The geo fetches use showProgress and
        // hideProgress instead.
        pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.setMessage("Please wait...");

        aadhaarNumberEdittext = (EditText) findViewById(R.id.aadhaarNumberEdittext);
        mName = (EditText) findViewById(R.id.donor_payer_name_edit_text);


        partnerLogo = (ImageView) findViewById(R.id.partner_logo);
        partnerLogo.setVisibility(View.GONE);
        // actionButton is hidden, which is why callToMainActionButton below is empty.
        actionButton.setVisibility(View.GONE);
        aadhaarNumberEdittext.requestFocus();
        setTitle("Confirm ID Details");
        // The state fetch starts before the extras are read and before any listener is attached.
        // Its reply is handled in onEventMainThread, on the main thread, so it cannot be handled
        // before onCreate returns, and the spinners have their listeners by then.
        getStateCodeAPiCall(stateCodeRequest());

        // Keys missing from the bundle give null. setDataOnUI copes with a null identifier by
        // leaving the fields empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            dob = extras.getString("DOB");
            identifire = extras.getString("IDENTIFIER");
            name = extras.getString("NAME");
            status = extras.getString("STATUS");
            document = extras.getString("DOCUMENT");
            type = extras.getString("TYPE");
            urn = extras.getString("URN");
            page = extras.getString("PAGE");
            district = extras.getString("DISTRICT");
            subdistrict = extras.getString("SUBDISTRICT");
            line1 = extras.getString("LINE1");
            line2 = extras.getString("LINE2");
            pinCodeValue = extras.getString("PINCODE");
            state_adhaar = extras.getString("STATE");
            vtc = extras.getString("VTC");
            remarks = extras.getString("REMARKS");
        }
        // Fills the text fields from the values just read, before the user sees the screen.
        setDataOnUI();
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            public void onClick(View view) {
                // The picker value is parsed as day/month/four-digit year; for example
                // "05/03/2000" gives midnight on 5 March 2000. If parsing fails, date stays null,
                // and the age check below rejects it with the 18-years message.
                String myDate = dobDatePickerView.getValue();
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                Date date = null;
                try {
                    date = sdf.parse(myDate);
                } catch (ParseException e) {
                }

                // date eighteen years before today
                Calendar eighteenYearsAgo = null;
                try {
                    eighteenYearsAgo = GregorianCalendar.getInstance();
                    // Only the year field is changed. If the current year is Y, the calendar now
                    // holds the same month, day and time of day in year Y minus 18.
                    eighteenYearsAgo.set(Calendar.YEAR, eighteenYearsAgo.get(Calendar.YEAR) - 18);
                } catch (Exception e) {
                }

                // Checks run in a fixed order: Aadhaar number, name, age, line one, pin code, line
                // two, the four spinners, then the pages. Only the first check that fails shows
                // its error, so each tap reports one problem.
                if (!aadhaarNumberEdittext.getValue().isEmpty() && aadhaarNumberEdittext.getValue() != null) {
                    if (mName.getText() != null && !mName.getText().toString().isEmpty()) {
                        // Passes only when the birth date is before the instant eighteen years
                        // ago. eighteenYearsAgo keeps the current time of day while the parsed
                        // date is midnight, so someone whose eighteenth birthday is today is
                        // accepted.
                        if (date == null || !(eighteenYearsAgo.getTime().after(date))) {
                            dobDatePickerView.setError("You should be above 18 years old");
                        } else {
                            if (lineOne.getText() != null && !lineOne.getText().toString().isEmpty()) {
                                if (pinCode.getText() != null && !pinCode.getText().toString().isEmpty()) {
                                    if (lineTwo.getText() != null && !lineTwo.getText().toString().isEmpty()) {
                                        // getSelectedItem returns null while a spinner has no
                                        // adapter or no entries. That holds until the matching
                                        // list has loaded, so these checks stop a submit made
                                        // before the address chain has finished.
                                        if (stateSpinner.getSelectedItem() == null) {
                                            Toast.makeText(AadharDetailsActivity.this, "please select state", Toast.LENGTH_SHORT).show();
                                        } else if (districSpinner.getSelectedItem() == null) {
                                            Toast.makeText(AadharDetailsActivity.this, "please select district", Toast.LENGTH_SHORT).show();
                                        } else if (subDistricSpinner.getSelectedItem() == null) {
                                            Toast.makeText(AadharDetailsActivity.this, "please select sub district", Toast.LENGTH_SHORT).show();
                                        } else if (villageSpinner.getSelectedItem() == null) {
                                            Toast.makeText(AadharDetailsActivity.this, "please select VTC", Toast.LENGTH_SHORT).show();
                                        } else {
                                            // Exactly two pages are required. With
                                            // setMaxAllowedPages(2), that means both the front and
                                            // the back have been scanned.
                                            if (shopPhotoAdapter != null && shopPhotoAdapter.getScannedPages() != null
                                                    && !shopPhotoAdapter.getScannedPages().isEmpty() && shopPhotoAdapter.getScannedPages().size() == 2) {

                                                // Page 0 is treated as the front and page 1 as the
                                                // back, which matches the back-side prompt below.
                                                // Base64 turns every 3 bytes into 4 ASCII
                                                // characters; for example, 100 bytes become 136
                                                // characters, since 34 groups of 4 are needed.
                                                byte[] imageData = shopPhotoAdapter.getScannedPages().get(0);
                                                encodedfile = new String(Base64.encodeBase64(imageData), StandardCharsets.UTF_8);
                                                byte[] imageData2 = shopPhotoAdapter.getScannedPages().get(1);
                                                encodedfile2 = new String(Base64.encodeBase64(imageData2), StandardCharsets.UTF_8);
                                                // The dialog is not cancelable, so the screen stays
                                                // blocked until parseSetImageResponse or a send error
                                                // dismisses it.
                                                pd.show();
                                                try {
                                                    // The request is sent with an empty URN. The
                                                    // server's reply supplies the URN that
                                                    // parseSetImageResponse puts into the result.
                                                    SetImageRequest mySetImageRequest1 = new SetImageRequest();
                                                    SetImageRequest.Request request1 = mySetImageRequest1.getRequest();
                                                    request1.setDocType("AADHAR");
                                                    request1.setClient("Dravivo");
                                                    request1.setUrn("");
                                                    request1.setDocName("Aadhaar Card");
                                                    request1.setVersion("1");
                                                    request1.setMobileNumber(AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()));
                                                    // The scans go in front-then-back order, the same
                                                    // order they were read from the adapter.
                                                    request1.setScan(Arrays.asList(encodedfile, encodedfile2));
                                                    APIManager.getInstance(getApplicationContext(),
                                                            AppPreferences.getInstance(getApplicationContext()).getMobile(getApplicationContext()))
                                                            .setImageKyc2(mySetImageRequest1);
                                                } catch (IOException e) {
                                                    // On a send error the dialog is closed here, so the
                                                    // screen becomes usable again.
                                                    pd.dismiss();
                                                    UXUtils.showMessage(AadharDetailsActivity.this, e.getMessage());
                                                }
                                            } else {
                                                // This branch covers fewer than two pages. With no
                                                // pages the user is asked for the image. With one
                                                // page the list scrolls to slot 1, where the back
                                                // side goes.
                                                if (shopPhotoAdapter.getScannedPages().isEmpty()) {
                                                    Toast.makeText(getApplicationContext(), "Please upload Aadhaar image", Toast.LENGTH_LONG).show();
                                                } else if (shopPhotoAdapter.getScannedPages().size() == 1) {
                                                    shopPhotoRecyclerView.scrollToPosition(1);
                                                    Toast.makeText(getApplicationContext(), "Please upload Aadhaar Back side image", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }
                                    } else {
                                        lineTwo.setError("Enter a valid address");
                                    }
                                } else {
                                    pinCode.setError("Enter a valid pin code");
                                }
                            } else {
                                lineOne.setError("Enter a valid address");
                            }
                        }
                    } else {
                        mName.setError("Enter a valid name");
                    }
                } else {
                    aadhaarNumberEdittext.setError("Enter a valid Aadhaar details");
                }

            }
        });

        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The state list has the placeholder at index 0, so the spinner position indexes
                // geoStateApiResponse directly. Position 0 stores code "00" and the placeholder
                // name.
                getStateCode = geoStateApiResponse.getGeoData().get(position).getCode();
                getStateName = geoStateApiResponse.getGeoData().get(position).getName();
                int state = stateSpinner.getSelectedItemPosition();
                int pincodePostion = parent.getSelectedItemPosition();
                // Setting a new adapter makes a spinner report position 0, the "Select a State"
                // entry, which starts no district fetch. The district and sub-district listeners
                // have no such check, so loading their lists fetches the next level for the first
                // entry at once.
                if (position > 0) {
                    getDistricApiCall(geoDistricRequest());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        districSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes geoDistricApiResponse directly, because the district list has
                // no placeholder entry. The code and name picked here feed the sub-district
                // request made right after.
                getDistricCode = geoDistricApiResponse.getGeoData().get(position).getCode();
                getDistrictName = geoDistricApiResponse.getGeoData().get(position).getName();
                int pincodePostion = parent.getSelectedItemPosition();
                // Each district selection, including the automatic selection of the first entry
                // when the list loads, sends a new sub-district request.
                getSubDistricApiCall(geoSubDistricRequest());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        subDistricSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the stored sub-district response at the same position the spinner reports.
                // The code and name are then kept for the result intent.
                subDistricCode = geoSubDistricApiResponse.getGeoData().get(position).getCode();
                getSubDistrricName = geoSubDistricApiResponse.getGeoData().get(position).getName();
                int pincodePostion = parent.getSelectedItemPosition();
                // Sends the village request for the current state and district, which moves state
                // to 4.
                getVTCApiCall(geoVTCRequest());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        villageSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The null check guards a selection made before any village list has been parsed.
                // After that, the position is read straight from the stored response.
                if (geoVTCApiResponse != null) {
                    villageCode = geoVTCApiResponse.getGeoData().get(position).getCode();
                    getVTCName = geoVTCApiResponse.getGeoData().get(position).getName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        shopPhotoRecyclerView = (RecyclerView) findViewById(R.id.shop_photo_scan);

        // Lays the scans out in one horizontal row, with generic_padding as the gap between pages.
        shopPhotoRecyclerView.setLayoutManager(new LinearLayoutManager(shopPhotoRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        shopPhotoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        shopPhotoRecyclerView.addItemDecoration(
                new DividerDecorations.Builder(this)
                        .orientation(0)
                        .spacing(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                        .build());
        // The adapter is given the scan list's id. onActivityResult compares recylerViewResId with
        // this id to decide whether to forward scan results. Creating the adapter after the submit
        // listener is attached does not matter, because clicks are only handled after onCreate
        // returns.
        shopPhotoAdapter = new DocumentScanAdapter(
                AadharDetailsActivity.this,
                R.id.shop_photo_scan);
        shopPhotoAdapter.setMaxAllowedPages(2);
        shopPhotoRecyclerView.setAdapter(shopPhotoAdapter);

        mScanDocAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        // Clears the scanned pages, going from the last slot to the first. Any
                        // exception from the adapter is ignored, so the tap never fails visibly.
                        shopPhotoAdapter.removeScannedBitmap(2);
                        shopPhotoAdapter.removeScannedBitmap(1);
                        shopPhotoAdapter.removeScannedBitmap(0);
                    }
                } catch (Exception e) {
                }
            }
        });

    }

    /**
     * The adapter is replaced only when ModelsUtils.isNotEmpty accepts the list. Otherwise the
     * spinner keeps its previous entries, and its listener is not triggered again.
     */
    public void loadStateInDropDown(List<GeoStateApiResponse.GeoData> geoDataList) {
        if (ModelsUtils.isNotEmpty(geoDataList)) {
            StateSpinnerAdapter spinnerAdapter = new StateSpinnerAdapter(this, geoDataList);
            stateSpinner.setAdapter(spinnerAdapter);
        }
    }

    /**
     * A new district adapter makes the spinner select its first entry. That selection runs the
     * district listener and fetches sub-districts for that entry.
     */
    public void loadDistricDataOnInDropDown(List<GeoDistricApiResponse.GeoData> geoDataList) {
        if (ModelsUtils.isNotEmpty(geoDataList)) {
            BillerListAdapter spinnerAdapter = new BillerListAdapter(this, geoDataList);
            districSpinner.setAdapter(spinnerAdapter);
        }
    }

    /**
     * The village adapter is indexed by the village listener against geoVTCApiResponse, which was
     * assigned just before this call.
     */
    public void loadVTCDataInUIDropDown(List<GeoVTCApiResponse.GeoData> geoDataList) {
        if (ModelsUtils.isNotEmpty(geoDataList)) {
            VtcSpinnerAdapter spinnerAdapter = new VtcSpinnerAdapter(this, geoDataList);
            villageSpinner.setAdapter(spinnerAdapter);
        }
    }

    /**
     * Loading sub-districts runs the sub-district listener for the first entry, which in turn
     * fetches villages.
     */
    public void loadSubDistricDataOnInDropDown(List<GeoSubDistricApiResponse.GeoData> geoDataList) {
        if (ModelsUtils.isNotEmpty(geoDataList)) {
            SubDistricSpinnerAdapter spinnerAdapter = new SubDistricSpinnerAdapter(this, geoDataList);
            subDistricSpinner.setAdapter(spinnerAdapter);
        }
    }

    /**
     * Copies the extras into the text fields only when an identifier was passed and the views
     * exist. Any exception here is ignored, so bad extras leave the fields empty instead of
     * stopping the screen.
     */
    public void setDataOnUI() {
        try {
            if (identifire != null && pinCode != null && lineOne != null && lineTwo != null && mName != null) {
                aadhaarNumberEdittext.setText(identifire);
                pinCode.setText(pinCodeValue);
                lineOne.setText(line1);
                lineTwo.setText(line2);
                mName.setText(name);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Result code 1 carries a JSON body, parsed with Gson; only a SUCCESS status, compared
     * ignoring case, loads the list. Code 2 carries a failure body, and its message is compared,
     * ignoring case, with the session-expired string to decide whether to log out. Codes 3 and 4
     * only show the event's error message. Every listed case hides the progress shown on entry.
     */
    private void parseSubDistricApiresponse(ApiResponseEvent event) {
        showProgress();
        switch (event.getResultCode()) {
            case 1:
                hideProgress();
                Gson gSon = new Gson();
                geoSubDistricApiResponse = gSon.fromJson(event.getResponse(), GeoSubDistricApiResponse.class);
                if (geoSubDistricApiResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    loadSubDistricDataOnInDropDown(geoSubDistricApiResponse.getGeoData());
                }
                break;
            case 2:
                hideProgress();
                Gson gson = new Gson();
                geoSubDistricApiResponse = gson.fromJson(event.getResponse(), GeoSubDistricApiResponse.class);
                if (geoSubDistricApiResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                hideProgress();
                UXUtils.showMessage(AadharDetailsActivity.this, event.getErrorMessage());
                break;
            case 4:
                hideProgress();
                UXUtils.showMessage(AadharDetailsActivity.this, event.getErrorMessage());
                break;
        }
    }

    /**
     * Handles result codes the same way as parseSubDistricApiresponse, but stores the result in
     * geoDistricApiResponse and fills the district spinner.
     */
    private void parseDistricApiresponse(ApiResponseEvent event) {
        showProgress();
        switch (event.getResultCode()) {
            case 1:
                hideProgress();
                Gson gSon = new Gson();
                geoDistricApiResponse = gSon.fromJson(event.getResponse(), GeoDistricApiResponse.class);
                if (geoDistricApiResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    loadDistricDataOnInDropDown(geoDistricApiResponse.getGeoData());
                }
                break;
            case 2:
                hideProgress();
                Gson gson = new Gson();
                geoDistricApiResponse = gson.fromJson(event.getResponse(), GeoDistricApiResponse.class);
                if (geoDistricApiResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 3:
                hideProgress();
                UXUtils.showMessage(AadharDetailsActivity.this, event.getErrorMessage());
                break;
            case 4:
                hideProgress();
                UXUtils.showMessage(AadharDetailsActivity.this, event.getErrorMessage());
                break;
        }
    }

    /**
     * Handles result codes the same way as the other geo parsers, with one addition. On success, a
     * placeholder with code "00" is added at index 0 before the list is shown, so the state
     * listener can tell "nothing chosen" from a real state.
     */
    private void parseAllStateListInDropDown(ApiResponseEvent event) {
        showProgress();
        switch (event.getResultCode()) {
            case 1:
                hideProgress();
                Gson gson = new Gson();
                geoStateApiResponse = gson.fromJson(event.getResponse(), GeoStateApiResponse.class);
                if (geoStateApiResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    GeoStateApiResponse.GeoData geoData = new GeoStateApiResponse.GeoData();
                    geoData.setCode("00");
                    geoData.setName("Select a State");
                    // Index 0 is this entry, so list index and spinner position still match.
                    geoStateApiResponse.getGeoData().add(0, geoData);
                    loadStateInDropDown(geoStateApiResponse.getGeoData());
                }
                break;
            case 2:
                Gson gSon = new Gson();
                geoStateApiResponse = gSon.fromJson(event.getResponse(), GeoStateApiResponse.class);
                if (geoStateApiResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                // For code 2, progress is hidden only after the session check. If logout starts,
                // the activity is already finishing when the progress is hidden.
                hideProgress();
                break;

            case 3:
                hideProgress();
                UXUtils.showMessage(AadharDetailsActivity.this, event.getErrorMessage());
                break;
            case 4:
                hideProgress();
                UXUtils.showMessage(AadharDetailsActivity.this, event.getErrorMessage());
                break;
        }
    }

    /**
     * Clears the stored user data and records the logout code. It then opens the login screen with
     * NEW_TASK and CLEAR_TASK, which removes every activity in the task, so back cannot return
     * here.
     */
    public void goBackToLoginSceen() {

        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * Handles result codes the same way as the other geo parsers, with the result stored in
     * geoVTCApiResponse for the village listener.
     */
    private void parseVTCApiResponse(ApiResponseEvent event) {
        showProgress();
        switch (event.getResultCode()) {
            case 1:
                hideProgress();
                Gson gson = new Gson();
                geoVTCApiResponse = gson.fromJson(event.getResponse(), GeoVTCApiResponse.class);
                if (geoVTCApiResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    loadVTCDataInUIDropDown(geoVTCApiResponse.getGeoData());
                }
                break;
            case 2:
                hideProgress();
                Gson gSon = new Gson();
                geoVTCApiResponse = gSon.fromJson(event.getResponse(), GeoVTCApiResponse.class);
                if (geoVTCApiResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                hideProgress();
                UXUtils.showMessage(AadharDetailsActivity.this, event.getErrorMessage());

                break;
            case 4:
                hideProgress();
                UXUtils.showMessage(AadharDetailsActivity.this, event.getErrorMessage());
                break;
        }
    }

    /**
     * Every listed result code dismisses the upload dialog. Only code 1 with a SUCCESS status sets
     * RESULT_OK and closes the screen. Other outcomes keep the user here with a message so they
     * can submit again.
     */
    private void parseSetImageResponse(ApiResponseEvent event) {
        switch (event.getResultCode()) {
            case 1:
                Gson gSon = new Gson();
                SetImageResponse projectResponse = gSon.fromJson(event.getResponse(), SetImageResponse.class);
                if (projectResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    Intent colletedDocument = new Intent();
                    // Values are read from the views and fields at reply time. The cancelable-free
                    // dialog blocks edits between submit and reply, so they still match what was
                    // sent.
                    colletedDocument.putExtra("aadharcard", aadhaarNumberEdittext.getValue());
                    colletedDocument.putExtra("aadharname", mName.getText().toString());
                    colletedDocument.putExtra("aadhardob", dobDatePickerView.getValue());
                    // The URN comes from the server's reply, not from the empty URN sent in the
                    // request.
                    colletedDocument.putExtra("aadharurn", projectResponse.getUrn());
                    colletedDocument.putExtra("statecode", getStateCode);
                    colletedDocument.putExtra("districtcode", getDistricCode);
                    colletedDocument.putExtra("subdistrictcode", subDistricCode);
                    colletedDocument.putExtra("vtccode", villageCode);
                    colletedDocument.putExtra("statename", getStateName);
                    colletedDocument.putExtra("districtname", getDistrictName);
                    colletedDocument.putExtra("subdistricname", getSubDistrricName);
                    colletedDocument.putExtra("vtcname", getVTCName);
                    colletedDocument.putExtra("pincode", pinCode.getValue());
                    colletedDocument.putExtra("lineOne", lineOne.getValue());
                    colletedDocument.putExtra("lineTwo", lineTwo.getValue());
                    pd.dismiss();
                    setResult(RESULT_OK, colletedDocument);
                    finish();
                } else {
                    pd.dismiss();
                    UXUtils.showMessage(AadharDetailsActivity.this, projectResponse.getResponseStatus().getMessage());
                }
                break;
            case 2:
                Gson gSonFailure = new Gson();
                SetImageResponse setImageResponse = gSonFailure.fromJson(event.getResponse(), SetImageResponse.class);
                ResponseStatus projectResponseFailure = setImageResponse.getResponseStatus();
                pd.dismiss();
                // The failure message is shown first. If it is the session-expired message, the
                // user is then sent to login.
                UXUtils.showMessage(AadharDetailsActivity.this, projectResponseFailure.getMessage());
                if (projectResponseFailure.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                pd.dismiss();
                UXUtils.showMessage(AadharDetailsActivity.this, event.getErrorMessage());
                break;
            case 4:
                pd.dismiss();
                UXUtils.showMessage(AadharDetailsActivity.this, event.getErrorMessage());
                break;
        }
    }

    /**
     * Left empty, because the action button is hidden in onCreate and this screen has no main
     * action.
     */
    @Override
    public void callToMainActionButton(View v) {
    }

    /**
     * Does nothing here; no request on this screen is retried through this hook.
     */
    @Override
    public void retry(boolean sendOtp, final String tag) {

    }

    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        // Replies are routed by the suffix of their tag. Events with a null tag or an unknown
        // suffix are only removed.
        String tag = event.getTag();
        if (tag != null) {
            if (tag.endsWith("setImage")) {

                parseSetImageResponse(event);

            } else if (tag.endsWith("findGeoMaster")) {
                // the same endpoint serves every level, so the last request type decides the parser
                if (state == 1) {
                    parseAllStateListInDropDown(event);
                } else if (state == 2) {
                    parseDistricApiresponse(event);
                } else if (state == 3) {
                    parseSubDistricApiresponse(event);
                } else if (state == 4) {
                    parseVTCApiResponse(event);
                }

            }
        }

        // Removing the sticky event after handling stops EventBus from delivering the same reply
        // again, for example when the activity registers anew.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results meant for the scan list go to its adapter, which stores the scanned pages. All
        // other results are passed to the superclass.
        if (recylerViewResId == R.id.shop_photo_scan) {
            shopPhotoAdapter.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // document extras.
        finish();
    }
}
