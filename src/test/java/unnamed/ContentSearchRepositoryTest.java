/*
 * Checks ContentSearchRepository at two levels. The first three tests build the repository over an
 * OwnTVDatabase with empty recommendation input and a null-returning EPG provider, insert rows
 * with raw SQL, and query through search, which runs the suspend searchAll from Java and returns a
 * SearchResult; channelNames reduces that result to sorted channel names. The last test starts
 * MainActivity, types into the Search section's field and reads the screen through ScreenTexts,
 * with queryField and the two fieldText walkers finding the text field in the Compose semantics
 * tree. Rows with high ids such as 9301 or 9101 are deleted in finally blocks so they don't
 * outlast their test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tv.own.owntv.AppKoin.koin;

import android.content.Context;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import tv.own.owntv.MainActivity;
import tv.own.owntv.ScreenTexts;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.settings.SettingsRepository;

/** Job 10: search over channels, movies and series (FTS word prefixes, LIKE fallback). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-television-xhdpi")
public class ContentSearchRepositoryTest {
    /**
     * Runs searchAll to completion on the calling thread; the 1L and 40 arguments are the same for
     * every query in these tests.
     */
    private static SearchResult search(ContentSearchRepository repository, Profile profile, String query) throws InterruptedException {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> repository.searchAll(1L, profile, query, 40, continuation));
    }

    /**
     * Sorting makes the assertions independent of the order in which the repository returns hits.
     */
    private static List<String> channelNames(SearchResult result) {
        List<String> names = new ArrayList<>();
        for (ChannelHit hit : result.getChannels()) {
            names.add(hit.getEntry().getName());
        }
        Collections.sort(names);
        return names;
    }

    @Test
    public void findsByWordPrefixAndFallsBackToLikeForSymbols() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OwnTVDatabase db = OwnTVDatabase.create(context);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        sql.execSQL("INSERT INTO sources (id, name, type, url) VALUES (1, 'Home', 'M3U', 'http://127.0.0.1/list.m3u')");
        sql.execSQL("INSERT INTO categories (id, sourceId, mediaType, name) VALUES (5, 1, 'LIVE', 'News')");
        sql.execSQL("INSERT INTO channels (sourceId, categoryId, name, streamUrl) VALUES (1, 5, 'BBC News', 'http://127.0.0.1/1.ts')");
        sql.execSQL("INSERT INTO channels (sourceId, categoryId, name, streamUrl) VALUES (1, 5, 'Canal+', 'http://127.0.0.1/2.ts')");
        // This channel matches the query "new" but belongs to source 2, which the profile below
        // does not list, so it must be left out.
        sql.execSQL("INSERT INTO channels (sourceId, categoryId, name, streamUrl) VALUES (2, 5, 'Other News', 'http://127.0.0.1/3.ts')");
        sql.execSQL("INSERT INTO channels (sourceId, categoryId, name, streamUrl) VALUES (1, 5, 'Первый канал', 'http://127.0.0.1/4.ts')");
        sql.execSQL("INSERT INTO movies (sourceId, name, streamUrl) VALUES (1, 'The Matrix', 'http://127.0.0.1/m1.mp4')");
        // Up gives the movie search a row that "MATR" must not return.
        sql.execSQL("INSERT INTO movies (sourceId, name, streamUrl) VALUES (1, 'Up', 'http://127.0.0.1/m2.mp4')");

        // No categories come from the recommendation source and the EPG provider answers null, so
        // results come only from the rows inserted above.
        RecommendationSource noCategories = (sourceIds, type) -> FlowKt.flowOf(Collections.emptyList());
        EpgProvider grownUp = (profileId, continuation) -> null;
        ContentSearchRepository repository = new ContentSearchRepository(new LocalMediaSource(db), noCategories,
                db.movieDao(), db.seriesDao(), grownUp, new MediaFlowProvider(context));
        List<Long> source1 = Collections.singletonList(1L);
        // The same single-source list is used for all three of the profile's source lists, so
        // every search is limited to source 1.
        Profile profile = new Profile(new ProfileEntity(1L, "Me", 0, 0, false, null, 0L), source1, source1, source1);

        // "new" is a prefix of the word News in both BBC News and Other News; only the first is on
        // source 1.
        SearchResult news = search(repository, profile, "new");
        // Only the profile's own sources are searched, by word prefix, with the category name.
        assertEquals(Collections.singletonList("BBC News"), channelNames(news));
        assertEquals("News", news.getChannels().get(0).getCategoryName());
        // A word in a non-Latin script is found whatever its case, as a Latin one is.
        assertEquals(Collections.singletonList("Первый канал"), channelNames(search(repository, profile, "первый")));

        // An upper-case prefix of Matrix: the match ignores case, and Up is not returned.
        SearchResult matrix = search(repository, profile, "MATR");
        assertEquals(1, matrix.getMovies().size());
        assertEquals("The Matrix", matrix.getMovies().get(0).getName());

        // Input without letters or digits goes through LIKE instead of the full-text index.
        assertEquals(Collections.singletonList("Canal+"), channelNames(search(repository, profile, "+")));

        // A profile without its row gives an empty result, not an error.
        SearchResult none = search(repository, new Profile(null, source1, source1, source1), "news");
        assertTrue(none.getChannels().isEmpty() && none.getMovies().isEmpty());
    }

    @Test
    public void findsAWordWithVowelSignsAsTyped() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OwnTVDatabase db = OwnTVDatabase.create(context);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        try {
            // The id 9301 keeps these rows apart from other tests' data and lets the finally block
            // remove exactly them.
            sql.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9301, 'Signs', 'M3U', 'http://127.0.0.1/signs.m3u')");
            sql.execSQL("INSERT INTO channels (sourceId, name, streamUrl) VALUES (9301, 'हिन्दी News', 'http://127.0.0.1/h.ts')");
            // This name contains no space, so the Thai query below is the leading part of a single
            // word.
            sql.execSQL("INSERT INTO channels (sourceId, name, streamUrl) VALUES (9301, 'ช่องไทย', 'http://127.0.0.1/t.ts')");
            RecommendationSource noCategories = (sourceIds, type) -> FlowKt.flowOf(Collections.emptyList());
            EpgProvider grownUp = (profileId, continuation) -> null;
            ContentSearchRepository repository = new ContentSearchRepository(new LocalMediaSource(db), noCategories,
                    db.movieDao(), db.seriesDao(), grownUp, new MediaFlowProvider(context));
            List<Long> source = Collections.singletonList(9301L);
            Profile profile = new Profile(new ProfileEntity(1L, "Me", 0, 0, false, null, 0L), source, source, source);

            // The vowel signs and tone marks are part of the word (the index keeps them), so the whole word finds it.
            assertEquals(Collections.singletonList("हिन्दी News"), channelNames(search(repository, profile, "हिन्दी")));
            assertEquals(Collections.singletonList("ช่องไทย"), channelNames(search(repository, profile, "ช่อง")));
        } finally {
            // Runs even when an assertion fails, removing the channels before the source row they
            // point to.
            sql.execSQL("DELETE FROM channels WHERE sourceId = 9301");
            sql.execSQL("DELETE FROM sources WHERE id = 9301");
        }
    }

    @Test
    public void findsANameTypedWithItsHyphenOrApostrophe() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        OwnTVDatabase db = OwnTVDatabase.create(context);
        SupportSQLiteDatabase sql = db.getOpenHelper().getWritableDatabase();
        try {
            sql.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9630, 'Dashes', 'M3U', 'http://127.0.0.1/dashes.m3u')");
            sql.execSQL("INSERT INTO channels (sourceId, name, streamUrl) VALUES (9630, 'Al-Jazeera HD', 'http://127.0.0.1/a.ts')");
            // The doubled quote is SQL's escape for an apostrophe, so the stored name is Grey's
            // Wedding.
            sql.execSQL("INSERT INTO movies (sourceId, name, streamUrl) VALUES (9630, 'Grey''s Wedding', 'http://127.0.0.1/g.mp4')");
            RecommendationSource noCategories = (sourceIds, type) -> FlowKt.flowOf(Collections.emptyList());
            EpgProvider grownUp = (profileId, continuation) -> null;
            ContentSearchRepository repository = new ContentSearchRepository(new LocalMediaSource(db), noCategories,
                    db.movieDao(), db.seriesDao(), grownUp, new MediaFlowProvider(context));
            List<Long> source = Collections.singletonList(9630L);
            Profile profile = new Profile(new ProfileEntity(1L, "Me", 0, 0, false, null, 0L), source, source, source);

            // The index splits names at a hyphen or an apostrophe, so a name typed as shown is found.
            assertEquals(Collections.singletonList("Al-Jazeera HD"), channelNames(search(repository, profile, "al-jazeera")));
            // The same holds for an apostrophe in a movie name.
            assertEquals(1, search(repository, profile, "grey's").getMovies().size());
        } finally {
            sql.execSQL("DELETE FROM channels WHERE sourceId = 9630");
            sql.execSQL("DELETE FROM movies WHERE sourceId = 9630");
            sql.execSQL("DELETE FROM sources WHERE id = 9630");
        }
    }

    /** Lets the app settle until a window shows a text field or none (at most about four seconds); its text, or null if none. */
    private static String queryField(boolean shown) throws Exception {
        String text = null;
        // Each round settles the app, sleeps 20 ms and rescans every window; the loop ends once
        // whether a field was found matches shown, or after 200 rounds.
        for (int i = 0; i < 200 && (text != null) != shown; i++) {
            ScreenTexts.settle();
            Thread.sleep(20);
            // Reset each round, so a field seen in an earlier round but gone now gives null.
            text = null;
            for (View window : ScreenTexts.windows()) {
                // The first window holding a text field wins; once text is set, later windows are
                // not searched.
                text = text != null ? text : fieldText(window);
            }
        }
        return text;
    }

    /**
     * Returns the text of the first text field in a view tree, searched depth first. A Compose
     * root is searched through its semantics tree, because a Compose field is not a child View.
     */
    private static String fieldText(View view) {
        if (view instanceof RootForTest) {
            // The unmerged tree keeps each node's own properties, so a field's EditableText is not
            // folded into a parent node.
            return fieldText(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = fieldText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    private static String fieldText(SemanticsNode node) {
        // EditableText is set only on editable text nodes; getOrElseNullable gives null for every
        // other node.
        AnnotatedString text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getEditableText(), () -> null);
        if (text != null) {
            // An empty field gives "" here, not null, which is how queryField(true) tells an empty
            // field from no field at all.
            return text.getText();
        }
        for (SemanticsNode child : node.getChildren()) {
            String found = fieldText(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** From the start: the Search section's field runs the search over the active profile's sources; entering it again starts empty. */
    @Test(timeout = 120_000)
    public void searchSectionListsTheProfilesChannelsAndMovies() throws Exception {
        // The settings and database are resolved through koin rather than created with
        // OwnTVDatabase.create as in the tests above.
        SettingsRepository settings = koin(SettingsRepository.class);
        SupportSQLiteDatabase sql = koin(OwnTVDatabase.class).getOpenHelper().getWritableDatabase();
        // The active profile is read first so the finally block can put it back.
        long before = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> FlowKt.first(settings.getActiveProfileId(), continuation));
        ActivityController<MainActivity> app = null;
        try {
            sql.execSQL("INSERT INTO profiles (id, name) VALUES (9101, 'Finder')");
            sql.execSQL("INSERT INTO sources (id, name, type, url) VALUES (9101, 'Found', 'M3U', 'http://127.0.0.1/found.m3u')");
            // Links profile 9101 to source 9101, so the active profile has a source holding the
            // two rows below.
            sql.execSQL("INSERT INTO profile_sources (profileId, sourceId) VALUES (9101, 9101)");
            sql.execSQL("INSERT INTO channels (sourceId, name, streamUrl) VALUES (9101, 'Quasar News', 'http://127.0.0.1/q.ts')");
            sql.execSQL("INSERT INTO movies (sourceId, name, streamUrl) VALUES (9101, 'Quasar Rising', 'http://127.0.0.1/q.mp4')");
            // Set before the activity starts, so the app comes up with this profile active.
            settings.setActiveProfileId(9101L);

            app = Robolectric.buildActivity(MainActivity.class).setup();
            assertTrue(ScreenTexts.clickWhenShown("Search"));
            // The field must appear and be empty; the list of shown texts becomes the failure
            // message.
            assertEquals(ScreenTexts.shown().toString(), "", queryField(true));
            // "quas" is a prefix of Quasar, the first word of both the channel and the movie name.
            assertTrue(ScreenTexts.type("quas"));
            assertTrue(ScreenTexts.shown().toString(), ScreenTexts.waitFor("Quasar Rising"));
            List<String> shown = ScreenTexts.shown();
            // Both results must be on screen together with their section headings, Live TV and
            // Movies.
            assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Live TV", "Quasar News", "Movies", "Quasar Rising")));

            // Away and back: SectionChangeAction empties the query, so the area shows no results.
            assertTrue(ScreenTexts.clickWhenShown("Home"));
            assertEquals(null, queryField(false));
            assertTrue(ScreenTexts.clickWhenShown("Search"));
            assertEquals("", queryField(true));
            // Neither the old query nor its results carry over to the new visit.
            assertFalse(ScreenTexts.shown().toString(), ScreenTexts.shown().contains("Quasar News"));
        } finally {
            // The activity is torn down before its rows are deleted, and idleMainLooper runs work
            // posted during teardown.
            if (app != null) app.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
            // Dependent rows go first, then the link, the source and the profile they refer to.
            sql.execSQL("DELETE FROM channels WHERE sourceId = 9101");
            sql.execSQL("DELETE FROM movies WHERE sourceId = 9101");
            sql.execSQL("DELETE FROM profile_sources WHERE profileId = 9101");
            sql.execSQL("DELETE FROM sources WHERE id = 9101");
            sql.execSQL("DELETE FROM profiles WHERE id = 9101");
            // Restores the profile that was active before the test.
            settings.setActiveProfileId(before);
        }
    }
}
