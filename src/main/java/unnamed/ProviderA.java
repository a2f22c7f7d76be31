package unnamed;

/**
 * Factories of the app module (ValueMapper case 11), one per index; each product is of the class
 * that its binding is keyed by.
 */
public final class ProviderA implements SuspendFunction2 {
    public final int index;

    public ProviderA(int index) {
        this.index = index;
    }

    @Override
    public final Object o(Object scope, Object parameters) {
        f75 single = (f75) scope;
        uf4 it = (uf4) parameters;
        single.getClass();
        it.getClass();
        switch (index) {
            case 6:
                // The one HTTP client that the API clients, loaders and downloads share.
                return new HttpClient();
            case 13:
                // The client of a companion session on another device (backup download/upload).
                return new CloudSync();
            case 29:
                // The notification of the download worker's foreground service.
                return new ForegroundFactory(xh3.g(single));
            default:
                // The other cases build classes that are not written yet.
                throw new IllegalStateException("No definition for case " + index);
        }
    }
}
