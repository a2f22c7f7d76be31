// Plain stand-in (R8-renamed; identity not settled): the mode constant (l) ComposeUiHelper.scheduleDelayed
// gives its task.
package unnamed;

public final class wa5 {
    public static final wa5 l = new wa5();

    private wa5() {
    }
}
