package unnamed

import org.json.JSONObject
import tv.own.owntv.core.backup.BackupContainer
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Base64
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import javax.crypto.AEADBadTagException
import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

/** The current wallpaper file carried in a backup: its file name and bytes. */
class WallpaperBlob(val name: String, val bytes: ByteArray)

/** What a `.own` file holds: the JSON body, the wallpaper and the attached files by name. */
class BackupPayload(val json: String, val wallpaper: WallpaperBlob?, val attachments: Map<String, ByteArray>)

/** A backup file read back: the JSON body, the wallpaper, the attached files and the format. */
class DecodedBackup(
    val json: String,
    val wallpaper: WallpaperBlob?,
    val files: Map<String, ByteArray>,
    val kind: BackupContainer.Kind,
)

/** The backup is encrypted and the password is missing or wrong. */
class BackupAuthException(message: String, cause: Throwable? = null) : Exception(message, cause)

/** Encodes a password as a PIN hash value in a profile record. */
fun interface PinHashEncoder {
    fun encode(pinHash: String): Any?
}

/**
 * Password crypto of backups (the JDK's PBKDF2 with HMAC-SHA256 and AES-256-GCM). A secret is
 * written as "v1:" + base64(iv) + ":" + base64(ciphertext).
 */
object BackupCrypto {
    const val KDF = "PBKDF2WithHmacSHA256"
    const val CIPHER = "AES/GCM/NoPadding"
    private const val PREFIX = "v1:"

    @JvmField
    val secureRandom = SecureRandom()

    @JvmStatic
    fun deriveKey(password: CharArray, salt: ByteArray, iterations: Int): SecretKeySpec {
        val spec = PBEKeySpec(password, salt, iterations, 256)
        try {
            val bytes = SecretKeyFactory.getInstance(KDF).generateSecret(spec).encoded
            return SecretKeySpec(bytes, "AES")
        } finally {
            spec.clearPassword()
        }
    }

    /** The header stored in the backup's JSON, from which [keyFromHeader] derives the key again. */
    @JvmStatic
    fun header(salt: ByteArray, iterations: Int = 210000): JSONObject =
        JSONObject()
            .put("kdf", KDF)
            .put("cipher", CIPHER)
            .put("iterations", iterations)
            .put("salt", b64(salt))

    @JvmStatic
    fun keyFromHeader(header: JSONObject, password: String): SecretKeySpec =
        deriveKey(password.toCharArray(), unb64(header.getString("salt")), header.optInt("iterations", 210000))

    /** AES-GCM with a fresh 12-byte IV; returns iv followed by ciphertext and tag. */
    @JvmStatic
    fun seal(plain: ByteArray, key: SecretKeySpec, aad: ByteArray? = null): ByteArray {
        val iv = ByteArray(12).also { secureRandom.nextBytes(it) }
        val cipher = Cipher.getInstance(CIPHER)
        cipher.init(Cipher.ENCRYPT_MODE, key, GCMParameterSpec(128, iv))
        if (aad != null) cipher.updateAAD(aad)
        return iv + cipher.doFinal(plain)
    }

    /** Opens what [seal] wrote; a wrong key fails with [BackupAuthException]. */
    @JvmStatic
    fun open(sealed: ByteArray, key: SecretKeySpec, aad: ByteArray? = null): ByteArray {
        if (sealed.size < 12 + 16) throw BackupAuthException("Encrypted data is truncated")
        val cipher = Cipher.getInstance(CIPHER)
        cipher.init(Cipher.DECRYPT_MODE, key, GCMParameterSpec(128, sealed, 0, 12))
        if (aad != null) cipher.updateAAD(aad)
        try {
            return cipher.doFinal(sealed, 12, sealed.size - 12)
        } catch (e: AEADBadTagException) {
            throw BackupAuthException("Wrong backup password", e)
        }
    }

    @JvmStatic
    fun encrypt(plain: String, key: SecretKeySpec): String {
        val sealed = seal(plain.toByteArray(Charsets.UTF_8), key)
        return PREFIX + b64(sealed.copyOfRange(0, 12)) + ":" + b64(sealed.copyOfRange(12, sealed.size))
    }

    @JvmStatic
    fun isEncrypted(value: Any?): Boolean = value is String && value.startsWith(PREFIX) && value.count { it == ':' } == 2

