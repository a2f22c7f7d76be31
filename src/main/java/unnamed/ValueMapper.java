/*
 * Packs many small one-argument functions into one class: the int given to the constructor picks
 * which switch branch a(Object) runs, and the final field keeps that choice fixed for the
 * instance's life. Many branches cast the argument, check it against null through getClass and
 * return Unit. Others read a field, format a value as a string, normalise a run of digits, log a
 * message or mark a playback state as handled. Two branches fill a Koin Module with bindings, one
 * for app-wide types and one for database types. The default branch builds another ValueMapper,
 * with id 26, and passes it to a Dispatcher.
 */
package unnamed;

import kotlin.Unit;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

import org.koin.core.definition.Kind;
import org.koin.core.registry.ScopeRegistry;

import android.util.Log;

import java.io.File;
import java.util.Arrays;
import java.util.Map;

import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;

import tv.own.owntv.core.database.MetadataDaoImpl;
import tv.own.owntv.core.database.OwnTVDatabase;
import tv.own.owntv.core.database.PlaybackPrefsDaoImpl;
import tv.own.owntv.core.database.SubtitleDaoImpl;
import tv.own.owntv.core.database.TrendingDaoImpl;
import tv.own.owntv.core.settings.SettingsRepository;

/**
 * Implements CoroutineResumer's a(Object); each instance acts as one fixed function, so callers
 * that need different behaviour create separate instances with different ids.
 */
public final class ValueMapper implements CoroutineResumer {
    /**
     * Branch selector read by a(Object); ids 0 to 28 have their own case, and any other value,
     * negatives included, falls to the default Dispatcher branch.
     */
    public final int $r8$classId;

