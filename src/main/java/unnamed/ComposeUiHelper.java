/*
 * Collects static helpers and Compose screens for a media player UI: checks that build their
 * messages only on failure, a permission and app-op check, string codes for content filters,
 * memory and HLS cap presets, Paging and autofill helpers, and composables for the player HUD,
 * overlays, dialogs, lists and subtitle styling. Each composable folds its arguments into masks of
 * three bits per parameter, runs its body only when composer.R returns true, and reuses objects
 * from composer.O unless they equal Composer's empty marker or an invalidation test holds. Setters
 * replace the static log listener, backend and scope that logMessage and the getters read.
 */
package unnamed;

import tv.own.owntv.player.LivePreviewEngine;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;
import androidx.compose.foundation.OverscrollKt;
import androidx.paging.HintReceiver;
import androidx.paging.PagingData;
import androidx.paging.UiReceiver;

import androidx.collection.MutableScatterMap;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.autofill.ContentDataType;
import androidx.compose.ui.autofill.ContentDataType_androidKt;
import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.spatial.RectList;
import androidx.compose.ui.state.ToggleableState;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.media3.common.MimeTypes;

import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.autofill.AutofillValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

import show.madar.owntv.R;

import tv.own.owntv.core.model.ContentMenu;
import tv.own.owntv.core.settings.PanelSection;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.core.settings.SubtitleStyle;
import tv.own.owntv.core.theme.AppFontFamily;
import tv.own.owntv.core.theme.GlassSurface;
import tv.own.owntv.player.HudDialog;
import tv.own.owntv.player.ZoomMode;

/**
 * Abstract and an SdpObserver, so a subclass such as OrientationLayout, which forOrientation
 * returns as this type, inherits the four SDP callbacks at the end. Those callbacks do no more
 * than null-check their arguments, and every other member apart from the two constructors is
 * static, so none of the helpers needs an instance.
 */
public abstract class ComposeUiHelper implements SdpObserver {
    /**
     * Read by logMessage on every call; while it is null, messages are dropped rather than queued.
     */
    public static LogListener logListener;
    /**
     * Declared as x74 but returned by getBackend as by1, so an x74 has to be usable as a by1 for
     * that getter to compile.
     */
    public static x74 backend;
    /**
     * Declared as eq but returned by getScope as SuspendFunction2; setScope is the only writer.
     */
    public static eq scope;
    /**
     * Boxed, so besides true and false it can also be null.
     */
    public static Boolean debugEnabled;

    public ComposeUiHelper(Orientation orientation) {
        new Rect();
    }

    /**
     * Accepts any index from 0 through size inclusive, so an index equal to size passes. Any other
     * value builds its text with outOfBoundsMessage and hands it to zg.t. Example: with size 3,
     * the values 0, 1, 2 and 3 all return at once, while -1 gives the text "index (-1) must not be
     * negative" and 4 gives "index (4) must not be greater than size (3)".
     */
    public static void checkElementIndex(int index, int size) {
        if (index >= 0 && index <= size) {
            return;
        }
        zg.t(outOfBoundsMessage("index", index, size));
    }

    /**
     * Passes only when 0 <= start <= end <= size and otherwise throws IndexOutOfBoundsException.
     * The message names the first bound that fails: a start outside 0..size is reported first,
     * then an end outside 0..size, and only when both lie inside that range does it say that end
     * is below start. Example: start 2, end 1, size 5 gives "end index (1) must not be less than
     * start index (2)", while start 6 with size 5 reports the start whatever end is.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(start >= 0 && start <= size
                    ? end >= 0 && end <= size
                    ? vw4.D("end index (%s) must not be less than start index (%s)", Integer.valueOf(end),
                    Integer.valueOf(start)) : outOfBoundsMessage("end index", end, size)
                    : outOfBoundsMessage("start index", start, size));
        }
    }

    /**
     * Throws ArithmeticException with a fixed message when condition is false and otherwise
     * returns without doing anything.
     */
    public static void checkRoundingNecessary(boolean condition) {
        if (!condition) {
            throw new ArithmeticException("mode was UNNECESSARY, but rounding was necessary");
        }
    }

