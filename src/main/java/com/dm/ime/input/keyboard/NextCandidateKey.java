/*
 * Defines a key that moves candidate focus forward or back through FocusNextCandidateAction,
 * labelled '。' or '，' by direction. updateContentDescription switches its accessibility text
 * between a direction word and the explanation of its symbol.
 */
package com.dm.ime.input.keyboard;

import com.dm.ime.R;
import com.dm.ime.utils.ImeUtil;

import kotlin.collections.SetsKt;

public final class NextCandidateKey extends KeyDef {
    public final boolean forward;

    public NextCandidateKey(boolean forward, float percentWidth, KeyDef.Appearance.Variant variant) {
        // Defaults 260 only forces text style 0, so the default border, margin on and the
        // per-direction view id passed here are kept.
        super(new KeyDef.Appearance.Text(forward ? "。" : "，", 15.0F, 0, percentWidth, variant,
                KeyDef.Appearance.Border.Default, true,
                forward ? R.id.button_candidate_next : R.id.button_candidate_prev, 260),
                SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.FocusNextCandidateAction(forward))), null);
        this.forward = forward;
    }

    public NextCandidateKey(boolean forward) {
        // Convenience form with width 0.15 and the Normal variant.
        this(forward, 0.15F, KeyDef.Appearance.Variant.Normal);
    }

    public final void updateContentDescription(boolean forSwipe) {
        String symbolDetailedExplanation;
        KeyDef.Appearance appearance = this.appearance;
        if (forSwipe) {
            symbolDetailedExplanation = this.forward ? "右移" : "左移";
        } else {
            // 12290 is '。', 65292 is '，'
            int i = this.forward ? 12290 : 65292;
            symbolDetailedExplanation = ImeUtil.INSTANCE.getSymbolDetailedExplanation((char) i);
        }
        appearance.contentDescription = symbolDetailedExplanation;
    }
}
