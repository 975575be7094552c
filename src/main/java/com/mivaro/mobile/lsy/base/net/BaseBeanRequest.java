/*
 * Gives the net wrapper's request base the response bean class, found by reflection on the type
 * argument that a subclass declares.
 */
package com.mivaro.mobile.lsy.base.net;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 描述：响应解析为 T 的请求：T 取自子类声明的类型参数（如 extends BaseBeanRequest&lt;XxxResp&gt;）
 */
public abstract class BaseBeanRequest<T extends BaseRespBean> extends com.mivaro.mobile.lsy.netwrapper.BaseNetRequest<T> {

    /** The class named by the nearest superclass's type argument; BaseRespBean when none is given. */
    @Override
    @SuppressWarnings("unchecked")
    public Class<T> getBeanClass() {
        Class<?> c = getClass();
        // Climbs from the runtime class up to BaseBeanRequest, because the type argument may be
        // declared several levels down.
        while (c != null && c != BaseBeanRequest.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    return (Class<T>) arg;
                }
                // A generic bean such as ListResp<Item> yields its raw class ListResp; an argument
                // that is only a type variable fails both checks, and the loop climbs further.
                if (arg instanceof ParameterizedType) {
                    return (Class<T>) ((ParameterizedType) arg).getRawType();
                }
            }
            c = c.getSuperclass();
        }
        return (Class<T>) BaseRespBean.class;
    }
}
