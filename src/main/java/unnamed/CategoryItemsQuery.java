/*
 * One action object with two jobs, picked by caseIndex, which only the constructors set. Case 0
 * builds a paging source of category items from a CategoryRequest. Filtered requests go to the
 * custom-category source. Unfiltered ones go to the live, movie or series DAO, through either a
 * provider-scoped query or a raw SQL query that also matches provider_category_members rows. The
 * other case adds or removes a channel id in a set held by a state holder. The untyped first and
 * second fields are cast back to what the matching constructor stored, so they must stay in step
 * with caseIndex.
 */
package unnamed;

import kotlin.Unit;

import androidx.room.RoomRawQuery;
import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Set;

import tv.own.owntv.core.model.MediaType;

public final class CategoryItemsQuery implements ActionHandler {
    public final int caseIndex;
    /**
     * Holds a CategorySources for case 0 or a Channel for case 1, and is cast back in invoke.
     */
    public final Object first;
    /**
     * Holds a CategoryRequest for case 0 or the selected-id holder for case 1.
     */
    public final Object second;
    /**
     * In case 0 it chooses the provider-scoped DAO query for unfiltered requests; in case 1 it
     * chooses adding the id over removing it.
     */
    public final boolean add;

    /**
     * Selection-toggle constructor; caseIndex 1 sends invoke to the default branch.
     */
    public CategoryItemsQuery(boolean add, Channel item, zw3 selectedIds) {
        this.caseIndex = 1;
        this.add = add;
        this.first = item;
        this.second = selectedIds;
    }

