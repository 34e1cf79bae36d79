/*
 * Captures the type List<ClipboardBean> so Gson can deserialize JSON lists.
 */
package com.dm.ime.ui.main

import com.elvator.support.bean.ClipboardBean
import com.google.gson.reflect.TypeToken

class ClipboardBeanListTypeToken: TypeToken<List<ClipboardBean>>()
