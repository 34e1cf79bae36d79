/*
 * Base class for view-bound components that are unique per concrete class: scope events and the
 * dependency manager come from a managed handler, and equality uses uniqueEquals.
 */
package com.dm.ime.input.dependency

import android.view.View
import kotlin.reflect.KClass
import org.mechdancer.dependency.Dependent
import org.mechdancer.dependency.IUniqueComponent
import org.mechdancer.dependency.ScopeEvent
import org.mechdancer.dependency.ScopeEventHandler
import org.mechdancer.dependency.manager.managedHandler

abstract class UniqueViewComponent<
        T : UniqueViewComponent<T, V>,
        V : View>
    : IUniqueComponent<T>, Dependent, ScopeEventHandler {

    private val delegate = managedHandler()

    final override val manager get() = delegate.manager
    final override val type: KClass<*> by lazy { this::class }

    final override fun handle(event: ScopeEvent) = delegate.handle(event)

    override fun equals(other: Any?): Boolean = this.uniqueEquals(other)

    /**
     * The hash depends only on the runtime class, so all instances of one subclass share the same
     * hash.
     */
    override fun hashCode(): Int = type.hashCode()
}
