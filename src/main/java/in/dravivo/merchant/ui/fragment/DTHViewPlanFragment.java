/*
 * Shows one list of DTH plans: the plans held by the page are bound to a RecyclerView through
 * DTHPlanAdapter and laid out as a vertical list with dividers between rows.
 */
package in.dravivo.merchant.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.activities.DTHPlanActivity;

import java.util.ArrayList;

import unnamed.DTHPlanAdapter;

/**
 * Suppresses the lint check on fragment constructors. Besides the no-argument constructor used on
 * re-creation, a constructor here takes the page position and the plan list.
 */
@SuppressLint("ValidFragment")
public class DTHViewPlanFragment extends Fragment {

    /**
     * Page index passed in by the creating code.
     */
    public int position;
    public ArrayList<DTHPlanActivity.PlanModel> planModelLists;

    /**
     * Starts with an empty list, so onCreateView hands the adapter an empty list rather than null.
     */
    public DTHViewPlanFragment() {
        this.planModelLists = new ArrayList<>();
    }

    public DTHViewPlanFragment(int position, ArrayList<DTHPlanActivity.PlanModel> planModelLists) {
        // Keeps the caller's list reference without copying it.
        this.planModelLists = planModelLists;
        this.position = position;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_view_plan, container, false);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The adapter gets the list held at view creation; a vertical divider and a
        // LinearLayoutManager make a single-column list.
        DTHPlanAdapter dthPlanAdapter = new DTHPlanAdapter(getContext(), planModelLists);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);

        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dthPlanAdapter);
        return view;
    }
}
