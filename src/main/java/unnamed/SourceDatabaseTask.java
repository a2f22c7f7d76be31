/*
 * Runs one of 29 branches, chosen by the queryKind fixed at construction, against whatever object
 * is passed to a. The branches cover SQLite reads, deletes and updates over movies, series,
 * episodes and playback progress, parameter binding on statements prepared elsewhere, and seeks on
 * an mpv player or a preview player. The single long in sourceId is bound to every id placeholder
 * or used as a seek target, so one instance serves exactly one id. Query branches prepare their
 * own statement and close it in a finally block. Shared helpers handle counts, remote-id lists and
 * row mapping, and any failure is rethrown unwrapped through sneakyThrow.
 */
package unnamed;

import kotlin.Unit;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import dev.jdtech.mpv.MPVLib;

import java.util.ArrayList;
import java.util.List;

import tv.own.owntv.core.model.MediaType;

/**
 * Several small callbacks dispatched on {@code queryKind}. The long value is a source, series,
 * category, profile or row id for the database kinds, and a playback position in milliseconds
 * for the player kinds.
 */
public final class SourceDatabaseTask implements CoroutineResumer {
	/**
	 * Caps each unsigned-title batch. If 2,500 rows match, one call returns at most 1,000 of them,
	 * and the other 1,500 keep matching the filter until their titleSignature is no longer empty.
	 */
	private static final long LIMIT = 1_000L;

	/**
	 * Selects the branch in a. Any value outside 0 to 28 falls through to the default branch,
	 * which counts distinct positive season numbers.
	 */
	private final int queryKind;
	/**
	 * Bound to the id placeholders of every query. In two-placeholder filters such as kinds 4 and
	 * 17, the same value fills both slots.
	 */
	private final long sourceId;

	public SourceDatabaseTask(long sourceId, int queryKind) {
		this.queryKind = queryKind;
		this.sourceId = sourceId;
	}

	/**
	 * The dao argument is not kept, and the kind is fixed to 14, which lists the playback progress
	 * rows whose item belongs to the given source.
	 */
	public SourceDatabaseTask(long sourceId, ProgressDao dao) {
		this.queryKind = 14;
		this.sourceId = sourceId;
	}

