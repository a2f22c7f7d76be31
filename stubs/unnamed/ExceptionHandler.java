// Stand-in name (decompiler name) for kotlinx.coroutines.CoroutineExceptionHandler; it extends the real interface.
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;

public interface ExceptionHandler extends CoroutineExceptionHandler {
}
