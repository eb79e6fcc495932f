// Stand-in for the comms library's logger interface (the library is not served): the app hands one
// to Commo, which logs through it.
package com.atakmap.commoncommo;

public interface CommoLogger {
    enum Level { VERBOSE, DEBUG, INFO, WARNING, ERROR }

    enum Type { GENERAL, NETWORK }

    /** What a log line is about; Commo gives none for its general lines. */
    class LoggingDetail {
    }

    void log(Level level, Type type, String message, LoggingDetail detail);
}
