package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;

import java.util.List;

import kotlin.Unit;
import show.madar.owntv.R;
import tv.own.owntv.features.more.MorePageResetAction;

/**
 * Content lambda (R8-merged) of the More screen's two sub-pages that MoreComposables.MoreScreen draws
 * in a ToneSection: kind 0 the Backup and restore page, kind 1 the Local sync page. No file shows
 * their controls, so each is its plainest form from what it captures (the page state and the
 * modifier): the page's title and description, and OK (which takes the focus) / back to return to the root list. The
 * Local sync page adds the controls of its view model's actions (localSync).
 */
public final class MoreSubPageContent implements SuspendFunction2 {
    public final zw3 page;
    public final ip3 modifier;
    public final int kind;

    public MoreSubPageContent(zw3 page, ip3 modifier, int kind) {
        this.page = page;
        this.modifier = modifier;
        this.kind = kind;
    }

    @Override
    public Object o(Object composerArg, Object changedArg) {
        ty1 composer = ty1.of(composerArg);
        int changed = ((Integer) changedArg).intValue();
        if (!composer.R(changed & 1, (changed & 3) != 2)) {
            composer.U();
            return Unit.INSTANCE;
        }
        int titleRes;
        int descriptionRes;
        switch (kind) {
            case 0:
                titleRes = R.string.settings_backup_restore;
                descriptionRes = R.string.settings_backup_restore_description;
                break;
            case 1:
                titleRes = R.string.local_sync_title;
                descriptionRes = R.string.local_sync_description;
                break;
            default:
                throw new IllegalStateException("MoreSubPageContent kind " + kind + " is not filled");
        }
        String title = u86.j(titleRes, composer);
        String description = u86.j(descriptionRes, composer);
        String okLabel = u86.j(R.string.common_ok, composer);
        Object backSlot = composer.O();
        if (backSlot == Composer.Companion.getEmpty()) {
            backSlot = new MorePageResetAction(page, kind + 2);
            composer.j0(backSlot);
        }
        ActionHandler back = (ActionHandler) backSlot;
        mu.a(true, back, composer, 0, 0);
        // OK takes the focus when the page opens (the page removes the row that had it), as the More screen's other pages'
        // first control does; else the remote's focus fell to the rail.
        as1 focus = HudUi.focusOnOpen(composer);
        e84 colors = HudUi.colors(composer);
        vw6 type = HudUi.type(composer);
        HudUi.column(composer, ComposeUiBridge.padding(modifier, 32.0f, 24.0f, 32.0f, 24.0f), 12.0f, c -> {
            HudUi.text(c, title, colors.i, type.f);
            HudUi.text(c, description, colors.j, type.k);
            HudUi.button(c, okLabel, back, true, focus);
            if (kind == 1) {
                localSync(c, colors, type);
            }
        });
        return Unit.INSTANCE;
    }

    /**
     * The Local sync page's controls, over its view model (PairingSession): the offer of this device (TaskRunner kind 5)
     * and its state, and the devices found on the LAN, each a sync of it (TaskRunner kind 4); a failed transfer says so.
     */
    @SuppressWarnings("unchecked")
    private static void localSync(ty1 c, e84 colors, vw6 type) {
        ViewModelStoreOwner owner = LocalViewModelStoreOwner.INSTANCE.getCurrent(c, 0);
        PairingSession session = (PairingSession) v35.Q(uz4.a(PairingSession.class), owner.getViewModelStore(), lh3.r(owner), cn2.a(c));
        Object offer = SnapshotStateKt.collectAsState(session.transfer, session.transfer.getValue(), null, ty1.unwrap(c), 0, 2).getValue();
        List<SyncPeer> peers = SnapshotStateKt.collectAsState(session.peers, session.peers.getValue(), null, ty1.unwrap(c), 0, 2).getValue();
        Object message = SnapshotStateKt.collectAsState(session.getMessage(), null, null, ty1.unwrap(c), 0, 2).getValue();
        HudUi.button(c, "Offer this device", new TaskRunner(5, null, session), false, null);
        HudUi.when(c, 4100, offer instanceof TransferReady, inner -> {
            TransferReady ready = (TransferReady) offer;
            HudUi.text(inner, "Offered on " + (ready.host != null ? ready.host : "this device") + ":" + ready.port, colors.j, type.k);
        });
        HudUi.when(c, 4101, offer instanceof TransferError, inner -> HudUi.text(inner, ((TransferError) offer).message, colors.j, type.k));
        for (SyncPeer peer : peers) {
            c.startMovableGroup(4102, peer.id);
            HudUi.button(c, "Sync from " + peer.name, new TaskRunner(4, session, new ResolvedPeerState(peer)), false, null);
            c.endMovableGroup();
        }
        HudUi.when(c, 4103, message == TransferFailed.INSTANCE, inner -> HudUi.text(inner, "The transfer failed", colors.j, type.k));
    }
}
