/*
 * Collects the identity-proof (POI) and address-proof (POA) documents, plus an optional separate
 * communication address, for a wallet upgrade KYC request. newInstance stores a prior KYC response
 * in the arguments. onCreateView binds the controls, wires the two checkboxes to show or hide
 * their sections, and prefills from that response. Once the view exists, validate checks the
 * sections that are shown and generateData writes them into a request the caller owns. Photo
 * results come back through onActivityResult, which forwards request codes 201 and 202 to the
 * matching photo control.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.network.common.AddressDetails;
import in.dravivo.network.common.Document;
import in.dravivo.network.common.DocumentDetails;
import in.dravivo.network.request.WalletUpgradeKycRequest;
import in.dravivo.network.response.WalletUpgradeKycResponse;
import in.dravivo.uicontrollibrary.components.AddressComponent;
import in.dravivo.uicontrollibrary.components.DocumentPhotoControl;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

import java.util.HashMap;

public class WalletUpgradeDocumentsFragment extends Fragment {

    private SpinnerLayout poiTypeSpinnerLayout;
    private DocumentPhotoControl poiDocumentPhotoControl;
    private SpinnerLayout poaSpinnerLayout;
    private DocumentPhotoControl poaDocumentPhotoControl;
    private AddressComponent communicationAddressComponent;
    private CheckBox poaSameAsPoaCheckBox;
    private CheckBox commAddressSameAsPoaCheckBox;

    private WalletUpgradeKycResponse kycResponse;
    /**
     * Maps activity request codes to the photo control that handles them. It is filled only at the
     * end of onCreateView, so any result arriving before then falls through to the superclass.
     */
    private final HashMap<Integer, DocumentPhotoControl> maps = new HashMap<>();

    /**
     * Address type tag used both when writing the separate communication address and when
     * recognising it during prefill.
     */
    private static final String CORRESPONDENCE = "CORRESPONDENCE";

    /**
     * The response is kept as a Serializable argument so onCreateView can read it back. A null
     * response is accepted and simply skips prefill.
     */
    public static WalletUpgradeDocumentsFragment newInstance(WalletUpgradeKycResponse walletUpgradeKycResponse) {
        WalletUpgradeDocumentsFragment fragment = new WalletUpgradeDocumentsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KYC_RESPONSE", walletUpgradeKycResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes the screen's values into the given request in place, so it must run after
     * onCreateView has bound the controls. Any DocumentDetails and Document objects already on the
     * request are reused and only their type and scan are set, so other fields they carry are
     * kept.
     */
    public void generateData(WalletUpgradeKycRequest walletUpgradeKycRequest) {

        DocumentDetails documentDetails = walletUpgradeKycRequest.getRequest().getDocumentDetails();

        if (documentDetails == null) {
            documentDetails = new DocumentDetails();
        }

        // POI document type and scanned pages
        Document poiDocument = documentDetails.getPoiDetails();
        if (poiDocument == null) {
            poiDocument = new Document();
        }

        poiDocument.setType(poiTypeSpinnerLayout.getSelectionItemValueCode());
        poiDocument.setScan(poiDocumentPhotoControl.getScannedPagesInBase64());
        documentDetails.setPoiDetails(poiDocument);


        // When this checkbox is checked the POA section is hidden, so its values are not read and
        // any POA details already on the request stay as they were.
        if (!poaSameAsPoaCheckBox.isChecked()) {

            // POA document type and scanned pages
            Document poaDocument = documentDetails.getPoaDetails();
            if (poaDocument == null) {
                poaDocument = new Document();
            }

            poaDocument.setType(poaSpinnerLayout.getSelectionItemValueCode());
            poaDocument.setScan(poaDocumentPhotoControl.getScannedPagesInBase64());
            documentDetails.setPoaDetails(poaDocument);
        }

        // Needed because documentDetails may be a fresh object created above that the request does
        // not hold yet.
        walletUpgradeKycRequest.getRequest().setDocumentDetails(documentDetails);

        // Is POA same as POI, and is communication address same as POA
        walletUpgradeKycRequest.getRequest().setIsAddProofSameAsIdProof(poaSameAsPoaCheckBox.isChecked() ? "YES" : "NO");

        walletUpgradeKycRequest.getRequest().setIsCommAddressSameAsAddProof(commAddressSameAsPoaCheckBox.isChecked() ? "YES" : "NO");

        // Only a differing address is sent, and it replaces the whole address array with a single
        // CORRESPONDENCE entry. When the box is checked the request's address array is left
        // untouched.
        if (!commAddressSameAsPoaCheckBox.isChecked()) {

            // If Communication Address is different from given address
            AddressDetails addressDetails = new AddressDetails();
            addressDetails.setType(CORRESPONDENCE);
            addressDetails.setLine1(communicationAddressComponent.getAddressText());
            addressDetails.setDistrict(communicationAddressComponent.getDistrictText());
            addressDetails.setState(communicationAddressComponent.getStateText());
            addressDetails.setPincode(communicationAddressComponent.getPinCode());
            walletUpgradeKycRequest.getRequest().setAddressDetails(new AddressDetails[]{addressDetails});
        }
    }

    /**
     * Codes 201 and 202 go back to the photo control that owns them. Any other code goes to the
     * normal Fragment handling.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (maps.containsKey(requestCode)) {
            maps.get(requestCode).onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_wallet_upgrade_document, container, false);

        poiTypeSpinnerLayout = view.findViewById(R.id.sp_poi);
        poiDocumentPhotoControl = view.findViewById(R.id.add_document_poi);

        poaSpinnerLayout = view.findViewById(R.id.sp_poa);
        poaDocumentPhotoControl = view.findViewById(R.id.add_document_poa);

        poaSameAsPoaCheckBox = view.findViewById(R.id.checkboxAddressSameAsPOI);
        commAddressSameAsPoaCheckBox = view.findViewById(R.id.checkboxComAddressSameAsPermAddress);
        communicationAddressComponent = view.findViewById(R.id.communicationaddress);

        // Both listeners are registered before the prefill below, so setChecked calls made while
        // restoring a response also show or hide the sections. Checked means the communication
        // address fields are hidden.
        commAddressSameAsPoaCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    communicationAddressComponent.setVisibility(View.GONE);
                } else {
                    communicationAddressComponent.setVisibility(View.VISIBLE);
                }
            }
        });

        // Checked hides both the POA type spinner and its photo control, and generateData then
        // skips reading them.
        poaSameAsPoaCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    poaSpinnerLayout.setVisibility(View.GONE);
                    poaDocumentPhotoControl.setVisibility(View.GONE);
                } else {
                    poaSpinnerLayout.setVisibility(View.VISIBLE);
                    poaDocumentPhotoControl.setVisibility(View.VISIBLE);
                }
            }
        });

        kycResponse = (WalletUpgradeKycResponse) getArguments().getSerializable("KYC_RESPONSE");

        if (kycResponse != null) {

            DocumentDetails documentDetails = kycResponse.getDocumentDetails();

            if (documentDetails != null) {
                if (documentDetails.getPoiDetails() != null) {
                    poiDocumentPhotoControl.setDocuments(documentDetails.getPoiDetails().getScan(), documentDetails.getPoiDetails().getType());
                    poiTypeSpinnerLayout.setSelectedItem(documentDetails.getPoiDetails().getType());
                }

                // POA is restored only when POI and POA both exist with non-null types. The
                // checkbox is checked when the two type codes are equal: the same code on both
                // hides the POA section, while differing codes leave it shown with the POA scan
                // and type filled in.
                if ((documentDetails.getPoiDetails() != null) && (documentDetails.getPoaDetails() != null)) {

                    if (documentDetails.getPoiDetails().getType() != null && documentDetails.getPoaDetails().getType() != null) {
                        poaSameAsPoaCheckBox.setChecked(documentDetails.getPoiDetails().getType().equals(documentDetails.getPoaDetails().getType()));

                        poaDocumentPhotoControl.setDocuments(documentDetails.getPoaDetails().getScan(), documentDetails.getPoaDetails().getType());
                        poaSpinnerLayout.setSelectedItem(documentDetails.getPoaDetails().getType());
                    }
                }
            }

            AddressDetails[] addressDetailsList = kycResponse.getAddressDetails();
            if (ModelsUtils.isNotEmpty(addressDetailsList)) {

                // Entries of type CORRESPONDENCE (ignoring case) whose state is not "TBD" clear
                // the checkbox, which reveals the address section, and fill it. If several entries
                // match, the last one's values remain.
                for (AddressDetails addressDetails : addressDetailsList) {

                    if (addressDetails.getType().equalsIgnoreCase(CORRESPONDENCE) && !addressDetails.getState().equalsIgnoreCase("TBD")) {
                        commAddressSameAsPoaCheckBox.setChecked(false);

                        communicationAddressComponent.setAddressLine(addressDetails.getLine1());
                        communicationAddressComponent.setState(addressDetails.getState());
                        communicationAddressComponent.setDistrict(addressDetails.getDistrict());
                        communicationAddressComponent.setPincode(addressDetails.getPincode());

                    }

                }

            }
        }
        // Keys must match the request codes the photo controls deliver to onActivityResult.
        maps.put(201, poiDocumentPhotoControl);
        maps.put(202, poaDocumentPhotoControl);
        return view;
    }

    /**
     * Passes when the POI photos validate, the POA photos validate unless the POA checkbox is
     * checked, and the communication address validates unless its checkbox is checked. The &&
     * operators stop at the first failing part, so later controls are not validated after a
     * failure.
     */
    public boolean validate() {
        return poiDocumentPhotoControl.validate() && (poaSameAsPoaCheckBox.isChecked() || (!poaSameAsPoaCheckBox.isChecked()
                && poaDocumentPhotoControl.validate())) && (commAddressSameAsPoaCheckBox.isChecked()
                || (!commAddressSameAsPoaCheckBox.isChecked()) && communicationAddressComponent.validate());
    }
}
