/*
 * Applies a value chosen in a settings screen to two zw3 state holders, with opcode selecting the
 * behaviour. Most cases store the value, sometimes after parsing it into an enum or setting type,
 * in valueState and set extraState to false. Cases 3 to 5 instead edit one rule in the list held
 * by extraState, at the index given by the Pair in valueState, and then clear valueState. Cases 6
 * and 7 mirror focus, and cases 11 and 12 clear valueState and store the string in extraState.
 * Every case returns Unit.
 */
package unnamed;

import kotlin.Result;
import kotlin.Unit;

import androidx.compose.ui.focus.FocusState;

import java.util.ArrayList;
import kotlin.Pair;
import kotlin.text.StringsKt;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import tv.own.owntv.core.customize.RenameRules;
import tv.own.owntv.core.customize.RenameRules;
import tv.own.owntv.core.settings.EpgAutoRefresh;
import tv.own.owntv.core.settings.PlaylistAutoRefresh;

public final class SettingsUpdateAction implements CoroutineResumer {
    public final int opcode;
    public final zw3 valueState;
    public final zw3 extraState;

    public SettingsUpdateAction(zw3 valueState, zw3 extraState, int opcode) {
        this.opcode = opcode;
        this.valueState = valueState;
        this.extraState = extraState;
    }

