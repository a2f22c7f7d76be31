/*
 * Holds one account's details in final public fields that the constructor sets once and nothing
 * changes afterwards, with a toString that prints every field except the user id.
 */
package unnamed;

/** An OpenSubtitles account: name, id, daily downloads allowed and left (-1 = unknown), level, VIP. */
public final class UserInfo {
    public final String username;
    public final String userId;
    public final int allowedDownloads;
    public final int remainingDownloads;
    public final String level;
    public final boolean vip;

    public UserInfo(String username, String userId, int allowedDownloads, int remainingDownloads, String level, boolean vip) {
        this.username = username;
        this.userId = userId;
        this.allowedDownloads = allowedDownloads;
        this.remainingDownloads = remainingDownloads;
        this.level = level;
        this.vip = vip;
    }

    @Override
    public String toString() {
        // Values are concatenated as they are, so a null username or level prints as "null" and an
        // unknown count prints as -1.
        return "UserInfo(" + username + ", allowed=" + allowedDownloads + ", remaining=" + remainingDownloads + ", level=" + level + ", vip=" + vip + ")";
    }
}
