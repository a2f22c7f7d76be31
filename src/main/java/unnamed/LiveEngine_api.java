package unnamed;

/**
 * A live-engine value whose api part carries an ids string; TaskRunner kind 9 compares it with a
 * given string. Plainest form its callers show.
 */
public final class LiveEngine_api {
    public final Api api;

    public LiveEngine_api(Api api) {
        this.api = api;
    }

    /** The api part: its ids string. */
    public static final class Api {
        public final String ids;

        public Api(String ids) {
            this.ids = ids;
        }
    }
}
