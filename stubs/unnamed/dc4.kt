// Stand-in name for foundation's PaddingValuesImpl (R8-renamed; internal there): padding values of
// four sides in dp. Hands on to foundation: it is the PaddingValues(start, top, end, bottom) it
// delegates to.
package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

class dc4(start: Float, top: Float, end: Float, bottom: Float) :
    PaddingValues by PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
