package com.dalmenia.ordermanager;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalmenia.ordermanager.Service.Time_Service;
import com.dalmenia.ordermanager.UI.Dashboard.Home.HomeFragment;
import com.dalmenia.ordermanager.UI.Dashboard.Settings.SettingFragment;
import com.dalmenia.ordermanager.UI.LoginManage.LoginActivity;
import com.dalmenia.ordermanager.UI.Splash.SplashActivity;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.github.ybq.android.spinkit.SpinKitView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

import backend.Backend;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh backend stand-in per test at the address the app's setting names,
 * the app's static state as at a first start, and waits for replies, which arrive on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected interface Condition {
        boolean holds();
    }

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start(8765);
        // Screens of earlier tests are never destroyed: drop what they still listen on.
        forget(EventBus.class, "defaultInstance");
        forget(LocalBroadcastManager.class, "mInstance");
        if (Time_Service.mTimer != null) {
            Time_Service.mTimer.cancel();
        }
        Constants.notify_status = "";
        Constants.ringtone_status = "";
        Constants.continueToBeep = "";
        Constants.HELP_URL = "";
        Constants.tabModelArrayList = null;
        Constants.currentBranch = null;
        Constants.categoryDataArrayList = null;
        Constants.settingDataArrayList = null;
        Constants.customerDataArrayList = null;
        Constants.isReceiver = false;
        Constants.customerData = null;
        Constants.programData = null;
        Constants.discountsData = null;
        Constants.branchModel = null;
        Constants.deviceId = "";
        Constants.isBackground = "NO";
        Constants.AppisResume = "";
        HomeFragment.onlineOrder_informationArrayList = new ArrayList<>();
        SettingFragment.settingAdapter = null;
        SettingFragment.settingDataArrayList = new ArrayList<>();
    }

    private static void forget(Class<?> type, String staticField) throws Exception {
        Field field = type.getDeclaredField(staticField);
        field.setAccessible(true);
        field.set(null, null);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * From now on the backend answers this call with the HTTP code and body, as a failing server
     * does; code 0 makes it answer the call itself again.
     */
    protected void serverAnswers(String path, final int code, final String body) throws Exception {
        Field field = Backend.class.getDeclaredField("server");
        field.setAccessible(true);
        HttpServer server = (HttpServer) field.get(backend);
        try {
            server.removeContext("/" + path);
        } catch (IllegalArgumentException notAnsweredYet) {
            // the backend answers it so far
        }
        if (code == 0) {
            return;
        }
        server.createContext("/" + path, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
            }
        });
    }

    /** Whether a loader, the dialog that holds only a spinner, is showing. */
    protected static boolean loaderShowing() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
            if (dialog.isShowing() && content instanceof ViewGroup && ((ViewGroup) content).getChildAt(0) instanceof SpinKitView) {
                return true;
            }
        }
        return false;
    }

    /** Waits for the error dialog, checks that no loader is left under it and closes it. */
    protected void closeErrorDialog() throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                Dialog latest = ShadowDialog.getLatestDialog();
                return latest != null && latest.isShowing() && latest.findViewById(R.id.closeView) != null;
            }
        });
        assertFalse(loaderShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.closeView).performClick();
    }

    /** Runs the main looper until the condition holds, at most 10 s. */
    protected void waitFor(Condition condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out waiting");
    }

    /** Runs the main looper until nothing more arrives on it for half a second. */
    protected void settle() throws InterruptedException {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 10000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(20);
        }
    }

    /** Signs in through the app's own start and login screens, as a user does. */
    protected void signIn(String user, String password) throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !UserHelper.getToken().isEmpty();
            }
        });
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editNameET)).setText(user);
        ((EditText) login.findViewById(R.id.editPasswordET)).setText(password);
        login.findViewById(R.id.signInButton).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return UserHelper.getCurrentUser().isLogin();
            }
        });
    }

    /** The activity the given one started last, or fails. */
    protected static Class<?> startedBy(Activity activity) {
        android.content.Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            fail("no activity started");
        }
        return next.getComponent() == null ? null : classOf(next.getComponent().getClassName());
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
