/*
 * Lists branches as selectable cards and reports taps to a BranchListener. Each bind paints the
 * card from the branch's selected flag: a thicker stroke and a visible check image when selected,
 * a thin stroke and a hidden image otherwise. The adapter never changes selection itself. The
 * listener receives the whole list, the tapped branch and its position, so it can update the flags
 * and call setData, which redraws every card.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.Data.Models.Branch_Data;
import com.dalmenia.ordermanager.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchViewHolder> {

    /**
     * Held by reference; this same list is handed back to the listener on each tap, so flag
     * changes the listener makes to its items appear on the next bind.
     */
    private ArrayList<Branch_Data> branch_dataArrayList = new ArrayList<>();
    private Context context;
    private BranchAdapter.BranchListener listener;

    public BranchAdapter(Context context, ArrayList<Branch_Data> branch_dataArrayList, BranchAdapter.BranchListener listener) {
        this.context = context;
        this.branch_dataArrayList = branch_dataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<Branch_Data> branch_dataArrayList) {
        this.branch_dataArrayList = branch_dataArrayList;
        notifyDataSetChanged();
    }

    /**
     * Implemented by the screen that owns the adapter, which decides what a tap on a branch means.
     */
    public interface BranchListener {
        void onBranchClick(ArrayList<Branch_Data> branch_dataArrayList, Branch_Data branch_data, int position);
    }

    @NonNull
    @Override
    public BranchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while the stored context is used later in bind for
        // resources.
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_branches, parent, false);
        return new BranchViewHolder(mView,context,listener);
    }


    @Override
    public void onBindViewHolder(@NonNull BranchViewHolder holder, int position) {
        Branch_Data branch_data = branch_dataArrayList.get(position);
        holder.bind(branch_data, position);
    }

    @Override
    public int getItemCount() {
        return branch_dataArrayList.size();
    }

    /**
     * A non-static inner class, so bind reads context, listener and the branch list from the
     * enclosing adapter.
     */
    class BranchViewHolder extends RecyclerView.ViewHolder{

         TextView branch_name, branch_address, branch_number;
         ImageView selectImageView;
         ConstraintLayout parent_branch_CL;

        /**
         * The context and listener arguments are not stored here; the holder reaches the adapter's
         * own fields instead.
         */
        public BranchViewHolder(@NonNull @NotNull View itemView, Context context, BranchAdapter.BranchListener listener) {
            super(itemView);
            parent_branch_CL = itemView.findViewById(R.id.parent_branch_CL);
            branch_name = itemView.findViewById(R.id.branch_name);
            branch_address = itemView.findViewById(R.id.branch_address);
            branch_number = itemView.findViewById(R.id.branch_number);
            selectImageView = itemView.findViewById(R.id.selectImageView);

        }

         public void bind(Branch_Data branch_data, int position) {
             branch_name.setText(branch_data.getBranch_name());
             branch_address.setText(branch_data.getBranch_address());
             branch_number.setText(branch_data.getBranch_number());

             //select Background check 
             if (branch_data.isSelected()) {
                 // Selected state: a white fill, corners from R.dimen._8sdp in pixels and a 3 px
                 // stroke in R.color.darlTeal. A new drawable is built on each bind, so no two
                 // cards share one mutable background.
                 GradientDrawable gradientDrawable = new GradientDrawable();
                 gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
                 gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._8sdp));
                 gradientDrawable.setStroke(3, context.getResources().getColor(R.color.darlTeal));
                 parent_branch_CL.setBackground(gradientDrawable);
                 selectImageView.setVisibility(View.VISIBLE);
             } else {
                 // Unselected state keeps the same fill and corners but uses a 1 px stroke in
                 // R.color.white and hides the check image. Both branches set the visibility, so a
                 // recycled card never keeps the other state.
                 GradientDrawable gradientDrawable = new GradientDrawable();
                 gradientDrawable.setColor(Color.parseColor("#FFFFFF"));
                 gradientDrawable.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._8sdp));
                 gradientDrawable.setStroke(1, context.getResources().getColor(R.color.white));
                 parent_branch_CL.setBackground(gradientDrawable);
                 selectImageView.setVisibility(View.GONE);
             }

             // The click listener is replaced on each bind. It captures the position from this
             // bind, which stays current because setData redraws all rows.
             parent_branch_CL.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     listener.onBranchClick(branch_dataArrayList, branch_data, position);
                 }
             });
         }
     }

}
