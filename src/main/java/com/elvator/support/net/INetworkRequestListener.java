/*
 * Declares the hooks that one NetworkRequestDialog request calls; only handleResponse may throw a
 * checked exception.
 */
package com.elvator.support.net;

import java.io.File;

/**
 * Callbacks of a NetworkRequestDialog request; prepare and replace end the request with their
 * value unless it is -200.
 */
public interface INetworkRequestListener {
    int prepare(NetworkRequestDialog dialog);

    int replace();

    boolean handleResponse(String response) throws Exception;

    boolean handleDownload(File file);

    void onSuccess();

    boolean onFail();
}
