/*
 * Shows the merchant's wallet screen: the current balance, three ways to load the wallet, and
 * links to load history, status enquiry, registered bank accounts and a how-to web page. Some
 * buttons and links are made visible based on transaction items stored locally under the
 * MANAGE_WALLET group. Most clicks first compare that item's minimum app version with the
 * installed build, and if the build is older they show an update dialog instead of opening the
 * target screen. The distributor option instead calls a parent-corporate-details service; its
 * reply, handled as a GeoFenceResponseEvent on the main thread, either opens the distributor
 * request screen or shows an error, with a special dialog when no distributor is mapped. The
 * spinner and the yellow highlight on the chosen button are shared state, cleared by
 * resetToInitialState on every resume and after errors.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.TransactionGroupEntity;
import in.dravivo.merchant.common.entities.TransactionGroupEntityDao;
import in.dravivo.merchant.common.entities.TransactionGroupEntityPojo;
import in.dravivo.merchant.common.entities.TransactionItemEntity;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.entities.TransactionItemEntityPojo;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.activities.ContactSupportDetailsActivity;
import in.dravivo.merchant.ui.activities.InstatntWalletLoadActivity;
import in.dravivo.merchant.ui.activities.RazorPayWalletEnquiryActivity;
import in.dravivo.merchant.ui.activities.RegisterBankAccountActivity;
import in.dravivo.merchant.ui.activities.WalletLoadDistributorRequestActivity;
import in.dravivo.merchant.ui.activities.WalletLoadHistoryActivity;
import in.dravivo.merchant.ui.activities.WalletLoadRequestActivity;
import in.dravivo.merchant.ui.activities.WebviewActivity;
import in.dravivo.networklib.base.BaseResponse;
import in.dravivo.networklib.request.ParentCorporateDetailsRequest;
import in.dravivo.networklib.response.ParentCorporateDetailsResponse;
import in.dravivo.sob.ui.fragments.common.EventFragment;
import in.dravivo.sob.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.DeviceUtils;
import unnamed.GeoFenceResponseEvent;
import unnamed.TransactionGroupItem;

/**
 * The fragment itself is the single OnClickListener for every clickable view bound in
 * onCreateView; onClick tells them apart by view id.
 */
public class WalletLoadFragment extends EventFragment implements View.OnClickListener
{

    /**
     * Item code used in two places: getTxnListItem shows the distributor button when a stored item
     * carries this code (compared ignoring case), and onClick looks the same item up to read its
     * minimum app version.
     */
    public static final String REQUEST_LOAD_FROM_DIST = "RETAILER_REQUEST_WALLET_LOAD";
    private Button requestLoad;
    private Button requestWalletNow;
    private Button requestDistributorWallet;
    private ImageView statementImageView;
    private ImageView registerAccountImageView;

    private TextView statusEnquiryTextView;
    private ImageView statusEnquiryImageView;

    private TextView walletBalance;
    private TextView tvStatement;
    private TextView walletLoadInfo;

    public LinearLayout llStatusEnq;
    public LinearLayout llBankAccount;
    public LinearLayout stmtll;


    private String title;
    private String virtualAccountNumber;
    private boolean hasTxnDataInDB = false;
    /**
     * Service status code that parseBaseResponse maps to the not-assigned-to-any-distributor
     * dialog; every other code gets the generic failure alert.
     */
    public static final int ERROR_CODE_NO_DISTRIBUTOR_MAPPED = 220150;
    private ProgressBar progressBar;
    /**
     * Dialog inputs shared between appUpdateFeature, which fills title, message, positive label
     * and listener, and the update dialog built in onClick. The label ids are turned into strings
     * only when greater than 0, so a 0 id yields a null label; nothing in this class assigns
     * negativeButtonLabelId, so unless a caller sets this public field the negative label stays
     * null.
     */
    public int messageId = 0;
    public int positiveButtonLabelId = 0;
    public int negativeButtonLabelId = 0;
    public int titleId = 0;
    public DialogInterface.OnClickListener positiveButtonOnclickListener = null;
    private int page;
    private TransactionGroupEntityPojo groupItem;
    /**
     * Flattened group-and-item list built by setTxnView from the locally stored MANAGE_WALLET
     * groups; stays null when that lookup returns null.
     */
    public List<TransactionGroupItem> transactionListItems;
    /**
     * Title, body and tappable tail of the no-distributor dialog; TEXT_OOPS_HERE is appended to
     * TEXT_OOPS_DESC and turned into a coloured link.
     */
    public static final String TEXT_OOPS = "OOPS";
    public static final String TEXT_OOPS_DESC = "You are not assigned to any Distributor. To get assigned contact us ";
    public static final String TEXT_OOPS_HERE = "here";


