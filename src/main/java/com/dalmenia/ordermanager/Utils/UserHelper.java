/*
 * Persists login and settings values in one private SharedPreferences file, each under its own
 * string key. Reads return an empty string by default when a key was never written. Every method
 * reopens the file from the ManagerApp context rather than caching it, so the class keeps no state
 * of its own. The current user is the only object value; it is stored as Gson JSON and rebuilt on
 * each read. Writes use apply(), which updates the in-memory values at once and saves to disk in
 * the background.
 */
package com.dalmenia.ordermanager.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.dalmenia.ordermanager.Application.ManagerApp;
import com.dalmenia.ordermanager.Data.User;

public class UserHelper {
    /**
     * Every method uses this file name; changing it would leave values saved under the old file
     * unreachable.
     */
    private static final String PREFS = "MEAL_MINION_PREFS";

    /**
     * These key names are what sits on disk, so renaming one loses the value already stored under
     * it.
     */
    private static final String MANAGER_TOKEN = "MANAGER_TOKEN";
    private static final String MANAGER_TIMER_LIST_KEY = "MANAGER_TIMER_LIST_KEY";
    private static final String MANAGER_CURRENT_USER = "MANAGER_CURRENT_USER";
    private static final String MANAGER_STAFF_ID = "MANAGER_STAFF_ID";
    private static final String MANAGER_RESTUARANT_ID = "MANAGER_RESTUARANT_ID";
    private static final String MANAGER_RESTUARANT_NAME = "MANAGER_RESTUARANT_NAME";
    private static final String MANAGER_CUSTOMER_KEY = "MANAGER_CUSTOMER_KEY";
    private static final String MANAGER_IS_BACKGROUND = "MANAGER_IS_BACKGROUND";
    private static final String MANAGER_RESTUARANT_DETAIL = "MANAGER_RESTUARANT_DETAIL";
    private static final String MANAGER_IS_BEEP_STATUS = "MANAGER_IS_BEEP_STATUS";

    /**
     * Stores the timer list as a single string, keeping whatever encoding the caller used.
     */
    public static void saveTimerList(String timerList) {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MANAGER_TIMER_LIST_KEY,timerList);
        editor.apply();
    }

    /**
     * Returns "" when no timer list was saved, so callers must treat an empty string as absent.
     */
    public static String getTimerList(){
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return pref.getString(MANAGER_TIMER_LIST_KEY, "");
    }

    public static void setToken(String token) {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MANAGER_TOKEN,token);
        editor.apply();

    }

    /**
     * LoginActivity reads this value and sends it with the login request; it is "" if setToken
     * never ran.
     */
    public static String getToken() {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return pref.getString(MANAGER_TOKEN, "");
    }

    /**
     * Serializes every field of User to JSON text, including the password set at login.
     */
    public static void saveCurrentUser(User user) {
        Gson gson = new Gson();
        String userJson = gson.toJson(user);
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MANAGER_CURRENT_USER,userJson);
        editor.apply();
    }

    /**
     * Reopens and parses on each call, so each call returns a new User object, and changes to it
     * are not kept until saveCurrentUser runs.
     */
    public static User getCurrentUser() {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With no saved user, the default "" parses to null, so a new User is returned instead and
        // callers do not receive null.
        String userJson = pref.getString(MANAGER_CURRENT_USER, "");
        Gson gson = new Gson();
        User user = gson.fromJson(userJson, User.class);
        if (user == null) {
            user = new User();
        }
        return user;
    }

    public static void saveStaffId(String staff_id) {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MANAGER_STAFF_ID,staff_id);
        editor.apply();
    }

    /**
     * Also writes the value to the debug log on each read; the restaurant getters below do the
     * same.
     */
    public static String getStaffId(){
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String staff_id = pref.getString(MANAGER_STAFF_ID, "");
        Log.d("user", staff_id);
        return staff_id;
    }

    /**
     * Filled from the login response, together with the restaurant name and detail.
     */
    public static void saveRestuarantId(String restaurantID) {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MANAGER_RESTUARANT_ID,restaurantID);
        editor.apply();
    }

    public static String getRestuarantId(){
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String restuarantID = pref.getString(MANAGER_RESTUARANT_ID, "");
        Log.d("user", restuarantID);
        return restuarantID;
    }

    public static void saveRestuarant_Name(String restaurantName) {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MANAGER_RESTUARANT_NAME,restaurantName);
        editor.apply();
    }

    public static String getRestuarantName(){
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String restuarantName = pref.getString(MANAGER_RESTUARANT_NAME, "");
        Log.d("user", restuarantName);
        return restuarantName;
    }

    public static void saveRestuarant_Detail(String restaurantDetail) {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MANAGER_RESTUARANT_DETAIL,restaurantDetail);
        editor.apply();
    }

    public static String getRestuarant_Detail(){
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String restaurantDetail = pref.getString(MANAGER_RESTUARANT_DETAIL, "");
        Log.d("user", restaurantDetail);
        return restaurantDetail;
    }


    /**
     * Login stores the customer modification rights value here.
     */
    public static void saveCustomerKey(String keyData) {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MANAGER_CUSTOMER_KEY,keyData);
        editor.apply();
    }

    /**
     * Returns "" until a login has stored a value.
     */
    public static String getCustomerKey(){
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return pref.getString(MANAGER_CUSTOMER_KEY, "");
    }

    /**
     * Saved under MANAGER_IS_BACKGROUND, the same key that getRingtoneStatus reads.
     */
    public static void saveRingtoneStatus(String ringtoneStatus) {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MANAGER_IS_BACKGROUND,ringtoneStatus);
        editor.apply();
    }

    public static String getRingtoneStatus(){
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return pref.getString(MANAGER_IS_BACKGROUND, "");
    }

    /**
     * Kept as text, not a boolean; "" means nothing was saved.
     */
    public static void saveBeepStatus(String beepStatus) {
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(MANAGER_IS_BEEP_STATUS,beepStatus);
        editor.apply();
    }

    public static String getBeepStatus(){
        SharedPreferences pref = ManagerApp.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return pref.getString(MANAGER_IS_BEEP_STATUS, "");
    }
}
