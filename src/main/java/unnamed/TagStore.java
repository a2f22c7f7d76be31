package unnamed;

import java.util.Set;
import kotlin.coroutines.Continuation;

/**
 * Loads tags as a suspend function (Java form, continuation last); TagSuspendLambda is its frame
 * and keeps the tags and the since-time across a suspension. No file shows the body.
 */
public interface TagStore {
    Object loadTags(Set tags, Long since, Continuation continuation);
}
