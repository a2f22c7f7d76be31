/*
 * Bundles two player transitions behind one ActionHandler. The constructor used sets the variant,
 * and payload and fallbackPayload change type with it, so each branch casts them back before use.
 * Variant 0 runs its wrapped action before touching any state. Variant 1 only reads modeState and
 * calls as1.a on one of its two values.
 */
package tv.own.owntv.features.shell;

import unnamed.ActionHandler;
import unnamed.as1;
import kotlin.Unit;
import unnamed.zw3;

/**
 * Two handlers in one class. Variant 0, built from an ActionHandler, runs it, clears the flag in
 * modeState and enters FULLSCREEN. Variant 1, built from two as1, acts only in MINI or
 * AUDIO.
 */
public final class FullscreenPlayerAction implements ActionHandler {
    // Selects which action body runs.
    public final int variant;
    /**
     * Holds an ActionHandler in variant 0, or the as1 used for MINI in variant 1.
     */
    public final Object payload;
    public final zw3 modeState;
    /**
     * Holds the zw3 that receives FULLSCREEN in variant 0, or the as1 used for AUDIO in variant 1.
     */
    public final Object fallbackPayload;

    public FullscreenPlayerAction(zw3 modeState, as1 payload, as1 fallbackPayload) {
        variant = 1;
        this.modeState = modeState;
        this.payload = payload;
        this.fallbackPayload = fallbackPayload;
    }

    /**
     * Here modeState is the field passed with false to ShellStates.setFlag, while fallbackPayload
     * is the one that later gets FULLSCREEN.
     */
    public FullscreenPlayerAction(ActionHandler payload, zw3 modeState, zw3 fallbackPayload) {
        variant = 0;
        this.payload = payload;
        this.modeState = modeState;
        this.fallbackPayload = fallbackPayload;
    }

    @Override
    public final Object invoke() {
        Throwable e;
        if (variant == 0) {
            ActionHandler action = (ActionHandler) payload;
            zw3 fullscreenState = (zw3) fallbackPayload;
            // The wrapped action runs first, so an exception from it leaves the flag and the mode
            // as they were.
            action.invoke();
            ShellStates.setFlag(modeState, false);
            fullscreenState.setValue(PlayerMode.FULLSCREEN);
        } else {
            as1 first = (as1) payload;
            as1 second = (as1) fallbackPayload;
            // NONE and FULLSCREEN reach default and change nothing; a null mode makes the enum
            // switch throw NullPointerException.
            switch ((PlayerMode) modeState.getValue()) {
                case MINI:
                    // A Throwable from as1.a in either case is caught, so the handler still
                    // returns Unit.
                    try {
                        as1.a(first);
                        break;
                    } catch (Throwable th) {
                        e = th;
                        break;
                    }
                case AUDIO:
                    try {
                        as1.a(second);
                        break;
                    } catch (Throwable th2) {
                        e = th2;
                        break;
                    }
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }
}
