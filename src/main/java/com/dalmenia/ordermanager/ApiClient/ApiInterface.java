/*
 * Declares the server's POST endpoints as a Retrofit interface, which ApiClient turns into an
 * implementation. Each method returns an unexecuted Call, so nothing is sent until the caller
 * enqueues or executes it. Every call is form-encoded, and each relative path resolves against
 * ApiClient's base URL. Retrofit requires that base URL to end in a slash. Most calls repeat the
 * same identity fields: ok, token, staff_id, restaurant_id, device_id and device_type. Retrofit
 * leaves a null argument out of the form entirely rather than sending it as an empty value.
 */
package com.dalmenia.ordermanager.ApiClient;

import com.dalmenia.ordermanager.Data.BaseModel;
import com.dalmenia.ordermanager.Data.Models.BeepStatus;
import com.dalmenia.ordermanager.Data.Models.BranchModel;
import com.dalmenia.ordermanager.Data.Models.LoadMoreData;
import com.dalmenia.ordermanager.Data.Models.LoginData;
import com.dalmenia.ordermanager.Data.Models.Notify_status;
import com.dalmenia.ordermanager.Data.Models.RingTone_Status;
import com.dalmenia.ordermanager.Data.TokenModel;
import com.google.gson.JsonElement;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The server's calls. Every parameter is a form field; the order of the parameters is the order
 * the callers pass them in, which differs from call to call.
 */
public interface ApiInterface {

    /**
     * Sends only the ok field, so it is the one call here without a token field. Its reply is
     * parsed into TokenModel, whose token key matches the token form field sent by the other
     * calls.
     */
    @FormUrlEncoded
    @POST("get_token")
    Call<TokenModel> getTokenApi(@Field("ok") String ok);

    /**
     * The password travels as an ordinary form field in the request body. The LoginData reply
     * carries staff_id and restaurant_id under the same names that the later calls send as form
     * fields.
     */
    @FormUrlEncoded
    @POST("user_login")
    Call<LoginData> userLogin(@Field("ok") String ok, @Field("user_name") String userName, @Field("password") String password,
                              @Field("token") String token, @Field("device_type") String deviceType, @Field("device_id") String deviceId);

    /**
     * The reply is read into BaseModel, so only its status string survives parsing and every other
     * key is dropped.
     */
    @FormUrlEncoded
    @POST("user_logout")
    Call<BaseModel> user_logOut(@Field("ok") String ok, @Field("restaurant_id") String restaurantId, @Field("token") String token,
                                @Field("staff_id") String staffId, @Field("device_type") String deviceType, @Field("device_id") String deviceId);

    /**
     * The status argument is a String, so any on or off value must be formatted by the caller. The
     * reply's manager_notify key also appears in BranchModel.
     */
    @FormUrlEncoded
    @POST("notify_status")
    Call<Notify_status> get_notify_status(@Field("ok") String ok, @Field("restaurant_id") String restaurantId, @Field("token") String token,
                                          @Field("staff_id") String staffId, @Field("status") String status,
                                          @Field("device_id") String deviceId, @Field("device_type") String deviceType);

    /**
     * Same field set as get_notify_status, sent to a different path. The reply is read into
     * RingTone_Status.
     */
    @FormUrlEncoded
    @POST("ringtone_status")
    Call<RingTone_Status> get_ringtone_status(@Field("ok") String ok, @Field("restaurant_id") String restaurantId, @Field("token") String token,
                                              @Field("staff_id") String staffId, @Field("status") String status,
                                              @Field("device_id") String deviceId, @Field("device_type") String deviceType);

    /**
     * Here token comes before staff_id and restaurant_id, unlike the neighbouring status calls.
     */
    @FormUrlEncoded
    @POST("beep_status")
    Call<BeepStatus> getContinueRingToneStatus(@Field("ok") String ok, @Field("token") String token, @Field("staff_id") String staffId,
                                               @Field("restaurant_id") String restaurantId, @Field("status") String status,
                                               @Field("device_id") String deviceId, @Field("device_type") String deviceType);

    /**
     * The BranchModel reply has empty lists for any arrays the server leaves out.
     */
    @FormUrlEncoded
    @POST("all_branches")
    Call<BranchModel> get_all_branches(@Field("ok") String ok, @Field("restaurant_id") String restaurantId, @Field("token") String token,
                                       @Field("staff_id") String staffId, @Field("device_id") String deviceId, @Field("device_type") String deviceType);

