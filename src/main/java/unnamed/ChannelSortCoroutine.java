/*
 * Turns a category list, a CacheConfig group, a sort mode, a catch-up day count and a profile into
 * an ordered list of CategoryTab values. invoke casts its five arguments into a fresh instance and
 * runs v. v filters, sorts through CategorySorting.sortCategories, indexes the categories by id
 * and looks up source labels in owner.sourceNames. The owner is the only state shared across
 * calls.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function6;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.ui.components.OwnTVIcon;

/**
 * invoke creates a fresh instance for each call, so the argument fields are never shared between
 * invocations.
 */
public final class ChannelSortCoroutine extends ud6 implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    /**
     * Supplies sourceNames, a map from source id to name that each run of v reads.
     */
    public final SourceContext owner;

    public ChannelSortCoroutine(SourceContext owner, Continuation continuation) {
        super(6, continuation);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object channels, Object group, Object sortMode, Object catchupDays, Object filterState, Object continuation) {
        ChannelSortCoroutine channelSortCoroutine =
                new ChannelSortCoroutine(this.owner, (Continuation) continuation);
        channelSortCoroutine.channels = (List) channels;
        channelSortCoroutine.group = (CacheConfig) group;
        channelSortCoroutine.sortMode = (SettingsRepository.SortMode) sortMode;
        // catchupDays arrives boxed and is unboxed here, so a null or non-Number value throws.
        channelSortCoroutine.catchupDays = ((Number) catchupDays).intValue();
        channelSortCoroutine.filterState = (ProfileEntity) filterState;
        return channelSortCoroutine.v(Unit.INSTANCE);
    }

    public List channels;
    public CacheConfig group;
    public SettingsRepository.SortMode sortMode;
    public int catchupDays;
    public ProfileEntity filterState;

    // Builds the tab list: catch-up entry when available, then the sorted categories,
    // labelled with their source name when more than one source exists.
    @Override
    public final Object v(Object result) {
        List channels = this.channels;
        CacheConfig group = this.group;
        SettingsRepository.SortMode sortMode = this.sortMode;
        int catchupDays = this.catchupDays;
        ProfileEntity filterState = this.filterState;
        // Rethrows a failure passed in as the resume result before any work is done.
        ResultKt.throwOnFailure(result);
        int index = 0;
        // Filtering needs a kids profile as filterState. Channels and categories whose
        // names ResultMerger.isRestricted flags are then dropped before sorting.
        boolean hideRestricted = filterState != null && filterState.isKids;
        if (hideRestricted) {
            ArrayList visibleChannels = new ArrayList();
            Iterator it = channels.iterator();
            while (it.hasNext()) {
                Object element = it.next();
                CategoryEntity channel = (CategoryEntity) element;
                if (!ResultMerger.isRestricted(channel.name)) {
                    visibleChannels.add(element);
                }
            }
            channels = visibleChannels;
        }
        List groupChannels;
        if (hideRestricted) {
            ArrayList visibleEntries = new ArrayList();
            groupChannels = visibleEntries;
            for (Object element : (Iterable) group.categories) {
                CategoryEntry entry = (CategoryEntry) element;
                if (!ResultMerger.isRestricted(entry.name)) {
                    visibleEntries.add(element);
                }
            }
        } else {
            groupChannels = group.categories;
        }
        // The last argument is true only for SortMode.ALPHA; every other mode, and a null
        // sortMode, pass false.
        ArrayList filteredChannels = CategorySorting.sortCategories(channels, group, groupChannels, sortMode == SettingsRepository.SortMode.ALPHA);
        Map groupNames = this.owner.sourceNames;
        // Source labels are only looked up when at least two sources exist; with one source or
        // none, ca1.l is used in place of sourceNames.
        Map streamLookup = groupNames.size() > 1 ? groupNames : ca1.l;
        int capacity = lh3.P(z80.S(channels));
        // Sized from the channel count through lh3.P, but never below 16.
        LinkedHashMap streamGroupMap = new LinkedHashMap((capacity < 16) ? 16 : capacity);
        // Built from the list after filtering, so a restricted category cannot supply a label;
        // with duplicate ids the later entry replaces the earlier one.
        Iterator it2 = channels.iterator();
        while (it2.hasNext()) {
            Object element = it2.next();
            long id = ((CategoryEntity) element).id;
            streamGroupMap.put(Long.valueOf(id), element);
        }
        List catchupActions;
        // With catchupDays above zero, a CategoryTab using AllItemsAltFilter and OwnTVIcon.CATCHUP
        // is combined with pieces of BASE_ENTRIES; zero or negative days leave BASE_ENTRIES as it
        // is.
        if (catchupDays > 0) {
            List baseEntries = LiveEngine.BASE_ENTRIES;
            catchupActions = y80.u0(
                    y80.u0(
                            y80.f0(baseEntries),
                            new CategoryTab(AllItemsAltFilter.INSTANCE, null, OwnTVIcon.CATCHUP, null, 10)),
                    y80.q0(baseEntries));
        } else {
            catchupActions = LiveEngine.BASE_ENTRIES;
        }
        ArrayList destination = new ArrayList(z80.S(filteredChannels));
        int size = filteredChannels.size();
        while (index < size) {
            Object element = filteredChannels.get(index);
            index++;
            IconEntry entry = (IconEntry) element;
            Number categoryId = entry.categoryId;
            FilterKind filter;
            // A set categoryId makes a ProviderCategoryFilter; otherwise customId must be non-null
            // or Objects.requireNonNull throws NullPointerException.
            if (categoryId != null) {
                filter = new ProviderCategoryFilter(categoryId.longValue());
            } else {
                filter = new CustomCategoryFilter(Objects.requireNonNull(entry.customId));
            }
            String sourceName;
            // Only provider categories get a label. Example: with sourceNames {1: A, 2: B}, an
            // entry with categoryId 7 whose CategoryEntity has sourceId 2 is labelled B; if id 7
            // is not in streamGroupMap the label is null.
            if (entry.categoryId != null) {
                CategoryEntity channel = (CategoryEntity) streamGroupMap.get(Long.valueOf(entry.categoryId.longValue()));
                sourceName = channel != null ? (String) streamLookup.get(Long.valueOf(channel.sourceId)) : null;
            } else {
                sourceName = null;
            }
            destination.add(new CategoryTab(filter, entry.name, null, sourceName, 4));
        }
        return y80.t0(catchupActions, destination);
    }
}
