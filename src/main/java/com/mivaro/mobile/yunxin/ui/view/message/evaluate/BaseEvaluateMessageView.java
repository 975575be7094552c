/*
 * Renders an in-chat rating card with five star images, three reasons for being unsatisfied and a
 * remark line, and turns the choices into an EvaluationEntity. Each star's Boolean tag holds the
 * chosen level. The reason row is shown only at three stars or fewer, and each reason toggles on
 * its own. findView binds the views and listeners; the star, reason and result methods all use the
 * fields it fills, so it has to run first. showMessage loads the saved evaluation from the
 * database once for each chat id and passes it to update, which replays the matching star setter
 * and the reason marks. On submit, getEvaluateResult reads the tags back into one reused entity,
 * adds the remark kept in a shared StringBuilder, and hands the entity to the presenter.
 */
package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.EvaluationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.InputManagerUtils;
import com.mivaro.mobile.yunxin.ui.view.message.BaseMenuMessageView;

import java.util.List;

/**
 * Abstract base that owns the whole rating widget and serves as the single click listener for
 * every star, reason, remark and submit view registered in findView.
 */
public abstract class BaseEvaluateMessageView extends BaseMenuMessageView implements View.OnClickListener {
    private static final String TAG = "EvaluateView";

    /**
     * Star levels one to five. changeUnSatisfiedText compares against STAR_NUMBER_THREE, so levels
     * one to three show the reason row and levels four and five hide it.
     */
    public static final int STAR_NUMBER_ONE = 1;
    public static final int STAR_NUMBER_TWO = 2;
    public static final int STAR_NUMBER_THREE = 3;
    public static final int STAR_NUMBER_FOUR = 4;
    public static final int STAR_NUMBER_FIVE = 5;

    /**
     * Robust patch hook. Every method first asks PatchProxy whether a patch handles the call, and
     * when the result is supported it returns that result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Chat id of the last conversation bound. showMessage reloads the saved evaluation only when
     * the incoming chat id differs, so binding the same chat again keeps choices that were not yet
     * submitted.
     */
    private String savedChatId;
    private TextView mHeaderTV;
    private ImageView mStarOneIV;
    private ImageView mStarTwoIV;
    private ImageView mStarThreeIV;
    private ImageView mStarFourIV;
    private ImageView mStarFiveIV;
    private TextView mUnSatisfiedOneBTN;
    private TextView mUnSatisfiedTwoBTN;
    private TextView mUnSatisfiedThreeBTN;
    private TextView mResultTV;
    private TextView mSubmitBTN;
    private TextView mCustomTV;
    private View mUnSatisfiedLayout;
    /**
     * Current remark text and the single store for it. update overwrites it from an entity,
     * dismissDialogFragment overwrites it from the dialog, showDialogFragment passes it to the
     * dialog, and getEvaluateResult copies it into desp.
     */
    private StringBuilder mEvaluateStrMemory = new StringBuilder();

    private InputMethodManager mInputMethodManager;
    /**
     * Created on the first remark click and reused on later clicks, together with its edit-finish
     * listener.
     */
    private EvaluateDetailDialogFragment detailDialogFragment;

