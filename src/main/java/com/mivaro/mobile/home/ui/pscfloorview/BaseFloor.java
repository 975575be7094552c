/*
 * Abstract base for a home-page floor: createView wraps the layout named by getModuleId in a new
 * LinearLayout, then runs the subclass hooks initViews, bindActivity and bindData in that order,
 * and tags the root view with this floor. attachView instead adopts an already built view and only
 * rebinds data. Subclasses reach the shared root and activity through findView, the image loaders
 * and the click helpers, which report statistics through StatisticsHelper or ClickTracker and open
 * pages through ListScrollHelper or the app's page router. Most methods first ask PatchProxy
 * whether a patch replaces them, and run their own body only when the result is not supported.
 */
package com.mivaro.mobile.home.ui.pscfloorview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.home.model.PSCFloorModelNew;
import com.mivaro.mobile.home.track.ClickTracker;
import com.mivaro.mobile.home.track.TrackConstants;
import com.mivaro.mobile.home.utils.ListScrollHelper;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro_mobile.R;

import java.util.Arrays;

public abstract class BaseFloor { // 抽象Floor类

    /**
     * Redirect passed to every PatchProxy.proxy call in this class; it decides whether a patched
     * implementation replaces a method body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Root of the floor's view tree, set by inflateLayout or attachView, searched by findView and
     * cleared by releaseViews, so findView must not be called after releaseViews.
     */
    private ViewGroup contentView;
    /**
     * Set only in createView; loadImage, loadImageWithPlaceholder, setTextWithIcon and getActivity
     * read it.
     */
    private SuningLsyBaseActivity activity;

    //1. 初始化Floor,并返回 inflate得到的View对象 (inflate: 渲染)
    public View createView(SuningLsyBaseActivity activity, PSCFloorModelNew.DataBean floorData) {
        // If a patch handles this call, its View is returned and none of the setup below runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, floorData}, this, patchRedirect, false, 9015, new Class[]{SuningLsyBaseActivity.class, PSCFloorModelNew.DataBean.class}, View.class);
        if(proxyResult.isSupported) {
            return (View)proxyResult.result;
        } else {
            // Stored before any hook runs, so bindData can already load images through this
            // activity.
            this.activity = activity;
            // Must come before initViews, because findView searches the contentView created here.
            this.inflateLayout(activity, this.getModuleId()); // 执行layout渲染
            this.initViews();
            this.bindActivity(activity);
            // bindData runs last among the hooks, after initViews has looked up the child views it
            // fills.
            this.bindData(floorData);
            // Tagging the root with this floor lets a recycled view be mapped back to the floor
            // that built it.
            contentView.setTag(this);
            return contentView;
        }
    }

