package unnamed;

import tv.own.owntv.core.settings.SettingsRepository;

/**
 * Factories of the app module (ValueMapper case 11), indexes 22 to 29; each product is of the
 * class that its binding is keyed by.
 */
public final class ProviderB implements SuspendFunction2 {
    public final int index;

    public ProviderB(int index) {
        this.index = index;
    }

    @Override
    public final Object o(Object scope, Object parameters) {
        f75 single = (f75) scope;
        uf4 it = (uf4) parameters;
        single.getClass();
        it.getClass();
        switch (index) {
            case 22:
                return new Settings(xh3.g(single));
            case 26:
                // The settings that the factories, workers and screens read (SharedPreferences).
                return new SettingsRepository(xh3.g(single));
            case 23:
                // The Stalker portal client over its own portal session on the app's HttpClient.
                return new StalkerApi(new PortalClient((HttpClient) single.g(uz4.a(HttpClient.class), null)));
            // Cases 24 and 27 to 29 build classes with a constructor only (see each class).
            case 24:
                return new SearchRepository();
            case 27:
                return new ParentalControl();
            case 28:
                return new ThemeManager();
            case 29:
                return new LanguageManager();
            case 25:
                // The app's resolver: it follows the DNS settings (system resolver until they load).
                SettingsRepository settings = (SettingsRepository) single.g(uz4.a(SettingsRepository.class), null);
                return new DnsResolver(settings.getDnsSettings(), DnsSettings.system(), true);
            default:
                throw new IllegalStateException("No definition for case " + index);
        }
    }
}
