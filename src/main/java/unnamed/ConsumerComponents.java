package unnamed;

import tv.own.owntv.features.shell.components.ShellComponents;

/**
 * Composables of the consumer screens (ConsumerAction kind 0). {@link #showDescription} draws a
 * title over a description, as the shell's titleDescription does. Plainest form its caller shows.
 */
public final class ConsumerComponents {
    private ConsumerComponents() {
    }

    public static void showDescription(String title, String description, ty1 composer, int changed) {
        ShellComponents.titleDescription(title, description, composer, changed);
    }
}
