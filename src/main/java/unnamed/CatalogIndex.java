package unnamed;

/** A store that {@code HistoryDao} (DependencyFactory case 3) takes; no caller reads it yet. */
public interface CatalogIndex {
}
