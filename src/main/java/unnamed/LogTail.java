/*
 * Keeps a bounded, thread-safe buffer of recent parsed log lines and reports the newest one that
 * is still fresh. record parses and appends lines; latestMessage reads without removing anything.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;

public final class LogTail {
    public final ConcurrentLinkedDeque entries = new ConcurrentLinkedDeque();
    public volatile long lastSeen;
    public volatile boolean active;

    public final String latestMessage() {
        // The window starts at lastSeen or 15 s ago, whichever is later. For example, now 100000
        // ms and lastSeen 90000 give a cutoff of 90000, so only entries from the last 10 s count.
        long cutoff = Math.max(this.lastSeen, SystemClock.elapsedRealtime() - 15000L);
        Iterator newestFirst = this.entries.descendingIterator();
        newestFirst.getClass();
        Iterator iterator = ((ConsumeOnceSequence) SequenceOps.asSequence(newestFirst)).iterator();
        // newest entry that is not older than the cutoff
        LogEntry found = null;
        while (iterator.hasNext()) {
            LogEntry entry = (LogEntry) iterator.next();
            if (entry.timestamp() >= cutoff) {
                found = entry;
                break;
            }
        }
        if (found == null) {
            return null;
        }
        return found.tag() + ": " + found.message();
    }

    public final void record(String line) {
        int slash = StringSearch.indexOfChar(line, '/', 0, 6);
        // Parsing goes on only when the slash search returns index 1. The tag lies between that
        // slash and the next colon and the message after it, both trimmed, and an empty message is
        // dropped.
        if (slash != 1) {
            return;
        }
        int colon = StringSearch.indexOfChar(line, ':', slash, 4);
        if (colon < 0) {
            return;
        }
        String tag = StringSearch.trimmed(line.substring(slash + 1, colon)).toString();
        String message = StringSearch.trimmed(line.substring(colon + 1)).toString();
        if (message.length() == 0) return;
        LogEntry entry = new LogEntry(SystemClock.elapsedRealtime(), tag, message);
        ConcurrentLinkedDeque concurrentLinkedDeque = this.entries;
        concurrentLinkedDeque.addLast(entry);
        // Drops the oldest entries until at most 80 remain.
        while (concurrentLinkedDeque.size() > 80) {
            concurrentLinkedDeque.pollFirst();
        }
    }
}
