/*
 * Keeps one signed-in account for the process and makes the account server's calls with its token.
 * login stores the account, copies its id and token to the companion fields, saves the name and
 * password in AppPrefs and runs the actions queued in afterLogin. runAfterLogin tries three things
 * in turn: the live session, a silent login with the saved name and password, and a prompt that
 * queues the action until the account screen signs in. Token calls go through call, which signs
 * the request on an IO thread. Back on the main thread, it ends the session on an expired token
 * before the callback runs.
 */
@file:JvmName("NewDAuthKt")

package com.elvator.support.auth

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.Toast
import com.dm.ime.data.prefs.AppPrefs
import com.elvator.support.SecretUtil
import com.elvator.support.bean.ApiResponse
import com.elvator.support.bean.BackupQueryResponse
import com.elvator.support.bean.ClipboardBean
import com.elvator.support.bean.DMAccount
import com.elvator.support.bean.DataResponse
import com.elvator.support.bean.IApiResponse
import com.elvator.support.bean.UserResponse
import com.elvator.support.enums.ClipType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * This alias is private, so it only shortens the companion name within this file.
 */
private typealias RetrofitServiceGenerator = ApiServiceGenerator.Companion

/**
 * The signed-in account and the cloud calls made with its token. Callbacks run on the main
 * thread; actions asked for while signed out run after the next successful login.
 */
class NewDAuth private constructor() {
    companion object {
        /**
         * Made on first use; the private constructor makes getInstance the only way to reach it.
         */
        private val auth by lazy { NewDAuth() }

        @JvmStatic
        fun getInstance(): NewDAuth = auth

        /** Account id and token of the signed-in account for the billing calls; 0 and "" when signed out. */
        var cloudId: Int = 0
        /**
         * In this file only login sets these and endSession resets them.
         */
        var cloudToken: String = ""
    }

    /**
     * Asked for on every read. The generator hands back a service on its cached Retrofit unless
     * the server setting has changed, so a new address applies from the next call.
     */
    val apiService: ApiService
        get() = RetrofitServiceGenerator.createService(ApiService::class.java)
    val dmlifeApiService: DMLifeApiService
        get() = RetrofitServiceGenerator.createService(DMLifeApiService::class.java)

    var account: DMAccount? = null
        private set

    /**
     * MainScope runs its coroutines on the main thread, so callbacks, toasts and dialogs started
     * from here are on the UI thread.
     */
    private val scope = MainScope()
    /**
     * Actions waiting for a login: askLogin adds one, the dialog's cancel paths remove it, and a
     * successful login takes them all.
     */
    private val afterLogin = ArrayList<() -> Unit>()

    fun isLogin(): Boolean = account != null

    /**
     * Signs in; on code 200 the account becomes the session, its name and password are kept for
     * the next sign-in, and the actions waiting for a login run.
     */
    suspend fun login(loginname: String, password: String): UserResponse<DMAccount> {
        // Errors of the request are not caught here and reach the caller; runAfterLogin turns them
        // into a failed login.
        val response = apiService.login(loginname, password)
        val user = response.user
        if (response.code == 200 && user != null) {
            account = user
            cloudId = user.id
            // cloudId and cloudToken are set together with account, so the billing calls see the
            // same session.
            cloudToken = user.lastToken ?: ""
            AppPrefs.getInstance().internal.dmaccount.setValue(loginname)
            AppPrefs.getInstance().internal.dmpwd.setValue(password)
            // The list is copied and cleared first, so each queued action runs once even if the
            // list changes while they run. They run in a later main-thread coroutine, after this
            // function has returned.
            val actions = ArrayList(afterLogin)
            afterLogin.clear()
            scope.launch { actions.forEach { it() } }
        }
        return response
    }

    /**
     * Signs out and forgets the kept name and password.
     */
    fun logOut() {
        // endSession only forgets the session in memory; clearing the saved name and password as
        // well stops runAfterLogin from signing in again silently.
        endSession()
        AppPrefs.getInstance().internal.dmaccount.setValue("")
        AppPrefs.getInstance().internal.dmpwd.setValue("")
    }

    /**
     * Kept apart from logOut so that an expired token (see call) ends the session but keeps the
     * saved name and password, letting the next runAfterLogin sign in again without a prompt.
     */
    private fun endSession() {
        account = null
        cloudId = 0
        cloudToken = ""
    }

    fun runAfterLogin(activity: Activity, action: () -> Unit) =
        runAfterLogin(activity, "该功能需登录点明账号！", action)

    fun runAfterLogin(context: Context, message: String, action: () -> Unit) =
        runAfterLogin(context, message, null, action, null)

