package unnamed;

/** A kind of failure (HttpError is the HTTP one); a marker with no members called. */
public interface ErrorType {
}
