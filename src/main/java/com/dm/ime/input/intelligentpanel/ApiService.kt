/*
 * Declares a Retrofit interface of five suspending GET calls under intelligentpanel/. Each call
 * sends a Long as query parameter t and returns the raw response body as a String, which callers
 * parse themselves.
 */
package com.dm.ime.input.intelligentpanel

import retrofit2.http.GET
import retrofit2.http.Query

interface ApiService {
    @GET("intelligentpanel/vc")
    suspend fun getIntelligentVC(@Query("t") t: Long): String

    @GET("intelligentpanel/data")
    suspend fun getIntelligentData(@Query("t") t: Long): String

    @GET("intelligentpanel/updateinfo")
    suspend fun getIntelligentUpdateInfo(@Query("t") t: Long): String

    @GET("intelligentpanel/festivalsvc")
    suspend fun getFestivalsVC(@Query("t") t: Long): String

    @GET("intelligentpanel/festivalsdata")
    suspend fun getFestivalsData(@Query("t") t: Long): String
}