    @JvmStatic
    fun decrypt(value: String, key: SecretKeySpec): String {
        if (!isEncrypted(value)) throw GeneralSecurityException("Not an encrypted value")
        val parts = value.removePrefix(PREFIX).split(':')
        return String(open(unb64(parts[0]) + unb64(parts[1]), key), Charsets.UTF_8)
    }

    @JvmStatic
    fun b64(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)

    @JvmStatic
    fun unb64(text: String): ByteArray = Base64.getDecoder().decode(text)
}

/**
 * PIN-keyed secrets kept as JSON objects `{"iv": .., "ct": ..}` (base64), as probed by
 * [BackupSerializer.verifyBackupPin].
 */
object PinCrypto {
    @JvmStatic
    fun isEncrypted(value: Any?): Boolean = value is JSONObject && value.has("iv") && value.has("ct")

    @JvmStatic
    fun encrypt(key: SecretKeySpec, plain: String): JSONObject {
        val sealed = BackupCrypto.seal(plain.toByteArray(Charsets.UTF_8), key)
        return JSONObject()
            .put("iv", BackupCrypto.b64(sealed.copyOfRange(0, 12)))
            .put("ct", BackupCrypto.b64(sealed.copyOfRange(12, sealed.size)))
    }

    @JvmStatic
    fun decrypt(key: SecretKeySpec, value: JSONObject): String {
        val sealed = BackupCrypto.unb64(value.getString("iv")) + BackupCrypto.unb64(value.getString("ct"))
        return String(BackupCrypto.open(sealed, key), Charsets.UTF_8)
    }
}

/**
 * The `.own` file: a zip (`backup.json`, `wallpaper/<name>`, `files/<name>`); with a password the
 * zip is sealed with AES-GCM behind a magic line and a JSON header holding the KDF salt. Plain JSON
 * files of older versions are read as [BackupContainer.Kind.LEGACY_JSON].
 */
object BackupFormat {
    private val MAGIC = "OWN-ENC1\n".toByteArray(Charsets.US_ASCII)
    private const val JSON_ENTRY = "backup.json"
    private const val WALLPAPER_DIR = "wallpaper/"
    private const val FILES_DIR = "files/"
    const val FILE_ITERATIONS = 210000

    @JvmStatic
    fun encode(payload: BackupPayload, password: String?): ByteArray {
        val zip = ByteArrayOutputStream()
        ZipOutputStream(zip).use { out ->
            out.putNextEntry(ZipEntry(JSON_ENTRY))
            out.write(payload.json.toByteArray(Charsets.UTF_8))
            out.closeEntry()
            payload.wallpaper?.let { wallpaper ->
                out.putNextEntry(ZipEntry(WALLPAPER_DIR + File(wallpaper.name).name))
                out.write(wallpaper.bytes)
                out.closeEntry()
            }
            for ((name, bytes) in payload.attachments) {
                out.putNextEntry(ZipEntry(FILES_DIR + name))
                out.write(bytes)
                out.closeEntry()
            }
        }
        if (password.isNullOrBlank()) return zip.toByteArray()
        val salt = ByteArray(16).also { BackupCrypto.secureRandom.nextBytes(it) }
        val header = BackupCrypto.header(salt, FILE_ITERATIONS).toString().toByteArray(Charsets.UTF_8)
        val key = BackupCrypto.deriveKey(password.toCharArray(), salt, FILE_ITERATIONS)
        val sealed = BackupCrypto.seal(zip.toByteArray(), key, header)
        val out = ByteArrayOutputStream()
        DataOutputStream(out).use {
            it.write(MAGIC)
            it.writeInt(header.size)
            it.write(header)
            it.write(sealed)
        }
        return out.toByteArray()
    }

    @JvmStatic
    fun kindOf(bytes: ByteArray): BackupContainer.Kind {
        if (bytes.size >= MAGIC.size && bytes.copyOfRange(0, MAGIC.size).contentEquals(MAGIC)) {
            return BackupContainer.Kind.ENCRYPTED_CONTAINER
        }
        if (bytes.size >= 4 && bytes[0] == 'P'.code.toByte() && bytes[1] == 'K'.code.toByte() &&
            bytes[2] == 3.toByte() && bytes[3] == 4.toByte()
        ) {
            return BackupContainer.Kind.CONTAINER
        }
        val first = bytes.firstOrNull { !it.toInt().toChar().isWhitespace() && it != 0xEF.toByte() && it != 0xBB.toByte() && it != 0xBF.toByte() }
        return if (first == '{'.code.toByte()) BackupContainer.Kind.LEGACY_JSON else BackupContainer.Kind.UNKNOWN
    }

