/*
 * Shows the reasons for rejecting one online order as radio-style rows, each with a name and a
 * selected or unselected icon. The adapter changes no selection itself. Each row's card forwards
 * the order, the tapped reason and its position to the RejectOrderClick listener given at
 * construction. A change of selection therefore shows only after the caller updates the flags and
 * calls setData, which redraws every row.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.OnlineOrder_Information;
import com.dalmenia.ordermanager.Data.Models.RejectOrderData;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class RejectOrderAdapter extends RecyclerView.Adapter<RejectOrderAdapter.RejectOrderViewHolder> {

    /**
     * The same order is given to every row and passed back out with each click.
     */
    private final OnlineOrder_Information onlineOrder_information;
    private final RejectOrderClick listener;
    private final Context context;
    private ArrayList<RejectOrderData> rejectOrderDataArrayList = new ArrayList<>();

    public RejectOrderAdapter(Context applicationContext, OnlineOrder_Information onlineOrder_information, ArrayList<RejectOrderData> rejectOrderDataArrayList, RejectOrderClick listener) {
        this.context = applicationContext;
        this.onlineOrder_information = onlineOrder_information;
        this.rejectOrderDataArrayList = rejectOrderDataArrayList;
        this.listener = listener;
    }

    /**
     * Swaps in the caller's list reference and redraws all rows. The list is not copied, so later
     * edits the caller makes to it show on the next bind.
     */
    public void setData(ArrayList<RejectOrderData> rejectOrderDataArrayList) {
        this.rejectOrderDataArrayList = rejectOrderDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RejectOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_order_reject, parent, false);
        // Each holder keeps the adapter's listener for the click callbacks set in bind.
        return new RejectOrderViewHolder(context, view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull RejectOrderViewHolder holder, int position) {
        RejectOrderData rejectOrderData = rejectOrderDataArrayList.get(position);
        holder.bind(onlineOrder_information, rejectOrderData, position);
    }

    @Override
    public int getItemCount() {
        return rejectOrderDataArrayList.size();
    }

    class RejectOrderViewHolder extends RecyclerView.ViewHolder {

        private final Context context;
        private final RejectOrderClick listener;
        @BindView(R.id.rejectOrderName)
        TextView rejectOrderName;

        @BindView(R.id.rejectSelectionIV)
        ImageView rejectSelectionIV;

        @BindView(R.id.rejectOrderClickCV)
        CardView rejectOrderClickCV;

        public RejectOrderViewHolder(Context context, @NonNull View itemView, RejectOrderClick listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.listener = listener;
        }

        /**
         * The position is the one at bind time. It is captured by the click listener and reported
         * as-is on a later tap.
         */
        public void bind(OnlineOrder_Information onlineOrder_information, RejectOrderData rejectOrderData, int position) {

            rejectOrderName.setText(rejectOrderData.getRejectOrderName());

            // Both branches set an image, so a recycled row never keeps the icon of an earlier
            // reason.
            if (rejectOrderData.isSelected()) {
                rejectSelectionIV.setImageResource(R.drawable.selectedradiobuttons);
            } else {
                rejectSelectionIV.setImageResource(R.drawable.unselectedradiobutton);
            }

            // Each bind replaces the previous listener, so a recycled card reports only its
            // current reason.
            rejectOrderClickCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.rejectClick(onlineOrder_information, rejectOrderData, position);
                }
            });
        }
    }

    /**
     * Receives every tap on a reason row, together with the order given to the adapter.
     */
    public interface RejectOrderClick {
        void rejectClick(OnlineOrder_Information onlineOrder_information, RejectOrderData rejectOrderData, int position);
    }
}
