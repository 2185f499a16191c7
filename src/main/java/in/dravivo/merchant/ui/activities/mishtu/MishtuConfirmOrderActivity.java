/*
 * Shows the first selected OTT order for confirmation and pays for it through a wallet-then-MPIN
 * chain. onCreate binds the views, reads the selected orders and the customer mobile from the
 * launching intent, and fills the screen. The confirm button opens a wallet dialog, and its
 * proceed callback stores the wallet type and starts MPIN entry. The MPIN result is saved in a
 * field, then the confirm-order request is built and sent, and the transaction result screen
 * opens. Every read of the order list uses index 0, so only the first order is shown or paid.
 */
package in.dravivo.merchant.ui.activities.mishtu;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.network.APIManager;
import in.dravivo.network.request.DoOTTTransactionRequest;
import in.dravivo.network.response.FetchMishtuOrdersResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;

import java.io.IOException;
import java.util.ArrayList;

import unnamed.AppPreferences;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.WalletProceedListener;

public class MishtuConfirmOrderActivity extends TransactionActivityWithoutNestedScrollView implements WalletProceedListener {
    /**
     * Selected orders from the intent; every access uses index 0, so the list must hold at least
     * one order.
     */
    public ArrayList<FetchMishtuOrdersResponse.OrderDetail> orderDetailsList;
    public ArrayList<FetchMishtuOrdersResponse.ContentDetails> contentDetailsList;
    /**
     * Reference sent with the payment, set once in initView as the client ID prefix, an underscore
     * and the current time in milliseconds.
     */
    public String clientRefNo;
    public ImageView ivLogo;
    private TextView tvAmontToPay;
    private TextView textAmount;
    private TextView textTitle;
    private TextView txtValidity;
    private TextView txtOrderID;
    private LinearLayout llMissingContent;
    private ImageView ivDown;
    private TextView tvMissingContentDesc;
    /**
     * Wallet code chosen in the wallet dialog; stays null until onWalletProceedClicked runs.
     */
    private String walletType;
    private boolean isMpinEntrySucess = false;
    /**
     * Amount string of the first order as received, used both for display and as the transaction
     * amount.
     */
    private String amountToPay;
    private String customerMobile;
    /**
     * MPIN bytes from the MPIN screen; buildRequestObjectForPayApi reads this field, so it must be
     * saved before a request is built.
     */
    private byte[] mpinForDeposit;
    /**
     * Builds the OTT confirm-order transaction request.
     *
     * @return the OTT transaction request
     */
    private DoOTTTransactionRequest buildRequestObjectForPayApi(byte[] mpin) {
        // The payer is the logged-in agent, identified by the stored mobile and MPIN. The payee is
        // the first order's content provider, identified by its handle. Four metadata entries
        // carry the order details.
        DoOTTTransactionRequest request = new DoOTTTransactionRequest();
        DoOTTTransactionRequest.Request requestObj = new DoOTTTransactionRequest.Request();

        //OPERATION_MODE
        requestObj.setOperationMode("ASSISTED");
        requestObj.setClientRefNumber(clientRefNo);
        requestObj.setPartnerId("MICROSOFT");
        requestObj.setTransactingWalletType(walletType);
        requestObj.setTransactionAmount(amountToPay);
        requestObj.setOrderId(orderDetailsList.get(0).getOrderId());
        requestObj.setTransactionSubType("CONFIRM_ORDER");
        requestObj.setTransactionType("OTT");


        DoOTTTransactionRequest.PayeeDetails payee = new DoOTTTransactionRequest.PayeeDetails();
        payee.setActorType("CMS_PARTNER");
        payee.setHandleType("MSISDN");
        payee.setHandleValue(orderDetailsList.get(0).getContentProviderHandle());
        requestObj.setPayeeDetails(payee);


        DoOTTTransactionRequest.PayerDetails info = new DoOTTTransactionRequest.PayerDetails();
        info.setActorType("AGENT");
        info.setAuthType("MPIN");
        // The MPIN bytes are sent as Base64 text, taken from the stored field.
        info.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        info.setHandleType("MSISDN");
        info.setHandleValue(AppPreferences.getInstance(getApplicationContext()).getMobile(this));
        requestObj.setPayerDetails(info);


        // Fixed size of four; each slot below is filled once, in the order title, validity,
        // contentProviderCode, mobileNumber.
        DoOTTTransactionRequest.MetaDatum[] metaData=new DoOTTTransactionRequest.MetaDatum[4];


        DoOTTTransactionRequest.MetaDatum metaDatum1=new DoOTTTransactionRequest.MetaDatum();
        metaDatum1.setDataLabel("title");
        metaDatum1.setDataValue(orderDetailsList.get(0).getTitle());
        metaData[0]=metaDatum1;

        DoOTTTransactionRequest.MetaDatum metaDatum2=new DoOTTTransactionRequest.MetaDatum();
        metaDatum2.setDataLabel("validity");
        metaDatum2.setDataValue(orderDetailsList.get(0).getValidity());
        metaData[1]=metaDatum2;


        DoOTTTransactionRequest.MetaDatum metaDatum3=new DoOTTTransactionRequest.MetaDatum();
        metaDatum3.setDataLabel("contentProviderCode");
        metaDatum3.setDataValue(orderDetailsList.get(0).getContentProviderCode());
        metaData[2]=metaDatum3;

        DoOTTTransactionRequest.MetaDatum metaDatum4=new DoOTTTransactionRequest.MetaDatum();
        metaDatum4.setDataLabel("mobileNumber");
        // The customer mobile comes from the intent extra, not from the order.
        metaDatum4.setDataValue(customerMobile);
        metaData[3]=metaDatum4;


        requestObj.setMetaData(metaData);


        request.setRequest(requestObj);
        return request;
    }

