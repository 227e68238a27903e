/*
 * Lists cashier sessions as selectable cards showing each cashier's name. A selected entry gets a
 * rounded card with a 3 px darlTeal border and a visible tick; any other entry gets a 1 px white
 * border and no tick. A tap goes to the SessionClick listener with the cashier and its position.
 * The adapter changes no selection itself, so callers update the isSelected flags and call setData
 * to redraw.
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

import com.dalmenia.ordermanager.Data.Models.CashierData;
import com.dalmenia.ordermanager.R;

import java.util.ArrayList;

public class SessionAdapter extends RecyclerView.Adapter<SessionAdapter.SessionViewHolder> {
    /**
     * Package-private, and replaced rather than copied by the constructor and setData.
     */
    ArrayList<CashierData> cashierDataArrayList = new ArrayList<>();
    Context context;
    SessionClick listener;

    public SessionAdapter(Context context, ArrayList<CashierData> cashierDataArrayList, SessionClick listener) {
        this.context = context;
        this.cashierDataArrayList = cashierDataArrayList;
        this.listener = listener;
    }

    public void setData(ArrayList<CashierData> cashierDataArrayList) {
        this.cashierDataArrayList = cashierDataArrayList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SessionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent's context, while bind takes colors and the corner radius from
        // the adapter's own context field.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session, parent, false);
        return new SessionViewHolder(view, context, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull SessionViewHolder holder, int position) {
        CashierData mCashierData = cashierDataArrayList.get(position);
        holder.bind(mCashierData, position);
    }

    @Override
    public int getItemCount() {
        return cashierDataArrayList.size();
    }

    class SessionViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout parent_session_CL;
        ImageView image_session;
        ImageView image_tick;
        TextView session_name;

        /**
         * Looks views up with findViewById rather than ButterKnife. The context and listener
         * arguments are not stored; bind reaches the adapter's own fields through the inner
         * class's outer reference.
         */
        public SessionViewHolder(@NonNull View itemView, Context context, SessionClick listener) {
            super(itemView);
            parent_session_CL = itemView.findViewById(R.id.parent_session_CL);
            image_session = itemView.findViewById(R.id.image_session);
            image_tick = itemView.findViewById(R.id.image_tick);
            session_name = itemView.findViewById(R.id.session_name);
        }

        public void bind(CashierData mCashierData, int position) {

            session_name.setText(mCashierData.getCashier_name());

            // Both branches build a new drawable with the same fill and corner radius and differ
            // only in stroke width, stroke color and tick visibility. getDimensionPixelSize
            // converts the dimension to whole pixels.
            if (mCashierData.isSelected()) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#FFFFFF")); // Changes this drawbale to use a single color instead of a gradient
                gd.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._8sdp));
                gd.setStroke(3, context.getResources().getColor(R.color.darlTeal));
                parent_session_CL.setBackground(gd);
                image_tick.setVisibility(View.VISIBLE);
            } else {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(Color.parseColor("#FFFFFF")); // Changes this drawbale to use a single color instead of a gradient
                gd.setCornerRadius(context.getResources().getDimensionPixelSize(R.dimen._8sdp));
                gd.setStroke(1, context.getResources().getColor(R.color.white));
                parent_session_CL.setBackground(gd);
                image_tick.setVisibility(View.GONE);
            }


            // Rebinding replaces the listener, so a recycled card reports the cashier and position
            // from its latest bind.
            parent_session_CL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onSessionClick(mCashierData, position);
                }
            });


        }
    }

    /**
     * Receives each tap on a session card.
     */
    public interface SessionClick {
        void onSessionClick(CashierData mCashierData, int position);
    }
}
