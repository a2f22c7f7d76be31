/*
 * Continuation frame for SettingsRepository.execute. On resume it keeps the result in value, flags
 * state and calls execute again with a null first argument and this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import tv.own.owntv.core.settings.SettingsRepository;

public final class RetryContinuation extends Continuation2 {
  public Object value;
  public int state;
  public final SettingsRepository owner;

  public RetryContinuation(SettingsRepository owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.value = obj;
    // OR-ing Integer.MIN_VALUE sets only the top bit. The lower bits of state are left unchanged.
    this.state |= Integer.MIN_VALUE;
    return this.owner.execute(null, this);
  }
}
