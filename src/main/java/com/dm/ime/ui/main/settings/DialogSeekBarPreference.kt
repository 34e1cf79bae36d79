/*
 * Keeps one int, persisted on every assignment to value, and edits it in a dialog whose seek bar
 * counts steps rather than raw values. XML attributes give the range, step, unit and default
 * label, onSetInitialValue loads the stored number, and both the summary and the dialog's label
 * come from textForValue.
 */
package com.dm.ime.ui.main.settings

import android.app.AlertDialog
import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.Preference
import com.dm.ime.R

/**
 * An int preference set with a seek bar in a dialog, from [min] to [max] in steps of [step]; the
 * summary is [textForValue] of the stored value.
 */
class DialogSeekBarPreference @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.preference.R.attr.preferenceStyle
) : Preference(context, attrs, defStyleAttr) {

    /**
     * notifyChanged reruns the summary provider, so the summary tracks every assignment.
     */
    var value = 0
        set(value) {
            field = value
            persistInt(value)
            notifyChanged()
        }

    var min: Int
    var max: Int
    var step: Int
    var unit: String
    var default = 0
    var defaultLabel: String?

    init {
        // recycle sits in finally so the TypedArray is returned even if a read throws; unset
        // attributes fall back to max 100, min 0, step 1 and no unit.
        context.obtainStyledAttributes(attrs, R.styleable.DialogSeekBarPreference, defStyleAttr, 0).run {
            try {
                defaultLabel = getString(R.styleable.DialogSeekBarPreference_defaultLabel)
                max = getInt(R.styleable.DialogSeekBarPreference_maxValue, 100)
                min = getInt(R.styleable.DialogSeekBarPreference_minValue, 0)
                step = getInt(R.styleable.DialogSeekBarPreference_step, 1)
                unit = getString(R.styleable.DialogSeekBarPreference_unit) ?: ""
            } finally {
                recycle()
            }
        }
        summaryProvider = SummaryProvider<DialogSeekBarPreference> { it.textForValue(it.value) }
    }

    /**
     * Also copies an Int default into this.default, which the reset button and textForValue
     * compare against; a value of any other type leaves it unchanged.
     */
    override fun setDefaultValue(defaultValue: Any?) {
        super.setDefaultValue(defaultValue)
        (defaultValue as? Int)?.let { this.default = it }
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any = a.getInteger(index, 0)

    override fun onSetInitialValue(defaultValue: Any?) {
        // When defaultValue is not an Int, such as null, this.default is what getPersistedInt
        // returns if nothing is stored.
        value = getPersistedInt(defaultValue as? Int ?: this.default)
    }

    /**
     * With default 50 and a default label, 50 shows that label; 30 with unit "%" shows "30%".
     */
    fun textForValue(value: Int): String =
        if (value == default && defaultLabel != null) defaultLabel!! else "$value$unit"

    override fun onClick() {
        val valueText = TextView(context).apply { textAlignment = TextView.TEXT_ALIGNMENT_CENTER }
        val seekBar = SeekBar(context).apply {
            // Qualified with the outer class, because inside apply a plain max or min means the
            // SeekBar's own. Positions count steps: min 0, max 100 and step 5 give 20 positions,
            // and position 7 stands for 35.
            max = (this@DialogSeekBarPreference.max - this@DialogSeekBarPreference.min) / step
            // A value between steps is floored: min 10, step 5 and value 23 give position 2.
            progress = (value - this@DialogSeekBarPreference.min) / step
            valueText.text = textForValue(value)
            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    valueText.text = textForValue(this@DialogSeekBarPreference.min + progress * step)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, 0)
            addView(valueText)
            addView(seekBar)
        }
        AlertDialog.Builder(context)
            .setTitle(title)
            .setView(layout)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val newValue = min + seekBar.progress * step
                // callChangeListener lets a listener refuse the new value, and then nothing is
                // stored.
                if (callChangeListener(newValue)) value = newValue
            }
            .setNeutralButton(R.string.reset_default) { _, _ ->
                if (callChangeListener(default)) value = default
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
