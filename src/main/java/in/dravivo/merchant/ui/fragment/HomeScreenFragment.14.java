package in.dravivo.merchant.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.BillerCategoryEntityDao;
import in.dravivo.merchant.ui.activities.DemographicDetailsActivity;
import in.dravivo.networklib.response.NPSSurveyResponse;
import in.dravivo.sob.events.AppEvent;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import java.util.ArrayList;
import unnamed.ApiEvent;
import unnamed.BillerCategoryListener;
import unnamed.BillerSelectionListener2;
import unnamed.ClickCallbackHolder.DialogClickListener;
import unnamed.GeoFenceResponseEvent;
import unnamed.MenuAdapter;
import unnamed.TransactionListAdapter;

public class HomeScreenFragment extends EventFragment implements View.OnClickListener, DialogClickListener, BillerCategoryListener<BillerCategoryEntity>, BillerSelectionListener2 {
    private View mView;
    private static int currentPage = 0;
    private ViewPager mPager;
    private static int NUM_PAGES = 0;
    private TextView textViewBanking;
    private ArrayList<BillerCategoryEntity> primaryBillersList = new ArrayList<>();
    private TransactionListAdapter transactListAdapter;
    private String mType;
    private boolean cashdeposit;
    private boolean aeps;
    private String childItem;
    private String clickedChildITemCode;
    private MenuAdapter gridAdapter;
    private boolean isViewallAeps = true;
    private boolean isWebViewCalled = true;
    public boolean isSubmitSurvey = false;
    public boolean isDemographicDetailsSubmitted = false;
    public Dialog dialog;


    /**
     * Routes a sticky API response to its parser by the endpoint's suffix. A null endpoint skips
     * all parsing, but the event is still removed.
     */
    public void onEventMainThread(GeoFenceResponseEvent hn) {

        String apiEndPoint = hn.n();
        if (apiEndPoint != null) {

            if (apiEndPoint.endsWith("getAgentProfile")) {
                parseAgentProfileResponse(hn);
            } else if (apiEndPoint.endsWith("isEkycCompleted")) {
                parseIsEkycCompletedRequestAPIResponse(hn);
            } else if (apiEndPoint.endsWith("fingpayOnboarding")) {
                parseFingpaOnboardingResponse(hn);
            } else if (apiEndPoint.endsWith("getBannerNotification")) {
                handleBannerNotificationResponse(hn);
            } else if (apiEndPoint.endsWith("getPlanDetails")) {
                parseGetPlanDetailsResponse(hn);
            } else if (apiEndPoint.endsWith("getFpMerchantDetails")) {
                parseMerchantDetailsResponse(hn);
            } else if (apiEndPoint.endsWith("generateOndcUrl")) {
                parseONDCResponse(hn);
            } else if (apiEndPoint.endsWith("getBulkDatatypeMaster")) {
                parseBulkMasterData(hn);
            } else if (apiEndPoint.endsWith("npsSurvey")) {
                System.out.println("==NPS_SURVEY" + hn.g());
                NPSSurveyResponse npsSurveyResponse = new Gson().fromJson(hn.g(), NPSSurveyResponse.class);
                checkRetailerDemographicDetails();
                // The survey dialog shows only if this session has not submitted yet and the
                // server reports "NO" (case ignored). Any other value counts as submitted.
                if (!isSubmitSurvey && npsSurveyResponse.getHasSubmitted().equalsIgnoreCase("NO")) {
                    showSurveyDialog();
                } else {
                    if (isSubmitSurvey) {
                        dialog.dismiss();
                        Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content), "", Snackbar.LENGTH_LONG);
                        View customSnackView = getLayoutInflater().inflate(R.layout.survey_submit_snackbar_layout, null);
                        TextView tvMsg = customSnackView.findViewById(R.id.tvMsg);
                        Spannable spannable = new SpannableString(tvMsg.getText());
                        // Colours the first nine characters of the layout's message. The text must
                        // be at least that long, or setSpan throws.
                        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#0096c5")), 0, 9, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        tvMsg.setText(spannable);
                        // A transparent background and zero padding let only the custom layout
                        // show.
                        snackbar.getView().setBackgroundColor(Color.TRANSPARENT);
                        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
                        snackbarLayout.setPadding(0, 0, 0, 0);
                        snackbarLayout.addView(customSnackView, 0);
                        View view = snackbar.getView();
                        // This cast requires the snackbar's parent to supply FrameLayout params.
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
                        TypedValue tv = new TypedValue();
                        // Show the snackbar just below the action bar
                        int actionBarHeight;
                        // If the theme has no actionBarSize, the margin is 0 and the snackbar sits
                        // at the very top.
                        if (getActivity().getTheme().resolveAttribute(R.attr.actionBarSize, tv, true))
                            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                        else
                            actionBarHeight = 0;
                        params.setMargins(0, actionBarHeight, 0, 0);
                        params.gravity = Gravity.TOP;
                        view.setLayoutParams(params);
                        snackbar.show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Both conditions are checked again after the delay. The fragment
                                // may have detached, or the demographic response may have set the
                                // flag in the meantime.
                                if (!isDemographicDetailsSubmitted && getActivity() != null) {
                                    startActivity(new Intent(requireActivity(), DemographicDetailsActivity.class));
                                }
                            }
                        }, 2000);

                    } else {
                        // The server says the survey is already done, so mark it locally. A later
                        // "NO" from retailerDemographicDetails can then open the form.
                        isSubmitSurvey = true;
                    }
                }
            } else if (apiEndPoint.endsWith("retailerDemographicDetails")) {
                System.out.println("==DemographicDetails" + hn.g());
                NPSSurveyResponse npsSurveyResponse = new Gson().fromJson(hn.g(), NPSSurveyResponse.class);
                // Any value other than "NO" marks the demographic details as submitted.
                if (npsSurveyResponse.getHasSubmitted().equalsIgnoreCase("NO")) {
                    isDemographicDetailsSubmitted = false;
                    // The form opens only after the survey is done, so the survey always comes
                    // first.
                    if (isSubmitSurvey) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!isDemographicDetailsSubmitted && getActivity() != null) {
                                    startActivity(new Intent(requireActivity(), DemographicDetailsActivity.class));
                                }
                            }
                        }, 2000);
                    }
                } else {
                    isDemographicDetailsSubmitted = true;
                }
            }
        }
        // Removing the sticky event stops the same response from being delivered again when the
        // fragment re-registers.
        EventBus.getDefault().removeStickyEvent(hn);
    }

    /**
     * Both download-complete events reload billers from local storage before rebuilding their
     * adapter. Progress is hidden only after the adapter is built.
     */
    public void onEventMainThread(ApiEvent apiEvent) {
        if (apiEvent.a() == AppEvent.END_DOWNLOAD_UTILITY_BILLS) {
            primaryBillersList = BillerCategoryEntityDao.getAllBillersFromRealm();
            initUtiltiyAdapter(mView);
            hideProgress();
        } else if (apiEvent.a() == AppEvent.END_DOWNLOAD_CMS) {
            primaryBillersList = BillerCategoryEntityDao.getAllBillersFromRealm();
            initCMSAdapter(mView);
            hideProgress();
        }

    }

    @Override
    public void onCustomTabsConnected() {

    }

    @Override
    public void onCustomTabsDisconnected() {

    }
}
