// Stand-in for the comms library's enrollment callback (the library is not served).
package com.atakmap.commoncommo;

public interface EnrollmentIO {
    void enrollmentUpdate(EnrollmentIOUpdate update);
}
