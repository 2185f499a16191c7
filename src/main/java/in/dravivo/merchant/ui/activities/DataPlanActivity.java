/*
 * Shows an agent the recharge plans for one operator, grouped into tabs, and hands the chosen
 * plan's amount back to the screen that opened it. On creation it requests the agent's locations.
 * When that result arrives through onEventMainThread, the locations fill a spinner. Each spinner
 * selection stores the location code and requests plans for that location and the operator named
 * in the launch extras. The plan result is parsed by hand into a list of plan-type names and a
 * parallel list of PlansTab objects, which the inner pager adapter turns into one ViewPlanFragment
 * page per type; onClickCalled returns a chosen amount and closes the screen.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.ViewPlanFragment;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.MobileViewPlanApiRequest;
import in.dravivo.network.request.MobileViewPlanLocationApiRequest;
import in.dravivo.network.response.MobileViewPlanApiResponse;
import in.dravivo.network.response.MobileViewPlanLocationApiResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.EventActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.LocationAdapter;

/**
 * Network results reach this activity through onEventMainThread rather than callbacks, so the
 * request methods only start calls and each handler updates the views itself.
 */
public class DataPlanActivity extends EventActivity {

    /**
     * Last parsed plan response; only the status-2 branch fills it, since the plan success branch
     * reads the raw JSON with org.json instead.
     */
    private MobileViewPlanApiResponse mobileViewPlanApiResponse;
    /**
     * Last parsed location response, from either the status-2 or the success branch; the spinner
     * listener indexes its location list by the selected position to find the location code.
     */
    private MobileViewPlanLocationApiResponse mobileViewPlanLocationApiResponse;

    /*When user will select any spinner item , then location code belonging to the spinner item will be getting stored here */
    private String locationSelectionFromSpinnerItem;
    /**
     * Operator name taken from the PARAM_NAME_OPERATOR launch extra; it stays null when the
     * activity starts without extras, and it is sent with every plan request.
     */
    private String paranNameForOperatorValue, viewPlanLocationCode;
    public JSONArray planTypesJArray;
    /**
     * Reassigned for each plan type while parsing, so afterwards it only holds the last type's
     * plans.
     */
    public ArrayList<PlanModel> planModelList;
    /**
     * One entry per plan type, in the same order as planTypesKeyList, so index i in both lists
     * names and fills the same pager page.
     */
    public ArrayList<PlansTab> plansTabList;
    private final ArrayList<String> viewPlans = new ArrayList<String>();
    /**
     * Plan-type names in server order; cleared before every rebuild so a second location choice
     * does not append to the first one's tabs. Its size is the pager's page count and its entries
     * are the tab titles.
     */
    private final ArrayList<String> planTypesKeyList = new ArrayList<String>();

    /*
    * dataPlanLinerLayout = Main Layout
    * progressBar = shows progress while loading response from API
    * textView = shows comment on screen
    * locationSpinner = shows location list
    * viewPager = shows all plans
    * tabLayout = categorize different plans
    * */
    private CoordinatorLayout dataPlanLinerLayout;
    private ProgressBar progressBar;
    private TextView textView;
    public Spinner locationSpinner;
    public ViewPager viewPager;
    public TabLayout tabLayout;

    //API Response
    public JSONObject mainResponse;
    public JSONObject response;
    /**
     * Maps each plan-type name to a JSON array of plan objects; the keys come from the planTypes
     * array.
     */
    public JSONObject plansObj;

