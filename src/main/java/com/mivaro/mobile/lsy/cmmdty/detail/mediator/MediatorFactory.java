/*
 * Keeps one factory per detail activity in a static map and, inside each factory, builds and
 * caches one mediator per integer request code. getInstance looks up or registers the factory for
 * an activity, and getMediator creates the mediator for a code on first use and returns the cached
 * one after that. release destroys every cached mediator, empties the cache and removes the
 * factory from the static map. Until release runs, the static map holds the activity as a key, so
 * the activity and its mediators stay reachable.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.mediator;

import android.util.SparseArray;

import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.HashMap;

/**
 * 每个页面一个实例，按请求类型缓存对应的 mediator
 */
public class MediatorFactory {
    /**
     * Cache of mediators keyed by request code. A SparseArray maps int keys without boxing them.
     */
    private SparseArray<ViewMediator> mediators = new SparseArray<>();
    private CmmdtyDetailActivity activity;
    /**
     * Shared by all pages. Lookups depend on the activity's equals and hashCode.
     */
    private static HashMap<CmmdtyDetailActivity, MediatorFactory> instances = new HashMap<>();

    private MediatorFactory(CmmdtyDetailActivity activity) {
        this.activity = activity;
    }

    public void release() {
        if (mediators != null) {
            ViewMediator mediator;
            // Walks the cache by index and reads each key with keyAt. Capturing the size once is
            // fine because nothing is added or removed during the loop.
            for (int i = 0, size = mediators.size(); i < size; i++) {
                mediator = mediators.get(mediators.keyAt(i));
                if (mediator != null) {
                    mediator.destroy();
                }
            }
            mediators.clear();
        }
        // The map entry is removed below, so the next getInstance for the same activity builds a
        // new factory rather than returning this released one.
        mediators = null;

        instances.remove(activity);
        activity = null;
    }

    /**
     * Repeated calls with the same activity return the same factory until release removes it.
     */
    public static MediatorFactory getInstance(CmmdtyDetailActivity activity) {
        MediatorFactory factory;
        if (instances.containsKey(activity)) {
            factory = instances.get(activity);
        } else {
            factory = new MediatorFactory(activity);
            instances.put(activity, factory);
        }
        return factory;
    }

    public ViewMediator getMediator(int caller) {

        // Example: the first getMediator(9) builds a ShopCartCountMediator and caches it, and a
        // second getMediator(9) returns that same object.
        ViewMediator mediator = mediators.get(caller);
        if (mediator == null) {
            switch (caller) {
                case 1:
                    mediator = new RequestCode1Mediator(activity);
                    break;
                case 2:
                    mediator = new RequestCode2Mediator(activity);
                    break;
                case 3:
                    mediator = new RequestCode3Mediator(activity);
                    break;
                case 4:
                    mediator = new RequestCode4Mediator(activity);
                    break;
                case 5:
                    mediator = new StandardInfoMediator(activity);
                    break;
                case 6:
                    mediator = new RequestCode6Mediator(activity);
                    break;
                case 7:
                    mediator = new RequestCode7Mediator(activity);
                    break;
                case 8:
                    mediator = new ReceiveAddressMediator(activity);
                    break;
                case 9:
                    mediator = new ShopCartCountMediator(activity);
                    break;
                case 10:
                    mediator = new RequestCode10Mediator(activity);
                    break;
                case 11:
                    mediator = new RequestCode11Mediator(activity);
                    break;
                case 12:
                    mediator = new RequestCode12Mediator(activity);
                    break;
                case 13:
                    mediator = new RequestCode13Mediator(activity);
                    break;
                // An unknown code, such as 0 or 14, is logged and returns null. Nothing is cached
                // for it, so each later call logs again.
                default:
                    LogUtils2.debug("no view mediator for request" + caller + "!");
                    break;
            }
            // Only a mediator that was actually built is cached, so a null result is never stored.
            if (mediator != null) {
                mediators.put(caller, mediator);
            }
        }
        return mediator;
    }
}
