package unnamed;

// Marker type of change events (ChangedEvent is its one implementer); no member is called on it.
public interface ChangeMarker {
}
