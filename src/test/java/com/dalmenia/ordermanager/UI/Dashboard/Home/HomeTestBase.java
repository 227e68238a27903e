package com.dalmenia.ordermanager.UI.Dashboard.Home;

import androidx.fragment.app.Fragment;

import com.dalmenia.ordermanager.AppTestBase;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OnlineOrder_Information;
import com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity.TabActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Signs in and opens the dashboard, whose Home tab loads the branches and the first branch's orders. */
public abstract class HomeTestBase extends AppTestBase {

    protected TabActivity tabActivity;
    protected HomeFragment home;

    protected void openHome() throws InterruptedException {
        signIn("manager", "manager123");
        openDashboard();
    }

    /** Opens the dashboard for the user signed in already; the controller serves pause and resume. */
    protected ActivityController<TabActivity> openDashboard() throws InterruptedException {
        ActivityController<TabActivity> controller = Robolectric.buildActivity(TabActivity.class).setup();
        tabActivity = controller.get();
        for (Fragment fragment : tabActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                home = (HomeFragment) fragment;
            }
        }
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !HomeFragment.onlineOrder_informationArrayList.isEmpty();
            }
        });
        settle();
        return controller;
    }

    /** The loaded order with the given sync id, or null. */
    protected static OnlineOrder_Information order(String syncId) {
        for (OnlineOrder_Information information : HomeFragment.onlineOrder_informationArrayList) {
            if (syncId.equals(information.getCall_id())) {
                return information;
            }
        }
        return null;
    }
}
