package unnamed

import android.content.Context
import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import org.json.JSONObject
import tv.own.owntv.core.backup.BackupManager
import java.io.File
import java.io.IOException
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException

/** A device found on the LAN that offers its backup: where, and the token it asks for. */
class SyncPeer(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val host: String,
    @JvmField val port: Int,
    @JvmField val token: String?,
)

/** What an import restored. */
class ImportSummary(@JvmField val restored: Int, @JvmField val skipped: Int = 0, @JvmField val partial: Boolean = false)

/** A finished sync: the downloaded file and what its import restored. */
class SyncOutcome(@JvmField val file: File, @JvmField val summary: ImportSummary)

/** Statuses of a sync from a peer, in order: preparing, downloading, then done or failed. */
object SyncPreparing
object SyncDownloading
object SyncDone
class SyncFailed(@JvmField val message: String)

/** Statuses of this device's own offer. */
object TransferIdle
class TransferReady(@JvmField val port: Int, @JvmField val token: String, @JvmField val host: String?)
class TransferError(@JvmField val message: String)

/** Exports the selected sections to a file that the transfer server then offers. */
fun interface LocalSyncExporter {
    suspend fun export(sections: Set<BackupManager.Section>, dir: File): File
}

/** Imports a downloaded backup file, restoring the selected sections. */
interface LocalSyncImporter {
    suspend fun restore(file: File, sections: Set<*>): Result<ImportSummary>

    /** [restore] in the form the sync coroutine calls it (explicit continuation). */
    fun importFile(file: File, sections: Set<*>, continuation: Continuation<Any?>): Any? =
        callWithContinuation(continuation) { restore(file, sections) }
}

/**
 * Runs [block] on [continuation]: suspended, the continuation is later resumed with the boxed
 * Result; finished at once, the value itself (or the failure) is returned.
 */
internal fun <T> callWithContinuation(continuation: Continuation<Any?>, block: suspend () -> Result<T>): Any? {
    val outcome = block.startCoroutineUninterceptedOrReturn(continuation)
    if (outcome === COROUTINE_SUSPENDED) return outcome
    @Suppress("UNCHECKED_CAST")
    val result = outcome as Result<T>
    return result.fold({ it }, { createFailure(it) })
}

/**
 * The backup behind local sync: this device's offer is a backup of the sections (BackupExporter, no
 * password), and a peer's file is restored as a backup file is (BackupSerializer.verify).
 */
class BackupLocalSync(private val backup: BackupSerializer) : LocalSyncExporter, LocalSyncImporter {
    override suspend fun export(sections: Set<BackupManager.Section>, dir: File): File =
        BackupExporter(backup, null, null, sections, dir).exportBackup().getOrThrow()

    override suspend fun restore(file: File, sections: Set<*>): Result<ImportSummary> =
        backup.verify(file, sections.filterIsInstance<BackupManager.Section>().toSet(), null)
            .map { ImportSummary(it.count, it.skipped, it.partial) }
}

/** Fetches a peer's backup with its token into a file. */
class LocalSyncDownloader {
    /** [fetch] in the form the sync coroutine calls it (explicit continuation). */
    fun download(host: String, port: Int, token: String?, target: File, continuation: Continuation<Any?>): Any? =
        callWithContinuation(continuation) { fetch(host, port, token, target) }

    suspend fun fetch(host: String, port: Int, token: String?, target: File): Result<File> =
        withContext(Dispatchers.IO) {
            runCatching {
                val connection = URL(CloudSync.buildUrl(port, host, LocalSyncManager.BACKUP_PATH)).openConnection() as HttpURLConnection
                try {
                    connection.connectTimeout = 15_000
                    connection.readTimeout = 60_000
                    if (!token.isNullOrBlank()) connection.setRequestProperty("Authorization", "Bearer $token")
                    val code = connection.responseCode
                    if (code == 401 || code == 403) throw SecurityException("Token refused")
                    if (code !in 200..299) throw IOException("HTTP $code")
                    target.parentFile?.mkdirs()
                    connection.inputStream.use { input -> target.outputStream().use { input.copyTo(it) } }
                    if (target.length() == 0L) throw IOException("Empty payload")
                    target
                } finally {
                    connection.disconnect()
                }
            }
        }
}

/** When each peer was last synced from (SharedPreferences "local_sync_peers"). */
class SyncPeerStore(context: Context) {
    private val prefs = context.getSharedPreferences("local_sync_peers", Context.MODE_PRIVATE)

