package tv.own.owntv;

import android.app.Activity;
import android.os.Bundle;

/** The launcher activity: the program's first screen. */
public class MainActivity extends Activity {
    public static int STATE_VERSION;
    public static int stableFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
