/*
 * Single-argument callable bound to a receiver object, in which an integer opcode selects what
 * invoke does with its argument. Each constructor records the receiver, a method name and
 * signature for the function reference, and the opcode. invoke ignores the name and switches only
 * on opcode, casting the receiver and the argument to the types that branch needs. Branches write
 * state-flow values, call receiver methods, launch coroutines on a repository scope or start
 * companion sessions, and each returns Unit. Opcodes outside 0 to 28 fall to the default branch.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Result;

import kotlin.Unit;

import kotlinx.coroutines.JobNode;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.compose.ui.graphics.Canvas;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONObject;

import tv.own.owntv.core.companion.CompanionMode;
import tv.own.owntv.core.nav.MainSection;
import tv.own.owntv.core.theme.GlassPreset;
import tv.own.owntv.core.theme.FontCustomization;

public final class RemoteActionHandler extends FunctionReferenceImpl implements CoroutineResumer {
    /**
     * Fixed at construction; the receiver must have the class that the matching branch of invoke
     * casts to, otherwise invoke throws ClassCastException.
     */
    public final int opcode;

    public RemoteActionHandler(CanvasPainter canvasPainter) {
        // Arity 1 with a CanvasPainter receiver; opcode 0 paints the given Canvas.
        super(1, canvasPainter, CanvasPainter.class, "paint", "paint(Landroidx/compose/ui/graphics/Canvas;)V", 0);
        this.opcode = 0;
    }

    public RemoteActionHandler(CompanionController companionController) {
        // Opcode 3 handles an uploaded backup string for this controller.
        super(1, companionController, CompanionController.class, "onBackupUploaded", "onBackupUploaded(Ljava/lang/String;)V", 0);
        this.opcode = 3;
    }

    public RemoteActionHandler(EpgViewModel epgViewModel, int i) {
        // The reference name follows the opcode: 5 names acceptSuggestion, 6 names
        // dismissSuggestion, and any other value, such as 4, names setQuery.
        super(1, epgViewModel, EpgViewModel.class,
                i == 5 ? "acceptSuggestion" : i == 6 ? "dismissSuggestion" : "setQuery",
                i == 5 ? "acceptSuggestion(Ltv/own/owntv/features/epg/EpgViewModel$EpgMatchSuggestion;)V"
                        : i == 6 ? "dismissSuggestion(Ltv/own/owntv/features/epg/EpgViewModel$EpgMatchSuggestion;)V"
                        : "setQuery(Ljava/lang/String;)V",
                0);
        this.opcode = i;
    }

    /**
     * General form for callers that supply the arity, receiver, owner class, name, signature,
     * flags and opcode themselves.
     */
    public RemoteActionHandler(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2);
        this.opcode = i3;
    }

    public RemoteActionHandler(StreamRepository streamRepository) {
        // Opcode 18 starts an OpenSubtitles-config companion session on the repository's
        // controller.
        super(1, streamRepository, StreamRepository.class, "startRemoteOpenSubtitlesConfigListener",
                "startRemoteOpenSubtitlesConfigListener(I)V", 0);
        this.opcode = 18;
    }

    /**
     * Opcode 8 forwards each Throwable to the JobNode receiver (kotlinx.coroutines' handler::invoke
     * of a completion node, R8-merged into this class).
     */
    public RemoteActionHandler(Object obj) {
        super(1, obj, JobNode.class, "invoke", "invoke(Ljava/lang/Throwable;)V", 0);
        this.opcode = 8;
    }

    public RemoteActionHandler(LiveEngine liveEngine, int i) {
        // 21 names jumpBackTo, 22 and 23 name zap, and any other value names scrubLive; invoke
        // still acts on the opcode alone.
        super(1, liveEngine, LiveEngine.class,
                i == 21 ? "jumpBackTo" : (i == 22 || i == 23) ? "zap" : "scrubLive",
                i == 21 ? "jumpBackTo(I)V" : (i == 22 || i == 23) ? "zap(I)V" : "scrubLive(I)V",
                0);
        this.opcode = i;
    }

    @Override
    public final Object invoke(final Object obj) {
        Object a;
        Unit unit = Unit.INSTANCE;
        // receiver is the bound object that was handed to the superclass constructor.
        Object obj2 = this.receiver;
        switch (this.opcode) {
            case 0:
                Canvas paintArgs = (Canvas) obj;
                ((CanvasPainter) obj2).paint(paintArgs);
                break;
            case 1:
                // Opcodes 1, 2 and 28 launch a StreamActionBlock on the repository's scope with
                // the int argument; only the trailing selector (3, 4 or 7) differs between them.
                int intValue = ((Number) obj).intValue();
                StreamRepository streamRepository = (StreamRepository) obj2;
                streamRepository.getClass();
                CoroutineBuilder.launch(ScopeProvider.scopeOf(streamRepository), null, null, new StreamActionBlock(streamRepository, intValue, null, 3), 3);
                break;
            case 2:
                int intValue2 = ((Number) obj).intValue();
                StreamRepository streamRepository2 = (StreamRepository) obj2;
                streamRepository2.getClass();
                CoroutineBuilder.launch(ScopeProvider.scopeOf(streamRepository2), null, null, new StreamActionBlock(streamRepository2, intValue2, null, 4), 3);
                break;
            case 3:
                String str = (String) obj;
                // getClass on the argument throws NullPointerException for null before any work
                // starts; many other branches use the same check.
                str.getClass();
                final CompanionController companionController = (CompanionController) obj2;
                companionController.getClass();
                byte[] decode = null;
                try {
                    // Only a "data:" URI with a non-blank base64 payload is decoded as binary
                    String payload = CharUtils.substringAfter(str, "base64,", "");
                    // For example, a plain JSON string has no "data:" prefix and is written as
                    // text to a .json file; a "data:" URI whose text after "base64," is blank is
                    // also kept as text.
                    if (!IntParsing.startsWith(str, "data:", false) || StringSearch.isBlank(payload)) {
                        payload = null;
                    }
                    if (payload != null) {
                        // Flag 0 is Base64.DEFAULT; malformed input throws
                        // IllegalArgumentException, which the catch below turns into a logged
                        // failure.
                        decode = Base64.decode(payload, 0);
                    }
                    // createTempFile gives a unique name in the app cache directory; the .own
                    // suffix marks decoded binary content, and .json marks raw text.
                    final File createTempFile = File.createTempFile("owntv-remote-restore", decode != null ? ".own" : ".json", companionController.context.getCacheDir());
                    a = createTempFile;
                    if (decode != null) {
                        createTempFile.getClass();
                        byte[] bArr = decode;
                        FileIo.writeBytes(createTempFile, bArr);
                    } else {
                        createTempFile.getClass();
                        FileIo.writeText(createTempFile, str);
                    }
                    Log.d("CompanionController", "Received remote backup (" + createTempFile.length() + " bytes) → " + createTempFile.getName());
                } catch (Throwable th) {
                    // Any failure, including an I/O error or bad base64, becomes a Result.Failure,
                    // so it is logged here rather than thrown to the caller.
                    a = new Result.Failure(th);
                }
                if (!(a instanceof Result.Failure)) {
                    File file = (File) a;
                    // A file is queued for restore only when creating and writing it succeeded.
                    companionController.restoreRequests.offer(file);
                }
                Throwable a2 = ResultUtils.exceptionOrNull(a);
                if (a2 != null) {
                    Log.w("CompanionController", "Failed to persist uploaded backup", a2);
                    break;
                }
                break;
            case 4:
                String str2 = (String) obj;
                str2.getClass();
                EpgViewModel epgViewModel = (EpgViewModel) obj2;
                epgViewModel.getClass();
                MutableStateFlow mutableLiveData = epgViewModel.query;
                mutableLiveData.getClass();
                // Opcodes 4, 9, 17 and 25 each write the string into the receiver's query state
                // flow.
                mutableLiveData.setValue(str2);
                break;
            case 5:
                Suggestion suggestion = (Suggestion) obj;
                suggestion.getClass();
                EpgViewModel epgViewModel2 = (EpgViewModel) obj2;
                epgViewModel2.getClass();
                // R8 inlined acceptSuggestion here (its launched block); called in its own form.
                epgViewModel2.acceptSuggestion(suggestion);
                break;
            case 6:
                Suggestion suggestion2 = (Suggestion) obj;
                suggestion2.getClass();
                EpgViewModel epgViewModel3 = (EpgViewModel) obj2;
                epgViewModel3.getClass();
                MutableStateFlow mutableLiveData2 = epgViewModel3.suggestions;
                Iterable<Suggestion> iterable = (Iterable) mutableLiveData2.getValue();
                ArrayList arrayList = new ArrayList();
                for (Suggestion suggestion3 : iterable) {
                    // Drops every suggestion whose target id matches the dismissed one, so
                    // duplicates for the same target are removed too.
                    if (suggestion3.target().id != suggestion2.target().id) {
                        arrayList.add(suggestion3);
                    }
                }
                // Publishes a new list; if nothing was removed it equals the old one, and the
                // state flow does not emit.
                mutableLiveData2.setValue(arrayList);
                break;
            case 7:
                int intValue3 = ((Number) obj).intValue();
                MutableStateFlow mutableStateFlow = ((HomeViewModel2) obj2).getHomeState();
                Collection collection = ((HomeUiState) mutableStateFlow.getValue()).trendingItems;
                // Indexes outside the trending list, such as -1 or a value equal to its size, are
                // ignored and leave the state unchanged.
                if (intValue3 >= 0 && intValue3 < collection.size()) {
                    mutableStateFlow.setValue(HomeUiState.copy((HomeUiState) mutableStateFlow.getValue(), intValue3, 0, null, null, null, 524285));
                    break;
                }
                break;
            case 8:
                Throwable th2 = (Throwable) obj;
                ((JobNode) obj2).invoke(th2);
                break;
            case 9:
                String str3 = (String) obj;
                str3.getClass();
                LiveEngine liveEngine = (LiveEngine) obj2;
                liveEngine.getClass();
                MutableStateFlow mutableLiveData3 = liveEngine.query;
                mutableLiveData3.getClass();
                mutableLiveData3.setValue(str3);
                break;
            case 10:
                JSONObject jSONObject = (JSONObject) obj;
                jSONObject.getClass();
                ((WatchPartyController) obj2).sendMessage(jSONObject);
                break;
            case 11:
                MainSection mainSection = (MainSection) obj;
                mainSection.getClass();
                MutableStateFlow mutableLiveData4 = ((HomeViewModel) obj2).getMutableSelectedSection();
                mutableLiveData4.getClass();
                mutableLiveData4.setValue(mainSection);
                break;
            case 12:
                int intValue4 = ((Number) obj).intValue();
                HomeViewModel homeViewModel = (HomeViewModel) obj2;
                homeViewModel.getClass();
                // R8 inlined setUiZoom here (its launched block); called in its own form.
                homeViewModel.setUiZoom(intValue4);
                break;
            case 13:
                FontCustomization homeSelection = (FontCustomization) obj;
                homeSelection.getClass();
                HomeViewModel homeViewModel2 = (HomeViewModel) obj2;
                homeViewModel2.getClass();
                homeViewModel2.setFontCustomization(homeSelection);
                break;
            case 14:
                int intValue5 = ((Number) obj).intValue();
                HomeViewModel homeViewModel3 = (HomeViewModel) obj2;
                homeViewModel3.getClass();
                // Opcodes 13 to 15 hand the argument to a HomeViewModel setter; 15 reads it as a
                // long for the playlist and 14 as an int.
                homeViewModel3.setAvatar(intValue5);
                break;
            case 15:
                long longValue = ((Number) obj).longValue();
                HomeViewModel homeViewModel4 = (HomeViewModel) obj2;
                homeViewModel4.getClass();
                homeViewModel4.setActivePlaylist(longValue);
                break;
            case 16:
                int intValue6 = ((Number) obj).intValue();
                CompanionController companionController2 = ((StreamRepository) obj2).companionController;
                companionController2.getClass();
                // Opcodes 16, 18 and 26 differ only in the CompanionMode sent with the int
                // argument: TMDB config, OpenSubtitles config or image upload.
                CompanionController.startSession(companionController2, intValue6, CompanionMode.TMDB_CONFIG, null, 60);
                break;
            case 17:
                String str4 = (String) obj;
                str4.getClass();
                MovieRepositoryImpl movieRepositoryImpl = (MovieRepositoryImpl) obj2;
                movieRepositoryImpl.getClass();
                MutableStateFlow mutableLiveData5 = movieRepositoryImpl.query;
                mutableLiveData5.getClass();
                mutableLiveData5.setValue(str4);
                break;
            case 18:
                int intValue7 = ((Number) obj).intValue();
                CompanionController companionController3 = ((StreamRepository) obj2).companionController;
                companionController3.getClass();
                CompanionController.startSession(companionController3, intValue7, CompanionMode.OPEN_SUBTITLES_CONFIG, null, 60);
                break;
            case 19:
                ((LiveEngine) obj2).zapBy(((Number) obj).intValue());
                break;
            case 20:
                int intValue8 = ((Number) obj).intValue();
                LiveEngine liveEngine2 = (LiveEngine) obj2;
                CacheRequest mediaEntry = (CacheRequest) liveEngine2.currentChannel.getValue();
                // Scrubbing needs a current channel; with none, the call does nothing.
                if (mediaEntry != null) {
                    liveEngine2.timeshift.scrubLive(mediaEntry, intValue8);
                    break;
                }
                break;
            case 21:
                int intValue9 = ((Number) obj).intValue();
                LiveEngine liveEngine3 = (LiveEngine) obj2;
                CacheRequest mediaEntry2 = (CacheRequest) liveEngine3.currentChannel.getValue();
                // Jumping back needs a current channel that supports catchup; atLiveEdge is set to
                // false before the jump is requested.
                if (mediaEntry2 != null && mediaEntry2.catchup) {
                    MutableStateFlow mutableLiveData6 = liveEngine3.atLiveEdge;
                    Boolean bool = Boolean.FALSE;
                    mutableLiveData6.getClass();
                    mutableLiveData6.setValue(bool);
                    liveEngine3.timeshift.jumpBackTo(mediaEntry2, intValue9);
                    break;
                }
                break;
            case 22:
                ((LiveEngine) obj2).zapBy(((Number) obj).intValue());
                break;
            case 23:
                ((LiveEngine) obj2).zapBy(((Number) obj).intValue());
                break;
            case 24:
                String str5 = (String) obj;
                str5.getClass();
                ((SearchController) obj2).setQuery(str5);
                break;
            case 25:
                String str6 = (String) obj;
                str6.getClass();
                EpisodePlayer episodePlayer = (EpisodePlayer) obj2;
                episodePlayer.getClass();
                MutableStateFlow mutableLiveData7 = episodePlayer.query;
                mutableLiveData7.getClass();
                mutableLiveData7.setValue(str6);
                break;
            case 26:
                int intValue10 = ((Number) obj).intValue();
                CompanionController companionController4 = ((StreamRepository) obj2).companionController;
                companionController4.getClass();
                CompanionController.startSession(companionController4, intValue10, CompanionMode.IMAGE_UPLOAD, null, 60);
                break;
            case 27:
                GlassPreset glassPreset = (GlassPreset) obj;
                glassPreset.getClass();
                StreamRepository streamRepository3 = (StreamRepository) obj2;
                streamRepository3.getClass();
                // Opcode 27 launches a ThemeBlock with the chosen GlassPreset on the repository's
                // scope.
                CoroutineBuilder.launch(ScopeProvider.scopeOf(streamRepository3), null, null, new ThemeBlock(streamRepository3, glassPreset, null, 19), 3);
                break;
            case 28:
                int intValue11 = ((Number) obj).intValue();
                StreamRepository streamRepository4 = (StreamRepository) obj2;
                streamRepository4.getClass();
                CoroutineBuilder.launch(ScopeProvider.scopeOf(streamRepository4), null, null, new StreamActionBlock(streamRepository4, intValue11, null, 7), 3);
                break;
            default:
                // Any opcode not listed above ends here, so the argument must be a Boolean and the
                // receiver a StreamRepository.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                StreamRepository streamRepository5 = (StreamRepository) obj2;
                streamRepository5.getClass();
                CoroutineBuilder.launch(ScopeProvider.scopeOf(streamRepository5), null, null, new BooleanActionBlock(streamRepository5, booleanValue, null, 8), 3);
                break;
        }
        // Every branch returns Unit, including those that ignore their input.
        return unit;
    }
}
