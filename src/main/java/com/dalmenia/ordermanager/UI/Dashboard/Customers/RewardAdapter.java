/*
 * Shows reward programs as a RecyclerView list of RewardViewHolder rows and keeps a single-choice
 * selection in each item's selected flag. A row click goes from the holder straight to the
 * RewardRowClick listener given to the constructor. setSelected rewrites the flags and redraws
 * every row, and getSelected reads them back from whatever list it is handed.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Customers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.Reward_ProgramsData;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class RewardAdapter extends RecyclerView.Adapter<RewardViewHolder> {
    private Context context;
    /**
     * Replaced by the constructor and setData, which keep the caller's list reference rather than
     * a copy, so flags changed on those items show after a redraw.
     */
    private ArrayList<Reward_ProgramsData> reward_programsDataArrayList=new ArrayList<>();
    private RewardAdapter.RewardRowClick listener;

    public interface RewardRowClick {
        void onRewardRow(Reward_ProgramsData reward_programsData,int position);
    }

    public RewardAdapter(Context context, ArrayList<Reward_ProgramsData> reward_programsDataArrayList, RewardRowClick listener) {
        this.context=context;
        this.reward_programsDataArrayList=reward_programsDataArrayList;
        this.listener=listener;
    }

    public void setData(ArrayList<Reward_ProgramsData> reward_programsDataArrayList){
        this.reward_programsDataArrayList=reward_programsDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * Marks only the item at position as selected and clears all others; a position outside
     * 0..size-1 clears every item. Every row is redrawn, since any of them may have changed.
     */
    public void setSelected(int position){
        for (int i=0;i<reward_programsDataArrayList.size();i++){
            if (i==position){
                reward_programsDataArrayList.get(i).setSelected(true);
            }else {
                reward_programsDataArrayList.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the list passed in, not the adapter's own, and returns the first selected item, or
     * null when none is selected or the list is empty.
     */
    public Reward_ProgramsData getSelected(ArrayList<Reward_ProgramsData> reward_programsDataArrayList){
        for (int i=0;i<reward_programsDataArrayList.size();i++){
            if (reward_programsDataArrayList.get(i).isSelected()){
                return reward_programsDataArrayList.get(i);
            }
        }
return null;
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_reward, parent, false);
        return new RewardViewHolder(context,view, listener);
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        holder.bind(reward_programsDataArrayList.get(position),position);
    }

    @Override
    public int getItemCount() {
        return reward_programsDataArrayList.size();
    }
}
