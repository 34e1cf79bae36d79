package com.dm.ime.input.intelligentpanel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs the intelligent item update on the IO dispatcher
private class IntelligentItemCheckUpdaeLambda {
    suspend operator fun invoke() {
        // The caller resumes on its own dispatcher once the update returns.
        withContext(Dispatchers.IO) {
            IntelligentItemCheckUpdaeInnerLambda().invoke()
        }
    }
}
