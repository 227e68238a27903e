package com.dalmenia.ordermanager.UI.Dashboard.Home;

import com.google.gson.JsonElement;
import com.dalmenia.ordermanager.Data.Models.BranchModel;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OrderProductData;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.ParentOrder;

import java.util.ArrayList;

/**
 * Callbacks from HomePresenter. On success the data callback comes first, then onLoaderFinish; on
 * a failure onLoaderFinish comes before onFailure.
 */
public interface HomeMvpView {
    void onBranchesLoaded(BranchModel branchModel);

    void onOrdersLoaded(ParentOrder parentOrder);

    void onLoaderStart();

    void onLoaderFinish();

    void onFailure();

    /**
     * Reached only when the server status is "success". update_status is the caller's own value,
     * passed back unchanged.
     */
    void onOrderStatus(JsonElement response, String update_status, String dine_in_last_status, ArrayList<OrderProductData> rejectedProducts);


}
