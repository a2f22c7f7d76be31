package unnamed;

/**
 * What the setup wizard's remote add-source step hands back when a source arrives from another
 * device; on it the wizard moves on to the add-source form (StepAdvanceAction variant 0). The
 * callers only test its type, so it carries no members here.
 */
public final class ImportResult {
    public ImportResult() {
    }
}
