/*
 * Drives the order dialogs as a user taps through them. It checks the order in HomeFragment's
 * loaded list and again as the backend now holds it, read back through all_orders. It covers
 * accepting with a prep time, a branch and a cashier session, rejecting with a reason, cancelling
 * and the later dispatch, serve, pick-up and complete steps. It also checks the rider-share and
 * map intents and how failed or refused server calls are handled. Each tap idles the main looper
 * so dialogs and adapters update before the next step; results that depend on the network are
 * awaited with waitFor.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.ContactInfo;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OrderProductData;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accept, reject, cancel and the later status changes of orders, as the user does them in the order dialogs. */
public class OrderActionsTest extends HomeTestBase {

    @Test
    public void acceptWithPrepTimeKeepsTheOrderBranchAndTakesItsOnlyCashier() throws Exception {
        openHome();
        // On the details dialog, cancelCustomerPopUpCV opens the prep-time dialog for this pending
        // order.
        tap(openRow("1040"), R.id.cancelCustomerPopUpCV);
        Dialog time = ShadowDialog.getLatestDialog();
        // Confirming before a time is picked does nothing: the same time dialog is still the
        // latest one.
        tap(time, R.id.confirmOrderTimeCV);
        assertSame(time, ShadowDialog.getLatestDialog());
        // The first time entry is 900 seconds; the entries step by 900, so position 1 gives 1800
        // and position 2 gives 2700.
        tapItem(list(time, R.id.TimePlacedRV), 0, R.id.slecetTimeCV);
        tap(time, R.id.confirmOrderTimeCV);
        Dialog branches = branchList();
        // Only the order's own branch is ticked at first.
        assertEquals(View.VISIBLE, item(list(branches, R.id.branch_list), 0).findViewById(R.id.selectImageView).getVisibility());
        assertEquals(View.GONE, item(list(branches, R.id.branch_list), 1).findViewById(R.id.selectImageView).getVisibility());
        tap(branches, R.id.acceptBranchOrderCV);
        waitForStatus("1040", "Accepted");
        // No session dialog appears on the order's own branch; the order takes session 501
        // directly.
        assertEquals("900", order("1040").getOrder_accept_time_seconds());
        assertEquals("501", order("1040").getCashier_session());
        // A confirmation dialog with a close card follows the accept.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.closConfirmedCardViewCV) != null);
        assertFalse(branches.isShowing());
        JsonObject held = held("1040");
        assertEquals("Accepted", held.get("order-status").getAsString());
        assertEquals("900", held.get("order-accept-time-seconds").getAsString());
        assertEquals("501", held.get("cashier_session").getAsString());
        assertEquals("1", held.get("branch-id").getAsString());
    }

    @Test
    public void acceptOnAnotherBranchAsksToConfirmAndForOneOfItsSessions() throws Exception {
        openHome();
        tap(openRow("1039"), R.id.cancelCustomerPopUpCV);
        Dialog time = ShadowDialog.getLatestDialog();
        tapItem(list(time, R.id.TimePlacedRV), 1, R.id.slecetTimeCV);
        tap(time, R.id.confirmOrderTimeCV);
        Dialog branches = branchList();
        // Picking the second branch moves the tick away from the first.
        tapItem(list(branches, R.id.branch_list), 1, R.id.parent_branch_CL);
        assertEquals(View.GONE, item(list(branches, R.id.branch_list), 0).findViewById(R.id.selectImageView).getVisibility());
        tap(branches, R.id.acceptBranchOrderCV);
        // Moving the order to another branch asks for confirmation before any session is offered.
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Change Order Branch", text(alert, R.id.headerText));
        assertEquals("You've just changed the branch of the order. Are you sure?", text(alert, R.id.ticket_msgText));
        tap(alert, R.id.okButton);
        Dialog sessions = dialogWith(R.id.session_list);
        assertEquals("Dalmenia-Marina", text(sessions, R.id.select_branch_name));
        assertEquals(2, list(sessions, R.id.session_list).getAdapter().getItemCount());
        // Accepting with none of Marina's two sessions chosen only shows a toast.
        tap(sessions, R.id.acceptSessionOrderCV);
        assertEquals("Please Select Session", ShadowToast.getTextOfLatestToast());
        tapItem(list(sessions, R.id.session_list), 1, R.id.parent_session_CL);
        tap(sessions, R.id.acceptSessionOrderCV);
        waitForStatus("1039", "Accepted");
        assertEquals("1800", order("1039").getOrder_accept_time_seconds());
        assertEquals("602", order("1039").getCashier_session());
        // The first header entry changes to the new branch's short name.
        assertEquals("Marina", order("1039").getOrder_headerArray().get(0));
        assertFalse(sessions.isShowing());
        JsonObject held = held("1039");
        assertEquals("Accepted", held.get("order-status").getAsString());
        assertEquals("2", held.get("branch-id").getAsString());
        assertEquals("602", held.get("cashier_session").getAsString());
    }

