package com.ralvaza.taktracker.domain

/**
 * A client certificate and a trust store (PKCS#12) with their passwords, held as files or as bytes.
 */
data class TakCertificate @JvmOverloads constructor(
    val clientPassword: String?,
    val caPassword: String?,
    val certificateLocation: String?,
    val caLocation: String?,
    val certificateBytes: ByteArray? = null,
    val caBytes: ByteArray? = null
) {
    /**
     * For certificates held as bytes only; both file locations are null.
     */
    constructor(clientPassword: String?, caPassword: String?, clientCert: ByteArray?, trustCert: ByteArray?) :
            this(clientPassword, caPassword, null, null, clientCert, trustCert)

    /**
     * Read at most once per instance; later changes to the file are not seen.
     */
    val clientCert: ByteArray? by lazy(ClientCertLoader(this))
    val trustCert: ByteArray? by lazy(TrustCertLoader(this))
}
