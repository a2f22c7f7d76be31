package unnamed;

/** OpenSubsClient's companion object (no member of it is called). */
public final class LoginTag {
}
