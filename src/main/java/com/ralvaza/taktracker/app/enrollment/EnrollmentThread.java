/*
 * Thread started by CertificateEnrollment.enroll after the transfer starts, holding that
 * enrollment and its listener.
 */
package com.ralvaza.taktracker.app.enrollment;

class EnrollmentThread extends Thread {
    final CertificateEnrollment enrollment;
    final EnrollmentListener listener;

    EnrollmentThread(CertificateEnrollment enrollment, EnrollmentListener listener) {
        this.enrollment = enrollment;
        this.listener = listener;
    }

    @Override
    public void run() {

    }
}
