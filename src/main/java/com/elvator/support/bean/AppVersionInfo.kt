/*
 * Holds a version check outcome: a success flag plus optional version, code, description, size and
 * md5.
 */
package com.elvator.support.bean

data class AppVersionInfo(val success: Boolean,
                          val version: String? = null,
                          val code: Int = 0,
                          val desc: String? = null,
                          val size: Long = 0,
                          val md5: String? = null)
