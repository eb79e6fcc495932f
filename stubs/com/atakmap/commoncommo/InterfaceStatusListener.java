// Stand-in for the comms library's link status callback (the library is not served).
package com.atakmap.commoncommo;

public interface InterfaceStatusListener {
    /** The link is connected (and its credentials, if any, were sent). */
    void interfaceUp(StreamingNetInterface link);

    /** The link failed or could not connect; it retries by itself until removed. */
    void interfaceDown(StreamingNetInterface link, String errorText);
}
