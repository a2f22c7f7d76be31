/*
 * Runs one of six settings actions in b(), picked by the state value fixed at construction. States
 * 0, 2 and 4 resolve a name for the selected filter and look up the matching option's result. They
 * then publish the context object to target and clear dialogState. State 1 publishes an
 * account-deletion warning together with its action, state 3 checks and saves subtitle
 * credentials, and any other state turns a colour string into HSV components. All inputs and
 * outputs pass through the zw3 holders given to the constructor, read with getValue and written
 * with setValue.
 */
package unnamed;

import kotlin.Unit;
import kotlin.text.StringsKt;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import android.content.res.Resources;
import android.graphics.Color;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import show.madar.owntv.R;

import tv.own.owntv.features.settings.OpenSubtitlesViewModel;
import tv.own.owntv.features.settings.OpenSubtitlesViewModel$ErrorKind;
import tv.own.owntv.features.settings.SettingsRowsKt;

/**
 * A field's real type depends on state: context is a CacheRequest in case 0, Resources in case 1
 * and a float[] in the default case. The casts in b() hold only when the constructor matching that
 * state was used.
 */
public final class SettingsActionTask implements ActionHandler {
    public final Object context;
    public final Object dialogState;
    public final Object target;
    public final zw3 itemsState;
    public final zw3 nameState;
    public final zw3 resultState;
    public final zw3 selection;
    /**
     * Constant for the life of the object; the second and third constructors fix it at 1 and 5,
     * and the first takes it from the caller.
     */
    public final int state;
    public final Object source;

