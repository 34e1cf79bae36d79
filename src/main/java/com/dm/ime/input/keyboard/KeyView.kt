/*
 * Key views built from a key's appearance. KeyView sets up the ripple background and picks the
 * text color by variant. Each subclass adds one centered child, a label or an icon, and
 * AltTextKeyView also adds a small corner label. The child views are not clickable, not focusable
 * and not important for accessibility, so touches, focus and the spoken description all belong to
 * the key view.
 */
package com.dm.ime.input.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.dm.ime.data.theme.Theme

/**
 * A view that takes its own touch and hover gestures; subclasses tell whether a touch still clicks
 * it in full-screen mode.
 */
open class CustomGestureView(context: Context) : FrameLayout(context) {
    open fun touchClickableInFullScreenMode(): Boolean = false
}

/**
 * A key drawn from its appearance: background by variant and border, the press highlight, and the
 * description that accessibility speaks, read from the appearance each time so updates show.
 */
@SuppressLint("ViewConstructor")
abstract class KeyView(ctx: Context, val theme: Theme, appearance: KeyDef.Appearance) : CustomGestureView(ctx) {

    /**
     * This is open so subclasses can narrow it to their own appearance type, and foregroundColor
     * and getContentDescription read it through that override.
     */
    open val def: KeyDef.Appearance = appearance

    var layoutMarginLeft = 0f
    var layoutMarginRight = 0f

    /**
     * Reads the appearance parameter, not def, because a subclass's overriding def is not yet
     * assigned while this initializer runs.
     */
    init {
        isClickable = true
        isHapticFeedbackEnabled = false
        // A viewId of 0 or less keeps the view's default id.
        if (appearance.viewId > 0) id = appearance.viewId
        val bkg = when {
            // With the border off, the ripple has no content layer, so the key is drawn only while
            // the press highlight shows.
            appearance.border == KeyDef.Appearance.Border.Off -> null
            appearance.variant == KeyDef.Appearance.Variant.Alternative -> ColorDrawable(theme.altKeyBackgroundColor)
            else -> ColorDrawable(theme.keyBackgroundColor)
        }
        // The mask layer keeps the ripple inside the key's bounds even when there is no content
        // layer.
        background = RippleDrawable(ColorStateList.valueOf(theme.keyPressHighlightColor), bkg, ColorDrawable(-1))
    }

    /**
     * This is a getter, so it reflects def each time it is read, and a null variant counts as
     * Normal.
     */
    protected val foregroundColor
        get() = if (def.variant == KeyDef.Appearance.Variant.Normal || def.variant == null) theme.keyTextColor
        else theme.altKeyTextColor

    override fun getContentDescription(): CharSequence? = def.contentDescription ?: super.getContentDescription()
}

@SuppressLint("ViewConstructor")
open class TextKeyView(ctx: Context, theme: Theme, override val def: KeyDef.Appearance.Text) : KeyView(ctx, theme, def) {
    val mainText = TextView(ctx).apply {
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        text = def.displayText
        textSize = def.textSize
        setTypeface(null, def.textStyle)
        setTextColor(foregroundColor)
        gravity = Gravity.CENTER
    }

    init {
        addView(mainText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    /**
     * With no description set, the label's current text is spoken, so a label changed later, as
     * SymbolKeyboard does for caps, is read as it is shown.
     */
    override fun getContentDescription(): CharSequence? = def.contentDescription ?: mainText.text
}

@SuppressLint("ViewConstructor")
class AltTextKeyView(ctx: Context, theme: Theme, def: KeyDef.Appearance.AltText) : TextKeyView(ctx, theme, def) {
    val altText = TextView(ctx).apply {
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        text = def.altText
        textSize = 10f
        setTypeface(null, Typeface.NORMAL)
        setTextColor(theme.altKeyTextColor)
    }

    init {
        // Pinned to the top-end corner over the centered main label, at a fixed 10sp in the
        // alternative text color whatever the variant.
        addView(altText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
    }
}

@SuppressLint("ViewConstructor")
class ImageKeyView(ctx: Context, theme: Theme, override val def: KeyDef.Appearance.Image) : KeyView(ctx, theme, def) {
    val img = ImageView(ctx).apply {
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
        // Tinted with the variant's text color, so icons match the text keys of the same variant.
        imageTintList = ColorStateList.valueOf(foregroundColor)
        setImageResource(def.src)
    }

    init {
        addView(img, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
