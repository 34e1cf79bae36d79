package com.evrovan.speech.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-Only accessors for {@link LiteMessage}.
 */
public interface LiteMessageOrBuilder extends MessageLiteOrBuilder {
}
