/*
 * Checks what a push message does to the order dashboard: in front it rings a short sound and
 * reloads the list so the new order shows, and in the background it posts a system notification
 * and a looping beep that stops on return. A create listener records every MediaPlayer the app
 * makes, so the assertions can inspect what rang. Each test signs in, opens the dashboard, places
 * an order at the backend with the HomeSteps helpers, and then hands the message to the messaging
 * service. The teardown uses dashboard without a null check, so each test must assign it.
 */
package com.dalmenia.ordermanager.Notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity.TabActivity;
import com.dalmenia.ordermanager.UI.Dashboard.Home.HomeSteps;
import com.dalmenia.ordermanager.Utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFirebaseMessagingServiceTest extends HomeSteps {

    /**
     * Every MediaPlayer created during one test, in creation order; the create listener in
     * recordPlayers fills it.
     */
    private final List<MediaPlayer> players = new ArrayList<>();
    private ActivityController<TabActivity> dashboard;

    @Before
    public void recordPlayers() {
        // Robolectric's MediaPlayer shadow needs media info for a data source before prepare and
        // start can succeed; this provider gives any source a 1000 ms duration and no preparation
        // delay.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                return new ShadowMediaPlayer.MediaInfo(1000, 0);
            }
        });
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
    }

    @After
    public void closeDashboard() {
        // The lifecycle runs in order, pause before stop before destroy; in the background test
        // the dashboard has been resumed by now, so pausing it again is valid.
        dashboard.pause().stop().destroy();
    }

    @Test
    public void inFrontAPushRingsOnceAndReloadsSoTheNewOrderShows() throws Exception {
        signIn("manager", "manager123");
        dashboard = openDashboard();
        final String placed = placeOrder("1");
        push("New order #" + placed);
        // The reload is asynchronous, so the test polls until the placed order appears in the
        // list.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return order(placed) != null;
            }
        });
        settle();
        // The newest order is listed first, shown with a leading "#".
        assertEquals("#" + placed, ids(orders()).get(0));
        assertFalse(players.isEmpty());
        // In front, each ring plays once: none may loop.
        for (MediaPlayer ring : players) {
            assertTrue(ring.isPlaying());
            assertFalse(ring.isLooping());
        }
        // In front, the push posts no system notification.
        assertEquals(0, notifications().size());
    }

    @Test
    public void inTheBackgroundAPushNotifiesAndTheContinuousBeepLoopsUntilTheReloadOnReturn() throws Exception {
        signIn("manager", "manager123");
        // Switches the continuous beep on at the backend before the dashboard opens; the looping
        // assertions below depend on it.
        post("beep_status", "status", "1");
        dashboard = openDashboard();
        // Pausing puts the dashboard in the background before the order is placed and pushed.
        dashboard.pause();
        final String placed = placeOrder("1");
        push("New order #" + placed);
        assertEquals(1, notifications().size());
        assertEquals("New order #" + placed, notifications().get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("YES", Constants.AppisResume);
        assertTrue(Constants.ring.isLooping());
        assertTrue(Constants.ring.isPlaying());

        // Returning clears the notification and reloads the list, which also stops the looping
        // ring.
        dashboard.resume();
        assertEquals(0, notifications().size());
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return order(placed) != null;
            }
        });
        settle();
        assertEquals("#" + placed, ids(orders()).get(0));
        assertFalse(Constants.ring.isPlaying());
    }

    /**
     * Creates the service with an intent carrying the Firebase messaging action and a "message"
     * extra, then runs onStartCommand, so the service handles the text as a delivered push.
     */
    private void push(String message) {
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("message", message)).create().startCommand(0, 1);
    }

    /**
     * Reads every notification posted so far from the shadow of the system NotificationManager.
     */
    private static List<Notification> notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
    }
}
