package unnamed;

/** A holder of HTTP status codes (HttpStatusCodes); a marker with no members called. */
public interface StatusSource {
}
