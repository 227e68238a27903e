/*
 * Shows category tabs and keeps a single selected flag across them. setSelected marks one index,
 * clears the rest and redraws, so each CategoryViewHolder restyles itself; getSelected finds the
 * flagged item in a list it is given. Taps go to a CategoryClick listener, which can pass the
 * tapped position to setSelected.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.CategoryData;
import com.dalmenia.ordermanager.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    private ArrayList<CategoryData> categoryDataArrayList = new ArrayList<>();
    private Context context;
    private CategoryClick listener;

    public CategoryAdapter(Context context, ArrayList<CategoryData> categoryDataArrayList, CategoryClick listener) {
        this.context = context;
        this.categoryDataArrayList = categoryDataArrayList;
        this.listener = listener;
    }

    public interface CategoryClick {
        void onCategoryTap(View view, CategoryData categoryData, int position);
    }

    public void setData(ArrayList<CategoryData> categoryDataArrayList) {
        this.categoryDataArrayList = categoryDataArrayList;
        notifyDataSetChanged();
    }

    /**
     * Exactly one item ends up selected when position is in range, and an out-of-range value such
     * as -1 clears them all. For 4 items and position 2, indexes 0, 1 and 3 become false and index
     * 2 becomes true.
     */
    public void setSelected(int position) {
        for (int i = 0; i < categoryDataArrayList.size(); i++) {
            if (i == position) {
                categoryDataArrayList.get(i).setSelected(true);
            } else {
                categoryDataArrayList.get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Scans the list passed in, not the adapter's own list. It returns the first selected entry,
     * or null when nothing is flagged or the list is empty.
     */
    public CategoryData getSelected(ArrayList<CategoryData> categoryList)
    {
        for(int i=0;i<categoryList.size();i++)
        {
            if(categoryList.get(i).isSelected())
            {
                return categoryList.get(i);
            }
        }
        return null;
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_category, parent, false);
        return new CategoryViewHolder(context,view,listener);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull CategoryViewHolder holder, int position) {
     CategoryData categoryData = categoryDataArrayList.get(position);
     holder.bind(categoryData,position);
    }

    @Override
    public int getItemCount() {
        return categoryDataArrayList.size();
    }
}
