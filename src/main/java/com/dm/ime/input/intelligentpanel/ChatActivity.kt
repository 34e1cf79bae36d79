/*
 * Runs a full-screen chat with one of two AI engines, chosen by the intelligentPanelEngine
 * preference, and keeps up to ten recent sessions in ChatHistoryManager. The companion's start
 * checks the network and login and then launches the activity; onCreate and onNewIntent both pass
 * the intent to init, which restores a saved session and may queue an opening question. sendToAI
 * adds a placeholder row and streams chunks from the engine on the IO dispatcher. It copies each
 * chunk into that row on the main thread and into a buffer that is spoken in sentence-sized
 * pieces. When the stream ends, the answer is appended to histories and the session is saved. The
 * messages list, histories, editText and sessionId are shared by all of these methods.
 */
package com.dm.ime.input.intelligentpanel

import android.app.Activity
import android.app.AlertDialog
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.elvator.phoneapp.DMSpeakManager
import com.elvator.phoneapp.ISpeakCallback
import com.elvator.phoneapp.SpeakCallback
import com.elvator.support.Fusion
import com.elvator.support.auth.NewDAuth
import com.elvator.support.bean.LifeRecognizerResult
import com.elvator.support.bean.User
import com.dm.ime.R
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.databinding.ActivityChatBinding
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.utils.appContext
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.postDelay
import com.dm.ime.utils.toast
import com.garletro.ai.DeepSeekChatGPT
import com.vivo.ai.VivoChatGPT
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue

/**
 * One instance owns the visible conversation: messages backs the adapter row for row, and
 * histories holds the question and answer pairs handed to the engines as context.
 */
class ChatActivity : AppCompatActivity() {

    companion object {
        /**
         * True while an instance is resumed; onPause clears it at once and onBackPressed clears it
         * 500 ms after back is pressed.
         */
        var inChat = false
        var inChatToastShowTime = 0L

        /**
         * When the showDeepSeekUsePrompt preference is set, onContinue runs only from the dialog's
         * positive button, so dismissing the dialog any other way skips it. With the preference
         * off, onContinue runs at once.
         */
        fun showDeepSeekPrompt(context: ContextWrapper, onContinue: () -> Unit) {
            if (AppPrefs.getInstance().internal.showDeepSeekUsePrompt.value) {
                val dialog = AlertDialog.Builder(context).setTitle("提示")
                    .setMessage("DeepSeek 为付费大模型，提供了更加强大的文本处理能力，更拟人化的内容生成，使用需扣除一定点币")
                    .setPositiveButton(R.string.get_it) { _, _ -> onContinue() }.create()
                // An Activity context can show the dialog itself; any other context routes it
                // through the input method service's input view.
                if (context is Activity) {
                    dialog.show()
                } else {
                    inputMethodService?.inputView?.showDialog(dialog)
                }
            } else {
                onContinue()
            }
        }

        /**
         * Each argument becomes an intent extra only when it is non-empty, so init reads an absent
         * or empty argument back as null.
         */
        fun start(
            context: FcitxInputMethodService,
            editText: String? = null,
            question: String? = null,
            historyId: String? = null,
            subject: String? = null,
        ) {
            // A network type of -1 means no connection, so the user gets a toast and nothing is
            // started.
            val networkType = Fusion.getNetworkType(context)

            if (networkType == -1) {
                context.toast("网络未连接")
                return
            }

            val intent = Intent(context, ChatActivity::class.java)
            if (!subject.isNullOrEmpty()) {
                intent.putExtra("subject", subject)
            }
            if (!editText.isNullOrEmpty()) {
                intent.putExtra("edittext", editText)
            }
            if (!question.isNullOrEmpty()) {
                intent.putExtra("question", question)
            }
            if (!historyId.isNullOrEmpty()) {
                intent.putExtra("history_id", historyId)
            }
            // NEW_TASK is required because the context is a service rather than an Activity;
            // CLEAR_TASK also clears any task the chat is already running in.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)

            // Engine 1 needs a logged-in account, so the start goes through runAfterLogin. Its
            // first callback opens the chat unchanged, and its second sets the preference to
            // engine 0 before opening the same intent.
            if (AppPrefs.getInstance().personalization.intelligentPanelEngine.value == 1) {
                NewDAuth.getInstance().runAfterLogin(
                    context,
                    "使用基于 DeepSeek 大模型中的功能需登录点明账号！",
                    "切换为 vivo 多模态大模型",
                    {
                        context.startActivity(intent)
                    },
                    {
                        // 切换为 vivo 引擎后继续打开对话
                        AppPrefs.getInstance().personalization.intelligentPanelEngine.setValue(0)
                        context.startActivity(intent)
                    },
                )
            } else {
                context.startActivity(intent)
            }
        }
    }

