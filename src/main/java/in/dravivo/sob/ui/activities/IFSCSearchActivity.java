/*
 * Lets the user look up bank branch IFSC codes and returns the chosen entry to the caller. A
 * ViewFlipper holds two pages: the search form as child 0, then the results list. A search uses
 * the IFSC code alone or, when that field does not validate, the bank, state, district and branch
 * fields. The request goes through APIManager, and the reply arrives later as an EventBus event
 * handled in onEventMainThread. A successful reply fills ifscMasterList and the results page, and
 * onItemCLicked reads that same list to return the picked entry with RESULT_OK.
 */
package in.dravivo.sob.ui.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.common.utils.AnalyticsUtils;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.IFSCSearchRequest;
import in.dravivo.network.response.IFSCSearchResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.views.itemdecoration.DividerDecorations;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.uicontrollibrary.components.AutoCompleteViewControl;
import in.dravivo.uicontrollibrary.components.EditText;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.R;
import unnamed.IfscAdapter;

public class IFSCSearchActivity extends EventActivity{
    /**
     * Partner id taken from the launching intent, falling back to the default when it is absent or
     * empty; used for the analytics event in onCreate.
     */
    private String partnerId = "DRAVIVO";
    private ViewFlipper viewFlipper;
    private EditText ifscCodeEditText, districtEditText,branchNameEditText;
    private AutoCompleteViewControl bankNameEditText, stateAutoCompleteViewControl;
    /**
     * The last successful result list; onItemCLicked indexes into it, so it must match the list
     * given to the adapter.
     */
    private ArrayList<IFSCSearchResponse.IfscMasterList> ifscMasterList;
    @Override
    public void onBackPressed() {
        // On the results page, back returns to the form instead of closing the screen.
        if (viewFlipper.getDisplayedChild() == 0 )  super.onBackPressed();
        else {
            setTitle("IFSC Code Search");
            viewFlipper.showPrevious();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up button finishes without setting a result, so the caller receives
            // RESULT_CANCELED.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Utils.checkUserAuthAccess(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ifscsearch);
        partnerId = getIntent().getStringExtra("PARTNER_ID");
        if(TextUtils.isEmpty(partnerId)){
            partnerId = "DRAVIVO";
        }

        initViews();

        setTitle(getString(R.string.ifsc_code_search));
        onPostCreate();

        AnalyticsUtils.logEventWithOneValue(this, "IFSC Code Search", partnerId);
    }
    private void initViews() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        viewFlipper = (ViewFlipper) findViewById(R.id.flipper);
        ifscCodeEditText = (EditText) findViewById(R.id.et_ifsc_code);
        districtEditText = (EditText) findViewById(R.id.et_district);
        branchNameEditText = (EditText) findViewById(R.id.et_branchName);
        bankNameEditText = (AutoCompleteViewControl) findViewById(R.id.et_bankName);
        stateAutoCompleteViewControl = (AutoCompleteViewControl) findViewById(R.id.state);
        final Button searchButton = (Button) findViewById(R.id.search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callToMainActionButton(view);
            }
        });

        ifscCodeEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // IME_NULL is reported for the Enter key, which triggers the same search as the
                // button.
                if (actionId == EditorInfo.IME_NULL) {
                    searchButton.performClick();
                    return true;
                }
                return false;
            }
        });

        districtEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_NULL) {
                    searchButton.performClick();
                    return true;
                }
                return false;
            }
        });
        ifscCodeEditText.requestFocus();
    }


    public void sendIfscRequest(){
    }

    private void setRecyclerView(ArrayList<IFSCSearchResponse.IfscMasterList> ifscMasterLists) {
        setTitle(getString(R.string.ifsc_search_results));
        // Each successful search advances the flipper to the results page; a back press returns it
        // to the form.
        viewFlipper.showNext();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        IfscAdapter ifscAdapter = new IfscAdapter(this, ifscMasterLists);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        recyclerView.setHasFixedSize(false);
        // The recycler view is reused across searches, so the divider is added only the first time
        // to keep decorations from stacking.
        if (recyclerView.getItemDecorationCount() == 0)
        recyclerView.addItemDecoration(new DividerDecorations.Builder(this)
                .setOrientation(LinearLayoutManager.HORIZONTAL)
                .setPadding(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                .build());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(ifscAdapter);

    }

    private boolean validateNonIFSCCodeSearchParams() {
        // Bank and state must first pass their controls' own validation; the length checks below
        // run only when both do.
        boolean valid = bankNameEditText.nonUIValidate() && stateAutoCompleteViewControl.nonUIValidate();
        if (valid){
            // District and branch are optional, but a non-empty value needs at least three
            // characters: an empty district passes and "Ab" fails. Both checks run, so both errors
            // can show at once.
            if (!TextUtils.isEmpty(districtEditText.getValue()) && districtEditText.getValue().length() < 3) {
                districtEditText.setError(getString(R.string.district_length_validation));
                valid = false;
            }
            if (!TextUtils.isEmpty(branchNameEditText.getValue()) && branchNameEditText.getValue().length() < 3) {
                branchNameEditText.setError(getString(R.string.branch_length_validation));
                valid = false;
            }
        }
        return valid;
    }

    public void callToMainActionButton(View view) {
        IFSCSearchRequest ifscSearchRequest;
        // A valid IFSC code takes priority: the other fields are ignored and sent empty.
        if (ifscCodeEditText.nonUIValidate()) {
            ifscSearchRequest = new IFSCSearchRequest(ifscCodeEditText.getValue(), "", "", "", "", "DRAVIVO");
        } else {
            if (validateNonIFSCCodeSearchParams()) {
                ifscSearchRequest = new IFSCSearchRequest("", bankNameEditText.getValue(), stateAutoCompleteViewControl.getValue(), districtEditText.getValue(), branchNameEditText.getValue(), "DRAVIVO");
            } else return;
        }

        ModelsUtils.hideKeyboard(view);

        try {
            // Progress stays visible until the matching response event arrives, or is hidden here
            // if the request cannot be sent.
            showProgress();
            APIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(getApplicationContext())).searchIfscCode(ifscSearchRequest);
        } catch (IOException e) {
            hideProgress();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }


    }





    public void onItemCLicked(int position) {
        Intent intent = new Intent();
        // The position comes from the adapter built on the same list that is stored in
        // ifscMasterList.
        intent.putExtra("IFSC_DATA", ifscMasterList.get(position));
        setResult(RESULT_OK, intent);
        finish();
    }



    public void goBackToLoginSceen() {
        AppUtils.logout(this);
        AppUtils.logAppFlyerEvent("DONE");

        setResult(RESULT_OK);
        Intent loginIntent = new Intent();
        // Explicit component in another package; NEW_TASK with CLEAR_TASK starts it in a fresh
        // task and drops this one, so back cannot return here.
        loginIntent.setComponent(new ComponentName("in.dravivo.merchant", "in.dravivo.merchant.ui.activities.LoginActivity"));
        loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(loginIntent);
        finish();
    }


    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {
       // Only events whose request tag ends with the search suffix are handled, and progress is
       // hidden after handling.
       if(apiResponseEvent.getRequestTag().endsWith("searchIFSCCode")) {
           handleIFSCResponse(apiResponseEvent);
            hideProgress();
        }
        // Each delivered event is removed from the sticky store so it is not delivered again to a
        // later sticky subscriber.
        EventBus.getDefault().removeStickyEvent(apiResponseEvent);
    }

    // Status: 1 = success, 2 = error from server, 3 = error occurred.
    private void handleIFSCResponse(ApiResponseEvent apiResponseEvent) {
        switch (apiResponseEvent.getStatus()) {
            case 3:
                Toast.makeText(getApplicationContext(), apiResponseEvent.getErrorMessage(), Toast.LENGTH_LONG).show();
                break;
            case 2:
                // For a server-side error, the body is parsed only to show its status message; if
                // that message equals the session-expired string, ignoring case, the user is
                // logged out and sent to login.
                IFSCSearchResponse ifscSearchResponse = new Gson().fromJson(apiResponseEvent.getResponseBody(), IFSCSearchResponse.class);
                if (ifscSearchResponse == null) break;
                ResponseStatus responseStatus = ifscSearchResponse.getResponseStatus();
                Toast.makeText(getApplicationContext(), responseStatus.getMessage(), Toast.LENGTH_LONG).show();
                if(responseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired)))
                    goBackToLoginSceen();
                break;
            case 1:
                IFSCSearchResponse response = new Gson().fromJson(apiResponseEvent.getResponseBody(), IFSCSearchResponse.class);
                if(response != null) {
                    final ArrayList<IFSCSearchResponse.IfscMasterList> ifscMasterLists = response.getIfscMasterList();
                    if(ModelsUtils.isNotEmpty(ifscMasterLists)) {
                        // The list is stored before the adapter is built so that item clicks index
                        // the same data; an empty or missing list shows a message and keeps the
                        // form displayed.
                        ifscMasterList =  response.getIfscMasterList();
                        setRecyclerView(ifscMasterLists);
                    } else {
                        UXUtils.showMessage(this, getString(R.string.no_valid_ifsc_code_found));
                    }
                }
                break;
        }
    }
}