    @JvmStatic
    fun kindOf(file: File): BackupContainer.Kind {
        if (!file.isFile) return BackupContainer.Kind.UNKNOWN
        val head = file.inputStream().use { input ->
            val buffer = ByteArray(64)
            val n = input.read(buffer)
            if (n <= 0) ByteArray(0) else buffer.copyOf(n)
        }
        // A short head still tells a zip or the magic line; JSON needs only its first brace.
        return kindOf(head)
    }

    @JvmStatic
    fun decode(bytes: ByteArray, password: String?): DecodedBackup {
        val kind = kindOf(bytes)
        return when (kind) {
            BackupContainer.Kind.LEGACY_JSON -> DecodedBackup(String(bytes, Charsets.UTF_8), null, emptyMap(), kind)
            BackupContainer.Kind.CONTAINER -> unzip(bytes, kind)
            BackupContainer.Kind.ENCRYPTED_CONTAINER -> {
                if (password.isNullOrBlank()) throw BackupAuthException("Backup is encrypted")
                val input = DataInputStream(ByteArrayInputStream(bytes, MAGIC.size, bytes.size - MAGIC.size))
                val headerSize = input.readInt()
                if (headerSize <= 0 || headerSize > bytes.size) throw IllegalArgumentException("Bad backup header")
                val header = ByteArray(headerSize).also { input.readFully(it) }
                val sealed = input.readBytes()
                val key = BackupCrypto.keyFromHeader(JSONObject(String(header, Charsets.UTF_8)), password)
                unzip(BackupCrypto.open(sealed, key, header), kind)
            }
            BackupContainer.Kind.UNKNOWN -> throw IllegalArgumentException("Not a backup file")
        }
    }

    private fun unzip(bytes: ByteArray, kind: BackupContainer.Kind): DecodedBackup {
        var json: String? = null
        var wallpaper: WallpaperBlob? = null
        val files = LinkedHashMap<String, ByteArray>()
        ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                if (entry.isDirectory) continue
                val data = zip.readBytes()
                when {
                    entry.name == JSON_ENTRY -> json = String(data, Charsets.UTF_8)
                    entry.name.startsWith(WALLPAPER_DIR) ->
                        wallpaper = WallpaperBlob(File(entry.name.removePrefix(WALLPAPER_DIR)).name, data)
                    // Only the base name is kept, so an entry can't point outside the target directory.
                    entry.name.startsWith(FILES_DIR) -> files[File(entry.name.removePrefix(FILES_DIR)).name] = data
                }
            }
        }
        return DecodedBackup(json ?: throw IllegalArgumentException("Backup has no $JSON_ENTRY"), wallpaper, files, kind)
    }
}

/** Reads a `.own` (or old `.json`) backup file; [password] opens an encrypted one. */
object BackupFileReader {
    @JvmStatic
    fun read(file: File, password: String?): DecodedBackup = BackupFormat.decode(file.readBytes(), password)
}

/** Writes a backup file with its attached files, encrypted when [password] is set. */
object BackupFileWriter {
    @JvmStatic
    fun write(file: File, json: String, files: Map<String, ByteArray>, password: String?) {
        writeFileAtomically(file, BackupFormat.encode(BackupPayload(json, null, files), password))
    }
}

/**
 * Writes [bytes] to a temporary file beside [file], keeps the previous file as `<name>.bak` (the
 * copy that a failed read falls back to) and moves the new one in place.
 */
fun writeFileAtomically(file: File, bytes: ByteArray): File {
    val dir = file.absoluteFile.parentFile
    dir?.mkdirs()
    val tmp = File(dir, file.name + ".tmp")
    tmp.outputStream().use { out ->
        out.write(bytes)
        out.fd.sync()
    }
    if (file.exists()) {
        val bak = File(dir, file.name + ".bak")
        bak.delete()
        if (!file.renameTo(bak)) file.copyTo(bak, overwrite = true)
    }
    if (!tmp.renameTo(file)) {
        tmp.copyTo(file, overwrite = true)
        tmp.delete()
    }
    return file
}
