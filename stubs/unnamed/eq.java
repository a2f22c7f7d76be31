// Stand-in name (R8-renamed) for the type of ComposeUiHelper.scope: a two-argument function
// (ComposeUiHelper.getScope hands it on as a SuspendFunction2), so it is a real kotlin Function2.
package unnamed;

public interface eq extends SuspendFunction2 {
}
