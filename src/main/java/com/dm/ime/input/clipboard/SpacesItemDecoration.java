/*
 * Gives every RecyclerView item the same inset, space pixels, on all four sides.
 */
package com.dm.ime.input.clipboard;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpacesItemDecoration(int space2) {
        this.space = space2;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position is not checked, so space 8 leaves 8 at the list edges and 16 between
        // neighbours.
        outRect.top = this.space;
        outRect.bottom = this.space;
        outRect.left = this.space;
        outRect.right = this.space;
    }
}
