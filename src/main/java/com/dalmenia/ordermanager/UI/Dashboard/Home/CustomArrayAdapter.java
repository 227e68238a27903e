/*
 * A plain ArrayAdapter of strings with no added behaviour; ArrayAdapter expects the given row
 * resource to be a TextView.
 */
package com.dalmenia.ordermanager.UI.Dashboard.Home;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class CustomArrayAdapter extends ArrayAdapter<String> {

    public CustomArrayAdapter(Context context, int resource, ArrayList<String> list) {
        super(context, resource, list);
    }
}
