/*
 * Gives the appContext property as a plain function, getAppContext().
 */
package com.dm.ime.utils

import android.content.Context

fun getAppContext(): Context = appContext
