package unnamed;

import android.util.SparseArray;

/**
 * The package-installer sessions of in-app updates that were committed and whose outcome has not
 * come back yet, by session id, each with the update it installs.
 */
public final class SessionStoreImpl {
    public final Sessions sessions = new Sessions();

    /** Session id to UpdateRequest, safe to use from the download thread and the receiver. */
    public static final class Sessions {
        private final SparseArray<UpdateRequest> byId = new SparseArray<>();

        public synchronized void put(int sessionId, UpdateRequest request) {
            byId.put(sessionId, request);
        }

        public synchronized UpdateRequest get(int sessionId) {
            return byId.get(sessionId);
        }

        /** Forgets the session; returns the update it was installing, or null if unknown. */
        public synchronized UpdateRequest delete(int sessionId) {
            UpdateRequest request = byId.get(sessionId);
            byId.remove(sessionId);
            return request;
        }
    }
}
