/*
 * No-argument action that writes a CacheRequest into two mutable state holders, using a pattern
 * chosen by kind. Kinds 0 and 1 clear the first holder and put the request in the second. Kind 2
 * puts the request in the first and its item in the second. Every other kind puts the request in
 * the first and clears the second.
 */
package unnamed;

import kotlin.Unit;

public final class StateSetterAction2 implements ActionHandler {
    public final int kind;
    public final zw3 secondFlag;
    public final zw3 firstFlag;
    public final CacheRequest state;

    /**
     * The second argument becomes firstFlag and the third becomes secondFlag, the reverse of the
     * order the fields are declared in.
     */
    public StateSetterAction2(CacheRequest cacheRequest, zw3 mutableState, zw3 mutableState2, int i) {
        kind = i;
        state = cacheRequest;
        firstFlag = mutableState;
        secondFlag = mutableState2;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        zw3 secondFlag = this.secondFlag;
        zw3 firstFlag = this.firstFlag;
        CacheRequest state = this.state;
        switch (kind) {
            case 0:
                firstFlag.setValue(null);
                secondFlag.setValue(state);
                return unit;
            case 1:
                firstFlag.setValue(null);
                secondFlag.setValue(state);
                return unit;
            case 2:
                // Case 2 reads state.item after firstFlag is written, so a null request throws
                // with firstFlag already set to null.
                firstFlag.setValue(state);
                secondFlag.setValue(state.item);
                return unit;
            case 3:
                firstFlag.setValue(state);
                secondFlag.setValue(null);
                return unit;
            case 4:
                firstFlag.setValue(state);
                secondFlag.setValue(null);
                return unit;
            case 5:
                firstFlag.setValue(state);
                secondFlag.setValue(null);
                return unit;
            default:
                firstFlag.setValue(state);
                secondFlag.setValue(null);
                return unit;
        }
    }
}
