// Stand-in name for androidx.compose.ui.spatial.RectManager as the autofill structure reads it
// (R8-renamed; a = the owner's semantics-id -> LayoutNode map, c = its RectList, d = a node's
// index in the list). Hands on to compose-ui: it holds the real RectManager and the map it was
// built over (RectManager keeps that map private).
package unnamed;

import androidx.collection.IntObjectMap;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.spatial.RectList;
import androidx.compose.ui.spatial.RectManager;

public final class nz4 {
    /** The semantics-id -> LayoutNode map (IntObjectMap.get under b). */
    public static final class Nodes {
        public final IntObjectMap map;

        public Nodes(IntObjectMap map) {
            this.map = map;
        }

        // IntObjectMap.get(id)
        public Object b(int id) {
            return map.get(id);
        }
    }

    public final RectManager manager;
    public final Nodes a;
    public final RectList c;

    public nz4(RectManager manager, IntObjectMap layoutNodes) {
        this.manager = manager;
        this.a = new Nodes(layoutNodes);
        this.c = manager.getRects();
    }

    // RectList.indexOf(node.semanticsId): where the node's two packed corners start in c.items
    public int d(LayoutNode node) {
        return c.indexOf(node.getSemanticsId());
    }

    // Whether the node has bounds in the list: -4 when it has none (compose-ui 1.8.2 keeps no such
    // mark on the node itself), otherwise its index.
    public int r(LayoutNode node) {
        int index = c.indexOf(node.getSemanticsId());
        return index < 0 ? -4 : index;
    }
}
