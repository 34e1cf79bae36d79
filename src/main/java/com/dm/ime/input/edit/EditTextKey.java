/*
 * Builds preset KeyDef keys for the keyboard layouts. Each constructor picks an appearance (text,
 * image or mixed) and a set of press or repeat behaviors, and the comma key also gets popups; all
 * of these go to KeyDef. Many constructors take an integer kind that selects a variant through
 * paired switch helpers, one for appearance and one for behaviors. The two helpers must stay in
 * step, because a kind added to one but not the other falls to the other's default. Overloads
 * typed with a marker class map kind to an icon, width or label and forward to a general
 * constructor.
 */
package com.dm.ime.input.edit;

import java.util.Set;

import com.dm.ime.R;
import com.dm.ime.data.InputFeedbacks;
import com.dm.ime.input.keyboard.KeyAction;
import com.dm.ime.input.keyboard.KeyDef;
import com.dm.ime.input.picker.PickerWindow;

import kotlin.collections.SetsKt;

public final class EditTextKey extends KeyDef {
    // Emoji picker key
    public EditTextKey() {
        // Only a Press behavior is attached, so the key fires once per press and has no Repeat.
        super(new KeyDef.Appearance.Image(R.drawable.ic_baseline_tag_faces_24, 0.1f, KeyDef.Appearance.Variant.AltForeground, null, -1, null, 88),
                SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.PickerSwitchAction(PickerWindow.Key.Emoji))), null);
    }

    // Emoticon picker key
    public EditTextKey(Object unused) {
        super(new KeyDef.Appearance.Text(":-)", 16.0f, 1, 0.1f, KeyDef.Appearance.Variant.AltForeground, null, false, -1, 352),
                SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.PickerSwitchAction(PickerWindow.Key.Emoticon))), null);
    }

    /**
     * Text key with a default border that fires the given action once per press; the caller
     * supplies the label and view id.
     */
    public EditTextKey(String label, KeyAction action, int viewId) {
        super(new KeyDef.Appearance.Text(label, 15.0f, 0, 0.0f, null, KeyDef.Appearance.Border.Default, true, viewId, 276),
                SetsKt.setOf(new KeyDef.Behavior.Press(action)), null);
    }

    /**
     * Icon key that both fires on press and repeats the same action while held.
     */
    public EditTextKey(int icon, String description, KeyAction action) {
        super(describe(new KeyDef.Appearance.Image(icon, 0.0f, null, null, 0, null, 124), description),
                SetsKt.setOf(new KeyDef.Behavior[]{new KeyDef.Behavior.Press(action), new KeyDef.Behavior.Repeat(action)}), null);
    }

    // Kind 11 is the comma key with the emoji/quick phrase/unicode menu, anything else is backspace
    public EditTextKey(float percentWidth, KeyDef.Appearance.Variant variant, int kind) {
        // All three arguments use the same kind != 11 test, so appearance, behaviors and popups
        // always describe the same key. Backspace gets no popups. The comma key gets a "," preview
        // and a three-item menu whose first item switches the picker with a null page.
        super(kind != 11
                        ? describe(new KeyDef.Appearance.Image(R.drawable.ic_baseline_backspace_24, percentWidth, variant,
                                null, R.id.button_backspace, InputFeedbacks.SoundEffect.Delete, 24), "\u5220\u9664")
                        : describe(new KeyDef.Appearance.ImageText(percentWidth, variant), "\u8868\u60c5"),
                kind != 11
                        // 65288 is the BackSpace key symbol
                        ? SetsKt.setOf(new KeyDef.Behavior[]{new KeyDef.Behavior.Press(KeyAction.SymAction.of(65288)),
                                new KeyDef.Behavior.Repeat(KeyAction.SymAction.of(65288))})
                        : SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.FcitxKeyAction(","))),
                kind != 11
                        ? null
                        : new KeyDef.Popup[]{new KeyDef.Popup.Preview(","),
                                new KeyDef.Popup.Menu(new KeyDef.Popup.Menu.Item[]{
                                        new KeyDef.Popup.Menu.Item(R.drawable.ic_baseline_tag_faces_24, new KeyAction.PickerSwitchAction(null)),
                                        new KeyDef.Popup.Menu.Item(R.drawable.ic_baseline_format_quote_24, KeyAction.QuickPhraseAction.INSTANCE),
                                        new KeyDef.Popup.Menu.Item(R.drawable.ic_logo_unicode, KeyAction.UnicodeAction.INSTANCE)})});
    }

    /**
     * Kinds 3 and 5 to 10 get their own keys. Any other value, including 4, becomes the
     * left-cursor key, because both helpers default to it.
     */
    public EditTextKey(int kind) {
        super(editAppearance(kind), editBehaviors(kind), null);
    }

    /**
     * Maps kind to an icon and passes kind on. For example, kind 24 gives the settings icon and
     * kind 24, while an unmatched kind such as 20 gives the language icon and 15, landing in the
     * language-switch defaults. The marker argument is never read.
     */
    public EditTextKey(int kind, EditTextKeyCtorMarker0 marker) {
        this(kind == 17 ? R.drawable.ic_baseline_expand_more_24
                        : kind == 18 ? R.drawable.ic_baseline_expand_less_24
                        : kind == 24 ? R.drawable.ic_baseline_settings_24
                        : R.drawable.ic_baseline_language_24,
                kind == 17 ? 17 : kind == 18 ? 18 : kind == 24 ? 24 : 15);
    }

    /**
     * The caller supplies the icon, and kind picks the description and action through
     * barAppearance and barBehaviors.
     */
    public EditTextKey(int icon, int kind) {
        super(barAppearance(icon, kind), barBehaviors(kind), null);
    }

    /**
     * Image key that switches to the named layout on press, with its description set through
     * describe.
     */
    public EditTextKey(int icon, String layout, float percentWidth, KeyDef.Appearance.Variant variant, int viewId, String description) {
        super(describe(new KeyDef.Appearance.Image(icon, percentWidth, variant, null, viewId, null, 88), description),
                SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.LayoutSwitchAction(layout))), null);
    }

    /**
     * Kind 23 becomes a 0.27-wide key with its own label, forwarded as kind 23. Every other kind
     * becomes kind 16 with label "1".
     */
    public EditTextKey(int kind, EditTextKeyCtorMarker1 marker) {
        this(0.27f, kind != 23 ? "1" : "\u5206\u8bcd", kind != 23 ? 16 : 23);
    }

    // Kind 23 sends an apostrophe, anything else is the pinyin 9-key punctuation key
    public EditTextKey(float percentWidth, String label, int kind) {
        // There are only two shapes, both with 23pt text. Kind 23 uses the Alternative variant and
        // no view id. Every other kind uses R.id.button_py9punct and sends PY9PunctAction instead
        // of symbol 39.
        super(kind != 23
                        ? new KeyDef.Appearance.Text(label, 23.0f, 1, percentWidth, null, null, false, R.id.button_py9punct, 368)
                        : new KeyDef.Appearance.Text(label, 23.0f, 1, percentWidth, KeyDef.Appearance.Variant.Alternative, null, false, 0, 480),
                kind != 23
                        ? SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.PY9PunctAction.INSTANCE))
                        : SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.SymAction.of(39))),
                null);
    }

    /**
     * Kind 29 is half width and every other kind is 0.15 wide. Kinds outside 21, 26, 28 and 29 are
     * forwarded as 12, which reaches the toolbar defaults. Kinds 22 and 25 are therefore also
     * turned into 12 here, and only the (float, int) constructor reaches their cases.
     */
    public EditTextKey(int kind, EditTextKeyCtorMarker2 marker) {
        this(kind == 29 ? 0.5f : 0.15f,
                kind == 21 ? 21 : kind == 26 ? 26 : kind == 28 ? 28 : kind == 29 ? 29 : 12);
    }

    /**
     * The caller chooses the width directly, and kind goes unchanged to toolbarAppearance and
     * toolbarBehaviors.
     */
    public EditTextKey(float percentWidth, int kind) {
        super(toolbarAppearance(percentWidth, kind), toolbarBehaviors(kind), null);
    }

    /**
     * Blank-label key for the pinyin 9-key layout. It passes code, with 0 as the second argument,
     * to Pinyin9CodeKeyAction; the Object parameter is never read.
     */
    public EditTextKey(int code, Object unused) {
        super(new KeyDef.Appearance.Text("", 15.0f, 0, 0.1f, KeyDef.Appearance.Variant.Normal, null, false, 0, 484),
                SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.Pinyin9CodeKeyAction(code, 0))), null);
    }

    /**
     * The label is shown on the key and, with a fixed suffix appended, becomes the content
     * description. Pressing the key switches to the given punctuation category.
     */
    public EditTextKey(String label, int category) {
        super(describe(new KeyDef.Appearance.Text(label, 15.0f, 0, 0.19f, null, KeyDef.Appearance.Border.Default, true, 0, 404),
                        label.concat("\u7b26\u53f7")),
                SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.PunctuationCategorySwitchAction(category))), null);
    }

    /**
     * Sets contentDescription on the passed object and returns that same object, so it can wrap a
     * constructor call inline.
     */
    private static KeyDef.Appearance describe(KeyDef.Appearance appearance, String description) {
        appearance.contentDescription = description;
        return appearance;
    }

    // Cursor, paging, assistant and caps keys
    private static KeyDef.Appearance editAppearance(int kind) {
        // Most of these keys have width 0. Only the caps key has a fixed 0.15 width, the
        // Alternative variant and R.id.button_caps.
        switch (kind) {
            case 3:
                return describe(new KeyDef.Appearance.Image(R.drawable.ic_baseline_keyboard_arrow_right_24, 0.0f, null, null, 0, null, 124),
                        "\u53f3\u79fb");
            case 5:
                return describe(new KeyDef.Appearance.AltText("AI", "\u521b\u4f5c\u52a9\u7406", 46.0f, 0.0f,
                        KeyDef.Appearance.Variant.Normal, 456), "\u521b\u4f5c\u52a9\u7406");
            case 6:
                return describe(new KeyDef.Appearance.Text("\u5e2e\u52a9", 15.0f, 0, 0.0f, null,
                        KeyDef.Appearance.Border.Default, true, 0, 404), "\u5e2e\u52a9");
            case 7:
                return describe(new KeyDef.Appearance.Text("\u5bf9\u8bdd\u5386\u53f2", 15.0f, 0, 0.0f, null,
                        KeyDef.Appearance.Border.Default, true, 0, 404), "\u5bf9\u8bdd\u5386\u53f2");
            case 8:
                return describe(new KeyDef.Appearance.Image(R.drawable.ic_baseline_expand_more_24, 0.0f, null, null, 0, null, 124),
                        "\u4e0b\u4e00\u9875");
            case 9:
                return describe(new KeyDef.Appearance.Image(R.drawable.ic_baseline_expand_less_24, 0.0f, null, null, 0, null, 124),
                        "\u4e0a\u4e00\u9875");
            case 10:
                return describe(new KeyDef.Appearance.Image(R.drawable.ic_capslock_none, 0.15f, KeyDef.Appearance.Variant.Alternative,
                        null, R.id.button_caps, null, 88), "\u5207\u6362\u5927\u5c0f\u5199");
            default:
                return describe(new KeyDef.Appearance.Image(R.drawable.ic_baseline_keyboard_arrow_left_24, 0.0f, null, null, 0, null, 124),
                        "\u5de6\u79fb");
        }
    }

    private static Set<? extends KeyDef.Behavior> editBehaviors(int kind) {
        switch (kind) {
            // The cursor keys attach Repeat as well as Press of the same singleton action, while
            // the paging, assistant and caps keys fire once per press.
            case 3: {
                KeyAction.CursorRight right = KeyAction.CursorRight.INSTANCE;
                return SetsKt.setOf(new KeyDef.Behavior[]{new KeyDef.Behavior.Press(right), new KeyDef.Behavior.Repeat(right)});
            }
            case 5:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.IntelligentAssistantAction.INSTANCE));
            case 6:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.IntelligentHelpAction.INSTANCE));
            case 7:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.IntelligentHistoryAction.INSTANCE));
            case 8:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.PageDownAction.INSTANCE));
            case 9:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.PageUpAction.INSTANCE));
            case 10:
                // CapsAction is created new for each key, while the other cases here use a shared
                // INSTANCE.
                return SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.CapsAction()));
            default: {
                KeyAction.CursorLeft left = KeyAction.CursorLeft.INSTANCE;
                return SetsKt.setOf(new KeyDef.Behavior[]{new KeyDef.Behavior.Press(left), new KeyDef.Behavior.Repeat(left)});
            }
        }
    }

    // Page down, page up, settings and language switch keys on the bar
    private static KeyDef.Appearance barAppearance(int icon, int kind) {
        // The settings key and the default key both carry R.id.button_lang. The default key alone
        // gets no content description.
        switch (kind) {
            case 17:
                return describe(new KeyDef.Appearance.Image(icon, 0.15f, KeyDef.Appearance.Variant.AltForeground, null, 0, null, 120),
                        "\u4e0b\u4e00\u9875");
            case 18:
                return describe(new KeyDef.Appearance.Image(icon, 0.15f, KeyDef.Appearance.Variant.AltForeground, null, 0, null, 120),
                        "\u4e0a\u4e00\u9875");
            case 24:
                return describe(new KeyDef.Appearance.Image(icon, 0.15f, KeyDef.Appearance.Variant.AltForeground, null,
                        R.id.button_lang, null, 88), "\u8bbe\u7f6e");
            default:
                return new KeyDef.Appearance.Image(icon, 0.15f, KeyDef.Appearance.Variant.AltForeground, null,
                        R.id.button_lang, null, 88);
        }
    }

    private static Set<? extends KeyDef.Behavior> barBehaviors(int kind) {
        switch (kind) {
            case 17:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.PageDownAction.INSTANCE));
            case 18:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.PageUpAction.INSTANCE));
            case 24:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.SettingsAction.INSTANCE));
            default:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.LangSwitchAction.INSTANCE));
        }
    }

    // Read aloud, retype, layout switch, undo, end voice input and back keys
    private static KeyDef.Appearance toolbarAppearance(float percentWidth, int kind) {
        // Kind 29 has no Alternative variant and a single-space description. Kinds 25 and 26 are
        // image keys with R.id.button_lang, and every other kind is a text key in the Alternative
        // variant.
        switch (kind) {
            case 21:
                return new KeyDef.Appearance.Text("\u6717\u8bfb", 16.0f, 1, percentWidth, KeyDef.Appearance.Variant.Alternative,
                        null, false, 0, 480);
            case 22:
                return new KeyDef.Appearance.Text("\u91cd\u8f93", 16.0f, 1, percentWidth, KeyDef.Appearance.Variant.Alternative,
                        null, false, 0, 480);
            case 25:
                return describe(new KeyDef.Appearance.Image(R.drawable.ic_lang_en2cn, percentWidth,
                        KeyDef.Appearance.Variant.AltForeground, null, R.id.button_lang, null, 88), "\u5207\u6362\u5230\u4e2d\u6587");
            case 26:
                return describe(new KeyDef.Appearance.Image(R.drawable.ic_lang_cn2en, percentWidth,
                        KeyDef.Appearance.Variant.AltForeground, null, R.id.button_lang, null, 88), "\u5207\u6362\u5230\u82f1\u6587");
            case 28:
                return new KeyDef.Appearance.Text("\u64a4\u9500", 16.0f, 1, percentWidth, KeyDef.Appearance.Variant.Alternative,
                        null, false, 0, 480);
            case 29:
                return describe(new KeyDef.Appearance.Text("\u7ed3\u675f\u8f93\u5165", 16.0f, 1, percentWidth,
                        null, null, false, 0, 496), " ");
            default:
                return new KeyDef.Appearance.Text("\u8fd4\u56de", 16.0f, 1, percentWidth, KeyDef.Appearance.Variant.Alternative,
                        null, false, 0, 480);
        }
    }

    /**
     * Kind 26 switches to the layout named "Key26En", while the default switches with an empty
     * layout name. Kind 22 sends key symbol 65323.
     */
    private static Set<? extends KeyDef.Behavior> toolbarBehaviors(int kind) {
        switch (kind) {
            case 21:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.ReportAction.INSTANCE));
            case 22:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.SymAction.of(65323)));
            case 25:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.LayoutSwitchToCnAction.INSTANCE));
            case 26:
                return SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.LayoutSwitchAction("Key26En")));
            case 28:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.UndoAction.INSTANCE));
            case 29:
                return SetsKt.setOf(new KeyDef.Behavior.Press(KeyAction.VoiceEndAction.INSTANCE));
            default:
                return SetsKt.setOf(new KeyDef.Behavior.Press(new KeyAction.LayoutSwitchAction("")));
        }
    }
}
