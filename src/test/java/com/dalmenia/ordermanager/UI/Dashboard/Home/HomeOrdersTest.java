/*
 * Checks what the Home tab shows against the backend's seeded orders. It covers the restaurant
 * header, the six status chips and their counts, the chosen branch's orders, and filtering by chip
 * and by branch. It also covers the placeholder image of an empty status, the switch to the
 * all-orders list, pull to refresh and paged loading at the end of a list. Orders are compared by
 * the "#sync id" their rows show, read through ids(). Each wait polls HomeFragment's loaded order
 * list and then settles before any assertion.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeOrdersTest extends HomeSteps {

    @Test
    public void homeShowsTheRestaurantTheChipsAndTheChosenBranchsOrders() throws Exception {
        openHome();
        assertEquals("Dalmenia", home.rest_NameTV.getText().toString());
        assertEquals("Mediterranean Kitchen", home.rest_TypeTV.getText().toString());
        assertEquals(6, home.orders_categoryRV.getAdapter().getItemCount());
        assertEquals("3", badge("Pending"));
        // A chip with no count gives "": its badge view is not visible, so text() returns nothing
        // for it.
        assertEquals("", badge("Accepted"));
        assertEquals("Dalmenia-Downtown", home.current_branch_spinner.getSelectedItem());
        assertEquals(Arrays.asList("#1040", "#1039", "#1038"), ids(orders()));

        // Spinner position 2 is the third branch; selectBranch waits until its order 1030 is
        // loaded.
        selectBranch(2, "1030");
        assertEquals(Arrays.asList("#1030"), ids(orders()));
        assertEquals("1", badge("Pending"));
        selectBranch(1, "1037");
        assertEquals(Arrays.asList("#1037"), ids(orders()));
    }

    @Test
    public void chipsFilterEmptyStatusesShowTheirPlaceholderAndAllOrdersShowsEveryOrder() throws Exception {
        openHome();
        tapChip("Pick Up");
        assertEquals(Arrays.asList("#1033"), ids(orders()));
        assertNotEquals(View.VISIBLE, home.placeHolderIV.getVisibility());
        tapChip("Dispatch");
        assertEquals(Arrays.asList("#1034"), ids(orders()));

        // The Dispatch chip stays chosen across the branch change; this branch has no such orders,
        // so the list is empty and the placeholder shows the Dispatch drawable.
        selectBranch(2, "1030");
        assertEquals(0, ids(orders()).size());
        assertEquals(View.VISIBLE, home.placeHolderIV.getVisibility());
        assertEquals(R.drawable.dispatch_placeholderer, shadowOf(home.placeHolderIV.getDrawable()).getCreatedFromResId());

        // view_orders_CV toggles between the chip lists and the all-orders list; the second click
        // below goes back and brings the placeholder back with it.
        home.view_orders_CV.performClick();
        settle();
        assertEquals(View.VISIBLE, allOrders().getVisibility());
        assertEquals(View.GONE, home.orders_categoryRV.getVisibility());
        assertNotEquals(View.VISIBLE, home.placeHolderIV.getVisibility());
        assertEquals(Arrays.asList("#1030"), ids(allOrders()));

        home.view_orders_CV.performClick();
        settle();
        assertEquals(View.VISIBLE, home.orders_categoryRV.getVisibility());
        assertNotEquals(View.VISIBLE, allOrders().getVisibility());
        assertEquals(View.VISIBLE, home.placeHolderIV.getVisibility());
    }

    @Test
    public void pullToRefreshShowsAnOrderPlacedMeanwhile() throws Exception {
        openHome();
        // The order is placed through the backend as another client would, so the app does not
        // hold it until it reloads.
        final String placed = placeOrder("1");
        assertNull(order(placed));
        pullToRefresh();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return order(placed) != null;
            }
        });
        settle();
        // The new order comes first and the Pending count rises from 3 to 4.
        assertEquals(Arrays.asList("#" + placed, "#1040", "#1039", "#1038"), ids(orders()));
        assertEquals("4", badge("Pending"));
    }

    @Test
    public void rejectedAndCompletedLoadMoreAtTheEndAndACancelledOrderShowsAsRejected() throws Exception {
        openHome();
        tapChip("Rejected");
        // The first page holds five rejected orders; reaching the end loads the next two, 1017 and
        // 1016.
        assertEquals(Arrays.asList("#1022", "#1021", "#1020", "#1019", "#1018"), ids(orders()));
        scrollToEnd(orders(), "1016");
        assertEquals(Arrays.asList("#1022", "#1021", "#1020", "#1019", "#1018", "#1017", "#1016"), ids(orders()));

        tapChip("Completed");
        assertEquals(Arrays.asList("#1029", "#1028", "#1027", "#1026", "#1025"), ids(orders()));
        scrollToEnd(orders(), "1023");
        assertEquals(Arrays.asList("#1029", "#1028", "#1027", "#1026", "#1025", "#1024", "#1023"), ids(orders()));
    }

    @Test
    public void allOrdersLoadsMoreAtTheEnd() throws Exception {
        openHome();
        home.view_orders_CV.performClick();
        settle();
        // The all-orders list starts with 18 rows and has 22 after one load more; the last row
        // reads its status, Rejected, before the rest of its text.
        assertEquals(18, rows(allOrders()).size());
        scrollToEnd(allOrders(), "1016");
        List<String> rows = rows(allOrders());
        assertEquals(22, rows.size());
        assertTrue(rows.get(21), rows.get(21).contains("#1016") && rows.get(21).startsWith("Rejected|"));
    }

    @Test
    public void aLoadMoreTheServerFailsEndsTheLoaderAndTheBar() throws Exception {
        openHome();
        tapChip("Rejected");
        // With load_more_orders failing, the loader must show and then go away, the load-more bar
        // must be hidden and the five rows must stay.
        serverAnswers("load_more_orders", 500, "");
        orders().scrollBy(0, 100000);
        assertTrue(loaderShowing());
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !loaderShowing();
            }
        });
        assertEquals(View.GONE, home.loadmoreBar.getVisibility());
        assertEquals(5, ids(orders()).size());
    }

    /**
     * Starts from the top so the large scrollBy moves the list down to its end, then waits until
     * the given order has arrived in the loaded list.
     */
    private void scrollToEnd(RecyclerView list, final String lastOrder) throws InterruptedException {
        list.scrollToPosition(0);
        settle();
        list.scrollBy(0, 100000);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return order(lastOrder) != null;
            }
        });
        settle();
    }

    /**
     * text() puts a "|" after each TextView's text; removing them leaves just the count, so "3|"
     * becomes "3".
     */
    private String badge(String chip) {
        return text(chip(chip).findViewById(R.id.constraintLayout2)).replace("|", "");
    }
}
