/*
 * Hosts the dashboard, which is a three-page view pager (home, customers, settings) driven by a
 * one-row tab strip. A tab click reaches onItemTab through TabRVAdapter. onItemTab clears every
 * tab's flag in the list from Constants, marks the clicked tab, redraws the strip and moves the
 * pager to the tab's position. Back on any page but the first returns to the first, and on the
 * first page it asks before closing. Destroying the activity stops Time_Service and clears its
 * saved timer list.
 */
package com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.TabModel.TabModel;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Service.Time_Service;
import com.dalmenia.ordermanager.UI.Dashboard.Customers.CustomerFragment;
import com.dalmenia.ordermanager.UI.Dashboard.Home.HomeFragment;
import com.dalmenia.ordermanager.UI.Dashboard.Settings.SettingFragment;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;
import com.dalmenia.ordermanager.views_customwidgets.CustomViewPager;

public class TabActivity extends AppCompatActivity implements TabRVAdapter.TabsClick {

    @BindView(R.id.tabsRecyclerView)
    RecyclerView tabsRecyclerView;
    @BindView(R.id.viewPager)
    CustomViewPager viewPager;

    private TabRVAdapter tabRVAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);
        ButterKnife.bind(this);

        // With three pages, a limit of 3 keeps every page's fragment alive instead of recreating
        // it when tabs switch.
        viewPager.setOffscreenPageLimit(3);
        setupViewPager(viewPager);
        viewPager.disableScroll(true);

        initTabViews();
    }

    /**
     * Adapter order sets page indices 0, 1 and 2. onItemTab uses the tab's list position as the
     * page index, so this order must match the tab order in Constants.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new HomeFragment());
        adapter.addFragment(new CustomerFragment());
        adapter.addFragment(new SettingFragment());

        viewPager.setAdapter(adapter);
    }

    /**
     * Starts with only the tab named Home selected, then uses one grid column per tab so all tabs
     * sit in a single row.
     */
    private void initTabViews() {
        for (TabModel tabModel : Constants.getTabModelArrayList()) {
            if (tabModel.getTab_Name().equals("Home")) {
                tabModel.setSelected(true);
            } else {
                tabModel.setSelected(false);
            }
        }
        tabsRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), Constants.getTabModelArrayList().size()));
        tabRVAdapter = new TabRVAdapter(getApplicationContext(), Constants.getTabModelArrayList(), this);
        tabsRecyclerView.setAdapter(tabRVAdapter);
        tabRVAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemTab(TabModel modelObject, int position) {
        for (TabModel tabModel : Constants.getTabModelArrayList()) {
            tabModel.setSelected(false);
        }
        modelObject.setSelected(true);
        tabRVAdapter.setData(Constants.getTabModelArrayList());
        viewPager.setCurrentItem(position,false);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared background flag. The static timer is cancelled and Constants.ring is
        // paused only when each has been set, which avoids a NullPointerException when they never
        // were.
        Constants.isBackground = "NO";
        if (Time_Service.mTimer != null) {
            Time_Service.mTimer.cancel();
        }
        // stopService matches the service by its class, so the empty UserID extra does not change
        // which service stops.
        Intent intent = new Intent(getApplicationContext(), Time_Service.class);
        intent.putExtra("UserID", "");
        stopService(intent);
        UserHelper.saveTimerList("");
        if (Constants.ring != null) {
            Constants.ring.pause();
        }
    }

    @Override
    public void onBackPressed() {
        if (viewPager.getCurrentItem() == 0) {

            final Dialog backDailog = new Dialog(this);
            backDailog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(this).inflate(R.layout.back_layout, null);
            backDailog.setContentView(view);
            backDailog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            Button ok = view.findViewById(R.id.okBackButton);
            Button cancel = view.findViewById(R.id.cancelBackButton);

            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // finishAffinity closes this activity and the ones below it in the task that
                    // share its affinity.
                    finishAffinity();
                    backDailog.dismiss();
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backDailog.dismiss();
                }
            });

            DisplayMetrics displayMetics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetics);
            int width = displayMetics.widthPixels;

            WindowManager.LayoutParams lp = backDailog.getWindow().getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Dialog width is 80% of the screen, with the integer division done first: a
            // 1080-pixel screen gives (1080/100)*80 = 10*80 = 800, not 864.
            lp.width = (width / 100) * 80;
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            backDailog.getWindow().setAttributes(lp);
            backDailog.show();

        } else {
            viewPager.setCurrentItem(0, false);
            // Moves the strip's highlight to the first tab so it matches the page just shown.
            tabRVAdapter.setSelected(0);
        }
    }


}
