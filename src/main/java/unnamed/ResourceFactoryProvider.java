/*
 * Supplies an Outline built from one fixed Path. Size, layout direction and density are ignored,
 * so every call yields the same shape.
 */
package unnamed;

import androidx.compose.ui.graphics.Outline;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.unit.LayoutDirection;

public final class ResourceFactoryProvider implements ResourceFactory
{
    public final Path source;
    
    public ResourceFactoryProvider(final Path source) {
        super();
        this.source = source;
    }
    
    @Override
    public final Outline create(final long n, final LayoutDirection mode, final DensityConverter densityConverter) {
        // Each call builds a new Outline.Generic, and all of them share the same Path object.
        return new Outline.Generic(this.source);
    }
}
