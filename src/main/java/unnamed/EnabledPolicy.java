package unnamed;

// A policy that says whether something is enabled (AlwaysEnabledPolicy answers true); plainest form its one implementer shows.
public interface EnabledPolicy {
    boolean isEnabled();
}
