/*
 * Filters, formats and forwards library log messages to LogOutput, optionally keeping the latest
 * 50 lines in memory. Each logX method compares the shared static logLevel with its own Android
 * priority, formats with String.format under Locale.US, writes the text and passes it to cacheLog.
 * A formatting exception is caught and reported as an error showing the raw pattern and arguments.
 * loadSettings reads the cache flag and level name from the app's manifest meta-data and creates
 * the cache list, so caching only starts once it has run.
 */
package app.sydalio.meta;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import app.screenshots.DeviceInfo;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Internal logger for Sydalio. Used for all debug outputs from the Sydalio Lib.
 */
public class Logger {

    /**
     * Used when a caller's message cannot be formatted; its two %s slots take the raw pattern and
     * Arrays.toString of the arguments.
     */
    public static String errorFormatMessage = "Error formatting log message: %s, with params: %s";
    public static String logTag = "Sydalio";
    /**
     * Minimum priority that is output; Log.INFO (4) lets info, warn and error through, while debug
     * and verbose calls return before formatting because priorities rise from VERBOSE to ASSERT.
     */
    public static int logLevel = Log.INFO;
    public static boolean printStackTraces = false;
    public static boolean cacheEnabled = false;
    /**
     * Holds "level; message" strings, oldest first; it stays null until loadSettings runs with
     * caching enabled, so cacheLog stores nothing before then.
     */
    public static List<String> cachedLogs;

    /**
     * Accepts only Android's priority range Log.VERBOSE (2) to Log.ASSERT (7); a value such as 0
     * or 8 is reported and the current level is kept.
     */
    public static void setLogLevel(int level) {

        if (level >= Log.VERBOSE && level <= Log.ASSERT) {
            logLevel = level;
        } else {
            logError("Invalid LogLevel [%d] it should be Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR or Log.ASSERT", level);
        }
    }

    public static void loadSettings(Context context) {

        try {
            Bundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

            if (b != null) {
                // getBoolean returns false when the key is absent, so a missing entry leaves
                // caching off.
                Boolean value = b.getBoolean("SydalioLogCache");

                // Only a change is announced; on the first call this message is not cached even
                // with caching on, because cachedLogs is created at the end of this method.
                if (value != cacheEnabled) {
                    cacheEnabled = value;
                    logInfo("Sydalio Setting found: %s value: %s", "SydalioLogCache", value);
                }
            }

            // This check sits inside the first try, so an exception while reading the cache flag
            // also skips switching emulators to stdout.
            if (DeviceInfo.isEmulator()) {
                LogOutput.printToStdout = true;
            }

        } catch (Exception e) {
            //Do nothing
        }

        try {
            Bundle b = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;

            if (b != null) {
                String value = b.getString("SydalioLogLevel");

                if (value != null) {
                    logInfo("Sydalio Setting found: %s value: %s", "SydalioLogLevel", value);
                }

                setLogLevelFromName(value);
            }

        } catch (Exception e) {
            logDebug("Error getting loglevel. %s", e.getMessage());
        }

        logDebug("LogLevel: %d", getLogLevel());

        if (cacheEnabled) {
            // Created only here, sized for the 50-entry cap; each later call with caching enabled
            // replaces the list and drops earlier entries.
            cachedLogs = new ArrayList<>(100 / 2);
        }
    }

    /**
     * Matches a one-letter code or full name case-insensitively, with both "warn" and "warning"
     * meaning Log.WARN; "Debug" gives Log.DEBUG. An unknown name is reported and returns early,
     * leaving logLevel unchanged.
     */
    public static void setLogLevelFromName(String logLevelName) {

        int level;
        if (logLevelName.compareToIgnoreCase("v") == 0 || logLevelName.compareToIgnoreCase("verbose") == 0) {
            level = Log.VERBOSE;

        } else if (logLevelName.compareToIgnoreCase("d") == 0 || logLevelName.compareToIgnoreCase("debug") == 0) {
            level = Log.DEBUG;

        } else if (logLevelName.compareToIgnoreCase("i") == 0 || logLevelName.compareToIgnoreCase("info") == 0) {
            level = Log.INFO;

        } else if (logLevelName.compareToIgnoreCase("w") == 0 || logLevelName.compareToIgnoreCase("warning") == 0 ||
                logLevelName.compareToIgnoreCase("warn") == 0) {
            level = Log.WARN;

        } else if (logLevelName.compareToIgnoreCase("e") == 0 || logLevelName.compareToIgnoreCase("error") == 0) {
            level = Log.ERROR;

        } else if (logLevelName.compareToIgnoreCase("a") == 0 || logLevelName.compareToIgnoreCase("assert") == 0) {
            level = Log.ASSERT;
        } else {
            logError("Invalid LogLevel [%s] it should be 'V' (verbose), 'D' (debug), 'I' (info)," +
                    "'W' (warn), 'E' (error) or 'A' (assert)", logLevelName);
            return;
        }

        setLogLevel(level);
    }