    // With no time dialog ever made, the reply must not stop before pausing the continuous beep.
    @Test
    public void dineInAcceptAsksNothingAndStopsTheBeepWhenNoPendingIsLeft() throws Exception {
        // A separate sign-in gives its own token. It turns the beep setting on and rejects 1040
        // and 1039, so 1038 is the only pending order the app loads.
        String other = otherDevice();
        post("beep_status", other + "&status=1");
        for (String id : new String[]{"1040", "1039"}) {
            post("order_status", other + "&order_configure="
                    + URLEncoder.encode("{\"order_sync_id\":\"" + id + "\",\"order_status\":\"Rejected\"}", "UTF-8"));
        }
        openHome();
        // Robolectric's media player needs media info for its data source; an empty one lets the
        // ring be created and started.
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource dataSource) {
                return new ShadowMediaPlayer.MediaInfo();
            }
        });
        // Constants.ring is the shared player the app pauses once no pending order is left.
        Constants.ring = MediaPlayer.create(tabActivity, R.raw.ring);
        Constants.ring.setLooping(true);
        Constants.ring.start();
        // For this dine-in order the accept tap changes the status at once.
        tap(openRow("1038"), R.id.cancelCustomerPopUpCV);
        waitForStatus("1038", "Accepted");
        // None of the dialogs ever shown is the time, branch or session dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertNull(d.findViewById(R.id.TimePlacedRV));
            assertNull(d.findViewById(R.id.branch_list));
            assertNull(d.findViewById(R.id.session_list));
        }
        // After the accept, each product of the order is marked with kitchen "1".
        for (OrderProductData product : order("1038").getProductDataArrayList()) {
            assertEquals("1", product.getKitchen());
        }
        assertFalse(Constants.ring.isPlaying());
        assertEquals("Accepted", held("1038").get("order-status").getAsString());
    }

    @Test
    public void rejectNeedsAReasonAndSendsItWithTheCashier() throws Exception {
        openHome();
        // The reject dialog preselects Sara as cashier once loading ends.
        Dialog reject = reject("1040");
        assertEquals("Sara", ((Spinner) reject.findViewById(R.id.cashier_spinner)).getSelectedItem());
        // Submitting with no reason chosen leaves the order Pending.
        tap(reject, R.id.submitOrderRejectCV);
        settle();
        assertEquals("Pending", order("1040").getOrder_status());
        // The second reason is "Kitchen too busy"; the typed text goes to the backend as Comments.
        tapItem(list(reject, R.id.rejectOrderRV), 1, R.id.rejectOrderClickCV);
        ((EditText) reject.findViewById(R.id.order_commentET)).setText("Oven down");
        tap(reject, R.id.submitOrderRejectCV);
        waitForStatus("1040", "Rejected");
        assertEquals("Kitchen too busy", detail(order("1040").getContactInfoArrayList(), "Reason"));
        assertFalse(reject.isShowing());
        JsonObject held = held("1040");
        assertEquals("Rejected", held.get("order-status").getAsString());
        // The cashier's session 501 is sent with the rejection.
        assertEquals("501", held.get("cashier_session").getAsString());
        assertEquals("Kitchen too busy", heldDetail(held, "Reason"));
        assertEquals("Oven down", heldDetail(held, "Comments"));
    }

    // The reason of an earlier reject must not be added to a later cancel.
    @Test
    public void cancelAcceptedOrderAfterARejectCarriesNoReason() throws Exception {
        openHome();
        Dialog reject = reject("1039");
        tapItem(list(reject, R.id.rejectOrderRV), 0, R.id.rejectOrderClickCV);
        tap(reject, R.id.submitOrderRejectCV);
        waitForStatus("1039", "Rejected");
        settle();
        // 1036 is already accepted, so its dialog offers cancel; the app lists it as Rejected
        // while the backend holds Cancelled.
        tap(openRow("1036"), R.id.cancelOrderCV);
        waitForStatus("1036", "Rejected");
        assertNull(detail(order("1036").getContactInfoArrayList(), "Reason"));
        assertEquals("Cancelled", held("1036").get("order-status").getAsString());
    }

    @Test
    public void dispatchWithTimeThenComplete() throws Exception {
        openHome();
        Dialog details = openRow("1036");
        // A delivery order's next step is labelled DISPATCH and asks for a time; position 2 gives
        // 2700 seconds.
        assertEquals("DISPATCH", text(details, R.id.pickUpTV));
        tap(details, R.id.pickUpOrderCV);
        Dialog time = ShadowDialog.getLatestDialog();
        tapItem(list(time, R.id.TimePlacedRV), 2, R.id.slecetTimeCV);
        tap(time, R.id.confirmOrderTimeCV);
        waitForStatus("1036", "Dispatch");
        assertEquals("2700", order("1036").getOrder_accept_time_seconds());
        assertFalse(time.isShowing());
        // The backend names this status "Out for Delivery" while the app names it Dispatch.
        assertEquals("Out for Delivery", held("1036").get("order-status").getAsString());
        assertEquals("2700", held("1036").get("order-accept-time-seconds").getAsString());
        // Settling lets the list bind the new status before the row is opened again, now labelled
        // COMPLETE.
        settle();
        details = openRow("1036");
        assertEquals("COMPLETE", text(details, R.id.pickUpTV));
        tap(details, R.id.pickUpOrderCV);
        waitForStatus("1036", "Completed");
        assertEquals("Completed", held("1036").get("order-status").getAsString());
    }

    @Test
    public void dineInServedAndTakeAwayPickedUp() throws Exception {
        openHome();
        Dialog details = openRow("1035");
        // A dine-in order's next step is DINE IN; a take-away order on Marina is PICK UP, held by
        // the backend as "Ready For Pickup".
        assertEquals("DINE IN", text(details, R.id.pickUpTV));
        tap(details, R.id.pickUpOrderCV);
        waitForStatus("1035", "Dine In");
        assertEquals("Dine In", held("1035").get("order-status").getAsString());
        marinaBranch();
        details = openRow("1031");
        assertEquals("PICK UP", text(details, R.id.pickUpTV));
        tap(details, R.id.pickUpOrderCV);
        waitForStatus("1031", "Pick Up");
        assertEquals("Ready For Pickup", held("1031").get("order-status").getAsString());
    }

    @Test
    public void directionsShareWithTheRiderAndOpenTheMap() throws Exception {
        openHome();
        Dialog details = openRow("1034");
        // The rider tab shares plain text with the customer, amount, address and a maps link. The
        // map tab opens that same link in the maps app.
        tap(details, R.id.directionOrderCV);
        tap(ShadowDialog.getLatestDialog(), R.id.riderTab);
        Intent share = shadowOf(tabActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Name: John Smith\nPhone: +971 50 034 7238\nOrder Amount: $ 14.00\nDelivery Address: 44 Palm Street, Dubai"
                + "\n\nDirections:\nhttps://www.google.com/maps?q=25.2034,55.2834", share.getStringExtra(Intent.EXTRA_TEXT));
        tap(details, R.id.directionOrderCV);
        tap(ShadowDialog.getLatestDialog(), R.id.googleMapTab);
        Intent map = shadowOf(tabActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("https://www.google.com/maps?q=25.2034,55.2834", map.getDataString());
        assertEquals("com.google.android.apps.maps", map.getPackage());
    }

    @Test
    public void anExpiredCashierSessionIsToldAndChangesNothing() throws Exception {
        openHome();
        marinaBranch();
        // 1031 was accepted under Karim's session 588, which the cashier has closed since.
        order("1031").setCashier_id("23");
        order("1031").setCashier_session("588");
        Dialog details = openRow("1031");
        tap(details, R.id.pickUpOrderCV);
        // The failure only shows as a toast, so the test waits for it; afterwards the order, the
        // open dialog and the backend must be unchanged.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "Cashier Session Is Expired".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("Accepted", order("1031").getOrder_status());
        assertTrue(details.isShowing());
        assertEquals("Accepted", held("1031").get("order-status").getAsString());
    }

    // The add-on rows add the label's measured height, not the unmeasured row's.
    @Test
    public void detailsCountTheAddonLabelHeight() throws Exception {
        openHome();
        TextView label = openRow("1040").findViewById(R.id.labelChildAddon);
        assertEquals("Extras:", label.getText().toString());
        assertTrue(label.getMeasuredHeight() > 0);
        // Constants.ContentTopping is the measured label height plus 16.
        assertEquals(label.getMeasuredHeight() + 16, Constants.ContentTopping);
    }

    @Test
    public void aStatusChangeTheServerFailsOrRefusesEndsTheLoaderAndSaysSo() throws Exception {
        openHome();
        // No reply, a refusal and a reply without the keys the app reads.
        String[] refusals = {"", "{\"status\":\"error\",\"msg\":\"Order not found\",\"dine_in_last_status\":\"\",\"rejected_products_ids\":[]}", "{\"status\":\"success\",\"msg\":\"Order Accepted\"}"};
        for (String refusal : refusals) {
            // The empty case is sent as a 500 and the others as a 200 with that body; in each case
            // 1038 must stay Pending.
            serverAnswers("order_status", refusal.isEmpty() ? 500 : 200, refusal);
            tap(openRow("1038"), R.id.cancelCustomerPopUpCV);
            closeErrorDialog();
            assertEquals("Pending", order("1038").getOrder_status());
        }
    }

    @Test
    public void aBranchOrCashierLookupTheServerFailsEndsTheWaitAndKeepsTheOrder() throws Exception {
        openHome();
        // With the branch lookup failing, the branch dialog must still hide its loading view.
        serverAnswers("change_branch", 500, "");
        acceptIn15Minutes("1040");
        closeErrorDialog();
        Dialog branches = null;
        // The branch dialog is the last shown dialog that holds a branch list.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            branches = d.findViewById(R.id.branch_list) != null ? d : branches;
        }
        assertEquals(View.GONE, branches.findViewById(R.id.loading_Cl).getVisibility());

        serverAnswers("change_branch", 0, null);
        // In the second round the sessions lookup fails instead, after the branch list has loaded.
        serverAnswers("sessions", 500, "");
        acceptIn15Minutes("1040");
        final Dialog again = branchList();
        tap(again, R.id.acceptBranchOrderCV);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return again.findViewById(R.id.loading_Cl).getVisibility() == View.GONE;
            }
        });
        assertEquals("Pending", order("1040").getOrder_status());
    }

    /**
     * Position 0 in the time list is the 900-second entry.
     */
    private void acceptIn15Minutes(String syncId) {
        tap(openRow(syncId), R.id.cancelCustomerPopUpCV);
        Dialog time = ShadowDialog.getLatestDialog();
        tapItem(list(time, R.id.TimePlacedRV), 0, R.id.slecetTimeCV);
        tap(time, R.id.confirmOrderTimeCV);
    }

    /**
     * Returns only after the reject dialog's loading view is gone, so its reasons list and cashier
     * spinner can be used.
     */
    private Dialog reject(String syncId) throws Exception {
        tap(openRow(syncId), R.id.rejectOrderCV);
        final Dialog reject = ShadowDialog.getLatestDialog();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return reject.findViewById(R.id.loading_Cl).getVisibility() == View.GONE;
            }
        });
        return reject;
    }

    /**
     * Spinner position 1 shows the Marina orders; the wait ends when 1031 is loaded.
     */
    private void marinaBranch() throws Exception {
        ((Spinner) tabActivity.findViewById(R.id.current_branch_spinner)).setSelection(1);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return order("1031") != null;
            }
        });
        settle();
    }

    /**
     * The list is ready once its adapter holds both branches.
     */
    private Dialog branchList() throws Exception {
        final Dialog branches = dialogWith(R.id.branch_list);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list(branches, R.id.branch_list).getAdapter().getItemCount() == 2;
            }
        });
        return branches;
    }

    /**
     * Waits until the latest dialog holds the view, because the dialog before it can still be the
     * latest for a while.
     */
    private Dialog dialogWith(final int id) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ShadowDialog.getLatestDialog().findViewById(id) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    private void waitForStatus(final String syncId, final String status) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return status.equals(order(syncId).getOrder_status());
            }
        });
    }

    /**
     * Opens the all-orders list if it is hidden and uses the order's index in HomeFragment's
     * loaded list as the adapter position there.
     */
    private Dialog openRow(String syncId) {
        RecyclerView all = tabActivity.findViewById(R.id.allOrdersRV);
        if (all.getVisibility() != View.VISIBLE) {
            tabActivity.findViewById(R.id.view_orders_CV).performClick();
        }
        tapItem(all, HomeFragment.onlineOrder_informationArrayList.indexOf(order(syncId)), R.id.open_tabCL);
        return ShadowDialog.getLatestDialog();
    }

    private static void tapItem(RecyclerView list, int position, int id) {
        item(list, position).findViewById(id).performClick();
        idle();
    }

    /**
     * Scrolls to the position first, because findViewHolderForAdapterPosition returns null for a
     * row that is not laid out.
     */
    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static RecyclerView list(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Runs the tasks queued on the main looper, so work a click posts is done before the next
     * check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns null when no row has the key, which is how a missing Reason is asserted.
     */
    private static String detail(Iterable<ContactInfo> rows, String key) {
        for (ContactInfo row : rows) {
            if (row.getKey_tab().equals(key)) {
                return row.getValue_tab();
            }
        }
        return null;
    }

    private static String heldDetail(JsonObject order, String key) {
        for (JsonElement row : order.getAsJsonArray("order-details")) {
            if (row.getAsJsonObject().get("key_tab").getAsString().equals(key)) {
                return row.getAsJsonObject().get("value_tab").getAsString();
            }
        }
        return null;
    }

    /** The order as the backend now holds it, from its first page of all branches. */
    private static JsonObject held(String syncId) throws IOException {
        // Only the first page is read, so an order beyond it gives null.
        JsonObject reply = post("all_orders", "ok=ok&branch_id=0&restaurant_id=" + UserHelper.getRestuarantId()
                + "&staff_id=" + UserHelper.getStaffId() + "&token=" + UserHelper.getToken());
        for (JsonElement order : reply.getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("sync_id").getAsString().equals(syncId)) {
                return order.getAsJsonObject();
            }
        }
        return null;
    }

    /** Signs the manager in from another device; returns the form fields its calls carry. */
    private static String otherDevice() throws IOException {
        // Gets a new token, then signs it in, so this device's calls do not use the app's token.
        String token = post("get_token", "ok=ok").get("token").getAsString();
        post("user_login", "ok=ok&user_name=manager&password=manager123&token=" + token);
        return "ok=ok&restaurant_id=1&staff_id=1&token=" + token;
    }

    /**
     * The form is sent exactly as given, so callers must URL-encode any value that needs it.
     */
    private static JsonObject post(String path, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8765/" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(form.getBytes("UTF-8"));
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
    }
}
