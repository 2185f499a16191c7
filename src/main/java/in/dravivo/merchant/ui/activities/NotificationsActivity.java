/*
 * Lists stored notification records on two tabs: records whose "cateogry" field is not "Promo" go
 * to My Alerts (tab 0), and records equal to "Promo" go to Promos & Offers (tab 1). onCreate adds
 * the titles, picks a tab from the "notification_category" extra, builds the custom tab views,
 * shows the My Alerts list and then stores the current time as the last-checked time. The selected
 * index lives in selectedTabPosition. The tab listener writes it, and both updateNotificationList
 * and getTabView read it. Tab views show an icon when the DAO reports unread records for the
 * stored last-checked time.
 */
package in.dravivo.merchant.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import de.greenrobot.event.EventBus;

import in.dravivo.merchant.R;
import in.dravivo.merchant.common.entities.GCMDataEntity;
import in.dravivo.merchant.common.entities.GCMDataEntityDao;
import in.dravivo.merchant.common.utils.ModelsUtils;
import in.dravivo.merchant.common.utils.Utils;
import in.dravivo.sob.ui.activities.common.BaseActivity;

import io.realm.RealmResults;

import java.util.ArrayList;

import unnamed.ApiResponseEvent;
import unnamed.AppPreferences;
import unnamed.NotificationsAdapter;

public class NotificationsActivity extends BaseActivity {

    public TabLayout tabLayout;
    public RecyclerView recyclerView;
    /**
     * Holds the labels by tab index. getTabView reads it by position, so it must be filled before
     * setUpTabs runs.
     */
    private final ArrayList<String> tabTitle = new ArrayList<>();
    /**
     * Written only by the tab listener. It stays 0 until a selection happens after setUpTabs
     * registers that listener.
     */
    private int selectedTabPosition = 0;

    /**
     * Runs a query over the given results and matches every record whose "cateogry" is not exactly
     * "Promo". The other filter below keeps the rest, so each record lands on exactly one of the
     * two tabs.
     */
    private RealmResults<GCMDataEntity> filterNotificationsForMyAlerts(RealmResults<GCMDataEntity> gcmDataEntities) {
        return gcmDataEntities.where().notEqualTo("cateogry", "Promo").findAll();
    }

    private RealmResults<GCMDataEntity> filterNotificationsForPromosAndOffers(RealmResults<GCMDataEntity> gcmDataEntities) {
        return gcmDataEntities.where().equalTo("cateogry", "Promo").findAll();
    }

