/*
 * Retrofit interface whose suspend calls reach the server's backup sync, cloud clipboard and login
 * endpoints, with Retrofit generating the implementation. Most calls pass token, temp and
 * secret_key as query parameters beside their own arguments. The exceptions are the two clipboard
 * write calls, which send everything in a prebuilt request body, and login.
 */
package com.elvator.support.auth

import com.elvator.support.bean.ApiResponse
import com.elvator.support.bean.BackupQueryResponse
import com.elvator.support.bean.ClipboardBean
import com.elvator.support.bean.DMAccount
import com.elvator.support.bean.DataResponse
import com.elvator.support.bean.QueryResponse
import com.elvator.support.bean.UserResponse
import com.elvator.support.enums.ClipType

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.Streaming

interface ApiService {

    @POST("apisync/backuplist.do")
    suspend fun backuplist(@Query("type") syncTypeOrdinal: Int, @Query("token") token: String?,
                           @Query("temp") temp: String?, @Query("secret_key") secret_key: String?): BackupQueryResponse

    @POST("apisync/backupdelete.do")
    suspend fun backupdelete(@Query("id") id: Int, @Query("device") device: String, @Query("token") token: String?,
                             @Query("temp") temp: String?, @Query("secret_key") secret_key: String?): ApiResponse

    @Multipart
    @POST("apisync/backup.do")
    suspend fun backup(@Part part: MultipartBody.Part, @Query("type") syncTypeOrdinal: Int, @Query("device") device: String,
                       @Query("token") token: String?, @Query("temp") temp: String?, @Query("secret_key") secret_key: String?): ApiResponse

    @POST("apisync/restore.do")
    @Streaming
    suspend fun restore(@Query("id") id: Int, @Query("type") syncTypeOrdinal: Int, @Query("device") device: String,
                        @Query("token") token: String?, @Query("temp") temp: String?, @Query("secret_key") secret_key: String?): ResponseBody

    /**
     * Retrofit turns the ClipType enum into a query value with its string converter, which by
     * default uses toString; both the list element and the response itself may be null.
     */
    @POST("api/cloud/querycloudcliplist.do")
    suspend fun querycloudcliplist(@Query("type") type: ClipType, @Query("page") page: Int, @Query("token") token: String?,
                                   @Query("temp") temp: String?, @Query("secret_key") secret_key: String?): QueryResponse<ClipboardBean?>?

    @POST("api/cloud/deleteclip.do")
    suspend fun deleteclip(@Query("id") id: Int, @Query("token") token: String?,
                           @Query("temp") temp: String?, @Query("secret_key") secret_key: String?): ApiResponse

    @POST("api/cloud/clearclip.do")
    suspend fun clearclip(@Query("type") type: ClipType, @Query("token") token: String?, @Query("temp") temp: String?, @Query("secret_key") secret_key: String?): ApiResponse

    /**
     * All ids go in a single query value, so the caller builds that string.
     */
    @POST("api/cloud/orderclip.do")
    suspend fun orderclip(@Query("ids") ids: String?, @Query("token") token: String?, @Query("temp") temp: String?, @Query("secret_key") secret_key: String?): ApiResponse

    /**
     * addclip and updateclip post to the same endpoint, so only the request body tells the server
     * whether to add or update.
     */
    @POST("api/cloud/addorupdateclip.do")
    suspend fun addclip(@Body requestBody: RequestBody?): DataResponse<ClipboardBean>

    @POST("api/cloud/addorupdateclip.do")
    suspend fun updateclip(@Body requestBody: RequestBody?): DataResponse<ClipboardBean>


    /**
     * The login name and password are sent as query parameters in the URL, not in a body.
     */
    @POST("api/auth/login.do")
    suspend fun login(@Query("loginname") loginname: String?, @Query("password") password: String?): UserResponse<DMAccount>
}