    lateinit var binding: ActivityChatBinding
    var subject: String? = null
    var editText: String? = null
    /**
     * Created on first use, so a session that only ever uses engine 1 never builds it.
     */
    val apiService: VivoChatGPT by lazy { VivoChatGPT() }
    /**
     * Set when a request starts and cleared when it finishes; nothing else in this class reads it.
     */
    var aiAnswering = false

    // 消息列表
    val messages = ArrayList<Message>()
    /**
     * The last question sent with retry false, including any attached editText. The retry button
     * resends it after a low-balance reply.
     */
    var lastUserMessage: String? = null
    lateinit var adapter: MessageAdapter

    // 主线程Handler
    val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Sent to both engines as conversation context and saved as HistoryPair entries; sendToAI
     * appends one only after a non-empty answer.
     */
    val histories = ArrayList<LifeRecognizerResult>()

    // 当前会话ID
    var sessionId: String? = null

    /**
     * Saving on every pause means leaving the screen keeps the conversation even if the activity
     * is destroyed later.
     */
    override fun onPause() {
        super.onPause()

        inChat = false
        saveCurrentSession()
    }

    override fun onResume() {
        super.onResume()
        inChat = true
    }

    // 加载历史消息并处理传入参数
    fun init(intent: Intent) {
        // Both lists are cleared first because onNewIntent reuses this instance, and stale rows
        // would otherwise mix with the new session.
        messages.clear()
        histories.clear()
        // 先从历史记录加载消息（如果有）
        val historyId = intent.getStringExtra("history_id")
        // 设置sessionId（若有historyId则延续原会话，否则新会话）
        this.sessionId = historyId
        // Keeping historyId as sessionId makes saveCurrentSession overwrite that same stored entry
        // instead of adding a new one. If the id is not found, the session starts empty but still
        // saves under that id.
        if (!historyId.isNullOrEmpty()) {
            val historyList = ChatHistoryManager.getRecentHistories()
            val history = historyList.find { it.id == historyId }

            if (history != null) {
                // 转换为当前使用的Message类型
                messages.addAll(history.messages.map {
                    Message(it.content, it.isUser, it.thinkingContent)
                })

                // 转换历史记录
                histories.addAll(history.histories.map {
                    val lifeRecognizerResult = LifeRecognizerResult()
                    lifeRecognizerResult.question = it.question
                    lifeRecognizerResult.result = it.result
                    lifeRecognizerResult
                })

                // 通知适配器数据已更新
                adapter.notifyDataSetChanged()
                // 滚动到底部显示最新消息
                scrollToBottom()
            }
        }

        // editText is not sent here; sendToAI appends it to the next question that is not a retry.
        editText = intent.getStringExtra("edittext")
        subject = intent.getStringExtra("subject")
        val question = intent.getStringExtra("question")

        Timber.d("ChatActivity============editText:$editText, question:$question")

        // 延迟发送question参数
        postDelay({
            if (!question.isNullOrEmpty()) {
                sendToAI(question, false)
            }
        }, 500L)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // 初始化RecyclerView和适配器
        adapter = MessageAdapter(messages).apply {
            onAiContentClick = {
            }
        }
        binding.rvMessages.adapter = adapter
        val layoutManager = LinearLayoutManager(this)
        // Top-anchored layout; scrollToBottom is what moves the view to the newest row.
        layoutManager.setStackFromEnd(false) // 从顶部开始显示
        layoutManager.reverseLayout = false
        binding.rvMessages.layoutManager = layoutManager
        binding.rvMessages.scrollToPosition(0) // 初始显示第一条消息

        // 发送按钮点击事件
        binding.btnSend.setOnClickListener {
            // The text is trimmed, so input made only of spaces never creates a row or a request.
            val userMessage = binding.etMessage.text.toString().trim()
            if (userMessage.isNotEmpty()) {
                // 添加用户消息
                val message = Message(userMessage, true)
                messages.add(message)
                adapter.notifyItemInserted(messages.size - 1)
                scrollToBottom()

                // 清空输入框
                binding.etMessage.text.clear()

                // 发送用户问题
                sendToAI(userMessage, false)
            }
        }

        // Starts disabled; the watcher below enables it only while the trimmed text is non-empty.
        binding.btnSend.isEnabled = false

        // 监听输入框内容变化
        binding.etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Example: typing "  " leaves the button disabled, and typing "a" enables it.
                binding.btnSend.isEnabled = (s?.toString()?.trim()?.isNotEmpty() ?: false)
            }
        })

        // 监听回车键发送消息事件
        binding.etMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                // 触发发送按钮点击逻辑
                binding.btnSend.performClick()
                true // 表示已处理该事件
            } else {
                false // 其他动作按默认处理
            }
        }

        // 重试按钮功能
        binding.btnRetry.isEnabled = false
        // If the last row is the exact low-balance text that sendToAI writes, the original
        // question is resent with editText cleared, because lastUserMessage already contains it.
        // Otherwise a fixed regenerate request goes out with retry true, which skips editText and
        // leaves lastUserMessage as it was.
        binding.btnRetry.setOnClickListener {
            if (lastUserMessage != null && messages.size > 0 && TextUtils.equals(
                    "点币余额不足!",
                    messages[messages.size - 1].content
                )
            ) {
                editText = null
                sendToAI(lastUserMessage!!, false)
            } else {
                // 重新生成一个不同的版本
                sendToAI("重新生成一个不同的版本", true)
            }
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        init(intent)
    }

    /**
     * The flag is cleared after a delay rather than at once; onPause has already cleared it by
     * then.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        postDelay({
            inChat = false
        }, 500L)
    }

    /**
     * A new intent for a running instance replaces the whole conversation through init.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { init(it) }
    }

    /**
     * 保存当前会话到历史记录
     */
    fun saveCurrentSession() {
        // 如果消息为空，则不保存
        if (messages.isEmpty()) return

        // 1. 生成或获取当前会话ID（优先使用已有sessionId，新会话则生成新UUID）
        val currentSessionId = sessionId ?: UUID.randomUUID().toString().also { sessionId = it }

        // 2. 生成会话标题（优先用subject，其次editText，最后用第一条用户消息内容）
        val title = when {
            // The title comes from subject first, then editText, then the first user row, and
            // finally the fixed default title. Each is cut down by ChatHistoryManager.truncate.
            !subject.isNullOrEmpty() -> ChatHistoryManager.truncate(subject!!)
            !editText.isNullOrEmpty() -> ChatHistoryManager.truncate(editText!!)
            else -> messages.firstOrNull { it.isUser }?.content?.let {
                ChatHistoryManager.truncate(it)
            } ?: "对话"
        }

        // 3. 获取当前时间
        val timestamp = System.currentTimeMillis()

        // 4. 转换消息和历史记录为存储格式
        val storedMessages = messages.map {
            ChatHistoryManager.StoredMessage(it.content, it.isUser, it.thinkingContent)
        }
        val historyPairs = histories.map {
            ChatHistoryManager.HistoryPair(it.question, it.result)
        }

        // 5. 创建历史记录条目
        val historyEntry = ChatHistoryManager.ChatHistoryEntry(
            id = currentSessionId,
            title = title,
            timestamp = timestamp,
            messages = storedMessages,
            histories = historyPairs
        )


        // 6. 更新最近会话列表
        val updatedList = ChatHistoryManager.getRecentHistories().toMutableList().apply {
            // 移除现有相同ID的记录
            removeAll { it.id == currentSessionId }
            // 添加当前记录到顶部
            add(0, historyEntry)
            // 限制最多保存10条记录
            while (size > 10) {
                // The new entry sits at index 0, so trimming from the end drops the oldest.
                // Example: ten stored entries plus a new id make 11, and the last one is removed.
                removeAt(lastIndex)
            }
        }

        // 序列化后保存
        ChatHistoryManager.chatHistoryJson = ChatHistoryManager.gson.toJson(updatedList)
    }

    /**
     * Returns early on an empty list, since a target of -1 would not be a valid position.
     */
    fun scrollToBottom() {
        if (messages.isEmpty()) return
        // The target is taken now, so a row added before the posted work runs is not the one
        // scrolled to.
        val finalPosition = messages.size - 1

        // 延迟执行以确保布局已更新
        binding.rvMessages.post {
            val layoutManager = binding.rvMessages.layoutManager as? LinearLayoutManager
            layoutManager?.scrollToPositionWithOffset(finalPosition, 0)

            // 再次确认滚动完成
            binding.rvMessages.post {
                layoutManager?.scrollToPositionWithOffset(finalPosition, 0)
            }
        }
    }

    // 发送消息到AI
    fun sendToAI(userMessage: String, retry: Boolean) {
        // Disables retry for the whole request; it is enabled again only after the engine call
        // returns or throws.
        Timber.d("sendToAI============userMessage:$userMessage")
        binding.btnRetry.isEnabled = false
        aiAnswering = true

        // Runs on the main thread through lifecycleScope, so list and view updates in this block
        // need no extra hop.
        lifecycleScope.launch {
            // 添加思考中消息
            val message = Message(
                if (AppPrefs.getInstance().personalization.deepThinking.value && AppPrefs.getInstance().personalization.intelligentPanelEngine.value == 0) ""
                else "思考中...",
                false,
                if (AppPrefs.getInstance().personalization.deepThinking.value && AppPrefs.getInstance().personalization.intelligentPanelEngine.value == 0) "思考中..." else ""
            )
            // With deep thinking on engine 0, the placeholder goes in thinkingContent and content
            // stays empty. Otherwise the placeholder is the visible content until the first chunk
            // replaces it.
            messages.add(message)

            adapter.notifyItemInserted(messages.size - 1)
            scrollToBottom()

            // content and thinkingContent collect the full streamed text, while buffer holds only
            // text not yet handed to speech.
            val content = StringBuilder()
            val thinkingContent = StringBuilder()
            var buffer = StringBuilder()
            var stopSpeak = false
            var isSpeaking = false
            // Pieces of text waiting to be spoken; isSpeaking tells whether the speech service is
            // already working through them.
            val speakQ = LinkedBlockingQueue<String>()
            // Stays 100 unless engine 1 reads a real balance, so engine 0, or a failed balance
            // query, always takes the branch for a sufficient balance below.
            var balance = 100
            // The speech service calls back when a piece ends. The next queued piece is then
            // spoken with this same callback, forming a chain until the queue is empty.
            val speakCallback = object : ISpeakCallback.Stub() {
                override fun onCallback(type: Int) {
                    when (type) {
                        SpeakCallback.END -> {
                            // Once stopSpeak is set, the chain stops and the queue is left as it
                            // is.
                            if (stopSpeak) return

                            val string = speakQ.poll()
                            if (!TextUtils.isEmpty(string)) {
                                DMSpeakManager.speakService?.scenceSpeak(
                                    string,
                                    2,
                                    this
                                )
                            } else {
                                isSpeaking = false
                            }
                        }
                    }
                }
            }
            // Every chunk cancels and reposts this runnable with a 100 ms delay, so it runs only
            // after the stream pauses for 100 ms or ends.
            val speakMessage = Runnable {
                if (buffer.isNotEmpty()) {
                    var speakContent = buffer.toString()
                    buffer = StringBuilder()
                    // A trailing part is held back only when the last full stop lies past the
                    // middle. Example: length 10 with the stop at index 6 (6 > 4) queues
                    // characters 0 to 6 and keeps 7 to 9 in buffer. With no stop the index is -1,
                    // so everything is queued.
                    val index = speakContent.lastIndexOf("。")
                    if (index > speakContent.length - index && !speakContent.endsWith("。") && !speakContent.endsWith(
                            "，"
                        ) && !speakContent.endsWith("\n")
                    ) {
                        buffer.append(speakContent.substring(index + 1))
                        speakContent = speakContent.substring(0, index + 1)
                    }
                    // Pieces are queued even while speech is running; the END callback takes them
                    // from the queue in order.
                    speakQ.offer(speakContent)
                    if (!isSpeaking && !stopSpeak) {
                        val poll = speakQ.poll()
                        if (!TextUtils.isEmpty(poll)) {
                            // 不支持场景播报时退回普通播报
                            val result =
                                DMSpeakManager.speakService?.scenceSpeak(
                                    poll,
                                    2,
                                    speakCallback
                                )

                            // A null or non-positive result from scenceSpeak falls back to plain
                            // speak, but only while supportScenceSpeak is false. Any other outcome
                            // sets the flag, so later failures no longer fall back.
                            if ((result ?: 0) <= 0 && !DMSpeakManager.supportScenceSpeak) {
                                DMSpeakManager.speakService?.speak(
                                    poll,
                                    2,
                                    speakCallback
                                )
                            } else {
                                DMSpeakManager.supportScenceSpeak = true
                            }
                            // Set after the first piece starts; only the END callback clears it,
                            // when it finds the queue empty.
                            isSpeaking = true
                        }
                    }
                }
            }

            val question: String

            // A retry sends its text as given. A normal send appends editText on a new line and
            // records the combined text as lastUserMessage.
            if (retry) {
                question = userMessage
            } else {
                question = if (!editText.isNullOrEmpty()) {
                    "$userMessage\n${editText}"
                } else {
                    userMessage
                }

                lastUserMessage = question
            }

            // The engine call runs on the IO dispatcher. The completion code after this block runs
            // once the call returns or throws, with the exception only printed.
            withContext(Dispatchers.IO) {
                try {
                    Timber.d("[vivoGpt]========question:%s", question)

                    // Engine 0 gets the deep-thinking flag and reports each chunk with a type.
                    // When that flag is on, the types thinking and reasoning go to thinkingContent
                    // and everything else goes to content.
                    if (AppPrefs.getInstance().personalization.intelligentPanelEngine.value == 0) {
                        apiService.vivoGpt(
                            this@ChatActivity, histories, question,
                            AppPrefs.getInstance().personalization.deepThinking.value && AppPrefs.getInstance().personalization.intelligentPanelEngine.value == 0
                        ) { msg, type ->
                            Timber.d("[vivoGpt]========type:%s msg:%s", type, msg)

                            val messageContentIsThinking =
                                AppPrefs.getInstance().personalization.deepThinking.value && AppPrefs.getInstance().personalization.intelligentPanelEngine.value == 0 && (type == "thinking" || type == "reasoning")
                            // Thinking text is shown but never spoken; only answer text enters the
                            // speech buffer.
                            if (!stopSpeak && !messageContentIsThinking) {
                                buffer.append(msg)
                                handler.removeCallbacks(speakMessage)
                                handler.postDelayed(speakMessage, 100)
                            }

                            if (messageContentIsThinking) {
                                thinkingContent.append(msg)
                            } else {
                                content.append(msg)
                                // The first answer chunk clears the thinking placeholder, so a
                                // reply without thinking text does not keep showing it.
                                if (message.thinkingContent == "思考中...") {
                                    message.thinkingContent = ""
                                }
                            }

                            // The callback runs on the IO dispatcher, so views are touched from
                            // lifecycleScope. Only this message's row holder is rebound. If it is off
                            // screen the cast yields null, but the text is still kept in message.
                            lifecycleScope.launch {
                                if (messageContentIsThinking) {
                                    message.thinkingContent = thinkingContent.toString()
                                } else {
                                    message.content = content.toString()
                                }
                                (binding.rvMessages.findViewHolderForAdapterPosition(messages.indexOfFirst { it === message }) as? MessageAdapter.MessageViewHolder)?.bind(
                                    message,
                                    AppPrefs.getInstance().personalization.deepThinking.value && AppPrefs.getInstance().personalization.intelligentPanelEngine.value == 0
                                )
                            }
                        }
                    } else {
                        // Engine 1 charges points, so the balance is read first. The cast assumes
                        // the response object is a User; a failure here is caught below and leaves
                        // balance at 100.
                        val dMLifeApis = NewDAuth.getInstance().dmlifeApiService
                        val response = dMLifeApis.queryBalance()
                        val userResult = response.`object` as User
                        balance = userResult.balance
                        // Below 10 points nothing is requested, and the completion code shows the
                        // low-balance reply and dialog instead.
                        if (balance >= 10) {
                            DeepSeekChatGPT.deepseekGPT(
                                histories,
                                question,
                                object : DeepSeekChatGPT.IMessageListener {
                                    override fun onReceiver(msg: String) {
                                        Timber.d("[deepseekGPT]========msg:%s", msg)

                                        if (!stopSpeak) {
                                            buffer.append(msg)
                                            handler.removeCallbacks(speakMessage)
                                            handler.postDelayed(speakMessage, 100)
                                        }

                                        content.append(msg)
                                        lifecycleScope.launch {
                                            message.content = content.toString()
                                            (binding.rvMessages.findViewHolderForAdapterPosition(messages.indexOfFirst { it === message }) as? MessageAdapter.MessageViewHolder)?.bind(
                                                message,
                                                false
                                            )
                                        }
                                    }

                                    // Charges one unit per started 1000 tokens, capped at the
                                    // balance read earlier. Example: 2500 tokens gives ceil(2.5) =
                                    // 3 units. Errors from the deduction call are dropped.
                                    override fun onTokenExpends(totalTokens: Int) {
                                        var unitValue =
                                            Math.ceil(totalTokens / 1000.toDouble()).toInt()

                                        // 实际扣点不超过可用余额
                                        unitValue = unitValue.coerceAtMost(balance)

                                        Timber.d("[deepseekGPT]========totalTokens:$totalTokens, unitValue:$unitValue")

                                        lifecycleScope.launch {
                                            withContext(Dispatchers.IO) {
                                                Timber.d("[deepseekGPT]========user:$userResult")

                                                try {
                                                    val dMLifeApis =
                                                        NewDAuth.getInstance().dmlifeApiService

                                                    dMLifeApis.checkDeduct(
                                                        force = false, unitValue = unitValue
                                                    )
                                                } catch (e: Exception) {
                                                }
                                            }
                                        }
                                    }
                                })
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Back on the main thread: retry is enabled again whether the request produced text or
            // not.
            binding.btnRetry.isEnabled = true
            aiAnswering = false
            // Only engine 1 with a balance below 10 reaches the else branch.
            if (balance >= 10) {
                // An empty answer, including one after a thrown exception, replaces the
                // placeholder with the network error text and shows it as a toast. It is not added
                // to histories.
                if (content.isEmpty()) {
                    message.content = "网络出错了!"
                    adapter.notifyItemChanged(messages.indexOfFirst { it === message })

                    appContext.toast(message.content)
                } else {
                    // 保存历史记录
                    val history = LifeRecognizerResult()
                    // The stored question includes any attached editText, so later requests see
                    // the same context the engine received.
                    history.question = question
                    history.result = content.toString()
                    histories.add(history)

                    // 保存当前会话
                    saveCurrentSession()

                    // Clearing editText means the attached text goes with only the first answered
                    // question of the session.
                    editText = null
                }

                InputFeedbacks.playByRes(R.raw.aicomplete)
                InputFeedbacks.hapticFeedback(
                    binding.btnSend,
                    InputFeedbacks.VibrateEffectScene.AIOutputComplete
                )
            } else {
                // The retry button checks for this exact text to resend lastUserMessage once the
                // balance has been topped up.
                message.content = "点币余额不足!"
                adapter.notifyItemChanged(messages.indexOfFirst { it === message })

                AlertDialog.Builder(this@ChatActivity)
                    .setTitle("余额不足提示")
                    .setMessage("您的点币余额不足10，请充值后再试！")
                    .setPositiveButton("去充值") { _, _ ->
                        AccountInfoManager.getInstance(this@ChatActivity)
                            .showAccountInfoDialog(this@ChatActivity)
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
        }
    }
}
