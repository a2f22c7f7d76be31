package unnamed;

import java.io.Closeable;
import java.io.InputStream;
import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import android.content.Context;
import org.koin.android.ext.koin.ModuleExtKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

// Merged facade (R8): the members of each library are kept together here.
public final class xh3 {
    private xh3() {
    }

    // --- Kotlin stdlib (kotlin.ranges, kotlin.io) ---

    // RangesKt.until(from, to)
    public static kj2 e0(int from, int to) {
        IntRange range = RangesKt.until(from, to);
        return new kj2(range.getFirst(), range.getLast());
    }

    // CloseableKt.closeFinally(Closeable, cause)
    public static void n(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }

    // okio group: okio.Okio.source(InputStream) (InputStream.source()); ResourceFileSystem is its only
    // caller (an earlier byte[] readBytes reading had none)
    public static l06 b0(InputStream input) {
        return l06.of(okio.Okio.source(input));
    }

    // RangesKt.coerceIn(value, minimumValue, maximumValue)
    public static int r(int value, int minimumValue, int maximumValue) {
        return RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    // --- Koin (koin-android) ---
    /** org.koin.android.ext.koin.androidContext(Scope) */
    public static Context g(f75 scope) {
        return ModuleExtKt.androidContext(scope.scope);
    }

    // --- group kotlinx.coroutines ---
    // kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context)
    public static CoroutineScope b(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
    // --- end group kotlinx.coroutines ---

    // Compose ui: ComposedModifierKt.materializeModifier(composer, modifier)
    public static <M> M Q(Object composer, Object modifier) { return ComposeNodes.materialize(composer, modifier); }

    // --- okio ---

    // --- Compose foundation members ---

    // BackgroundKt.background(modifier, Color(color), shape)
    public static ip3 j(Modifier modifier, long color, Shape shape) {
        return ip3.of(ComposeUiBridge.background(modifier, color, shape));
    }

    // --- foundation LazyColumn (ComposeUiHelper.TrackList) ---
    // androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(modifier, state, contentPadding, reverseLayout,
    // verticalArrangement, horizontalAlignment, flingBehavior, userScrollEnabled, overscrollEffect, content);
    // R8 left out reverseLayout (always defaulted: bit 3 of the mask), the flag words are the library's.
    @SuppressWarnings("unchecked")
    public static void e(Modifier modifier, androidx.compose.foundation.lazy.LazyListState state,
            androidx.compose.foundation.layout.PaddingValues contentPadding,
            androidx.compose.foundation.layout.Arrangement.Vertical verticalArrangement,
            androidx.compose.ui.Alignment.Horizontal horizontalAlignment,
            androidx.compose.foundation.gestures.FlingBehavior flingBehavior, boolean userScrollEnabled,
            androidx.compose.foundation.OverscrollEffect overscrollEffect, kotlin.jvm.functions.Function1 content,
            Object composer, int changed, int mask) {
        androidx.compose.foundation.lazy.LazyDslKt.LazyColumn(modifier, state, contentPadding, false, verticalArrangement,
                horizontalAlignment, flingBehavior, userScrollEnabled, overscrollEffect, content, ty1.unwrap(composer),
                changed, mask);
    }
    // --- end LazyColumn ---

    // --- SemanticsModifierKt.semantics(modifier, mergeDescendants = false, properties) (ComposeUiHelper.wrapFlow) ---
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static ip3 v(Modifier modifier, kotlin.jvm.functions.Function1 properties) {
        return ip3.of(androidx.compose.ui.semantics.SemanticsModifierKt.semantics(modifier, false, properties));
    }
}
