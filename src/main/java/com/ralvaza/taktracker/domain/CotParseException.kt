/*
 * Signals a CoT event that could not be parsed, optionally wrapping the cause.
 */
package com.ralvaza.taktracker.domain

class CotParseException @JvmOverloads constructor(message: String, cause: Throwable? = null) : Exception(message, cause)
