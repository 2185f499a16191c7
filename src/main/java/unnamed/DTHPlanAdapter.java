package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.DTHPlanActivity;

import java.util.ArrayList;

/**
 * DTH plans of one tab of the DTH plan screen: amount, description and validity per row; a tap
 * hands the plan back to DTHPlanActivity.
 */
public class DTHPlanAdapter extends RecyclerView.Adapter<DTHPlanAdapter.PlanViewHolder> {

    public final Context context;
    public final ArrayList<DTHPlanActivity.PlanModel> plans;

    public DTHPlanAdapter(Context context, ArrayList<DTHPlanActivity.PlanModel> plans) {
        this.context = context;
        // The list is held by reference. On a click DTHPlanActivity receives this same list together
        // with the clicked index.
        this.plans = plans;
    }

    @NonNull
    @Override
    public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_plan_list, parent, false);
        return new PlanViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
        // Prefixes the currency symbol resource to the raw amount text, so "199" is shown as the
        // symbol followed by 199, with no number formatting.
        holder.amountView.setText(context.getResources().getString(R.string.rupees_symbol)+plans.get(position).getTransactionAmount());
        holder.planView.setText(plans.get(position).getPlanDescription());
        holder.validityView.setText(plans.get(position).getValidity());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are forwarded only when the adapter was built with a DTHPlanActivity
                // context.
                if (context instanceof DTHPlanActivity){
                    ((DTHPlanActivity) context).onClickCalled(plans, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return plans.size();
    }

    public class PlanViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView, planView, validityView;
        public PlanViewHolder(@NonNull View itemView) {
            super(itemView);
            amountView = itemView.findViewById(R.id.text_amount_value);
            planView = itemView.findViewById(R.id.data_plan);
            validityView = itemView.findViewById(R.id.data_plan_validity);
        }
    }
}
