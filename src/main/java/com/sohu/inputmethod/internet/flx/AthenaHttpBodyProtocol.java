/*
 * Hand-written protobuf nano messages, each sizing itself, writing its fields and merging them
 * from a stream; these three methods must agree on which fields are present. A field equal to its
 * default (empty string, 0 or empty bytes) is neither counted nor written, so a reader cannot tell
 * it from an absent one. A tag is the field number shifted left 3 bits plus the wire type: 10 is
 * field 1 length-delimited and 16 is field 2 varint. Unknown fields are skipped, so extra fields
 * from a peer do not break parsing.
 */
package com.sohu.inputmethod.internet.flx;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The config service's bodies: UpStreamBody asks for named configs at a version, DownStreamBody
 * returns them with their data.
 */
public interface AthenaHttpBodyProtocol {

    /**
     * Fields: 1 configs (repeated UpStream), 2 extra.
     */
    final class UpStreamBody extends MessageNano {
        /**
         * Grown by one slot per parsed element in mergeFrom; null slots are skipped when sizing
         * and writing.
         */
        public UpStream[] configs = new UpStream[0];
        public String extra = "";

        @Override
        protected int computeSerializedSize() {
            // Must count exactly what writeTo writes, since a nested message's length prefix is
            // taken from this size.
            int size = super.computeSerializedSize();
            for (UpStream u : configs) {
                if (u != null) size += CodedOutputByteBufferNano.computeMessageSize(1, u);
            }
            if (!extra.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, extra);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (UpStream u : configs) {
                if (u != null) output.writeMessage(1, u);
            }
            if (!extra.isEmpty()) output.writeString(2, extra);
            super.writeTo(output);
        }

        @Override
        public UpStreamBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
            // Reads tags until 0, which readTag returns at the end of the input. Merging onto a
            // used object appends to configs and overwrites extra.
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: {
                        // Each element reallocates the array one slot longer and copies the old
                        // entries, so parsing n configs builds n arrays.
                        UpStream[] a = new UpStream[configs.length + 1];
                        System.arraycopy(configs, 0, a, 0, configs.length);
                        a[configs.length] = new UpStream();
                        // readMessage reads the length prefix and merges only that many bytes into
                        // the new element.
                        input.readMessage(a[configs.length]);
                        configs = a;
                        break;
                    }
                    // Tag 18 is field 2, length-delimited: the extra string.
                    case 18: extra = input.readString(); break;
                    // parseUnknownField skips a field it does not know; it returns false only on
                    // an end-group tag, which ends this message.
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Fields: 1 name, 2 version (int32), 3 location (int32).
     */
    final class UpStream extends MessageNano {
        /**
         * An empty name and a zero version or location are left off the wire.
         */
        public String name = "";
        public int version;
        public int location;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!name.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, name);
            // A negative int32 is sized as a 10-byte varint, matching what writeInt32 emits.
            if (version != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, version);
            if (location != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, location);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.isEmpty()) output.writeString(1, name);
            if (version != 0) output.writeInt32(2, version);
            if (location != 0) output.writeInt32(3, location);
            super.writeTo(output);
        }

        @Override
        public UpStream mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: name = input.readString(); break;
                    // Tag 16 is field 2 << 3 | 0, a varint; tag 24 is field 3, also a varint.
                    case 16: version = input.readInt32(); break;
                    case 24: location = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Fields: 1 configs (repeated DownStream).
     */
    final class DownStreamBody extends MessageNano {
        public DownStream[] configs = new DownStream[0];

        /**
         * Builds a fresh body and merges the whole input into it.
         */
        public static DownStreamBody parseFrom(CodedInputByteBufferNano input) throws IOException {
            return new DownStreamBody().mergeFrom(input);
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            for (DownStream d : configs) {
                if (d != null) size += CodedOutputByteBufferNano.computeMessageSize(1, d);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (DownStream d : configs) {
                if (d != null) output.writeMessage(1, d);
            }
            super.writeTo(output);
        }

        @Override
        public DownStreamBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: {
                        DownStream[] a = new DownStream[configs.length + 1];
                        System.arraycopy(configs, 0, a, 0, configs.length);
                        a[configs.length] = new DownStream();
                        input.readMessage(a[configs.length]);
                        configs = a;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Fields: 1 version (int32), 2 data (bytes).
     */
    final class DownStream extends MessageNano {
        public int version;
        /**
         * Starts as the shared empty array rather than null, so data.length can be read before
         * parsing without a null check.
         */
        public byte[] data = WireFormatNano.EMPTY_BYTES;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (version != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, version);
            if (data.length != 0) size += CodedOutputByteBufferNano.computeBytesSize(2, data);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0) output.writeInt32(1, version);
            if (data.length != 0) output.writeBytes(2, data);
            super.writeTo(output);
        }

        @Override
        public DownStream mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Tag 8 is field 1 as a varint; tag 18 is field 2, length-delimited, read into
                    // a new byte array.
                    case 8: version = input.readInt32(); break;
                    case 18: data = input.readBytes(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
