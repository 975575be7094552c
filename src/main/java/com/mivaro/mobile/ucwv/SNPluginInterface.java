package com.mivaro.mobile.ucwv;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *         供SN插件类调用的接口
 */
public interface SNPluginInterface {

    /**
     * 调用自定义代码块
     */
    public void callCustomBlock(String jsStr);

    /**
     * 设置下拉刷新是否可用
     *
     * @param flag
     */
    public void enablePullRefresh(boolean flag);

    /**
     * JS无参数调用关闭当前页面
     */
    public void finishSelf();

    /**
     * 获取当前页面的标题
     *
     * @return
     */
    public String getPageTitle();

    /**
     * 获取当前页面是否存在快捷方式 true 存在 false 不存在
     *
     * @return
     */
    public boolean isShortCut();

    /**
     * 模拟返回键的方法
     *
     * @return
     */
    public boolean onWebviewBackKeyPressed();

    /**
     * 设置菜单按钮列表
     *
     * @param list
     */
    public void setMenuButtonList(JSONArray list);

    /**
     * 隐藏loading页面
     */
    public void hideLoadingProgress();

    /**
     * 显示loading页面
     */
    public void showLoadingProgress();

    /**
     * 设置loading进度
     *
     * @param progress
     */
    public void setLoadingProgress(int progress);

    /**
     * 设置标题，将得到的值付给标题页面
     *
     * @param title
     */
    public void showTitle(String title);

    /**
     * 使用JS的参数设置页面标题
     *
     * @param json
     */
    public void showTitleFromJsonStr(JSONObject json);

    /**
     * 设置Smarket标识
     *
     * @param flag
     */
    public void setSmarketFlag(boolean flag);

    /**
     * String 标题
     *
     * @param title
     */
    public void setSATitle(String title);

    /**
     * 设置标题栏是否显示
     *
     * @param flag
     */
    public void enableTitleShow(boolean flag);

    /**
     * 设置是否为快捷方式
     *
     * @param result
     */
    public void setIsShotCut(boolean result);

    /**
     * 是否不关闭
     *
     * @return
     */
    public boolean isNotClose();

    /**
     * 分享信息传入
     *
     * @param str
     */
    public void setShareInfoStr(String str);

}
