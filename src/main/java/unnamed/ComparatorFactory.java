package unnamed;

import java.util.Comparator;

/**
 * The app's comparators by kind (compareBy lambdas that R8 merged into one class). Kind 28:
 * programmes (ProgrammeEntry) by start time, as the channel info lists what comes next.
 */
public final class ComparatorFactory implements Comparator {
    public final int kind;

    public ComparatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 28:
                return Long.compare(((ProgrammeEntry) a).getStartsAtMs(), ((ProgrammeEntry) b).getStartsAtMs());
            default:
                throw new IllegalStateException("comparator kind " + kind + " is not known");
        }
    }
}
