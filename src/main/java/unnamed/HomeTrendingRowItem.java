/*
 * Composable lazy-list item that shows the trending entry as a settings row. The row has a star
 * icon, the title and subtitle as one text, an on or off label taken from isOn, and a modifier
 * built from icon. Its click handler is kept in the composer and built again only when a change
 * check on onToggle or isOn returns true, or when nothing is stored yet; otherwise the stored
 * handler is reused across recompositions.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import show.madar.owntv.R;

import tv.own.owntv.features.settings.SettingsRowsKt;
import tv.own.owntv.ui.components.OwnTVIcon;

public final class HomeTrendingRowItem implements DrawFunction {
    public final String title;
    public final String subtitle;
    public final boolean isOn;
    public final as1 icon;
    public final ToggleAction onToggle;

    public HomeTrendingRowItem(String str, String str2, boolean z, as1 booleanState2, ToggleAction toggleAction) {
        this.title = str;
        this.subtitle = str2;
        this.isOn = z;
        this.icon = booleanState2;
        this.onToggle = toggleAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LazyItemScope itemScope = (LazyItemScope) obj;
        ty1 composer = (ty1) obj2;
        final int changedFlags = (Integer) obj3;
        itemScope.getClass();
        if (composer.R(changedFlags & 1, (changedFlags & 17) != 16)) {
            OwnTVIcon ownTVIconStar = OwnTVIcon.STAR;
            String strStringResource = StringResources.stringResource(R.string.home_row_now_trending, composer);
            // The two strings join into one two-line value, so "News" and "Today" become
            // "News\nToday".
            String str = this.title + "\n" + this.subtitle;
            final boolean z = this.isOn;
            // The label text follows isOn, using common_on when it is true and common_off when it
            // is false.
            String strStringResource2 = StringResources.stringResource(z ? R.string.common_on : R.string.common_off, composer);
            ip3 modifier = MediaConstants.DEFAULT;
            ip3 modifierModifier = Helpers.toModifier(modifier, this.icon);
            ToggleAction toggleAction = this.onToggle;
            boolean changed = composer.h(toggleAction) | composer.g(z);
            Object remembered = composer.O();
            // Building the handler again when either input changes keeps it tied to the current
            // action and isOn; the empty marker case covers the first composition.
            if (changed || remembered == Composer.Companion.getEmpty()) {
                remembered = new ToggleClickHandler(toggleAction, z, 2);
                composer.j0(remembered);
            }
            // isOn also goes to the row as its state, and the remembered handler goes in as its
            // click action.
            SettingsRowsKt.SettingRow(ownTVIconStar, strStringResource, str, strStringResource2, z, false, null, false, null, null, null, modifierModifier, (ActionHandler) remembered, composer, 6, 0, 4064);
        } else {
            composer.U();
        }
        return Unit.INSTANCE;
    }
}
