/*
 * Displays one gold item taken from intent extras (description, price, front and reverse image
 * names) in an auto-sliding two-image pager, lets the user pick a quantity and, after a pincode
 * serviceability check and a confirm step, pays for it from a chosen wallet with an MPIN. onCreate
 * parses the stored agent address and sends the serviceability check, whose answer comes back
 * through onEventMainThread. The main action button moves from "BUY NOW" to a confirm view, then
 * to the wallet dialog. onWalletProceedClicked launches MPIN entry, and onActivityResult stores
 * the MPIN and builds and sends the purchase request. The request reads total, totalamount,
 * walletType and mpinForDeposit, so those must be set by the earlier steps first.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.ui.fragment.WalletDialog;
import in.dravivo.network.CMSAPIManager;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.request.BuyGoldPayRequest;
import in.dravivo.network.request.GoldLocationServicableRequest;
import in.dravivo.network.response.GoldAgentProfileResponse;
import in.dravivo.network.response.GoldLocationServicableResponse;
import in.dravivo.network.response.ResponseStatus;
import in.dravivo.sob.ui.activities.common.TransactionActivity;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.uicontrollibrary.utils.Log;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.Format;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import unnamed.ApiResponseEvent;
import unnamed.AppHelper;
import unnamed.AppPreferences;
import unnamed.MpinLauncher;
import unnamed.NetworkUtils;
import unnamed.WalletProceedListener;

public class GoldItemDetailsActivity extends TransactionActivity implements WalletProceedListener {
    /**
     * Static page state shared by every instance: NUM_PAGES is the image count set in init, and
     * currentPage is the next page the auto-slide timer shows, kept in step with page selections
     * by the indicator listener.
     */
    private static int NUM_PAGES;
    private static int currentPage;
    /**
     * value and total both start at 1, as the counter text does.
     */
    public int value = 1;
    /**
     * total is copied from value after every plus or minus click and is the quantity used for
     * prices and the product details; callToMainActionButton resets it to 1 when it is 0.
     */
    public int total = 1;
    public String goldDesc;
    public String goldFrontImage;
    public String goldReverseImage;
    public String price;
    public TextView tv;
    public TextView mPlus;
    public TextView mMinus;
    /**
     * Used for every price text on this screen, with the en-IN currency locale.
     */
    public Format format = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
    public TextView mGoldDesc;
    public TextView mGoldPrice;
    public LinearLayout linearLayout;
    public LinearLayout mConfirmLayout;
    public ImageView confrm_gold_image;
    public ImageView imageView;
    public TextView confrmGoldDesc;
    public TextView confrmGoldRupee;
    public TextView confrmGoldAdress;
    public TextView confrmGoldItem;
    public GoldAgentProfileResponse goldAgentProfileResponse;
    public String fullAddress;
    /**
     * Set only in the "BUY NOW" branch of callToMainActionButton and sent as the transaction
     * amount, so the confirm step must run before a pay request is built.
     */
    public float totalamount;
    public LinearLayout mSliderLayout;
    public ViewPager mPager;
    /**
     * Holds the front and reverse image URLs; it is built in onCreate before init because the
     * pager adapter and NUM_PAGES read its length.
     */
    private String[] IMAGES;
    public TextView mNotServicableText;
    private boolean isMainButtonClicked;
    /**
     * Raw MPIN bytes returned by the MPIN screen; they are Base64-encoded into the payer's auth
     * value.
     */
    private byte[] mpinForDeposit;
    private String walletType;
    private final ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    /**
     * Gate for submitAmount: set true only by saveMpinForDeposit and cleared when MPIN entry
     * reports failure.
     */
    private boolean isMpinEntrySucess = false;
    /**
     * Cancelled in onDestroy so the background timer stops posting page changes for a finished
     * activity.
     */
    private Timer swipeTimer;

    private void getAmountCF() {
        if (isMpinEntrySucess) {
            showProgress();
            try {

                BuyGoldPayRequest payRequest = getPayAmountForGoldTxn();
                submitPayRequest(payRequest);
            } catch (Exception e) {
            }

        } else {
            GUIUtils.showToastMesaage(getApplicationContext(), "Invalid Call Please try again");
        }
    }

    /**
     * Builds fullAddress for the confirm screen and asks the server whether the profile pincode is
     * serviceable; the result arrives later as an ApiResponseEvent. With parts L1, L2, L3, V, S,
     * D, St, C and P, the text is "L1, L2, L3 V, S, D, St, C -P". An IOException shows its message
     * and disables the action button.
     */
    private void getLocationServicableDetails() {
        try {
            if (goldAgentProfileResponse != null) {
                fullAddress = goldAgentProfileResponse.getAddress().getLine1() + ", " + goldAgentProfileResponse.getAddress().getLine2() + ", " + goldAgentProfileResponse.getAddress().getLine3() + " " + goldAgentProfileResponse.getAddress().getVtc() + ", " + goldAgentProfileResponse.getAddress().getSubDistrict() + ", " + goldAgentProfileResponse.getAddress().getDistrict() + ", " + goldAgentProfileResponse.getAddress().getState() + ", " + goldAgentProfileResponse.getAddress().getCountry() + " -" + goldAgentProfileResponse.getAddress().getPincode();
                GoldLocationServicableRequest.Request getLocationServicableRequest = new GoldLocationServicableRequest.Request();
                getLocationServicableRequest.setPincode(goldAgentProfileResponse.getAddress().getPincode());
                CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).checkGoldLocationServicable(getLocationServicableRequest);
            }
        } catch (IOException e) {
            UXUtils.showMessage(getApplicationContext(), e.getMessage());
            actionButtonDisable();
        }

    }

    /**
     * Assembles the purchase request. The payer is the agent: first name from the stored profile,
     * mobile number as the MSISDN handle, MPIN as the auth, and the profile address. The payee and
     * product come from fixed values and goldDesc. walletType, mpinForDeposit, totalamount, total
     * and goldAgentProfileResponse must already be set.
     */
    private BuyGoldPayRequest getPayAmountForGoldTxn() {

        BuyGoldPayRequest.Request payRequest = new BuyGoldPayRequest.Request();
        payRequest.setTransactingWalletType(walletType);
        payRequest.setChannel(getString(R.string.agent_app));
        payRequest.setPartnerId("MMTC");
        payRequest.setOperationMode("SELF");
        payRequest.setTransactionType("PURCHASE");
        payRequest.setTransactionSubType("GOLD");
        // The reference number and the value date are both the current epoch milliseconds as text,
        // read by two separate calls.
        payRequest.setClientRefNumber(String.valueOf(System.currentTimeMillis()));
        payRequest.setTransactionValueDate(String.valueOf(System.currentTimeMillis()));
        payRequest.setDeviceid(NetworkUtils.getDeviceId(this));
        payRequest.setSimnumber(NetworkUtils.getSimNumber(this));
        payRequest.setSessionToken(AppPreferences.getInstance(this).getSessionToken());
        // The float is turned into text, so a totalamount of 7500 is sent as "7500.0".
        payRequest.setTransactionAmount(String.valueOf(totalamount));
        payRequest.setRemarks("gold");
        payRequest.setRunmode("REAL");
        BuyGoldPayRequest.Request.PayerDetails payerDetails = new BuyGoldPayRequest.Request.PayerDetails();
        payerDetails.setActorType("AGENT");
        payerDetails.setActorName(ProfileInfoEntityDao.getCurrentProfileData().getFirstName());
        payerDetails.setHandleType("MSISDN");
        payerDetails.setHandleValue(AppPreferences.getInstance(this).getMobile(this));
        payerDetails.setAuthType("MPIN");
        // Base64.DEFAULT wraps long output and ends the encoded text with a newline.
        payerDetails.setAuthValue(Base64.encodeToString(mpinForDeposit, Base64.DEFAULT));
        BuyGoldPayRequest.Request.Address address = new BuyGoldPayRequest.Request.Address();
        address.setType(goldAgentProfileResponse.getAddress().getType());
        address.setLine1(goldAgentProfileResponse.getAddress().getLine1());
        address.setLine2(goldAgentProfileResponse.getAddress().getLine2());
        address.setLine3(goldAgentProfileResponse.getAddress().getLine3());
        // The city field is filled from the address's getVtc value.
        address.setCity(goldAgentProfileResponse.getAddress().getVtc());
        address.setDistrict(goldAgentProfileResponse.getAddress().getDistrict());
        address.setSubDistrict(goldAgentProfileResponse.getAddress().getSubDistrict());
        address.setState(goldAgentProfileResponse.getAddress().getState());
        address.setPincode(goldAgentProfileResponse.getAddress().getPincode());
        BuyGoldPayRequest.Request.PayeeDetails payeeDetails = new BuyGoldPayRequest.Request.PayeeDetails();
        payeeDetails.setActorType("MERCHANT");
        payeeDetails.setHandleType("MSISDN");
        payeeDetails.setHandleValue("5550000000");
        payeeDetails.setAccountType("");
        payeeDetails.setAccountValue("");
        BuyGoldPayRequest.Request.ProductDetails productDetails = new BuyGoldPayRequest.Request.ProductDetails();
        productDetails.setSku(goldDesc);
        productDetails.setDescription(goldDesc);
        productDetails.setQuantity(String.valueOf(total));
        MetaData metaData = new MetaData();
        metaData.setName("");
        metaData.setValue("");
        payerDetails.setAddress(address);
        payRequest.setPayerDetails(payerDetails);
        payRequest.setPayeeDetails(payeeDetails);
        payRequest.setProductDetails(productDetails);
        payRequest.setMetaData(new MetaData[]{metaData});

        return new BuyGoldPayRequest(payRequest);

    }

    /**
     * Clears the stored user data, records the logout code and starts the login screen in a new,
     * cleared task, so Back cannot return to this screen.
     */
    private void goBackToLoginSceen() {
        AppHelper.clearUserData(this);
        AppHelper.putLogoutCode("DONE");
        Intent intent = new Intent(this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * Must run after IMAGES is set. It wires the pager to the indicator, draws the indicator dots
     * with a 5dp radius scaled by screen density, and starts the auto-slide timer.
     */
    private void init() {
        mPager = (ViewPager) findViewById(R.id.pager);
        // one page per image of the item (front and reverse)
        mPager.setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override
            public int getCount() {
                return IMAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(android.view.ViewGroup container, int position) {
                ImageView page = new ImageView(GoldItemDetailsActivity.this);
                // Each page is a new ImageView that Picasso fills asynchronously from the image
                // URL at that position.
                Picasso.with(GoldItemDetailsActivity.this).load(IMAGES[position]).into(page);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(android.view.ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        CirclePageIndicator indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(mPager);
        float density = getResources().getDisplayMetrics().density;
        indicator.setRadius(5 * density);
        // With the front and reverse images this is 2.
        NUM_PAGES = IMAGES.length;
        // Auto start of viewpager
        final Handler handler = new Handler();
        // Runs on the main thread. When currentPage reaches NUM_PAGES it wraps to 0, then the
        // pager moves smoothly to currentPage and the counter is incremented.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();
        // The Timer fires on its own thread, which must not touch views, so it only posts Update
        // to the handler. The handler was created in onCreate on the main thread; the first post
        // comes after 2 s and then every 3 s.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 2000, 3000);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Records the selected page so the auto-slide continues from whatever page is
                // shown, including after a manual swipe.
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

    }

    /**
     * Handles the serviceability reply by result code. For code 1 it parses the body, and when the
     * status is SUCCESS an answer of "YES" shows the action button. Any other answer replaces the
     * button's click listener with a not-serviceable toast, hides the quantity controls and shows
     * the pincode message. Codes 3 and 4 show the error message. Code 2 shows the status message
     * and logs out when it equals the session-expired string. Any other code is ignored.
     */
    private void parseFullertonAmountResponse(ApiResponseEvent responseObj) {
        int resultCode = responseObj.getResultCode();
        switch (resultCode) {
            case 1:
                GoldLocationServicableResponse goldLocationServicableResponse = new Gson().fromJson(responseObj.getResponseJson(), GoldLocationServicableResponse.class);
                if (goldLocationServicableResponse.getResponseStatus().getStatus().equalsIgnoreCase("SUCCESS")) {
                    mLastClickTime = 0;
                    if (goldLocationServicableResponse.getResponse().getIsLocationServiceable().equalsIgnoreCase("YES")) {
                        actionButton.setVisibility(View.VISIBLE);
                    } else {
                        actionButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Toast.makeText(getApplicationContext(), "Your Location  pincode " + goldAgentProfileResponse.getAddress().getPincode() + " is not servicable!", Toast.LENGTH_LONG).show();
                            }
                        });
                        linearLayout.setVisibility(View.GONE);
                        mNotServicableText.setVisibility(View.VISIBLE);
                        mNotServicableText.setText("Your Location pincode " + goldAgentProfileResponse.getAddress().getPincode() + " is not servicable!");
                    }

                    Log.i(goldLocationServicableResponse.getResponse().getIsLocationServiceable());
                } else {
                    UXUtils.showMessage(this, "");
                }

                break;
            case 3:
                UXUtils.showMessage(this, responseObj.getErrorMessage());
                break;
            case 4:
                UXUtils.showMessage(this, responseObj.getErrorMessage());
                break;
            case 2:
                ResponseStatus goldResponseStatus = new Gson().fromJson(responseObj.getResponseJson(), GoldLocationServicableResponse.class).getResponseStatus();
                UXUtils.showMessage(this, goldResponseStatus.getMessage());
                // Session expiry is detected by comparing the server message text, ignoring case,
                // with the string resource.
                if (goldResponseStatus.getMessage().equalsIgnoreCase(getString(R.string.sesssion_expired))) {
                    goBackToLoginSceen();
                }
                break;

        }
    }

    /**
     * Called only after a successful MPIN result; the bytes are kept for getPayAmountForGoldTxn.
     */
    private void saveMpinForDeposit(byte[] result) {
        isMpinEntrySucess = true;
        mpinForDeposit = result;
    }

    private void showWalletDialog() {
        WalletDialog dialog = new WalletDialog(this);
        Bundle bundle = new Bundle();
        // The dialog gets quantity times price as float text, so 2 items at "2500" pass "5000.0".
        bundle.putString(WalletDialog.AMOUNT_TO_BE_PAID, String.valueOf((total) * (Float.parseFloat(price))));
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), "");

    }

    /**
     * Called right after the MPIN is stored; without a successful MPIN it only shows a toast.
     */
    private void submitAmount() {
        if (isMpinEntrySucess) {
            BuyGoldPayRequest payRequest = getPayAmountForGoldTxn();
            submitPayRequest(payRequest);
        } else {
            GUIUtils.showToastMesaage(getApplicationContext(), "Please make a API call to fetch the amount first");
        }

    }

    /**
     * Sends the purchase and opens the transaction result screen for the "gold/buygold" path at
     * once, without waiting for the reply. On an IOException the message is shown and the result
     * screen is not opened.
     */
    private void submitPayRequest(BuyGoldPayRequest payRequest) {
        try {

            CMSAPIManager.getInstance(getApplicationContext(), AppPreferences.getInstance(this).getMobile(this)).buyGold(payRequest.getRequest());
            openTransactionResultActivity("gold/buygold");
        } catch (IOException e) {
            String errorMesssage = e.getMessage();
            UXUtils.showMessage(getApplicationContext(), errorMesssage);
        }
    }

    /**
     * Disables the action button and shows it with a white label on a dark grey background.
     */
    public void actionButtonDisable() {
        actionButton.setEnabled(false);
        actionButton.setTextColor(getResources().getColor(R.color.white));
        actionButton.setBackgroundColor(getResources().getColor(R.color.dark_gray_ripple));
    }

    /**
     * Two-step button keyed on its label. On "BUY NOW" it swaps the slider for the confirm layout,
     * relabels the button and computes totalamount; a total of 0 means one item at the base price.
     * On "PROCEED TO PAY" it opens the wallet dialog. After either branch the confirm texts are
     * refreshed. For example, price "2500" with total 3 shows 7500.0, "3 items" and the address.
     */
    @Override
    public void callToMainActionButton(View view) {

        if (actionButton.getText().toString().contains("BUY NOW")) {
            mSliderLayout.setVisibility(View.GONE);
            mConfirmLayout.setVisibility(View.VISIBLE);
            actionButton.setText("PROCEED TO PAY");
            setTitle("confirm order");

            confrmGoldDesc.setText(goldDesc);
            Picasso.with(this).load(AppPreferences.getInstance(this).getDomainNodeUrl(this) + "/images/" + goldFrontImage).into(confrm_gold_image);
            if (total == 1) {
                confrmGoldItem.setText(total + " item");
            } else {
                confrmGoldItem.setText(total + " items");
            }

            float amount = Float.parseFloat(price);
            if (total != 0) {
                totalamount = amount * total;
            } else {
                totalamount = amount;
                total = 1;

            }

            // Float.toString keeps the float's printed digits in the BigDecimal, so the formatted
            // value matches what was computed.
            confrmGoldRupee.setText(format.format(new BigDecimal(Float.toString(totalamount))));
        } else if (actionButton.getText().toString().contains("PROCEED TO PAY")) {
            isMainButtonClicked = true;
            showWalletDialog();
        }
        confrmGoldDesc.setText(goldDesc);
        float amount = Float.parseFloat(price);
        float mygoldprice = total * amount;
        confrmGoldRupee.setText(format.format(new BigDecimal(Float.toString(mygoldprice))));

        if (total == 1) {
            confrmGoldItem.setText(total + " item");
        } else {
            confrmGoldItem.setText(total + " items");
        }


        confrmGoldAdress.setText(fullAddress);

    }

    /**
     * The inherited flag blocks a second MPIN launch until onActivityResult resets it.
     */
    public void launchMPINActivity() {
        if (!isMPINEntryDialogLaunched) {
            isMPINEntryDialogLaunched = true;
            MpinLauncher.startMpin(this);
        }
    }

    /**
     * The MPIN result arrives in a "BUNDLE" extra with a STATUS flag. On success the MPIN bytes
     * are stored and the payment is submitted immediately. On failure the ERROR_MESSAGE is shown
     * and the MPIN gate is cleared. A null intent resets only the launch flag.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == MpinLauncher.REQUEST_CODE_MPIN) {
            isMPINEntryDialogLaunched = false;
            if (data != null) {
                Bundle extras = data.getBundleExtra("BUNDLE");

                boolean isMpinEntrySuccess = extras.getBoolean("STATUS", false);
                if (isMpinEntrySuccess) {
                    byte[] mpinBytes = extras.getByteArray("MPIN");
                    saveMpinForDeposit(mpinBytes);

                    submitAmount();

                } else {

                    String errorMessage = extras.getString("ERROR_MESSAGE");
                    UXUtils.showMessage(getApplicationContext(), errorMessage);
                    isMpinEntrySucess = false;
                }
            }

        }

    }

    /**
     * The order matters: the intent extras must be read before IMAGES is built, and IMAGES before
     * init. price must be a numeric string, because new BigDecimal(price) fails on null or
     * non-numeric text. The agent address comes from a JSON string in preferences. Without a
     * pincode the action button is disabled; otherwise the serviceability check is sent.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.gold_item_details_ui);
        setTitle("item details");
        mGoldDesc = (TextView) findViewById(R.id.gold_desc);
        mNotServicableText = (TextView) findViewById(R.id.servicble_text);
        linearLayout = (LinearLayout) findViewById(R.id.minus_plus_layout);
        mSliderLayout = (LinearLayout) findViewById(R.id.sliderbar_layout);
        mConfirmLayout = (LinearLayout) findViewById(R.id.confrm_gold);
        mGoldPrice = (TextView) findViewById(R.id.rupee);
        mMinus = (TextView) findViewById(R.id.minus);
        mPlus = (TextView) findViewById(R.id.plus);
        confrm_gold_image = (ImageView) findViewById(R.id.image_confrm_screen_gold);
        confrmGoldDesc = (TextView) findViewById(R.id.confrm_gold_desc);
        confrmGoldRupee = (TextView) findViewById(R.id.confrm_gold_rupee);
        confrmGoldAdress = (TextView) findViewById(R.id.confrm_gold_adress_text);
        confrmGoldItem = (TextView) findViewById(R.id.confrm_gold_quantity);
        tv = (TextView) findViewById(R.id.tvv);
        Intent intent = getIntent();
        if (intent != null) {

            goldDesc = intent.getStringExtra("Gold");
            goldFrontImage = intent.getStringExtra("image_name");
            goldReverseImage = intent.getStringExtra("rev_image_name");
            price = intent.getStringExtra("Fetching");

        }
        // The counter starts at 1, matching the initial value and total.
        tv.setText("1");
        IMAGES = new String[]{AppPreferences.getInstance(this).getDomainNodeUrl(this) + "/images/" + goldFrontImage, AppPreferences.getInstance(this).getDomainNodeUrl(this) + "/images/" + goldReverseImage};
        init();
        goldAgentProfileResponse = new Gson().fromJson(AppPreferences.getInstance(this).getAddress(this), GoldAgentProfileResponse.class);
        if (goldAgentProfileResponse == null || goldAgentProfileResponse.getAddress() == null || goldAgentProfileResponse.getAddress().getPincode() == null) {
            Toast.makeText(this, "pincode is not available", Toast.LENGTH_SHORT).show();
            actionButtonDisable();
        } else {
            getLocationServicableDetails();
        }
        mGoldPrice.setText(format.format(new BigDecimal(price)));
        mGoldDesc.setText(goldDesc);
        mSliderLayout.setVisibility(View.VISIBLE);
        mConfirmLayout.setVisibility(View.GONE);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText("BUY NOW");
        mMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only decrements from 2 upwards, so the quantity never drops below 1; the price
                // text then shows quantity times unit price.
                if (total >= 2) {
                    total = --value;
                    tv.setText(String.valueOf(total));
                    mGoldPrice.setText(format.format(new BigDecimal(String.valueOf(total * (Float.parseFloat(price))))));
                }
            }
        });

        mPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Increments, then undoes the increment and shows the limit toast when quantity
                // times price reaches 50000. At price 12000, going from 4 (48000) to 5 (60000) is
                // rejected and the quantity stays 4.
                total = ++value;
                tv.setText(String.valueOf(total));
                if (price != null && (total * Float.parseFloat(price)) >= 50000) {
                    Toast.makeText(getApplicationContext(), getString(R.string.gold_price_limit), Toast.LENGTH_LONG).show();
                    total = --value;
                    tv.setText(String.valueOf(total));
                }
                mGoldPrice.setText(format.format(new BigDecimal(String.valueOf(total * (Float.parseFloat(price))))));
            }
        });
    }

    /**
     * EventBus delivers this on the main thread. Progress is hidden for any event, but only
     * serviceability replies are parsed. Events with a path are then removed as sticky so they are
     * not delivered again; events with a null path stay sticky.
     */
    @Override
    public void onEventMainThread(ApiResponseEvent event) {
        String path = event.getRequestPath();
        hideProgress();
        if (path != null) {
            if (path.endsWith("gold/islocationserviceable")) {
                parseFullertonAmountResponse(event);
            }

            EventBus.getDefault().removeStickyEvent(event);

        }

    }

    @Override
    public void retry(boolean proceed, String tag) {

    }

    @Override
    public void onWalletProceedClicked(Boolean proceed, String walletType) {
        // The wallet type is kept even when proceed is false; MPIN entry starts only when proceed
        // is true.
        this.walletType = walletType;
        if (proceed) {
            launchMPINActivity();
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the activity is torn down so no further posts reach the
        // pager.
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Static accessors over the page state shared by all instances.
     */
    public static int getNumPages() {
        return NUM_PAGES;
    }

    public static int getCurrentPage() {
        return currentPage;
    }

    public static void setCurrentPage(int currentPage) {
        GoldItemDetailsActivity.currentPage = currentPage;
    }
}