    @Override // unnamed.ActionHandler
    public final Object b() {
        try {
            Object obj;
            // Stays null when the selection is none of the three filter kinds handled below, and
            // nameState is then set to null.
            String str = null;
            Unit unit = Unit.INSTANCE;
            switch (this.state) {
                case 0:
                    CacheRequest cacheRequest = (CacheRequest) this.context;
                    FilterKind filterKind = (FilterKind) this.selection.getValue();
                    if (!(filterKind instanceof ProviderCategoryFilter)) {
                        if (filterKind instanceof CustomCategoryFilter) {
                            str = ((CustomCategoryFilter) filterKind).name;
                        } else if (jk2.h(filterKind, FavoritesFilter.INSTANCE)) {
                            // Favourites use the fixed key "__fav__" instead of a looked-up name.
                            str = "__fav__";
                        }
                    } else {
                        // A provider category's id is mapped to a name through the live index; an
                        // id missing from the map also gives null.
                        str = (String) ((Map) ((LiveEngine) this.source).liveIndex.entries.getValue()).get(((ProviderCategoryFilter) filterKind).providerId);
                    }
                    this.nameState.setValue(str);
                    zw3 mutableState = this.itemsState;
                    Iterator it = ((List) mutableState.getValue()).iterator();
                    // Finds the first option whose filter matches the current selection.
                    while (true) {
                        if (it.hasNext()) {
                            obj = it.next();
                            if (((FilterOption) obj).filter.equals(this.selection.getValue())) {
                                break;
                            }
                        } else {
                            // Reached only when no option's filter equals the selection.
                            obj = null;
                            break;
                        }
                    }
                    FilterOption filterOption = (FilterOption) obj;
                    // A FilterOption matches only when its filter equals the current selection, so
                    // an empty items list also leaves resultState null.
                    this.resultState.setValue(filterOption != null ? filterOption.result : null);
                    ((zw3) this.target).setValue(cacheRequest);
                    ((zw3) this.dialogState).setValue(null);
                    return unit;
                case 1:
                    JSONObject jSONObject = (JSONObject) this.source;
                    Resources resources = (Resources) this.context;
                    NativeSession nativeSession = (NativeSession) this.target;
                    // resultState receives a pair: the localized warning text, and a new
                    // AccountDeleteAction built from the session, the JSON "id", the current
                    // selection, the bridge and two state holders. getString throws JSONException
                    // when "id" is absent.
                    this.resultState.setValue(new kotlin.Pair(resources.getString(R.string.madar_account_delete_warning), new AccountDeleteAction(nativeSession, jSONObject.getString("id"), (String) this.selection.getValue(), (BridgeServer) this.dialogState, this.nameState, this.itemsState, null, 0)));
                    return unit;
                case 2:
                    MovieRepositoryImpl movieRepositoryImpl = (MovieRepositoryImpl) this.source;
                    MovieEntry movieEntry = (MovieEntry) this.context;
                    // Same steps as case 0, but category names come from the movie repository's
                    // index and target receives the MovieEntry.
                    FilterKind filterKind2 = (FilterKind) this.selection.getValue();
                    if (!(filterKind2 instanceof ProviderCategoryFilter)) {
                        if (filterKind2 instanceof CustomCategoryFilter) {
                            str = ((CustomCategoryFilter) filterKind2).name;
                        } else if (jk2.h(filterKind2, FavoritesFilter.INSTANCE)) {
                            str = "__fav__";
                        }
                    } else {
                        str = (String) ((Map) movieRepositoryImpl.movieIndex.getValue()).get(((ProviderCategoryFilter) filterKind2).providerId);
                    }
                    this.nameState.setValue(str);
                    zw3 mutableState2 = this.itemsState;
                    Iterator it2 = ((List) mutableState2.getValue()).iterator();
                    while (true) {
                        if (it2.hasNext()) {
                            obj = it2.next();
                            if (((FilterOption) obj).filter.equals(this.selection.getValue())) {
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                    FilterOption filterOption2 = (FilterOption) obj;
                    this.resultState.setValue(filterOption2 != null ? filterOption2.result : null);
                    ((zw3) this.target).setValue(movieEntry);
                    ((zw3) this.dialogState).setValue(null);
                    return unit;
                case 3:
                    OpenSubtitlesViewModel subtitlesViewModel = (OpenSubtitlesViewModel) this.context;
                    // Set to false before anything is checked, so it ends up false on both the
                    // error path and the save path.
                    this.selection.setValue(Boolean.FALSE);
                    StreamRepository streamRepository = (StreamRepository) this.source;
                    // Username and password are written to the repository before the check below,
                    // so they are stored even when that check fails.
                    streamRepository.setUsername((String) this.nameState.getValue());
                    streamRepository.setPassword((String) this.itemsState.getValue());
                    // Only this value is trimmed; str5 is tested for emptiness, not blankness, so
                    // a str5 of "  " (length 2) passes.
                    String trim = StringsKt.trim((String) this.resultState.getValue()).toString();
                    String str5 = (String) ((zw3) this.target).getValue();
                    boolean booleanValue = ((Boolean) ((zw3) this.dialogState).getValue()).booleanValue();
                    // Example: resultState "  " trims to "", which is blank, so only the
                    // EMPTY_CREDENTIALS error is emitted.
                    if (StringsKt.isBlank(trim) || str5.length() == 0) {
                        MutableStateFlow errorFlow = subtitlesViewModel.errors;
                        SubtitleErrorState subtitleErrorState = new SubtitleErrorState(OpenSubtitlesViewModel$ErrorKind.EMPTY_CREDENTIALS, 0);
                        // getClass() throws NullPointerException if errors is null, before any
                        // write.
                        errorFlow.getClass();
                        errorFlow.setValue(subtitleErrorState);
                    } else {
                        // SaveCredentialsBlock receives the trimmed value, the untrimmed target
                        // value and the flag, and is handed to db7.L with the view model's scope;
                        // b() does not wait for a result.
                        db7.L(ViewModelKt.getViewModelScope(subtitlesViewModel), null, null, new SaveCredentialsBlock(subtitlesViewModel, trim, str5, booleanValue, null), 3);
                    }
                    ((zw3) this.target).setValue("");
                    return unit;
                case 4:
                    SeriesRepositoryImpl seriesRepositoryImpl = (SeriesRepositoryImpl) this.source;
                    Scope scope = (Scope) this.context;
                    // Same flow as cases 0 and 2, with names taken from the series index and
                    // target receiving the Scope.
                    FilterKind filterKind3 = (FilterKind) this.selection.getValue();
                    if (!(filterKind3 instanceof ProviderCategoryFilter)) {
                        if (filterKind3 instanceof CustomCategoryFilter) {
                            str = ((CustomCategoryFilter) filterKind3).name;
                        } else if (jk2.h(filterKind3, FavoritesFilter.INSTANCE)) {
                            str = "__fav__";
                        }
                    } else {
                        str = (String) ((Map) seriesRepositoryImpl.seriesIndex.getValue()).get(((ProviderCategoryFilter) filterKind3).providerId);
                    }
                    this.nameState.setValue(str);
                    zw3 mutableState3 = this.itemsState;
                    Iterator it3 = ((List) mutableState3.getValue()).iterator();
                    while (true) {
                        if (it3.hasNext()) {
                            obj = it3.next();
                            if (((FilterOption) obj).filter.equals(this.selection.getValue())) {
                                break;
                            }
                        } else {
                            obj = null;
                            break;
                        }
                    }
                    FilterOption filterOption3 = (FilterOption) obj;
                    this.resultState.setValue(filterOption3 != null ? filterOption3.result : null);
                    ((zw3) this.target).setValue(scope);
                    ((zw3) this.dialogState).setValue(null);
                    return unit;
                default:
                    String str6 = (String) this.source;
                    float[] fArr = (float[]) this.context;
                    // colorToHSV writes into the caller's float[] in place, needing at least three
                    // slots: hue in 0–360, then saturation and value in 0–1.
                    Color.colorToHSV(PointerChecks.parseColor(str6), fArr);
                    // Example: if parseColor gives opaque red 0xFFFF0000, fArr becomes {0, 1, 1},
                    // so selection gets 0f and nameState and itemsState get 1f.
                    this.selection.setValue(Float.valueOf(fArr[0]));
                    this.nameState.setValue(Float.valueOf(fArr[1]));
                    this.itemsState.setValue(Float.valueOf(fArr[2]));
                    // The hex string itself, not the HSV values, is passed on with the resumer and
                    // two of the states.
                    SettingsRowsKt.applyHexColor((CoroutineResumer) this.dialogState, this.resultState, (zw3) this.target, str6);
                    return unit;
            }
        } catch (Throwable th) {
            // Any throwable, including JSONException from case 1, leaves unwrapped; rethrow's
            // return type only lets this be written as a throw.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * b() casts source to JSONObject in state 1 and to String in the default case, which a
     * ViewModel is not, so this constructor fits only states 0, 2, 3 and 4.
     */
    public SettingsActionTask(ViewModel viewModel, Object obj, zw3 mutableState, zw3 mutableState2, zw3 mutableState3, zw3 mutableState4, zw3 mutableState5, zw3 mutableState6, int i) {
        this.state = i;
        this.source = viewModel;
        this.context = obj;
        this.selection = mutableState;
        this.nameState = mutableState2;
        this.itemsState = mutableState3;
        this.resultState = mutableState4;
        this.target = mutableState5;
        this.dialogState = mutableState6;
    }

    /**
     * Fixes state 1; selection provides the value sent with the delete action, and the last three
     * holders go straight into that action.
     */
    public SettingsActionTask(JSONObject jSONObject, Resources resources, zw3 mutableState, NativeSession nativeSession, BridgeServer bridgeServer, zw3 mutableState2, zw3 mutableState3, zw3 mutableState4) {
        this.state = 1;
        this.source = jSONObject;
        this.context = resources;
        this.selection = mutableState;
        this.target = nativeSession;
        this.dialogState = bridgeServer;
        this.nameState = mutableState2;
        this.itemsState = mutableState3;
        this.resultState = mutableState4;
    }

    /**
     * Fixes state 5, which b() reaches through default; fArr is kept and refilled on every call,
     * so the caller sees its contents change.
     */
    public SettingsActionTask(String str, float[] fArr, zw3 mutableState, zw3 mutableState2, zw3 mutableState3, CoroutineResumer colorCallback, zw3 mutableState4, zw3 mutableState5) {
        this.state = 5;
        this.source = str;
        this.context = fArr;
        this.selection = mutableState;
        this.nameState = mutableState2;
        this.itemsState = mutableState3;
        this.dialogState = colorCallback;
        this.resultState = mutableState4;
        this.target = mutableState5;
    }
}
