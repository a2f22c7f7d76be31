/*
 * Immutable profile record with field-by-field equality, a hash built with 31 and a readable
 * toString. A short constructor fills in defaults from a bit mask, and copy$default builds a new
 * record from an existing one while keeping its createdAt.
 */
package unnamed;

public final class ProfileEntity {
    public final int avatarColor;
    public final int avatarId;
    public final long createdAt;
    public final long id;
    public final boolean isKids;
    public final String name;
    public final String pinHash;

    public ProfileEntity(long id, String name, int avatarColor, int avatarId, boolean isKids, String pinHash, long createdAt) {
        // Throws NullPointerException for a null name, so every instance has a non-null name;
        // pinHash may still be null.
        name.getClass();
        this.id = id;
        this.name = name;
        this.avatarColor = avatarColor;
        this.avatarId = avatarId;
        this.isKids = isKids;
        this.pinHash = pinHash;
        this.createdAt = createdAt;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileEntity)) {
            return false;
        }
        ProfileEntity profileEntity = (ProfileEntity) other;
        return this.id == profileEntity.id && jk2.h(this.name, profileEntity.name) && this.avatarColor == profileEntity.avatarColor && this.avatarId == profileEntity.avatarId && this.isKids == profileEntity.isKids && jk2.h(this.pinHash, profileEntity.pinHash) && this.createdAt == profileEntity.createdAt;
    }

    public final int hashCode() {
        // Folds id, name, avatarColor, avatarId and isKids in that order through the BudgetMath
        // helpers, then adds the hash of pinHash (0 when null), multiplies by 31 and adds the
        // createdAt hash last.
        int hash = BudgetMath.hashBoolean(BudgetMath.hashInt(this.avatarId, BudgetMath.hashInt(this.avatarColor, BudgetMath.hashString(this.name, Long.hashCode(this.id) * 31, 31), 31), 31), 31, this.isKids);
        String pin = this.pinHash;
        return Long.hashCode(this.createdAt) + ((hash + (pin == null ? 0 : pin.hashCode())) * 31);
    }

    public final String toString() {
        StringBuilder builder = MathUtils.startBuilder("ProfileEntity(id=", this.id, ", name=", this.name);
        MathUtils.appendInts(this.avatarColor, this.avatarId, ", avatarColor=", ", avatarId=", builder);
        builder.append(", isKids=");
        builder.append(this.isKids);
        builder.append(", pinHash=");
        builder.append(this.pinHash);
        builder.append(", createdAt=");
        builder.append(this.createdAt);
        builder.append(")");
        return builder.toString();
    }

    /**
     * Starts from id 0, avatarColor 0 and the current clock time; mask bits 8, 16 and 32 replace
     * avatarId, isKids and pinHash with 0, false and null. With mask 48 the record keeps avatarId
     * but gets isKids false and a null pinHash.
     */
    public ProfileEntity(String name, int avatarId, boolean isKids, String pinHash, int defaultMask) {
        this(0L, name, 0, (defaultMask & 8) != 0 ? 0 : avatarId, (defaultMask & 16) != 0 ? false : isKids, (defaultMask & 32) != 0 ? null : pinHash, System.currentTimeMillis());
    }

    /**
     * A set mask bit keeps the source field and a clear bit takes the argument: 1 id, 2 name, 4
     * avatarColor, 8 avatarId, 16 isKids, 32 pinHash. Since there is no id argument, a clear bit 1
     * gives id 0. Example: mask 3 keeps id and name and takes the other four from the arguments;
     * createdAt is always copied.
     */
    public static ProfileEntity copy$default(ProfileEntity profileEntity, String name, int avatarColor, int avatarId, boolean isKids, String pinHash, int defaultMask) {
        long copiedId = (defaultMask & 1) != 0 ? profileEntity.id : 0L;
        String copiedName = (defaultMask & 2) != 0 ? profileEntity.name : name;
        int copiedAvatarColor = (defaultMask & 4) != 0 ? profileEntity.avatarColor : avatarColor;
        int copiedAvatarId = (defaultMask & 8) != 0 ? profileEntity.avatarId : avatarId;
        boolean copiedIsKids = (defaultMask & 16) != 0 ? profileEntity.isKids : isKids;
        String copiedPinHash = (defaultMask & 32) != 0 ? profileEntity.pinHash : pinHash;
        long copiedCreatedAt = profileEntity.createdAt;
        copiedName.getClass();
        return new ProfileEntity(copiedId, copiedName, copiedAvatarColor, copiedAvatarId, copiedIsKids, copiedPinHash, copiedCreatedAt);
    }
}
