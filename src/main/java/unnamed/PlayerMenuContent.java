/*
 * Composable content callbacks chosen by caseIndex. Cases 0 to 2 each draw one sheet action row
 * with a localized player label, and case 3 draws connectivity content. Any other case draws a
 * setup welcome screen that ends in a get-started button. Each branch first asks the composer
 * whether it must run, and if not it calls skipGroup instead of drawing. The stored content action
 * is handed to the row, the connectivity content or the button.
 */
package unnamed;

import kotlin.Unit;

import show.madar.owntv.R;

import tv.own.owntv.features.setup.SetupComponents;
import tv.own.owntv.ui.components.OwnTVIcon;

public final class PlayerMenuContent implements DrawFunction {
    public final int caseIndex;
    public final ActionHandler content;

    public PlayerMenuContent(int caseIndex, ActionHandler content) {
        this.caseIndex = caseIndex;
        this.content = content;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // Always false, so each ternary below reduces to (changed & 0x11) != 16.
        boolean otherwise = false;
        switch (this.caseIndex) {
            case 0: {
                SheetRowScope scope = (SheetRowScope) receiver;
                ty1 composer = (ty1) composerArg;
                // The mask 0x11 tests bits 0 and 4 of changed. For example, 16 gives 16 & 0x11 ==
                // 16, so the test is false, while 17 gives 17 and 0 gives 0, so the test is true;
                // the low bit goes to shouldExecute separately.
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : otherwise)) {
                    // The resolved string becomes the row text, and the stored content action is
                    // passed as the row's action.
                    SheetRows.actionRow(ResourceText.string(R.string.player_search_subtitles, composer), false, null, this.content, composer, 48, 4);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            case 1: {
                SheetRowScope scope = (SheetRowScope) receiver;
                ty1 composer = (ty1) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : otherwise)) {
                    SheetRows.actionRow(ResourceText.string(R.string.player_select_local_subtitle, composer), false, null, this.content, composer, 48, 4);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            case 2: {
                SheetRowScope scope = (SheetRowScope) receiver;
                ty1 composer = (ty1) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16 ? true : otherwise)) {
                    SheetRows.actionRow(ResourceText.string(R.string.player_subtitle_timing, composer), false, null, this.content, composer, 48, 4);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            case 3: {
                SheetRowScope scope = (SheetRowScope) receiver;
                ty1 composer = (ty1) composerArg;
                int changed = (Integer) changedArg;
                scope.getClass();
                // Same skip test as above, written without the always-false constant.
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    ConnectivityChecker.content(this.content, composer, 0);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
            default: {
                // The default branch expects a ComposeScope rather than a SheetRowScope, so
                // callers using other case values must pass that type.
                ComposeScope composeScope = (ComposeScope) receiver;
                ty1 composer = (ty1) composerArg;
                int changed = (Integer) changedArg;
                composeScope.getClass();
                if (composer.shouldExecute(changed & 1, (changed & 0x11) != 16)) {
                    String title = ResourceText.string(R.string.setup_welcome_to, composer);
                    // Copies the theme's title style with semi-bold weight and a size from
                    // SizeUnits.of(2).
                    TextStyleParams style = TextStyleParams.copy(((ThemeColors) composer.read(LocalThemeColors.local)).titleStyle, 0L, 0L, TextDefaults.semiBold, null, SizeUnits.of(2), 0, 0L, null, 16777083);
                    // The text colour is the theme's text colour at 0.82 alpha.
                    TextHelpers.text(title, null, Color2.withAlpha(((ThemeSettingsState) composer.read(ThemeSettings.local)).textColor, 0.82f), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65530);
                    MediaConstants modifier = MediaConstants.INSTANCE;
                    // Vertical gaps in order: 19 before the logo, then 24 and 30 (54 in all)
                    // before the feature list, then 26 before the welcome body.
                    SpacerHelpers.spacer(composer, Modifiers.height(modifier, 19.0f));
                    KeyEventMapper.logo(null, 82, 62, composer, 432);
                    SpacerHelpers.spacer(composer, Modifiers.height(modifier, 24.0f));
                    SpacerHelpers.spacer(composer, Modifiers.height(modifier, 30.0f));
                    SetupComponents.featureList(0, composer);
                    SpacerHelpers.spacer(composer, Modifiers.height(modifier, 26.0f));
                    ComposeHelpers.welcomeBody(null, composer, 0);
                    String startLabel = CacheKeys.spacedString(14.0f, R.string.setup_get_started, composer, composer, modifier);
                    // The get-started button is 192 wide and 50 tall, shows the play icon, and
                    // receives the stored content action.
                    ip3 buttonModifier = Modifiers.height(Modifiers.width(modifier, 192.0f), 50.0f);
                    OwnTVIcon icon = OwnTVIcon.PLAY;
                    OwnTVCommonKt.iconButton(startLabel, this.content, buttonModifier, null, icon, false, false, null, false, composer, 24960, 488);
                } else {
                    composer.skipGroup();
                }
                return unit;
            }
        }
    }
}
