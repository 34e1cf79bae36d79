/*
 * Describes a keyboard key as data: an Appearance saying how it is drawn and labelled, a set of
 * Behaviors pairing gestures with KeyActions, and optional Popups. Most Appearance constructors
 * take a defaults bitmask in which each bit swaps one argument for a fixed default before the base
 * constructor runs, and each subclass has its own bit layout. Key subclasses build these objects
 * in their super call and then set contentDescription, the only field here not declared final.
 * Popup subclasses carry only content; the base popup methods do nothing beyond returning false or
 * the view's translationX.
 */
package com.dm.ime.input.keyboard;

import com.dm.ime.R;
import com.dm.ime.data.InputFeedbacks;

import android.view.View;
import android.view.ViewGroup;

import java.util.Set;

public class KeyDef {
    public final KeyDef.Appearance appearance;
    /**
     * Raw Set; the key classes fill it with Behavior instances, such as a Press and a Repeat for
     * backspace.
     */
    public final Set behaviors;
    /**
     * May be null; every key class shown passes null here.
     */
    public final KeyDef.Popup[] popup;

    public KeyDef(KeyDef.Appearance appearance, Set behaviors, KeyDef.Popup[] popup) {
        this.appearance = appearance;
        this.behaviors = behaviors;
        this.popup = popup;
    }

    public static abstract class Appearance {
        public final float percentWidth;
        public final KeyDef.Appearance.Variant variant;
        public final KeyDef.Appearance.Border border;
        public final boolean margin;
        public final int viewId;
        /**
         * Starts null and is assigned by the key constructors after super returns, since it
         * depends on the key's own data.
         */
        public String contentDescription;

        public Appearance(float percentWidth, KeyDef.Appearance.Variant variant, KeyDef.Appearance.Border border,
                boolean margin, int viewId) {
            this.percentWidth = percentWidth;
            this.variant = variant;
            this.border = border;
            this.margin = margin;
            this.viewId = viewId;
            this.contentDescription = null;
        }

        public static class Text extends KeyDef.Appearance {
            public final String displayText;
            public final float textSize;
            public final int textStyle;

            // each set bit in defaults replaces the matching argument with its default
            public Text(String displayText, float textSize, int textStyle, float percentWidth,
                    KeyDef.Appearance.Variant variant, KeyDef.Appearance.Border border, boolean margin, int viewId,
                    int defaults) {
                // Bits: 4 text style 0, 8 width 0.1, 0x10 Normal variant, 0x20 Default border,
                // 0x40 margin on, 0x80 view id -1. For example, 484 (0x1E4) applies bits 4, 0x20,
                // 0x40 and 0x80, keeping only the text, size, width and variant from the caller.
                super((defaults & 8) != 0 ? 0.1F : percentWidth,
                        (defaults & 0x10) != 0 ? KeyDef.Appearance.Variant.Normal : variant,
                        (defaults & 0x20) != 0 ? KeyDef.Appearance.Border.Default : border,
                        (defaults & 0x40) != 0 ? true : margin,
                        (defaults & 0x80) != 0 ? -1 : viewId);
                if ((defaults & 4) != 0) {
                    textStyle = 0;
                }
                if ((defaults & 0x100) != 0) {
                    InputFeedbacks.SoundEffect defaultEffect = InputFeedbacks.SoundEffect.Standard;
                }
                this.displayText = displayText;
                this.textSize = textSize;
                this.textStyle = textStyle;
            }
        }

        public static final class AltText extends KeyDef.Appearance.Text {
            public final String altText;

            // each set bit in defaults replaces the matching argument with its default
            public AltText(String displayText, String altText, float textSize, float percentWidth,
                    KeyDef.Appearance.Variant variant, int defaults) {
                // Uses its own layout: 0x10 width 0.1, 0x20 Normal, 0x40 Default border (else
                // null), 0x80 margin on (else off), 0x100 view id -1 (else 0), and text style is
                // always 0. It then passes 256, which sets none of Text's replacing bits, so Text
                // keeps these values unchanged.
                super(displayText, textSize, 0, (defaults & 0x10) != 0 ? 0.1F : percentWidth,
                        (defaults & 0x20) != 0 ? KeyDef.Appearance.Variant.Normal : variant,
                        (defaults & 0x40) != 0 ? KeyDef.Appearance.Border.Default : null, (defaults & 0x80) != 0,
                        (defaults & 0x100) != 0 ? -1 : 0, 256);
                this.altText = altText;
            }
        }

        public static final class ImageText extends KeyDef.Appearance.Text {
            public final int src;

