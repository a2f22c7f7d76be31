// Plain stand-in (R8-renamed; identity not settled): the key constant (s) ComposeUiHelper.scheduleDelayed
// gives its task.
package unnamed;

public final class y34 {
    public static final y34 s = new y34();

    private y34() {
    }
}
