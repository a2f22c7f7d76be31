// Plain stand-in (R8-renamed; identity not settled): the target of ComposeUiHelper.scheduleDelayed,
// which hands it a built ta5 task (f(task, false)). No caller of scheduleDelayed exists.
package unnamed;

public interface va5 {
    void f(ta5 task, boolean flag);
}
