package com.ralvaza.taktracker

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.widget.Toast
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.security.MessageDigest
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

fun getLocalBCM(context: Context): LocalBroadcastManager {
    return LocalBroadcastManager.getInstance(context)
}

fun toast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
}

/**
 * A message dialog with an OK button; the caller shows it.
 */
fun Activity.alert(message: CharSequence): AlertDialog {
    return AlertDialog.Builder(this)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .create()
}

fun sha256sum(data: ByteArray): ByteArray? {
    return MessageDigest.getInstance("SHA-256").digest(data)
}

fun sha256sumOfText(text: String): ByteArray? {
    return sha256sum(text.toByteArray(Charsets.UTF_8))
}

fun ByteArray.toHex(): String {
    return joinToString("") { "%02x".format(it) }
}

// CoT times are ISO-8601 in UTC with milliseconds, e.g. 2021-07-21T13:05:09.000Z
private fun cotTimeFormat(): SimpleDateFormat {
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}

/**
 * Throws java.text.ParseException when the text is not a CoT time.
 */
@Throws(ParseException::class)
fun toDate(text: String): Date? {
    return cotTimeFormat().parse(text)
}

fun addSeconds(date: Date, seconds: Int): Date? {
    return Date(date.time + seconds * 1000L)
}

fun formatCotTime(date: Date): String {
    return cotTimeFormat().format(date)
}
