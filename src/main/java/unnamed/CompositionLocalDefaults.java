/*
 * Supplies a default value for each of a family of providers, chosen by caseIndex, and computes it
 * again on every call to invoke. Cases 1 and 3 throw IllegalStateException, so a lookup that
 * reaches them without a provided value fails at once. Cases 9, 12 and 14 give null. The other
 * cases build new objects on each call, such as a focus tracker, selection model, screen registry,
 * player controller or notice queue, or they return existing ones such as the database instance
 * and fixed theme values.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import java.util.LinkedHashMap;

import tv.own.owntv.OwnTVApp;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.theme.AccentColor;
import tv.own.owntv.core.theme.ThemeMode;

public final class CompositionLocalDefaults implements ActionHandler {
    /**
     * Values 0 through 20 each have a branch; any other value returns the text-style set.
     */
    public final int caseIndex;

    public CompositionLocalDefaults(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return new ColumnSpec(3);
            case 1:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 2: {
                LocalDefault localDefault = LocalsInit.value;
                return KoinApp.defaultValue;
            }
            case 3:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            // Builds a coroutine scope on an empty context and passes it through
            // Closeables2.cancel before handing it back.
            case 4: {
                CoroutineScope scope = Closeables2.scopeOf(EmptyCoroutineContext.INSTANCE);
                Closeables2.cancel(scope, null);
                return scope;
            }
            case 5:
                return new FocusTracker();
            // Joins the shared log lines with newlines while holding LogBuffer.lock, so other code
            // that takes the same lock cannot change the list during the join.
            case 6: {
                int startCount = OwnTVApp.startCount;
                String log;
                synchronized (LogBuffer.lock) {
                    log = ListHelpers.joinToString(LogBuffer.lines, "\n", null, null, null, 62);
                }
                return log;
            }
            case 7:
                return ThemeSettings.create(true, AccentColor.TEAL, "", "");
            case 8:
                return OwnTVDatabase.getInstance();
            case 9:
                return null;
            case 10:
                // Each call builds a fresh selection model: false, no items, and a SizeLimit of
                // 20.
                return new SelectionModel(false, EmptyItems.INSTANCE, new SizeLimit(20));
            case 11:
                return new ScreenRegistry(new LinkedHashMap<>());
            case 12:
                return null;
            case 13:
                return new PlayerController(0);
            case 14:
                return null;
            case 15:
                return new NoticeQueue();
            case 16:
                return TypeScale.DEFAULT;
            case 17:
                return DensityDefaults.create();
            case 18:
                return ThemeMode.DARK;
            case 19:
                return new ScaleValue(2.0f);
            case 20:
                return Boolean.TRUE;
            // Any index above 20 or below 0 builds the style set from the fifteen TextStyles
            // entries, display through label, in that order.
            default:
                return new ThemeColors(TextStyles.displayLarge, TextStyles.displayMedium, TextStyles.displaySmall, TextStyles.headlineLarge, TextStyles.headlineMedium, TextStyles.headlineSmall, TextStyles.titleLarge, TextStyles.titleMedium, TextStyles.titleSmall, TextStyles.bodyLarge, TextStyles.bodyMedium, TextStyles.bodySmall, TextStyles.labelLarge, TextStyles.labelMedium, TextStyles.labelSmall);
        }
    }
}
