package com.dm.ime.input.keyboard;

import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Slide$CalculateSlide;

import com.dm.ime.core.Fcitx$JNI$$ExternalSyntheticOutline0;

/**
 * Every constructor ignores its argument.
 */
public abstract class KeyDef$Popup implements Slide$CalculateSlide {
    public KeyDef$Popup(int unused) {
    }

    /**
     * Cannot reverse; reverse, start and stop do nothing.
     */
    public boolean canReverse() {
        return false;
    }

    @Override
    public final float getGoneX(ViewGroup group, View view) {
        // The gone x is the current translation, so the view keeps its horizontal position while
        // sliding.
        return view.getTranslationX();
    }

    public void reverse() {
    }

    public KeyDef$Popup(Fcitx$JNI$$ExternalSyntheticOutline0 unused) {
    }

    public KeyDef$Popup(Object unused) {
    }

    public void start() {
    }

    public void stop() {
    }
}
