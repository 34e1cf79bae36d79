package com.evrovan.speech.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-Only accessors for {@link com.evrovan.speech.proto.LiteMessageExt}.
 */
public interface LiteMessageExtOrBuilder extends
        MessageLiteOrBuilder {
}
