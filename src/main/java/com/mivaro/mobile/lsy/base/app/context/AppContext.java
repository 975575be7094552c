/*
 * Subclass that adds nothing; its private constructor means only this class could create an
 * instance.
 */
package com.mivaro.mobile.lsy.base.app.context;

/**
 * 描述：应用上下文（即 com.mivaro.mobile.lsy.base.app.AppContext）
 */
public class AppContext extends com.mivaro.mobile.lsy.base.app.AppContext {

    private AppContext() {
    }
}
