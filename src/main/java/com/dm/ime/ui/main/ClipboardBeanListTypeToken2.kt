/*
 * Captures the same List<ClipboardBean> type for Gson as ClipboardBeanListTypeToken does.
 */
package com.dm.ime.ui.main

import com.elvator.support.bean.ClipboardBean
import com.google.gson.reflect.TypeToken

class ClipboardBeanListTypeToken2: TypeToken<List<ClipboardBean>>()
