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
        ActivityController<TabActivity> signedOutElsewhere = Robolectric.buildActivity(TabActivity.class).setup();
        loggedOut(signedOutElsewhere.get());
        signedOutElsewhere.pause().stop().destroy();

        openHome();
        post("user_logout");
        pullToRefresh();
        loggedOut(tabActivity);
    }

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
