/*
 * Holds app-wide mutable state as public static fields shared by every screen in the process:
 * flags, the device id, selected records and several lists. The list getters build their contents
 * lazily. The first call on a null field fills it with fixed entries, and later calls return that
 * same list, so a change made by any caller is seen by all. Each setter replaces its list
 * outright, and passing null makes the next getter rebuild the defaults. generateToken and
 * isInternetConnected are the two calls that reach outside this static state, to Firebase
 * Messaging and the connectivity service.
 */
package com.dalmenia.ordermanager.Utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.dalmenia.ordermanager.Application.ManagerApp;
import com.dalmenia.ordermanager.Data.Models.BranchModel;
import com.dalmenia.ordermanager.Data.Models.Branch_Data;
import com.dalmenia.ordermanager.Data.Models.CategoryData;
import com.dalmenia.ordermanager.Data.Models.CustomerData;
import com.dalmenia.ordermanager.Data.Models.ReportsData;
import com.dalmenia.ordermanager.Data.Models.Reward_DiscountsData;
import com.dalmenia.ordermanager.Data.Models.Reward_ProgramsData;
import com.dalmenia.ordermanager.Data.Models.TabModel.TabModel;
import com.dalmenia.ordermanager.Data.SettingData;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class Constants {

    /**
     * Created once when the class loads and shared by every user of this static field.
     */
    public static MediaPlayer ring=new MediaPlayer();
    public static String notify_status="";
    public static String ringtone_status="";
    public static String continueToBeep="";
    public static String HELP_URL="";
    /**
     * The lists start null on purpose, because each matching getter detects null and fills its
     * list.
     */
    public static ArrayList<TabModel> tabModelArrayList = null;
    /**
     * currentBranch and the single records below start null, so readers must handle null until
     * some screen sets them.
     */
    public static Branch_Data currentBranch=null;
    public static ArrayList<CategoryData> categoryDataArrayList = null;
    public static ArrayList<SettingData> settingDataArrayList = null;
    public static ArrayList<CustomerData> customerDataArrayList = null;
    public static ArrayList<ReportsData> reportsDataArrayList = null;
    public static boolean isReceiver=false;
    public static CustomerData customerData=null;
    public static Reward_ProgramsData programData=null;
    public static Reward_DiscountsData discountsData=null;
    public static BranchModel branchModel=null;
    /**
     * Empty until the generateToken listener writes the Firebase token; LoginActivity sends
     * whatever value is here at click time.
     */
    public static String deviceId="";
    /**
     * These flags are strings, not booleans, so checks compare text such as "NO".
     */
    public static String isBackground="NO";
    public static String AppisResume="";
    public static boolean isFirstLaunch=false;
    public static int ContentHeight=0;
    public static int ContentDeal=0;
    public static int ContentTopping=0;
    public static int ContentAddon=0;
    public static int ContentNote=0;


    /**
     * Returns at once; the token arrives later in the listener, which overwrites deviceId and logs
     * it, so deviceId does not hold the new value right after this call.
     */
    public static void generateToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (task.isComplete()) {
                            deviceId = task.getResult().toString();
                            Log.e("device_id", deviceId);
                        }
                    }
                });

    }

    /**
     * Builds three tabs in the order Home, Customers, Settings, with ids "0", "1" and "3".
     * Settings therefore sits at index 2 but has id "3", so its position and its id differ.
     */
    public static ArrayList<TabModel> getTabModelArrayList(){
        if(tabModelArrayList == null){
            tabModelArrayList = new ArrayList<>();

            TabModel tabModel1 = new TabModel();
            tabModel1.setUnselectedDrawble(R.drawable.unselect_sel);
            tabModel1.setDrawable(R.drawable.home);
            tabModel1.setSelected(false);
            tabModel1.setTab_Id("0");
            tabModel1.setTab_Name("Home");
            tabModelArrayList.add(tabModel1);

            TabModel tabModel2 = new TabModel();
            tabModel2.setUnselectedDrawble(R.drawable.unselected_customer);
            tabModel2.setDrawable(R.drawable.customer);
            tabModel2.setSelected(false);
            tabModel2.setTab_Id("1");
            tabModel2.setTab_Name("Customers");
            tabModelArrayList.add(tabModel2);


            TabModel tabModel3 = new TabModel();
            tabModel3.setUnselectedDrawble(R.drawable.unselected_setting);
            tabModel3.setDrawable(R.drawable.settings);
            tabModel3.setSelected(false);
            tabModel3.setTab_Id("3");
            tabModel3.setTab_Name("Settings");
            tabModelArrayList.add(tabModel3);


        }
        // Returns the shared instance, not a copy.
        return tabModelArrayList;
    }

    /**
     * Replaces the shared list; passing null makes the next getter rebuild the three default tabs.
     */
    public static void setTabModelArrayList(ArrayList<TabModel> tabModelArrayList) {
        Constants.tabModelArrayList = tabModelArrayList;
    }

    /**
     * Builds six order states, Pending through Rejected, with ids 1, 2, 3, 4, 6 and 7. Index 4
     * holds id "6" (Completed) and index 5 holds id "7" (Rejected); only Pending starts selected.
     */
    public static ArrayList<CategoryData> getCategoryDataArrayList() {
        if(categoryDataArrayList == null){
            categoryDataArrayList = new ArrayList<>();
            CategoryData model1 = new CategoryData();
            model1.setCategory_ID("1");
            model1.setCategory_Name("Pending");
            // In every entry, the name and the status carry the same text.
            model1.setCategory_status("Pending");
            model1.setSelected(true);
            categoryDataArrayList.add(model1);

            CategoryData model2 = new CategoryData();
            model2.setCategory_ID("2");
            model2.setCategory_Name("Accepted");
            model2.setCategory_status("Accepted");
            model2.setSelected(false);
            categoryDataArrayList.add(model2);

            CategoryData model3 = new CategoryData();
            model3.setCategory_ID("3");
            model3.setCategory_Name("Dispatch");
            model3.setCategory_status("Dispatch");
            model3.setSelected(false);
            categoryDataArrayList.add(model3);

            CategoryData model4 = new CategoryData();
            model4.setCategory_ID("4");
            model4.setCategory_Name("Pick Up");
            model4.setCategory_status("Pick Up");
            model4.setSelected(false);
            categoryDataArrayList.add(model4);

            CategoryData model6 = new CategoryData();
            model6.setCategory_ID("6");
            model6.setCategory_Name("Completed");
            model6.setCategory_status("Completed");
            model6.setSelected(false);
            categoryDataArrayList.add(model6);

            CategoryData model7 = new CategoryData();
            model7.setCategory_ID("7");
            model7.setCategory_Name("Rejected");
            model7.setCategory_status("Rejected");
            model7.setSelected(false);
            categoryDataArrayList.add(model7);
        }
        return categoryDataArrayList;
    }

    /**
     * Replacing the list also replaces the selection state kept on its items.
     */
    public static void setCategoryDataArrayList(ArrayList<CategoryData> categoryDataArrayList) {
        Constants.categoryDataArrayList = categoryDataArrayList;
    }

    /**
     * Four setting tabs, each with an id one greater than its position, from "1" to "4"; only
     * Branch Info starts selected.
     */
    public static ArrayList<SettingData> getSettingDataArrayList() {
        if(settingDataArrayList == null){
            settingDataArrayList = new ArrayList<>();
            SettingData settingData = new SettingData();
            settingData.setTab_name("Branch Info");
            settingData.setTab_id("1");
            settingData.setSelected(true);
            settingDataArrayList.add(settingData);

            SettingData settingData1 = new SettingData();
            settingData1.setTab_name("Push Notification");
            settingData1.setTab_id("2");
            settingData1.setSelected(false);
            settingDataArrayList.add(settingData1);

            SettingData settingData2 = new SettingData();
            settingData2.setTab_name("Push Notification Ringtone");
            settingData2.setTab_id("3");
            settingData2.setSelected(false);
            settingDataArrayList.add(settingData2);

            SettingData settingData3 = new SettingData();
            settingData3.setTab_name("Continuous Beeping");
            settingData3.setTab_id("4");
            settingData3.setSelected(false);
            settingDataArrayList.add(settingData3);

        }
        return settingDataArrayList;
    }

    /**
     * Passing null here brings back the four default tabs on the next get.
     */
    public static void setSettingDataArrayList(ArrayList<SettingData> settingDataArrayList) {
        Constants.settingDataArrayList = settingDataArrayList;
    }

    /**
     * Unlike the other lists, this one starts empty, and callers fill it through the returned list
     * or the setter.
     */
    public static ArrayList<CustomerData> getCustomerDataArrayList() {
        if(customerDataArrayList == null){
            customerDataArrayList = new ArrayList<>();
        }
        return customerDataArrayList;
    }

    /**
     * Passing null here makes the next get return a new empty list.
     */
    public static void setCustomerDataArrayList(ArrayList<CustomerData> customerDataArrayList) {
        Constants.customerDataArrayList = customerDataArrayList;
    }

    /**
     * Fills four fixed report rows, with item counts kept as strings and delivery times as display
     * text such as "11:00 AM"; the rows are not sorted by time.
     */
    public static ArrayList<ReportsData> getReportsDataArrayList() {
        if(reportsDataArrayList == null){
            reportsDataArrayList = new ArrayList<>();
            ReportsData reportsData = new ReportsData();
            reportsData.setReporst_orderID("ASHSH-1");
            reportsData.setReporst_orderItems("2");
            reportsData.setPayment_method("Cash");
            reportsData.setOrder_delivered("11:00 AM");
            reportsDataArrayList.add(reportsData);

            ReportsData reportsData2 = new ReportsData();
            reportsData2.setReporst_orderID("ASHSH-2");
            reportsData2.setReporst_orderItems("3");
            reportsData2.setPayment_method("Cash");
            reportsData2.setOrder_delivered("10:00 AM");
            reportsDataArrayList.add(reportsData2);

            ReportsData reportsData3 = new ReportsData();
            reportsData3.setReporst_orderID("ASHSH-3");
            reportsData3.setReporst_orderItems("6");
            reportsData3.setPayment_method("Cash");
            reportsData3.setOrder_delivered("01:00 PM");
            reportsDataArrayList.add(reportsData3);

            ReportsData reportsData4= new ReportsData();
            reportsData4.setReporst_orderID("ASHSH-4");
            reportsData4.setReporst_orderItems("1");
            reportsData4.setPayment_method("Cash");
            reportsData4.setOrder_delivered("12:00 PM");
            reportsDataArrayList.add(reportsData4);
        }
        return reportsDataArrayList;
    }

    /**
     * Passing null here brings back the four sample rows on the next get.
     */
    public static void setReportsDataArrayList(ArrayList<ReportsData> reportsDataArrayList) {
        Constants.reportsDataArrayList = reportsDataArrayList;
    }
    /**
     * Reads the active network through the application context. No active network gives false, and
     * a network that is still connecting already counts as connected.
     */
    public static boolean isInternetConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ManagerApp.getAppContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
