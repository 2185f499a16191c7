/*
 * Lets an agent confirm and submit their shop address through four cascading spinners (state,
 * district, sub-district, village/town/city) plus free-text lines and a pin code. onCreate starts
 * a geofence check and a state-list request. A passing geofence result fetches the agent's stored
 * address, and its codes drive a one-time preselection in each spinner. Picking an entry at one
 * level requests the next level's list. Every geo request returns under the same API name, so
 * fieldType records which level was last requested and routes the EventBus response to the
 * matching parser. Submission validates the form, then sends the selected codes, the text fields
 * and the last known location.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.utils.AppFunctions;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.AgentAddressRequest;
import in.dravivo.network.request.GeoDistricRequest;
import in.dravivo.network.request.GeoSubDistricRequest;
import in.dravivo.network.request.GeoVTCRequest;
import in.dravivo.network.request.StateCodeRequest;
import in.dravivo.network.request.SubmitAgentAddressRequest;
import in.dravivo.network.response.AgentAddressResponse;
import in.dravivo.network.response.GenericResponse;
import in.dravivo.network.response.GeoDistricApiResponse;
import in.dravivo.network.response.GeoStateApiResponse;
import in.dravivo.network.response.GeoSubDistricApiResponse;
import in.dravivo.network.response.GeoVTCApiResponse;
import in.dravivo.networklib.response.CheckGeoFenceResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.BillerListAdapter;
import unnamed.GeoFenceResponseEvent;
import unnamed.LocationHelper;
import unnamed.StateSpinnerAdapter;
import unnamed.SubDistricSpinnerAdapter;
import unnamed.VtcSpinnerAdapter;

/**
 * Relies on TransactionActivity for the transaction layout, the progress indicator, actionButton,
 * and the main-action and EventBus callbacks overridden below.
 */
public class ConfirmShopAddressActivity extends TransactionActivity {

    /**
     * Last parsed get-agent-address response. It is set on both success and server error, but only
     * populateExistingAddress reads it.
     */
    private AgentAddressResponse agentAddressResponse;
    private Spinner stateSpinner, districtSpinner, subDistrictSpinner, vtcSpinner;
    private EditText et_addressLine1, et_addressLine2, et_pinCode;
    // 1 = state, 2 = district, 3 = sub-district, 4 = village/town/city
    private int fieldType = 1;
    /**
     * Each spinner listener reads getGeoData().get(position) from these responses, so each list
     * must stay the same list the matching adapter was built from, placeholder included.
     */
    private GeoStateApiResponse geoStateApiResponse = null;
    private GeoDistricApiResponse geoDistricApiResponse;
    private GeoSubDistricApiResponse geoSubDistricApiResponse;
    private GeoVTCApiResponse geoVTCApiResponse;

    /**
     * Current selection at each level. These values are both the parent codes for the next level's
     * request and the values sent on submit.
     */
    private String getStateCode;
    private String getStateName;
    private String getDistrictCode;
    private String getDistrictName;
    private String getSubDistrictCode;
    private String getSubDistrictName;
    private String getVtcCode;
    private String getVTCName;
    /**
     * Country values come only from the stored-address response. They stay null if that response
     * never succeeds.
     */
    private String getCountry;
    private String getGetCountryCode;
    /**
     * Stored address values. The codes are matched once per spinner to preselect an entry, and the
     * sub-district and VTC names decide whether those spinners are reset in
     * populateExistingAddress.
     */
    private String oldState;
    private String oldStateCode;
    private String oldDistrict;
    private String oldDistrictCode;
    private String oldSubDistrict;
    private String oldSubDistrictCode;
    private String oldVtc;
    private String oldVtcCode;

