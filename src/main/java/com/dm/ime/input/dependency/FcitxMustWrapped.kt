/*
 * Reads a dependency's field, casts it to UniqueComponentWrapper and returns the wrapped
 * component; a field of any other type throws ClassCastException.
 */
package com.dm.ime.input.dependency

import org.mechdancer.dependency.TypeSafeDependency
import org.mechdancer.dependency.UniqueComponentWrapper

class FcitxMustWrapped(private val dependency: TypeSafeDependency.Dependency) : () -> Any? {
    override fun invoke(): Any? = (dependency.field as UniqueComponentWrapper).wrapped
}
