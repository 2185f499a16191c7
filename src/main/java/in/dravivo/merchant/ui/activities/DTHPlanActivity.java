/*
 * Shows DTH (direct-to-home) recharge plans as one tab per plan type, and returns the amount of
 * the plan the user picks. onCreate reads the operator from the launching intent and sends a plans
 * request. The result arrives in onEventMainThread, which hands plan responses to
 * parseApiResponseForViewPlan. That method fills planTypesKeyList with the tab titles and
 * plansTabList with each tab's plans, then builds a fresh pagerAdapter over them. Both lists are
 * filled in the same order, so a pager position indexes both. onClickCalled sends the chosen
 * amount back to the caller as the activity result.
 */
package in.dravivo.merchant.ui.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.DTHViewPlanFragment;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.request.MobileViewPlanApiRequest;
import in.dravivo.network.response.MobileViewPlanApiResponse;
import in.dravivo.network.response.MobileViewPlanLocationApiResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.EventActivity;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppHelper;
import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;

public class DTHPlanActivity extends EventActivity {

    private TextView textView;
    private ProgressBar progressBar;
    /**
     * Holds the plans of the most recently parsed tab; each tab gets a new list, so earlier tabs
     * keep their own lists.
     */
    private ArrayList<PlanModel> planModelList;
    private ViewPager viewPager;
    private ImageView imageView;
    private Spinner locationSpinner;
    private TabLayout tabLayout;
    private CoordinatorLayout dataPlanLinerLayout;
    /**
     * Intermediate JSON of the last parsed response, kept as fields: the whole body, its
     * "response" object, the "plans" map and the "planTypes" order.
     */
    private JSONObject mainResponse;
    private JSONObject response;
    private JSONObject plansObj;
    private JSONArray planTypesJArray;
    private String locationSelectionFromSpinnerItem;
    private String viewPlanLocationCode;
    private String paranNameForOperatorValue;
    private MobileViewPlanLocationApiResponse mobileViewPlanLocationApiResponse;
    private MobileViewPlanApiResponse mobileViewPlanApiResponse;

    private final ArrayList<String> viewPlans = new ArrayList<>();
    /**
     * Replaced on every handled plans response, so the page count always matches the latest parse.
     */
    private pagerAdapter adapterViewPager;
    /**
     * Tab titles in server order; cleared and refilled on each non-empty planTypes array, and
     * indexed by getPageTitle.
     */
    private final ArrayList<String> planTypesKeyList = new ArrayList<>();

    /**
     * Null until the first non-empty planTypes response is parsed; the adapter treats null as zero
     * pages.
     */
    private ArrayList<PlansTab> plansTabList;


    /**
     * Page count is fixed when the adapter is built, and each page gets a newly created fragment
     * for that tab's plan list.
     */
    public class pagerAdapter extends FragmentStatePagerAdapter {
        private final int numOfTabs;

        public pagerAdapter(FragmentManager fragMan, int numOfTabs) {
            super(fragMan);
            this.numOfTabs = numOfTabs;
        }

        @Override
        public Fragment getItem(int position) {
            // Position must be below plansTabList.size(), which the count passed in at
            // construction guarantees.
            return new DTHViewPlanFragment(position, plansTabList.get(position).getPlanModels());
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from planTypesKeyList rather than PlansTab, which works because both
            // lists are built in the same order.
            return planTypesKeyList.get(position);
        }

        @Override
        public int getCount() {
            return numOfTabs;
        }
    }

    /**
     * Pairs a plan-type name with its plans; the list is stored by reference, not copied.
     */
    public class PlansTab {
        public String PlanTabName;
        public ArrayList<PlanModel> planModels;

        public PlansTab(String PlanTabName, ArrayList<PlanModel> planAreaAndValidityModels) {
            this.PlanTabName = PlanTabName;
            this.planModels = planAreaAndValidityModels;
        }

        public ArrayList<PlanModel> getPlanModels() {
            return planModels;
        }

        public String getPlanTabName() {
            return PlanTabName;
        }

        public void setPlanModels(ArrayList<PlanModel> planAreaAndValidityModels) {
            this.planModels = planAreaAndValidityModels;
        }

        public void setPlanTabName(String PlanTabName) {
            this.PlanTabName = PlanTabName;
        }
    }

