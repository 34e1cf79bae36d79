package com.elvator.phoneapp;

import android.os.Binder;

public abstract class ISpeakService$Stub extends Binder implements ISpeakService {
    public static final int initialized;

    static {
        initialized = 0;
    }
}
