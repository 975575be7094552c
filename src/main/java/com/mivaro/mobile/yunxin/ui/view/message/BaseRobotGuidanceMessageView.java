/*
 * Base for server-side guidance replies that carry a like/dislike control. findView adds the
 * evaluation view to the inherited lookups. For server layouts only, showMessage picks the
 * control's look from the message's robot state, and in the unrated state it wires clicks that
 * post the rating through RobotGuidanceProcessor. An accepted reply writes the new state back into
 * the MsgEntity, so a later rebind of the same message shows the rated look instead of the
 * buttons.
 */
package com.mivaro.mobile.yunxin.ui.view.message;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.bean.RobotGuidanceEntity;
import com.mivaro.mobile.yunxin.common.network.logical.RobotGuidanceProcessor;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.view.message.robot.RobotEvaluationView;

import java.util.List;

/**
 * base robot guidance message view
 * <p>
 * 基础 机器人引导消息
 **/
public abstract class BaseRobotGuidanceMessageView extends BaseHeaderMessageView {
    private static final String TAG = "BaseRobotGuidanceMessageView";

    /**
     * Values compared against MsgEntity.getRobotState(); any other value hides the control.
     */
    public static final int ROBOT_GOOD = 1;//机器人答案有用
    public static final int ROBOT_BAD = 2;//机器人答案无用
    public static final int ROBOT_EVALUATE_MSG = 3;//机器人评价消息

    /**
     * 机器人答案评价view
     */
    private RobotEvaluationView robotEvaluateView;

    public BaseRobotGuidanceMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findView() {
        super.findView();
        // Null when the layout has no robot_evaluate_view, which showMessage checks before use.
        robotEvaluateView = (RobotEvaluationView) findViewById(R.id.robot_evaluate_view);
    }

    @Override
    public void showMessage(final SuningBaseActivity that, final MsgEntity msgEntity, ConversationEntity currentConversation, List<MsgEntity> messageList, int position) {
        super.showMessage(that, msgEntity, currentConversation, messageList, position);
        // Needs a server layout, the evaluation view, a message and an activity; otherwise the
        // control is left as the reused view last had it.
        if (isServerMsg() && robotEvaluateView != null && msgEntity != null && that != null) {
            int robotState = msgEntity.getRobotState();
            if (ROBOT_GOOD == robotState) {//好评
                robotEvaluateView.showGoodEvaluation();
            } else if (ROBOT_BAD == robotState) {//差评
                robotEvaluateView.showBadEvaluation();
            } else if (ROBOT_EVALUATE_MSG == robotState) {//默认
                robotEvaluateView.showDefaultEvaluation();
                // Click handlers are attached only in the unrated state; the good and bad states
                // just show a fixed look.
                robotEvaluateView.setOnClickListener(new RobotEvaluationView.OnClickListener() {
                    @Override
                    public void onGoodClick() {
                        // A new processor is made for each click, and its listener is set before
                        // post because the reply is delivered through it.
                        RobotGuidanceProcessor guidanceProcessor = new RobotGuidanceProcessor(that);
                        guidanceProcessor.setListener(new RobotGuidanceProcessor.OnRobotGuidanceListener() {
                            @Override
                            public void succeed(RobotGuidanceEntity result) {
                                if (result != null) {
                                    SuningLog.d(TAG, "_fun#onGoodClick:result = " + result.toString());
                                    boolean returnFlag = result.isReturnFlag();
                                    String returnCode = result.getReturnCode();
                                    // Only a returnFlag of true with code "1000" counts as
                                    // accepted; any other reply, or null, changes nothing on
                                    // screen.
                                    if (returnFlag) {
                                        if ("1000".equals(returnCode)) {
                                            robotEvaluateView.showGoodEvaluation();
                                            // Writing the state into the entity keeps the rating
                                            // when the list rebinds this message, since
                                            // showMessage reads it back.
                                            msgEntity.setRobotState(ROBOT_GOOD);//将状态修改 为好评
                                            String text = result.getText();
                                            if (text != null) {
                                                // The reply's text, when present, is shown as a
                                                // toast through the activity.
                                                that.displayToast(text);
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void failed() {
                                // A failed request is only logged, so the buttons stay in the
                                // unrated state and can be tapped again.
                                SuningLog.d(TAG, "_fun#onGoodClick:failed");
                            }
                        });
                        // Posts the message id with "1" for a good rating; onBadClick sends "2".
                        guidanceProcessor.post(msgEntity.getMsgId(), "1");
                    }

                    @Override
                    public void onBadClick() {
                        RobotGuidanceProcessor guidanceProcessor = new RobotGuidanceProcessor(that);
                        guidanceProcessor.setListener(new RobotGuidanceProcessor.OnRobotGuidanceListener() {
                            @Override
                            public void succeed(RobotGuidanceEntity result) {
                                if (result != null) {
                                    SuningLog.d(TAG, "_fun#onBadClick:result = " + result.toString());
                                    //1001表示 H5可以展开
                                    boolean returnFlag = result.isReturnFlag();
                                    String returnCode = result.getReturnCode();
                                    if (returnFlag) {
                                        // Needs a returnFlag of true and code "1001"; only then is
                                        // the bad look shown and a follow-up page opened.
                                        if ("1001".equals(returnCode)) {
                                            robotEvaluateView.showBadEvaluation();
                                            msgEntity.setRobotState(ROBOT_BAD);//设置成差评状态
                                            String url = result.getUrl();
                                            // The page opens only when a presenter is set and the
                                            // reply carries a url; the bad state is saved either
                                            // way.
                                            if (mPresenter != null && url != null) {
                                                mPresenter.goWebView(url, new BusyWebView.YunXinCallBack() {
                                                    @Override
                                                    public void invokeCallBack(Intent data) {
                                                        if (data != null) {
                                                            // Missing extras fall back to 0 for type and id and
                                                            // to null for value; only value is used, as toast
                                                            // text, before the page is closed.
                                                            int type = data.getIntExtra("type", 0);
                                                            int id = data.getIntExtra("id", 0);
                                                            String value = data.getStringExtra("value");
                                                            SuningLog.d(TAG, "type=" + type + ",id=" + id + ",value=" + value);
                                                            // The presenter is read again when the page calls
                                                            // back, not at the time the page was opened.
                                                            if (mPresenter != null) {
                                                                mPresenter.displayToast(value);
                                                                mPresenter.closeWebView();
                                                            }
                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                }
                            }

                            @Override
                            public void failed() {
                                SuningLog.d(TAG, "_fun#onBadClick:failed");
                            }
                        });
                        guidanceProcessor.post(msgEntity.getMsgId(), "2");
                    }
                });
            } else {
                // Any robot state other than 1, 2 or 3, including 0, hides the control.
                robotEvaluateView.unShowEvaluation();
            }
        }
    }
}
