/*
 * Shows one page of data card plans in a RecyclerView. The inner adapter reads the list held by
 * the fragment and binds the amount, description and validity into each row. On a tap it passes
 * the list and the tapped index to DatacardPlanActivity.onClickCalled.
 */
package in.dravivo.merchant.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.DatacardPlanActivity;

import java.util.ArrayList;

/**
 * One tab of the data card plan screen: the plans of one plan type as a list with dividers; a tap
 * hands the plan back to DatacardPlanActivity. Like the other plan pages, the page position and the
 * plan list come through the constructor.
 */
@SuppressLint("ValidFragment")
public class DatacardViewPlanFragment extends Fragment {

    /**
     * Set only by the two-argument constructor; a fragment rebuilt through the no-argument
     * constructor keeps 0 and a null list, which the adapter shows as no rows.
     */
    public int position;
    public ArrayList<DatacardPlanActivity.PlanModel> planModelLists;

    public DatacardViewPlanFragment() {
    }

    public DatacardViewPlanFragment(int position, ArrayList<DatacardPlanActivity.PlanModel> planModelLists) {
        this.position = position;
        this.planModelLists = planModelLists;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_plan, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new PlanAdapter());
        return view;
    }

    private class PlanAdapter extends RecyclerView.Adapter<PlanAdapter.PlanViewHolder> {

        @NonNull
        @Override
        public PlanViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_plan_list, parent, false);
            return new PlanViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull PlanViewHolder holder, int position) {
            DatacardPlanActivity.PlanModel plan = planModelLists.get(position);
            // The amount is the rupees_symbol string followed by the plan's transaction amount as
            // given, e.g. an amount of 199 shows as that symbol then 199.
            holder.amountView.setText(getString(R.string.rupees_symbol) + plan.getTransactionAmount());
            holder.planView.setText(plan.getPlanDescription());
            holder.validityView.setText(plan.getValidity());
            // The index is read at tap time with getAdapterPosition, not the bound position, so it
            // stays right if rows shift. When the fragment is detached, getActivity is null, the
            // instanceof test fails and the tap is ignored.
            holder.itemView.setOnClickListener(v -> {
                if (getActivity() instanceof DatacardPlanActivity) {
                    ((DatacardPlanActivity) getActivity()).onClickCalled(planModelLists, holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty, so no row is ever bound from it.
            return planModelLists == null ? 0 : planModelLists.size();
        }

        class PlanViewHolder extends RecyclerView.ViewHolder {
            /**
             * The views are looked up once per holder and reused on each bind.
             */
            final TextView amountView, planView, validityView;

            PlanViewHolder(@NonNull View itemView) {
                super(itemView);
                amountView = itemView.findViewById(R.id.text_amount_value);
                planView = itemView.findViewById(R.id.data_plan);
                validityView = itemView.findViewById(R.id.data_plan_validity);
            }
        }
    }
}