    private void getDataFromIntent() {
        // Expects a serializable ArrayList under the selected_orders extra; the first element
        // supplies the content details and the amount read on the next lines.
        orderDetailsList = (ArrayList<FetchMishtuOrdersResponse.OrderDetail>) getIntent().getSerializableExtra("selected_orders");
        contentDetailsList = orderDetailsList.get(0).getContentDetails();
        amountToPay= orderDetailsList.get(0).getAmount();
        customerMobile=getIntent().getStringExtra("mobile_number");

        if (this.orderDetailsList != null) {
            FetchMishtuOrdersResponse.OrderDetail orderDetail = orderDetailsList.get(0);
            this.txtOrderID.setText(orderDetail.getOrderId());
            this.textTitle.setText(orderDetail.getTitle());
            this.txtValidity.setText(orderDetail.getValidity());
            // The amount is parsed by ModelsUtils.parseAmount and then placed into the rupees
            // string resource.
            this.textAmount.setText(getApplicationContext().getResources()
                    .getString(R.string.rupees, ModelsUtils.parseAmount(orderDetailsList.get(0).getAmount())));
            // Picasso loads the provider logo from the order's logo value into ivLogo.
            Picasso.with(this).load(orderDetailsList.get(0).getContentProviderLogo()).into(ivLogo);
        }

        if (contentDetailsList.size() > 0) {

            // Joins the missing titles as "a, b and c"
            String value = "";
            // Titles A, B, C (size 3): at i=0, i is neither 1 nor 2, so ", " is appended giving
            // "A, ". At i=1, i equals size-2, giving "A, B and ". At i=2 (the last) nothing is
            // appended, giving "A, B and C".
            for (int i = 0; i < contentDetailsList.size(); i++) {
                value = value + contentDetailsList.get(i).getTitle();
                if (i == contentDetailsList.size() - 2) {
                    value = value+" and ";
                }else if(i!=contentDetailsList.size() - 1){
                    value = value+", ";
                }

            }
            // The missing-content banner is shown only when at least one content title is listed;
            // otherwise it is hidden.
            llMissingContent.setVisibility(View.VISIBLE);
            // The verb follows the count: a single title X gives "X is not available...", while
            // two or more titles use "are".
            String options = contentDetailsList.size() > 1 ? " are" : " is";
            tvMissingContentDesc.setText(value +options+
                    " not available in this pack. Please note that you will be paying the complete amount for the pack.");
        } else {
            llMissingContent.setVisibility(View.GONE);
        }
    }

    private void setDataInUi() {
        if (this.orderDetailsList != null) {
            // Shows the parsed amount only when orders were received.
            tvAmontToPay.setText(ModelsUtils.parseAmount(amountToPay));
        }
        tvAmontToPay.setInputType(InputType.TYPE_NULL);
    }

