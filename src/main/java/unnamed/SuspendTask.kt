/*
 * Runs several unrelated coroutine bodies as resumable state machines inside one class, with kind
 * choosing the body. Constructors store their arguments in the shared fields source, payload,
 * extra and flag. o() takes the invocation argument and continuation, has t() build a fresh
 * instance bound to that continuation, then starts it by calling v(Unit). v() branches on kind and
 * then on stateId. Before each suspending call it saves the locals it still needs into fields and
 * sets stateId, so that a later resume re-enters at the step after that call.
 */
package unnamed

import androidx.datastore.preferences.core.MutablePreferences

import androidx.lifecycle.ViewModel

import androidx.room.RoomDatabase

import android.util.Log
import tv.own.owntv.core.model.MediaType
import tv.own.owntv.core.player.EnginePreference
import tv.own.owntv.core.settings.PanelSection
import java.io.IOException
import java.net.SocketTimeoutException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// Several coroutine bodies sharing one class; [kind] selects the body.
class SuspendTask : ud6, SuspendFunction2 {
    /**
     * Fixed per instance and copied by t() into each new instance. Values 0 to 10 have their own
     * branches in v; any other value runs the body that chooses between two as1 values, which the
     * constructor that sets 11 uses.
     */
    private val kind: Int
    /**
     * Its meaning depends on kind. It holds a constructor argument for kinds 1, 2, 3, 4, 6, 9 and
     * 10, and the invocation argument written by t() for kinds 0, 5, 7 and 11. Kinds 5 and 8 also
     * use it to keep a local across a suspension: the connection for kind 5 and the channel
     * iterator for kind 8.
     */
    private var payload: Any? = null
    /**
     * Set only in constructors and only read afterwards. For most kinds it holds the main input
     * object.
     */
    private val extra: Any?
    private var source: Any? = null
    /**
     * Usually the boolean constructor argument. Kind 4 gets it only through t(), and kind 6
     * overwrites it with the availability result so the resume at stateId 2 can read it back.
     */
    private var flag: Boolean = false

    // Label of the current suspension point; kind 7 keeps its port value here instead.
    private var stateId: Int = 0

    /**
     * Kind 4 polling loop. The switch that enables polling is not a constructor argument; it
     * arrives later as the invocation argument, and t() writes it into flag.
     */
    constructor(
        action: PollAction,
        errorHandler: PollErrorHandler,
        interval: PollInterval,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 4
        source = action
        payload = errorHandler
        extra = interval
    }

    /**
     * Kind 5. The connection arrives as the invocation argument and goes into payload through t().
     * enabled and tableNames are handed to t35 before the clear step.
     */
    constructor(
        database: RoomDatabase,
        enabled: Boolean,
        tableNames: Array<String>,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 5
        source = database
        flag = enabled
        extra = tableNames
    }

    /**
     * Kind 6 loads the data for a selected item. Everything it needs afterwards is reached through
     * the view model, so only these two objects are stored.
     */
    constructor(
        viewModel: DetailViewModel,
        item: DetailItem,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 6
        payload = viewModel
        extra = item
    }

    /**
     * Kind 3. compatibility decides both the engine preference and whether the channel is reloaded
     * or restarted at the end.
     */
    constructor(
        channel: StreamChannel,
        completion: Continuation<Any?>?,
        player: PlayerViewModel,
        compatibility: Boolean,
    ) : super(2, completion) {
        kind = 3
        payload = player
        extra = channel
        flag = compatibility
    }

    /**
     * Used by kinds 1 and 9, and t() passes those numbers back in. Kind 1 expects a
     * SelectionViewModel, a SelectionScope and an ArrayList of ids. Kind 9 expects a
     * StreamRepository, a PanelSection and a PanelWidths.
     */
    constructor(
        owner: ViewModel,
        value: Any?,
        enabled: Boolean,
        argument: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        this.kind = kind
        source = owner
        payload = value
        flag = enabled
        extra = argument
    }

