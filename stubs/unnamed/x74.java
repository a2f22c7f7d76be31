// Stand-in name (R8-renamed) for the type of ComposeUiHelper.backend: a four-argument function
// (ComposeUiHelper.getBackend hands it on as a by1), so it is a real kotlin Function4.
package unnamed;

public interface x74 extends by1 {
}
