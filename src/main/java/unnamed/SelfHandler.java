/*
 * Node that, when transformed, returns itself and ignores the input value.
 */
package unnamed;

public final class SelfHandler extends Node implements Transformer {
    public boolean sawEnd;
    public HandlerRef handler;

    @Override
    public final Object selfTransform(Object value) {
        return this;
    }
}
