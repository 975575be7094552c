package com.mivaro.mobile.lsy.cydl.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a request's params bean: the addresses of each environment, the result bean and the
 * method of its task. The tasks in com.mivaro.mobile.lsy.cydl.gen (PREFIX + "SPJTaskImpl") are
 * written from these values.
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface SimpleParamsTask {
    /** Name of the generated task, before "SPJTaskImpl". */
    String prefix() default "";

    String sitUrl();

    String xzPreUrl();

    String xgPreUrl();

    String prdUrl();

    /** Full class name of the bean the answer is read into. */
    String resultFullName() default "com.mivaro.mobile.lsy.base.bean.BaseRespBean";

    /** 0 for GET, 1 for POST (the generated task's getMethod). */
    int reqMethod() default 1;
}
