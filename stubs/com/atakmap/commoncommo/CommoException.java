// Stand-in for the comms library's failure (the library is not served).
package com.atakmap.commoncommo;

public class CommoException extends Exception {
    public CommoException(String message) {
        super(message);
    }

    public CommoException(String message, Throwable cause) {
        super(message, cause);
    }
}
