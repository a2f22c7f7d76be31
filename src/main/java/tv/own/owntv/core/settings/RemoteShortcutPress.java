package tv.own.owntv.core.settings;

/** Whether a remote shortcut fires on a short press (on release) or a long press. */
public enum RemoteShortcutPress {
    SHORT,
    LONG
}
