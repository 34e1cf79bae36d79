/*
 * Lets components of a DynamicScope read plain objects: the context, theme, service, connection
 * and input view. Each object goes into the scope inside its own wrapper type, and wrapped turns a
 * wrapper found by that type into a read-only property of the inner value.
 */
package com.dm.ime.input.dependency

import android.view.ContextThemeWrapper
import com.dm.ime.daemon.FcitxConnection
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.InputView
import kotlin.properties.ReadOnlyProperty
import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.UniqueComponentWrapper
import org.mechdancer.dependency.manager.must

/**
 * The objects that are no components, put into the input view's scope each in its own wrapper.
 */
class ContextWrapper(context: ContextThemeWrapper) : UniqueComponentWrapper(context)
class ThemeWrapper(theme: Theme) : UniqueComponentWrapper(theme)
class ServiceWrapper(service: FcitxInputMethodService) : UniqueComponentWrapper(service)
class FcitxWrapper(fcitx: FcitxConnection) : UniqueComponentWrapper(fcitx)
class InputViewWrapper(view: InputView) : UniqueComponentWrapper(view)

/**
 * W picks the wrapper by its class, which is why every object has its own wrapper type. T is not
 * reified, so the cast is unchecked and a wrong pairing of W and T fails only where the value is
 * used.
 */
inline fun <reified W : UniqueComponentWrapper, T> DynamicScope.wrapped(): ReadOnlyProperty<Any?, T> {
    val wrapper: W by must()
    @Suppress("UNCHECKED_CAST")
    return ReadOnlyProperty { _, _ -> wrapper.wrapped as T }
}

/** the themed context of the input view */
fun DynamicScope.context() = wrapped<ContextWrapper, ContextThemeWrapper>()

fun DynamicScope.theme() = wrapped<ThemeWrapper, Theme>()

fun DynamicScope.inputMethodService() = wrapped<ServiceWrapper, FcitxInputMethodService>()

fun DynamicScope.fcitx() = wrapped<FcitxWrapper, FcitxConnection>()

fun DynamicScope.inputView() = wrapped<InputViewWrapper, InputView>()
