/*
 * A six-argument callback that asks the repository to load media. It passes the load options, two
 * fresh CatalogState(true, true, true) values, a flag for remote locations, the caller's boolean
 * and a LoadCoroutine. A blank series URL is replaced by the URL captured at construction before
 * LoadCoroutine receives it.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function6;

public final class MediaSourceLoader implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public final StreamRepository $repository;
    public final String $globalSeriesUrl;

    public MediaSourceLoader(StreamRepository streamRepository, String str) {
        this.$repository = streamRepository;
        this.$globalSeriesUrl = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        String str = (String) obj;
        String str2 = (String) obj2;
        LoadOptions loadOptions = (LoadOptions) obj5;
        boolean booleanValue = ((Boolean) obj6).booleanValue();
        if (StringSearch.isBlank(str)) {
            str = this.$globalSeriesUrl;
        }
        // Only remote stream URLs (not local paths or content URIs) are flagged here
        boolean z = (str2.startsWith("/") || IntParsing.contains(str2, "file://", false) || IntParsing.contains(str2, "content://", false)) ? false : true;
        this.$repository.loadMedia(loadOptions, new CatalogState(true, true, true), new CatalogState(true, true, true), false, z, booleanValue, new LoadCoroutine(this.$repository, str, str2, (String) obj3, (String) obj4, null, 4));
        return Unit.INSTANCE;
    }
}
