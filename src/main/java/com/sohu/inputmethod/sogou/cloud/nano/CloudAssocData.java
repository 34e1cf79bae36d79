/*
 * Nano-protobuf messages for the cloud exchange. ClientRequestBody nests Device, ClientInfo,
 * repeated Data, InputEnv and KeyboardEnv, and KeyboardEnv nests InputMode. ServerResponseBody
 * carries repeated strings. In each message, computeSerializedSize and writeTo skip exactly the
 * same default values (null or empty strings, zero ints, false bools, null messages). mergeFrom
 * reads tags until it gets 0 or an unknown field it cannot skip. Each tag is the field number
 * times 8 plus the wire type: 10 is field 1 length-delimited, and 16 is field 2 as a varint.
 */
package com.sohu.inputmethod.sogou.cloud.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The cloud-input protocol: ClientRequestBody goes up, ServerResponseBody comes back. Strings and
 * messages left null or empty are not sent.
 */
public interface CloudAssocData {

    /**
     * Fields: 1 device, 2 clientInfo, 3 data (repeated), 4 input, 5 inputEnv, 6 keyboardEnv,
     * 7 formatVersion (int32), 8 env.
     */
    final class ClientRequestBody extends MessageNano {
        public Device device;
        public ClientInfo clientInfo;
        /**
         * Null elements are skipped when sizing and writing. mergeFrom appends to this array, so
         * parsing into an object that already has data extends it.
         */
        public Data[] data;
        public String input;
        public InputEnv inputEnv;
        public KeyboardEnv keyboardEnv;
        public int formatVersion;
        public String env;