    /**
     * Kind 11. After the w20.w(80L, this) step, preferFirst decides which of the two as1 values is
     * passed to as1.a.
     */
    constructor(
        preferFirst: Boolean,
        first: as1,
        second: as1,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 11
        flag = preferFirst
        source = first
        extra = second
    }

    /**
     * Kind 2. restore set to true scrolls directly to the anchor. Set to false, focus is restored
     * through FocusRestore and the focus holder is cleared afterwards.
     */
    constructor(
        restore: Boolean,
        scroller: RowScroller,
        anchor: RowAnchor?,
        focusHolder: zw3,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 2
        flag = restore
        source = scroller
        payload = anchor
        extra = focusHolder
    }

    /**
     * Shared by kinds 0 and 8. Kind 0 expects a zw3 in value, and kind 8 expects an StreamRepository.
     */
    constructor(
        enabled: Boolean,
        value: Any?,
        completion: Continuation<Any?>?,
        kind: Int,
    ) : super(2, completion) {
        // For kind 0, flag is the switch that ends the body early. For kind 8, it is the enabled
        // value written to settings.
        this.kind = kind
        flag = enabled
        extra = value
    }

    /**
     * The body for kind 7 has no suspension point, so stateId is free to carry the port; the port
     * is clamped only when it is written to preferences.
     */
    constructor(
        enabled: Boolean,
        host: String,
        port: Int,
        path: String,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 7
        flag = enabled
        source = host
        stateId = port
        extra = path
    }

    /**
     * Kind 10. flag and the two strings are passed to ConnectivityProbe, and the mapped outcome is
     * stored in the repository's connectivityState.
     */
    constructor(
        store: StreamRepository,
        enabled: Boolean,
        first: String,
        second: String,
        completion: Continuation<Any?>?,
    ) : super(2, completion) {
        kind = 10
        source = store
        flag = enabled
        payload = first
        extra = second
    }

    /**
     * Entry point: p1 is the invocation argument and p2 the continuation. Kind 4 casts p1 to
     * Boolean, kind 5 to yp6, kind 7 to MutablePreferences and every other kind to CoroutineScope,
     * so an argument of the wrong type throws ClassCastException before anything runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun o(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val unit = Unit
        return when (kind) {
            4 -> {
                val enabled = p1 as Boolean
                (t(p2 as Continuation<Any?>?, enabled) as SuspendTask).v(unit)
            }

            5 -> (t(p2 as Continuation<Any?>?, p1 as yp6?) as SuspendTask).v(unit)

            7 -> {
                (t(p2 as Continuation<Any?>?, p1 as MutablePreferences?) as SuspendTask).v(unit)
                unit
            }

            else -> (t(p2 as Continuation<Any?>?, p1 as CoroutineScope?) as SuspendTask).v(unit)
        }
    }

    /**
     * Builds a new SuspendTask of the same kind from this instance's stored fields, so each
     * invocation resumes on its own object, which starts with stateId 0. Kind 7 is the exception:
     * it copies the port into stateId. value lands in payload for kinds 0, 5, 7 and 11, in flag
     * for kind 4, and is ignored for the other kinds.
     */
    override fun t(completion: Continuation<Any?>?, value: Any?): Continuation<Any?> {
        when (kind) {
            0 -> {
                val task = SuspendTask(flag, extra as zw3, completion, 0)
                task.payload = value
                return task
            }

            1 -> return SuspendTask(
                source as SelectionViewModel,
                payload as SelectionScope,
                flag,
                extra as ArrayList<*>,
                completion,
                1,
            )

            2 -> return SuspendTask(flag, source as RowScroller, payload as RowAnchor?, extra as zw3, completion)

            3 -> {
                val player = payload as PlayerViewModel
                return SuspendTask(extra as StreamChannel, completion, player, flag)
            }

            4 -> {
                val task = SuspendTask(
                    source as PollAction,
                    payload as PollErrorHandler,
                    extra as PollInterval,
                    completion,
                )
                // value must be a non-null Boolean. Because the poll constructor takes no boolean,
                // this is the only place where flag gets its value for kind 4.
                task.flag = value as Boolean
                return task
            }

            5 -> {
                val task = SuspendTask(source as RoomDatabase, flag, extra as Array<String>, completion)
                task.payload = value
                return task
            }

            6 -> return SuspendTask(payload as DetailViewModel, extra as DetailItem, completion)

            7 -> {
                // stateId carries the port here, not a resume label, so copying it keeps the port.
                val task = SuspendTask(flag, source as String, stateId, extra as String, completion)
                task.payload = value
                return task
            }

            8 -> return SuspendTask(flag, extra as StreamRepository, completion, 8)

            9 -> return SuspendTask(
                source as StreamRepository,
                payload as PanelSection,
                flag,
                extra as PanelWidths,
                completion,
                9,
            )

            10 -> return SuspendTask(source as StreamRepository, flag, payload as String, extra as String, completion)

            else -> {
                val task = SuspendTask(flag, source as as1, extra as as1, completion)
                task.payload = value
                return task
            }
        }
    }

