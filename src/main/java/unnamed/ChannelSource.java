/*
 * Wraps one Token as a ResultProvider, exposed through the public source field.
 */
package unnamed;

public final class ChannelSource implements ResultProvider {
    public final Token source;

    public ChannelSource(Token token) {
        this.source = token;
    }
}
