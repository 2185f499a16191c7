/*
 * Runs a KYC onboarding form for a merchant. It binds text fields, spinners, radio groups and a
 * check box from one layout, and builds six horizontal scan lists, each with its own
 * DocumentScanAdapter tagged with that list's RecyclerView id. Listeners on the PAN and
 * POI-same-as-POA radio groups show or hide scan sections. The business-type spinner shows or
 * hides a free-text field. Scan results come back through onActivityResult, which uses
 * recylerViewResId to pick the adapter whose list started the scan. onCreate must run before any
 * result arrives, because it creates the adapters that onActivityResult calls into.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.CommonAppUtils;
import in.dravivo.sob.ui.activities.common.EventActivity;
import in.dravivo.sob.ui.views.SpecialAutocompleteView;
import in.dravivo.sob.ui.views.itemdecoration.DividerDecorations;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;

import unnamed.ApiResponseEvent;
import unnamed.DocumentScanAdapter;

/**
 * Extends EventActivity, which supplies setRequiredPermissions and recylerViewResId; neither is
 * declared in this class.
 */
public class CompleteYourKYCActivity extends EventActivity {

    private Spinner shopBusinessTypeSpinner;
    private Spinner poiTypeSpinner;
    private RadioGroup isPanAvailableRadioGroup;
    private RadioGroup isPOISameAsPOARadioGroup;
    private SpecialAutocompleteView stateAutocompleteView, districtAutocompleteView;
    private EditText otherShopTypeEditText, shopNameEditText, shopOwnerNameEditText,
            shopAddressEditText, shopPinCodeEditText, panEditText, mobileEditText, referrerMobileEditText;
    /**
     * Read by the business-type listener at the spinner's position. Its order must match the
     * spinner's entries, and it must have at least as many entries as the spinner, or the lookup
     * fails.
     */
    private String[] businessTypeNames;
    private CheckBox iAgreeTncCheckBox;
    /**
     * One adapter per scan list. Each is built with its list's RecyclerView id, which is the same
     * value onActivityResult compares recylerViewResId against.
     */
    private DocumentScanAdapter shopPhotoAdapter, shopOwnerPhotoAdapter, poiScannerAdapter,
            panScannerAdapter, poaScannerAdapter, npAgreementScannerAdapter;
    private String mobileNumber;

