/*
 * Adds equal spacing above and below every RecyclerView item, sized by the _4sdp dimension; the
 * horizontal offsets stay zero.
 */
package com.dalmenia.ordermanager.views_customwidgets;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dalmenia.ordermanager.R;

public class TopBottomDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public TopBottomDecoration(Context context) {
        // Read once in pixels for the current screen density; because each item adds space at its
        // top and bottom, adjacent items end up two spaces apart.
        space = context.getResources().getDimensionPixelSize(R.dimen._4sdp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = space;
        outRect.bottom = space;
    }
}