    @Override
    public void retry(boolean retry, String message) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_mishtu_confirm_order);
        // Views are bound first because getDataFromIntent writes into them, and setDataInUi runs
        // after it because it reads amountToPay.
        initView();
        getDataFromIntent();
        setDataInUi();
        setTitle(R.string.toolbar_confirms);
    }


    private void initView() {
        this.textTitle = (TextView) findViewById(R.id.tv_value_title);
        this.textAmount = (TextView) findViewById(R.id.tv_value_amount);
        this.txtValidity = (TextView) findViewById(R.id.tv_value_duration);
        this.txtOrderID = (TextView) findViewById(R.id.tv_value_orderID);
        this.ivLogo = (ImageView) findViewById(R.id.image_mishtu);

        this.tvAmontToPay = (TextView) findViewById(R.id.tv_amount_to_pay);
        this.llMissingContent = (LinearLayout) findViewById(R.id.llMissingContent);
        this.tvMissingContentDesc = (TextView) findViewById(R.id.tvMissingContentDesc);
        this.ivDown = (ImageView) findViewById(R.id.ivDown);
        // For example, prefix P at 1234 ms gives P_1234. It is made once per screen creation, so
        // every payment sent from this instance carries the same reference.
        this.clientRefNo = NetworkUtils.getClientIdPrefix(getApplicationContext()) + "_" + System.currentTimeMillis();
        actionButton.setText(R.string.confirm);
        // Tapping the banner toggles the description. Visible becomes hidden with the arrow at 0
        // degrees; hidden becomes visible with the arrow at 180 degrees.
        llMissingContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvMissingContentDesc.getVisibility() == View.VISIBLE) {
                    tvMissingContentDesc.setVisibility(View.GONE);
                    ivDown.setRotation(0);
                } else {
                    tvMissingContentDesc.setVisibility(View.VISIBLE);
                    ivDown.setRotation(180);
                }
            }
        });
    }

    @Override
    public void callToMainActionButton(View v) {
        // Starts the payment chain; no request is sent until a wallet is chosen and an MPIN result
        // succeeds.
        showWalletDialog();


    }

    private void initiatePayCollectionAmountApi(byte[] mpin) {

        // Without a connection, only an error message is shown and no request is built.
        if (!NetworkUtils.isConnected(this)) {
            showErrorMessage(getString(R.string.no_internet_connectivity_message));
            return;
        }

        DoOTTTransactionRequest request = buildRequestObjectForPayApi(mpin);


        try {
            APIManager.getInstance(this,
                    AppPreferences.getInstance(this).getMobile(this)).payCollectionAmountForMishtu2(request);

            // The result screen opens as soon as the call returns without throwing. On an
            // IOException, only its message is shown and no result screen opens.
            openTransactionResultActivity("doOTTTransaction");

        } catch (IOException e) {
            UXUtils.showMessage(this, e.getMessage());
        }
    }


    private void saveMpinForDeposit(byte[] mpinForDeposit) {
        // Records a successful MPIN entry along with the bytes that the request builder later
        // encodes.
        this.isMpinEntrySucess = true;
        this.mpinForDeposit = mpinForDeposit;
    }


    private void showMpinActivity() {
        // The result comes back in onActivityResult under MpinLauncher.REQUEST_CODE_MPIN.
        MpinLauncher.startMpin(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of the MPIN entry screen
        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            // A null result intent is ignored, and nothing is paid.
            if (data != null) {
                Bundle bundle = data.getBundleExtra("BUNDLE");
                // STATUS defaults to false, so a bundle without it is treated as a failure and
                // shows ERROR_MESSAGE.
                if (bundle.getBoolean("STATUS", false)) {
                    byte[] mpin = bundle.getByteArray("MPIN");
                    // Saved before the API call because the request builder takes the auth value
                    // from the stored field.
                    saveMpinForDeposit(mpin);
                    isMpinEntrySucess = true;
                    initiatePayCollectionAmountApi(mpin);

                } else {
                    UXUtils.showMessage(this, bundle.getString("ERROR_MESSAGE"));
                    isMpinEntrySucess = false;

                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Closes this screen directly with finish() instead of calling the superclass back
        // handling.
        finish();
    }


    public void showErrorMessage(String message) {
        UXUtils.showMessage(this, message);

    }

    @Override
    public void onWalletProceedClicked(Boolean walletProceedClicked, String walletTypeCode) {
        // The wallet type is stored even when proceed is false; MPIN entry starts only on proceed.
        walletType = walletTypeCode;
        if (walletProceedClicked) {
            showMpinActivity();
        }
    }

    private void showWalletDialog() {
        // This activity, which implements WalletProceedListener, is handed to the dialog. The
        // arguments carry the amount to show and a flag asking the dialog not to dismiss on
        // submit.
        WalletDialog walletDialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, amountToPay);
        bundle.putBoolean(WalletDialog.DO_NOT_DISMISS_ON_SUBMIT, true);
        walletDialog.setArguments(bundle);
        walletDialog.show(getSupportFragmentManager(), "");
    }
}
