package tv.own.owntv.features.shell;

import android.content.Context;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.compose.ui.Modifier;
import androidx.media3.ui.AspectRatioFrameLayout;

import kotlin.Unit;

import tv.own.owntv.player.ZoomMode;

import unnamed.PlayerViewModel;
import unnamed.ty1;

/**
 * A player's video view: a SurfaceView whose picture takes, within the view's area, the layout that the movie and series
 * HUD's aspect choice (PlayerController's zoom) names, at the aspect of the video size that the player last reported (the live
 * channel and the hero preview give neither, and their picture takes the whole area). A guess
 * by the names (no file shows the layout): FIT the video's aspect fitted, FILL that aspect filling the area (cropped),
 * STRETCH the whole area, ORIGINAL the video's own pixel size (no larger than the area), FORCE_16_9 and FORCE_4_3 that aspect
 * fitted; centred each. Before a size is known, FIT, FILL and ORIGINAL take the whole area.
 */
final class VideoFrame extends FrameLayout {
    final SurfaceView surface;
    private final AspectRatioFrameLayout frame;
    private ZoomMode mode = ZoomMode.FIT;
    private PlayerViewModel.VideoInfo video;

    VideoFrame(Context context) {
        super(context);
        surface = new SurfaceView(context);
        frame = new AspectRatioFrameLayout(context);
        frame.addView(surface, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(frame, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /**
     * The view over {@code size}: {@code attach} hands its surface to the player when it comes, {@code detach} takes it away
     * when it goes; the picture takes the layout of {@code mode} (null: FIT) at {@code video}'s aspect (null: not known).
     */
    static void view(ty1 c, Modifier size, ZoomMode mode, PlayerViewModel.VideoInfo video,
            kotlin.jvm.functions.Function1<SurfaceView, Unit> attach, kotlin.jvm.functions.Function1<SurfaceView, Unit> detach) {
        androidx.compose.ui.viewinterop.AndroidView_androidKt.AndroidView(
                (kotlin.jvm.functions.Function1<Context, VideoFrame>) context -> {
                    VideoFrame view = new VideoFrame(context);
                    attach.invoke(view.surface);
                    return view;
                }, size, null, (kotlin.jvm.functions.Function1<VideoFrame, Unit>) view -> detach.invoke(view.surface),
                (kotlin.jvm.functions.Function1<VideoFrame, Unit>) view -> {
                    view.show(mode, video);
                    return Unit.INSTANCE;
                }, ty1.unwrap(c), 0, 0);
    }

    /**
     * The same, the view's surface handed to a player through {@code set} when it comes and taken back when it goes, unless
     * the player ({@code current}) holds another view's by then (a view that came meanwhile).
     */
    static void handedTo(ty1 c, Modifier size, ZoomMode mode, PlayerViewModel.VideoInfo video,
            java.util.function.Supplier<SurfaceView> current, java.util.function.Consumer<SurfaceView> set) {
        view(c, size, mode, video, view -> {
            set.accept(view);
            return Unit.INSTANCE;
        }, view -> {
            if (current.get() == view) {
                set.accept(null);
            }
            return Unit.INSTANCE;
        });
    }

    /** Lays the picture out as {@code mode} names, at {@code video}'s aspect. */
    void show(ZoomMode mode, PlayerViewModel.VideoInfo video) {
        this.mode = mode == null ? ZoomMode.FIT : mode;
        this.video = video;
        float aspect = video == null || video.width <= 0 || video.height <= 0 ? 0f
                : video.width * (video.pixelRatio > 0f ? video.pixelRatio : 1f) / video.height;
        int resize = AspectRatioFrameLayout.RESIZE_MODE_FIT;
        if (this.mode == ZoomMode.FILL) {
            resize = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
        } else if (this.mode == ZoomMode.STRETCH) {
            resize = AspectRatioFrameLayout.RESIZE_MODE_FILL;
        } else if (this.mode == ZoomMode.FORCE_16_9) {
            aspect = 16f / 9f;
        } else if (this.mode == ZoomMode.FORCE_4_3) {
            aspect = 4f / 3f;
        }
        frame.setResizeMode(resize);
        frame.setAspectRatio(aspect);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // ORIGINAL: the picture's frame is the video's pixel size, cut to the area (the aspect is kept within it).
        boolean original = mode == ZoomMode.ORIGINAL && video != null && video.width > 0 && video.height > 0;
        LayoutParams params = (LayoutParams) frame.getLayoutParams();
        params.width = original ? Math.min(video.width, MeasureSpec.getSize(widthSpec)) : LayoutParams.MATCH_PARENT;
        params.height = original ? Math.min(video.height, MeasureSpec.getSize(heightSpec)) : LayoutParams.MATCH_PARENT;
        super.onMeasure(widthSpec, heightSpec);
    }
}
