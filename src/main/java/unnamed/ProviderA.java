package unnamed;

import tv.own.owntv.core.database.OwnTVDatabase;

/**
 * Factories of the app module (ValueMapper case 11), one per index; each product is of the class
 * that its binding is keyed by.
 */
public final class ProviderA implements SuspendFunction2 {
    public final int index;

    public ProviderA(int index) {
        this.index = index;
    }

    @Override
    public final Object o(Object scope, Object parameters) {
        f75 single = (f75) scope;
        uf4 it = (uf4) parameters;
        single.getClass();
        it.getClass();
        switch (index) {
            case 6:
                // The one HTTP client that the API clients, loaders and downloads share; its host
                // names go through the app's resolver (the DNS settings); the bridge's player API
                // (127.0.0.1) gets a longer read timeout, and a request without a User-Agent the default one.
                return new HttpClient(new okhttp3.OkHttpClient.Builder()
                        .dns(((DnsResolver) single.g(uz4.a(DnsResolver.class), null)).bootstrap)
                        .addInterceptor(new RequestTuningInterceptor(0)).addInterceptor(new RequestTuningInterceptor(1)));
            case 13:
                // The client of a companion session on another device (backup download/upload).
                return new CloudSync();
            case 29:
                // The notification of the download worker's foreground service.
                return new ForegroundFactory(xh3.g(single));
            case 0:
                // Cases 0 to 28 below build classes with a constructor only (see each class), except
                // 8 (the history writer) and 19, 21 and 24 (the source sync engine), which take their dependencies.
                return new UpdateChecker();
            case 1:
                return new UpdateInstaller();
            case 2:
                return new ReminderScheduler();
            case 3:
                return new CatchupRepository();
            case 4:
                return new TimeshiftManager();
            case 5:
                return new CategoryRepository();
            case 7:
                return new SubtitleRepository();
            case 8:
                return new HistoryRecorder((tv.own.owntv.core.settings.SettingsRepository) single.g(uz4.a(tv.own.owntv.core.settings.SettingsRepository.class), null),
                        ((OwnTVDatabase) single.g(uz4.a(OwnTVDatabase.class), null)).historyDao());
            case 9:
                return new WatchHistoryRepository();
            case 10:
                return new ContinueWatchingRepository();
            case 11:
                return new StreamResolver();
            case 12:
                return new RecommendationSourceHolder();
            case 14:
                return new ProfileManager();
            case 15:
                return new PinManager();
            case 16:
                return new AppLifecycleTracker();
            case 17:
                return new LocalSource();
            case 18:
                return new PlaylistService();
            case 19:
                return new Coroutine((OwnTVDatabase) single.g(uz4.a(OwnTVDatabase.class), null), (UserDataStore) single.g(uz4.a(UserDataStore.class), null));
            case 20:
                return new VodRepository();
            case 22:
                return new LogoRepository();
            case 24:
                return new UserDataRelay((OwnTVDatabase) single.g(uz4.a(OwnTVDatabase.class), null),
                        (XtreamApi) single.g(uz4.a(XtreamApi.class), null), (HttpClient) single.g(uz4.a(HttpClient.class), null),
                        (UserDataStore) single.g(uz4.a(UserDataStore.class), null));
            case 21:
                return new SourceRepository2((SourceStore) single.g(uz4.a(SourceStore.class), null),
                        (UserDataRelay) single.g(uz4.a(UserDataRelay.class), null), (Coroutine) single.g(uz4.a(Coroutine.class), null),
                        (LiveSource) single.g(uz4.a(LiveSource.class), null), (MovieDao) single.g(uz4.a(MovieDao.class), null),
                        (SeriesDaoHolder) single.g(uz4.a(SeriesDaoHolder.class), null),
                        (EpisodeCache) single.g(uz4.a(EpisodeCache.class), null));
            case 25:
                return new EpgRepository();
            case 26:
                return new DeviceInfoProvider();
            case 27:
                return new SessionManager();
            case 28:
                return new LicenseChecker();
            default:
                // Case 23 (RequestKey, whose key and extras no file shows)
                // are not built yet.
                throw new IllegalStateException("No definition for case " + index);
        }
    }
}