    /** [saveSynced] in the form the sync coroutine calls it (explicit continuation). */
    fun markSynced(id: String, host: String, port: Int, at: Long, continuation: Continuation<Any?>): Any? =
        (suspend { saveSynced(id, host, port, at) }).startCoroutineUninterceptedOrReturn(continuation)

    suspend fun saveSynced(id: String, host: String, port: Int, at: Long) {
        withContext(Dispatchers.IO) {
            prefs.edit().putString(id, JSONObject().put("host", host).put("port", port).put("at", at).toString()).commit()
        }
    }

    fun lastSynced(id: String): Long? = prefs.getString(id, null)?.let { runCatching { JSONObject(it).getLong("at") }.getOrNull() }
}

/** The NSD registration listener of this device's offer. */
abstract class ServiceRegistrationListener : NsdManager.RegistrationListener

/** The NSD discovery listener of the other devices' offers. */
abstract class ServiceDiscoveryListener : NsdManager.DiscoveryListener

/** The NSD service that the offers are announced as. */
class ServiceConfig(@JvmField val serviceType: String, @JvmField val serviceName: String)

/** The NSD registration of this device's offer. */
class ServiceRegistration {
    @JvmField var manager: NsdManager? = null
    @JvmField var registration: ServiceRegistrationListener? = null
}

/**
 * This device's offer: its NSD registration, the transfer server that owns it and what it offers
 * (the set of sections, empty when nothing is offered).
 */
class ServiceState(@JvmField val record: ServiceRegistration, @JvmField val owner: LanHttpServer) {
    @Volatile
    @JvmField
    var status: Set<*> = emptySet<Any>()
}

/**
 * Local sync between two devices on the LAN: this device offers an export of the chosen sections
 * over HTTP (port 8089 by default, a random token required) and announces it by NSD; the other
 * device finds it by NSD discovery, downloads it with the token and imports it.
 */