    @Override
    public final Object a(Object obj) {
        int i = this.$r8$classId;
        // Shared result for the branches that only check or act on their argument; they return the
        // Kotlin Unit singleton rather than null.
        Unit unit = Unit.INSTANCE;
        switch (i) {
            // Branches 0 to 4 cast the argument, so a value of the wrong type throws
            // ClassCastException and null throws NullPointerException from getClass; otherwise the
            // value is ignored and Unit is returned.
            case 0:
                ((StreamInfo) obj).getClass();
                return unit;
            case 1:
                ((String) obj).getClass();
                return unit;
            case 2:
                ((Listener) obj).getClass();
                return unit;
            case 3:
                ((String) obj).getClass();
                return unit;
            case 4:
                ((Long) obj).getClass();
                return unit;
            // Returns the argument unchanged apart from the String cast; a null passes through as
            // null, because a cast alone does not dereference it.
            case 5:
                return (String) obj;
            // Ignores its argument entirely, so any type and null are accepted, unlike the
            // cast-and-check branches around it.
            case 6:
                return unit;
            // Branches 7 and 8 are identical: each yields the key of a CustomizeItemRow after a
            // null check, so either id gives the same result.
            case 7:
                CustomizeItemRow row = (CustomizeItemRow) obj;
                row.getClass();
                return row.key;
            case 8:
                CustomizeItemRow customizeRow = (CustomizeItemRow) obj;
                customizeRow.getClass();
                return customizeRow.key;
            // Delegates to getProvider after a null check; whatever that returns, null included,
            // is passed back unchanged.
            case 9:
                ProviderHolder holder = (ProviderHolder) obj;
                holder.getClass();
                return holder.getProvider();
            // Renders one map entry as "key : value"; for example, key "codecs" with value
            // String[]{"h264", "aac"} gives "codecs : [h264, aac]".
            case 10:
                Map.Entry entry = (Map.Entry) obj;
                entry.getClass();
                // The key must be a String or this cast throws ClassCastException; a null key is
                // allowed and is appended as "null".
                String str = (String) entry.getKey();
                Object value = entry.getValue();
                StringBuilder sb = new StringBuilder();
                sb.append(str);
                sb.append(" : ");
                // Only object arrays are expanded; a primitive array such as int[] is not an
                // Object[], so it is appended through its default toString, and a null value
                // becomes "null".
                if (value instanceof Object[]) {
                    String arrays = Arrays.toString((Object[]) value);
                    arrays.getClass();
                    value = arrays;
                }
                sb.append(value);
                return sb.toString();
            // Registers the app-wide bindings into the given Module: each line pairs a class with
            // a provider under the root scope qualifier and indexes it by that primary type.
            // Within this branch each ProviderA index from 0 to 29 appears once and ProviderB uses
            // 22 to 29. Together with branch 12, each DependencyFactory index from 0 to 29 appears
            // once.
            case 11:
                Module module = (Module) obj;
                module.getClass();
                // Neither the factory constructor nor indexPrimaryType creates the instance; a
                // SingleInstanceFactory builds its object on the first lookup and returns that
                // same object afterwards.
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(RecommendationSourceHolder.class), new ProviderA(12), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(DnsResolver.class), new ProviderB(25), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(HttpClient.class), new ProviderA(6), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(PlaylistService.class), new ProviderA(18), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ApiClient.class), new DependencyFactory(0), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(NetworkMonitor.class), new DependencyFactory(12), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(MediaFlowProvider.class), new DependencyFactory(16), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(GuideSource.class), new DependencyFactory(17), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(FileStorage.class), new DependencyFactory(18), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(DeviceInfo.class), new DependencyFactory(19), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(RequestKey.class), new ProviderA(23), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(PlaybackSettings.class), new DependencyFactory(4), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SeriesRepository.class), new DependencyFactory(15), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SyncUseCase.class), new DependencyFactory(20), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(InMemoryCache.class), new DependencyFactory(21), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(XtreamApi.class), new DependencyFactory(22), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ApiJsonParser.class), new DependencyFactory(23), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(Settings.class), new ProviderB(22), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(StalkerApi.class), new ProviderB(23), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SearchRepository.class), new ProviderB(24), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SettingsRepository.class), new ProviderB(26), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ParentalControl.class), new ProviderB(27), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ThemeManager.class), new ProviderB(28), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(LanguageManager.class), new ProviderB(29), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(UpdateChecker.class), new ProviderA(0), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(UpdateInstaller.class), new ProviderA(1), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ReminderScheduler.class), new ProviderA(2), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(CatchupRepository.class), new ProviderA(3), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(TimeshiftManager.class), new ProviderA(4), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(CategoryRepository.class), new ProviderA(5), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SubtitleRepository.class), new ProviderA(7), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(HistoryRecorder.class), new ProviderA(8), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(WatchHistoryRepository.class), new ProviderA(9), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ContinueWatchingRepository.class), new ProviderA(10), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(StreamResolver.class), new ProviderA(11), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(CloudSync.class), new ProviderA(13), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ProfileManager.class), new ProviderA(14), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(PinManager.class), new ProviderA(15), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(AppLifecycleTracker.class), new ProviderA(16), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(LocalSource.class), new ProviderA(17), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(Coroutine.class), new ProviderA(19), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(VodRepository.class), new ProviderA(20), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SourceRepository2.class), new ProviderA(21), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(LogoRepository.class), new ProviderA(22), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(UserDataRelay.class), new ProviderA(24), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(EpgRepository.class), new ProviderA(25), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(DeviceInfoProvider.class), new ProviderA(26), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SessionManager.class), new ProviderA(27), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(LicenseChecker.class), new ProviderA(28), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ForegroundFactory.class), new ProviderA(29), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(CatalogRepository.class), new DependencyFactory(1), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(LiveCatalogRepository.class), new DependencyFactory(2), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(HistoryDao.class), new DependencyFactory(3), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(LibraryRepository.class), new DependencyFactory(5), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(DownloadManager.class), new DependencyFactory(6), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(BackgroundSyncManager.class), new DependencyFactory(7), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(BackupSerializer.class), new DependencyFactory(8), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(RefreshManager.class), new DependencyFactory(9), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(RemoteFileLoader.class), new DependencyFactory(10), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(Analytics.class), new DependencyFactory(11), Kind.Singleton).definition));
                module.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(EpgSyncer.class), new DependencyFactory(13), Kind.Singleton).definition));
                // SyncManager is the only binding here registered through FactoryInstanceFactory with
                // the Factory kind instead of SingleInstanceFactory with Singleton.
                module.indexPrimaryType(new FactoryInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SyncManager.class), new DependencyFactory(14), Kind.Factory).definition));
                // Unit is returned only after every binding is indexed; an exception from any
                // registration leaves the Module partly filled with the bindings before it.
                return unit;
            // Registers the database-layer bindings, all as singletons under the root scope; it
            // uses each ProviderC index from 0 to 14 once, plus DependencyFactory indices 24 to
            // 29, which branch 11 does not use.
            case 12:
                Module databaseModule = (Module) obj;
                databaseModule.getClass();
                // OwnTVDatabase is listed first, but singletons are built on first lookup, so its
                // position here does not make it exist before the bindings that follow.
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(OwnTVDatabase.class), new ProviderC(4), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(Scheduler.class), new DependencyFactory(26), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SourceStore.class), new DependencyFactory(28), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(EpisodeCache.class), new DependencyFactory(29), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(LiveSource.class), new ProviderC(0), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(MovieDao.class), new ProviderC(1), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SeriesDaoHolder.class), new ProviderC(2), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SeasonDao.class), new ProviderC(3), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(EpisodeRepository.class), new ProviderC(5), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ProgressDao.class), new ProviderC(6), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ChannelDao.class), new ProviderC(7), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(EpisodeDao.class), new ProviderC(8), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ContentSource2.class), new ProviderC(9), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(DownloadCache.class), new ProviderC(10), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(ImageCache.class), new ProviderC(11), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(PlaybackPrefsDaoImpl.class), new ProviderC(12), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(DownloadSink.class), new ProviderC(13), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(CacheStore.class), new ProviderC(14), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(MetadataDaoImpl.class), new DependencyFactory(24), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(TrendingDaoImpl.class), new DependencyFactory(25), Kind.Singleton).definition));
                databaseModule.indexPrimaryType(new SingleInstanceFactory(new ms(ScopeRegistry.Companion.getRootScopeQualifier(), uz4.a(SubtitleDaoImpl.class), new DependencyFactory(27), Kind.Singleton).definition));
                return unit;
            // Branches 13, 14, 15, 18, 19, 25 and 28 repeat branch 4 exactly: a Long is cast,
            // null-checked and discarded.
            case 13:
                ((Long) obj).getClass();
                return unit;
            case 14:
                ((Long) obj).getClass();
                return unit;
            case 15:
                ((Long) obj).getClass();
                return unit;
            // Normalises a matched run of digits to ASCII with no leading zeros; for example,
            // "007" gives "7", "000" gives "0", and fullwidth "０４２" becomes "042" and then "42".
            case 16:
                MatchResult matchResultWrapper = (MatchResult) obj;
                matchResultWrapper.getClass();
                String digits = matchResultWrapper.getValue();
                // Fast path: scans for the first character outside '0' to '9' (':' is the
                // character after '9'); if none is found, the loop ends with digits untouched and
                // no copy is made.
                int index = 0;
                while (index < digits.length()) {
                    char current = digits.charAt(index);
                    if ('0' <= current && current < ':') {
                        index++;
                        continue;
                    }
                    // Replace every non-ASCII digit with its ASCII equivalent
                    StringBuilder normalized = new StringBuilder(digits.length());
                    // Once a character outside '0' to '9' is seen, the whole string is rebuilt
                    // from index 0, not from the point where the scan stopped, so the earlier
                    // characters are copied too.
                    int count = digits.length();
                    for (int j = 0; j < count; j++) {
                        char ch = digits.charAt(j);
                        // Character.digit accepts any Unicode decimal digit and returns -1 for
                        // other characters, which are kept as they are; forDigit then maps the
                        // value 0 to 9 back to '0' to '9'.
                        int digit = Character.digit(ch, 10);
                        if (digit >= 0) {
                            ch = Character.forDigit(digit, 10);
                        }
                        normalized.append(ch);
                    }
                    digits = normalized.toString();
                    // One rewrite covers the whole string, so the scan stops rather than checking
                    // the new text again.
                    break;
                }
                // Leading '0' characters are stripped only after normalisation, so converted zeros
                // are stripped too; a match of only zeros, or an empty match, becomes "0".
                String normalize = StringsKt.trimStart(digits, '0');
                if (normalize.length() == 0) {
                    normalize = "0";
                }
                return normalize;
            // Builds a "name:length:lastModified" fingerprint; for example, a 2048-byte "a.ts"
            // with lastModified 1000 gives "a.ts:2048:1000", so the string changes when size or
            // modification time changes. File.length and lastModified return 0 for a missing file,
            // so a missing file still yields a string, while a null File throws at getName.
            case 17:
                File file = (File) obj;
                String name = file.getName();
                long length = file.length();
                long lastModified = file.lastModified();
                String sb2 = ((StringBuilder) new StringBuilder().append(name).append(":")).append(length).append(":").append(lastModified).toString();
                return sb2;
            case 18:
                ((Long) obj).getClass();
                return unit;
            case 19:
                ((Long) obj).getClass();
                return unit;
            // Branches 20 and 21 read a field straight off an ItemWrapper with no getClass call; a
            // null argument still throws NullPointerException at the field access.
            case 20:
                return ((ItemWrapper) obj).priority;
            case 21:
                return ((ItemWrapper) obj).name;
            case 22:
                // Logs the message at info level under the fixed tag "ExoSubtitleEngine"; getClass
                // rejects a null message before it reaches Log.i.
                String message = (String) obj;
                message.getClass();
                Log.i("ExoSubtitleEngine", message);
                return unit;
            // Branches 23 and 24, like branch 6, return Unit without touching the argument.
            case 23:
                return unit;
            case 24:
                return unit;
            case 25:
                ((Long) obj).getClass();
                return unit;
            case 26:
                // Sets handled on any PlaybackState.Impl whatever its type; this is the branch the
                // default case passes to the Dispatcher.
                PlaybackState.Impl playbackState = (PlaybackState.Impl) obj;
                playbackState.getClass();
                playbackState.handled = true;
                return unit;
            case 27:
                PlaybackState.Impl playbackState2 = (PlaybackState.Impl) obj;
                playbackState2.getClass();
                // Only types 5 and 6 are marked; a state of any other type keeps its current
                // handled value, which this branch never clears.
                if (playbackState2.type == 5 || playbackState2.type == 6) {
                    playbackState2.handled = true;
                }
                return unit;
            case 28:
                ((Long) obj).getClass();
                return unit;
            default:
                // Reached for every id without its own case, 29 and above as well as negatives; it
                // hands the Dispatcher a new ValueMapper with id 26, the branch that sets handled
                // on any PlaybackState.Impl it receives.
                Dispatcher receiver = (Dispatcher) obj;
                receiver.getClass();
                receiver.update(new ValueMapper(26));
                return unit;
        }
    }

    /**
     * Stores the branch id without a range check; an unknown id shows up only when a(Object) runs,
     * which then takes the default branch and casts the argument to Dispatcher.
     */
    public ValueMapper(int classId) {
        this.$r8$classId = classId;
    }
}
