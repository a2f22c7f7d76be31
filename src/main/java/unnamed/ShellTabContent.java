/*
 * Draws one tab when invoked through m as a composable lambda, where the changed flags decide
 * whether the body runs or composer.U() is called instead. The body works in order: a highlight
 * for selected tabs, a focus background for every tab, a row holding the icon, a column with title
 * and subtitle and a count badge, and finally an indicator for selected tabs. The row, the column
 * and the badge box are each emitted through the same sequence of composer and q26 calls. Each if
 * on isSelected or isActive makes one a0 call with its own key and one p(false) call on either
 * branch.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.unit.TextUnitKt;

import tv.own.owntv.features.shell.components.ShellComponents;
import tv.own.owntv.ui.components.OwnTVIcon;

/** Tab row content: selection highlight and indicator, focus background, icon with title and subtitle, and a count badge. */
public final class ShellTabContent implements by1 {
    /**
     * Passed to drawTileIcon and picks the badge colors: when true, the count sits on accent with
     * 0.15 and is written in accent.
     */
    public final boolean isActive;

    /**
     * Decides the highlight and its border, the indicator, and the title weight, which is mu1.s
     * when selected and mu1.r otherwise.
     */
    public final boolean isSelected;

    /**
     * Printed through String.valueOf, so zero and negative counts appear as written, for example
     * -3 shows as -3.
     */
    public final int badgeCount;

    /**
     * Supplies m as the accent, i for the title, k for the subtitle and j for inactive badge text.
     * The inactive badge fill instead reads i from the palette returned by composer.j(f84.a).
     */
    public final e84 palette;

    public final i45 shape;

    /**
     * Read once per body run through getValue and cast to Boolean before it goes to
     * withOptionalBackground.
     */
    public final zw3 focusedState;

    public final String subtitle;

    public final String title;

    public final OwnTVIcon icon;

    public ShellTabContent(boolean isSelected, e84 palette, i45 shape, zw3 focusedState, OwnTVIcon icon, boolean isActive, String title, String subtitle, int badgeCount) {
        this.isSelected = isSelected;
        this.palette = palette;
        this.shape = shape;
        this.focusedState = focusedState;
        this.icon = icon;
        this.isActive = isActive;
        this.title = title;
        this.subtitle = subtitle;
        this.badgeCount = badgeCount;
    }

