/*
 * Hosts the support request flow in one fragment container. A category fragment is added at first
 * creation, and sub-category fragments reached from it are unwound through the back stack. The
 * title is reset to the fixed heading whenever an entry is popped, and sub-category fragments can
 * change it through the OnUpdateTitleListener callback.
 */
package in.dravivo.merchant.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.fragment.SupportRequestCategoryFragment;
import in.dravivo.merchant.ui.fragment.SupportRequestSubCategoryFragment;
import in.dravivo.sob.ui.activities.common.TransactionActivityWithoutNestedScrollView;

import java.util.List;

public class SupportRequestActivity extends TransactionActivityWithoutNestedScrollView implements SupportRequestSubCategoryFragment.OnUpdateTitleListener {
    private static final String RAISE_SUPPORT_REQUEST = "Raise a Support Request";
    public static void start(Context context) {
        Intent starter = new Intent(context, SupportRequestActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance and closes the activities above
        // it. The intent then goes to onNewIntent instead of creating a new activity.
        starter.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }
    @Override
    public void retry(boolean retryAllowed, String message) {
        // No code needed here
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransactionLayout(R.layout.activity_support_request);
        setActionBarTitle(RAISE_SUPPORT_REQUEST);
        // After recreation, the fragment manager restores the category fragment itself, so adding
        // it again would stack a duplicate.
        if (savedInstanceState == null) {
            startCategoryFragment();
        }
        setActionButtonInvisible();
        hidePartnerLogo(View.GONE);
    }
    @Override
    public void onNewIntent(@NonNull Intent zIntent) {
        super.onNewIntent(zIntent);
        try {
            List<Fragment> fragments;
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragments = fragmentManager.getFragments();
            for (Fragment fragment : fragments) {
                if (fragment instanceof SupportRequestSubCategoryFragment) {
                    getSupportFragmentManager().popBackStackImmediate();
                    setActionBarTitle(RAISE_SUPPORT_REQUEST);
                    return;
                }
            }
        } catch (Exception e) {
            // DO NOTHING !
        }
    }
    private void startCategoryFragment() {
        SupportRequestCategoryFragment supportRequestCategoryFragment = new SupportRequestCategoryFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.support_fragment_container, supportRequestCategoryFragment, "SupportCategoryFragment");
        fragmentTransaction.commit();
    }
    @Override
    public void onBackPressed() {
        // Pops one entry at a time while the back stack has any; only with an empty back stack
        // does back close the activity. The category fragment is committed without addToBackStack,
        // so it never counts here.
        if (getSupportFragmentManager().getBackStackEntryCount() >= 1) {
            getSupportFragmentManager().popBackStackImmediate();
            setActionBarTitle(RAISE_SUPPORT_REQUEST);
        } else {
            finish();
        }
    }
    public void setActionBarTitle(String title) {
        setTitle(title);
    }
    @Override
    public void updateTheTitle(String title) {
        setActionBarTitle(title);
    }
    @Override
    public void callToMainActionButton(View view) {
    }
}
