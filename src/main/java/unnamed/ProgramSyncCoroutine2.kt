/*
 * Runs ten unrelated suspending tasks from one continuation class, and the `$tag` set by the
 * constructor picks the task. The tasks are: a delegated worker, a source edit, a guide load, a
 * live-entry poll, a live negotiation, a peer sync import, a profile programs load, a
 * mutex-guarded block, a network response conversion and a series list request. `o` casts the
 * receiver, asks `t` for a fresh instance carrying the same captured values, and starts that
 * instance with `v(Unit)`. `v` is a state machine. `label` holds the resume point, and the loosely
 * typed fields `value`, `out`, `list` and `it` keep the locals that must survive a suspension.
 * Each branch saves those fields before a call that may return `COROUTINE_SUSPENDED`, and reads
 * them back when it is re-entered with a later label.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import android.util.Log
import androidx.compose.foundation.MutatePriority
import java.io.File
import java.util.ArrayList
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

/**
 * One class serves all ten tasks. A new task needs a constructor, a branch in `o`, a branch in `t`
 * and a branch in `v`, and all four must agree on which field holds which argument.
 */
class ProgramSyncCoroutine2 : ud6, SuspendFunction2 {
    /**
     * Resume point for `v`. 0 means the task has not started. Each branch stores the next label
     * before a call that can suspend, so a re-entry skips work already done. A label that a branch
     * does not expect falls into its error branch, which returns null.
     */
    var label: Int = 0
    /**
     * Fixed at construction. Tags 7, 8 and 9 come from their own constructors, and every other tag
     * is passed in explicitly.
     */
    val `$tag`: Int
    /**
     * `value`, `out`, `list` and `it` change meaning per tag and per label. For example, in tag 0
     * `out` first holds the scope, and after the first suspension it holds the stop-reason
     * `AtomicInteger`.
     */
    var `value`: Any? = null
    var `out`: Any? = null
    var `list`: Any? = null
    /**
     * `root` and `folderPath` are set once per instance and are only read afterwards, so they
     * carry arguments that stay the same for the whole task.
     */
    val `root`: Any?
    val `folderPath`: Any?
    var `it`: Any? = null

    /**
     * Builds tag 8. `t` later stores the received response in `out`.
     */
    constructor(snapshotRef: tz4?, fetcher: lz3?, cachedResponseRef: tz4?, request: rz3?, completion: Continuation<Any?>?) : super(2, completion) {
        `$tag` = 8
        value = snapshotRef
        list = fetcher
        root = cachedResponseRef
        folderPath = request
    }

    /**
     * Builds tag 7. Only the mutex and block are stored here, and `t` puts the scope into `list`.
     */
    constructor(mutex: jx3?, block: CoroutineResumer?, completion: Continuation<Any?>?) : super(2, completion) {
        `$tag` = 7
        root = mutex
        folderPath = block
    }

    /**
     * Used by `t` for tags 0, 3 and 5. All three read their arguments from `list`, `root` and
     * `folderPath`.
     */
    constructor(first: Any?, second: Any?, third: Any?, completion: Continuation<Any?>?, tag: Int) : super(2, completion) {
        `$tag` = tag
        list = first
        root = second
        folderPath = third
    }

    /**
     * Used by `t` for tags 1 and 2. The five arguments fill `value`, `out`, `list`, `root` and
     * `folderPath` in that order.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        completion: Continuation<Any?>?,
        tag: Int
    ) : super(2, completion) {
        `$tag` = tag
        value = first
        out = second
        list = third
        root = fourth
        folderPath = fifth
    }

    /**
     * Used by `t` for tags 4 and 6. The `text` argument lands in `out`, where tag 4 reads a
     * channel id and tag 6 reads a guide path segment.
     */
    constructor(
        first: Any?,
        second: Any?,
        text: String?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        completion: Continuation<Any?>?,
        tag: Int
    ) : super(2, completion) {
        `$tag` = tag
        it = first
        value = second
        out = text
        list = fourth
        root = fifth
        folderPath = sixth
    }

    /**
     * Builds tag 9. `t` later stores the received session in `out`, which `v` reads before the
     * request.
     */
    constructor(
        repository: SeriesRepository?,
        authHeader: String?,
        account: PortalAccount?,
        seriesId: String?,
        page: rz4?,
        completion: Continuation<Any?>?
    ) : super(2, completion) {
        `$tag` = 9
        it = repository
        value = authHeader
        list = account
        root = seriesId
        folderPath = page
    }

