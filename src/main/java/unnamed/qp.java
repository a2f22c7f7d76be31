/*
 * Keeps the six arguments of one SearchList call and, when invoked with a composer, passes them
 * unchanged to SearchList again, with the captured changed word.
 */
package unnamed;

import kotlin.Unit;

/**
 * Restart lambda of ComposeUiHelper.SearchList: runs it again with the same arguments when its scope recomposes.
 */
public final class qp implements SuspendFunction2 {
    public final java.util.List providers;
    public final String selectedId;
    public final ActionHandler source;
    public final SuspendFunction2 isDownloadActive;
    public final ActionHandler source2;
    /**
     * Changed word of the captured call, reused on every rerun.
     */
    public final int changed;

    public qp(java.util.List providers, String selectedId, ActionHandler source, SuspendFunction2 isDownloadActive,
            ActionHandler source2, int changed) {
        this.providers = providers;
        this.selectedId = selectedId;
        this.source = source;
        this.isDownloadActive = isDownloadActive;
        this.source2 = source2;
        this.changed = changed;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The stored changed word goes in with its lowest bit set, through lh3.e0; the changedArg
        // given here is only unboxed.
        ComposeUiHelper.SearchList(this.providers, this.selectedId, this.source, this.isDownloadActive, this.source2,
                ty1.of(composer), lh3.e0(this.changed | 1));
        return Unit.INSTANCE;
    }
}
