/*
 * Retrofit interface for the account's balance, usage deductions, deduction history and pricing or
 * engine settings. Default arguments read NewDAuth.cloudId and NewDAuth.cloudToken on every call,
 * so each request carries whatever values are current at that moment.
 */
package com.elvator.support.auth

import com.elvator.support.bean.DataResponse
import com.elvator.support.bean.LifeRecognizerResult
import com.elvator.support.bean.QueryResponse
import com.elvator.support.bean.RecognizeDeductRecord
import com.elvator.support.bean.User
import com.elvator.support.bean.VoiceInputDeductRecord

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface DMLifeApiService {
    /**
     * unitValue has no default and comes last, so callers pass it by name; force defaults to true.
     */
    @POST("ocr/recognizeDeduct.do")
    suspend fun checkDeduct(
        @Query("cloudId") cloudId: Int = NewDAuth.cloudId,
        @Query("cloudToken") cloudToken: String = NewDAuth.cloudToken,
        @Query("force") force: Boolean = true,
        @Query("type") type: String = "DEEPSEEK_V3",
        @Query("title") title: String = "智能面板deepseek引擎消耗",
        @Query("unitValue") unitValue: Int,
    ): DataResponse<LifeRecognizerResult>

    @POST("ocr/getMyBalance.do")
    suspend fun queryBalance(
        @Query("cloudId") cloudId: Int = NewDAuth.cloudId,
        @Query("cloudToken") cloudToken: String = NewDAuth.cloudToken
    ): DataResponse<User>

    @GET("ocr/getMyRecognizeDeductRecord.do")
    suspend fun queryDeductRecords(
        @Query("cloudId") cloudId: Int = NewDAuth.cloudId,
        @Query("cloudToken") cloudToken: String = NewDAuth.cloudToken,
        @Query("page") page: Int,
        @Query("type") type: String = "DEEPSEEK_V3"
    ): QueryResponse<RecognizeDeductRecord>

    /**
     * The parameter named mode fills the query key "model".
     */
    @GET("ocr/getMyLlmVoiceInputDeductRecord.do")
    suspend fun queryVoiceInputDeductRecord(
        @Query("cloudId") cloudId: Int = NewDAuth.cloudId,
        @Query("cloudToken") cloudToken: String = NewDAuth.cloudToken,
        @Query("model") mode: Int,
        @Query("page") page: Int
    ): QueryResponse<VoiceInputDeductRecord>


    /**
     * The setting comes back as a plain string inside DataResponse, leaving any parsing to the
     * caller.
     */
    @GET("ocr/getRecognizerEngineSettingByDeepSeek.do")
    suspend fun getRecognizerEngineSettingByDeepSeek(): DataResponse<String>


    @GET("ocr/getRecognizerPriceRuleWithLlmVoice.do")
    suspend fun getRecognizerPriceRuleWithLlmVoice(): DataResponse<String>


}
