/*
 * Signs a staff member in. The sign-in button checks that both fields are filled, shows a blocking
 * loader and posts the name, password, stored token and Firebase device id to the login endpoint
 * through Retrofit. A "success" status saves the returned staff and restaurant fields and the
 * typed credentials through UserHelper, opens TabActivity and closes this screen. Any other status
 * shows the server message in a toast, while failed calls and HTTP errors close the loader and
 * show an error dialog. The loader dialog is the state shared between the request and its
 * callbacks.
 */
package com.dalmenia.ordermanager.UI.LoginManage;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalmenia.ordermanager.ApiClient.ApiClient;
import com.dalmenia.ordermanager.Data.Models.LoginData;
import com.dalmenia.ordermanager.Data.User;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity.TabActivity;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.editNameET)
    EditText editNameET;

    @BindView(R.id.editPasswordET)
    EditText editPasswordET;

    @BindView(R.id.signInButton)
    TextView signInButton;

    @BindView(R.id.LoginLoaderPb)
    SpinKitView LoginLoaderPb;

    /**
     * Held in a field so the async callbacks can close the loader that showLoader opened; it is
     * null until the first sign-in attempt.
     */
    private Dialog LoaderDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, because the framework rejects
        // them once content exists, so these two calls stay above it.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_login);
        // Binding needs the inflated layout, so it follows setContentView; the bound fields are
        // null until it runs.
        ButterKnife.bind(this);
        // Starts the asynchronous device id fetch, so Constants.deviceId keeps its earlier value
        // until the fetch finishes, and a very quick sign-in may send that earlier value.
        Constants.generateToken();
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty fields are rejected, so whitespace passes; the loader is shown before
                // the request so that it covers the whole call.
                if(!editNameET.getText().toString().isEmpty() && !editPasswordET.getText().toString().isEmpty()){
                    showLoader();
                    goToLogin();
                }
                else {
                    Toast.makeText(LoginActivity.this,"Please Fill All Fields",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void goToLogin() {
        // The password is sent as typed, with the saved token ("" if none was ever stored) and the
        // device id held at the moment of the click.
        ApiClient.getClient().userLogin("ok",editNameET.getText().toString(),editPasswordET.getText().toString(), UserHelper.getToken(),"android", Constants.deviceId)
                .enqueue(new Callback<LoginData>() {
                    @Override
                    public void onResponse(Call<LoginData> call, Response<LoginData> response) {
                        // An HTTP error reply has no body and fails like an unreachable server.
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        loaderDismiss();
                        // Only the exact status "success" counts; any other value is shown back to
                        // the user through the server's message.
                        if(response.body().getStatus().equals("success")){
                            gotToDashboard(response.body());
                        }
                        else {
                            Toast.makeText(LoginActivity.this,"Error: "+response.body().getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginData> call, Throwable t) {
                        Log.e("error",call.toString());
                        loaderDismiss();
                        showErrorDialog();
                    }
                });
    }

    private void showErrorDialog() {
        // Each failure builds a new dialog that is not kept in a field, and only its close view
        // dismisses it.
        final Dialog dialog = new Dialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.error_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setBackgroundDrawable(null);

        TextView closeView = view.findViewById(R.id.closeView);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Dividing before multiplying truncates: a 1080-pixel width gives 10 * 80 = 800 pixels,
        // and a 1440-pixel width gives 14 * 80 = 1120.
        int dialogWindowWidth = ((displayWidth / 100) * 80);
        layoutParams.width = dialogWindowWidth;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(layoutParams);
    }

    private void showLoader() {
        LoaderDialog = new Dialog(this);
        LoaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so the user cannot dismiss it; only loaderDismiss or gotToDashboard
        // closes it.
        LoaderDialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.loader_layout, null);
        LoaderDialog.setContentView(view);
        LoaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int displayWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = LoaderDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Half the width, with the same truncation: 1080 pixels gives 10 * 50 = 500.
        int dialogWindowWidth = ((displayWidth / 100) * 50);
        layoutParams.width = dialogWindowWidth;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        LoaderDialog.getWindow().setAttributes(layoutParams);
        LoaderDialog.show();
    }

    private void loaderDismiss() {
        // Both checks let this run before any loader exists or after the loader has already
        // closed.
        if (LoaderDialog != null && LoaderDialog.isShowing()) {
            LoaderDialog.dismiss();
        }
    }

    private void gotToDashboard(LoginData body) {
        // Each value is written under its own SharedPreferences key for later screens to read.
        UserHelper.saveStaffId(body.getStaff_id());
        UserHelper.saveRestuarantId(body.getRestaurant_id());
        UserHelper.saveRestuarant_Name(body.getRestaurant_name());
        UserHelper.saveRestuarant_Detail(body.getRestaurant_detail());
        UserHelper.saveCustomerKey(body.getCustomer_modifications_rights());

        User user = new User();
        user.setLogin(true);
        user.setFull_name(editNameET.getText().toString());
        user.setPassword(editPasswordET.getText().toString());
        // The typed name and password become the stored current user, with the login flag set.
        UserHelper.saveCurrentUser(user);
        startActivity(new Intent(getApplicationContext(), TabActivity.class));
        // finish() removes this screen, so pressing Back on the dashboard does not return to
        // sign-in.
        finish();
        LoaderDialog.dismiss();
    }

}
