/*
 * Callbacks through which the splash screen learns whether fetching the token succeeded.
 */
package com.dalmenia.ordermanager.UI.Splash;

import com.dalmenia.ordermanager.Data.TokenModel;

public interface SplashMvpView {
    void onTokenReceived(TokenModel tokenModel);

    void onFailure();
}
