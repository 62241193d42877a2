// Stands in for MagicIndicator (net.lucode.hackware.magicindicator), written from its callers.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {

    /**
     * The data at index; past either end, the end tab's data shifted by whole tab widths.
     */
    public static PositionData getImitativePositionData(List<PositionData> list, int index) {
        if (index >= 0 && index < list.size()) {
            return list.get(index);
        }
        PositionData end = index < 0 ? list.get(0) : list.get(list.size() - 1);
        int shift = (index < 0 ? index : index - list.size() + 1) * end.width();
        PositionData result = new PositionData();
        result.mLeft = end.mLeft + shift;
        result.mRight = end.mRight + shift;
        result.mContentLeft = end.mContentLeft + shift;
        result.mContentRight = end.mContentRight + shift;
        return result;
    }
}
