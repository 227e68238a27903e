/*
 * Sends the dashboard's network requests for branches, online orders and order status updates, and
 * reports each outcome to the HomeMvpView given at construction. Each request is enqueued through
 * ApiClient with the restaurant id, token and staff id from UserHelper, plus a device id and the
 * platform name "Android", so results arrive later through Retrofit callbacks. In each onResponse
 * a null body is wrapped in an HttpException and passed to that callback's own onFailure, so those
 * error paths share one sequence: onLoaderFinish, then onFailure. getOrderStatus also turns the
 * status code into a display label and builds the JSON payload for the update.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dalmenia.ordermanager.ApiClient.ApiClient;
import com.dalmenia.ordermanager.Data.Models.BranchModel;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OrderProductData;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.ParentOrder;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class HomePresenter {

    /**
     * Every callback below reports to this view; the presenter never replaces or clears it.
     */
    private HomeMvpView homeMvpView;

    public HomePresenter(HomeMvpView homeMvpView) {
        this.homeMvpView = homeMvpView;
    }

    public void get_all_branches() {

        // No onLoaderStart here. onResponse runs for any HTTP status, so a non-2xx reply has a
        // null body and is handled as a failure.
        ApiClient.getClient().get_all_branches("ok", UserHelper.getRestuarantId(), UserHelper.getToken(), UserHelper.getStaffId(),
                Constants.deviceId, "Android").enqueue(new Callback<BranchModel>() {
            @Override
            public void onResponse(@NonNull Call<BranchModel> call, @NonNull Response<BranchModel> response) {
                if (response.body() == null) {
                    // Calling onFailure directly reuses the error path, and the return keeps the
                    // null body away from onBranchesLoaded.
                    onFailure(call, new HttpException(response));
                    return;
                }
                homeMvpView.onBranchesLoaded(response.body());
                homeMvpView.onLoaderFinish();
            }

            @Override
            public void onFailure(@NonNull Call<BranchModel> call, @NonNull Throwable t) {
                homeMvpView.onLoaderFinish();
                homeMvpView.onFailure();


            }
        });

    }

    public void getOrderBranches() {

    }


    /**
     * Loads the orders of one branch. onLoaderStart goes out before the request, and the success
     * path and both failure paths each end with one onLoaderFinish.
     */
    public void getOnlineOrders(String branch_id) {
        homeMvpView.onLoaderStart();
        ApiClient.getClient().get_all_Orders("ok", UserHelper.getRestuarantId(), UserHelper.getToken(), UserHelper.getStaffId(), branch_id,
                Constants.deviceId, "Android")
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                        // A null body, as on a non-2xx reply, is handled as a failure.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Gson maps the JSON tree straight onto ParentOrder, using a new Gson
                        // instance for each response.
                        ParentOrder parentOrder = new Gson().fromJson(response.body(), ParentOrder.class);
                        homeMvpView.onOrdersLoaded(parentOrder);
                        homeMvpView.onLoaderFinish();
                    }


                    @Override
                    public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                        Log.e("error", t.getLocalizedMessage());
                        homeMvpView.onLoaderFinish();
                        homeMvpView.onFailure();
                    }
                });
    }


    /**
     * Posts a status change for the order whose id is call_id. status and acceptedTime must not be
     * null, because the switch and isEmpty would throw. acceptedTime must be an integer string of
     * seconds or empty. update_status is not sent to the server; it is handed back unchanged to
     * onOrderStatus.
     */
    public void getOrderStatus(String call_id, String update_status, String status, String acceptedTime, String reject_reason,
                               String rejected_comments, String deviceId, String auto_complete, String branch_id,
                               String selected_branch, String cashier_id, String session_id) {


        // Turns the status code into the label the server receives, so "order_onway" becomes "Out
        // for Delivery". A value that matches no case is sent unchanged.
        switch (status) {
            case "order_accepted":
                status = "Accepted";
                break;
            case "order_onway":
                status = "Out for Delivery";
                break;
            case "order_cancelled":
                status = "Cancelled";
                break;
            case "order_pickup":
                status = "Ready For Pickup";
                break;
            case "order_rejected":
                status = "Rejected";
                break;
            case "order_delivered":
                status = "Completed";
                break;
            case "order_dinein":
                status = "Dine In";
        }
        //Current utc time formatting
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // With the zone set to UTC, the formatted string is the current UTC wall-clock time in
        // yyyy-MM-dd HH:mm:ss, not device local time.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        String strCurrentTime = sdf.format(new Date());
        Date date = null;
        try {
            // Parsing the string this same formatter just produced gives back the current instant
            // truncated to whole seconds. date_time below formats it again, so it equals
            // strCurrentTime.
            date = sdf.parse(strCurrentTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        Log.e("UTC Time", sdf.format(date));
        int acceptedMinutes = 0;
        if (!acceptedTime.isEmpty()) {
            // Integer division turns seconds into whole minutes and drops the rest: "900" gives 15
            // and "90" gives 1. A non-numeric string throws NumberFormatException, which nothing
            // here catches.
            acceptedMinutes = Integer.parseInt(acceptedTime) / 60;
        }


        JSONObject order_configure = new JSONObject();

        try {
            order_configure.put("branch_id", branch_id);
            order_configure.put("selected_branch", selected_branch);
            order_configure.put("cashier_id", cashier_id);
            order_configure.put("session_id", session_id);
            order_configure.put("order_sync_id", call_id);
            order_configure.put("date_time", sdf.format(date));
            // prep_mint is sent as an int when a time was given, and as the empty acceptedTime
            // string otherwise.
            if (!acceptedTime.isEmpty()) {
                order_configure.put("prep_mint", acceptedMinutes);
            } else {
                order_configure.put("prep_mint", acceptedTime);
            }
            order_configure.put("order_status", status);
            order_configure.put("reject_reason", reject_reason);
            order_configure.put("reject_comments", rejected_comments);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("order_configure", order_configure.toString());
        // The loader starts only after the payload is built, so an exception thrown above leaves
        // the loader untouched.
        homeMvpView.onLoaderStart();


        ApiClient.getClient().get_order_status("ok",  UserHelper.getToken(), UserHelper.getRestuarantId(), "Android", UserHelper.getStaffId(), deviceId, auto_complete, order_configure).enqueue(new Callback<JsonElement>() {
            @Override
            public void onResponse(@NonNull Call<JsonElement> call, @NonNull Response<JsonElement> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                JSONObject responseObject;
                try {
                    Log.e("order status response", response.body().toString());
                    // The Gson tree is written back to text and parsed again with org.json to read
                    // the fields below.
                    responseObject = new JSONObject(response.body().toString());

                    // status, dine_in_last_status and rejected_products_ids are all required. A
                    // missing key throws JSONException, which the view gets as a failure.
                    String responseStatus = responseObject.getString("status");
                    String dine_in_last_status = responseObject.getString("dine_in_last_status");


                    final ArrayList<OrderProductData> rejectedProducts = new ArrayList<>();
                    // Each element must be an object holding product_id, and each one yields an
                    // OrderProductData carrying only that id. An empty array gives an empty list.
                    JSONArray jsonArray = responseObject.getJSONArray("rejected_products_ids");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        OrderProductData rejectedProduct = new OrderProductData();
                        String id = jsonObject.getString("product_id");
                        rejectedProduct.setProduct_ID(id);


                        rejectedProducts.add(rejectedProduct);

                    }

                    // Only a "success" status reaches onOrderStatus. Any other ends the loader and
                    // is reported as a failure.
                    if (responseStatus.equals("success")) {
                        // The whole response body goes to the view, together with update_status
                        // exactly as the caller passed it.
                        homeMvpView.onOrderStatus(response.body(), update_status, dine_in_last_status, rejectedProducts);
                        homeMvpView.onLoaderFinish();
                    } else {
                        homeMvpView.onLoaderFinish();
                        homeMvpView.onFailure();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    homeMvpView.onLoaderFinish();
                    homeMvpView.onFailure();
                }


            }


            @Override
            public void onFailure(@NonNull Call<JsonElement> call, @NonNull Throwable t) {
                // Reached for network errors and also from onResponse when the body is null.
                Log.e("error", t.getMessage());
                homeMvpView.onLoaderFinish();

                homeMvpView.onFailure();
            }
        });


    }

}
