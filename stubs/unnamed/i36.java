// Plain stand-in (R8-renamed; identity not settled): the policy type of mu.o that
// ComposeUiHelper.scheduleDelayed gives its task.
package unnamed;

public final class i36 {
    public i36() {
    }
}
