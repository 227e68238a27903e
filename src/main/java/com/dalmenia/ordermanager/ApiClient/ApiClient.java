package com.dalmenia.ordermanager.ApiClient;

import android.os.Handler;
import android.os.Looper;

import com.dalmenia.ordermanager.Application.ManagerApp;
import com.dalmenia.ordermanager.R;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the server's client once. The address comes from the setting R.string.server_url, and
 * replies are handed to the callbacks on the main thread.
 */
public class ApiClient {

    private static ApiInterface apiInterface;

    public static ApiInterface getClient() {
        if (apiInterface == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(ManagerApp.getAppContext().getString(R.string.server_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            new Handler(Looper.getMainLooper()).post(command);
                        }
                    })
                    .build();
            apiInterface = retrofit.create(ApiInterface.class);
        }
        return apiInterface;
    }
}
