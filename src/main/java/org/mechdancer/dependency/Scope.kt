package org.mechdancer.dependency

import kotlin.reflect.KClass

/*
 * The members of the renamed dependency library (not served by any registry) that this project
 * calls: a scope of components, the events it sends, and unique components.
 */

/**
 * 作用域事件：组件到达或离开作用域
 */
sealed class ScopeEvent {
    class DependencyArrivedEvent(val dependency: Component) : ScopeEvent()
    class DependencyLeftEvent(val dependency: Component) : ScopeEvent()
}

/**
 * 依赖其他组件的组件，通过 [manager] 取得它们
 */
interface Dependent : Component {
    val manager: DynamicScope
}

/**
 * 以类型为标识的组件：同一作用域中每种类型只有一个
 */
interface IUniqueComponent<T : IUniqueComponent<T>> : Component {
    val type: KClass<*>

    fun uniqueEquals(other: Any?): Boolean =
        this === other || (other is IUniqueComponent<*> && other.type == type)
}

abstract class UniqueComponent<T : UniqueComponent<T>> : IUniqueComponent<T> {
    override val type: KClass<*> get() = this::class

    override fun equals(other: Any?): Boolean = uniqueEquals(other)

    override fun hashCode(): Int = type.hashCode()
}

/**
 * Puts an object that is no component (a context, a service) into a scope; each subclass is one
 * unique component.
 */
open class UniqueComponentWrapper(val wrapped: Any) : UniqueComponent<UniqueComponentWrapper>()

/**
 * A scope of components. Set up into it, a component meets every component already there, and
 * each of them that handles scope events hears of it. Used as the manager of a [Dependent], it
 * keeps the components it hears of, for [org.mechdancer.dependency.manager.must].
 */
class DynamicScope : ScopeEventHandler {
    val components = mutableListOf<Component>()

    fun setup(component: Component): Boolean {
        if (components.any { it == component }) return false
        val others = components.toList()
        components.add(component)
        others.forEach {
            if (it is ScopeEventHandler) it.handle(ScopeEvent.DependencyArrivedEvent(component))
            if (component is ScopeEventHandler) component.handle(ScopeEvent.DependencyArrivedEvent(it))
        }
        return true
    }

    operator fun plusAssign(component: Component) {
        setup(component)
    }

    override fun handle(event: ScopeEvent) {
        when (event) {
            is ScopeEvent.DependencyArrivedEvent -> if (components.none { it === event.dependency }) components.add(event.dependency)
            is ScopeEvent.DependencyLeftEvent -> components.remove(event.dependency)
        }
    }
}