	/**
	 * The argument type depends on the kind. Kinds that run SQL take an SQLiteConnection and
	 * manage their own statement. Kinds 1, 2 and 20 to 22 take an already prepared
	 * SQLiteStatement. Kinds 10 and 11 take MPVLib, and kind 12 takes a PreviewPlayer. A
	 * mismatched type fails with ClassCastException, which is rethrown as is.
	 */
	@Override
	public final Object a(final Object db) {
		try {
			switch (queryKind) {
				case 0:
					return count((SQLiteConnection) db, "SELECT COUNT(*) FROM movies WHERE sourceId = ?");
				// Binds the same id to parameters 1 and 2 and does nothing else. The statement is
				// neither stepped nor closed here, so both of those stay with whoever passed it
				// in.
				case 1: {
					SQLiteStatement st = (SQLiteStatement) db;
					st.bindLong(1, sourceId);
					st.bindLong(2, sourceId);
					return Unit.INSTANCE;
				}
				case 2: {
					SQLiteStatement st = (SQLiteStatement) db;
					st.bindLong(1, sourceId);
					st.bindLong(2, sourceId);
					return Unit.INSTANCE;
				}
				case 3:
					return remoteIds((SQLiteConnection) db, "SELECT remoteId FROM movies WHERE sourceId = ? AND remoteId IS NOT NULL");
				case 4: {
					// The filter is evaluated once per movie row, so a movie that has both a
					// direct categoryId match and a provider membership row for that category is
					// still counted once. Movies from any source can match, because the id is
					// compared only with the category.
					SQLiteStatement st = ((SQLiteConnection) db).prepare("SELECT COUNT(*) FROM movies WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = movies.sourceId AND pm.mediaType = 'MOVIE' AND pm.remoteId = movies.remoteId AND pm.categoryId = ?))");
					try {
						st.bindLong(1, sourceId);
						st.bindLong(2, sourceId);
						// COUNT always yields one row, so the fallback of 0 only matters if
						// stepping produces nothing.
						return st.step() ? (int) st.getLong(0) : 0;
					} finally {
						st.close();
					}
				}
				case 5:
					return count((SQLiteConnection) db, "SELECT COUNT(*) FROM movies WHERE sourceId = ? AND titleSignature = ''");
				case 6:
					return loadUnsignedMovies((SQLiteConnection) db);
				case 7: {
					SQLiteStatement st = ((SQLiteConnection) db).prepare("DELETE FROM movies WHERE sourceId = ?");
					try {
						st.bindLong(1, sourceId);
						st.step();
					} finally {
						st.close();
					}
					return Unit.INSTANCE;
				}
				case 8: {
					// Unlike kind 7, this keeps the movies of the source that have a remoteId and
					// removes only those without one.
					SQLiteStatement st = ((SQLiteConnection) db).prepare("DELETE FROM movies WHERE sourceId = ? AND remoteId IS NULL");
					try {
						st.bindLong(1, sourceId);
						st.step();
					} finally {
						st.close();
					}
					return Unit.INSTANCE;
				}
				case 9: {
					SQLiteStatement st = ((SQLiteConnection) db).prepare("SELECT * FROM movies WHERE id = ?");
					try {
						st.bindLong(1, sourceId);
						// The ints fetched before stepping serve as column positions for the
						// single row read below, so the mapping follows column names and not the
						// order of SELECT *.
						int iId = mu.v(st, "id");
						int iSourceId = mu.v(st, "sourceId");
						int iCategoryId = mu.v(st, "categoryId");
						int iName = mu.v(st, "name");
						int iPosterUrl = mu.v(st, "posterUrl");
						int iBackdropUrl = mu.v(st, "backdropUrl");
						int iYear = mu.v(st, "year");
						int iRating = mu.v(st, "rating");
						int iDurationSecs = mu.v(st, "durationSecs");
						int iPlot = mu.v(st, "plot");
						int iStreamUrl = mu.v(st, "streamUrl");
						int iContainerExt = mu.v(st, "containerExt");
						int iRemoteId = mu.v(st, "remoteId");
						int iAddedAt = mu.v(st, "addedAt");
						int iSortOrder = mu.v(st, "sortOrder");
						int iHttpHeaders = mu.v(st, "httpHeaders");
						int iDrmConfig = mu.v(st, "drmConfig");
						int iContentHash = mu.v(st, "contentHash");
						int iCanonicalTitle = mu.v(st, "canonicalTitle");
						int iTitleSignature = mu.v(st, "titleSignature");
						int iParsedYear = mu.v(st, "parsedYear");
						int iProviderLanguage = mu.v(st, "providerLanguage");
						int iQualityRank = mu.v(st, "qualityRank");
						int iAdvertisedCapabilities = mu.v(st, "advertisedCapabilities");
						// A missing id gives null instead of throwing. Columns read without an
						// isNull check (name, streamUrl, sortOrder, contentHash, canonicalTitle,
						// titleSignature, qualityRank) are taken to hold values. The int casts
						// keep only the low 32 bits, so a stored 4,294,967,297 would read back as
						// 1.
						if (st.step()) {
							return new MovieEntry(
								st.getLong(iId),
								st.getLong(iSourceId),
								st.isNull(iCategoryId) ? null : st.getLong(iCategoryId),
								st.getText(iName),
								st.isNull(iPosterUrl) ? null : st.getText(iPosterUrl),
								st.isNull(iBackdropUrl) ? null : st.getText(iBackdropUrl),
								st.isNull(iYear) ? null : (int) st.getLong(iYear),
								st.isNull(iRating) ? null : st.getDouble(iRating),
								st.isNull(iDurationSecs) ? null : (int) st.getLong(iDurationSecs),
								st.isNull(iPlot) ? null : st.getText(iPlot),
								st.getText(iStreamUrl),
								st.isNull(iContainerExt) ? null : st.getText(iContainerExt),
								st.isNull(iRemoteId) ? null : st.getText(iRemoteId),
								st.isNull(iAddedAt) ? null : st.getLong(iAddedAt),
								(int) st.getLong(iSortOrder),
								st.isNull(iHttpHeaders) ? null : st.getText(iHttpHeaders),
								st.isNull(iDrmConfig) ? null : st.getText(iDrmConfig),
								(int) st.getLong(iContentHash),
								st.getText(iCanonicalTitle),
								st.getText(iTitleSignature),
								st.isNull(iParsedYear) ? null : (int) st.getLong(iParsedYear),
								st.isNull(iProviderLanguage) ? null : st.getText(iProviderLanguage),
								(int) st.getLong(iQualityRank),
								st.isNull(iAdvertisedCapabilities) ? null : st.getText(iAdvertisedCapabilities)
							);
						}
						return null;
					} finally {
						st.close();
					}
				}
				case 10:
					((MPVLib) db).command(
						new String[]{"seek", String.valueOf(sourceId / 1_000L), "absolute"}
					);
					return Unit.INSTANCE;
				case 11:
					((MPVLib) db).command(
						new String[]{"seek", String.valueOf(sourceId / 1_000L), "relative"}
					);
					return Unit.INSTANCE;
				case 12: {
					PreviewPlayer player = (PreviewPlayer) db;
					// While seeking is blocked the call does nothing. Otherwise the absolute
					// target is turned into a delta from the current position: a target of 30,000
					// with a position of 12,000 gives seekBy(18,000).
					if (!player.isSeekBlocked()) {
						player.seekBy(
							sourceId - ((Number) player.getPosition().getValue()).longValue()
						);
					}
					return Unit.INSTANCE;
				}
				case 13: {
					// Removes all progress of one profile, whatever the media type or source.
					SQLiteStatement st = ((SQLiteConnection) db).prepare("DELETE FROM playback_progress WHERE profileId = ?");
					try {
						st.bindLong(1, sourceId);
						st.step();
					} finally {
						st.close();
					}
					return Unit.INSTANCE;
				}
				case 14: {
					// Each LEFT JOIN is gated on mediaType, so at most one of channels, movies,
					// series and episodes joins per row. The COALESCE therefore picks that item's
					// value, and for episodes it falls through to the parent series. Episode rows
					// get a null name; the series remoteId and name are returned in their own
					// columns.
					SQLiteStatement st = ((SQLiteConnection) db).prepare("SELECT p.profileId AS profileId, p.mediaType AS mediaType, p.itemId AS itemId, COALESCE(c.sourceId, m.sourceId, s.sourceId, episodeSeries.sourceId) AS sourceId, COALESCE(c.remoteId, m.remoteId, s.remoteId, e.remoteId) AS remoteId, COALESCE(c.name, m.name, s.name) AS name, episodeSeries.remoteId AS seriesRemoteId, episodeSeries.name AS seriesName, e.seasonNumber AS seasonNumber, e.episodeNumber AS episodeNumber, p.updatedAt AS at, p.positionMs AS positionMs, p.durationMs AS durationMs FROM playback_progress p LEFT JOIN channels c ON p.mediaType = 'LIVE' AND p.itemId = c.id LEFT JOIN movies m ON p.mediaType = 'MOVIE' AND p.itemId = m.id LEFT JOIN series s ON p.mediaType = 'SERIES' AND p.itemId = s.id LEFT JOIN episodes e ON p.mediaType = 'EPISODE' AND p.itemId = e.id LEFT JOIN series episodeSeries ON e.seriesId = episodeSeries.id WHERE c.sourceId = ? OR m.sourceId = ? OR s.sourceId = ? OR episodeSeries.sourceId = ?");
					try {
						st.bindLong(1, sourceId);
						st.bindLong(2, sourceId);
						st.bindLong(3, sourceId);
						st.bindLong(4, sourceId);
						List<SourceProgressRow> result = new ArrayList<>();
						// Column 3 is read without a null check because the WHERE clause only
						// keeps rows whose joined sourceId equals the bound id. Column 10 holds
						// updatedAt under the alias at.
						while (st.step()) {
							result.add(new SourceProgressRow(
								st.getLong(0),
								MediaTypeConverter.fromString(st.getText(1)),
								st.getLong(2),
								st.getLong(3),
								st.isNull(4) ? null : st.getText(4),
								st.isNull(5) ? null : st.getText(5),
								st.isNull(6) ? null : st.getText(6),
								st.isNull(7) ? null : st.getText(7),
								st.isNull(8) ? null : (int) st.getLong(8),
								st.isNull(9) ? null : (int) st.getLong(9),
								st.getLong(10),
								st.getLong(11),
								st.getLong(12)
							));
						}
						return result;
					} finally {
						st.close();
					}
				}
				case 15: {
					// Rows come out ordered by season, then episode, for example S1E1, S1E2, S2E1.
					// Kind 25 runs the same query through loadSeriesEpisodes.
					SQLiteStatement st = ((SQLiteConnection) db).prepare("SELECT * FROM episodes WHERE seriesId = ? ORDER BY seasonNumber ASC, episodeNumber ASC");
					try {
						st.bindLong(1, sourceId);
						int iId = mu.v(st, "id");
						int iSeriesId = mu.v(st, "seriesId");
						int iSeasonId = mu.v(st, "seasonId");
						int iSeasonNumber = mu.v(st, "seasonNumber");
						int iEpisodeNumber = mu.v(st, "episodeNumber");
						int iName = mu.v(st, "name");
						int iPlot = mu.v(st, "plot");
						int iStreamUrl = mu.v(st, "streamUrl");
						int iDurationSecs = mu.v(st, "durationSecs");
						int iContainerExt = mu.v(st, "containerExt");
						int iRemoteId = mu.v(st, "remoteId");
						int iHttpHeaders = mu.v(st, "httpHeaders");
						int iDrmConfig = mu.v(st, "drmConfig");
						List<EpisodeItem> result = new ArrayList<>();
						while (st.step()) {
							result.add(new EpisodeItem(
								st.getLong(iId),
								st.getLong(iSeriesId),
								st.isNull(iSeasonId) ? null : st.getLong(iSeasonId),
								(int) st.getLong(iSeasonNumber),
								(int) st.getLong(iEpisodeNumber),
								st.getText(iName),
								st.isNull(iPlot) ? null : st.getText(iPlot),
								st.getText(iStreamUrl),
								st.isNull(iDurationSecs) ? null : (int) st.getLong(iDurationSecs),
								st.isNull(iContainerExt) ? null : st.getText(iContainerExt),
								st.isNull(iRemoteId) ? null : st.getText(iRemoteId),
								st.isNull(iHttpHeaders) ? null : st.getText(iHttpHeaders),
								st.isNull(iDrmConfig) ? null : st.getText(iDrmConfig)
							));
						}
						return result;
					} finally {
						st.close();
					}
				}
				case 16:
					return loadEpisode((SQLiteConnection) db);
				case 17: {
					// Works like kind 4 but on series rows, with the membership check limited to
					// mediaType 'SERIES'.
					SQLiteStatement st = ((SQLiteConnection) db).prepare("SELECT COUNT(*) FROM series WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = series.sourceId AND pm.mediaType = 'SERIES' AND pm.remoteId = series.remoteId AND pm.categoryId = ?))");
					try {
						st.bindLong(1, sourceId);
						st.bindLong(2, sourceId);
						return st.step() ? (int) st.getLong(0) : 0;
					} finally {
						st.close();
					}
				}
				case 18:
					return remoteIds((SQLiteConnection) db, "SELECT remoteId FROM series WHERE sourceId = ? AND remoteId IS NOT NULL");
				case 19: {
					// The != 0 filter leaves rows that are already zero untouched, so only series
					// that were synced are rewritten.
					SQLiteStatement st = ((SQLiteConnection) db).prepare("UPDATE series SET episodesSyncedAt = 0 WHERE sourceId = ? AND episodesSyncedAt != 0");
					try {
						st.bindLong(1, sourceId);
						st.step();
					} finally {
						st.close();
					}
					return Unit.INSTANCE;
				}
				case 20: {
					SQLiteStatement st = (SQLiteStatement) db;
					st.bindLong(1, sourceId);
					st.bindLong(2, sourceId);
					return Unit.INSTANCE;
				}
				case 21: {
					SQLiteStatement st = (SQLiteStatement) db;
					st.bindLong(1, sourceId);
					st.bindLong(2, sourceId);
					return Unit.INSTANCE;
				}
				case 22: {
					SQLiteStatement st = (SQLiteStatement) db;
					st.bindLong(1, sourceId);
					st.bindLong(2, sourceId);
					return Unit.INSTANCE;
				}
				case 23: {
					// Series with a NULL categoryId are left out, so the counts can add up to less
					// than kind 26's total for the same source.
					SQLiteStatement st = ((SQLiteConnection) db).prepare("SELECT categoryId, COUNT(*) AS itemCount FROM series WHERE sourceId = ? AND categoryId IS NOT NULL GROUP BY categoryId");
					try {
						st.bindLong(1, sourceId);
						List<CategoryItemCount> result = new ArrayList<>();
						while (st.step()) {
							result.add(new CategoryItemCount(st.getLong(0), (int) st.getLong(1)));
						}
						return result;
					} finally {
						st.close();
					}
				}
				case 24:
					return loadSeriesRefs((SQLiteConnection) db);
				case 25:
					return loadSeriesEpisodes((SQLiteConnection) db);
				case 26:
					return count((SQLiteConnection) db, "SELECT COUNT(*) FROM series WHERE sourceId = ?");
				case 27:
					return loadUnsignedSeries((SQLiteConnection) db);
				case 28:
					return countUnsignedSeries((SQLiteConnection) db);
				default:
					// Season numbers of 0 or below are excluded. Episodes in seasons 0, 1, 1 and 2
					// give a count of 2.
					return count((SQLiteConnection) db, "SELECT COUNT(DISTINCT seasonNumber) FROM episodes WHERE seriesId = ? AND seasonNumber > 0");
			}
		} catch (Throwable t) {
			// Declaring the throw lets the compiler treat the catch as ending the method. The
			// original throwable, checked or not, reaches the caller without being wrapped.
			throw sneakyThrow(t);
		}
	}

