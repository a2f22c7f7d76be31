package tv.own.owntv;

import kotlin.jvm.JvmClassMappingKt;

import org.koin.core.context.GlobalContext;

/** The app's Koin graph as the tests reach it (the one that OwnTVApp starts). */
public final class AppKoin {
    private AppKoin() {
    }

    /** The graph's instance of {@code type}. */
    public static <T> T koin(Class<T> type) {
        return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(type), null, null);
    }
}
