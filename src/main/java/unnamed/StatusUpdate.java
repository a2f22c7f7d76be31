package unnamed;

/**
 * The value MultiCaseFunction kind 8 receives and ignores. Shape only: no file shows its members.
 */
public interface StatusUpdate {
}
