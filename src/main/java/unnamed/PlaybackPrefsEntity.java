/*
 * Immutable record of playback preferences for one profile and content key, stamped with an update
 * time; zoom mode, volume boost and audio delay may each be null. equals and hashCode cover all
 * six fields, updatedAt included, so two records with the same preferences but different
 * timestamps are unequal.
 */
package unnamed;

public final class PlaybackPrefsEntity {
    public final String contentKey;
    public final Integer audioDelayMs;
    public final long profileId;
    public final long updatedAt;
    public final Integer volumeBoost;
    public final String zoomMode;

    public PlaybackPrefsEntity(long v, String s, String s1, Integer integer0, Integer integer1) {
        // Stamps updatedAt with System.currentTimeMillis, so two records built this way with equal
        // data still compare unequal unless they are created in the same millisecond.
        this(v, s, s1, integer0, integer1, System.currentTimeMillis());
    }

    public PlaybackPrefsEntity(long v, String s, String s1, Integer integer0, Integer integer1, long v1) {
        // contentKey is required: a null key throws NullPointerException before any field is
        // assigned.
        s.getClass();
        this.profileId = v;
        this.contentKey = s;
        this.zoomMode = s1;
        this.volumeBoost = integer0;
        this.audioDelayMs = integer1;
        this.updatedAt = v1;
    }

    public final Integer getAudioDelayMs() {
        return this.audioDelayMs;
    }

    public final String getContentKey() {
        return this.contentKey;
    }

    public final long getProfileId() {
        return this.profileId;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public final Integer getVolumeBoost() {
        return this.volumeBoost;
    }

    @Override
    public final boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof PlaybackPrefsEntity)) {
            return false;
        }
        // Compares profileId, then contentKey and the nullable fields, then updatedAt; the first
        // mismatch returns false.
        if(this.profileId != ((PlaybackPrefsEntity)object0).profileId) {
            return false;
        }
        if(!Strings.areEqual(this.contentKey, ((PlaybackPrefsEntity)object0).contentKey)) {
            return false;
        }
        if(!Strings.areEqual(this.zoomMode, ((PlaybackPrefsEntity)object0).zoomMode)) {
            return false;
        }
        if(!Strings.areEqual(this.volumeBoost, ((PlaybackPrefsEntity)object0).volumeBoost)) {
            return false;
        }
        if(!Strings.areEqual(this.audioDelayMs, ((PlaybackPrefsEntity)object0).audioDelayMs)) {
            return false;
        }
        return this.updatedAt == ((PlaybackPrefsEntity)object0).updatedAt;
    }

    public final String getZoomMode() {
        return this.zoomMode;
    }

    @Override
    public final int hashCode() {
        int v = Long.hashCode(this.profileId);
        int v1 = BudgetMath.addHash(this.contentKey, v * 0x1F, 0x1F);
        String s = this.zoomMode;
        int v2 = (s == null ? 0 : s.hashCode());
        Integer integer0 = this.volumeBoost;
        int v3 = 0;
        int v4 = (integer0 == null ? 0 : integer0.hashCode());
        Integer integer1 = this.audioDelayMs;
        if(integer1 != null) {
            v3 = integer1.hashCode();
        }
        // Each step multiplies by 31 before adding the next field's hash, and null fields add 0,
        // matching equals field for field; updatedAt is added last.
        return Long.hashCode(this.updatedAt) + ((((v1 + v2) * 0x1F + v4) * 0x1F) + v3) * 0x1F;
    }

    @Override
    public final String toString() {
        return "PlaybackPrefsEntity(profileId=" + this.profileId + ", contentKey=" + this.contentKey + ", zoomMode=" + this.zoomMode + ", volumeBoost=" + this.volumeBoost + ", audioDelayMs=" + this.audioDelayMs + ", updatedAt=" + this.updatedAt + ")";
    }
}
