/*
 * Holds an EPG channel id and an icon URL in final fields. equals accepts only another
 * EpgChannelIcon and passes each field pair to jk2.h. hashCode combines both fields, and toString
 * builds its text through CacheKeys.concat.
 */
package unnamed;

public final class EpgChannelIcon {
    public final String epgChannelId;
    public final String iconUrl;

    public EpgChannelIcon(String epgChannelId, String iconUrl) {
        this.epgChannelId = epgChannelId;
        this.iconUrl = iconUrl;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpgChannelIcon)) {
            return false;
        }
        EpgChannelIcon epgChannelIcon = (EpgChannelIcon) other;
        if (!jk2.h(this.epgChannelId, epgChannelIcon.epgChannelId)) {
            return false;
        }
        if (!jk2.h(this.iconUrl, epgChannelIcon.iconUrl)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as epgChannelId.hashCode() * 31 + iconUrl.hashCode(); both fields must be
        // non-null here, or this throws NullPointerException.
        return this.iconUrl.hashCode() + this.epgChannelId.hashCode() * 31;
    }

    @Override
    public final String toString() {
        return CacheKeys.concat("EpgChannelIcon(epgChannelId=", this.epgChannelId, ", iconUrl=", this.iconUrl, ")");
    }
}
