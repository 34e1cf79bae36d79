/*
 * Protocol-buffer lite message with no fields, whose shared default instance is built and made
 * immutable once, when the class loads.
 */
package com.evrovan.speech.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteMessage extends
        GeneratedMessageLite<LiteMessage,
                Object> implements LiteMessageOrBuilder {
    private LiteMessage() {}

    private static final LiteMessage defaultInstance;

    static {
        defaultInstance = new LiteMessage();
        defaultInstance.makeImmutable();
    }
}
