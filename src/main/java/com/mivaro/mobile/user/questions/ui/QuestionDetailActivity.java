/*
 * Runs a questionnaire as a series of pages, one QuestionFragment per item, and then submits the
 * answers. onCreate sets up the layout, finds the widgets and wires the close button. loadData
 * then unpacks the nested Bundle that QuestionStartActivity sends, seeds the static AnswerStore
 * with the items and builds the fragments. Fragments move between pages only through their
 * Listener, because the pager cannot be swiped, and a fragment's onFinish calls submitAnswers,
 * which builds the request from AnswerStore and passes it to QuestionPresenter. The presenter
 * answers through the QuestionView callbacks, and onSubmitResult or onNetworkError replace this
 * page with QuestionSuccessActivity.
 */
package com.mivaro.mobile.user.questions.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.base.widget.NoScrollViewPager;
import com.mivaro.mobile.user.questions.bean.Answer;
import com.mivaro.mobile.user.questions.bean.QuestionResp;
import com.mivaro.mobile.user.questions.store.AnswerStore;
import com.mivaro.mobile.user.questions.view.QuestionView;
import com.mivaro.mobile.user.questions.presenter.QuestionPresenter;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the click listener for the close button and as the QuestionView that the presenter
 * calls back into.
 */
public class QuestionDetailActivity extends SuningLsyBaseActivity implements View.OnClickListener, QuestionView {
    /**
     * Hot-patch redirect used by Robust.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Widgets of page.
     */
    private ImageView closeButton;
    private TextView titleView;
    /**
     * Swiping is locked in initViews, so the only way to change pages is setCurrentItem from a
     * fragment's listener.
     */
    private NoScrollViewPager viewPager;
    private QuestionPagerAdapter pagerAdapter;

