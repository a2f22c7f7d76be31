package tv.own.owntv.features.shell;

import android.content.Context;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import show.madar.owntv.R;
import tv.own.owntv.core.model.DownloadStatus;
import tv.own.owntv.features.downloads.DownloadGroup;
import tv.own.owntv.features.downloads.DownloadGroupCallback;
import tv.own.owntv.features.setup.SetupComponents;

import unnamed.BackgroundSyncManager;
import unnamed.DownloadSink;
import unnamed.DownloadState;
import unnamed.db7;
import unnamed.e84;
import unnamed.ty1;
import unnamed.vw6;

/**
 * The shell's Downloads area: every row of the downloads table (DownloadSink.observeAll, newest
 * first) with its title, status and bytes. A queued or running download offers Cancel
 * (DownloadManager.cancel on BackgroundSyncManager's scope); a failed one offers Retry
 * (BackgroundSyncManager.startDownload with the row's item, which queues a failed download again).
 * The rows stand in DownloadGroup's groups, in its order, each under its header (DownloadGroupCallback:
 * the label and the count); a running row is ACTIVE, a queued one WAITING, the others their namesake.
 */
public final class DownloadsArea {
    private DownloadsArea() {
    }

    @SuppressWarnings("unchecked")
    static void area(Context context, ty1 c, e84 colors, vw6 type) {
        DownloadSink sink = ShellModels.get(DownloadSink.class);
        BackgroundSyncManager downloads = ShellModels.get(BackgroundSyncManager.class);
        // The DAO's flow, kept across recompositions (each observeAll call makes a new one).
        Object flow = SetupComponents.remember(c, sink::observeAll);
        State<List<DownloadState>> rows = SnapshotStateKt.collectAsState((Flow<List<DownloadState>>) flow,
                Collections.emptyList(), null, ty1.unwrap(c), 0, 2);
        List<DownloadState> grouped = new ArrayList<>(rows.getValue());
        grouped.sort(Comparator.comparing(DownloadsArea::groupOf));
        DownloadGroup shownGroup = null;
        for (DownloadState row : grouped) {
            long id = row.getId();
            if (groupOf(row) != shownGroup) {
                shownGroup = groupOf(row);
                DownloadGroup group = shownGroup;
                c.startMovableGroup(4003, group);
                new DownloadGroupCallback(group, (int) grouped.stream().filter(r -> groupOf(r) == group).count(), 0).o(c, 1);
                c.endMovableGroup();
            }
            c.startMovableGroup(4000, id);
            ShellScreen.text(c, row.getTitle(), colors.i, type.j);
            ShellScreen.text(c, row.getStatus().name() + "  " + row.getDownloadedBytes() + " / " + row.getSize(), colors.j, type.k);
            if (row.getStatus() == DownloadStatus.QUEUED || row.getStatus() == DownloadStatus.RUNNING) {
                c.startReplaceGroup(4001);
                ShellScreen.button(c, context.getString(R.string.common_cancel), false, () -> {
                    db7.L(downloads.scope, null, null,
                            (Function2<CoroutineScope, Continuation<? super Unit>, Object>) (scope, continuation) ->
                                    downloads.syncState.cancel(id, continuation), 3);
                    return Unit.INSTANCE;
                });
                c.endReplaceGroup();
            } else if (row.getStatus() == DownloadStatus.FAILED) {
                c.startReplaceGroup(4002);
                ShellScreen.button(c, context.getString(R.string.madar_together_retry), false, () -> {
                    // startDownload requires an image URL; a row stored without one passes "".
                    downloads.startDownload(row.getMediaId(), row.getMediaType(), row.getSeriesId(), row.getTitle(),
                            row.getPosterUrl(), row.getImageUrl() == null ? "" : row.getImageUrl(), row.getYear(),
                            row.getQuality());
                    return Unit.INSTANCE;
                });
                c.endReplaceGroup();
            }
            c.endMovableGroup();
        }
    }

    /** The group that a row shows under. */
    private static DownloadGroup groupOf(DownloadState row) {
        DownloadStatus status = row.getStatus();
        return status == DownloadStatus.RUNNING ? DownloadGroup.ACTIVE
                : status == DownloadStatus.QUEUED ? DownloadGroup.WAITING : DownloadGroup.valueOf(status.name());
    }
}
