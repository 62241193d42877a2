package com.dallatia.eagleee.modules.business.ad.strategy;

import com.dallatia.eagleee.modules.business.ad.config.AdConfigManager;
import com.dallatia.eagleee.modules.business.ad.config.ecpm.EcpmConfig;
import com.dallatia.eagleee.modules.business.ad.data.bean.IAdBean;
import com.dallatia.eagleee.modules.business.ad.data.constants.SortAttr;
import com.dallatia.eagleee.modules.business.ad.data.constants.SortOrder;

import java.util.List;

public class StrategyFactory {

    /**
     * "channel" ranks ads by their channel's place in rankList (absent channels last); "ecpm" by
     * the module's configured ecpm of the ad's channel. Ascending puts the smaller value first;
     * anything else keeps the pool's order.
     */
    public static IStrategy generateStrategy(SortAttr sortAttr, SortOrder sortOrder, List<String> rankList) {
        // DESC negates the comparison; any other order, null included, is ascending. Compare
        // results are only -1, 0 or 1, so negation cannot overflow.
        int sign = sortOrder == SortOrder.DESC ? -1 : 1;
        // A null sortAttr throws NullPointerException at the switch.
        switch (sortAttr) {
            case CHANNEL:
                return (o1, o2) -> sign * Integer.compare(channelRank(rankList, o1), channelRank(rankList, o2));
            case ECPM:
                return (o1, o2) -> sign * Double.compare(ecpm(o1), ecpm(o2));
            default:
                return (o1, o2) -> 0;
        }
    }

    private static int channelRank(List<String> rankList, IAdBean adBean) {
        int rank = rankList == null ? -1 : rankList.indexOf(adBean.getAdChannel().getName());
        // Channels not in rankList, or every channel when it is null, rank MAX_VALUE and tie
        // behind listed ones. E.g. for [a, b]: a is 0, b is 1, and others MAX_VALUE.
        return rank < 0 ? Integer.MAX_VALUE : rank;
    }

    private static double ecpm(IAdBean adBean) {
        // Looked up on every comparison. A missing ecpm config counts as 0.
        EcpmConfig ecpmConfig = AdConfigManager.getInstance().obtainEcpmConfig(adBean.getAdModule());
        return ecpmConfig != null ? ecpmConfig.getEcpm(adBean.getAdChannel()) : 0;
    }
}
