package com.elvator.support.auth

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit services of the account server. The server address is the setting
 * "dm.account.server" (a system property) when it is given, else the service's own address.
 */
class ApiServiceGenerator {
    companion object {
        const val SERVER_SETTING = "dm.account.server"
        private const val BASE_URL = "https://service.example:8080/live/"

        val baseUrl: String
            get() = System.getProperty(SERVER_SETTING) ?: BASE_URL

        private val client = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()

        private var retrofit: Retrofit? = null

        /**
         * A service at the current server address; the builder is made again when the setting
         * has changed.
         */
        @Synchronized
        fun <S> createService(serviceClass: Class<S>): S {
            val url = baseUrl
            val current = retrofit?.takeIf { it.baseUrl().toString() == url } ?: Retrofit.Builder()
                .baseUrl(url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            retrofit = current
            return current.create(serviceClass)
        }
    }
}
