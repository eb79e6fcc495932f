/*
 * Writes log messages to Android's logcat under one fixed tag, mapping the library's levels onto
 * logcat priorities. Each per-level helper forwards to log with the general type and no detail.
 * log and errorWithThrowable both hold the logger's own monitor while they write, so writes from
 * different threads through one logger do not overlap.
 */
package com.ralvaza.taktracker.app;

import android.util.Log;

import com.atakmap.commoncommo.CommoLogger;

public final class AndroidLogger implements IAndroidLogger {
    /**
     * Every line written by this logger carries this tag; it is set once in the constructor.
     */
    private final String tag;

    @Override
    public void log(CommoLogger.Level level, CommoLogger.Type type, String msg, CommoLogger.LoggingDetail detail) {
        // A null or unmapped level falls back to INFO.
        int priority = Log.INFO;
        if (level != null) {
            // INFO has no case here, so it reaches default and keeps the INFO priority set above;
            // for example, info("x") prints at Log.INFO.
            switch(level) {
                case DEBUG:
                    priority = Log.DEBUG;
                    break;
                case ERROR:
                    priority = Log.ERROR;
                    break;
                case VERBOSE:
                    priority = Log.VERBOSE;
                    break;
                case WARNING:
                    priority = Log.WARN;
                    break;
                default:
                    break;
            }
        }

        synchronized(this) {
            // The type and detail arguments are not used. String.valueOf turns a null message into
            // the text "null" before it reaches println.
            Log.println(priority, this.tag, String.valueOf(msg));
        }
    }

    @Override
    public void verbose(String str) {
        log(CommoLogger.Level.VERBOSE, CommoLogger.Type.GENERAL, str, null);
    }

    @Override
    public void debug(String str) {
        log(CommoLogger.Level.DEBUG, CommoLogger.Type.GENERAL, str, null);
    }

    @Override
    public void info(String str) {
        log(CommoLogger.Level.INFO, CommoLogger.Type.GENERAL, str, null);
    }

    @Override
    public void warning(String str) {
        log(CommoLogger.Level.WARNING, CommoLogger.Type.GENERAL, str, null);
    }

    @Override
    public void error(String str) {
        log(CommoLogger.Level.ERROR, CommoLogger.Type.GENERAL, str, null);
    }

    @Override
    public int errorWithThrowable(String str, Throwable e) {
        int result;
        synchronized(this) {
            // Log.e prints the message followed by the throwable's stack trace and returns the
            // number of bytes written, which is passed back to the caller.
            result = Log.e(this.tag, str, e);
        }
        return result;
    }

    public AndroidLogger(String tag) {
        super();
        this.tag = tag;
    }
}
