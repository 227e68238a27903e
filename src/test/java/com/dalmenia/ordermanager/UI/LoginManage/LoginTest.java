/*
 * Signs in through LoginActivity's form and checks each outcome. A correct sign-in stores the
 * session in UserHelper and opens the dashboard, and a wrong password shows the server's message.
 * Empty fields are refused before any request is made, and a 500 answer or a stopped server shows
 * an error dialog that closes without leaving the screen. openLogin runs the splash first and
 * waits until it has stored a token, and only then builds the login screen that every test drives.
 */
package com.dalmenia.ordermanager.UI.LoginManage;

import android.app.Dialog;
import android.widget.EditText;

import com.dalmenia.ordermanager.ApiClient.ApiClient;
import com.dalmenia.ordermanager.AppTestBase;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity.TabActivity;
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

public class LoginTest extends AppTestBase {

    private LoginActivity login;

    private void openLogin() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !UserHelper.getToken().isEmpty();
            }
        });
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void signInWith(String user, String password) {
        ((EditText) login.findViewById(R.id.editNameET)).setText(user);
        ((EditText) login.findViewById(R.id.editPasswordET)).setText(password);
        login.findViewById(R.id.signInButton).performClick();
    }

    private void waitForToast() throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
    }

    @Test
    public void signInStoresTheSessionAndOpensTheDashboard() throws Exception {
        openLogin();
        signInWith("manager", "manager123");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return login.isFinishing();
            }
        });
        assertEquals(TabActivity.class, startedBy(login));
        assertEquals("1", UserHelper.getStaffId());
        assertEquals("1", UserHelper.getRestuarantId());
        assertEquals("Dalmenia", UserHelper.getRestuarantName());
        assertEquals("Mediterranean Kitchen", UserHelper.getRestuarant_Detail());
        assertEquals("YES", UserHelper.getCustomerKey());
        assertTrue(UserHelper.getCurrentUser().isLogin());
        // A direct branches call that succeeds with the stored token and ids shows that the server
        // accepted the new session.
        assertEquals("OK", ApiClient.getClient().get_all_branches("ok", "1", UserHelper.getToken(), "1",
                Constants.deviceId, "Android").execute().body().getMsg());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        openLogin();
        signInWith("manager", "wrong");
        waitForToast();
        assertEquals("Error: Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(UserHelper.getCurrentUser().isLogin());
        // The first dialog shown after the tap must be closed again once the error has come back.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
    }

    @Test
    public void emptyFieldsAskToFillThemAndCallNothing() throws Exception {
        openLogin();
        signInWith("manager", "");
        // No wait is needed here: the empty-field check answers at once, before any request.
        assertEquals("Please Fill All Fields", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        signInWith("", "manager123");
        assertEquals("Please Fill All Fields", ShadowToast.getTextOfLatestToast());
        // No dialog at all means no request was started for either empty field.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aServerErrorOrNoServerShowsTheErrorDialog() throws Exception {
        openLogin();
        // serverAnswers makes the login call return 500 with an empty body; stopping the server
        // afterwards checks the no-connection case with the same expectations.
        serverAnswers("user_login", 500, "");
        showsTheErrorDialog();
        backend.stop();
        showsTheErrorDialog();
    }

    private void showsTheErrorDialog() throws Exception {
        // Resetting makes getLatestDialog and getShownDialogs refer only to this attempt's
        // dialogs.
        ShadowDialog.reset();
        signInWith("manager", "manager123");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Only the error dialog has a closeView, so the wait ends once it is the latest
                // dialog.
                return ShadowDialog.getLatestDialog().findViewById(R.id.closeView) != null;
            }
        });
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        // While the error dialog shows, the first dialog of this attempt must already be closed.
        assertFalse(ShadowDialog.getShownDialogs().get(0).isShowing());
        error.findViewById(R.id.closeView).performClick();
        assertFalse(error.isShowing());
        assertFalse(login.isFinishing());
        assertFalse(UserHelper.getCurrentUser().isLogin());
    }
}
