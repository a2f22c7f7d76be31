package unnamed;

public final class EglConnectionTask implements Runnable {
   public final int kind;

   public EglConnectionTask(int kind) {
      this.kind = kind;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            // Kind 0 is the release action of an EGL 1.0 connection that holds no EGL resources;
            // any other kind is the EGL 1.4 one. Both are empty in org.webrtc (package-private there).
            return;
         default:
      }
   }
}
