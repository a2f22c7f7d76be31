// Stand-in name for androidx.compose.ui.Modifier.Element (R8-renamed; the interface that
// ComponentMarker tags); extends the real interface.
package unnamed;

public interface UiModifierElement extends androidx.compose.ui.Modifier.Element {
}
