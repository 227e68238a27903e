package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.AppTestBase;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity.TabActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CustomerFragmentTest extends AppTestBase {

    private TabActivity tab;
    private CustomerFragment customers;
    private RecyclerView list;

    private void open(String user, String password) throws InterruptedException {
        signIn(user, password);
        tab = Robolectric.buildActivity(TabActivity.class).setup().get();
        for (Fragment f : tab.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomerFragment) {
                customers = (CustomerFragment) f;
            }
        }
        list = customers.getView().findViewById(R.id.customer_table_RV);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        settle();
    }

    private String row(int position) {
        list.scrollToPosition(position);
        settle0();
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : texts(h.itemView);
    }

    private void settle0() {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    @Test
    public void trial() throws Exception {
        open("manager", "manager123");
        System.out.println("COUNT " + list.getAdapter().getItemCount() + " h=" + list.getHeight() + " children=" + list.getChildCount());
        System.out.println("ROW0 " + row(0));
        System.out.println("ROW3 " + row(3));
        list.scrollBy(0, 100000);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() > 10;
            }
        });
        System.out.println("COUNT " + list.getAdapter().getItemCount());
    }
}
