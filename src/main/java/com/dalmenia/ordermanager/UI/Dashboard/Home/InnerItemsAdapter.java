/*
 * Shows each string of a list as a text label in a white card, one row per element. While binding,
 * each row measures its label and adds that height plus 16 to the shared static
 * Constants.ContentAddon, so the total grows with every bind.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.R;
import com.dalmenia.ordermanager.Utils.Constants;

import java.util.ArrayList;

public class InnerItemsAdapter extends RecyclerView.Adapter<InnerItemsAdapter.InnerItemsViewHolder> {


    private ArrayList<String> addonModelArrayList = new ArrayList<>();


    private Context context;

    int color = 0;

    public InnerItemsAdapter(Context context, int color, ArrayList<String> addonModelArrayList) {

        this.context = context;
        this.color = color;
        // The caller's list is kept by reference, so getItemCount and bind read whatever it holds
        // at the time they run.
        this.addonModelArrayList = addonModelArrayList;

    }


    @Override
    public InnerItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context)
                .inflate(R.layout.items_addon_types, parent, false);
        return new InnerItemsViewHolder(context, v);
    }

    @Override
    public void onBindViewHolder(InnerItemsViewHolder holder, int position) {


        holder.bind(color, addonModelArrayList, position);

    }

    @Override
    public int getItemCount() {
        return addonModelArrayList.size();
    }


    /**
     * Non-static so that bind can reach the adapter's context field for the color resource.
     */
    class InnerItemsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.inner_addon_type)
        TextView inner_addon_type;

        @BindView(R.id.addonCL)
        CardView addonCL;




        public InnerItemsViewHolder(Context context, View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

        }

        public void bind(int color, ArrayList<String> addonModelArrayList, int position) {
            addonCL.setCardBackgroundColor(context.getResources().getColor(R.color.white));

            // The regex "\\\\" matches a single backslash, so every backslash is removed: a stored
            // a\b shows as ab.
            inner_addon_type.setText(addonModelArrayList.get(position).replaceAll("\\\\",""));



            // UNSPECIFIED specs measure the label at its natural size before it is laid out.
            inner_addon_type.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            // Every bind adds again, including a rebind of a row already shown, and nothing in
            // this adapter resets the total.
            Constants.ContentAddon = Constants.ContentAddon + inner_addon_type.getMeasuredHeight() + 16;



        }
    }

}
