/*
 * Builds a list for the plans it was constructed with, and creates a new DataPlanAdapter over that
 * list each time the view is made.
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
import in.dravivo.merchant.ui.activities.DataPlanActivity;

import java.util.ArrayList;

import unnamed.DataPlanAdapter;

/**
 * Shows one page of data plans in a list with vertical dividers. The lint annotation allows a
 * constructor that takes arguments, beside the no-argument one used on re-creation.
 */
@SuppressLint("ValidFragment")
public class ViewPlanFragment extends Fragment {
    public ViewPlanFragment() {
        // When the system re-creates the fragment through this constructor, the plans and position
        // are not restored, so the list shows empty rather than failing on null.
        this.planModelLists = new ArrayList<>();
    }

    public ViewPlanFragment(int position, ArrayList<DataPlanActivity.PlanModel> planModelList) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list are
        // seen by the next adapter built from it.
        this.planModelLists = planModelList;
        this.position = position;
    }

    public ArrayList<DataPlanActivity.PlanModel> planModelLists;
    public int position;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_plan, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        DataPlanAdapter dataPlanAdapter = new DataPlanAdapter(getContext(), planModelLists);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // The RecyclerView is newly inflated on each call, so the divider is added only once per
        // view.
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(dataPlanAdapter);
        return view;
    }
}