    public static int getLogLevel() {
        return logLevel;
    }

    public static void logDebug(String msg, Object... args) {
        if (logLevel <= Log.DEBUG) {
            try {
                LogOutput.writeDebug(logTag, String.format(Locale.US, msg, args));
                // Formats a second time for the cache; if the first format throws, neither the
                // write nor the cache step happens and the catch reports the raw pattern.
                cacheLog("D", String.format(Locale.US, msg, args));
            } catch (Exception e) {
                LogOutput.writeError(logTag, String.format(Locale.US, errorFormatMessage, msg, Arrays.toString(args)));
                e.toString();
            }
        }
    }

    public static void logVerbose(String msg, Object... args) {
        if (logLevel <= Log.VERBOSE) {
            try {
                LogOutput.writeVerbose(logTag, String.format(Locale.US, msg, args));
                cacheLog("V", String.format(Locale.US, msg, args));
            } catch (Exception e) {
                LogOutput.writeError(logTag, String.format(Locale.US, errorFormatMessage, msg, Arrays.toString(args)));
                e.toString();
            }
        }
    }

    public static void logInfo(String msg, Object... args) {
        if (logLevel <= Log.INFO) {
            try {
                LogOutput.writeInfo(logTag, String.format(Locale.US, msg, args));
                cacheLog("I", String.format(Locale.US, msg, args));
            } catch (Exception e) {
                LogOutput.writeError(logTag, String.format(Locale.US, errorFormatMessage, msg, Arrays.toString(args)));
                e.toString();
            }
        }
    }

    public static void logWarn(String msg, Object... args) {
        if (logLevel <= Log.WARN) {
            try {
                LogOutput.writeWarn(logTag, String.format(Locale.US, msg, args));
                cacheLog("W", String.format(Locale.US, msg, args));
            } catch (Exception e) {
                LogOutput.writeError(logTag, String.format(Locale.US, errorFormatMessage, msg, Arrays.toString(args)));
                e.toString();
            }
        }
    }

    /**
     * Keeps a sliding window of 50 entries (100 / 2): with 50 stored, a 51st removes index 0
     * first, so the oldest line goes. Holding the list's monitor makes the size check, removal and
     * add one step for threads logging at once.
     */
    public static void cacheLog(String level, String message) {

        if (cacheEnabled) {

            if (cachedLogs != null) {

                synchronized (cachedLogs) {
                    String cache = String.format(Locale.getDefault(), "%s; %s", level, message);

                    if (cachedLogs.size() >= 100 / 2) {
                        cachedLogs.remove(0);
                    }

                    cachedLogs.add(cache);
                }
            }
        }
    }

    public static void logError(String msg, Object... args) {
        if (logLevel <= Log.ERROR) {
            try {
                LogOutput.writeError(logTag, String.format(Locale.US, msg, args));
                cacheLog("E", String.format(Locale.US, msg, args));
            } catch (Exception e) {
                LogOutput.writeError(logTag, String.format(Locale.US, errorFormatMessage, msg, Arrays.toString(args)));
                e.toString();
            } finally {
                // Runs in finally, so stack traces print whether or not the message formatted;
                // Exception arguments beyond the pattern's placeholders are ignored by
                // String.format but still reach this loop.
                if (printStackTraces) {
                    for (Object arg : args) {
                        if (arg instanceof Exception) {
                            Exception e = (Exception) arg;
                            StringWriter sw = new StringWriter();
                            PrintWriter pw = new PrintWriter(sw);
                            e.printStackTrace(pw);
                            LogOutput.writeError(logTag, sw.toString());
                        }
                    }
                }
            }
        }
    }

    /**
     * Not gated by logLevel, so assert messages are written at every level setting.
     */
    public static void logAssert(String msg, Object... args) {
        try {
            LogOutput.writeAssert(logTag, String.format(Locale.US, msg, args));
            cacheLog("A", String.format(Locale.US, msg, args));
        } catch (Exception e) {
            LogOutput.writeError(logTag, String.format(Locale.US, errorFormatMessage, msg, Arrays.toString(args)));
            e.toString();
        }
    }

    public static void setPrintStackTraces(boolean printStackTraces) {
        Logger.printStackTraces = printStackTraces;
    }

    public static boolean isPrintStackTraces() {
        return printStackTraces;
    }
}
