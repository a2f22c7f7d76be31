package unnamed;

import androidx.compose.ui.graphics.Canvas;

/**
 * The receiver of RemoteActionHandler kind 0 (a function reference to paint(Canvas)): something
 * that paints itself on a Compose Canvas. No file constructs it or shows a body; this is the
 * plainest form the reference shows.
 */
public interface CanvasPainter {
    void paint(Canvas canvas);
}
