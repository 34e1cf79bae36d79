package com.evrovan.speech.http;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * 功能：全局唯一的 OkHttpClient 提供类
 * <p>
 * 线程安全，延迟初始化。
 * 默认支持 HTTP/2（优先）+ 回退 HTTP/1.1。
 */
public class HttpClientProvider {
    // 全局单例的 OkHttpClient
    private static OkHttpClient client;

    /**
     * Read only when getClient first builds the client; the built instance keeps these timeouts.
     */
    private static int connectTimeoutMs= 5000;
    private static int readTimeoutMs = 5000;
    private HttpClientProvider() {
        // 防止实例化
    }

    /**
     * 获取全局唯一的 OkHttpClient 实例（线程安全）
     *
     * @return 配置好超时、协议的 OkHttpClient
     */
    public static OkHttpClient getClient() {
        // The outer check skips the lock once the client exists. The inner check stops two threads
        // that both passed the outer check from each building a client.
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            // 连接建立超时
                            .connectTimeout(connectTimeoutMs, TimeUnit.MILLISECONDS)
                            // 读取响应超时
                            .readTimeout(readTimeoutMs, TimeUnit.MILLISECONDS)
                            // 启用 HTTP/2 优先；HTTP/1.1 作为兼容后备
                            .protocols(Arrays.asList(Protocol.HTTP_2, Protocol.HTTP_1_1))
                            .build();
                }
            }
        }
        // Every caller shares this instance, along with its connection pool and timeouts.
        return client;
    }
}
