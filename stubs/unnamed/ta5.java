// Plain stand-in (R8-renamed; identity not settled): the task ComposeUiHelper.scheduleDelayed builds
// (target, delay, key, mode, policy, job, last argument null) and hands to its target. It only holds
// them: no file shows what runs it.
package unnamed;

import kotlinx.coroutines.Job;

public final class ta5 {
    public final va5 target;
    public final z34 delay;
    public final y34 key;
    public final wa5 mode;
    public final i36 policy;
    public final Job job;
    public final Object extra;

    public ta5(va5 target, z34 delay, y34 key, wa5 mode, i36 policy, Job job, Object extra) {
        this.target = target;
        this.delay = delay;
        this.key = key;
        this.mode = mode;
        this.policy = policy;
        this.job = job;
        this.extra = extra;
    }
}
