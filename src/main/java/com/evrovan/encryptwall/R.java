package com.evrovan.encryptwall;

public final class R {
    public R() {
    }
}
