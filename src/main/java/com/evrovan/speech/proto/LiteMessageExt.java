/*
 * Field-less protocol-buffer lite message; its single default instance is created and made
 * immutable in the static initializer.
 */
package com.evrovan.speech.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteMessageExt extends
        GeneratedMessageLite<LiteMessageExt,
                Object> implements LiteMessageExtOrBuilder {
    private LiteMessageExt() {}

    private static final LiteMessageExt defaultInstance;

    static {
        defaultInstance = new LiteMessageExt();
        defaultInstance.makeImmutable();
    }

}