    private ImageView imageView;
    /**
     * Replaced with a fresh adapter on every successful plan response, so the pages match the
     * latest lists.
     */
    private pagerAdapter adapterViewPager;

    
    /**
     * Whichever menu item is tapped, the same disclaimer dialog opens, and the item is still
     * passed on to the superclass handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
        alertDialog.setTitle("Note");
        alertDialog.setMessage("Please confirm the plans and topup value from the service  provider before recharging. The plans shown are picked from the service provider's website and we do not take any responsibility in case the plans have been changed by the operator.");
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
        };

        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Ok", dialogClickListener);
        alertDialog.show();
        return super.onOptionsItemSelected(item);
    }


    /**
     * Session-expired path: wipes stored user data, records a logout marker and starts login with
     * NEW_TASK and CLEAR_TASK so the old back stack, including this screen, is dropped and Back
     * cannot return here.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    /*
    * To get all the location belong to agent
    * */
    private void getApiCallForLocationFetch(MobileViewPlanLocationApiRequest mobileViewPlanLocationApiRequest) {
        // Starts the location request for the agent identified by the stored mobile number;
        // nothing is returned here, and this screen reacts to the outcome in onEventMainThread by
        // the URL suffix getLocations. An IOException is only reported through UXUtils, and the
        // spinner then gets no adapter.
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).getMobilePlansForLocation(mobileViewPlanLocationApiRequest);
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    private void parseAPIResponseForFetchTheLocation(ApiResponseEvent apiResponseEvent) {
        // Statuses 4 and 3 only show the event's error message; status 2 carries a body whose
        // ResponseStatus message is shown and compared with the session-expired text; status 1 is
        // parsed as the location list.
        switch (apiResponseEvent.getRequestStatus()) {
            case 4:
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;
            case 3:
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;
            case 2:
                progressBar.setVisibility(View.GONE);
                String errorMessage = apiResponseEvent.getResponseJson();
                mobileViewPlanLocationApiResponse = new Gson().
                        fromJson(errorMessage, MobileViewPlanLocationApiResponse.class);
                final ResponseStatus responseStatus = mobileViewPlanLocationApiResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                // The comparison ignores case, so a message that differs from the sesssion_expired
                // string only in letter case still logs the user out.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 1:
                hideProgress();
                String successMessage = apiResponseEvent.getResponseJson();
                mobileViewPlanLocationApiResponse = new Gson().
                        fromJson(successMessage, MobileViewPlanLocationApiResponse.class);
                final MobileViewPlanLocationApiResponse.Response response = mobileViewPlanLocationApiResponse.getResponse();
                // Filling the spinner is what leads to the first plan request: a Spinner given a
                // new adapter reports its first item through onItemSelected, which stores that
                // location and calls requestViewPlan.
                loadOperatorInDropDown(response.getLocations());
                break;
        }
    }

    /**
     * When ModelsUtils.isNotEmpty rejects the list, the spinner keeps whatever adapter it had, so
     * no new selection event and no plan request follow.
     */
    public void loadOperatorInDropDown(List<MobileViewPlanLocationApiResponse.Response.Location> locations) {
        if (ModelsUtils.isNotEmpty(locations)) {
            LocationAdapter locationAdapter = new LocationAdapter(this, locations);
            locationSpinner.setAdapter(locationAdapter);
        }
    }

