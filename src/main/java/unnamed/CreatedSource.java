package unnamed;

/**
 * State of a source being created from the source form: null while idle; a subclass while its
 * creation runs.
 */
public abstract class CreatedSource {
}
