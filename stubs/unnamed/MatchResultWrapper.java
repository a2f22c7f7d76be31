// Stand-in name for kotlin.text.MatchResult (R8-renamed); hands on to kotlin-stdlib. Wraps the
// real match (Regex.find's result); group() is the matched text (MatchResult.value).
package unnamed;

import kotlin.text.MatchResult;

public final class MatchResultWrapper {
    public final MatchResult result;

    public MatchResultWrapper(MatchResult result) {
        this.result = result;
    }

    // MatchResult.value
    public String group() {
        return result.getValue();
    }
}
