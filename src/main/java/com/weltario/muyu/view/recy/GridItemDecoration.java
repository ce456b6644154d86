/*
 * Bottom-only item decoration. getItemOffsets and onDraw both use lineHeight, so the gap reserved
 * and the line drawn always have the same height. The drawable is optional and is set through
 * setDrawable after construction; until then onDraw draws nothing and the gap stays empty.
 */
package com.weltario.muyu.view.recy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/** Draws the drawable as a line below each item; without one, leaves a gap of spacing pixels. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private Drawable drawable;

    public GridItemDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    private int lineHeight() {
        // A drawable without a positive intrinsic height, such as a colour drawable reporting -1,
        // falls back to spacing. For example, spacing 8 with a 2px-high drawable gives 2, and with
        // no drawable gives 8.
        return drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only a bottom gap, so items side by side in a row are not separated.
        outRect.set(0, 0, 0, lineHeight());
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With no drawable, the gap reserved in getItemOffsets is left unpainted and shows
        // whatever lies behind it.
        if (drawable == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds are set again for each child because one drawable instance is reused for
            // every line.
            drawable.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + lineHeight());
            drawable.draw(c);
        }
    }
}
