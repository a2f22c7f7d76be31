package unnamed;

/**
 * Maps a single TransformInput to a TransformResult.
 */
public interface Transformer {
    TransformResult transform(TransformInput input);
}
