// Stand-in name for the compose-ui Modifier.Node that NoOpKey's element creates (R8-renamed); the
// node keeps no state and adds no behaviour, so it is a plain subclass of the real Modifier.Node.
package unnamed;

public final class NoOpKeyNode extends hp3 {
}
