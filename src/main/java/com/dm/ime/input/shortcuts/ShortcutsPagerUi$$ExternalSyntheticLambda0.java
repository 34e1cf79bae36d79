package com.dm.ime.input.shortcuts;

import android.view.View;

import java.util.List;

import kotlin.reflect.KProperty;

import okhttp3.EventListener$$ExternalSyntheticLambda0;

/**
 * Click listener for a shortcut button. classId 0 takes the entry at position, any other value
 * takes the entry at position + 4.
 */
public final class ShortcutsPagerUi$$ExternalSyntheticLambda0 implements View.OnClickListener {
   public final int classId;
   public final ShortcutsPagerAdapter$onCreateViewHolder$1 handler;
   public final List entries;
   public final int position;

   public ShortcutsPagerUi$$ExternalSyntheticLambda0(ShortcutsPagerAdapter$onCreateViewHolder$1 handler, List entries, int position, int classId) {
      this.classId = classId;
      this.handler = handler;
      this.entries = entries;
      this.position = position;
   }

   @Override
   public final void onClick(View view) {
      switch (classId) {
         case 0: {
            // 第一组：直接按位置取条目
            ShortcutsPagerAdapter$onCreateViewHolder$1 handler = this.handler;
            List entries = this.entries;
            int position = this.position;

            KProperty[] properties = ShortcutsPagerAdapter$onCreateViewHolder$1.$$delegatedProperties;
            ShortcutEntry entry = (ShortcutEntry)entries.get(position);

            EventListener$$ExternalSyntheticLambda0 listener = handler.this$0.this$0.listener;
            // With no listener set, the click is dropped and nothing else happens.
            if (listener != null) {
               listener.onShortcutAction(entry);
            }
            break;
         }
         default: {
            // 第二组：索引偏移 4
            ShortcutsPagerAdapter$onCreateViewHolder$1 handler = this.handler;
            List entries = this.entries;
            int position = this.position;

            KProperty[] properties = ShortcutsPagerAdapter$onCreateViewHolder$1.$$delegatedProperties;
            // Non-zero classId shifts the index by 4, so entries must hold at least position + 5
            // items or get throws.
            ShortcutEntry entry = (ShortcutEntry)entries.get(position + 4);

            EventListener$$ExternalSyntheticLambda0 listener = handler.this$0.this$0.listener;
            if (listener != null) {
               listener.onShortcutAction(entry);
            }
            break;
         }
      }
   }
}
