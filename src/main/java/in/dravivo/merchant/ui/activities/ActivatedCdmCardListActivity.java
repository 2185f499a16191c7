/*
 * Shows the cards the agent has already activated, and offers a button that opens
 * ActivateCdmCardActivity to activate another. On creation it reads the partner logo URLs from
 * master data and then requests the card list, so the URLs are ready when the reply builds the
 * adapter. The reply arrives as a GeoFenceResponseEvent. A non-empty list fills the RecyclerView,
 * while an empty list or a failed call shows a promotional image instead.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterDataDao;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.networklib.request.GetActivatedCardListRequest;
import in.dravivo.networklib.response.GetActivatedCardListResponse;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;

import java.io.IOException;
import java.util.List;

import unnamed.ActivatedCardListAdapter;
import unnamed.ApiClient;
import unnamed.AppPreferences;
import unnamed.GeoFenceResponseEvent;
import unnamed.NetworkUtils;

public class ActivatedCdmCardListActivity extends TransactionActivityWithoutNestedScrollView {

    private LinearLayout activatedCardsLayout;
    private RecyclerView activatedCardsRecyclerView;
    private ImageView creativeImage;
    /**
     * Built anew on each successful non-empty reply, together with both logo URLs.
     */
    private ActivatedCardListAdapter adapter;
    /**
     * The logo URLs stay empty when master data has no entry and are passed to the adapter as they
     * are.
     */
    private String axisLogoUrl = "";
    private String kvbLogoUrl = "";

    private static final String failureMessage = "Unable to fetch the Activated Card details";

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_activated_cdm_card_list);
        initViews();
        // onPostCreate is called directly after the views are bound and before any data is loaded.
        onPostCreate();
        // The logo URLs must be loaded before the API call, because its reply builds the adapter
        // with them.
        getLogoUrlMasterData();
        getActivatedCardListApiCall();
    }

    @Override
    public void callToMainActionButton(View view) {
        ActivateCdmCardActivity.start(this);
    }

    public void onEventMainThread(GeoFenceResponseEvent event) {
        String eventTag = event.getEventTag();
        // Only replies whose tag ends with getActivatedCardList are parsed.
        if (eventTag != null && eventTag.endsWith("getActivatedCardList")) {
            parseGetActivatedCardListResponse(event);
        }
        // Every sticky event is removed once it reaches this screen, whether or not its tag
        // matched.
        EventBus.getDefault().removeStickyEvent(event);
    }

    private void getLogoUrlMasterData() {
        if (MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO", "CDM_CARDS",
                "AXIS_LOGO") != null) {
            axisLogoUrl = MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO",
                    "CDM_CARDS", "AXIS_LOGO").getValue();
        }

        if (MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO", "CDM_CARDS",
                "KVB_LOGO") != null) {
            kvbLogoUrl = MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO",
                    "CDM_CARDS", "KVB_LOGO").getValue();
        }
    }

    /**
     * initialise views in layout
     */
    private void initViews() {
        setTitle(R.string.cdm_card_activation);
        setActionButtonText(R.string.activate_new_card);

        creativeImage = findViewById(R.id.iv_creative);

        activatedCardsLayout = findViewById(R.id.ll_activated_cards);
        activatedCardsRecyclerView = findViewById(R.id.rv_activated_cards);
    }

    /**
     * fetch Activated Card details from Api success / failure
     *
     * @param event network response event
     */
    private void parseGetActivatedCardListResponse(GeoFenceResponseEvent event) {
        hideProgress();
        switch (event.getStatus()) {

            case 0:
                Gson gson = new Gson();
                GetActivatedCardListResponse activatedCardListResponse = gson.fromJson(event.getResponseJson(),
                        GetActivatedCardListResponse.class);
                List<GetActivatedCardListResponse.ActivatedCardList> activatedCardList = activatedCardListResponse
                        .getActivatedCardList();
                // An empty list counts as success, but it shows the creative image instead of the
                // list section.
                if (activatedCardList.isEmpty()) {
                    showCreative();
                } else {
                    setActivatedCardListRecyclerView(activatedCardList);
                }
                break;

            // Statuses 2, 3 and 4 are handled the same way: the creative image is shown along with
            // the fixed failure message. Any other status only hides the progress indicator.
            case 2:
                showCreative();
                UXUtils.showMessage(this, failureMessage);
                break;

            case 3:
                showCreative();
                UXUtils.showMessage(this, failureMessage);
                break;

            case 4:
                showCreative();
                UXUtils.showMessage(this, failureMessage);
                break;
        }
    }

    private void setActivatedCardListRecyclerView(List<GetActivatedCardListResponse.ActivatedCardList> activatedCardList) {
        // The list section is made visible only here, so it appears only when at least one card
        // came back.
        activatedCardsLayout.setVisibility(View.VISIBLE);

        adapter = new ActivatedCardListAdapter(this, activatedCardList,
                axisLogoUrl, kvbLogoUrl);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        activatedCardsRecyclerView.setLayoutManager(layoutManager);
        activatedCardsRecyclerView.setAdapter(adapter);
    }

    private void showCreative() {
        creativeImage.setVisibility(View.VISIBLE);
        // The creative URL comes from the MOBILE_CREATIVE master-data entry, and an empty string
        // is used when that entry is missing.
        String creativeUrl = MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO",
                "CDM_CARDS", "MOBILE_CREATIVE") != null ?
                MasterDataDao.getMasterDataForPartnerTypeSubtype("DRAVIVO",
                        "CDM_CARDS", "MOBILE_CREATIVE").getValue() : "";
        Glide.with(this).asBitmap().load(creativeUrl)
                .into(creativeImage);
    }

    private GetActivatedCardListRequest getActivatedCardListRequest() {

        GetActivatedCardListRequest.Request.ActorDetails actorDetails = new
                GetActivatedCardListRequest.Request.ActorDetails();
        actorDetails.setActorType("AGENT");
        actorDetails.setHandleType("MSISDN");
        actorDetails.setHandleValue(AppPreferences.getInstance(getApplicationContext())
                .getMobile(this));

        GetActivatedCardListRequest.Request request = new GetActivatedCardListRequest.Request();
        request.setActorDetails(actorDetails);

        GetActivatedCardListRequest getActivatedCardListRequest = new
                GetActivatedCardListRequest(this);
        getActivatedCardListRequest.setRequest(request);
        // Unlike the activation request, this request sets no run mode and no actor type in its
        // headers.
        getActivatedCardListRequest.getHeaders().setUser_id("1");

        return getActivatedCardListRequest;
    }

    /**
     * This will launch Activated Cdm Card list page
     *
     * @param context caller context
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivatedCdmCardListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    public void getActivatedCardListApiCall() {
        try {
            // When offline, only a message is shown. Neither the list nor the creative image
            // appears, and no progress indicator is started.
            if (NetworkUtils.isConnected(getApplicationContext())) {
                showProgress();
                ApiClient.getInstance(this, AppPreferences.getInstance(this)
                        .getMobile(this)).getActivatedCards(getActivatedCardListRequest());
            } else {
                UXUtils.showMessage(getApplicationContext(), getString(R.string.no_internet_connectivity));
            }
        } catch (IOException e) {
            // An IOException is handled like a failed reply: progress is hidden, the creative
            // image is shown, and the failure message is displayed.
            hideProgress();
            showCreative();
            UXUtils.showMessage(this, failureMessage);
        }
    }

    @Override
    public void retry(boolean z, String s) {
    }
}
