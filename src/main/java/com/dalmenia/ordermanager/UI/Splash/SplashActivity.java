/*
 * Shows the splash layout and asks SplashPresenter for a token. When the token arrives, it stores
 * the token and the help URL. It then opens TabActivity for a logged-in user or LoginActivity
 * otherwise, and closes itself.
 */
package com.dalmenia.ordermanager.UI.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dalmenia.ordermanager.Data.TokenModel;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity.TabActivity;
import com.dalmenia.ordermanager.UI.LoginManage.LoginActivity;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;

public class SplashActivity extends AppCompatActivity implements SplashMvpView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new SplashPresenter(this).getToken();
    }

    @Override
    public void onTokenReceived(TokenModel tokenModel) {
        UserHelper.setToken(tokenModel.getToken());
        Constants.HELP_URL = tokenModel.getHelp_url();
        if (UserHelper.getCurrentUser().isLogin()) {
            startActivity(new Intent(getApplicationContext(), TabActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        }
        // finish removes the splash from the back stack, so pressing Back on the next screen does
        // not return here.
        finish();
    }

    @Override
    public void onFailure() {
        // On failure the splash stays open and only shows a short toast.
        Toast.makeText(SplashActivity.this, "Server can't be reached", Toast.LENGTH_SHORT).show();
    }
}
