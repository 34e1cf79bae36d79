@file:JvmName("NewDAuthKt")

package com.elvator.support.auth

/**
 * This alias is private, so it only shortens the companion name within this file.
 */
private typealias RetrofitServiceGenerator = ApiServiceGenerator.Companion
