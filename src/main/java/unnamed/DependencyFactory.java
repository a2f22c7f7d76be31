/*
 * Builds one kind of object per instance: index, fixed at construction, picks the switch case that
 * o runs each time it is invoked with a scope and a parameters object. Cases 0 to 23 create a new
 * object from constructor arguments fetched with g(uz4.a(Type.class), null), sometimes alongside
 * xh3.g(scope). Cases 24 onward fetch OwnTVDatabase through r64.h and return one of its DAOs. Many
 * built types are arguments of other cases, so the scope must be able to supply them:
 * LibraryRepository needs the outputs of cases 1 to 3, and SyncManager needs those of cases 5, 8,
 * 11 and 12.
 */
package unnamed;

import tv.own.owntv.core.settings.SettingsRepository;
import java.io.File;

import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.database.PlaybackPrefsDaoImpl;

public final class DependencyFactory implements SuspendFunction2 {
    /**
     * Any value outside 0 to 28, negatives included, lands in the default case and yields
     * categoryDao().
     */
    public final int index;

    /**
     * No range check happens here; an unknown index only shows up later as the default branch in
     * o.
     */
    public DependencyFactory(int index) {
        this.index = index;
    }

    /**
     * Every case casts scope to f75 and parameters to uf4, so arguments of other types throw
     * ClassCastException. The result is typed Object, and callers must cast it to the type their
     * index builds.
     */
    @Override
    public final Object o(Object scope, Object parameters) {
        switch (index) {
            case 0:
                f75 single = (f75) scope;
                uf4 it = (uf4) parameters;
                // The getClass() results are discarded. The calls only throw NullPointerException
                // when scope or parameters is null, since casting null itself succeeds. Every case
                // from 0 to 23 repeats this.
                single.getClass();
                it.getClass();
                // Case 22 wraps this ApiClient in an XtreamApi, while case 23 takes HttpClient
                // directly.
                return new ApiClient((HttpClient) single.g(uz4.a(HttpClient.class), null));
            case 1:
                f75 single2 = (f75) scope;
                uf4 it2 = (uf4) parameters;
                single2.getClass();
                it2.getClass();
                // The six lookups run left to right. LiveCatalogRepository in case 2 takes the
                // same list with LiveSource inserted second.
                return new CatalogRepository((SourceStore) single2.g(uz4.a(SourceStore.class), null), (MovieDao) single2.g(uz4.a(MovieDao.class), null), (SeriesDaoHolder) single2.g(uz4.a(SeriesDaoHolder.class), null), (ProgressDao) single2.g(uz4.a(ProgressDao.class), null), (EpisodeCache) single2.g(uz4.a(EpisodeCache.class), null), (Scheduler) single2.g(uz4.a(Scheduler.class), null));
            case 2:
                f75 single3 = (f75) scope;
                uf4 it3 = (uf4) parameters;
                single3.getClass();
                it3.getClass();
                return new LiveCatalogRepository((SourceStore) single3.g(uz4.a(SourceStore.class), null), (LiveSource) single3.g(uz4.a(LiveSource.class), null), (MovieDao) single3.g(uz4.a(MovieDao.class), null), (SeriesDaoHolder) single3.g(uz4.a(SeriesDaoHolder.class), null), (ProgressDao) single3.g(uz4.a(ProgressDao.class), null), (EpisodeCache) single3.g(uz4.a(EpisodeCache.class), null), (Scheduler) single3.g(uz4.a(Scheduler.class), null));
            case 3:
                f75 single4 = (f75) scope;
                uf4 it4 = (uf4) parameters;
                single4.getClass();
                it4.getClass();
                // Unlike cases 0 to 2, the first argument comes from xh3.g(scope) rather than a
                // typed lookup. The others include CatalogRepository from case 1 and
                // MediaFlowProvider from case 16.
                return new HistoryDao(xh3.g(single4), (SourceStore) single4.g(uz4.a(SourceStore.class), null), (LiveSource) single4.g(uz4.a(LiveSource.class), null), (MovieDao) single4.g(uz4.a(MovieDao.class), null), (SeriesDaoHolder) single4.g(uz4.a(SeriesDaoHolder.class), null), (ProgressDao) single4.g(uz4.a(ProgressDao.class), null), (VodDao) single4.g(uz4.a(VodDao.class), null), (MediaFlowProvider) single4.g(uz4.a(MediaFlowProvider.class), null), (SettingsRepository) single4.g(uz4.a(SettingsRepository.class), null), (CatalogRepository) single4.g(uz4.a(CatalogRepository.class), null), (CatalogIndex) single4.g(uz4.a(CatalogIndex.class), null));
            case 4:
                f75 single5 = (f75) scope;
                uf4 it5 = (uf4) parameters;
                single5.getClass();
                it5.getClass();
                return new PlaybackSettings((PlaybackPrefsDaoImpl) single5.g(uz4.a(PlaybackPrefsDaoImpl.class), null), (SettingsRepository) single5.g(uz4.a(SettingsRepository.class), null));
            case 5:
                f75 registry3 = (f75) scope;
                uf4 constants3 = (uf4) parameters;
                registry3.getClass();
                constants3.getClass();
                // Resolving this type pulls in the outputs of cases 1, 2 and 3, so all three must
                // be obtainable from the same scope.
                return new LibraryRepository((CatalogRepository) registry3.g(uz4.a(CatalogRepository.class), null), (LiveCatalogRepository) registry3.g(uz4.a(LiveCatalogRepository.class), null), (HistoryDao) registry3.g(uz4.a(HistoryDao.class), null));
            case 6:
                f75 registry2 = (f75) scope;
                uf4 constants2 = (uf4) parameters;
                registry2.getClass();
                constants2.getClass();
                // The DownloadManager built here is the last argument of BackgroundSyncManager in
                // case 7.
                return new DownloadManager((DownloadSink) registry2.g(uz4.a(DownloadSink.class), null), (HttpClient) registry2.g(uz4.a(HttpClient.class), null), (SourceStore) registry2.g(uz4.a(SourceStore.class), null), (MovieDao) registry2.g(uz4.a(MovieDao.class), null), (SeriesDaoHolder) registry2.g(uz4.a(SeriesDaoHolder.class), null), (StalkerApi) registry2.g(uz4.a(StalkerApi.class), null));
            case 7:
                f75 registry = (f75) scope;
                uf4 constants = (uf4) parameters;
                registry.getClass();
                constants.getClass();
                // Mixes an xh3.g(scope) argument with three lookups, the last being the
                // DownloadManager of case 6.
                return new BackgroundSyncManager(xh3.g(registry), (DownloadSink) registry.g(uz4.a(DownloadSink.class), null), (SettingsRepository) registry.g(uz4.a(SettingsRepository.class), null), (DownloadManager) registry.g(uz4.a(DownloadManager.class), null));
            case 8:
                f75 registry12 = (f75) scope;
                uf4 constants12 = (uf4) parameters;
                registry12.getClass();
                constants12.getClass();
                // Besides twelve lookups, two directories named backgrounds and subtitles are
                // formed under getFilesDir() of xh3.g(scope), which is called once for each. new
                // File only forms the path and creates nothing on disk.
                return new BackupSerializer((Scheduler) registry12.g(uz4.a(Scheduler.class), null), (SourceStore) registry12.g(uz4.a(SourceStore.class), null), (SettingsRepository) registry12.g(uz4.a(SettingsRepository.class), null), (MediaFlowProvider) registry12.g(uz4.a(MediaFlowProvider.class), null), (Coroutine) registry12.g(uz4.a(Coroutine.class), null), (GuideSource) registry12.g(uz4.a(GuideSource.class), null), (FileStorage) registry12.g(uz4.a(FileStorage.class), null), (UserDataStore) registry12.g(uz4.a(UserDataStore.class), null), (OwnTVDatabase) registry12.g(uz4.a(OwnTVDatabase.class), null), (MetadataStore) registry12.g(uz4.a(MetadataStore.class), null), (MetadataCache) registry12.g(uz4.a(MetadataCache.class), null), (PlaylistStore) registry12.g(uz4.a(PlaylistStore.class), null), new File(xh3.g(registry12).getFilesDir(), "backgrounds"), new File(xh3.g(registry12).getFilesDir(), "subtitles"));
            case 9:
                f75 registry11 = (f75) scope;
                uf4 constants11 = (uf4) parameters;
                registry11.getClass();
                constants11.getClass();
                // Depends on LibraryRepository from case 5 and, through it, on the outputs of
                // cases 1 to 3.
                return new RefreshManager((Scheduler) registry11.g(uz4.a(Scheduler.class), null), (SourceStore) registry11.g(uz4.a(SourceStore.class), null), (SettingsRepository) registry11.g(uz4.a(SettingsRepository.class), null), (LibraryRepository) registry11.g(uz4.a(LibraryRepository.class), null), (RefreshScheduler) registry11.g(uz4.a(RefreshScheduler.class), null));
            case 10:
                f75 registry10 = (f75) scope;
                uf4 constants10 = (uf4) parameters;
                registry10.getClass();
                constants10.getClass();
                // RemoteFileLoader, like cases 11 to 19, uses xh3.g(scope). It also takes HttpClient.
                return new RemoteFileLoader(xh3.g(registry10), (HttpClient) registry10.g(uz4.a(HttpClient.class), null));
            case 11:
                f75 registry9 = (f75) scope;
                uf4 constants9 = (uf4) parameters;
                registry9.getClass();
                constants9.getClass();
                // Cases 11, 12, 13 and 15 to 19 each take only xh3.g(scope) and perform no typed
                // lookups.
                return new Analytics(xh3.g(registry9));
            case 12:
                f75 registry8 = (f75) scope;
                uf4 constants8 = (uf4) parameters;
                registry8.getClass();
                constants8.getClass();
                return new NetworkMonitor(xh3.g(registry8));
            case 13:
                f75 registry7 = (f75) scope;
                uf4 constants7 = (uf4) parameters;
                registry7.getClass();
                constants7.getClass();
                return new EpgSyncer(xh3.g(registry7));
            case 14:
                f75 registry6 = (f75) scope;
                uf4 constants6 = (uf4) parameters;
                registry6.getClass();
                constants6.getClass();
                // The widest case, with ten lookups, including BackupSerializer from case 8,
                // NetworkMonitor from case 12, LibraryRepository from case 5 and Analytics from
                // case 11.
                return new SyncManager((Scheduler) registry6.g(uz4.a(Scheduler.class), null), (SourceStore) registry6.g(uz4.a(SourceStore.class), null), (SourceRepository2) registry6.g(uz4.a(SourceRepository2.class), null), (BackupSerializer) registry6.g(uz4.a(BackupSerializer.class), null), (SettingsRepository) registry6.g(uz4.a(SettingsRepository.class), null), (NetworkMonitor) registry6.g(uz4.a(NetworkMonitor.class), null), (PreferenceStore) registry6.g(uz4.a(PreferenceStore.class), null), (LibraryRepository) registry6.g(uz4.a(LibraryRepository.class), null), (Analytics) registry6.g(uz4.a(Analytics.class), null), (Settings) registry6.g(uz4.a(Settings.class), null));
            case 15:
                f75 registry5 = (f75) scope;
                uf4 constants5 = (uf4) parameters;
                registry5.getClass();
                constants5.getClass();
                return new SeriesRepository(xh3.g(registry5));
            case 16:
                f75 registry4 = (f75) scope;
                uf4 constants4 = (uf4) parameters;
                registry4.getClass();
                constants4.getClass();
                return new MediaFlowProvider(xh3.g(registry4));
            case 17:
                f75 registry13 = (f75) scope;
                uf4 constants13 = (uf4) parameters;
                registry13.getClass();
                constants13.getClass();
                return new GuideSource(xh3.g(registry13));
            case 18:
                f75 registry14 = (f75) scope;
                uf4 constants14 = (uf4) parameters;
                registry14.getClass();
                constants14.getClass();
                return new FileStorage(xh3.g(registry14));
            case 19:
                f75 registry15 = (f75) scope;
                uf4 constants15 = (uf4) parameters;
                registry15.getClass();
                constants15.getClass();
                return new DeviceInfo(xh3.g(registry15));
            case 20:
                f75 registry16 = (f75) scope;
                uf4 constants16 = (uf4) parameters;
                registry16.getClass();
                constants16.getClass();
                // The GuideSource here is the type that case 17 builds.
                return new SyncUseCase((GuideSource) registry16.g(uz4.a(GuideSource.class), null), (SourceStore) registry16.g(uz4.a(SourceStore.class), null), (ChannelKeyMapper) registry16.g(uz4.a(ChannelKeyMapper.class), null));
            case 21:
                f75 single6 = (f75) scope;
                uf4 it6 = (uf4) parameters;
                single6.getClass();
                it6.getClass();
                // Needs nothing from the scope, yet still rejects null arguments like the other
                // cases.
                return new InMemoryCache();
            case 22:
                f75 registry17 = (f75) scope;
                uf4 constants17 = (uf4) parameters;
                registry17.getClass();
                constants17.getClass();
                return new XtreamApi((ApiClient) registry17.g(uz4.a(ApiClient.class), null));
            case 23:
                f75 registry18 = (f75) scope;
                uf4 constants18 = (uf4) parameters;
                registry18.getClass();
                constants18.getClass();
                return new ApiJsonParser((HttpClient) registry18.g(uz4.a(HttpClient.class), null));
            case 24:
                // From here on, scope and parameters go to r64.h without the getClass() checks,
                // and the OwnTVDatabase it returns is asked for a single DAO. These cases differ
                // only in which accessor runs.
                return ((OwnTVDatabase) r64.h((f75) scope, (uf4) parameters, OwnTVDatabase.class, null)).metadataDao();
            case 25:
                return ((OwnTVDatabase) r64.h((f75) scope, (uf4) parameters, OwnTVDatabase.class, null)).trendingDao();
            case 26:
                return ((OwnTVDatabase) r64.h((f75) scope, (uf4) parameters, OwnTVDatabase.class, null)).profileDao();
            case 27:
                return ((OwnTVDatabase) r64.h((f75) scope, (uf4) parameters, OwnTVDatabase.class, null)).subtitleDao();
            case 28:
                return ((OwnTVDatabase) r64.h((f75) scope, (uf4) parameters, OwnTVDatabase.class, null)).sourceDao();
            default:
                // Reached for index 29 and above as well as for any negative index.
                return ((OwnTVDatabase) r64.h((f75) scope, (uf4) parameters, OwnTVDatabase.class, null)).categoryDao();
        }
    }
}
