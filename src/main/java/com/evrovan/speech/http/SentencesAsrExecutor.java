/*
 * Turns a stream of audio into numbered packets and hands each one, together with the caller's
 * listener, to config.execute on a six-thread pool. A packet carries the sentence ID, its index
 * within the sentence, an end flag, a position and the sentence timestamp. The sentence state
 * (sentenceId, sentenceCounter, lastTimestamp), the carry-over buffer, chunks and startPending
 * persist between calls. Callers start a sentence with an isFirst call, then keep feeding data,
 * and finish with isEnd so that nothing stays buffered. processOffline is a separate path that
 * pushes short samples straight into the engine.
 */
package com.evrovan.speech.http;

import com.evrovan.speech.butterfly.ButterflyEngine;
import com.evrovan.speech.entity.VoiceSentence;
import com.evrovan.speech.listener.AsrRequestListener;
import com.evrovan.speech.utils.ByteUtils;
import com.evrovan.speech.utils.CircularBuffer;
import com.evrovan.speech.utils.SpeechLogger;

import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SentencesAsrExecutor {
    /**
     * Set only by the offline constructor; processOffline feeds it when mode is 2.
     */
    private ButterflyEngine engine;

    /**
     * Set only by the online constructor; it supplies packageSize and the buffer sizing, is reset
     * at each sentence start, and runs every dispatched packet.
     */
    private AsrExecutor config;

    /**
     * Holds bytes in the online constructor and shorts in the offline one; the remainder shorter
     * than packageSize waits here until the next call.
     */
    private CircularBuffer buffer;

    /**
     * Length of every packet except a shorter final one: config.getType() online, 1500 offline.
     */
    private int packageSize;

    /**
     * Stays null in the offline constructor, so the shutdown checks and shutdown() skip it there.
     */
    private ExecutorService executor;

    /**
     * Packets go to the pool only in modes 1 and 3, and to the engine only in mode 2; in any other
     * mode data is still drained but sent nowhere.
     */
    private int mode;
    private long sentenceId; // 当前整句开始ID
    private int sentenceCounter = 0; // 当前整句内的分包序号
    /**
     * Starts true; only submitPackets clears it, after the leading empty packet has been handed to
     * the pool, while submitSentences only reads it.
     */
    private boolean startPending;
    private long lastTimestamp;

    /*分片数据：积累到25条后合并分发*/
    private ArrayList<byte[]> chunks;

    // 构造函数
    public SentencesAsrExecutor(AsrExecutor config, int mode, int pointType) {
        // Six core and six maximum threads with a queue of six, so at most twelve packets are held
        // at once.
        int num = 6;
        ArrayBlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(num);
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(num, num,
                0L, TimeUnit.MILLISECONDS,
                workQueue);
        // When all threads are busy and the queue is full, put blocks the submitting thread until
        // a slot frees, so packets wait rather than being dropped; an interrupt during that wait
        // becomes a RejectedExecutionException.
        threadPoolExecutor.setRejectedExecutionHandler(new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
                try {
                    // 队列已满时阻塞等待入队
                    executor.getQueue().put(r);
                } catch (InterruptedException e) {
                    throw new RejectedExecutionException("Unexpected InterruptedException", e);
                }
            }
        });

        executor = threadPoolExecutor;
        this.config = config;
        packageSize = config.getType();
        SpeechLogger.logDebug("SentencesAsrExecutor", "mPackageSize:"+packageSize);
        startPending = true;
        int len = config.toSeconds(30000L);
        // Room for len+1 packets, e.g. len 50 and packageSize 640 gives 51*640 = 32640 bytes.
        int length =(len+1)*packageSize;
        SpeechLogger.logDebug("SentencesAsrExecutor", "length:"+length);
        buffer = new CircularBuffer(length, (byte)0);
        this.mode = mode;
        // chunks exists only when pointType is 1, and submitPackets adds to it on every call with
        // data.
        if (pointType == 1){
            chunks = new ArrayList<>(30);
        }
    }

    /**
     * Static accessor that the queued Runnables use to reach this instance's config.
     */
    public static AsrExecutor getConfig(SentencesAsrExecutor sentencesAsrExecutor) {
        return sentencesAsrExecutor.config;
    }

    public int submitSentences(AsrRequestListener listener, long requestId, long endTime, byte[] data, int len, boolean isFirst, boolean isEnd, boolean isConnect){
        // After shutdown() it returns -1 and buffers nothing.
        if (executor != null && executor.isShutdown()){
            return -1;
        }

        if (isFirst){
            sentenceId = requestId;
            // 生成严格递增时间戳
            long currentMillis = System.currentTimeMillis();
            // Keeps timestamps strictly increasing: if the last one was 1000 and the clock still
            // reads 1000 (or has gone back), the new sentence gets 1001.
            lastTimestamp = currentMillis > lastTimestamp ? currentMillis : lastTimestamp + 1;
            sentenceCounter = 0;
            config.reset();
            // The leading packet has index 0, flag 1, no data and position 0. Because
            // submitSentences never clears startPending, it is sent on every isFirst call unless
            // submitPackets has cleared the flag.
            if ((mode == 1 || mode == 3)&&startPending) {
                /*发送句首空包*/
                VoiceSentence voiceSentence = new VoiceSentence(sentenceId, 0, 1, null,
                        0, lastTimestamp, requestId);
                try {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            SentencesAsrExecutor.getConfig(SentencesAsrExecutor.this).execute(voiceSentence, listener);
                        }
                    });
                } catch (Exception exception){
                    exception.printStackTrace();
                }
            }
        }

		//拆分为多个数据，记录当前分到第几个包，并拷贝数据
        int position = (int) (endTime - sentenceId + 1);

        if (data != null){
            buffer.write(data, 0, len);
        }
        // Example with packageSize 640 and 1500 bytes written: without isEnd, 640 and 640 are sent
        // and 220 stay buffered; with isEnd, the 220 go out as a third, final packet.
        do {
            int dataLen = buffer.getAvailable();
            // Without isEnd a partial packet is never sent; the remainder waits for the next call.
            if (dataLen < packageSize && !isEnd) {
                break;
            }
            int l = Math.min(dataLen, packageSize);
            byte[] lastData = new byte[l];
            buffer.read(lastData, 0,  l);

            int processingASR = 0;
            // Only the packet that empties the buffer in an isEnd call gets an end flag: 6 when
            // isConnect, otherwise 2. All other packets carry 0. If an isEnd call finds the buffer
            // empty, a zero-length packet still carries the flag.
            if (buffer.getAvailable() == 0 && isEnd){
                processingASR = isConnect
                        ? 6
                        : 2;
            }

            SpeechLogger.logDebug("SentencesAsrExecutor", "mCurrentSentenceID:" + sentenceId);
            // 构造分包并提交识别
            VoiceSentence voiceSentence = new VoiceSentence(sentenceId, ++sentenceCounter, processingASR, lastData,
                    position, lastTimestamp, requestId);
            if (mode == 1 || mode == 3) {
                try {
                   executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            SentencesAsrExecutor.getConfig(SentencesAsrExecutor.this).execute(voiceSentence, listener);
                        }
                    });
                } catch (Exception e){
                    e.printStackTrace();
                }

            }
        }while (buffer.getAvailable() > 0);
        return 0;
    }

    /**
     * Offline setup: no pool and no config, packets of 1500 shorts.
     */
    public SentencesAsrExecutor(ButterflyEngine engine, int mode) {
        this.engine = engine;
        this.mode = mode;
        packageSize = 1500;
        SpeechLogger.logDebug("SentencesAsrExecutor", "mPackageSize:"+packageSize);
        // Capacity of 46500 shorts, which is 31 packets of 1500.
        buffer = new CircularBuffer(46500, (short)0);
    }

    /**
     * Same cutting loop as submitSentences, with begin taking the place of isEnd: only when begin
     * is true is a final partial packet passed to the engine. It returns 0 in every case.
     */
    public int processOffline(short[] data, int len, boolean begin, boolean isConnect) { // 拷贝数据

        if (data != null){
            buffer.write(data, 0, len);
        }

        do {
            int dataLen = buffer.getAvailable();
            if (dataLen < packageSize && !begin) {
                return 0;
            }
            int l = Math.min(dataLen, packageSize);
            short[] lastData = new short[l];
            buffer.read(lastData, 0,  l);

            if (mode == 2 && engine != null){
                engine.receiveData(lastData, l, isConnect);
            }

        }while (buffer.getAvailable() > 0);
        // Logged only when the loop drains the buffer completely, never when it returns early with
        // a remainder.
        SpeechLogger.logDebug("SentencesAsrExecutor", "offLineAsr return");
        return 0;
    }

    /**提供字节流输入
     * 内部会自动拼接至25个分片或者最后一个分片
     * 注意，一直调用至字节流最后，否则会导致分片残留
     * @param type           音频类型，1 为流式，2 为混合
     * @param listener       回调，返回异步请求
     * @param requestId      记录请求id的开始计数位置
     * @param endRequestId   记录请求id的结束计数位置
     * @param data           请求数据
     * @param isFirst        首包
     * @param isEnd          当前请求到达末尾，需要触发请求，否则会出现分片残留
     * @param isConnect      选择结尾包的标志
     * @return               线程池已关闭时为 -1，否则为 0
     */
    public int submitPackets(int type, AsrRequestListener listener, long requestId, long endRequestId,
                             byte[] data, boolean isFirst, boolean isEnd, boolean isConnect){
        if (executor != null && executor.isShutdown()){
            return -1;
        }

        if (data != null){
            //拷贝字节流
            chunks.add(data);
        }

        // Once startPending has been cleared, later isFirst calls no longer reset sentenceId, the
        // timestamp, the counter or config.
        if (isFirst && startPending){
            sentenceId = requestId;
            // 生成严格递增时间戳
            long currentMillis = System.currentTimeMillis();
            lastTimestamp = currentMillis > lastTimestamp ? currentMillis : lastTimestamp + 1;
            sentenceCounter = 0;
            config.reset();
            if ((mode == 1 || mode == 3) && startPending) {
                /*发送句首空包*/
                VoiceSentence voiceSentence = new VoiceSentence(sentenceId, 0, 1, null,
                        0, lastTimestamp, requestId);
                try {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            SentencesAsrExecutor.getConfig(SentencesAsrExecutor.this).execute(voiceSentence, listener);
                        }
                    });
                    // Cleared only after execute accepts the task, so a failed hand-off retries
                    // the leading packet on the next isFirst call.
                    startPending = false;
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }

        //流式数据只合并，不拆分
        if (type == 1){
            int count = 0;
            if (chunks != null){
                count = chunks.size();
            }
            // Chunks are merged into one packet when the 25th arrives or when isEnd is set, so an
            // end call with 3 pending chunks sends those 3 at once.
            if (isEnd || !isEnd && count == 25) {
                //记录返回位置
                int position = (int) (endRequestId - sentenceId + 1);

                int processingASR = 0;
                if (isEnd){
                    processingASR = isConnect
                            ? 6
                            : 2;
                }

                SpeechLogger.logDebug("SentencesAsrExecutor", "mCurrentSentenceID:" + sentenceId);

                byte[] sampleArr = ByteUtils.concatAll(chunks);

                //清除每个分片的缓存
                if (chunks != null){
                    // Cleared before dispatch so the next call starts a new group; the merged
                    // array already holds the data.
                    chunks.clear();
                }

                // 构造分包并提交识别
                VoiceSentence voiceSentence = new VoiceSentence(sentenceId, ++sentenceCounter, processingASR, sampleArr,
                        position, lastTimestamp, requestId);
                if (mode == 1 || mode == 3) {
                    try {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                SentencesAsrExecutor.getConfig(SentencesAsrExecutor.this).execute(voiceSentence, listener);
                            }
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        } else if (type == 2){
            int count = 0;
            if (chunks != null){
                count = chunks.size();
            }

            int processingASR = 0;
            if (isEnd){
                processingASR = isConnect
                        ? 6
                        : 2;
            }
            if (isEnd || !isEnd && count == 25) {
                //记录返回位置
                int position = (int) (endRequestId - sentenceId + 1);

                SpeechLogger.logDebug("SentencesAsrExecutor", "mCurrentSentenceID:" + sentenceId);
                byte[] sampleArr = ByteUtils.concatAll(chunks);

                //清除每个分片的缓存
                if (chunks != null){
                    chunks.clear();
                }

                // 构造分包并提交识别
                VoiceSentence voiceSentence = new VoiceSentence(sentenceId, ++sentenceCounter, processingASR, sampleArr,
                        position, lastTimestamp, requestId);

                if (mode == 1 || mode == 3) {
                    try {
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                SentencesAsrExecutor.getConfig(SentencesAsrExecutor.this).execute(voiceSentence, listener);
                            }
                        });
                    } catch (Exception e){
                        e.printStackTrace();
                    }

                }
                if (isEnd) {//最后一个包到来时切换到新句子
                    // The next sentence takes this call's requestId, gets a fresh strictly
                    // increasing timestamp and restarts the counter at 0.
                    sentenceId = requestId;
                    // 生成严格递增时间戳
                    long currentMillis = System.currentTimeMillis();
                    lastTimestamp = currentMillis > lastTimestamp ? currentMillis : lastTimestamp + 1;
                    sentenceCounter = 0;
                    config.reset();
                    // Sent only if startPending is still set, so after the first leading packet no
                    // further empty packet precedes a new sentence.
                    if ((mode == 1 || mode == 3) && startPending) {
                        /*发送句首空包*/
                        VoiceSentence defineVoiceSentence = new VoiceSentence(sentenceId, 0, 1, null,
                                0, lastTimestamp, requestId);
                        try {
                            executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    SentencesAsrExecutor.getConfig(SentencesAsrExecutor.this).execute(defineVoiceSentence, listener);
                                }
                            });
                            startPending = false;
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * shutdownNow interrupts running tasks and drops queued ones; afterwards both submit methods
     * return -1.
     */
    public void shutdown() {
        if (executor != null) {
            executor.shutdownNow();
        }
    }
}
