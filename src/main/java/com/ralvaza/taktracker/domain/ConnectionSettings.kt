package com.ralvaza.taktracker.domain

/**
 * Where and how to reach the CoT server, and who this device is on it.
 */
data class ConnectionSettings(
    val callsign: String?,
    val host: String?,
    val port: Int,
    val ssl: Boolean,
    val certificate: TakCertificate?,
    val auth: Boolean,
    val username: String?,
    val password: String?,
    val team: String,
    val role: String,
    val enrollmentUser: String?,
    val enrollmentPass: String?,
    val enrollmentPort: String?
) {
    /**
     * Throws IllegalArgumentException, with the reason, when these settings cannot connect.
     */
    fun validate() {
        require(!host.isNullOrBlank()) { "host cannot be blank" }
        // Port 0 and anything above 65535 are rejected.
        require(port in 1..65535) { "port must be between 1 and 65535" }
    }

    /**
     * True only when validate passes; any exception other than IllegalArgumentException
     * propagates.
     */
    fun isValid(): Boolean {
        return try {
            validate()
            true
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Reads the certificate files now, so the settings hold their bytes.
     */
    fun initialize() {
        // Each lazy certificate getter reads its file once and keeps the bytes; a path that cannot
        // be read throws here.
        certificate?.clientCert
        certificate?.trustCert
    }
}
