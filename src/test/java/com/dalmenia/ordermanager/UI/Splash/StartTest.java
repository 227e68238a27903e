package com.dalmenia.ordermanager.UI.Splash;

import com.dalmenia.ordermanager.AppTestBase;
import com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity.TabActivity;
import com.dalmenia.ordermanager.UI.LoginManage.LoginActivity;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppTestBase {

    @Test
    public void startStoresTheTokenAndOpensLogin() throws Exception {
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return splash.isFinishing();
            }
        });
        assertEquals(LoginActivity.class, startedBy(splash));
        // The token's value is not fixed, so only its length is checked.
        assertTrue(UserHelper.getToken().length() > 8);
        assertEquals("http://127.0.0.1:8765/help", Constants.HELP_URL);
    }

    @Test
    public void startWithASignedInUserOpensTheDashboard() throws Exception {
        signIn("manager", "manager123");
        final SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return splash.isFinishing();
            }
        });
        assertEquals(TabActivity.class, startedBy(splash));
    }

    @Test
    public void startOnAServerErrorOrWithoutServerSaysSoAndStays() throws Exception {
        // The first run sees a 500 answer to the token call; the second, after the server stops,
        // sees no connection, and both must behave the same.
        serverAnswers("get_token", 500, "");
        saysSoAndStays();
        // Cleared so the second run waits for its own toast, not the first run's.
        ShadowToast.reset();
        backend.stop();
        saysSoAndStays();
    }

    private void saysSoAndStays() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("Server can't be reached", ShadowToast.getTextOfLatestToast());
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals("", UserHelper.getToken());
    }
}
