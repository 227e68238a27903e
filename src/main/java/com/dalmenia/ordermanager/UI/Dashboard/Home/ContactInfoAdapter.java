/*
 * Lists an order's contact details as key/value rows, one items_contacts row per ContactInfo. Each
 * row shows the key followed by a colon, and the value with "%20" turned into spaces. The list is
 * set only in the constructor.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalmenia.ordermanager.Data.Models.OnlineOrders.ContactInfo;
import com.dalmenia.ordermanager.R;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;

public class ContactInfoAdapter extends RecyclerView.Adapter<ContactInfoAdapter.ContactInfoViewHolder> {
  private Context context;
  private ArrayList<ContactInfo> contactInfoArrayList = new ArrayList<>();

  public ContactInfoAdapter(Context context,ArrayList<ContactInfo> contactInfoArrayList)
  {
    this.context = context;
    this.contactInfoArrayList = contactInfoArrayList;
  }


  @NonNull
  @Override
  public ContactInfoViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
    View mview = LayoutInflater.from(context).inflate(R.layout.items_contacts,parent,false);
    return new ContactInfoViewHolder(context,mview);
  }

  @Override
  public void onBindViewHolder(@NonNull @NotNull ContactInfoViewHolder holder, int position) {
    ContactInfo contactInfo =  contactInfoArrayList.get(position);
    holder.bind(contactInfo,position);
  }


  /**
   * ButterKnife fills the fields in the constructor, so bind must come after construction.
   */
  class ContactInfoViewHolder extends RecyclerView.ViewHolder
  {
    @BindView(R.id.headerKeyTV)
    TextView headerKeyTV;

    @BindView(R.id.headerValueTV)
    TextView headerValueTV;

    public ContactInfoViewHolder(Context context,@NonNull @NotNull View itemView) {
      super(itemView);
      ButterKnife.bind(this,itemView);
    }

    public void bind(ContactInfo contactInfo, int position) {
      // A key of "Phone" is shown as "Phone:".
      headerKeyTV.setText(contactInfo.getKey_tab()+":");
      if(contactInfo.getValue_tab()!=null){
        String s = contactInfo.getValue_tab();
        // replaceAll reads "%20" as a regex, and here it matches that literal text, so
        // "Main%20Street" becomes "Main Street". Other percent codes stay as they are.
        s = s.replaceAll("%20"," ");
        headerValueTV.setText(s);
      }
      else {
        // Clearing the text matters because holders are recycled and would otherwise still show
        // the previous row's value.
        headerValueTV.setText("");
      }
    }
  }

  @Override
  public int getItemCount() {
    return contactInfoArrayList.size();
  }
}
