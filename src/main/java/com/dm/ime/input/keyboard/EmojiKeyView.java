/*
 * A text key view for an emoji that fills its parent's width (-1 is MATCH_PARENT) at the given
 * fixed height.
 */
package com.dm.ime.input.keyboard;

import android.content.Context;
import android.view.ViewGroup;

import com.dm.ime.data.theme.Theme;

public final class EmojiKeyView extends TextKeyView {
    public EmojiKeyView(Context context, Theme theme, KeyDef.Appearance.Text emojiKey, int height) {
        super(context, theme, emojiKey);
        setLayoutParams(new ViewGroup.LayoutParams(-1, height));
    }
}
