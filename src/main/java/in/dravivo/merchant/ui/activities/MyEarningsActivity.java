/*
 * Shows the agent's gross earnings for the current month and a list of earnings entries, and opens
 * a dialog with one entry's period breakdown when an entry is tapped. onCreate sets the layout,
 * and initView fires a MONTHLY_OVERALL request built by getAgentEarningsReportDetailsRequest. The
 * answer arrives later as an ApiResponseEvent on the main thread. Both report kinds share one
 * event name, so the isMonthlyDetails flag, which onItemClick sets to false, picks the parser that
 * handles it. The monthly parser fills earningsDetailsList and rebuilds the RecyclerView adapter.
 * The details parser stores its response in a field that setDialog then reads. showProgress comes
 * before every request, and each parse path, offline branch and IOException branch hides it.
 */
package in.dravivo.merchant.ui.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.network.ReadonlyAPIManager;
import in.dravivo.network.request.GetAgentEarningsReportDetailsRequest;
import in.dravivo.network.response.GetAgentEarningReportDetailsResponse;
import in.dravivo.network.response.GetAgentEarningsReportResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.EarningsAdapter;
import unnamed.NetworkUtils;

/**
 * Implements the adapter's click callback so that taps on list rows reach onItemClick.
 */
public class MyEarningsActivity extends TransactionActivityWithoutNestedScrollView implements EarningsAdapter.OnItemClickListener {

