/*
 * Turns the detail page's row data into DetailDialogs calls and opens the matching sheet. Goods
 * rule tags and promotions are both converted through tagItem into TagInfo.TagItem lists, so that
 * the single rules sheet can show either kind. The web, rule-tag, parameter and bundle calls pass
 * their arguments straight through; the bundle sheet also gets a new ImageLoader built on the same
 * context. showGuideImage uses no dialog: it lays an overlay over the activity's content view and
 * removes it on the first tap. All methods are static and keep no state between calls.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ActivityVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsTagResultVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SubCmmdtyInfoVO;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.TagInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.log.DetailDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens what the detail page's rows link to: the rule, bundle, parameter, web and promotion
 * sheets (DetailDialogs) and the one-time guide picture over the screen.
 */
public class ActivityLauncher {

    public static void openWebPage(Context context, String title, String url) {
        DetailDialogs.showWebDialog(context, title, url);
    }

    public static void showRuleTags(Context context, List<TagInfo.TagItem> ruleTags) {
        DetailDialogs.showRulesDialog(context, ruleTags);
    }

    /** The rule tags of the goods answer, shown in the same rule sheet. */
    public static void toRuleDetailPage(Context context, List<GoodsTagResultVO> ruleTags) {
        // A null list still opens the sheet, only with no rows, and null tags inside the list are
        // skipped.
        List<TagInfo.TagItem> items = new ArrayList<>();
        if (ruleTags != null) {
            for (GoodsTagResultVO tag : ruleTags) {
                if (tag != null) {
                    items.add(tagItem(tag.getTagCode(), tag.getTagName(), tag.getTagContent()));
                }
            }
        }
        DetailDialogs.showRulesDialog(context, items);
    }

    public static void showBundles(Context context, List<SubCmmdtyInfoVO> bundles) {
        DetailDialogs.showBundlesDialog(context, bundles, new ImageLoader(context));
    }

    public static void toParamDetailPage(Context context, String paramHtml) {
        DetailDialogs.showParamsDialog(context, paramHtml);
    }

    /**
     * The promotions with their descriptions (contents.get(i) belongs to promotions.get(i); a
     * promotion without one shows its own message).
     */
    public static void showPromotionList(Context context, List<ActivityVO> promotions, List<String> contents) {
        List<TagInfo.TagItem> items = new ArrayList<>();
        if (promotions != null) {
            for (int i = 0; i < promotions.size(); i++) {
                ActivityVO promotion = promotions.get(i);
                if (promotion == null) {
                    continue;
                }
                // contents may be null or shorter than promotions, and past its end the content is
                // null, so the promotion's own message is used instead; e.g. with two promotions
                // and one content, the second row shows getActivityMsg().
                String content = contents != null && i < contents.size() ? contents.get(i) : null;
                // The tag text names the row, and when it is null the abbreviation is used in its
                // place.
                String name = promotion.getActivityTag() != null ? promotion.getActivityTag() : promotion.getActivityAbbreviation();
                items.add(tagItem(promotion.getActivityDescriptionCode(), name,
                        content != null ? content : promotion.getActivityMsg()));
            }
        }
        DetailDialogs.showRulesDialog(context, items);
    }

    /**
     * Lays the guide picture over the screen at the given place; a tap anywhere takes it away.
     */
    public static void showGuideImage(Activity activity, int imageResId, RelativeLayout.LayoutParams imageParams) {
        // The frame that holds the activity's layout; if it cannot be found, nothing is shown.
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        final RelativeLayout cover = new RelativeLayout(activity);
        // Partly transparent black, so the page stays visible under the guide picture.
        cover.setBackgroundColor(Color.parseColor("#99000000"));
        ImageView image = new ImageView(activity);
        image.setImageResource(imageResId);
        cover.addView(image, imageParams);
        // The listener sits on the cover rather than on the image, so a tap anywhere, the picture
        // included, removes the overlay; it appears again only if showGuideImage is called again.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(cover);
            }
        });
        // Added last, so it lies above the existing layout and fills the whole content area.
        content.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds one rules-sheet row from a code, a name and the text shown under it.
     */
    private static TagInfo.TagItem tagItem(String code, String name, String content) {
        TagInfo.TagItem item = new TagInfo.TagItem();
        item.setTagCode(code);
        item.setTagName(name);
        item.setTagContent(content);
        return item;
    }
}
