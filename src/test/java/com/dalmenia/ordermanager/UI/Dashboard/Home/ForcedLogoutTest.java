/*
 * Checks that when the backend no longer knows the signed-in user, the dashboard finishes, starts
 * the login screen and marks the local user logged out. The server may find this when the
 * dashboard opens, on a pull to refresh or on loading more. Each test ends the session first by
 * posting user_logout with the app's own token, then drives the Home tab. A separate test checks
 * that a logout the server fails leaves the dashboard open with no loader.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity.TabActivity;
import com.dalmenia.ordermanager.UI.LoginManage.LoginActivity;
import com.dalmenia.ordermanager.Utils.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ForcedLogoutTest extends HomeSteps {

    @Test
    public void noUserFoundOnOpeningOrOnAReloadLogsOutToLogin() throws Exception {
        signIn("manager", "manager123");
        post("user_logout");
        // A second dashboard built after the session ended meets the unknown user while opening;
        // it is destroyed before openHome builds the next one.
        ActivityController<TabActivity> signedOutElsewhere = Robolectric.buildActivity(TabActivity.class).setup();
        loggedOut(signedOutElsewhere.get());
        signedOutElsewhere.pause().stop().destroy();

        // openHome signs in again, so this part starts from a fresh session, which the next post
        // ends.
        openHome();
        post("user_logout");
        pullToRefresh();
        loggedOut(tabActivity);
    }

    @Test
    public void noUserFoundOnLoadingMoreLogsOutToo() throws Exception {
        openHome();
        tapChip("Rejected");
        post("user_logout");
        // Scrolling far past the end of the Rejected list asks the server for more orders.
        orders().scrollBy(0, 100000);
        loggedOut(tabActivity);
    }

    @Test
    public void aLogoutTheServerFailsEndsTheLoaderAndStays() throws Exception {
        signIn("manager", "manager123");
        post("user_logout");
        // With the session already ended, the app's own logout request now gets a 500.
        serverAnswers("user_logout", 500, "");
        TabActivity dashboard = Robolectric.buildActivity(TabActivity.class).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !loaderShowing();
            }
        });
        // Settling and checking again catches a late callback that would show the loader once
        // more.
        settle();
        assertFalse(loaderShowing());
        assertFalse(dashboard.isFinishing());
    }

    /**
     * Waits until the dashboard is finishing, then requires that it started LoginActivity and that
     * the stored user is no longer logged in.
     */
    private void loggedOut(final TabActivity dashboard) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return dashboard.isFinishing();
            }
        });
        assertEquals(LoginActivity.class, startedBy(dashboard));
        assertFalse(UserHelper.getCurrentUser().isLogin());
    }
}
