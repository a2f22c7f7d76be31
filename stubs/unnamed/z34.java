// Plain stand-in (R8-renamed; identity not settled): ComposeUiHelper.scheduleDelayed's delay value
// (milliseconds).
package unnamed;

public final class z34 {
    public final long millis;

    public z34(long millis) {
        this.millis = millis;
    }
}
