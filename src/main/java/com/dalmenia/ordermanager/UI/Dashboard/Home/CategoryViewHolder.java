/*
 * Draws one category tab: its name, plus an underline and text color that follow the selected
 * flag, and for the "Pending" tab a badge with the number of pending orders. The count is taken on
 * each bind from the static order list in HomeFragment, so it reflects that list only as it was
 * when the tab was last bound. ButterKnife fills the view fields through
 * CategoryViewHolder_ViewBinding.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.CategoryData;
import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OnlineOrder_Information;
import com.dalmenia.ordermanager.R;

import org.jetbrains.annotations.NotNull;

public class CategoryViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.category_name)
        TextView category_name;

        @BindView(R.id.line_category)
        View line_category;


        @BindView(R.id.categoryParentClick)
        ConstraintLayout categoryParentClick;

        @BindView(R.id.textOne)
        TextView textOne;
        @BindView(R.id.constraintLayout2)
        ConstraintLayout constraintLayout2;

      private Context context;
        private CategoryAdapter.CategoryClick listener;

    public CategoryViewHolder(@NonNull @NotNull Context context,@NonNull @NotNull View itemView,CategoryAdapter.CategoryClick listener) {
        super(itemView);
        // Must run before bind: it fills the @BindView fields, which are null until then.
        ButterKnife.bind(this, itemView);
        this.context = context;
        this.listener = listener;
    }

    public void bind(CategoryData categoryData, int position) {
        category_name.setText(categoryData.getCategory_Name());

        // count pending orders for the badge
        int pendingCount = 0 ;
        // The status match is exact and case-sensitive, so "pending" is not counted. Statuses
        // Pending, Accepted and Pending give a badge of 2.
        for(OnlineOrder_Information onlineOrder_information : HomeFragment.onlineOrder_informationArrayList)
        {
            if(onlineOrder_information.getOrder_status().equals("Pending"))
            {
                pendingCount++;
            }
        }

        // A count of zero hides the number rather than showing 0.
        if(pendingCount==0)
        {
            textOne.setVisibility(View.GONE);
        }
        else {
            textOne.setVisibility(View.VISIBLE);
            textOne.setText(String.valueOf(pendingCount));
        }
        // Only the tab named exactly "Pending" shows the badge container and all others hide it,
        // even though the count is computed for every tab.
        if(categoryData.getCategory_Name().equals("Pending")) {
            constraintLayout2.setVisibility(View.VISIBLE);
        } else {
            constraintLayout2.setVisibility(View.GONE);
        }
        if(categoryData.isSelected())
        {
            line_category.setVisibility(View.VISIBLE);
            category_name.setTextColor(context.getResources().getColor(R.color.coral));
        }
        else {
            // INVISIBLE, rather than GONE, keeps the underline's space, so the row's layout is the
            // same whether or not it is selected.
            line_category.setVisibility(View.INVISIBLE);
            category_name.setTextColor(context.getResources().getColor(R.color.black));
        }

        categoryParentClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCategoryTap(v,categoryData,position);
            }
        });
    }

}
