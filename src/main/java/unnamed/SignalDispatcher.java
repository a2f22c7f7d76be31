/*
 * Forwards each dispatched signal to SignalWriter with the inherited target, converting the type
 * code and the fragment to their platform forms first.
 */
package unnamed;

public class SignalDispatcher extends BaseSignalDispatcher {
   public SignalDispatcher(SignalSource source) {
      super(source);
   }

   public SignalDispatcher() {
   }

   @Override
   public void dispatch(int type, SignalFragment fragment) {
      SignalWriter.write(this.target, SignalTypes.toPlatformType(type), fragment.toPlatform());
   }
}
