/*
 * Post-roll contract that adds nothing to AdControl.
 */
package com.mivaro.oneplayer.control.control.own.ad;

public interface PostAdControl extends AdControl {
}
