package tv.own.owntv.features.shell;

import androidx.activity.ComponentActivity;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import androidx.compose.runtime.SnapshotStateKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import show.madar.owntv.R;
import tv.own.owntv.core.model.MediaType;

import unnamed.AllItemsFilter;
import unnamed.CustomCategoryFilter;
import unnamed.FavoritesFilter;
import unnamed.FilterKind;
import unnamed.LiveEngine;
import unnamed.SnapshotStates;
import unnamed.WatchState;
import unnamed.e84;
import unnamed.f84;
import unnamed.ty1;
import unnamed.zw3;

/**
 * The content menu of a channel, movie or series in the shell's lists (job 11): the remote's MENU key
 * on a focused row opens it below the row (a guess: no file shows how the first commit opens it). Its
 * entries: favourite or no longer favourite; hide or show again; rename (a field, then OK); move up,
 * in a list with the profile's own order (the favourites and the custom categories, the lists whose
 * context key the first commit's customize rows take: SettingsActionTask cases 0, 2 and 4); for a channel,
 * add to a custom category (a field with its name, then OK) and, in a custom category, remove from it.
 * What they change is ItemLists'.
 */
public final class ItemMenu {
    private static final String RENAME = "rename";
    private static final String CATEGORY = "category";

    private ItemMenu() {
    }

    /** The menu's states, once per activity: the row whose menu is open, what it asks for, the typed text, the Live TV list shown. */
    public static final class Model extends ViewModel {
        /** "TYPE:id" of the row whose menu is open, or null. */
        final zw3 open = SnapshotStates.mutableStateOf(null);
        /** RENAME or CATEGORY while the menu asks for a name, else null. */
        final zw3 asking = SnapshotStates.mutableStateOf(null);
        final zw3 text = SnapshotStates.mutableStateOf("");
        /** The Live TV list shown: the filter of one of its category tabs. */
        final zw3 liveView = SnapshotStates.mutableStateOf(AllItemsFilter.INSTANCE);
        /** The flows that the lists collect, each made once (a new flow at each composition would restart its collection). */
        private final java.util.Map<Object, Flow<?>> flows = new java.util.HashMap<>();

        synchronized Flow<?> flow(Object key, java.util.function.Supplier<Flow<?>> make) {
            return flows.computeIfAbsent(key, k -> make.get());
        }
    }

    /** The active profile's hide and rename state of {@code type}, as a state of the composition. */
    static WatchState watch(ComponentActivity activity, MediaType type, ty1 c) {
        Flow<?> flow = model(activity).flow("watch:" + type, () -> ItemLists.watch(type));
        return (WatchState) SnapshotStateKt.collectAsState(flow, new WatchState(), EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0).getValue();
    }

    /** The ids of the active profile's favourites of {@code type}, as a state of the composition. */
    @SuppressWarnings("unchecked")
    static Set<Long> favourites(ComponentActivity activity, MediaType type, ty1 c) {
        Flow<?> flow = model(activity).flow("fav:" + type, () -> ItemLists.favouriteIds(type));
        return (Set<Long>) SnapshotStateKt.collectAsState(flow, Collections.emptySet(), EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0).getValue();
    }

    /** The live channels of a Live TV list other than all channels (ItemLists.liveView), as a state of the composition. */
    static List<?> liveRows(ComponentActivity activity, FilterKind view, ty1 c) {
        Flow<?> flow = model(activity).flow(view, () -> ItemLists.liveView(view));
        return (List<?>) SnapshotStateKt.collectAsState(flow, Collections.emptyList(), EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0).getValue();
    }

    /** Live TV's category tabs (ItemLists.liveTabs, CategoryTab), as a state of the composition; the fixed tabs until they come. */
    static List<?> liveTabs(ComponentActivity activity, ty1 c) {
        Flow<?> flow = model(activity).flow("tabs", ItemLists::liveTabs);
        return (List<?>) SnapshotStateKt.collectAsState(flow, LiveEngine.BASE_ENTRIES, EmptyCoroutineContext.INSTANCE, ty1.unwrap(c), 0, 0).getValue();
    }

    static Model model(ComponentActivity activity) {
        return ShellModels.model(activity, Model.class, Model::new);
    }

    /** The Live TV list shown (a FilterKind). */
    static FilterKind liveView(ComponentActivity activity) {
        return (FilterKind) model(activity).liveView.getValue();
    }

    static void showLive(ComponentActivity activity, FilterKind view) {
        Model model = model(activity);
        model.liveView.setValue(view);
        model.open.setValue(null);
    }

    /** One listed item of the profile's sources and what its menu acts on. */
    static final class Item {
        final MediaType type;
        final long id;
        /** Its hide and rename key ("sourceId:name", its stored name). */
        final String key;
        /** The name shown (its new name once renamed). */
        final String label;
        final boolean favourite;
        final boolean hidden;

        /** The item of stored name {@code name} as the profile's hide and rename state {@code watch} and its {@code favourites} have it. */
        Item(MediaType type, long id, long sourceId, String name, WatchState watch, Set<Long> favourites) {
            this.type = type;
            this.id = id;
            this.key = ItemLists.keyOf(sourceId, name);
            Object alias = watch.aliases.get(key);
            this.label = alias == null ? name : alias.toString();
            this.favourite = favourites.contains(id);
            this.hidden = watch.keys.containsKey(key);
        }
    }

    /**
     * The item's button (a pick runs {@code onPick}), which the MENU key opens the menu of, and the menu while open.
     * {@code filter} is the list's filter and {@code shown} the ids that it lists, in order.
     */
    static void row(ComponentActivity activity, ty1 c, Item item, boolean selected, FilterKind filter, List<Long> shown,
            Function0<Object> onPick) {
        row(activity, c, item, selected, filter, shown, onPick, null);
    }

