/*
 * Holds one server username and password as an immutable pair.
 */
package com.ralvaza.taktracker.domain

data class AuthCredentials(val username: String, val password: String)
