/*
 * Holds what one click needs in fields fixed at construction: the page, its entry list, a position
 * and a row selector. On click it picks the entry for that row and position. It then passes that
 * entry to whatever listener the page's window holds at that moment.
 */
package com.dm.ime.input.shortcuts;

import android.view.View;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Click listener for a shortcut button. classId 0 takes the entry at position, any other value
 * takes the entry at position + 4.
 */
public final class ShortcutsPagerUiListener implements View.OnClickListener {
   public final int classId;
   public final ShortcutsPagerAdapterUi handler;
   /**
    * A raw List whose items are cast to ShortcutEntry on click. The field refers to the list
    * passed in, so later changes to that list show up on click.
    */
   public final List entries;
   public final int position;

   public ShortcutsPagerUiListener(ShortcutsPagerAdapterUi handler, List entries, int position, int classId) {
      this.classId = classId;
      this.handler = handler;
      this.entries = entries;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      // For example, position 2 takes entries.get(2) when classId is 0 and entries.get(6) for any
      // other classId.
      switch (classId) {
         case 0: {
            // 第一组：直接按位置取条目
            ShortcutsPagerAdapterUi handler = this.handler;
            List entries = this.entries;
            int position = this.position;

            // The cast throws if the list holds something other than a ShortcutEntry.
            ShortcutEntry entry = (ShortcutEntry)entries.get(position);

            // Read at click time, so a listener set after the page was built still applies.
            Function1<ShortcutEntry, ?> listener = handler.getWindow().getListener();
            // With no listener set, the click is dropped and nothing else happens.
            if (listener != null) {
               listener.invoke(entry);
            }
            break;
         }
         default: {
            // 第二组：索引偏移 4
            ShortcutsPagerAdapterUi handler = this.handler;
            List entries = this.entries;
            int position = this.position;

            // Non-zero classId shifts the index by 4, so entries must hold at least position + 5
            // items or get throws.
            ShortcutEntry entry = (ShortcutEntry)entries.get(position + 4);

            Function1<ShortcutEntry, ?> listener = handler.getWindow().getListener();
            if (listener != null) {
               listener.invoke(entry);
            }
            break;
         }
      }
   }
}