            public ImageText(float percentWidth, KeyDef.Appearance.Variant variant) {
                // Fixed ',' label at size 23 over a fixed drawable; defaults 256 leaves every
                // argument as given, so the border is Default and margin is on.
                super(",", 23.0F, 0, percentWidth, variant, KeyDef.Appearance.Border.Default, true, -1, 256);
                this.src = R.drawable.ic_baseline_tag_faces_24;
            }
        }

        public static final class Image extends KeyDef.Appearance {
            public final int src;

            // each set bit in defaults replaces the matching argument with its default
            public Image(int src, float percentWidth, KeyDef.Appearance.Variant variant,
                    KeyDef.Appearance.Border border, int viewId, InputFeedbacks.SoundEffect soundEffect, int defaults) {
                // Bits: 2 width 0.1, 4 Normal, 8 Default border, 0x10 margin on (else off), 0x20
                // view id -1. Backspace's 24 thus gives the default border and margin.
                super((defaults & 2) != 0 ? 0.1F : percentWidth,
                        (defaults & 4) != 0 ? KeyDef.Appearance.Variant.Normal : variant,
                        (defaults & 8) != 0 ? KeyDef.Appearance.Border.Default : border,
                        (defaults & 0x10) != 0,
                        (defaults & 0x20) != 0 ? -1 : viewId);
                if ((defaults & 0x40) != 0) {
                    InputFeedbacks.SoundEffect defaultEffect = InputFeedbacks.SoundEffect.Standard;
                }
                this.src = src;
            }
        }

        public enum Variant {
            Normal, Alternative, AltForeground
        }

        public enum Border {
            Default, Off
        }
    }

    /**
     * Each subclass names a gesture; Press, Repeat and Swipe carry the KeyAction it fires, while
     * LongPress carries none.
     */
    public static abstract class Behavior {

        public static final class Press extends KeyDef.Behavior {
            public final KeyAction action;

            public Press(KeyAction action) {
                this.action = action;
            }
        }

        public static final class LongPress extends KeyDef.Behavior {
        }

        public static final class Repeat extends KeyDef.Behavior {
            public final KeyAction action;

            public Repeat(KeyAction action) {
                this.action = action;
            }
        }

        public static final class Swipe extends KeyDef.Behavior {
            public final KeyAction action;

            /**
             * Accepts only an FcitxKeyAction but stores it as a KeyAction.
             */
            public Swipe(KeyAction.FcitxKeyAction action) {
                this.action = action;
            }
        }
    }

    public static abstract class Popup {
        /**
         * Both constructors ignore their argument; subclasses call super(null), which resolves to
         * the Object overload because null cannot be an int.
         */
        public Popup(int unused) {
        }

        /**
         * Returns false unless overridden; reverse, start and stop are likewise empty here.
         */
        public boolean canReverse() {
            return false;
        }

        /**
         * Reports the view's current translationX as its gone position.
         */
        public final float getGoneX(ViewGroup group, View view) {
            return view.getTranslationX();
        }

        public void reverse() {
        }

        public Popup(Object unused) {
        }

        public void start() {
        }

        public void stop() {
        }

        public static class Preview extends KeyDef.Popup {
            public final String content;

            public Preview(String content) {
                super(null);
                this.content = content;
            }
        }

        public static final class AltPreview extends KeyDef.Popup.Preview {
            public final String alternative;

            public AltPreview(String content, String alternative) {
                super(content);
                this.alternative = alternative;
            }
        }

        public static final class Keyboard extends KeyDef.Popup {
            public final String label;

            public Keyboard(String label) {
                super(null);
                this.label = label;
            }
        }

        public static final class Menu extends KeyDef.Popup {
            public final KeyDef.Popup.Menu.Item[] items;

            public Menu(KeyDef.Popup.Menu.Item[] items) {
                super(null);
                this.items = items;
            }

            /**
             * Pairs an icon resource id with a KeyAction.
             */
            public static final class Item {
                public final int icon;
                public final KeyAction action;

                public Item(int icon, KeyAction action) {
                    this.icon = icon;
                    this.action = action;
                }
            }
        }

        public static final class VoiceInput extends KeyDef.Popup {
            /**
             * Shared instance; because equals and hashCode treat every VoiceInput alike, comparing
             * against INSTANCE also matches instances built with the public constructor.
             */
            public static final KeyDef.Popup.VoiceInput INSTANCE = new KeyDef.Popup.VoiceInput();

            public VoiceInput() {
                super(null);
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                return o instanceof KeyDef.Popup.VoiceInput;
            }

            @Override
            public final int hashCode() {
                // A constant hash, consistent with equals making all instances equal.
                return -1375280028;
            }

            @Override
            public final String toString() {
                return "VoiceInput";
            }
        }
    }
}
