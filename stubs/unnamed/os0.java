// Stand-in name for androidx.media3.datasource.DataSource (R8-renamed): extends the real interface.
package unnamed;

public interface os0 extends androidx.media3.datasource.DataSource {
}