class LocalSyncManager @JvmOverloads constructor(
    @JvmField val context: Context,
    @JvmField val importer: LocalSyncImporter,
    private val exporter: LocalSyncExporter,
    @JvmField val downloader: LocalSyncDownloader = LocalSyncDownloader(),
    @JvmField val peerStore: SyncPeerStore = SyncPeerStore(context),
) {
    /** Status of the current sync from a peer. */
    @JvmField
    val status = MutableStateFlow<Any?>(null)

    private val _transfer = MutableStateFlow<Any>(TransferIdle)
    /** Status of this device's offer. */
    val transferState: StateFlow<Any> = _transfer.asStateFlow()

    private val _peers = MutableStateFlow<List<SyncPeer>>(emptyList())
    /** Peers found by discovery. */
    val events: StateFlow<List<SyncPeer>> = _peers.asStateFlow()

    @Volatile
    private var offered: File? = null
    @Volatile
    private var token: String? = null

    /** The transfer server; stop() ends the offer. */
    private val owner = LanHttpServer("LocalSync") { request ->
        val file = offered
        when {
            request.token() == null || request.token() != token -> LanResponse.json(401, """{"error":"token"}""")
            request.method != "GET" || request.path != BACKUP_PATH -> LanResponse.json(404, """{"error":"not found"}""")
            file == null || !file.isFile -> LanResponse.json(409, """{"error":"not ready"}""")
            else -> LanResponse.bytes(file.readBytes())
        }
    }

    /** This device's offer. */
    @JvmField
    val offer = ServiceState(ServiceRegistration(), owner)
    private val record get() = offer.record

    @JvmField
    val config = ServiceConfig(SERVICE_TYPE, SERVICE_NAME)

    private var discovery: ServiceDiscoveryListener? = null

    /**
     * Exports [sections] and offers the file on [port] with a fresh token, announced by NSD
     * (service type [SERVICE_TYPE], the token in the TXT record).
     */
    suspend fun startTransfer(port: Int, sections: Set<BackupManager.Section>): Result<TransferReady> =
        withContext(Dispatchers.IO) {
            runCatching {
                val dir = File(context.cacheDir, "local-sync").apply { mkdirs() }
                offered = exporter.export(sections, dir)
                val key = LanHttpServer.newToken()
                token = key
                val bound = owner.start(port)
                register(bound, key)
                offer.status = sections
                TransferReady(bound, key, LanHttpServer.lanAddress()).also { _transfer.value = it }
            }.onFailure {
                owner.stop()
                _transfer.value = TransferError(describeError(it))
            }
        }

    /** Withdraws the offer: unregisters the NSD service and stops the server. */
    fun stopTransfer() {
        val manager = record.manager
        val registration = record.registration
        if (manager != null && registration != null) runCatching { manager.unregisterService(registration) }
        record.registration = null
        owner.stop()
        offer.status = emptySet<Any>()
        offered = null
        token = null
        _transfer.value = TransferIdle
    }

    private fun register(port: Int, key: String) {
        val manager = context.getSystemService(Context.NSD_SERVICE) as NsdManager? ?: return
        // An offer made again withdraws its earlier announcement (its token is refused now), as the offer's teardown does.
        record.registration?.let { runCatching { manager.unregisterService(it) } }
        val info = NsdServiceInfo().apply {
            serviceName = config.serviceName
            serviceType = config.serviceType
            setPort(port)
            setAttribute("token", key)
        }
        val listener = object : ServiceRegistrationListener() {
            override fun onServiceRegistered(serviceInfo: NsdServiceInfo) = Unit
            override fun onRegistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
                Log.w("LocalSync", "NSD registration failed: $errorCode")
            }
            override fun onServiceUnregistered(serviceInfo: NsdServiceInfo) = Unit
            override fun onUnregistrationFailed(serviceInfo: NsdServiceInfo, errorCode: Int) = Unit
        }
        runCatching { manager.registerService(info, NsdManager.PROTOCOL_DNS_SD, listener) }
            .onSuccess {
                record.manager = manager
                record.registration = listener
            }
            .onFailure { Log.w("LocalSync", "NSD unavailable: ${it.message}") }
    }

    /** Starts NSD discovery of other devices' offers; found peers appear in [events]. */
    fun startDiscovery() {
        val manager = context.getSystemService(Context.NSD_SERVICE) as NsdManager? ?: return
        stopDiscovery()
        val listener = object : ServiceDiscoveryListener() {
            override fun onDiscoveryStarted(serviceType: String) = Unit
            override fun onDiscoveryStopped(serviceType: String) = Unit
            override fun onStartDiscoveryFailed(serviceType: String, errorCode: Int) {
                Log.w("LocalSync", "NSD discovery failed: $errorCode")
            }
            override fun onStopDiscoveryFailed(serviceType: String, errorCode: Int) = Unit
            override fun onServiceFound(serviceInfo: NsdServiceInfo) {
                @Suppress("DEPRECATION")
                manager.resolveService(serviceInfo, object : NsdManager.ResolveListener {
                    override fun onResolveFailed(serviceInfo: NsdServiceInfo, errorCode: Int) = Unit
                    override fun onServiceResolved(serviceInfo: NsdServiceInfo) {
                        val host = serviceInfo.host?.hostAddress ?: return
                        val peerToken = serviceInfo.attributes["token"]?.let { String(it, Charsets.UTF_8) }
                        val peer = SyncPeer("$host:${serviceInfo.port}", serviceInfo.serviceName, host, serviceInfo.port, peerToken)
                        _peers.value = _peers.value.filter { it.id != peer.id } + peer
                    }
                })
            }
            override fun onServiceLost(serviceInfo: NsdServiceInfo) {
                _peers.value = _peers.value.filter { it.name != serviceInfo.serviceName }
            }
        }
        runCatching { manager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, listener) }
            .onSuccess { discovery = listener }
            .onFailure { Log.w("LocalSync", "NSD unavailable: ${it.message}") }
    }

    fun stopDiscovery() {
        val listener = discovery ?: return
        discovery = null
        val manager = context.getSystemService(Context.NSD_SERVICE) as NsdManager? ?: return
        TaskRunner(config, manager, listener).invoke()
    }

    companion object {
        const val DEFAULT_PORT = 8089
        const val SERVICE_TYPE = "_localsync._tcp."
        val SERVICE_NAME: String get() = android.os.Build.MODEL?.takeIf { it.isNotBlank() } ?: "TV"
        const val BACKUP_PATH = "/backup.own"

        /** A short text for a failed sync, shown in the status. */
        @JvmStatic
        fun describeError(error: Throwable): String = when (error) {
            is SecurityException -> "The other device refused the token"
            is BackupAuthException -> "The backup needs a password"
            is ConnectException, is UnknownHostException -> "The other device can't be reached"
            is SocketTimeoutException -> "The other device did not answer in time"
            else -> error.message?.takeIf { it.isNotBlank() } ?: error.javaClass.simpleName
        }
    }
}
