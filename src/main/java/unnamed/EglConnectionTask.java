package unnamed;

import org.webrtc.EglBase10Impl;
import org.webrtc.EglBase14Impl;

public final class EglConnectionTask implements Runnable {
   public final int kind;

   public EglConnectionTask(int kind) {
      this.kind = kind;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            // Kind 0 goes to the EGL 1.0 connection helper; any other kind goes to the EGL 1.4
            // one.
            EglBase10Impl.EglConnection.a();
            return;
         default:
            EglBase14Impl.EglConnection.b();
      }
   }
}
