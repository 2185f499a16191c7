/*
 * Lists the top-level support request categories read from the local store and opens a
 * sub-category screen for the one tapped. onViewCreated finds the views, attaches the adapter,
 * then loads the rows. The list held in supportCategoryLists is the same one handed to the
 * adapter, so a click position indexes it directly. When nothing is stored, an error dialog offers
 * a retry that starts the support data download, and the empty view takes the place of the list. A
 * tap pushes SupportRequestSubCategoryFragment with the category's code and value as arguments.
 */
package in.dravivo.merchant.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.SupportRequestMasterDataDao;
import in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.services.SupportRequestDataDownloadService;
import in.dravivo.sob.ui.fragments.common.BaseFragment;

import java.util.ArrayList;

import unnamed.SupportCategoryAdapter;

public class SupportRequestCategoryFragment extends BaseFragment implements SupportCategoryAdapter.OnItemClickListener {
    private static final String SUPPORT_CATEGORY_RETAILER = "SUPPORT_CATEGORY_RETAILER";
    private static final String DEFAULT = "DEFAULT";

    private RecyclerView recyclerView;
    private RelativeLayout emptyView;
    private SupportCategoryAdapter supportRequestCategoryAdapter;

    /**
     * Rows shown by the adapter. It is null or empty until a load finds stored categories, and
     * onItemClicked reads it by adapter position.
     */
    private ArrayList<SupportRequestMasterDataEntity> supportCategoryLists;


    public SupportRequestCategoryFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         return inflater.inflate(R.layout.fragment_support_request_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters. The views must be found before the adapter is attached to the
        // RecyclerView, and the adapter must exist before the load calls setItems on it.
        initViews(view);
        initAdapter();
        setCategoriesFromRealm();
    }

    private void initAdapter() {
        supportRequestCategoryAdapter = new SupportCategoryAdapter(getContext(), this);

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(supportRequestCategoryAdapter);
    }

    private void initViews(View view) {
        recyclerView = view.findViewById(R.id.recycler_view_category);
        emptyView = view.findViewById(R.id.empty_view);
    }

    private void setCategoriesFromRealm() {
        // Queries with a fixed type and the DEFAULT parent, so only the top-level categories come
        // back.
        supportCategoryLists = SupportRequestMasterDataDao.getAllSupportRequestDataFromRealm(
                SUPPORT_CATEGORY_RETAILER, DEFAULT);
        if (supportCategoryLists != null && !supportCategoryLists.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            supportRequestCategoryAdapter.setItems(supportCategoryLists);
        } else {
            // A null result and an empty list both take this path. Retry runs the listener from
            // callMasterDataOnClick, and Cancel passes a null listener, so Cancel only closes the
            // dialog.
            UXUtils.showDialog(getContext(), getString(R.string.error),
                    getString(R.string.unable_to_fetch_the_details_please_try_again), true,
                    R.string.retry_uppercase, callMasterDataOnClick(), android.R.string.cancel, null);
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void showErrorMessage(String message) {
        UXUtils.showMessage(getContext(), message);
    }

    /**
     * Returns a new listener on each call; on click it asks the download service to fetch support
     * master data for the host activity.
     */
    public DialogInterface.OnClickListener callMasterDataOnClick() {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SupportRequestDataDownloadService.downloadSupportRequestData(getActivity());
            }
        };
    }

    @Override
    public void onItemClicked(int position) {
        // The position comes from the adapter, which was filled from this same list, so position 2
        // picks the third stored category's code and value.
        startSubCategoryFragment(supportCategoryLists.get(position).getCode(),
                supportCategoryLists.get(position).getValue());
    }

    private void startSubCategoryFragment(String categoryCode, String categoryValue) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_CATEGORY_CODE", categoryCode);
        bundle.putString("EXTRA_CATEGORY_VALUE", categoryValue);

        Fragment subCategory = new SupportRequestSubCategoryFragment();
        subCategory.setArguments(bundle);

        // Using add rather than replace keeps this list beneath the new fragment, and the back
        // stack entry lets Back pop the sub-category screen and show this list again. The argument
        // keys must match the ones SupportRequestSubCategoryFragment reads.
        getActivity().getSupportFragmentManager().beginTransaction().add(R.id.support_fragment_container,subCategory,
                "SupportSubCategoryFragment").addToBackStack("SupportSubCategoryFragment").commit();

    }
}
