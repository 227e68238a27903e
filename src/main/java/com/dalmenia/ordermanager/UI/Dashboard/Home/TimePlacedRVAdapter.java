/*
 * Shows the offered order times as selectable rows, each with the time text, a clock icon and a
 * radio icon. A row's look follows the isSelected flag of its TimePlacedOrderData: a darlTeal tint
 * and a filled radio icon when selected, a coral tint and an empty icon otherwise. A tap on a
 * row's select card reports the entry and its position to the TimePlacedClick listener. Changing
 * flags and calling setData happen outside this adapter.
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

import com.dalmenia.ordermanager.Data.Models.TimePlacedOrderData;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class TimePlacedRVAdapter extends RecyclerView.Adapter<TimePlacedRVAdapter.TimePlacedRVViewHolder> {

    /**
     * The empty initial list is replaced in the constructor; a null list passed in would fail in
     * getItemCount.
     */
    private ArrayList<TimePlacedOrderData> timePlacedOrderDataArrayList = new ArrayList<>();
    private Context context;
    private TimePlacedClick listener;

    public TimePlacedRVAdapter(Context context, ArrayList<TimePlacedOrderData> timePlacedOrderDataArrayList, TimePlacedClick listener) {
        this.context = context;
        this.timePlacedOrderDataArrayList = timePlacedOrderDataArrayList;
        this.listener = listener;
    }

    /**
     * Replaces the list reference and redraws every row, which is the only way this adapter shows
     * a new selection.
     */
    public void setData(ArrayList<TimePlacedOrderData> timePlacedOrderDataArrayList) {
        this.timePlacedOrderDataArrayList = timePlacedOrderDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TimePlacedRVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.items_ordertime_placed, parent, false);
        return new TimePlacedRVViewHolder(context, view, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull TimePlacedRVViewHolder holder, int position) {
        holder.bind(timePlacedOrderDataArrayList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return timePlacedOrderDataArrayList.size();
    }

    class TimePlacedRVViewHolder extends RecyclerView.ViewHolder {

        /**
         * The adapter's context and listener, taken once when the holder is created.
         */
        private Context context;
        private TimePlacedClick listener;

        @BindView(R.id.slecetTimeCV)
        CardView slecetTimeCV;

        @BindView(R.id.TimerCardViewCV)
        CardView TimerCardViewCV;

        @BindView(R.id.orderDisplayTime)
        TextView orderDisplayTime;

        @BindView(R.id.clockIVImageView)
        ImageView clockIVImageView;

        @BindView(R.id.ImaageViewSelection)
        ImageView ImaageViewSelection;

        public TimePlacedRVViewHolder(Context context, @NonNull View itemView, TimePlacedClick listener) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.context = context;
            this.listener = listener;
        }

        public void bind(TimePlacedOrderData timePlacedOrderData, int position) {

            orderDisplayTime.setText(timePlacedOrderData.getOrderTime());

            // Each branch sets both the tint and the icon, so a recycled row drops the previous
            // entry's look.
            if (timePlacedOrderData.isSelected()) {
                clockIVImageView.setColorFilter(context.getResources().getColor(R.color.darlTeal));
                ImaageViewSelection.setImageResource(R.drawable.selectedradiobuttons);
            } else {
                clockIVImageView.setColorFilter(context.getResources().getColor(R.color.coral));
                ImaageViewSelection.setImageResource(R.drawable.unselectedradiobutton);
            }

            // Only slecetTimeCV takes taps; TimerCardViewCV gets no listener here. The captured
            // position is the one from this bind.
            slecetTimeCV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onPlacedClick(timePlacedOrderData, position);
                }
            });
        }
    }

    /**
     * Receives each tap, with the tapped entry and its position at bind time.
     */
    public interface TimePlacedClick {
        void onPlacedClick(TimePlacedOrderData timePlacedOrderData, int position);
    }
}
