package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.UserHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;


import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Steps of the Home tab tests: backend calls as other clients make them, the rows a list shows, chips, branches. */
public abstract class HomeSteps extends HomeTestBase {

    /** A form POST to the backend; the signed-in staff's token and ids are added. */
    protected JsonObject post(String path, String... fields) throws Exception {
        StringBuilder body = new StringBuilder("token=" + UserHelper.getToken() + "&staff_id=" + UserHelper.getStaffId()
                + "&restaurant_id=" + UserHelper.getRestuarantId());
        for (int i = 0; i < fields.length; i += 2) {
            body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port + "/" + path).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(body.toString().getBytes("UTF-8"));
        return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), "UTF-8")).getAsJsonObject();
    }

    /** Places a Take Away order of one Falafel Wrap at the branch, as the web site does; returns its sync id. */
    protected String placeOrder(String branch) throws Exception {
        return post("place_order", "branch_id", branch, "product_name", "Falafel Wrap", "order_type", "Take Away",
                "customer_name", "Web Guest", "customer_phone", "+971 50 999 0000", "quantity", "1", "price", "6.00")
                .get("sync_id").getAsString();
    }

    /** The status the backend holds for an order of the branch's first page. */
    protected String held(String branch, String syncId) throws Exception {
        for (JsonElement e : post("all_orders", "branch_id", branch).getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("sync_id").getAsString().equals(syncId)) {
                return e.getAsJsonObject().get("order-status").getAsString();
            }
        }
        return null;
    }

    protected RecyclerView orders() {
        return home.recyclerView_OnLineOrders;
    }

    protected RecyclerView allOrders() {
        return home.allOrdersRV;
    }

    /** Picks the branch at this spinner position and waits until one of its orders is loaded. */
    protected void selectBranch(int position, final String itsOrder) throws InterruptedException {
        home.current_branch_spinner.setSelection(position);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return order(itsOrder) != null;
            }
        });
        settle();
    }

    protected void tapChip(String name) throws InterruptedException {
        chip(name).performClick();
        settle();
    }

    protected View chip(String name) {
        RecyclerView chips = home.orders_categoryRV;
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i).findViewById(R.id.category_name)).getText().toString().equals(name)) {
                return chips.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + name);
    }

    /** Pulls to refresh: runs the listener the layout calls on the gesture. */
    protected void pullToRefresh() throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.swipeRefresh)).onRefresh();
    }

    /** The text of each row the list's adapter shows, bound and laid out as on screen. */
    protected static List<String> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            row.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
            rows.add(text(row));
        }
        return rows;
    }

    /** The "#sync id" each order row shows in its header. */
    protected static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        for (String row : rows(list)) {
            Matcher m = Pattern.compile("#\\d+").matcher(row);
            ids.add(m.find() ? m.group() : row);
        }
        return ids;
    }

    protected static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder text = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            text.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return text.toString();
    }
}