    /**
     * In each branch, stateId 0 starts the body, higher values resume after the matching
     * suspension, and unknown values throw. Returning COROUTINE_SUSPENDED hands control back to
     * the caller, and the value passed in on a resume goes through w20.Z before it is used.
     */
    override fun v(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                val scope = payload as CoroutineScope?
                val target: as1
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        // If flag is set, the body finishes at once without calling as1.a.
                        if (flag) return Unit
                        // A null value in the holder also finishes the body with nothing done.
                        target = (extra as zw3).value as as1? ?: return Unit
                        // scope and target are parked in fields so the resume at stateId 1 can
                        // recover target from source.
                        payload = scope
                        source = target
                        stateId = 1
                        if (w20.w(80L, this) === suspended) return suspended
                    }

                    1 -> {
                        target = source as as1
                        w20.Z(result)
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    as1.a(target)
                } catch (e: Throwable) {
                    // failures are deliberately ignored
                }
                return Unit
            }

            1 -> {
                val model = source as SelectionViewModel
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        // Keeps only the entries whose id appears in wanted and maps each id to
                        // its value. For example, entries with ids a, b and c and wanted [b] give
                        // {b to the value of b}. If an id appears twice, associate keeps the last
                        // one.
                        val entries = model.entries.state.value as Iterable<*>
                        val wanted = extra as ArrayList<*>
                        val values = entries
                            .filter { wanted.contains((it as SelectionEntry).id) }
                            .associate { (it as SelectionEntry).id to it.value }
                        val preferences = model.preferences
                        val profileId = (model.profile.state.value as ProfileInfo).id
                        val mediaType: MediaType = (payload as SelectionScope).mediaType
                        val enabled = flag
                        // stateId is raised before the update call, so a resume lands in the
                        // branch that simply finishes.
                        stateId = 1
                        if (preferences.update(profileId, mediaType, SelectionUpdate(enabled, values, 2), this) === suspended) {
                            return suspended
                        }
                    }

                    1 -> w20.Z(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            2 -> {
                val focusHolder = extra as zw3
                val anchor = payload as RowAnchor?
                val scroller = source as RowScroller
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        if (flag) {
                            // With no anchor, the list scrolls to index 0.
                            scroller.scrollToIndex(if (anchor != null) anchor.item.index() else 0)
                        } else {
                            val target = focusHolder.value as as1?
                            val index = scroller.currentIndex()
                            stateId = 1
                            if (FocusRestore.restore(target, anchor, index, this) === suspended) return suspended
                            // The holder is cleared after restore completes, both here when
                            // restore returns directly and in the stateId 1 branch when it
                            // suspended.
                            focusHolder.value = null
                        }
                    }

                    1 -> {
                        w20.Z(result)
                        focusHolder.value = null
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            3 -> {
                val compatibility = flag
                val player = payload as PlayerViewModel
                val channel = extra as StreamChannel
                val streamKey = channel.streamKey
                var liveKey: String? = null
                // step to continue with after the last completed suspension
                var stage: Int
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        // If keyOf yields null, the override below is saved under the channel's
                        // streamKey instead.
                        liveKey = StreamKeys.keyOf(channel.sourceId, "LIVE", channel.streamId)
                        val overrides = player.engineOverrides
                        val key = liveKey ?: streamKey
                        // liveKey is kept in source so the resume at stateId 1 still knows whether
                        // the entry under streamKey has to be removed.
                        source = liveKey
                        stateId = 1
                        if (overrides.save(key, compatibility, this) === suspended) return suspended
                        stage = 1
                    }

                    1 -> {
                        liveKey = source as String?
                        w20.Z(result)
                        stage = 1
                    }

                    2 -> {
                        w20.Z(result)
                        stage = 2
                    }

                    3 -> {
                        w20.Z(result)
                        stage = 3
                    }

                    4, 5 -> {
                        w20.Z(result)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 1) {
                    // Only when a separate live key was used is the entry under streamKey removed,
                    // so the compatibility choice ends up stored under the live key alone.
                    if (liveKey != null) {
                        val overrides = player.engineOverrides
                        // Later steps read nothing from source, so it is cleared before each
                        // remaining suspension.
                        source = null
                        stateId = 2
                        if (overrides.remove(streamKey, this) === suspended) return suspended
                    }
                    stage = 2
                }
                if (stage == 2) {
                    // For example, compatibility set to true chooses MPV_ONLY and then a reload
                    // with a reason text; false chooses EXO_ONLY and then a restart.
                    val preference = if (compatibility) EnginePreference.MPV_ONLY else EnginePreference.EXO_ONLY
                    source = null
                    stateId = 3
                    if (player.switchEngine(channel, preference, this) === suspended) return suspended
                }
                // The reload and the restart are both final steps: resuming at stateId 4 or 5 just
                // returns Unit.
                if (compatibility) {
                    source = null
                    stateId = 4
                    if (player.reload(channel, "user chose compatibility mode", false, this) === suspended) {
                        return suspended
                    }
                } else {
                    source = null
                    stateId = 5
                    if (player.restart(channel, false, this) === suspended) return suspended
                }
                return Unit
            }

            4 -> {
                val enabled = flag
                lateinit var failure: Exception
                // 0 runs the action, 1 reports its failure, 2 waits before the next run
                var step = 0
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        // When polling is disabled, the action never runs, not even once.
                        if (!enabled) return Unit
                        step = 0
                    }

                    1 -> {
                        // An Exception raised while the resumed result is handled is treated as a
                        // failure of the action. CancellationException is rethrown so that
                        // cancelling still stops the loop.
                        try {
                            w20.Z(result)
                            step = 2
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            failure = e
                            step = 1
                        }
                    }

                    2 -> {
                        w20.Z(result)
                        step = 0
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The loop has no exit of its own. It repeats run, optional error report and wait,
                // and leaves only when a call suspends or throws something that is not caught.
                while (true) {
                    when (step) {
                        0 -> try {
                            val action = source as PollAction
                            flag = enabled
                            stateId = 1
                            if (action.run(this) === suspended) return suspended
                            step = 2
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            failure = e
                            step = 1
                        }

                        1 -> {
                            (payload as PollErrorHandler).onError(failure)
                            step = 2
                        }

                        else -> {
                            val interval = extra as PollInterval
                            flag = enabled
                            stateId = 2
                            if (interval.await(this) === suspended) return suspended
                            step = 0
                        }
                    }
                }
            }

            5 -> {
                val database = source as RoomDatabase
                val connection: yp6
                var check: Any? = null
                // step to continue with after the last completed suspension
                var stage: Int
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        // The connection came in through t(). It is written back into payload
                        // before every suspension so that each resume branch can read it again.
                        connection = payload as yp6
                        payload = connection
                        stateId = 1
                        // check holds the Boolean returned by connection.c, which is read twice:
                        // once before the clear step and once after it.
                        check = connection.c(this)
                        if (check === suspended) return suspended
                        stage = 1
                    }

                    1 -> {
                        connection = payload as yp6
                        w20.Z(result)
                        check = result
                        stage = 1
                    }

                    2 -> {
                        connection = payload as yp6
                        w20.Z(result)
                        stage = 2
                    }

                    3 -> {
                        connection = payload as yp6
                        w20.Z(result)
                        stage = 3
                    }

                    4 -> {
                        connection = payload as yp6
                        w20.Z(result)
                        check = result
                        stage = 4
                    }

                    5 -> {
                        connection = payload as yp6
                        w20.Z(result)
                        stage = 5
                    }

                    6 -> {
                        w20.Z(result)
                        val tracker = database.invalidationTracker
                        tracker.c.d(tracker.f, tracker.g)
                        return Unit
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 1) {
                    // When the first c() result is false, the invalidation tracker's b() runs
                    // before the clear.
                    if (!(check as Boolean)) {
                        val tracker = database.invalidationTracker
                        payload = connection
                        stateId = 2
                        if (tracker.b(this) === suspended) return suspended
                    }
                    stage = 2
                }
                if (stage == 2) {
                    // t35 receives flag and the table names, and the result is run through
                    // connection.a with xp6.IMMEDIATE.
                    val clear = t35(flag, extra as Array<String>, null)
                    payload = connection
                    stateId = 3
                    if (connection.a(xp6.IMMEDIATE, clear, this) === suspended) return suspended
                    stage = 3
                }
                if (stage == 3) {
                    payload = connection
                    stateId = 4
                    check = connection.c(this)
                    if (check === suspended) return suspended
                    stage = 4
                }
                if (stage == 4) {
                    // If the second c() result is true, the body returns immediately and skips the
                    // checkpoint, VACUUM and the tracker call at the end.
                    if (check as Boolean) return Unit
                    payload = connection
                    stateId = 5
                    // Otherwise a full SQLite WAL checkpoint runs before VACUUM.
                    if (q26.a(connection, "PRAGMA wal_checkpoint(FULL)", this) === suspended) return suspended
                }
                // VACUUM is the last suspension and the resume at stateId 6 does not read the
                // connection, so payload is released here.
                payload = null
                stateId = 6
                if (q26.a(connection, "VACUUM", this) === suspended) return suspended
                val tracker = database.invalidationTracker
                // Performs the same tracker.c.d call as the stateId 6 branch, for the path where
                // VACUUM did not suspend.
                tracker.c.d(tracker.f, tracker.g)
                return Unit
            }

            6 -> {
                val item = extra as DetailItem
                val viewModel = payload as DetailViewModel
                lateinit var entries: List<*>
                var checked: Any? = null
                var loaded: Any? = null
                var lastId: Any? = null
                var available = false
                // step to continue with after the last completed suspension
                var stage: Int
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        stateId = 1
                        // The checker's result is read as a Boolean availability value.
                        checked = viewModel.checker.check(item, this)
                        if (checked === suspended) return suspended
                        stage = 1
                    }

                    1 -> {
                        w20.Z(result)
                        checked = result
                        stage = 1
                    }

                    2 -> {
                        available = flag
                        w20.Z(result)
                        loaded = result
                        stage = 2
                    }

                    3 -> {
                        entries = source as List<*>
                        w20.Z(result)
                        lastId = result
                        stage = 3
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 1) {
                    available = checked as Boolean
                    val current = viewModel.selectedItem.value as DetailItem?
                    if (current == null || current.id != item.id) return Unit
                    // The toggle state is set to the inverse of availability.
                    viewModel.toggleState.value = !available
                    val entriesFlow = (viewModel.repository as DetailRepositoryImpl).entries(item.id)
                    // flag carries availability across the suspension, and the resume at stateId 2
                    // reads it back.
                    flag = available
                    stateId = 2
                    loaded = lh3.z(entriesFlow, this)
                    if (loaded === suspended) return suspended
                    stage = 2
                }
                if (stage == 2) {
                    entries = loaded as List<*>
                    val dao = viewModel.positionDao
                    val profileId = (viewModel.profile.state.value as ActiveProfile).id
                    val itemId = item.id
                    source = entries
                    flag = available
                    stateId = 3
                    // Runs a PositionQuery for the active profile and this item through ew6.R. The
                    // result is treated as a nullable Long entry id.
                    lastId = ew6.R(this, (dao as PositionDaoImpl).db, true, false, PositionQuery(profileId, 5, itemId))
                    if (lastId === suspended) return suspended
                }
                // The id is matched against the loaded entries. For example, lastId 42 with
                // entries 41 and 42 selects entry 42 and its group. A null id or no match leaves
                // the group and entry state unchanged.
                val number = lastId as Long?
                val entry = if (number != null) {
                    val longValue = number.toLong()
                    entries.firstOrNull { (it as DetailEntry).id == longValue } as DetailEntry?
                } else {
                    null
                }
                if (entry != null) {
                    viewModel.groupState.value = entry.group
                    viewModel.entryState.value = entry.id
                }
                return Unit
            }

            7 -> {
                val prefs = payload as MutablePreferences
                w20.Z(result)
                // Host and path are trimmed before they are stored, so surrounding whitespace from
                // input is not saved.
                prefs.set(PreferenceKeys.ENDPOINT_ENABLED, flag)
                prefs.set(PreferenceKeys.ENDPOINT_HOST, (source as String).trim())
                val portKey = PreferenceKeys.ENDPOINT_PORT
                // Ports outside the valid range are clamped: 0 becomes 1 and 70000 becomes 65535.
                val port = stateId.coerceIn(1, 65535)
                StateStringBuilder.putInt(port, prefs, portKey)
                prefs.set(PreferenceKeys.ENDPOINT_PATH, (extra as String).trim())
                return Unit
            }

            8 -> {
                var store = extra as StreamRepository
                val enabled = flag
                var channels: Any? = null
                lateinit var iterator: Iterator<*>
                // step to continue with after the last completed suspension
                var stage: Int
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        // The enabled value is logged before it is written to settings.
                        Log.d("OwnTVHome", "setAndroidTvHomeEnabled enabled=$enabled")
                        val settings = store.settings
                        stateId = 1
                        if (settings.setAndroidTvHomeEnabled(enabled, this) === suspended) return suspended
                        stage = 1
                    }

                    1 -> {
                        w20.Z(result)
                        stage = 1
                    }

                    2 -> {
                        w20.Z(result)
                        return Unit
                    }

                    3 -> {
                        w20.Z(result)
                        channels = result
                        stage = 3
                    }

                    4 -> {
                        iterator = payload as Iterator<*>
                        store = source as StreamRepository
                        w20.Z(result)
                        stage = 4
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (stage == 1) {
                    // Enabling ends after refreshHome(true). Disabling instead fetches every home
                    // channel and removes each one.
                    if (enabled) {
                        stateId = 2
                        if (store.refreshHome(true, this) === suspended) return suspended
                        return Unit
                    }
                    val channelSource = store.homeChannels
                    stateId = 3
                    channels = (channelSource as HomeChannelSourceImpl).all(this)
                    if (channels === suspended) return suspended
                    stage = 3
                }
                if (stage == 3) {
                    iterator = (channels as Iterable<*>).iterator()
                }
                // store and the iterator are saved in source and payload before each removal, so a
                // resume at stateId 4 continues with the next channel. An empty channel list
                // returns at once.
                while (iterator.hasNext()) {
                    val channel = iterator.next() as HomeChannel
                    val publisher = store.homePublisher
                    val channelId = channel.id
                    source = store
                    payload = iterator
                    stateId = 4
                    val provider = publisher.provider
                    // Each removal is passed to db7.i0 together with Dispatchers.IO, the
                    // publisher's provider and the channel id.
                    if (db7.i0(Dispatchers.IO, HomeChannelRemoval(provider, channelId, null), this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }

            9 -> {
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        val settings = (source as StreamRepository).settings
                        val section = payload as PanelSection
                        val enabled = flag
                        val option = extra as PanelWidths
                        stateId = 1
                        // A single suspending write; a resume at stateId 1 only finishes.
                        if (settings.setPanelSection(section, enabled, option, this) === suspended) return suspended
                    }

                    1 -> w20.Z(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }

            10 -> {
                val outcome: Any?
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        val dispatcher = Dispatchers.IO
                        // The probe is passed to db7.i0 with Dispatchers.IO, and its outcome is
                        // read below as a Result.
                        val probe = ConnectivityProbe(flag, payload as String, extra as String, null)
                        stateId = 1
                        outcome = db7.i0(dispatcher, probe, this)
                        if (outcome === suspended) return suspended
                    }

                    1 -> {
                        w20.Z(result)
                        outcome = result
                    }

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A success must carry a Number, which is converted to Long for MrResult. A
                // failure is classified from the exception and its message, and a null message
                // becomes an empty string.
                val res = outcome as Result<*>
                val error = res.exceptionOrNull()
                val message = error?.message ?: ""
                val mapped = if (error == null) {
                    MrResult((res.getOrNull() as Number).toLong())
                } else {
                    KrResult(classifyError(error, message))
                }
                (source as StreamRepository).connectivityState.value = mapped
                return Unit
            }

            else -> {
                val scope = payload as CoroutineScope?
                when (stateId) {
                    0 -> {
                        w20.Z(result)
                        payload = scope
                        stateId = 1
                        if (w20.w(80L, this) === suspended) return suspended
                    }

                    1 -> w20.Z(result)

                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val preferFirst = flag
                val first = source as as1
                val second = extra as as1
                // flag set to true passes first to as1.a and false passes second, in both cases
                // after w20.w(80L, this) has returned or resumed.
                val target = if (!preferFirst) second else first
                try {
                    as1.a(target)
                } catch (e: Throwable) {
                    // failures are deliberately ignored
                }
                return Unit
            }
        }
    }

    /**
     * The checks run in order and the first match wins: ArErr comes first, then message text
     * matched case-insensitively, then exception types. For example, a SocketTimeoutException with
     * the message "Connection refused" gives ErrRefused, while one with a blank message gives
     * ErrTimeout. An IOException with any other non-blank message gives ErrIo, and one with a
     * blank message falls through to ErrOther.
     */
    private fun classifyError(e: Throwable, message: String): NetworkError {
        return when {
            // ErrDns always gets the same fixed host string, whatever the error says.
            e is ArErr -> ErrDns("dns.google")
            message.contains("UnknownHostException", ignoreCase = true) ||
                message.contains("unknown host", ignoreCase = true) -> ErrUnknownHost

            message.contains("timeout", ignoreCase = true) ||
                message.contains("timed out", ignoreCase = true) -> ErrTimeout

            message.contains("Network is unreachable", ignoreCase = true) -> ErrNetUnreachable
            message.contains("refused", ignoreCase = true) -> ErrRefused
            e is SocketTimeoutException -> ErrTimeout
            e is IOException && !message.isBlank() -> ErrIo(message)
            else -> ErrOther
        }
    }
}
