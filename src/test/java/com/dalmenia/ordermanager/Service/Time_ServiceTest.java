/*
 * Checks the timer service: it counts down the preparation time of an accepted order, rejects a
 * pending order that is too late, and completes one that is overdue. Each test opens Home, sets up
 * the list, runs the service through Robolectric, and polls the list or the backend until the
 * expected state appears. Time passing is simulated by replacing the default time zone with a
 * fixed offset. The teardown cancels the service's static timer and restores the zone saved when
 * the test began.
 */
package com.dalmenia.ordermanager.Service;

import android.view.View;
import android.widget.TextView;

import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.UI.Dashboard.Home.HomeSteps;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;

public class Time_ServiceTest extends HomeSteps {

    /**
     * JUnit makes a new instance for each test, so this holds the zone from before any shift in
     * that test.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void stopTimer() {
        // mTimer is static and outlives the test, so it has to be cancelled here or it keeps
        // firing into the next test.
        if (Time_Service.mTimer != null) {
            Time_Service.mTimer.cancel();
        }
        TimeZone.setDefault(zone);
    }

    @Test
    public void anAcceptedRowCountsDownItsPreparationTime() throws Exception {
        openHome();
        tapChip("Accepted");
        runTimer();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Accepts 29:00 through 29:59 or 30:00, meaning a 30-minute countdown that has
                // just started.
                return timer().matches("29:[0-5]\\d|30:00");
            }
        });
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.timerLayout).getVisibility());
    }

    @Test
    public void aLatePendingOrderIsAutoRejectedAndAnOverdueOneAutoCompleted() throws Exception {
        openHome();
        selectBranch(1, "1037");
        tapChip("Completed");
        openAndClose();
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        // HH:mm is zero-padded, so string comparison orders times correctly. Between 18:25 and
        // 18:29 the clock goes back ten minutes, so 18:27 reads as 18:17 and the run stays before
        // 18:25.
        if (now.compareTo("18:25") >= 0 && now.compareTo("18:30") < 0) {
            shiftClock(-10);
        }
        runTimer();
        waitForHeld("1037", "Rejected");
        assertEquals(Arrays.asList("#1015"), ids(orders()));
        tapChip("Rejected");
        assertEquals(Arrays.asList("#1037", "#1014"), ids(orders()));
        openAndClose();

        // An hour later, order 1031 is past its time and the service completes it.
        shiftClock(60);
        runTimer();
        waitForHeld("1031", "Completed");
        assertEquals(Arrays.asList("#1037", "#1014"), ids(orders()));
        tapChip("Completed");
        assertEquals(Arrays.asList("#1031", "#1015"), ids(orders()));
    }

    private void runTimer() {
        Robolectric.buildService(Time_Service.class).create().startCommand(0, 1);
    }

    /** Moves the wall clock by the minutes, as time passing does. */
    private static void shiftClock(int minutes) {
        // Uses the current offset plus the shift in milliseconds. In UTC+4, 14400000 plus 60 ×
        // 60000 gives 18000000, so formatted local times read one hour later while
        // System.currentTimeMillis is unchanged. SimpleTimeZone has no daylight rule, so the
        // shifted offset stays fixed.
        TimeZone.setDefault(new SimpleTimeZone(TimeZone.getDefault().getOffset(System.currentTimeMillis()) + minutes * 60000, "Shifted"));
    }

    private void waitForHeld(final String syncId, final String status) throws InterruptedException {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                try {
                    // held can throw checked exceptions, which holds() cannot declare, so they are
                    // rethrown as assertion failures.
                    return status.equals(held("2", syncId));
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }
        });
        settle();
    }

    private void openAndClose() throws InterruptedException {
        // Opens the details dialog of the first row and taps its cancel button.
        row(0).findViewById(R.id.detail_click_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.CancelComRejOrderCV).performClick();
        settle();
    }

    private View row(int position) {
        // Only laid-out rows have a view holder; any other position returns null here.
        return orders().findViewHolderForAdapterPosition(position).itemView;
    }

    private String timer() {
        return ((TextView) row(0).findViewById(R.id.order_Timer)).getText().toString();
    }
}
