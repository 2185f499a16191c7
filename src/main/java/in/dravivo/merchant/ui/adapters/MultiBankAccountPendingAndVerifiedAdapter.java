/*
 * Lists settlement bank accounts in a RecyclerView, using DiffUtil to compare submitted lists by
 * settlement info id and then by equals. Each bind fills the row's text from the account's status
 * and self flag, then wires the row, its buttons and a popup menu to the AccountActionListener.
 * The popup needs an Activity, which it gets by casting the listener to
 * MultiBankAccountInfoFragment. Marking an account as primary is never offered for an account that
 * is already a self account.
 */
package in.dravivo.merchant.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.fragment.MultiBankAccountInfoFragment;
import in.dravivo.network.response.GetSettlementInfoResponse;

import unnamed.AccountActionListener;

public class MultiBankAccountPendingAndVerifiedAdapter extends ListAdapter<GetSettlementInfoResponse.SettlementInfoDetail, MultiBankAccountPendingAndVerifiedAdapter.AccountViewHolder> {

	/**
	 * Receives the selection, delete and mark-as-primary callbacks; the popup code also casts it
	 * to MultiBankAccountInfoFragment, so any other implementation throws a ClassCastException
	 * when the menu icon is tapped.
	 */
	public final AccountActionListener listener;
	public MultiBankAccountPendingAndVerifiedAdapter(AccountActionListener listener) {
		super(diffCallback);
		this.listener = listener;
	}

	public static DiffUtil.ItemCallback<GetSettlementInfoResponse.SettlementInfoDetail> diffCallback = new DiffUtil.ItemCallback<GetSettlementInfoResponse.SettlementInfoDetail>() {
		// check the unique id
		@Override
		public boolean areItemsTheSame(@NonNull GetSettlementInfoResponse.SettlementInfoDetail oldItem, @NonNull GetSettlementInfoResponse.SettlementInfoDetail newItem) {
			// Items are matched by id, and the old item's id must be non-null or equals throws.
			return oldItem.getSettlementInfoId().equals(newItem.getSettlementInfoId());
		}
		// check the whole content
		@Override
		public boolean areContentsTheSame(@NonNull GetSettlementInfoResponse.SettlementInfoDetail oldItem, @NonNull GetSettlementInfoResponse.SettlementInfoDetail newItem) {
			// Content changes are judged by SettlementInfoDetail.equals, so a row is rebound only
			// when that method reports a difference.
			return oldItem.equals(newItem);
		}
	};

	/**
	 * The ButtonTag set as the view tag lets callers read the button's state back with getTag.
	 */
	public final void styleDisabledButton(Context context, Button button){
		button.setTag(ButtonTag.DISABLED);
		button.setTextColor(context.getResources().getColor(R.color.white));
		button.setBackgroundColor(context.getResources().getColor(R.color.dark_grey));
	}

	public final void styleEnabledButton(Context context, Button button){
		button.setTag(ButtonTag.ENABLED);
		button.setTextColor(context.getResources().getColor(R.color.white));
		button.setBackgroundColor(context.getResources().getColor(R.color.red));
	}

	static public enum ButtonTag {
		ENABLED,
		DISABLED
	}


