package com.dm.ime.input.clipboard

import com.dm.ime.data.prefs.ManagedPreference
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.InputView
import com.dm.ime.input.wm.InputWindow
import com.elvator.support.enums.ClipType

/** A cloud page of the clipboard window: cloudPage 0 the cloud phrases, 1 the cloud clipboard. */
class ClipboardWindowCloudAdapter(
    service: FcitxInputMethodService,
    inputView: InputView,
    clipType: ClipType,
    cloudJson: ManagedPreference.PString,
    val theme: Theme,
    val window: InputWindow,
    val cloudPage: Int,
) : CloudTextAdapter(service, inputView, clipType, cloudJson)