    /**
     * Same pattern as the location fetch: the plan result is picked up in onEventMainThread by the
     * URL suffix prepaid/getPlans.
     */
    private void viewPlanAPICall(MobileViewPlanApiRequest mobileViewPlanApiRequest) {
        try {
            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).getMobilePlans(mobileViewPlanApiRequest);
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
        }
    }

    private void parseApiResponseForViewPlan(ApiResponseEvent apiResponseEvent) {
        // Progress is shown first and each listed status hides it again; a status outside 1 to 4
        // leaves it visible and changes nothing else.
        progressBar.setVisibility(View.VISIBLE);
        switch (apiResponseEvent.getRequestStatus()) {
            case 4:
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;
            case 3:
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(this, apiResponseEvent.getErrorMessage());
                break;
            case 2:
                progressBar.setVisibility(View.GONE);
                String errorMessage = apiResponseEvent.getResponseJson();
                mobileViewPlanApiResponse = new Gson().
                        fromJson(errorMessage, MobileViewPlanApiResponse.class);
                final ResponseStatus responseStatus = mobileViewPlanApiResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 1:
                progressBar.setVisibility(View.GONE);
                try {
                    // The success body is read with org.json: response.planTypes lists the type
                    // names in display order and response.plans holds one array per name. For
                    // example, planTypes ["Topup","Data"] with plans of 2 and 3 entries yields two
                    // tabs: Topup with 2 PlanModels, then Data with 3.
                    mainResponse = new JSONObject(apiResponseEvent.getResponseJson());
                    response = mainResponse.getJSONObject("response");
                    plansObj = response.getJSONObject("plans");
                    planTypesJArray = response.getJSONArray("planTypes");
                    String key;

                    // getJSONArray throws on a missing key rather than returning null, so an
                    // absent planTypes ends in the catch block; this branch separates a present
                    // but empty array.
                    if (planTypesJArray != null && planTypesJArray.length() > 0) {
                        textView.setVisibility(View.GONE);
                        planTypesKeyList.clear();
                        for (int i = 0; i < planTypesJArray.length(); i++) {
                            key = planTypesJArray.getString(i);
                            planTypesKeyList.add(key);
                        }

                        plansTabList = new ArrayList<>();
                        plansTabList.clear();
                        for (int i = 0; i < planTypesKeyList.size(); i++) {
                            // A name listed in planTypes but missing from plans makes getJSONArray
                            // throw, and the catch below then discards every tab built so far.
                            JSONArray jplans = plansObj.getJSONArray(planTypesKeyList.get(i));
                            planModelList = new ArrayList<>();
                            planModelList.clear();
                            for (int j = 0; j < jplans.length(); j++) {
                                JSONObject planObject = jplans.getJSONObject(j);
                                // getInt coerces numeric values, so an amount of 199.0 becomes 199
                                // and a fractional part is dropped; a non-numeric amount or a
                                // missing field throws JSONException.
                                PlanModel planModel = new PlanModel(planObject.getInt("transactionAmount"),
                                        planObject.getString("planDescription"),
                                        planObject.getString("validity"));
                                planModelList.add(planModel);
                            }
                            PlansTab plansTab = new PlansTab(planTypesKeyList.get(i), planModelList);
                            plansTabList.add(plansTab);
                        }
                    } else {
                        planTypesKeyList.clear();
                        plansTabList = new ArrayList<>();
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(getString(R.string.no_plan_available));
                    }

                } catch (JSONException e) {
                    // Both lists are reset together so the pager built below has zero pages and
                    // never indexes past plansTabList.
                    planTypesKeyList.clear();
                    plansTabList = new ArrayList<>();
                    UXUtils.showMessage(this, e.getMessage());
                }

                // Runs after success, empty and failed parsing alike, so the pager is always
                // rebuilt from the current lists. The page count comes from planTypesKeyList while
                // pages read plansTabList, and the two stay equal in length.
                adapterViewPager = new pagerAdapter(getSupportFragmentManager(),
                        planTypesKeyList.size());
                viewPager.setAdapter(adapterViewPager);
                // Linking the tabs to the pager takes each tab label from getPageTitle, that is,
                // from the plan-type names.
                tabLayout.setupWithViewPager(viewPager);

                break;
        }
    }

    /**
     * EventBus calls this on the main thread for ApiResponseEvent posts, and the suffix of the
     * request URL decides which parser runs.
     */
    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
        String selector = apiResponseEvent.getRequestUrl();
        // Progress is switched on before routing, and each parser decides when to hide it.
        progressBar.setVisibility(View.VISIBLE);
        if (selector != null) {
            if (selector.endsWith("getLocations")) {
                parseAPIResponseForFetchTheLocation(apiResponseEvent);
            } else if (selector.endsWith("prepaid/getPlans")) {
                parseApiResponseForViewPlan(apiResponseEvent);
            }
            // Removing the sticky copy keeps an already handled result from being delivered again
            // on a later registration. Events with a null URL are neither parsed nor removed.
            EventBus.getDefault().removeStickyEvent(apiResponseEvent);
        }
    }


    /**
     * Builds one ViewPlanFragment page per plan type. The count is fixed at construction, so a new
     * adapter is created whenever the lists change.
     */
    public class pagerAdapter extends FragmentStatePagerAdapter {
        private final int numOfTabs;

        public pagerAdapter(FragmentManager fm, int numoftabs) {
            super(fm);
            this.numOfTabs = numoftabs;
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return this.numOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // position indexes plansTabList, so getCount must not exceed its size; the fragment
            // receives that tab's own plan list.
            return new ViewPlanFragment(position, plansTabList.get(position).getPlanModels());
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from planTypesKeyList through the static accessor; the cast is
            // needed because that accessor returns a raw ArrayList.
            return (CharSequence) getPlanTypesKeyList(DataPlanActivity.this).get(position);
        }


    }

    /**
     * One plan row: the amount as a whole number, plus the description and validity text taken
     * from the JSON.
     */
    public class PlanModel {
        public int transactionAmount;
        public String planDescription;
        public String validity;

        public PlanModel(int transactionAmount, String planDescription, String validity) {
            this.transactionAmount = transactionAmount;
            this.planDescription = planDescription;
            this.validity = validity;
        }

        public String getPlanDescription() {
            return planDescription;
        }

        public int getTransactionAmount() {
            return transactionAmount;
        }

        public String getValidity() {
            return validity;
        }

        public void setPlanDescription(String planDescription) {
            this.planDescription = planDescription;
        }

        public void setTransactionAmount(int transactionAmount) {
            this.transactionAmount = transactionAmount;
        }

        public void setValidity(String validity) {
            this.validity = validity;
        }
    }

    /**
     * Pairs a plan-type name with its plans. The list reference is stored as given, so later
     * changes to that list show in the tab.
     */
    public class PlansTab {
        public String PlanTabName;
        public ArrayList<PlanModel> planModels;

        public PlansTab(String PlanTabName, ArrayList<PlanModel> planModels) {
            this.PlanTabName = PlanTabName;
            this.planModels = planModels;
        }

        public ArrayList<PlanModel> getPlanModels() {
            return planModels;
        }

        public String getPlanTabName() {
            return PlanTabName;
        }

        public void setPlanModels(ArrayList<PlanModel> planModels) {
            this.planModels = planModels;
        }

        public void setPlanTabName(String PlanTabName) {
            this.PlanTabName = PlanTabName;
        }
    }

    @Override
    public void onBackPressed() {

        DialogInterface.OnClickListener dialogInterface = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
                DataPlanActivity.this.overridePendingTransition(R.anim.abc_slide_in_top, 0);
                finish();
            }

        };

        // Closes the screen without calling the superclass: slide-in is the enter animation and 0
        // means no exit animation. No result is set, so the caller receives RESULT_CANCELED.
        DataPlanActivity.this.overridePendingTransition(R.anim.abc_slide_in_top, 0);
        finish();
    }

    /**
     * Returns the chosen plan's amount to the caller as the string extra TXN_AMOUNT with
     * RESULT_OK, then closes. Example: a plan with amount 199 at pos 2 puts "199". pos must be a
     * valid index into planModels.
     */
    public void onClickCalled(ArrayList<PlanModel> planModels,int pos){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("TXN_AMOUNT", String.valueOf(planModels.get(pos).getTransactionAmount()));
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_plan);
        setTitle(R.string.mobile_toolbar_header);
        viewPager = (ViewPager) findViewById(R.id.vpPager);
        // The location request starts before progressBar and the spinner are looked up, and the
        // handler that consumes its result uses both.
        getApiCallForLocationFetch(viewPlanLocationApiRequest());
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_data_plan);
        locationSpinner = (Spinner) findViewById(R.id.location_spinner);
        dataPlanLinerLayout = (CoordinatorLayout) findViewById(R.id.data_plan_screen);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textView = (TextView) findViewById(R.id.text_view);


        progressBar.setVisibility(View.VISIBLE);

        Snackbar mSnackBar = Snackbar.make(dataPlanLinerLayout,
                getString(R.string.data_plan_snackbar_text),
                Snackbar.LENGTH_LONG);

        mSnackBar.show();

        // Extras are optional; without them the operator stays null in plan requests.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            paranNameForOperatorValue = bundle.getString("PARAM_NAME_OPERATOR");
        }





        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // setSelection with animation reapplies the position the user just picked.
                locationSpinner.setSelection(position, true);
                // The position indexes the stored location list, relying on the spinner's items
                // being in that list's order. The code must be stored before viewPlanApiRequest
                // runs, because that builder reads the field.
                if (getLocationApiResponse(DataPlanActivity.this).getResponse().getLocations() != null) {
                    setLocationSelection(DataPlanActivity.this, getLocationApiResponse(DataPlanActivity.this).getResponse().getLocations().get(position).getCode());
                    requestViewPlan(DataPlanActivity.this, viewPlanApiRequest());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    /**
     * Static accessors that take the activity explicitly; the anonymous spinner listener and the
     * pager adapter reach activity state through them.
     */
    public static MobileViewPlanLocationApiResponse getLocationApiResponse(DataPlanActivity dataPlanActivity) {
        return dataPlanActivity.mobileViewPlanLocationApiResponse;
    }
    public static void setLocationSelection(DataPlanActivity dataPlanActivity, String locationSelectionFromSpinnerItem) {
        dataPlanActivity.locationSelectionFromSpinnerItem = locationSelectionFromSpinnerItem;
    }

    public static void requestViewPlan(DataPlanActivity dataPlanActivity, MobileViewPlanApiRequest viewPlanApiRequest) {
        dataPlanActivity.viewPlanAPICall(viewPlanApiRequest);
    }


    /**
     * Reads locationSelectionFromSpinnerItem at call time, so it must follow setLocationSelection;
     * before any selection the location sent is null.
     */
    public MobileViewPlanApiRequest viewPlanApiRequest() {
        final MobileViewPlanApiRequest.Request request = new MobileViewPlanApiRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setLocation(locationSelectionFromSpinnerItem);
        request.setOperator(paranNameForOperatorValue);
        return new MobileViewPlanApiRequest(request);
    }

    /**
     * The location request carries only the agent handle, which is the stored mobile number.
     */
    public MobileViewPlanLocationApiRequest viewPlanLocationApiRequest() {
        final MobileViewPlanLocationApiRequest.Request request = new MobileViewPlanLocationApiRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        return new MobileViewPlanLocationApiRequest(request);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu whose items each open the disclaimer in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.data_plan_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Returns the field's own list, so callers see it cleared and refilled on each plan response.
     * The raw return type forces a cast at the caller.
     */
    public static ArrayList getPlanTypesKeyList(DataPlanActivity dataPlanActivity) {
        return dataPlanActivity.planTypesKeyList;
    }
}
