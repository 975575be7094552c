/*
 * Keeps a drawer layout locked closed against user gestures except while a drawer is open. Each
 * constructor calls initDrawerListener, which sets the locked-closed mode and registers a
 * listener. Opening a drawer must therefore be done from code; once it opens, the listener unlocks
 * it so the user can swipe it shut, and closing relocks it.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 重写抽屉布局类
 *
 */
public class MyDrawerLayout extends DrawerLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MyDrawerLayout(Context context) {
        super(context);
        initDrawerListener();
    }

    public MyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawerListener();
    }

    public MyDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDrawerListener();
    }

    /**
     * 默认锁定关闭，抽屉打开后解锁并使抽屉内容可点击，关闭后重新锁定
     */
    private void initDrawerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13645, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setDrawerLockMode(MyDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The setDrawerLockMode calls inside this listener reach the enclosing layout. The
        // listener's own changeQuickRedirect field shadows the outer one for the proxy checks in
        // these callbacks.
        this.addDrawerListener(new DrawerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // The slide and state-change callbacks do nothing; they are present only because the
            // interface requires them.
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 13646, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setDrawerLockMode(MyDrawerLayout.LOCK_MODE_UNLOCKED);
                // A clickable drawer consumes taps, so they do not fall through to the content
                // behind it.
                drawerView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                if (PatchProxy.proxy(new Object[]{drawerView}, this, changeQuickRedirect, false, 13647, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setDrawerLockMode(MyDrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }



}
