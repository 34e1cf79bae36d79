package com.sohu.inputmethod.settings;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    private static final String TAG = "    BitmapUtil";
    private static final boolean DEBUG = false;
    
	/**
	 *  根据图片文件创建 Bitmap
	 * @param f			图片文件
	 * @param maxSize	最大的长或者高期望,当长或者高超过此期望值的时候进行等比缩小,防止内存溢出
	 * @return			创建的bitmap, 出错时返回 null
	 */
	public static Bitmap decodeFile(File f, int maxSize) {
		try {
			//decode image size
			BitmapFactory.Options o = new BitmapFactory.Options();
			// The first pass reads only the image dimensions into o.outWidth and o.outHeight, and
			// the file is opened again for the real decode.
			o.inJustDecodeBounds = true;
			InputStream in = new FileInputStream(f);
			try {
				BitmapFactory.decodeStream(in,null,o);
			} finally {
				closeQuietly(in);
			}
			
			//Find the correct scale value. It should be the power of 2.
			int scale = 1;
			int width = o.outWidth;
			int height = o.outHeight;
			// A maxSize of zero or below skips the loop and decodes at full size.
			if (maxSize > 0) {
    			while (true) {
    				// Halving stops as soon as either side would drop below maxSize, so both sides
    				// stay at or above maxSize. For 4000x3000 with maxSize 1000, scale is 2 and
    				// the result is 2000x1500.
    				if (width / 2 < maxSize || height / 2 < maxSize)
    					break;
    				width /= 2;
    				height /= 2;
    				scale *= 2;
    			}
			}
			
			//decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			in = new FileInputStream(f);
			try {
				return BitmapFactory.decodeStream(in, null, o2);
			} finally {
				closeQuietly(in);
			}
		} catch (FileNotFoundException e) {
		}
		return null;
	}
	
	
	/**
	 *  根据 InputStream 创建 Bitmap
	 */
	public static Bitmap decodeFileStream(InputStream is, int maxSize, int width, int height) {
		// width and height come from the caller, not from the stream. Any exception during
		// decoding gives null.
		try {
			//Find the correct scale value. It should be the power of 2.
			int scale = 1;
			if (maxSize > 0) {
    			while (true) {
    				if (width / 2 < maxSize || height / 2 < maxSize)
    					break;
    				width /= 2;
    				height /= 2;
    				scale *= 2;
    			}
			}
			
			//decode with inSampleSize
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = scale;
			return BitmapFactory.decodeStream(is, null, o2);
		} catch (Exception e) {
		}
		return null;
	}

	private static void closeQuietly(InputStream in) {
		try {
			in.close();
		} catch (IOException e) {
		}
	}

}
