package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import tv.own.owntv.player.LivePreviewEngine;

/**
 * Box content (R8-merged, kind 0) of ComposeUiHelper.PlayerOverlay: while loading is shown, the
 * engine's status line (its statusFlow) in the middle of the overlay; when the channel failed, its
 * failure's text (the engine's errorInfoFlow). Its plainest form; other kinds are shown by no file.
 */
public final class xu3 implements Function3<Object, Object, Object, Object> {
    public final LivePreviewEngine engine;
    public final boolean showLoading;
    public final int kind;

    public xu3(LivePreviewEngine engine, boolean showLoading, int kind) {
        this.engine = engine;
        this.showLoading = showLoading;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        if (kind != 0) {
            throw new IllegalStateException("xu3 kind " + kind + " is not filled");
        }
        ty1 composer = ty1.of(composerArg);
        g66 status = ew6.n(engine.statusFlow, composer);
        String text = (String) status.getValue();
        HudUi.when(composer, 601, showLoading,
                g -> HudUi.text(g, text == null || text.isEmpty() ? "…" : text, Color2.WHITE, HudUi.type(g).k));
        // The failure of the channel open, as the engine's listener reports it (LivePreviewPlayerListener): the text
        // of its PlayerFailureReason, else the failure text itself.
        ErrorEvent failure = (ErrorEvent) ew6.n(engine.errorInfoFlow, composer).getValue();
        HudUi.when(composer, 602, failure != null, g -> HudUi.text(g, failure.reason != null
                ? u86.j(failure.reason.getMessageRes(), g) : String.valueOf(failure.message), Color2.WHITE, HudUi.type(g).k));
        return Unit.INSTANCE;
    }
}
