/*
 * Lazily creates one StateProvider per holder and keeps it in a parcelable mutable state.
 * getOrCreateSession builds the session only while that state is empty. On every call it also
 * refreshes the provider's resumer and createBlock and attaches the provider with the current
 * input and options.
 */
package unnamed;

public final class StateHolder {
  public final Qualifier qualifier;
  public final Registry registry;
  public final ParcelableMutableState sessionState;

  public StateHolder(
      Qualifier qualifier, Registry registry, String key) {
    this.qualifier = qualifier;
    this.registry = registry;
    this.sessionState = StateFactory.create(null);
  }

  public final StateProvider getOrCreateSession(
      CoroutineResumer createBlock, Object input, SessionOptions options, CoroutineResumer resumer) {
    ParcelableMutableState state =
        this.sessionState;
    StateProvider value = (StateProvider) state.getValue();
    Qualifier qualifier = this.qualifier;
    if (value == null) {
      // resumer is applied twice to the qualifier key. The first result goes to the Session
      // constructor, and the second is used as the key into registry.store.
      Object firstKey = resumer.resume(qualifier.key());
      Object secondKey = resumer.resume(qualifier.key());
      Registry registry = this.registry;
      // The lookup result is used without a null check, so the store must hold an entry for that
      // key.
      SessionOptions created = (SessionOptions) registry.store.get(secondKey);
      created.init();
      Session session = new Session(qualifier, firstKey, created, registry);
      value = new StateProvider(this, session, createBlock, resumer);
      state.setValue(value);
      // The session is added to qualifier.sessions only when it is created, so repeated calls do
      // not add duplicates.
      qualifier.sessions.add(session);
    }
    // These assignments run on every call, so the latest resumer and createBlock replace the ones
    // given at creation.
    value.resumer = resumer;
    value.createBlock = createBlock;
    value.attach(qualifier.scopeId(), input, options);
    return value;
  }
}
