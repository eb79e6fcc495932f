package com.ralvaza.taktracker.app;

import com.atakmap.commoncommo.CommoLogger;

public interface IAndroidLogger extends CommoLogger {
    void verbose(String message);

    void debug(String message);

    void info(String message);

    void warning(String message);

    void error(String message);

    int errorWithThrowable(String message, Throwable e);
}
