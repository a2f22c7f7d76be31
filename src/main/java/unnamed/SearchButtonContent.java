/*
 * Four-argument callback whose flag picks one of three separate jobs on the captured target:
 * resolving a Typeface from a TypefaceCache, opening an SQLiteCursor for a SupportSQLiteQuery, or
 * drawing a search button for a HeroStyle. m casts the target and its four arguments to the types
 * that the chosen invoke overload needs, so a target of the wrong type for its flag fails with a
 * ClassCastException. The button's icon and text colour switch between the style's focused and
 * normal content colours.
 */
package unnamed;

import kotlin.Unit;

import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import androidx.compose.ui.node.ComposeUiNode;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import show.madar.owntv.R;

import tv.own.owntv.ui.components.OwnTVIcon;

public final class SearchButtonContent implements by1 {
    public final int flag;
    public final Object target;

    public SearchButtonContent(int flag, Object target) {
        this.flag = flag;
        this.target = target;
    }

    @Override
    public final Object m(Object first, Object second, Object third, Object fourth) {
        switch (this.flag) {
            case 0:
                return invoke((TypefaceCache) this.target, (FontRequest) first, (FontStyleSpec) second, (FontMatcher) third, (FontSlant) fourth);
            case 1:
                return invoke((SupportSQLiteQuery) this.target, (SQLiteDatabase) first, (SQLiteCursorDriver) second, (String) third, (SQLiteQuery) fourth);
            default:
                return invoke((HeroStyle) this.target, (hv) first, (Boolean) second, (ty1) third, (Integer) fourth);
        }
    }

    /**
     * Loads through the cache's resolver. A FontLoadResult gives its value directly; any other
     * result is wrapped in a TypefaceWrapper chained to the cache's previous typeface, stored back
     * into the cache, and its create() supplies the Typeface.
     */
    public final Object invoke(TypefaceCache typefaceCache, FontRequest fontRequest, FontStyleSpec fontStyle, FontMatcher fontMatcher, FontSlant fontSlant) {
        FontResolver resolver = typefaceCache.resolver;
        FontResult result = ((FontResolverImpl) resolver).load(fontRequest, fontStyle, fontMatcher.weight, fontSlant.slant);
        Typeface typeface;
        if (!(result instanceof FontLoadResult)) {
            typeface = (typefaceCache.typeface = new TypefaceWrapper(result, typefaceCache.typeface)).create();
        } else {
            typeface = (Typeface) ((FontLoadResult) result).value;
        }
        return typeface;
    }

    /**
     * bindTo runs first so that the query's arguments are bound into the SQLiteQuery program
     * before the cursor that uses it is built.
     */
    public final Object invoke(final SupportSQLiteQuery observer, SQLiteDatabase sqLiteDatabase, final SQLiteCursorDriver sqLiteCursorDriver, String str, final SQLiteQuery sqLiteQuery) {
        observer.bindTo(new FrameworkSQLiteProgram(sqLiteQuery));
        return new SQLiteCursor(sqLiteCursorDriver, str, sqLiteQuery);
    }

    public final Object invoke(final HeroStyle style, hv scope, boolean focused, ty1 composer, int changedFlags) {
        scope.getClass();
        // When bits 0x30 are both clear, focused is folded into the flags, so flags 0 become 32 if
        // composer.g(focused) is true and 16 otherwise.
        if ((changedFlags & 0x30) == 0) {
            changedFlags |= composer.g(focused) ? 32 : 16;
        }
        // The second argument is false only when the bits masked by 0x91 equal 144 exactly; for
        // example, flags 16 give 16, which is not 144, so it is true.
        if (composer.R(changedFlags & 1, (changedFlags & 0x91) != 144)) {
            // One colour serves both icon and text: focusedContentColor while focused,
            // contentColor otherwise.
            long fieldColor = focused ? style.focusedContentColor : style.contentColor;
            ip3 base = MediaConstants.DEFAULT;
            ip3 modifierPadding = jk2.S(base, 14.0f, 7.0f);
            rs shape = KoinApp.SHAPE;
            t45 rowLayout = s45.a(new dh(8.0f, new zg(0)), shape, composer, 54);
            int compositeKeyHash = Long.hashCode(composer.T());
            xh4 locals = composer.l();
            ip3 materialized = xh3.Q(composer, modifierPadding);
            ComposeUiNode.Companion.getClass();
            composer.d0();
            // Creates the node on first composition, reuses it afterwards
            if (composer.S()) {
                composer.k(sp2.e0);
            } else {
                composer.m0();
            }
            q26.set(KoinApp.SET_LAYOUT, composer, rowLayout);
            q26.set(KoinApp.SET_LOCALS, composer, locals);
            Integer hash = compositeKeyHash;
            q26.set(KoinApp.SET_HASH, composer, hash);
            q26.apply(composer, KoinApp.APPLY_HASH);
            q26.set(KoinApp.SET_MODIFIER, composer, materialized);
            w20.icon(OwnTVIcon.SEARCH, fieldColor, Paddings.designPadding(base, 16.0f), false, composer, 390, 8);
            String strStringResource = StringResources.stringResource(R.string.common_search, composer);
            em6 textStyle = ((vw6) composer.j(ww6.a)).m;
            // While focused, the label gets ComposeHelpers.activeColor() in place of the default
            // modifier; the text style comes from the composer's local at ww6.a.
            hl6.b(strStringResource, focused ? ComposeHelpers.activeColor() : base, fieldColor, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, textStyle, composer, 0, 3120, 55288);
            composer.p(true);
        } else {
            composer.U();
        }
        return Unit.INSTANCE;
    }
}
