/*
 * Lists the sub-categories stored under the category passed in the fragment arguments, and
 * launches the submit screen for the one tapped. onAttach binds the host activity as the title
 * listener. onViewCreated reads the parent category's code and value, loads the rows filtered by
 * that code, and pushes the value to the host as the title. The parent code and value stay in
 * fields, so a tap can send them together with the chosen sub-category's code and value to
 * SupportRequestSubmitActivity after a connectivity check.
 */
package in.dravivo.merchant.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.SupportRequestMasterDataDao;
import in.dravivo.merchant.common.entities.SupportRequestMasterDataEntity;
import in.dravivo.merchant.common.utils.UXUtils;
import in.dravivo.merchant.services.SupportRequestDataDownloadService;
import in.dravivo.merchant.ui.activities.SupportRequestSubmitActivity;
import in.dravivo.sob.ui.fragments.common.BaseFragment;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import unnamed.NetworkUtils;
import unnamed.SupportCategoryAdapter;

public class SupportRequestSubCategoryFragment extends BaseFragment implements SupportCategoryAdapter.OnItemClickListener {
    private static final String SUPPORT_SUB_CATEGORY_RETAILER = "SUPPORT_SUB_CATEGORY_RETAILER";
    private static final String SUPPORT_CATEGORY_RETAILER = "SUPPORT_CATEGORY_RETAILER";

    private RecyclerView recyclerView;
    private RelativeLayout emptyView;
    private SupportCategoryAdapter supportRequestCategoryAdapter;

    private ArrayList<SupportRequestMasterDataEntity> supportCategoryLists;

    /**
     * The host activity, set in onAttach; it receives the parent category's value as the screen
     * title.
     */
    private OnUpdateTitleListener mUpdateTitleListener;

    private String categoryCode;
    private String categoryValue;

    /**
     * Any activity that hosts this fragment must implement this, or attaching throws.
     */
    public interface OnUpdateTitleListener {
        void updateTheTitle(String title);
    }

    public SupportRequestSubCategoryFragment() {
        // Required empty constructor
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        try {
            // The cast throws at attach time if the host does not implement the interface, and the
            // rethrown exception names the host so the cause shows in the crash.
            mUpdateTitleListener = (OnUpdateTitleListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity + " must implement OnUpdateTitleListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the category layout, so initViews finds the same recycler and empty view ids.
        return inflater.inflate(R.layout.fragment_support_request_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initAdapter();
        Bundle bundle = getArguments();
        // Without arguments nothing is loaded and no title is set, and supportCategoryLists stays
        // null.
        if(bundle!= null){
            categoryCode = bundle.getString("EXTRA_CATEGORY_CODE");
            categoryValue = bundle.getString("EXTRA_CATEGORY_VALUE");
            setCategoriesFromRealm(categoryCode);
            setTitle(categoryValue);
        }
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

    private void setCategoriesFromRealm(String categoryCode) {
        // The filter is the parent category's code, where the category screen passes DEFAULT, so
        // only the rows under the tapped category come back.
        supportCategoryLists = SupportRequestMasterDataDao.getAllSupportRequestDataFromRealm(
                SUPPORT_SUB_CATEGORY_RETAILER, categoryCode);
        if (supportCategoryLists != null && !supportCategoryLists.isEmpty()) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            supportRequestCategoryAdapter.setItems(supportCategoryLists);
        } else {
            // Null and empty results both show the retry dialog; Retry starts the master data
            // download and Cancel only closes it.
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
        // These locals shadow the fields. Here they hold the tapped sub-category, while the fields
        // still hold the parent category from the arguments.
        String categoryCode = supportCategoryLists.get(position).getCode();
        String categoryValue = supportCategoryLists.get(position).getValue();
        // isNotEmpty is false for both null and an empty string, so a row without a code shows the
        // fetch error instead of opening the submit screen.
        if (StringUtils.isNotEmpty(categoryCode)) {
            startSupportRequestSubmitActivity(categoryCode,categoryValue);
        }else{
            UXUtils.showMessage(getContext(), getString(R.string.unable_to_fetch_the_details_please_try_again));
        }
    }

    private void setTitle(String value) {
        if(mUpdateTitleListener != null) {
            mUpdateTitleListener.updateTheTitle(value);
        }
    }

    private void startSupportRequestSubmitActivity(String code, String value){
        if (NetworkUtils.isConnected(getContext())) {
            Intent intent = new Intent(getActivity(), SupportRequestSubmitActivity.class);
            // The fields carry the parent category and the parameters carry the chosen
            // sub-category, so the submit screen receives both levels.
            intent.putExtra("EXTRA_CATEGORY_CODE", categoryCode);
            intent.putExtra("EXTRA_CATEGORY_VALUE", categoryValue);
            intent.putExtra("EXTRA_SUB_CATEGORY_CODE", code);
            intent.putExtra("EXTRA_SUB_CATEGORY_VALUE", value);
            startActivity(intent);
        } else {
            // When offline, only a message is shown and no screen starts.
            UXUtils.showMessage(getContext(), getString(R.string.no_internet_connectivity));
        }
    }
}
