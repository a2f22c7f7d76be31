/*
 * Single function object whose invoke behaviour is chosen by kind: the constructors pass
 * method-reference metadata for a bound receiver to FunctionReferenceImpl, and invoke casts the
 * argument and receiver to the types that kind expects. Stream repository kinds launch coroutines
 * in the repository's scope or set its startup query, and settings kinds return observed flows.
 * Kind 10 classifies a portal error, 11 applies a pending selection, 12 forwards an offset, 13
 * registers a callback and 14 handles a hardware key event for a text field. Any other kind parses
 * a flat JSON object into a map.
 */
package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.Unit;

import android.util.JsonReader;
import android.util.JsonToken;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import kotlinx.coroutines.flow.MutableStateFlow;

import tv.own.owntv.core.companion.CompanionMode;
import tv.own.owntv.core.settings.PanelSection;
import tv.own.owntv.core.settings.SettingsRepository;
import tv.own.owntv.core.settings.SettingsRepository;

public final class CallbackAdapter extends FunctionReferenceImpl implements CoroutineResumer {
    public final int kind;

    /**
     * General form: the caller supplies the arity, bound receiver, owner class, method name and
     * JVM signature for FunctionReferenceImpl, plus the kind that selects the branch in invoke.
     */
    public CallbackAdapter(int i, Object obj, Class cls, String name, String signature, int flags, int kind) {
        super(i, obj, cls, name, signature, flags);
        this.kind = kind;
    }

    public CallbackAdapter(StreamRepository streamRepository, int i) {
        // Kind 7 is described as startRemoteImageListener and every other value as
        // setStartupChannelQuery; the name and signature only describe the reference, while the
        // branch run by invoke depends solely on kind.
        super(1, streamRepository, StreamRepository.class, i != 7 ? "setStartupChannelQuery" : "startRemoteImageListener", i == 7 ? "startRemoteImageListener(I)V" : "setStartupChannelQuery(Ljava/lang/String;)V", 0);
        this.kind = i;
    }

    public CallbackAdapter(PortalClient portalClient) {
        super(1, portalClient, PortalClient.class, "isPortalThrottle", "isPortalThrottle(Ljava/lang/Throwable;)Z", 0);
        // Always kind 10, the throttle check.
        this.kind = 10;
    }

