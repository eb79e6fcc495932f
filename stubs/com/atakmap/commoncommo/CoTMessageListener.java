// Stand-in for the comms library's CoT receive callback (the library is not served).
package com.atakmap.commoncommo;

public interface CoTMessageListener {
    /** One CoT event received on a link: the text from {@code <event} to {@code </event>}. */
    void cotMessageReceived(String cot);
}
