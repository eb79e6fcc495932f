package com.ralvaza.taktracker.app

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import com.ralvaza.taktracker.app.enrollment.CertificateEnrollment
import com.ralvaza.taktracker.data.TakDatabaseException
import com.ralvaza.taktracker.domain.AutoPrefImporter
import com.ralvaza.taktracker.domain.ConnectionSettings
import com.ralvaza.taktracker.domain.TakCertificate
import gov.tak.taktracker.R
import java.io.File

/**
 * Shows and edits the connection settings; locked while a settings password is set, until it is
 * given. Certificates are picked as files, imported from a settings package or enrolled for.
 */
class ConnectionSettingsActivity : AppCompatActivity() {
    val tag: String = ConnectionSettingsActivity::class.java.simpleName
    val logger = AndroidLogger(tag)
    var enrollmentClient: CertificateEnrollment? = null
    var certificateFile: String? = null
    var keyStoreFile: String? = null
    // true while the screen shows the stored certificate rather than picked files
    var useDefaultCertificates = true
    var changed = false
    private var locked = false
    private var stored: ConnectionSettings? = null
    private val viewCache = HashMap<Int, View?>()

    companion object {
        val certificateRequestCode = 1
        val trustStoreRequestCode = 2
        const val IMPORT_REQUEST_CODE = 3
    }

