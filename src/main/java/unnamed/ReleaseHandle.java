package unnamed;

/** A handle that TaskRunner kind 15 releases (as a ReleasableResource) before running its action. */
public interface ReleaseHandle {
}
