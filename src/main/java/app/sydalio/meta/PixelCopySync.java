/*
 * Makes a PixelCopy request blocking: copyPixels holds this instance's lock, issues the request
 * with itself as listener on a shared background HandlerThread, and waits up to 500 ms.
 * onPixelCopyFinished runs on that thread, takes the same lock, stores the result code and wakes
 * the waiter.
 */
package app.sydalio.meta;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;

import androidx.annotation.RequiresApi;

/**
 * Provide a way to turn asynchronous PixelCopy API into syncronous one.
 */
@RequiresApi(api = Build.VERSION_CODES.N)
public class PixelCopySync implements PixelCopy.OnPixelCopyFinishedListener {

    public static Handler handler;
    public int result = -1;

    static {
        // Started once when the class loads and shared by every instance.
        HandlerThread handlerThread = new HandlerThread("ALPixelCopySyncHelper");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void onPixelCopyFinished(int copyResult) {
        synchronized(this) {
            result = copyResult;
            this.notify();
        }
    }

    public final int awaitResult() {
        try {
            // wait releases the lock so the callback can enter; it requires the monitor, which
            // copyPixels holds, and with no callback within 500 ms a first call returns the
            // initial -1.
            this.wait(500);
        } catch (InterruptedException e) {
            throw new AssertionError("ALPixelCopySync request didn't complete within 500ms");
        }
        return result;
    }

    public int copyPixels(SurfaceView source, Bitmap dest) {
        synchronized (this) {
            PixelCopy.request(source, dest, this, handler);
            return awaitResult();
        }
    }
}
