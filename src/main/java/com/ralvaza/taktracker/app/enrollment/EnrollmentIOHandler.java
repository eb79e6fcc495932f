/*
 * Routes commo enrollment updates to the CertificateEnrollment registered for each transfer id.
 * Updates for ids that are not registered, including ids already unregistered, are dropped.
 */
package com.ralvaza.taktracker.app.enrollment;

import com.atakmap.commoncommo.EnrollmentIO;
import com.atakmap.commoncommo.EnrollmentIOUpdate;

import java.util.HashMap;
import java.util.Map;

class EnrollmentIOHandler implements EnrollmentIO {

    private Map pendingEnrollments = new HashMap();

    @Override
    public void enrollmentUpdate(EnrollmentIOUpdate upd) {
        // The lookup happens under the lock, but handleUpdate runs outside it so the callback does
        // not hold the lock while it unregisters and calls listeners.
        CertificateEnrollment ce = null;
        synchronized (this) {
            ce = (CertificateEnrollment) pendingEnrollments.get(Integer.valueOf(upd.transferId));
        }
        if (ce == null)
            return;
        ce.handleUpdate(upd);

    }

    public synchronized void unregister(int transferId) {
        pendingEnrollments.remove(Integer.valueOf(transferId));
    }

    public synchronized void register(int transferId,
                                      CertificateEnrollment ce) {
        pendingEnrollments.put(Integer.valueOf(transferId), ce);
    }
}
