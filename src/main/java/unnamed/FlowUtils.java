package unnamed;

/** ViewActionTask case 3's bind of a selection state to the settings model: no file shows it, so it fails loudly. */
public final class FlowUtils {
    private FlowUtils() {
    }

    public static void bind(zw3 selection, StreamRepository repository) {
        throw new UnsupportedOperationException("FlowUtils.bind: no file shows it");
    }
}
