/*
 * Builds the panel's Retrofit service once, on the first getInstance, with plain string bodies.
 * The system property dm.intelligentpanel.server, when set, replaces the address from resources.
 */
package com.dm.ime.input.intelligentpanel

import com.dm.ime.R
import com.dm.ime.utils.appContext
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * The intelligent panel's server, at the address of the setting intelligent_panel_server; the
 * setting "dm.intelligentpanel.server" points it elsewhere (tests, tries).
 */
object RetrofitClient {
    /**
     * The property is read only when the service is first built, so a later change has no effect;
     * Retrofit requires the address to end with a slash.
     */
    private val service: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(System.getProperty("dm.intelligentpanel.server") ?: appContext.getString(R.string.intelligent_panel_server))
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    fun getInstance(): ApiService = service
}
