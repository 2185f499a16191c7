/*
 * Collects a retailer's personal and shop details on one form, checks them, and submits them to a
 * backend, closing the screen when the matching reply arrives. onCreate inflates the layout, sets
 * labels and input filters through setDataInUI, and turns five dropdown fields into pick-only
 * lists. A tap on next runs validation, then, if a network is available, shows a progress dialog
 * and hands a request built by getDemographicdetailsRequest to ApiClient. The reply comes back
 * later as a GeoFenceResponseEvent on EventBus. The activity subscribes in onResume and
 * unsubscribes in onStop, and sticky delivery hands over a reply that was posted while it was
 * stopped.
 */
package in.dravivo.merchant.ui.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.networklib.request.DemographicDetailsRequest;
import in.dravivo.uicontrollibrary.components.EditText;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppHelper;
import unnamed.GeoFenceResponseEvent;
import unnamed.AppPreferences;
import unnamed.ApiClient;
import unnamed.NetworkUtils;

public class DemographicDetailsActivity extends AppCompatActivity {
    @BindView(R.id.et_first_name)
    public EditText etFirstName;
    @BindView(R.id.et_middle_name)
    public EditText etMiddleName;
    @BindView(R.id.et_last_name)
    public EditText etLastName;
    @BindView(R.id.et_age)
    public EditText etAge;
    @BindView(R.id.et_pincode)
    public EditText etPincode;
    @BindView(R.id.et_kind_of_bussiness)
    public AutoCompleteTextView fullNameEt;
    @BindView(R.id.et_no_of_staff)
    public AutoCompleteTextView et_no_of_staff;
    @BindView(R.id.et_shop_size)
    public AutoCompleteTextView et_shop_size;
    @BindView(R.id.et_shop_ownership)
    public AutoCompleteTextView et_shop_ownership;
    @BindView(R.id.et_yob)
    public AutoCompleteTextView et_yob;
    @BindView(R.id.et_whatsapp_no)
    public EditText etWhatsappNo;
    @BindView(R.id.et_shop_name)
    public EditText etShopName;
    @BindView(R.id.next_button)
    public Button next_button;


