/*
 * Two-argument composable restart function that captures every argument of ShellScreen.render and
 * replays them on invoke. The fields are set once in the constructor and never changed, so each
 * re-invocation renders with the same section, callbacks, lists and colors. Only the first invoke
 * argument, cast to ty1, and the freshly computed changed flags are new on each call.
 */
package unnamed;

import kotlin.Unit;

import java.util.List;
import java.util.Set;

import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.theme.FontCustomization;
import tv.own.owntv.core.theme.ThemeMode;
import tv.own.owntv.features.shell.ShellScreen;

public final class ShellScreenAction implements SuspendFunction2 {
    public final MainSection section;
    public final Set sections;
    public final CoroutineResumer onSectionSelected;
    public final ThemeMode themeMode;
    public final int selectedIndex;
    public final CoroutineResumer onIndexChanged;
    public final FontCustomization homeSelection;
    public final CoroutineResumer onHomeSelection;
    public final int secondaryIndex;
    public final CoroutineResumer onSecondaryIndexChanged;
    public final String title;
    public final String subtitle;
    public final List items;
    public final long timestamp;
    public final CoroutineResumer onItemAction;
    public final ShellState shellState;
    public final boolean expanded;
    public final Long selectedId;
    public final NavRailConfig options;
    public final ActionHandler onBack;
    public final boolean showOverlay;
    public final ActionHandler onPrimaryAction;
    public final ActionHandler onSecondaryAction;
    public final ip3 colors;

    /**
     * Parameters map onto the fields in declaration order; for example, the first CoroutineResumer
     * becomes onSectionSelected and the fifth becomes onItemAction.
     */
    public ShellScreenAction(MainSection mainSection, Set set, CoroutineResumer coroutineResumer, ThemeMode themeMode, int i, CoroutineResumer coroutineResumer2, FontCustomization homeSelection, CoroutineResumer coroutineResumer3, int i2, CoroutineResumer coroutineResumer4, String str, String str2, List list, long j, CoroutineResumer coroutineResumer5, ShellState shellState, boolean z, Long l, NavRailConfig shellOptions, ActionHandler actionHandler, boolean z2, ActionHandler actionHandler2, ActionHandler actionHandler3, ip3 shellColors, int i3) {
        this.section = mainSection;
        this.sections = set;
        this.onSectionSelected = coroutineResumer;
        this.themeMode = themeMode;
        this.selectedIndex = i;
        this.onIndexChanged = coroutineResumer2;
        this.homeSelection = homeSelection;
        this.onHomeSelection = coroutineResumer3;
        this.secondaryIndex = i2;
        this.onSecondaryIndexChanged = coroutineResumer4;
        this.title = str;
        this.subtitle = str2;
        this.items = list;
        this.timestamp = j;
        this.onItemAction = coroutineResumer5;
        this.shellState = shellState;
        this.expanded = z;
        this.selectedId = l;
        this.options = shellOptions;
        this.onBack = actionHandler;
        this.showOverlay = z2;
        this.onPrimaryAction = actionHandler2;
        this.onSecondaryAction = actionHandler3;
        this.colors = shellColors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ty1 composer = (ty1) obj;
        ((Integer) obj2).getClass();
        // Changed flags are recomputed from the constant 1 on every call rather than taken from
        // the caller's integer.
        int changed = ColorConv.updateChangedFlags(1);
        // Arguments are passed in the constructor's order, followed by the ty1 argument and the
        // computed flags.
        ShellScreen.render(this.section, this.sections, this.onSectionSelected, this.themeMode, this.selectedIndex, this.onIndexChanged, this.homeSelection, this.onHomeSelection, this.secondaryIndex, this.onSecondaryIndexChanged, this.title, this.subtitle, this.items, this.timestamp, this.onItemAction, this.shellState, this.expanded, this.selectedId, this.options, this.onBack, this.showOverlay, this.onPrimaryAction, this.onSecondaryAction, this.colors, composer, changed);
        // Rendering is a side effect on the composer; the return value is always Unit.
        return Unit.INSTANCE;
    }
}
