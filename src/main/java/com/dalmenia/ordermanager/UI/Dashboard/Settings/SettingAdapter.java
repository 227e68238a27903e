/*
 * Feeds a list of SettingData rows into a RecyclerView. Each row inflates items_settings, and each
 * bind hands the item and its position to SettingViewHolder, which draws the row and routes taps
 * to the SettingTab listener. The adapter keeps the list reference it is given rather than a copy,
 * so a change to that list only shows after a notifyDataSetChanged.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.SettingData;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class SettingAdapter extends RecyclerView.Adapter<SettingViewHolder> {


    private Context context;
    private SettingTab listener;
    /**
     * The constructor replaces this empty list with its argument, so a null argument there would
     * make getItemCount throw.
     */
    private ArrayList<SettingData> settingDataArrayList = new ArrayList<>();

    public SettingAdapter(Context context, SettingTab listener, ArrayList<SettingData> settingDataArrayList) {
        this.context = context;
        this.listener = listener;
        this.settingDataArrayList = settingDataArrayList;

    }

    /**
     * Swaps in a new list and redraws every row; the old list is no longer read.
     */
    public void setData(ArrayList<SettingData> settingDataArrayList) {
        this.settingDataArrayList = settingDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed for its layout params, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.items_settings, parent, false);
        return new SettingViewHolder(context, view, listener);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull SettingViewHolder holder, int position) {
        // The position is passed through so that both callbacks return the same index the row was
        // bound with.
        holder.bind(settingDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return settingDataArrayList.size();
    }

    /**
     * Row callbacks: onTabClick fires for a tap on the row body and onPushClick for a tap on its
     * switch.
     */
    public interface SettingTab {
        void onTabClick(SettingData data, int pos);

        void onPushClick(SettingData settingData, int position);
    }
}
