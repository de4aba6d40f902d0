/*
 * Routes log lines to Android's Log at the matching priority or, when printToStdout is true, to
 * System.out with a level prefix; for example writeWarn("Sydalio", "x") prints "W/Sydalio: x".
 * Logger calls these writers, and Logger.loadSettings turns printToStdout on when DeviceInfo
 * reports an emulator.
 */
package app.sydalio.meta;

import android.util.Log;

public class LogOutput {

    /**
     * Checked on each write, so changing it redirects all later output at once; the default false
     * means Android's Log.
     */
    public static boolean printToStdout = false;

    public static void writeInfo(String TAG, String msg){
        if (printToStdout){
            System.out.println("I/" + TAG + ": " + msg);
        }else{
            Log.i(TAG, msg);
        }

    }

    public static void writeError(String TAG, String msg){
        if (printToStdout){
            System.out.println("E/" + TAG + ": " + msg);
        }else{
            Log.e(TAG, msg);
        }
    }

    public static void writeAssert(String TAG, String msg){
        if (printToStdout){
            System.out.println("ASSERT/" + TAG + ": " + msg);
        }else{
            Log.println(Log.ASSERT, TAG, msg);
        }
    }

    public static void writeDebug(String TAG, String msg){
        if (printToStdout){
            System.out.println("D/" + TAG + ": " + msg);
        }else{
            Log.d(TAG, msg);
        }
    }

    public static void writeVerbose(String TAG, String msg){
        if (printToStdout){
            System.out.println("V/" + TAG + ": " + msg);
        }else{
            Log.v(TAG, msg);
        }

    }

    public static void writeWarn(String TAG, String msg){
        if (printToStdout){
            System.out.println("W/" + TAG + ": " + msg);
        }else{
            Log.w(TAG, msg);
        }
    }

}