    /**
     * Item-query constructor; caseIndex 0 sends invoke to the paging-source branch.
     */
    public CategoryItemsQuery(CategorySources categorySources, CategoryRequest categoryRequest, boolean add) {
        this.caseIndex = 0;
        this.first = categorySources;
        this.second = categoryRequest;
        this.add = add;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                CategorySources categorySources = (CategorySources) this.first;
                CategoryRequest categoryRequest = (CategoryRequest) this.second;
                ArrayList memberIds = categoryRequest.memberIds;
                String filterText = categoryRequest.filterText;
                Long parentId = categoryRequest.categoryId;
                ContentSource2 contentSource = categorySources.customSource;
                ProviderStateHolder stateHolder = categorySources.providerState;
                // Only the LIVE, MOVIE and SERIES branches assign this; EPISODE and any other type
                // call ErrorHelpers instead.
                androidx.paging.PagingSource flow = null;
                // Filtered requests bypass the per-type DAOs and query the custom-category source
                // with the current provider id, the filter text and the request's member id list.
                if (categoryRequest.isFiltered()) {
                    switch (categoryRequest.mediaType) {
                        case LIVE: {
                            // The provider id is read from the holder when invoke runs and passed
                            // as a plain long, so the source gets the value current at that
                            // moment.
                            long providerId = ((ProviderSelection) stateHolder.current.getValue()).providerId;
                            flow = ((CustomCategoryDaoImpl) contentSource).liveItems(providerId, filterText, memberIds);
                            break;
                        }
                        case MOVIE: {
                            long providerId = ((ProviderSelection) stateHolder.current.getValue()).providerId;
                            flow = ((CustomCategoryDaoImpl) contentSource).movieItems(providerId, filterText, memberIds);
                            break;
                        }
                        case SERIES: {
                            long providerId = ((ProviderSelection) stateHolder.current.getValue()).providerId;
                            flow = ((CustomCategoryDaoImpl) contentSource).seriesItems(providerId, filterText, memberIds);
                            break;
                        }
                        // EPISODE has no category listing, so it is routed to ErrorHelpers.fail
                        // with a message rather than to a DAO.
                        case EPISODE:
                            ErrorHelpers.fail("EPISODE not applicable to category items");
                            break;
                        default:
                            ErrorHelpers.unreachable();
                            break;
                    }
                } else {
                    switch (categoryRequest.mediaType) {
                        case LIVE: {
                            LiveSource liveSource = categorySources.liveSource;
                            // With add set, the channel DAO's own category query is used, narrowed
                            // by category id, request filter text and current provider.
                            if (this.add) {
                                // The category id must be non-null here; getClass throws
                                // NullPointerException on a null Long before it is unboxed.
                                parentId.getClass();
                                long categoryId = parentId;
                                long providerId = ((ProviderSelection) stateHolder.current.getValue()).providerId;
                                String requestFilter = categoryRequest.filterText;
                                flow = ((ChannelDaoImpl) liveSource).channelsByCategory(categoryId, requestFilter, providerId);
                                break;
                            }
                            parentId.getClass();
                            long categoryId = parentId;
                            ChannelDaoImpl loader = (ChannelDaoImpl) liveSource;
                            loader.getClass();
                            // Without add, the query ignores provider and filter text. A channel
                            // matches when its own categoryId equals the id, or when a LIVE
                            // membership row with the same sourceId and remoteId links it to that
                            // category. Both placeholders compare against the category id carried
                            // by ArgBinder, and rows sort by sortOrder, then name.
                            RoomRawQuery simpleSqlQuery = new RoomRawQuery("SELECT * FROM channels WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = channels.sourceId AND pm.mediaType = 'LIVE' AND pm.remoteId = channels.remoteId AND pm.categoryId = ?)) ORDER BY sortOrder ASC, name ASC",
                                    new ArgBinder(categoryId, 5));
                            RoomDatabase db = loader.db;
                            // Both tables the query reads are passed to the source, including the
                            // membership table that can add rows outside the channel's own
                            // category.
                            String[] tables = {"channels", "provider_category_members"};
                            flow = new ChoiceDispatchFlow(simpleSqlQuery, loader, db, tables, 2);
                            break;
                        }
                        // Same shape as LIVE, using the movie DAO, the movies table and MOVIE
                        // membership rows.
                        case MOVIE: {
                            MovieDao movieDao = categorySources.movieSource;
                            if (this.add) {
                                parentId.getClass();
                                long categoryId = parentId;
                                long providerId = ((ProviderSelection) stateHolder.current.getValue()).providerId;
                                String requestFilter = categoryRequest.filterText;
                                flow = ((MovieDaoImpl) movieDao).moviesByCategory(categoryId, requestFilter, providerId);
                                break;
                            }
                            parentId.getClass();
                            long categoryId = parentId;
                            MovieDaoImpl movieDaoImpl = (MovieDaoImpl) movieDao;
                            movieDaoImpl.getClass();
                            RoomRawQuery simpleSqlQuery = new RoomRawQuery("SELECT * FROM movies WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = movies.sourceId AND pm.mediaType = 'MOVIE' AND pm.remoteId = movies.remoteId AND pm.categoryId = ?)) ORDER BY sortOrder ASC, name ASC",
                                    new LongArgBinder(categoryId, 1));
                            RoomDatabase db = movieDaoImpl.db;
                            String[] tables = {"movies", "provider_category_members"};
                            flow = new MovieQueryLiveData(simpleSqlQuery, movieDaoImpl, db, tables, 4);
                            break;
                        }
                        // Same shape again for series, matching SERIES membership rows.
                        case SERIES: {
                            SeriesDaoHolder seriesDaoHolder = categorySources.seriesSource;
                            if (this.add) {
                                parentId.getClass();
                                long categoryId = parentId;
                                long providerId = ((ProviderSelection) stateHolder.current.getValue()).providerId;
                                String requestFilter = categoryRequest.filterText;
                                flow = ((SeriesDao) seriesDaoHolder).seriesByCategory(categoryId, requestFilter, providerId);
                                break;
                            }
                            parentId.getClass();
                            long categoryId = parentId;
                            SeriesDao seriesDao = (SeriesDao) seriesDaoHolder;
                            seriesDao.getClass();
                            RoomRawQuery simpleSqlQuery = new RoomRawQuery("SELECT * FROM series WHERE (categoryId = ? OR EXISTS (SELECT 1 FROM provider_category_members pm WHERE pm.sourceId = series.sourceId AND pm.mediaType = 'SERIES' AND pm.remoteId = series.remoteId AND pm.categoryId = ?)) ORDER BY sortOrder ASC, name ASC",
                                    new LongArgBinder(categoryId, 20));
                            RoomDatabase db = seriesDao.db;
                            String[] tables = {"series", "provider_category_members"};
                            flow = new SeriesQueryLiveData(simpleSqlQuery, seriesDao, db, tables, 4);
                            break;
                        }
                        case EPISODE:
                            ErrorHelpers.fail("EPISODE not applicable to category items");
                            break;
                        default:
                            ErrorHelpers.unreachable();
                            break;
                    }
                }
                // The paging source is returned as the action's result, typed as Object.
                return flow;
            }
            // Selection toggle: it reads the current id set, adds or removes this channel's id
            // through SetOps, and stores the result back in the holder.
            default: {
                long id = ((Channel) this.first).id;
                zw3 selectedIds = (zw3) this.second;
                selectedIds.setValue(this.add ? SetOps.plusElement((Set) selectedIds.getValue(), Long.valueOf(id)) : SetOps.minusElement((Set) selectedIds.getValue(), Long.valueOf(id)));
                return Unit.INSTANCE;
            }
        }
    }
}
