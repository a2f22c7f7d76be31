/*
 * Runs one of twenty-six two-argument suspend bodies, with stateIndex choosing which body runs. A
 * caller builds an instance with its captured values through a constructor, then calls o with an
 * invocation argument and a completion. o passes these to t, which builds a fresh instance with
 * the same captured values, stores the argument in extra for most bodies, and then runs that
 * instance's v. Most bodies edit a MutablePreferences store given as the argument: string sets,
 * encoded maps and lists, imported settings, or merged JSON entries. Others update state holders,
 * accept socket connections, send a login request, or download, size-check and hash-check an
 * update file.
 */
package unnamed;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;

import tv.own.owntv.core.settings.SettingsRepository;
import androidx.datastore.preferences.core.Preferences;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;

import tv.own.owntv.core.model.MediaType;
import tv.own.owntv.core.theme.AppFontFamily;
import tv.own.owntv.features.customize.CustomizeVisibilityFilter;

/**
 * A single class serves every body, so each instance's fields mean different things depending on
 * stateIndex. Changing the captured types for one index means keeping the constructor call in t,
 * the casts in v and the cast in o in step.
 */
public final class TaskContinuation extends ud6 implements SuspendFunction2 {
    /**
     * Set once by a constructor and read by o, t and v to pick the same body in all three. Values
     * 0 to 24 have their own cases, t creates 25 for the default body, and the two typed
     * constructors fix it at 14 and 23.
     */
    public final int stateIndex;
    /**
     * Not final, because t assigns the invocation argument here after construction for most
     * bodies. For bodies 1, 3, 4, 10, 14 and 23 it instead holds a value captured by the
     * constructor, and the invocation argument is dropped.
     */
    public Object extra;
    /**
     * First captured value for most bodies. Its cast type in t and v varies by stateIndex, for
     * example KeyHolder for 0 and ServerSocket for 9.
     */
    public final Object arg1;
    /**
     * Second captured value for most bodies. For 1, 3, 4 and 10 it is the third constructor
     * argument, and for 14 and 23 it holds the string passed first.
     */
    public final Object arg2;

    /**
     * Used for bodies whose invocation argument is later stored in extra by t, so extra is left
     * unset here.
     */
    public TaskContinuation(Object first, Object second, Continuation completion, int stateIndex) {
        super(2, completion);
        this.stateIndex = stateIndex;
        this.arg1 = first;
        this.arg2 = second;
    }

    /**
     * The first value goes to extra rather than arg1, so bodies 1, 3, 4 and 10 keep three captured
     * values and ignore the invocation argument.
     */
    public TaskContinuation(Object first, Object second, zw3 state, Continuation completion, int stateIndex) {
        super(2, completion);
        this.stateIndex = stateIndex;
        this.extra = first;
        this.arg1 = second;
        this.arg2 = state;
    }

    /**
     * The argument order is shuffled: the first string goes to arg2, the second to extra, and the
     * client to arg1. In t, case 14 passes arg2 and extra back in the same positions, so the
     * mapping survives the copy.
     */
    public TaskContinuation(String first, String second, OpenSubsClient client, Continuation completion) {
        super(2, completion);
        this.stateIndex = 14;
        this.arg2 = first;
        this.extra = second;
        this.arg1 = client;
    }

    /**
     * Fixes the body to 23. The context goes to extra, so that body never reads an invocation
     * argument.
     */
    public TaskContinuation(Context context, String first, ActionHandler handler, Continuation completion) {
        super(2, completion);
        this.stateIndex = 23;
        this.extra = context;
        this.arg2 = first;
        this.arg1 = handler;
    }

