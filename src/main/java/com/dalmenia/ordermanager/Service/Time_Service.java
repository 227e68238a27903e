/*
 * A java.util.Timer started in onStartCommand fires once a second and posts sendTicks to the main
 * thread. Each tick, sendTicks reads the saved order list as JSON through UserHelper. For each
 * order it sends a broadcast, limited to this package, with the order's list index and either how
 * long a pending order has waited or how much preparation time is left. onDestroy cancels the
 * timer held in the static mTimer.
 */
package com.dalmenia.ordermanager.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OnlineOrder_Information;
import com.dalmenia.ordermanager.Utils.UserHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Every second, sends HomeFragment one str_receiver broadcast per order of the saved timer list
 * that is Pending or has accept seconds.
 */
public class Time_Service extends Service {

    /**
     * Static so other code can cancel the ticking without a reference to the service; it holds the
     * timer of the latest start.
     */
    public static Timer mTimer;
    /**
     * Action of every tick broadcast; receivers must register for exactly this string.
     */
    public static String str_receiver = "com.dalmenia.ordermanager.timer";
    /**
     * Timer threads post here so that parsing and broadcasting run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        sendTicks();
                    }
                });
            }
        }, 0, 1000);
        // START_STICKY asks the system to recreate the service after it is killed, which starts
        // the ticking again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private void sendTicks() {
        // The list is parsed afresh on each tick, so changes saved through UserHelper show within
        // a second; a null result sends nothing.
        ArrayList<OnlineOrder_Information> list = new Gson().fromJson(UserHelper.getTimerList(),
                new TypeToken<ArrayList<OnlineOrder_Information>>() {
                }.getType());
        for (int i = 0; list != null && i < list.size(); i++) {
            OnlineOrder_Information information = list.get(i);
            Intent intent = new Intent(str_receiver);
            intent.setPackage(getPackageName());
            // position and index both carry the order's place in the saved list.
            intent.putExtra("position", String.valueOf(i));
            intent.putExtra("index", String.valueOf(i));
            intent.putExtra("status", information.getOrder_status());
            try {
                if (information.getOrder_status().equals("Pending")) {
                    // order-date-time holds the order's clock time, e.g. "18:45".
                    SimpleDateFormat clock = new SimpleDateFormat("HH:mm:ss");
                    // Today's time is formatted and reparsed as HH:mm:ss so that both values fall
                    // on the same epoch day and only times of day are compared. Example: now
                    // 00:10:00 and an order at 23:50 give 600 - 85800 = -85200 s, and adding 86400
                    // yields 1200 s for a wait that crossed midnight.
                    long waited = (clock.parse(clock.format(new Date())).getTime()
                            - new SimpleDateFormat("HH:mm").parse(information.getOrder_Time()).getTime()) / 1000;
                    intent.putExtra("time", String.valueOf(waited < 0 ? waited + 86400 : waited));
                } else if (!information.getOrder_accept_time_seconds().isEmpty()) {
                    // order-ready-time-final is when the preparation time started.
                    long passed = (new Date().getTime() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                            .parse(information.getOrder_ready_time_final()).getTime()) / 1000;
                    // remaining turns negative once the preparation time is exceeded, and runTime
                    // carries these raw signed seconds.
                    long remaining = Long.parseLong(information.getOrder_accept_time_seconds()) - passed;
                    long left = Math.abs(remaining);
                    intent.putExtra("runTime", String.valueOf(remaining));
                    // Example: 90 accepted seconds with 150 passed gives remaining -60 and left
                    // 60, so time reads "-01:00"; 125 seconds remaining reads "02:05".
                    intent.putExtra("time", (remaining < 0 ? "-" : "")
                            + String.format(Locale.US, "%02d:%02d", left / 60, left % 60));
                } else {
                    // Orders that are neither pending nor given accept seconds get no broadcast.
                    continue;
                }
                sendBroadcast(intent);
            } catch (Exception ex) {
                // A parse failure or missing field skips only this order; the later orders still
                // get their ticks.
                ex.printStackTrace();
            }
        }
    }
}
