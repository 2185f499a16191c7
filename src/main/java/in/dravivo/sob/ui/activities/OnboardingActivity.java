/*
 * Collects a retailer's onboarding application (shop details, state and district codes,
 * identity-proof choice and scanned document pages), keeps it as a local draft keyed by the stored
 * mobile number, and submits it through OnboardingService. onCreate wires the views and six
 * DocumentScanAdapter lists, then setupFormData either shows the terms page or the form. Once the
 * business-type, state and district flags in Preferences are all set, the handler fills the
 * pickers and asks the server for this retailer. onEventMainThread then caches the server's
 * profile and document URLs and refills the form from that cache. submit validates the fields in a
 * fixed order before saving the draft and sending it, and finish always saves the draft first.
 */
package in.dravivo.sob.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantelio.service.core.model.ServiceModel;

import de.greenrobot.event.EventBus;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

import in.dravivo.merchant.common.entities.LocalCacheManger;
import in.dravivo.merchant.common.entities.UserDocument;
import in.dravivo.merchant.common.entities.UserSelfProfile;
import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.sob.events.AppEvent;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.views.SpecialAutocompleteView;
import in.dravivo.sob.ui.views.itemdecoration.DividerDecorations;
import in.dravivo.sob.utils.AppUtils;
import in.dravivo.sob.utils.GUIUtils;
import in.dravivo.sob.utils.Log;
import in.dravivo.sob.utils.Preferences;
import in.dravivo.sob.utils.ValidatorUtil;

import io.realm.Realm;

import okhttp3.internal.tls.OkHostnameVerifier;

import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.ArrayUtils;

import unnamed.ApiResultEvent;
import unnamed.DocumentScanAdapter;
import unnamed.ApiEvent;
import unnamed.R;
import unnamed.OnboardingService;
import unnamed.ServiceDataUtils;

/**
 * onEventMainThread follows the greenrobot EventBus naming convention, so ApiEvent posts reach it
 * on the main thread; every field change a listener makes below happens on that same thread.
 */
public class OnboardingActivity extends EventActivity {
    private EditText mobileEditText, shopNameEditText, shopOwnerNameEditText, shopAddressEditText,
            panEditText, otherShopTypeEditText, shopPinCodeEditText, referrerMobileEditText;
    /**
     * Read from Preferences in onCreate before setupFormData runs, because the handler's server
     * lookup and every LocalCacheManger draft and document lookup are keyed by it.
     */
    private String mobileNumber;

    private SpecialAutocompleteView stateAutocompleteView, districtAutocompleteView;
    private Spinner shopBusinessTypeSpinner, poiTypeSpinner;

    private RadioGroup isPanAvailableRadioGroup;
    private CheckBox iAgreeTncCheckBox;

    private RadioGroup isPOISameAsPOARadioGroup;

    /**
     * Each adapter is built with the id of its own RecyclerView, and onActivityResult uses that
     * same id to choose which adapter gets a scan result.
     */
    private DocumentScanAdapter shopPhotoAdapter;
    private DocumentScanAdapter shopOwnerPhotoAdapter;
    private DocumentScanAdapter poiScannerAdapter;
    private DocumentScanAdapter panScannerAdapter;
    private DocumentScanAdapter poaScannerAdapter;
    private DocumentScanAdapter npAgreementScannerAdapter;

