/*
 * Wraps a native Speex codec and preprocessor library behind one shared instance, converting
 * 16-bit PCM to compressed frames and back, either file to file or in memory. Touching the class
 * runs the static initializer, which loads the native library. getInterface(Context) then builds
 * the instance and calls open with the speech settings for encoding and the multimedia settings
 * for decoding. The file loops size their buffers from the native frame-size getters.
 * decodeFromRaw writes little-endian PCM, while the encodeToRaw overloads read PCM in native byte
 * order. destroy clears the shared instance and closes the native state, so the next getInterface
 * call builds a new one.
 */
package com.sohu.inputmethod.voice.encode;

import android.content.Context;

import com.sohu.inputmethod.internet.Environment;
import com.sohu.inputmethod.sdk.base.BaseInterfaceImpl;
import com.sohu.inputmethod.util.FileOperator;
import com.sohu.inputmethod.util.StreamUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class SpeexIMEInterface {
    
    private static final boolean DEBUG = false;
    
    private static final String TAG = "Speex";
    
    /**
     * 语音录制质量
     */
    public static final int DEFAULT_SPEECH_REC_QUALITY = 4;
    
    /**
     * 语音录制音频模式
     */
    public static final int DEFAULT_SPEECH_REC_MODE = 0;
    
    /**
     * 媒体播放质量
     */
    public static final int DEFAULT_MULTIMEDIA_QUALITY = 7;
    
    /**
     * 媒体播放音频模式
     */
    public static final int DEFAULT_MULTIMEDIA_MODE = 1;
    
    /**
     * 语音播放通道
     */
    public static final int DEFUALT_SPEECH_CHANNAL = 1;
    
    /**
     * 多媒体播放通道
     */
    public static final int DEFUALT_MULTIMEDIA_CHANNAL = 1;
    
    public static final int DEFAULT_BAND = 1;
    
    public static final int LOW_BAND  = 0;
    
    public static final int HIGH_BAND = 1;
    
    /**
     * Set lazily by whichever getInterface overload runs first and cleared by destroy. If the
     * no-argument overload runs first, open is never called on the shared instance.
     */
    private static SpeexIMEInterface sInterface; 
    
    private Context mContext;
    
    private int mNativeContext;
    
    /**
     * The body is empty, so every LOGD call does nothing.
     */
    private static void LOGD(String message) {}
    
    static {
        // Runs once, when the class is first initialized and before any instance exists, so every
        // native method below needs this load to have succeeded.
        Environment.initInstance(BaseInterfaceImpl.sBaseInterfaceImplContext); 
        loadSpeexLibrary(BaseInterfaceImpl.sBaseInterfaceImplContext);
        LOGD("speex opened");
    }
    
    private static void loadSpeexLibrary(Context context) {
        try {
            // On Android this resolves to libspeex_sogou.so. A load failure is swallowed, so class
            // setup still completes and the first native call throws UnsatisfiedLinkError instead.
            System.loadLibrary("speex_sogou");
        } catch (UnsatisfiedLinkError e) {
            // 库加载失败时忽略
        }
    }
    
    /**
     * Opens the codec with encoding quality 4 in mode 0 and decoding quality 7 in mode 1. The
     * return value of open is ignored.
     */
    private SpeexIMEInterface(Context context)
    {
        this.mContext = context;
        open(DEFAULT_SPEECH_REC_QUALITY, DEFAULT_SPEECH_REC_MODE,
                DEFAULT_MULTIMEDIA_QUALITY, DEFAULT_MULTIMEDIA_MODE);
    }
    
    /**
     * Leaves the native codec unopened. Callers of this path must call open themselves before
     * encoding or decoding.
     */
    private SpeexIMEInterface() {
    }
    
    /**
     * The context only matters on first creation. Later calls return the existing instance and
     * ignore their argument.
     */
    public static SpeexIMEInterface getInterface(Context context) {
        if (sInterface == null) {
            sInterface = new SpeexIMEInterface(context);
        }
        return sInterface;
    }
    
    public static SpeexIMEInterface getInterface() {
        if (sInterface == null) {
            sInterface = new SpeexIMEInterface();
        }
        return sInterface;
    }
    
    /**
     * 将一个短整型数据, 用两个字节以 ( 低位 - 高位 ) 的顺序放到一个字节数组中.
     * 第一个字节保存 value 的低 8 位, 第二个字节保存 value 的高 8 位.
     * @param value 要放进字节数组中的短整型值.
     * @param dst 一个字节数组, 放 value 之前必须初始化好.
     * @param start 以短整型为单位的下标, 实际写入 dst[start * 2] 与 dst[start * 2 + 1].
     * @return 返回是否放入成功.
     */
    public static boolean shortToByte(short value, byte[] dst, int start) {
        // The bound check covers only the first byte. For example, value 0x1234 at start 3 writes
        // dst[6]=0x34 and dst[7]=0x12, and value -2 (0xFFFE) writes 0xFE then 0xFF, because the
        // mask strips the sign extension from the shift.
        if (dst.length <= start * 2) {
            return false;
        }
        dst[start * 2] = Integer.valueOf(value & 0x00ff).byteValue();
        dst[start * 2 + 1] = Integer.valueOf((value >> 8) & 0x00ff).byteValue();
        
        return true;
    }
    
    /**
     * Reads the compressed source in chunks of the decode frame size, decodes each chunk natively
     * into shorts, and appends them to the destination as little-endian bytes. It returns false on
     * a missing source, a failed delete or any exception.
     */
    public boolean decodeFromRaw(String srcPath, String detPath, boolean isSpeech) {
        
        File srcFileItem = new File(srcPath);
        File detFileItem = new File(detPath);
        
        FileInputStream fis = null;
        FileOutputStream fos = null;
        
        // The decode frame size is the byte size of one compressed read. The encode frame size is
        // the number of PCM samples one frame holds, so the byte buffer below is twice that.
        int decFrameSize = isSpeech ? getDecFrameSizeSpeech() : getDecFrameSizeMultimedia();
        int encFrameSize = isSpeech ? getEncFrameSizeSpeech() : getEncFrameSizeMultimedia();
        
        try {
            if ((false == srcFileItem.exists()) || srcFileItem.isDirectory()) {
                return false;
            }
            fis = new FileInputStream(srcFileItem);
            // The source stream is already open here, so an early return still relies on the
            // finally block to close it.
            if (true == detFileItem.exists() && false == detFileItem.delete()) {
                return false;
            }
            detFileItem.createNewFile();
            fos = new FileOutputStream(detFileItem);
            
            byte[] decodedData = new byte[decFrameSize];
            short[] encodedData = new short[encFrameSize];
            
            byte[] pcmByte = new byte[encFrameSize * 2];
            int count = 0;
            int resTemp = 0;
            
            while (true) {
                // A short final read passes its real byte count, not the full buffer length, to
                // the native decoder.
                count = fis.read(decodedData, 0, decodedData.length);
                if (count == -1) {
                    break;
                }
                
                if (isSpeech) {
                    resTemp = decodeSpeech(decodedData, encodedData, count);
                } else {
                    resTemp = decodeMultimedia(decodedData, encodedData, count);
                }
                
                // resTemp is the number of shorts decoded, so exactly resTemp * 2 bytes of pcmByte
                // are valid for the write below.
                for (int i = 0; i < resTemp; i++) {
                    shortToByte(encodedData[i], pcmByte, i);
                }
                fos.write(pcmByte, 0, resTemp * 2);
            }
            fos.flush();
        } catch (Exception e) {
            // The destination may already hold partial output when this path returns false.
            return false;
        } finally {
            StreamUtil.closeStream(fis);
            StreamUtil.closeStream(fos);
        }
        
        return true;
    }
    
    /**
     * Reads raw PCM one frame of bytes at a time, encodes each frame natively and writes the
     * compressed bytes to the destination. It succeeds only if the copy finishes and both streams
     * close.
     */
    public boolean encodeToRaw(String srcPath, String detPath, boolean isSpeech) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        File srcFileItem = null;
        File detFileItem = null;
        boolean closed = true;
        try {
            
            int encFrameSize = isSpeech ? getEncFrameSizeSpeech() : getEncFrameSizeMultimedia();
            int decFrameSize = isSpeech ? getDecFrameSizeSpeech() : getDecFrameSizeMultimedia();
            
            byte[] pcmByte = new byte[encFrameSize * 2]; // pcm 字节流
            short[] pcm = new short[encFrameSize]; // pcm 数据，short类型
            byte[] pcmEnc = new byte[decFrameSize]; // 压缩后的数据
                                                    /*
                                                     * encodeSpeech encodeMultimedia的返回值是实际编码的字节数
                                                     * decodeSpeech
                                                     * decodeMultimedia的返回值是实际解码的short的个数
                                                     */
            int totalSize = 0;
            srcFileItem = new File(srcPath);
            if (!srcFileItem.exists() || srcFileItem.isDirectory()) {
                return false; // 源文件不存在或为目录
            }
            
            detFileItem = new File(detPath);
            // An existing destination is removed whether it is a file or a directory, so
            // createNewFile can make a plain file in its place.
            if (detFileItem.exists()) {
                if (detFileItem.isDirectory()) {
                    FileOperator.deleteDir(detFileItem);
                } else {
                    FileOperator.deleteFile(detFileItem);
                }
            }
            
            detFileItem.createNewFile();
            fos = new FileOutputStream(detFileItem);
            fis = new FileInputStream(srcFileItem);
            // Each read yields up to encFrameSize * 2 bytes. totalSize / 2 samples are encoded, so
            // an odd trailing byte is dropped.
            while ((totalSize = fis.read(pcmByte)) > 0)
            {
                // The wrap covers the whole pcmByte array, so get(pcm) always fills pcm
                // completely. On a short final read, entries past totalSize / 2 still hold the
                // previous frame, but only the counted samples are passed to the encoder. Native
                // byte order matches decodeFromRaw's little-endian output only on little-endian
                // devices.
                ShortBuffer bufferPcm = ByteBuffer.wrap(pcmByte).order(ByteOrder.nativeOrder()).asShortBuffer();
                bufferPcm.get(pcm);
                
                int byteSize = 0;
                if (isSpeech)
                {
                    byteSize = encodeSpeech(pcm, 0, pcmEnc, totalSize / 2);
                }
                else
                {
                    byteSize = encodeMultimedia(pcm, 0, pcmEnc, totalSize / 2);
                }
                fos.write(pcmEnc, 0, byteSize);
            }
            
            fos.flush();
            // fos is closed again in finally. A second close of a FileOutputStream has no effect.
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        finally
        {
            if ((srcFileItem != null) && (fis != null))
            {
                try
                {
                    fis.close();
                }
                catch (Exception ee)
                {
                    ee.printStackTrace();
                    // A close failure turns the result into false even though all the data was
                    // written.
                    closed = false;
                }
            }
            if ((detFileItem != null) && (fos != null))
            {
                try
                {
                    fos.close();
                }
                catch (Exception ee)
                {
                    ee.printStackTrace();
                    closed = false;
                }
            }
        }
        // 关闭流失败时视为未成功
        return closed;
    }
    
    /**
     * Encodes the whole buffer in a single native call and writes the result only if at least one
     * byte came out. The compressed buffer is sized to the input byte count.
     */
    public boolean encodeToRaw(ByteArrayOutputStream baos, String detPath, boolean isSpeech)
    {
        // toByteArray returns a new copy on each call, so the buffer is copied twice here.
        int size = baos.toByteArray().length;
        byte[] pcmEnc = new byte[size]; // 压缩后的数据
        short[] pcm = new short[size/2]; // pcm 数据，short类型
        int byteSize = 0;
        ShortBuffer bufferPcm = ByteBuffer.wrap(baos.toByteArray()).order(ByteOrder.nativeOrder()).asShortBuffer();
        bufferPcm.get(pcm);
        try
        {
            if (isSpeech)
            {
                byteSize = encodeSpeech(pcm, 0, pcmEnc, size / 2);
            }
            else
            {
                byteSize = encodeMultimedia(pcm, 0, pcmEnc, size / 2);
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        // byteSize stays 0 when the native call throws, so a failed encode never creates or
        // replaces the destination file.
        if (byteSize <= 0)
        {
            // 编码结果为空的时候，文件没有保存成功
            return false;
        }
        File detFileItem = new File(detPath);
        // An existing file is deleted first. If the delete fails, the method returns false and the
        // old file is left unchanged.
        if ((detFileItem.exists()) && (!(detFileItem.delete())))
        {
            return false;
        }
        BufferedOutputStream bos = null;
        try
        {
            detFileItem.createNewFile();
            bos = new BufferedOutputStream(new FileOutputStream(detPath));
            bos.write(pcmEnc, 0, byteSize);
            bos.flush();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
        finally
        {
            StreamUtil.closeStream(bos);
        }
        return true;
    }
    
    /**
     * Encodes all of rowData as one call into the caller's buffer. It returns the encoded byte
     * count, or 0 if the native call throws.
     */
    public int encodeToRaw(short[] rowData, byte[] encBytes, boolean isSpeech) {
        
        int encFrameSize = rowData.length;
        
        int byteSize = 0;
        try {
            if (isSpeech) {
                byteSize = encodeSpeech(rowData, 0, encBytes, encFrameSize);
            } else {
                byteSize = encodeMultimedia(rowData, 0, encBytes, encFrameSize);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return byteSize;
    }
    
    public native int open(int encQuality, int encMode, int decQuality,
            int decMode);
    
    public native int decodeMultimedia(byte[] data, short[] pcmEnc, int dataLen);
    
    public native int decodeSpeech(byte[] data, short[] pcmEnc, int dataLen);
    
    /**
     * Speech maps to 1 and anything else maps to 0 for destSize's first argument. An exception
     * yields 0.
     */
    public int getDestSize(boolean isSpeech, int recvSize) {
        int destSize = 0;
        int multimedia = 0;
        if (isSpeech) {
            multimedia = 1;
        } else {
            multimedia = 0;
        }
        try {
            destSize = destSize(multimedia, recvSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return destSize;
    }
    
    public native int destSize(int isMultimedia, int recvSize);
    
    public native int encodeMultimedia(short[] rec, int startIdx, byte[] pcmEnc,
            int dataLen);
    
    public native int encodeSpeech(short[] rec, int startIdx, byte[] pcmEnc, int dataLen);
    
    public native int getDecFrameSizeMultimedia();
    
    public native int getDecFrameSizeSpeech();
    
    public native int getEncFrameSizeMultimedia();
    
    public native int getEncFrameSizeSpeech();
    
    public native void close();
    
    /**
     * The preprocessor has its own open and close pair. destroy calls only close, so callers pair
     * dspOpen with dspClose themselves.
     */
    public native int dspOpen(int samplerate);
    
    public native void dspClose();
    
    /**
     * @param datain : 采集数据short
     * @param dataout : 处理后的数据
     */
    public native int dspPreprocess(short[] datain, short[] dataout);
    
    public native int dspDestSize(int ms, int datalen);
    
    /**
     * Returns 0 when the native call throws, so 0 means either an empty result or a failure.
     */
    public int getDspDestSize(int ms, int datalen)
    {
        int dspDestSize = 0;
        try
        {
            dspDestSize = dspDestSize(ms, datalen);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return dspDestSize;
    }
    
    /**
     * Runs native preprocessing from data into encData and returns its result. It returns 0 if the
     * call throws.
     */
    public int startSpeexdsp(short[] data, short[] encData)
    {
        try
        {
            return dspPreprocess(data, encData);
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        return 0;
    }
    
    public void destroy()
    {
        // The shared reference is cleared before the native close. Any caller still holding the
        // old instance would then be using closed native state.
        sInterface = null;
        close();
    }
}
