/*
 * Callback that decides whether a received response should be followed as a redirect.
 */
package com.evrovan.http;

import android.content.Context;

public interface HttpRedirectHandler {
    public boolean isRedirectRequested(HttpURLResponse response, Context context);
}
