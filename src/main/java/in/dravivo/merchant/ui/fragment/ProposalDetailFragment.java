/*
 * Displays a finished insurance proposal. The host activity calls populateResponse through
 * PaymentInterface, and that method fills the text views bound in onCreateView, so it has to be
 * called after the view exists. The vehicle name is looked up in the MasterData stored in Realm,
 * and the IDV and the partner customer ID are taken from the response metadata.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.MasterData;
import in.dravivo.merchant.ui.activities.PolicyPurchaseActivity;
import in.dravivo.network.common.MetaData;
import in.dravivo.network.response.InsuranceProposalResponse;

import io.realm.Realm;
import io.realm.RealmResults;

public class ProposalDetailFragment extends Fragment implements PolicyPurchaseActivity.PaymentInterface {

    private TextView proposalNumber;
    private TextView customer;
    private TextView vehicle;
    private TextView customerID;
    private TextView netPremium;
    private TextView serviceTax;
    private TextView totalPremium;
    private TextView idv;

    public ProposalDetailFragment() {
        // Required empty public constructor
    }

    private void initViewsAndSetListeners(View view) {
        proposalNumber = (TextView) view.findViewById(R.id.proposal_num_text_view);
        customer = (TextView) view.findViewById(R.id.cutomer_text_view);
        vehicle = (TextView) view.findViewById(R.id.vehicle_text_view);
        customerID = (TextView) view.findViewById(R.id.customer_id_text_view);
        netPremium = (TextView) view.findViewById(R.id.net_premium_text_view);
        serviceTax = (TextView) view.findViewById(R.id.service_tax_text_view);
        totalPremium = (TextView) view.findViewById(R.id.total_premium_text_view);
        idv = (TextView) view.findViewById(R.id.idv_text_view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_proposal_detail, container, false);

        initViewsAndSetListeners(view);

        return view;
    }

    @Override
    public void populateResponse(InsuranceProposalResponse response, String custName,
                                 String vehicleModelCode, String vehicleMainCode) {

        // Opens a Realm instance that is closed only after every value from the query results has
        // been read.
        Realm realm = Realm.getDefaultInstance();
        // Manufacturer rows are matched on dataSubType and model rows on code, both limited to the
        // same partner ID; only the first match of each is used.
        RealmResults<MasterData> manufactureResult = realm.where(MasterData.class).and()
                .equalTo("partnerId", "AIG").and()
                .equalTo("type", "MANUFACTURER").and()
                .equalTo("dataSubType", vehicleMainCode).findAll();
        RealmResults<MasterData> modelResult = realm.where(MasterData.class).and()
                .equalTo("partnerId", "AIG").and()
                .equalTo("type", "MODEL").and()
                .equalTo("code", vehicleModelCode).findAll();

        proposalNumber.setText(response.getProposalNumber());
        customer.setText(custName);

        // If both lookups hit, for example manufacturer "X" and model "Y", the view shows "X Y". A
        // single hit shows only that value, and no hit leaves the view text unchanged.
        if(manufactureResult.size()>0 && modelResult.size()>0)
            vehicle.setText(manufactureResult.get(0).getValue() + " " + modelResult.get(0).getValue());
        else if(manufactureResult.size()>0)
            vehicle.setText(manufactureResult.get(0).getValue());
        else if(modelResult.size()>0)
            vehicle.setText(modelResult.get(0).getValue());
        // Closed after the getValue reads, because Realm objects can't be accessed once their
        // instance is closed.
        realm.close();

        MetaData[] metaData = response.getMetaData();
        // These default to empty text when the metadata has no matching name. Names are compared
        // ignoring case, and with duplicates the last entry wins.
        String idvVal = "";
        String customerIdVal = "";
        for(MetaData metaData1: metaData) {
            if(metaData1.getName().equalsIgnoreCase("idv")) {
                idvVal = metaData1.getValue();
            } else if(metaData1.getName().equalsIgnoreCase("partnerCustomerId")) {
                customerIdVal = metaData1.getValue();
            }
        }
        customerID.setText(customerIdVal);
        netPremium.setText(response.getNetPremium());
        serviceTax.setText(response.getServiceTax());
        totalPremium.setText(response.getTotalPremium());
        idv.setText(idvVal);
    }
}
