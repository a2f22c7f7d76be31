package unnamed;

import kotlin.Unit;

/**
 * The player overlay's remembered click action of a tool button: passes the button's tool number
 * (8 aspect, 9 volume, 10 speed, 11 subtitles, 12 audio) to the shared tool callback. Its body is
 * the plainest form its callers show.
 */
public final class ResumerAction implements ActionHandler {
    public final CoroutineResumer onTool;
    public final int tool;

    public ResumerAction(CoroutineResumer onTool, int tool) {
        this.onTool = onTool;
        this.tool = tool;
    }

    @Override
    public Object invoke() {
        onTool.invoke(Integer.valueOf(tool));
        return Unit.INSTANCE;
    }
}
