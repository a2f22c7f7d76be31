// Plain stand-in for dev.jdtech.mpv.MPVLib (libmpv's Java binding). The libmpv package is not served
// by the registry and its native decoder can't load under Robolectric: this class accepts the calls,
// keeps the options and properties that were set, records the commands, and reports them back. It
// decodes and shows nothing.
package dev.jdtech.mpv;

import android.content.Context;
import android.view.Surface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MPVLib {
    public static final int MPV_FORMAT_NONE = 0;
    public static final int MPV_FORMAT_STRING = 1;
    public static final int MPV_FORMAT_FLAG = 3;
    public static final int MPV_FORMAT_INT64 = 4;
    public static final int MPV_FORMAT_DOUBLE = 5;

    /** Property and event callbacks, as libmpv's binding declares them. */
    public interface EventObserver {
        void eventProperty(String property);
        void eventProperty(String property, long value);
        void eventProperty(String property, boolean value);
        void eventProperty(String property, String value);
        void eventProperty(String property, double value);
        void event(int eventId);
    }

    public interface LogObserver {
        void logMessage(String prefix, int level, String text);
    }

    private final Context context;
    private final Map<String, String> options = new LinkedHashMap<>();
    private final Map<String, Object> properties = new LinkedHashMap<>();
    private final List<String[]> commands = new ArrayList<>();
    private final List<EventObserver> observers = new CopyOnWriteArrayList<>();
    private final List<LogObserver> logObservers = new CopyOnWriteArrayList<>();
    private final Map<String, Integer> observed = new LinkedHashMap<>();
    private Surface surface;
    private boolean initialized;
    private boolean destroyed;

    public MPVLib(Context context) { this.context = context; }

    public static MPVLib create(Context context) { return new MPVLib(context); }

    public Context getContext() { return context; }
    public synchronized void init() { initialized = true; }
    public synchronized void destroy() { destroyed = true; initialized = false; surface = null; observers.clear(); }
    public synchronized boolean isInitialized() { return initialized; }
    public synchronized boolean isDestroyed() { return destroyed; }

    public synchronized void attachSurface(Surface surface) { this.surface = surface; }
    public synchronized void detachSurface() { this.surface = null; }
    public synchronized Surface getAttachedSurface() { return surface; }

    /**
     * Only keeps a copy of the command. libmpv would run it, for example loading a file or
     * seeking, so here no property changes or events follow from a command.
     */
    public synchronized void command(String[] cmd) { commands.add(cmd.clone()); }
    public synchronized List<String[]> getCommands() { return Collections.unmodifiableList(new ArrayList<>(commands)); }

    /**
     * Always returns 0, libmpv's success code, and stores the value unchecked. libmpv returns a
     * negative error code for an unknown option or a bad value.
     */
    public synchronized int setOptionString(String name, String value) { options.put(name, value); return 0; }
    public synchronized String getOption(String name) { return options.get(name); }

    public synchronized Integer getPropertyInt(String property) {
        Object v = properties.get(property);
        return v instanceof Number ? ((Number) v).intValue() : null;
    }
    public void setPropertyInt(String property, Integer value) { put(property, value); }
    public synchronized Double getPropertyDouble(String property) {
        Object v = properties.get(property);
        return v instanceof Number ? ((Number) v).doubleValue() : null;
    }
    public void setPropertyDouble(String property, Double value) { put(property, value); }
    public synchronized Boolean getPropertyBoolean(String property) {
        Object v = properties.get(property);
        return v instanceof Boolean ? (Boolean) v : null;
    }
    public void setPropertyBoolean(String property, Boolean value) { put(property, value); }
    public synchronized String getPropertyString(String property) {
        Object v = properties.get(property);
        return v == null ? null : String.valueOf(v);
    }
    public void setPropertyString(String property, String value) { put(property, value); }

    public synchronized void observeProperty(String property, int format) { observed.put(property, format); }
    public void addObserver(EventObserver o) { observers.add(o); }
    public void removeObserver(EventObserver o) { observers.remove(o); }
    public void addLogObserver(LogObserver o) { logObservers.add(o); }
    public void removeLogObserver(LogObserver o) { logObservers.remove(o); }

    /**
     * Observers hear of a set property at once, on the caller's thread, and only when this code
     * set it. The stored value's type, not the observed format, picks the callback. libmpv instead
     * delivers observed changes as events from its own thread, in the requested format, including
     * changes made by playback.
     */
    private void put(String property, Object value) {
        Integer format;
        synchronized (this) {
            properties.put(property, value);
            format = observed.get(property);
        }
        if (format == null) return;
        for (EventObserver o : observers) {
            if (value == null) o.eventProperty(property);
            else if (value instanceof Boolean) o.eventProperty(property, (Boolean) value);
            else if (value instanceof Double) o.eventProperty(property, (Double) value);
            else if (value instanceof Number) o.eventProperty(property, ((Number) value).longValue());
            else o.eventProperty(property, String.valueOf(value));
        }
    }
}