    /**
     * Entry point. It casts the receiver to the type that tag's branch expects and builds a fresh
     * instance through `t`, then runs that instance's `v` with `Unit`. The instance `o` is called
     * on is not advanced itself. A receiver of the wrong type fails at the cast.
     */
    override fun o(receiver: Any?, completion: Any?): Any? {
        val unit = Unit
        return when (`$tag`) {
            0 -> {
                val scope = receiver as CoroutineScope?
                (t(completion as Continuation<Any?>?, scope) as ProgramSyncCoroutine2).v(unit)
            }
            1 -> {
                val scope = receiver as CoroutineScope?
                (t(completion as Continuation<Any?>?, scope) as ProgramSyncCoroutine2).v(unit)
            }
            2 -> {
                val scope = receiver as CoroutineScope?
                (t(completion as Continuation<Any?>?, scope) as ProgramSyncCoroutine2).v(unit)
            }
            3 -> {
                // Tag 3 receives the flow to publish into rather than a scope.
                val flow = receiver as lt4?
                (t(completion as Continuation<Any?>?, flow) as ProgramSyncCoroutine2).v(unit)
            }
            4 -> {
                val scope = receiver as CoroutineScope?
                (t(completion as Continuation<Any?>?, scope) as ProgramSyncCoroutine2).v(unit)
            }
            5 -> {
                val scope = receiver as CoroutineScope?
                (t(completion as Continuation<Any?>?, scope) as ProgramSyncCoroutine2).v(unit)
            }
            6 -> {
                val scope = receiver as CoroutineScope?
                (t(completion as Continuation<Any?>?, scope) as ProgramSyncCoroutine2).v(unit)
            }
            7 -> {
                val scope = receiver as CoroutineScope?
                (t(completion as Continuation<Any?>?, scope) as ProgramSyncCoroutine2).v(unit)
            }
            8 -> {
                val response = receiver as uz3?
                (t(completion as Continuation<Any?>?, response) as ProgramSyncCoroutine2).v(unit)
            }
            else -> {
                // Every tag not matched above (in practice tag 9) receives a `PortalSession`.
                val session = receiver as PortalSession?
                (t(completion as Continuation<Any?>?, session) as ProgramSyncCoroutine2).v(unit)
            }
        }
    }

    /**
     * Copies the captured arguments into a new instance whose label is 0. Tags 0, 3, 8 and the
     * default keep the receiver in `out`, and tag 7 keeps it in `list`. Tags 1, 2, 4, 5 and 6
     * ignore the receiver.
     */
    override fun t(completion: Continuation<Any?>?, argument: Any?): Continuation<Any?> {
        val folderPath = this.folderPath
        val root = this.root
        return when (`$tag`) {
            0 -> {
                // Tag 0 takes the worker from `list` and the two watcher arguments from `root` and
                // `folderPath`.
                val coroutine = ProgramSyncCoroutine2(this.list as ex2?, root as k32?, folderPath as ob7?, completion, 0)
                coroutine.out = argument
                coroutine
            }
            1 -> ProgramSyncCoroutine2(
                this.value as SourceEntry?, this.out as String?, this.list as String?,
                root as String?, folderPath as SourceEditor?, completion, 1
            )
            2 -> ProgramSyncCoroutine2(
                this.value as GuideRepository?, this.out as GuideRequest?, this.list as zw3?,
                root as zw3?, folderPath as zw3?, completion, 2
            )
            3 -> {
                val coroutine = ProgramSyncCoroutine2(
                    this.list as List<*>?, root as ChannelStore?, folderPath as LiveController?, completion, 3
                )
                coroutine.out = argument
                coroutine
            }
            4 -> ProgramSyncCoroutine2(
                this.it as LiveSession?, this.value as String?, this.out as String?,
                this.list as LiveController?, root as ChannelItem?, folderPath as StreamOptions?, completion, 4
            )
            5 -> ProgramSyncCoroutine2(this.list as LocalSyncManager?, root as SyncPeer?, folderPath as Set<*>?, completion, 5)
            6 -> ProgramSyncCoroutine2(
                this.it as String?, this.value as ProfileApi?, this.out as String?,
                this.list as zw3?, root as zw3?, folderPath as zw3?, completion, 6
            )
            7 -> {
                // The receiver scope goes into `list` because this constructor sets only `root`
                // and `folderPath`. `v` reads `list` as the scope at label 0 and then overwrites
                // it with the mutator.
                val coroutine = ProgramSyncCoroutine2(root as jx3?, folderPath as CoroutineResumer?, completion)
                coroutine.list = argument
                coroutine
            }
            8 -> {
                val coroutine = ProgramSyncCoroutine2(
                    this.value as tz4?, this.list as lz3?, root as tz4?, folderPath as rz3?, completion
                )
                coroutine.out = argument
                coroutine
            }
            else -> {
                val coroutine = ProgramSyncCoroutine2(
                    this.it as SeriesRepository?, this.value as String?, this.list as PortalAccount?,
                    root as String?, folderPath as rz4?, completion
                )
                coroutine.out = argument
                coroutine
            }
        }
    }

