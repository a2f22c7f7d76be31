// Stand-in name for compose-ui's semantics CollectionInfo(rowCount, columnCount) (R8-renamed);
// holds the real one.
package unnamed;

import androidx.compose.ui.semantics.CollectionInfo;

public final class x80 {
    public final CollectionInfo real;

    public x80(int rowCount, int columnCount) {
        this.real = new CollectionInfo(rowCount, columnCount);
    }
}
