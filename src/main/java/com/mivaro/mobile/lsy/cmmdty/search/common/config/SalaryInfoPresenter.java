/*
 * Extends the shared track strings with page ids and click arrays for the selection,
 * selection-search and nearby-hot pages. It is a lazily created singleton that RouteConfig returns
 * for the master channel.
 */
package com.mivaro.mobile.lsy.cmmdty.search.common.config;

public class SalaryInfoPresenter extends CardbinRequester{

    public String selectionPageId = "pageid:lsygj124_pgcate:1006_pgtitle:出样选品页_shopid_roleid";
    public String selectionSearchPageId = "pageid:lsygj125_pgcate:1007_pgtitle:出样选品搜索页_shopid_roleid";
    public String nearbyHotPageId = "pageid:lsygj126_pgcate:1006_pgtitle:周边热销页_shopid_roleid";

    /**
     * These arrays have no % slot or ## marker, so formatTrackArray and fillTrackPoints give back
     * the same segments, with the shopid: and roleid: entries left empty after the colon.
     */
    public String[] selectionClickFirst = {"pageid:lsygj124","modid:lsygj12401","eleid:lsygj1240101","shopid:","roleid:"};
    public String[] selectionClickSecond = {"pageid:lsygj124","modid:lsygj12401","eleid:lsygj1240102","shopid:","roleid:"};
    public String[] nearbyClickFirst = {"pageid:lsygj126","modid:lsygj12601","eleid:lsygj1260101","shopid:","roleid:"};
    public String[] nearbyClickSecond = {"pageid:lsygj126","modid:lsygj12601","eleid:lsygj1260102","shopid:","roleid:"};

    private SalaryInfoPresenter() {

    }

    public static SalaryInfoPresenter getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes that happen exactly once.
     */
    private static class SingletonHolder {
        private static final SalaryInfoPresenter instance = new SalaryInfoPresenter();
    }
}