    /**
     * Runs action at once when signed in, or after signing in again with the kept name and
     * password. Otherwise asks to sign in: going on opens the account screen and action runs after
     * its login; the other button (cancelText) runs onCancel.
     */
    fun runAfterLogin(context: Context, message: String, cancelText: String?, action: () -> Unit, onCancel: (() -> Unit)?) {
        if (isLogin()) {
            action()
            return
        }
        val name = AppPrefs.getInstance().internal.dmaccount.getValue()
        val password = AppPrefs.getInstance().internal.dmpwd.getValue()
        // logOut saves "" for both, so after it this branch is skipped and the prompt is shown.
        if (name.isNotEmpty() && password.isNotEmpty()) {
            scope.launch {
                // Any exception, such as no network, counts as a failed login, so the user gets
                // the prompt instead of the coroutine failing.
                val again = try {
                    login(name, password).code == 200
                } catch (e: Exception) {
                    false
                }
                // On success this action runs directly, since it was never queued; login has
                // already launched whatever afterLogin held.
                if (again) action() else askLogin(context, message, cancelText, action, onCancel)
            }
            return
        }
        askLogin(context, message, cancelText, action, onCancel)
    }

    private fun askLogin(context: Context, message: String, cancelText: String?, action: () -> Unit, onCancel: (() -> Unit)?) {
        // Queued before the prompt, so a login finished on the account screen runs it. For
        // example, a backup asked for while signed out runs right after that login.
        afterLogin.add(action)
        // A dialog needs an Activity, so any other context gets a toast and goes straight to the
        // account screen, with the action still queued.
        if (context !is Activity) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            openAccount(context)
            return
        }
        // Only the negative button runs onCancel; dismissing by the back key or by touching
        // outside just drops the queued action. Going to the account screen leaves it queued.
        AlertDialog.Builder(context).setTitle("登录提示").setMessage(message)
            .setPositiveButton("去登录") { _, _ -> openAccount(context) }
            .setNegativeButton(cancelText ?: "取消") { _, _ ->
                afterLogin.remove(action)
                onCancel?.invoke()
            }
            .setOnCancelListener { afterLogin.remove(action) }
            .show()
    }

    /**
     * Same as runAfterLogin with onOk as the action; the cancel button keeps its default label.
     */
    fun loginCloud(activity: Activity, message: String, onCancel: () -> Unit, onOk: () -> Unit) =
        runAfterLogin(activity, message, null, onOk, onCancel)

    private fun openAccount(context: Context) {
        // The screen is named by a class string; a non-Activity context needs
        // FLAG_ACTIVITY_NEW_TASK to start an activity.
        val intent = Intent().setClassName(context, "com.dm.ime.dmaccount.DMAccountActivity")
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Sends one request signed with the session token; an expired token ends the session. The
     * callback gets the response, or null when the request failed.
     */
    private fun <T : IApiResponse> call(context: Context, request: suspend (String, String, String?) -> T?, callback: (T?) -> Unit) {
        scope.launch {
            val response = try {
                withContext(Dispatchers.IO) {
                    // Token, timestamp and key are made on the IO thread right before sending, so
                    // they reflect the session at that moment. The timestamp is the current time
                    // in milliseconds as text, and both values feed SecretUtil.getSecrectKey for
                    // the key.
                    val token = account?.lastToken ?: ""
                    val temp = System.currentTimeMillis().toString()
                    request(token, temp, SecretUtil.getSecrectKey(context, mapOf("token" to token, "temp" to temp)))
                }
            } catch (e: Exception) {
                // Every failure becomes null, so the callback still runs exactly once.
                e.printStackTrace()
                null
            }
            // Only an expired token ends the session; the callback still gets that response.
            if (response?.isTokenExpired() == true) {
                endSession()
                Toast.makeText(context, "登录已过期，请重新登录", Toast.LENGTH_SHORT).show()
            }
            callback(response)
        }
    }

    /**
     * As call, but only a code 200 reaches the callback; a failure is told in a toast.
     */
    private fun <T : IApiResponse> callOk(context: Context, request: suspend (String, String, String?) -> T?, callback: (T) -> Unit) =
        call(context, request) {
            // null means the request failed. An expired token was already told in call, so no
            // second toast is shown for it.
            if (it?.code == 200) callback(it)
            else if (it?.isTokenExpired() != true) Toast.makeText(context, it?.result ?: "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show()
        }

    /**
     * Fetches every page of the cloud list of this type; code 1000 is the server's answer for a
     * list with no entries.
     */
    fun querycloudcliplist(context: Context, type: ClipType, callback: (List<ClipboardBean>) -> Unit) {
        // Shared by every page's callback, which appends to it.
        val list = ArrayList<ClipboardBean>()
        fun load(page: Int) {
            // The next page is asked for only after the previous answer, so pages are added in
            // order. If any page fails, a toast is shown and callback never runs.
            call(context, { token, temp, key -> apiService.querycloudcliplist(type, page, token, temp, key) }) {
                if (it?.code == 200) {
                    // Null entries in a page are dropped.
                    it.items?.let { items -> list.addAll(items.filterNotNull()) }
                    if (it.page?.hasNext == true) load(page + 1) else callback(list)
                } else if (it?.code == 1000) {
                    callback(list)
                } else if (it?.isTokenExpired() != true) {
                    Toast.makeText(context, it?.result ?: "网络连接失败，请检查网络", Toast.LENGTH_SHORT).show()
                }
            }
        }
        load(1)
    }

    fun orderclip(context: Context, ids: String?, callback: () -> Unit) =
        callOk(context, { token, temp, key -> apiService.orderclip(ids, token, temp, key) }) { callback() }

    fun deleteclip(context: Context, id: Int, callback: () -> Unit) =
        callOk(context, { token, temp, key -> apiService.deleteclip(id, token, temp, key) }) { callback() }

    fun clearclip(context: Context, type: ClipType, callback: () -> Unit) =
        callOk(context, { token, temp, key -> apiService.clearclip(type, token, temp, key) }) { callback() }

    fun addclip(context: Context, type: ClipType, content: String, callback: (DataResponse<ClipboardBean>?) -> Unit) =
        call(context, { token, temp, key -> apiService.addclip(clipBody(null, type, content, token, temp, key)) }) {
            // Any code other than 200 reaches the callback as null, the same as a failed request,
            // with no toast here.
            callback(if (it?.code == 200) it else null)
        }

    fun updateclip(context: Context, type: ClipType, id: Int, content: String, callback: (DataResponse<ClipboardBean>?) -> Unit) =
        call(context, { token, temp, key -> apiService.updateclip(clipBody(id, type, content, token, temp, key)) }) {
            callback(if (it?.code == 200) it else null)
        }

    /**
     * The body carries an id only for an update.
     */
    private fun clipBody(id: Int?, type: ClipType, content: String, token: String, temp: String, key: String?): RequestBody {
        val body = FormBody.Builder()
        // addclip passes null and so sends no id; updateclip passes the entry's id.
        if (id != null) body.add("id", id.toString())
        // type is sent by its constant name, and a null key as ""; the key's field name comes from
        // SecretUtil.SECRET_KEY.
        return body.add("type", type.toString()).add("content", content)
            .add("token", token).add("temp", temp).add(SecretUtil.SECRET_KEY, key ?: "").build()
    }

    /**
     * The phone model sent with the backup and restore calls.
     */
    private val device: String
        get() = Build.MODEL

    fun backuplist(context: Context, callback: (BackupQueryResponse?) -> Unit) =
        call(context, { token, temp, key -> apiService.backuplist(0, token, temp, key) }, callback)

    fun backupdelete(context: Context, id: Int, callback: (ApiResponse?) -> Unit) =
        call(context, { token, temp, key -> apiService.backupdelete(id, device, token, temp, key) }, callback)

    /**
     * Uploads the files as one zip archive, each under its own name.
     */
    fun backup(context: Context, files: List<File>, callback: (ApiResponse?) -> Unit) =
        call(context, { token, temp, key ->
            val zip = File(context.cacheDir, "backup.zip")
            // Written inside the request, so it runs on the IO thread, and the same cache file is
            // overwritten each time. Entries are named by file name only, so two files with the
            // same name make ZipOutputStream throw and the callback gets null.
            ZipOutputStream(FileOutputStream(zip)).use { out ->
                for (file in files) {
                    out.putNextEntry(ZipEntry(file.name))
                    FileInputStream(file).use { it.copyTo(out) }
                    out.closeEntry()
                }
            }
            // The whole archive is sent as the multipart field "file".
            val part = MultipartBody.Part.createFormData("file", zip.name, RequestBody.create(MediaType.parse("application/zip"), zip))
            apiService.backup(part, 0, device, token, temp, key)
        }, callback)

    /**
     * Fetches the archive of one backup; the callback gets its body, or null when it failed.
     */
    fun restore(context: Context, id: Int, callback: (ResponseBody?) -> Unit) {
        // Not routed through call, so an expired token here neither ends the session nor shows a
        // toast. The callback gets the open body and must read and close it.
        scope.launch {
            val body = try {
                withContext(Dispatchers.IO) {
                    val token = account?.lastToken ?: ""
                    val temp = System.currentTimeMillis().toString()
                    apiService.restore(id, 0, device, token, temp, SecretUtil.getSecrectKey(context, mapOf("token" to token, "temp" to temp)))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            callback(body)
        }
    }

    /**
     * The DeepSeek key that the server keeps for the intelligent panel, or "" when it has none.
     */
    fun getRecognizerEngineSettingByDeepSeek(context: Context): String {
        // runBlocking holds the calling thread until the server answers. Errors are not caught
        // here, so they reach the caller.
        val setting = runBlocking(Dispatchers.IO) { dmlifeApiService.getRecognizerEngineSettingByDeepSeek() }.`object`
        // A null setting gives ""; otherwise SecretUtil decodes it with the salt from
        // getSaltValue.
        return setting?.let { SecretUtil.decodeStr(context, it, SecretUtil.getSaltValue()) } ?: ""
    }
}