    /**
     * Shown by NextButtonClick and dismissed by onEventMainThread when a reply event arrives; it
     * is cancelable, so the user can close it with back while waiting.
     */
    private ProgressDialog progressDialog;
    public int pageNo = 1;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppFunctions.INSTANCE.setGeoFenceEnabled(true);
        // The theme has to be applied before setContentView, because the views are inflated using
        // the current theme.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_demographic_details);
        // Binding must follow setContentView so the views exist; setDataInUI and every listener
        // set up below rely on these bound fields being non-null.
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbarTxnActivity);
        setSupportActionBar(toolbar);
        setDataInUI();
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(true);
        progressDialog.setMessage("please wait...");


        // Each list's order is the order shown in its dropdown, and the chosen text is sent as is,
        // so changing a string here changes the value the server receives.
        List<String> typeOfBusiness = new ArrayList<>();
        typeOfBusiness.add("Kirana Shops");
        typeOfBusiness.add("Mobile/DTH recharge (or also sell mobile phones)");
        typeOfBusiness.add("Electronics");
        typeOfBusiness.add("Pharmacy");
        typeOfBusiness.add("Hardware/Sanitary");
        typeOfBusiness.add("Farm Necessities (Agri/Fertlizers)");
        typeOfBusiness.add("Individual (Agent)");


        List<String> staffCount = new ArrayList<>();
        staffCount.add("1");
        staffCount.add("2");
        staffCount.add("3");
        staffCount.add("4");
        staffCount.add("5");
        staffCount.add(">5");

        List<String> shopSize = new ArrayList<>();
        shopSize.add("0-100 sq ft");
        shopSize.add("100-250 sq ft");
        shopSize.add(">250 sq ft");

        List<String> shopOwnership = new ArrayList<>();
        shopOwnership.add("Rented");
        shopOwnership.add("Owned");

        List<String> businessTime = new ArrayList<>();
        businessTime.add("0-2");
        businessTime.add("2-5");
        businessTime.add(">5");

        // Selection-only fields: typing is disabled and the dropdown opens on touch.
        ArrayAdapter<String> adapterBusinessType = new ArrayAdapter<String>(DemographicDetailsActivity.this,
                R.layout.item_row_layout, typeOfBusiness);
        fullNameEt.setAdapter(adapterBusinessType);
        // With no key listener the field accepts no typed input, so its text can only come from
        // picking a dropdown item.
        fullNameEt.setKeyListener(null);
        fullNameEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ((AutoCompleteTextView) view).showDropDown();
                // Returning false leaves the touch unconsumed, so the view's normal touch
                // handling, such as taking focus, still runs after the dropdown opens.
                return false;
            }
        });

        ArrayAdapter<String> adapterstaffCount = new ArrayAdapter<String>(DemographicDetailsActivity.this,
                R.layout.item_row_layout, staffCount);
        et_no_of_staff.setAdapter(adapterstaffCount);
        et_no_of_staff.setKeyListener(null);
        et_no_of_staff.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ((AutoCompleteTextView) view).showDropDown();
                return false;
            }
        });
        ArrayAdapter<String> adaptershopSize = new ArrayAdapter<String>(DemographicDetailsActivity.this,
                R.layout.item_row_layout, shopSize);
        et_shop_size.setAdapter(adaptershopSize);
        et_shop_size.setKeyListener(null);
        et_shop_size.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ((AutoCompleteTextView) view).showDropDown();
                return false;
            }
        });


        ArrayAdapter<String> adapterShopOwnership = new ArrayAdapter<String>(DemographicDetailsActivity.this,
                R.layout.item_row_layout, shopOwnership);
        et_shop_ownership.setAdapter(adapterShopOwnership);
        et_shop_ownership.setKeyListener(null);
        et_shop_ownership.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ((AutoCompleteTextView) view).showDropDown();
                return false;
            }
        });

        ArrayAdapter<String> adapterBusinessTime = new ArrayAdapter<String>(DemographicDetailsActivity.this,
                R.layout.item_row_layout, businessTime);
        // The businessTime options are attached to et_yob, and its text is later sent as the
        // business time in the request.
        et_yob.setAdapter(adapterBusinessTime);
        et_yob.setKeyListener(null);
        et_yob.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                ((AutoCompleteTextView) view).showDropDown();
                return false;
            }
        });


    }



    @OnClick(R.id.next_button)
    public void NextButtonClick(View view) {
        // The order is validation, then the network check, then the dialog and the request; when
        // offline no dialog is shown, so nothing waits for a reply that will never come.
        if(validation()){
            if (NetworkUtils.isNetworkAvailable(this)) {
                progressDialog.show();

                // The stored mobile number is passed to ApiClient here and is also the handle
                // value inside the body; the result does not return from this call but arrives
                // later through onEventMainThread.
                ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).getRetailerDemographicDetails(getDemographicdetailsRequest());
            } else {
                UXUtils.showMessage(this, getString(R.string.no_internet_connectivity));
            }
        }



    }

    /**
     * Checks the fields from top to bottom and stops at the first failure, so only that one field
     * is marked; it returns true only when every check passes. The middle name is never checked,
     * so it may be left empty.
     */
    private Boolean validation() {
        // Firstname field
        if (etFirstName.getValue().length() < 1 ||
                etFirstName.length() > 120) {
            etFirstName.setError(getString(R.string.acc_holder_name_err_msg));
            return false;
        }else
        // Lastname field
        if (etLastName.getValue().length() < 1 ||
                etLastName.length() > 120) {
            etLastName.setError(getString(R.string.acc_holder_name_err_msg));
            return false;
        }else
        //Age Field
        if (etAge.getValue().length() < 2 ||
                Integer.parseInt(etAge.getValue())<10 ||
                Integer.parseInt(etAge.getValue())>100 ) {
            etAge.setError(getString(R.string.enter_valid_age));
            return false;
        }else if(!etWhatsappNo.validate()){
            return false;
        }else if(etShopName.getValue().isEmpty()){
            etShopName.setError(getString(R.string.enter_shop_name));
            return false;
        }else if(!AppHelper.matchesPatternIgnoreCase(etPincode.getValue(),"^(?!(0))\\d{6}$")) {
            etPincode.setError(getString(R.string.enter_pin_code));
            return false;
        }else if (fullNameEt.getText().toString().isEmpty()) {
            fullNameEt.setError(getString(R.string.select_type_of_business));
            fullNameEt.requestFocus();
            return false;
        }else if (et_no_of_staff.getText().toString().isEmpty()) {
            // Each dropdown branch clears the error and focus of the dropdown checked just before
            // it, so a field the user has just fixed stops showing its message when the next one
            // is flagged. Only that immediately preceding field is cleared.
            fullNameEt.setError(null);
            fullNameEt.clearFocus();
            et_no_of_staff.setError(getString(R.string.select_number_of_staff_hired));
            et_no_of_staff.requestFocus();
            return false;
        }else if (et_shop_size.getText().toString().isEmpty()) {
            et_no_of_staff.setError(null);
            et_no_of_staff.clearFocus();
            et_shop_size.setError(getString(R.string.select_shop_size));
            et_shop_size.requestFocus();
            return false;
        }else if(et_shop_ownership.getText().toString().isEmpty()){
            et_shop_size.setError(null);
            et_shop_size.clearFocus();
            et_shop_ownership.setError(getString(R.string.select_shop_ownership));
            et_shop_ownership.requestFocus();
            return false;
        }else if(et_yob.getText().toString().isEmpty()){
            et_shop_ownership.setError(null);
            et_shop_ownership.clearFocus();
            et_yob.setError(getString(R.string.select_number_of_years_in_business));
            et_yob.requestFocus();
            return false;
        }
        else {
            // On success the last dropdown's error is cleared and focus leaves the WhatsApp field
            // before the request is sent.
            et_yob.setError(null);
            et_yob.clearFocus();
            etWhatsappNo.clearFocus();
            return true;
        }
    }

    /**
     * Copies the current text of each field into a new request. It is called only after validation
     * has passed, so every field checked there holds a value. The "MSISDN" handle type is paired
     * with the mobile number stored in AppPreferences.
     */
    private DemographicDetailsRequest getDemographicdetailsRequest() {

        DemographicDetailsRequest.Request request = new DemographicDetailsRequest.Request();
        request.setHandleType("MSISDN");
        request.setHandleValue(AppPreferences.getInstance(this).getMobile(this));

        DemographicDetailsRequest.Request.AgentDetails agent = new DemographicDetailsRequest.Request.AgentDetails();
        agent.setFirstName(etFirstName.getValue());
        agent.setLastName(etLastName.getValue());
        agent.setMiddleName(etMiddleName.getValue());
        agent.setAge(etAge.getValue());
        agent.setWhatsappMobileNumber(etWhatsappNo.getValue());
        agent.setShopName(etShopName.getValue());
        agent.setPincode(etPincode.getValue());
        agent.setBusinessType(fullNameEt.getText().toString());
        agent.setNumberOfStaff(et_no_of_staff.getText().toString());
        agent.setShopSize(et_shop_size.getText().toString());
        agent.setSpaceType(et_shop_ownership.getText().toString());
        agent.setSpaceType(et_shop_ownership.getText().toString());
        agent.setBusinessTime(et_yob.getText().toString());
        request.setAgentDetails(agent);

        DemographicDetailsRequest savePlaceRequest = new DemographicDetailsRequest(DemographicDetailsActivity.this);
        // Every submission from this screen carries the same fixed function code and sub-code in
        // its headers.
        savePlaceRequest.getHeaders().setFunction_sub_code("DEFAULT");
        savePlaceRequest.getHeaders().setFunction_code("SUBMIT");
        savePlaceRequest.setRequest(request);
        return savePlaceRequest;
    }

    /**
     * Sets labels, hints, length limits and input filters; it is called from onCreate after
     * binding, so the fields already exist.
     */
    private void setDataInUI() {
        setTitle(getString(R.string.retailer_demographic_details));

        etFirstName.setFloatingLabelText(getString(R.string.first_name_));
        etFirstName.setHint(getString(R.string.first_name_));
        etFirstName.setIconLeft(0);
        // The listener accepts only these ASCII letters, so spaces, digits and accented letters
        // cannot be typed into a name field; the two other name fields use the same filter.
        etFirstName.setKeyListener(DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
        etFirstName.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

        etMiddleName.setFloatingLabelText(getString(R.string.middle_name_));
        etMiddleName.setHint(getString(R.string.middle_name_));
        etMiddleName.setIconLeft(0);
        etMiddleName.setKeyListener(DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
        etMiddleName.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

        etLastName.setFloatingLabelText(getString(R.string.last_name_));
        etLastName.setHint(getString(R.string.last_name_));
        etLastName.setIconLeft(0);
        etLastName.setKeyListener(DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz"));
        etLastName.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

        etAge.setFloatingLabelText(getString(R.string.age));
        etAge.setHint(getString(R.string.age));
        // A limit of three characters matches the age range of 10 to 100 enforced in validation.
        etAge.setMaxLength(3);

        etPincode.setFloatingLabelText(getString(R.string.shop_location_pincode));
        etPincode.setHint(getString(R.string.shop_location_pincode));
        // The six-character limit matches the pincode pattern, which requires exactly six digits.
        etPincode.setMaxLength(6);
        etPincode.setIconLeft(0);
        etPincode.clearFocus();

        etShopName.setFloatingLabelText(getString(R.string.shop_name));
        etShopName.setHint(getString(R.string.shop_name));
        // The same letters plus a space, so shop names of several words can be typed.
        etShopName.setKeyListener(DigitsKeyListener
                .getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz "));
        etShopName.setRawInputType(InputType.TYPE_TEXT_VARIATION_PERSON_NAME);

        etWhatsappNo.setFloatingLabelText(getString(R.string.whatsapp_mobile_no));
        etWhatsappNo.setHint(getString(R.string.whatsapp_mobile_no));
        etWhatsappNo.setIconLeft(0);
        etWhatsappNo.clearFocus();
        etAge.clearFocus();
    }
    /**
     * Under the EventBus naming convention this method receives events on the main thread, so it
     * can update views directly. The dialog is dismissed for any GeoFenceResponseEvent, but the
     * screen closes only when the API name ends with the demographic endpoint. Removing the sticky
     * event stops the next registerSticky from delivering it again.
     */
    public void onEventMainThread(GeoFenceResponseEvent responseEvent) {
        String apiName = responseEvent.getApiName();
        progressDialog.dismiss();
        if (apiName != null && apiName.endsWith("retailerDemographicDetails")) {
            System.out.println("==DemographicDetails" + responseEvent.getResponse());
            Toast.makeText(this, "Thank you for your response!", Toast.LENGTH_LONG).show();
            finish();
        }

        EventBus.getDefault().removeStickyEvent(responseEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // registerSticky delivers the latest sticky event as soon as the activity registers, so a
        // reply posted while it was stopped is handled on return. The check prevents a second
        // registration when the activity resumes again without stopping first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().registerSticky(this);
        }
    }

    @Override
    public void onStop() {
        // This pairs with the registration in onResume; events posted after the activity stops
        // reach it only if they were posted as sticky.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }
    @OnClick(R.id.close_btn)
    public void crossButtonClick(View view){
        // The close button behaves exactly like the system back action.
        onBackPressed();
    }
}
