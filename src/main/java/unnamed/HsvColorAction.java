/*
 * Runs one of two actions, chosen by kind, each time b() is called, and returns Unit in both. Kind
 * 0 hands a new TicketSuspendLambda built from a session, JSON payload, watch party and listener
 * to ImportHelper.runTracked, along with the scope, hueState and saturationState. Kind 1 reads hex
 * text from hueState and normalizes it. On a valid color it fills the hsv array and writes its
 * three parts into three states before committing the text. An invalid color only sets the error
 * state.
 */
package unnamed;

import kotlin.Unit;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;
import android.graphics.Color;

import java.util.Locale;

import org.json.JSONObject;

import tv.own.owntv.features.settings.SettingsRowsKt;

public final class HsvColorAction implements ActionHandler {

    /**
     * 0 for the session constructor, 1 for the color constructor; b() switches on it.
     */
    public final int kind;

    /**
     * arg0 through arg4 hold different things per kind, as each constructor shows, and b() casts
     * them back according to kind.
     */
    public final Object arg0;

    public final Object arg1;

    public final Object arg2;

    public final kotlin.Function arg3;

    public final Object arg4;

    public final zw3 hueState;

    /**
     * In kind 1 this receives the hue, hsv[0], not a saturation.
     */
    public final zw3 saturationState;

    public HsvColorAction(
            float[] hsv,
            zw3 hueState,
            zw3 saturationState,
            zw3 saturation,
            zw3 value,
            CoroutineResumer resumer,
            zw3 errorState) {
        this.kind = 1;
        this.arg0 = hsv;
        this.hueState = hueState;
        this.saturationState = saturationState;
        this.arg1 = saturation;
        this.arg2 = value;
        this.arg3 = resumer;
        this.arg4 = errorState;
    }

    public HsvColorAction(
            NativeSession session,
            JSONObject json,
            WatchPartyController watchParty,
            ActionHandler listener,
            CoroutineScope scope,
            zw3 hueState,
            zw3 saturationState) {
        this.kind = 0;
        this.arg0 = session;
        this.arg1 = json;
        this.arg2 = watchParty;
        this.arg3 = listener;
        this.arg4 = scope;
        this.hueState = hueState;
        this.saturationState = saturationState;
    }

    @Override
    public final Object b() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        Object arg4 = this.arg4;
        kotlin.Function arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        zw3 saturationState = this.saturationState;
        zw3 hueState = this.hueState;
        Object arg0 = this.arg0;
        switch (kind) {
            case 0:
                {
                    NativeSession session = (NativeSession) arg0;
                    JSONObject json = (JSONObject) arg1;
                    WatchPartyController watchPartyController = (WatchPartyController) arg2;
                    ActionHandler actionHandler = (ActionHandler) arg3;
                    ImportHelper.runTracked((CoroutineScope) arg4, hueState, saturationState,
                            new TicketSuspendLambda(session, json, watchPartyController, actionHandler, null));

                    return unit;
                }
            default:
                {
                    float[] hsv = (float[]) arg0;
                    zw3 mutableState4 = (zw3) arg1;
                    zw3 mutableState5 = (zw3) arg2;
                    CoroutineResumer resumer = (CoroutineResumer) arg3;
                    zw3 mutableState3 = (zw3) arg4;
                    // Example: " #ff8800 " is trimmed, loses one leading #, becomes "FF8800", and
                    // str is "#FF8800"; "ff8800" gives the same str.
                    String hex = StringsKt.removePrefix(StringsKt.trim((String) hueState.getValue()).toString(), "#")
                            .toUpperCase(Locale.ROOT);
                    String str = "#".concat(hex);
                    if (AppTheme.parseColor(str) != null) {
                        Color.colorToHSV(ColorConversions.hexToArgb(str), hsv);
                        // Color.colorToHSV fills hsv as hue in [0, 360) and saturation and value
                        // in [0, 1]; these go to saturationState, arg1 and arg2 in that order.
                        saturationState.setValue(Float.valueOf(hsv[0]));
                        mutableState4.setValue(Float.valueOf(hsv[1]));
                        mutableState5.setValue(Float.valueOf(hsv[2]));
                        // commitHexColor receives the normalized str, not the raw text typed into
                        // hueState.
                        SettingsRowsKt.commitHexColor(resumer, hueState, mutableState3, str);
                    } else {
                        // Invalid text leaves the hsv array and the three color states unchanged.
                        mutableState3.setValue(Boolean.TRUE);
                    }
                    return unit;
                }
        }
    }
}
