/*
 * Content.Enc is a protobuf-nano message with three fields: key (int32, field 1), len (int64,
 * field 2) and content (bytes, field 3). computeSerializedSize and writeTo must agree field by
 * field, because callers size the output buffer from the first before calling the second.
 * mergeFrom reads tags until the end of input and skips fields it does not know.
 */
package com.sohu.inputmethod.internet.flx;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public interface Content {

    final class Enc extends MessageNano {

        /**
         * A shared zero-length array, created lazily with double-checked locking under the
         * library's lock; volatile makes the published array visible to other threads.
         */
        private static volatile Enc[] _emptyArray;

        public int key;

        public long len;

        public byte[] content;

        public static Enc[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) {
                        _emptyArray = new Enc[0];
                    }
                }
            }
            return _emptyArray;
        }

        public Enc() {
            clear();
        }

        public static Enc parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new Enc(), data);
        }

        /**
         * Restores the defaults; a cachedSize of -1 marks the serialized size as not yet computed.
         */
        public Enc clear() {
            key = 0;
            len = 0L;
            content = WireFormatNano.EMPTY_BYTES;
            cachedSize = -1;
            return this;
        }

        @Override
        public int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // key is left out when it is 0; a reader then keeps the 0 set by clear(), so index 0
            // still round-trips.
            if (key != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, key);
            }
            // len and content are written even at their defaults, so an empty message still
            // encodes both fields.
            size += CodedOutputByteBufferNano.computeInt64Size(2, len);
            size += CodedOutputByteBufferNano.computeBytesSize(3, content);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output)
                throws IOException {
            if (key != 0) {
                output.writeInt32(1, key);
            }
            output.writeInt64(2, len);
            output.writeBytes(3, content);
            super.writeTo(output);
        }

        public static Enc parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new Enc().mergeFrom(input);
        }

        @Override
        public Enc mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // A tag is the field number shifted left three bits plus the wire type: 8 is field
                // 1 varint, 16 is field 2 varint, 26 is field 3 length-delimited. A tag of 0 means
                // end of input.
                int tag = input.readTag();
                if (tag == 0)
                return this;
                switch (tag) {
                        default:
                        // Unknown fields are skipped; if parseUnknownField returns false, parsing
                        // stops and returns the message built so far.
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                        break;
                    case 8: {
                	key = input.readInt32();
                	break;
                    }
                    case 16: {
                	len = input.readInt64();
                	break;
                    }
                    case 26: {
                	content = input.readBytes();
                	break;
                    }
                }
            }
        }
    }
}
