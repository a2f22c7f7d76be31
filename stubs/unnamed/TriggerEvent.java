// Plain stand-in (R8-renamed; identity not settled): the argument type of ActionLambda2's kind 5,
// which calls its callback for every such event. No file constructs kind 5 or names a member of it.
package unnamed;

public interface TriggerEvent {
}
