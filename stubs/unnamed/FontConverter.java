// Stand-in name for compose-ui-unit's FontScaleConverter under a readable R8 stand-in name
// (scale = convertDpToSp, unscale = convertSpToDp); extends the library interface.
package unnamed;

import androidx.compose.ui.unit.fontscaling.FontScaleConverter;

public interface FontConverter extends FontScaleConverter {
    // FontScaleConverter.convertDpToSp
    default float scale(float dp) {
        return convertDpToSp(dp);
    }

    // FontScaleConverter.convertSpToDp
    default float unscale(float sp) {
        return convertSpToDp(sp);
    }
}
