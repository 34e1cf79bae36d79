/*
 * Suspending callable that runs the IntelligentItem update in the caller's coroutine context.
 */
package com.dm.ime.input.intelligentpanel

    internal class IntelligentItemCheckUpdaeInnerLambda {
        suspend operator fun invoke() {
            com.dm.ime.input.intelligentpanel.IntelligentItem.update()
        }
    }
