/*
 * Turns the page-message answer into the promotion list. After the base mediator and the loading
 * state are handled, the answer's activities are filtered down to promotions. Each promotion is
 * paired with the description whose code matches its description code, and the list opens with the
 * two parallel lists. A failure only closes the loading state and toasts the error message.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.QueryPageMsgResult;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ActivityLauncher;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.ToastUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The promotions' descriptions (request 13): the promotion list opens with each promotion's description.
 */
public class RequestCode13Mediator extends ViewMediator {

    public RequestCode13Mediator(CmmdtyDetailActivity activity) {
        super(activity);
    }

    @Override
    public String getTag() {
        tag = "PageMsgVM";
        return tag;
    }

    @Override
    public void onRequestSuccess(CommodityInfoSet result) {
        super.onRequestSuccess(result);
        closeActivity();
        if (activity == null) {
            return;
        }
        // promotions and contents stay index-aligned: exactly one entry is added per promotion,
        // null where no description matches, so contents at position i belongs to promotion i.
        List<ActivityVO> promotions = result.filterPromotionActivityList(result.getAllActivityList());
        List<String> contents = new ArrayList<>();
        for (ActivityVO promotion : promotions) {
            contents.add(findDescription(result, promotion.getActivityDescriptionCode()));
        }
        ActivityLauncher.showPromotionList(activity, promotions, contents);
    }

    @Override
    public void onRequestFail(CommodityInfoSet result, ErrorBean errorBean) {
        super.onRequestFail(result, errorBean);
        closeActivity();
        if (activity != null && errorBean != null) {
            ToastUtils.show(activity, errorBean.getErrorMsg());
        }
    }

    /** The description the answer holds for the code, or null (the promotion's own message shows). */
    private static String findDescription(CommodityInfoSet result, String code) {
        // A promotion without a description code, or an answer without a description list, gives
        // null without any search.
        if (code == null || result.descriptionBeanList == null) {
            return null;
        }
        // The first bean whose code equals the promotion's code wins; null beans in the list are
        // skipped rather than failing.
        for (QueryPageMsgResult.DescriptionBean description : result.descriptionBeanList) {
            if (description != null && code.equals(description.getDescriptionCode())) {
                return description.getDescriptionContent();
            }
        }
        return null;
    }
}