    /**
     * Entry point for running a body. Each case casts the argument to the type its body expects,
     * so a mismatched argument throws ClassCastException before any body code runs. It then gets a
     * fresh instance from t and runs its v with Unit. Cases 7, 8 and 14 return what v returns. All
     * other cases discard it and return Unit.
     */
    @Override
    public final Object o(Object value, Object completion) {
        int stateIndex = this.stateIndex;
        Unit unit = Unit.INSTANCE;
        switch (stateIndex) {
            case 0: {
                MutablePreferences store = (MutablePreferences) value;
                // Running v on the copy from t, not on this, keeps the captured values of this
                // instance untouched, so the same instance can be invoked again with a different
                // store.
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
            case 1: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 2: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 3: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 4: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 5: {
                MutablePreferences store = (MutablePreferences) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
            case 6: {
                MutablePreferences store = (MutablePreferences) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
            case 7: {
                String name = (String) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, name);
                // Body 7 produces a Boolean, so its result is passed through instead of being
                // replaced by Unit.
                return continuation.v(unit);
            }
            case 8: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                // Passes through whatever the second db7.L call in body 8 returns.
                return continuation.v(unit);
            }
            case 9: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 10: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 11: {
                MutablePreferences store = (MutablePreferences) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
            case 12: {
                MutablePreferences store = (MutablePreferences) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
            case 13: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 14: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                // Passes the LoginResult built by body 14 back to the caller.
                return continuation.v(unit);
            }
            case 15: {
                MutablePreferences store = (MutablePreferences) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
            case 16: {
                MutablePreferences store = (MutablePreferences) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
            case 17: {
                MutablePreferences store = (MutablePreferences) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
            case 18: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 19: {
                MutablePreferences store = (MutablePreferences) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
            case 20: {
                MutablePreferences store = (MutablePreferences) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
            case 21: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 22: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 23: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            case 24: {
                CoroutineScope scope = (CoroutineScope) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, scope);
                continuation.v(unit);
                return unit;
            }
            // Covers index 25 and any index not listed above. The argument is treated as the
            // preferences store for the JSON merge body.
            default: {
                MutablePreferences store = (MutablePreferences) value;
                TaskContinuation continuation = (TaskContinuation) t((Continuation) completion, store);
                continuation.v(unit);
                return unit;
            }
        }
    }

    @Override
    public final Continuation t(Continuation completion, Object value) {
        TaskContinuation continuation;
        int stateIndex = this.stateIndex;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        switch (stateIndex) {
            case 0:
                KeyHolder holder = (KeyHolder) arg1;
                continuation = new TaskContinuation(holder, (String) arg2, completion, 0);
                continuation.extra = value;
                return continuation;
            case 1:
                // The invocation argument is not stored, because body 1 only reads its three
                // captured values.
                return new TaskContinuation((PlaybackHolder) this.extra, (zw3) arg1, (zw3) arg2, completion, 1);
            case 2:
                continuation = new TaskContinuation((Poller) arg1, (as1) arg2, completion, 2);
                continuation.extra = value;
                return continuation;
            case 3:
                return new TaskContinuation((ItemsContext) this.extra, (ItemsHolder) arg1, (zw3) arg2, completion, 3);
            case 4:
                return new TaskContinuation((zw3) this.extra, (zw3) arg1, (zw3) arg2, completion, 4);
            case 5:
                continuation = new TaskContinuation((GuideSource) arg1, (EpgSettings) arg2, completion, 5);
                continuation.extra = value;
                return continuation;
            case 6:
                continuation = new TaskContinuation((KeyPair) arg1, (String) arg2, completion, 6);
                continuation.extra = value;
                return continuation;
            case 7:
                continuation = new TaskContinuation((LiveEngine) arg1, (CacheRequest) arg2, completion, 7);
                continuation.extra = value;
                return continuation;
            case 8:
                continuation = new TaskContinuation((ZapController) arg1, (ZapState) arg2, completion, 8);
                continuation.extra = value;
                return continuation;
            case 9:
                continuation = new TaskContinuation((ServerSocket) arg1, (MadarBridgeServer) arg2, completion, 9);
                continuation.extra = value;
                return continuation;
            case 10:
                return new TaskContinuation((StreamRepository) this.extra, (zw3) arg1, (zw3) arg2, completion, 10);
            case 11:
                continuation = new TaskContinuation((PrefMap) arg1, (String) arg2, completion, 11);
                continuation.extra = value;
                return continuation;
            case 12:
                continuation = new TaskContinuation((PrefMap) arg1, (HashMap) arg2, completion, 12);
                continuation.extra = value;
                return continuation;
            case 13:
                continuation = new TaskContinuation((CoroutineResumer) arg1, (as1) arg2, completion, 13);
                continuation.extra = value;
                return continuation;
            case 14:
                // Uses the typed constructor again: arg2 goes in first and extra second, so the
                // username and password stay in the same fields as on this instance.
                return new TaskContinuation((String) arg2, (String) this.extra, (OpenSubsClient) arg1, completion);
            case 15:
                continuation = new TaskContinuation((ProviderHolder) arg1, (String) arg2, completion, 15);
                continuation.extra = value;
                return continuation;
            case 16:
                continuation = new TaskContinuation((ListCodec) arg1, (FavoriteEntry) arg2, completion, 16);
                continuation.extra = value;
                return continuation;
            case 17:
                continuation = new TaskContinuation((ListCodec) arg1, (String) arg2, completion, 17);
                continuation.extra = value;
                return continuation;
            case 18:
                continuation = new TaskContinuation((CoroutineResumer) arg1, (PreviewPlayer) arg2, completion, 18);
                continuation.extra = value;
                return continuation;
            case 19:
                continuation = new TaskContinuation((JSONObject) arg1, (Set) arg2, completion, 19);
                continuation.extra = value;
                return continuation;
            case 20:
                continuation = new TaskContinuation((SettingsRepository) arg1, (JSONObject) arg2, completion, 20);
                continuation.extra = value;
                return continuation;
            case 21:
                continuation = new TaskContinuation((Map) arg1, (AppFontFamily) arg2, completion, 21);
                continuation.extra = value;
                return continuation;
            case 22:
                continuation = new TaskContinuation((BackupState) arg1, (as1) arg2, completion, 22);
                continuation.extra = value;
                return continuation;
            case 23:
                return new TaskContinuation((Context) this.extra, (String) arg2, (ActionHandler) arg1, completion);
            case 24:
                continuation = new TaskContinuation((UpdateManager) arg1, (UpdateRequest) arg2, completion, 24);
                continuation.extra = value;
                return continuation;
            default:
                // Passes 25 explicitly, so the copy also takes the default branch in v.
                continuation = new TaskContinuation((JSONArray) arg1, (Coroutine) arg2, completion, 25);
                continuation.extra = value;
                return continuation;
        }
    }

    @Override
    public final Object v(Object value) {
        try {
            int stateIndex = this.stateIndex;
            // Shared fallback for stored sets that are missing in bodies 0 and 6. Body 6 may
            // reassign it.
            Set empty = SetsKt.emptySet();
            // Stays 0 unless body 7 sets it to 1. Body 4 reads it while it is still 0.
            int result = 0;
            Unit unit = Unit.INSTANCE;
            Object arg1 = this.arg1;
            Object arg2 = this.arg2;
            switch (stateIndex) {
                case 0: {
                    MutablePreferences store = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    // Adds arg2 to the string set stored under the holder's key. A missing set
                    // counts as empty, and SetsKt.plus builds a new set. For example, {"a"} plus
                    // "b" gives {"a","b"}, while {"a"} plus "a" stays {"a"}.
                    Preferences.Key key2 = ((KeyHolder) arg1).key;
                    Set set = (Set) store.get(key2);
                    if (set == null) {
                        set = empty;
                    }
                    store.set(key2, SetsKt.plus(set, (String) arg2));
                    break;
                }
                case 1: {
                    zw3 state = (zw3) arg2;
                    ResultKt.throwOnFailure(value);
                    // Both conditions must hold: arg1 must hold a PlayingState and the Boolean
                    // flag in state must be true. Clearing the flag after stop keeps a second run
                    // from calling stop again.
                    if (((Object) ((zw3) arg1).getValue()) instanceof PlayingState) {
                        if (((Boolean) state.getValue()).booleanValue()) {
                            ((PlaybackHolder) this.extra).controller.stop();
                            state.setValue(false);
                        }
                    }
                    break;
                }
                case 2: {
                    CoroutineScope scope = (CoroutineScope) this.extra;
                    ResultKt.throwOnFailure(value);
                    if (((Poller) arg1).pendingCount() >= 0) {
                        as1 state2 = (as1) arg2;
                        // A failed focus request is swallowed so the body still completes.
                        try {
                            as1.a(state2);
                        } catch (Throwable ignored) {
                        }
                    }
                    break;
                }
                case 3: {
                    // Publishes a new ItemsRequest only when both the selected item and the
                    // captured context are non-null. Any other combination publishes null. Both
                    // paths open the gate before writing liveData.
                    ItemsHolder holder = (ItemsHolder) arg1;
                    MutableStateFlow liveData = holder.liveData;
                    Gate gate = holder.gate;
                    ResultKt.throwOnFailure(value);
                    zw3 state3 = (zw3) arg2;
                    SelectedItem value2 = (SelectedItem) state3.getValue();
                    if (value2 != null) {
                        ItemsContext context = (ItemsContext) this.extra;
                        if (context != null) {
                            Long categoryId = context.categoryId;
                            String id = value2.id;
                            MediaType mediaType = context.mediaType;
                            ArrayList sourceIds = context.sourceIds;
                            // Built from the context's category id, media type and source id list,
                            // together with the selected item's id.
                            ItemsRequest request = new ItemsRequest(categoryId, id, mediaType, sourceIds);
                            gate.open();
                            // Resets the visibility filter to ALL only on the path that publishes
                            // a request. The null path leaves the filter as it was.
                            holder.filterState.apply(CustomizeVisibilityFilter.ALL);
                            liveData.getClass();
                            liveData.setValue(request);
                            break;
                        }
                    }
                    gate.open();
                    liveData.setValue(null);
                    break;
                }
                case 4: {
                    ResultKt.throwOnFailure(value);
                    zw3 state4 = (zw3) arg1;
                    g66 flow = (zw3) this.extra;
                    // True when active is set, or when either url or alt fails StringsKt.isBlank. Otherwise
                    // false, since result is still 0 at this point.
                    state4.setValue(((StatusInfo) flow.getValue()).active
                            || !StringsKt.isBlank(((StatusInfo) flow.getValue()).url)
                            || !StringsKt.isBlank(((StatusInfo) flow.getValue()).alt) ? true : result != 0);
                    ((zw3) arg2).setValue(SettingKeys.toState((StatusInfo) flow.getValue()));
                    break;
                }
                case 5: {
                    // Rewrites the stored records string in place. Each parsed entry whose id
                    // equals the captured EpgSettings id is replaced by the captured one, and all
                    // others are kept in order. For example, [id1, id2] with captured id2 gives
                    // [id1, captured]. A captured id3 leaves the list unchanged, because nothing
                    // is added.
                    MutablePreferences store2 = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    Preferences.Key key2 = ActionResult.recordsKey;
                    Iterable iterable = GuideSource.parse((String) store2.get(key2));
                    EpgSettings ref = (EpgSettings) arg2;
                    int size = z80.S(iterable);
                    ArrayList list = new ArrayList<>(size);
                    for (EpgSettings item : (Iterable<EpgSettings>) iterable) {
                        EpgSettings ref2 = item;
                        if (ref2.id == ref.id) {
                            ref2 = ref;
                        }
                        list.add(ref2);
                    }
                    // Writes even when no entry matched, so the stored string is always replaced
                    // by the serialized form of the parsed list.
                    store2.set(key2, GuideSource.serialize(list));
                    break;
                }
                case 6: {
                    String name = (String) arg2;
                    MutablePreferences store3 = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    KeyPair pair = (KeyPair) arg1;
                    Preferences.Key key2 = pair.primaryKey;
                    // The same name goes through SetsKt.minus for both keys, and each missing set
                    // falls back to empty.
                    Set set2 = (Set) store3.get(key2);
                    if (set2 == null) {
                        set2 = empty;
                    }
                    store3.set(key2, SetsKt.minus(set2, name));
                    Preferences.Key key3 = pair.secondaryKey;
                    Set set3 = (Set) store3.get(key3);
                    // Reuses the shared empty variable to hold the stored secondary set, so any
                    // code after this point in body 6 cannot rely on it being empty.
                    if (set3 != null) {
                        empty = set3;
                    }
                    store3.set(key3, SetsKt.minus(empty, name));
                    break;
                }
                case 7: {
                    // Yields true only when jk2.h returns true for the channel id and the player's
                    // current id, and isActiveChannel then accepts the captured request.
                    // isActiveChannel is not called when the first check fails.
                    String channelId = (String) this.extra;
                    ResultKt.throwOnFailure(value);
                    LiveEngine engine = (LiveEngine) arg1;
                    boolean equal = jk2.h(channelId, engine.playerController.currentId);
                    if (equal) {
                        boolean active = engine.isActiveChannel((CacheRequest) arg2);
                        if (active) {
                            result = 1;
                        }
                    }
                    return Boolean.valueOf(result != 0);
                }
                case 8: {
                    ResultKt.throwOnFailure(value);
                    // Passes two ZapTask bodies, tagged 1 and 2, to db7.L in that order, both with
                    // CoroutineStart.UNDISPATCHED. Only the result of the second call is returned.
                    CoroutineScope scope = (CoroutineScope) this.extra;
                    ZapController controller = (ZapController) arg1;
                    ZapState state5 = (ZapState) arg2;
                    ZapTask zapTask = new ZapTask(controller, state5, null, 1);
                    CoroutineStart start = CoroutineStart.UNDISPATCHED;
                    db7.L(scope, null, start, zapTask, 1);
                    return db7.L(scope, null, start, new ZapTask(controller, state5, null, 2), 1);
                }
                case 9: {
                    // Blocks on accept in a loop until the server socket is closed. Each accepted
                    // connection is handed to its own PagingEventCoroutine through db7.L on the
                    // argument's scope, so the loop does not wait for a client to finish.
                    ServerSocket socket = (ServerSocket) arg1;
                    CoroutineScope scope2 = (CoroutineScope) this.extra;
                    ResultKt.throwOnFailure(value);
                    while (!socket.isClosed()) {
                        Object accept;
                        try {
                            accept = socket.accept();
                        } catch (Throwable ex) {
                            // Any failure from accept is mapped to null and ends the loop,
                            // including the exception accept throws when the socket is closed
                            // while waiting.
                            accept = new Result.Failure(ex);
                        }
                        if (accept instanceof Result.Failure) {
                            accept = null;
                        }
                        Socket socket2 = (Socket) accept;
                        if (socket2 == null) {
                            break;
                        }
                        MadarBridgeServer bridgeServer = (MadarBridgeServer) arg2;
                        PagingEventCoroutine coroutine = new PagingEventCoroutine(bridgeServer, socket2, null, 8);
                        db7.L(scope2, null, null, coroutine, 3);
                    }
                    return unit;
                }
                case 10: {
                    ResultKt.throwOnFailure(value);
                    // Only when the Boolean flag is false does this clear the second holder to
                    // null and then call refresh on the repository. A true flag leaves both
                    // untouched.
                    zw3 state6 = (zw3) arg1;
                    if (!((Boolean) state6.getValue()).booleanValue()) {
                        ((zw3) arg2).setValue(null);
                        ((StreamRepository) this.extra).refresh();
                        break;
                    }
                    break;
                }
                case 11: {
                    // Removes one entry from the map encoded under the PrefMap key. When the name
                    // is absent nothing is written. When removal empties the map, the whole
                    // preference is removed rather than an empty encoding being stored. For
                    // example, {a,b} minus a writes {b}, and {a} minus a removes the key.
                    MutablePreferences store4 = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    PrefMap map = (PrefMap) arg1;
                    Preferences.Key key2 = map.key;
                    String str = (String) store4.get(key2);
                    HashMap parse = PrefMap.parse(str);
                    String str2 = (String) arg2;
                    if (parse.containsKey(str2)) {
                        parse.remove(str2);
                        if (parse.isEmpty()) {
                            store4.remove(key2);
                        } else {
                            store4.set(key2, PrefMap.format(parse));
                        }
                    }
                    break;
                }
                case 12: {
                    // Merges the captured HashMap into the stored map, with captured values
                    // replacing existing ones that share a key. The result is written back even
                    // when the captured map is empty.
                    MutablePreferences store5 = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    PrefMap map2 = (PrefMap) arg1;
                    String str3 = (String) store5.get(map2.key);
                    HashMap parse2 = PrefMap.parse(str3);
                    parse2.putAll((HashMap) arg2);
                    store5.set(map2.key, PrefMap.format(parse2));
                    break;
                }
                case 13: {
                    // Resumes the captured resumer with the fixed Integer value. This call is
                    // outside the try, so a throw here skips as1.a and propagates, while a throw
                    // from as1.a is swallowed.
                    CoroutineScope scope3 = (CoroutineScope) this.extra;
                    ResultKt.throwOnFailure(value);
                    ((CoroutineResumer) arg1).resume(new Integer(8089));
                    as1 state7 = (as1) arg2;
                    try {
                        as1.a(state7);
                    } catch (Throwable ignored2) {
                    }
                    break;
                }
                case 14: {
                    ResultKt.throwOnFailure(value);
                    // Sends a JSON body with username and password fields as a POST to /login on
                    // the fixed host. The username is kept in str4 because parseUser needs it
                    // later.
                    JSONObject obj = new JSONObject();
                    String str4 = (String) arg2;
                    JSONObject put = obj.put("username", str4).put("password", (String) this.extra);
                    OpenSubsClient client = (OpenSubsClient) arg1;
                    LoginTag tag = OpenSubsClient.tag;
                    JSONObject root = client.request("POST", "/login", "api.opensubtitles.com", null, put);
                    String token = root.optString("token");
                    // A missing token, or one that StringsKt.isBlank flags, fails the login. A missing
                    // base_url falls back to the same host used for the login call.
                    if (token == null || StringsKt.isBlank(token)) {
                        token = null;
                    }
                    if (token == null) {
                        throw new LoginException(0, "Login response had no token");
                    }
                    String baseUrl = root.optString("base_url");
                    if (baseUrl == null || StringsKt.isBlank(baseUrl)) {
                        baseUrl = null;
                    }
                    if (baseUrl == null) {
                        baseUrl = "api.opensubtitles.com";
                    }
                    OpenSubsClient client2 = (OpenSubsClient) arg1;
                    // optJSONObject returns null when the response has no user object, and that
                    // null is passed to parseUser with the username.
                    JSONObject user = root.optJSONObject("user");
                    client2.getClass();
                    UserInfo userInfo = OpenSubsClient.parseUser(str4, user);
                    // The token is known to be non-blank here, because any other value threw
                    // above, and baseUrl is never null.
                    return new LoginResult(token, baseUrl, userInfo);
                }
                case 15: {
                    MutablePreferences store6 = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    // Sets the provider key to arg2 as a default value, leaving any non-blank
                    // stored value in place.
                    Preferences.Key key2 = ((ProviderHolder) arg1).key;
                    String str5 = (String) store6.get(key2);
                    // Writes only when the stored value is null or StringsKt.isBlank holds for it. Any other
                    // stored value is kept.
                    if (str5 == null || StringsKt.isBlank(str5)) {
                        store6.set(key2, (String) arg2);
                    }
                    break;
                }
                case 16: {
                    // Decodes the favorites list and drops every entry for which jk2.h returns
                    // true against the captured entry's id. The filtered list and the captured
                    // entry then go through y80.u0, and the result is encoded and stored.
                    MutablePreferences store7 = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    Preferences.Key key2 = FavoriteKeys.favoritesKey;
                    String str6 = (String) store7.get(key2);
                    Iterable iterable2 = ListCodec.decode(str6);
                    FavoriteEntry entry = (FavoriteEntry) arg2;
                    ArrayList list2 = new ArrayList();
                    for (Object obj2 : iterable2) {
                        FavoriteEntry entry2 = (FavoriteEntry) obj2;
                        if (!jk2.h(entry2.id, entry.id)) {
                            list2.add(obj2);
                        }
                    }
                    String encode = ListCodec.encode(y80.u0(list2, entry));
                    store7.set(FavoriteKeys.favoritesKey, encode);
                    break;
                }
                case 17: {
                    // Drops every favorite for which jk2.h returns true against the captured id
                    // string. The encoded list is written back even when nothing was removed.
                    MutablePreferences store8 = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    Preferences.Key key2 = FavoriteKeys.favoritesKey;
                    String str7 = (String) store8.get(key2);
                    Iterable iterable3 = ListCodec.decode(str7);
                    String str8 = (String) arg2;
                    ArrayList list3 = new ArrayList();
                    for (Object obj3 : iterable3) {
                        FavoriteEntry entry3 = (FavoriteEntry) obj3;
                        if (!jk2.h(entry3.id, str8)) {
                            list3.add(obj3);
                        }
                    }
                    String encode2 = ListCodec.encode(list3);
                    store8.set(key2, encode2);
                    break;
                }
                case 18: {
                    CoroutineScope scope4 = (CoroutineScope) this.extra;
                    ResultKt.throwOnFailure(value);
                    CoroutineResumer resumer = (CoroutineResumer) arg1;
                    PreviewPlayer player = (PreviewPlayer) arg2;
                    try {
                        resumer.resume(player);
                    } catch (Throwable ignored3) {
                    }
                    break;
                }
                case 19: {
                    // Copies boolean flags from the captured JSON object into per-id keys built by
                    // BudgetMath.prefixedKey with the hide_new_categories_ prefix.
                    MutablePreferences store9 = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    JSONObject obj4 = (JSONObject) arg1;
                    Iterator<String> keys = obj4.keys();
                    keys.getClass();
                    Set set4 = (Set) arg2;
                    while (keys.hasNext()) {
                        String keyString = keys.next();
                        keyString.getClass();
                        // Keys that StringsKt.toLongOrNull cannot turn into an id are skipped, as are ids that
                        // CacheKeys.contains rejects for set4.
                        Long parsedId = StringsKt.toLongOrNull(keyString);
                        if (parsedId != null) {
                            long id2 = parsedId;
                            if (CacheKeys.contains(id2, set4)) {
                                String prefixedKey = BudgetMath.prefixedKey(id2, "hide_new_categories_");
                                Preferences.Key keyName = new Preferences.Key(prefixedKey);
                                // If this value cannot be read as a boolean, getBoolean throws and
                                // the loop stops. Keys already set on store9 stay set.
                                Boolean value3 = obj4.getBoolean(keyString);
                                store9.getClass();
                                store9.set(keyName, value3);
                            }
                        }
                    }
                    break;
                }
                case 20: {
                    // Imports settings from the captured JSON object in six passes over the
                    // repository's key lists: plain strings, validated strings, string lists,
                    // ints, booleans and floats. Only names present in the JSON are written, so
                    // stored values for absent names are kept. A value an org.json getter cannot
                    // convert throws and stops the import, and keys from earlier passes stay set
                    // on store10.
                    MutablePreferences store10 = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    SettingsRepository repo = (SettingsRepository) arg1;
                    ArrayList list4 = repo.stringKeys;
                    JSONObject root2 = (JSONObject) arg2;
                    int size2 = list4.size();
                    for (int i = 0; i < size2; i++) {
                        Object item2 = list4.get(i);
                        Preferences.Key keyName = (Preferences.Key) item2;
                        String containsKey = keyName.getName();
                        boolean has = root2.has(containsKey);
                        if (has) {
                            String name = keyName.getName();
                            String asStr = root2.getString(name);
                            store10.getClass();
                            store10.set(keyName, asStr);
                        }
                    }
                    for (Preferences.Key key2 : (List<Preferences.Key>) repo.validatedStringKeys) {
                        String str10 = key2.getName();
                        boolean valid = root2.has(str10);
                        if (valid) {
                            String str11 = root2.getString(key2.getName());
                            // A validated string that fails isValidString is skipped, so the
                            // stored value is kept rather than cleared.
                            if (!SettingsRepository.isValidString(str11)) {
                                str11 = null;
                            }
                            if (str11 != null) {
                                store10.getClass();
                                store10.set(key2, str11);
                            }
                        }
                    }
                    for (Preferences.Key key4 : (List<Preferences.Key>) repo.stringListKeys) {
                        String listName = key4.getName();
                        boolean hasList = root2.has(listName);
                        if (hasList) {
                            JSONArray array = root2.getJSONArray(key4.getName());
                            // Each array element is copied with getString into a new ih5, which
                            // passes through ew6.j before being stored. An empty JSON array still
                            // overwrites the stored list.
                            ih5 list5 = new ih5();
                            int idx = 0;
                            int len = array.length();
                            while (idx < len) {
                                int idx2 = idx + 1;
                                String getString = array.getString(idx);
                                getString.getClass();
                                list5.add(getString);
                                idx = idx2;
                            }
                            ih5 immutableList = ew6.j(list5);
                            store10.getClass();
                            store10.set(key4, immutableList);
                        }
                    }
                    for (Preferences.Key key6 : (List<Preferences.Key>) repo.intKeys) {
                        String intName = key6.getName();
                        boolean hasInt = root2.has(intName);
                        if (hasInt) {
                            String name2 = key6.getName();
                            int getInt = root2.getInt(name2);
                            Integer value4 = new Integer(getInt);
                            store10.getClass();
                            store10.set(key6, value4);
                        }
                    }
                    for (Preferences.Key key8 : (List<Preferences.Key>) repo.boolKeys) {
                        String boolName = key8.getName();
                        boolean hasBool = root2.has(boolName);
                        if (hasBool) {
                            String name3 = key8.getName();
                            Boolean value5 = root2.getBoolean(name3);
                            store10.getClass();
                            store10.set(key8, value5);
                        }
                    }
                    for (Preferences.Key key10 : (List<Preferences.Key>) repo.floatKeys) {
                        String floatName = key10.getName();
                        boolean hasFloat = root2.has(floatName);
                        if (hasFloat) {
                            String name4 = key10.getName();
                            // Read as a double and narrowed to float, so, for example, 0.1 in the
                            // JSON is stored as the nearest float value.
                            float getDouble = (float) root2.getDouble(name4);
                            Float value6 = new Float(getDouble);
                            store10.getClass();
                            store10.set(key10, value6);
                        }
                    }
                    // Runs after every pass, so needsMigration sees the imported values. When it
                    // returns true, disabledKey is forced to false.
                    if (SettingsRepository.needsMigration(store10)) {
                        Preferences.Key disabledKey = SettingKeys.disabledKey;
                        Boolean falseValue = Boolean.FALSE;
                        store10.set(disabledKey, falseValue);
                        break;
                    }
                    break;
                }
                case 21: {
                    CoroutineScope scope5 = (CoroutineScope) this.extra;
                    ResultKt.throwOnFailure(value);
                    Map fields = (Map) arg1;
                    AppFontFamily family = (AppFontFamily) arg2;
                    try {
                        // ColorConv.create and as1.a are both inside the try, so a failure in
                        // either is swallowed and the body still returns Unit.
                        as1 state8 = (as1) ColorConv.create(family, fields);
                        as1.a(state8);
                    } catch (Throwable ignored4) {
                    }
                    break;
                }
                case 22: {
                    CoroutineScope scope6 = (CoroutineScope) this.extra;
                    ResultKt.throwOnFailure(value);
                    BackupState connection = (BackupState) arg1;
                    // Only the SyncSuccessState and SyncStarted connection states trigger as1.a.
                    // Any other state leaves it alone.
                    if ((connection instanceof SyncSuccessState) || (connection instanceof SyncStarted)) {
                        as1 state9 = (as1) arg2;
                        try {
                            as1.a(state9);
                        } catch (Throwable ignored5) {
                        }
                    }
                    break;
                }
                case 23: {
                    ResultKt.throwOnFailure(value);
                    Context context2 = (Context) this.extra;
                    String str12 = (String) arg2;
                    // The handler runs only after persist returns normally. If persist throws, the
                    // handler is skipped and the error propagates.
                    ImmutableMaps.persist(context2, str12);
                    ((ActionHandler) arg1).run();
                    break;
                }
                case 24: {
                    // Downloads the update into the files directory, checks its size and optional
                    // SHA-256, installs it, then deletes it. Progress, success and failure are
                    // published on the manager's state flow. Each failure is caught by the outer
                    // try and turned into a DownloadFailed state instead of being thrown.
                    CoroutineScope scope7 = (CoroutineScope) this.extra;
                    ResultKt.throwOnFailure(value);
                    UpdateManager manager = (UpdateManager) arg1;
                    MutableStateFlow state10 = manager.state;
                    UpdateRequest request2 = (UpdateRequest) arg2;
                    Object exceptionOf2;
                    try {
                        File filesDir = manager.context.getFilesDir();
                        File updateDir = new File(filesDir, "updates");
                        updateDir.mkdirs();
                        File updateFile = new File(updateDir, "madar-update.apk");
                        // Removes any file left from an earlier attempt, so the size and hash
                        // checks only see bytes from this download.
                        updateFile.delete();
                        Request.Builder builder = new Request.Builder();
                        builder.url(request2.url);
                        builder.header("User-Agent", "MADAR");
                        Request builtRequest = new Request(builder);
                        try {
                            HttpClient httpClient = manager.httpClient;
                            httpClient.getClass();
                            Response response = new HttpCall(httpClient, builtRequest, false).e();
                            try {
                                // A response that fails the A check throws StatusException with
                                // response.o before the body is read.
                                if (!response.A) {
                                    throw new StatusException(response.o);
                                }
                                ResponseBody body = response.r;
                                // When enforceHostCheck is set, the host read from response.l.a.h
                                // must pass isValidUpdateUrl. Otherwise nothing is written to
                                // disk.
                                if (ImmutableMaps.enforceHostCheck) {
                                    String host = response.l.a.h;
                                    if (!OwnTVCommonKt.isValidUpdateUrl(host)) {
                                        throw new UpdateException("Untrusted redirect", 0);
                                    }
                                }
                                Long hintSize = request2.sizeHint;
                                // The request's size hint takes priority over the body's declared
                                // length. A result of zero or less disables the space check, the
                                // length limit and progress reporting.
                                long contentLength = hintSize != null ? hintSize : body.contentLength();
                                if (contentLength > 0) {
                                    long usableSpace = updateDir.getUsableSpace();
                                    // Requires free space of twice the expected size. For example,
                                    // a 50,000,000-byte file needs 100,000,000 usable bytes, and
                                    // DelayException receives that required figure.
                                    long minRequired = 2 * contentLength;
                                    boolean outOfSpace = usableSpace < minRequired;
                                    if (outOfSpace) {
                                        throw new DelayException(minRequired);
                                    }
                                }
                                InputStream input = body.byteStream();
                                long downloaded = 0;
                                try {
                                    FileOutputStream output = new FileOutputStream(updateFile);
                                    try {
                                        byte[] buffer = new byte[64 * 1024];
                                        while (true) {
                                            int read = input.read(buffer);
                                            if (read < 0) {
                                                break;
                                            }
                                            downloaded += (long) read;
                                            // Hard cap of 268,435,456 bytes (256 MiB), checked on
                                            // every read. When the length is known, reading past
                                            // it also fails, before the extra bytes are written.
                                            long limit = 256 * 1024 * 1024;
                                            if (downloaded > limit || (contentLength > 0 && downloaded > contentLength)) {
                                                throw new UpdateException("Oversized APK", 0);
                                            }
                                            output.write(buffer, 0, read);
                                            if (contentLength > 0) {
                                                // Percentage computed in long arithmetic. For
                                                // example, 33,554,432 of 134,217,728 bytes gives
                                                // 3,355,443,200 / 134,217,728 = 25.
                                                DownloadProgress progress = new DownloadProgress((int) ((100 * downloaded) / contentLength));
                                                state10.getClass();
                                                state10.setValue(progress);
                                            }
                                        }
                                    } catch (Throwable outputError) {
                                        // On failure xh3.n receives the stream and the error
                                        // before the rethrow. On success the stream is closed
                                        // explicitly after the loop, output before input.
                                        xh3.n(output, outputError);
                                        throw outputError;
                                    }
                                    output.close();
                                } catch (Throwable inputError) {
                                    xh3.n(input, inputError);
                                    throw inputError;
                                }
                                input.close();
                                // An empty body fails even when the length was unknown. A known
                                // length must also match exactly, for example "truncated: got 1000
                                // of 2000 bytes".
                                if (downloaded == 0) {
                                    throw new EmptyDownloadException();
                                }
                                if (contentLength > 0 && downloaded != contentLength) {
                                    StringBuilder sb = new StringBuilder();
                                    sb.append("truncated: got ");
                                    sb.append(downloaded);
                                    sb.append(" of ");
                                    sb.append(contentLength);
                                    sb.append(" bytes");
                                    throw new UpdateException(sb.toString(), 0);
                                }
                            } catch (Throwable responseError) {
                                xh3.n(response, responseError);
                                throw responseError;
                            }
                            // The response is closed before hashing, so the hash is computed from
                            // the file on disk rather than the network stream.
                            response.close();
                            String expectedSha256 = request2.sha256;
                            // Verification is skipped when no expected hash is given. Otherwise
                            // the whole file is read in 64 KiB chunks into one SHA-256 digest.
                            if (expectedSha256 != null) {
                                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                                FileInputStream verifyStream = new FileInputStream(updateFile);
                                try {
                                    byte[] verifyBuffer = new byte[64 * 1024];
                                    while (true) {
                                        int verifyRead = verifyStream.read(verifyBuffer);
                                        if (verifyRead < 0) {
                                            break;
                                        }
                                        digest.update(verifyBuffer, 0, verifyRead);
                                    }
                                } catch (Throwable verifyError) {
                                    xh3.n(verifyStream, verifyError);
                                    throw verifyError;
                                }
                                verifyStream.close();
                                byte[] digestBytes = digest.digest();
                                digestBytes.getClass();
                                String actualHex = qh.F0(digestBytes, "", new HexFormatter(23), 30);
                                // Exact String.equals comparison against the text qh.F0 produced
                                // from the digest bytes. An expected hash that differs in any
                                // character, including letter case, throws a checksum mismatch.
                                if (!actualHex.equals(expectedSha256)) {
                                    throw new UpdateException("Checksum mismatch", 0);
                                }
                            }
                            // Installation runs before the file is removed. If install throws, the
                            // catch below deletes the file and the error becomes a DownloadFailed
                            // state.
                            manager.install(updateFile, request2);
                            manager.deleteQuietly(updateFile);
                        } catch (Throwable downloadError) {
                            // A failed download never leaves a partial APK behind
                            updateFile.delete();
                            throw downloadError;
                        }
                        // Published only after install and deleteQuietly both return.
                        DownloadSuccess successState = new DownloadSuccess(request2);
                        state10.getClass();
                        state10.setValue(successState);
                        return unit;
                    } catch (Throwable th15) {
                        exceptionOf2 = new Result.Failure(th15);
                    }
                    // The Throwable is taken from the Failure through r25.a. A
                    // CancellationException is reported as the cancelled state, and all other
                    // errors go through toUpdateError.
                    Throwable error = r25.a(exceptionOf2);
                    if (error != null) {
                        String message = error.getMessage();
                        Log.w("UpdateManager", "update download failed: " + message, error);
                        UpdateErrorState errorState = error instanceof CancellationException ? UpdateStates.cancelled : UpdateManager.toUpdateError(error, false);
                        DownloadFailed failedState = new DownloadFailed(errorState, request2);
                        state10.getClass();
                        state10.setValue(failedState);
                    }
                    break;
                }
                default: {
                    // Merges the captured JSON array into the one stored under the read-entries
                    // key. A missing or unparsable stored string starts from an empty array.
                    JSONArray incoming = (JSONArray) arg1;
                    MutablePreferences store11 = (MutablePreferences) this.extra;
                    ResultKt.throwOnFailure(value);
                    Preferences.Key key13 = ReadKeys.entriesKey;
                    String str13 = (String) store11.get(key13);
                    JSONArray existing = null;
                    if (str13 != null) {
                        Object parsed;
                        try {
                            parsed = new JSONArray(str13);
                        } catch (Throwable ex2) {
                            parsed = new Result.Failure(ex2);
                        }
                        existing = (JSONArray) (parsed instanceof Result.Failure ? null : parsed);
                    }
                    if (existing == null) {
                        existing = new JSONArray();
                    }
                    // Entries count as duplicates only when their toString text is identical.
                    // Incoming entries are added to seen as they are appended, so repeats within
                    // the incoming array are also dropped. For example, stored [{"a":1}] plus
                    // incoming [{"a":1},{"b":2},{"b":2}] gives [{"a":1},{"b":2}].
                    HashSet seen = new HashSet();
                    int existingLen = existing.length();
                    int i2 = 0;
                    while (i2 < existingLen) {
                        // getJSONObject throws if an element is not an object, and that stops the
                        // merge before anything is written.
                        seen.add(existing.getJSONObject(i2).toString());
                        i2++;
                    }
                    int incomingLen = incoming.length();
                    int i3 = 0;
                    while (i3 < incomingLen) {
                        JSONObject obj2 = incoming.getJSONObject(i3);
                        String string = obj2.toString();
                        string.getClass();
                        boolean added = seen.add(string);
                        if (added) {
                            existing.put(incoming.getJSONObject(i3));
                        }
                        i3++;
                    }
                    // The merged array is written back even when nothing new was added.
                    store11.set(key13, existing.toString());
                    break;
                }
            }
            return unit;
        } catch (Throwable thrown) {
            // Rethrows the original Throwable unchanged, with no wrapping.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so this throws the original object. The
        // RuntimeException return type only lets callers write throw sneakyThrow(...), and the
        // method never returns normally.
        throw (T) thrown;
    }
}
