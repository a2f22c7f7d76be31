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
}
