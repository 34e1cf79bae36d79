/*
 * Counts the bytes written through a wrapping output stream and passes the running total to every
 * registered upload listener, with a speed report once a second on a daemon timer. Constructing
 * the inner CountingOutputStream stores it in the outer outputStream field, so the outer
 * finishSpeedTimer does nothing until one exists. Callers start reports with scheduleSpeedTimer;
 * the timer stops when the written count reaches allSize exactly or when finishSpeedTimer runs.
 */
package com.sohu.inputmethod.internet;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ProgressInputStreamEntity
{
  private static final String TAG = "ProgressInputStreamEntity";
  private CountingOutputStream outputStream;
  /**
   * Iterated on the writing thread for progress and on the timer thread for speed.
   */
  private ArrayList<HttpClients.UploadListener> mUploadProgressListeners;
  
  public ProgressInputStreamEntity(InputStream stream, long length) {
	  mUploadProgressListeners = new ArrayList<HttpClients.UploadListener>();
  } 
  
  private void updateProgress(long transferred, long allSize) {
	  for (HttpClients.UploadListener l : mUploadProgressListeners) {
		  l.onUpload(transferred, allSize);
	  }
  }
  
  private void updateSpeed(long speed, long transferred, long allSize) {
	  for (HttpClients.UploadListener l : mUploadProgressListeners) {
		  l.onUploadSpeed(speed, transferred, allSize);
	  }
  }

  public void addUploadProgressListening(HttpClients.UploadListener l) {
	  mUploadProgressListeners.add(l);
  }

  public class CountingOutputStream extends FilterOutputStream {
    private final long allSize;
    private long transferred = 0L;
    private long lasttransferred = 0L;
    private Timer mTimer;
    private TimerTask mTask;

    public CountingOutputStream(OutputStream stream, long allSize) {
      super(stream);
      this.allSize = allSize;
      ProgressInputStreamEntity.this.outputStream = this;
      mTimer = new Timer(true);
      // reports the bytes written since the previous tick
      mTask = new TimerTask() {
         public void run() {
           // Speed is bytes per one-second tick: with 4096 written now and 1024 at the last tick,
           // 3072 is reported and 4096 becomes the new baseline.
           long speed = transferred - lasttransferred;
           lasttransferred = transferred;
           ProgressInputStreamEntity.this.updateSpeed(speed, transferred, allSize);
         }
       };
    }

    public void finishSpeedTimer() {
    	if (mTimer != null) {
    		mTimer.cancel();
    	}
    }

    public void scheduleSpeedTimer() {
    	if (mTimer != null) {
            // The first report comes after one second, then every second; a TimerTask can be
            // scheduled only once and a cancelled Timer rejects new tasks, so a second call or a
            // call after cancel throws IllegalStateException.
            mTimer.schedule(mTask, 1000L, 1000L);
    	}
    }

    public void write(byte[] buffer) throws IOException {
      write(buffer, 0, buffer.length);
    }

    public void write(byte[] buffer, int offset, int length)
      throws IOException
    {
      this.out.write(buffer, offset, length);
      this.transferred += length;
      // Only an exact match with allSize stops the speed timer; progress is still reported for
      // this write.
      if (transferred == allSize) {
    	  mTimer.cancel();
      }
      ProgressInputStreamEntity.this.updateProgress(this.transferred, this.allSize);
    }

    public void write(int oneByte)
      throws IOException
    {
      this.out.write(oneByte);
      this.transferred += 1L;
      if (transferred == allSize) {
    	  mTimer.cancel();
      }
      ProgressInputStreamEntity.this.updateProgress(this.transferred, this.allSize);
    }
  }

public void finishSpeedTimer() {
	if (outputStream != null)
	outputStream.finishSpeedTimer();
}

public void removeUploadProgressListening(HttpClients.UploadListener uploadListener) {
	mUploadProgressListeners.remove(uploadListener);
}
}
