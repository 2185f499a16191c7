/*
 * Shows bill-payment categories from the local Realm store as a four-column grid and opens the
 * payment flow for the category the user taps. onCreate binds the views, builds the adapter, loads
 * the categories and then wires the toolbar icons, in that order, because each step uses what the
 * step before set up. When no categories are stored, a no-results panel and a message replace the
 * grid. The status-enquiry icon is visible only when a transaction item with the status-inquiry
 * code exists. The back key and the back icon both ask for confirmation before the screen closes.
 */
package in.dravivo.merchant.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BillerCategoryEntity;
import in.dravivo.merchant.common.entities.BillerCategoryEntityDao;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.common.entities.TransactionItemEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.UXUtils;

import io.realm.Realm;

import java.util.ArrayList;

import unnamed.ApiResponseEvent;
import unnamed.BillerCategoryAdapter;
import unnamed.BillerCategoryListener;

public class BillersLandingActivity extends AppCompatActivity implements BillerCategoryListener<BillerCategoryEntity> {


    /**
     * Code looked up in TransactionItemEntityDao to decide whether the status-enquiry icon is
     * shown.
     */
    public static final String CODE_BILLPAY_STATUS_INQUIRY = "BILLPAY_STATUS_INQUIRY";

    @BindView(R.id.rv_billers)
    public RecyclerView rvBillers;
    @BindView(R.id.no_res_found_screen)
    public ConstraintLayout noResultsLayout;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.iv_status_enq)
    public ImageView ivStatusEnq;
    @BindView(R.id.iv_youtube_icon)
    public ImageView ivYouTubeIcon;

    @BindView(R.id.toolbar_header)
    public TextView toolbarHeader;
    @BindView(R.id.toolbar_sub_header)
    public TextView toolbarSubHeader;

    @BindView(R.id.tv_sry_msg)
    public TextView searchError;
    @BindView(R.id.btn_back)
    public ImageView ivBackButton;

    @BindView(R.id.tv_msg_body)
    public TextView tvErrorMsg;

    private BillerCategoryAdapter billersCategoryAdapter;

    /**
     * Holds the categories last read from Realm; this is the list submitted to the adapter.
     */
    private ArrayList<BillerCategoryEntity> primaryBillersList;


    public void onEventMainThread(ApiResponseEvent responseEvent) {
    }


    @Override
    public void onBackPressed() {

        // Action for the yes button: it closes the dialog and then finishes the activity.
        DialogInterface.OnClickListener listener = (dialog, which) -> {

            dialog.dismiss();
            BillersLandingActivity.this.finish();
        };

        // The cancel button gets a null listener, so only the yes button finishes the activity.
        UXUtils.showDialog(this,
                getString(R.string.exit_txn),
                getString(R.string.do_you_cancel_txn),
                true,
                android.R.string.yes,
                listener,
                android.R.string.cancel,
                null);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_billers_landing);
        // Binding must come before initAdapter, which reads rvBillers and ivStatusEnq.
        ButterKnife.bind(this);
        initAdapter();
        // Runs after initAdapter because it submits to billersCategoryAdapter, which is still null
        // before that call.
        fetchBillersFromRealm();
        setClickListeners();
    }

    private void fetchBillersFromRealm() {

        primaryBillersList = BillerCategoryEntityDao.getAllBillersFromRealm();

        // An empty result leaves the adapter untouched and shows the error panel instead.
        if (ModelsUtils.isNotEmpty(primaryBillersList)) {
            toggleBillerVisibility(true);
            billersCategoryAdapter.submitList(primaryBillersList);
        } else {
            // The same text goes to a transient message and to the body of the no-results panel.
            showErrorMessage(getString(R.string.fetch_category_failed));
            tvErrorMsg.setText(getString(R.string.fetch_category_failed));
            toggleBillerVisibility(false);
        }
    }

    private void initAdapter() {

        // The activity is passed in as the listener, so a tap on a category reaches onSelected.
        billersCategoryAdapter = new BillerCategoryAdapter(this);

        // Four columns per row; for example, 10 categories fill rows of 4, 4 and 2.
        rvBillers.setLayoutManager(new GridLayoutManager(this, 4));

        rvBillers.setAdapter(billersCategoryAdapter);

        if (TransactionItemEntityDao.getTransactionItemByCode(CODE_BILLPAY_STATUS_INQUIRY) != null) {
            ivStatusEnq.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the icon's space in the toolbar layout.
            ivStatusEnq.setVisibility(View.INVISIBLE);
        }

    }

    private void setClickListeners() {

        ivBackButton.setOnClickListener(view -> onBackPressed());

        ivYouTubeIcon.setOnClickListener(view -> launchYoutubeTrainingLink(BillersLandingActivity.this));

        ivStatusEnq.setOnClickListener(view -> launchStatusEnquiry(BillersLandingActivity.this));
    }

    private void showStatusEnquiryScreen() {
        Intent intentStatusEnqScreen = new Intent(BillersLandingActivity.this, StatusEnquiryProfileScreenActivity.class);
        // These extras preselect the bill-payments entry and pass a logo resource id to the
        // enquiry screen.
        intentStatusEnqScreen.putExtra("status_enq_default_selection","Bill Payments");
        intentStatusEnqScreen.putExtra("status_enq_partner_logo", R.drawable.ic_bbps_horizontal_logo);
        startActivity(intentStatusEnqScreen);

    }

    private void showYoutubeTrainingLink() {
        // The Realm instance is closed right after the value is read, so only the String taken
        // from it is used afterwards.
        Realm realm = Realm.getDefaultInstance();
        // Looks up the first MasterData row that matches all four fields; if no row matches, the
        // link is null.
        MasterData trainingVideoMasterData = realm.where(MasterData.class)
                .equalTo("partnerId", "DRAVIVO")
                .and().equalTo("type", "TRAINING_CONTENT")
                .and().equalTo("dataSubType", "VIDEO_LINK")
                .and().equalTo("code", "BILL_PAYMENTS")
                .findFirst();
        final String trainingVideoLink = trainingVideoMasterData != null ? trainingVideoMasterData.getValue() : null;
        realm.close();

        // A null or empty link hides the icon. Otherwise the icon is shown and its click listener
        // is replaced with one that opens the link.
        if (!TextUtils.isEmpty(trainingVideoLink)) {
            ivYouTubeIcon.setVisibility(View.VISIBLE);

            ivYouTubeIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Intent youtubeIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(trainingVideoLink));
                        startActivity(youtubeIntent);
                    } catch (Exception e) {
                        Toast.makeText(BillersLandingActivity.this, "No app found to open video url", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            ivYouTubeIcon.setVisibility(View.GONE);
        }
    }


    private void toggleBillerVisibility(boolean toShow) {
        // The search error text is hidden in both states.
        searchError.setVisibility(View.GONE);

        if (toShow) {
            rvBillers.setVisibility(View.VISIBLE);
            noResultsLayout.setVisibility(View.GONE);

        } else {
            rvBillers.setVisibility(View.GONE);
            noResultsLayout.setVisibility(View.VISIBLE);
        }

    }

    public void showErrorMessage(String message) {
        UXUtils.showMessage(BillersLandingActivity.this, message);
    }

    /**
     * Static entry points used by the click listeners; each one forwards to a private method of
     * the given instance.
     */
    public static void launchStatusEnquiry(BillersLandingActivity self) {
        self.showStatusEnquiryScreen();
    }

    public static void launchYoutubeTrainingLink(BillersLandingActivity self) {
        self.showYoutubeTrainingLink();
    }


    @Override
    public void onSelected(BillerCategoryEntity selectedBillerCategory) {
        GenericBillPaymentActivity.start(this, selectedBillerCategory);
    }
}
