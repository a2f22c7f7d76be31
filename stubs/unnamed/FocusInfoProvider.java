// Stand-in name for androidx.compose.ui.focus.FocusPropertiesModifierNode (R8-renamed;
// populateFocusInfo = applyFocusProperties on a FocusInfo view of the real FocusProperties); extends
// the real interface, whose applyFocusProperties hands on to populateFocusInfo.
package unnamed;

import androidx.compose.ui.focus.FocusProperties;
import androidx.compose.ui.focus.FocusPropertiesModifierNode;

public interface FocusInfoProvider extends FocusPropertiesModifierNode {
    void populateFocusInfo(FocusInfo info);

    @Override
    default void applyFocusProperties(FocusProperties focusProperties) {
        populateFocusInfo(new FocusInfo(focusProperties));
    }
}