	/** Rethrows any throwable unchanged without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at run time, so the throwable passes through unchanged while the
		// compiler sees only an unchecked throw.
		throw (T) thrown;
	}

	/**
	 * Binds the id to parameter 1 only, so each query passed in must have exactly that one
	 * placeholder. The long result is narrowed to int.
	 */
	private int count(SQLiteConnection db, String sql) throws Exception {
		SQLiteStatement st = db.prepare(sql);
		try {
			st.bindLong(1, sourceId);
			return st.step() ? (int) st.getLong(0) : 0;
		} finally {
			st.close();
		}
	}

	private List<String> remoteIds(SQLiteConnection db, String sql) throws Exception {
		SQLiteStatement st = db.prepare(sql);
		try {
			st.bindLong(1, sourceId);
			List<String> result = new ArrayList<>();
			while (st.step()) result.add(st.getText(0));
			return result;
		} finally {
			st.close();
		}
	}

	private List<MovieEntry> loadUnsignedMovies(SQLiteConnection db) throws Exception {
		// The second placeholder takes LIMIT, so at most 1,000 rows with an empty titleSignature
		// are loaded per call.
		SQLiteStatement st = db.prepare("SELECT * FROM movies WHERE sourceId = ? AND titleSignature = '' LIMIT ?");
		try {
			st.bindLong(1, sourceId);
			st.bindLong(2, LIMIT);
			int iId = mu.v(st, "id");
			int iSourceId = mu.v(st, "sourceId");
			int iCategoryId = mu.v(st, "categoryId");
			int iName = mu.v(st, "name");
			int iPosterUrl = mu.v(st, "posterUrl");
			int iBackdropUrl = mu.v(st, "backdropUrl");
			int iYear = mu.v(st, "year");
			int iRating = mu.v(st, "rating");
			int iDurationSecs = mu.v(st, "durationSecs");
			int iPlot = mu.v(st, "plot");
			int iStreamUrl = mu.v(st, "streamUrl");
			int iContainerExt = mu.v(st, "containerExt");
			int iRemoteId = mu.v(st, "remoteId");
			int iAddedAt = mu.v(st, "addedAt");
			int iSortOrder = mu.v(st, "sortOrder");
			int iHttpHeaders = mu.v(st, "httpHeaders");
			int iDrmConfig = mu.v(st, "drmConfig");
			int iContentHash = mu.v(st, "contentHash");
			int iCanonicalTitle = mu.v(st, "canonicalTitle");
			int iTitleSignature = mu.v(st, "titleSignature");
			int iParsedYear = mu.v(st, "parsedYear");
			int iProviderLanguage = mu.v(st, "providerLanguage");
			int iQualityRank = mu.v(st, "qualityRank");
			int iAdvertisedCapabilities = mu.v(st, "advertisedCapabilities");
			List<MovieEntry> result = new ArrayList<>();
			while (st.step()) {
				result.add(new MovieEntry(
					st.getLong(iId),
					st.getLong(iSourceId),
					st.isNull(iCategoryId) ? null : st.getLong(iCategoryId),
					st.getText(iName),
					st.isNull(iPosterUrl) ? null : st.getText(iPosterUrl),
					st.isNull(iBackdropUrl) ? null : st.getText(iBackdropUrl),
					st.isNull(iYear) ? null : (int) st.getLong(iYear),
					st.isNull(iRating) ? null : st.getDouble(iRating),
					st.isNull(iDurationSecs) ? null : (int) st.getLong(iDurationSecs),
					st.isNull(iPlot) ? null : st.getText(iPlot),
					st.getText(iStreamUrl),
					st.isNull(iContainerExt) ? null : st.getText(iContainerExt),
					st.isNull(iRemoteId) ? null : st.getText(iRemoteId),
					st.isNull(iAddedAt) ? null : st.getLong(iAddedAt),
					(int) st.getLong(iSortOrder),
					st.isNull(iHttpHeaders) ? null : st.getText(iHttpHeaders),
					st.isNull(iDrmConfig) ? null : st.getText(iDrmConfig),
					(int) st.getLong(iContentHash),
					st.getText(iCanonicalTitle),
					st.getText(iTitleSignature),
					st.isNull(iParsedYear) ? null : (int) st.getLong(iParsedYear),
					st.isNull(iProviderLanguage) ? null : st.getText(iProviderLanguage),
					(int) st.getLong(iQualityRank),
					st.isNull(iAdvertisedCapabilities) ? null : st.getText(iAdvertisedCapabilities)
				));
			}
			return result;
		} finally {
			st.close();
		}
	}

