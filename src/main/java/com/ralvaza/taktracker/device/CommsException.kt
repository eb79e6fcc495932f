package com.ralvaza.taktracker.device

/**
 * A comms operation (setting up the link, sending) failed.
 */
class CommsException(message: String, cause: Throwable? = null) : Exception(message, cause)
