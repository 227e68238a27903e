/*
 * Shows the dashboard tabs as RecyclerView cells built by TabRVViewHolder and keeps the selection
 * in each TabModel's selected flag. Clicks pass from the holder to the TabsClick listener with the
 * tab and its position. setData swaps in a list and setSelected selects by index, and each of them
 * redraws every cell.
 */
package com.dalmenia.ordermanager.UI.Dashboard.DashBoardActivity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.TabModel.TabModel;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class TabRVAdapter extends RecyclerView.Adapter<TabRVViewHolder> {
    private Context context;
    private ArrayList<TabModel> tabModelArrayList = new ArrayList<>();
    private TabRVAdapter.TabsClick listener;

    public interface TabsClick {
        void onItemTab(TabModel modelObject, int pos);
    }

    public TabRVAdapter(Context applicationContext, ArrayList<TabModel> tabModelArrayList, TabsClick listener) {
        this.context = applicationContext;
        // Keeps the caller's list reference rather than a copy, so flags changed on those TabModel
        // objects show after a redraw.
        this.tabModelArrayList = tabModelArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<TabModel> tabModelArrayList) {
        this.tabModelArrayList = tabModelArrayList;
        notifyDataSetChanged();
    }

    /**
     * Selects only the tab at position and clears the others; an index outside the list clears all
     * of them.
     */
    public void setSelected(int position) {
        for (int i = 0; i < tabModelArrayList.size(); i++) {
            if (i == position) {
                tabModelArrayList.get(i).setSelected(true);
            } else {
                tabModelArrayList.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public TabRVViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_tabs, parent, false);
        return new TabRVViewHolder(context, view, listener);
    }

    @Override
    public void onBindViewHolder(TabRVViewHolder holder, int position) {
        holder.bind(tabModelArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return tabModelArrayList.size();
    }
}
