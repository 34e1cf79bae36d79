/*
 * Wraps byte payloads for transport. encryptProto raw-deflates the input, encrypts it with the
 * key/IV pair chosen by an index into keys, and packs that index, the original length and the
 * ciphertext into a Content.Enc message. decryptProto reverses the steps: it parses the Enc, looks
 * up the same pair from its key field, decrypts, then inflates. Both directions use raw (nowrap)
 * deflate streams, so the compressed bodies match.
 */
package com.sohu.inputmethod.internet.flx;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.sohu.inputmethod.settings.SettingManager;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterOutputStream;
import java.util.zip.ZipException;

public class AthenaProtobufInterface {
	/**
	 * Each row is a {key, iv} pair, and the row index is what travels in Enc.key, so both ends
	 * must share the same table order.
	 */
	public static final String[][] keys = new String[][] {
		{
			"YOUR_ATHENA_KEY",
			"YOUR_ATHENA_IV"
		},
	};
	
	public static final byte[] decryptProto(byte[] input) throws Exception {
		byte[] ret = null;
		
		Content.Enc athenaEnc = Content.Enc.parseFrom(CodedInputByteBufferNano.newInstance(input));
		int idx = athenaEnc.key;
		byte[] enc = athenaEnc.content;
		String key = keys[idx][0];
		String iv = keys[idx][1];
		byte[] content = com.sohu.inputmethod.settings.SettingManager.EncryptUtil.Decrypt(enc, key, iv);
		// 解压
		if (content != null) {
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// Passing true selects raw deflate with no zlib header, matching the nowrap Deflater
			// in encryptProto.
			Inflater inflater = new Inflater(true);
			InflaterOutputStream ios = new InflaterOutputStream(os, inflater);
			try {
				ios.write(content);
				ios.finish();
				content = os.toByteArray();
				os.flush();
			} catch (ZipException e) {
				// A corrupt compressed body gives null instead of an exception; a null decrypt
				// result also ends with null.
				return null;
			} finally {
				StreamUtil.closeStream(ios);
				StreamUtil.closeStream(os);
			}
			ret = content;
		}
		
		return ret;
	}
	
	public static final byte[] encryptProto(byte[] origin, int idx) throws Exception {
		byte[] ret = null;
		
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
		DeflaterOutputStream dos = new DeflaterOutputStream(os, deflater);
		// The labelled block lets a compression failure leave ret null, so the encryption step
		// below is skipped and null is returned.
		andr: {
			try {
				dos.write(origin);
				dos.finish();
				ret = os.toByteArray();
			} catch (ZipException e) {
				ret = null;
				break andr;
			} finally {
				StreamUtil.closeStream(dos);
				StreamUtil.closeStream(os);
			}
		}
		String key = keys[idx][0];
		String iv = keys[idx][1];
		if (ret != null) {
			byte[] content = com.sohu.inputmethod.settings.SettingManager.EncryptUtil.Encrypt(ret, key, iv);
			Content.Enc athenaEnc = new Content.Enc();
			athenaEnc.key = idx;
			// len holds the uncompressed size, e.g. 1000 for a 1000-byte input even when the
			// deflated body is only 300 bytes.
			athenaEnc.len = origin.length;
			athenaEnc.content = content;
			
			// Because len and content are written unconditionally, the size always includes at
			// least their tags.
			int size = athenaEnc.getSerializedSize();
			if (size > 0) {
				ret = new byte[size];
				CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(ret);
				try {
					athenaEnc.writeTo(output);
				} catch (IOException e) {
				}
			}
		}
		
		return ret;
	}
}
