/*
 * Collects nominee details, annual income and politically-exposed status for a wallet upgrade KYC
 * request. A prior KYC response passed through newInstance is read in onCreateView to prefill the
 * fields. validate and generateData read the bound controls, so both need the view to exist first.
 * generateData writes the values into the caller's request and returns that same object.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.common.NomineeDetails;
import in.dravivo.network.request.WalletUpgradeKycRequest;
import in.dravivo.network.response.WalletUpgradeKycResponse;
import in.dravivo.uicontrollibrary.components.EditText;
import in.dravivo.uicontrollibrary.components.SpinnerLayout;

public class WalletUpgradeOtherDetailsFragment extends Fragment {


    private EditText nomineeNameEditText;
    private SpinnerLayout nomineeRelationSpinner;

    private EditText annualIncomeEditText;
    private CheckBox isCustomerIsPoliticallyExposedCheckBox;

    private WalletUpgradeKycResponse kycResponse;

    public static WalletUpgradeOtherDetailsFragment newInstance(WalletUpgradeKycResponse walletUpgradeKycResponse) {
        WalletUpgradeOtherDetailsFragment fragment = new WalletUpgradeOtherDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("KYC_RESPONSE", walletUpgradeKycResponse);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the request's metadata array with exactly two entries, the politically-exposed flag
     * first and annual income second. It also replaces the nominee array with a single entry,
     * discarding whatever those arrays held before.
     */
    public WalletUpgradeKycRequest generateData(WalletUpgradeKycRequest walletUpgradeKycRequest) {

        WalletUpgradeKycRequest.Request request = walletUpgradeKycRequest.getRequest();

        // Is Politically Exposed
        MetaData MetaData = new MetaData();
        // Both branches set the same name and differ only in the value, YES when checked and NO
        // otherwise, so the flag is sent either way.
        if (isCustomerIsPoliticallyExposedCheckBox.isChecked()) {
            MetaData.setName("POLITICALLY_EXPOSED_PERSON");
            MetaData.setValue("YES");
        } else {
            MetaData.setName("POLITICALLY_EXPOSED_PERSON");
            MetaData.setValue("NO");
        }

        // Annual Income
        MetaData annualIncome = new MetaData();
        annualIncome.setName("ANNUAL_INCOME");
        // The income is sent as the raw field text, under the same name that prefill looks for.
        annualIncome.setValue(annualIncomeEditText.getValue());

        request.setMetaData(new in.dravivo.network.common.MetaData[]{MetaData, annualIncome});

        // Nominee Details
        NomineeDetails nomineeDetails = new NomineeDetails();
        nomineeDetails.setName(nomineeNameEditText.getValue());
        nomineeDetails.setRelationship(nomineeRelationSpinner.getSelectionItemValueCode());
        request.setNomineeDetails(new NomineeDetails[]{nomineeDetails});
        return walletUpgradeKycRequest;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_wallet_upgrade_other_details, container, false);
        // A null response leaves every field at its layout default.
        kycResponse = (WalletUpgradeKycResponse) getArguments().getSerializable("KYC_RESPONSE");

        nomineeNameEditText = view.findViewById(R.id.et_nomineeName);
        nomineeRelationSpinner = view.findViewById(R.id.sp_nominee_relation_ship);

        annualIncomeEditText = view.findViewById(R.id.et_annual_income);
        isCustomerIsPoliticallyExposedCheckBox = view.findViewById(R.id.checkbox);


        if (kycResponse != null) {

            // Only the first nominee is shown, which matches the single nominee generateData
            // sends.
            if (ModelsUtils.isNotEmpty(kycResponse.getNomineeDetails())) {
                NomineeDetails nomineeDetails = kycResponse.getNomineeDetails()[0];
                nomineeNameEditText.setText(nomineeDetails.getName());
                nomineeRelationSpinner.setSelectedItem(nomineeDetails.getRelationship());
            }

            MetaData[] metaDataList = kycResponse.getMetaData();
            if (ModelsUtils.isNotEmpty(metaDataList)) {

                // Names are matched ignoring case and any other names are ignored. A repeated name
                // leaves the last entry's value in the field.
                for (MetaData metaData : metaDataList) {
                    if (metaData.getName().equalsIgnoreCase("POLITICALLY_EXPOSED_PERSON")) {
                        // Any value other than YES, ignoring case, unchecks the box.
                        isCustomerIsPoliticallyExposedCheckBox.setChecked(metaData.getValue().equalsIgnoreCase("YES"));
                    } else if (metaData.getName().equalsIgnoreCase("ANNUAL_INCOME")) {
                        annualIncomeEditText.setText(metaData.getValue());
                    }
                }
            }

        }

        return view;
    }

    /**
     * Only the nominee name and annual income are checked here; the relation spinner and the
     * checkbox are not validated. && skips the income check when the name fails.
     */
    public boolean validate() {
        return nomineeNameEditText.validate() && annualIncomeEditText.validate();
    }
}
