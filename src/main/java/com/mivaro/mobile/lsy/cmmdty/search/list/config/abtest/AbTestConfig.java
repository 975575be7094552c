package com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest;

import com.mivaro.mobile.lsy.cmmdty.search.list.util.UserCodeUtil;

/**
 * The search list's A/B settings by the user's platform code: "hnbc" lists sample goods, so it has
 * no cart and opens the simple goods detail; every other code shows the cart, the full detail and
 * the mall link.
 */
public class AbTestConfig {

    public ListConfig getConfig() {
        boolean hnbc = "hnbc".equals(UserCodeUtil.getUserCode());
        return new ListConfig(!hnbc, hnbc, !hnbc);
    }
}