	private EpisodeItem loadEpisode(SQLiteConnection db) throws Exception {
		// Here the id is an episode id. A missing id gives null, and a present one is mapped with
		// the same column rules as kinds 15 and 25.
		SQLiteStatement st = db.prepare("SELECT * FROM episodes WHERE id = ?");
		try {
			st.bindLong(1, sourceId);
			int iId = mu.v(st, "id");
			int iSeriesId = mu.v(st, "seriesId");
			int iSeasonId = mu.v(st, "seasonId");
			int iSeasonNumber = mu.v(st, "seasonNumber");
			int iEpisodeNumber = mu.v(st, "episodeNumber");
			int iName = mu.v(st, "name");
			int iPlot = mu.v(st, "plot");
			int iStreamUrl = mu.v(st, "streamUrl");
			int iDurationSecs = mu.v(st, "durationSecs");
			int iContainerExt = mu.v(st, "containerExt");
			int iRemoteId = mu.v(st, "remoteId");
			int iHttpHeaders = mu.v(st, "httpHeaders");
			int iDrmConfig = mu.v(st, "drmConfig");
			if (st.step()) {
				return new EpisodeItem(
					st.getLong(iId),
					st.getLong(iSeriesId),
					st.isNull(iSeasonId) ? null : st.getLong(iSeasonId),
					(int) st.getLong(iSeasonNumber),
					(int) st.getLong(iEpisodeNumber),
					st.getText(iName),
					st.isNull(iPlot) ? null : st.getText(iPlot),
					st.getText(iStreamUrl),
					st.isNull(iDurationSecs) ? null : (int) st.getLong(iDurationSecs),
					st.isNull(iContainerExt) ? null : st.getText(iContainerExt),
					st.isNull(iRemoteId) ? null : st.getText(iRemoteId),
					st.isNull(iHttpHeaders) ? null : st.getText(iHttpHeaders),
					st.isNull(iDrmConfig) ? null : st.getText(iDrmConfig)
				);
			}
			return null;
		} finally {
			st.close();
		}
	}

