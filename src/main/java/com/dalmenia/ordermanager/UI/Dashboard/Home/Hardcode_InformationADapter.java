/*
 * Shows a fixed list of strings, one items_hardcode row per entry, setting each row's TextView to
 * the string at its position. The list is passed once to the constructor and read by reference, so
 * changes to it appear only after the adapter is notified.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class Hardcode_InformationADapter extends RecyclerView.Adapter<Hardcode_InformationADapter.Hardcode_InformationViewHolder> {

    /**
     * The row count follows this list's size, so an empty list shows no rows.
     */
    private ArrayList<String> hardcode_informationModelArrayList= new ArrayList<>();
    private Context context;

    public Hardcode_InformationADapter(Context context, ArrayList<String> hardcode_informationModelArrayList) {
        this.context = context;
        this.hardcode_informationModelArrayList = hardcode_informationModelArrayList;
    }

    @NonNull
    @Override
    public Hardcode_InformationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View mview=LayoutInflater.from(context).inflate(R.layout.items_hardcode,parent,false);
        return new Hardcode_InformationViewHolder(context,mview);
    }

    @Override
    public void onBindViewHolder(@NonNull Hardcode_InformationViewHolder holder, int position) {
        // The holder receives the whole list and picks its own entry, so the list and position
        // must agree with getItemCount.
        holder.bind(hardcode_informationModelArrayList,position);
    }

    @Override
    public int getItemCount() {
        return hardcode_informationModelArrayList.size();
    }

    class Hardcode_InformationViewHolder extends RecyclerView.ViewHolder {

        TextView order_reveivedOrderTV;

        /**
         * The context argument is not stored; only the TextView is looked up.
         */
        public Hardcode_InformationViewHolder(Context context,@NonNull @NotNull View itemView) {
            super(itemView);

            order_reveivedOrderTV = itemView.findViewById(R.id.order_reveivedOrderTV);
        }

        public void bind(ArrayList<String> hardcode_informationModelArrayList, int position) {
            order_reveivedOrderTV.setText(hardcode_informationModelArrayList.get(position));
        }
    }
}