    /**
     * Evaluation loaded from the database, or created on the first submit if none was loaded.
     * getEvaluateResult changes and returns this same instance, so any holder of it sees later
     * changes.
     */
    private EvaluationEntity mEvaluationEntity;

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_evaluate_view;
    }

    public BaseEvaluateMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int[] getMenuItems() {
        return null;
    }

    /**
     * Description 从数据库中获取评价内容
     *
     * @return EvaluationEntity 评价内容
     */
    private EvaluationEntity querySavedEvaluation() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43435, new Class[0], EvaluationEntity.class);
        if (proxyResult.isSupported) {
            return (EvaluationEntity) proxyResult.result;
        }
        // Looks up by the current conversation's channel id and contact id, so mCurConversation
        // must be set. showMessage checks that before calling. A null result is logged by
        // showMessage and ignored by update.
        return DataBaseManager.queryEvaluation(context, mCurConversation.getChannelId(), mCurConversation.getContactId());
    }

    /**
     * 显示界面
     *
     * @param activity         宿主activity
     * @param msgEntity        消息实体
     * @param conversationEntity         会话实体
     * @param curMsgEntityList 消息内容
     * @param curIndex         当前index
     */
    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity, ConversationEntity conversationEntity, List<MsgEntity> curMsgEntityList, int curIndex) {
        if (PatchProxy.proxy(new Object[]{activity, msgEntity, conversationEntity, curMsgEntityList, curIndex}, this, changeQuickRedirect, false, 43436, new Class[]{SuningBaseActivity.class, MsgEntity.class, ConversationEntity.class, List.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base binding runs before the code below, which reads mActivity (through
        // initInputManager) and mCurConversation.
        super.showMessage(activity, msgEntity, conversationEntity, curMsgEntityList, curIndex);
        initInputManager();
        if(mCurConversation != null){
            // True when no chat was bound yet or the chat id has changed. Example: binding chat A
            // gives true, binding A again gives false, and then binding B gives true. The id is
            // read from the conversationEntity argument, while the guard above checks
            // mCurConversation.
            boolean notSameChat = TextUtils.isEmpty(savedChatId)||!savedChatId.equals(conversationEntity.getChatId());
            savedChatId = conversationEntity.getChatId();
            SuningLog.i(TAG, "fun:showMessage:notSameChat" + notSameChat);
            //相同会话不新创建
            if (notSameChat) {
                // A change of chat is the only thing that refreshes the card from the database.
                // When the query returns null, update returns at once and the widgets keep
                // whatever state they already had.
                mEvaluationEntity = querySavedEvaluation();
                if (null == mEvaluationEntity) {
                SuningLog.i(TAG, "fun:showMessage:EvaluationEntitynull");
                }else{
                SuningLog.i(TAG, "fun:showMessage:EvaluationEntity" + mEvaluationEntity.toString());
                }
                update(mEvaluationEntity);
            }

        }

    }

    /**
     * Caches the input method service from the host activity. Without an activity the field stays
     * unset and hideKeyboard does nothing.
     */
    public void initInputManager(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mActivity != null) {
            mInputMethodManager = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    /**
     * Description 更新评价内容
     *
     * @param evaluationEntity
     */
    public void update(EvaluationEntity evaluationEntity) {
        if (PatchProxy.proxy(new Object[]{evaluationEntity}, this, changeQuickRedirect, false, 43438, new Class[]{EvaluationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null entity means nothing was saved, so stars, reasons and remark are all left
        // untouched.
        if (null == evaluationEntity) {
            return;
        }
        // OPTION_VALUE_VERY_MANYI selects five stars, OPTION_VALUE_MANYI four, OPTION_VALUE_YIBAN
        // three, OPTION_VALUE_FMANYI two and OPTION_VALUE_VERY_FMANYI one, the reverse of
        // getEvaluateResult. An empty opinion selects five. A non-empty value that matches none of
        // these leaves the stars unchanged.
        if(!TextUtils.isEmpty(evaluationEntity.getOpinion())){
            if (EvaluationEntity.OPTION_VALUE_VERY_MANYI.equals(evaluationEntity.getOpinion())) {
                setFiveClick();
            } else if (EvaluationEntity.OPTION_VALUE_MANYI.equals(evaluationEntity.getOpinion())) {
                setFourthClick();
            } else if (EvaluationEntity.OPTION_VALUE_YIBAN.equals(evaluationEntity.getOpinion())) {
                setThirdClick();
            } else if (EvaluationEntity.OPTION_VALUE_FMANYI.equals(evaluationEntity.getOpinion())) {
                setSecondClick();
            } else if (EvaluationEntity.OPTION_VALUE_VERY_FMANYI.equals(evaluationEntity.getOpinion())) {
                setFirstClick();
            }
        }else{
            setFiveClick();
        }
        // Reasons are applied after the star setter. The star setters only change the visibility
        // of the reason row, so these marks stay even when the row is hidden.
        setWitchSigned(evaluationEntity);
        // The buffer is cleared on both branches, so a saved empty remark also wipes text left
        // over from an earlier chat.
        if(!TextUtils.isEmpty(evaluationEntity.getDesp())){
            mEvaluateStrMemory.delete(0, mEvaluateStrMemory.length());
            mEvaluateStrMemory.append(evaluationEntity.getDesp());
            mCustomTV.setText(mEvaluateStrMemory.toString());
        }else{
            mEvaluateStrMemory.delete(0, mEvaluateStrMemory.length());
            mCustomTV.setText("");
        }
    }

    /**
     * Description 客服消息时显示评价提示标题
     */
    private void initHeader(){
        // Runs from findView, so isServerMsg is read then and not on each showMessage. The header
        // is shown with its prompt only for server messages and is otherwise removed from the
        // layout.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43439, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(isServerMsg()){
            mHeaderTV.setVisibility(VISIBLE);
            mHeaderTV.setText("亲，请对我们的客服服务进行评价");
        }else{
            mHeaderTV.setVisibility(GONE);
        }
    }

    /**
     * Description 是否已经标记
     *
     * @param evaluationEntity  评价内容
     */
    private void setWitchSigned(EvaluationEntity evaluationEntity) {
        if (PatchProxy.proxy(new Object[]{evaluationEntity}, this, changeQuickRedirect, false, 43440, new Class[]{EvaluationEntity.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty string clears all three reasons. Otherwise each button is marked when its digit
        // appears, so "1,3" marks one and three. Buttons whose digit is absent are cleared.
        if (TextUtils.isEmpty(evaluationEntity.getUnsatisfy())) {
            markEvaluateNotUnSatisfied(mUnSatisfiedOneBTN);
            markEvaluateNotUnSatisfied(mUnSatisfiedTwoBTN);
            markEvaluateNotUnSatisfied(mUnSatisfiedThreeBTN);
        } else {
            if (evaluationEntity.getUnsatisfy().contains("1")) {
                markEvaluateUnSatisfied(mUnSatisfiedOneBTN);
            } else {
                markEvaluateNotUnSatisfied(mUnSatisfiedOneBTN);
            }
            if (evaluationEntity.getUnsatisfy().contains("2")) {
                markEvaluateUnSatisfied(mUnSatisfiedTwoBTN);
            } else {
                markEvaluateNotUnSatisfied(mUnSatisfiedTwoBTN);
            }
            if (evaluationEntity.getUnsatisfy().contains("3")) {
                markEvaluateUnSatisfied(mUnSatisfiedThreeBTN);
            } else {
                markEvaluateNotUnSatisfied(mUnSatisfiedThreeBTN);
            }
        }
    }

    /**
     * Description 控件初始化操作
     */
    @Override
    public void findView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base lookups run first. Every id below is looked up in item_chat_evaluate_view, and
        // the fields filled here are used without null checks by the star, reason and result
        // methods.
        super.findView();
        mHeaderTV = (TextView) findViewById(R.id.item_time);
        mResultTV = (TextView) findViewById(R.id.evaluate_result);
        mUnSatisfiedLayout = findViewById(R.id.un_satisfied_layout);
        mStarOneIV = (ImageView) findViewById(R.id.evaluate_star_one);
        mStarOneIV.setOnClickListener(this);
        // Star tags start as true, so until an update or a click changes them, getEvaluateResult
        // reads all five as on and reports five stars.
        mStarOneIV.setTag(true);
        mStarTwoIV = (ImageView) findViewById(R.id.evaluate_star_two);
        mStarTwoIV.setOnClickListener(this);
        mStarTwoIV.setTag(true);
        mStarThreeIV = (ImageView) findViewById(R.id.evaluate_star_three);
        mStarThreeIV.setOnClickListener(this);
        mStarThreeIV.setTag(true);
        mStarFourIV = (ImageView) findViewById(R.id.evaluate_star_four);
        mStarFourIV.setOnClickListener(this);
        mStarFourIV.setTag(true);
        mStarFiveIV = (ImageView) findViewById(R.id.evaluate_star_five);
        mStarFiveIV.setOnClickListener(this);
        mStarFiveIV.setTag(true);
        mUnSatisfiedOneBTN = (TextView) findViewById(R.id.evaluate_fmanmi_one);
        // Reason tags start as false (unselected). setEvaluateUnSatisfiedStyle flips them and
        // markEvaluate(Not)UnSatisfied sets them outright.
        mUnSatisfiedOneBTN.setTag(false);
        mUnSatisfiedOneBTN.setOnClickListener(this);
        mUnSatisfiedTwoBTN = (TextView) findViewById(R.id.evaluate_fmanmi_two);
        mUnSatisfiedTwoBTN.setTag(false);
        mUnSatisfiedTwoBTN.setOnClickListener(this);
        mUnSatisfiedThreeBTN = (TextView) findViewById(R.id.evaluate_fmanmi_three);
        mUnSatisfiedThreeBTN.setTag(false);
        mUnSatisfiedThreeBTN.setOnClickListener(this);
        mCustomTV = (TextView) findViewById(R.id.evaluate_more);
        // The remark view does not take typing itself. A click opens the detail dialog, whose
        // result is copied back in dismissDialogFragment.
        mCustomTV.setEnabled(true);
        mCustomTV.setOnClickListener(this);
        mSubmitBTN = (TextView) findViewById(R.id.submit_btn);
        mSubmitBTN.setEnabled(true);
        mSubmitBTN.setOnClickListener(this);
        initHeader();
    }

    /**
     * click listener.
     *
     * @param view view instance
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43442, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = view.getId();
        // Each star click first asks the presenter to hide the keyboard and then applies that
        // level. Reason clicks only toggle their own button, and the keyboard is left as it is.
        if (id == R.id.evaluate_star_one) {
            if (null != mPresenter) {
                mPresenter.hideKeyboard();
            }
            setFirstClick();
        } else if (id == R.id.evaluate_star_two) {
            if (null != mPresenter) {
                mPresenter.hideKeyboard();
            }
            setSecondClick();
        } else if (id == R.id.evaluate_star_three) {
            if (null != mPresenter) {
                mPresenter.hideKeyboard();
            }
            setThirdClick();
        } else if (id == R.id.evaluate_star_four) {
            if (null != mPresenter) {
                mPresenter.hideKeyboard();
            }
            setFourthClick();
        } else if (id == R.id.evaluate_star_five) {
            if (null != mPresenter) {
                mPresenter.hideKeyboard();
            }
            setFiveClick();
        } else if (id == R.id.evaluate_fmanmi_one) {
            setEvaluateUnSatisfiedStyle(mUnSatisfiedOneBTN);
        } else if (id == R.id.evaluate_fmanmi_two) {
            setEvaluateUnSatisfiedStyle(mUnSatisfiedTwoBTN);
        } else if (id == R.id.evaluate_fmanmi_three) {
            setEvaluateUnSatisfiedStyle(mUnSatisfiedThreeBTN);
        } else if (id == R.id.submit_btn) {
            // Submit needs both a presenter and a conversation. Without either, the click builds
            // no result and sends nothing.
            if (null != mPresenter && null != mCurConversation) {
                mPresenter.onEvaluateSubmit(getEvaluateResult(), mCurConversation);
            }
        } else if (id == R.id.evaluate_more) {
            // The presenter's focus is turned off while the dialog is open. dismissDialogFragment
            // turns it back on when the edit ends.
            showDialogFragment();
            if (null != mPresenter) {
                //禁止获取焦点
                mPresenter.changeFocus(false);
            }

        }
    }

    /**
     * Description 显示评价详细输入窗口
     */
    private void showDialogFragment() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43443, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != mActivity) {
            try {
                // One dialog and listener per view; later remark clicks show the same fragment
                // again.
                if (null == detailDialogFragment) {
                    detailDialogFragment = new EvaluateDetailDialogFragment();
                    detailDialogFragment.setEvaluationEditFinishListenr(new EvaluateDetailDialogFragment.EvaluationEditFinishListenr() {

                        /**
                         * 编辑完成回调
                         *
                         * @param text         评价文字
                         * @param isEditCancel 是否编辑取消，为false时将文字显示到评价栏
                         */
                        @Override
                        public void onEditFinish(String text, boolean isEditCancel) {
                            // Booleans are passed to the patch proxy boxed as a Byte holding 1 or
                            // 0, the same as in the other boolean-taking methods.
                            if (PatchProxy.proxy(new Object[]{text, new Byte(isEditCancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43459, new Class[]{String.class, boolean.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            // Hands back the outer dialog field, which is already assigned by the
                            // time the dialog can call this listener.
                            dismissDialogFragment(detailDialogFragment, text, isEditCancel);
                        }
                    });
                }
                FragmentManager fragmentManager = mActivity.getFragmentManager();
                // Shown under the tag "evaluate" on the activity's fragment manager. The current
                // remark is passed to the dialog right after show is requested.
                detailDialogFragment.show(fragmentManager, "evaluate");
                detailDialogFragment.setMemoryString(mEvaluateStrMemory.toString());
            } catch (Exception e) {
                SuningLog.e("fun:showDialogFragment error");
            }
        }
    }

    /**
     * Description 关闭评价页面
     *
     * @param dialogFragment 对话框
     * @param contentText    文字内容
     * @param isClickCancel
     */
    private void dismissDialogFragment(DialogFragment dialogFragment, String contentText, boolean isClickCancel) {
        if (PatchProxy.proxy(new Object[]{dialogFragment, contentText, new Byte(isClickCancel ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43444, new Class[]{DialogFragment.class, String.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dismisses the dialog first and then hides the soft keyboard through the cached input
        // manager.
        dialogFragment.dismiss();
        hideKeyboard();
        // On cancel both the buffer and the visible text view keep the previous remark.
        if (!isClickCancel) {
            mEvaluateStrMemory.delete(0, mEvaluateStrMemory.length());
            mEvaluateStrMemory.append(contentText);
        }
        if (!isClickCancel && null != mCustomTV) {
            mCustomTV.setText(mEvaluateStrMemory.toString());
        }
        // Focus is turned back on for both cancel and confirm, reversing changeFocus(false) from
        // onClick.
        if (null != mPresenter) {
            //可获取焦点
            mPresenter.changeFocus(true);
        }
    }

    /**
     * Description 设置星级选中标记
     *
     * @param starIV 评价按钮
     * @param isTag  是否已选中
     */
    private void setEvaluateStarStyle(ImageView starIV, boolean isTag) {
        if (PatchProxy.proxy(new Object[]{starIV, new Byte(isTag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 43445, new Class[]{ImageView.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the tag changes here. The star setters choose the drawables, and getEvaluateResult
        // reads these tags to work out the level.
        starIV.setTag(isTag);
    }

    /**
     * Description  获取评价标签
     *
     * @param view view
     * @return boolean true选中 false未选中
     */
    private boolean getEvaluateCommonTag(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43446, new Class[]{View.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // A view with no tag is given false and reported as unselected, so the first toggle
        // selects it.
        boolean isTag = false;
        if (null == view.getTag()) {
            view.setTag(false);
        } else {
            isTag = (Boolean) view.getTag();
        }
        return isTag;
    }

    /**
     * Description 评价不高于三星时，显示不满意评价组件
     *
     * @param num 星级数
     */
    private void changeUnSatisfiedText(int num) {
        if (PatchProxy.proxy(new Object[]{num}, this, changeQuickRedirect, false, 43447, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Example: level 3 is not greater than STAR_NUMBER_THREE, so the row is shown, while 4
        // hides it. Hiding does not clear the reason tags, so earlier marks are still included by
        // getEvaluateResult.
        if (num > STAR_NUMBER_THREE) {
            mUnSatisfiedLayout.setVisibility(GONE);
        } else {
            mUnSatisfiedLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Description 设置不满意标签点击效果
     *
     * @param view view
     */
    private void setEvaluateUnSatisfiedStyle(TextView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43448, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Toggle. A selected reason gets the normal background and common_list_decs_down text; an
        // unselected one gets the selected background and white text. The tag is flipped last so
        // it matches the new look.
        boolean istag = getEvaluateCommonTag(view);
        if (istag) {
            view.setBackgroundResource(R.drawable.bg_evaluate_unsatsfied_normal);
            view.setTextColor(ContextCompat.getColor(context, R.color.common_list_decs_down));
        } else {
            view.setBackgroundResource(R.drawable.bg_evaluate_unsatsfied_selected);
            view.setTextColor(ContextCompat.getColor(context, R.color.white));
        }
        view.setTag(!istag);
    }

    /**
     * Description 标记不满意TextView
     *
     * @param view view
     */
    private void markEvaluateUnSatisfied(TextView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43449, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the selected state whatever the current tag is, unlike the toggle. update uses it
        // to restore saved reasons.
        view.setTag(true);
        view.setBackgroundResource(R.drawable.bg_evaluate_unsatsfied_selected);
        view.setTextColor(ContextCompat.getColor(context, R.color.color_222222));
    }

    /**
     * Description 取消不满意选中TextView
     *
     * @param view view
     */
    private void markEvaluateNotUnSatisfied(TextView view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 43450, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the unselected state whatever the current tag is, with the same background and text
        // color as a toggle to unselected.
        view.setTag(false);
        view.setBackgroundResource(R.drawable.bg_evaluate_unsatsfied_normal);
        view.setTextColor(ContextCompat.getColor(context, R.color.common_list_decs_down));
    }

    /**
     * Description 评价为一星
     */
    private void setFirstClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43451, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Star one's tag is on and the other four are off. getEvaluateResult decodes this as
        // OPTION_VALUE_VERY_FMANYI. Only the first star gets its highlighted drawable.
        setEvaluateStarStyle(mStarOneIV, true);
        setEvaluateStarStyle(mStarTwoIV, false);
        setEvaluateStarStyle(mStarThreeIV, false);
        setEvaluateStarStyle(mStarFourIV, false);
        setEvaluateStarStyle(mStarFiveIV, false);
        mStarOneIV.setBackgroundResource(R.drawable.chaping_h);
        mStarTwoIV.setBackgroundResource(R.drawable.bumanyi_n);
        mStarThreeIV.setBackgroundResource(R.drawable.couhe_n);
        mStarFourIV.setBackgroundResource(R.drawable.manyi_n);
        mStarFiveIV.setBackgroundResource(R.drawable.wanmei_n);
        // The result label and the reason row follow the level: level one shows the row.
        setEvaluateText(context.getString(R.string.evaluate_result_fbumanyi));
        changeUnSatisfiedText(STAR_NUMBER_ONE);
    }

    /**
     * Description 评价为二星
     */
    private void setSecondClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43452, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Two tags on and three off, decoded as OPTION_VALUE_FMANYI. Both lit stars share the
        // level-two highlighted drawable.
        setEvaluateStarStyle(mStarOneIV, true);
        setEvaluateStarStyle(mStarTwoIV, true);
        setEvaluateStarStyle(mStarThreeIV, false);
        setEvaluateStarStyle(mStarFourIV, false);
        setEvaluateStarStyle(mStarFiveIV, false);
        mStarOneIV.setBackgroundResource(R.drawable.bumanyi_h);
        mStarTwoIV.setBackgroundResource(R.drawable.bumanyi_h);
        mStarThreeIV.setBackgroundResource(R.drawable.couhe_n);
        mStarFourIV.setBackgroundResource(R.drawable.manyi_n);
        mStarFiveIV.setBackgroundResource(R.drawable.wanmei_n);
        setEvaluateText(context.getString(R.string.evaluate_result_bumanyi));

        changeUnSatisfiedText(STAR_NUMBER_TWO);
    }

    /**
     * Description 评价为三星
     */
    private void setThirdClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43453, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Three tags on and two off, decoded as OPTION_VALUE_YIBAN. Three is the highest level
        // that still shows the reason row.
        setEvaluateStarStyle(mStarOneIV, true);
        setEvaluateStarStyle(mStarTwoIV, true);
        setEvaluateStarStyle(mStarThreeIV, true);
        setEvaluateStarStyle(mStarFourIV, false);
        setEvaluateStarStyle(mStarFiveIV, false);
        mStarOneIV.setBackgroundResource(R.drawable.couhe_h);
        mStarTwoIV.setBackgroundResource(R.drawable.couhe_h);
        mStarThreeIV.setBackgroundResource(R.drawable.couhe_h);
        mStarFourIV.setBackgroundResource(R.drawable.manyi_n);
        mStarFiveIV.setBackgroundResource(R.drawable.wanmei_n);
        setEvaluateText(context.getString(R.string.evaluate_result_yiban));

        changeUnSatisfiedText(STAR_NUMBER_THREE);
    }

    /**
     * Description 评价为四星
     */
    private void setFourthClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43454, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Four tags on and one off, decoded as OPTION_VALUE_MANYI. The reason row is hidden from
        // this level up.
        setEvaluateStarStyle(mStarOneIV, true);
        setEvaluateStarStyle(mStarTwoIV, true);
        setEvaluateStarStyle(mStarThreeIV, true);
        setEvaluateStarStyle(mStarFourIV, true);
        setEvaluateStarStyle(mStarFiveIV, false);
        mStarOneIV.setBackgroundResource(R.drawable.manyi_h);
        mStarTwoIV.setBackgroundResource(R.drawable.manyi_h);
        mStarThreeIV.setBackgroundResource(R.drawable.manyi_h);
        mStarFourIV.setBackgroundResource(R.drawable.manyi_h);
        mStarFiveIV.setBackgroundResource(R.drawable.wanmei_n);
        setEvaluateText(context.getString(R.string.evaluate_result_manyi));

        changeUnSatisfiedText(STAR_NUMBER_FOUR);
    }

    /**
     * Description 评价为五星
     */
    private void setFiveClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43455, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All five tags on. No prefix in getEvaluateResult matches this, so its default
        // OPTION_VALUE_VERY_MANYI applies.
        setEvaluateStarStyle(mStarOneIV, true);
        setEvaluateStarStyle(mStarTwoIV, true);
        setEvaluateStarStyle(mStarThreeIV, true);
        setEvaluateStarStyle(mStarFourIV, true);
        setEvaluateStarStyle(mStarFiveIV, true);
        mStarOneIV.setBackgroundResource(R.drawable.wanmei_h);
        mStarTwoIV.setBackgroundResource(R.drawable.wanmei_h);
        mStarThreeIV.setBackgroundResource(R.drawable.wanmei_h);
        mStarFourIV.setBackgroundResource(R.drawable.wanmei_h);
        mStarFiveIV.setBackgroundResource(R.drawable.wanmei_h);
        setEvaluateText(context.getString(R.string.evaluate_result_fmanyi));

        changeUnSatisfiedText(STAR_NUMBER_FIVE);
    }

    /**
     * Description  设置评价结果
     *
     * @param text 结果文本
     */
    private void setEvaluateText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 43456, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty string leaves the previous result label in place.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        mResultTV.setText(text);
    }

    /**
     * Description 评价结果包装
     *
     * @return EvaluationEntity  评价信息
     */
    public EvaluationEntity getEvaluateResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43457, new Class[0], EvaluationEntity.class);
        if (proxyResult.isSupported) {
            return (EvaluationEntity) proxyResult.result;
        }
        // Reuses the loaded entity, so fields this card never sets keep their loaded values. Only
        // opinion, unsatisfy and desp are written below.
        if (null == mEvaluationEntity) {
            mEvaluationEntity = new EvaluationEntity();
        }
        String opinionStr;//评价分数
        //评价
        opinionStr = EvaluationEntity.OPTION_VALUE_VERY_MANYI;//默认非常满意
        // These casts depend on findView and setEvaluateStarStyle, the only star tag writers
        // shown, storing Boolean values.
        boolean isOneOn = (boolean) mStarOneIV.getTag();
        boolean isTwoOn = (boolean) mStarTwoIV.getTag();
        boolean isThreeOn = (boolean) mStarThreeIV.getTag();
        boolean isFourOn = (boolean) mStarFourIV.getTag();
        boolean isFiveOn = (boolean) mStarFiveIV.getTag();
        if (isOneOn && isTwoOn && isThreeOn && isFourOn && !isFiveOn) {//代表4星
            opinionStr = EvaluationEntity.OPTION_VALUE_MANYI;
        } else if (isOneOn && isTwoOn && isThreeOn && !isFourOn && !isFiveOn) {//代表3星
            opinionStr = EvaluationEntity.OPTION_VALUE_YIBAN;
        } else if (isOneOn && isTwoOn && !isThreeOn && !isFourOn && !isFiveOn) {//代表2星
            opinionStr = EvaluationEntity.OPTION_VALUE_FMANYI;
        } else if (isOneOn && !isTwoOn && !isThreeOn && !isFourOn && !isFiveOn) {//代表1星
            opinionStr = EvaluationEntity.OPTION_VALUE_VERY_FMANYI;
        }
        mEvaluationEntity.setOpinion(opinionStr);
        //不满意点
        StringBuffer unsatisfyStr = new StringBuffer("");//不满意选项
        // A reason with no tag counts as unselected.
        boolean isFOneOn = (boolean) (mUnSatisfiedOneBTN.getTag() == null ? false : mUnSatisfiedOneBTN.getTag());
        boolean isFTwoOn = (boolean) (mUnSatisfiedTwoBTN.getTag() == null ? false : mUnSatisfiedTwoBTN.getTag());
        boolean isFThreeOn = (boolean) (mUnSatisfiedThreeBTN.getTag() == null ? false : mUnSatisfiedThreeBTN.getTag());
        // Example: reasons one and three give "1,3". One and two give "1,2,", which is trimmed to
        // "1,2". None gives an empty string. "3" is appended without a comma, so only the first
        // two can leave a trailing one.
        if (isFOneOn) {
            unsatisfyStr.append("1,");
        }
        if (isFTwoOn) {
            unsatisfyStr.append("2,");
        }
        if (isFThreeOn) {
            unsatisfyStr.append("3");
        }
        String unsatisfyResultStr = unsatisfyStr.toString();
        if (unsatisfyResultStr.endsWith(",")) {
            mEvaluationEntity.setUnsatisfy(unsatisfyResultStr.substring(0, unsatisfyResultStr.length() - 1));
        } else {
            mEvaluationEntity.setUnsatisfy(unsatisfyResultStr);
        }
        //备注信息
        mEvaluationEntity.setDesp(mEvaluateStrMemory.toString());

        // Logs the built result before returning the shared instance to the caller.
        SuningLog.i("EvaluateView", "getEvaluateResult result = " + mEvaluationEntity);
        return mEvaluationEntity;
    }

    /**
     * Description  隐藏键盘
     */
    private void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 43458, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // toggleSoftInput would open the keyboard if it were hidden. The InputManagerUtils check
        // makes this call only hide it, with HIDE_NOT_ALWAYS.
        if (null != mInputMethodManager && InputManagerUtils.isInputMethodShow()) {
            mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
