package com.dm.ime.utils

import com.dm.ime.input.FcitxInputMethodService

/** The running input method service, set while it is created. */
var inputMethodService: FcitxInputMethodService? = null
