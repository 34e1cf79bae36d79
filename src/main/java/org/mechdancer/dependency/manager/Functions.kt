package org.mechdancer.dependency.manager

import kotlin.properties.ReadOnlyProperty
import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.ScopeEvent
import org.mechdancer.dependency.ScopeEventHandler

/**
 * 内置了一个 [DynamicScope]，
 *
 * 收到的作用域事件全部转交给它处理
 */
class ManagedHandler : ScopeEventHandler {
    val manager = DynamicScope()

    override fun handle(event: ScopeEvent) {
        // Every event is forwarded unchanged to manager; this class adds no handling of its own.
        manager.handle(event)
    }
}

fun managedHandler() = ManagedHandler()

/**
 * The component of type [T] that this manager has met, looked up on each read; reading before it
 * arrived throws.
 */
inline fun <reified T : Any> DynamicScope.must(): ReadOnlyProperty<Any?, T> =
    ReadOnlyProperty { _, _ ->
        components.firstOrNull { it is T } as T? ?: throw IllegalStateException("${T::class.simpleName} is not in the scope")
    }