    // Looks up a view by id once and caches it for later calls.
    fun `_$_findCachedViewById`(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id).also { viewCache[id] = it }
    }

    private fun text(id: Int): String = (`_$_findCachedViewById`(id) as EditText).text.toString().trim()

    private fun setText(id: Int, value: String?) = (`_$_findCachedViewById`(id) as EditText).setText(value ?: "")

    private fun checkBox(id: Int): CheckBox = `_$_findCachedViewById`(id) as CheckBox

    private fun spinner(id: Int): Spinner = `_$_findCachedViewById`(id) as Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_connection_settings)
        enrollmentClient = CertificateEnrollment(this)
        `_$_findCachedViewById`(R.id.pickCertButton)!!.setOnClickListener(PickCertificateClickListener(this))
        `_$_findCachedViewById`(R.id.pickTrustButton)!!.setOnClickListener(PickTrustStoreClickListener(this))
        stored = ContextSettingsKt.getConnectionSettings(this)
        showSettings(stored!!)
        if (ContextSettingsKt.getSettingsPassword(this).isNotEmpty()) {
            setLocked(true)
            showPasswordDialog()
        }
    }

    private fun showSettings(settings: ConnectionSettings) {
        setText(R.id.callsignField, settings.callsign)
        spinner(R.id.teamSpinner).setSelection(TakUtilsKt.getIndex(spinner(R.id.teamSpinner), settings.team).coerceAtLeast(0))
        spinner(R.id.roleSpinner).setSelection(TakUtilsKt.getIndex(spinner(R.id.roleSpinner), settings.role).coerceAtLeast(0))
        setText(R.id.hostField, settings.host)
        setText(R.id.portField, if (settings.port > 0) settings.port.toString() else "")
        checkBox(R.id.sslCheckBox).isChecked = settings.ssl
        setText(R.id.certPwField, settings.certificate?.clientPassword)
        setText(R.id.trustPwField, settings.certificate?.caPassword)
        checkBox(R.id.authCheckBox).isChecked = settings.auth
        setText(R.id.usernameField, settings.username)
        setText(R.id.passwordField, settings.password)
        setText(R.id.enrollmentUserField, settings.enrollmentUser)
        setText(R.id.enrollmentPassField, settings.enrollmentPass)
        setText(R.id.enrollmentPortField, settings.enrollmentPort)
    }

    /**
     * Stores the screen's settings; on a failure an alert says why and false is returned. On
     * success the screen closes when close is true.
     */
    fun saveSettings(close: Boolean): Boolean {
        val ssl = checkBox(R.id.sslCheckBox).isChecked
        val certificate = when {
            !ssl -> null
            useDefaultCertificates -> stored?.certificate?.copy(clientPassword = text(R.id.certPwField), caPassword = text(R.id.trustPwField))
            certificateFile != null && keyStoreFile != null ->
                TakCertificate(text(R.id.certPwField), text(R.id.trustPwField), certificateFile, keyStoreFile)
            else -> null
        }
        val settings = ConnectionSettings(
            text(R.id.callsignField), text(R.id.hostField), text(R.id.portField).toIntOrNull() ?: -1, ssl, certificate,
            checkBox(R.id.authCheckBox).isChecked, text(R.id.usernameField), text(R.id.passwordField),
            spinner(R.id.teamSpinner).selectedItem.toString(), spinner(R.id.roleSpinner).selectedItem.toString(),
            text(R.id.enrollmentUserField), text(R.id.enrollmentPassField), text(R.id.enrollmentPortField)
        )
        try {
            ContextSettingsKt.setConnectionSettings(this, settings)
        } catch (e: TakDatabaseException) {
            runOnUiThread(DatabaseErrorRunnable(this, e))
            return false
        } catch (e: Exception) {
            runOnUiThread(InvalidPrefsRunnable(this, e))
            return false
        }
        changed = false
        if (close) {
            setResult(RESULT_OK)
            finish()
        }
        return true
    }

    fun resolvePath(path: String): String = File(path).canonicalPath

    /**
     * While locked, the fields can't be edited and the menu offers only unlocking.
     */
    fun setLocked(locked: Boolean) {
        this.locked = locked
        val form = `_$_findCachedViewById`(R.id.settingsForm) as ViewGroup
        for (i in 0 until form.childCount) {
            form.getChildAt(i).isEnabled = !locked
        }
        invalidateOptionsMenu()
    }

    fun showPasswordDialog() {
        passwordDialog { PasswordDialogClickListener(this, it) }
    }

    private fun passwordDialog(listener: (EditText) -> DialogInterface.OnClickListener) {
        val field = EditText(this)
        field.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        AlertDialog.Builder(this)
            .setTitle(R.string.password)
            .setView(field)
            .setPositiveButton(R.string.OK, listener(field))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.prefs_menu, menu)
        val hasPassword = ContextSettingsKt.getSettingsPassword(this).isNotEmpty()
        for (i in 0 until menu.size()) {
            menu.getItem(i).isVisible = !locked
        }
        menu.findItem(R.id.action_unlock).isVisible = locked
        menu.findItem(R.id.action_set_password).isVisible = !locked && !hasPassword
        menu.findItem(R.id.action_clear_password).isVisible = !locked && hasPassword
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_save -> saveSettings(true)
            R.id.action_set_password -> passwordDialog { PasswordSetListener(this, it) }
            R.id.action_clear_password -> passwordDialog { PasswordClearListener(this, it) }
            R.id.action_unlock -> showPasswordDialog()
            R.id.action_import -> FileChooserDialog().openFile(this, Uri.parse("file:///sdcard/"), "application/zip", IMPORT_REQUEST_CODE)
            R.id.action_enroll -> EnrollmentThread(EnrollmentState(this, ProgressDialog(this))).start()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (resultCode != RESULT_OK || uri == null) return
        when (requestCode) {
            certificateRequestCode -> certificateFile = copyToStorage(uri, "client.p12")
            trustStoreRequestCode -> keyStoreFile = copyToStorage(uri, "truststore.p12")
            IMPORT_REQUEST_CODE -> importSettings(uri)
        }
    }

    private fun copyToStorage(uri: Uri, name: String): String {
        val file = File(filesDir, name)
        contentResolver.openInputStream(uri)!!.use { input -> file.outputStream().use { input.copyTo(it) } }
        useDefaultCertificates = false
        changed = true
        return file.absolutePath
    }

    /**
     * Fills the screen from a settings package (.zip with a .pref file and .p12 certificates).
     */
    private fun importSettings(uri: Uri) {
        try {
            val settings = AutoPrefImporter().import(this, uri, File(filesDir, "import").apply { mkdirs() })
            showSettings(settings)
            certificateFile = settings.certificate?.certificateLocation
            keyStoreFile = settings.certificate?.caLocation
            useDefaultCertificates = false
            changed = true
        } catch (e: Exception) {
            InvalidPrefsRunnable(this, e).run()
        }
    }
}