    /**
     * Stays null until the master-data handler runs; its indexes match the positions in
     * shopBusinessTypeSpinner, which is why saveProfile, submit and the item listener index it by
     * the selected position.
     */
    private String[] businessTypeNames;
    private WebView webView;
    private SmoothProgressBar smoothProgressBar;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * creating the activity. The message's contents are ignored: any message fills the pickers and
     * starts the server lookup. Because showScreenData posts the message rather than calling this
     * code directly, it runs after the current call returns.
     */
    private final Handler hasDownloadedMasterDataHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Hiding setup_app_layout matters because showScreenData only posts when that layout
            // is visible, so a later DOWNLOADED_MASTER_DATA event cannot fill the pickers or start
            // the search a second time.
            findViewById(R.id.setup_app_layout).setVisibility(View.GONE);
            // Assigned to the field before the adapter is set, so the spinner's item listener
            // always finds names to index when it first fires.
            businessTypeNames = LocalCacheManger.getBusinessTypes();
            if (AppUtils.isNotEmpty(businessTypeNames)) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(OnboardingActivity.this,
                        android.R.layout.simple_list_item_1, businessTypeNames);
                shopBusinessTypeSpinner.setAdapter(adapter);
            } else {
                GUIUtils.makeShortSnack(OnboardingActivity.this, shopBusinessTypeSpinner, "Data not downloaded. Please restart the app.");
            }
            // State names come straight from the cache; district names are loaded per state later,
            // by setState.
            String[] states = LocalCacheManger.getStates();
            if (AppUtils.isNotEmpty(states)) {
                ArrayAdapter<String> adapter = new ArrayAdapter<>(OnboardingActivity.this,
                        android.R.layout.simple_list_item_1, states);
                stateAutocompleteView.setAdapter(adapter);
            } else {
                GUIUtils.makeShortSnack(OnboardingActivity.this, shopBusinessTypeSpinner, "Data not downloaded. Please restart the app.");
            }
            // Runs only after both adapters are in place, so the SEARCH_RETAILER result can select
            // entries in businessTypeNames and the state list when it refills the form.
            fetchApplicationInfoFromServer();
        }
    };

    /**
     * Only starts the request; the result arrives later as an END_IO ApiResultEvent whose bundle
     * names the API SEARCH_RETAILER.
     */
    private void fetchApplicationInfoFromServer() {
        OnboardingService.getInstance(this).searchRetailer(mobileNumber);
    }

    /**
     * Refills the form from the local cache for mobileNumber. A profile id of 0 is treated as "no
     * saved profile", so the text fields are skipped, but the document lists are still loaded
     * because they are stored separately under their document names.
     */
    private void loadDataFromOfflineStorage() {
        UserSelfProfile userSelfProfile = LocalCacheManger.getUserSelfProfile(mobileNumber);
        if (userSelfProfile.getId() != 0) {
            shopNameEditText.setText(userSelfProfile.getShopName());
            shopOwnerNameEditText.setText(userSelfProfile.getShopOwnerName());
            shopAddressEditText.setText(userSelfProfile.getShopAddress());
            referrerMobileEditText.setText(userSelfProfile.getReferrerMobile());

            String businessType = LocalCacheManger.getNameFromBusinessTypeCode(userSelfProfile.getShopTypeCode());
            if (!TextUtils.isEmpty(businessType)) {
                // ArrayUtils.indexOf returns -1 when the cached name is not in the current list.
                int index = ArrayUtils.indexOf(businessTypeNames, businessType);
                shopBusinessTypeSpinner.setSelection(index, true);
                if (businessType.equalsIgnoreCase("OTHER") && !TextUtils.isEmpty(userSelfProfile.getOtherShopType())) {
                    otherShopTypeEditText.setText(userSelfProfile.getOtherShopType());
                }
            }

            String stateName = LocalCacheManger.getNameFromStateCode(userSelfProfile.getShopStateCode());
            if (!TextUtils.isEmpty(stateName)) {
                stateAutocompleteView.setText(stateName);
                // setState clears the district field and swaps its adapter, so the district name
                // has to be set after this call or it would be wiped.
                setState(stateName);
                districtAutocompleteView.setText(LocalCacheManger.getNameFromADistrictCode(userSelfProfile.getShopStateCode(), userSelfProfile.getShopDistrictCode()));
            }
            shopPinCodeEditText.setText(userSelfProfile.getShopPinCode());
            String idProofType = userSelfProfile.getIdProofType();
            // A PAN proof puts the number back in the PAN field; any other proof type is looked up
            // in poi_type_code, whose order must match the entries of poiTypeSpinner.
            if ("PAN".equalsIgnoreCase(idProofType)) {
                panEditText.setText(userSelfProfile.getIdProofNumber());
                isPanAvailableRadioGroup.check(R.id.has_pan_yes);
            } else {
                int i = ArrayUtils.indexOf(getResources().getStringArray(R.array.poi_type_code), idProofType);
                poiTypeSpinner.setSelection(i);
                isPanAvailableRadioGroup.check(R.id.has_pan_no);
            }
        }
        // Each list is loaded only when pages exist, so an adapter with no cached pages keeps
        // whatever it already holds.
        List<UserDocument> npAgreementPages = LocalCacheManger.getPages(mobileNumber, "NP_AGREEMENT");
        if (AppUtils.isNotEmpty(npAgreementPages)) {
            npAgreementScannerAdapter.setDocuments(npAgreementPages);
        }
        List<UserDocument> shopPhotoPages = LocalCacheManger.getPages(mobileNumber, "LEAD_OUTLET_PHOTO");
        if (AppUtils.isNotEmpty(shopPhotoPages)) {
            shopPhotoAdapter.setDocuments(shopPhotoPages);
        }
        List<UserDocument> ownerPhotoPages = LocalCacheManger.getPages(mobileNumber, "LEAD_PHOTO");
        if (AppUtils.isNotEmpty(ownerPhotoPages)) {
            shopOwnerPhotoAdapter.setDocuments(ownerPhotoPages);
        }
        List<UserDocument> poaPages = LocalCacheManger.getPages(mobileNumber, "POA");
        if (AppUtils.isNotEmpty(poaPages)) {
            poaScannerAdapter.setDocuments(poaPages);
        }
        List<UserDocument> panPages = LocalCacheManger.getPages(mobileNumber, "PAN");
        List<UserDocument> poiPages = LocalCacheManger.getPages(mobileNumber, "POI");
        // The PAN option is selected first, and this overrides the choice made from idProofType
        // above. The stored pages then decide the final state, so when neither PAN nor POI pages
        // exist the PAN option stays selected.
        isPanAvailableRadioGroup.check(R.id.has_pan_yes);

        // With PAN pages the same-as-POA answer is forced to "no", so the POA list stays visible.
        // Example: no PAN pages, 2 POI pages and no POA pages gives "no PAN" and "same as POA:
        // yes", which hides the POA list.
        if (AppUtils.isNotEmpty(panPages)) {
            panScannerAdapter.setDocuments(panPages);
            isPOISameAsPOARadioGroup.check(R.id.is_poi_same_as_poa_no);
        } else if (AppUtils.isNotEmpty(poiPages)) {
            isPanAvailableRadioGroup.check(R.id.has_pan_no);
            poiScannerAdapter.setDocuments(poiPages);
            if (AppUtils.isNotEmpty(poaPages)) {
                isPOISameAsPOARadioGroup.check(R.id.is_poi_same_as_poa_no);
            } else {
                isPOISameAsPOARadioGroup.check(R.id.is_poi_same_as_poa_yes);
            }
        }
    }

    /**
     * Splits the value on commas and stores one UserDocument per URL, all under the same mobile
     * and docName. For example, "u1,u2" gives two records. Each record is written in its own
     * transaction, and a null data item stores nothing.
     */
    private void saveDocuments(ServiceModel.ServiceData data, String docName) {
        if (data != null) {
            String[] value = data.getStringValue().split(",");
            for (String docUrl : value) {
                Realm.getDefaultInstance().beginTransaction();
                UserDocument document = Realm.getDefaultInstance().createObject(UserDocument.class);
                document.setMobile(mobileNumber);
                document.setDocName(docName);
                document.setDocUrl(docUrl);
                Realm.getDefaultInstance().copyToRealm(document);
                Realm.getDefaultInstance().commitTransaction();
                Realm.getDefaultInstance().close();
            }
        }
    }

    /**
     * Converts the form into codes and writes it as the local draft. It runs both from finish and
     * before a submission, so partly filled forms are kept too.
     */
    private void saveProfile() {
        String state = null;
        // Blank state text leaves the state code null. The district is only looked up once a state
        // code exists, because the district lookup needs that code.
        if (!TextUtils.isEmpty(stateAutocompleteView.getText().toString().trim())) {
            state = LocalCacheManger.getCodeForAState(stateAutocompleteView.getText().toString().trim());
        }
        String district = null;
        if (state != null && !TextUtils.isEmpty(districtAutocompleteView.getText().toString().trim())) {
            district = LocalCacheManger.getCodeForADistrict(state, districtAutocompleteView.getText().toString().trim());
        }
        String businessType = null;
        // getSelectedItemPosition returns -1 (AdapterView.INVALID_POSITION) when nothing is
        // selected; that case, like an empty name list, leaves businessType null.
        if (AppUtils.isNotEmpty(businessTypeNames) && shopBusinessTypeSpinner.getSelectedItemPosition() != -1) {
            businessType = LocalCacheManger.getCodeForABusinessTypeName(businessTypeNames[shopBusinessTypeSpinner.getSelectedItemPosition()]);
        }

        String panNumber = null;
        String poiType = null;
        // Only the PAN choice keeps a proof number. Any other choice stores the proof type code
        // taken from poi_type_code at the spinner's position, with a null number.
        boolean hasPan = isPanAvailableRadioGroup.getCheckedRadioButtonId() == R.id.has_pan_yes;
        if (hasPan) {
            panNumber = panEditText.getText().toString().trim();
            poiType = "PAN";
        } else {
            String[] poiTypeCodes = getResources().getStringArray(R.array.poi_type_code);
            poiType = poiTypeCodes[poiTypeSpinner.getSelectedItemPosition()];
        }

        // The argument order (mobile, referrer, business type code, other type, shop name, owner
        // name, address, state code, district code, pin, proof type, proof number) is the same one
        // updateProfile uses for server data. The other-type text is kept only when the code is
        // OTHER and its field is showing; otherwise an empty string is stored.
        LocalCacheManger.getUserSelfProfile(mobileNumber).saveUserSelfProfile(mobileNumber,
                referrerMobileEditText.getText().toString().trim(),
                businessType,
                (!TextUtils.isEmpty(businessType) && businessType.equalsIgnoreCase("OTHER") && (otherShopTypeEditText.getVisibility() == View.VISIBLE)) ? otherShopTypeEditText.getText().toString().trim() : "",
                shopNameEditText.getText().toString().trim(),
                shopOwnerNameEditText.getText().toString().trim(),
                shopAddressEditText.getText().toString().trim(),
                state,
                district,
                shopPinCodeEditText.getText().toString().trim(),
                poiType,
                panNumber);
    }

    /**
     * Writes only the status onto the cached profile. The status screen and the SEARCH_RETAILER
     * handling read it back through this same profile.
     */
    private void saveProfileStatus(String status) {
        Realm.getDefaultInstance().beginTransaction();
        UserSelfProfile userSelfProfile = LocalCacheManger.getUserSelfProfile(mobileNumber);
        userSelfProfile.setApplicationStatus(status);
        Realm.getDefaultInstance().copyToRealm(userSelfProfile);
        Realm.getDefaultInstance().commitTransaction();
        Realm.getDefaultInstance().close();
    }

    /**
     * Sets the enabled state on each direct child button, not on the RadioGroup itself, because
     * the group's own enabled flag does not reach its buttons.
     */
    private void setEnabled(boolean value, RadioGroup radioGroup) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            radioGroup.getChildAt(i).setEnabled(value);
        }
    }

    /**
     * The district field starts disabled in onCreate and is enabled only here. Its text is cleared
     * because a district from the previous state would not match the new state's code list.
     */
    private void setState(String stateName) {
        districtAutocompleteView.setEnabled(true);
        districtAutocompleteView.setText("");
        String[] districts = LocalCacheManger.getDistrictsForAState(LocalCacheManger.getCodeForAState(stateName));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, districts);
        districtAutocompleteView.setAdapter(adapter);
    }

    /**
     * Gates the form on the terms: until acceptance is stored only the terms layout is shown.
     * After that the setup layout is made visible, which showScreenData requires before it will
     * fill the form.
     */
    private void setupFormData() {
        if (!Preferences.getInstance(this).hasAcceptedTnc(this)) {
            showTncLayout();
        } else {
            findViewById(R.id.tnc_layout).setVisibility(View.GONE);
            findViewById(R.id.setup_app_layout).setVisibility(View.VISIBLE);
            showScreenData();
        }
    }

    /**
     * Stores the status in the action button's tag, which applicationMainActionButtonClick reads.
     * Any status other than PENDING_ONBOARD and ONBOARDED gets the activated message, and all
     * three cases show the close label.
     */
    private void showApplicationStatusScreen(String status) {
        findViewById(R.id.application_status_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.application_status_action).setTag(status);
        if (status.equalsIgnoreCase("PENDING_ONBOARD")) {
            ((TextView) findViewById(R.id.application_status)).setText(R.string.data_verification_pending_message);
            ((Button) findViewById(R.id.application_status_action)).setText(R.string.close);
        } else if (status.equalsIgnoreCase("ONBOARDED")) {
            ((TextView) findViewById(R.id.application_status)).setText(R.string.onboarded_message);
            ((Button) findViewById(R.id.application_status_action)).setText(R.string.close);
        } else {
            //Considering it as active
            ((TextView) findViewById(R.id.application_status)).setText(R.string.activated_message);
            ((Button) findViewById(R.id.application_status_action)).setText(R.string.close);
        }
    }

    /**
     * Focusing the field after setting the error makes the error bubble appear at the field that
     * failed.
     */
    private void showError(EditText editText, String message) {
        editText.setError(message);
        editText.requestFocus();
    }

    /**
     * Called both from setupFormData and on DOWNLOADED_MASTER_DATA, so whichever of the two
     * happens last (form visible, or all three download flags set) triggers the fill.
     */
    private void showScreenData() {
        if (findViewById(R.id.setup_app_layout).getVisibility() == View.VISIBLE) {
            if (Preferences.getInstance(this).hasDownloadedBusinessTypeData(this)
                    && Preferences.getInstance(this).hasDownloadedStateData(this)
                    && Preferences.getInstance(this).hasDownloadedDistrictData(this)) {
                hasDownloadedMasterDataHandler.sendEmptyMessage(1);
            }
        }
    }

    /**
     * The terms page's loading state is handled by TncWebViewClient, which keeps the agree button
     * off while a page is loading.
     */
    private void showTncLayout() {
        findViewById(R.id.tnc_layout).setVisibility(View.VISIBLE);
        webView = (WebView) findViewById(R.id.webview);
        smoothProgressBar = (SmoothProgressBar) findViewById(R.id.bar);

        webView.loadUrl("https://tnc.example/retailer-tnc.html?nonav=true");
        webView.getSettings().setJavaScriptEnabled(true);

        webView.setWebViewClient(new TncWebViewClient());
        webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key, and only when the page has history, is
                // consumed to step back. Returning false otherwise lets the activity handle back
                // as usual.
                if ((event.getAction() == KeyEvent.ACTION_UP) && (keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                    webView.goBack();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Maps server keys onto the same saveUserSelfProfile order that saveProfile uses. Only
     * REFERRER_MOBILE, OTHER_BUSINESS_TYPE and ID_PROOF_NUMBER are null-checked; the other keys
     * are read directly, so the response must contain them.
     */
    private void updateProfile(ServiceModel.ServiceResponse serviceResponse) {
        LocalCacheManger.getUserSelfProfile(mobileNumber).saveUserSelfProfile(mobileNumber,
                ((ServiceDataUtils.findByKey(serviceResponse.getDataList(), "REFERRER_MOBILE") != null) ? ServiceDataUtils.findByKey(serviceResponse.getDataList(), "REFERRER_MOBILE").getStringValue() : null),
                ServiceDataUtils.findByKey(serviceResponse.getDataList(), "LEAD_BUSINESS_TYPE").getStringValue(),
                (ServiceDataUtils.findByKey(serviceResponse.getDataList(), "OTHER_BUSINESS_TYPE") != null) ? ServiceDataUtils.findByKey(serviceResponse.getDataList(), "OTHER_BUSINESS_TYPE").getStringValue() : "",
                ServiceDataUtils.findByKey(serviceResponse.getDataList(), "SHOP_NAME").getStringValue(),
                ServiceDataUtils.findByKey(serviceResponse.getDataList(), "LEAD_NAME").getStringValue(),
                ServiceDataUtils.findByKey(serviceResponse.getDataList(), "LEAD_ADDRESS_LINE_1").getStringValue(),
                ServiceDataUtils.findByKey(serviceResponse.getDataList(), "STATE_CODE").getStringValue(),
                ServiceDataUtils.findByKey(serviceResponse.getDataList(), "DISTRICT_CODE").getStringValue(),
                ServiceDataUtils.findByKey(serviceResponse.getDataList(), "LEAD_ADDRESS_ZIP").getStringValue(),
                ServiceDataUtils.findByKey(serviceResponse.getDataList(), "ID_PROOF_TYPE").getStringValue(),
                (ServiceDataUtils.findByKey(serviceResponse.getDataList(), "ID_PROOF_NUMBER") != null) ? ServiceDataUtils.findByKey(serviceResponse.getDataList(), "ID_PROOF_NUMBER").getStringValue() : null);

        // The cached documents are cleared first because saveDocuments always creates new records;
        // without this, repeating the search would duplicate every page.
        LocalCacheManger.clearAllUserDocs(mobileNumber);
        ServiceModel.ServiceData serviceData = ServiceDataUtils.findByKey(serviceResponse.getDataList(), "DOCUMENT_COLLECTION");
        // The server sends the identity pages under one key, and they are stored as PAN or POI by
        // ID_PROOF_TYPE. These are the names loadDataFromOfflineStorage reads back to decide which
        // identity option to select.
        if ("PAN".equalsIgnoreCase(ServiceDataUtils.findByKey(serviceResponse.getDataList(), "ID_PROOF_TYPE").getStringValue())) {
            saveDocuments(ServiceDataUtils.findByKey(serviceData.getListValueList(), "ID_PROOF_PAGES"), "PAN");
        } else {
            saveDocuments(ServiceDataUtils.findByKey(serviceData.getListValueList(), "ID_PROOF_PAGES"), "POI");
        }
        saveDocuments(ServiceDataUtils.findByKey(serviceData.getListValueList(), "POA_PAGES"), "POA");
        saveDocuments(ServiceDataUtils.findByKey(serviceData.getListValueList(), "LEAD_OUTLET_PHOTO"), "LEAD_OUTLET_PHOTO");
        saveDocuments(ServiceDataUtils.findByKey(serviceData.getListValueList(), "LEAD_PHOTO"), "LEAD_PHOTO");
        // The server key is used exactly as spelled here, and its pages are stored under
        // NP_AGREEMENT, the name loadDataFromOfflineStorage reads.
        saveDocuments(ServiceDataUtils.findByKey(serviceData.getListValueList(), "NP_AGRREEMENT_PAGES"), "NP_AGREEMENT");
    }

    /**
     * Stores the acceptance and runs setupFormData again, which now takes the form branch: it
     * hides the terms, shows the setup layout and starts the master-data check.
     */
    public void acceptedTnc(View view) {
        Preferences.getInstance(this).setHasAcceptedTnc(this, true);
        setupFormData();
    }

    /**
     * The tag comes from showApplicationStatusScreen. For any status other than ONBOARDED or
     * PENDING_ONBOARD, the intro flag and the stored mobile are reset before closing. finish also
     * saves the draft, in both branches.
     */
    public void applicationMainActionButtonClick(View view) {
        String tag = (String) view.getTag();
        if (tag.equalsIgnoreCase("ONBOARDED") || tag.equalsIgnoreCase("PENDING_ONBOARD")) {
            finish();
        } else {
            Preferences.getInstance(this).setHasShownAppIntro(this, false);
            Preferences.getInstance(this).setMobile(this, "");
            finish();
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick an answer; "no" only dismisses it and
     * leaves the terms page open.
     */
    public void declinedTnc(View view) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.notice)
                .setMessage(R.string.accept_tnc_warning_msg)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the acceptance means setupFormData will show the terms again
                        // the next time this screen opens.
                        Preferences.getInstance(OnboardingActivity.this).setHasAcceptedTnc(OnboardingActivity.this, false);
                        OnboardingActivity.this.finish();
                    }
                }).setNegativeButton(R.string.no, null).setCancelable(false).create().show();
    }

    /**
     * Every way out of this screen (home, status close, declining the terms) goes through here, so
     * the draft is saved each time before the activity ends.
     */
    @Override
    public void finish() {
        saveProfile();
        super.finish();
    }

    public void logAppFlyerEvent(String eventName, String errorMessage) {
        Map<String, Object> params = new HashMap<>();
        if (errorMessage != null) {
            params.put("extra_data", errorMessage);
        }
        params.put("agent_mobile_number", mobileEditText.getText().toString());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // recylerViewResId names the scan list whose adapter should receive this result, using the
        // same ids the adapters were built with. Any other value goes to the default handling.
        if (recylerViewResId == R.id.shop_photo_scan) {
            shopPhotoAdapter.onActivityResult(requestCode, resultCode, data);
        } else if (recylerViewResId == R.id.owner_photo_scan) {
            shopOwnerPhotoAdapter.onActivityResult(requestCode, resultCode, data);
        } else if (recylerViewResId == R.id.pan_scan) {
            panScannerAdapter.onActivityResult(requestCode, resultCode, data);
        } else if (recylerViewResId == R.id.poa_scan) {
            poaScannerAdapter.onActivityResult(requestCode, resultCode, data);
        } else if (recylerViewResId == R.id.poi_scan) {
            poiScannerAdapter.onActivityResult(requestCode, resultCode, data);
        } else if (recylerViewResId == R.id.np_agreement_scan) {
            npAgreementScannerAdapter.onActivityResult(requestCode, resultCode, data);
        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order matters: views and adapters are bound first, then the listeners, and only then is
     * mobileNumber read and setupFormData called. The master-data handler and
     * loadDataFromOfflineStorage need all of these fields in place.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_onboarding);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        districtAutocompleteView = (SpecialAutocompleteView) findViewById(R.id.shop_district);
        // Stays disabled until setState runs after a state is chosen, so no district can be typed
        // without the state code it depends on.
        districtAutocompleteView.setEnabled(false);
        stateAutocompleteView = (SpecialAutocompleteView) findViewById(R.id.shop_state);
        shopBusinessTypeSpinner = (Spinner) findViewById(R.id.business_type_spinner);
        poiTypeSpinner = (Spinner) findViewById(R.id.poi_type_spinner);

        iAgreeTncCheckBox = (CheckBox) findViewById(R.id.i_agree_checkbox);

        mobileEditText = (EditText) findViewById(R.id.mobile);
        referrerMobileEditText = (EditText) findViewById(R.id.referrer_mobile);

        otherShopTypeEditText = (EditText) findViewById(R.id.other_business_type);
        shopNameEditText = (EditText) findViewById(R.id.shop_name);
        shopOwnerNameEditText = (EditText) findViewById(R.id.shop_owner_name);
        shopAddressEditText = (EditText) findViewById(R.id.shop_address);
        shopPinCodeEditText = (EditText) findViewById(R.id.shop_pincode);
        panEditText = (EditText) findViewById(R.id.pan_number);

        isPanAvailableRadioGroup = (RadioGroup) findViewById(R.id.is_pan_available);

        isPOISameAsPOARadioGroup = (RadioGroup) findViewById(R.id.is_poi_same_as_poa);

        RecyclerView shopPhotoView = (RecyclerView) findViewById(R.id.shop_photo_scan);
        shopPhotoView.setLayoutManager(new LinearLayoutManager(shopPhotoView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        shopPhotoView.setItemAnimator(new DefaultItemAnimator());
        shopPhotoView.addItemDecoration(
                new DividerDecorations.Builder(this)
                        .color(0)
                        .size(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                        .build()
        );
        shopPhotoAdapter = new DocumentScanAdapter(this, R.id.shop_photo_scan);
        // The shop photo and the owner photo each allow a single page, and gallery pickup is
        // turned off for the owner photo only. The identity, address and agreement lists keep the
        // adapter's default limits.
        shopPhotoAdapter.setMaxAllowedPages(1);
        shopPhotoView.setAdapter(shopPhotoAdapter);

        RecyclerView ownerPhotoView = (RecyclerView) findViewById(R.id.owner_photo_scan);
        ownerPhotoView.setLayoutManager(new LinearLayoutManager(ownerPhotoView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ownerPhotoView.setItemAnimator(new DefaultItemAnimator());
        ownerPhotoView.addItemDecoration(
                new DividerDecorations.Builder(this)
                        .color(0)
                        .size(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                        .build()
        );
        shopOwnerPhotoAdapter = new DocumentScanAdapter(this, R.id.owner_photo_scan);
        shopOwnerPhotoAdapter.setMaxAllowedPages(1);
        shopOwnerPhotoAdapter.setGalleryPickupAllowed(false);
        ownerPhotoView.setAdapter(shopOwnerPhotoAdapter);

        final RecyclerView poiView = (RecyclerView) findViewById(R.id.poi_scan);
        poiView.setLayoutManager(new LinearLayoutManager(poiView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        poiView.setItemAnimator(new DefaultItemAnimator());
        poiView.addItemDecoration(
                new DividerDecorations.Builder(this)
                        .color(0)
                        .size(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                        .build()

        );
        poiScannerAdapter = new DocumentScanAdapter(this, R.id.poi_scan);
        poiView.setAdapter(poiScannerAdapter);

        //PAN
        final RecyclerView panView = (RecyclerView) findViewById(R.id.pan_scan);
        panView.setLayoutManager(new LinearLayoutManager(panView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        panView.setItemAnimator(new DefaultItemAnimator());
        panView.addItemDecoration(
                new DividerDecorations.Builder(this)
                        .color(0)
                        .size(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                        .build()
        );
        panScannerAdapter = new DocumentScanAdapter(this, R.id.pan_scan);
        panView.setAdapter(panScannerAdapter);

        //POA
        final RecyclerView poaView = (RecyclerView) findViewById(R.id.poa_scan);
        poaView.setLayoutManager(new LinearLayoutManager(poaView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        poaView.setItemAnimator(new DefaultItemAnimator());
        poaView.addItemDecoration(
                new DividerDecorations.Builder(this)
                        .color(0)
                        .size(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                        .build()
        );
        poaScannerAdapter = new DocumentScanAdapter(this, R.id.poa_scan);
        poaView.setAdapter(poaScannerAdapter);


        RecyclerView npAgreementView = (RecyclerView) findViewById(R.id.np_agreement_scan);
        npAgreementView.setLayoutManager(new LinearLayoutManager(npAgreementView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        npAgreementView.setItemAnimator(new DefaultItemAnimator());
        npAgreementView.addItemDecoration(
                new DividerDecorations.Builder(this)
                        .color(0)
                        .size(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                        .build()
        );
        npAgreementScannerAdapter = new DocumentScanAdapter(this, R.id.np_agreement_scan);
        npAgreementView.setAdapter(npAgreementScannerAdapter);

        // The agree button follows the checkbox, and TncWebViewClient also turns it off for every
        // page load. It is turned back on after a load only if the box is already ticked.
        findViewById(R.id.i_agree).setEnabled(false);

        iAgreeTncCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                findViewById(R.id.i_agree).setEnabled(isChecked);
            }
        });

        // The same-as-POA question is hidden at first; the PAN listener shows it only when "no
        // PAN" is picked.
        findViewById(R.id.is_poi_same_as_poa_label).setVisibility(View.GONE);
        isPOISameAsPOARadioGroup.setVisibility(View.GONE);

        isPanAvailableRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Choosing PAN sets the same-as-POA answer to "no", and the second listener then
                // shows the POA list. This way the PAN path always collects POA pages, which
                // submit requires in that branch.
                if (checkedId == R.id.has_pan_yes) {
                    poiView.setVisibility(View.GONE);
                    findViewById(R.id.poi_scan_label).setVisibility(View.GONE);
                    findViewById(R.id.poi_type_label).setVisibility(View.GONE);
                    findViewById(R.id.poi_type_spinner).setVisibility(View.GONE);

                    panView.setVisibility(View.VISIBLE);
                    findViewById(R.id.pan_scan_label).setVisibility(View.VISIBLE);

                    isPOISameAsPOARadioGroup.check(R.id.is_poi_same_as_poa_no);
                    findViewById(R.id.is_poi_same_as_poa_label).setVisibility(View.GONE);
                    isPOISameAsPOARadioGroup.setVisibility(View.GONE);

                    findViewById(R.id.pan_number_layout).setVisibility(View.VISIBLE);
                } else {
                    poiView.setVisibility(View.VISIBLE);
                    findViewById(R.id.poi_scan_label).setVisibility(View.VISIBLE);
                    findViewById(R.id.poi_type_label).setVisibility(View.VISIBLE);
                    findViewById(R.id.poi_type_spinner).setVisibility(View.VISIBLE);

                    panView.setVisibility(View.GONE);
                    findViewById(R.id.pan_scan_label).setVisibility(View.GONE);

                    findViewById(R.id.is_poi_same_as_poa_label).setVisibility(View.VISIBLE);
                    isPOISameAsPOARadioGroup.setVisibility(View.VISIBLE);

                    findViewById(R.id.pan_number_layout).setVisibility(View.GONE);
                }
            }
        });

        isPOISameAsPOARadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A "yes" answer hides the POA list, and submit then skips the POA checks and
                // sends null for POA pages.
                if (checkedId == R.id.is_poi_same_as_poa_yes) {
                    poaView.setVisibility(View.GONE);
                    findViewById(R.id.poa_scan_label).setVisibility(View.GONE);
                } else {
                    poaView.setVisibility(View.VISIBLE);
                    findViewById(R.id.poa_scan_label).setVisibility(View.VISIBLE);
                }
            }
        });

        shopBusinessTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {


            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Indexes businessTypeNames by position. This is valid because the spinner's
                // adapter is built from that same array in the master-data handler.
                if (businessTypeNames[position].equalsIgnoreCase("OTHER")) {
                    findViewById(R.id.other_business_type_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.other_business_type_layout).setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        stateAutocompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Districts are reloaded only when a state is picked from the dropdown; typing a
                // state name without picking it leaves the district list as it was.
                String stateName = stateAutocompleteView.getText().toString();
                setState(stateName);
            }
        });

        mobileNumber = Preferences.getInstance(this).getMobile(this);
        mobileEditText.setText(mobileNumber);
        // The mobile comes from Preferences and cannot be edited, because it keys every cached
        // record and the server lookup.
        mobileEditText.setEnabled(false);

        onPostCreate();
        setupFormData();
        setRequiredPermissions(CommonAppUtils.getPermissions());
    }

    /**
     * Handles master-data, IO start/end and API result events. The sticky event is removed after
     * every branch so it is not delivered again when a subscriber registers later.
     */
    public void onEventMainThread(ApiEvent apiEvent) {
        if (apiEvent.getEvent() == AppEvent.DOWNLOADED_MASTER_DATA) {
            showScreenData();
        } else if (apiEvent.getEvent() == AppEvent.START_IO) {
            showProgress();
        } else if (apiEvent.getEvent() == AppEvent.END_IO) {
            hideProgress();
            if (apiEvent instanceof ApiResultEvent) {
                ApiResultEvent apiResultEvent = (ApiResultEvent) apiEvent;
                Bundle bundle = apiResultEvent.getData();
                // The bundle's API string tells the two requests apart; an END_IO ApiResultEvent
                // for any other API only hides the progress indicator.
                String api = bundle.getString("API");
                if (api.equalsIgnoreCase("SUBMIT_LEAD_DATA")) {
                    if (apiResultEvent.isSuccess()) {
                        logAppFlyerEvent("EVENT_REGISTRATION_SUCCESSFUL", null);
                        new AlertDialog.Builder(this)
                                .setCancelable(false)
                                .setTitle(getString(R.string.success))
                                .setMessage(getString(R.string.application_data_submitted_success_msg))
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The status is saved before the status screen is shown,
                                        // so the cached profile and the screen agree even if the
                                        // activity closes right after.
                                        saveProfileStatus("PENDING_ONBOARD");
                                        showApplicationStatusScreen("PENDING_ONBOARD");
                                    }
                                }).create().show();
                    } else {
                        logAppFlyerEvent("EVENT_REGISTRATION_FAILED", bundle.getString("ERROR_MESSAGE"));
                        GUIUtils.makeLongSnack(this, mobileEditText, bundle.getString("ERROR_MESSAGE"));
                    }
                } else if (api.equalsIgnoreCase("SEARCH_RETAILER")) {
                    if (apiResultEvent.isSuccess()) {
                        ServiceModel.ServiceResponse serviceResponse = (ServiceModel.ServiceResponse) bundle.getSerializable("API_RESPONSE");
                        ServiceModel.ServiceData applicationStatusServiceData = ServiceDataUtils.findByKey(serviceResponse.getDataList(), "STATUS");
                        // A NEW status deletes the local user data; any other status overwrites
                        // the draft and documents with the server copy. The status is then saved
                        // on the profile in both cases.
                        if (applicationStatusServiceData != null) {
                            String applicationStatus = applicationStatusServiceData.getStringValue();

                            if (applicationStatus.equalsIgnoreCase("NEW")) {
                                LocalCacheManger.deleteUser(mobileNumber);
                            } else {
                                updateProfile(serviceResponse);
                            }

                            saveProfileStatus(applicationStatus);
                            // Only ONBOARDED, ACTIVATED and PENDING_ONBOARD cover the form with
                            // the status screen; every other status leaves the form editable for
                            // correction.
                            if (!applicationStatus.equalsIgnoreCase("DATA_VERIFICATION_FAILED")
                                    && (applicationStatus.equalsIgnoreCase("ONBOARDED") || applicationStatus.equalsIgnoreCase("ACTIVATED") || applicationStatus.equalsIgnoreCase("PENDING_ONBOARD"))) {
                                showApplicationStatusScreen(applicationStatus);
                            }
                        } else {
                            GUIUtils.makeLongSnack(this, mobileEditText, "Dev error : No application status");
                        }
                    } else {
                        GUIUtils.makeLongSnack(this, mobileEditText, bundle.getString("ERROR_MESSAGE"));
                    }
                    // Runs whether or not the lookup succeeded, so after a failure the form is
                    // still filled from whatever draft and pages were cached before.
                    loadDataFromOfflineStorage();
                }
            }
        }
        EventBus.getDefault().removeStickyEvent(apiEvent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow ends the screen through finish, so the draft is saved; the call still
        // passes to the superclass afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, marking the field or
     * showing a snackbar anchored on the mobile field. Each document list must have at least one
     * page, and all its pages must be loaded, before the next check runs.
     */
    public void submit(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mobileEditText.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);

        ValidatorUtil.Result result;

        String mobile = mobileEditText.getText().toString().trim();
        result = ValidatorUtil.validateMobile(mobile);
        if (!result.isValid) {
            showError(mobileEditText, result.errorMessage);
            return;
        } else {
            mobileEditText.setError(null);
        }

        String referrerMobile = referrerMobileEditText.getText().toString().trim();
        // The referrer mobile is optional: it is checked only when entered, and its error is
        // cleared when it is blank.
        if (!TextUtils.isEmpty(referrerMobile)) {
            result = ValidatorUtil.validateMobile(referrerMobile);
            if (!result.isValid) {
                showError(referrerMobileEditText, getString(R.string.invalid_referrer_mobile_number));
                return;
            } else {
                referrerMobileEditText.setError(null);
            }
        } else {
            referrerMobileEditText.setError(null);
        }

        if (shopPhotoAdapter.pageCount() <= 0) {
            GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.no_shop_photo_msg));
            return;
        }

        if (!shopPhotoAdapter.isAllDocLoaded()) {
            GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.wait_till_we_download_the_data));
            return;
        }


        if (shopOwnerPhotoAdapter.pageCount() <= 0) {
            GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.no_shop_owner_photo_msg));
            return;
        }

        if (!shopOwnerPhotoAdapter.isAllDocLoaded()) {
            GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.wait_till_we_download_the_data));
            return;
        }


        // Without business types, the selected position below would have no names to index, so
        // submitting waits until the master data has been applied.
        if (!AppUtils.isNotEmpty(businessTypeNames)) {
            GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.wait_till_we_download_the_data));
            return;
        }

        String otherShopType = "";

        if (businessTypeNames[shopBusinessTypeSpinner.getSelectedItemPosition()].equalsIgnoreCase("OTHER")) {
            otherShopType = otherShopTypeEditText.getText().toString().trim();
            // The other-type text needs at least 3 characters, and only when the selected business
            // type name is OTHER.
            result = ValidatorUtil.validateString(otherShopType, 3, "Other Shop/business Type", true);
            if (!result.isValid) {
                showError(otherShopTypeEditText, result.errorMessage);
                return;
            }
        }

        String shopName = shopNameEditText.getText().toString().trim();
        result = ValidatorUtil.validateString(shopName, 10, "Shop Name", true);
        if (!result.isValid) {
            showError(shopNameEditText, result.errorMessage);
            return;
        } else {
            shopNameEditText.setError(null);
        }

        String shopOwnerName = shopOwnerNameEditText.getText().toString().trim();
        result = ValidatorUtil.validateString(shopOwnerName, 3, "Shop Owner Name");
        if (!result.isValid) {
            showError(shopOwnerNameEditText, result.errorMessage);
            return;
        } else {
            shopOwnerNameEditText.setError(null);
        }

        String shopAddress = shopAddressEditText.getText().toString().trim();
        result = ValidatorUtil.validateString(shopAddress, 10, "Shop Address", true);
        if (!result.isValid) {
            showError(shopAddressEditText, result.errorMessage);
            return;
        } else {
            shopAddressEditText.setError(null);
        }

        // The typed state name is first converted to a code, and it is that code that gets
        // checked. A name the cache cannot resolve fails even if the text is not empty. The
        // district is resolved the same way, using this state code.
        String stateCode = LocalCacheManger.getCodeForAState(stateAutocompleteView.getText().toString().trim());
        result = ValidatorUtil.validateString(stateCode, 1, "Shop State", true);
        if (!result.isValid) {
            stateAutocompleteView.requestFocus();
            stateAutocompleteView.setError(result.errorMessage);
            return;
        } else {
            stateAutocompleteView.setError(null);
        }

        String districtCode = LocalCacheManger.getCodeForADistrict(stateCode, districtAutocompleteView.getText().toString().trim());
        result = ValidatorUtil.validateString(districtCode, 1, "Shop District", true);
        if (!result.isValid) {
            districtAutocompleteView.requestFocus();
            districtAutocompleteView.setError(result.errorMessage);
            return;
        } else {
            districtAutocompleteView.setError(null);
        }

        String pinCode = shopPinCodeEditText.getText().toString().trim();
        result = ValidatorUtil.validatePostalCode(pinCode);
        if (!result.isValid) {
            showError(shopPinCodeEditText, result.errorMessage);
            return;
        } else {
            shopPinCodeEditText.setError(null);
        }

        if (npAgreementScannerAdapter.pageCount() <= 0) {
            GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.no_np_agreement_scan_msg));
            return;
        }

        if (!npAgreementScannerAdapter.isAllDocLoaded()) {
            GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.wait_till_we_download_the_data));
            return;
        }
        // These two answers decide which identity and address pages are required and which are
        // sent as null.
        boolean hasPan = isPanAvailableRadioGroup.getCheckedRadioButtonId() == R.id.has_pan_yes;
        boolean isSame = isPOISameAsPOARadioGroup.getCheckedRadioButtonId() == R.id.is_poi_same_as_poa_yes;

        String panNumber = panEditText.getText().toString().trim();
        // The PAN path needs a valid PAN number, PAN pages and POA pages. The other path needs POI
        // pages, plus POA pages only when the POI is not also the address proof.
        if (hasPan) {
            result = ValidatorUtil.validatePAN(panNumber);
            if (!result.isValid) {
                showError(panEditText, result.errorMessage);
                return;
            } else {
                panEditText.setError(null);
            }

            if (panScannerAdapter.pageCount() <= 0) {
                GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.no_pan_scan_msg));
                return;
            }

            if (!panScannerAdapter.isAllDocLoaded()) {
                GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.wait_till_we_download_the_data));
                return;
            }

            if (poaScannerAdapter.pageCount() <= 0) {
                GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.no_poa_scan_msg));
                return;
            }

            if (!poaScannerAdapter.isAllDocLoaded()) {
                GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.wait_till_we_download_the_data));
                return;
            }
        } else {
            if (poiScannerAdapter.pageCount() <= 0) {
                GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.no_poi_scan_msg));
                return;
            }

            if (!poiScannerAdapter.isAllDocLoaded()) {
                GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.wait_till_we_download_the_data));
                return;
            }
            if (!isSame) {
                if (poaScannerAdapter.pageCount() <= 0) {
                    GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.no_poa_scan_msg));
                    return;
                }
                if (!poaScannerAdapter.isAllDocLoaded()) {
                    GUIUtils.makeShortSnack(this, mobileEditText, getString(R.string.wait_till_we_download_the_data));
                    return;
                }
            }
        }

        // A proof type code is only sent for the non-PAN path, read from poi_type_code at the
        // spinner's position.
        String poiType = null;
        if (!hasPan) {
            poiType = getResources().getStringArray(R.array.poi_type_code)[poiTypeSpinner.getSelectedItemPosition()];
        }
        // The draft is saved before sending, so the form survives even if the submission fails;
        // the outcome arrives later as a SUBMIT_LEAD_DATA event.
        saveProfile();

        // Unused document groups are sent as null. For example, no PAN with "same as POA: yes"
        // sends POI type and POI pages, and null for both PAN and POA pages. With PAN, isSame is
        // already false because the PAN listener forces "no".
        OnboardingService.getInstance(this).submitLeadData(
                mobile,
                referrerMobileEditText.getText().toString().trim(),
                LocalCacheManger.getCodeForABusinessTypeName(businessTypeNames[shopBusinessTypeSpinner.getSelectedItemPosition()]),
                otherShopType,
                shopName,
                shopOwnerName,
                shopAddress,
                stateCode,
                districtCode,
                pinCode,
                hasPan,
                panNumber,
                isSame,
                hasPan ? panScannerAdapter.getScannedPages() : null,
                hasPan ? null : poiType,
                hasPan ? null : poiScannerAdapter.getScannedPages(),
                isSame ? null : poaScannerAdapter.getScannedPages(),
                shopPhotoAdapter.getScannedPages(),
                shopOwnerPhotoAdapter.getScannedPages(),
                npAgreementScannerAdapter.getScannedPages()
        );
    }

    /**
     * Keeps the terms page's agree button and progress bar in step with page loading, and decides
     * how SSL errors are handled for the terms page.
     */
    public class TncWebViewClient extends WebViewClient {

        public TncWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The button comes back on only if the box is already ticked; otherwise the checkbox
            // listener enables it when it is ticked.
            if (iAgreeTncCheckBox.isChecked()) {
                findViewById(R.id.i_agree).setEnabled(true);
            }
            smoothProgressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Turning the button off at every page start means the terms can only be accepted once
            // a page has fully loaded.
            findViewById(R.id.i_agree).setEnabled(false);
            showProgress();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.d("onReceivedError errorCode - " + errorCode + " ,description : " + description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            Log.d("onReceivedSslError error : " + error.toString());
            try {
                // Loads the bundled CA certificate from the raw resource and sets it on the
                // WebView before deciding. Both the check below and the signature verification use
                // this certificate.
                CertificateFactory cf = CertificateFactory.getInstance("X509");
                InputStream caInput = getResources().openRawResource(R.raw.gd_bundle_g2_g1);
                X509Certificate ca = (X509Certificate) cf.generateCertificate(caInput);
                SslCertificate sslCertificate = new SslCertificate(ca);
                webView.setCertificate(sslCertificate);
                // Only proceed for an untrusted-issuer error whose server certificate is for the page's
                // host, currently valid and signed by the bundled CA
                X509Certificate serverCertificate = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                        ? error.getCertificate().getX509Certificate() : null;
                if (error.getPrimaryError() == SslError.SSL_UNTRUSTED && serverCertificate != null
                        && OkHostnameVerifier.INSTANCE.verify(Uri.parse(error.getUrl()).getHost(), serverCertificate)) {
                    // checkValidity throws a subclass of CertificateException when the certificate
                    // is expired or not yet valid. verify throws a GeneralSecurityException
                    // subclass when the signature does not match the CA key. Either one skips
                    // proceed and lands in a catch that cancels.
                    serverCertificate.checkValidity();
                    serverCertificate.verify(ca.getPublicKey());
                    handler.proceed();
                } else {
                    handler.cancel();
                }
            } catch (CertificateException e) {
                Log.e("", e);
                handler.cancel();
            } catch (GeneralSecurityException e) {
                Log.e("", e);
                handler.cancel();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets the WebView load every link itself, so links on the terms page
            // stay inside this screen.
            return false;
        }
    }
}
