package tv.own.owntv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import androidx.compose.runtime.snapshots.Snapshot;
import kotlin.jvm.functions.Function1;
import org.robolectric.shadows.ShadowLooper;

import kotlin.jvm.functions.Function0;

/** The texts that a window shows: those of its TextViews and of its Compose semantics trees. */
public final class ScreenTexts {
    private ScreenTexts() {
    }

    /** The root views of every window the app shows (the activity's and its dialogs'). */
    public static List<View> windows() throws ReflectiveOperationException {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        List<View> views = new ArrayList<>();
        for (String name : (String[]) global.getClass().getMethod("getViewRootNames").invoke(global)) {
            views.add((View) global.getClass().getMethod("getRootView", String.class).invoke(global, name));
        }
        return views;
    }

    public static List<String> of(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof RootForTest) {
            walk(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Runs the click action of the innermost clickable node whose texts hold {@code label}; false if none. */
    @SuppressWarnings("unchecked")
    public static boolean click(View view, String label) {
        AccessibilityAction action = action(view, label, SemanticsActions.INSTANCE.getOnClick());
        if (action == null) {
            return false;
        }
        ((Function0<Boolean>) action.getAction()).invoke();
        return true;
    }

    /** Moves the focus, as the remote does, to the innermost focusable node whose texts hold {@code label}. */
    @SuppressWarnings("unchecked")
    public static boolean focus(View view, String label) {
        AccessibilityAction action = action(view, label, SemanticsActions.INSTANCE.getRequestFocus());
        return action != null && ((Function0<Boolean>) action.getAction()).invoke();
    }

    /** The {@code key} action of the innermost node under {@code view} that has one and whose texts hold {@code label}. */
    private static AccessibilityAction action(View view, String label, SemanticsPropertyKey<AccessibilityAction<Function0<Boolean>>> key) {
        if (view instanceof RootForTest) {
            AccessibilityAction found = action(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), label, key);
            if (found != null) {
                return found;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AccessibilityAction found = action(group.getChildAt(i), label, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static AccessibilityAction action(SemanticsNode node, String label, SemanticsPropertyKey<AccessibilityAction<Function0<Boolean>>> key) {
        for (SemanticsNode child : node.getChildren()) {
            AccessibilityAction found = action(child, label, key);
            if (found != null) {
                return found;
            }
        }
        AccessibilityAction action = node.getConfig().getOrElseNullable(key, () -> null);
        List<String> inside = new ArrayList<>();
        walk(node, inside);
        return action != null && inside.contains(label) ? action : null;
    }

    /** Whether a node of the activity's window whose own texts hold {@code label} is laid out with a size (not squeezed to nothing). */
    public static boolean laidOut(String label) throws ReflectiveOperationException {
        for (View root : windows()) {
            if (root instanceof ViewGroup && laidOut(root, label)) {
                return true;
            }
        }
        return false;
    }

    private static boolean laidOut(View view, String label) {
        if (view instanceof RootForTest) {
            // A pending layout pass runs first (the test's looper runs no traversal of its own).
            ((RootForTest) view).measureAndLayoutForTest();
            if (laidOut(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), label)) {
                return true;
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (laidOut(((ViewGroup) view).getChildAt(i), label)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean laidOut(SemanticsNode node, String label) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null && !node.getBoundsInRoot().isEmpty()) {
            for (AnnotatedString part : text) {
                if (part.getText().equals(label)) {
                    return true;
                }
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            if (laidOut(child, label)) {
                return true;
            }
        }
        return false;
    }

    private static void walk(SemanticsNode node, List<String> out) {
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
        if (text != null) {
            for (AnnotatedString part : text) {
                out.add(part.getText());
            }
        }
        for (SemanticsNode child : node.getChildren()) {
            walk(child, out);
        }
    }

    /**
     * Runs the main looper a frame on. Compose's global snapshot manager starts once per process and is
     * tied to the first test's looper, so state changes are sent on by hand.
     */
    public static void settle() {
        Snapshot.Companion.sendApplyNotifications();
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }

    /** The views of {@code type} that the app's windows show (the views of Compose's AndroidViews among them). */
    public static <T extends View> List<T> views(Class<T> type) throws ReflectiveOperationException {
        List<T> out = new ArrayList<>();
        List<View> open = new ArrayList<>(windows());
        while (!open.isEmpty()) {
            View view = open.remove(0);
            if (type.isInstance(view)) {
                out.add(type.cast(view));
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                open.add(((ViewGroup) view).getChildAt(i));
            }
        }
        return out;
    }

    /** The texts of every window the app shows. */
    public static List<String> shown() throws ReflectiveOperationException {
        List<String> texts = new ArrayList<>();
        for (View window : windows()) {
            texts.addAll(of(window));
        }
        return texts;
    }

    /** Lets the app settle until one of its windows shows {@code label}, then clicks it there (newest window first). */
    public static boolean clickWhenShown(String label) throws Exception {
        waitFor(label);
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            if (click(windows.get(i), label)) {
                return true;
            }
        }
        return false;
    }

    /** Lets the app settle until one of its windows shows {@code text} (at most about four seconds); whether it does. */
    public static boolean waitFor(String text) throws Exception {
        return await(100, () -> shown().contains(text));
    }

    /** What a wait waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Lets the screen and the app run, a frame and 20 ms a try, until {@code done} holds or {@code tries} ran out; whether it holds. */
    public static boolean await(int tries, Condition done) throws Exception {
        for (int i = 0; i < tries && !done.holds(); i++) {
            settle();
            Thread.sleep(20);
        }
        return done.holds();
    }

    /** Types {@code value} into the first text field that the app's windows show; false if none. */
    public static boolean type(String value) throws ReflectiveOperationException {
        for (View window : windows()) {
            if (type(window, value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean type(View view, String value) {
        if (view instanceof RootForTest && type(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), value)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (type(group.getChildAt(i), value)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static boolean type(SemanticsNode node, String value) {
        AccessibilityAction action = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getSetText(), () -> null);
        if (action != null) {
            ((Function1<AnnotatedString, Boolean>) action.getAction()).invoke(
                    new AnnotatedString(value, Collections.emptyList(), Collections.emptyList()));
            return true;
        }
        for (SemanticsNode child : node.getChildren()) {
            if (type(child, value)) {
                return true;
            }
        }
        return false;
    }

    /** Presses and releases {@code code} on the activity, as the remote does, and lets the frames of the move run. */
    public static void key(android.app.Activity activity, int code) {
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, code));
        for (int i = 0; i < 15; i++) {
            settle();
        }
    }

    /** The texts inside the node that has the focus (none if no node has it). */
    public static List<String> focused(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof RootForTest) {
            ((RootForTest) view).measureAndLayoutForTest();
            focused(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out, false);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(focused(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static void focused(SemanticsNode node, List<String> out, boolean inside) {
        boolean in = inside || Boolean.TRUE.equals(node.getConfig().getOrElseNullable(
                androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getFocused(), () -> null));
        List<AnnotatedString> text = node.getConfig().getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.INSTANCE.getText(), () -> null);
        if (in && text != null) {
            text.forEach(part -> out.add(part.getText()));
        }
        node.getChildren().forEach(child -> focused(child, out, in));
    }

    /**
     * From a started MainActivity with an active profile: the rail's Settings, the More screen's Settings row (or BACK to
     * the page's tab list when a tab is open), then the settings page's tab named {@code title} (the page's tab titles, SettingsPage.title: "Video", "DNS", "Home screen",
     * "Channel navigation", "Sources", "Profiles", "Backup", "OpenSubtitles", ...). Throws if one is not there to click.
     */
    public static void openSettingsTab(String title) throws Exception {
        if (!clickWhenShown("Settings")) {
            throw new AssertionError("no Settings in " + shown());
        }
        // The More screen ("Favorites"), or the page's tab list ("Weather"); from an open tab, BACK leads to the list.
        for (int i = 0; i < 3 && !await(25, () -> shown().contains("Favorites") || shown().contains("Weather")); i++) {
            View root = windows().get(0);
            root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
            root.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        }
        if (shown().contains("Favorites")) {
            // The More screen's Settings row: the last clickable "Settings" (the rail's comes first).
            AccessibilityAction row = null;
            for (View window : windows()) {
                for (AccessibilityAction each : actions(window, "Settings")) {
                    row = each;
                }
            }
            if (row == null) {
                throw new AssertionError("no Settings row in " + shown());
            }
            ((Function0<?>) row.getAction()).invoke();
        }
        if (!clickWhenShown(title)) {
            throw new AssertionError("no settings tab " + title + " in " + shown());
        }
        settle();
    }

    /** The same for the page's tab {@code tab}, by its title (SettingsPage.title). */
    public static void openSettingsTab(tv.own.owntv.features.shell.components.SettingsTab tab) throws Exception {
        openSettingsTab(tv.own.owntv.features.shell.SettingsPage.title(org.robolectric.RuntimeEnvironment.getApplication(), tab));
    }

    /** The click actions of the innermost clickable nodes under {@code view} whose texts hold {@code label}, in tree order. */
    private static List<AccessibilityAction> actions(View view, String label) {
        List<AccessibilityAction> out = new ArrayList<>();
        if (view instanceof RootForTest) {
            actions(((RootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), label, out);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(actions(((ViewGroup) view).getChildAt(i), label));
            }
        }
        return out;
    }

    private static boolean actions(SemanticsNode node, String label, List<AccessibilityAction> out) {
        boolean inner = false;
        for (SemanticsNode child : node.getChildren()) {
            inner |= actions(child, label, out);
        }
        if (inner) {
            return true;
        }
        AccessibilityAction action = node.getConfig().getOrElseNullable(SemanticsActions.INSTANCE.getOnClick(), () -> null);
        List<String> inside = new ArrayList<>();
        walk(node, inside);
        if (action != null && inside.contains(label)) {
            out.add(action);
            return true;
        }
        return false;
    }
}
