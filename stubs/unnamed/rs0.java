// Stand-in name for a merged R8 facade; this file holds its Compose foundation member only
// (c = FlowRow with the item alignment, row limits and overflow at their defaults). Hands on to
// foundation-layout's FlowLayoutKt.
package unnamed;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.FlowLayoutKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function3;

public class rs0 {
    // --- Compose foundation members ---

    // FlowLayoutKt.FlowRow(modifier, horizontalArrangement, verticalArrangement, content, composer,
    // changed) with itemVerticalAlignment, maxItemsInEachRow, maxLines and overflow defaulted
    // (default mask bits 3 to 6); R8 left placeholders in their argument slots.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void c(Modifier modifier, Arrangement.Horizontal horizontalArrangement, Arrangement.Vertical verticalArrangement,
            Alignment.Vertical itemVerticalAlignment, int maxItemsInEachRow, int maxLines, Function3 content,
            Composer composer, int changed) {
        FlowLayoutKt.FlowRow(modifier, horizontalArrangement, verticalArrangement, Alignment.Companion.getTop(),
                Integer.MAX_VALUE, Integer.MAX_VALUE, null, content, composer, 0, 0x78);
    }

    // --- the thin progress line of ComposeUiHelper.PlayerOverlay (buffer progress while
    // buffering) and SeekBar (playback progress while paused): drawn only while the flag holds, as a
    // full-width 3 dp line filled to the fraction (compose-foundation Box + background) ---
    public static void a(Float progress, boolean visible, ty1 composer, int changed) {
        // the line sits in a replaceable group of its own, as a conditional part does
        composer.a0(-1);
        if (visible && progress != null) {
            float fraction = Float.isNaN(progress) ? 0.0f : Math.max(0.0f, Math.min(1.0f, progress));
            Modifier line = ComposeUiBridge.background(ComposeUiBridge.height(
                    androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier.Companion, fraction), 3.0f),
                    Color2.WHITE, androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
            androidx.compose.foundation.layout.BoxKt.Box(line, composer, 0);
        }
        composer.s();
    }
}