    /**
     * Each result reaches exactly one adapter. When recylerViewResId matches none of the six list
     * ids, the result goes to the superclass unchanged.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent content) {
        // Route the result to the adapter of the scan list that started it
        if (recylerViewResId == R.id.shop_photo_scan) {
            shopPhotoAdapter.onActivityResult(requestCode, resultCode, content);
        } else if (recylerViewResId == R.id.owner_photo_scan) {
            shopOwnerPhotoAdapter.onActivityResult(requestCode, resultCode, content);
        } else if (recylerViewResId == R.id.pan_scan) {
            panScannerAdapter.onActivityResult(requestCode, resultCode, content);
        } else if (recylerViewResId == R.id.poa_scan) {
            poaScannerAdapter.onActivityResult(requestCode, resultCode, content);
        } else if (recylerViewResId == R.id.poi_scan) {
            poiScannerAdapter.onActivityResult(requestCode, resultCode, content);
        } else if (recylerViewResId == R.id.np_agreement_scan) {
            npAgreementScannerAdapter.onActivityResult(requestCode, resultCode, content);
        } else {
            super.onActivityResult(requestCode, resultCode, content);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        setRequiredPermissions(CommonAppUtils.getPermissions());
        ((Button) findViewById(R.id.submit)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads only the first page, and the shop photo strip is capped at one page.
                // get(0) is only reached once a page has been scanned.
                if (CompleteYourKYCActivity.this.shopPhotoAdapter.getScannedPages().isEmpty()) {
                    // An empty shop photo strip ends the click here, before any encoding.
                    return;
                }
                byte[] imagePhoto = CompleteYourKYCActivity.this.shopPhotoAdapter.getScannedPages().get(0);
                // Base64 turns every 3 input bytes into 4 ASCII characters and pads the last group
                // with '='. For example, a 3-byte page becomes 4 characters and a 4-byte page
                // becomes 8, so the UTF-8 decode only ever sees ASCII.
                String base64Prem = new String(Base64.encodeBase64(imagePhoto), StandardCharsets.UTF_8);

            }
        });
        // All views come from the activity_onboarding layout. If an id is missing there,
        // findViewById returns null and the first call on that field throws.
        districtAutocompleteView = (SpecialAutocompleteView) findViewById(R.id.shop_district);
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
        // The district input starts disabled, so it cannot be edited until something enables it.
        districtAutocompleteView.setEnabled(false);

        RecyclerView shopScanRecyclerView = (RecyclerView) findViewById(R.id.shop_photo_scan);
        // Every scan list below gets the same setup: a horizontal LinearLayoutManager that is not
        // reversed, the default item animator, and a divider decoration whose spacing is the
        // generic_padding dimension converted to whole pixels.
        shopScanRecyclerView.setLayoutManager(new LinearLayoutManager(shopScanRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        shopScanRecyclerView.setItemAnimator(new DefaultItemAnimator());
        shopScanRecyclerView.addItemDecoration(new DividerDecorations.Builder(this)
                .orientation(0)
                .spacing(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                .build());
        // The id passed to the adapter is the same id used to look up this list. onActivityResult
        // relies on that pairing to route results back.
        shopPhotoAdapter = new DocumentScanAdapter(this, R.id.shop_photo_scan);
        shopPhotoAdapter.setMaxAllowedPages(1);
        shopScanRecyclerView.setAdapter(shopPhotoAdapter);

        RecyclerView ownerScanRecyclerView = (RecyclerView) findViewById(R.id.owner_photo_scan);
        ownerScanRecyclerView.setLayoutManager(new LinearLayoutManager(ownerScanRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        ownerScanRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ownerScanRecyclerView.addItemDecoration(new DividerDecorations.Builder(this)
                .orientation(0)
                .spacing(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                .build());
        shopOwnerPhotoAdapter = new DocumentScanAdapter(this, R.id.owner_photo_scan);
        shopOwnerPhotoAdapter.setMaxAllowedPages(2);
        // The owner list allows up to two pages and switches off gallery pickup. It is the only
        // list that changes that setting; the rest keep the adapter's default.
        shopOwnerPhotoAdapter.setGalleryPickupAllowed(false);
        ownerScanRecyclerView.setAdapter(shopOwnerPhotoAdapter);


        // Declared final because the anonymous PAN radio-group listener below reads it.
        final RecyclerView poiScanRecyclerView = (RecyclerView) findViewById(R.id.poi_scan);
        poiScanRecyclerView.setLayoutManager(new LinearLayoutManager(poiScanRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        poiScanRecyclerView.setItemAnimator(new DefaultItemAnimator());
        poiScanRecyclerView.addItemDecoration(new DividerDecorations.Builder(this)
                .orientation(0)
                .spacing(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                .build());
        // The POI, PAN, POA and agreement adapters never call setMaxAllowedPages, so they keep the
        // adapter's default page limit.
        poiScannerAdapter = new DocumentScanAdapter(this, R.id.poi_scan);
        poiScanRecyclerView.setAdapter(poiScannerAdapter);


        // Final for the same reason: the PAN listener shows or hides this list.
        final RecyclerView panScanRecyclerView = (RecyclerView) findViewById(R.id.pan_scan);
        panScanRecyclerView.setLayoutManager(new LinearLayoutManager(panScanRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        panScanRecyclerView.setItemAnimator(new DefaultItemAnimator());
        panScanRecyclerView.addItemDecoration(new DividerDecorations.Builder(this)
                .orientation(0)
                .spacing(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                .build());
        panScannerAdapter = new DocumentScanAdapter(this, R.id.pan_scan);
        panScanRecyclerView.setAdapter(panScannerAdapter);


        // Final because the anonymous POI-same-as-POA listener toggles this list's visibility.
        final RecyclerView poaScanRecyclerView = (RecyclerView) findViewById(R.id.poa_scan);
        poaScanRecyclerView.setLayoutManager(new LinearLayoutManager(poaScanRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        poaScanRecyclerView.setItemAnimator(new DefaultItemAnimator());
        poaScanRecyclerView.addItemDecoration(new DividerDecorations.Builder(this)
                .orientation(0)
                .spacing(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                .build());
        poaScannerAdapter = new DocumentScanAdapter(this, R.id.poa_scan);
        poaScanRecyclerView.setAdapter(poaScannerAdapter);


        RecyclerView npAgreementScanRecyclerView = (RecyclerView) findViewById(R.id.np_agreement_scan);
        npAgreementScanRecyclerView.setLayoutManager(new LinearLayoutManager(npAgreementScanRecyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        npAgreementScanRecyclerView.setItemAnimator(new DefaultItemAnimator());
        npAgreementScanRecyclerView.addItemDecoration(new DividerDecorations.Builder(this)
                .orientation(0)
                .spacing(getResources().getDimensionPixelSize(R.dimen.generic_padding))
                .build());
        npAgreementScannerAdapter = new DocumentScanAdapter(this, R.id.np_agreement_scan);
        npAgreementScanRecyclerView.setAdapter(npAgreementScannerAdapter);


        // The i_agree view starts disabled and then follows the check box: checking enables it,
        // unchecking disables it again.
        findViewById(R.id.i_agree).setEnabled(false);
        iAgreeTncCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                findViewById(R.id.i_agree).setEnabled(isChecked);
            }
        });
        // The POI-same-as-POA question is visible from the start, and both branches of the PAN
        // listener keep it visible.
        findViewById(R.id.is_poi_same_as_poa_label).setVisibility(View.VISIBLE);
        isPOISameAsPOARadioGroup.setVisibility(View.VISIBLE);
        isPanAvailableRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Both branches keep the POI scan list, its label, the type label and the type
                // spinner visible. They differ only in the PAN parts. has_pan_yes shows the PAN
                // scan list, its label and the PAN number field. Any other id, including -1 when
                // the selection is cleared, hides all three.
                if (
                        checkedId == R.id.has_pan_yes) {
                    poiScanRecyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.poi_scan_label).setVisibility(View.VISIBLE);
                    findViewById(R.id.poi_type_label).setVisibility(View.VISIBLE);
                    findViewById(R.id.poi_type_spinner).setVisibility(View.VISIBLE);
                    panScanRecyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.pan_scan_label).setVisibility(View.VISIBLE);
                    // Resetting the question to no fires that group's listener if the answer was
                    // not already no, which shows the POA scan list and its label.
                    isPOISameAsPOARadioGroup.check(R.id.is_poi_same_as_poa_no);
                    findViewById(R.id.is_poi_same_as_poa_label).
                            setVisibility(View.VISIBLE);
                    isPOISameAsPOARadioGroup.
                            setVisibility(View.VISIBLE);
                    findViewById(R.id.pan_number_layout).setVisibility(View.VISIBLE);

                } else {
                    poiScanRecyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.poi_scan_label).setVisibility(View.VISIBLE);
                    findViewById(R.id.poi_type_label).setVisibility(View.VISIBLE);
                    findViewById(R.id.poi_type_spinner).setVisibility(View.VISIBLE);
                    panScanRecyclerView.setVisibility(View.GONE);
                    findViewById(R.id.pan_scan_label).setVisibility(View.GONE);
                    findViewById(R.id.is_poi_same_as_poa_label).
                            setVisibility(View.VISIBLE);
                    isPOISameAsPOARadioGroup.
                            setVisibility(View.VISIBLE);
                    findViewById(R.id.pan_number_layout).setVisibility(View.GONE);
                }
            }
        });
        isPOISameAsPOARadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Yes hides the POA scan list and its label. No, or -1 from a cleared selection,
                // shows them again.
                if (checkedId == R.id.is_poi_same_as_poa_yes) {
                    poaScanRecyclerView.setVisibility(View.GONE);
                    findViewById(R.id.poa_scan_label).setVisibility(View.GONE);
                } else {
                    poaScanRecyclerView.setVisibility(View.VISIBLE);
                    findViewById(R.id.poa_scan_label).setVisibility(View.VISIBLE);
                }
            }
        });
        shopBusinessTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {

                // The position indexes businessTypeNames directly. The match ignores case, so
                // other, Other or OTHER all reveal the free-text business field, and any other
                // entry hides it.
                if (businessTypeNames[position].equalsIgnoreCase("OTHER")) {
                    findViewById(R.id.other_business_type_layout).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.other_business_type_layout).setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        stateAutocompleteView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Takes the chosen state from the view's current text rather than from the clicked
                // position i.
                String selectedState = stateAutocompleteView.getText().toString();

            }
        });


    }

    public void onEventMainThread(ApiResponseEvent apiResponseEvent) {

    }
}
