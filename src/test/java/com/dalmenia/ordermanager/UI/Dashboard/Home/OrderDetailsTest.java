/*
 * Checks an order row on the home list and the details dialog that tapping it opens, using
 * openHome, orders, rows and settle from HomeSteps. The test checks the first row's header,
 * compares the first order's dialog rows, closes that dialog, then opens the second order. open
 * scrolls before it looks up the row, and waits after each step, so a view holder exists and the
 * dialog list has been filled.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OrderDetailsTest extends HomeSteps {

    @Test
    public void aRowShowsTheCustomerAndDeliveryAndTappingItListsProductsDealsAddOnsAndNotes() throws Exception {
        openHome();
        // The expected text lists the row's pieces, each followed by "|", as rows reports them;
        // contains matches only the header, customer and delivery segment of the first row.
        assertTrue(rows(orders()).get(0).contains("#1040|Name:|Omar Said|Contact:|+971 50 040 7280|Delivery Details:|50 Palm Street, Dubai|"));
        assertEquals(Arrays.asList("1|Margherita Pizza|Rs. 9.50|Extras:|Cheese|Olives|", "2|Lemonade|Rs. 2.50|",
                "1|Family Deal|Rs. 20.00|Margherita Pizza|Lemonade|Note:|Extra napkins|"), open(0));
        // The latest dialog is still the one open(0) showed, so closing it here leaves open(1) to
        // find a newly shown dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.close_iv).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("2|Chicken Shawarma|Rs. 7.00|Note:|No onions|"), open(1));
    }

    private List<String> open(int position) throws InterruptedException {
        orders().scrollToPosition(position);
        settle();
        // findViewHolderForAdapterPosition gives null for a position that is not bound, which is
        // why the scroll and settle above come first.
        orders().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.open_tabCL).performClick();
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return rows((RecyclerView) dialog.findViewById(R.id.order_product_RV));
    }
}