    /**
     * One plan row: integer amount, description and validity text taken straight from the JSON
     * entry.
     */
    public class PlanModel {
        public String planDescription;
        public int transactionAmount;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dth_data_plan);
        setTitle(R.string.dth_toolbar_header);

        viewPager = (ViewPager) findViewById(R.id.vpPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout_data_plan);
        locationSpinner = (Spinner) findViewById(R.id.location_spinner);
        dataPlanLinerLayout = (CoordinatorLayout) findViewById(R.id.data_plan_screen);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        textView = (TextView) findViewById(R.id.text_view);
        // Stays visible until the first ApiResponseEvent reaches onEventMainThread.
        progressBar.setVisibility(View.VISIBLE);

        Snackbar.make(dataPlanLinerLayout, R.string.data_plan_snackbar_text, Snackbar.LENGTH_LONG).show();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without this extra the operator stays null and the request is sent without one.
            paranNameForOperatorValue = bundle.getString("PARAM_NAME_OPERATOR");
        }

        viewPlanAPICall(viewPlanApiRequest());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.data_plan_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Delivered on the main thread by EventBus, so views can be touched directly. The progress bar
     * is hidden for every event, even ones this screen ignores.
     */
    public void onEventMainThread(ApiResponseEvent event) {
        String url = event.getUrl();
        progressBar.setVisibility(View.GONE);
        if (url != null) {
            if (url.endsWith("dth/getPlans")) {
                parseApiResponseForViewPlan(event);
            }
            // Every event with a URL is removed from the sticky store once seen, whether handled
            // or not, so it is not delivered again.
            de.greenrobot.event.EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Whatever menu item is tapped, the same disclaimer dialog is shown.
        AlertDialog alertDialog = new AlertDialog.Builder(
                new ContextThemeWrapper(this, R.style.AlertDialogCustom)).create();
        alertDialog.setTitle("Note");
        alertDialog.setMessage("Please confirm the plans and topup value from the service  provider before recharging. The plans shown are picked from the service provider's website and we do not take any responsibility in case the plans have been changed by the operator.");
        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.cancel();

                    }
                });
        alertDialog.show();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                overridePendingTransition(R.anim.abc_slide_in_top, 0);
                finish();
            }
        };
        // Closes the screen without setting a result, using the slide-in-from-top transition.
        overridePendingTransition(R.anim.abc_slide_in_top, 0);
        finish();
    }

    private void goBackToLoginSceen() {
        AppHelper.clearUserData(DTHPlanActivity.this);
        AppHelper.putLogoutCode("DONE");
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so Back cannot return to screens of
        // the cleared session.
        startActivity(new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }




    private void parseApiResponseForViewPlan(ApiResponseEvent event) {
        int eventCode = event.getEventCode();
        // Only codes 1 and 2 hide it again; for codes 3 and 4 it stays shown alongside
        // showProgress().
        progressBar.setVisibility(View.VISIBLE);


        switch (eventCode) {
            case 1:
                progressBar.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                try {
                    // Expected shape:
                    // {"response":{"planTypes":[...],"plans":{"<type>":[{"transactionAmount":..,"planDescription":..,"validity":..}]}}}.
                    // Any missing key throws JSONException, which jumps to the catch.
                    mainResponse = new JSONObject(event.getResponseBody());
                    response = mainResponse.getJSONObject("response");
                    plansObj = response.getJSONObject("plans");
                    planTypesJArray = response.getJSONArray("planTypes");

                    if (planTypesJArray != null && planTypesJArray.length() > 0) {
                        int j;
                        planTypesKeyList.clear();
                        // The planTypes array fixes the tab order; for example,
                        // ["Popular","Annual"] yields tab 0 "Popular" and tab 1 "Annual".
                        for (int i = 0; i < planTypesJArray.length(); i++) {
                            planTypesKeyList.add(planTypesJArray.getString(i));
                        }

                        plansTabList = new ArrayList<>();
                        plansTabList.clear();

                        for (int i = 0; i < planTypesKeyList.size(); i++) {
                            // Each type name must also be a key in "plans". If it is not, parsing
                            // stops here and the tabs built so far remain in plansTabList.
                            JSONArray jsonArray = plansObj.getJSONArray(planTypesKeyList.get(i));
                            planModelList = new ArrayList<>();
                            planModelList.clear();
                            for (j = 0; j < jsonArray.length(); j++) {
                                JSONObject jObject = jsonArray.getJSONObject(j);
                                // getInt accepts a numeric value or numeric string and drops any
                                // fraction, so 299.5 becomes 299.
                                PlanModel planModel = new PlanModel(jObject.getInt("transactionAmount"), jObject.getString("planDescription"),
                                        jObject.getString("validity"));

                                planModelList.add(planModel);
                            }
                            // Example: "Popular" with two entries becomes one PlansTab holding two
                            // PlanModels, shown as tab 0.
                            PlansTab plansTab = new PlansTab(planTypesKeyList.get(i), planModelList);
                            plansTabList.add(plansTab);
                        }


                    } else {
                        // An empty planTypes array leaves plansTabList as it was, so the pager
                        // below shows the earlier tabs, or none before the first parse.
                        Toast.makeText(DTHPlanActivity.this, "No Plan Available for selected State", Toast.LENGTH_SHORT).show();
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(R.string.view_available_plans);
                    }
                } catch (JSONException e) {
                    // Tabs parsed before the error still reach the pager below.
                    UXUtils.showMessage(this, e.getMessage());
                }


                // Runs whether or not parsing succeeded. The page count comes from
                // plansTabList, and no tabs gives an empty pager.
                adapterViewPager = new pagerAdapter(getSupportFragmentManager(), plansTabList == null ? 0 : plansTabList.size());
                viewPager.setAdapter(adapterViewPager);
                tabLayout.setupWithViewPager(viewPager);

                break;

            case 2:
                progressBar.setVisibility(View.GONE);
                Gson gson = new Gson();
                // Code 2 carries an error body. A status message equal to the session-expired
                // string also logs the user out.
                mobileViewPlanApiResponse = gson.fromJson(event.getResponseBody(), MobileViewPlanApiResponse.class);
                ResponseStatus responseStatus = mobileViewPlanApiResponse.getResponseStatus();
                UXUtils.showMessage(this, responseStatus.getMessage());
                if (responseStatus.getMessage().equalsIgnoreCase(this.getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }

                break;
            case 4:
                // Codes 3 and 4 show the shared progress indicator; any other code is ignored.
                showProgress();
                break;
            case 3:
                showProgress();
                break;
        }
    }


    /**
     * The agent handle is the mobile number stored in AppPreferences. Location is whatever
     * locationSelectionFromSpinnerItem holds at call time.
     */
    public MobileViewPlanApiRequest viewPlanApiRequest() {
        MobileViewPlanApiRequest.Request request = new MobileViewPlanApiRequest.Request();
        request.setAgentHandleValue(AppPreferences.getInstance(this).getMobile(this));
        request.setLocation(locationSelectionFromSpinnerItem);
        request.setOperator(paranNameForOperatorValue);
        return new MobileViewPlanApiRequest(request);
    }


    /**
     * Nothing is returned here; this screen reacts to the outcome only through onEventMainThread.
     * An IOException is shown as a message and nothing is retried.
     */
    private void viewPlanAPICall(MobileViewPlanApiRequest request) {
        try {
            CMSAPIManager.getInstance(this.getApplicationContext(),
                    AppPreferences.getInstance(this).getMobile(this)).getDthPlans(request);
        } catch (IOException e) {
            String message = null;
            message = e.getMessage();
            UXUtils.showMessage(this.getApplicationContext(), message);
            return;
        }
    }


    /**
     * Returns the live field, not a copy, typed as a raw ArrayList.
     */
    public static ArrayList getPlanTypesKeyList(DTHPlanActivity act) {
        return act.planTypesKeyList;
    }

    /**
     * Also the live field, and null before the first non-empty parse.
     */
    public static ArrayList getPlansTabList(DTHPlanActivity act) {
        return act.plansTabList;
    }


    /**
     * pos must be a valid index in plans. Example: a plan of 299 returns TXN_AMOUNT "299" with
     * RESULT_OK, then closes this screen.
     */
    public void onClickCalled(ArrayList<PlanModel> plans,int pos) {
        Intent intent = new Intent();
        intent.putExtra("TXN_AMOUNT",String.valueOf(plans.get(pos).getTransactionAmount()));
        setResult(RESULT_OK,intent);
        finish();

    }

}