    @Override
    public final Object m(Object scope, Object p2, Object p3, Object changed) {
        hv scope2 = (hv) scope;
        ty1 composer = (ty1) p3;
        int changed2 = (Integer) changed;
        // If bits 1 and 2 are clear, sets 4 when composer.f(scope2) is true and 2 otherwise; with
        // changed 0 and f false, changed2 becomes 2.
        if ((changed2 & 6) == 0) {
            changed2 |= composer.f(scope2) ? 4 : 2;
        }
        // R gets bit 0 and whether the bits under 0x83 differ from 130; changed2 = 2 masks to 2,
        // which differs from 130, so true.
        if (composer.R(changed2 & 1, (changed2 & 0x83) != 130)) {
            // The highlight and its border both use the given shape and are drawn only for the
            // selected tab. The fill passes palette.m through Color2.c with 0.12, and the border uses
            // 0.28.
            if (this.isSelected) {
                composer.a0(-1368725370);
                ip3 highlight = xh3.j(scope2.b(), Color2.c(this.palette.m, 0.12f), this.shape);
                long borderColor = Color2.c(this.palette.m, 0.28f);
                wu.a(g04.f(highlight, 1.0f, borderColor, this.shape), composer, 0);
                composer.p(false);
            } else {
                composer.a0(-1368496652);
                composer.p(false);
            }
            wu.a(ShellComponents.withOptionalBackground(scope2.b(), (Boolean) this.focusedState.getValue(), this.shape, composer), composer, 0);
            MediaConstants companion = MediaConstants.b;
            ip3 fillMaxWidth = zx5.e(companion, 1.0f);
            ip3 rowModifier = jk2.S(zx5.i(yq5.g, 0.0f, 2, fillMaxWidth), 12.0f, 8.0f);
            rs verticalAlignment = m6.w;
            t45 rowPolicy = s45.a(new dh(12.0f, new zg(0)), verticalAlignment, composer, 54);
            int rowHash = Long.hashCode(composer.T());
            xh4 rowLocals = composer.l();
            ip3 rowMaterialized = xh3.Q(composer, rowModifier);
            // The hash, locals and materialized modifier are read before d0. S() then chooses
            // k(nodeFactory) or m0(), and the q26 calls apply policy, locals, hash and modifier.
            // The column and the badge box repeat this, with r64.u standing in for the hash pair.
            composer.d0();
            mp2 nodeFactory = sp2.e0;
            if (composer.S()) {
                composer.k(nodeFactory);
            } else {
                composer.m0();
            }
            Function2 setPolicy = m6.F;
            q26.f(setPolicy, composer, rowPolicy);
            Function2 setLocals = m6.E;
            q26.f(setLocals, composer, rowLocals);
            Integer rowHashValue = rowHash;
            Function2 setHash = m6.G;
            q26.f(setHash, composer, rowHashValue);
            Function2 hashUpdater = m6.H;
            q26.e(composer, hashUpdater);
            Function2 setModifier = m6.D;
            q26.f(setModifier, composer, rowMaterialized);
            ShellComponents.drawTileIcon(this.icon, this.isActive, 0.0f, composer, 0);
            kq2 rowWeight = new kq2(1.0f, true);
            ia0 columnPolicy = Columns.a(gh.c, m6.y, composer, 0);
            int columnHash = Long.hashCode(composer.T());
            xh4 columnLocals = composer.l();
            ip3 columnMaterialized = xh3.Q(composer, rowWeight);
            composer.d0();
            if (composer.S()) {
                composer.k(nodeFactory);
            } else {
                composer.m0();
            }
            q26.f(setPolicy, composer, columnPolicy);
            q26.f(setLocals, composer, columnLocals);
            r64.u(columnHash, composer, setHash, composer, hashUpdater);
            q26.f(setModifier, composer, columnMaterialized);
            long titleSize = TextUnitKt.getSp(15);
            mu1 titleWeight = this.isSelected ? mu1.s : mu1.r;
            long titleColor = this.palette.i;
            long accent = this.palette.m;
            hl6.b(this.title, null, titleColor, titleSize, titleWeight, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 3072, 3120, 120786);
            long subtitleSize = TextUnitKt.getSp(11.5d);
            long subtitleLineHeight = TextUnitKt.getSp(14);
            long subtitleColor = this.palette.k;
            ip3 subtitlePadding = jk2.V(companion, 0.0f, 2.0f, 0.0f, 0.0f, 13);
            hl6.b(this.subtitle, subtitlePadding, subtitleColor, subtitleSize, null, null, 0L, null, subtitleLineHeight, 2, false, 1, 0, null, null, composer, 3120, 3126, 119792);
            // Matches the column's d0. The two p(true) calls after the badge text match the badge
            // box and then the row.
            composer.p(true);
            ip3 badgeBounds = jk2.l(zx5.q(26.0f, 0.0f, 2, zx5.i(24.0f, 0.0f, 2, companion)), j45.b(8.0f));
            long badgeColor;
            // The active branch calls p(false) before computing its color, while the inactive one
            // calls composer.j(f84.a) between a0 and p(false).
            if (this.isActive) {
                composer.a0(1729624925);
                composer.p(false);
                badgeColor = Color2.c(accent, 0.15f);
            } else {
                composer.a0(1729626127);
                badgeColor = Color2.c(((e84) composer.j(f84.a)).i, 0.03f);
                composer.p(false);
            }
            u27 rectangle = v35.c;
            ip3 badgeModifier = jk2.S(xh3.j(badgeBounds, badgeColor, rectangle), 7.0f, 4.0f);
            ki3 badgePolicy = wu.c(m6.q, false);
            int badgeHash = Long.hashCode(composer.T());
            xh4 badgeLocals = composer.l();
            ip3 badgeMaterialized = xh3.Q(composer, badgeModifier);
            composer.d0();
            if (composer.S()) {
                composer.k(nodeFactory);
            } else {
                composer.m0();
            }
            q26.f(setPolicy, composer, badgePolicy);
            q26.f(setLocals, composer, badgeLocals);
            r64.u(badgeHash, composer, setHash, composer, hashUpdater);
            q26.f(setModifier, composer, badgeMaterialized);
            ShellComponents.badgeText(String.valueOf(this.badgeCount), TextUnitKt.getSp(11.5d), this.isActive ? accent : this.palette.j, 0L, null, composer, 48, 24);
            composer.p(true);
            composer.p(true);
            if (this.isSelected) {
                composer.a0(-1366713408);
                // Placed with scope2.a(m6.p) and filled with accent on the v35.c rectangle.
                ip3 indicator = xh3.j(jk2.l(zx5.o(zx5.b(jk2.T(0.0f, 9.0f, 1, scope2.a(m6.p)), 1.0f), 4.0f), j45.c(9)), accent, rectangle);
                wu.a(indicator, composer, 0);
                composer.p(false);
            } else {
                composer.a0(-1366355916);
                composer.p(false);
            }
        } else {
            composer.U();
        }
        return Unit.INSTANCE;
    }
}
