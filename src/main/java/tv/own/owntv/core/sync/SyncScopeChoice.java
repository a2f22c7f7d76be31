package tv.own.owntv.core.sync;

/** Whether a part of a new source (channels, episodes, VOD) is synced now or later. */
public enum SyncScopeChoice {
    Now,
    Later
}
