package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import tv.own.owntv.ui.components.OwnTVButtonStyle;
import java.util.Locale;

/**
 * The app's common UI pieces (R8 merged several top-level Kotlin files here; each helper adds its own
 * members, kept together).
 */
public final class OwnTVCommonKt {
    private OwnTVCommonKt() {
    }

    // --- The app's button (s2ui): ownTvButton, also called AccountButton ---

    /** The same button under the name the account and dialog files call. */
    public static void AccountButton(String text, ActionHandler onClick, ip3 modifier, OwnTVButtonStyle style, Object icon,
            boolean enabled, boolean selected, Object unused7, boolean unused8, ty1 composer, int changed, int defaults) {
        ownTvButton(text, onClick, modifier, style, icon, enabled, selected, unused7, unused8, composer, changed, defaults);
    }

    /**
     * A text button: PRIMARY filled with the accent colour, SECONDARY a quiet surface; a ring while
     * focused; {@code selected} (a chosen tab) draws it as PRIMARY. The default mask says which
     * arguments take their defaults: modifier (bit 2) none, style (bit 3) PRIMARY, enabled (bit 5)
     * true. The icon and the two last arguments are passed by no caller with a value the button would
     * show (null / default) and are not used.
     */
    public static void ownTvButton(String text, ActionHandler onClick, ip3 modifier, OwnTVButtonStyle style, Object icon,
            boolean enabled, boolean selected, Object unused7, boolean unused8, ty1 composer, int changed, int defaults) {
        composer.b0(-1148202119);
        final Modifier base = (defaults & 4) != 0 || modifier == null ? MediaConstants.b : modifier;
        final OwnTVButtonStyle drawn = (defaults & 8) != 0 || style == null ? OwnTVButtonStyle.PRIMARY : style;
        final boolean isEnabled = (defaults & 32) != 0 || enabled;
        final boolean isSelected = (defaults & 64) == 0 && selected;
        boolean argumentsChanged = composer.f(text) | composer.h(onClick) | composer.f(base) | composer.f(drawn)
                | composer.f(isEnabled) | composer.f(isSelected);
        if (composer.R(changed & 1, argumentsChanged || (changed & 1) != 0)) {
            Object focusSlot = composer.O();
            if (focusSlot == me0.a) {
                focusSlot = lz5.l(Boolean.FALSE);
                composer.j0(focusSlot);
            }
            zw3 focused = (zw3) focusSlot;
            e84 colors = (e84) composer.j(f84.a);
            vw6 type = (vw6) composer.j(ww6.a);
            boolean primary = drawn == OwnTVButtonStyle.PRIMARY || isSelected;
            long fill = primary ? colors.m : Color2.c(colors.j, 0.14f);
            if (!isEnabled) {
                fill = Color2.c(fill, 0.4f);
            }
            long textColor = primary ? Color2.WHITE : colors.i;
            Modifier buttonModifier = OwnTVButtonParts.buttonModifier(base, focused, fill, colors.i, isEnabled, () -> {
                onClick.invoke();
                return Unit.INSTANCE;
            });
            Function3<BoxScope, Composer, Integer, Unit> content = (scope, boxComposer, boxChanged) -> {
                hl6.b(text, null, isEnabled ? textColor : Color2.c(textColor, 0.5f), 0L, null, null, 0L, null, 0L, 0, false, 0,
                        0, null, type.m, ty1.of(boxComposer), 0, 0, 65530);
                return Unit.INSTANCE;
            };
            BoxKt.Box(buttonModifier, Alignment.Companion.getCenter(), false, content, composer, 0, 0);
        } else {
            composer.U();
        }
        zy4 scope = composer.t();
        if (scope != null) {
            scope.d((Function2<Object, Object, Unit>) (restartComposer, ignored) -> {
                ownTvButton(text, onClick, modifier, style, icon, enabled, selected, unused7, unused8, ty1.of(restartComposer),
                        lh3.e0(changed | 1), defaults);
                return Unit.INSTANCE;
            });
        }
    }
    // --- end of the app's button

    // --- State helper (s2ui; AccountResetAction's call): MutableState.setValue of an Int, which R8
    // outlined into this class
    public static void setIntState(zw3 state, int value) {
        state.setValue(Integer.valueOf(value));
    }

    /** The app's own server; update APKs are served from it or one of its subdomains. */
    private static final String UPDATE_HOST = "streamapp.example";

    // --- in-app update (s2tv) ---

    /**
     * Whether an update may be downloaded from this place (the update download passes the URL of
     * the final response, after redirects): an https URL, or a bare host, whose host is the app's
     * server or a subdomain of it. Anything else (another host, plain http, an empty value) is
     * refused.
     */
    public static boolean isValidUpdateUrl(String hostOrUrl) {
        if (hostOrUrl == null) {
            return false;
        }
        String host = hostOrUrl.trim();
        if (host.contains("://")) {
            okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(host);
            if (url == null || !url.isHttps()) {
                return false;
            }
            host = url.host();
        }
        host = host.toLowerCase(Locale.ROOT);
        if (host.endsWith(".")) {
            host = host.substring(0, host.length() - 1);
        }
        return host.equals(UPDATE_HOST) || host.endsWith("." + UPDATE_HOST);
    }
}
