package com.ralvaza.taktracker.device

import android.os.Handler
import android.os.Looper
import com.atakmap.commoncommo.CoTMessageListener
import com.atakmap.commoncommo.Commo
import com.atakmap.commoncommo.CommoException
import com.atakmap.commoncommo.InterfaceStatusListener
import com.atakmap.commoncommo.StreamingNetInterface
import com.ralvaza.taktracker.app.AndroidLogger
import com.ralvaza.taktracker.domain.ConnectionSettings

/**
 * The app's one streaming link to the CoT server, over the process-wide Commo. Link changes and
 * received events are handed to the listeners on the main thread.
 */
class CommsService {
    companion object {
        /** The process-wide Commo, made by the first initialize(); enrollment uses it too. */
        var commo: Commo? = null
    }

    /**
     * Commo calls the listeners on its own threads; everything handed to callers is posted here,
     * onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Guards link and the status fields, so a callback from a removed link cannot overwrite the
     * state of a new one.
     */
    private val lock = Any()
    private var link: StreamingNetInterface? = null
    private var onNewCotMessage: ((String) -> Unit)? = null
    private var onNewStatus: ((String?) -> Unit)? = null

    @Volatile
    var status: CommsStatus = CommsStatus.DISCONNECTED

    /** The link's error text while status is ERROR, else null. */
    @Volatile
    var errorMessage: String? = null

    private val cotListener = CoTMessageListener { cot ->
        mainHandler.post { onNewCotMessage?.invoke(cot) }
    }

    private val statusListener = object : InterfaceStatusListener {
        override fun interfaceUp(link: StreamingNetInterface) = changed(link, CommsStatus.CONNECTED, null)

        override fun interfaceDown(link: StreamingNetInterface, errorText: String) =
            changed(link, CommsStatus.ERROR, errorText)
    }

    private fun changed(from: StreamingNetInterface, newStatus: CommsStatus, error: String?) {
        synchronized(lock) {
            if (from !== link) return // a link removed since
            status = newStatus
            errorMessage = error
        }
        // The listener is read when the post runs, so one cleared in the meantime is not called.
        mainHandler.post { onNewStatus?.invoke(error) }
    }

    fun initialize() {
        // Later calls keep the existing Commo.
        if (commo == null) {
            commo = Commo(AndroidLogger(CommsService::class.java.simpleName))
        }
    }

    /**
     * Opens the link the settings describe, replacing an earlier one; it connects in the
     * background and keeps retrying until shutdown().
     */
    @Throws(CommsException::class)
    fun setup(settings: ConnectionSettings) {
        val c = commo ?: throw CommsException("comms are not initialized")
        val host = settings.host
        // Bad settings are rejected before the lock, so an earlier link stays in place.
        if (host.isNullOrBlank()) throw CommsException("no server host set")
        var clientCert: ByteArray? = null
        var trustCert: ByteArray? = null
        val certificate = settings.certificate
        if (settings.ssl) {
            clientCert = certificate?.clientCert ?: throw CommsException("SSL needs a client certificate")
            trustCert = certificate.trustCert ?: throw CommsException("SSL needs a trust store")
        }
        synchronized(lock) {
            removeLink(c)
            c.addCoTMessageListener(cotListener)
            c.addInterfaceStatusListener(statusListener)
            // Stays CONNECTING until statusListener reports the new link up or down.
            status = CommsStatus.CONNECTING
            errorMessage = null
            try {
                link = c.addStreamingInterface(
                    host, settings.port,
                    clientCert, certificate?.clientPassword, trustCert, certificate?.caPassword,
                    if (settings.auth) settings.username ?: "" else null,
                    if (settings.auth) settings.password else null
                )
            } catch (e: CommoException) {
                // The old link is already removed here, so link stays null.
                status = CommsStatus.ERROR
                errorMessage = e.message
                throw CommsException("cannot connect to $host:${settings.port}: ${e.message}", e)
            }
        }
    }

    /** Sends one CoT event; fails when the link is not up or the write fails. */
    @Throws(CommsException::class)
    fun send(cot: String) {
        val c = commo
        // Status is read without the lock; it is volatile, so the latest write is seen.
        if (c == null || status != CommsStatus.CONNECTED) {
            throw CommsException("not connected to the server" + (errorMessage?.let { ": $it" } ?: ""))
        }
        try {
            c.sendCoT(cot)
        } catch (e: CommoException) {
            throw CommsException(e.message ?: "send failed", e)
        }
    }

    /** Closes the link; the Commo stays for a later setup or an enrollment. */
    fun shutdown() {
        // Without a Commo, setup never ran and there is nothing to close.
        val c = commo ?: return
        synchronized(lock) {
            removeLink(c)
            c.removeCoTMessageListener(cotListener)
            c.removeInterfaceStatusListener(statusListener)
            status = CommsStatus.DISCONNECTED
            errorMessage = null
        }
    }

    fun setOnNewCotMessage(listener: ((String) -> Unit)?) {
        onNewCotMessage = listener
    }

    fun setOnNewStatus(listener: ((String?) -> Unit)?) {
        onNewStatus = listener
    }

    private fun removeLink(c: Commo) {
        link?.let { c.removeStreamingInterface(it) }
        link = null
    }
}
