package unnamed;

/**
 * Contract for comparing two values, given a collection through register.
 */
public interface ValueMatcher {
   void register(ReadOnlyCollection collection);

   boolean matches(Object first, Object second);
}