    /**
     * The reply is kept as a raw JsonElement tree that the caller walks itself, because no model
     * class is bound to it.
     */
    @FormUrlEncoded
    @POST("all_orders")
    Call<JsonElement> get_all_Orders(@Field("ok") String ok, @Field("restaurant_id") String restaurantId, @Field("token") String token,
                                     @Field("staff_id") String staffId, @Field("branch_id") String branchId,
                                     @Field("device_id") String deviceId, @Field("device_type") String deviceType);

    /**
     * Retrofit writes a non-String field value as its toString() text. So orderConfigure goes out
     * as JSON text inside one form field, and auto_complete stays a plain string.
     */
    @FormUrlEncoded
    @POST("order_status")
    Call<JsonElement> get_order_status(@Field("ok") String ok, @Field("token") String token, @Field("restaurant_id") String restaurantId,
                                       @Field("device_type") String deviceType, @Field("staff_id") String staffId, @Field("device_id") String deviceId,
                                       @Field("auto_complete") String autoComplete, @Field("order_configure") JSONObject orderConfigure);

    /**
     * offset and category are Strings, so a numeric page offset must be converted by the caller
     * before the call.
     */
    @FormUrlEncoded
    @POST("load_more_orders")
    Call<JsonElement> getLoadMoreOrders(@Field("ok") String ok, @Field("token") String token, @Field("offset") String offset,
                                        @Field("branch_id") String branchId, @Field("staff_id") String staffId, @Field("restaurant_id") String restaurantId,
                                        @Field("device_type") String deviceType, @Field("device_id") String deviceId, @Field("category") String category);

    /**
     * dish_ids and branch_ids are single strings, so several ids must be joined into one value
     * before calling.
     */
    @FormUrlEncoded
    @POST("change_branch")
    Call<JsonElement> getChangeBranch(@Field("ok") String ok, @Field("token") String token, @Field("staff_id") String staffId,
                                      @Field("restaurant_id") String restaurantId, @Field("device_type") String deviceType, @Field("device_id") String deviceId,
                                      @Field("dish_ids") String dishIds, @Field("order_branch_id") String orderBranchId, @Field("branch_ids") String branchIds);

    /**
     * Sends no ok field, and branch_id comes first in the parameter list.
     */
    @FormUrlEncoded
    @POST("sessions")
    Call<JsonElement> getSessions(@Field("branch_id") String branchId, @Field("token") String token, @Field("staff_id") String staffId,
                                  @Field("restaurant_id") String restaurantId, @Field("device_type") String deviceType, @Field("device_id") String deviceId);

    /**
     * The search text goes out unchanged in search_value. The reply stays a JsonElement.
     */
    @FormUrlEncoded
    @POST("search_customers")
    Call<JsonElement> searchCustomers(@Field("ok") String ok, @Field("token") String token, @Field("staff_id") String staffId,
                                      @Field("restaurant_id") String restaurantId, @Field("device_type") String deviceType, @Field("device_id") String deviceId,
                                      @Field("search_value") String searchValue);

    /**
     * The offset is a String. The reply is read into LoadMoreData: a message plus a list of
     * CustomerData.
     */
    @FormUrlEncoded
    @POST("load_more_customers")
    Call<LoadMoreData> getLoadMoreData(@Field("ok") String ok, @Field("token") String token, @Field("restaurant_id") String restaurantId,
                                       @Field("staff_id") String staffId, @Field("offset") String offset,
                                       @Field("device_id") String deviceId, @Field("device_type") String deviceType);

    /**
     * Takes eighteen String fields, which line up by name with CustomerData's customer_* values
     * plus operation. Any that are null are omitted from the request.
     */
    @FormUrlEncoded
    @POST("customer_status")
    Call<JsonElement> getCustomerStatus(@Field("ok") String ok, @Field("token") String token, @Field("restaurant_id") String restaurantId,
                                        @Field("customer_id") String customerId, @Field("name") String name, @Field("phone") String phone,
                                        @Field("email") String email, @Field("gender") String gender, @Field("address") String address,
                                        @Field("city") String city, @Field("state") String state, @Field("country") String country,
                                        @Field("loyalty_program") String loyaltyProgram, @Field("loyalty_program_id") String loyaltyProgramId,
                                        @Field("loyalty_discount_id") String loyaltyDiscountId, @Field("operation") String operation,
                                        @Field("device_id") String deviceId, @Field("device_type") String deviceType);
}
