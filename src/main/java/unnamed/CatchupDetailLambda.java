/*
 * Renders, through the composer passed to o, a panel about one entry, in one of two modes chosen
 * by switchIndex. Mode 1 remembers a u12 built from onClose and hands it to mu.a. It then passes
 * isTablet and a mode-0 instance of this class, built from its own fields and wrapped by w20.T, to
 * wj.m. Mode 0 builds a box holding a column on a GlassSurface.DIALOGS surface. The column shows
 * the upper-cased title, the entry's text, its start and end times through the
 * content_epg_time_range string, an optional subtitle, and an action area whose content is a w12
 * built from the flags and handlers. Many sizes and text styles in mode 0 take one value on tablet
 * and another otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;

import java.util.Locale;

import show.madar.owntv.R;

import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.core.theme.GlassSurface;

public final class CatchupDetailLambda implements SuspendFunction2 {
    /**
     * Fixed by the constructor used: the first sets 0 and the second sets 1; 0 runs the panel body
     * in o, and any other value runs the wrapper.
     */
    public final int switchIndex;
    public final ActionHandler onClose;
    public final boolean isTablet;
    /**
     * Colours read in mode 0: g for the surface, m for the title label, i for the entry text, and
     * j for both the time range and the subtitle.
     */
    public final e84 palette;
    public final String title;
    /**
     * Mode 0 reads its text f and its two times d and e.
     */
    public final ad1 entry;
    public final CoroutineResumer timeFormatter;
    public final g66 subtitle;
    public final boolean isLive;
    public final SettingsRepository.CatchupPlayer player;
    public final ActionHandler onRetry;
    public final ActionHandler onEpgOpen;
    public final as1 focusState;
    public final ActionHandler onBack;
    public final boolean hasArchive;
    public final ActionHandler onDismiss;
    public final zw3 expanded;

    /**
     * Mode 0 constructor, called from the mode-1 branch of o; its parameter order differs from the
     * mode-1 constructor, so a positional call must follow this signature.
     */
    public CatchupDetailLambda(boolean isTablet, e84 palette, String title, ad1 entry, CoroutineResumer timeFormatter, g66 subtitle, boolean isLive, SettingsRepository.CatchupPlayer player, ActionHandler onClose, ActionHandler onRetry, as1 focusState, ActionHandler onEpgOpen, boolean hasArchive, ActionHandler onBack, ActionHandler onDismiss, zw3 expanded) {
        this.switchIndex = 0;
        this.isTablet = isTablet;
        this.palette = palette;
        this.title = title;
        this.entry = entry;
        this.timeFormatter = timeFormatter;
        this.subtitle = subtitle;
        this.isLive = isLive;
        this.player = player;
        this.onClose = onClose;
        this.onRetry = onRetry;
        this.focusState = focusState;
        this.onEpgOpen = onEpgOpen;
        this.hasArchive = hasArchive;
        this.onBack = onBack;
        this.onDismiss = onDismiss;
        this.expanded = expanded;
    }

    /**
     * Mode 1 constructor; onClose comes first here and is the handler that mode 1 remembers.
     */
    public CatchupDetailLambda(ActionHandler onClose, boolean isTablet, e84 palette, String title, ad1 entry, CoroutineResumer timeFormatter, zw3 subtitle, boolean isLive, SettingsRepository.CatchupPlayer player, ActionHandler onRetry, ActionHandler onEpgOpen, as1 focusState, ActionHandler onBack, boolean hasArchive, ActionHandler onDismiss, zw3 expanded) {
        this.switchIndex = 1;
        this.onClose = onClose;
        this.isTablet = isTablet;
        this.palette = palette;
        this.title = title;
        this.entry = entry;
        this.timeFormatter = timeFormatter;
        this.subtitle = subtitle;
        this.isLive = isLive;
        this.player = player;
        this.onRetry = onRetry;
        this.onEpgOpen = onEpgOpen;
        this.focusState = focusState;
        this.onBack = onBack;
        this.hasArchive = hasArchive;
        this.onDismiss = onDismiss;
        this.expanded = expanded;
    }

    @Override
    public final Object o(Object obj, Object obj2) {
        int i = this.switchIndex;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                ty1 composer = (ty1) obj;
                int intValue = (Integer) obj2;
                // R receives bit 0 of the flags and whether bits 0–1 differ from 2: flags 2 give
                // R(0, false), and flags 3 give R(1, true).
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    ip3 outerModifier = qy2.Q(ju0.F(zx5.c, composer, 1));
                    ki3 boxPolicy = wu.c(m6.q, false);
                    // The box setup runs in a fixed order: compositeKey, locals and materialized
                    // are computed, then d0 is called, then k(nodeFactory) when S() is true or
                    // m0() otherwise, then q26.f with the policy, locals and key setters, q26.e
                    // with onAttach, and q26.f with the modifier setter; the column below repeats
                    // this order, with r64.u covering the key and onAttach steps.
                    int compositeKey = Long.hashCode(composer.T());
                    xh4 locals = composer.l();
                    ip3 materialized = xh3.Q(composer, outerModifier);
                    composer.d0();
                    mp2 nodeFactory = sp2.e0;
                    if (composer.S()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    Function2 setPolicy = m6.F;
                    q26.f(setPolicy, composer, boxPolicy);
                    Function2 setLocals = m6.E;
                    q26.f(setLocals, composer, locals);
                    Integer boxedKey = compositeKey;
                    Function2 setCompositeKey = m6.G;
                    q26.f(setCompositeKey, composer, boxedKey);
                    Function2 onAttach = m6.H;
                    q26.e(composer, onAttach);
                    Function2 setModifier = m6.D;
                    q26.f(setModifier, composer, materialized);
                    boolean z = this.isTablet;
                    // Tablet uses corner size 16 and maximum width 400; other devices use 20 and
                    // 560.
                    float f = z ? 16.0F : 20.0F;
                    float maxWidth = z ? 400.0F : 560.0F;
                    MediaConstants companion = MediaConstants.b;
                    ip3 m = jk2.l(zx5.q(0.0F, maxWidth, 1, companion), j45.b(f));
                    GlassSurface glassSurface = GlassSurface.DIALOGS;
                    e84 epgPalette = this.palette;
                    // The surface gets palette.g and the same corner size f; the outermost call,
                    // jk2.R, receives 18 on tablet and 28 otherwise.
                    ip3 padded = jk2.R(db7.Y(a02.e(m, glassSurface, epgPalette.g, j45.b(f), 0.0F, null, null, false, composer, 48, 120), db7.W(composer), true), z ? 18.0F : 28.0F);
                    ia0 columnPolicy = Columns.a(gh.c, m6.y, composer, 0);
                    int columnKey = Long.hashCode(composer.T());
                    xh4 columnLocals = composer.l();
                    ip3 columnModifier = xh3.Q(composer, padded);
                    composer.d0();
                    if (composer.S()) {
                        composer.k(nodeFactory);
                    } else {
                        composer.m0();
                    }
                    q26.f(setPolicy, composer, columnPolicy);
                    q26.f(setLocals, composer, columnLocals);
                    r64.u(columnKey, composer, setCompositeKey, composer, onAttach);
                    q26.f(setModifier, composer, columnModifier);
                    // Locale.ROOT keeps the upper-casing independent of the device language, so an
                    // 'i' does not turn into a dotted capital İ under a Turkish locale.
                    String upperCase = this.title.toUpperCase(Locale.ROOT);
                    ProvidableCompositionLocal typography = ww6.a;
                    em6 labelStyle = ((vw6) composer.j(typography)).n;
                    hl6.b(upperCase, null, epgPalette.m, 0L, mu1.r, null, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 196608, 0, 65498);
                    j26.f(composer, zx5.g(companion, 6.0F));
                    ad1 cachedEntry = this.entry;
                    String str = cachedEntry.f;
                    em6 titleStyle;
                    if (z) {
                        // Each style branch opens with composer.a0 and its own constant, and both
                        // share the composer.p(false) after the if, so any branch added here must
                        // make the same pair of calls.
                        composer.a0(-570981541);
                        titleStyle = ((vw6) composer.j(typography)).h;
                    } else {
                        composer.a0(-570980195);
                        titleStyle = ((vw6) composer.j(typography)).f;
                    }
                    composer.p(false);
                    hl6.b(str, null, epgPalette.i, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65530);
                    // The value passed to j26.f before the time range is 4 on tablet and 8
                    // otherwise.
                    j26.f(composer, zx5.g(companion, z ? 4.0F : 8.0F));
                    // timeArgs[0] is the start d and timeArgs[1] the end e, each passed through
                    // timeFormatter.a; u86.k fills R.string.content_epg_time_range with them in
                    // that order.
                    Object[] timeArgs = new Object[2];
                    Long start = cachedEntry.d;
                    CoroutineResumer formatter = this.timeFormatter;
                    timeArgs[0] = formatter.a(start);
                    timeArgs[1] = formatter.a(cachedEntry.e);
                    String k = u86.k(R.string.content_epg_time_range, timeArgs, composer);
                    em6 timeStyle;
                    if (z) {
                        composer.a0(-570971014);
                        timeStyle = ((vw6) composer.j(typography)).k;
                    } else {
                        composer.a0(-570969701);
                        timeStyle = ((vw6) composer.j(typography)).h;
                    }
                    composer.p(false);
                    hl6.b(k, null, epgPalette.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, timeStyle, composer, 0, 0, 65530);
                    g66 subtitleState = this.subtitle;
                    String str2 = (String) subtitleState.getValue();
                    // The subtitle is drawn only when the value is non-null and StringsKt.isBlank rejects it;
                    // when it is not drawn, no spacer is added either.
                    if (str2 != null && !StringsKt.isBlank(str2)) {
                        composer.a0(-520088191);
                        j26.f(composer, zx5.g(companion, z ? 10.0F : 14.0F));
                        // The value is read again here instead of reusing str2, and a null becomes
                        // an empty string before drawing.
                        String str3 = (String) subtitleState.getValue();
                        String subtitleText = str3 == null ? "" : str3;
                        em6 subtitleStyle;
                        if (z) {
                            composer.a0(-570961159);
                            subtitleStyle = ((vw6) composer.j(typography)).l;
                        } else {
                            composer.a0(-570959878);
                            subtitleStyle = ((vw6) composer.j(typography)).k;
                        }
                        composer.p(false);
                        hl6.b(subtitleText, null, epgPalette.j, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530);
                        composer.p(false);
                    } else {
                        // The no-subtitle path still calls a0 with its own constant and then
                        // p(false), so both paths make one matching pair of calls.
                        composer.a0(-519825838);
                        composer.p(false);
                    }
                    // The value 16 on tablet or 24 otherwise, together with 1.0F, goes to r64.g to
                    // build the modifier of the action area.
                    ip3 g2 = r64.g(companion, z ? 16.0F : 24.0F, composer, companion, 1.0F);
                    float f3 = z ? 8.0F : 12.0F;
                    // Both dh arguments get the same gap, 8 on tablet and 12 otherwise, each with
                    // a new zg(0).
                    dh dhVar = new dh(f3, new zg(0));
                    float f4 = z ? 8.0F : 12.0F;
                    // The action area's content is a w12 holding isLive, player, the handlers,
                    // focusState, isTablet, hasArchive and expanded, wrapped by w20.T.
                    rs0.c(g2, dhVar, new dh(f4, new zg(0)), null, 0, 0, w20.T(-2074750219, new w12(this.isLive, this.player, this.onClose, this.onRetry, this.focusState, z, this.onEpgOpen, this.hasArchive, this.onBack, this.onDismiss, this.expanded), composer), composer, 1572870);
                    // One composer.p(true) for each of the two d0 setups above.
                    composer.p(true);
                    composer.p(true);
                } else {
                    composer.U();
                }
                return unit;
            }
            default: {
                ty1 composer = (ty1) obj;
                int intValue = (Integer) obj2;
                if (composer.R(intValue & 1, (intValue & 3) != 2)) {
                    ActionHandler actionHandler = this.onClose;
                    boolean f5 = composer.f(actionHandler);
                    Object remembered = composer.O();
                    // The handler is rebuilt only when onClose changed or nothing has been stored
                    // yet (Composer.Empty), so recomposition reuses one instance.
                    if (f5 || remembered == Composer.Companion.getEmpty()) {
                        remembered = new u12(0, actionHandler);
                        composer.j0(remembered);
                    }
                    // The remembered u12, wrapping onClose, goes to mu.a with false as its first
                    // argument.
                    mu.a(false, (ActionHandler) remembered, composer, 0, 1);
                    boolean z2 = this.isTablet;
                    // A new mode-0 instance is built from this instance's values on each pass and
                    // wrapped by w20.T; wj.m also receives isTablet.
                    wj.m(z2, w20.T(2072264980, new CatchupDetailLambda(z2, this.palette, this.title, this.entry, this.timeFormatter, this.subtitle, this.isLive, this.player, this.onRetry, this.onEpgOpen, this.focusState, this.onBack, this.hasArchive, this.onDismiss, actionHandler, this.expanded), composer), composer, 48);
                } else {
                    composer.U();
                }
                return unit;
            }
        }
    }
}
