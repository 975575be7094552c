/*
 * Stand-in for the UC web engine's JavascriptInterface annotation (outside code): marks the methods
 * of an object handed to WebView.addJavascriptInterface that a page may call. The stand-in's system
 * web view reads android.webkit.JavascriptInterface, so a method carrying only this one is not
 * exposed.
 */
package com.uc.webview.export;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JavascriptInterface {
}