    @Override
    public final Object a(Object obj) {
        // opcode is fixed at construction. Any value outside 0 to 14 takes the default branch,
        // which behaves like cases 13 and 14.
        switch (this.opcode) {
            case 0:
                String key = (String) obj;
                // Scans ChoiceOptions.all in order and stops at the first option whose key, turned
                // into a string, matches obj. For example, obj "3" matches an option whose key is
                // 3.
                Iterator iterator = ChoiceOptions.all.iterator();
                ChoiceOption match = null;
                while (iterator.hasNext()) {
                    ChoiceOption option = (ChoiceOption) iterator.next();
                    if (jk2.h(String.valueOf(option.key), key)) {
                        match = option;
                        break;
                    }
                }
                String selected = match != null ? match.value : null;
                // When no option matches, or the match's value is null, an empty string is stored
                // instead of null.
                this.valueState.setValue(selected == null ? "" : selected);
                this.extraState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 1:
                // The stored setting is always MANUAL, paired with the incoming number.
                this.valueState.setValue(new PlaylistRefreshSetting(PlaylistAutoRefresh.MANUAL, ((Number) obj).intValue()));
                this.extraState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.valueState.setValue((String) obj);
                this.extraState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 3:
                Object placementResult;
                // valueOf throws for an unknown name. The throwable is wrapped in Result.Failure
                // and then turned into null, so a bad name leaves the rules untouched but still
                // clears valueState.
                try {
                    placementResult = RenameRules.Placement.valueOf((String) obj);
                } catch (Throwable e) {
                    placementResult = new Result.Failure(e);
                }
                RenameRules.Placement placement = (RenameRules.Placement) (placementResult instanceof Result.Failure ? null : placementResult);
                if (placement != null) {
                    // valueState must hold a Pair whose first element is the rule index.
                    // requireNonNull throws NullPointerException if it is empty.
                    Pair pair = (Pair) this.valueState.getValue();
                    Objects.requireNonNull(pair);
                    int index = ((Number) pair.getFirst()).intValue();
                    // The list from y80.H0 is edited at the index and set back into extraState. An
                    // index past its size makes set throw IndexOutOfBoundsException.
                    ArrayList rules = y80.H0((List) this.extraState.getValue());
                    rules.set(index, RenameRule.copy((RenameRule) rules.get(index), null, placement, null, 5));
                    this.extraState.setValue(rules);
                }
                this.valueState.setValue(null);
                return Unit.INSTANCE;
            case 4:
                String value = (String) obj;
                Pair pair2 = (Pair) this.valueState.getValue();
                Objects.requireNonNull(pair2);
                int index2 = ((Number) pair2.getFirst()).intValue();
                ArrayList rules2 = y80.H0((List) this.extraState.getValue());
                // Unlike cases 3 and 5, the string is stored in the rule as is, with no parsing,
                // so this case always rewrites the rule.
                rules2.set(index2, RenameRule.copy((RenameRule) rules2.get(index2), null, null, value, 3));
                this.extraState.setValue(rules2);
                this.valueState.setValue(null);
                return Unit.INSTANCE;
            case 5:
                Object actionResult;
                try {
                    // Same pattern as case 3: an unknown action name yields null, so no rule
                    // changes, but the selection is still cleared.
                    actionResult = RenameRules.Action.valueOf((String) obj);
                } catch (Throwable e) {
                    actionResult = new Result.Failure(e);
                }
                RenameRules.Action action = (RenameRules.Action) (actionResult instanceof Result.Failure ? null : actionResult);
                if (action != null) {
                    Pair pair3 = (Pair) this.valueState.getValue();
                    Objects.requireNonNull(pair3);
                    int index3 = ((Number) pair3.getFirst()).intValue();
                    ArrayList rules3 = y80.H0((List) this.extraState.getValue());
                    rules3.set(index3, RenameRule.copy((RenameRule) rules3.get(index3), action, null, null, 6));
                    this.extraState.setValue(rules3);
                }
                this.valueState.setValue(null);
                return Unit.INSTANCE;
            case 6:
                FocusState focusState = (FocusState) obj;
                // Cases 6 and 7 are identical. extraState is forced to false only when focus is
                // lost; gaining focus leaves it as it was.
                this.valueState.setValue(focusState.isFocused());
                if (!focusState.isFocused()) {
                    this.extraState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 7:
                FocusState focusState2 = (FocusState) obj;
                this.valueState.setValue(focusState2.isFocused());
                if (!focusState2.isFocused()) {
                    this.extraState.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            case 8:
                Object refreshResult;
                try {
                    refreshResult = EpgAutoRefresh.valueOf((String) obj);
                } catch (Throwable e) {
                    refreshResult = new Result.Failure(e);
                }
                EpgAutoRefresh fallback = EpgAutoRefresh.OFF;
                // Unlike cases 3 and 5, an unrecognized name is not ignored: it stores
                // EpgAutoRefresh.OFF.
                this.valueState.setValue((EpgAutoRefresh) (refreshResult instanceof Result.Failure ? fallback : refreshResult));
                this.extraState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                int first = ((Number) obj).intValue();
                // Replaces only the first number and keeps the current second. For example, a
                // current pair of (2, 5) and input 8 gives (8, 5). valueState must hold a
                // NumberPair, or reading current.second throws.
                NumberPair current = (NumberPair) this.valueState.getValue();
                this.valueState.setValue(new NumberPair(first, current.second));
                this.extraState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                int second = ((Number) obj).intValue();
                NumberPair current2 = (NumberPair) this.valueState.getValue();
                // The mirror of case 9: it keeps first and replaces second, so (2, 5) with input 8
                // gives (2, 8).
                this.valueState.setValue(new NumberPair(current2.first, second));
                this.extraState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                // Cases 11 and 12 reverse the usual roles: valueState is cleared and the string
                // goes into extraState.
                this.valueState.setValue(null);
                this.extraState.setValue((String) obj);
                return Unit.INSTANCE;
            case 12:
                this.valueState.setValue(null);
                this.extraState.setValue((String) obj);
                return Unit.INSTANCE;
            case 13:
                // take keeps at most the first six characters: 1234567 becomes 123456, and shorter
                // strings are stored unchanged.
                this.valueState.setValue(StringsKt.take((String) obj, 6));
                this.extraState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.valueState.setValue(StringsKt.take((String) obj, 6));
                this.extraState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.valueState.setValue(StringsKt.take((String) obj, 6));
                this.extraState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
