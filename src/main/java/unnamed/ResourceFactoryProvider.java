package unnamed;

import androidx.compose.ui.unit.LayoutDirection;

public final class ResourceFactoryProvider implements ResourceFactory
{
    public final ContentSource source;
    
    public ResourceFactoryProvider(final ContentSource source) {
        super();
        this.source = source;
    }
    
    @Override
    public final ActionResult create(final long n, final LayoutDirection mode, final DensityConverter densityConverter) {
        return new SourceRecordFactory(this.source);
    }
}
