package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.BeneficiaryEntity;

import java.util.List;

/**
 * Beneficiary dropdown of the remittance screens. Position 0 is the entry for a new beneficiary
 * (its item is null); the saved beneficiaries follow it, so beneficiary i sits at position i + 1.
 */
public class BeneficiaryListAdapter extends BaseAdapter {

    public final Context context;
    public final String txnCode;
    public List<BeneficiaryEntity> beneficiaries;

    public BeneficiaryListAdapter(Context context, List<BeneficiaryEntity> beneficiaries, String txnCode) {
        this.context = context;
        this.beneficiaries = beneficiaries;
        this.txnCode = txnCode;
    }

    public List<BeneficiaryEntity> getBeneficiaries() {
        return beneficiaries;
    }

    /** Replaces the saved beneficiaries (null leaves only the new-beneficiary entry). */
    public void setBeneficiaries(List<BeneficiaryEntity> beneficiaries) {
        this.beneficiaries = beneficiaries;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (beneficiaries == null ? 0 : beneficiaries.size()) + 1;
    }

    @Override
    public BeneficiaryEntity getItem(int position) {
        return position == 0 ? null : beneficiaries.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.spinner_item, parent, false));
        BeneficiaryEntity beneficiary = getItem(position);
        if (beneficiary == null) {
            row.setText("New Beneficiary");
        } else {
            row.setText(beneficiary.getAccountHolderName() + " - " + beneficiary.getAccountNumber());
        }
        return row;
    }
}
