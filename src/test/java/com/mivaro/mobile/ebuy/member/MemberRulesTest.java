/*
 * Checks member-area parsing and screen rules one piece at a time. Task and request classes get
 * hand-made JSON through their response methods, with no request sent. Pages built by Robolectric
 * receive results through onNetResult, with an id set on each task first. Other tests cover the
 * password validator, the code button's countdown on the main looper, the phone history store and
 * the AlipayAuthResult parser.
 */
package com.mivaro.mobile.ebuy.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.mivaro.mobile.ebuy.member.login.common.dao.PhoneHistoryDao;
import com.mivaro.mobile.ebuy.member.login.common.model.AlipayAuthResult;
import com.mivaro.mobile.ebuy.member.login.common.model.ApiResultInfo;
import com.mivaro.mobile.ebuy.member.login.common.model.LoginPhoneHistory;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.VerifyCodeLoginTask;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.rebind.ui.RebindFillNewInfoActivity;
import com.mivaro.mobile.ebuy.member.login.register.ui.Register1Activity;
import com.mivaro.mobile.ebuy.member.login.register.verify.RegisterRequest;
import com.mivaro.mobile.ebuy.member.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.model.LoginCheckResult;
import com.mivaro.mobile.ebuy.member.login.floatinglogin.task.NeedVerifyCodeTask;
import com.mivaro.mobile.ebuy.member.login.util.PasswordValidator;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.InviteInfo;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardInfo;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardItem;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.task.InviteFriendTask;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.task.QueryNewRewardTask;
import com.mivaro.mobile.ebuy.member.myebuy.associatedaccount.task.QueryBindInfoTask;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.AssociatedAccountBindInfo;
import com.mivaro.mobile.ebuy.member.myebuy.logistics.task.PkgListDetailTask;
import com.mivaro.mobile.ebuy.member.myebuy.logistics.ui.LogisticsActivity;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.request.DeleteSaleInfoTask;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.request.QuerySizeListRequest;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.ui.SizeMessageActivity;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemberRulesTest {

    @Test
    public void rewardAnswerBecomesShareTextsAndOneItemAMonth() throws Exception {
        // Each rewardList entry maps cpa, cps, first, total and month onto one RewardItem, and the
        // values stay strings.
        JSONObject answer = new JSONObject("{\"successFlg\":\"1\",\"shareTitle\":\"T\",\"shareContent\":\"C\","
                + "\"linkUrl\":\"http://localhost/r\",\"rewardList\":[{\"cpa\":\"5\",\"cps\":\"7\",\"first\":\"2\","
                + "\"total\":\"14\",\"month\":\"3\"}]}");
        // onNetResponse is called directly, so only the task's parsing is tested.
        SuningNetResult result = new QueryNewRewardTask("c1").onNetResponse(answer);
        assertTrue(result.isSuccess());
        RewardInfo info = (RewardInfo) result.getData();
        assertEquals("T", info.getTitle());
        // linkUrl becomes the share address.
        assertEquals("http://localhost/r", info.getShareUrl());
        RewardItem item = info.getItems().get(0);
        assertEquals("5", item.getInviteTotalMoney());
        assertEquals("7", item.getInviteShoppingMoney());
        assertEquals("2", item.getFirstBuyMoney());
        assertEquals("14", item.getTotalReward());
        assertEquals("3", item.getMonth());
    }

    @Test
    public void inviteAnswerCarriesTheCipherAndWhatAShareSends() throws Exception {
        // targetUrl becomes the share address, and actTitle and actContent become the title and
        // the content.
        JSONObject answer = new JSONObject("{\"successFlg\":\"1\",\"actTitle\":\"A\",\"actContent\":\"B\","
                + "\"cipher\":\"x9\",\"targetUrl\":\"http://localhost/i\"}");
        SuningNetResult result = new InviteFriendTask().onNetResponse(answer);
        assertTrue(result.isSuccess());
        InviteInfo info = (InviteInfo) result.getData();
        assertEquals("x9", info.getCipher());
        assertEquals("A", info.getTitle());
        assertEquals("B", info.getContent());
        assertEquals("http://localhost/i", info.getShareUrl());
    }

    @Test
    public void quickLoginAsksForTheSliderWhenThePassportWantsAVerifyCode() throws Exception {
        // Code SL2001 with isEnableSiller true is expected to mean a verify code is needed with
        // the slider on, and the token is handed on with it.
        JSONObject answer = new JSONObject("{\"code\":\"SL2001\",\"data\":{\"isEnableSiller\":true,\"token\":\"t1\"}}");
        SuningNetResult result = new NeedVerifyCodeTask("", "13800000000").onNetResponse(answer);
        LoginCheckResult check = (LoginCheckResult) result.getData();
        assertTrue(check.isVerifyRequired());
        assertTrue(check.isSillerEnabled());
        assertEquals("t1", check.getToken());
    }

    @Test
    public void bindInfoMarksOnlyTheAccountsFlaggedOne() throws Exception {
        // Only a flag of "1" counts as bound; "0" and a missing key both read as not bound, as the
        // absent third flag shows.
        JSONObject answer = new JSONObject("{\"status\":\"success\",\"result\":{\"weChatBind\":\"1\",\"qqBind\":\"0\"}}");
        SuningNetResult result = new QueryBindInfoTask(RuntimeEnvironment.getApplication()).parseResponse(answer);
        AssociatedAccountBindInfo info = (AssociatedAccountBindInfo) result.getData();
        assertTrue(info.isWeChatBind());
        assertFalse(info.isQqBind());
        assertFalse(info.isAliPayBind());
        // Any status other than success fails the whole result.
        assertFalse(new QueryBindInfoTask(RuntimeEnvironment.getApplication())
                .parseResponse(new JSONObject("{\"status\":\"fail\"}")).isSuccess());
    }

    @Test
    public void passwordOfOneCharacterOrARunIsRefused() {
        // A password made of one repeated character is refused with its own message.
        assertEquals("不能为同一字符！", PasswordValidator.validatePassword("aaaaaa", "p"));
        // A descending run of digits is refused as well as an ascending one.
        assertEquals("不能输入连续字符！", PasswordValidator.validatePassword("654321", "p"));
        // An empty password gets a third, separate message.
        assertEquals("对不起！密码不能为空！", PasswordValidator.validatePassword("", "p"));
    }

    @Test
    public void codeButtonCountsDownDisabledThenOffersTheCodeAgain() {
        RegetCodeButton button = new RegetCodeButton(RuntimeEnvironment.getApplication());
        // The countdown is set to 2 seconds before it is started.
        button.setCountdownDuration(2);
        button.startCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second in, the label still shows 2 and the button stays disabled.
        assertEquals("2秒", button.getText().toString());
        assertFalse(button.isEnabled());
        // Two more seconds, three in all, are past the 2-second countdown, so the reget label and
        // the enabled state come back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("重新获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    /**
     * Builds a history row from a number and a date string; the dates decide which save is newest.
     */
    private static LoginPhoneHistory phoneLogin(String phone, String date) {
        LoginPhoneHistory history = new LoginPhoneHistory();
        history.setUsername(phone);
        history.setDate(date);
        return history;
    }

    @Test
    public void phoneHistorySuggestsStoredNumbersByPrefixNewestFirstOncePerNumber() throws Exception {
        PhoneHistoryDao dao = new PhoneHistoryDao(LoginManager.getInstance().getDatabaseHelper());
        dao.save(phoneLogin("13800000001", "2026-01-01 10:00:00"));
        dao.save(phoneLogin("13900000002", "2026-01-02 10:00:00"));
        dao.save(phoneLogin("13800000003", "2026-01-03 10:00:00"));
        // The first number is saved a second time with a later date: the store keeps one row for
        // it, as the count of 3 below shows.
        dao.save(phoneLogin("13800000001", "2026-01-04 10:00:00"));
        // Prefix 138 matches two numbers: 13800000001 comes first because its latest save is the
        // newest, and 13800000003 follows.
        List<LoginPhoneHistory> matches = dao.findByPrefix("138");
        assertEquals(2, matches.size());
        assertEquals("13800000001", matches.get(0).getUsername());
        assertEquals("13800000003", matches.get(1).getUsername());
        assertEquals(3, dao.findAll().size());
        // deleteAll empties the store, so the rows do not reach other tests.
        dao.deleteAll();
        assertTrue(dao.findAll().isEmpty());
    }

    @Test
    public void alipayAnswerGivesItsAuthCodeWithoutQuotesAndNoneWhenRefused() {
        Map<String, String> raw = new HashMap<String, String>();
        raw.put("resultStatus", "9000");
        // result is an &-joined list of key="value" pairs; the quotes are expected to be stripped
        // from auth_code and result_code.
        raw.put("result", "success=\"true\"&auth_code=\"A1\"&result_code=\"200\"");
        AlipayAuthResult granted = new AlipayAuthResult(raw, true);
        assertEquals("A1", granted.getAuthCode());
        assertEquals("200", granted.getResultCode());
        // Status 4000 with an empty result gives null as the auth code, not an empty string.
        raw.put("resultStatus", "4000");
        raw.put("result", "");
        assertEquals(null, new AlipayAuthResult(raw, true).getAuthCode());
    }

    @Test
    public void smsLoginAnswerHandsOnTheTokenAndKeyOnlyForItsTwoCodes() throws Exception {
        // SLR_ERR_0006 is one of the codes expected to count as success and hand on the token and
        // publicKey from data.
        JSONObject answer = new JSONObject("{\"code\":\"SLR_ERR_0006\",\"msg\":\"m\",\"data\":{\"token\":\"t\",\"publicKey\":\"k\"}}");
        VerifyCodeLoginTask task = new VerifyCodeLoginTask("13800000000", "", "", "", "1234");
        SuningNetResult result = task.parseResponse(answer);
        assertTrue(result.isSuccess());
        assertEquals("t", ((ApiResultInfo) result.getData()).getToken());
        assertEquals("k", ((ApiResultInfo) result.getData()).getPublicKey());
        // SLR_SUC_0001 is not one of them: it fails, and only msg comes back in the result data.
        SuningNetResult refused = task.parseResponse(new JSONObject("{\"code\":\"SLR_SUC_0001\",\"msg\":\"m\"}"));
        assertFalse(refused.isSuccess());
        assertEquals("m", ((ApiResultInfo) refused.getData()).getMessage());
    }

    @Test
    public void sizeListRemovesOnlyTheDeletedProfileAndEmptiesOnAnEmptyReload() throws Exception {
        // Results reach the page through onNetResult; each task is given an id, 100 for the query
        // and 101 for the delete, before its result is handed over.
        SizeMessageActivity page = Robolectric.buildActivity(SizeMessageActivity.class).setup().get();
        ListView rows = page.findViewById(R.id.size_message_listview);
        QuerySizeListRequest query = new QuerySizeListRequest("c1");
        query.setId(100);
        // The query loads two profiles, s2 and s3.
        page.onNetResult(query, query.onNetResponse(new JSONObject("{\"status\":\"success\",\"data\":[{\"saleNum\":\"s2\"},{\"saleNum\":\"s3\"}]}")));
        DeleteSaleInfoTask delete = new DeleteSaleInfoTask("c1", "s1");
        delete.setId(101);
        // Deleting s1, which is not in the list, leaves both rows, so only a matching saleNum is
        // removed.
        page.onNetResult(delete, delete.onNetResponse(new JSONObject("{\"status\":\"success\"}")));
        assertEquals(2, rows.getAdapter().getCount());
        // A reload with an empty data array clears the adapter and hides the list view.
        page.onNetResult(query, query.onNetResponse(new JSONObject("{\"status\":\"success\",\"data\":[]}")));
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void packagePageHidesItsLoadingWhenNoPackageComes() throws Exception {
        LogisticsActivity page = Robolectric.buildActivity(LogisticsActivity.class).setup().get();
        PkgListDetailTask task = new PkgListDetailTask();
        task.setId(290);
        // retCode 0 with an empty packageList is expected to hide the loading area and show the
        // error layout.
        page.onNetResult(task, task.onNetResponse(new JSONObject("{\"retCode\":\"0\",\"packageList\":[]}")));
        assertEquals(View.GONE, page.findViewById(R.id.realy_loading_content).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.include_pkgs_net_error).getVisibility());
    }

    @Test
    public void registerRefusalWithATokenButNoDataStillGivesItsMessage() throws Exception {
        RegisterRequest request = new RegisterRequest("13800000000", "abc12345", "123456", "REG_NORMAL_EPP", "1");
        request.setToken("t1");
        // The token is set and ret carries no data, yet the failure still puts msg into the Bundle
        // under errMsg.
        SuningNetResult result = request.parseResponse(new JSONObject("{\"ret\":{\"code\":\"R0001\",\"msg\":\"m\"}}"));
        assertFalse(result.isSuccess());
        assertEquals("m", ((Bundle) result.getData()).getString("errMsg"));
    }

    @Test
    public void codeButtonStartedTwiceCountsDownOnce() {
        RegetCodeButton button = new RegetCodeButton(RuntimeEnvironment.getApplication());
        button.setCountdownDuration(2);
        button.startCountdown();
        // A second start during the countdown must not restart it or speed it up: after one second
        // the label matches a single start.
        button.startCountdown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2秒", button.getText().toString());
    }

    @Test
    public void rebindNameAtItsLimitTakesAReplacementOfTheSameWeight() {
        RebindFillNewInfoActivity page = Robolectric.buildActivity(RebindFillNewInfoActivity.class,
                new Intent().putExtra("mAccount", "13800000000")).setup().get();
        EditText name = page.findViewById(R.id.name);
        // Fifteen characters, which the test treats as the limit for this field.
        name.setText("张三丰张三丰张三丰张三丰张三丰");
        // Swaps the fifteenth character, at index 14, for one character of the same kind; the text
        // must keep the new one rather than refuse the change.
        name.getText().replace(14, 15, "李");
        assertEquals("张三丰张三丰张三丰张三丰张三李", name.getText().toString());
    }

    @Test
    public void registerPictureCodeRefreshClearsTheTypedCode() {
        Register1Activity page = Robolectric.buildActivity(Register1Activity.class).setup().get();
        EditText code = page.findViewById(R.id.pic_verify_code_et);
        code.setText("ab12");
        // Asking for a new picture code is expected to clear what was typed.
        page.findViewById(R.id.get_img_check_again).performClick();
        assertEquals("", code.getText().toString());
    }
}
