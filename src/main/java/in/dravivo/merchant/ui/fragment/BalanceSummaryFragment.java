/*
 * Shows the agent's wallet balances from the current profile record. Each setBalance call first
 * hides every amount row and shows a status line. It then reveals only the rows whose wallet
 * identifier appears in the stored balance summary. It runs when the view is created and again
 * whenever the fragment becomes visible to the user, so newer stored data is picked up.
 */
package in.dravivo.merchant.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.ProfileInfoEntity;
import in.dravivo.merchant.common.entities.ProfileInfoEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.network.response.BalanceSummaryResponse;

public class BalanceSummaryFragment extends Fragment {
	/**
	 * Kept so setBalance can find views later; it stays null until onCreateView, which
	 * setUserVisibleHint checks.
	 */
	private View view;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_balance_enquiry, container, false);
		setBalance();
		return view;
	}

	public void setBalance() {
		ProfileInfoEntity profileInfoEntity = ProfileInfoEntityDao.getCurrentProfileData();
		// With no current profile, nothing is changed and the layout keeps its default text and
		// visibility.
		if(profileInfoEntity != null) {
			BalanceSummaryResponse balanceSummaryResponse = profileInfoEntity.getAgentBalanceSummary();
			TextView balance_summary_label = (TextView) view.findViewById(R.id.balance_summary_label);
			TextView retailer_amount_label = (TextView) view.findViewById(R.id.retailer_amount_label);
			TextView retailer_amount = (TextView) view.findViewById(R.id.retailer_amount);
			TextView unsettled_amount_label = (TextView) view.findViewById(R.id.unsettled_amount_label);
			TextView unsettled_amount = (TextView) view.findViewById(R.id.unsettled_amount);
			TextView withdrawable_amount_label = (TextView) view.findViewById(R.id.withdrawable_amount_label);
			TextView withdrawable_amount = (TextView) view.findViewById(R.id.withdrawable_amount);
			TextView fetching_balance = (TextView) view.findViewById(R.id.fetching_balance);

			// Resets every row to hidden on each call, because an earlier call may have made some
			// of them visible.
			retailer_amount_label.setVisibility(View.GONE);
			retailer_amount.setVisibility(View.GONE);
			unsettled_amount_label.setVisibility(View.GONE);
			unsettled_amount.setVisibility(View.GONE);
			withdrawable_amount_label.setVisibility(View.GONE);
			withdrawable_amount.setVisibility(View.GONE);
			fetching_balance.setVisibility(View.VISIBLE);

			// Lowercases the labels' current text; repeated calls leave already-lowercase text
			// unchanged.
			balance_summary_label.setText(balance_summary_label.getText().toString().toLowerCase());
			retailer_amount_label.setText(retailer_amount_label.getText().toString().toLowerCase());
			unsettled_amount_label.setText(unsettled_amount_label.getText().toString().toLowerCase());
			withdrawable_amount_label.setText(withdrawable_amount_label.getText().toString().toLowerCase());
			// A null summary means none has been stored yet, so the status line shows a waiting
			// message instead of amounts.
			if(balanceSummaryResponse == null) {
				fetching_balance.setText(getString(R.string.please_wait_while_we_fetch_your_latest_balance_from_server).toLowerCase());
			} else {
				// A missing or empty list shows "balance not available" rather than the waiting
				// message.
				if(ModelsUtils.isNotEmpty(balanceSummaryResponse.getBalanceSummary())) {
					fetching_balance.setVisibility(View.GONE);
					// Entries are matched by exact identifier, and other identifiers are ignored.
					// For example, entries for AGENT_WALLET and CASHOUT_WALLET reveal the retailer
					// and withdrawable rows, while the unsettled row stays hidden. A repeated
					// identifier overwrites the amount set by the earlier entry.
					for(BalanceSummaryResponse.BalanceSummary balanceSummary : balanceSummaryResponse.getBalanceSummary()) {
						if(balanceSummary.getWalletIdentifier().equals("AGENT_WALLET")) {
							retailer_amount_label.setVisibility(View.VISIBLE);
							retailer_amount.setVisibility(View.VISIBLE);
							// The balance is passed through Utils.parseAmount and then inserted
							// into the rupees format string.
							retailer_amount.setText(getString(R.string.rupees, Utils.parseAmount(balanceSummary.getBalance())));
						} else if(balanceSummary.getWalletIdentifier().equals("MERCHANT_WALLET")) {
							unsettled_amount_label.setVisibility(View.VISIBLE);
							unsettled_amount.setVisibility(View.VISIBLE);
							unsettled_amount.setText(getString(R.string.rupees, Utils.parseAmount(balanceSummary.getBalance())));
						} else if(balanceSummary.getWalletIdentifier().equals("CASHOUT_WALLET")) {
							withdrawable_amount_label.setVisibility(View.VISIBLE);
							withdrawable_amount.setVisibility(View.VISIBLE);
							withdrawable_amount.setText(getString(R.string.rupees, Utils.parseAmount(balanceSummary.getBalance())));
						}
					}
				} else {
					fetching_balance.setText(getString(R.string.balance_not_available).toLowerCase());
				}
			}
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// The view check skips calls that arrive before onCreateView, when there are no views to
		// update yet.
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && view != null) {
			setBalance();
		}
	}
}
