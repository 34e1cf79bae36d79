/*
 * Thin static wrappers around platform calls, grouped in two nested objects and marked @JvmStatic
 * so that callers, Java ones included, reach them as plain static methods. ApiS switches the light
 * appearance of the status and navigation bars through a WindowInsetsController. ApiQ builds
 * inline suggestion requests and presentation specs, loads a resources table from a file
 * descriptor and creates an anonymous memory file. The wrappers keep no state and do no checks of
 * their own.
 */
package com.dm.ime.input.bar

import android.content.res.loader.ResourcesProvider
import android.os.ParcelFileDescriptor
import android.system.Os
import android.util.Size
import android.view.WindowInsetsController
import android.view.inputmethod.InlineSuggestionsRequest
import android.widget.inline.InlinePresentationSpec
import java.io.FileDescriptor

object KawaiiBarApiModelOutline {
    object ApiS {
        @JvmStatic
        fun doNothing() {
        }

        @JvmStatic
        fun setStatusBarLightOn(insetsController: WindowInsetsController) {
            // setSystemBarsAppearance changes only the bits named in its second argument, the
            // mask, so passing the flag as both value and mask turns on light status bars and
            // leaves every other appearance bit, such as the navigation bar's, as it was.
            insetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }

        @JvmStatic
        fun setStatusBarLightOff(insetsController: WindowInsetsController) {
            // A value of 0 under the same mask clears only the light status bar bit.
            insetsController.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }

        @JvmStatic
        fun doNothingElse() {
        }

        @JvmStatic
        fun setNavBarLightOn(insetsController: WindowInsetsController) {
            insetsController.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        }

        @JvmStatic
        fun setNavBarLightOff(insetsController: WindowInsetsController) {
            insetsController.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
            )
        }
    }
    object ApiQ {
        @JvmStatic
        fun withMaxSuggestionCount(builder: InlineSuggestionsRequest.Builder) = builder.setMaxSuggestionCount(Int.MAX_VALUE)

        @JvmStatic
        fun createRequestBuilder(specs: List<InlinePresentationSpec>): InlineSuggestionsRequest.Builder =
            InlineSuggestionsRequest.Builder(specs)

        @JvmStatic
        fun createPresentationSpecBuilder(min: Size, max: Size) =
            InlinePresentationSpec.Builder(min, max)

        @JvmStatic
        fun loadResourcesProvider(pfd: ParcelFileDescriptor) =
            ResourcesProvider.loadFromTable(pfd, null)

        @JvmStatic
        fun createMemfd(): FileDescriptor =
            Os.memfd_create("temp.arsc", 0)
    }
}
