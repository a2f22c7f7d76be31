package unnamed;

/** A resource that can be released (TaskRunner kind 15). */
public interface ReleasableResource extends ReleaseHandle {
    void release();
}
