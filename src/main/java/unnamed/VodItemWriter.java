/*
 * Converts one catalog JSON item into a JSON row and appends it to a shared output stream, writing
 * it only if it matches the optional requested category. Genre ids come from collectionIds, or
 * otherwise from collections resolved through the store's collection categories. Ids from genres
 * are then merged in, excluded ids are removed and per-kind aliases are applied. y80.j0 of that
 * set, or a fixed fallback, becomes the row's category_id. Non-episode items also record their
 * genre set in genresById, and the shared state flag places a comma before every row after the
 * first.
 */
package unnamed;

import kotlin.Unit;
import kotlin.collections.IntIterator;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Ref;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

// Handles one movie, series or episode item
public final class VodItemWriter implements CoroutineResumer {
    /**
     * The flag is held by reference, so every writer given the same Ref sees it cleared once any
     * of them writes a row.
     */
    public final Ref.BooleanRef state;
    public final OutputStream output;
    public final CatalogSync store;
    public final boolean isEpisode;
    /**
     * Receives item id → genre set for non-episode items; a() writes to it but never reads it.
     */
    public final LinkedHashMap genresById;
    /**
     * Only the category_id entry is read, and it acts as an optional filter on which items get
     * written.
     */
    public final Map categoryMap;
    public final String kind;

    public VodItemWriter(CatalogSync store, boolean isEpisode, LinkedHashMap genresById,
                         Map categoryMap, String kind, Ref.BooleanRef state, OutputStream output) {
        this.store = store;
        this.isEpisode = isEpisode;
        this.genresById = genresById;
        this.categoryMap = categoryMap;
        this.kind = kind;
        this.state = state;
        this.output = output;
    }

    @Override
    public final Object a(Object item) {
        try {
            CatalogSync store = this.store;
            boolean isEpisode = this.isEpisode;
            Map genresById = this.genresById;
            Map categoryMap = this.categoryMap;
            String kind = this.kind;
            Ref.BooleanRef state = this.state;
            OutputStream output = this.output;
            JSONObject json = (JSONObject) item;

            // collectionIds takes precedence, and collections is consulted only when collectionIds
            // is absent.
            JSONArray genreIds = json.optJSONArray("collectionIds");
            JSONArray genreNames = json.optJSONArray("collections");

            List genreList;
            if (genreIds != null) {
                kj2 range = xh3.e0(0, genreIds.length());
                Collection target = new ArrayList(z80.S(range));
                Iterator iter = range.iterator();
                while (iter.hasNext()) {
                    int idx = ((IntIterator) iter).nextInt();
                    String name = genreIds.getString(idx);
                    target.add(name);
                }
                genreList = (List) target;
            } else {
                // Lookups run under the monitor of the map returned by getCollectionCategories,
                // which is fetched again on each iteration.
                synchronized (store.getCollectionCategories()) {
                    // A missing collections array gives an empty range, so genreNames is never
                    // read when it is null.
                    kj2 range2 = xh3.e0(0, genreNames != null ? genreNames.length() : 0);
                    Collection target2 = new ArrayList();
                    Iterator iter2 = range2.iterator();
                    while (iter2.hasNext()) {
                        int idx = ((IntIterator) iter2).nextInt();
                        LinkedHashMap map = store.getCollectionCategories();
                        String key = genreNames.getString(idx);
                        String resolved = (String) map.get(key);
                        // Names with no entry in the categories map are dropped rather than kept
                        // raw.
                        if (resolved != null) {
                            target2.add(resolved);
                        }
                    }
                    genreList = (List) target2;
                }
            }

            // The array under "genres" supplies extra ids that are merged after the
            // collection-derived ones.
            JSONArray collectionIds = json.optJSONArray("genres");
            Set qualified = y80.K0(genreList);
            kj2 range3 = xh3.e0(0, collectionIds != null ? collectionIds.length() : 0);
            Collection idList = new ArrayList(z80.S(range3));
            Iterator iter3 = range3.iterator();
            while (iter3.hasNext()) {
                int idx = ((IntIterator) iter3).nextInt();
                String id = collectionIds.getString(idx);
                idList.add(id);
            }
            // SetsKt.plus returns a set, so an id present in both lists appears once, with the
            // collection-derived ids first.
            Iterable combined = SetsKt.plus(qualified, idList);
            Collection filtered = new ArrayList();
            Iterator iter4 = combined.iterator();
            while (iter4.hasNext()) {
                Object element = iter4.next();
                String str = (String) element;
                // Exclusion is tested on the raw id, before any alias is applied.
                if (!store.getExcludedIds().contains(str)) {
                    filtered.add(element);
                }
            }
            Collection language = new ArrayList(z80.S(filtered));
            Iterator iter5 = filtered.iterator();
            while (iter5.hasNext()) {
                String id = (String) iter5.next();
                // use the mapped name when there is one; fall back to id
                Map map = store.getGenreAliases();
                // Aliases are keyed per kind; for example, kind "series" with id "12" looks up
                // "series/12".
                String key = kind + "/" + id;
                String genre = (String) map.get(key);
                if (genre != null) {
                    id = genre;
                }
                language.add(id);
            }
            Set mappings = y80.K0(language);
            String sort = (String) y80.j0((Iterable) mappings);
            // A null from y80.j0 is replaced by a fixed fallback, so category_id always has a
            // value.
            if (sort == null) {
                sort = "madar";
            }
            if (!isEpisode) {
                // The stored set is the mapped ids plus the chosen category, so it also holds the
                // fallback when that was used.
                genresById.put(json.getString("id"), SetsKt.plus(mappings, sort));
            }

            String parent = (String) categoryMap.get("category_id");
            // With no requested category every item is written; otherwise the item must carry that
            // category among its mapped ids or as its chosen category.
            if (parent == null || mappings.contains(parent) || parent.equals(sort)) {
                // Missing fields fall back to empty strings for title and description and to 0 for
                // year and addedAt, and cover and stream_icon both hold the resolved artworkUrl.
                JSONObject obj = new JSONObject()
                        .put("name", json.optString("title"))
                        .put("title", json.optString("title"))
                        .put("category_id", sort)
                        .put("plot", json.optString("description"))
                        .put("year", json.optInt("year", 0))
                        .put("added", json.optLong("addedAt", 0L))
                        .put("cover", store.getArtworkResolver().invoke(json.optString("artworkUrl")))
                        .put("stream_icon", store.getArtworkResolver().invoke(json.optString("artworkUrl")))
                        .put("container_extension", "mp4");
                // Episodes keep their id under "id", with episode and season numbers defaulting to
                // 1; series use series_id and every other kind uses stream_id.
                if (isEpisode) {
                    obj.put("id", json.getString("id"))
                            .put("episode_num", json.optInt("episodeNumber", 1))
                            .put("season", json.optInt("seasonNumber", 1));
                } else if (jk2.h(kind, "series")) {
                    obj.put("series_id", json.getString("id"));
                } else {
                    obj.put("stream_id", json.getString("id"));
                }

                // state.element is true only before the first row, so every later row is preceded by a
                // comma and the output forms a comma-separated list.
                if (!state.element) {
                    CatalogSync.writeText(output, ",");
                }
                state.element = false;

                String text = obj.toString();
                text.getClass();
                CatalogSync.writeText(output, text);

                // flush every row
                output.flush();
            }

            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Any failure, checked exceptions included, reaches the caller unchanged; a failure
            // before writeText leaves nothing written for this item.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the compiler lets a checked throwable escape; the
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
