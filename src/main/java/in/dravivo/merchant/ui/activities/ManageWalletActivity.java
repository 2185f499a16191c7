/*
 * Hosts two swipeable pages under a tab bar, with its own toolbar as the action bar. The static
 * PAGE_TITLES array sets both the page count and the tab labels, while the adapter's getItem
 * builds the fragment for each index.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import in.dravivo.merchant.R;
import in.dravivo.merchant.ui.fragment.CashoutSettlementFragment;
import in.dravivo.merchant.ui.fragment.WalletLoadFragment;
/**
 * The agent's wallet hub, opened from the home balance card: a "LOAD WALLET" page (self wallet load,
 * load request, load status and history) and a "SETTLEMENT" page (update settlement, on-demand
 * settlement, settlement status).
 */
public class ManageWalletActivity extends AppCompatActivity {

    /**
     * The order must match getItem: index 0 is the load page and index 1 is the settlement page.
     */
    private static final String[] PAGE_TITLES = {"LOAD WALLET", "SETTLEMENT"};

    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-action-bar theme is set before setContentView so the layout inflates with it and
        // the toolbar can be installed as the action bar without a clash.
        setTheme(R.style.UIAppTheme_NoActionbar);
        setContentView(R.layout.activity_manage_wallet);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Manage Wallet");
        }

        viewPager = (ViewPager) findViewById(R.id.pager);
        viewPager.setAdapter(new WalletPagerAdapter(getSupportFragmentManager()));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Creates one tab per adapter page, labelled by getPageTitle, and keeps the selected tab
        // and the shown page in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts like the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private static class WalletPagerAdapter extends FragmentPagerAdapter {

        WalletPagerAdapter(FragmentManager fm) {
            // Only the visible page is moved to resumed; the other page is held at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new WalletLoadFragment();
            }
            return new CashoutSettlementFragment();
        }

        @Override
        public int getCount() {
            return PAGE_TITLES.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return PAGE_TITLES[position];
        }
    }
}
