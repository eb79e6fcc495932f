/*
 * Runs certificate enrollment against a server through the commo library and writes the resulting
 * certificates to the app's cache directory. enroll gets the shared commo instance and makes sure
 * one static EnrollmentIOHandler is enabled on it. It then initializes and starts a transfer
 * registered under its id. Commo updates come back through the handler to handleUpdate, which
 * turns them into progress, stores the files after a successful SIGN step and reports completion
 * or errors to the listener. The static helpers drive the UI: showEnrollmentDialog collects
 * credentials, and startEnrollment shows a progress dialog and runs EnrollmentTask off the UI
 * thread.
 */
package com.ralvaza.taktracker.app.enrollment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.atakmap.commoncommo.Commo;
import com.atakmap.commoncommo.CommoException;
import com.atakmap.commoncommo.EnrollmentIOUpdate;
import com.atakmap.coremap.filesystem.FileSystemUtils;
import com.ralvaza.taktracker.device.CommsService;

import gov.tak.taktracker.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class CertificateEnrollment {

    /**
     * The commo used for the current run, fetched again from CommsService at each enroll.
     */
    private Commo commo = null;
    /**
     * Static, so all instances share them; enroll guards them with the class lock and installs a
     * new handler only when none exists yet or commo has changed.
     */
    private static Commo enrollmentCommo;
    private static EnrollmentIOHandler ioHandler;

    /**
     * Set only by storeCertificates; enroll resets both to null so onComplete sees null when a
     * write failed.
     */
    private File caFile = null;
    private File clientCertFile = null;
    private EnrollmentListener listener;
    private String enrollmentId = null;

    private static final String TAG = "CertificateEnrollment";

    /**
     * Progress positions passed to the listener as a step out of stepTotal; enroll reports
     * stepStart (0) and handleUpdate reports the later ones.
     */
    private final int stepTotal = 6;
    private final int stepStart = 0;
    private final int stepKeygen = 1;
    private final int stepCsr = 2;
    private final int stepSign = 3;
    private final int stepDone = 4;

    private final Context context;

    public CertificateEnrollment(Context context) {
        this.context = context;
    }

    /**
     * Called by EnrollmentIOHandler for this instance's transfer id. INPROGRESS updates report
     * nothing. SUCCESS updates report a step, e.g. a successful CSR reports 3 of 6. Any other
     * status counts as failure: the listener gets a message for KEYGEN, CSR or SIGN, and the
     * registration is dropped so later updates for the id are ignored.
     */
    void handleUpdate(EnrollmentIOUpdate upd) {
        int progress;
        switch (upd.status) {
            case INPROGRESS:
                progress = -1;
                break;
            case SUCCESS:
                switch (upd.step) {
                    case KEYGEN:
                        progress = stepKeygen;
                        break;
                    case CSR:
                        progress = stepSign;
                        break;
                    case SIGN:
                        progress = stepDone;
                        // SIGN is the last step, so the id is unregistered before the files are
                        // stored.
                        ioHandler.unregister(upd.transferId);
                        try {
                            // A store failure is only logged; onComplete still runs, with the file
                            // fields left null.
                            storeCertificates(upd.privResult, upd.caResult);
                        }
                        catch (IOException ex) {
                            Log.e(TAG, "error storing enrollment output file", ex);
                        }
                        if (listener != null)
                            listener.onComplete(caFile, clientCertFile, enrollmentId) ;
                        break;
                    default:
                        progress = -1;
                        break;
                }
                // For SIGN this runs after onComplete, so the listener sees completion before the
                // final progress value.
                reportProgress(progress);
                break;
            // Any status other than INPROGRESS or SUCCESS; only CSR and SIGN failures are logged
            // with the library's additional info.
            default:
                switch (upd.step) {
                    case KEYGEN:
                        if (listener != null) {
                            listener.onError("Could not complete the enrollment process") ;
                        }
                        break;
                    case CSR:
                        Log.e(TAG, "enrollment CSR generation failed " + upd.status.name() + " " + upd.additionalInfo);
                        if (listener != null) {
                            listener.onError("Error occurred during the enrollment Process, please confirm your username and password.  If enrollment is on a non-standard port, please confirm the port number.") ;
                        }
                        break;
                    case SIGN:
                        Log.e(TAG, "enrollment certificate signing failed " + upd.status.name() + " " + upd.additionalInfo);
                        if (listener != null) {
                            listener.onError("Unexpected error occurred during the enrollment process") ;
                        }
                        break;
                }
                ioHandler.unregister(upd.transferId);
                break;
        }
    }


    /**
     * Closes the stream even when write throws; a close failure is ignored, so only the write's
     * IOException reaches the caller.
     */
    private void writeFile(File out, final byte[] data)
            throws IOException {

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(out);
            fos.write(data);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Writes the results to fixed names in the cache directory, deleting any files left by an
     * earlier run. The fields are assigned only after every write succeeds. A null caResult leaves
     * caFile null, which EnrollmentCallbacks treats as failure.
     */
    private void storeCertificates(byte[] privResult, byte[] caResult)
            throws IOException {

        File caTmp = null;
        if (caResult != null) {
            caTmp = new File(context.getCacheDir(), "ca.tmp");
            if (caTmp.exists())
                caTmp.delete();
            writeFile(caTmp, caResult);
        }

        File certTmp = new File(context.getCacheDir(), "clientCert.tmp");
        if (certTmp.exists()) {
            if (!certTmp.delete())
                Log.e(TAG, "unable to delete the client cert");
        }
        writeFile(certTmp, privResult);

        this.clientCertFile = certTmp;
        this.caFile = caTmp;
    }

    /**
     * Does nothing when no listener was given.
     */
    private void reportProgress(int step) {
        if (listener != null)
            listener.onProgress(step, stepTotal);
    }

    /**
     * Synchronized so two calls on one instance cannot interleave their resets of the per-run
     * fields. Returns once the transfer has started, and the result arrives later through the
     * listener. Each early return first reports onError when a listener is given.
     */
    public synchronized void enroll(String fqdn, String port, String username, String password,
                                    boolean skipEmbeddedTrustStore,
                                    EnrollmentListener listener) {

        // Obtain commo from CommsService
        int portNumber = 8446;
        // An empty or unparsable port, e.g. "" or "abc", keeps the default 8446.
        try {
            portNumber = Integer.parseInt(port);
        } catch (Exception ignored) {
        }
        commo = CommsService.Companion.getCommo();
        if (commo == null) {
            if (listener != null)
                listener.onError("Could not initiate enrollment - internal error");
            Log.e(TAG, "Could not start enrollment - commo instance is null");
            return;
        }

        // The class lock is needed because ioHandler and enrollmentCommo are static. A new handler
        // is adopted only after enableEnrollment accepts it, so a failure leaves the previous pair
        // untouched.
        synchronized (CertificateEnrollment.class) {
            if (ioHandler != null && commo == enrollmentCommo) {
                // already setup
            } else {
                EnrollmentIOHandler newHandler = new EnrollmentIOHandler();
                try {
                    commo.enableEnrollment(newHandler);
                    ioHandler = newHandler;
                    enrollmentCommo = commo;
                } catch (CommoException e) {
                    if (listener != null)
                        listener.onError("Could not configure core enrollment service");
                    Log.d(TAG, "Could not setup commo enrollment IO");
                    return;
                }
            }
        }

        int transferId = -1;

        // A fresh UUID for each run; it is passed to enrollmentInit and later returned through
        // onComplete as the enrollment id.
        String enrollId = UUID.randomUUID().toString();
        this.enrollmentId = enrollId;
        this.caFile = null;
        this.clientCertFile = null;
        // The listener is set before register so that any update arriving once the id is
        // registered can reach it.
        this.listener = listener;

        Log.d(TAG, "beginning enrollment");
        byte[] trustStoreData = null;
        String trustStorePass = null;
        // EnrollmentTask passes true, so on that path no embedded trust store or password is sent.
        if (!skipEmbeddedTrustStore) {
            try {
                trustStoreData = loadTrustStore();
                trustStorePass = "TRUSTSTORE_PASSWORD";
            } catch (IOException e) {
                if (listener != null)
                    listener.onError("Could not load embedded truststore");
                Log.e(TAG, "Could not load trust store", e);
                return;
            }
        }

        try {
            transferId = commo.enrollmentInit(
                    fqdn,
                    portNumber,
                    false,
                    username,
                    password,
                    false,
                    trustStoreData,
                    trustStorePass,
                    enrollId, enrollId, enrollId, 4096, null);
            // Registered before enrollmentStart so that updates produced by the start are routed
            // to this instance.
            ioHandler.register(transferId, this);
        } catch (CommoException e) {
            if (listener != null)
                listener.onError("Could not setup the enrollment process - invalid configuration");
            Log.e(TAG, "enrollment not initialized", e);
            return;
        }
        reportProgress(stepStart);
        try {
            commo.enrollmentStart(transferId);
        } catch (CommoException e) {
            // Drop the registration so the failed id no longer refers to this instance.
            ioHandler.unregister(transferId);
            if (listener != null)
                listener.onError("Could not start the enrollment process");
            Log.e(TAG, "enrollment not started", e);
            return;
        }

        EnrollmentThread enrollThread = new EnrollmentThread(this, listener);
        enrollThread.start();
    }

    /**
     * Reads the bundled asset fully into memory in 4096-byte chunks until read returns -1.
     */
    private byte[] loadTrustStore()
        throws IOException {
        InputStream is =  context.getAssets().open("certs/Mindvolt-CA.p12");
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        do {
            int read = is.read(buf);
            if (read == -1)
                break;
            bos.write(buf, 0, read);
        } while (true);
        return bos.toByteArray();
    }

    /**
     * Builds the dialog on the caller's thread but runs show through runOnUiThread.
     * EnrollClickListener and EnrollmentCallbacks call it again to reopen the dialog after a
     * rejected input or a failed run.
     */
    public static void showEnrollmentDialog(Activity activity) {

        LayoutInflater inflater = LayoutInflater.from(activity);
        View v = inflater.inflate(R.layout.enrollment_dialog, null);

        EditText userField = v.findViewById(R.id.enrollmentUserField);
        EditText passField = v.findViewById(R.id.enrollmentPassField);
        EditText portField = v.findViewById(R.id.enrollmentPortField);
        EditText serverField = v.findViewById(R.id.enrollmentServerField);

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(v)
                .setPositiveButton("Enroll",
                        new EnrollClickListener(passField, userField, serverField, portField, activity))
                .setNegativeButton("Advanced", new OpenSettingsListener((activity))).create();

        activity.runOnUiThread(new DialogShowRunnable(dialog));
    }

    /**
     * Must run on the UI thread because it shows the progress dialog; enroll then runs on
     * EnrollmentTask's thread. The dialog cannot be cancelled by the user, so it closes only
     * through the callbacks.
     */
    public static void startEnrollment(Activity activity,
                                       String username, String password,
                                       String fullServerAddress, String port) {

        final ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Enrolling...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.show();
        new EnrollmentTask(activity, fullServerAddress, port, username, password, progressDialog).start();
    }

    /**
     * Returns the part before the first '@', e.g. "alice@site" gives "alice" and "alice" stays
     * "alice"; empty input gives "unknown".
     */
    static String extractUsername(String tempUsername) {
        if (FileSystemUtils.isEmpty(tempUsername)) {
            return "unknown";
        }
        String[] split = tempUsername.split("@");
        return split[0];
    }

    /**
     * Null is returned unchanged.
     */
    static String trimValue(String value) {
        if (value != null) {
            value = value.trim();
        }

        return value;
    }
}
