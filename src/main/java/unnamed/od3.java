package unnamed;

import kotlin.Unit;

/**
 * Restart lambda of ComposeUiHelper.TrackList (five-argument form, kind 0) and ComposeUiHelper.SeekBar (four-argument form): runs the function again with the same arguments when its scope recomposes.
 */
public final class od3 implements SuspendFunction2 {
    public final Object first;
    public final Object second;
    public final boolean flag;
    public final Object third;
    public final int changed;
    public final int kind;

    /** TrackList(tracks, selectedForcesEnglish, selectedId): kind 0. */
    public od3(java.util.List tracks, boolean selectedForcesEnglish, CoroutineResumer selectedId, int changed, int kind) {
        this.first = tracks;
        this.second = null;
        this.flag = selectedForcesEnglish;
        this.third = selectedId;
        this.changed = changed;
        this.kind = kind;
    }

    /** SeekBar(queue, modifier, isPaused): kind -1 here. */
    public od3(PlaybackQueue queue, ip3 modifier, boolean isPaused, int changed) {
        this.first = queue;
        this.second = modifier;
        this.flag = isPaused;
        this.third = null;
        this.changed = changed;
        this.kind = -1;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        if (this.kind == 0) {
            ComposeUiHelper.TrackList((java.util.List) this.first, this.flag, (CoroutineResumer) this.third, ty1.of(composer),
                    lh3.e0(this.changed | 1));
        } else {
            ComposeUiHelper.SeekBar((PlaybackQueue) this.first, (ip3) this.second, this.flag, ty1.of(composer),
                    lh3.e0(this.changed | 1));
        }
        return Unit.INSTANCE;
    }
}