    public WalletLoadFragment()
    {
    }

    /**
     * Flattens each group into one header entry (first constructor argument true) followed by one
     * entry per item (false) that also carries its parent group's pojo. For a group holding
     * SELF_WALLET_LOAD and WALLET_LOAD_HISTORY the result is [header, item, item]. While walking
     * items it also makes the matching buttons and links visible, so the view fields must be bound
     * first; a null group list returns an empty list and touches no views.
     */
    private List<TransactionGroupItem> getTxnListItem(List<TransactionGroupEntity> transactions)

    {
        List<TransactionGroupItem> txns = new ArrayList<TransactionGroupItem>();
        if (transactions != null) {
            for (TransactionGroupEntity txn : transactions) {
                TransactionGroupEntityPojo txnGroupPojo = new TransactionGroupEntityPojo(txn.getName(), txn.getCode(), txn.getLogoUrl(), txn.getBannerUrl(), txn.getBannerColorCode(), txn.getWhereToShow(), txn.getId());
                txns.add(new TransactionGroupItem(true, txnGroupPojo, null));
                List<TransactionItemEntity> transactionItems = TransactionItemEntityDao.getTxnItemOfGroup(txn);
                for (TransactionItemEntity item : transactionItems) {
                    TransactionItemEntityPojo itemPojo = new TransactionItemEntityPojo(item.getGroupEntity(),item.getPartnerName(),item.getCode(), item.getLogoCode(), item.getName(),item.getMinAPKVersionCode(),  item.getBlockStartTime(),item.getBlockEndTime(),item.getBlockingRemarks(),item.getIsEnabled());
                    // Code matching ignores case, and visibility is only switched on here, never
                    // off, so a view whose code no item carries keeps the state the layout gives
                    // it.
                    if (item.getCode().equalsIgnoreCase("SELF_WALLET_LOAD")) {
                        requestWalletNow.setVisibility(View.VISIBLE);
                     }
                    if (item.getCode().equalsIgnoreCase("WALLET_LOAD_REQUEST")) {
                        requestLoad.setVisibility(View.VISIBLE);

                    }
                    if(item.getCode().equalsIgnoreCase(REQUEST_LOAD_FROM_DIST)){
                        requestDistributorWallet.setVisibility(View.VISIBLE);
                    }
                    // The status-enquiry icon and its label are shown together, as are the
                    // statement icon and label below.
                    if (item.getCode().equalsIgnoreCase("SELF_WALLET_LOAD_STATUS")) {
                        statusEnquiryImageView.setVisibility(View.VISIBLE);
                        statusEnquiryTextView.setVisibility(View.VISIBLE);
                    }
                    if (item.getCode().equalsIgnoreCase("WALLET_LOAD_HISTORY")) {
                        statementImageView.setVisibility(View.VISIBLE);
                        tvStatement.setVisibility(View.VISIBLE);
                    }
                    txns.add(new TransactionGroupItem(false, itemPojo, txnGroupPojo));

                }
            }
        }
        return txns;

    }

