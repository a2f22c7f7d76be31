/*
 * A coroutine step that, in GRID view mode, keeps only the episode items that share one index and
 * pairs them with the scope. The index list is built from the items' indices through
 * CollectionUtils.distinct and sorted. The requested index is kept if that list contains it;
 * otherwise the list's first entry replaces it. A null scope or any other view mode yields null
 * instead of a pair.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function6;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import tv.own.owntv.core.settings.SettingsRepository;

/**
 * Each invoke call builds a fresh instance, stores the arguments on it and runs v at once.
 */
public final class VodGridLoader extends ud6 implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    public Scope scope;
    public int selectedIndex;
    public List items;
    public SettingsRepository.VodViewMode viewMode;

    public VodGridLoader(Continuation continuation) {
        super(6, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        Scope scope = (Scope) obj;
        int selectedIndex = ((Number) obj2).intValue();
        List items = (List) obj3;
        SettingsRepository.VodViewMode viewMode = (SettingsRepository.VodViewMode) obj4;
        ((Number) obj5).longValue();
        Continuation continuation = (Continuation) obj6;
        VodGridLoader vodGridLoader = new VodGridLoader(continuation);
        vodGridLoader.scope = scope;
        vodGridLoader.selectedIndex = selectedIndex;
        vodGridLoader.items = items;
        vodGridLoader.viewMode = viewMode;
        return vodGridLoader.v(Unit.INSTANCE);
    }

    @Override
    public final Object v(Object obj) {
        Iterable iterable;
        int selectedEpisodeActive;
        Scope scope = this.scope;
        selectedEpisodeActive = this.selectedIndex;
        iterable = this.items;
        SettingsRepository.VodViewMode viewMode = this.viewMode;
        // If the resumed value is a failure result, it is rethrown here before any work is done.
        ResultKt.throwOnFailure(obj);
        if (scope == null || viewMode != SettingsRepository.VodViewMode.GRID) {
            return null;
        }
        ArrayList arrayList = new ArrayList(IterableOps.sizeOrDefault(iterable));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            arrayList.add(new Integer(((EpisodeItem) it.next()).getIndex()));
        }
        // The index list exists only to check that the selected index is present and to supply a
        // fallback when it is not.
        List inOut = CollectionUtils.toList(CollectionUtils.sorted(CollectionUtils.distinct(arrayList)));
        // Fall back to the first available index when the selected one is not present
        if (!inOut.contains(new Integer(selectedEpisodeActive))) {
            Integer num = (Integer) CollectionUtils.firstOrNull(inOut);
            if (num != null) {
                selectedEpisodeActive = num.intValue();
            }
        }
        ArrayList arrayList2 = new ArrayList();
        // Matching items keep their order from the input iterable; only the index list was
        // processed for ordering.
        for (Object obj2 : iterable) {
            if (((EpisodeItem) obj2).getIndex() == selectedEpisodeActive) {
                arrayList2.add(obj2);
            }
        }
        return new kotlin.Pair(scope, arrayList2);
    }
}