    /**
     * Advances the task chosen by `$tag` from the state in `label`. When a callee returns
     * `COROUTINE_SUSPENDED`, `v` returns the same marker at once. `v` is later re-entered with the
     * callee's result and a label that says where to continue.
     */
    override fun v(result: Any?): Any? {
        val unit = Unit
        val suspended = COROUTINE_SUSPENDED
        when (`$tag`) {
            0 -> {
                // Runs the delegated worker and maps its cancellation to the recorded stop reason.
                val worker = this.list as ex2
                // These three are restored from `value`, `it` and `out` after a resume, because
                // both the cancellation check and the final `job.cancel` need them.
                val job: Job
                val future: yw2
                val stopReason: AtomicInteger
                when (label) {
                    0 -> {
                        w20.Z(result)
                        val scope = this.out as CoroutineScope
                        stopReason = AtomicInteger(-256)
                        // The future returned by `worker.b()` is both handed to the watcher and
                        // awaited below.
                        val delegateFuture: g00 = worker.b()
                        val watcher = StopReasonWatcher(this.root as k32, this.folderPath as ob7, stopReason, delegateFuture, null, 8)
                        future = delegateFuture
                        // Starts the watcher in the receiving scope. The job is cancelled on
                        // normal completion and in both catch paths, so it does not outlive the
                        // await.
                        job = db7.L(scope, null, null, watcher, 3)
                    }
                    1 -> {
                        job = this.value as Job
                        future = this.it as yw2
                        stopReason = this.out as AtomicInteger
                    }
                    else -> {
                        zg.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                var delegateResult: dx2? = null
                try {
                    val awaited: Any?
                    if (label == 0) {
                        // The locals are saved and label 1 is set before awaiting, because a
                        // suspended await resumes into the label 1 branch, which restores them
                        // from these fields.
                        this.out = stopReason
                        this.it = future
                        this.value = job
                        this.label = 1
                        awaited = w20.i(future, this)
                        if (awaited === suspended) {
                            return suspended
                        }
                    } else {
                        w20.Z(result)
                        awaited = result
                    }
                    // The awaited value is returned as the worker's result, and it may be null.
                    delegateResult = awaited as dx2?
                } catch (e: CancellationException) {
                    try {
                        q73.e().b(lh0.a, "Delegated worker " + worker.javaClass + " was cancelled", e)
                        val stopped = stopReason.get() != -256
                        if (future.isCancelled && stopped) {
                            throw eh0(stopReason.get())
                        }
                        throw e
                    } finally {
                        job.cancel(null)
                    }
                } catch (e: Throwable) {
                    try {
                        q73.e().b(lh0.a, "Delegated worker " + worker.javaClass + " threw exception in startWork.", e)
                        throw e
                    } finally {
                        job.cancel(null)
                    }
                }
                // This is reached only when the await succeeded.
                job.cancel(null)
                return delegateResult
            }
            1 -> {
                val source = this.value as SourceEntry
                val editor = this.folderPath as SourceEditor
                val updated: SourceEntry
                when (label) {
                    0 -> {
                        w20.Z(result)
                        // A blank name keeps the current one. For example, "  " keeps
                        // `source.name`, while " News " becomes "News". The address is always
                        // trimmed.
                        val trimmedName = (this.out as String).trim()
                        val name = if (trimmedName.isBlank()) source.name else trimmedName
                        val address = (this.list as String).trim()
                        // The optional extra value stays null when it is absent, and it becomes
                        // null when it is only whitespace. For example, "  " is stored as null and
                        // " x " as "x".
                        val rawExtra = this.root as String?
                        var extra: String? = null
                        if (rawExtra != null) {
                            extra = rawExtra.trim()
                            if (extra.isBlank()) {
                                extra = null
                            }
                        }
                        // The copy keeps the original id, so the update targets the same row.
                        updated = source.copy(source.id, name, address, extra)
                        val dao = editor.dao
                        // `updated` is stored in `it` before the DAO call, so the label 1 resume
                        // can restore it.
                        this.it = updated
                        this.label = 1
                        if (dao.update(updated, this) === suspended) {
                            return suspended
                        }
                    }
                    // The DAO update finished after suspending. Execution falls through to the
                    // refresh below.
                    1 -> {
                        updated = this.it as SourceEntry
                        w20.Z(result)
                    }
                    // The refresh finished after suspending, and `result` is its count. This
                    // records the same history entry as the non-suspending path below.
                    2 -> {
                        updated = this.it as SourceEntry
                        w20.Z(result)
                        val count = (result as Number).toInt()
                        ChangeLog.record(editor.history, updated.id, "update", count, 8)
                        return unit
                    }
                    else -> {
                        zg.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Only the edited entry's id is refreshed. The count returned is written to the
                // editor's history with the action "update".
                val refresher = editor.refresher
                val ids = listOf(updated.id)
                this.it = updated
                this.label = 2
                val refreshed = (refresher as DefaultSourceRefresher).refresh(ids, this)
                if (refreshed === suspended) {
                    return suspended
                }
                val count = (refreshed as Number).toInt()
                ChangeLog.record(editor.history, updated.id, "update", count, 8)
                return unit
            }
            2 -> {
                val repository = this.value as GuideRepository
                val request: GuideRequest
                val loaded: Any?
                if (label == 2) {
                    // Label 2 means the fetch has finished, so only the request saved in `it` is
                    // needed.
                    request = this.it as GuideRequest
                    w20.Z(result)
                    loaded = result
                } else {
                    val resolved: Any?
                    when (label) {
                        0 -> {
                            w20.Z(result)
                            // The stored request may be null. `GuideResolveCoroutine` turns it
                            // into the request to fetch.
                            val pending = this.out as GuideRequest?
                            this.label = 1
                            val ioDispatcher: CoroutineDispatcher = Dispatchers.Default
                            // Resolution and fetch both run through db7.i0 on Dispatchers.IO, one after the
                            // other.
                            resolved = db7.i0(Dispatchers.IO, GuideResolveCoroutine(pending, repository, null, 4), this)
                            // Label 1 is already set, so a suspended resolve resumes into the
                            // label 1 branch with the resolved request.
                            if (resolved === suspended) {
                                return suspended
                            }
                        }
                        1 -> {
                            w20.Z(result)
                            resolved = result
                        }
                        else -> {
                            zg.q("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    // A null resolved request ends the task here, and the three holders keep their
                    // old values.
                    request = (resolved as GuideRequest?) ?: return unit
                    this.it = request
                    this.label = 2
                    val ioDispatcher: CoroutineDispatcher = Dispatchers.Default
                    // The resolved request is saved in `it` first, so that it can be published
                    // after a suspended fetch.
                    loaded = db7.i0(Dispatchers.IO, GuideFetchCoroutine(repository, request, null, 24), this)
                    if (loaded === suspended) {
                        return suspended
                    }
                }
                val guide = loaded as GuideResult
                (this.list as zw3).value = guide.first
                (this.root as zw3).value = guide.second
                (this.folderPath as zw3).value = request
                // The three holders are written together only after both steps have produced
                // values: the guide's first part, its second part and the request used.
                return unit
            }
            3 -> {
                // Refreshes the entries once a minute; failures publish an empty map.
                val controller = this.folderPath as LiveController
                // The receiver flow is stored in `out` by `t`. It is reused as the target for
                // every publish.
                val flow = this.out as lt4
                val emptyMap = ca1.l
                // `step` drives the loop below: 0 waits, 1 fetches, 2 publishes a fetched value,
                // and 3 publishes a failure.
                lateinit var target: lt4
                val keys: List<*>
                var fetched: Any? = null
                lateinit var failure: Throwable
                var step = 0
                when (label) {
                    0 -> {
                        w20.Z(result)
                        // An empty list publishes the empty map and ends the task without polling.
                        if ((this.list as List<*>).isEmpty()) {
                            flow.value = emptyMap
                            return unit
                        }
                        // The keys are read once from the store snapshot and reused for every
                        // later poll, so ids added to the store afterwards are not fetched by this
                        // run.
                        keys = y80.g0((this.root as ChannelStore).snapshot().ids)
                        target = flow
                        // Errors thrown directly by `fetchEntries` are captured as `failure`, so
                        // they are published instead of ending the loop.
                        try {
                            this.out = flow
                            this.it = keys
                            this.value = flow
                            this.label = 1
                            fetched = controller.fetchEntries(keys, this)
                            step = 2
                        } catch (e: Throwable) {
                            failure = e
                            step = 3
                        }
                        // Only a successful call can hand back the suspended marker. A captured
                        // failure continues straight to publishing.
                        if (step == 2 && fetched === suspended) {
                            return suspended
                        }
                    }
                    // Label 1 resumes the first fetch and label 3 resumes a later one. Both treat
                    // the result the same way.
                    1 -> {
                        target = this.value as lt4
                        keys = this.it as List<*>
                        try {
                            w20.Z(result)
                            fetched = result
                            step = 2
                        } catch (e: Throwable) {
                            failure = e
                            step = 3
                        }
                    }
                    // Label 2 resumes after the one-minute delay, so the next step is a fetch.
                    2 -> {
                        keys = this.it as List<*>
                        w20.Z(result)
                        step = 1
                    }
                    3 -> {
                        target = this.value as lt4
                        keys = this.it as List<*>
                        try {
                            w20.Z(result)
                            fetched = result
                            step = 2
                        } catch (e: Throwable) {
                            failure = e
                            step = 3
                        }
                    }
                    else -> {
                        zg.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The loop never returns on its own. It leaves only by returning the suspended
                // marker or by an exception that is not captured.
                while (true) {
                    when (step) {
                        0 -> {
                            this.out = flow
                            this.it = keys
                            // `value` is cleared while sleeping because step 1 sets the target
                            // again before the next fetch.
                            this.value = null
                            this.label = 2
                            if (w20.w(60000L, this) === suspended) {
                                return suspended
                            }
                            step = 1
                        }
                        1 -> {
                            target = flow
                            try {
                                this.out = flow
                                this.it = keys
                                this.value = flow
                                this.label = 3
                                fetched = controller.fetchEntries(keys, this)
                                step = 2
                            } catch (e: Throwable) {
                                failure = e
                                step = 3
                            }
                            if (step == 2 && fetched === suspended) {
                                return suspended
                            }
                        }
                        else -> {
                            // A fetched value goes through a cast, and a failure goes through
                            // `createFailure`. Any result that is a `q25` is swapped for the empty
                            // map. For example, a network error publishes the empty map and is
                            // retried after 60000 ms, because step returns to 0.
                            var entries: Any? = if (step == 2) {
                                try {
                                    fetched as Map<*, *>?
                                } catch (e: Throwable) {
                                    createFailure(e)
                                }
                            } else {
                                createFailure(failure)
                            }
                            if (entries is q25) {
                                entries = emptyMap
                            }
                            target.value = entries
                            step = 0
                        }
                    }
                }
            }
            4 -> {
                val channelId = this.out as String
                val session = this.it as LiveSession
                val channel = this.root as ChannelItem
                val controller = this.list as LiveController
                // Holds an exception from negotiation, so that the stream check below still runs
                // after a failure.
                var failure: Exception? = null
                when (label) {
                    0 -> {
                        w20.Z(result)
                        try {
                            val requestKey = this.value as String
                            this.label = 1
                            // The third argument is always true for this negotiation.
                            if (session.negotiate(requestKey, channelId, true, this) === suspended) {
                                return suspended
                            }
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    1 -> {
                        try {
                            w20.Z(result)
                        } catch (e: Exception) {
                            failure = e
                        }
                    }
                    else -> {
                        zg.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // A `CancellationException` is rethrown so that cancellation is not swallowed. Any
                // other failure is only logged as a warning.
                if (failure != null) {
                    if (failure is CancellationException) {
                        throw failure
                    }
                    Log.w("LiveEngine", "Managed live negotiation deferred")
                }
                // The stream is applied only if the controller is unlocked, this channel is still
                // the selected key, and the session config still names `channelId`. A selection
                // changed during negotiation therefore leaves the current stream alone.
                if (!(controller.locked.value as Boolean) && controller.selectedKey == channel.key && session.config.id == channelId) {
                    controller.applyStream(channel, controller.buildStream(channel, this.folderPath as StreamOptions))
                }
                return unit
            }
            5 -> {
                // Downloads the peer's export, imports it and records the sync, reporting each step in the status flow.
                var peer = this.root as SyncPeer
                var manager = this.list as LocalSyncManager
                val status = manager.status
                var outcome: Any? = null
                lateinit var file: File
                lateinit var summary: ImportSummary
                var imported: Any? = null
                lateinit var failure: Throwable
                // 1 means downloaded, 2 imported, 3 marked as synced, 4 failed, and 5 means the
                // outcome is final.
                var stage = 0
                when (label) {
                    0 -> {
                        w20.Z(result)
                        // The status moves to preparing and then downloading before the call that
                        // may suspend.
                        status.value = SyncPreparing
                        val directory = File(manager.context.cacheDir, "local-sync")
                        directory.mkdirs()
                        // Each run writes to a new file in the "local-sync" cache directory, named
                        // with the current milliseconds. The result of `mkdirs` is not checked.
                        val target = File(directory, "incoming-${System.currentTimeMillis()}.own")
                        status.value = SyncDownloading
                        val downloader = manager.downloader
                        val host = peer.host
                        val port = peer.port
                        val token = peer.token
                        this.label = 1
                        outcome = downloader.download(host, port, token, target, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        stage = 1
                    }
                    1 -> {
                        w20.Z(result)
                        // A resumed download arrives wrapped in `r25`, and its `l` field holds
                        // either a `File` or a `q25`.
                        outcome = (result as r25).l
                        stage = 1
                    }
                    // The import resumed. `file`, `peer` and `manager` are restored from the
                    // fields saved before `importFile`.
                    2 -> {
                        file = this.value as File
                        peer = this.out as SyncPeer
                        manager = this.it as LocalSyncManager
                        try {
                            w20.Z(result)
                            imported = (result as r25).l
                            stage = 2
                        } catch (e: Throwable) {
                            failure = e
                            stage = 4
                        }
                    }
                    // `markSynced` resumed. `summary`, `file` and `manager` are restored, and the
                    // next stage reports success.
                    3 -> {
                        summary = this.value as ImportSummary
                        file = this.out as File
                        manager = this.it as LocalSyncManager
                        try {
                            w20.Z(result)
                            stage = 3
                        } catch (e: Throwable) {
                            failure = e
                            stage = 4
                        }
                    }
                    else -> {
                        zg.q("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                if (stage == 1) {
                    val selected = this.folderPath as Set<*>
                    // A `q25` download outcome skips straight to stage 5, so the download outcome
                    // itself becomes the returned result.
                    if (outcome is q25) {
                        stage = 5
                    } else {
                        try {
                            file = outcome as File
                            val importer = manager.importer
                            this.it = manager
                            this.out = peer
                            this.value = file
                            this.label = 2
                            // Only the entries in the selected set are passed to the importer
                            // along with the file.
                            imported = importer.importFile(file, selected, this)
                            if (imported === suspended) {
                                return suspended
                            }
                            stage = 2
                        } catch (e: Throwable) {
                            failure = e
                            stage = 4
                        }
                    }
                }
                if (stage == 2) {
                    try {
                        // At this point, stage 2 holds either the direct return value or the `l`
                        // field unwrapped on resume.
                        w20.Z(imported)
                        summary = imported as ImportSummary
                        val peerStore = manager.peerStore
                        val peerId = peer.id
                        val host = peer.host
                        val port = peer.port
                        this.it = manager
                        this.out = file
                        this.value = summary
                        this.label = 3
                        // Records the peer's id, host, port and the current time once the import
                        // has succeeded.
                        if (peerStore.markSynced(peerId, host, port, System.currentTimeMillis(), this) === suspended) {
                            return suspended
                        }
                        stage = 3
                    } catch (e: Throwable) {
                        failure = e
                        stage = 4
                    }
                }
                if (stage == 3) {
                    try {
                        // `SyncDone` is set only after `markSynced` returns, so a failure there
                        // ends in `SyncFailed` instead.
                        manager.status.value = SyncDone
                        outcome = SyncOutcome(file, summary)
                        stage = 5
                    } catch (e: Throwable) {
                        failure = e
                        stage = 4
                    }
                }
                // Any exception from stages 1 to 3 becomes the result through `createFailure`.
                if (stage == 4) {
                    outcome = createFailure(failure)
                }
                // The status is overwritten with `SyncFailed` and a message from `describeError`
                // only when `r25.a` yields an error. Otherwise `SyncDone` stays.
                val error = r25.a(outcome)
                if (error != null) {
                    status.value = SyncFailed(LocalSyncManager.describeError(error))
                }
                // The downloaded backup is deleted on every path (it may not have been made).
                runCatching { file.delete() }
                // `file` is lateinit, so reading it on a path where it was never assigned throws,
                // and `runCatching` absorbs that as well.
                return r25(outcome)
            }
            6 -> {
                val api = this.value as ProfileApi
                val failed = this.root as zw3
                // Nullable because a null id is rejected by the check below.
                val profileId = this.it as String?
                val loading = this.list as zw3
                // Only labels 0 and 1 are valid for this task.
                if (label != 0 && label != 1) {
                    zg.q("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                if (label == 0) {
                    w20.Z(result)
                    // The flags are reset only on the first entry, not on resume, so a resumed
                    // call keeps `loading` true until the end.
                    loading.value = true
                    failed.value = false
                }
                try {
                    try {
                        val response: Any?
                        if (label == 0) {
                            // The request is sent only for the active profile. A mismatch throws
                            // `IllegalStateException`, which the inner catch turns into `failed =
                            // true`.
                            if (profileId == null || api.activeProfileId != profileId) {
                                throw IllegalStateException("Check failed.")
                            }
                            val client = this.value as ProfileApi
                            // For example, profile "p1" and segment "news" give
                            // "/profiles/p1/guide/news?days=7".
                            val path = "/profiles/" + profileId + "/guide/" + (this.out as String) + "?days=7"
                            this.label = 1
                            response = ProfileApi.requestJson(client, path, null, null, this, 14)
                            if (response === suspended) {
                                return suspended
                            }
                        } else {
                            w20.Z(result)
                            response = result
                        }
                        val json = response as JSONObject
                        // Checked again after the response, because the active profile may have
                        // changed while the request was suspended.
                        if (api.activeProfileId != profileId) {
                            throw IllegalStateException("Check failed.")
                        }
                        // A "busy" status counts as a failure, and the programs holder keeps its
                        // previous value.
                        if (json.optString("status") == "busy") {
                            throw IllegalStateException("Check failed.")
                        }
                        val programs = json.getJSONArray("programs")
                        val target = this.folderPath as zw3
                        // Each index the range yields becomes that element's `JSONObject`, in
                        // order. The whole list then replaces the value in the `folderPath`
                        // holder.
                        val range = xh3.e0(0, programs.length())
                        val items = ArrayList<Any?>(z80.S(range))
                        val iterator = range.iterator() as IntIterator
                        while (iterator.hasNext()) {
                            items.add(programs.getJSONObject(iterator.nextInt()))
                        }
                        target.value = items
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failed.value = true
                    }
                } catch (e: Throwable) {
                    loading.value = false
                    throw e
                }
                loading.value = false
                return unit
            }
            7 -> {
                // Runs the block while holding the mutex, then releases the mutator slot and the lock.
                var mutex = this.root as jx3
                val lock: lx3
                val mutator: gx3
                var outcome: Any? = null
                var failure: Throwable? = null
                // Label 2 means the block has finished. Its result or exception is captured for
                // the cleanup below.
                if (label == 2) {
                    mutex = this.out as jx3
                    lock = this.it as lx3
                    mutator = this.list as gx3
                    try {
                        w20.Z(result)
                        outcome = result
                    } catch (e: Throwable) {
                        failure = e
                    }
                } else {
                    val block: CoroutineResumer
                    when (label) {
                        0 -> {
                            w20.Z(result)
                            val scope = this.list as CoroutineScope
                            // The mutator is created from the receiving scope's `Job`, and
                            // `mutex.a` receives it before the lock is awaited.
                            val job = scope.coroutineContext.get(Job) as Job
                            mutator = gx3(MutatePriority.Default, job)
                            mutex.a(mutator)
                            val mutexLock = mutex.b
                            block = this.folderPath as CoroutineResumer
                            this.list = mutator
                            this.it = mutexLock
                            this.out = block
                            this.value = mutex
                            this.label = 1
                            // Waiting on the lock may suspend. The label 1 resume restores the
                            // block, lock and mutator.
                            if (mutexLock.a(this) === suspended) {
                                return suspended
                            }
                            lock = mutexLock
                        }
                        1 -> {
                            mutex = this.value as jx3
                            block = this.out as CoroutineResumer
                            lock = this.it as lx3
                            mutator = this.list as gx3
                            w20.Z(result)
                        }
                        else -> {
                            zg.q("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    try {
                        this.list = mutator
                        this.it = lock
                        this.out = mutex
                        this.value = null
                        this.label = 2
                        // The block runs with label 2 set. A suspended block later resumes into
                        // the label 2 branch.
                        outcome = block.a(this)
                        if (outcome === suspended) {
                            return suspended
                        }
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                // The retry loop clears `mutex.a` only while it still holds this mutator, so a
                // newer mutator that replaced it is left alone. The failure is thrown inside the
                // `try`, so the catch runs `lock.i(null)` and rethrows the same exception.
                if (failure != null) {
                    try {
                        val current = mutex.a
                        while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                        }
                        throw failure
                    } catch (e: Throwable) {
                        lock.i(null)
                        throw e
                    }
                }
                // Same cleanup on success. `lock.i(null)` then runs exactly once before the
                // block's result is returned.
                try {
                    val current = mutex.a
                    while (!current.compareAndSet(mutator, null) && current.get() === mutator) {
                    }
                } catch (e: Throwable) {
                    lock.i(null)
                    throw e
                }
                lock.i(null)
                return outcome
            }
            8 -> {
                val cachedResponseRef = this.root as tz4
                val snapshotRef = this.value as tz4
                val fetcher = this.list as lz3
                val response = this.out as uz3
                // Both result forms below report this network data source.
                val dataSource = ns0.NETWORK
                val body: Any?
                if (label == 2) {
                    // Label 2 means the body read has finished, so only the buffer check remains.
                    w20.Z(result)
                    body = result
                } else {
                    val ref: tz4
                    val written: Any?
                    when (label) {
                        0 -> {
                            w20.Z(result)
                            // The current snapshot, the cached response and the new response are
                            // passed to `fetcher.j`. Its result replaces `snapshotRef.l`.
                            val snapshot = snapshotRef.l as cy4?
                            val cachedResponse = cachedResponseRef.l as uz3?
                            this.out = response
                            this.it = snapshotRef
                            this.label = 1
                            written = fetcher.j(snapshot, cachedResponse, response, this)
                            if (written === suspended) {
                                return suspended
                            }
                            ref = snapshotRef
                        }
                        1 -> {
                            ref = this.it as tz4
                            w20.Z(result)
                            written = result
                        }
                        else -> {
                            zg.q("call to 'resume' before 'invoke' with coroutine")
                            return null
                        }
                    }
                    ref.l = written
                    lz3.f(response)
                    val snapshot = snapshotRef.l
                    // When a snapshot exists, the cached response is refreshed from it, and the
                    // result is built from the snapshot's file source. The MIME type comes from
                    // the cached response's headers, and it stays null if the response or its
                    // headers are null.
                    if (snapshot != null) {
                        cachedResponseRef.l = fetcher.i(snapshot as cy4)
                        val current = snapshotRef.l
                        val fileSource = fetcher.g(current as cy4)
                        val url = fetcher.a
                        var mimeType: String? = null
                        val cachedResponse = cachedResponseRef.l as uz3?
                        if (cachedResponse != null) {
                            val headers = cachedResponse.d
                            if (headers != null) {
                                mimeType = headers.a()
                            }
                        }
                        return r06(fileSource, lz3.d(url, mimeType), dataSource)
                    }
                    // Without a snapshot, the response body is read instead. A missing body
                    // returns null after the "body == null" message.
                    val responseBody = response.e
                    if (responseBody == null) {
                        zg.q("body == null")
                        return null
                    }
                    this.out = response
                    this.it = null
                    this.label = 2
                    // `it` is cleared and `out` keeps the response, because only the response is
                    // needed after a suspended read.
                    body = jy4.O(responseBody, this)
                    if (body === suspended) {
                        return suspended
                    }
                }
                val buffer = body as nw
                // Only a buffer with `m` above zero yields a result. An empty body returns null.
                // This path takes the MIME type from the live response's headers.
                if (buffer.m > 0L) {
                    val fileSystem = fetcher.c()
                    return r06(s06(buffer, fileSystem, null), lz3.d(fetcher.a, response.d.a()), dataSource)
                }
                return null
            }
            else -> {
                // The session was stored in `out` by `t` and is read before `out` is cleared.
                val session = this.out as PortalSession?
                val response: Any?
                if (label != 0) {
                    // Label 1 returns the request's result as the task's result. Any other
                    // non-zero label yields null.
                    if (label == 1) {
                        w20.Z(result)
                        response = result
                    } else {
                        zg.q("call to 'resume' before 'invoke' with coroutine")
                        response = null
                    }
                } else {
                    w20.Z(result)
                    val client = (this.it as SeriesRepository).client
                    // `session!!` throws if `t` was given no session.
                    val baseUrl = session!!.baseUrl
                    val authHeader = this.value as String
                    val token = session.token
                    val deviceId = (this.list as PortalAccount).deviceId
                    val seriesId = this.root as String
                    val page = (this.folderPath as rz4).l
                    this.out = null
                    this.label = 1
                    // For example, base B, series "s 1" and page 2 request
                    // "B?type=series&action=get_ordered_list&movie_id=" plus
                    // `StalkerClient.encode("s 1")` and "&p=2&JsHttpRequest=1-xml". The response
                    // is parsed by `StalkerResponseParser`.
                    response = client.request(
                        baseUrl + "?type=series&action=get_ordered_list&movie_id=" + StalkerClient.encode(seriesId) + "&p=" + page +
                            "&JsHttpRequest=1-xml",
                        authHeader, token, deviceId, StalkerResponseParser(client, 6), this
                    )
                }
                // This is either the client's result, the suspended marker or null.
                return response
            }
        }
    }
}