    /**
     * Starts empty so that setRecyclerView can attach an adapter before the first response
     * arrives. Each successful monthly response replaces the list rather than appending to it, and
     * the list is null if the response carries no details.
     */
    private List<GetAgentEarningsReportResponse.EarningsDetail> earningsDetailsList = new ArrayList<>();
    /**
     * Routes the shared earnings event: true sends it to parseGetEarningReportResponse and false
     * sends it to parseGetEarningReportResponseDetails. onItemClick sets it to false before
     * sending its request.
     */
    private boolean isMonthlyDetails = true;
    /**
     * Unicode rupee sign, put in front of every dialog amount except the exact text " - ".
     */
    private final String rupees_symbol = "\u20B9";
    /**
     * Both fields are set from the tapped entry in onItemClick. The code goes into the TRANSACTION
     * request and the label titles the details dialog.
     */
    private String transactionCode;
    private String transactionLabel;
    public String currentMonth;
    public TextView tv_my_earnings_info;
    public RecyclerView rv_earning_reports;
    public TextView tv_no_data_list;
    public EarningsAdapter myEarningsAdapter;
    public TextView tv_currency;
    public TextView tv_amount;
    public TextView tv_month;
    public TextView tv_product_wise;
    /**
     * Holds the latest details response. parseGetEarningReportResponseDetails writes it and
     * setDialog reads it.
     */
    public GetAgentEarningReportDetailsResponse getAgentEarningReportDetailsResponse;

    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than calling the superclass back handling.
        finish();
    }

    @Override
    public void callToMainActionButton(View view) {

    }

    @Override
    public void retry(boolean retry, String API_TYPE) {

    }

    /**
     * Builds the request body used by both report kinds. The transaction date is the current epoch
     * time in milliseconds as a decimal string, so 1234 ms becomes "1234". Only a type equal to
     * TRANSACTION, ignoring case, carries transactionCode, so onItemClick must set that field
     * first; MONTHLY_OVERALL leaves it unset. The actor is an AGENT, identified by MSISDN with the
     * mobile number stored in AppPreferences.
     */
    private GetAgentEarningsReportDetailsRequest getAgentEarningsReportDetailsRequest(String earningsReportType) {
        GetAgentEarningsReportDetailsRequest getAgentEarningsReportDetailsRequest = new GetAgentEarningsReportDetailsRequest();
        GetAgentEarningsReportDetailsRequest.Request request = new GetAgentEarningsReportDetailsRequest.Request();
        request.setTransactionDate(String.valueOf(new Date().getTime()));
        if (earningsReportType.equalsIgnoreCase("TRANSACTION")) {
            request.setTransactionCode(transactionCode);
        }
        GetAgentEarningsReportDetailsRequest.ActorDetails actorDetails = new GetAgentEarningsReportDetailsRequest.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(MyEarningsActivity.this).getMobile(MyEarningsActivity.this));
        request.setActorDetails(actorDetails);
        getAgentEarningsReportDetailsRequest.setRequest(request);
        return getAgentEarningsReportDetailsRequest;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setTransactionLayout(R.layout.activity_my_earnings);
        initView();
    }

    private void initView() {
        tv_my_earnings_info = (TextView) findViewById(R.id.tv_my_earnings_info);
        rv_earning_reports = (RecyclerView) findViewById(R.id.recycler_view_earning_reports);
        tv_no_data_list = (TextView) findViewById(R.id.no_data_list);
        tv_currency = (TextView) findViewById(R.id.tv_currency);
        tv_amount = (TextView) findViewById(R.id.tv_amount);
        tv_month = (TextView) findViewById(R.id.tv_month);
        tv_product_wise = (TextView) findViewById(R.id.tv_product_wise);
        // The month name is computed once here, so the labels keep this month's name for as long
        // as the screen stays open.
        currentMonth = getCurrentMonth();
        tv_month.setText(currentMonth + " " + getString(R.string.month));
        tv_product_wise.setText(getString(R.string.product_wise) + " (" + currentMonth + " " + getString(R.string.gross_earnings) + ")");
        SpannableString spannableString = new SpannableString(getString(R.string.how_my_earings_calculated));
        // Underlines the whole text, from 0 to its length, so it reads as a link.
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_my_earnings_info.setText(spannableString);
        setTitle(R.string.my_earnings);
        setActionButtonInvisible();
        onPostCreate();
        // Starts the monthly request while isMonthlyDetails is still true, so its response goes to
        // the monthly parser.
        getAgentEarningsReportApiCall("MONTHLY_OVERALL", getAgentEarningsReportDetailsRequest("MONTHLY_OVERALL"));
        // Attaches an adapter over the list, which is still empty here. A successful response
        // calls setRecyclerView again with the loaded list.
        setRecyclerView();
        tv_my_earnings_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the explanation page, whose URL comes from a string resource, in
                // WebviewActivity with an empty title and REQUIRES_COOKIE set to true.
                Intent intent = new Intent(MyEarningsActivity.this, WebviewActivity.class);
                intent.putExtra("URL", getString(R.string.load_earning_url));
                intent.putExtra("TITLE", "");
                intent.putExtra("REQUIRES_COOKIE", true);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onEventMainThread(ApiResponseEvent response) {
        String event = response.getEventName();
        // Matches any event name that ends with getAgentEarningsReport and skips a null name.
        if (event != null && event.endsWith("getAgentEarningsReport")) {
            // Monthly overview and per-transaction details share the same event name
            if (isMonthlyDetails) {
                parseGetEarningReportResponse(response);
            } else {
                parseGetEarningReportResponseDetails(response);
            }
        }
        // Runs for every event delivered here, matching or not, so the sticky event is removed and
        // is not delivered again to a later subscriber.
        EventBus.getDefault().removeStickyEvent(response);
    }

    /**
     * Handles the monthly overview. Status 1 parses the body, shows the total and fills the list.
     * Status 2 shows the message from the body's response status. Statuses 3 and 4 show the
     * event's own error message. Any other code only hides the progress indicator.
     */
    private void parseGetEarningReportResponse(ApiResponseEvent response) {
        hideProgress();
        int responseType = response.getStatusCode();

        switch (responseType) {
            case 4:
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
            case 1:
                GetAgentEarningsReportResponse getAgentEarningsReportResponse = new Gson().fromJson(response.getResponseBody(), GetAgentEarningsReportResponse.class);
                earningsDetailsList = getAgentEarningsReportResponse.getEarningsDetails();
                // When the total is exactly " - " (with spaces), the currency label becomes
                // INVISIBLE, which keeps its layout space. The amount text is set the same way in
                // both branches.
                if (getAgentEarningsReportResponse.getTotalEarnings() != null && getAgentEarningsReportResponse.getTotalEarnings().equals(" - ")) {
                    tv_currency.setVisibility(View.INVISIBLE);
                    tv_amount.setText(getAgentEarningsReportResponse.getTotalEarnings());
                } else {
                    tv_currency.setVisibility(View.VISIBLE);
                    tv_amount.setText(getAgentEarningsReportResponse.getTotalEarnings());
                }
                // A null or empty list hides the RecyclerView, shows the error message and reveals
                // the no-data text. The previous adapter stays attached but is not visible.
                if (earningsDetailsList != null && earningsDetailsList.size() > 0) {
                    setRecyclerView();
                } else {
                    rv_earning_reports.setVisibility(View.GONE);
                    showErrorMessage(getString(R.string.earning_error_message));
                    tv_no_data_list.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
            case 2:
                // The error message is carried in the response body
                GetAgentEarningsReportResponse responseStatus = new Gson().fromJson(response.getResponseBody(), GetAgentEarningsReportResponse.class);
                UXUtils.showMessage(this, responseStatus.getResponseStatus().getMessage());
                break;
        }
    }

    /**
     * Uses the same status handling as the monthly parser, but success stores the parsed details
     * and opens the dialog. Status 2 also overwrites the field, so afterwards it holds that
     * response.
     */
    private void parseGetEarningReportResponseDetails(ApiResponseEvent response) {
        hideProgress();
        int responseType = response.getStatusCode();

        switch (responseType) {
            case 4:
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
            case 1:
                getAgentEarningReportDetailsResponse = new Gson().fromJson(response.getResponseBody(), GetAgentEarningReportDetailsResponse.class);
                setDialog();
                break;
            case 3:
                UXUtils.showMessage(this, response.getErrorMessage());
                break;
            case 2:
                getAgentEarningReportDetailsResponse = new Gson().fromJson(response.getResponseBody(), GetAgentEarningReportDetailsResponse.class);
                UXUtils.showMessage(this, getAgentEarningReportDetailsResponse.getResponseStatus().getMessage());
                break;
        }
    }

    /**
     * Builds a new dialog on each call from getAgentEarningReportDetailsResponse, so that field
     * must be set first. The amounts are read by position: indexes 0 to 5 fill yesterday, daily
     * average, this week, weekly average, this month and monthly average, in that order. An amount
     * equal to " - " is shown as it is; any other amount gets the rupee sign and a space, so
     * "120.50" becomes "₹ 120.50".
     */
    private void setDialog() {
        final Dialog dialog = new Dialog(MyEarningsActivity.this);
        dialog.setContentView(R.layout.custom_earnings_report_details);
        TextView yesterday_amount = (TextView) dialog.findViewById(R.id.tv_yesterday_amount_value);
        TextView daily_average_amount = (TextView) dialog.findViewById(R.id.tv_daily_average_amount_value);
        TextView this_week_amount = (TextView) dialog.findViewById(R.id.tv_this_week_amount_value);
        TextView weekly_average_amount = (TextView) dialog.findViewById(R.id.tv_weekly_average_amount_value);
        TextView this_month_amount = (TextView) dialog.findViewById(R.id.tv_this_month_amount_value);
        TextView monthly_average_amount = (TextView) dialog.findViewById(R.id.tv_monthly_average_amount_value);
        ImageView cross = (ImageView) dialog.findViewById(R.id.img_cross);
        TextView tv_earnings = (TextView) dialog.findViewById(R.id.tv_earnings);
        String yesterday_amount_value = getAgentEarningReportDetailsResponse.getEarningsDetails().get(0).getAmount();
        String daily_average_amount_value = getAgentEarningReportDetailsResponse.getEarningsDetails().get(1).getAmount();
        String this_week_amount_value = getAgentEarningReportDetailsResponse.getEarningsDetails().get(2).getAmount();
        String weekly_average_amount_value = getAgentEarningReportDetailsResponse.getEarningsDetails().get(3).getAmount();
        String this_month_amount_value = getAgentEarningReportDetailsResponse.getEarningsDetails().get(4).getAmount();
        String monthly_average_amount_value = getAgentEarningReportDetailsResponse.getEarningsDetails().get(5).getAmount();
        if (yesterday_amount_value != null && yesterday_amount_value.equals(" - ")) {
            yesterday_amount.setText(yesterday_amount_value);
        } else {
            yesterday_amount.setText(rupees_symbol + " " + yesterday_amount_value);
        }
        if (daily_average_amount_value != null && daily_average_amount_value.equals(" - ")) {
            daily_average_amount.setText(daily_average_amount_value);
        } else {
            daily_average_amount.setText(rupees_symbol + " " + daily_average_amount_value);
        }
        if (this_week_amount_value != null && this_week_amount_value.equals(" - ")) {
            this_week_amount.setText(this_week_amount_value);
        } else {
            this_week_amount.setText(rupees_symbol + " " + this_week_amount_value);
        }
        if (weekly_average_amount_value != null && weekly_average_amount_value.equals(" - ")) {
            weekly_average_amount.setText(weekly_average_amount_value);
        } else {
            weekly_average_amount.setText(rupees_symbol + " " + weekly_average_amount_value);
        }
        if (this_month_amount_value != null && this_month_amount_value.equals(" - ")) {
            this_month_amount.setText(this_month_amount_value);
        } else {
            this_month_amount.setText(rupees_symbol + " " + this_month_amount_value);
        }
        // equalsIgnoreCase acts like equals here because " - " contains no letters.
        if (monthly_average_amount_value != null && monthly_average_amount_value.equalsIgnoreCase(" - ")) {
            monthly_average_amount.setText(monthly_average_amount_value);
        } else {
            monthly_average_amount.setText(rupees_symbol + " " + monthly_average_amount_value);
        }
        TextView tv_ok = (TextView) dialog.findViewById(R.id.tv_ok);
        // The OK text and the cross icon both just dismiss the dialog.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The title uses the label that onItemClick stored for the tapped entry.
        tv_earnings.setText(transactionLabel + " " + getString(R.string.earnings));
        dialog.show();
    }

    /**
     * Creates a new adapter and layout manager on every call instead of updating the old adapter,
     * so the list shows whatever earningsDetailsList refers to at that moment. The activity is
     * passed in as the click listener.
     */
    private void setRecyclerView() {
        myEarningsAdapter = new EarningsAdapter(earningsDetailsList, this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rv_earning_reports.setLayoutManager(mLayoutManager);
        rv_earning_reports.setItemAnimator(new DefaultItemAnimator());
        rv_earning_reports.setAdapter(myEarningsAdapter);
    }

    @Override
    public void onItemClick(int position, GetAgentEarningsReportResponse.EarningsDetail earningsDetail) {
        // Sets the routing flag before the request goes out, so its response is parsed as details.
        isMonthlyDetails = false;
        // The code and label are stored before the request is built, because
        // getAgentEarningsReportDetailsRequest and setDialog read these fields.
        transactionCode = earningsDetail.getTransactionCode();
        transactionLabel = earningsDetail.getTransactionLabel();
        getAgentEarningsReportDetailsApiCall("TRANSACTION", getAgentEarningsReportDetailsRequest("TRANSACTION"));
    }

    private void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);
    }

    /**
     * Sends the request through ReadonlyAPIManager, keyed by the stored mobile number.
     * fetchEarningsReport receives both the type and the request. Nothing is returned; the result
     * comes back later through onEventMainThread.
     */
    public void getAgentEarningsReportApiCall(String earningsReportType, GetAgentEarningsReportDetailsRequest getAgentEarningsReportRequest) {
        // The progress indicator is shown before the connectivity check. It is hidden when a
        // response event is parsed, or at once when no request goes out.
        showProgress();
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ReadonlyAPIManager.getInstance(this, AppPreferences.getInstance(MyEarningsActivity.this).getMobile(MyEarningsActivity.this))
                        .fetchEarningsReport(earningsReportType, getAgentEarningsReportRequest);
            } else {
                // When offline, no request goes out, so the indicator is hidden here and a
                // no-connectivity message is shown.
                hideProgress();
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // An IOException from the API manager ends the wait and shows the general earnings
            // error.
            hideProgress();
            showErrorMessage(getString(R.string.earning_error_message));
        }
    }

    /**
     * Follows the same flow as getAgentEarningsReportApiCall but calls fetchEarningsReportDetails.
     * Its response arrives under the shared event name, so it depends on isMonthlyDetails being
     * false.
     */
    public void getAgentEarningsReportDetailsApiCall(String earningsReportType, GetAgentEarningsReportDetailsRequest getAgentEarningsReportRequest) {
        showProgress();
        try {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                ReadonlyAPIManager.getInstance(this, AppPreferences.getInstance(MyEarningsActivity.this).getMobile(MyEarningsActivity.this))
                        .fetchEarningsReportDetails(earningsReportType, getAgentEarningsReportRequest);
            } else {
                hideProgress();
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            hideProgress();
            showErrorMessage(getString(R.string.earning_error_message));
        }
    }

    /**
     * Calendar.MONTH is zero-based, so it indexes the array directly: in March get returns 2 and
     * the result is "March". The names are fixed English whatever the locale, and the month
     * follows the device's default time zone.
     */
    public String getCurrentMonth() {
        Calendar cal = Calendar.getInstance();
        String[] monthArray = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};
        int month = cal.get(Calendar.MONTH);
        return monthArray[month];
    }
}