    /**
     * Inflates one custom tab. For tab 0, the icon flashes for five seconds when there are unread
     * alerts. For tab 1, the unread count is written and the icon shown, but only while tab 1 is
     * not the selected one. For example, 3 unread promos on an unselected tab show "3" with the
     * icon visible.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(this).inflate(R.layout.custom_tab_notification, null);
        TextView tv = (TextView) v.findViewById(R.id.name2);
        TextView tv1 = (TextView) v.findViewById(R.id.count);
        final ImageView iv = (ImageView) v.findViewById(R.id.icon);
        if (position == 0) {
            int countOfUnreadMyAlerts = GCMDataEntityDao.getCountOfUnreadMyAlertNotifications(AppPreferences.getInstance(getApplicationContext()).getLastNotificationCheckedTime(this));
            if (countOfUnreadMyAlerts > 0) {
                iv.setVisibility(View.VISIBLE);
                // The Handler captures the final ImageView, so the icon is hidden after 5000 ms
                // even if nothing else touches the tab.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv.setVisibility(View.GONE);
                    }
                }, 5 * 1000);
            } else {
                iv.setVisibility(View.GONE);
            }
        } else {
            iv.setVisibility(View.GONE);
        }
        if (position == 1) {
            int countOfUnreadPromos = GCMDataEntityDao.getCountOfUnreadPromoNotifications(AppPreferences.getInstance(getApplicationContext()).getLastNotificationCheckedTime(this));

            if (countOfUnreadPromos > 0 && selectedTabPosition != 1) {
                tv1.setText(String.valueOf(countOfUnreadPromos));
                iv.setVisibility(View.VISIBLE);
            } else {
                iv.setVisibility(View.GONE);
            }
        }

        tv.setText(tabTitle.get(position));
        // Only the currently selected tab's title is coloured here. setUpTabs later sets every
        // title white anyway.
        if (position == selectedTabPosition) {
            tv.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        return v;
    }

    /**
     * Without the "show_promos_offers_screen" flag, the My Alerts list is rendered again after
     * onCreate's own call.
     */
    private void parseDeepLinkingData() {
        if (getIntent().getBooleanExtra("show_promos_offers_screen", false)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 500);
        } else {
            showNotificationsForMyAlerts();
        }
    }

    /**
     * Must run after the layout's tabs exist, because getTabAt(i) is dereferenced for each index
     * below getTabCount().
     */
    private void setUpTabs() {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(getTabView(i));
            TextView textView = (TextView) tab.getCustomView().findViewById(R.id.name2);
            if (textView != null) {
                if (i == 0) {
                    textView.setTextColor(ContextCompat.getColor(this, R.color.white));

                } else {
                    textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                }
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The position is stored before refreshing, because updateNotificationList picks
                // its query from selectedTabPosition.
                selectedTabPosition = tab.getPosition();
                updateNotificationList();
                // Opening the promos tab hides its unread icon straight away.
                if (selectedTabPosition == 1) {
                    updateTabView(1);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Each call installs a fresh layout manager and adapter over the given results. When
     * ModelsUtils reports them empty, it hides the list and shows the placeholder text view
     * instead.
     */
    private void setupRecyclerView(RealmResults<GCMDataEntity> filteredNotifications) {
        TextView textView = findViewById(R.id.textView);
        if (ModelsUtils.isNotEmpty(filteredNotifications)) {
            recyclerView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            recyclerView.setHasFixedSize(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            NotificationsAdapter adapter = new NotificationsAdapter(NotificationsActivity.this, filteredNotifications);
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }
    }

    private void showNotificationsForMyAlerts() {
        // Both show methods re-read every record through GCMDataEntityDao.getAll() and filter it,
        // so each tab switch reflects the current store.
        setupRecyclerView(filterNotificationsForMyAlerts(GCMDataEntityDao.getAll()));
    }


    private void showNotificationsForPromosAndOffers() {
        setupRecyclerView(filterNotificationsForPromosAndOffers(GCMDataEntityDao.getAll()));
    }

    private void updateNotificationList() {
        switch (selectedTabPosition) {
            case 0:
                showNotificationsForMyAlerts();
                break;
            case 1:
                showNotificationsForPromosAndOffers();
                break;
            // Any index other than 0 or 1 leaves the list as it is.
            default:

        }
    }

    /**
     * Requires that setUpTabs has already given the tab a custom view, because getCustomView() is
     * dereferenced.
     */
    private void updateTabView(int position) {
        ImageView imageView = (ImageView) tabLayout.getTabAt(position).getCustomView().findViewById(R.id.icon);
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.checkUserAuthAccess(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setContentView(R.layout.activity_notifications);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tabTitle.add("My Alerts");
        tabTitle.add("Promos & Offers");
        // These selections run before setUpTabs registers the listener. They therefore neither
        // refresh the list nor change selectedTabPosition, and the next line renders My Alerts.
        String category = getIntent().getStringExtra("notification_category");
        if (category != null) {
            if (category.equals("Promo")) {
                tabLayout.getTabAt(1).select();
            } else {
                tabLayout.getTabAt(0).select();
            }
        } else {
            tabLayout.getTabAt(0).select();
        }
        setUpTabs();
        showNotificationsForMyAlerts();
        // The stamp is stored after setUpTabs, so the unread counts in the tab views are computed
        // against the previous visit's time.
        AppPreferences.getInstance(this).setLastNotificationCheckedTime(this, System.currentTimeMillis());
        parseDeepLinkingData();
    }


    public void onEventMainThread(ApiResponseEvent event) {
        // Removing the sticky event stops it from being delivered again to later subscribers.
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Tab 0 is selected first, then the tab named by the extra. Because the listener now
        // exists, moving to tab 1 refreshes the list and hides the promo icon.
        if (tabLayout.getTabAt(0) != null)
            tabLayout.getTabAt(0).select();
        String category = getIntent().getStringExtra("notification_category");
        if (category != null) {
            if (category.equals("Promo")) {
                tabLayout.getTabAt(1).select();

            } else {
                tabLayout.getTabAt(0).select();
            }
        } else {
            tabLayout.getTabAt(0).select();
        }
    }
}
