/*
 * Imports a zipped connection package. The archive behind a content Uri is unpacked into an
 * existing directory, its preference XML is parsed into ConnectionSettings, and any certificate
 * files unpacked beside it replace the certificate paths that the preferences name. import runs
 * the flow by calling unzip and then loadPrefs, and loadPrefs can also parse a file on its own.
 * The logger is the only shared state and is used for debug traces.
 */
package com.ralvaza.taktracker.domain

import android.content.Context
import android.net.Uri
import com.ralvaza.taktracker.app.AndroidLogger
import com.ralvaza.taktracker.app.IAndroidLogger
import java.io.BufferedInputStream
import java.io.File
import java.io.IOError
import java.io.IOException
import java.util.zip.ZipInputStream
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.w3c.dom.Element
import org.xml.sax.SAXException

class AutoPrefImporter(val logger: IAndroidLogger) {

/**
 * Secondary constructor that logs under the class's simple name.
 */
constructor() : this(
    AndroidLogger(
        AutoPrefImporter::class.java.simpleName
    )
)

/**
 * Both checks run before anything is unpacked, so a bad destination fails with IOException and
 * nothing is written.
 */
fun `import`(context: Context, importFile: Uri, destDir: File): ConnectionSettings {
    if (!destDir.exists())
        throw IOException("extraction directory $destDir not found")
    if (!destDir.isDirectory)
        throw IOException("extraction directory $destDir not a directory")

    val extractedFiles = unzip(context, importFile, destDir)
    val extractedCertificates = mutableListOf<File>()
    var prefsFile: File? = null
    for (extractedFile in extractedFiles) {
        // Extensions are matched exactly, so a file ending in ".P12" is ignored; if several .pref
        // files exist, the last one in archive order wins.
        when (extractedFile.extension) {
            "p12" -> {
                extractedCertificates.add(extractedFile)
            }
            "pref" -> {
                prefsFile = extractedFile
            }
            else -> {
            }

        }

    }
    if (prefsFile == null)
        throw CotParseException("no prefs file found")
    val settings = loadPrefs(prefsFile)
    if (extractedCertificates.isNotEmpty()) {
        //reconcile the cert locations
        val certFile = settings.certificate?.certificateLocation?.split("/")?.last()
        val caFile = settings.certificate?.caLocation?.split("/")?.last()
        val certFull = extractedCertificates.firstOrNull { it.name == certFile }
        val caFull = extractedCertificates.firstOrNull { it.name == caFile }
        val fixed =
            settings.certificate?.copy(certificateLocation = certFull?.absolutePath, caLocation = caFull?.absolutePath)
        return settings.copy(certificate = fixed)
    }
    return settings
}


/**
 * Collects every entry element under every preference element into one map keyed by its key
 * attribute, so a repeated key keeps the value that appears last.
 */
fun loadPrefs(prefsFile: File): ConnectionSettings {
    val docbFactory = DocumentBuilderFactory.newInstance()
    // keep DOCTYPE declarations and external entities out of imported files
    try {
        // If the parser rejects this feature, entity expansion is switched off instead.
        docbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true)
    } catch (ex: ParserConfigurationException) {
        docbFactory.isExpandEntityReferences = false
    }
    val docb = docbFactory.newDocumentBuilder()
    val doc = try {
        docb.parse(prefsFile)
    } catch (ex: SAXException){
        throw CotParseException("SAXException parsing $prefsFile", ex)
    } catch (ex: IOError) {
        throw CotParseException("IOError parsing $prefsFile", ex)
    } catch (ex: ParserConfigurationException) {
        throw CotParseException("ParserConfigurationException parsing $prefsFile", ex)
    }
    val prefMap = mutableMapOf<String, String>()
    val groups = doc.getElementsByTagName("preference")
    for (g in 0 until groups.length) {
        val group = groups.item(g) as Element
        val groupName = group.getAttribute("name")
        val entries = group.getElementsByTagName("entry")
        for (e in 0 until entries.length) {
            val entry = entries.item(e) as Element
            val attrName = entry.getAttribute("key")
            val attr = entry.textContent
            prefMap[attrName] = attr
            logger.debug("got $attrName in $groupName")
        }
    }
    // Without connectString0 the port stays -1, the host stays null and TLS stays off.
    var port = -1
    var host: String? = null
    var isTls = false
    val connectString = prefMap["connectString0"]
    if (connectString != null) {
        val cols = connectString.split(":")
        isTls = cols[2] == "ssl"
        host = cols[0]
        port = Integer.parseInt(cols[1])
    }
    val clientPassword = prefMap["clientPassword0"]
    val caPassword = prefMap["caPassword0"]

    // Indexed keys take precedence over unindexed ones.
    val caLocation = prefMap["caLocation0"] ?: prefMap["caLocation"]
    val certificateLocation = prefMap["certificateLocation0"] ?: prefMap["certificateLocation"]
    // Missing passwords fall back to a fixed default, and a missing team or role becomes an empty
    // string.
    return ConnectionSettings(
        callsign = prefMap["callsign"],
        host = host,
        port = port,
        ssl = isTls,
        certificate = TakCertificate(clientPassword ?: "atakatak", caPassword ?: "atakatak", certificateLocation, caLocation),
        auth = getBoolean(prefMap["auth0"],false),
        username = prefMap["authUsername0"],
        password = prefMap["authPassword0"],
        team = prefMap["team"] ?: "",
        role = prefMap["role"] ?: "",
        enrollmentUser = prefMap["enrollmentUser0"],
        enrollmentPass = prefMap["enrollmentPassword0"],
        enrollmentPort = prefMap["enrollmentPort0"],
    )

}
/**
 * Returns defVal whenever parsing throws, including for null.
 */
private fun getInt(value: String?, defVal: Int): Int {
    return try {
        Integer.parseInt(value)
    }catch (ex: Exception) {
        defVal
    }
}
/**
 * Yields true only for "true" in any letter case; null and all other text give false.
 */
private fun getBoolean(value: String?, defVal: Boolean): Boolean {
    return try {
        value.toBoolean()
    } catch (ex: Exception) {
        defVal
    }
}

/**
 * Writes each regular file entry under into, creating parent folders as needed, and returns the
 * written files in archive order.
 */
private fun unzip(context: Context, uri: Uri, into: File): MutableList<File> {
    if (!into.exists() || !into.isDirectory)
        throw IOException("cannot write files to storage")
    val extractedFiles = mutableListOf<File>()
    ZipInputStream(BufferedInputStream(context.contentResolver.openInputStream(uri))).use { zis ->
        logger.debug("unzipping file $uri to $into")
        var e = zis.nextEntry
        while (e != null) {
            // Entries whose name contains __MACOSX in any letter case are skipped.
            if (!e.isDirectory && !e.name.contains("__MACOSX", true)) {
                val outputFile = File(into, e.name)
                // skip entries whose path leads outside the extraction directory
                if (outputFile.canonicalPath.startsWith(into.canonicalPath + File.separator)) {
                    outputFile.parentFile?.mkdirs()
                    logger.debug("extracting file $outputFile")
                    outputFile.outputStream().use {
                        // Copies only the current entry, because the zip stream reports end of
                        // data at the entry boundary.
                        zis.copyTo(it)
                    }
                    extractedFiles.add(outputFile)
                }
            }
            e = zis.nextEntry
        }
    }
    return extractedFiles
}
}
