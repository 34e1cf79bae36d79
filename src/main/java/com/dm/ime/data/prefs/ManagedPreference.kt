package com.dm.ime.data.prefs

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * One value kept in SharedPreferences under [key]; [defaultValue] is read while nothing is stored.
 * Readable as `.value`, `getValue()` or as a property delegate.
 */
abstract class ManagedPreference<T : Any>(
    val sharedPreferences: SharedPreferences,
    val key: String,
    val defaultValue: T
) : ReadWriteProperty<Any?, T> {

    fun interface OnChangeListener {
        fun onChange(value: Any, key: String?)
    }

    interface StringLikeCodec<T : Any> {
        fun encode(x: T): String = x.toString()
        fun decode(raw: String): T?
    }

    abstract fun getValue(): T

    abstract fun setValue(value: T)

    var value: T
        @JvmName("value") get() = getValue()
        @JvmName("value") set(v) = setValue(v)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = getValue()

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = setValue(value)

    private val listeners = LinkedHashSet<OnChangeListener>()

    fun registerOnChangeListener(listener: OnChangeListener) {
        listeners.add(listener)
    }

    fun unregisterOnChangeListener(listener: OnChangeListener) {
        listeners.remove(listener)
    }

    internal fun fireChange() {
        val v = getValue()
        listeners.toList().forEach { it.onChange(v, key) }
    }

    class PBool(sharedPreferences: SharedPreferences, key: String, defaultValue: Boolean) :
        ManagedPreference<Boolean>(sharedPreferences, key, defaultValue) {
        override fun getValue() = sharedPreferences.getBoolean(key, defaultValue)
        override fun setValue(value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
    }

    class PString(sharedPreferences: SharedPreferences, key: String, defaultValue: String) :
        ManagedPreference<String>(sharedPreferences, key, defaultValue) {
        override fun getValue() = sharedPreferences.getString(key, defaultValue) ?: defaultValue
        override fun setValue(value: String) = sharedPreferences.edit().putString(key, value).apply()
    }

    class PInt(sharedPreferences: SharedPreferences, key: String, defaultValue: Int) :
        ManagedPreference<Int>(sharedPreferences, key, defaultValue) {
        override fun getValue() = sharedPreferences.getInt(key, defaultValue)
        override fun setValue(value: Int) = sharedPreferences.edit().putInt(key, value).apply()
    }

    /** A value stored as its text, as a ListPreference stores it. */
    class PStringLike<T : Any>(
        sharedPreferences: SharedPreferences,
        key: String,
        defaultValue: T,
        val codec: StringLikeCodec<T>
    ) : ManagedPreference<T>(sharedPreferences, key, defaultValue) {
        // A value of another type under the key reads as the default. The engine's settings keep
        // their double pinyin Boolean under another key than the list's.
        override fun getValue() = try {
            sharedPreferences.getString(key, null)
        } catch (e: ClassCastException) {
            null
        }?.let { codec.decode(it) } ?: defaultValue
        override fun setValue(value: T) = sharedPreferences.edit().putString(key, codec.encode(value)).apply()
    }
}
