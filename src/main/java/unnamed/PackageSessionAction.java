/*
 * Deferred action on a numeric session id. Kind 0 deletes the id from the sessions of a
 * SessionHolder's store and returns what delete returns; any other kind abandons the id on a
 * PackageInstaller and returns Unit.
 */
package unnamed;

import kotlin.Unit;

import android.content.pm.PackageInstaller;

public final class PackageSessionAction implements ActionHandler {
    public final int kind;
    public final Object target;
    public final int sessionId;

    public PackageSessionAction(int sessionId, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.sessionId = sessionId;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0:
                return ((SessionStoreImpl) ((SessionHolder) target).store).sessions.delete(sessionId);
            default:
                ((PackageInstaller) target).abandonSession(sessionId);
                return Unit.INSTANCE;
        }
    }
}
