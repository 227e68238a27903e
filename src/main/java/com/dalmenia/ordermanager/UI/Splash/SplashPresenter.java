/*
 * Fetches a token asynchronously and passes the parsed body to the splash view, or tells the view
 * that the call failed.
 */
package com.dalmenia.ordermanager.UI.Splash;

import com.dalmenia.ordermanager.ApiClient.ApiClient;
import com.dalmenia.ordermanager.Data.TokenModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class SplashPresenter {

    /**
     * Set once by the constructor and called back on both outcomes of the request.
     */
    SplashMvpView mvpView;

    public SplashPresenter(SplashMvpView mvpView) {
        this.mvpView = mvpView;
    }
    public void getToken() {
        ApiClient.getClient().getTokenApi("ok").enqueue(new Callback<TokenModel>() {
            @Override
            public void onResponse(Call<TokenModel> call, Response<TokenModel> response) {
                // An HTTP error reply has no body and fails like an unreachable server.
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                mvpView.onTokenReceived(response.body());
            }

            @Override
            public void onFailure(Call<TokenModel> call, Throwable t) {
                // The view learns only that the call failed; the cause in t is not passed on,
                // whether it was a network error or an HTTP error.
                mvpView.onFailure();
            }
        });

    }
}
