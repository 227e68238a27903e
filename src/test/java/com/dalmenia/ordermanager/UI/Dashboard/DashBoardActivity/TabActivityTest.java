/*
 * Checks the dashboard's tab bar: tapping one of the three tabs moves the ViewPager and the
 * selection, Back on another tab returns to Home, and Back on Home asks before exiting. Whether a
 * tab is selected is read from which of its two layouts is visible. tabActivity and openHome come
 * from the shared Home test base.
 */
package com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalmenia.ordermanager.UI.Dashboard.Home.HomeTestBase;
import com.dalmenia.ordermanager.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class TabActivityTest extends HomeTestBase {

    private View tab(int position) {
        // getChildAt counts only attached tab views, which works because all three are on screen.
        return ((RecyclerView) tabActivity.findViewById(R.id.tabsRecyclerView)).getChildAt(position);
    }

    private int page() {
        return ((ViewPager) tabActivity.findViewById(R.id.viewPager)).getCurrentItem();
    }

    /** The name of the one tab drawn as selected, or null when none is. */
    private String selectedTab() throws InterruptedException {
        // Settles first, so a posted selection change has been drawn.
        settle();
        String name = null;
        for (int i = 0; i < 3; i++) {
            if (tab(i).findViewById(R.id.tabSelectedCL).getVisibility() == View.VISIBLE) {
                // At most one tab may be selected, and a selected tab must also hide its
                // unselected layout.
                assertNull(name);
                assertEquals(View.GONE, tab(i).findViewById(R.id.unselectedConstraintLayout).getVisibility());
                name = ((TextView) tab(i).findViewById(R.id.tabSelectTV)).getText().toString();
            }
        }
        return name;
    }

    @Test
    public void threeTabsAndATapSwitchesPageAndSelection() throws Exception {
        openHome();
        assertEquals(3, ((RecyclerView) tabActivity.findViewById(R.id.tabsRecyclerView)).getChildCount());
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
        openHome();
        tab(2).performClick();
        tabActivity.onBackPressed();
        assertEquals(0, page());
        assertEquals("Home", selectedTab());
        // Whatever dialog came last lacks the OK exit button, so no exit question was shown.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.okBackButton));
        assertFalse(tabActivity.isFinishing());
    }

    @Test
    public void backOnHomeAsksToExit() throws Exception {
        openHome();
        tabActivity.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel closes the question and keeps the activity; OK on a second Back finishes it.
        ask.findViewById(R.id.cancelBackButton).performClick();
        assertFalse(ask.isShowing());
        assertFalse(tabActivity.isFinishing());
        tabActivity.onBackPressed();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.okBackButton).performClick();
        assertFalse(ask.isShowing());
        assertTrue(tabActivity.isFinishing());
    }
}