    /**
     * Global value instance.
     */
    private String title, questionnaireId;
    /**
     * Questionnaire items in page order. In submitAnswers an item's position here is also the key
     * passed to AnswerStore.answerOf.
     */
    private List<QuestionResp.DataEntity.ItemEntity> items;
    private QuestionResp.DataEntity questionData;
    /**
     * One fragment per item, in the same order as items. QuestionPagerAdapter holds this same list
     * object, and getCount reads its size from here.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    public QuestionDetailActivity() {
        // Empty until loadData replaces it with the questionnaire's own list.
        items = new ArrayList<>();
    }

    @Override
    public BasePresenter createPresenter() {
        // newPresenter goes through the patch proxy, so a registered patch may supply the
        // presenter instead. submitAnswers casts the inherited presenter field to
        // QuestionPresenter.
        return newPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If a hot patch is registered for this method, PatchProxy runs it and reports
        // isSupported, and the original body is skipped; most methods below open the same way.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 37681, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_activity_question_detail, false);
        // Order matters: bindListeners needs closeButton, and loadData needs titleView and
        // viewPager, all of which are found here.
        initViews();
        bindListeners();
        loadData();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37682, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        viewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
        viewPager.setScrollLocked(true);
    }

    private void loadData() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37683, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The values arrive inside a Bundle stored under the "bundle" extra, with the keys title,
        // data and questionnaireId, as QuestionStartActivity writes them.
        Bundle bundle = (Bundle) getIntent().getExtras().get("bundle");
        title = bundle.getString("title");
        questionData = (QuestionResp.DataEntity) bundle.getParcelable("data");
        questionnaireId = bundle.getString("questionnaireId");
        items = questionData.getItem();
        titleView.setText(title);
        // AnswerStore is static state shared with the fragments, so it is initialised with this
        // questionnaire's items and reset before any fragment exists to record into it.
        AnswerStore.init(items);
        AnswerStore.reset();
        // For three items this creates fragments whose arguments are page 0, 1 and 2, each with
        // fragmentSize 3 and its own item.
        for (int i = 0; i < items.size(); i++) {
            QuestionFragment fragment = new QuestionFragment();
            Bundle infoBundle = new Bundle();
            infoBundle.putInt("page", i);
            infoBundle.putParcelable("item", items.get(i));
            infoBundle.putInt("fragmentSize", items.size());
            fragment.setArguments(infoBundle);
            fragments.add(fragment);
            // Each fragment gets its own listener, but both callbacks act on this activity:
            // onNavigate jumps the pager straight to the given index, and onFinish submits the
            // whole questionnaire.
            fragment.setListener(new QuestionFragment.Listener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onNavigate(int index) {
                    if (PatchProxy.proxy(new Object[]{index}, this, quickRedirect, false, 37691, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The false argument switches the page without a scroll animation.
                    viewPager.setCurrentItem(index, false);
                }

                @Override
                public void onFinish() {
                    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37692, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    submitAnswers();
                }
            });
        }
        // The adapter receives the same fragments list, not a copy.
        pagerAdapter = new QuestionPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
        // Sets the offscreen limit to the number of pages, so the limit grows with the
        // questionnaire.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37684, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton.setOnClickListener(QuestionDetailActivity.this);
    }

    public QuestionPresenter newPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37685, new Class[0], QuestionPresenter.class);
        if (result.isSupported) {
            return (QuestionPresenter) result.result;
        }
        return new QuestionPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 37686, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Closing goes through a confirmation dialog instead of finishing at once.
        if (view.getId() == R.id.iv_close) {
            showExitDialog();
        } else if (view.getId() == R.id.btn_start) {

        }
    }

    private void showExitDialog() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37687, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The cancel label is passed with a null listener, and only the confirm label's listener
        // calls finish().
        displayDialog(null, getString(R.string.user_exit_questions_dialog),
                getString(R.string.user_app_dialog_cancel),
                null,
                getString(R.string.user_app_dialog_confirm),
                new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 37693, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        finish();
                    }
                });
    }

    @Override
    public void showQuestion(QuestionResp.DataEntity item) {

    }

    @Override
    public void onCheckResult(String status) {

    }

    /**
     * Handles the submit reply. Code "DAS_QUESTION_0001" opens QuestionSuccessActivity with type
     * "2" and "000000" opens it with type "0", and both finish this page so Back does not return
     * to the questions. Any other code keeps the user here and shows desc only when it is
     * non-empty.
     */
    @Override
    public void onSubmitResult(String code, String desc) {
        if (PatchProxy.proxy(new Object[]{code, desc}, this, quickRedirect, false, 37688, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, QuestionSuccessActivity.class);
        if ("DAS_QUESTION_0001".equals(code)) {
            intent.putExtra("type", "2");
            startActivity(intent);
            finish();
        } else if ("000000".equals(code)) {
            intent.putExtra("type", "0");
            startActivity(intent);
            finish();
        } else if (!TextUtils.isEmpty(desc)) {
            ToastUtil2.show(desc);
        }
    }

    @Override
    public void onError(String code, String desc) {

    }

    @Override
    public void onNetworkError() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37689, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A network failure opens the result page the same way as "DAS_QUESTION_0001", with type
        // "2", and closes this page.
        Intent intent = new Intent(this, QuestionSuccessActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
        finish();
    }

    @Override
    public void onRetryError() {

    }

    /**
     * Collects the recorded answers and submits them for the questionnaire.
     */
    public void submitAnswers() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37690, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        List<Answer> answerList = new ArrayList<>();
        // Walks AnswerStore.selected by position, and for the i-th entry AnswerStore.indexes gives
        // the item index. If indexes holds 0 and 2, the list pairs the problemIds of items 0 and 2
        // with answerOf(0) and answerOf(2).
        for (int i = 0; i < AnswerStore.selected.size(); i++) {
            Answer answer = new Answer();
            int index = AnswerStore.indexes.get(i);
            String problemId = items.get(index).getProblemId();
            String quizAnswer = AnswerStore.answerOf(index);
            answer.setProblemId(problemId);
            answer.setQuizAnswer(quizAnswer);
            answerList.add(answer);
        }
        // All answers travel as one JSON string under answerContent, sent next to questionnaireId.
        String answerContent = JsonUtils.toJson(answerList);
        List<NameValuePair> pairs = new ArrayList<>();
        pairs.add(new BasicNameValuePair("questionnaireId", questionnaireId));
        pairs.add(new BasicNameValuePair("answerContent", answerContent));
        ((QuestionPresenter) presenter).commitQuestion(pairs);
    }

    /**
     * Serves pages straight from the activity's fragment list, whose position i matches page i.
     */
    class QuestionPagerAdapter extends FragmentPagerAdapter {
        public static ChangeQuickRedirect quickRedirect;

        private List<Fragment> fragments = new ArrayList<>();
        private List<String> titles = new ArrayList<>();  //页卡标题集合

        public QuestionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 37694, new Class[]{Integer.TYPE}, Fragment.class);
            if (result.isSupported) {
                return (Fragment) result.result;
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 37695, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // Reads the outer activity's list, which is the same object the constructor stored in
            // this adapter's fragments field.
            return QuestionDetailActivity.this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 37696, new Class[]{Integer.TYPE}, CharSequence.class);
            if (result.isSupported) {
                return (CharSequence) result.result;
            }
            return titles.get(position);
        }
    }
}
