package tv.own.owntv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import androidx.lifecycle.LifecycleEventObserver;

import java.util.concurrent.Executor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.DrawerController;
import unnamed.NavRailConfig;
import unnamed.SnapshotStates;
import unnamed.SuspendFunction2;
import unnamed.od0;
import unnamed.ty1;
import unnamed.zw3;

/** The launcher activity: the program's first screen, a Compose screen. */
public class MainActivity extends ComponentActivity {
    public static int STATE_VERSION;
    public static int stableFlag;

    /** Runs the activity's own posted work on the main thread. */
    public final Executor viewModelSource = new Handler(Looper.getMainLooper())::post;

    /** Adds lifecycle observers to this activity. */
    public final ListenerHub listenerHub = new ListenerHub();

    /** The value that the settings screen provides to its content. */
    public final zw3 localProvider = SnapshotStates.mutableStateOf(null);

    /** The home navigation rail's configuration. */
    public final zw3 navRailConfig = SnapshotStates.mutableStateOf(new NavRailConfig());

    /** The drawer of the shell. */
    public final zw3 drawerState = SnapshotStates.mutableStateOf(new DrawerController());

    private final PlaybackController playback = new PlaybackController();
    private final BrowseController browse = new BrowseController();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFF101418));
        ComponentActivityKt.setContent(this, null, (Function2<Composer, Integer, Unit>) (Object) new od0(-1, true, new Content(this)));
    }

    /** This activity as the owner of its lifecycle and saved state registries. */
    public final MainActivity getRegistryOwner() {
        return this;
    }

    public final PlaybackController playbackController() {
        return playback;
    }

    public final BrowseController browseController() {
        return browse;
    }

    /** Adds observers to the activity's lifecycle. */
    public final class ListenerHub {
        public void add(LifecycleEventObserver observer) {
            getLifecycle().addObserver(observer);
        }
    }

    /** What the activity plays: the current item until it is released. */
    public static final class PlaybackController {
        public Object currentItem;

        public void release() {
            currentItem = null;
        }
    }

    /** What the activity browses: the selected entry. */
    public static final class BrowseController {
        public Object selection;

        public void clear() {
            selection = null;
        }
    }

    /** The screen's composable body: the application's name. */
    static final class Content implements SuspendFunction2 {
        final MainActivity activity;

        Content(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object invoke(Object composerArg, Object changedArg) {
            ty1 composer = (ty1) composerArg;
            int changed = (Integer) changedArg;
            if (composer.R(changed & 1, (changed & 3) != 2)) {
                Function1<Context, View> factory = context -> {
                    TextView title = new TextView(context);
                    title.setText(context.getApplicationInfo().loadLabel(context.getPackageManager()));
                    title.setTextColor(Color.WHITE);
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
                    title.setGravity(Gravity.CENTER);
                    return title;
                };
                AndroidView_androidKt.AndroidView(factory, Modifier.Companion, AndroidView_androidKt.getNoOpUpdate(), composer, 0, 0);
            } else {
                composer.U();
            }
            return Unit.INSTANCE;
        }
    }
}
