// Plain stand-in: compose-ui's FocusGroupPropertiesNode (the interop focus group node whose enter and
// exit callbacks FocusMoveHandler holds) is package-private in compose-ui 1.8.2, so it can't be
// reached; a Modifier.Node (hp3) with nothing of its own, that only carries the node identity.
package unnamed;

public class FocusNode extends hp3 {
}