    //2. 使用LayoutInflater填充视图layoutId
    private void inflateLayout(Context context, int floorId) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(floorId)}, this, patchRedirect, false, 9016, new Class[]{Context.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // A fresh LinearLayout replaces any previous root. The layout resource is then
            // inflated with attachToRoot true, so it is added as this root's child and gets its
            // layout params from it.
            contentView = new LinearLayout(context);

            //inflate
            LayoutInflater.from(context).inflate(floorId, contentView, true);
        }
    }

    //3. 将View附着到对应的listViewItemContent上 <- 回收机制
    public void attachView(View reusedView, PSCFloorModelNew.DataBean floorData) {
        if (PatchProxy.proxy(new Object[]{reusedView, floorData}, this, patchRedirect, false, 9017, new Class[]{View.class, PSCFloorModelNew.DataBean.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // The reused view must be a ViewGroup. initViews is not rerun here, so bindData works
            // with whatever child references the subclass already holds.
            contentView = (ViewGroup)reusedView;
            this.bindData(floorData);
        }
    }

    /**
     * Subclass hook that looks up child views with findView; it runs once in createView, after
     * inflation.
     */
    public abstract void initViews();

    /**
     * Called with the creating activity after initViews and before bindData.
     */
    public abstract void bindActivity(SuningLsyBaseActivity activity);

    /**
     * Fills views from floor data. Both createView and attachView call it, so it must cope with
     * running again on the same views.
     */
    public abstract void bindData(PSCFloorModelNew.DataBean floorData);

    /**
     * Per-subclass integer type code; nothing in this class reads it.
     */
    public abstract int getTypeId();

    /**
     * Layout resource id that inflateLayout inflates into the floor's root.
     */
    public abstract int getModuleId();

    //根据id获取view
    View findView(int viewId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(viewId)}, this, patchRedirect, false, 9018, new Class[]{Integer.TYPE}, View.class);
        // Searches only inside contentView, so it needs a prior createView or attachView and fails
        // with a null pointer after releaseViews.
        return proxyResult.isSupported?(View)proxyResult.result:this.contentView.findViewById(viewId);
    }

    //加载图片
    void loadImage(String url, ImageView target) {
        if(PatchProxy.proxy(new Object[]{url, target}, this, patchRedirect, false, 9019, new Class[]{String.class, ImageView.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Loads into the target with the activity stored by createView as context and the
            // shared default background as placeholder.
            ImageLoader2.getInstance().loadImage(this.activity, url, target, R.mipmap.lsy_home_default_backgroud);
        }
    }

    //加载图片 + 用户自定义的默认图像
    void loadImageWithPlaceholder(String url, ImageView target, int defaultResource) {
        if (PatchProxy.proxy(new Object[]{url, target, defaultResource}, this, patchRedirect, false, 9020, new Class[]{String.class, ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // Same as loadImage, except that the caller chooses the placeholder resource.
            ImageLoader2.getInstance().loadImage(this.activity, url, target, defaultResource);
        }
    }

    //绑定跳转类型 -> 统计
    void bindTrackClick(View target, final int pageType, final String pageStation, final String[] trackParams, final String elementName) {
        if (PatchProxy.proxy(new Object[]{target, new Integer(pageType), pageStation, trackParams, elementName}, this, patchRedirect, false, 9021, new Class[]{View.class, Integer.TYPE, String.class, String[].class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // The listener captures the arguments at bind time; binding the same view again
            // replaces the old listener together with its parameters.
            target.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View view) {
                    if(PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 9031, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    } else {
                        // Delegates to trackClick, so bound clicks and direct calls share one path
                        // for statistics and navigation.
                        BaseFloor.this.trackClick(view, pageType, pageStation, trackParams, elementName);
                    }
                }
            });
        }
    }

    void trackClick(View v, int pageType, String pageStation, String[] trackParams, String elementName) {
        if(PatchProxy.proxy(new Object[]{v, new Integer(pageType), pageStation, trackParams, elementName}, this, patchRedirect, false, 9022, new Class[]{View.class, Integer.TYPE, String.class, String[].class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Statistics are reported only for a non-null, non-empty parameter array; the link
            // below is opened either way.
            if (trackParams != null && trackParams.length > 0) {

                Log.e("首页埋点:", trackParams[1]);
                Log.e("首页埋点:", trackParams[0]);
                //統計點擊元素
                StatisticsHelper.reportComClick(trackParams);
            }
            // The view's context is cast to SuningLsyBaseActivity, so the clicked view must live
            // in such an activity.
            ListScrollHelper.openLink((SuningLsyBaseActivity)v.getContext(), pageType, pageStation, elementName);
        }
    }

    void bindTagClick(View target, final int pageType, final PSCFloorModelNew.DataBean.TagBean tag, final String pageStation) {
        if(PatchProxy.proxy(new Object[]{target, new Integer(pageType), tag, pageStation}, this, patchRedirect, false, 9023, new Class[]{View.class, Integer.TYPE, PSCFloorModelNew.DataBean.TagBean.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            target.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onClick(View v) {

                    Bundle bundle;
                    // The click does nothing when a patch handles it, when tag is null, or when
                    // pageType is not 1, 2 or 3.
                    if (!PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 9032, new Class[]{View.class}, Void.TYPE).isSupported && tag != null) {
                        // Type 1 opens a commodity by part number and vendor code. Types 2 and 3
                        // open the tag's link URL, which must be non-empty, and type 3 first
                        // requires auth status "0".
                        switch (pageType) {
                            case 1:
                                bundle = new Bundle();
                                bundle.putString("cmmdtyCode", tag.getPartnumber());
                                bundle.putString("distributorCode", tag.getVendorCode());
                                AppContext.getInstance().getPageRouter().dispatch(getActivity(), "1021", bundle);
                                trackBannerClick(pageStation, tag.getSequence(), tag.getModelFullId(), tag.getElementName());
                                break;
                            case 2:
                                if (!TextUtils.isEmpty(tag.getLinkUrl())) {
                                    bundle = new Bundle();
                                    bundle.putString("key_page_route_url", tag.getLinkUrl());
                                    bundle.putString("key_page_route_elementName", tag.getElementName());
                                    AppContext.getInstance().getPageRouter().dispatch(getActivity(), "1021", bundle);
                                    // Type 2 reports through trackFloorClick, while types 1 and 3
                                    // use trackBannerClick.
                                    trackFloorClick(pageStation, tag);
                                }
                                break;
                            case 3:
                                // Any auth status other than "0" shows a toast and returns before
                                // routing or tracking.
                                if (!"0".equals(AppContext.getInstance().getAccountService().getUserInfo().getAuthStatus())) {
                                    ToastUtil2.show(getActivity(), R.string.lsy_home_myinfo_home_no_auth);
                                    return;
                                }
                                if (!TextUtils.isEmpty(tag.getLinkUrl())) {
                                    Bundle bundle1 = new Bundle();
                                    bundle1.putString("key_page_route_url", tag.getLinkUrl());
                                    bundle1.putString("key_page_route_elementName", tag.getElementName());
                                    AppContext.getInstance().getPageRouter().dispatch(getActivity(), "1021", bundle1);
                                    trackBannerClick(pageStation, tag.getSequence(), tag.getModelFullId(), tag.getElementName());
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    public void trackBannerClick(String pageStation, int sequence, int modelId, String elementName) {
        if(PatchProxy.proxy(new Object[]{pageStation, new Integer(sequence), new Integer(modelId), elementName}, this, patchRedirect, false, 9024, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // A null or empty pageStation becomes "", which matches none of the stations below, so
            // nothing is reported.
            String station = TextUtils.isEmpty(pageStation)?"":pageStation;
            if("psc_index_notice".equals(station)) {
                // The sequence fills the station template's placeholder; for example, sequence 3
                // turns every "##" into "3".
                StatisticsHelper.reportComClick(this.replacePlaceholders(TrackConstants.PSC_INDEX_NOTICE, "" + sequence));
                SuningLog.e("AAAAAAAAAAAAAA", sequence + "--------------------------------");
            } else if("psc_index_btn".equals(station)) {
                StatisticsHelper.reportComClick(this.replacePlaceholders(TrackConstants.PSC_INDEX_BTN, "" + sequence));
            } else if("psc_index_ad".equals(station)) {
                StatisticsHelper.reportComClick(this.replacePlaceholders(TrackConstants.PSC_INDEX_AD, "" + sequence));
            }

        }
    }

    public void trackFloorClick(String pageStation, PSCFloorModelNew.DataBean.TagBean tag) {
        if(PatchProxy.proxy(new Object[]{pageStation, tag}, this, patchRedirect, false, 9025, new Class[]{String.class, PSCFloorModelNew.DataBean.TagBean.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Unlike trackBannerClick, pageStation is compared directly; a null station matches
            // nothing, but tag must be non-null because it is read first.
            int sequence = tag.getSequence();
            String elementName = tag.getElementName();
            if("psc_index_btn".equals(pageStation)) {
                StatisticsHelper.reportComClick(this.replacePlaceholders(TrackConstants.PSC_INDEX_BTN, "" + sequence));
            } else if("floor_titles".equals(pageStation)) {
                // Floor titles are reported with the tag's trick point and element name instead of
                // a sequence.
                ClickTracker.trackFloorTitle(TrackConstants.FLOOR_TITLES, pageStation, tag.getTrickPoint(), elementName);
            } else if("psc_index_rule".equals(pageStation)) {
                ClickTracker.trackClick(TrackConstants.PSC_INDEX_RULE);
            }

        }
    }

    public String[] replacePlaceholders(String[] slatStrings, String target) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{slatStrings, target}, this, patchRedirect, false, 9026, new Class[]{String[].class, String.class}, String[].class);
        if(proxyResult.isSupported) {
            return (String[])proxyResult.result;
        } else if(slatStrings != null && slatStrings.length != 0) {
            // Works on a copy, so the shared TrackConstants templates keep their placeholders for
            // later calls; a null or empty input returns null instead.
            String[] tempStrings = Arrays.copyOf(slatStrings, slatStrings.length);

            for(int i = 0; i < tempStrings.length; ++i) {
                // Each "##" in an element is replaced by target; for example, {"a_##", "b"} with
                // "5" gives {"a_5", "b"}.
                if(tempStrings[i].contains("##")) {
                    tempStrings[i] = tempStrings[i].replace("##", target);
                }
            }

            SuningLog.e("AAAAAAAAAAAAAA", "" + Arrays.toString(tempStrings));
            return tempStrings;
        } else {
            return null;
        }
    }

    public String[] buildTrackParams(String pageName, int sequence, int modelID, String elementName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{pageName, new Integer(sequence), new Integer(modelID), elementName}, this, patchRedirect, false, 9027, new Class[]{String.class, Integer.TYPE, Integer.TYPE, String.class}, String[].class);
        if(proxyResult.isSupported) {
            return (String[])proxyResult.result;
        } else {
            // Builds two entries, modelID_sequence and name_sequence_element, with null or empty
            // names turned into "". For example, name "home", sequence 2, modelID 7 and element
            // "ad" give {"7_2", "home_2_ad"}.
            String[] params = new String[2];
            String name = TextUtils.isEmpty(pageName)?"":pageName;
            String element = TextUtils.isEmpty(elementName)?"":elementName;
            params[0] = modelID + "_" + sequence;
            params[1] = name + "_" + sequence + "_" + element;
            return params;
        }
    }

    public void setTextWithIcon(TextView tv, String text, int drawableId) {
        if (PatchProxy.proxy(new Object[]{tv, text, new Integer(drawableId)}, this, patchRedirect, false, 9028, new Class[]{TextView.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        } else if(-1 != drawableId) {
            Html.ImageGetter imageGetter = new Html.ImageGetter() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public Drawable getDrawable(String source) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, patchRedirect, false, 9033, new Class[]{String.class}, Drawable.class);
                    if(proxyResult.isSupported) {
                        return (Drawable)proxyResult.result;
                    } else {
                        // The img source is the drawable id written as a decimal string below, so
                        // parsing it yields that id again.
                        int id = Integer.parseInt(source);
                        Drawable drawable = BaseFloor.this.activity.getResources().getDrawable(id);
                        if(drawable != null) {
                            // Html draws the image within the drawable's bounds, so without this
                            // step the icon would have zero size.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }

                        return drawable;
                    }
                }
            };
            // The icon comes before the text, separated by a space; for example, drawableId 2131
            // and text "Pen" produce the markup <img src="2131"> Pen.
            tv.setText(Html.fromHtml("<img src=\"" + drawableId + "\"> " + text, imageGetter, (Html.TagHandler)null));
        } else {
            tv.setText(text);
        }

    }

    public boolean isEmptyCode(String code) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{code}, this, patchRedirect, false, 9029, new Class[]{String.class}, Boolean.TYPE);
        // True only for exactly ten zeros; the isEmpty check makes null and empty codes return
        // false.
        return proxyResult.isSupported?((Boolean)proxyResult.result).booleanValue():!TextUtils.isEmpty(code) && "0000000000".equals(code);
    }

    public void releaseViews() {
        if(PatchProxy.proxy(new Object[0], this, patchRedirect, false, 9030, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Detaches the inflated children and drops the root reference; the null check makes a
            // second call do nothing.
            if(this.contentView != null) {
                this.contentView.removeAllViews();
                this.contentView = null;
            }

        }
    }

    public SuningLsyBaseActivity getActivity() {
        return this.activity;
    }
}
