/*
 * Immutable record of a season: an id, an optional name, a cmd, a season number and an episode
 * list. equals, hashCode and toString each cover all five fields.
 */
package unnamed;

import java.util.List;

public final class SeasonItem {

    public final String id;

    public final String name;

    public final String cmd;

    public final Integer seasonNumber;

    public final List episodes;

    /**
     * id and episodes are dereferenced in equals and hashCode, so passing null for either makes
     * those calls throw. name, cmd and seasonNumber are checked for null in hashCode.
     */
    public SeasonItem(String id, String name, String cmd, Integer seasonNumber, List episodes) {
        this.id = id;
        this.name = name;
        this.cmd = cmd;
        this.seasonNumber = seasonNumber;
        this.episodes = episodes;
    }

    public final String getCmd() {
        return this.cmd;
    }

    public final List getEpisodes() {
        return this.episodes;
    }

    public final String getId() {
        return this.id;
    }

    public final Integer getSeasonNumber() {
        return this.seasonNumber;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeasonItem)) {
            return false;
        }
        SeasonItem seasonItem = (SeasonItem) obj;
        // id and episodes use their own equals. The three nullable fields go through jk2.h.
        return this.id.equals(seasonItem.id) && jk2.h(this.name, seasonItem.name) && jk2.h(this.cmd, seasonItem.cmd) && jk2.h(this.seasonNumber, seasonItem.seasonNumber) && this.episodes.equals(seasonItem.episodes);
    }

    @Override
    public final int hashCode() {
        // Folds the fields with multiplier 31, adding 0 for null ones, and adds the episode hash
        // last without multiplying. With name, cmd and seasonNumber all null, the result is id
        // hash times 923521 (31 to the fourth) plus the episode hash.
        int idHash = this.id.hashCode() * 31;
        String name = this.name;
        int nameHash = (idHash + (name == null ? 0 : name.hashCode())) * 31;
        String cmd = this.cmd;
        int cmdHash = (nameHash + (cmd == null ? 0 : cmd.hashCode())) * 31;
        Integer seasonNumber = this.seasonNumber;
        return this.episodes.hashCode() + ((cmdHash + (seasonNumber != null ? seasonNumber.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        String id = this.id;
        String name = this.name;
        String cmd = this.cmd;
        Integer seasonNumber = this.seasonNumber;
        List episodes = this.episodes;
        // CacheKeys.t starts the builder with the id and name parts. The remaining fields are
        // appended, and a null cmd or seasonNumber prints as null.
        StringBuilder builder = CacheKeys.t("SeasonItem(id=", id, ", name=", name, ", cmd=");
        builder.append(cmd);
        builder.append(", seasonNumber=");
        builder.append(seasonNumber);
        builder.append(", episodes=");
        builder.append(episodes);
        builder.append(")");
        return builder.toString();
    }
}
