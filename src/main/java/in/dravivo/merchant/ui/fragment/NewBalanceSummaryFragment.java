/*
 * Shows the cashout wallet balance from the locally stored profile and opens the wallet management
 * screen when its layout is tapped. onCreateView inflates the layout, keeps it in the view field
 * and fills in the balance once. setUserVisibleHint fills it in again each time the fragment
 * becomes visible, but only once the view exists, because setBalance reads its text view through
 * that field.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.merchant.ui.activities.ManageWalletActivity;
import in.dravivo.network.response.BalanceSummaryResponse;

public class NewBalanceSummaryFragment extends Fragment implements View.OnClickListener {
    private String cashoutBalance;
    private String cashoutWithoutFormat;
    private RelativeLayout manageWalletLinearLayout;
    /**
     * Null until onCreateView runs, and setBalance depends on it.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.new_fragment_balance_enquiry, container, false);

        ImageView dravivo_wallet_load_history = (ImageView) view.findViewById(R.id.dravivo_wallet_load_history);
        manageWalletLinearLayout = (RelativeLayout) view.findViewById(R.id.manage_wallet_layout);

        setBalance();

        dravivo_wallet_load_history.setOnClickListener(this);
        manageWalletLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ManageWalletActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onClick(View v) {

    }

    public void setBalance() {

        ProfileInfoEntity profile = ProfileInfoEntityDao.getCurrentProfileData();
        // With no stored profile, the balance text keeps whatever the layout defines.
        if (profile == null) return;

        BalanceSummaryResponse agentBalanceSummary = profile.getAgentBalanceSummary();
        TextView balanceTextView = (TextView) view.findViewById(R.id.textViewBalance);
        // Default text that remains only when the summary list has entries but none of them is the
        // cashout wallet.
        balanceTextView.setText("\u20b90.00");
        if (agentBalanceSummary == null) {
            balanceTextView.setText(R.string.not_available);
        } else if (ModelsUtils.isNotEmpty(agentBalanceSummary.getBalanceSummary())) {
            for (BalanceSummaryResponse.BalanceSummary balance : agentBalanceSummary.getBalanceSummary()) {
                // Each matching entry overwrites the text and both fields, so the last cashout
                // entry in the list wins.
                if (balance.getWalletIdentifier().equals("CASHOUT_WALLET")) {
                    balanceTextView.setVisibility(View.VISIBLE);
                    // The formatted amount goes into the displayed string, while the raw value is
                    // kept in cashoutWithoutFormat.
                    cashoutBalance = Utils.parseAmount(balance.getBalance());
                    cashoutWithoutFormat = balance.getBalance();
                    String balaceString = getString(R.string.rupees, cashoutBalance);
                    balanceTextView.setText(balaceString);
                }
            }
        } else {
            // Reached when ModelsUtils.isNotEmpty rejects the summary list; the shown text is
            // lower-cased.
            balanceTextView.setText(getString(R.string.balance_not_available).toLowerCase());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Visibility can be reported before onCreateView, while view is still null.
            if (view != null) {
                setBalance();
            }
        }
    }
}
