/*
 * Shows the settings screen: a vertical list of SettingData rows taken from Constants, a logout
 * button, and dialogs opened from row taps. Row taps come back through the SettingTab callbacks,
 * where Help Center opens a web page dialog and Branch Info shows the stored branch fields. A
 * switch tap flips a "1"/"0" flag held in Constants, sends it to the server, then redraws the
 * static adapter from whatever Constants holds after the reply or the rollback. Each network call
 * first shows a modal loader and closes it in both callbacks. A successful logout stops the timer
 * service, blanks the saved user and restarts at LoginActivity.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Settings;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dalmenia.ordermanager.ApiClient.ApiClient;
import com.dalmenia.ordermanager.Data.BaseModel;
import com.dalmenia.ordermanager.Data.Models.BeepStatus;
import com.dalmenia.ordermanager.Data.Models.Notify_status;
import com.dalmenia.ordermanager.Data.Models.RingTone_Status;
import com.dalmenia.ordermanager.Data.SettingData;
import com.dalmenia.ordermanager.Data.User;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Service.Time_Service;
import com.dalmenia.ordermanager.UI.LoginManage.LoginActivity;
import com.dalmenia.ordermanager.Utils.Constants;
import com.dalmenia.ordermanager.Utils.UserHelper;

import java.util.ArrayList;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingFragment extends Fragment implements SettingAdapter.SettingTab {

    //<editor-fold desc = "Initial view and variable">
    @BindView(R.id.settings_RV)
    RecyclerView settings_RV;
    @BindView(R.id.log_out_button)
    CardView log_out_button;
    /**
     * Only its visibility is read: while it is shown, a logout tap gives a toast instead of a
     * request.
     */
    @BindView(R.id.logOutLoaderPb)
    SpinKitView logOutLoaderPb;
    /**
     * The loader dialog currently tracked; it stays null until the first network call.
     */
    private Dialog LoaderDialog;
    /**
     * Static so that HomeFragment can redraw every row when the server's settings arrive. Rows
     * read their switch state from Constants at bind time.
     */
    public static SettingAdapter settingAdapter;
    /**
     * Reassigned in every onCreateView to whatever Constants.getSettingDataArrayList returns, and
     * the new adapter is handed that same reference.
     */
    public static ArrayList<SettingData> settingDataArrayList = new ArrayList<>();
    //</editor-fold>

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding has to come first, because every @BindView field used below is null until it
        // runs.
        ButterKnife.bind(this, view);
        Constants.generateToken();
        log_out_button.setBackgroundResource(R.drawable.full_round_button);
        settingDataArrayList = new ArrayList<>();
        settingDataArrayList = Constants.getSettingDataArrayList();

        // The list must already be set here, since Settings_tabs hands it to the new adapter.
        Settings_tabs();
        log_out_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap while the spinner is visible is turned away, so no duplicate logout
                // request is sent.
                if (logOutLoaderPb.isShown()) {
                    Toast.makeText(getActivity(), "Please wait...", Toast.LENGTH_SHORT).show();
                } else {
                    goToLogOutApi();
                }
            }
        });

        return view;
    }


    private void Settings_tabs() {
        // Each call builds a new adapter and overwrites the static settingAdapter, so any code
        // using that field redraws the list of the newest view.
        LinearLayoutManager setting_RV_Manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        settings_RV.setLayoutManager(setting_RV_Manager);
        settingAdapter = new SettingAdapter(getActivity(), this, settingDataArrayList);
        settings_RV.setAdapter(settingAdapter);
        settingAdapter.notifyDataSetChanged();
    }


    //<editor-fold desc = "Show Custome dialog Box">
    private void showLogOutDialog() {
        final Dialog logOutDialog = new Dialog(getActivity());
        logOutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.logout_layout, null);
        logOutDialog.setContentView(v);
        // The transparent window background lets the layout draw its own shape instead of the
        // default dialog frame.
        Objects.requireNonNull(logOutDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = logOutDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The integer division truncates before scaling: a 1080 px wide screen gives 1080 / 100 =
        // 10, times 80 = 800 px.
        layoutParams.width = (width / 100) * 80;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        logOutDialog.getWindow().setAttributes(layoutParams);


        Button button = v.findViewById(R.id.logOutButton);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logOutDialog.dismiss();
            }
        });
        Button cancelDismissButton = v.findViewById(R.id.canceldismissButton);
        cancelDismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                logOutDialog.dismiss();
            }
        });


        logOutDialog.show();
    }
    //</editor-fold>

    //<editor-fold desc = "LogOut Api Integration and Resposne handeler">
    private void goToLogOutApi() {

        showLoader();
        // The restaurant id, token and staff id come from UserHelper. They are sent with this
        // device's id, the fixed platform string "Android", and the fixed first argument "ok".
        Call<BaseModel> logout = ApiClient.getClient().user_logOut("ok", UserHelper.getRestuarantId(), UserHelper.getToken(), UserHelper.getStaffId(), "Android", Constants.deviceId);
        logout.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                // The user is signed out only when the body is non-null and its status is exactly
                // "success". Any other reply just closes the loader and leaves the session as it
                // is.
                if (response.body() != null && "success".equals(response.body().getStatus())) {
                    setUserLogOut(response.body());
                }
                // On success this runs after setUserLogOut has already started LoginActivity and
                // finished the activity stack.
                loaderDismiss();
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // A network failure leaves the user signed in, and says so.
                loaderDismiss();
                Toast.makeText(getActivity(), "Server can't be reached", Toast.LENGTH_SHORT).show();
            }
        });


    }
    //</editor-fold>

    //<editor-fold desc = "Loader For Image And Data">
    private void showLoader() {
        // Each call builds a new dialog and overwrites LoaderDialog, and loaderDismiss acts on
        // whichever dialog was shown last, so a loader still showing is closed first.
        loaderDismiss();
        LoaderDialog = new Dialog(getActivity());
        LoaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because it is not cancelable, back presses and outside taps cannot close it; only
        // loaderDismiss does.
        LoaderDialog.setCancelable(false);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.loader_layout, null);
        LoaderDialog.setContentView(v);
        Objects.requireNonNull(LoaderDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        WindowManager.LayoutParams layoutParams = LoaderDialog.getWindow().getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Half the screen width, with the same truncation: 1080 px gives 10 * 50 = 500 px.
        layoutParams.width = (width / 100) * 50;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        LoaderDialog.getWindow().setAttributes(layoutParams);
        LoaderDialog.show();
    }

    private void loaderDismiss() {
        // The null check covers the calls made before any loader exists, such as the first
        // showLoader.
        if (LoaderDialog != null && LoaderDialog.isShowing()) {
            LoaderDialog.dismiss();
        }
    }
    //</editor-fold>

    //<editor-fold desc = "Another Helper Method">
    private void setUserLogOut(BaseModel body) {

        // The shared timer is cancelled before the service is stopped; the null check covers the
        // case where no timer is set.
        if (Time_Service.mTimer != null) {
            Time_Service.mTimer.cancel();
        }

        Intent stopIntent = new Intent(getActivity(), Time_Service.class);
        stopIntent.putExtra("UserID", "");
        Objects.requireNonNull(getActivity()).stopService(stopIntent);

        // Clears the saved timer list by storing an empty string.
        UserHelper.saveTimerList("");

        // The stored user record is kept, but it is marked logged out and its name and password
        // are blanked before it is saved back.
        User user = UserHelper.getCurrentUser();
        user.setLogin(false);
        user.setFull_name("");
        user.setPassword("");

        UserHelper.saveCurrentUser(user);

        startActivity(new Intent(getActivity(), LoginActivity.class));
        // finishAffinity closes this activity and those below it in the task, so back cannot
        // return to the dashboard from the login screen.
        getActivity().finishAffinity();
    }
    //</editor-fold>

    @Override
    public void onTabClick(SettingData settingData, int pos) {

        // Rows are matched by their display title, so these strings must equal the SettingData tab
        // names exactly. A tap on any other row, including a switch row's body, does nothing.
        if (settingData.getTab_name().equals("Help Center")) {
            String url = Constants.HELP_URL;
            url = url.replace("http://", "https://");
            showDialog(url, settingData.getTab_name());
        } else if (settingData.getTab_name().equals("Branch Info")) {

            showAccountDialog();
        }

    }

    @Override
    public void onPushClick(SettingData settingData, int position) {
        // Each toggle flips the local value first and sends the new value. The server reply then
        // overwrites it, or a failed request flips it back, and the list is redrawn.
        if (settingData.getTab_name().equals("Push Notification")) {
            // Any value other than "1", including an unexpected one, counts as off and becomes
            // "1". The same holds for the two flags below.
            if (Constants.notify_status.equals("1")) {
                Constants.notify_status = "0";
                gotoNotifyApi(Constants.notify_status);
            } else {
                Constants.notify_status = "1";
                gotoNotifyApi(Constants.notify_status);
            }
        } else if (settingData.getTab_name().equals("Push Notification Ringtone")) {
            if (Constants.ringtone_status.equals("1")) {
                Constants.ringtone_status = "0";
                // The ringtone flag is also saved through UserHelper.saveRingtoneStatus, both here and
                // again once the server answers.
                UserHelper.saveRingtoneStatus(Constants.ringtone_status);
                getRingtoneStatus(Constants.ringtone_status);
            } else {
                Constants.ringtone_status = "1";
                UserHelper.saveRingtoneStatus(Constants.ringtone_status);
                getRingtoneStatus(Constants.ringtone_status);
            }
        } else if (settingData.getTab_name().equals("Continuous Beeping")) {

            if (Constants.continueToBeep.equals("1")) {
                Constants.continueToBeep = "0";
                getContinueStatus(Constants.continueToBeep);
            } else {
                Constants.continueToBeep = "1";
                getContinueStatus(Constants.continueToBeep);
            }
        }

    }

    private void showAccountDialog() {


        // Screen size is read before the dialog exists so it can be sized after show.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.account_layout);
        ((TextView) dialog.findViewById(R.id.layout_header)).setText("Branch Info");


        TextView etBranchName = dialog.findViewById(R.id.etbranchName);
        TextView etBrachNum = dialog.findViewById(R.id.etbranch_number);
        // etNumber receives the opening time and etemail the closing time.
        TextView etOpenTime = dialog.findViewById(R.id.etNumber);
        TextView etCloseTime = dialog.findViewById(R.id.etemail);
        TextView etAddress = dialog.findViewById(R.id.etAddress);

        // When no branch is stored, the text views keep whatever text the layout gives them.
        if (Constants.currentBranch != null) {
            etBranchName.setText(Constants.currentBranch.getBranch_name());
            etBrachNum.setText(Constants.currentBranch.getBranch_number());
            etOpenTime.setText(Constants.currentBranch.getBranch_opening_time());
            etCloseTime.setText(Constants.currentBranch.getBranch_closing_time());
            etAddress.setText(Constants.currentBranch.getBranch_address());
        }

        CardView cancelCV = dialog.findViewById(R.id.cancelAccountCV);
        cancelCV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The size is set after show at 95% of the width and 70% of the height, with truncation: a
        // 1080 x 2400 screen gives 950 x 1680 px.
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(null);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (width / 100) * 95;
        layoutParams.height = (height / 100) * 70;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(layoutParams);


    }


    private void showDialog(String url, String title_name) {

        Dialog helpDialog = new Dialog(getActivity());
        helpDialog.setContentView(R.layout.dialog_url);
        // Not cancelable, so the back icon wired below is the only way to close it.
        helpDialog.setCancelable(false);
        helpDialog.getWindow().setBackgroundDrawable(null);
        WebView webView = helpDialog.findViewById(R.id.dialogUrlwebView);
        SpinKitView loadeerPb = helpDialog.findViewById(R.id.dialogUrlLoaderPb);
        // The spinner starts visible, and AppWebViewClients hides it once the page finishes.
        loadeerPb.setVisibility(View.VISIBLE);
        ImageView backIv = helpDialog.findViewById(R.id.dialogUrlBackIv);
        TextView helpTv = helpDialog.findViewById(R.id.dialogUrlNameTv);
        helpTv.setText(title_name);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpDialog.dismiss();
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new AppWebViewClients(loadeerPb));
        webView.loadUrl(url);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        WindowManager.LayoutParams layoutParams = helpDialog.getWindow().getAttributes();
        layoutParams.width = (width / 100) * 95;
        // Each side is 95%, and the dialog is pinned to the top with a 2% offset: a 1080 x 2400
        // screen gives 950 x 2280 px placed 48 px down.
        layoutParams.height = (height / 100) * 95;
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        layoutParams.y = (height / 100) * 2;
        helpDialog.getWindow().setAttributes(layoutParams);
        helpDialog.show();

    }


    /**
     * Sends the beep flag that onPushClick has already flipped. The arguments here run token,
     * staff id, then restaurant id, unlike the other two toggle calls.
     */
    private void getContinueStatus(String status) {
        this.showLoader();
        ApiClient.getClient().getContinueRingToneStatus("ok"
                , UserHelper.getToken()
                , UserHelper.getStaffId()
                , UserHelper.getRestuarantId()
                , status
                , Constants.deviceId
                , "Android").enqueue(new Callback<BeepStatus>() {
            @Override
            public void onResponse(Call<BeepStatus> call, Response<BeepStatus> response) {
                if (response.body() != null) {
                    // A "No user found" message starts the logout request, and the lines below
                    // still copy the returned flag and show the toast.
                    if (response.body().getMsg().equals("No user found")) {
                        goToLogOutApi();
                    }
                    // The server's value replaces the local flipped one and is also saved through
                    // UserHelper.saveBeepStatus.
                    Constants.continueToBeep = response.body().getManager_continue_beep_status();
                    UserHelper.saveBeepStatus(Constants.continueToBeep);
                    Toast.makeText(getActivity(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();
                }
                // Runs even when the body is null, and redraws the switch from the current
                // Constants value.
                settingAdapter.notifyDataSetChanged();
                loaderDismiss();
            }

            @Override
            public void onFailure(Call<BeepStatus> call, Throwable t) {
                // The server never got the new value, so the switch goes back to the old one.
                Constants.continueToBeep = status.equals("1") ? "0" : "1";
                settingAdapter.notifyDataSetChanged();
                loaderDismiss();
            }
        });
    }


    /**
     * Sends the ringtone flag that onPushClick has already flipped and saved; the reply or the
     * rollback overwrites both copies.
     */
    private void getRingtoneStatus(String status) {
        this.showLoader();
        ApiClient.getClient().get_ringtone_status("ok"
                , UserHelper.getRestuarantId()
                , UserHelper.getToken()
                , UserHelper.getStaffId()
                , status
                , Constants.deviceId
                , "Android").enqueue(new Callback<RingTone_Status>() {
            @Override
            public void onResponse(Call<RingTone_Status> call, Response<RingTone_Status> response) {
                if (response.body() != null) {
                    if (response.body().getMsg().equals("No user found")) {
                        goToLogOutApi();
                    }
                    // The returned value replaces both the Constants copy and the one saved in
                    // onPushClick.
                    Constants.ringtone_status = response.body().getManager_ringtone_status();
                    UserHelper.saveRingtoneStatus(Constants.ringtone_status);
                    Toast.makeText(getActivity(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }
                settingAdapter.notifyDataSetChanged();
                loaderDismiss();
            }

            @Override
            public void onFailure(Call<RingTone_Status> call, Throwable t) {
                // Sent "1" restores "0" and anything else restores "1". The restored value is
                // saved too, undoing the save made before the request.
                Constants.ringtone_status = status.equals("1") ? "0" : "1";
                UserHelper.saveRingtoneStatus(Constants.ringtone_status);
                settingAdapter.notifyDataSetChanged();
                loaderDismiss();
            }
        });
    }


    /**
     * Sends the flipped notification flag; only Constants.notify_status is updated from the reply
     * or the rollback.
     */
    private void gotoNotifyApi(String status) {
        showLoader();

        ApiClient.getClient().get_notify_status("ok", UserHelper.getRestuarantId(), UserHelper.getToken(), UserHelper.getStaffId()
                , status, Constants.deviceId, "Android").enqueue(new Callback<Notify_status>() {
            @Override
            public void onResponse(Call<Notify_status> call, Response<Notify_status> response) {

                if (response.body() != null) {
                    if (response.body().getMsg().equals("No user found")) {
                        goToLogOutApi();
                    }
                    Constants.notify_status = response.body().getManager_notify();

                    Toast.makeText(getActivity(), "" + response.body().getMsg(), Toast.LENGTH_SHORT).show();

                }
                // With a null body, as on an HTTP error reply, Constants keeps the value flipped
                // in onPushClick and the switch shows it.
                settingAdapter.notifyDataSetChanged();
                loaderDismiss();

            }

            @Override
            public void onFailure(Call<Notify_status> call, Throwable t) {
                Constants.notify_status = status.equals("1") ? "0" : "1";
                settingAdapter.notifyDataSetChanged();
                loaderDismiss();
            }
        });
    }


    /**
     * Hides the given spinner when a page finishes loading and keeps links inside the same
     * WebView.
     */
    public class AppWebViewClients extends WebViewClient {

        private SpinKitView loadPb;

        public AppWebViewClients(SpinKitView loadeerPb) {
            this.loadPb = loadeerPb;
            loadPb.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the link in this WebView and returns true, so no outside browser handles it.
            view.loadUrl(url);
            return true;

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The spinner is shown only in the constructor, so later pages load with no spinner.
            loadPb.setVisibility(View.GONE);
        }
    }
}
