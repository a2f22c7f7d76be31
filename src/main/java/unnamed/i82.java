package unnamed;

import androidx.compose.foundation.lazy.LazyListScope;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import org.json.JSONObject;

/**
 * LazyColumn content (R8-merged) of ComposeUiHelper.TrackList: one button per track (a JSON object),
 * labelled by its name (or title, or language, or id); picking it hands the track's id to the
 * caller. The first button takes the list's focus requester. Its plainest form: the accent colours
 * and the English flag it captures take no part in it.
 */
public final class i82 implements CoroutineResumer {
    public final List tracks;
    public final as1 focusRequester;
    public final CoroutineResumer onSelect;
    public final boolean selectedForcesEnglish;
    public final List accentColors;

    public i82(List tracks, as1 focusRequester, CoroutineResumer onSelect, boolean selectedForcesEnglish,
            List accentColors) {
        this.tracks = tracks;
        this.focusRequester = focusRequester;
        this.onSelect = onSelect;
        this.selectedForcesEnglish = selectedForcesEnglish;
        this.accentColors = accentColors;
    }

    private static String label(JSONObject track) {
        for (String key : new String[]{"name", "title", "language", "id"}) {
            String value = track.optString(key);
            if (!value.isEmpty()) {
                return value;
            }
        }
        return "?";
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        Function4<Object, Integer, Object, Integer, Unit> item = (itemScope, index, composerArg, changed) -> {
            ty1 composer = ty1.of(composerArg);
            JSONObject track = (JSONObject) tracks.get(index);
            String id = track.optString("id");
            HudUi.button(composer, label(track), new ActionHandler() {
                @Override
                public Object invoke() {
                    onSelect.invoke(id);
                    return Unit.INSTANCE;
                }
            }, false, index == 0 ? focusRequester : null);
            return Unit.INSTANCE;
        };
        scope.items(tracks.size(), null, i -> null,
                (Function4) ComposeBodies.adapt(item));
        return Unit.INSTANCE;
    }
}