    /**
     * Set only after a successful submit. Once set, onBackPressed no longer blocks leaving the
     * screen.
     */
    private boolean isSubmitted = false;
    /**
     * Master-data flag read in onCreate. A value of "NO" (any case) blocks back navigation until
     * submit; null, when no master data exists, never blocks.
     */
    private String closeButtonEnable;
    private ImageView partnerLogo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views must be bound by setViewOnUi before setDropDowns and requestFocus use them.
        // onEventMainThread handlers run on the main thread, so no response is handled before
        // onCreate returns and the listeners are attached.
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_confirm_shop_address);

        partnerLogo = (ImageView) findViewById(R.id.partner_logo);
        partnerLogo.setVisibility(View.GONE);

        setTitle("Confirm Shop Address");

        setViewOnUi();

        // A passing geofence result is what triggers the stored-address fetch. Without GPS and
        // network the form starts empty apart from the state list.
        checkGeoFenceAPI();

        // This sets fieldType to 1, so the first findGeoMaster response is parsed as the state
        // list.
        getStateCodeAPiCall(stateCodeRequest());

        setDropDowns();

        et_addressLine1.requestFocus();

        // The looked-up value decides in onBackPressed whether the user may leave without
        // submitting.
        MasterData masterData = MasterDataDao.getMasterDataForPartnerTypeSubtypeCode("DRAVIVO",
                "CUSTOM_CONFIGURATIONS", "UPDATE_ADDRESS", "CLOSE_BUTTON_ENABLE");
        if (null != masterData) {
            closeButtonEnable = masterData.getValue();
        }
    }

    private void setViewOnUi() {

        et_addressLine1 = (EditText) findViewById(R.id.address_line_1_edittext);
        et_addressLine2 = (EditText) findViewById(R.id.address_line_2_edittext);
        et_pinCode = (EditText) findViewById(R.id.et_pincode);
        stateSpinner = (Spinner) findViewById(R.id.sp_stateName);
        districtSpinner = (Spinner) findViewById(R.id.sp_district);
        subDistrictSpinner = (Spinner) findViewById(R.id.sp_sub_district);
        vtcSpinner = (Spinner) findViewById(R.id.sp_vtc);
    }

    private boolean isValid() {

        boolean isValid = true;

        if (et_addressLine1.getValue().trim().isEmpty()) {
            isValid = false;
            et_addressLine1.setError("Enter a valid address");
        } else if (et_addressLine2.getValue().trim().isEmpty()) {
            isValid = false;
            et_addressLine2.setError("Enter a valid address");
        } else if (et_pinCode.getValue().trim().isEmpty()) {
            isValid = false;
            et_pinCode.setError("Enter a valid pin code");
        } else if (stateSpinner.getSelectedItem() == null || stateSpinner.getSelectedItemPosition() == 0) {
            isValid = false;
            Toast.makeText(this, "please select a State", Toast.LENGTH_LONG).show();
        } else if (districtSpinner.getSelectedItem() == null || districtSpinner.getSelectedItemPosition() == 0) {
            isValid = false;
            Toast.makeText(this, "please select a District", Toast.LENGTH_LONG).show();
        } else if (subDistrictSpinner.getSelectedItem() == null || subDistrictSpinner.getSelectedItemPosition() == 0) {
            isValid = false;
            Toast.makeText(this, "please select a Sub-District", Toast.LENGTH_LONG).show();
        } else if (vtcSpinner.getSelectedItem() == null || vtcSpinner.getSelectedItemPosition() == 0) {
            isValid = false;
            Toast.makeText(this, "please select Village/Town/City", Toast.LENGTH_LONG).show();
        }

        return isValid;
    }

    /**
     * The state list is requested for the agent identified by the stored mobile number.
     */
    private StateCodeRequest stateCodeRequest() {

        StateCodeRequest.Request request = new StateCodeRequest.Request();

        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));

        return new StateCodeRequest(request);
    }

    /**
     * Reads getStateCode at call time, so it must run after the state listener has updated that
     * field.
     */
    private GeoDistricRequest geoDistricRequest() {
        GeoDistricRequest.Request geoDistrictRequest = new GeoDistricRequest.Request();

        geoDistrictRequest.setStateCode(getStateCode);

        return new GeoDistricRequest(geoDistrictRequest);
    }

    /**
     * Needs both the state and district codes currently selected.
     */
    private GeoSubDistricRequest geoSubDistricRequest() {

        GeoSubDistricRequest.Request geoSubDistricRequest = new GeoSubDistricRequest.Request();

        geoSubDistricRequest.setDistrictCode(getDistrictCode);
        geoSubDistricRequest.setStateCode(getStateCode);

        return new GeoSubDistricRequest(geoSubDistricRequest);
    }

    /**
     * Carries all three parent codes of the chosen VTC level.
     */
    private GeoVTCRequest geoVTCRequest() {

        GeoVTCRequest.Request geoVTCRequest = new GeoVTCRequest.Request();

        geoVTCRequest.setDistrictCode(getDistrictCode);
        geoVTCRequest.setSubDistrictCode(getSubDistrictCode);
        geoVTCRequest.setStateCode(getStateCode);

        return new GeoVTCRequest(geoVTCRequest);
    }

    /**
     * Builds the submit payload from the current selection fields and text inputs. The address
     * type here is "SHOP", while the stored address is fetched as "OFFICE".
     */
    private SubmitAgentAddressRequest submitAgentAddressRequest() {

        SubmitAgentAddressRequest.Request request = new SubmitAgentAddressRequest.Request();

        SubmitAgentAddressRequest.Request.ActorDetails actorDetails = new SubmitAgentAddressRequest.Request.ActorDetails();

        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        request.setActorDetails(actorDetails);

        SubmitAgentAddressRequest.Request.AddressDetails addressDetails = new SubmitAgentAddressRequest.Request.AddressDetails();

        addressDetails.setAddressType("SHOP");
        addressDetails.setAddressLine1(et_addressLine1.getValue());
        addressDetails.setAddressLine2(et_addressLine2.getValue());

        addressDetails.setCountry(getCountry);
        addressDetails.setCountryCode(getGetCountryCode);

        addressDetails.setState(getStateName);
        addressDetails.setStateCode(getStateCode);

        addressDetails.setDistrict(getDistrictName);
        addressDetails.setDistrictCode(getDistrictCode);

        addressDetails.setSubdistrict(getSubDistrictName);
        addressDetails.setSubdistrictCode(getSubDistrictCode);

        addressDetails.setVtc(getVTCName);
        addressDetails.setVtcCode(getVtcCode);

        addressDetails.setPincode(et_pinCode.getValue());
        // Latitude and longitude are sent as strings from String.valueOf, so 12.5 becomes "12.5".
        // LocationHelper.getLastLocation is called separately for each.
        addressDetails.setLocationLat(String.valueOf(LocationHelper.getLastLocation(getApplicationContext()).getLatitude()));
        addressDetails.setLocationLong(String.valueOf(LocationHelper.getLastLocation(getApplicationContext()).getLongitude()));

        request.setAddressDetails(addressDetails);

        return new SubmitAgentAddressRequest(request);
    }

    /**
     * fieldType must be set before the request so the shared findGeoMaster response is routed to
     * parseVTCApiResponse, which also hides the progress shown here.
     */
    private void getVTCApiCall(GeoVTCRequest geoVTCRequest) {

        try {
            fieldType = 4;

            showProgress();

            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchVtc(geoVTCRequest);

        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Leaves fieldType and the progress indicator alone. Its response is routed by the
     * "getAgentAddress" API name rather than by fieldType.
     */
    private void getAgentAddressApiCall(AgentAddressRequest request) {

        try {
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this)).fetchAgentAddress(request);

        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Shows no progress, matching parseAllStateListInDropDown, which hides none.
     */
    private void getStateCodeAPiCall(StateCodeRequest stateCodeRequest) {

        fieldType = 1;

        try {
            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchStateCode(stateCodeRequest);

        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * The progress shown here is hidden at the start of handleSubmitAgentAddressResponse.
     */
    private void submitAgentAddress(SubmitAgentAddressRequest request) {

        try {

            showProgress();

            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(getApplicationContext()).getMobile(this)).submitAgentAddress2(request);

        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    /**
     * Asks for the agent's "OFFICE" address. Its state-to-VTC codes seed the spinner preselection.
     */
    private AgentAddressRequest createAgentAddressRequest() {

        AgentAddressRequest.Request request = new AgentAddressRequest.Request();

        request.setAddressType("OFFICE");

        AgentAddressRequest.Request.ActorDetails actorDetails = new AgentAddressRequest.Request.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));

        request.setActorDetails(actorDetails);

        return new AgentAddressRequest(request);
    }

    /**
     * Sets fieldType to 2 before the request so the response reaches parseDistrictApiResponse,
     * which hides the progress.
     */
    private void getDistrictApiCall(GeoDistricRequest companyDistricRequest) {

        try {

            fieldType = 2;

            showProgress();

            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchDistrictCode(companyDistricRequest);

        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Sets fieldType to 3 for the same routing reason. parseSubDistricApiresponse hides the
     * progress.
     */
    private void getSubDistrictApiCall(GeoSubDistricRequest subDistricRequest) {

        try {

            fieldType = 3;

            showProgress();

            APIManager.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).fetchSubDistricts(subDistricRequest);

        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }

    /**
     * Result code 1 copies the stored country and old* values, then fills the text fields. Code 2
     * shows the server's message and, if it equals the session-expired string (ignoring case),
     * sends the user to login. Code 3 shows the local error message. Other codes are ignored.
     */
    private void handleGetAgentAddressResponse(ApiResponseEvent event) {

        switch (event.getResultCode()) {

            case 1:

                agentAddressResponse = new Gson().fromJson(event.getResponseJson(), AgentAddressResponse.class);
                getCountry = agentAddressResponse.getCountry();
                getGetCountryCode = agentAddressResponse.getCountryCode();
                oldState = agentAddressResponse.getState();
                oldStateCode = agentAddressResponse.getStateCode();
                oldDistrict = agentAddressResponse.getDistrict();
                oldDistrictCode = agentAddressResponse.getDistrictCode();
                oldSubDistrict = agentAddressResponse.getSubdistrict();
                oldSubDistrictCode = agentAddressResponse.getSubdistrictCode();
                oldVtc = agentAddressResponse.getVtc();
                oldVtcCode = agentAddressResponse.getVtcCode();
                populateExistingAddress();

                break;

            case 2:

                agentAddressResponse = new Gson().fromJson(event.getResponseJson(), AgentAddressResponse.class);
                UXUtils.showMessage(getApplicationContext(), agentAddressResponse.getResponseStatus().getMessage());

                if (agentAddressResponse.getResponseStatus().getMessage().
                        equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }

                break;

            case 3:

                UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
                break;
        }
    }

    /**
     * The body is parsed before the switch, so every branch can use its message, which is null
     * when parsing yields nothing.
     */
    private void handleSubmitAgentAddressResponse(ApiResponseEvent event) {
        hideProgress();

        GenericResponse genericResponse = new Gson().fromJson(event.getResponseJson(), GenericResponse.class);
        String message = genericResponse != null ? genericResponse.getResponseStatus().getMessage() : null;

        switch (event.getResultCode()) {
            case 1:
                // isSubmitted must be set before the dialog's OK listener calls onBackPressed,
                // otherwise a "NO" close flag would keep the user on the screen.
                isSubmitted = true;
                UXUtils.showDialog(this, "Thank You", message, true, android.R.string.ok, finishTheActivity(), -1, null);
                break;

            case 2:

                UXUtils.showDialog(this, "Error", message, true, android.R.string.ok, null, -1, null);

                if (genericResponse.getResponseStatus().getMessage().
                        equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }

                break;

            case 3:

                UXUtils.showMessage(getApplicationContext(), event.getErrorMessage());
                break;
        }
    }

    /**
     * On success the "00" placeholder is inserted at index 0 of the very list held in
     * geoStateApiResponse. For example, server states [A, B] become [Select, A, B], and position 2
     * resolves to B in the state listener. If the status is not "SUCCESS", the spinner is left
     * unchanged. Codes 2 and 3 fall back to a placeholder-only spinner, and code 4 only shows a
     * message.
     */
    private void parseAllStateListInDropDown(ApiResponseEvent event) {

        switch (event.getResultCode()) {

            case 1:

                geoStateApiResponse = new Gson().fromJson(event.getResponseJson(), GeoStateApiResponse.class);

                if (geoStateApiResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {

                    GeoStateApiResponse.GeoData geoData = new GeoStateApiResponse.GeoData();
                    geoData.setCode("00");
                    geoData.setName("Select a State");

                    List<GeoStateApiResponse.GeoData> geoDataList = geoStateApiResponse.getGeoData();

                    geoDataList.add(0, geoData);

                    loadStateInDropDown(geoDataList);
                }

                break;

            case 3:

                setDummyDataSpinner(1);
                UXUtils.showMessage(this, event.getErrorMessage());
                break;

            case 2:

                setDummyDataSpinner(1);

                geoStateApiResponse = new Gson().fromJson(event.getResponseJson(), GeoStateApiResponse.class);

                if (geoStateApiResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

            case 4:

                UXUtils.showMessage(this, event.getErrorMessage());
        }
    }

    /**
     * Same pattern as the state parser, one level down. hideProgress pairs with the showProgress
     * in getDistrictApiCall.
     */
    private void parseDistrictApiResponse(ApiResponseEvent event) {
        hideProgress();
        switch (event.getResultCode()) {

            case 1:

                geoDistricApiResponse = new Gson().fromJson(event.getResponseJson(), GeoDistricApiResponse.class);

                // Inserting the placeholder into the response's own list keeps spinner positions
                // aligned with getGeoData() indexes in the district listener.
                if (geoDistricApiResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {

                    GeoDistricApiResponse.GeoData geoData = new GeoDistricApiResponse.GeoData();
                    geoData.setCode("00");
                    geoData.setName("Select a District");

                    List<GeoDistricApiResponse.GeoData> geoDataList = geoDistricApiResponse.getGeoData();

                    geoDataList.add(0, geoData);

                    loadDistricDataOnInDropDown(geoDataList);
                }

                break;

            case 2:

                setDummyDataSpinner(2);

                geoDistricApiResponse = new Gson().fromJson(event.getResponseJson(), GeoDistricApiResponse.class);

                if (geoDistricApiResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {

                    goBackToLoginSceen();
                }

                break;

            case 3:

                setDummyDataSpinner(2);
                UXUtils.showMessage(this, event.getErrorMessage());
                break;

            case 4:
                UXUtils.showMessage(this, event.getErrorMessage());
        }
    }

    /**
     * Sub-district version of the same parse. On server or local error, the sub-district spinner
     * is reset to its placeholder alone.
     */
    private void parseSubDistricApiresponse(ApiResponseEvent event) {
        hideProgress();

        switch (event.getResultCode()) {
            case 1:

                geoSubDistricApiResponse = new Gson().fromJson(event.getResponseJson(), GeoSubDistricApiResponse.class);

                if (geoSubDistricApiResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {

                    GeoSubDistricApiResponse.GeoData geoData = new GeoSubDistricApiResponse.GeoData();
                    geoData.setCode("00");
                    geoData.setName("Select a Sub-District");

                    List<GeoSubDistricApiResponse.GeoData> geoDataList = geoSubDistricApiResponse.getGeoData();

                    geoDataList.add(0, geoData);

                    loadSubDistricDataOnInDropDown(geoDataList);
                }

                break;

            case 2:

                setDummyDataSpinner(3);

                geoSubDistricApiResponse = new Gson().fromJson(event.getResponseJson(), GeoSubDistricApiResponse.class);

                if (geoSubDistricApiResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {

                    goBackToLoginSceen();
                }

                break;

            case 3:

                setDummyDataSpinner(3);
                UXUtils.showMessage(this, event.getErrorMessage());
                break;

            case 4:

                UXUtils.showMessage(this, event.getErrorMessage());
        }
    }

    /**
     * VTC version of the same parse. The VTC listener has no further level to request.
     */
    private void parseVTCApiResponse(ApiResponseEvent event) {
        hideProgress();

        switch (event.getResultCode()) {

            case 1:
                geoVTCApiResponse = new Gson().fromJson(event.getResponseJson(), GeoVTCApiResponse.class);

                if (geoVTCApiResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    GeoVTCApiResponse.GeoData geoData = new GeoVTCApiResponse.GeoData();
                    geoData.setCode("00");
                    geoData.setName("Select a Village/Town/City");

                    List<GeoVTCApiResponse.GeoData> geoDataList = geoVTCApiResponse.getGeoData();

                    geoDataList.add(0, geoData);

                    loadVTCDataInUIDropDown(geoDataList);
                }

                break;

            case 3:

                setDummyDataSpinner(4);
                UXUtils.showMessage(this, event.getErrorMessage());
                break;

            case 2:

                setDummyDataSpinner(4);

                geoVTCApiResponse = new Gson().fromJson(event.getResponseJson(), GeoVTCApiResponse.class);

                if (geoVTCApiResponse.getResponseStatus().getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }

                break;

            case 4:

                UXUtils.showMessage(this, event.getErrorMessage());
        }
    }

    /**
     * The adapter is replaced only when ModelsUtils.isNotEmpty accepts the list. Otherwise the
     * spinner keeps its current adapter and entries.
     */
    public void loadStateInDropDown(List<GeoStateApiResponse.GeoData> geoDatas) {

        if (ModelsUtils.isNotEmpty(geoDatas)) {

            StateSpinnerAdapter spinnerAdapter = new StateSpinnerAdapter(this, geoDatas);

            stateSpinner.setAdapter(spinnerAdapter);
        }
    }

    /**
     * Builds the district spinner's adapter from the district list, placeholder included.
     */
    public void loadDistricDataOnInDropDown(List<GeoDistricApiResponse.GeoData> geoDatas) {

        if (ModelsUtils.isNotEmpty(geoDatas)) {

            BillerListAdapter spinnerAdapter = new BillerListAdapter(this, geoDatas);

            districtSpinner.setAdapter(spinnerAdapter);

        }
    }

    public void loadSubDistricDataOnInDropDown(List<GeoSubDistricApiResponse.GeoData> geoDatas) {

        if (ModelsUtils.isNotEmpty(geoDatas)) {

            SubDistricSpinnerAdapter spinnerAdapter = new SubDistricSpinnerAdapter(this, geoDatas);
            subDistrictSpinner.setAdapter(spinnerAdapter);
        }
    }

    public void loadVTCDataInUIDropDown(List<GeoVTCApiResponse.GeoData> geoDatas) {

        if (ModelsUtils.isNotEmpty(geoDatas)) {

            VtcSpinnerAdapter spinnerAdapter = new VtcSpinnerAdapter(this, geoDatas);
            vtcSpinner.setAdapter(spinnerAdapter);
        }
    }

    /**
     * The flags live in an array because anonymous listener classes can capture only effectively
     * final locals, while each array slot can still be switched on.
     */
    private void setDropDowns() {

        // The first selection on each spinner preselects the entry matching the existing address
        final boolean[] isFlag = {false, false, false, false};

        // Setting an adapter fires this listener for the initial selection, which is where the
        // one-time preselection below happens.
        stateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (geoStateApiResponse != null) {
                    // position maps straight into getGeoData() because the placeholder was
                    // inserted into that same list.
                    getStateCode = geoStateApiResponse.getGeoData().get(position).getCode();
                    getStateName = geoStateApiResponse.getGeoData().get(position).getName();

                    int spinnerDropDownStatus = stateSpinner.getSelectedItemPosition();
                    int spinnerDropdownStatus2 = parent.getSelectedItemPosition();

                    // On the first call the flag is set and the list is searched for oldStateCode.
                    // A match calls setSelection(i); when i differs from the current position, the
                    // listener fires again with the flag set and then fetches districts. If
                    // nothing matches, for example when oldStateCode is still null, the method
                    // returns without fetching districts.
                    if (!isFlag[0]) {
                        for (int i = 0; i < geoStateApiResponse.getGeoData().size(); i++) {
                            isFlag[0] = true;
                            if (geoStateApiResponse.getGeoData().get(i).getCode().equalsIgnoreCase(oldStateCode)) {
                                getStateCode = geoStateApiResponse.getGeoData().get(i).getCode();
                                getStateName = geoStateApiResponse.getGeoData().get(i).getName();
                                stateSpinner.setSelection(i);
                                return;
                            }
                        }
                        return;
                    }

                    // Choosing the "00" placeholder resets the district spinner to its own
                    // placeholder instead of requesting districts.
                    if (getStateCode.equalsIgnoreCase("00")) {
                        setDummyDataSpinner(2);
                        return;
                    }
                    // Builds the request from getStateCode as just set above, then routes the
                    // response through fieldType 2.
                    getDistrictApiCall(geoDistricRequest());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirrors the state listener one level down: preselect oldDistrictCode once, reset
        // sub-districts on "00", otherwise fetch sub-districts.
        districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (geoDistricApiResponse != null) {
                    getDistrictCode = geoDistricApiResponse.getGeoData().get(position).getCode();
                    getDistrictName = geoDistricApiResponse.getGeoData().get(position).getName();
                    int spinnerDropDownStatus = parent.getSelectedItemPosition();

                    if (!isFlag[1]) {
                        for (int i = 0; i < geoDistricApiResponse.getGeoData().size(); i++) {
                            isFlag[1] = true;
                            // equalsIgnoreCase with a null oldDistrictCode returns false, so a
                            // missing stored district simply leaves the first selection in place.
                            if (geoDistricApiResponse.getGeoData().get(i).getCode().equalsIgnoreCase(oldDistrictCode)) {
                                getDistrictCode = geoDistricApiResponse.getGeoData().get(i).getCode();
                                getDistrictName = geoDistricApiResponse.getGeoData().get(i).getName();
                                districtSpinner.setSelection(i);
                                return;
                            }
                        }
                        return;
                    }

                    if (getDistrictCode.equalsIgnoreCase("00")) {

                        setDummyDataSpinner(3);
                        return;
                    }

                    getSubDistrictApiCall(geoSubDistricRequest());

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Mirrors the listeners above: preselect oldSubDistrictCode once, reset VTCs on "00",
        // otherwise request the VTC list.
        subDistrictSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (geoSubDistricApiResponse != null) {
                    getSubDistrictCode = geoSubDistricApiResponse.getGeoData().get(position).getCode();
                    getSubDistrictName = geoSubDistricApiResponse.getGeoData().get(position).getName();

                    int spinnerDropDownStatus = parent.getSelectedItemPosition();

                    if (!isFlag[2]) {
                        for (int i = 0; i < geoSubDistricApiResponse.getGeoData().size(); i++) {
                            isFlag[2] = true;
                            if (geoSubDistricApiResponse.getGeoData().get(i).getCode().equalsIgnoreCase(oldSubDistrictCode)) {
                                getSubDistrictCode = geoSubDistricApiResponse.getGeoData().get(i).getCode();
                                getSubDistrictName = geoSubDistricApiResponse.getGeoData().get(i).getName();
                                subDistrictSpinner.setSelection(i);
                                return;
                            }
                        }
                        return;
                    }

                    if (getSubDistrictCode.equalsIgnoreCase("00")) {

                        setDummyDataSpinner(4);
                        return;
                    }

                    getVTCApiCall(geoVTCRequest());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Leaf level. It only records the chosen VTC code and name, and on the first call
        // preselects oldVtcCode.
        vtcSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (geoVTCApiResponse != null) {
                    getVtcCode = geoVTCApiResponse.getGeoData().get(position).getCode();
                    getVTCName = geoVTCApiResponse.getGeoData().get(position).getName();

                    if (!isFlag[3]) {
                        for (int i = 0; i < geoVTCApiResponse.getGeoData().size(); i++) {
                            isFlag[3] = true;
                            if (geoVTCApiResponse.getGeoData().get(i).getCode().equalsIgnoreCase(oldVtcCode)) {
                                getVtcCode = geoVTCApiResponse.getGeoData().get(i).getCode();
                                getVTCName = geoVTCApiResponse.getGeoData().get(i).getName();
                                vtcSpinner.setSelection(i);
                                return;
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Clears user data and records a logout code. The NEW_TASK and CLEAR_TASK flags start login in
     * a fresh task with earlier activities removed.
     */
    public void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");

        Intent mIntent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(mIntent);

        finish();
    }

    /**
     * One empty adapter is shared by every spinner below the given level: 1 clears all three lower
     * spinners, 2 the lower two, 3 only VTC. Any other value leaves them as they are.
     */
    public void clearRemainingSpinners(int fieldTypeVal) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                R.layout.spinner_item, new ArrayList<String>());

        switch (fieldTypeVal) {
            case 1:

                districtSpinner.setAdapter(adapter);
                subDistrictSpinner.setAdapter(adapter);
                vtcSpinner.setAdapter(adapter);
                break;

            case 2:

                subDistrictSpinner.setAdapter(adapter);
                vtcSpinner.setAdapter(adapter);
                break;

            case 3:

                vtcSpinner.setAdapter(adapter);
                break;
        }
    }

    /**
     * Submission happens only when isValid finds no empty field and no placeholder selection.
     */
    @Override
    public void callToMainActionButton(View v) {
        if (isValid()) {

            submitAgentAddress(submitAgentAddressRequest());
        }
    }

    @Override
    public void retry(boolean success, String retryType) {

    }

    /**
     * Routes by the suffix of the API name. All four geo levels share the "findGeoMaster" name, so
     * fieldType, set by the last request method, picks the parser. The sticky event is removed
     * afterwards so EventBus does not deliver it again.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String typeOfResponse = event.getApiName();

        if (!TextUtils.isEmpty(typeOfResponse) && typeOfResponse.endsWith("getAgentAddress")) {

            handleGetAgentAddressResponse(event);

        } else if (typeOfResponse.endsWith("findGeoMaster")) {

            if (fieldType == 1) {

                parseAllStateListInDropDown(event);

            } else if (fieldType == 2) {

                parseDistrictApiResponse(event);

            } else if (fieldType == 3) {

                parseSubDistricApiresponse(event);

            } else if (fieldType == 4) {

                parseVTCApiResponse(event);

            }
        } else if (typeOfResponse.endsWith("submitAgentAddress")) {
            handleSubmitAgentAddressResponse(event);
        }

        EventBus.getDefault().removeStickyEvent(event);
    }

    /**
     * Routes through onBackPressed rather than finish, so the close-flag check still applies.
     * isSubmitted is set before this listener can run.
     */
    public DialogInterface.OnClickListener finishTheActivity() {

        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
            }
        };
    }

    /**
     * Installs a list holding only the "00" placeholder for the given level (1 state to 4 VTC).
     * The stored geo response fields are not changed here.
     */
    public void setDummyDataSpinner(int type) {

        switch (type) {

            case 1:

                GeoStateApiResponse.GeoData geoData = new GeoStateApiResponse.GeoData();
                geoData.setCode("00");
                geoData.setName("Select a State");
                List<GeoStateApiResponse.GeoData> geoDataList = new ArrayList<GeoStateApiResponse.GeoData>();

                geoDataList.add(geoData);
                loadStateInDropDown(geoDataList);
                break;

            case 2:

                GeoDistricApiResponse.GeoData geoDistrictData = new GeoDistricApiResponse.GeoData();
                geoDistrictData.setCode("00");
                geoDistrictData.setName("Select a District");
                List<GeoDistricApiResponse.GeoData> geoDistricDataList = new ArrayList<GeoDistricApiResponse.GeoData>();

                geoDistricDataList.add(geoDistrictData);
                loadDistricDataOnInDropDown(geoDistricDataList);
                break;

            case 3:

                GeoSubDistricApiResponse.GeoData geoSubDistricData = new GeoSubDistricApiResponse.GeoData();
                geoSubDistricData.setCode("00");
                geoSubDistricData.setName("Select a Sub-District");
                List<GeoSubDistricApiResponse.GeoData> geoSubDistrictDataList = new ArrayList<GeoSubDistricApiResponse.GeoData>();

                geoSubDistrictDataList.add(geoSubDistricData);
                loadSubDistricDataOnInDropDown(geoSubDistrictDataList);
                break;

            case 4:

                GeoVTCApiResponse.GeoData geoVTCData = new GeoVTCApiResponse.GeoData();
                geoVTCData.setCode("00");
                geoVTCData.setName("Select a Village/Town/City");
                List<GeoVTCApiResponse.GeoData> geoVTCDataList = new ArrayList<GeoVTCApiResponse.GeoData>();

                geoVTCDataList.add(geoVTCData);
                loadVTCDataInUIDropDown(geoVTCDataList);
                break;
        }
    }

    public void populateExistingAddress() {
        if (agentAddressResponse != null) {
            et_addressLine1.setText(agentAddressResponse.getAddressLine1());
            et_addressLine2.setText(agentAddressResponse.getAddressLine2() + ", " + agentAddressResponse.getAddressLine3());
            et_pinCode.setText(agentAddressResponse.getPincode());
            et_addressLine1.setSelection(et_addressLine1.getText().length());
            et_addressLine2.setSelection(et_addressLine2.getText().length());
            et_pinCode.setSelection(et_pinCode.getText().length());

            if (oldSubDistrict.isEmpty()) {
                setDummyDataSpinner(3);
            }
            if (oldVtc.isEmpty()) {
                setDummyDataSpinner(4);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving is blocked only when the flag is "NO" in any case and nothing has been
        // submitted. For example, "no" with isSubmitted false shows the message and stays on the
        // screen.
        if ("NO".equalsIgnoreCase(closeButtonEnable) && !isSubmitted) {
            UXUtils.showMessage(this, "Please submit the address details to proceed");
            return;
        }
        finish();
    }

    /**
     * The geofence request is sent only when AppHelper reports GPS and network enabled. Otherwise
     * the user is told to enable GPS, and the action button is enabled and recoloured so the form
     * can still be submitted.
     */
    public void checkGeoFenceAPI() {
        if (AppHelper.isGpsAndNetworkEnabled(ConfirmShopAddressActivity.this)) {
            showProgress();
            showProgress();
            ApiClient.getInstance(this, AppPreferences.getInstance(this).getMobile(this)).
                    checkGeoFence(AppFunctions.instance.buildGeoFenceRequest
                            (this, "GET_AGENT_ADDRESS"));
        } else {
            Toast.makeText(ConfirmShopAddressActivity.this, "Please enable GPS", Toast.LENGTH_SHORT).show();
            actionButton.setBackgroundColor(getResources().getColor(R.color.dravivo_color_primary));
            actionButton.setEnabled(true);
        }
    }

    /**
     * Success here is result code 0, unlike the 1 used in the ApiResponseEvent handlers. The
     * stored address is fetched only when notifyIfOutsideTerritory returns true for the geofencing
     * flag in the response.
     */
    public void onEventMainThread(GeoFenceResponseEvent event) {

        hideProgress();
        String aType = event.getApiName();
        if (aType != null && aType.endsWith("checkGeoFence")) {
            switch (event.getResultCode()) {

                case 2:
                    UXUtils.showMessage
                            (this, (new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class)).getResponseStatus().getMessage());
                    break;

                case 3:
                    UXUtils.showMessage(this, event.getErrorMessage());
                    break;
                case 0:
                    if (AppFunctions.instance.notifyIfOutsideTerritory(this,
                            (new Gson().fromJson(event.getResponseJson(), CheckGeoFenceResponse.class)).getDoGeoFencing())) {
                        getAgentAddressApiCall(createAgentAddressRequest());
                    }
                    break;
            }
        }
        // Removing the sticky event stops the same geofence result from being delivered to this
        // activity again.
        EventBus.getDefault().removeStickyEvent(event);
    }
}
