/*
 * Callbacks through which CertificateEnrollment reports progress steps, the stored certificate
 * files or an error message.
 */
package com.ralvaza.taktracker.app.enrollment;

import java.io.File;

public interface EnrollmentListener {
    void onProgress(int completed, int total);
    void onComplete(File caFile, File certFile, String enrollmentId);
    void onError(String error);
}
