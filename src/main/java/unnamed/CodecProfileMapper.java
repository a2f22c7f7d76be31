/*
 * Holds a level and a profile value and maps the profile to a fixed int result.
 */
package unnamed;

public final class CodecProfileMapper {
    public final int level;
    public final int profile;

    public CodecProfileMapper(int level, int profile) {
        this.level = level;
        this.profile = profile;
    }

    /**
     * Traced through the nested checks: profile 2 gives 10, 5 gives 11, 29 gives 12, 42 gives 16,
     * 22 gives 1073741824, 23 gives 15, and any other value, such as 0, gives 0.
     */
    public int mapProfileToLevel() {
        int profile = this.profile;
        if (profile != 2) {
            if (profile != 5) {
                if (profile != 29) {
                    if (profile != 42) {
                        if (profile != 22) {
                            return profile != 23 ? 0 : 15;
                        } else {
                            return 1073741824;
                        }
                    } else {
                        return 16;
                    }
                } else {
                    return 12;
                }
            } else {
                return 11;
            }
        } else {
            return 10;
        }
    }
}
