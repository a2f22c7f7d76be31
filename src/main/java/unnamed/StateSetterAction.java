/*
 * Single-argument callback in which mode picks what happens with the argument and the shared
 * state. Many modes type-check the argument and store it, sometimes after filtering digits. Others
 * store a StateSource's value, clear a true flag when a source is invalid, give the flag to a
 * FlagSink, call a callback held in state, or replace one width in PanelWidths. Every branch
 * except 21 and 26 returns Unit, and any throwable is rethrown unchanged.
 */
package unnamed;

import kotlin.Unit;

import tv.own.owntv.core.settings.RemoteShortcutAction;
import tv.own.owntv.player.HudDialog;

public final class StateSetterAction implements CoroutineResumer {
    public final int mode;
    public final zw3 state;

    public StateSetterAction(final zw3 state, final int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o) {
        try {
            final int mode = this.mode;
            final Unit unit = Unit.INSTANCE;
            final zw3 state = this.state;
            // Several modes run identical code: 24, 25, 27 and 9; 23 and 11; 22 and 10; 17 and 18;
            // 0, 1, 2, 19 and 28; and 3 to 6, 8 and 20.
            switch (mode) {
                case 28: {
                    ((String)o).getClass();
                    state.setValue(o);
                    return unit;
                }
                case 27:
                case 25:
                case 24: {
                    ((StateSource)o).getClass();
                    state.setValue(((StateSource)o).get());
                    return unit;
                }
                case 26: {
                    ((ClickEvent)o).getClass();
                    final FlagHolder flag = SharedFlags.flag;
                    int present;
                    // The flag becomes true whenever the state holds any non-null value. This
                    // branch then returns Marker(2) rather than Unit.
                    if (state.getValue() != null) {
                        present = 1;
                    }
                    else {
                        present = 0;
                    }
                    flag.getClass();
                    flag.setValue(null, present != 0);
                    return new Marker(2);
                }
                case 23: {
                    ((StateSource)o).getClass();
                    // The state must hold a Boolean. Only a true flag changes, and it is set to
                    // false when the source is invalid. This branch never sets it to true.
                    if (((Boolean)((zw3)state).getValue()).booleanValue() && !((StateSource)o).isValid()) {
                        state.setValue(Boolean.FALSE);
                    }
                    return unit;
                }
                case 22: {
                    ((FlagSink)o).getClass();
                    ((FlagSink)o).accept((Boolean)((zw3)state).getValue());
                    return unit;
                }
                case 21: {
                    ((Float)o).getClass();
                    // The state must hold a CoroutineResumer. The float goes through it, and its
                    // Number result comes back as a float.
                    return ((Number)((CoroutineResumer)((zw3)state).getValue()).invoke(o)).floatValue();
                }
                case 20: {
                    ((Boolean)o).booleanValue();
                    state.setValue(o);
                    return unit;
                }
                case 19: {
                    ((String)o).getClass();
                    state.setValue(o);
                    return unit;
                }
                case 18: {
                    ((String)o).getClass();
                    // The text is stored only if it has at most six characters, all digits. The
                    // empty string passes, while "1234567" or "12a" leave the state unchanged.
                    // Character.isDigit also accepts non-ASCII digits.
                    if (((String)o).length() <= 6) {
                        for (int i = 0; i < ((String)o).length(); ++i) {
                            if (!Character.isDigit(((String)o).charAt(i))) {
                                return unit;
                            }
                        }
                        state.setValue(o);
                    }
                    return unit;
                }
                case 17: {
                    ((String)o).getClass();
                    if (((String)o).length() <= 6) {
                        for (int j = 0; j < ((String)o).length(); ++j) {
                            if (!Character.isDigit(((String)o).charAt(j))) {
                                return unit;
                            }
                        }
                        state.setValue(o);
                    }
                    return unit;
                }
                case 16: {
                    ((HudDialog)o).getClass();
                    state.setValue(o);
                    return unit;
                }
                case 15: {
                    // The only mode that stores the argument with no type check, so null is
                    // accepted here.
                    state.setValue(o);
                    return unit;
                }
                case 14: {
                    ((Integer)o).getClass();
                    // Modes 14, 13 and 12 put the integer in the third, second and first value
                    // slot of copyWith respectively, with zeros and a different last argument (3,
                    // 5, 6) in each.
                    state.setValue(PanelWidths.copyWith((PanelWidths)((zw3)state).getValue(), 0, 0, ((Integer)o).intValue(), 3));
                    return unit;
                }
                case 13: {
                    ((Integer)o).getClass();
                    state.setValue(PanelWidths.copyWith((PanelWidths)((zw3)state).getValue(), 0, ((Integer)o).intValue(), 0, 5));
                    return unit;
                }
                case 12: {
                    ((Integer)o).getClass();
                    state.setValue(PanelWidths.copyWith((PanelWidths)((zw3)state).getValue(), ((Integer)o).intValue(), 0, 0, 6));
                    return unit;
                }
                case 11: {
                    ((StateSource)o).getClass();
                    if (((Boolean)((zw3)state).getValue()).booleanValue() && !((StateSource)o).isValid()) {
                        state.setValue(Boolean.FALSE);
                    }
                    return unit;
                }
                case 10: {
                    ((FlagSink)o).getClass();
                    ((FlagSink)o).accept((Boolean)((zw3)state).getValue());
                    return unit;
                }
                case 9: {
                    ((StateSource)o).getClass();
                    state.setValue(((StateSource)o).get());
                    return unit;
                }
                case 8: {
                    ((Boolean)o).booleanValue();
                    state.setValue(o);
                    return unit;
                }
                case 7: {
                    ((RemoteShortcutAction)o).getClass();
                    ((CoroutineResumer)((zw3)state).getValue()).invoke(o);
                    return unit;
                }
                case 6: {
                    ((Boolean)o).booleanValue();
                    state.setValue(o);
                    return unit;
                }
                case 5: {
                    ((Boolean)o).booleanValue();
                    state.setValue(o);
                    return unit;
                }
                case 4: {
                    ((Boolean)o).booleanValue();
                    state.setValue(o);
                    return unit;
                }
                case 3: {
                    ((Boolean)o).booleanValue();
                    state.setValue(o);
                    return unit;
                }
                case 2: {
                    ((String)o).getClass();
                    state.setValue(o);
                    return unit;
                }
                case 1:
                case 0: {
                    ((String)o).getClass();
                    state.setValue(o);
                    return unit;
                }
                // Any mode outside 0 to 28, including negative ones, ends up here.
                default: {
                    // Keeps only the digits of the input, at most four of them.
                    ((String)o).getClass();
                    final StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < ((String)o).length(); ++i) {
                        final char char1 = ((String)o).charAt(i);
                        if (Character.isDigit(char1)) {
                            sb.append(char1);
                        }
                    }
                    final String string = sb.toString();
                    state.setValue(StringSearch.limit(4, string));
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