	private List<SeriesSyncRef> loadSeriesRefs(SQLiteConnection db) throws Exception {
		// Selected column order is remoteId, id, contentHash, sortOrder, but SeriesSyncRef takes
		// id before remoteId. Any change to the SELECT must keep the positional reads below in
		// step with it.
		SQLiteStatement st = db.prepare("SELECT remoteId, id, contentHash, sortOrder FROM series WHERE sourceId = ? AND remoteId IS NOT NULL");
		try {
			st.bindLong(1, sourceId);
			List<SeriesSyncRef> result = new ArrayList<>();
			while (st.step()) {
				String remoteId = st.getText(0);
				long id = st.getLong(1);
				int contentHash = (int) st.getLong(2);
				int sortOrder = (int) st.getLong(3);
				result.add(new SeriesSyncRef(id, remoteId, contentHash, sortOrder));
			}
			return result;
		} finally {
			st.close();
		}
	}

	private List<EpisodeItem> loadSeriesEpisodes(SQLiteConnection db) throws Exception {
		// The bound id is a series id, and episodes are sorted by season, then episode number.
		SQLiteStatement st = db.prepare("SELECT * FROM episodes WHERE seriesId = ? ORDER BY seasonNumber ASC, episodeNumber ASC");
		try {
			st.bindLong(1, sourceId);
			int iId = mu.v(st, "id");
			int iSeriesId = mu.v(st, "seriesId");
			int iSeasonId = mu.v(st, "seasonId");
			int iSeasonNumber = mu.v(st, "seasonNumber");
			int iEpisodeNumber = mu.v(st, "episodeNumber");
			int iName = mu.v(st, "name");
			int iPlot = mu.v(st, "plot");
			int iStreamUrl = mu.v(st, "streamUrl");
			int iDurationSecs = mu.v(st, "durationSecs");
			int iContainerExt = mu.v(st, "containerExt");
			int iRemoteId = mu.v(st, "remoteId");
			int iHttpHeaders = mu.v(st, "httpHeaders");
			int iDrmConfig = mu.v(st, "drmConfig");
			List<EpisodeItem> result = new ArrayList<>();
			while (st.step()) {
				result.add(new EpisodeItem(
					st.getLong(iId),
					st.getLong(iSeriesId),
					st.isNull(iSeasonId) ? null : st.getLong(iSeasonId),
					(int) st.getLong(iSeasonNumber),
					(int) st.getLong(iEpisodeNumber),
					st.getText(iName),
					st.isNull(iPlot) ? null : st.getText(iPlot),
					st.getText(iStreamUrl),
					st.isNull(iDurationSecs) ? null : (int) st.getLong(iDurationSecs),
					st.isNull(iContainerExt) ? null : st.getText(iContainerExt),
					st.isNull(iRemoteId) ? null : st.getText(iRemoteId),
					st.isNull(iHttpHeaders) ? null : st.getText(iHttpHeaders),
					st.isNull(iDrmConfig) ? null : st.getText(iDrmConfig)
				));
			}
			return result;
		} finally {
			st.close();
		}
	}

