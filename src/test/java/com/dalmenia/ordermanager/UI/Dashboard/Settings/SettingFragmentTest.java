package com.dalmenia.ordermanager.UI.Dashboard.Settings;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.ApiClient.ApiClient;
import com.dalmenia.ordermanager.UI.Dashboard.Home.HomeTestBase;
import com.dalmenia.ordermanager.Data.Models.BranchModel;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity.TabActivity;
import com.dalmenia.ordermanager.UI.LoginManage.LoginActivity;
import com.dalmenia.ordermanager.UI.Splash.SplashActivity;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingFragmentTest extends HomeTestBase {

    private TabActivity tabs;
    private RecyclerView rows;

    private void openSettings() throws InterruptedException {
        openHome();
        tabs = tabActivity;
        ((RecyclerView) tabs.findViewById(R.id.tabsRecyclerView)).getChildAt(2).performClick();
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SettingFragment) {
                // If no SettingFragment is attached, rows stays null and every helper below fails
                // on it.
                rows = fragment.getView().findViewById(R.id.settings_RV);
            }
        }
        settle();
    }

    /** The name on the row at the given position, once the list is laid out. */
    private String name(int position) {
        // An exact 1080x1920 measure and layout make the RecyclerView create its child views
        // without a real window. getChildAt counts laid-out children, so position equals the
        // adapter index only while every row fits in that height.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tab_name)).getText().toString();
    }

    /**
     * Searches by label, so a test does not depend on row order; each index lays the list out
     * again through name, and a label no row carries ends in an AssertionError.
     */
    private View row(String name) {
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            if (name(i).equals(name)) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }

    private BranchModel fromServer() throws Exception {
        // Calls the branches endpoint directly and synchronously with the stored session, to read
        // what the server holds without going through the screen.
        return ApiClient.getClient().get_all_branches("ok", UserHelper.getRestuarantId(), UserHelper.getToken(),
                UserHelper.getStaffId(), Constants.deviceId, "Android").execute().body();
    }

    /** Taps the row's switch, waits for the server's toast and returns what the switch then shows. */
    private boolean toggle(String name, String toast) throws InterruptedException {
        // Clearing toasts first means the wait below ends on this tap's answer, not on a toast
        // left by an earlier toggle.
        ShadowToast.reset();
        row(name).findViewById(R.id.switch_notiofication).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The latest dialog must be closed by the time the answer's toast has appeared.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The row is looked up again, so the state read is the one after the server answered.
        return ((Switch) row(name).findViewById(R.id.switch_notiofication)).isChecked();
    }

    private Dialog branchInfo() {
        // No wait follows, so the dialog must be shown synchronously by the tap.
        row("Branch Info").performClick();
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void branchInfoShowsTheCurrentBranch() throws Exception {
        openSettings();
        Dialog info = branchInfo();
        assertEquals("Branch Info", text(info, R.id.layout_header));
        assertEquals("Dalmenia-Downtown", text(info, R.id.etbranchName));
        assertEquals("+971 4 555 0101", text(info, R.id.etbranch_number));
        // The fields with ids etNumber and etemail are expected to hold times here.
        assertEquals("10:00 AM", text(info, R.id.etNumber));
        assertEquals("11:00 PM", text(info, R.id.etemail));
        assertEquals("12 Sheikh Zayed Road", text(info, R.id.etAddress));
        info.findViewById(R.id.cancelAccountCV).performClick();
        assertFalse(info.isShowing());

        ((Spinner) tabs.findViewById(R.id.current_branch_spinner)).setSelection(1);
        // Selecting the spinner's second entry changes branch; the wait polls
        // Constants.currentBranch until it reads id "2", and settle lets the list rebuild before
        // it is checked.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return Constants.currentBranch.getBranch_id().equals("2");
            }
        });
        settle();
        assertEquals(5, rows.getAdapter().getItemCount());
        assertEquals("Branch Info", name(0));
        assertEquals("Help Center", name(4));
        // Reopening the dialog must now show the second branch's name and time, so the dialog
        // reads the current branch each time it opens.
        info = branchInfo();
        assertEquals("Dalmenia-Marina", text(info, R.id.etbranchName));
        assertEquals("12:00 AM", text(info, R.id.etemail));
    }

    @Test
    public void theThreeTogglesFlipOnTheServer() throws Exception {
        openSettings();
        // Push Notification starts checked, so its first toggle turns it off; the other two then
        // flip from their own starting states, and the toast text names the outcome.
        assertTrue(((Switch) row("Push Notification").findViewById(R.id.switch_notiofication)).isChecked());
        assertFalse(toggle("Push Notification", "Push Notification Disabled"));
        assertFalse(toggle("Push Notification Ringtone", "Push Notification Ringtone Disabled"));
        assertTrue(toggle("Continuous Beeping", "Continuous Beeping Enabled"));
        // The stored flags must match the three switches, and UserHelper must hold the ringtone
        // and beep states locally too.
        BranchModel stored = fromServer();
        assertEquals("0", stored.getManager_notify());
        assertEquals("0", stored.getManager_ringtone_status());
        assertEquals("1", stored.getManager_continue_beep_status());
        assertEquals("0", UserHelper.getRingtoneStatus());
        assertEquals("1", UserHelper.getBeepStatus());
        assertTrue(toggle("Push Notification", "Push Notification Enabled"));
        assertEquals("1", fromServer().getManager_notify());
    }

    @Test
    public void aToggleAnsweredNoUserFoundLogsOutWithNoLoaderLeft() throws Exception {
        openSettings();
        // Logging the staff out directly on the server ends the session behind the app's back, so
        // the next toggle's request is refused.
        ApiClient.getClient().user_logOut("ok", UserHelper.getRestuarantId(), UserHelper.getToken(), UserHelper.getStaffId(),
                "Android", Constants.deviceId).execute();
        // Clears earlier recorded starts, so the activity checked below is the one this tap
        // causes.
        shadowOf(tabs).clearNextStartedActivities();
        row("Continuous Beeping").findViewById(R.id.switch_notiofication).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return tabs.isFinishing();
            }
        });
        assertEquals(LoginActivity.class, startedBy(tabs));
        // The loader must be gone even though the app left through the logout path.
        assertFalse(loaderShowing());
    }

    @Test
    public void helpCenterLoadsTheHelpPageOverHttps() throws Exception {
        openSettings();
        row("Help Center").performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertEquals("Help Center", ((TextView) help.findViewById(R.id.dialogUrlNameTv)).getText().toString());
        WebView page = help.findViewById(R.id.dialogUrlwebView);
        // The server hands out an http help URL, as StartTest checks, yet the dialog is expected
        // to load it with https.
        assertEquals("https://127.0.0.1:8765/help", shadowOf(page).getLastLoadedUrl());
        help.findViewById(R.id.dialogUrlBackIv).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        openSettings();
        shadowOf(tabs).clearNextStartedActivities();
        tabs.findViewById(R.id.log_out_button).performClick();
        // The wait ends once the stored user is no longer marked as logged in; login must then
        // have been started and the tab activity be finishing.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !UserHelper.getCurrentUser().isLogin();
            }
        });
        assertEquals(LoginActivity.class, startedBy(tabs));
        assertTrue(tabs.isFinishing());
        // A later call with the same session is refused with "No user found", showing that the
        // logout reached the server too.
        assertEquals("No user found", fromServer().getMsg());
        shadowOf(tabs).clearNextStartedActivities();
        // A fresh splash after logout must lead to login, not the dashboard, since the stored user
        // is no longer signed in.
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return splash.isFinishing();
            }
        });
        assertEquals(LoginActivity.class, startedBy(splash));
    }
}
