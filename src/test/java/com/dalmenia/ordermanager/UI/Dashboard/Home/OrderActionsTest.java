package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class OrderActionsTest extends HomeTestBase {

    private View tapRow(String syncId) {
        RecyclerView rv = tabActivity.findViewById(R.id.allOrdersRV);
        if (rv.getVisibility() != View.VISIBLE) {
            tabActivity.findViewById(R.id.view_orders_CV).performClick();
        }
        int pos = HomeFragment.onlineOrder_informationArrayList.indexOf(order(syncId));
        rv.scrollToPosition(pos);
        shadowOf(Looper.getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.open_tabCL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
    }

    @Test
    public void explore() throws Exception {
        openHome();
        View d = tapRow("1040");
        RecyclerView products = d.findViewById(R.id.order_product_RV);
        System.out.println("EXPLORE products children " + products.getChildCount() + " topping " + Constants.ContentTopping);
        d.findViewById(R.id.cancelCustomerPopUpCV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog time = ShadowDialog.getLatestDialog();
        RecyclerView times = time.findViewById(R.id.TimePlacedRV);
        System.out.println("EXPLORE times children " + times.getChildCount());
    }
}