    @Override
    public void onClick(View view)
    {
        // Starts true and is cleared only when the clicked feature's stored item exists and
        // demands a newer build; if the item is not found the click goes straight through.
        boolean ifAppUpdated = true;
        if (view.getId() == R.id.request_load) {
            // The spinner stays visible while the next screen opens and is hidden by onResume on
            // return; when an update is needed appUpdateFeature hides it instead.
            progressBar.setVisibility(View.VISIBLE);
            TransactionItemEntity transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCode("WALLET_LOAD_REQUEST");
            if (transactionItemEntity != null) {
                // Example: an item with minimum version 45 on an installed build with version code
                // 42 gives 42 < 45, so the update dialog is prepared and navigation skipped; at 45
                // or above the request screen opens.
                int minVersion = transactionItemEntity.getMinAPKVersionCode();
                int APKVersion = AppUtils.getAppVersionCode(getActivity());
                if (APKVersion < minVersion) {
                    appUpdateFeature();
                    ifAppUpdated = false;
                }
            }
            if (!ifAppUpdated) {
                String negativeBtnLabel = null;
                String positiveBtnLabel = null;
                // The ids were just filled by appUpdateFeature; pressing the positive button runs
                // positiveButtonOnclickListener, which opens the app store.
                if (positiveButtonLabelId > 0) {
                    positiveBtnLabel = getActivity().getString(positiveButtonLabelId);
                }
                if (negativeButtonLabelId > 0) {
                    negativeBtnLabel = getActivity().getString(negativeButtonLabelId);
                }
                UXUtils.showDialog(getActivity(), getActivity().getString(titleId), getActivity().getString(messageId), true, positiveBtnLabel, positiveButtonOnclickListener,
                        negativeBtnLabel, null, null, null);

            }
            else {
                // Highlights the chosen button in yellow and restores the outline on the other
                // two, so only one load option looks selected until onResume clears it.
                requestLoad.setBackground(getResources().getDrawable(R.drawable.yellow_button_shape));
                requestWalletNow.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
                requestDistributorWallet.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
                Intent walletScreenIntent = new Intent(getContext(), WalletLoadRequestActivity.class);
                startActivity(walletScreenIntent);
            }
        }
        else if (view.getId() == R.id.load_wallet_now) {
            progressBar.setVisibility(View.VISIBLE);
            TransactionItemEntity transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCode("SELF_WALLET_LOAD");
            if (transactionItemEntity != null) {
                int minVersion = transactionItemEntity.getMinAPKVersionCode();
                int APKVersion = AppUtils.getAppVersionCode(getActivity());
                if (APKVersion < minVersion) {
                    appUpdateFeature();
                    ifAppUpdated = false;
                }
            }
            if (!ifAppUpdated) {
                String negativeBtnLabel = null;
                String positiveBtnLabel = null;
                if (positiveButtonLabelId > 0) {
                    positiveBtnLabel = getActivity().getString(positiveButtonLabelId);
                }
                if (negativeButtonLabelId > 0) {
                    negativeBtnLabel = getActivity().getString(negativeButtonLabelId);
                }
                UXUtils.showDialog(getActivity(), getActivity().getString(titleId), getActivity().getString(messageId), true, positiveBtnLabel, positiveButtonOnclickListener,
                        negativeBtnLabel, null, null, null);

            }
            else {
                // Same highlighting, with the instant-load button selected.
                requestWalletNow.setBackground(getResources().getDrawable(R.drawable.yellow_button_shape));
                requestLoad.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
                requestDistributorWallet.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
                Intent walletScreenIntent = new Intent(getContext(), InstatntWalletLoadActivity.class);
                startActivity(walletScreenIntent);
            }
        } else if (view.getId() == R.id.load_wallet_distributor) {
            // Unlike the other two load buttons, the highlight is applied before the version
            // check, and the spinner is hidden explicitly when the update dialog is shown.
            // requireActivity throws if the fragment is detached instead of returning null.
            progressBar.setVisibility(View.VISIBLE);
            requestDistributorWallet.setBackground(getResources().getDrawable(R.drawable.yellow_button_shape));
            requestWalletNow.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
            requestLoad.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
            TransactionItemEntity transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCode(REQUEST_LOAD_FROM_DIST);
            if (transactionItemEntity != null) {
                int minVersion = transactionItemEntity.getMinAPKVersionCode();
                int APKVersion = AppUtils.getAppVersionCode(requireActivity());
                if (APKVersion < minVersion) {
                    appUpdateFeature();
                    ifAppUpdated = false;
                }
            }
            if (!ifAppUpdated) {
                progressBar.setVisibility(View.GONE);
                String negativeBtnLabel = null;
                String positiveBtnLabel = null;
                if (positiveButtonLabelId > 0) {
                    positiveBtnLabel = requireActivity().getString(positiveButtonLabelId);
                }
                if (negativeButtonLabelId > 0) {
                    negativeBtnLabel = requireActivity().getString(negativeButtonLabelId);
                }
                UXUtils.showDialog(requireActivity(), requireActivity().getString(titleId), requireActivity().getString(messageId), true, positiveBtnLabel, positiveButtonOnclickListener,
                        negativeBtnLabel, null, null, null);

            }else {
                // Navigation is deferred: the service is asked for the retailer's parent
                // corporate, and the distributor request screen opens only when the reply is
                // handled.
                initiateParentCorporateDetailsAPI();
            }
        }
        else if (view.getId() == R.id.tv_wallet_load_info) {
            // Opens the how-to page in the in-app web view, appending the virtual account number
            // read in onCreate as the van query parameter; this link has no version check.
            Intent intent = new Intent(getContext(), WebviewActivity.class);
            intent.putExtra("URL", getString(R.string.load_wallet_info_url) + "/?van=" + virtualAccountNumber);
            intent.putExtra("TITLE", getString(R.string.load_wallet_info));
            intent.putExtra("REQUIRES_COOKIE", true);
            startActivity(intent);
        }


        else if (view.getId() == R.id.statement_image_view || view.getId() == R.id.stmtll) {
            progressBar.setVisibility(View.VISIBLE);
            TransactionItemEntity transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCode("WALLET_LOAD_HISTORY");
            if (transactionItemEntity != null) {
                int minVersion = transactionItemEntity.getMinAPKVersionCode();
                int APKVersion = AppUtils.getAppVersionCode(getActivity());
                if (APKVersion < minVersion) {
                    appUpdateFeature();
                    ifAppUpdated = false;
                }
            }
            if (!ifAppUpdated) {
                String negativeBtnLabel = null;
                String positiveBtnLabel = null;
                if (positiveButtonLabelId > 0) {
                    positiveBtnLabel = getActivity().getString(positiveButtonLabelId);
                }
                if (negativeButtonLabelId > 0) {
                    negativeBtnLabel = getActivity().getString(negativeButtonLabelId);
                }
                UXUtils.showDialog(getActivity(), getActivity().getString(titleId), getActivity().getString(messageId), true, positiveBtnLabel, positiveButtonOnclickListener,
                        negativeBtnLabel, null, null, null);

            }
            else {
                // Opening history clears the highlight from all three load buttons rather than
                // selecting one.
                requestWalletNow.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
                requestLoad.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
                requestDistributorWallet.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
                Intent walletScreenIntent = new Intent(getContext(), WalletLoadHistoryActivity.class);
                startActivity(walletScreenIntent);
            }
        }

        else if(view.getId() == R.id.status_enquiry_image_view || view.getId() == R.id.llStatusEnq ){
            TransactionItemEntity transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCode("SELF_WALLET_LOAD_STATUS");
            if (transactionItemEntity != null) {
                int minVersion = transactionItemEntity.getMinAPKVersionCode();
                int APKVersion = AppUtils.getAppVersionCode(getActivity());
                if (APKVersion < minVersion) {
                    appUpdateFeature();
                    ifAppUpdated = false;
                }
            }
            if (!ifAppUpdated) {
                String negativeBtnLabel = null;
                String positiveBtnLabel = null;
                if (positiveButtonLabelId > 0) {
                    positiveBtnLabel = getActivity().getString(positiveButtonLabelId);
                }
                if (negativeButtonLabelId > 0) {
                    negativeBtnLabel = getActivity().getString(negativeButtonLabelId);
                }
                UXUtils.showDialog(getActivity(), getActivity().getString(titleId), getActivity().getString(messageId), true, positiveBtnLabel, positiveButtonOnclickListener,
                        negativeBtnLabel, null, null, null);

            }
            else {
                Intent walletScreenIntent = new Intent(getContext(), RazorPayWalletEnquiryActivity.class);
                startActivity(walletScreenIntent);
            }
        }
        else if (view.getId() == R.id.registered_accounts_image_view || view.getId() == R.id.llBankAccount) {
            // No item code in getTxnListItem controls this row, so its visibility comes only from
            // the layout.
            TransactionItemEntity transactionItemEntity = TransactionItemEntityDao.getTransactionItemByCode("REG_ACCOUNTS_VAN_DEPOSIT");
            if (transactionItemEntity != null) {
                int minVersion = transactionItemEntity.getMinAPKVersionCode();
                int APKVersion = AppUtils.getAppVersionCode(getActivity());
                if (APKVersion < minVersion) {
                    appUpdateFeature();
                    ifAppUpdated = false;
                }
            }
            if (!ifAppUpdated) {
                String negativeBtnLabel = null;
                String positiveBtnLabel = null;
                if (positiveButtonLabelId > 0) {
                    positiveBtnLabel = getActivity().getString(positiveButtonLabelId);
                }
                if (negativeButtonLabelId > 0) {
                    negativeBtnLabel = getActivity().getString(negativeButtonLabelId);
                }
                UXUtils.showDialog(getActivity(), getActivity().getString(titleId), getActivity().getString(messageId), true, positiveBtnLabel, positiveButtonOnclickListener,
                        negativeBtnLabel, null, null, null);

            }
            else {
                Intent walletScreenIntent = new Intent(getContext(), RegisterBankAccountActivity.class);
                startActivity(walletScreenIntent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The virtual account number is read once per fragment creation and reused by the
        // wallet-info link in onClick.
        virtualAccountNumber = AppPreferences.getInstance(getActivity()).getVanVirtualAccountNumber(getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Views are bound before setTxnView runs, because getTxnListItem changes their visibility.
        View view = inflater.inflate(R.layout.manage_wallet_fragment, container, false);
        SpannableString tvWalletLoadInfoText;
        requestLoad = (Button) view.findViewById(R.id.request_load);
        requestWalletNow = (Button) view.findViewById(R.id.load_wallet_now);
        requestDistributorWallet = (Button) view.findViewById(R.id.load_wallet_distributor);
        walletBalance = (TextView) view.findViewById(R.id.wallet_balance);
        statusEnquiryImageView = (ImageView) view.findViewById(R.id.status_enquiry_image_view);
        llStatusEnq = (LinearLayout)view.findViewById(R.id.llStatusEnq);
        statusEnquiryTextView = (TextView) view.findViewById(R.id.status_enquiry_text_view);
        walletLoadInfo = (TextView) view.findViewById(R.id.tv_wallet_load_info);
        statementImageView = (ImageView) view.findViewById(R.id.statement_image_view);
        stmtll = (LinearLayout)view.findViewById(R.id.stmtll);
        tvStatement = (TextView) view.findViewById(R.id.tv_statement);
        registerAccountImageView = (ImageView) view.findViewById(R.id.registered_accounts_image_view);
        llBankAccount = (LinearLayout)view.findViewById(R.id.llBankAccount);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);



        requestLoad.setOnClickListener(this);
        requestWalletNow.setOnClickListener(this);
        requestDistributorWallet.setOnClickListener(this);
        statementImageView.setOnClickListener(this);
        stmtll.setOnClickListener(this);
        statusEnquiryImageView.setOnClickListener(this);
        registerAccountImageView.setOnClickListener(this);
        llBankAccount.setOnClickListener(this);
        llStatusEnq.setOnClickListener(this);
        walletLoadInfo.setOnClickListener(this);
        // The whole how-to text gets an underline span so it reads as a link.
        tvWalletLoadInfoText = new SpannableString(getString(R.string.how_to_load_money_to_my_wallet));
        tvWalletLoadInfoText.setSpan(new UnderlineSpan(), 0, tvWalletLoadInfoText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        walletLoadInfo.setText(tvWalletLoadInfoText);

        // The balance comes from a static field on NewWelcomeFragment; when that is null the label
        // shows 0.00 through the same rupees format string.
        String walletBal = NewWelcomeFragment.balance;
        if (walletBal != null) {
            walletBalance.setText(getString(R.string.rupees, walletBal));
        }

        else {
            walletBalance.setText(getString(R.string.rupees, "0.00"));
        }

        // Only the MANAGE_WALLET group drives this screen; when the lookup returns null no
        // item-based view is made visible.
        List<TransactionGroupEntity> transactions = TransactionGroupEntityDao.getTXNByCode("MANAGE_WALLET");
        if (transactions != null) {
            hasTxnDataInDB = true;
            setTxnView(transactions, "WALLET_LOAD");
        }


        return view;

    }

    public void onEventMainThread(ApiResponseEvent event)
    {
        event.getUrl();
        // Removing the sticky copy stops greenrobot EventBus from holding this event for later
        // sticky subscribers.
        EventBus.getDefault().removeStickyEvent(event);

    }

    /**
     * Stores the flattened list and, through getTxnListItem, updates button visibility as a side
     * effect.
     */
    private void setTxnView(List<TransactionGroupEntity> transactions, String src)
    {
        transactionListItems = getTxnListItem(transactions);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Returning from any screen launched here lands in this method, which hides the spinner
        // left visible by onClick and clears the button highlight.
        resetToInitialState();
    }
    public  void onEventMainThread(GeoFenceResponseEvent event)

    {
        // Only replies whose URL ends with getParentCorporateDetails are parsed, but the sticky
        // event is removed whatever its URL, so other replies are also dropped from the bus.
        String urlEndPoint = event.getUrl();
        if (urlEndPoint != null && urlEndPoint.endsWith("getParentCorporateDetails"))

        {
            parseDistributorAvailableResponse(event);
            }
            EventBus.getDefault().removeStickyEvent(event);
        }

    /**
     * Resets only the spinner and the three load-button backgrounds, not UI interaction, which the
     * request and reply methods handle. Calling it twice has the same effect as once.
     */
    private void resetToInitialState()
    {
        progressBar.setVisibility(View.GONE);
        requestLoad.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
        requestWalletNow.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
        requestDistributorWallet.setBackground(getResources().getDrawable(R.drawable.white_border_blue_stroke_shape));
    }
    private void parseDistributorAvailableResponse(GeoFenceResponseEvent event)

    {
        // The spinner is hidden and touch input restored before the type is examined, so every
        // reply, including a type that matches no case, leaves the screen usable.
        progressBar.setVisibility(View.GONE);
        UXUtils.toggleUIInteraction(requireActivity(), true);
        final int type = event.getResponseType();
        Gson gson;
        // 0 is a successful response, 2 and 3 carry an error response body
        switch (type)
        {
            case 0:
                gson = new Gson();
                // Gson returns null for an empty body, which takes the failure branch; a parsed
                // response is passed whole to the distributor request screen.
                ParentCorporateDetailsResponse response = gson.fromJson(event.getResponseBody(), ParentCorporateDetailsResponse.class);
                if (response != null)
                {
                    WalletLoadDistributorRequestActivity.start(requireContext(),response);

                }
                else
                {
                    resetToInitialState();
                    UXUtils.showFailureAlert(requireContext());
                }
                break;
            case 2:
            case 3:
                try
                {
                    gson = new Gson();
                    // Uses the code inside the body's status, falling back to the event's own
                    // error code when the body or status is missing. Example: status code 220150
                    // opens the no-distributor dialog; any other code shows the generic failure
                    // alert.
                    BaseResponse baseResponse = gson.fromJson(event.getResponseBody(), BaseResponse.class);
                    if (baseResponse != null && baseResponse.getResponseStatus() != null)
                    {
                        parseBaseResponse(baseResponse.getResponseStatus().getCode());
                    }
                    else
                    {
                        parseBaseResponse(event.getErrorCode());
                    }
                }
                catch (Exception e)
                {
                    // A body that cannot be parsed as BaseResponse ends here: highlight and
                    // spinner are reset and the exception message is shown.
                    resetToInitialState();
                    UXUtils.showMessage(requireContext(), e.getMessage());
                }
                break;
        }
    }
    private void parseBaseResponse(int code)

    {
        // On this path the distributor button stays highlighted until the dialog is dismissed or
        // its link tapped, both of which call resetFragmentState.
        if (code == ERROR_CODE_NO_DISTRIBUTOR_MAPPED)
        {
            showOopsAlertIfDistributorNotAvailable();
        }
        else
        {
            resetToInitialState();
            UXUtils.showFailureAlert(requireContext());
        }
    }

    private void showOopsAlertIfDistributorNotAvailable()

    {
        // Single-slot array so the span's click handler, created before the dialog exists, can
        // reach the dialog after it is shown; the OnShowListener fills the slot.
        final DialogInterface[] dialogInterfaces = new DialogInterface[]{null};
        final SpannableStringBuilder contactUsDetailSpan = new SpannableStringBuilder(TEXT_OOPS_DESC);
        SpannableString spannableHereClickContactUs = new SpannableString(TEXT_OOPS_HERE);
        // Tapping the link opens the contact-support screen, dismisses the dialog if it has been
        // shown, and resets the fragment in the finally block even if dismissing throws.
        ClickableSpan clickableSpanUpdateApp = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openContactUsScreen(WalletLoadFragment.this);
                try {
                    if (dialogInterfaces[0] != null) {
                        dialogInterfaces[0].dismiss();
                    }
                } catch (Exception ignored) {
                } finally {
                    resetFragmentState(WalletLoadFragment.this);
                }
            }

            // Keeps the base class's link colouring but turns off the underline ClickableSpan
            // draws by default.
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        spannableHereClickContactUs.setSpan(clickableSpanUpdateApp,
                0, spannableHereClickContactUs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableHereClickContactUs.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.dravivo_color_primary_dark)),
                0, spannableHereClickContactUs.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The message becomes the description followed by the coloured, tappable word.
        contactUsDetailSpan.append(spannableHereClickContactUs);

        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
                .setTitle(TEXT_OOPS)
                .setMessage(contactUsDetailSpan)
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        resetFragmentState(WalletLoadFragment.this);
                    }
                })
                .create();
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                try {
                    dialogInterfaces[0] = dialog;
                } catch (Exception ignored) {
                }
            }
        });
        // Also covers dismissals that skip OK and the link, such as cancelling with back, which
        // setCancelable(true) allows.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                resetFragmentState(WalletLoadFragment.this);
            }
        });
        // The message view and positive button are looked up only after show, because the dialog
        // builds its content views then. LinkMovementMethod is what lets the ClickableSpan receive
        // taps. Failures while styling are ignored and the dialog stays usable.
        alertDialog.show();
        try {
            TextView textView = alertDialog.findViewById(android.R.id.message);
            if (textView != null) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(requireContext(),R.color.dravivo_color_primary_with_alpha));
        } catch (Exception ignored) {
        }
    }
    /**
     * Only prepares the update dialog's fields; onClick shows the dialog. INVISIBLE hides the
     * spinner but keeps its layout space.
     */
    public void appUpdateFeature() {
        progressBar.setVisibility(View.INVISIBLE);

        titleId = R.string.app_update_title;
        messageId = R.string.app_update_message;
        positiveButtonLabelId = R.string.update;

        positiveButtonOnclickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Opens the app-store intent that AppHelper builds from the current context when
                // the update button is pressed.
                getContext().startActivity(AppHelper.getAppStoreIntent(getContext()));
            }
        };
    }
    private void initiateParentCorporateDetailsAPI()
    {
        try
        {
            // UI interaction is switched off before the request and switched back on only on the
            // no-network and exception paths here, or when parseDistributorAvailableResponse
            // handles the reply.
            progressBar.setVisibility(View.VISIBLE);
            UXUtils.toggleUIInteraction(requireActivity(), false);
            if (DeviceUtils.isNetworkAvailable(getContext()))
            {
                String mobileNo = AppPreferences.getInstance(requireContext()).getMobile(requireContext());
                // The request is keyed by the stored mobile number;
                // onEventMainThread(GeoFenceResponseEvent) picks up replies whose URL ends in
                // getParentCorporateDetails.
                ApiClient.getInstance(requireContext(), mobileNo).getParentCorporateDetails(getParentCorporateDetailRequest(mobileNo));
            }
            else
            {
                UXUtils.toggleUIInteraction(requireActivity(), true);
                progressBar.setVisibility(View.GONE);
                UXUtils.showMessage(getContext(), getString(R.string.no_internet_connectivity));
            }
        }
        catch (Exception ex)
        {
            UXUtils.toggleUIInteraction(requireActivity(), true);
            progressBar.setVisibility(View.GONE);
            String message = ex.getMessage();
            UXUtils.showMessage(getContext(), message);

        }
    }
    private void showContactUsScreen()
    {
        ContactSupportDetailsActivity.start(getContext());
    }
    /**
     * Static entry points used by the dialog's listeners; each forwards to the given fragment's
     * private method.
     */
    public static void openContactUsScreen(WalletLoadFragment fragment)
    {
        fragment.showContactUsScreen();
    }

    public static void resetFragmentState(WalletLoadFragment fragment)
    {
        fragment.resetToInitialState();
    }
    /**
     * Builds the lookup keyed by mobile number with handle type MSISDN and DEFAULT function codes.
     * The header user id is read from preferences again, the same source the caller used, so it
     * matches the handle value.
     */
    private ParentCorporateDetailsRequest getParentCorporateDetailRequest(String mobileNo)
    {
        ParentCorporateDetailsRequest.Request contentRequest = new ParentCorporateDetailsRequest.Request();
        contentRequest.setHandleType("MSISDN");
        contentRequest.setHandleValue(mobileNo);

        ParentCorporateDetailsRequest request = new ParentCorporateDetailsRequest(requireContext());
        request.getHeaders().setFunction_code("DEFAULT");
        request.getHeaders().setFunction_sub_code("DEFAULT");
        request.getHeaders().setUser_id(AppPreferences.getInstance(requireContext()).getMobile(requireContext()));
        request.setRequest(contentRequest);
        return request;
    }

}
