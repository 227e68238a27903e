package com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalmenia.ordermanager.AppTestBase;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TabActivityTest extends AppTestBase {

    private TabActivity tabs;

    private void openDashboard() throws InterruptedException {
        signIn("manager", "manager123");
        tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return Constants.currentBranch != null;
            }
        });
        settle();
    }

    private View tab(int position) {
        return ((RecyclerView) tabs.findViewById(R.id.tabsRecyclerView)).getChildAt(position);
    }

    private int page() {
        return ((ViewPager) tabs.findViewById(R.id.viewPager)).getCurrentItem();
    }

    /** The name of the one tab drawn as selected, or null when none is. */
    private String selectedTab() throws InterruptedException {
        settle();
        String name = null;
        for (int i = 0; i < 3; i++) {
            if (tab(i).findViewById(R.id.tabSelectedCL).getVisibility() == View.VISIBLE) {
                assertNull(name);
                assertEquals(View.GONE, tab(i).findViewById(R.id.unselectedConstraintLayout).getVisibility());
                name = ((TextView) tab(i).findViewById(R.id.tabSelectTV)).getText().toString();
            }
        }
        return name;
    }

    @Test
    public void threeTabsAndATapSwitchesPageAndSelection() throws Exception {
        openDashboard();
        assertEquals(3, ((RecyclerView) tabs.findViewById(R.id.tabsRecyclerView)).getChildCount());
        assertEquals("Home", selectedTab());
        assertEquals(0, page());
        tab(2).performClick();
        assertEquals("Settings", selectedTab());
        assertEquals(2, page());
        tab(1).performClick();
        assertEquals("Customers", selectedTab());
        assertEquals(1, page());
    }

    @Test
    public void backOnAnotherTabReturnsHome() throws Exception {
        openDashboard();
        tab(2).performClick();
        tabs.onBackPressed();
        assertEquals(0, page());
        assertEquals("Home", selectedTab());
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.okBackButton));
        assertFalse(tabs.isFinishing());
    }

    @Test
    public void backOnHomeAsksToExit() throws Exception {
        openDashboard();
        tabs.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.cancelBackButton).performClick();
        assertFalse(ask.isShowing());
        assertFalse(tabs.isFinishing());
        tabs.onBackPressed();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.okBackButton).performClick();
        assertFalse(ask.isShowing());
        assertTrue(tabs.isFinishing());
    }
}