    public CallbackAdapter(SettingsRepository panelSettingsStore, int i) {
        // Kind 9 is described as panelWidthEnabled and any other kind as panelShares.
        super(1, panelSettingsStore, SettingsRepository.class, i == 9 ? "panelWidthEnabled" : "panelShares", i == 9 ? "panelWidthEnabled(Ltv/own/owntv/core/settings/PanelSection;)Lkotlinx/coroutines/flow/Flow;" : "panelShares(Ltv/own/owntv/core/settings/PanelSection;)Lkotlinx/coroutines/flow/Flow;", 0);
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts the argument and receiver to fixed types, so passing an argument that
        // does not match the kind throws ClassCastException.
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                StreamRepository streamRepository = (StreamRepository) this.receiver;
                streamRepository.getClass();
                // The work runs in a coroutine in the repository's own scope, so invoke returns
                // Unit at once instead of waiting for the update.
                CoroutineBuilders.launch(ScopeProvider.scopeOf(streamRepository), null, null, new BooleanActionBlock(streamRepository, booleanValue, null, 9), 3);
                return Unit.INSTANCE;
            case 1:
                int intValue = ((Number) obj).intValue();
                StreamRepository streamRepository2 = (StreamRepository) this.receiver;
                streamRepository2.getClass();
                CoroutineBuilders.launch(ScopeProvider.scopeOf(streamRepository2), null, null, new StreamActionBlock(streamRepository2, intValue, null, 8), 3);
                return Unit.INSTANCE;
            case 2:
                SettingsRepository.CatchupTimezone timezone = (SettingsRepository.CatchupTimezone) obj;
                timezone.getClass();
                StreamRepository streamRepository3 = (StreamRepository) this.receiver;
                streamRepository3.getClass();
                CoroutineBuilders.launch(ScopeProvider.scopeOf(streamRepository3), null, null, new StreamSetValueAction(streamRepository3, timezone, null, 18), 3);
                return Unit.INSTANCE;
            case 3:
                int intValue2 = ((Number) obj).intValue();
                StreamRepository streamRepository4 = (StreamRepository) this.receiver;
                streamRepository4.getClass();
                CoroutineBuilders.launch(ScopeProvider.scopeOf(streamRepository4), null, null, new StreamActionBlock(streamRepository4, intValue2, null, 0), 3);
                return Unit.INSTANCE;
            case 4:
                SettingsRepository.CatchupPlayer player = (SettingsRepository.CatchupPlayer) obj;
                player.getClass();
                StreamRepository streamRepository5 = (StreamRepository) this.receiver;
                streamRepository5.getClass();
                CoroutineBuilders.launch(ScopeProvider.scopeOf(streamRepository5), null, null, new StreamSetValueAction(streamRepository5, player, null, 17), 3);
                return Unit.INSTANCE;
            case 5:
                int intValue3 = ((Number) obj).intValue();
                StreamRepository streamRepository6 = (StreamRepository) this.receiver;
                streamRepository6.getClass();
                CoroutineBuilders.launch(ScopeProvider.scopeOf(streamRepository6), null, null, new StreamActionBlock(streamRepository6, intValue3, null, 1), 3);
                return Unit.INSTANCE;
            case 6:
                String query = (String) obj;
                query.getClass();
                StreamRepository streamRepository7 = (StreamRepository) this.receiver;
                MutableStateFlow startupQuery = streamRepository7.startupQuery;
                startupQuery.getClass();
                // Unlike the other stream cases, this writes the query synchronously, so
                // startupQuery holds the new value as soon as invoke returns.
                startupQuery.setValue(query);
                return Unit.INSTANCE;
            case 7:
                int intValue4 = ((Number) obj).intValue();
                CompanionController companionServer = ((StreamRepository) this.receiver).companionController;
                companionServer.getClass();
                // Starts the companion controller in IMAGE_UPLOAD mode with the int argument.
                CompanionController.startWithDefaults(companionServer, intValue4, CompanionMode.IMAGE_UPLOAD, null, 60);
                return Unit.INSTANCE;
            case 8: {
                PanelSection section = (PanelSection) obj;
                section.getClass();
                SettingsRepository store = (SettingsRepository) this.receiver;
                store.getClass();
                // Cases 8 and 9 differ only in the selector passed to PanelSectionQuery, 0 here
                // and 1 below; the result is the flow returned by observe, not Unit.
                return store.observe(new PanelSectionQuery(store, section, 0));
            }
            case 9: {
                PanelSection section = (PanelSection) obj;
                section.getClass();
                SettingsRepository store = (SettingsRepository) this.receiver;
                store.getClass();
                return store.observe(new PanelSectionQuery(store, section, 1));
            }
            case 10: {
                Throwable error = (Throwable) obj;
                error.getClass();
                ((PortalClient) this.receiver).getClass();
                // Throttled when the server answered 429 or a 5xx status, or the request timed out
                boolean throttled = true;
                if (error instanceof HttpStatusException) {
                    HttpStatusException httpError = (HttpStatusException) error;
                    // Examples: 429 and 503 stay throttled; 404 and 600 clear the flag; an
                    // exception that is neither an HTTP status error nor a socket timeout also
                    // clears it.
                    if (httpError.statusCode() != 429) {
                        int code = httpError.statusCode();
                        if (500 > code || code >= 600) {
                            throttled = false;
                        }
                    }
                } else if (!(error instanceof SocketTimeoutException)) {
                    throttled = false;
                }
                // Returned as a boxed Boolean, unlike the Unit of the stream cases.
                return throttled;
            }
            case 11: {
                PendingSelection selection = (PendingSelection) obj;
                selection.getClass();
                SelectionViewModel viewModel = (SelectionViewModel) this.receiver;
                viewModel.getClass();
                // A selection is applied only while none is pending; a call made while one is
                // pending is dropped, not queued.
                if (viewModel.pendingSelection.getValue() == null) {
                    CoroutineBuilders.launch(ScopeProvider.scopeOf(viewModel), null, null, new ApplySelectionAction(viewModel, selection, null, 16), 3);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                long offset = ((PackedOffset) obj).packedValue;
                OffsetNode node = (OffsetNode) this.receiver;
                node.getClass();
                OffsetHandler handler = (OffsetHandler) ComposeUtils.currentValueOf(node, OffsetHandlerLocal.LOCAL);
                // Without a handler in the composition, the offset is ignored.
                if (handler != null) {
                    OffsetRequest request = new OffsetRequest(node, offset);
                    CoroutineBuilders.launch(node.coroutineScope(), null, null, new HandleOffsetAction(node, offset, handler, request, null), 3);
                }
                return Unit.INSTANCE;
            }
            case 13: {
                CoroutineResumer callback = (CoroutineResumer) obj;
                ((CallbackHolder) this.receiver).callbacks.register(callback);
                return Unit.INSTANCE;
            }
            case 14: {
                KeyEvent keyEvent = ((androidx.compose.ui.input.key.KeyEvent) obj).getNativeKeyEvent();
                KeyInputHandler handler = (KeyInputHandler) this.receiver;
                CursorAnchor anchor = handler.anchor;
                boolean editable = handler.editable;
                CommitTextCommand command;
                // Only key-down events whose character is not a control character can produce
                // text; everything else falls through to the key mapping below.
                if (keyEvent.getAction() == 0 && !Character.isISOControl(keyEvent.getUnicodeChar())) {
                    DeadKeyCombiner combiner = handler.deadKeyCombiner;
                    combiner.getClass();
                    int unicodeChar = keyEvent.getUnicodeChar();
                    Integer codePoint;
                    // The top bit marks a combining accent from getUnicodeChar; masking it off
                    // keeps the accent's own code point.
                    if ((0x80000000 & unicodeChar) != 0) {
                        // A dead key: remember it and combine it with the next character
                        combiner.pendingDeadChar = unicodeChar & 0x7fffffff;
                        codePoint = null;
                    } else {
                        Integer deadKey = combiner.pendingDeadChar;
                        if (deadKey != null) {
                            combiner.pendingDeadChar = null;
                            // getDeadChar returns 0 when the accent and character do not combine,
                            // and then the plain character is typed and the accent is lost; the
                            // pending accent is cleared either way.
                            int deadChar = KeyCharacterMap.getDeadChar(deadKey, unicodeChar);
                            Integer combined = deadChar;
                            if (deadChar == 0) {
                                combined = null;
                            }
                            codePoint = combined != null ? combined.intValue() : unicodeChar;
                        } else {
                            codePoint = unicodeChar;
                        }
                    }
                    if (codePoint != null) {
                        // appendCodePoint emits a surrogate pair for code points above U+FFFF, so
                        // the committed text can be two chars long.
                        String text = new StringBuilder().appendCodePoint(codePoint).toString();
                        command = new CommitTextCommand(text, 1);
                    } else {
                        command = null;
                    }
                } else {
                    command = null;
                }
                boolean handled = true;
                if (command != null) {
                    // In a read-only field the typed character is refused and the event is
                    // reported as unhandled.
                    if (editable) {
                        handler.applyCommands(ComposeUtils.listOfSingle(command));
                        anchor.position = null;
                    } else {
                        handled = false;
                    }
                } else if (KeyEventTypes.typeOf(keyEvent) == 2) {
                    KeyCommand keyCommand = KeyMappings.DEFAULT.map(keyEvent);
                    // Commands flagged as editing are skipped in read-only fields, so non-editing
                    // commands still run there while edits are refused.
                    if (keyCommand != null && (!keyCommand.editing || editable)) {
                        BooleanHolder consumed = new BooleanHolder();
                        // consumed starts true; the action may set it false, and its final value
                        // becomes the return value.
                        consumed.value = true;
                        KeyCommandAction action = new KeyCommandAction(keyCommand, handler, consumed, 26);
                        TextFieldState current = handler.value;
                        TextEditBuffer buffer = new TextEditBuffer(current, handler.offsetMapping, handler.textLayout.snapshot(), anchor);
                        // The action edits a scratch buffer built from the current state, leaving
                        // handler.value untouched until onValueChange is called.
                        action.invoke(buffer);
                        boolean sameSelection = TextRanges.equal(buffer.selection, current.selection);
                        AnnotatedText text = buffer.text;
                        // onValueChange fires only when the selection or the text actually
                        // changed, so commands that alter nothing emit no new state.
                        if (!sameSelection || !EqualityUtils.areEqual(text, current.text)) {
                            handler.onValueChange.invoke(TextFieldState.copy(current, text, buffer.selection, 4));
                        }
                        // The input state is marked changed for every mapped command, even when
                        // the value stayed the same.
                        handler.inputState.changed = true;
                        handled = consumed.value;
                    } else {
                        handled = false;
                    }
                } else {
                    handled = false;
                }
                return handled;
            }
            default: {
                JsonReader reader = (JsonReader) obj;
                reader.getClass();
                ((StringMapParser) this.receiver).getClass();
                try {
                    // Reads a flat object into a map; nulls are kept, nested values are skipped
                    HashMap map = new HashMap<>();
                    reader.beginObject();
                    while (reader.hasNext()) {
                        String name = reader.nextName();
                        JsonToken token = reader.peek();
                        int mapped;
                        if (token == null) {
                            mapped = -1;
                        } else {
                            mapped = JsonTokenMappings.$SwitchMap$android$util$JsonToken[token.ordinal()];
                        }
                        if (mapped == 3) {
                            reader.nextNull();
                            map.put(name, null);
                        } else if (mapped == 4 || mapped == 5) {
                            reader.skipValue();
                        } else {
                            // All remaining tokens are stored through nextString, so every value
                            // put in the map is a string or null.
                            map.put(name, reader.nextString());
                        }
                    }
                    // endObject requires the object to have been fully consumed; the map is
                    // returned only after it succeeds.
                    reader.endObject();
                    return map;
                } catch (IOException e) {
                    // The IOException is rethrown unchanged but unchecked, since invoke declares
                    // no checked exceptions.
                    throw sneakyThrow(e);
                }
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast a no-op, so the original exception is thrown as is; the declared
        // RuntimeException return lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
