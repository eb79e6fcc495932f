// Stand-in for the comms library's enrollment progress report (the library is not served): which
// transfer, which step, how it went, and on a signed certificate the client key store and the trust
// store (both PKCS#12).
package com.atakmap.commoncommo;

public class EnrollmentIOUpdate {
    public enum Status { INPROGRESS, SUCCESS, FAILURE }

    public enum Step { KEYGEN, CSR, SIGN }

    public final int transferId;
    public final Status status;
    public final Step step;
    public final byte[] privResult;
    public final byte[] caResult;
    public final String additionalInfo;

    public EnrollmentIOUpdate(int transferId, Status status, Step step, byte[] privResult, byte[] caResult,
                              String additionalInfo) {
        this.transferId = transferId;
        this.status = status;
        this.step = step;
        this.privResult = privResult;
        this.caResult = caResult;
        this.additionalInfo = additionalInfo;
    }
}
