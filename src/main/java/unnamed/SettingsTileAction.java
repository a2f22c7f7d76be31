/*
 * Callback that composes MoreComposables.ToneSection again with the tone and content it captured.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.features.more.MoreComposables;
import tv.own.owntv.features.shell.components.TileTone;

/** Restart lambda (kind 0) of MoreComposables.ToneSection: the same tone and content again. */
public final class SettingsTileAction implements SuspendFunction2 {
    public final TileTone tone;
    public final od0 content;
    public final int changed;
    public final int kind;

    public SettingsTileAction(TileTone tone, od0 content, int changed, int kind) {
        this.tone = tone;
        this.content = content;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object o(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // The stored changed value goes in with its lowest bit set, so 4 becomes 5 and 5 stays 5.
        MoreComposables.ToneSection(this.tone, this.content, ty1.of(composer), lh3.e0(this.changed | 1));
        return Unit.INSTANCE;
    }
}
