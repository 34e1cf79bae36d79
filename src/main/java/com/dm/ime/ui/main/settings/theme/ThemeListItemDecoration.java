/*
 * Spreads spanCount fixed-width items evenly across the parent, with equal gaps at both edges and
 * between columns, full gaps above the first row and below the last, and half gaps between rows.
 */
package com.dm.ime.ui.main.settings.theme;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ThemeListItemDecoration extends RecyclerView.ItemDecoration {
   public final int itemWidth;
   public final int spanCount;

   public ThemeListItemDecoration(int itemWidth, int spanCount) {
      this.itemWidth = itemWidth;
      this.spanCount = spanCount;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      int parentWidth = parent.getWidth();
      int itemCountPerRow = this.spanCount;
      int columnWidth = parentWidth / itemCountPerRow; // 每列可用宽度

      // Leftover width is split into spanCount + 1 gaps: a 1000 px parent with three 300 px items
      // gives 100 / 4 = 25.
      int horizontalSpacing = (parent.getWidth() - this.itemWidth * this.spanCount) / (this.spanCount + 1);

      int quarterNormalMargin = horizontalSpacing / 2; // 用于上下行的边距
      int position = parent.getChildAdapterPosition(view);
      RecyclerView.Adapter adapter = parent.getAdapter();
      // Row count; it is -1 without an adapter, so no row counts as the last one.
      int itemCount = adapter != null ? (int) Math.ceil((float) adapter.getItemCount() / this.spanCount) : -1;
      int rowPosition = position % this.spanCount;
      switch (parent.getLayoutDirection()) {
         case 0: // LTR (从左向右)
            // Column c starts at c * columnWidth, so this shift puts it at (c + 1) gaps plus c
            // items; column 1 above gets -33 + 50 = 17 and lands at 333 + 17 = 350.
            outRect.set(
                    (this.itemWidth - columnWidth) * rowPosition + (rowPosition + 1) * horizontalSpacing,
                    position < this.spanCount ? horizontalSpacing : quarterNormalMargin, // 上
                    0, // 右
                    position / this.spanCount != itemCount - 1 ? quarterNormalMargin : horizontalSpacing // 下
            );
            break;
         case 1: // RTL (从右向左)
            outRect.set(0, position < this.spanCount ? horizontalSpacing : quarterNormalMargin, (this.itemWidth - columnWidth) * rowPosition + (rowPosition + 1) * horizontalSpacing, position / this.spanCount != itemCount - 1 ? quarterNormalMargin : horizontalSpacing);
            break;
      }

   }
}
