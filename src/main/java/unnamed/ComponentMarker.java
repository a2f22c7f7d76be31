/*
 * Marker interface that adds no members to UiModifierElement.
 */
package unnamed;

public interface ComponentMarker extends UiModifierElement {}
