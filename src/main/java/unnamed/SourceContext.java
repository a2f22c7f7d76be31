/*
 * Key made of a profile id, a list of source ids and a map of source names, compared field by
 * field.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class SourceContext {
  public final long profileId;
  public final List sourceIds;
  public final Map sourceNames;

  /**
   * The list and map are stored as given, with no null checks. equals and hashCode call methods on
   * both, so both must be non-null.
   */
  public SourceContext(long profileId, List list, Map map) {
    this.profileId = profileId;
    this.sourceIds = list;
    this.sourceNames = map;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SourceContext)) {
      return false;
    }
    SourceContext other = (SourceContext) obj;
    return this.profileId == other.profileId
        && this.sourceIds.equals(other.sourceIds)
        && this.sourceNames.equals(other.sourceNames);
  }

  @Override
  public final int hashCode() {
    long profileId = this.profileId;
    // Starts from Long.hashCode(profileId) * 31, passes that with sourceIds and 31 to
    // BudgetMath.combine, then adds the map's hash.
    return this.sourceNames.hashCode()
        + BudgetMath.combine(this.sourceIds, (Long.hashCode(profileId) * 31), 31);
  }

  @Override
  public final String toString() {
    return "Ctx(profileId="
        + this.profileId
        + ", sourceIds="
        + this.sourceIds
        + ", sourceNames="
        + this.sourceNames
        + ")";
  }
}
