package unnamed;

import androidx.compose.runtime.Composer;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import show.madar.owntv.R;

/**
 * Panel content (R8-merged) of ComposeUiHelper.SearchList: one button per provider (the selected one
 * marked; the first takes the panel's focus). Picking one runs the caller's suspending download
 * check for it: true records the provider as the started download (its title shown), anything else
 * raises the error flag (shown as the downloads' "Downloading: title" / "Failed" labels). The selected
 * provider is the one whose download of the title is active (the Movies and Series areas pass it so):
 * it shows as started from the panel's opening. OK calls the caller's action. Its plainest form.
 */
public final class rq3 implements SuspendFunction2 {
    public final e84 colors;
    public final String selectedId;
    public final ActionHandler onDone;
    public final List providers;
    public final as1 focusRequester;
    public final zw3 downloadStartedTitle;
    public final zw3 downloadError;
    public final ActionHandler onClose;
    public final SuspendFunction2 startDownload;

    public rq3(e84 colors, String selectedId, ActionHandler onDone, List providers, as1 focusRequester,
            zw3 downloadStartedTitle, zw3 downloadError, ActionHandler onClose, SuspendFunction2 startDownload) {
        this.colors = colors;
        this.selectedId = selectedId;
        this.onDone = onDone;
        this.providers = providers;
        this.focusRequester = focusRequester;
        this.downloadStartedTitle = downloadStartedTitle;
        this.downloadError = downloadError;
        this.onClose = onClose;
        this.startDownload = startDownload;
    }

    /** The download check for one provider, run in the composition's scope. */
    private final class Start extends ud6 implements SuspendFunction2 {
        private final Object provider;
        private int label;

        Start(Object provider, Continuation completion) {
            super(2, completion);
            this.provider = provider;
        }

        @Override
        public Continuation t(Continuation completion, Object scope) {
            return new Start(provider, completion);
        }

        @Override
        public Object o(Object scope, Object continuation) {
            return ((Start) t((Continuation) continuation, scope)).v(Unit.INSTANCE);
        }

        @Override
        public Object v(Object result) {
            if (label == 0) {
                label = 1;
                downloadError.setValue(Boolean.FALSE);
                try {
                    result = startDownload.invoke(provider, this);
                } catch (Throwable failure) {
                    downloadError.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                if (result == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return result;
                }
            }
            if (Boolean.TRUE.equals(result)) {
                downloadStartedTitle.setValue(String.valueOf(provider));
            } else {
                downloadError.setValue(Boolean.TRUE);
            }
            return Unit.INSTANCE;
        }
    }

    @Override
    public Object o(Object composerArg, Object changedArg) {
        ty1 composer = ty1.of(composerArg);
        int changed = ((Integer) changedArg).intValue();
        if (!composer.R(changed & 1, (changed & 3) != 2)) {
            composer.U();
            return Unit.INSTANCE;
        }
        Object scopeSlot = composer.O();
        if (scopeSlot == Composer.Companion.getEmpty()) {
            scopeSlot = db7.v(composer);
            composer.j0(scopeSlot);
        }
        CoroutineScope scope = (CoroutineScope) scopeSlot;
        String okLabel = u86.j(R.string.common_ok, composer);
        String activeLabel = u86.j(R.string.content_downloads_active, composer);
        String failedLabel = u86.j(R.string.content_downloads_failed_group, composer);
        HudUi.column(composer, androidx.compose.ui.Modifier.Companion, 10.0f, c -> {
            // Until a pick records one, the listed selected provider (its download active) shows as started.
            Object recorded = downloadStartedTitle.getValue();
            Object started = recorded != null ? recorded
                    : ((List<?>) providers).stream().anyMatch(p -> String.valueOf(p).equals(selectedId)) ? selectedId : null;
            HudUi.when(c, 501, started != null, g -> HudUi.text(g, activeLabel + ": " + started, colors.m,
                    HudUi.type(g).k));
            HudUi.when(c, 502, Boolean.TRUE.equals(downloadError.getValue()),
                    g -> HudUi.text(g, failedLabel, colors.m, HudUi.type(g).k));
            for (int i = 0; i < providers.size(); i++) {
                Object provider = providers.get(i);
                HudUi.button(c, String.valueOf(provider), new ActionHandler() {
                    @Override
                    public Object invoke() {
                        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new Start(provider, null));
                        return Unit.INSTANCE;
                    }
                }, String.valueOf(provider).equals(selectedId), i == 0 ? focusRequester : null);
            }
            HudUi.button(c, okLabel, onDone, false, null);
        });
        return Unit.INSTANCE;
    }
}