        /**
         * These defaults make writeTo skip the fields and let mergeFrom read data.length without a
         * null check. A cachedSize of -1 marks the size as not yet computed.
         */
        public ClientRequestBody() {
            data = new Data[0];
            input = "";
            env = "";
            cachedSize = -1;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // computeMessageSize counts the tag, the length prefix and the nested message's own
            // size.
            if (device != null) size += CodedOutputByteBufferNano.computeMessageSize(1, device);
            if (clientInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(2, clientInfo);
            if (data != null) {
                for (Data d : data) {
                    // The null check matches the one in writeTo, so the computed size and the
                    // written bytes agree.
                    if (d != null) size += CodedOutputByteBufferNano.computeMessageSize(3, d);
                }
            }
            // For example, input "ab" adds 4 bytes: 1 for the tag, 1 for the length and 2 for the
            // UTF-8 text.
            if (input != null && !input.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(4, input);
            if (inputEnv != null) size += CodedOutputByteBufferNano.computeMessageSize(5, inputEnv);
            if (keyboardEnv != null) size += CodedOutputByteBufferNano.computeMessageSize(6, keyboardEnv);
            // Zero is never sent, so a reader sees the default. A negative value is still counted
            // and takes a 10-byte varint.
            if (formatVersion != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, formatVersion);
            if (env != null && !env.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(8, env);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields are written in field-number order under the same conditions as
            // computeSerializedSize. Changing one method without the other makes the size and the
            // bytes disagree.
            if (device != null) output.writeMessage(1, device);
            if (clientInfo != null) output.writeMessage(2, clientInfo);
            if (data != null) {
                for (Data d : data) {
                    if (d != null) output.writeMessage(3, d);
                }
            }
            if (input != null && !input.isEmpty()) output.writeString(4, input);
            if (inputEnv != null) output.writeMessage(5, inputEnv);
            if (keyboardEnv != null) output.writeMessage(6, keyboardEnv);
            if (formatVersion != 0) output.writeInt32(7, formatVersion);
            if (env != null && !env.isEmpty()) output.writeString(8, env);
            super.writeTo(output);
        }

        @Override
        public ClientRequestBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // readTag returns 0 at the end of the buffer or at the end of the embedded
                // message's limit.
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // A repeated field 1 merges into the existing Device instead of replacing it.
                    // The other nested messages here work the same way.
                    case 10: if (device == null) device = new Device(); input.readMessage(device); break;
                    case 18: if (clientInfo == null) clientInfo = new ClientInfo(); input.readMessage(clientInfo); break;
                    case 26: {
                        // Each element copies the array into one a slot longer, so three entries
                        // produce arrays of length 1, 2 and 3 in turn. Order on the wire is kept.
                        Data[] a = new Data[data.length + 1];
                        System.arraycopy(data, 0, a, 0, data.length);
                        a[data.length] = new Data();
                        input.readMessage(a[data.length]);
                        data = a;
                        break;
                    }
                    // "this." is needed because the parameter named input hides the field of the
                    // same name.
                    case 34: this.input = input.readString(); break;
                    case 42: if (inputEnv == null) inputEnv = new InputEnv(); input.readMessage(inputEnv); break;
                    case 50: if (keyboardEnv == null) keyboardEnv = new KeyboardEnv(); input.readMessage(keyboardEnv); break;
                    // Tag 56 is field 7 as a varint (7 × 8 + 0). A later occurrence overwrites an
                    // earlier one.
                    case 56: formatVersion = input.readInt32(); break;
                    case 66: env = input.readString(); break;
                    // parseUnknownField skips a field it does not know. When it returns false, for
                    // example on an end-group tag, parsing stops and the object is returned as it
                    // stands.
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Fields: 1 h, 2 platform (int32), 3 netType, 4 v, 5 r, 6 keyboard (int32), 7 imei, 8 imsi, 9 ip.
     */
    final class Device extends MessageNano {
        /**
         * The empty defaults keep unset strings off the wire.
         */
        public String h = "";
        public int platform;
        public String netType = "";
        public String v = "";
        public String r = "";
        public int keyboard;
        public String imei = "";
        public String imsi = "";
        public String ip = "";

        /**
         * Index i holds the string for field i + 1. Slots 1 and 5 are null because fields 2 and 6
         * are int32s, which the loops handle separately.
         */
        private String[] strings() {
            return new String[] {h, null, netType, v, r, null, imei, imsi, ip};
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            String[] s = strings();
            for (int i = 0; i < s.length; i++) {
                if (s[i] != null && !s[i].isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(i + 1, s[i]);
            }
            // The int fields are added after the loop. The total is the same whatever order the
            // parts are summed in.
            if (platform != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, platform);
            if (keyboard != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, keyboard);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            String[] s = strings();
            for (int i = 0; i < s.length; i++) {
                // The int fields are written at slots 1 and 5 so the output stays in field-number
                // order. For example, h "x" with platform 3 writes field 1 and then field 2 before
                // field 3.
                if (i == 1 && platform != 0) output.writeInt32(2, platform);
                if (i == 5 && keyboard != 0) output.writeInt32(6, keyboard);
                if (s[i] != null && !s[i].isEmpty()) output.writeString(i + 1, s[i]);
            }
            super.writeTo(output);
        }

        @Override
        public Device mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: h = input.readString(); break;
                    // Tag 16 is field 2 as a varint, and tag 48 is field 6 as a varint.
                    case 16: platform = input.readInt32(); break;
                    case 26: netType = input.readString(); break;
                    case 34: v = input.readString(); break;
                    case 42: r = input.readString(); break;
                    case 48: keyboard = input.readInt32(); break;
                    case 58: imei = input.readString(); break;
                    case 66: imsi = input.readString(); break;
                    case 74: ip = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Fields: 1 durtot, 2 extVer.
     */
    final class ClientInfo extends MessageNano {
        public String durtot = "";
        public String extVer = "";

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (durtot != null && !durtot.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, durtot);
            if (extVer != null && !extVer.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, extVer);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (durtot != null && !durtot.isEmpty()) output.writeString(1, durtot);
            if (extVer != null && !extVer.isEmpty()) output.writeString(2, extVer);
            super.writeTo(output);
        }

        @Override
        public ClientInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Scalar fields take the last value read when a tag repeats.
                    case 10: durtot = input.readString(); break;
                    case 18: extVer = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * One committed context word. Fields: 1 py, 2 word, 3 isWhole (bool).
     */
    final class Data extends MessageNano {
        public String py = "";
        public String word = "";
        public boolean isWhole;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (py != null && !py.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, py);
            if (word != null && !word.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, word);
            // A true value costs 2 bytes, 1 for the tag and 1 for the value. False is never sent,
            // so a message without field 3 reads false.
            if (isWhole) size += CodedOutputByteBufferNano.computeBoolSize(3, isWhole);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (py != null && !py.isEmpty()) output.writeString(1, py);
            if (word != null && !word.isEmpty()) output.writeString(2, word);
            if (isWhole) output.writeBool(3, isWhole);
            super.writeTo(output);
        }

        @Override
        public Data mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: py = input.readString(); break;
                    case 18: word = input.readString(); break;
                    // Tag 24 is field 3 as a varint.
                    case 24: isWhole = input.readBool(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Fields: 1 querySpeller.
     */
    final class InputEnv extends MessageNano {
        public String querySpeller = "";

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (querySpeller != null && !querySpeller.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, querySpeller);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (querySpeller != null && !querySpeller.isEmpty()) output.writeString(1, querySpeller);
            super.writeTo(output);
        }

        @Override
        public InputEnv mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // A message without field 1 leaves the empty default in place.
                    case 10: querySpeller = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Fields: 1 keyboardType, 2 inputType (int32).
     */
    final class InputMode extends MessageNano {
        public int keyboardType;
        public int inputType;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Zero values are never sent, so both fields read 0 unless the sender set them to
            // something else.
            if (keyboardType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, keyboardType);
            if (inputType != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, inputType);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (keyboardType != 0) output.writeInt32(1, keyboardType);
            if (inputType != 0) output.writeInt32(2, inputType);
            super.writeTo(output);
        }

        @Override
        public InputMode mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Tags 8 and 16 are fields 1 and 2 as varints.
                    case 8: keyboardType = input.readInt32(); break;
                    case 16: inputType = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * Fields: 1 isFreeCloud, 2 nFuzzyInfo (int32), 3 inputMode, 4 useTra, 5 hybrid,
     * 6 spScheme (int32), 7 useAsso, 8 isSearchBar, 9 lx; the flags are bools.
     */
    final class KeyboardEnv extends MessageNano {
        public boolean isFreeCloud;
        public int nFuzzyInfo;
        /**
         * Stays null, and unsent, until it is set or until mergeFrom meets tag 26.
         */
        public InputMode inputMode;
        public boolean useTra;
        public boolean hybrid;
        public int spScheme;
        public boolean useAsso;
        public boolean isSearchBar;
        public boolean lx;

        /**
         * Index i holds the flag for field i + 1. Slots 1, 2 and 5 are always false because fields
         * 2, 3 and 6 are an int32, a message and an int32, and they are handled on their own.
         */
        private boolean[] flags() {
            return new boolean[] {isFreeCloud, false, false, useTra, hybrid, false, useAsso, isSearchBar, lx};
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            boolean[] f = flags();
            for (int i = 0; i < f.length; i++) {
                // Each true flag adds 2 bytes. With only useTra and lx set, the flags add 4 bytes.
                if (f[i]) size += CodedOutputByteBufferNano.computeBoolSize(i + 1, true);
            }
            if (nFuzzyInfo != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, nFuzzyInfo);
            if (inputMode != null) size += CodedOutputByteBufferNano.computeMessageSize(3, inputMode);
            if (spScheme != 0) size += CodedOutputByteBufferNano.computeInt32Size(6, spScheme);
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            boolean[] f = flags();
            for (int i = 0; i < f.length; i++) {
                // The non-bool fields are written at their slots to keep field-number order. For
                // example, isFreeCloud true with nFuzzyInfo 5 writes field 1 (bool) and then field
                // 2 (int32 5).
                if (i == 1 && nFuzzyInfo != 0) output.writeInt32(2, nFuzzyInfo);
                if (i == 2 && inputMode != null) output.writeMessage(3, inputMode);
                if (i == 5 && spScheme != 0) output.writeInt32(6, spScheme);
                if (f[i]) output.writeBool(i + 1, true);
            }
            super.writeTo(output);
        }

        @Override
        public KeyboardEnv mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: isFreeCloud = input.readBool(); break;
                    case 16: nFuzzyInfo = input.readInt32(); break;
                    // An existing inputMode is merged into rather than replaced.
                    case 26: if (inputMode == null) inputMode = new InputMode(); input.readMessage(inputMode); break;
                    case 32: useTra = input.readBool(); break;
                    case 40: hybrid = input.readBool(); break;
                    case 48: spScheme = input.readInt32(); break;
                    case 56: useAsso = input.readBool(); break;
                    case 64: isSearchBar = input.readBool(); break;
                    case 72: lx = input.readBool(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /**
     * The server's answer: 1 words (repeated string), the cloud candidates in order.
     */
    final class ServerResponseBody extends MessageNano {
        /**
         * Starts as the shared empty array. mergeFrom always builds new arrays, so that shared one
         * is never written to.
         */
        public String[] words = WireFormatNano.EMPTY_STRING_ARRAY;

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            // Unlike the other messages, every element counts here, empty strings included. For
            // example, {"a", ""} takes 3 + 2 = 5 bytes.
            for (String w : words) {
                size += CodedOutputByteBufferNano.computeStringSize(1, w);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (String w : words) {
                // Words are written in array order, so the order of the candidates is kept on the
                // wire.
                output.writeString(1, w);
            }
            super.writeTo(output);
        }

        @Override
        public ServerResponseBody mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: {
                        // Each word grows the array by one with a full copy, so the words keep the
                        // order they arrived in.
                        String[] a = new String[words.length + 1];
                        System.arraycopy(words, 0, a, 0, words.length);
                        a[words.length] = input.readString();
                        words = a;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
