// Stand-in name for androidx.compose.ui.node.DelegatableNode (R8-renamed; the node interface that
// DelegatingNodeWrapper declares); extends the real interface, whose one member (getNode) the
// library's Modifier.Node already implements.
package unnamed;

public interface ModifierNode extends androidx.compose.ui.node.DelegatableNode {
}
