/*
 * Draws one settings row and forwards its taps. bind sets the title and gives the Branch Info row
 * a teal background with white text and arrow, and every other row grey with black. The three
 * switch rows show a switch set from the matching "1"/"0" flag in Constants instead of the arrow.
 * A tap on the row body calls onTabClick, and a tap on the switch calls onPushClick, each with the
 * item and position captured at bind time.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.SettingData;
import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.Constants;

public class SettingViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.setting_tab)
    ConstraintLayout setting_tab;
    @BindView(R.id.tab_name)
    TextView tab_name;
    @BindView(R.id.arrow_IV)
    ImageView arrow_IV;
    @BindView(R.id.switch_notiofication)
    Switch switch_notiofication;

    private SettingAdapter.SettingTab listener;
    private Context context;

    public SettingViewHolder(Context context, @NonNull View itemView, SettingAdapter.SettingTab listener) {
        super(itemView);
        // After this call the four @BindView fields are set, and bind relies on them.
        ButterKnife.bind(this, itemView);

        this.context = context;
        this.listener = listener;
    }

    public void bind(SettingData settingData, int position) {

        // Everything below keys off this title string, so a renamed tab loses its colors and its
        // switch.
        tab_name.setText(settingData.getTab_name());

        if (settingData.getTab_name().equals("Branch Info")) {
            setting_tab.setBackgroundResource(R.drawable.teal_rounded_cell);
            tab_name.setTextColor(context.getResources().getColor(R.color.white));
            arrow_IV.setColorFilter(context.getResources().getColor(R.color.white));
        } else {
            setting_tab.setBackgroundResource(R.drawable.grey_rounded_cell);
            tab_name.setTextColor(context.getResources().getColor(R.color.black));
            arrow_IV.setColorFilter(context.getResources().getColor(R.color.black));
        }

        if (settingData.getTab_name().equals("Push Notification")) {
            // A flag that is neither "1" nor "0" leaves the switch untouched, so a reused row view
            // can keep the checked state of the row it showed before.
            if (Constants.notify_status.equals("1")) {
                switch_notiofication.setChecked(true);
            } else if (Constants.notify_status.equals("0")) {
                switch_notiofication.setChecked(false);
            }
        } else if (settingData.getTab_name().equals("Push Notification Ringtone")) {
            if (Constants.ringtone_status.equals("1")) {
                switch_notiofication.setChecked(true);
            } else if (Constants.ringtone_status.equals("0")) {
                switch_notiofication.setChecked(false);
            }
        } else if (settingData.getTab_name().equals("Continuous Beeping")) {
            if (Constants.continueToBeep.equals("1")) {
                switch_notiofication.setChecked(true);
            } else if (Constants.continueToBeep.equals("0")) {
                switch_notiofication.setChecked(false);
            }

        }


        // Both views are set on every bind, because RecyclerView reuses row views across positions
        // and the previous row's visibility would otherwise carry over.
        if (settingData.getTab_name().equals("Push Notification")||settingData.getTab_name().equals("Push Notification Ringtone")
        ||settingData.getTab_name().equals("Continuous Beeping")) {
            arrow_IV.setVisibility(View.GONE);
            switch_notiofication.setVisibility(View.VISIBLE);
        } else {
            arrow_IV.setVisibility(View.VISIBLE);
            switch_notiofication.setVisibility(View.GONE);
        }

        setting_tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onTabClick(settingData, position);
            }
        });

        // Only clicks are handled. The Switch flips its own checked state, the fragment then flips
        // the flag, and the next redraw sets the switch from Constants.
        switch_notiofication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onPushClick(settingData, position);
            }
        });
    }
}