	private List<Scope> loadUnsignedSeries(SQLiteConnection db) throws Exception {
		// Same batching as loadUnsignedMovies, on series rows. episodesSyncedAt is read without a
		// null check, so a NULL there would not be reported as null.
		SQLiteStatement st = db.prepare("SELECT * FROM series WHERE sourceId = ? AND titleSignature = '' LIMIT ?");
		try {
			st.bindLong(1, sourceId);
			st.bindLong(2, LIMIT);
			int iId = mu.v(st, "id");
			int iSourceId = mu.v(st, "sourceId");
			int iCategoryId = mu.v(st, "categoryId");
			int iName = mu.v(st, "name");
			int iPosterUrl = mu.v(st, "posterUrl");
			int iBackdropUrl = mu.v(st, "backdropUrl");
			int iYear = mu.v(st, "year");
			int iRating = mu.v(st, "rating");
			int iPlot = mu.v(st, "plot");
			int iRemoteId = mu.v(st, "remoteId");
			int iSortOrder = mu.v(st, "sortOrder");
			int iContentHash = mu.v(st, "contentHash");
			int iAddedAt = mu.v(st, "addedAt");
			int iEpisodesSyncedAt = mu.v(st, "episodesSyncedAt");
			int iCanonicalTitle = mu.v(st, "canonicalTitle");
			int iTitleSignature = mu.v(st, "titleSignature");
			int iParsedYear = mu.v(st, "parsedYear");
			int iProviderLanguage = mu.v(st, "providerLanguage");
			int iQualityRank = mu.v(st, "qualityRank");
			int iAdvertisedCapabilities = mu.v(st, "advertisedCapabilities");
			List<Scope> result = new ArrayList<>();
			while (st.step()) {
				result.add(new Scope(
					st.getLong(iId),
					st.getLong(iSourceId),
					st.isNull(iCategoryId) ? null : st.getLong(iCategoryId),
					st.getText(iName),
					st.isNull(iPosterUrl) ? null : st.getText(iPosterUrl),
					st.isNull(iBackdropUrl) ? null : st.getText(iBackdropUrl),
					st.isNull(iYear) ? null : (int) st.getLong(iYear),
					st.isNull(iRating) ? null : st.getDouble(iRating),
					st.isNull(iPlot) ? null : st.getText(iPlot),
					st.isNull(iRemoteId) ? null : st.getText(iRemoteId),
					(int) st.getLong(iSortOrder),
					(int) st.getLong(iContentHash),
					st.isNull(iAddedAt) ? null : st.getLong(iAddedAt),
					st.getLong(iEpisodesSyncedAt),
					st.getText(iCanonicalTitle),
					st.getText(iTitleSignature),
					st.isNull(iParsedYear) ? null : (int) st.getLong(iParsedYear),
					st.isNull(iProviderLanguage) ? null : st.getText(iProviderLanguage),
					(int) st.getLong(iQualityRank),
					st.isNull(iAdvertisedCapabilities) ? null : st.getText(iAdvertisedCapabilities)
				));
			}
			return result;
		} finally {
			st.close();
		}
	}

	private int countUnsignedSeries(SQLiteConnection db) throws Exception {
		// Shares the count helper with kind 5, applied to the series table.
		return count(db, "SELECT COUNT(*) FROM series WHERE sourceId = ? AND titleSignature = ''");
	}
}
