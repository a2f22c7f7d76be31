// Stand-in name for a merged R8 facade (k77); this file holds the compose-ui autofill member.
package unnamed;

import androidx.compose.ui.autofill.ContentType;
import androidx.compose.ui.autofill.ContentType_androidKt;

public class k77 {
    // --- compose-ui autofill ---
    // ContentType.contentHints (ContentType_androidKt.getContentHints)
    public static String[] A(ContentType type) {
        return ContentType_androidKt.getContentHints(type);
    }
}
