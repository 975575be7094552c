package com.mivaro.mobile.components.floatview;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * 设置需要悬浮在原生界面之上的UI控件，在触屏事件结束后的回弹动画
 */
public interface IDragFloatAnimation
{
    /**
     * 触屏事件结束后的回弹动画使用顶部插入的View（浮动视窗的内容）来设置动画
     * @param content 需要执行动画的控件
     * @param yTranslation 手指抬起的位置y坐标
     * @param velocityY 手指抬起时，y轴速率
     */
    ValueAnimator onTouchUpAnimation(View content,int yTranslation,int velocityY);
}