    /** The same, with {@code trailing} (a movie's Download) beside the row's button. */
    static void row(ComponentActivity activity, ty1 c, Item item, boolean selected, FilterKind filter, List<Long> shown,
            Function0<Object> onPick, java.util.function.Consumer<ty1> trailing) {
        Model model = model(activity);
        String self = item.type.name() + ":" + item.id;
        boolean open = self.equals(model.open.getValue());
        unnamed.HudUi.row(c, Modifier.Companion, 8.0f, r -> {
            BoxKt.Box(ItemLists.onMenuKey(() -> {
                // Read now: the key may come before this row's next composition.
                model.open.setValue(self.equals(model.open.getValue()) ? null : self);
                model.asking.setValue(null);
                model.text.setValue("");
                return Unit.INSTANCE;
            }), Alignment.Companion.getTopStart(), false, (Function3<BoxScope, Composer, Integer, Unit>) (box, bc, bchanged) -> {
                ShellScreen.button(ty1.of(bc), item.label, selected, onPick);
                return Unit.INSTANCE;
            }, r, 0, 0);
            if (trailing != null) {
                trailing.accept(r);
            }
        });
        c.startReplaceGroup(4300);
        if (open) {
            menu(activity, c, model, item, filter, shown);
        }
        c.endReplaceGroup();
    }

    private static void menu(ComponentActivity activity, ty1 c, Model model, Item item, FilterKind filter, List<Long> shown) {
        String asking = (String) model.asking.getValue();
        if (asking != null) {
            e84 colors = (e84) c.j(f84.a);
            Function1<String, Unit> onChange = value -> {
                model.text.setValue(value);
                return Unit.INSTANCE;
            };
            ShellScreen.field(c, colors, (String) model.text.getValue(), onChange);
            ShellScreen.button(c, activity.getString(R.string.common_ok), false, () -> {
                String text = (String) model.text.getValue();
                if (RENAME.equals(asking)) {
                    act(model, (s, k) -> ItemLists.rename(item.type, item.key, text, k));
                } else if (!text.trim().isEmpty()) {
                    act(model, (s, k) -> ItemLists.addToCategory(item.type, text.trim(), item.id, k));
                }
                return Unit.INSTANCE;
            });
            return;
        }
        // The entries that apply, in the order that the settings keep for the item's content menu (CONTENT_MENUS).
        boolean ordered = filter == FavoritesFilter.INSTANCE || filter instanceof CustomCategoryFilter;
        tv.own.owntv.core.model.ContentMenu contentMenu = MenuEntry.menuOf(item.type);
        unnamed.sw2<MenuEntry> offered = new unnamed.sw2<>();
        for (MenuEntry entry : MenuEntry.values()) {
            if (entry.of(contentMenu) && (entry != MenuEntry.MOVE_UP || ordered && shown.indexOf(item.id) > 0)
                    && (entry != MenuEntry.REMOVE_FROM_CATEGORY || filter instanceof CustomCategoryFilter)) {
                offered.add(entry);
            }
        }
        for (Object each : unnamed.ComposeUiHelper.buildMenuItems(contentMenu, offered.build(), c)) {
            MenuEntry entry = (MenuEntry) each;
            c.startMovableGroup(4303, entry);
            switch (entry) {
                case FAVORITE:
                    ShellScreen.button(c, activity.getString(item.favourite ? R.string.menu_unfavorite : R.string.player_tool_favorite),
                            false, () -> act(model, (s, k) -> ItemLists.setFavourite(item.type, item.id, !item.favourite, k)));
                    break;
                case HIDE:
                    ShellScreen.button(c, activity.getString(item.hidden ? R.string.menu_unhide : R.string.menu_hide), false,
                            () -> act(model, (s, k) -> ItemLists.setHidden(item.type, item.key, !item.hidden, k)));
                    break;
                case RENAME:
                    ShellScreen.button(c, activity.getString(R.string.menu_rename), false, () -> {
                        model.text.setValue(item.label);
                        model.asking.setValue(RENAME);
                        return Unit.INSTANCE;
                    });
                    break;
                case MOVE_UP:
                    ShellScreen.button(c, activity.getString(R.string.menu_move_up), false,
                            () -> act(model, (s, k) -> ItemLists.moveUp(item.type, filter, shown, item.id, k)));
                    break;
                case ADD_TO_CATEGORY:
                    ShellScreen.button(c, activity.getString(R.string.menu_add_to_category), false, () -> {
                        model.text.setValue("");
                        model.asking.setValue(CATEGORY);
                        return Unit.INSTANCE;
                    });
                    break;
                default: {
                    String name = ((CustomCategoryFilter) filter).name;
                    ShellScreen.button(c, activity.getString(R.string.menu_remove_from_category), false,
                            () -> act(model, (s, k) -> ItemLists.removeFromCategory(item.type, name, item.id, k)));
                    break;
                }
            }
            c.endMovableGroup();
        }
    }

    /** Makes item {@code id} of {@code type} a favourite of the active profile, or no longer one (the full-screen player's tool). */
    static Object toggleFavourite(ComponentActivity activity, MediaType type, long id) {
        return act(model(activity), (s, k) -> ItemLists.toggleFavourite(type, id, k));
    }

    /** Closes the menu and runs {@code change} on the IO dispatcher in the menu model's scope. */
    private static Object act(Model model, kotlin.jvm.functions.Function2<Object, Continuation<? super Unit>, Object> change) {
        model.open.setValue(null);
        model.asking.setValue(null);
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, k) -> change.invoke(scope, k));
        return Unit.INSTANCE;
    }
}