    /**
     * Returns 0 when the runtime permission is granted and its app op, if it has one, is allowed.
     * It returns -1 when checkPermission gives -1 or no package name can be found, and -2 when the
     * op check gives any mode other than 0. Example: a granted permission whose app op is ignored
     * returns -2, and a granted permission with no app op returns 0.
     */
    public static int checkOpPermission(Context context, String permission) {
        int selfPid = android.os.Process.myPid();
        int selfUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // -1 is PackageManager.PERMISSION_DENIED; any other result goes on to the app-op part of
        // the check.
        if (context.checkPermission(permission, selfPid, selfUid) != -1) {
            String op = AppOpsManager.permissionToOp(permission);
            // Permissions that have no app op are decided by checkPermission alone and fall
            // straight through to return 0.
            if (op != null) {
                // When the context reports no package name, the first package registered for this
                // uid is used instead; a uid with no packages at all returns -1.
                if (packageName == null) {
                    String[] packagesForUid = context.getPackageManager().getPackagesForUid(selfUid);
                    if (packagesForUid == null || packagesForUid.length <= 0) {
                        return -1;
                    }
                    packageName = packagesForUid[0];
                }
                int currentUid = android.os.Process.myUid();
                String currentPackage = context.getPackageName();
                int noteResult;
                // Both values are read again from the same sources as before, so this test fails
                // only when packageName was taken from getPackagesForUid because the context gave
                // null; that case goes to noteProxyOpNoThrow.
                if (currentUid == selfUid && Objects.equals(currentPackage, packageName)) {
                    // From API 29 the op is checked first for the Binder calling uid and, only if
                    // that gives 0, again for this process's uid under the package name og.c gives
                    // for the context. A missing AppOpsManager counts as mode 1 on both checks, so
                    // the method then returns -2.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                        int callingUid = Binder.getCallingUid();
                        if (appOpsManager == null) {
                            noteResult = 1;
                        } else {
                            noteResult = appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                        }
                        if (noteResult == 0) {
                            String opPackageName = og.c(context);
                            noteResult = appOpsManager != null
                                    ? appOpsManager.checkOpNoThrow(op, selfUid, opPackageName) : 1;
                        }
                    } else {
                        // Below API 29 noteProxyOpNoThrow is used; unlike checkOpNoThrow it also
                        // records the op use, not just the mode.
                        noteResult = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                    }
                } else {
                    noteResult = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                }
                // 0 is AppOpsManager.MODE_ALLOWED; ignored, errored, default or any other mode all
                // map to the same -2 result.
                if (noteResult != 0) {
                    return -2;
                }
            }
            return 0;
        }
        return -1;
    }

    /**
     * Passes message to zg.q when condition is false; the message is a ready string, so nothing is
     * formatted here.
     */
    public static void checkArgumentMessage(String message, boolean condition) {
        if (condition) {
            return;
        }
        zg.q(message);
    }

    /**
     * Throws IllegalStateException without a message when condition is false, leaving the stack
     * trace as the only clue.
     */
    public static void checkStateCondition(boolean condition) {
        if (condition) {
            return;
        }
        throw new IllegalStateException();
    }

    /**
     * Direction 0 and direction 1 both return a new OrientationLayout for the given orientation.
     * Any other value passes "invalid orientation" to zg.n and returns null if that call returns.
     */
    public static ComposeUiHelper forOrientation(Orientation orientation, int direction) {
        if (direction != 0) {
            if (direction == 1) {
                return new OrientationLayout(orientation);
            }
            zg.n("invalid orientation");
            return null;
        }
        return new OrientationLayout(orientation);
    }

    /**
     * Joins codec, resolution and a decoder description with the localized metadata separator,
     * leaving out whichever of them is null. The decoder description is itself a separator-joined
     * list: the hardware label plus an optional direct label, the software label plus an optional
     * GPU label, or an engine name followed by optional hardware and direct labels. Example: codec
     * "h264", a null resolution and a SoftwareDecoder with gpu set give "h264", the software label
     * and the GPU label, each pair split by the separator.
     */
    public static final String describeDecoder(MediaSpec spec, ty1 composer) {
        spec.getClass();
        // A null decoder leaves decoderText null, which listOfNotNull then drops, so the result is
        // only codec and resolution.
        PlayerDecoder decoder = spec.decoder;
        String decoderText;
        if (decoder == null) {
            composer.a0(1468914508);
            composer.p(false);
            decoderText = null;
        } else {
            composer.a0(1468914509);
            if (decoder instanceof HardwareDecoder) {
                composer.a0(-557696363);
                composer.a0(-557701977);
                sw2 parts = g04.l();
                parts.add(u86.j(R.string.player_decoder_hardware, composer));
                // Both outcomes of the direct test call a0, each with its own key, so the single
                // p(false) that follows runs the same way on either path; the software branch
                // below is built the same way around gpu.
                if (((HardwareDecoder) decoder).direct) {
                    composer.a0(-677104070);
                    parts.add(u86.j(R.string.player_decoder_direct, composer));
                } else {
                    composer.a0(484659323);
                }
                composer.p(false);
                sw2 builtParts = g04.g(parts);
                composer.p(false);
                decoderText = y80.p0(builtParts, u86.j(R.string.player_metadata_separator, composer), null, null,
                        null, 62);
                composer.p(false);
            } else if (decoder instanceof SoftwareDecoder) {
                composer.a0(-557687499);
                composer.a0(-557692927);
                sw2 parts = g04.l();
                parts.add(u86.j(R.string.player_decoder_software, composer));
                if (((SoftwareDecoder) decoder).gpu) {
                    composer.a0(-1074038336);
                    parts.add(u86.j(R.string.player_decoder_gpu, composer));
                } else {
                    composer.a0(1064596082);
                }
                composer.p(false);
                sw2 builtParts = g04.g(parts);
                composer.p(false);
                decoderText = y80.p0(builtParts, u86.j(R.string.player_metadata_separator, composer), null, null,
                        null, 62);
                composer.p(false);
            } else {
                // A decoder of any type other than HardwareDecoder, SoftwareDecoder or
                // PlayerDecoderInfo ends by throwing whatever r64.d returns.
                if (!(decoder instanceof PlayerDecoderInfo)) {
                    throw r64.d(-557702588, composer, false);
                }
                composer.a0(-557667723);
                composer.a0(-557683815);
                sw2 parts = g04.l();
                PlayerDecoderInfo info = (PlayerDecoderInfo) decoder;
                String engineName = info.name;
                // The engine name is compared after lowercasing with Locale.ROOT, so "ExoPlayer"
                // and "EXOPLAYER" both become the localized exoplayer label and "MPV" becomes the
                // mpv label; any other name is added exactly as given, original case kept.
                String lowerName = engineName.toLowerCase(Locale.ROOT);
                lowerName.getClass();
                if (lowerName.equals("exoplayer")) {
                    engineName = r64.m(composer, -1467036895, R.string.settings_player_exoplayer, composer, false);
                } else if (!lowerName.equals("mpv")) {
                    composer.a0(-1467031692);
                    composer.p(false);
                } else {
                    engineName = r64.m(composer, -1467034213, R.string.settings_player_mpv, composer, false);
                }
                parts.add(engineName);
                if (info.hardware) {
                    composer.a0(-1467029084);
                    parts.add(u86.j(R.string.player_decoder_hardware, composer));
                } else {
                    composer.a0(1766789587);
                }
                composer.p(false);
                if (info.direct) {
                    composer.a0(-1467026366);
                    parts.add(u86.j(R.string.player_decoder_direct, composer));
                } else {
                    composer.a0(1766871923);
                }
                composer.p(false);
                sw2 builtParts = g04.g(parts);
                composer.p(false);
                decoderText = y80.p0(builtParts, u86.j(R.string.player_metadata_separator, composer), null, null,
                        null, 62);
                composer.p(false);
            }
            composer.p(false);
        }
        // codec, resolution and decoderText all pass through listOfNotNull, so a spec with all
        // three null gives the result of joining an empty list.
        return y80.p0(CollectionsKt.listOfNotNull(new String[]{spec.codec, spec.resolution, decoderText}),
                u86.j(R.string.player_metadata_separator, composer), null, null, null, 62);
    }

    /**
     * True when both references are the same, which covers both being null; otherwise a non-null a
     * decides through equals, and a null a with a non-null b gives false.
     */
    public static boolean equalsNullable(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    public static final boolean intsEqual(int x, int y) {
        return x == y;
    }

    /**
     * Keeps the UI and hint receivers of data, wraps its flow in a be4 with mode 0 and replaces the
     * cached event with nm.n.
     * The Alt variant differs only in passing mode 1.
     */
    public static final PagingData withCoroutineContext(PagingData data, SuspendFunction2 block) {
        // Dereferences data first, so a null argument fails with NullPointerException before any
        // be4 or PagingData is created.
        data.getClass();
        Flow source = data.getFlow$paging_common();
        be4 mapped = new be4(source, block, 0);
        UiReceiver uiReceiver = data.getUiReceiver$paging_common();
        HintReceiver hintReceiver = data.getHintReceiver$paging_common();
        nm cached = nm.n;
        return new PagingData(mapped, uiReceiver, hintReceiver, cached);
    }

    public static void unsupportedBundle() {
        new Bundle();
        throw null;
    }

    /**
     * Each element is cast to fp6 and its sampleMimeType read through a.g, so a non-fp6 element
     * throws ClassCastException. An empty list skips the loop and gives application/mp4. Example:
     * [audio/aac, image/heic] gives audio/mp4, because audio outranks images, while [image/heic]
     * alone gives image/heif and [image/png] alone gives application/mp4.
     */
    public static String pickMimeType(ArrayList list) {
        int size = list.size();
        boolean hasAudio = false;
        String imageMime = null;
        int index = 0;
        // Any type accepted by MimeTypes.isVideo returns video/mp4 at once. Otherwise one
        // MimeTypes.isAudio type is enough for audio/mp4. Otherwise the last HEIC or AVIF image
        // decides. Anything else gives application/mp4.
        while (index < size) {
            Object item = list.get(index);
            index++;
            String mimeType = ((fp6) item).a.g.sampleMimeType;
            // Returning here ends the scan at once, so elements after the first video type are
            // never cast or read.
            if (MimeTypes.isVideo(mimeType)) {
                return "video/mp4";
            }
            if (MimeTypes.isAudio(mimeType)) {
                hasAudio = true;
                continue;
            }
            if (MimeTypes.isImage(mimeType)) {
                // HEIC is reported under its container brand, image/heif. Other types accepted by
                // MimeTypes.isImage leave imageMime as it was.
                if (Objects.equals(mimeType, "image/heic")) {
                    imageMime = "image/heif";
                    continue;
                }
                if (Objects.equals(mimeType, "image/avif")) {
                    imageMime = "image/avif";
                }
            }
        }
        if (hasAudio) {
            return "audio/mp4";
        }
        if (imageMime != null) {
            return imageMime;
        }
        return "application/mp4";
    }

    public static av4 getEmptyState() {
        return av4.b;
    }

    public static by1 getBackend() {
        return backend;
    }

    public static SuspendFunction2 getScope() {
        return scope;
    }

    public static final ip3 wrapFlow(ip3 modifier) {
        modifier.getClass();
        return xh3.v(modifier, new qd0(11));
    }

    /**
     * Builds an fc3 from a variant cap and an HLS cap. A tier string always decides the variant
     * cap, and a non-negative explicit cap always decides the HLS cap; otherwise each falls back
     * to a preset value in the preset case and to null in all other cases. Example: wear runtime,
     * no tier, "BALANCED", 0 buffers and no explicit cap give tx2(15) and 5; the same with an
     * explicit cap of 8 give tx2(15) and 8.
     */
    public static final fc3 memoryTierConfig(boolean isWearRuntime, String hlsMaxVariantTier,
            int defaultHlsMaxBitrateKbps, Integer explicitHlsCapKbps, String tsCacheLevel, int tsReadAheadBuffers) {
        tsCacheLevel.getClass();
        // The preset applies only when all four hold together: a wear runtime, no tier string, a
        // cache level exactly equal to "BALANCED" (the comparison is case-sensitive) and zero
        // read-ahead buffers.
        boolean usePreset = isWearRuntime && hlsMaxVariantTier == null && tsCacheLevel.equals("BALANCED")
                && tsReadAheadBuffers == 0;
        Integer hlsCap = null;
        tx2 variantCap;
        if (hlsMaxVariantTier != null) {
            // The tier goes through uy2.a and then vx2.a together with defaultHlsMaxBitrateKbps;
            // that default is read only here, so it has no effect when the tier is null.
            Integer bitrate = vx2.a(uy2.a(hlsMaxVariantTier), defaultHlsMaxBitrateKbps);
            variantCap = new tx2(bitrate);
        } else if (usePreset) {
            Integer presetBitrate = 15;
            variantCap = new tx2(presetBitrate);
        } else {
            variantCap = null;
        }
        // A negative explicit cap counts as unset
        if (explicitHlsCapKbps != null && explicitHlsCapKbps.intValue() >= 0) {
            hlsCap = explicitHlsCapKbps;
        } else if (usePreset) {
            hlsCap = 5;
        }
        return new fc3(variantCap, hlsCap);
    }

    public static final PagingData withCoroutineContextAlt(PagingData data, SuspendFunction2 block) {
        // As in withCoroutineContext, dereferencing data first makes a null argument fail before
        // the be4 is created.
        data.getClass();
        Flow source = data.getFlow$paging_common();
        be4 filtered = new be4(source, block, 1);
        UiReceiver uiReceiver = data.getUiReceiver$paging_common();
        HintReceiver hintReceiver = data.getHintReceiver$paging_common();
        nm cached = nm.n;
        return new PagingData(filtered, uiReceiver, hintReceiver, cached);
    }

    /**
     * Picks one of three EmptyResults presets from total memory in GiB and the low-RAM flag. A
     * low-RAM device, or one under 3 GiB, gets the smallest set with the final flag true; 3 up to
     * but not including 6 GiB gets the middle set; 6 GiB and above gets the largest. Example:
     * 4,294,967,296 bytes is 4.0 GiB, so a device not flagged as low-RAM gets the 128MiB set.
     */
    public static EmptyResults memoryTierConfigInfo(Context context) {
        context.getClass();
        // "activity" is Context.ACTIVITY_SERVICE; the getClass call makes a missing service fail
        // here rather than at the cast.
        Object service = context.getSystemService("activity");
        service.getClass();
        ActivityManager manager = (ActivityManager) service;
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        // 1.073741824E09 is 2^30, so this is bytes to GiB; exactly 3.0 counts as not below 3 and
        // reaches the middle or large set.
        double totalGb = info.totalMem / 1.073741824E09;
        if (!manager.isLowRamDevice() && !(totalGb < 3.0)) {
            if (totalGb < 6.0) {
                return new EmptyResults("128MiB", "32MiB", "30", "60", false);
            }
            return new EmptyResults("256MiB", "64MiB", "60", "120", false);
        }
        return new EmptyResults("48MiB", "16MiB", "10", "30", true);
    }

    /**
     * Wraps delayMs in a z34 and builds a ta5 from target, that delay, the key y34.s, the mode
     * wa5.l, the policy mu.o and job. The same target that the task is built around then receives
     * it through f with false, and ew6.h(3, key) runs on the key before the task is created.
     */
    public static final void scheduleDelayed(va5 target, long delayMs, Job job) {
        z34 delay = new z34(delayMs);
        y34 key = y34.s;
        ew6.h(3, key);
        i36 policy = mu.o;
        wa5 mode = wa5.l;
        ta5 task = new ta5(target, delay, key, mode, policy, job, null);
        target.f(task, false);
    }

    /**
     * Reverses contentFilterToString. The four fixed codes match exactly and case-sensitively, and
     * both prefixes are also matched case-sensitively. "FOLDER:" needs a suffix that toLongOrNull
     * accepts, so "FOLDER:12" gives ProviderCategoryFilter(12) while "FOLDER:abc" returns null.
     * "CUSTOM:" keeps whatever follows as the name. Any other input, such as "fav" in lower case,
     * returns null.
     */
    public static final FilterKind parseContentFilter(String raw) {
        raw.getClass();
        if (raw.equals("FAV")) {
            return FavoritesFilter.INSTANCE;
        }
        if (raw.equals("HIST")) {
            return WatchHistoryFilter.INSTANCE;
        }
        if (raw.equals("CATCHUP")) {
            return AllItemsAltFilter.INSTANCE;
        }
        if (raw.equals("ALL")) {
            return AllItemsFilter.INSTANCE;
        }
        // A "FOLDER:" string with a bad number does not try the "CUSTOM:" test; it falls out of
        // this if and reaches the final null.
        if (StringsKt.startsWith(raw, "FOLDER:", false)) {
            Number folderId = StringsKt.toLongOrNull(StringsKt.removePrefix(raw, "FOLDER:"));
            if (folderId != null) {
                long providerId = folderId.longValue();
                return new ProviderCategoryFilter(providerId);
            }
        } else if (StringsKt.startsWith(raw, "CUSTOM:", false)) {
            return new CustomCategoryFilter(StringsKt.removePrefix(raw, "CUSTOM:"));
        }
        return null;
    }

    public static ip3 wrapWithCallback(ip3 modifier, ob callback) {
        return modifier.e(new cq4(callback));
    }

    /**
     * Fills one ViewStructure from a LayoutNode's semantics. The node's own properties supply
     * type, hints, text, focus, role, toggle state and actions; a merged copy that takes in
     * descendants supplies the disabled flag and the text list; idCounter's RectList supplies
     * bounds. From these it sets ids, autofill type and value, checked state, sensitivity,
     * visibility, class name and, for editable text, maximum length and input type.
     */
    public static final void populateAutofillStructure(ViewStructure root, LayoutNode semanticsNode, AutofillId parentId,
            String childCounter, nz4 idCounter) {
        boolean isVisible = true;
        ContentDataType autofillType = null;
        boolean isText = false;
        ToggleableState toggleState = null;
        AnnotatedString textValue = null;
        da autofillValue = null;
        ContentType autofillHints = null;
        Boolean isSelected = null;
        Role role = null;
        boolean isPassword = false;
        Number maxLength = null;
        Object inputType = null;
        SemanticsConfiguration config = semanticsNode.getSemanticsConfiguration();
        if (config != null) {
            MutableScatterMap properties = config.getProps$ui_release();
            Object[] keys = properties.keys;
            Object[] values = properties.values;
            long[] metadata = properties.metadata;
            // Groups 0 through metadata.length - 2 are scanned; with fewer than two metadata words
            // lastGroup is negative and the map is skipped entirely.
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int group = 0;
                // Walks the occupied slots of the open-addressing property map, eight per metadata word
                while (true) {
                    long word = metadata[group];
                    // A group is skipped when each of its eight bytes has its top bit set and its
                    // lowest bit clear; -9187201950435737472L equals 0x8080808080808080.
                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                        // Groups before the last scan 8 slots and the last scans 7, since ~(group
                        // - lastGroup) >>> 31 is 0 while group < lastGroup and 1 when they are
                        // equal. Example: lastGroup 2 gives 8, 8 and then 7 slots.
                        int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                        for (int slot = 0; slot < slotsInGroup; slot++) {
                            // Only a byte below 128, that is with its top bit clear, marks a slot
                            // whose key and value are read; the word shifts right by 8 after every
                            // slot so the next byte moves into the low position.
                            if ((word & 0xffL) < 128L) {
                                int position = (group << 3) + slot;
                                Object keyObject = keys[position];
                                Object value = values[position];
                                SemanticsPropertyKey key = (SemanticsPropertyKey) keyObject;
                                // Each key is tested against the known properties with jk2.h in an
                                // else-if chain, so at most one of these branches runs per key;
                                // the API 34 input-type test further down sits outside that chain.
                                if (jk2.h(key, SemanticsProperties.INSTANCE.getContentDataType())) {
                                    value.getClass();
                                    autofillType = (ContentDataType) value;
                                } else if (jk2.h(key, SemanticsProperties.INSTANCE.getContentDescription())) {
                                    value.getClass();
                                    // Only the value y80.k0 returns from the list is used, and a
                                    // null result leaves the content description unset.
                                    String description = (String) y80.k0((List) value);
                                    if (description != null) {
                                        root.setContentDescription(description);
                                    }
                                } else if (jk2.h(key, SemanticsProperties.INSTANCE.getContentType())) {
                                    value.getClass();
                                    autofillHints = (ContentType) value;
                                } else if (jk2.h(key, ec5.s)) {
                                    value.getClass();
                                    autofillValue = (da) value;
                                } else if (jk2.h(key, SemanticsProperties.INSTANCE.getEditableText())) {
                                    value.getClass();
                                    textValue = (AnnotatedString) value;
                                } else if (jk2.h(key, SemanticsProperties.INSTANCE.getFocused())) {
                                    value.getClass();
                                    root.setFocused((Boolean) value);
                                } else if (jk2.h(key, SemanticsProperties.INSTANCE.getMaxTextLength())) {
                                    value.getClass();
                                    maxLength = (Integer) value;
                                } else if (jk2.h(key, SemanticsProperties.INSTANCE.getPassword())) {
                                    // Only the presence of the password key matters; its value is
                                    // not read.
                                    isPassword = true;
                                } else if (jk2.h(key, ec5.n)) {
                                    value.getClass();
                                    isVisible = (Boolean) value;
                                } else if (jk2.h(key, SemanticsProperties.INSTANCE.getRole())) {
                                    value.getClass();
                                    role = (Role) value;
                                } else if (jk2.h(key, SemanticsProperties.INSTANCE.getSelected())) {
                                    value.getClass();
                                    isSelected = (Boolean) value;
                                } else if (jk2.h(key, SemanticsProperties.INSTANCE.getToggleableState())) {
                                    value.getClass();
                                    toggleState = (ToggleableState) value;
                                } else if (jk2.h(key, SemanticsActions.INSTANCE.getOnClick())) {
                                    root.setClickable(true);
                                } else if (jk2.h(key, SemanticsActions.INSTANCE.getOnLongClick())) {
                                    root.setLongClickable(true);
                                } else if (jk2.h(key, SemanticsActions.INSTANCE.getRequestFocus())) {
                                    root.setFocusable(true);
                                } else if (jk2.h(key, SemanticsActions.INSTANCE.getSetText())) {
                                    isText = true;
                                }
                                // Because this test is outside the else-if chain, it is made for
                                // every key, whichever branch above ran.
                                if (Build.VERSION.SDK_INT >= 34 && jk2.h(key, cf7.E)) {
                                    inputType = value;
                                }
                            }
                            word >>= 8;
                        }
                        // A group with fewer than eight slots is the last one, so the loop ends
                        // here instead of reaching the group == lastGroup test.
                        if (slotsInGroup != 8) {
                            break;
                        }
                    }
                    if (group == lastGroup) {
                        break;
                    }
                    group++;
                }
            }
        }
        SemanticsConfiguration mergedConfig = semanticsNode.getSemanticsConfiguration();
        // Merging happens only when the node's config merges its descendants and does not clear
        // them. The copy is what gets extended, so the node's own config stays as it was.
        if (mergedConfig != null && mergedConfig.isMergingSemanticsOfDescendants() && !mergedConfig.isClearingSemantics()) {
            mergedConfig = mergedConfig.copy();
            // The stack is sized to the node's child count and seeded with all of its children
            // before the walk starts.
            mw3 stack = new mw3(((List) semanticsNode.getChildren$ui_release()).size());
            stack.c(semanticsNode.getChildren$ui_release());
            // Depth-first walk over descendants, taking from the end of the stack. A child whose
            // config merges its own descendants is skipped along with its subtree. A child that
            // clears semantics adds its own config, but its children are not pushed.
            while (stack.i()) {
                // The element at index b - 1, the last one, is taken on each round, which makes
                // the walk depth-first.
                LayoutNode child = (LayoutNode) stack.k(stack.b - 1);
                SemanticsConfiguration childConfig = child.getSemanticsConfiguration();
                if (childConfig != null && !childConfig.isMergingSemanticsOfDescendants()) {
                    mergedConfig.mergeChild$ui_release(childConfig);
                    if (!childConfig.isClearingSemantics()) {
                        stack.c(child.getChildren$ui_release());
                    }
                }
            }
        }
        List texts;
        // A labelled block, so a finished scan can break straight past the fallback that sets
        // texts to null.
        mergedScan: {
            if (mergedConfig != null) {
                MutableScatterMap properties = mergedConfig.getProps$ui_release();
                Object[] keys = properties.keys;
                Object[] values = properties.values;
                long[] metadata = properties.metadata;
                int lastGroup = metadata.length - 2;
                if (lastGroup >= 0) {
                    texts = null;
                    int group = 0;
                    while (true) {
                        long word = metadata[group];
                        if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                            int slotsInGroup = 8 - (~(group - lastGroup) >>> 31);
                            for (int slot = 0; slot < slotsInGroup; slot++) {
                                if ((word & 0xffL) < 128L) {
                                    int position = (group << 3) + slot;
                                    Object keyObject = keys[position];
                                    Object value = values[position];
                                    SemanticsPropertyKey key = (SemanticsPropertyKey) keyObject;
                                    // The disabled property, from the node or any merged
                                    // descendant, calls setEnabled(false); nothing in this method
                                    // ever calls setEnabled(true).
                                    if (jk2.h(key, SemanticsProperties.INSTANCE.getDisabled())) {
                                        root.setEnabled(false);
                                    } else if (jk2.h(key, SemanticsProperties.INSTANCE.getText())) {
                                        value.getClass();
                                        texts = (List) value;
                                    }
                                }
                                word >>= 8;
                            }
                            if (slotsInGroup != 8) {
                                break;
                            }
                        }
                        if (group == lastGroup) {
                            break;
                        }
                        group++;
                    }
                    break mergedScan;
                }
            }
            // Reached when there is no config or its metadata holds no groups, so the node gets no
            // text.
            texts = null;
        }
        Integer composeId = semanticsNode.getSemanticsId();
        // The root (no parent) has no id of its own and gets -1.
        if (semanticsNode.getParentInfo() == null) {
            composeId = null;
        }
        int viewId;
        if (composeId != null) {
            viewId = composeId;
        } else {
            viewId = -1;
        }
        // The same viewId is the virtual child id under parentId and the structure's own id, and
        // childCounter goes in as the package name argument of setId.
        root.setAutofillId(parentId, viewId);
        root.setId(viewId, childCounter, null, null);
        Number autofillTypeValue;
        // The autofill type follows a fixed priority: an explicit ContentDataType, then set-text
        // support (1, View.AUTOFILL_TYPE_TEXT), then a toggleable state (2,
        // View.AUTOFILL_TYPE_TOGGLE); when none applies the type is left unset.
        if (autofillType != null) {
            autofillTypeValue = ContentDataType_androidKt.getDataType(autofillType);
        } else if (isText) {
            autofillTypeValue = 1;
        } else if (toggleState != null) {
            autofillTypeValue = 2;
        } else {
            autofillTypeValue = null;
        }
        if (autofillTypeValue != null) {
            root.setAutofillType(autofillTypeValue.intValue());
        }
        if (textValue != null) {
            root.setAutofillValue(AutofillValue.forText(l47.H0(textValue.getText())));
        }
        // Set after the editable text, so a node that has both an ec5.s value and editable text
        // ends up with the ec5.s value.
        if (autofillValue != null) {
            root.setAutofillValue(autofillValue.a);
        }
        if (autofillHints != null) {
            // A null array from k77.A leaves the hints unset.
            String[] hints = k77.A(autofillHints);
            if (hints != null) {
                root.setAutofillHints(hints);
            }
        }
        int semanticsId = semanticsNode.getSemanticsId();
        LayoutNode boundsNode = (LayoutNode) idCounter.a.b(semanticsId);
        // Nodes with no bounds in the rect list (-4) get no dimensions. Bounds are stored two longs per node, each
        // packing x in the high 32 bits and y in the low 32 bits.
        if (boundsNode != null && idCounter.r(boundsNode) != -4) {
            RectList boundsStore = idCounter.c;
            int boundsIndex = idCounter.d(boundsNode);
            long[] bounds = (long[]) boundsStore.items;
            long topLeft = bounds[boundsIndex];
            long bottomRight = bounds[boundsIndex + 1];
            int left = (int) (topLeft >> 32);
            int top = (int) topLeft;
            // Width and height are right minus left and bottom minus top, with both scroll offsets
            // 0. Example: topLeft packing (10, 20) and bottomRight packing (110, 70) give dimens
            // 10, 20, 0, 0, 100, 50.
            root.setDimens(left, top, 0, 0, (int) (bottomRight >> 32) - left, (int) bottomRight - top);
        }
        if (isSelected != null) {
            root.setSelected(isSelected);
        }
        int invisible = 4;
        // A toggleable state wins over selection for the checked flag. Selection alone makes the
        // node checkable only when it has no role, or a role whose l35.a value is not 4.
        if (toggleState != null) {
            root.setCheckable(true);
            root.setChecked(toggleState == ToggleableState.On);
        } else if (isSelected != null && (role == null || l35.a(role) != 4)) {
            root.setCheckable(true);
            root.setChecked(isSelected);
        }
        // Everything from visibility onward runs only when ContentType.Password yields at least one
        // hint. Its first hint is the one a node must carry to count as sensitive by hint.
        String[] passwordHints = k77.A(ContentType.Companion.getPassword());
        passwordHints.getClass();
        if (passwordHints.length != 0) {
            String passwordHint = passwordHints[0];
            String[] nodeHints;
            // hintMatches is true only when the node has hints, k77.A gives a non-null array for
            // them, and qh.o0 returns true for that array with the password hint.
            boolean hintMatches = autofillHints != null && (nodeHints = k77.A(autofillHints)) != null
                    && qh.o0(nodeHints, passwordHint);
            boolean isSensitive = isPassword || hintMatches;
            // setDataIsSensitive gets true for a password node, a node carrying the password hint,
            // or one whose isVisible is still true; isVisible starts true and only an ec5.n value
            // can make it false.
            root.setDataIsSensitive(isSensitive || isVisible);
            // 0 and 4 are View.VISIBLE and View.INVISIBLE. The node becomes INVISIBLE when it is
            // transparent.
            root.setVisibility(!semanticsNode.isTransparent() ? 0 : invisible);
            // Every text gets a newline after it, the last one included: ["a", "b"] gives
            // "a\nb\n". Any text list, even an empty one, makes the class TextView.
            if (texts != null) {
                int size = texts.size();
                String joined = "";
                for (int i = 0; i < size; i++) {
                    String text = ((AnnotatedString) texts.get(i)).getText();
                    joined = joined + text + "\n";
                }
                root.setText(joined);
                root.setClassName("android.widget.TextView");
            }
            // A leaf node with a role may replace TextView with the class name vw4.Y gives; a null
            // result keeps the earlier class.
            if (((List) semanticsNode.getChildren$ui_release()).isEmpty() && role != null) {
                String className = vw4.Y(l35.a(role));
                if (className != null) {
                    root.setClassName(className);
                }
            }
            // Editable text overrides both earlier class names. 129 is InputType.TYPE_CLASS_TEXT
            // (1) combined with TYPE_TEXT_VARIATION_PASSWORD (128), and maximum length is only set
            // from API 28, where setMaxTextLength exists.
            if (isText) {
                root.setClassName("android.widget.EditText");
                if (Build.VERSION.SDK_INT >= 28 && maxLength != null) {
                    root.setMaxTextLength(maxLength.intValue());
                }
                if (isSensitive) {
                    root.setInputType(129);
                }
            }
            if (Build.VERSION.SDK_INT >= 35 && inputType != null) {
                zg.u();
            }
            return;
        }
        zg.h("Array is empty.");
    }

    /**
     * Returns the PanelWidths that repository.P0 holds for this section only while the matching O0
     * value is true, and null otherwise. Both flows come from lh3.H with the same section, and the
     * P0 state is read before the flag is checked, so it is read even when the method then returns
     * null.
     */
    public static final PanelWidths getPanelEntry(PanelSection section, StreamRepository repository, ty1 composer) {
        section.getClass();
        g66 enabled = ew6.n((StateFlow) lh3.H(section, repository.O0), composer);
        PanelWidths entry = (PanelWidths) ew6.n((StateFlow) lh3.H(section, repository.P0), composer).getValue();
        if ((Boolean) enabled.getValue()) {
            return entry;
        }
        return null;
    }

    /**
     * Maps each FilterKind to the code that parseContentFilter accepts: the four singletons by
     * equals, then the two prefixed kinds with their id or name appended. Any other kind reaches
     * zg.j and null. Example: ProviderCategoryFilter with id 42 gives "FOLDER:42", which
     * parseContentFilter turns back into a ProviderCategoryFilter with id 42.
     */
    public static final String contentFilterToString(FilterKind filter) {
        filter.getClass();
        if (filter.equals(FavoritesFilter.INSTANCE)) {
            return "FAV";
        }
        if (filter.equals(WatchHistoryFilter.INSTANCE)) {
            return "HIST";
        }
        if (filter.equals(AllItemsAltFilter.INSTANCE)) {
            return "CATCHUP";
        }
        if (filter.equals(AllItemsFilter.INSTANCE)) {
            return "ALL";
        }
        if (filter instanceof ProviderCategoryFilter) {
            return "FOLDER:" + ((ProviderCategoryFilter) filter).id;
        }
        if (filter instanceof CustomCategoryFilter) {
            return "CUSTOM:" + ((CustomCategoryFilter) filter).name;
        }
        zg.j();
        return null;
    }

    /**
     * Sends the engine's buffer progress and isBuffering to rs0.a and lays out an xu3 built from
     * engine and showLoading through my6.c. The changed mask gives three bits to each parameter:
     * engine bits 1-3, modifier 4-6, showLoading 7-9, isBuffering 10-12. Bits 4 and 8 of defaults
     * make showLoading and isBuffering false.
     */
    public static final void PlayerOverlay(LivePreviewEngine engine, ip3 modifier, boolean showLoading,
            boolean isBuffering, ty1 composer, int changed, int defaults) {
        engine.getClass();
        composer.b0(483912826);
        int dirty;
        // Engine's field is queried only when changed leaves bits 1-2 (value 6) clear: composer.f
        // is used, or composer.h when bit 3 (8) is set, and the result is 4 or 2. Example: changed
        // 0 with f true gives dirty 4.
        if ((changed & 6) == 0) {
            dirty = (((changed & 8) == 0 ? composer.f(engine) : composer.h(engine)) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.f(modifier) ? 32 : 16;
        }
        // A set default bit writes 0x180 into showLoading's field in place of asking composer.g,
        // so the argument's own value is never queried.
        int loadingDefault = defaults & 4;
        if (loadingDefault != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x180) == 0) {
            dirty |= composer.g(showLoading) ? 256 : 128;
        }
        int bufferingDefault = defaults & 8;
        if (bufferingDefault != 0) {
            dirty |= 0xc00;
        } else if ((changed & 0xc00) == 0) {
            dirty |= composer.g(isBuffering) ? 2048 : 1024;
        }
        // 0x493 picks out bit 0 and the low bit of each of the four fields. The body is skipped
        // only when that gives 1170 (0x492): bit 0 clear and every field holding 2. Example: dirty
        // 2 | 16 | 128 | 1024 equals 1170 and leads to composer.U.
        if (composer.R(dirty & 1, (dirty & 0x493) != 1170)) {
            if (loadingDefault != 0) {
                showLoading = false;
            }
            if (bufferingDefault != 0) {
                isBuffering = false;
            }
            g66 bufferProgress = ew6.n(engine.bufferProgress, composer);
            Boolean bufferingKey = isBuffering;
            // invalid is 1 when engine's field is 4, or bit 3 is set and composer.h(engine) is
            // true, or isBuffering's field is 2048; a new jk is then built in place of the
            // remembered one.
            int invalid = ((dirty & 0xe) != 4 && ((dirty & 8) == 0 || !composer.h(engine)) ? 0 : 1)
                    | ((dirty & 0x1c00) != 2048 ? 0 : 1);
            Object remembered = composer.O();
            if (invalid != 0 || remembered == Composer.Companion.getEmpty()) {
                remembered = new jk(engine, isBuffering, null, 2);
                composer.j0(remembered);
            }
            SuspendFunction2 visibilityEffect = (SuspendFunction2) remembered;
            db7.e(engine, bufferingKey, visibilityEffect, composer);
            // dirty >> 6 & 0x70 moves isBuffering's field from bits 10-12 down to bits 4-6, the
            // second position in rs0.a's changed argument.
            rs0.a((Float) bufferProgress.getValue(), isBuffering, composer, dirty >> 6 & 0x70);
            my6.c(jk2.m(xh3.j(modifier, Color2.b, v35.c)), m6.q,
                    w20.T(-410222896, new xu3(engine, showLoading, 0), composer), composer, 3120, 4);
        } else {
            composer.U();
        }
        // The yu3 is built from the current arguments, including any defaults applied above, plus
        // the original changed and defaults values.
        zy4 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d(new yu3(engine, modifier, showLoading, isBuffering, changed, defaults));
        }
    }

    /**
     * Replaces the listener that logMessage reads; passing null stops messages from being
     * forwarded.
     */
    public static void setLogListener(LogListener listener) {
        ComposeUiHelper.logListener = listener;
    }

    /**
     * Reads each JSON track's "id" with optString, so a missing id gives an empty string, and
     * passes the resulting list to db7.d as the key for the x4 focus effect. The list itself comes
     * from xh3.e with an i82 content object built from tracks, the focus requester, selectedId,
     * selectedForcesEnglish and five fixed color values.
     */
    public static final void TrackList(List tracks, boolean selectedForcesEnglish, CoroutineResumer selectedId, ty1 composer,
            int changed) {
        tracks.getClass();
        selectedId.getClass();
        composer.b0(2113837658);
        // Every field here is always queried, with no default bits; 0x93 and 146 check bit 0 and
        // the low bit of the three fields.
        int dirty = changed | (composer.f(tracks) ? 4 : 2) | (composer.g(selectedForcesEnglish) ? 32 : 16)
                | (composer.h(selectedId) ? 256 : 128);
        if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
            Object remembered = composer.O();
            Object empty = Composer.Companion.getEmpty();
            // When the slot is empty the value comes from r64.f(composer), and this method does
            // not call j0 for it.
            as1 focusRequester = (as1) (remembered == empty ? r64.f(composer) : remembered);
            ArrayList trackIds = new ArrayList<>(z80.S(tracks));
            Iterator iterator = tracks.iterator();
            while (iterator.hasNext()) {
                trackIds.add(((JSONObject) iterator.next()).optString("id"));
            }
            Object focusEffect = composer.O();
            if (focusEffect == empty) {
                focusEffect = new x4(focusRequester, null, 26);
                composer.j0(focusEffect);
            }
            db7.d((SuspendFunction2) focusEffect, composer, trackIds);
            List accentColors = CollectionsKt.listOf(new Long[]{4279724935L, 4285612456L, 4288364859L, 4280772425L, 4287258907L});
            ip3 listModifier = jk2.T(0.0F, 18.0F, 1, zx5.e(MediaConstants.b, 1.0F));
            qs alignment = m6.z;
            dh arrangement = new dh(22.0F, new y3(1, alignment));
            dc4 padding = new dc4(12.0F, 12.0F, 12.0F, 12.0F);
            // The content object is rebuilt when tracks' field reads 4, selectedId's reads 256 or
            // selectedForcesEnglish's reads 32; accentColors is a fresh list on every pass but
            // plays no part in this test.
            int invalid = ((dirty & 0xe) != 4 ? 0 : 1) | ((dirty & 0x380) == 256 ? 1 : 0)
                    | ((dirty & 0x70) != 32 ? 0 : 1);
            Object content = composer.O();
            if (invalid != 0 || content == empty) {
                content = new i82(tracks, focusRequester, selectedId, selectedForcesEnglish, accentColors);
                composer.j0(content);
            }
            xh3.e(listModifier, null, padding, arrangement, null, null, false, null, (CoroutineResumer) content, composer, 24966,
                    490);
        } else {
            composer.U();
        }
        zy4 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d(new od3(tracks, selectedForcesEnglish, selectedId, changed, 0));
        }
    }

    public static void setBackend(x74 newBackend) {
        ComposeUiHelper.backend = newBackend;
    }

    /**
     * Resolves StreamRepository from the current ViewModelStoreOwner through v35.Q, derives two
     * flags from its e1 progress value, and opens a Dialog whose zo3 content receives colors, both
     * flags, the transition, the repository, both states and source. A missing owner passes a
     * message to zg.q and returns before composer.t is called.
     */
    public static final void ViewModelScreen(ActionHandler source, ty1 composer, int changed) {
        source.getClass();
        composer.b0(1668314516);
        if (composer.R(changed & 1, (changed & 3) != 2)) {
            ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, 0);
            if (owner == null) {
                zg.q("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
                return;
            }
            CreationExtras extras = lh3.r(owner);
            f75 koinScope = cn2.a(composer);
            StreamRepository repository = (StreamRepository) v35.Q(uz4.a(StreamRepository.class),
                    ((ViewModelStoreOwner) owner).getViewModelStore(), extras, koinScope);
            g66 progressState = ew6.n(repository.e1, composer);
            g66 countdownState = ew6.n(repository.f1, composer);
            e84 colors = (e84) composer.j(f84.a);
            boolean belowHalf;
            // belowHalf means progress below 50 and aboveTenth means above 10. Example: 30 makes
            // both true, 5 gives only belowHalf and 60 gives only aboveTenth; both hold for 11
            // through 49.
            if (((Number) progressState.getValue()).intValue() < 50) {
                belowHalf = true;
            } else {
                belowHalf = false;
            }
            boolean aboveTenth;
            if (((Number) progressState.getValue()).intValue() > 10) {
                aboveTenth = true;
            } else {
                aboveTenth = false;
            }
            MutableTransitionState<Boolean> transition = xr0.Q(belowHalf, aboveTenth, composer);
            // The non-short-circuit | makes both composer calls run on every pass, even when the
            // first already reports a change.
            boolean invalid = composer.g(belowHalf) | composer.h(transition);
            Object effect = composer.O();
            Object empty = Composer.Companion.getEmpty();
            if (invalid || effect == empty) {
                effect = new v5(belowHalf, transition, null);
                composer.j0(effect);
            }
            db7.d((SuspendFunction2) effect, composer, Unit.INSTANCE);
            Object backHandler = composer.O();
            if (backHandler == empty) {
                backHandler = new u12(21, source);
                composer.j0(backHandler);
            }
            mu.a(false, (ActionHandler) backHandler, composer, 0, 1);
            // defaults 14 sets bits 2, 4 and 8. Dialog reads only 2 and 8, so canPollForAnimation
            // becomes true and the width fraction 0.7, overriding the false and 0.0F passed here.
            Dialog(source, false, false, 0.0F, w20.T(-1428483799,
                    new zo3(colors, aboveTenth, transition, repository, progressState, belowHalf, countdownState,
                            source), composer), composer, 24582, 14);
        } else {
            composer.U();
        }
        zy4 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d(new nn0(source, changed, 2));
        }
    }

    public static void setScope(eq newScope) {
        ComposeUiHelper.scope = newScope;
    }

    /**
     * Keeps two states across passes, a download-started title that starts as null and a
     * download-error flag that starts false. It hands them, with providers, selectedId, both
     * handlers, isDownloadActive and a focus requester, to an rq3 under kr4.a, while source2 goes
     * into the u12 back handler.
     */
    public static final void SearchList(List providers, String selectedId, ActionHandler source, SuspendFunction2 isDownloadActive,
            ActionHandler source2, ty1 composer, int changed) {
        providers.getClass();
        selectedId.getClass();
        source.getClass();
        isDownloadActive.getClass();
        source2.getClass();
        composer.b0(230313143);
        // source (bits 7-9) and source2 (bits 13-15) are never queried and keep whatever changed
        // carries, yet 0x2493 and 9362 still expect 2 in all five fields with bit 0 clear.
        int dirty = changed | (composer.f(providers) ? 4 : 2) | (composer.f(selectedId) ? 32 : 16)
                | (composer.h(isDownloadActive) ? 2048 : 1024);
        if (composer.R(dirty & 1, (dirty & 0x2493) != 9362)) {
            e84 colors = (e84) composer.j(f84.a);
            Object remembered = composer.O();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = lz5.l(null);
                composer.j0(remembered);
            }
            zw3 downloadStartedTitle = (zw3) remembered;
            Object errorRemembered = composer.O();
            if (errorRemembered == empty) {
                errorRemembered = lz5.l(Boolean.FALSE);
                composer.j0(errorRemembered);
            }
            zw3 downloadError = (zw3) errorRemembered;
            Object focusRemembered = composer.O();
            as1 focusRequester = (as1) (focusRemembered == empty ? r64.f(composer) : focusRemembered);
            Object focusEffect = composer.O();
            if (focusEffect == empty) {
                focusEffect = new qj3(focusRequester, null, 2);
                composer.j0(focusEffect);
            }
            db7.d((SuspendFunction2) focusEffect, composer, Unit.INSTANCE);
            Object backHandler = composer.O();
            if (backHandler == empty) {
                backHandler = new u12(23, source2);
                composer.j0(backHandler);
            }
            mu.a(false, (ActionHandler) backHandler, composer, 0, 1);
            kr4.a(0.0F, w20.T(1771825339, new rq3(colors, selectedId, source, providers, focusRequester,
                    downloadStartedTitle, downloadError, source2, isDownloadActive), composer), composer, 48, 1);
        } else {
            composer.U();
        }
        zy4 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d(new qp(providers, selectedId, source, isDownloadActive, source2, changed));
        }
    }

    /**
     * Forwards message to the static listener or drops it when none is set; a null message still
     * fails at getClass even with no listener.
     */
    public static void logMessage(String message) {
        message.getClass();
        LogListener listener = ComposeUiHelper.logListener;
        if (listener != null) {
            listener.log(message);
        }
    }

    /**
     * Passes the progress value and isPaused to rs0.a, and the four position, duration, buffered
     * and progress states with queue and isPaused to a zu3 under my6.c. modifier's field (bits
     * 4-6) is never queried, so only changed can set it.
     */
    public static final void SeekBar(PlaybackQueue queue, ip3 modifier, boolean isPaused, ty1 composer,
            int changed) {
        composer.b0(-811658427);
        int dirty = (composer.h(queue) ? 4 : 2) | changed | (composer.g(isPaused) ? 256 : 128);
        if (composer.R(dirty & 1, (dirty & 0x93) != 146)) {
            g66 positionState = ew6.n(queue.positionFlow, composer);
            g66 durationState = ew6.n(queue.durationFlow, composer);
            g66 bufferedState = ew6.n(queue.bufferedFlow, composer);
            g66 progressState = ew6.n(queue.progressFlow, composer);
            // dirty >> 3 & 0x70 moves isPaused's field from bits 7-9 to bits 4-6, the second
            // position in rs0.a's changed argument.
            rs0.a((Float) progressState.getValue(), isPaused, composer, dirty >> 3 & 0x70);
            my6.c(jk2.m(xh3.j(modifier, Color2.b, v35.c)), m6.q, w20.T(-1795223141,
                    new zu3(queue, isPaused, progressState, bufferedState, positionState, durationState), composer),
                    composer, 3120, 4);
        } else {
            composer.U();
        }
        zy4 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d(new od3(queue, modifier, isPaused, changed));
        }
    }

    /**
     * Passes source, a y01 built from canPollForAnimation and an fa4 holding screenWidthFraction
     * and content to my6.h. Bit 2 of defaults makes canPollForAnimation true and bit 8 makes the
     * width fraction 0.7; bit 4 is never read.
     */
    public static final void Dialog(ActionHandler source, boolean canPollForAnimation, boolean canConditionallyDismiss,
            float screenWidthFraction, od0 content, ty1 composer, int changed, int defaults) {
        source.getClass();
        composer.b0(1371156847);
        int dirty;
        if ((changed & 6) == 0) {
            dirty = (composer.h(source) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int pollDefault = defaults & 2;
        if (pollDefault != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            dirty |= composer.g(canPollForAnimation) ? 32 : 16;
        }
        // 0x180 is always set for canConditionallyDismiss, whose own value is never queried.
        int fullDirty = dirty | 0x180;
        int widthDefault = defaults & 8;
        if (widthDefault != 0) {
            // 0xd80 is 0x180 for canConditionallyDismiss plus 0xc00 for the defaulted width field.
            fullDirty = dirty | 0xd80;
        } else if ((changed & 0xc00) == 0) {
            fullDirty |= composer.c(screenWidthFraction) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            fullDirty |= composer.h(content) ? 16384 : 8192;
        }
        // 0x2493 and 9362 check bit 0 and the low bit of the five fields source, canPoll,
        // canConditionallyDismiss, width and content.
        if (composer.R(fullDirty & 1, (fullDirty & 0x2493) != 9362)) {
            if (pollDefault != 0) {
                canPollForAnimation = true;
            }
            if (widthDefault != 0) {
                screenWidthFraction = 0.7F;
            }
            my6.h(source, new y01(228, canPollForAnimation, false, false),
                    w20.T(-2001294458, new fa4(screenWidthFraction, content, 0), composer), composer,
                    fullDirty & 0xe | 0x180);
            // Whenever the body ran, the ga4 below receives canConditionallyDismiss as true,
            // whatever the caller passed.
            canConditionallyDismiss = true;
        } else {
            composer.U();
        }
        zy4 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d(new ga4(source, canPollForAnimation, canConditionallyDismiss, screenWidthFraction, content,
                    changed, defaults));
        }
    }

    /**
     * Reads about twenty player states, keeps its own state (the open HudDialog, controls shown,
     * seeking, digit entry, tune results and messages, toasts), starts effects keyed on them, and
     * hands everything to an ep4 under lh3.e with the overscroll factory set to null. It then
     * shows the dialog that matches dialogState's ordinal. Its 32 parameters fill four int masks
     * of three-bit fields.
     */
    public static final void PlayerHud(PlayerController player, ActionHandler onBack, ActionHandler onPreviousChannel,
            ActionHandler onNextChannel, boolean controlsRequested, ActionHandler onChannelUp, ActionHandler onChannelDown, ActionHandler onOpenGuide,
            ActionHandler onOpenMenu, ActionHandler onOpenInfo, ActionHandler onOpenSettings, ActionHandler onOpenSearch, CoroutineResumer onSelectItem, List items,
            ActionHandler catchupEntries, CoroutineResumer onCatchupJump, ActionHandler catchupIndex, ActionHandler channelNumberProvider, SuspendFunction2 onTuneNumber,
            long tuneRequestKey, Boolean usingExo, ActionHandler onSwitchExo, Boolean usingMpv, ActionHandler onSwitchMpv,
            ActionHandler onSearchSubtitles, ActionHandler onLoadSubtitles, boolean isLive, ActionHandler onSeekBack, ActionHandler onSeekForward,
            SuspendFunction2 onKeyEvent, ActionHandler startTimeProvider, ip3 modifier, ty1 composer, int changed) {
        onBack.getClass();
        composer.b0(697921723);
        int dirty = changed | (composer.h(player) ? 4 : 2) | (composer.h(onBack) ? 32 : 16)
                | (composer.h(onPreviousChannel) ? 256 : 128) | (composer.h(onNextChannel) ? 2048 : 1024)
                | (composer.g(controlsRequested) ? 16384 : 8192) | (composer.h(onChannelUp) ? 131072 : 65536)
                | (composer.h(onChannelDown) ? 1048576 : 524288) | (composer.h(onOpenGuide) ? 8388608 : 4194304)
                | (composer.h(onOpenMenu) ? 67108864 : 33554432) | (composer.h(onOpenInfo) ? 536870912 : 268435456);
        int dirty2 = (composer.h(onOpenSettings) ? 4 : 2) | (composer.h(onOpenSearch) ? 32 : 16)
                | (composer.h(onSelectItem) ? 256 : 128) | (composer.f(items) ? 2048 : 1024)
                | (composer.h(catchupEntries) ? 16384 : 8192) | (composer.h(onCatchupJump) ? 131072 : 65536)
                | (composer.h(catchupIndex) ? 1048576 : 524288)
                | (composer.h(channelNumberProvider) ? 8388608 : 4194304)
                | (composer.f(onTuneNumber) ? 67108864 : 33554432)
                | (composer.e(tuneRequestKey) ? 536870912 : 268435456);
        int dirty3 = (composer.f(usingExo) ? 4 : 2) | (composer.h(onSwitchExo) ? 32 : 16)
                | (composer.f(usingMpv) ? 256 : 128) | (composer.h(onSwitchMpv) ? 2048 : 1024)
                | (composer.h(onSearchSubtitles) ? 16384 : 8192) | (composer.h(onLoadSubtitles) ? 131072 : 65536)
                | (composer.g(isLive) ? 1048576 : 524288) | (composer.h(onSeekBack) ? 8388608 : 4194304)
                | (composer.h(onSeekForward) ? 67108864 : 33554432) | (composer.h(onKeyEvent) ? 536870912 : 268435456);
        // dirty4 holds startTimeProvider and modifier; modifier's field is fixed at 0x30 without
        // asking the composer.
        int dirty4 = 0x30 | (composer.h(startTimeProvider) ? 4 : 2);
        // 306783378 is 0x12492492, value 2 in each of ten fields with bit 0 clear. The body is
        // skipped only when all three full masks equal it and dirty4 matches 18.
        if (composer.R(dirty & 1,
                (dirty & 0x12492493) != 306783378 || (dirty2 & 0x12492493) != 306783378
                || (dirty3 & 0x12492493) != 306783378 || (dirty4 & 0x13) != 18)) {
            // Each provider is called once per body run; a null provider gives null, and ep4
            // receives that value.
            Integer channelNumber = channelNumberProvider != null ? (Integer) channelNumberProvider.b() : null;
            Long startTime = startTimeProvider != null ? (Long) startTimeProvider.b() : null;
            // Holds the LocalLayoutDirection value, which ep4 receives.
            LayoutDirection focusManager = (LayoutDirection) composer.j(CompositionLocalsKt.getLocalLayoutDirection());
            g66 statusState = ew6.n(player.G(), composer);
            g66 positionState = ew6.n(player.getPosition(), composer);
            g66 durationState = ew6.n(player.getDuration(), composer);
            g66 errorState = ew6.n(player.e(), composer);
            g66 promptState = ew6.n(player.b(), composer);
            g66 titleState = ew6.n(player.Q(), composer);
            g66 subtitleState = ew6.n(player.l(), composer);
            g66 nextInfoState = ew6.n(player.x(), composer);
            g66 qualityState = ew6.n(player.k(), composer);
            g66 aspectState = ew6.n(player.h(), composer);
            g66 liveEdgeState = ew6.n(player.z(), composer);
            g66 volumeState = ew6.n(player.d(), composer);
            g66 metadataState = ew6.n(player.X(), composer);
            g66 audioDelayState = ew6.n(player.f(), composer);
            g66 audioPassthroughState = ew6.n(player.c(), composer);
            g66 resolutionState = ew6.n(player.H(), composer);
            g66 zoomModeState = ew6.n(player.D(), composer);
            g66 playbackSpeedState = ew6.n(player.g(), composer);
            boolean isLiveStream = player.P();
            String switchExoLabel = u86.j(R.string.player_switch_exo, composer);
            String switchMpvLabel = u86.j(R.string.player_switch_mpv, composer);
            String channelNotFoundLabel = u86.j(R.string.player_channel_not_found, composer);
            String multipleChannelsLabel = u86.j(R.string.player_multiple_channels, composer);
            String tuneFailedLabel = u86.j(R.string.player_tune_failed, composer);
            g66 nextTitleState = ew6.n(player.w(), composer);
            Object remembered = composer.O();
            Object empty = Composer.Companion.getEmpty();
            if (remembered == empty) {
                remembered = lz5.l(HudDialog.NONE);
                composer.j0(remembered);
            }
            zw3 dialogState = (zw3) remembered;
            Object primaryFocusSlot = composer.O();
            as1 primaryFocus = (as1) (primaryFocusSlot == empty ? r64.f(composer) : primaryFocusSlot);
            Object promptFocusSlot = composer.O();
            as1 promptFocus = (as1) (promptFocusSlot == empty ? r64.f(composer) : promptFocusSlot);
            Object seekBarFocusSlot = composer.O();
            as1 seekBarFocus = (as1) (seekBarFocusSlot == empty ? r64.f(composer) : seekBarFocusSlot);
            Object nextEpisodeFocusSlot = composer.O();
            as1 nextEpisodeFocus = (as1) (nextEpisodeFocusSlot == empty ? r64.f(composer) : nextEpisodeFocusSlot);
            Object dismissedSlot = composer.O();
            if (dismissedSlot == empty) {
                dismissedSlot = lz5.l(Boolean.FALSE);
                composer.j0(dismissedSlot);
            }
            zw3 nextPromptDismissed = (zw3) dismissedSlot;
            String nextTitle = (String) nextTitleState.getValue();
            Boolean hasNext = ((gy3) nextInfoState.getValue()).b;
            Object resetEffect = composer.O();
            if (resetEffect == empty) {
                resetEffect = new cp(nextPromptDismissed, null, 9);
                composer.j0(resetEffect);
            }
            db7.e(nextTitle, hasNext, (SuspendFunction2) resetEffect, composer);
            long remainingMs;
            // remainingMs counts down to a point 8 seconds before the end. Example: duration
            // 600000 and position 570000 give 22000. A live stream, or a duration of 0 or below,
            // gives Long.MAX_VALUE.
            if (!isLiveStream && ((Number) durationState.getValue()).longValue() > 0L) {
                remainingMs = ((Number) durationState.getValue()).longValue() - 8000L
                        - ((Number) positionState.getValue()).longValue();
            } else {
                remainingMs = Long.MAX_VALUE;
            }
            // The next prompt needs a non-live stream, no value in promptState, nextInfoState's b
            // true, a non-null next title, remainingMs from 0 through 30000, and no dismissal. The
            // 22000 example above qualifies.
            boolean showNextPrompt = !isLiveStream && promptState(promptState) == null
                    && ((gy3) nextInfoState.getValue()).b && (String) nextTitleState.getValue() != null
                    && 0L <= remainingMs && remainingMs < 30001L && !(Boolean) nextPromptDismissed.getValue();
            // (remainingMs + 999) / 1000 rounds up to whole seconds before xh3.r with 0 and 30:
            // 22000 gives 22 and 22001 gives 23.
            int countdownSeconds = xh3.r((int) ((remainingMs + 999L) / 1000L), 0, 30);
            Object controlsSlot = composer.O();
            if (controlsSlot == empty) {
                controlsSlot = lz5.l(Boolean.TRUE);
                composer.j0(controlsSlot);
            }
            zw3 controlsShown = (zw3) controlsSlot;
            Object seekingSlot = composer.O();
            if (seekingSlot == empty) {
                seekingSlot = lz5.l(Boolean.FALSE);
                composer.j0(seekingSlot);
            }
            zw3 seekingState = (zw3) seekingSlot;
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.getLocalContext());
            Object interactionSlot = composer.O();
            if (interactionSlot == empty) {
                interactionSlot = ew6.v(0);
                composer.j0(interactionSlot);
            }
            xf4 interactionCounter = (xf4) interactionSlot;
            boolean overlayBlocking;
            // overlayBlocking is true while promptState holds a value or any HudDialog other than
            // NONE is open.
            if (promptState(promptState) == null && (HudDialog) dialogState.getValue() == HudDialog.NONE) {
                overlayBlocking = false;
            } else {
                overlayBlocking = true;
            }
            // hideOnBack, true only while controls show and nothing blocks, goes to mu.a with a
            // ta4 that holds controlsShown.
            boolean hideOnBack = booleanState(controlsShown) && !overlayBlocking;
            Object hideHandler = composer.O();
            if (hideHandler == empty) {
                hideHandler = new ta4(controlsShown, 29);
                composer.j0(hideHandler);
            }
            mu.a(hideOnBack, (ActionHandler) hideHandler, composer, 48, 0);
            // Channel keys count as enabled only when both the up and the down handlers are
            // non-null.
            boolean channelKeysEnabled = onChannelUp != null && onChannelDown != null;
            Object channelKeySlot = composer.O();
            if (channelKeySlot == empty) {
                channelKeySlot = ew6.v(0);
                composer.j0(channelKeySlot);
            }
            xf4 channelKeyCounter = (xf4) channelKeySlot;
            Object channelFlagSlot = composer.O();
            if (channelFlagSlot == empty) {
                channelFlagSlot = lz5.l(Boolean.FALSE);
                composer.j0(channelFlagSlot);
            }
            zw3 channelKeyFlag = (zw3) channelFlagSlot;
            Integer channelKeyCount = channelKeyCounter.h();
            Object channelKeyEffect = composer.O();
            if (channelKeyEffect == empty) {
                channelKeyEffect = new np4(channelKeyCounter, channelKeyFlag, null, 0);
                composer.j0(channelKeyEffect);
            }
            db7.d((SuspendFunction2) channelKeyEffect, composer, channelKeyCount);
            Object toastSlot = composer.O();
            if (toastSlot == empty) {
                toastSlot = lz5.l(null);
                composer.j0(toastSlot);
            }
            zw3 toastMessage = (zw3) toastSlot;
            Object toastCounterSlot = composer.O();
            if (toastCounterSlot == empty) {
                toastCounterSlot = ew6.v(0);
                composer.j0(toastCounterSlot);
            }
            xf4 toastCounter = (xf4) toastCounterSlot;
            Integer toastCount = toastCounter.h();
            Object toastEffect = composer.O();
            if (toastEffect == empty) {
                toastEffect = new np4(toastCounter, toastMessage, null, 1);
                composer.j0(toastEffect);
            }
            db7.d((SuspendFunction2) toastEffect, composer, toastCount);
            ActionHandler switchExoAction;
            if (onSwitchExo == null) {
                composer.a0(-141122993);
                composer.s();
                switchExoAction = null;
            } else {
                composer.a0(-141122992);
                // The Exo action is rebuilt when usingExo's field reads 4, either label changes or
                // onSwitchExo changes; the Mpv action below mirrors it with the labels swapped and
                // index 1.
                boolean invalid = (dirty3 & 0xe) == 4 | composer.f(switchExoLabel) | composer.f(switchMpvLabel)
                        | composer.f(onSwitchExo);
                Object action = composer.O();
                if (invalid || action == empty) {
                    action = new bp4(usingExo, switchExoLabel, switchMpvLabel, onSwitchExo, toastMessage,
                            toastCounter, 0);
                    composer.j0(action);
                }
                switchExoAction = (ActionHandler) action;
                composer.s();
            }
            ActionHandler switchMpvAction;
            if (onSwitchMpv == null) {
                composer.a0(-140950447);
                composer.s();
                switchMpvAction = null;
            } else {
                composer.a0(-140950446);
                boolean invalid = (dirty3 & 0x380) == 256 | composer.f(switchMpvLabel) | composer.f(switchExoLabel)
                        | composer.f(onSwitchMpv);
                Object action = composer.O();
                if (invalid || action == empty) {
                    action = new bp4(usingMpv, switchMpvLabel, switchExoLabel, onSwitchMpv, toastMessage,
                            toastCounter, 1);
                    composer.j0(action);
                }
                switchMpvAction = (ActionHandler) action;
                composer.s();
            }
            Object digitsSlot = composer.O();
            if (digitsSlot == empty) {
                digitsSlot = lz5.l("");
                composer.j0(digitsSlot);
            }
            zw3 digitsState = (zw3) digitsSlot;
            Object tuneResultSlot = composer.O();
            if (tuneResultSlot == empty) {
                tuneResultSlot = lz5.l(null);
                composer.j0(tuneResultSlot);
            }
            zw3 tuneResultState = (zw3) tuneResultSlot;
            Object tuneCounterSlot = composer.O();
            if (tuneCounterSlot == empty) {
                tuneCounterSlot = ew6.v(0);
                composer.j0(tuneCounterSlot);
            }
            xf4 tuneCounter = (xf4) tuneCounterSlot;
            Object tuningSlot = composer.O();
            if (tuningSlot == empty) {
                tuningSlot = lz5.l(Boolean.FALSE);
                composer.j0(tuningSlot);
            }
            zw3 tuningState = (zw3) tuningSlot;
            Object tuneMessageSlot = composer.O();
            if (tuneMessageSlot == empty) {
                tuneMessageSlot = lz5.l(null);
                composer.j0(tuneMessageSlot);
            }
            zw3 tuneMessageState = (zw3) tuneMessageSlot;
            Object messageCounterSlot = composer.O();
            if (messageCounterSlot == empty) {
                messageCounterSlot = ew6.v(0);
                composer.j0(messageCounterSlot);
            }
            xf4 messageCounter = (xf4) messageCounterSlot;
            boolean hasDigits;
            // hasDigits drives mu.a for the clear handler and is passed on to ep4.
            if (((String) digitsState.getValue()).length() > 0) {
                hasDigits = true;
            } else {
                hasDigits = false;
            }
            Object requestsSlot = composer.O();
            if (requestsSlot == empty) {
                // The set lives in a slot, so the reset handler, the tune and request effects and
                // ep4 all receive the same instance across passes.
                requestsSlot = new LinkedHashSet<>();
                composer.j0(requestsSlot);
            }
            Set tuneRequests = (Set) requestsSlot;
            // composer.h on this set is the invalidation test for the reset handler, the tune
            // effect and the request effect alike.
            boolean requestsChanged = composer.h(tuneRequests);
            Object resetSlot = composer.O();
            if (requestsChanged || resetSlot == empty) {
                resetSlot = new tf1(tuneRequests, digitsState, tuneResultState, tuneMessageState, tuneCounter,
                        messageCounter, 1);
                composer.j0(resetSlot);
            }
            ActionHandler resetDigits = (ActionHandler) resetSlot;
            // The key handler is rebuilt when resetDigits changes, or when onChannelUp's field
            // (0x70000) reads 131072 or onChannelDown's field (0x380000) reads 1048576, each being
            // value 4.
            boolean keyHandlerInvalid = composer.f(resetDigits) | (dirty & 0x70000) == 131072
                    | (dirty & 0x380000) == 1048576;
            Object keyHandlerSlot = composer.O();
            if (keyHandlerInvalid || keyHandlerSlot == empty) {
                np handler = new np((Object) resetDigits, (Object) onChannelUp, (Object) onChannelDown,
                        (Object) channelKeyCounter, 12);
                composer.j0(handler);
                keyHandlerSlot = handler;
            }
            CoroutineResumer keyHandler = (CoroutineResumer) keyHandlerSlot;
            String digits = (String) digitsState.getValue();
            Object digitsEffect = composer.O();
            if (digitsEffect == empty) {
                digitsEffect = new yt3(digitsState, tuneResultState, tuneCounter, tuneMessageState, null, 5);
                composer.j0(digitsEffect);
            }
            db7.d((SuspendFunction2) digitsEffect, composer, digits);
            Integer tuneCount = tuneCounter.h();
            // 0xe000000 is onTuneNumber's field in dirty2; 67108864 is value 4.
            boolean tuneCallbackChanged = (dirty2 & 0xe000000) == 67108864;
            boolean tuneInvalid = composer.h(tuneRequests) | tuneCallbackChanged | composer.f(channelNotFoundLabel)
                    | composer.f(multipleChannelsLabel) | composer.f(tuneFailedLabel);
            Object tuneEffect = composer.O();
            if (tuneInvalid || tuneEffect == empty) {
                tuneEffect = new xt3(onTuneNumber, tuneRequests, channelNotFoundLabel, multipleChannelsLabel,
                        tuneFailedLabel, tuneResultState, tuningState, tuneMessageState, messageCounter, null);
                composer.j0(tuneEffect);
            }
            db7.d((SuspendFunction2) tuneEffect, composer, tuneCount);
            Integer messageCount = messageCounter.h();
            boolean messageInvalid = composer.f(statusState) | composer.f(errorState) | composer.f(promptState);
            Object messageEffect = composer.O();
            if (messageInvalid || messageEffect == empty) {
                messageEffect = new yt3(tuneMessageState, statusState, errorState, promptState, null);
                composer.j0(messageEffect);
            }
            db7.d((SuspendFunction2) messageEffect, composer, messageCount);
            Boolean controlsKey = controlsRequested;
            // controlsFlags isolates controlsRequested's field; 16384 is value 4, and the
            // controls, hide and focus tests all reuse it.
            int controlsFlags = dirty & 0xe000;
            boolean controlsChanged = controlsFlags == 16384;
            boolean controlsInvalid = composer.f(resetDigits) | controlsChanged;
            Object controlsEffect = composer.O();
            if (controlsInvalid || controlsEffect == empty) {
                controlsEffect = new wt3(controlsRequested, resetDigits, null, 1);
                composer.j0(controlsEffect);
            }
            db7.d((SuspendFunction2) controlsEffect, composer, controlsKey);
            HudDialog currentDialog = (HudDialog) dialogState.getValue();
            boolean resetChanged = composer.f(resetDigits);
            Object dialogEffect = composer.O();
            if (resetChanged || dialogEffect == empty) {
                dialogEffect = new fm0(resetDigits, dialogState, null, 14);
                composer.j0(dialogEffect);
            }
            db7.d((SuspendFunction2) dialogEffect, composer, currentDialog);
            Long requestKey = tuneRequestKey;
            boolean requestsChangedAgain = composer.h(tuneRequests);
            Object requestEffect = composer.O();
            if (requestsChangedAgain || requestEffect == empty) {
                requestEffect = new bn3(tuneRequests, digitsState, tuneResultState, tuneCounter, tuneMessageState,
                        null, 2);
                composer.j0(requestEffect);
            }
            db7.d((SuspendFunction2) requestEffect, composer, requestKey);
            Object clearHandler = composer.O();
            if (clearHandler == empty) {
                clearHandler = new bk(digitsState, tuneMessageState, 10);
                composer.j0(clearHandler);
            }
            mu.a(hasDigits, (ActionHandler) clearHandler, composer, 48, 0);
            Object entryFocusSlot = composer.O();
            if (entryFocusSlot == empty) {
                entryFocusSlot = db7.v(composer);
                composer.j0(entryFocusSlot);
            }
            CoroutineScope entryFocus = (CoroutineScope) entryFocusSlot;
            Boolean blockingKey = overlayBlocking;
            boolean blockingChanged = composer.g(overlayBlocking);
            Object blockingEffect = composer.O();
            if (blockingChanged || blockingEffect == empty) {
                blockingEffect = new lf4(overlayBlocking, controlsShown, null, 1);
                composer.j0(blockingEffect);
            }
            db7.d((SuspendFunction2) blockingEffect, composer, blockingKey);
            Boolean shownKey = booleanState(controlsShown);
            int playerFlags = dirty & 0xe;
            // Rebuilt when the player's slot reads changed, or, when the caller left it uncertain
            // (bit 8), h() reports a different player. Every player-bound lambda in the dialogs
            // below uses the same test.
            boolean playerChanged = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
            Object shownEffect = composer.O();
            if (playerChanged || shownEffect == empty) {
                shownEffect = new fm0(player, controlsShown, null, 13);
                composer.j0(shownEffect);
            }
            db7.e(shownKey, player, (SuspendFunction2) shownEffect, composer);
            Boolean seekingKey = ((Boolean) seekingState.getValue()).booleanValue();
            boolean playerChangedForSeek = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
            Object seekingEffect = composer.O();
            if (playerChangedForSeek || seekingEffect == empty) {
                seekingEffect = new cp4(player, seekingState, 2);
                composer.j0(seekingEffect);
            }
            db7.b(seekingKey, player, (CoroutineResumer) seekingEffect, composer);
            // interactionCounter's current value sits beside the shown flag, the blocking flag and
            // controlsRequested, so a new count alters the key array even when the other three are
            // unchanged.
            Object[] hideKeys = {booleanState(controlsShown), interactionCounter.h(), overlayBlocking,
                    controlsRequested};
            // Only overlayBlocking and controlsRequested invalidate the ip4; controlsShown goes in
            // as the state object itself.
            boolean hideInvalid = composer.g(overlayBlocking) | controlsFlags == 16384;
            Object hideEffect = composer.O();
            if (hideInvalid || hideEffect == empty) {
                hideEffect = new ip4(overlayBlocking, controlsRequested, controlsShown, null);
                composer.j0(hideEffect);
            }
            db7.g(hideKeys, (SuspendFunction2) hideEffect, composer);
            Object[] focusKeys = {booleanState(controlsShown), promptState(promptState),
                    (HudDialog) dialogState.getValue(), controlsRequested, showNextPrompt};
            boolean focusInvalid = controlsFlags == 16384 | composer.g(showNextPrompt) | composer.f(promptState);
            Object focusEffect = composer.O();
            if (focusInvalid || focusEffect == empty) {
                HudDialogCloser effect = new HudDialogCloser(controlsRequested, showNextPrompt, dialogState, nextEpisodeFocus, controlsShown,
                        promptState, promptFocus, primaryFocus, seekBarFocus, null);
                composer.j0(effect);
                focusEffect = effect;
            }
            db7.g(focusKeys, (SuspendFunction2) focusEffect, composer);
            HapticFeedback feedback = (HapticFeedback) composer.j(CompositionLocalsKt.getLocalHapticFeedback());
            Object seekStepSlot = composer.O();
            if (seekStepSlot == empty) {
                seekStepSlot = ew6.v(0);
                composer.j0(seekStepSlot);
            }
            xf4 seekStepCounter = (xf4) seekStepSlot;
            Object seekTargetSlot = composer.O();
            if (seekTargetSlot == empty) {
                seekTargetSlot = lz5.l(0L);
                composer.j0(seekTargetSlot);
            }
            zw3 seekTarget = (zw3) seekTargetSlot;
            boolean feedbackChanged = composer.h(feedback);
            Object previewSlot = composer.O();
            if (feedbackChanged || previewSlot == empty) {
                previewSlot = new np((Object) feedback, (Object) controlsShown, (Object) dialogState,
                        (Object) seekingState, 13);
                composer.j0(previewSlot);
            }
            CoroutineResumer previewKeyHandler = (CoroutineResumer) previewSlot;
            // ep4 receives every state, handler, label and focus requester gathered above, so it
            // sees the same objects as the effects.
            lh3.e(OverscrollKt.getLocalOverscrollFactory().provides(null),
                    w20.T(-1982343813,
                    new ep4(modifier, onTuneNumber, controlsRequested, tuneRequests, hasDigits, channelKeysEnabled,
                    keyHandler, feedback, previewKeyHandler, isLiveStream, onOpenGuide, focusManager, onOpenMenu,
                    dialogState, tuningState, digitsState, tuneMessageState, messageCounter, tuneResultState,
                    tuneCounter, seekStepCounter, seekTarget, controlsShown, interactionCounter, showNextPrompt,
                    seekBarFocus, player, onBack, onKeyEvent, onOpenInfo, onOpenSettings, channelNumber,
                    primaryFocus, onCatchupJump, onSelectItem, onOpenSearch, items, usingExo, switchExoAction,
                    usingMpv, switchMpvAction, entryFocus, context, volumeState, isLive, onSeekBack, onSeekForward,
                    onPreviousChannel, onNextChannel, countdownSeconds, nextEpisodeFocus, seekingState,
                    channelKeyFlag, liveEdgeState, aspectState, durationState, promptState, startTime,
                    nextInfoState, statusState, positionState, qualityState, metadataState, resolutionState,
                    zoomModeState, playbackSpeedState, toastMessage, toastCounter, nextTitleState,
                    nextPromptDismissed, promptFocus, titleState, errorState, subtitleState), composer),
                    composer, 56);
            HudDialog shownDialog = (HudDialog) dialogState.getValue();
            // The switch uses the ordinal: 0 shows nothing, 1 audio tracks, 2 subtitles, 3 speed,
            // 4 zoom, 5 and 6 go to ap4.g and ap4.e, and 7 the catchup list. Any other ordinal
            // reaches zg.j and returns before composer.t.
            int dialogIndex = shownDialog.ordinal();
            Unit unit = Unit.INSTANCE;
            switch (dialogIndex) {
                case 1:
                    {
                        composer.a0(-113469535);
                        Object tracksSlot = composer.O();
                        if (tracksSlot == empty) {
                            // The track list is read from player.o only when the slot is first
                            // filled; mp4 with index 0 then receives that same state object.
                            tracksSlot = lz5.l(player.o());
                            composer.j0(tracksSlot);
                        }
                        zw3 tracksState = (zw3) tracksSlot;
                        boolean loadInvalid = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
                        Object loadEffect = composer.O();
                        if (loadInvalid || loadEffect == empty) {
                            loadEffect = new mp4(player, tracksState, null, 0);
                            composer.j0(loadEffect);
                        }
                        db7.d((SuspendFunction2) loadEffect, composer, unit);
                        String title = u86.j(R.string.player_audio_track, composer);
                        List tracks = (List) tracksState.getValue();
                        boolean selectInvalid = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
                        Object selectSlot = composer.O();
                        if (selectInvalid || selectSlot == empty) {
                            selectSlot = new cp4(player, dialogState, 3);
                            composer.j0(selectSlot);
                        }
                        CoroutineResumer onSelectTrack = (CoroutineResumer) selectSlot;
                        Object dismissSlot = composer.O();
                        if (dismissSlot == empty) {
                            dismissSlot = new fp4(dialogState, 0);
                            composer.j0(dismissSlot);
                        }
                        ActionHandler onDismiss = (ActionHandler) dismissSlot;
                        Integer audioDelay;
                        // player.O gates the audio delay value, its handler and the passthrough
                        // toggle together; when it is false all three are null, though the
                        // passthrough value is still read.
                        if (player.O()) {
                            audioDelay = ((Number) audioDelayState.getValue()).intValue();
                        } else {
                            audioDelay = null;
                        }
                        CoroutineResumer onAudioDelayChange;
                        if (player.O()) {
                            composer.a0(-112523260);
                            boolean delayInvalid = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
                            Object delaySlot = composer.O();
                            if (delayInvalid || delaySlot == empty) {
                                delaySlot = new rn4(player, 1);
                                composer.j0(delaySlot);
                            }
                            onAudioDelayChange = (CoroutineResumer) delaySlot;
                            composer.s();
                        } else {
                            composer.a0(-112482558);
                            composer.s();
                            onAudioDelayChange = null;
                        }
                        boolean passthrough = (Boolean) audioPassthroughState.getValue();
                        ActionHandler onTogglePassthrough;
                        if (player.O()) {
                            composer.a0(-112335710);
                            boolean toggleInvalid = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
                            Object toggleSlot = composer.O();
                            if (toggleInvalid || toggleSlot == empty) {
                                toggleSlot = new vo3(player, 14);
                                composer.j0(toggleSlot);
                            }
                            onTogglePassthrough = (ActionHandler) toggleSlot;
                            composer.s();
                        } else {
                            composer.a0(-112293086);
                            composer.s();
                            onTogglePassthrough = null;
                        }
                        ap4.f(title, tracks, onSelectTrack, null, onDismiss, audioDelay, onAudioDelayChange,
                                passthrough, onTogglePassthrough, null, null, null, composer, 27648, 3584);
                        composer.s();
                        break;
                    }
                case 2:
                    {
                        composer.a0(-112199403);
                        Object tracksSlot = composer.O();
                        if (tracksSlot == empty) {
                            tracksSlot = lz5.l(player.V());
                            composer.j0(tracksSlot);
                        }
                        zw3 tracksState = (zw3) tracksSlot;
                        boolean loadInvalid = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
                        Object loadEffect = composer.O();
                        if (loadInvalid || loadEffect == empty) {
                            loadEffect = new mp4(player, tracksState, null, 1);
                            composer.j0(loadEffect);
                        }
                        db7.d((SuspendFunction2) loadEffect, composer, unit);
                        String title = u86.j(R.string.player_subtitles, composer);
                        List tracks = (List) tracksState.getValue();
                        boolean selectInvalid = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
                        Object selectSlot = composer.O();
                        if (selectInvalid || selectSlot == empty) {
                            selectSlot = new cp4(player, dialogState, 4);
                            composer.j0(selectSlot);
                        }
                        CoroutineResumer onSelectTrack = (CoroutineResumer) selectSlot;
                        boolean disableInvalid = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
                        Object disableSlot = composer.O();
                        if (disableInvalid || disableSlot == empty) {
                            disableSlot = new hp4(player, dialogState, 2);
                            composer.j0(disableSlot);
                        }
                        ActionHandler onDisable = (ActionHandler) disableSlot;
                        Object dismissSlot = composer.O();
                        if (dismissSlot == empty) {
                            dismissSlot = new fp4(dialogState, 3);
                            composer.j0(dismissSlot);
                        }
                        ActionHandler onDismiss = (ActionHandler) dismissSlot;
                        ActionHandler searchAction;
                        if (onSearchSubtitles == null) {
                            composer.a0(-111512909);
                            composer.s();
                            searchAction = null;
                        } else {
                            composer.a0(-111512908);
                            boolean searchChanged = composer.f(onSearchSubtitles);
                            Object searchSlot = composer.O();
                            if (searchChanged || searchSlot == empty) {
                                searchSlot = new xp(onSearchSubtitles, dialogState, 7);
                                composer.j0(searchSlot);
                            }
                            searchAction = (ActionHandler) searchSlot;
                            composer.s();
                        }
                        ActionHandler loadAction;
                        if (onLoadSubtitles == null) {
                            composer.a0(-111397837);
                            composer.s();
                            loadAction = null;
                        } else {
                            composer.a0(-111397836);
                            boolean loadChanged = composer.f(onLoadSubtitles);
                            Object loadSlot = composer.O();
                            if (loadChanged || loadSlot == empty) {
                                loadSlot = new xp(onLoadSubtitles, dialogState, 8);
                                composer.j0(loadSlot);
                            }
                            loadAction = (ActionHandler) loadSlot;
                            composer.s();
                        }
                        ActionHandler styleAction;
                        // The style action exists only when player.t returns true, and once stored
                        // it is never rebuilt.
                        if (player.t()) {
                            composer.a0(-111080954);
                            Object styleSlot = composer.O();
                            if (styleSlot == empty) {
                                styleSlot = new ta4(dialogState, 23);
                                composer.j0(styleSlot);
                            }
                            styleAction = (ActionHandler) styleSlot;
                            composer.s();
                        } else {
                            composer.a0(-111042174);
                            composer.s();
                            styleAction = null;
                        }
                        ap4.f(title, tracks, onSelectTrack, onDisable, onDismiss, null, null, false, null,
                                searchAction, loadAction, styleAction, composer, 24576, 480);
                        composer.s();
                        break;
                    }
                case 6:
                    {
                        composer.a0(689156704);
                        Object dismissSlot = composer.O();
                        if (dismissSlot == empty) {
                            dismissSlot = new ta4(dialogState, 24);
                            composer.j0(dismissSlot);
                        }
                        // playerFlags | 0x30 forwards player's field and fixes the dismiss
                        // handler's field at 6.
                        ap4.e(player, (ActionHandler) dismissSlot, composer, playerFlags | 0x30);
                        composer.s();
                        break;
                    }
                case 3:
                    {
                        composer.a0(689159869);
                        double speed = ((Number) playbackSpeedState.getValue()).doubleValue();
                        boolean speedInvalid = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
                        Object speedSlot = composer.O();
                        if (speedInvalid || speedSlot == empty) {
                            speedSlot = new cp4(player, dialogState, 0);
                            composer.j0(speedSlot);
                        }
                        CoroutineResumer onSpeedChange = (CoroutineResumer) speedSlot;
                        Object dismissSlot = composer.O();
                        if (dismissSlot == empty) {
                            dismissSlot = new ta4(dialogState, 25);
                            composer.j0(dismissSlot);
                        }
                        // 384 is 0x180, which sets the dismiss handler's field to 6; the fields
                        // for speed and onSpeedChange stay 0.
                        ap4.c(speed, onSpeedChange, (ActionHandler) dismissSlot, composer, 384);
                        composer.s();
                        break;
                    }
                case 4:
                    {
                        composer.a0(689164904);
                        ZoomMode zoomMode = (ZoomMode) zoomModeState.getValue();
                        boolean zoomInvalid = playerFlags == 4 || (dirty & 8) != 0 && composer.h(player);
                        Object zoomSlot = composer.O();
                        if (zoomInvalid || zoomSlot == empty) {
                            zoomSlot = new cp4(player, dialogState, 1);
                            composer.j0(zoomSlot);
                        }
                        CoroutineResumer onZoomChange = (CoroutineResumer) zoomSlot;
                        Object dismissSlot = composer.O();
                        if (dismissSlot == empty) {
                            dismissSlot = new ta4(dialogState, 26);
                            composer.j0(dismissSlot);
                        }
                        ap4.h(zoomMode, onZoomChange, (ActionHandler) dismissSlot, composer, 384);
                        composer.s();
                        break;
                    }
                case 5:
                    {
                        composer.a0(689170264);
                        Object dismissSlot = composer.O();
                        if (dismissSlot == empty) {
                            dismissSlot = new ta4(dialogState, 27);
                            composer.j0(dismissSlot);
                        }
                        ap4.g(player, (ActionHandler) dismissSlot, composer, playerFlags | 0x30);
                        composer.s();
                        break;
                    }
                case 7:
                    {
                        composer.a0(-110251208);
                        // Entries and index are read from their providers only when the slots are
                        // empty. Later changes in those providers are not picked up while the
                        // slots live. A null list falls back to EmptyList.INSTANCE and a missing index to 0.
                        Object entriesSlot = composer.O();
                        if (entriesSlot == empty) {
                            if (catchupEntries != null) {
                                entriesSlot = (List) catchupEntries.b();
                            } else {
                                entriesSlot = null;
                            }
                            if (entriesSlot == null) {
                                entriesSlot = EmptyList.INSTANCE;
                            }
                            composer.j0(entriesSlot);
                        }
                        List entries = (List) entriesSlot;
                        Object indexSlot = composer.O();
                        if (indexSlot == empty) {
                            indexSlot = catchupIndex != null ? ((Number) catchupIndex.b()).intValue() : 0;
                            composer.j0(indexSlot);
                        }
                        int selectedIndex = ((Number) indexSlot).intValue();
                        // An empty list sets dialogState back to NONE during this pass and nothing
                        // is shown.
                        if (entries.isEmpty()) {
                            composer.a0(-110085296);
                            composer.s();
                            dialogState.setValue(HudDialog.NONE);
                        } else {
                            composer.a0(-110014151);
                            String title = u86.j(R.string.content_catchup_jump, composer);
                            // onCatchupJump's field in dirty2 (0x70000) reading 131072, value 4,
                            // rebuilds the z10.
                            boolean jumpChanged = (dirty2 & 0x70000) == 131072;
                            Object jumpSlot = composer.O();
                            if (jumpChanged || jumpSlot == empty) {
                                jumpSlot = new z10(onCatchupJump, dialogState, 2);
                                composer.j0(jumpSlot);
                            }
                            CoroutineResumer onJump = (CoroutineResumer) jumpSlot;
                            Object dismissSlot = composer.O();
                            if (dismissSlot == empty) {
                                dismissSlot = new ta4(dialogState, 28);
                                composer.j0(dismissSlot);
                            }
                            k77.b(title, entries, selectedIndex, onJump, (ActionHandler) dismissSlot, composer, 24960);
                            composer.s();
                        }
                        composer.s();
                        break;
                    }
                case 0:
                    composer.a0(689201343);
                    composer.s();
                    break;
                default:
                    composer.a0(689057168);
                    composer.s();
                    zg.j();
                    return;
            }
        } else {
            composer.U();
        }
        // Unlike the other composables in this class, the restart object here goes to e, not d.
        zy4 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.e(new dp4(player, onBack, onPreviousChannel, onNextChannel, controlsRequested, onChannelUp,
                    onChannelDown, onOpenGuide, onOpenMenu, onOpenInfo, onOpenSettings, onOpenSearch, onSelectItem,
                    items, catchupEntries, onCatchupJump, catchupIndex, channelNumberProvider, onTuneNumber,
                    tuneRequestKey, usingExo, onSwitchExo, usingMpv, onSwitchMpv, onSearchSubtitles, onLoadSubtitles,
                    isLive, onSeekBack, onSeekForward, onKeyEvent, startTimeProvider, modifier, changed));
        }
    }

    /**
     * Unboxes the state's value, so a null Boolean throws NullPointerException.
     */
    public static final boolean booleanState(g66 state) {
        return (Boolean) state.getValue();
    }

    /**
     * Casts without a check; PlayerHud treats a null result as no prompt.
     */
    public static final kl4 promptState(g66 state) {
        return (kl4) state.getValue();
    }

    /**
     * Arguments are folded in an order unlike their declaration: text in field 0, maintainSize 1,
     * modifier 2, source 3. dirty >> 9 & 0xe | dirty >> 3 & 0x70 | dirty << 3 & 0x380 reorders
     * them for ik2.b as source, modifier, maintainSize.
     */
    public static final void InfoDialog(int inv, ActionHandler source, ty1 composer, ip3 modifier, String text,
            boolean maintainSize) {
        composer.b0(-2114373342);
        int dirty = inv | (composer.f(text) ? 4 : 2) | (composer.g(maintainSize) ? 32 : 16)
                | (composer.f(modifier) ? 256 : 128) | (composer.h(source) ? 2048 : 1024);
        if (composer.R(dirty & 1, (dirty & 0x493) != 1170)) {
            e84 colors = (e84) composer.j(f84.a);
            i45 shape = j45.b(12.0F);
            long backgroundColor = colors.o;
            ss alignment = m6.q;
            ik2.b(source, modifier, maintainSize, false, null, shape, 0L, 0L, backgroundColor, 0.0F, 0,
                    GlassSurface.DIALOGS, 0.0F, 0.0F, false, false, null, false, alignment,
                    w20.T(-840276813, new h5(maintainSize, colors, text, 4), composer), composer,
                    dirty >> 9 & 0xe | dirty >> 3 & 0x70 | dirty << 3 & 0x380, 905969712, 259800);
        } else {
            composer.U();
        }
        zy4 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d(new i5(text, maintainSize, modifier, source, inv, 3));
        }
    }

    /**
     * Derives text color, font, language, scale and position from six SettingsRepository flows,
     * and feeds an AndroidView whose factory is MultiCaseFunction(2) and whose update is a
     * SubtitleStyleApplier. With subtitles off every flag is false, the scale is 1.0 and the
     * position DEFAULT.
     */
    public static final void SubtitleSettings(List subtitleTracks, ip3 modifier, ty1 composer, int changed) {
        composer.b0(895119985);
        int dirty = (composer.f(subtitleTracks) ? 4 : 2) | changed | (composer.f(modifier) ? 32 : 16);
        if (composer.R(dirty & 1, (dirty & 0x13) != 18)) {
            f75 koinScope = cn2.a(composer);
            // composer.f(null) is ORed with the scope, so a changed scope fetches
            // SettingsRepository again through koinScope.g.
            boolean scopeChanged = composer.f(null) | composer.f(koinScope);
            Object remembered = composer.O();
            Object empty = Composer.Companion.getEmpty();
            if (scopeChanged || remembered == empty) {
                remembered = koinScope.g(uz4.a(SettingsRepository.class), null);
                composer.j0(remembered);
            }
            SettingsRepository settings = (SettingsRepository) remembered;
            g66 subtitlesEnabled = ew6.l(settings.p0, Boolean.FALSE, composer, 48);
            g66 subtitleSize = ew6.l(settings.o0, 1.0F, composer, 48);
            g66 subtitleFont = ew6.l(settings.q0, null, composer, 48);
            g66 subtitlePreferredLang = ew6.l(settings.r0, "", composer, 48);
            Flow positionFlow = settings.s0;
            SubtitleStyle.Position defaultPosition = SubtitleStyle.Position.DEFAULT;
            g66 subtitlePosition = ew6.l(positionFlow, defaultPosition, composer, 48);
            g66 subtitleFontColor = ew6.l(settings.t0, -1, composer, 48);
            boolean hasPreferredLang;
            // When subtitles are off, every override is dropped: no text color, background or font,
            // scale 1.0 and the DEFAULT position.
            if ((Boolean) subtitlesEnabled.getValue()) {
                String language = (String) subtitlePreferredLang.getValue();
                language.getClass();
                if (!StringsKt.isBlank(language)) {
                    hasPreferredLang = true;
                } else {
                    hasPreferredLang = false;
                }
            } else {
                hasPreferredLang = false;
            }
            boolean hasFontColor;
            // Values below zero, including the default -1, leave the background opacity unset.
            if ((Boolean) subtitlesEnabled.getValue() && ((Number) subtitleFontColor.getValue()).intValue() >= 0) {
                hasFontColor = true;
            } else {
                hasFontColor = false;
            }
            boolean hasFont = (Boolean) subtitlesEnabled.getValue() && (AppFontFamily) subtitleFont.getValue() != null;
            SubtitleStyle.Position position = ((Boolean) subtitlesEnabled.getValue()).booleanValue()
                    ? (SubtitleStyle.Position) subtitlePosition.getValue() : defaultPosition;
            float scale;
            if ((Boolean) subtitlesEnabled.getValue()) {
                scale = ((Number) subtitleSize.getValue()).floatValue();
            } else {
                scale = 1.0F;
            }
            Object factorySlot = composer.O();
            if (factorySlot == empty) {
                factorySlot = new MultiCaseFunction(2);
                composer.j0(factorySlot);
            }
            CoroutineResumer factory = (CoroutineResumer) factorySlot;
            // The applier is rebuilt when a derived flag, the scale or the position ordinal
            // changes, when any of the three state objects changes, or when subtitleTracks' field
            // reads 4.
            boolean updateInvalid = composer.g(hasPreferredLang) | composer.g(hasFontColor) | composer.g(hasFont)
                    | composer.f(subtitlePreferredLang) | composer.f(subtitleFontColor) | composer.f(subtitleFont)
                    | composer.c(scale) | composer.d(position.ordinal()) | (dirty & 0xe) == 4;
            Object updateSlot = composer.O();
            if (updateInvalid || updateSlot == empty) {
                SubtitleStyleApplier update = new SubtitleStyleApplier(hasPreferredLang, hasFontColor, hasFont, scale,
                        position, subtitleTracks, subtitlePreferredLang, subtitleFontColor, subtitleFont);
                composer.j0(update);
                updateSlot = update;
            }
            // dirty & 0x70 | 6 forwards modifier's field and fixes the factory's field at 6.
            AndroidView_androidKt.AndroidView(factory, modifier, (CoroutineResumer) updateSlot, composer, dirty & 0x70 | 6, 0);
        } else {
            composer.U();
        }
        zy4 scopeUpdate = composer.t();
        if (scopeUpdate != null) {
            scopeUpdate.d(new xf3(subtitleTracks, modifier, changed, 21));
        }
    }

    /**
     * Orders items by a saved key list for the menu. The key is the enum name lowercased with
     * Locale.ROOT, so a constant MAIN_MENU becomes "main_menu". The flow from settings.e2 sits in
     * a slot filled once, so a later menu argument keeps the first flow; EmptyList.INSTANCE is the
     * fallback order given to ew6.l.
     */
    public static final List buildMenuItems(ContentMenu menu, sw2 items, ty1 composer) {
        menu.getClass();
        items.getClass();
        f75 koinScope = cn2.a(composer);
        boolean scopeChanged = composer.f(null) | composer.f(koinScope);
        Object remembered = composer.O();
        Object empty = Composer.Companion.getEmpty();
        if (scopeChanged || remembered == empty) {
            remembered = koinScope.g(uz4.a(SettingsRepository.class), null);
            composer.j0(remembered);
        }
        SettingsRepository settings = (SettingsRepository) remembered;
        Object orderFlow = composer.O();
        if (orderFlow == empty) {
            String menuKey = menu.name().toLowerCase(Locale.ROOT);
            menuKey.getClass();
            settings.getClass();
            orderFlow = settings.e2(new hv2(27, settings, menuKey));
            composer.j0(orderFlow);
        }
        List order = (List) ew6.l((Flow) orderFlow, EmptyList.INSTANCE, composer, 48).getValue();
        Object keySelector = composer.O();
        if (keySelector == empty) {
            keySelector = new g03(16);
            composer.j0(keySelector);
        }
        return ti0.a(items, order, (CoroutineResumer) keySelector);
    }

    /**
     * Builds an x00 over the intercepted continuation, attaches j00 with source as its
     * cancellation handler, then hands source.d a qk2 holding the x00 and callback. getResult
     * returns either a value already resumed with or the coroutine suspension marker.
     */
    public static final Object awaitResult(HttpCall source, CoroutineResumer callback, ud6 continuation) {
        x00 cancellable = new x00(1, w20.J(continuation));
        // initCancellability runs before the handler and the source.d call, so a cancellation
        // arriving after source.d still reaches j00.
        cancellable.initCancellability();
        cancellable.invokeOnCancellation(new j00(source, 1));
        source.d(new qk2(4, cancellable, callback));
        return cancellable.getResult();
    }

    /**
     * A negative index is reported first. Otherwise index is not compared with size; the text says
     * it exceeds size, e.g. ("index", 5, 3) gives "index (5) must not be greater than size (3)". A
     * negative size goes to zg.n with "negative size: " text and returns null.
     */
    public static String outOfBoundsMessage(String desc, int index, int size) {
        if (index < 0) {
            return vw4.D("%s (%s) must not be negative", desc, index);
        }
        if (size >= 0) {
            return vw4.D("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
        zg.n(r64.j(size, "negative size: "));
        return null;
    }

    /**
     * vw4.D formats the template with both ints only when condition is false, so a passing check
     * costs no string work; checkFormattedLong and checkFormattedInt follow the same pattern with
     * one value.
     */
    public static void checkFormatted(int first, int second, String template, boolean condition) {
        if (condition) {
            return;
        }
        zg.n(vw4.D(template, first, second));
    }

    public static void checkFormattedLong(long value, String template, boolean condition) {
        if (condition) {
            return;
        }
        zg.n(vw4.D(template, value));
    }

    public static void checkFormattedInt(String template, int value, boolean condition) {
        if (condition) {
            return;
        }
        zg.n(vw4.D(template, value));
    }

    public static void checkMessage(String message, boolean condition) {
        if (condition) {
            return;
        }
        zg.n(message);
    }

    /**
     * Throws IllegalArgumentException without a message when condition is false.
     */
    public static void checkNotEmpty(boolean condition) {
        if (condition) {
            return;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Same as checkFormatted but with two long values; the template must hold two placeholders.
     */
    public static void checkFormattedRange(boolean condition, String template, long first, long second) {
        if (condition) {
            return;
        }
        zg.n(vw4.D(template, first, second));
    }

    public static void checkFormattedObject(boolean condition, String template, Object value) {
        if (condition) {
            return;
        }
        zg.n(vw4.D(template, value));
    }

    /**
     * value and comparable fill the template in that order.
     */
    public static void checkFormattedComparable(boolean condition, String template, Object value,
            Comparable comparable) {
        if (condition) {
            return;
        }
        zg.n(vw4.D(template, value, comparable));
    }

    /**
     * Accepts 0 through size - 1, so size itself fails, unlike in checkElementIndex. Example: size
     * 3 accepts 2 and rejects 3 with "index (3) must be less than size (3)". A negative size with
     * a non-negative index goes to zg.n instead.
     */
    public static void checkElementIndexBelow(int index, int size) {
        if (index >= 0 && index < size) {
            return;
        }
        String message;
        if (index >= 0) {
            if (size < 0) {
                zg.n(r64.j(size, "negative size: "));
                return;
            }
            message = vw4.D("%s (%s) must be less than size (%s)", "index", index, size);
        } else {
            message = vw4.D("%s (%s) must not be negative", "index", index);
        }
        throw new IndexOutOfBoundsException(message);
    }

    /**
     * Zero passes. Example: ("count", -2) throws with "count (-2) must be >= 0".
     */
    public static void checkNonNegative(long value, String name) {
        if (value < 0L) {
            throw new IllegalArgumentException(new StringBuilder(name).append(" (").append(value)
                    .append(") must be >= 0").toString());
        }
    }

    /**
     * getClass throws NullPointerException for a null value; otherwise nothing happens.
     */
    public static void requireNonNullValue(Object value) {
        value.getClass();
    }

    /**
     * Unlike requireNonNullValue, the exception carries the caller's message.
     */
    public static void requireNonNullMessage(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * A null error throws NullPointerException from getClass; otherwise nothing happens, and the
     * same holds for onCreateSuccess and onSetFailure.
     */
    @Override
    public void onCreateFailure(String error) {
        error.getClass();
    }

    @Override
    public void onCreateSuccess(SessionDescription description) {
        description.getClass();
    }

    @Override
    public void onSetFailure(String error) {
        error.getClass();
    }

    @Override
    public void onSetSuccess() {
    }

    public ComposeUiHelper() {
    }
}
