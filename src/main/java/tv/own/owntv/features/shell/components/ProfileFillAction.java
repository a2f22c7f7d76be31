/*
 * Fills a group of pending states from one ProfileData entry and moves the tab state to VIDEO, all
 * in a single call.
 */
package tv.own.owntv.features.shell.components;

import unnamed.ProfileData;
import kotlin.Unit;
import unnamed.ActionHandler;
import unnamed.zw3;

/** Copies the entry's values into the pending states and opens the video tab. */
public final class ProfileFillAction implements ActionHandler {
    public final ProfileData profile;
    public final zw3 pendingProfileId;
    public final zw3 pendingProfileName;
    public final zw3 pendingProfileNumber;
    public final zw3 pendingProfileSummary;
    public final zw3 pendingProfileTab;

    public ProfileFillAction(ProfileData profile, zw3 pendingProfileId, zw3 pendingProfileName, zw3 pendingProfileNumber, zw3 pendingProfileSummary, zw3 pendingProfileTab) {
        this.profile = profile;
        this.pendingProfileId = pendingProfileId;
        this.pendingProfileName = pendingProfileName;
        this.pendingProfileNumber = pendingProfileNumber;
        this.pendingProfileSummary = pendingProfileSummary;
        this.pendingProfileTab = pendingProfileTab;
    }

    @Override
    public final Object b() {
        // The id state is set to null rather than taken from the entry.
        pendingProfileId.setValue(null);
        pendingProfileName.setValue(profile.name);
        pendingProfileNumber.setValue(profile.number);
        // The summary state gets profile.name as well, so the name and summary states start out
        // equal.
        pendingProfileSummary.setValue(profile.name);
        // The tab is set last, after every pending value is already in place.
        pendingProfileTab.setValue(SettingsTab.VIDEO);
        return Unit.INSTANCE;
    }
}