	@Override
	public void onBindViewHolder(@NonNull AccountViewHolder holder, int position) {
		// Recycled holders keep their earlier visibility, so both buttons are reset here.
		// bindAccountDetails only ever hides them, so after a bind they stay hidden.
		holder.deleteButton.setVisibility(View.GONE);
		holder.markSelfButton.setVisibility(View.GONE);

		// Guards against an invalid position before getItem is called.
		if(position == RecyclerView.NO_POSITION) return;
		GetSettlementInfoResponse.SettlementInfoDetail detail= getItem(position);
		bindAccountDetails(holder,detail);

		holder.markSelfButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping an account that is already a self account does nothing.
				if(!detail.getSelfAccount()) listener.onPrimaryAccountClicked(detail);
			}
		});

		holder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onDeleteClicked(detail);
			}
		});

		holder.menuIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PopupMenu popup = new PopupMenu(((MultiBankAccountInfoFragment)listener).getActivity(), v);
				popup.getMenuInflater().inflate(R.menu.menu_item, popup.getMenu());
				Menu menu= popup.getMenu();


				MenuItem markAsSelfMenuItem = menu.findItem(R.id.markAsSelf);
				// Hidden for self accounts, so the menu offers only delete for them.
				markAsSelfMenuItem.setVisible(!detail.getSelfAccount());


				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// Any menu item other than markAsSelf is treated as delete.
						if (item.getItemId() == R.id.markAsSelf){
							if(!detail.getSelfAccount()) listener.onPrimaryAccountClicked(detail);
						}
						else {
							listener.onDeleteClicked(detail);
						}

						// Returning true marks the click as handled.
						return true;
					}
				});
				popup.show();//showing popup menu
			}
		});

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAccountSelected(detail);
			}
		});
	}

	@Override
	@NonNull
	public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View view = inflater.inflate(R.layout.item_pending_verified_bank_accounts, parent, false);
		return new AccountViewHolder(view);
	}

	/**
	 * getStatus must be non-null. A status other than "VERIFIED" or "PENDING_VERIFICATION" changes
	 * neither the status text nor the visibilities, so the row shows whatever the recycled holder
	 * last had. Example: a self account with status VERIFIED shows green status text and "Self
	 * Account", and the self branch hides the menu icon that the status branch had just shown.
	 */
	public final void bindAccountDetails(AccountViewHolder holder,GetSettlementInfoResponse.SettlementInfoDetail bankAccountDetail) {

		Context context= holder.itemView.getContext();

		holder.bankName.setText(bankAccountDetail.getBankName());
		holder.ifscText.setText("IFSC: "+bankAccountDetail.getIfscCode());
		holder.holderNameText.setText(bankAccountDetail.getAccountHolderName());
		holder.accountNumberText.setText(context.getResources().getString(R.string.acc_number_data, bankAccountDetail.getAccountNumber()));

		if(bankAccountDetail.getStatus().equals("VERIFIED")){
			holder.statusText.setText(context.getResources().getString(R.string.acc_status_verified));
			holder.statusText.setTextColor(context.getResources().getColor(R.color.common_green));
			holder.primaryAccountText.setVisibility(View.VISIBLE);
			holder.menuIcon.setVisibility(View.VISIBLE);
		}
		else if(bankAccountDetail.getStatus().equals("PENDING_VERIFICATION")){
			holder.statusText.setText(context.getResources().getString(R.string.acc_status_pending));
			holder.statusText.setTextColor(context.getResources().getColor(R.color.warn_orange_dark));
			holder.primaryAccountText.setVisibility(View.GONE);
			holder.menuIcon.setVisibility(View.GONE);
			holder.markSelfButton.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.GONE);
		}

		// This check runs after the status branch, so for self accounts it overrides the menu
		// visibility set there.
		if(bankAccountDetail.getSelfAccount()) {
			holder.primaryAccountText.setText("Self Account");
			holder.markSelfButton.setVisibility(View.GONE);
			holder.menuIcon.setVisibility(View.GONE);
		}
		else {
			holder.primaryAccountText.setText("Other Account");
			holder.markSelfButton.setVisibility(View.GONE);
		}

		if (!bankAccountDetail.getSelfAccount() && bankAccountDetail.getStatus().equals("PENDING_VERIFICATION")){
			holder.markSelfButton.setVisibility(View.GONE);
		}

	}

	/**
	 * Looks up each child view once per inflated row, so binding does not call findViewById again.
	 */
	public class AccountViewHolder extends RecyclerView.ViewHolder {
		public TextView bankName, accountNumberText, statusText, primaryAccountText, ifscText, holderNameText;
		public ImageView bankIcon,menuIcon;
		public Button markSelfButton, deleteButton;
		public AccountViewHolder(@NonNull View itemView) {
			super(itemView);
			bankName = itemView.findViewById(R.id.tv_bank_name);
			bankIcon = itemView.findViewById(R.id.iv_bank);
			accountNumberText = itemView.findViewById(R.id.tv_bank_acc_no);
			statusText = itemView.findViewById(R.id.tv_acc_status);
			primaryAccountText = itemView.findViewById(R.id.tv_primary_acc);
			deleteButton = itemView.findViewById(R.id.btn_delete);
			markSelfButton= itemView.findViewById(R.id.btn_mark_self);
			markSelfButton = itemView.findViewById(R.id.btn_mark_self);
			menuIcon = itemView.findViewById(R.id.icon);
			ifscText= itemView.findViewById(R.id.tv_ifsc_code);
			holderNameText= itemView.findViewById(R.id.tv_acc_holder_name);
		}
	}
}
