/*
 * Shows datacard plans for the operator named in the launching intent, as one tab per plan type,
 * for a location picked from a spinner, and returns the tapped plan's amount to the caller.
 * onCreate starts the location request, and its reply reaches onEventMainThread, which dispatches
 * on the end of the request URL. The location reply fills the spinner; each spinner selection
 * stores that location's code and sends a plans request. The plans reply is parsed by hand with
 * org.json into planTypesKeyList and plansTabList, which pagerAdapter reads by the same index for
 * page titles and page fragments, so both lists must keep equal length and order. onClickCalled
 * ends the screen with the chosen amount.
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
import in.dravivo.merchant.ui.fragment.DatacardViewPlanFragment;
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

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.LocationAdapter;

public class DatacardPlanActivity extends EventActivity {

    /**
     * Read from the "PARAM_NAME_OPERATOR" extra in onCreate and sent as the operator in
     * viewPlanApiRequest; it stays null when the intent has no extras.
     */
    private String paranNameForOperatorValue;
    /**
     * Code of the location picked in the spinner, set by the selection listener or
     * setLocationSelection and read when the plans request is built.
     */
    private String locationSelectionFromSpinnerItem;
    private String viewPlanLocationCode;
    private final ArrayList<String> viewPlans = new ArrayList<>();
    private JSONObject mainResponse, response, plansObj;
    private JSONArray  planTypesJArray;
    /**
     * Plan-type names in the order the server lists them; each is a tab title and also the key for
     * that type's array inside the plans object, and position i matches plansTabList position i.
     */
    private final ArrayList<String> planTypesKeyList = new ArrayList<>();
    private final ArrayList<String> planDetailsKeyList = new ArrayList<>();
    private ViewPager viewPager;
    private TextView textView;
    private TabLayout tabLayout;
    /**
     * One entry per plan type, built in the same order as planTypesKeyList; null until the first
     * plans reply is parsed.
     */
    private ArrayList<PlansTab>  plansTabList;
    private ArrayList<PlanModel> planModelList;
    private pagerAdapter adapterViewPager;
    private Spinner locationSpinner;
    private ImageView imageView;
    private CoordinatorLayout dataPlanLinerLayout;
    private ProgressBar progressBar;

    /**
     * Last parsed location reply; the spinner listener maps a selected position to a location code
     * through its list.
     */
    private MobileViewPlanLocationApiResponse mobileViewPlanLocationApiResponse;
    private MobileViewPlanApiResponse mobileViewPlanApiResponse;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_plan);
        setTitle(R.string.datacard_toolbar_header);
        viewPager =  findViewById(R.id.vpPager);
        // Only starts the location request; the reply is handled later in onEventMainThread, which
        // fills the spinner.
        getApiCallForLocationFetch(viewPlanLocationApiRequest());
        tabLayout =  findViewById(R.id.tabLayout_data_plan);
        locationSpinner = findViewById(R.id.location_spinner);
        dataPlanLinerLayout = findViewById(R.id.data_plan_screen);
        progressBar = findViewById(R.id.progressBar);
        textView = findViewById(R.id.text_view);
        // The bar stays visible until a reply with status 1 is parsed.
        progressBar.setVisibility(View.VISIBLE);
        Snackbar.make(dataPlanLinerLayout, R.string.data_plan_snackbar_text, Snackbar.LENGTH_LONG).show();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            paranNameForOperatorValue = bundle.getString("PARAM_NAME_OPERATOR");

        }

        locationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int positions, long l) {
                locationSpinner.setSelection(positions, true);
                // Positions line up with this list because loadOperatorInDropDown builds the
                // spinner adapter from the same list; each selection sends a fresh plans request,
                // so changing location reloads every tab.
                if(mobileViewPlanLocationApiResponse.getResponse().getLocations() != null){
                    locationSelectionFromSpinnerItem = mobileViewPlanLocationApiResponse.getResponse().getLocations().get(positions).getCode();
                    sendViewPlanRequest(DatacardPlanActivity.this, viewPlanApiRequest());
                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Every item in this menu opens the disclaimer dialog in onOptionsItemSelected.
        getMenuInflater().inflate(R.menu.data_plan_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The API manager is obtained with the stored mobile number; on IOException only a message is
     * shown and no request goes out, so no reply event will arrive for it.
     */
    private void getApiCallForLocationFetch(MobileViewPlanLocationApiRequest mobileViewPlanLocationApiRequest){
        try{
            CMSAPIManager cmsApiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this));
            cmsApiManager.getMobilePlansForLocation(mobileViewPlanLocationApiRequest);
        } catch (IOException ex)
        {
            UXUtils.showMessage(getApplicationContext(), ex.getMessage());
        }
    }


    /**
     * One plan row: amount, description and validity, filled from one object in a plan-type array;
     * as an inner class each instance is tied to an activity.
     */
    public class PlanModel {

        public int transactionAmount;
        public String planDescription;
        public String validity;

        /**
         * Leaves the amount at 0 and the description null.
         */
        public PlanModel(String validity) {
            this.validity = validity;
        }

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
     * Pairs a plan-type name with its plan rows; the row list is what the page for that tab
     * receives.
     */
    public class PlansTab {

        public String PlanTabName;
        public ArrayList<PlanModel> planModels;

        public PlansTab(String planTabName, ArrayList<PlanModel> planModels) {
            PlanTabName = planTabName;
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

        public void setPlanTabName(String planTabName) {
            PlanTabName = planTabName;
        }
    }


    /**
     * The page count is fixed when the adapter is built; getItem and getPageTitle index
     * plansTabList and planTypesKeyList with the same position, so both lists need at least that
     * many entries.
     */
    public class pagerAdapter extends FragmentStatePagerAdapter {

        private final int numOfTabs;

        public pagerAdapter(FragmentManager fm, int numberOfTabs) {
            super(fm);
            this.numOfTabs = numberOfTabs;
        }

        @Override
        public int getCount() {
            return numOfTabs;
        }

        @Override
        public Fragment getItem(int i)
        {
            // Each page gets a new fragment holding its position and that tab's plan list.
            return new DatacardViewPlanFragment(i, plansTabList.get(i).getPlanModels());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return planTypesKeyList.get(position);
        }
    }
    /**
     * Returns the amount of the tapped plan as a string extra "TXN_AMOUNT" with RESULT_OK and
     * closes; a plan with amount 199 gives "199". position must be a valid index into models.
     */
    public void onClickCalled(ArrayList<PlanModel> models, int position){

        Intent returnIntent = new Intent();
        returnIntent.putExtra("TXN_AMOUNT", String.valueOf(models.get(position).getTransactionAmount()));
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    /**
     * A null or empty list leaves the spinner without an adapter, so no selection fires and no
     * plans request is sent.
     */
    public void loadOperatorInDropDown(List<MobileViewPlanLocationApiResponse.Response.Location> locations) {

        if (ModelsUtils.isNotEmpty(locations)) {

                LocationAdapter countryAdapter = new LocationAdapter(this, locations);
                locationSpinner.setAdapter(countryAdapter);

        }

    }

    /**
     * Back closes the screen without setting a result, so the caller receives RESULT_CANCELED
     * instead of an amount.
     */
    @Override
    public void onBackPressed()
    {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                overridePendingTransition(R.anim.abc_slide_in_top, 0);
                finish();



            }
        };

        overridePendingTransition(R.anim.abc_slide_in_top, 0);
        finish();
    }

    /**
     * Routes on the end of the request URL: "getLocations" goes to the location parser and
     * "datacard/getPlans" to the plans parser. Any other non-null endpoint is only removed from
     * the sticky store, while a null endpoint leaves the event in place. Removing the sticky event
     * stops the same reply being delivered again when the activity re-registers.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        String endPoint = event.getRequestUrl();
        progressBar.setVisibility(View.VISIBLE);
        if (endPoint != null) {
            if (endPoint.endsWith("getLocations")) {
                parseAPIResponseForFetchTheLocation(event);
            } else if (endPoint.endsWith("datacard/getPlans")) {
                parseApiResponseForViewPlan(event);
            }

            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    /**
     * Status 1 parses the body and fills the spinner; status 2 parses the response status, shows
     * its message and logs out when that message matches the session-expired text; statuses 3 and
     * 4 call showProgress; any other status changes nothing but the progress bar.
     */
    private void parseAPIResponseForFetchTheLocation(ApiResponseEvent event) {
        progressBar.setVisibility(View.VISIBLE);
        switch (event.getStatus()) {
            case 1:
                progressBar.setVisibility(View.GONE);

                mobileViewPlanLocationApiResponse = new Gson().fromJson(event.getResponseBody(), MobileViewPlanLocationApiResponse.class);
                // The parsed reply must contain a response object, because getLocations is called
                // on it directly.
                List<MobileViewPlanLocationApiResponse.Response.Location> mobileViewPlanLocationApiResponseResponse =  mobileViewPlanLocationApiResponse.getResponse().getLocations();
                loadOperatorInDropDown(mobileViewPlanLocationApiResponseResponse);
                break;
            case 2:
                mobileViewPlanLocationApiResponse = (new Gson()).fromJson(event.getResponseBody(), MobileViewPlanLocationApiResponse.class);
                ResponseStatus responseStatus = mobileViewPlanLocationApiResponse.getResponseStatus();
                UXUtils.showLongMessage(this, responseStatus.getMessage());

                // Session expiry is recognised only by comparing the message text, ignoring case,
                // with the session-expired string resource.
                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                showProgress();
                break;
            case 4:
                showProgress();
                break;
        }
    }

    /**
     * Expects response.planTypes as an array of names and response.plans as an object holding one
     * array per name, each item having transactionAmount, planDescription and validity. For
     * planTypes ["3G","4G"] with plans {"3G":[a,b],"4G":[c]} this builds two tabs titled 3G and 4G
     * holding 2 and 1 rows.
     */
    private void parseApiResponseForViewPlan(ApiResponseEvent event) {
        progressBar.setVisibility(View.VISIBLE);
        switch (event.getStatus()) {
            case 1:

                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                try {
                    mainResponse = new JSONObject(event.getResponseBody());

                    response = mainResponse.getJSONObject("response");

                    plansObj = response.getJSONObject("plans");

                    planTypesJArray  = response.getJSONArray("planTypes");
                    // An empty planTypes array shows the no-plans text in place of new tabs.
                    if(planTypesJArray != null && planTypesJArray.length() > 0)
                    {
                        // Cleared before refilling so a later reply replaces the titles instead of
                        // adding to them.
                        planTypesKeyList.clear();
                        for(int i=0; i< planTypesJArray.length(); i++){
                            planTypesKeyList.add(planTypesJArray.getString(i));
                        }

                        plansTabList = new ArrayList<>();
                        plansTabList.clear();

                        JSONArray planDescName;
                        for(int i=0; i< planTypesKeyList.size(); i++)
                        {
                            // A plan type that has no array under plans throws JSONException,
                            // which the catch below turns into zero tabs.
                            planDescName = plansObj.getJSONArray(planTypesKeyList.get(i));
                            // A new list per tab, so every PlansTab keeps its own rows.
                            planModelList = new ArrayList<>();
                            planModelList.clear();
                            for (int k=0; k< planDescName.length(); k++)
                            {
                                JSONObject jsonObject = planDescName.getJSONObject(k);
                                PlanModel model = new PlanModel(
                                        jsonObject.getInt("transactionAmount"),
                                        jsonObject.getString("planDescription"),
                                        jsonObject.getString("validity")
                                );
                                planModelList.add(model);

                            }
                            PlansTab plansTab = new PlansTab(planTypesKeyList.get(i), planModelList);
                            plansTabList.add(plansTab);
                        }


                    } else {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(R.string.view_available_plans);
                    }

                } catch (JSONException e) {
                    // Any JSON error empties both lists, so the adapter below gets a page count of
                    // zero and the no-plans text is shown.
                    planTypesKeyList.clear();
                    plansTabList = new ArrayList<>();
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(R.string.view_available_plans);
                }



                // Rebuilt after every status-1 reply, sized by plansTabList.
                // setupWithViewPager then recreates the tabs from getPageTitle.
                adapterViewPager = new pagerAdapter(getSupportFragmentManager(), plansTabList == null ? 0 : plansTabList.size());
                viewPager.setAdapter(adapterViewPager);
                tabLayout.setupWithViewPager(viewPager);

                break;
            case 2:
                // The body is re-read only for its response status, whose message is shown to the
                // user.
                mobileViewPlanApiResponse = (new Gson()).fromJson(event.getResponseBody(), MobileViewPlanApiResponse.class);
                ResponseStatus responseStatus = mobileViewPlanApiResponse.getResponseStatus();
                UXUtils.showLongMessage(this, responseStatus.getMessage());

                if (responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;
            case 3:
                showProgress();
                break;
            case 4:
                showProgress();
                break;
        }
    }

    /**
     * Clears stored user data, records the logout code "DONE" and opens LoginActivity with
     * NEW_TASK and CLEAR_TASK, which drops the whole back stack before this screen finishes.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * These static helpers let code holding an activity instance reach its private fields; the
     * lists and spinner are handed out as the live objects, so changes made through them affect
     * this screen.
     */
    public static Spinner getLocationSpinner(DatacardPlanActivity dataCardPlanActividty) {
        return dataCardPlanActividty.locationSpinner;
    }

    public static MobileViewPlanLocationApiResponse getLocationResponse(DatacardPlanActivity dataCardPlanActividty) {
        return dataCardPlanActividty.mobileViewPlanLocationApiResponse;
    }

    /**
     * The location request carries only the stored mobile number as the agent handle.
     */
    public MobileViewPlanLocationApiRequest viewPlanLocationApiRequest() {
        MobileViewPlanLocationApiRequest.Request request = new MobileViewPlanLocationApiRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        return new MobileViewPlanLocationApiRequest(request);
    }

    /**
     * Built from the current field values, so the location is whatever was last selected, or null
     * if nothing has been chosen yet.
     */
    public MobileViewPlanApiRequest viewPlanApiRequest() {
        MobileViewPlanApiRequest.Request request = new MobileViewPlanApiRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setLocation(locationSelectionFromSpinnerItem);
        request.setOperator(paranNameForOperatorValue);
        return new MobileViewPlanApiRequest(request);
    }

    public static ArrayList getPlanTypesKeyList(DatacardPlanActivity dataCardPlanActividty) {
        return dataCardPlanActividty.planTypesKeyList;
    }

    public static ArrayList getPlansTabList(DatacardPlanActivity dataCardPlanActividty) {
        return dataCardPlanActividty.plansTabList;
    }

    public static void setLocationSelection(DatacardPlanActivity dataCardPlanActividty, String locationSelectionFromSpinnerItem) {
        dataCardPlanActividty.locationSelectionFromSpinnerItem = locationSelectionFromSpinnerItem;
    }

    /**
     * Static route into the private viewPlanAPICall, used by the spinner listener.
     */
    public static void sendViewPlanRequest(DatacardPlanActivity dataCardPlanActividty, MobileViewPlanApiRequest mobileViewPlanApiRequest) {
        dataCardPlanActividty.viewPlanAPICall(mobileViewPlanApiRequest);
    }

    /**
     * Same pattern as the location fetch: on IOException only a message is shown and no plans
     * reply will follow.
     */
    private void viewPlanAPICall(MobileViewPlanApiRequest mobileViewPlanApiRequest){

        try{
            CMSAPIManager cmsApiManager = CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this));
            cmsApiManager.getDatacardPlans(mobileViewPlanApiRequest);

        } catch (IOException ex)
        {
            UXUtils.showMessage(getApplicationContext(), ex.getMessage());
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Shown for any menu item, since the item is not checked; the Ok button just cancels the
        // dialog.
        final AlertDialog alertDialog = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();

        alertDialog.setTitle("Note");
        alertDialog.setMessage("Please confirm the plans and topup value from the service  provider before recharging. The plans shown are picked from the service provider's website and we do not take any responsibility in case the plans have been changed by the operator.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE,"Ok",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.cancel();
            }
        });
        alertDialog.show();
        return super.onOptionsItemSelected(item);
    }
}
