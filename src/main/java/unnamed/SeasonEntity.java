/*
 * Value record of a season, keyed by series id, season number and an optional name; equals and
 * hashCode both use exactly these three fields.
 */
package unnamed;

public final class SeasonEntity {
    public final String name;
    public final int seasonNumber;
    public final long seriesId;

    public SeasonEntity(long j, String str, int i) {
        this.seriesId = j;
        this.seasonNumber = i;
        this.name = str;
    }

    public final String getName() {
        return this.name;
    }

    public final int getSeasonNumber() {
        return this.seasonNumber;
    }

    public final long getSeriesId() {
        return this.seriesId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SeasonEntity) {
                SeasonEntity seasonEntity = (SeasonEntity) obj;
                if (this.seriesId == seasonEntity.seriesId && this.seasonNumber == seasonEntity.seasonNumber && Strings.equal(this.name, seasonEntity.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        long j = this.seriesId;
        // Starts from Long.hashCode(0L) * 31, which is 0, folds in seriesId and then seasonNumber,
        // adds the name hash (0 for a null name), and multiplies once more by 31.
        int mix = BudgetMath.mix(this.seasonNumber, CacheKeys.combine(j, Long.hashCode(0L) * 31, 31), 31);
        String str = this.name;
        return (mix + (str == null ? 0 : str.hashCode())) * 31;
    }

    @Override
    public final String toString() {
        // The text always shows id=0 and remoteId=null, whatever the fields hold.
        return BudgetMath.describe(this.seasonNumber, this.seriesId, "SeasonEntity(id=0, seriesId=", ", seasonNumber=").append(", name=").append(this.name).append(", remoteId=null)").toString();
    }
}
