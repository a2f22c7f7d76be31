// Plain stand-in (R8-renamed; identity not settled): the callback type of
// ComposeUiHelper.wrapWithCallback. No file calls a member of it.
package unnamed;

public interface ob {
}
