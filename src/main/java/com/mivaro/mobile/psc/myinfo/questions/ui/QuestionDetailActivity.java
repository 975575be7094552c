/*
 * Runs the answering step of a questionnaire. It takes the questionnaire passed from the start
 * screen and builds one QuestionFragment per question inside a pager that cannot be swiped. Each
 * fragment moves the pager or starts submission through a PageNavigator callback. Answers live in
 * the static AnswerCache, which this screen resets on entry and reads on submission to build a
 * JSON payload for QuestionPresenter.commitAnswers. onCommitResult then opens the result screen or
 * shows the server message.
 */
package com.mivaro.mobile.psc.myinfo.questions.ui;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.util.ToastUtils;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.lsy.base.customview.NoScrollViewPager;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.questions.bean.Answer;
import com.mivaro.mobile.psc.myinfo.questions.bean.QuestionResp;
import com.mivaro.mobile.psc.myinfo.questions.cache.AnswerCache;
import com.mivaro.mobile.psc.myinfo.questions.presenter.QuestionPresenter;
import com.mivaro.mobile.psc.myinfo.questions.view.QuestionView;
import com.mivaro.service.ebuy.utils.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuestionDetailActivity extends SuningActivity implements View.OnClickListener, QuestionView {
    private ImageView closeButton;
    private TextView titleView;
    private NoScrollViewPager viewPager;
    /**
     * Filled once in loadQuestionnaire; the pager adapter holds this same list.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private QuestionPagerAdapter pagerAdapter;
    /**
     * Replaced by the questionnaire's items. Pager page i shows items.get(i), and submitAnswers
     * relies on this to map an answered page back to its problem id.
     */
    private List<QuestionResp.DataEntity.ItemEntity> items = new ArrayList<>();
    private QuestionResp.DataEntity questionnaire;
    private String title;
    private String questionnaireId;

    @Override
    public BaseActivityPresenter createPresenter() {
        return buildPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail, false);
        initViews();
        bindListeners();
        loadQuestionnaire();
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        titleView = (TextView) findViewById(R.id.tv_title);
        viewPager = (NoScrollViewPager) findViewById(R.id.mViewPager);
        // Swiping is off, so pages change only through the fragments' goToPage calls.
        viewPager.setScrollEnabled(false);
    }

    private void loadQuestionnaire() {
        // The start screen nests its extras under a "bundle" key holding "title", "data" (the
        // parcelable questionnaire) and "questionnaireId".
        Bundle bundle = (Bundle) getIntent().getExtras().get("bundle");
        title = bundle.getString("title");
        questionnaire = bundle.getParcelable("data");
        questionnaireId = bundle.getString("questionnaireId");
        items = questionnaire.getItem();
        titleView.setText(title);
        // Problem ids are reloaded and old answers cleared first, because AnswerCache is static
        // and would otherwise carry answers over from a previous questionnaire.
        AnswerCache.loadProblemIds(items);
        AnswerCache.clearAnswers();
        for (int i = 0; i < items.size(); i++) {
            QuestionFragment questionFragment = new QuestionFragment();
            Bundle fragmentBundle = new Bundle();
            // Each fragment receives its page number, its question and the total page count.
            fragmentBundle.putInt("page", i);
            fragmentBundle.putParcelable("item", items.get(i));
            fragmentBundle.putInt("fragmentSize", items.size());
            questionFragment.setArguments(fragmentBundle);
            fragments.add(questionFragment);
            questionFragment.setCallback(new QuestionFragment.PageNavigator() {
                @Override
                public void goToPage(int index) {
                    // Passing false jumps to the page without the smooth scroll animation.
                    viewPager.setCurrentItem(index, false);
                }

                @Override
                public void onFinished() {
                    submitAnswers();
                }
            });
        }
        pagerAdapter = new QuestionPagerAdapter(getFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0, false);
        // Keeping every page alive stops the pager from destroying fragments, so each question
        // keeps its state while the user moves between pages.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    private void bindListeners() {
        closeButton.setOnClickListener(this);
    }

    public QuestionPresenter buildPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                showExitDialog();
                break;
            default:
                break;
        }
    }

    private void showExitDialog() {
        displayDialog(null, getString(R.string.exit_questions_dialog), getString(R.string.app_dialog_cancel), null,
                getString(R.string.app_dialog_confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    @Override
    public void onQuestionLoaded(QuestionResp.DataEntity dataEntity) {

    }

    @Override
    public void onCheckAnswered(String status) {

    }

    @Override
    public void onCommitResult(String errorCode, String msg) {
        Intent intent = new Intent(this, QuestionSuccessActivity.class);
        // DAS_QUESTION_0001 opens the result screen as type "2", the commit-failed view, and
        // "000000" opens it as type "0", commit success; both close this screen. Any other code
        // only shows the message, if there is one, and leaves the user here.
        if ("DAS_QUESTION_0001".equals(errorCode)) {
            intent.putExtra("type", "2");
            startActivity(intent);
            finish();
        } else if ("000000".equals(errorCode)) {
            intent.putExtra("type", "0");
            startActivity(intent);
            finish();
        } else if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showAppToast(msg);
        }
    }

    @Override
    public void onError(String errorCode, String msg) {

    }

    @Override
    public void showLoading() {
        Intent intent = new Intent(this, QuestionSuccessActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
        finish();
    }

    @Override
    public void showNetworkError() {

    }

    public void submitAnswers() {
        // Builds one Answer per answered page, in the order pages were first answered. For
        // example, answering page 2 and then page 0 sends item 2's problem first.
        List<Answer> answers = new ArrayList<>();
        // answers and answeredIndexes stay the same size through putAnswer, removeAnswer and
        // clearAnswers, so index i is valid in both.
        for (int i = 0; i < AnswerCache.answers.size(); i++){
            Answer answer = new Answer();
            String problemId = items.get(AnswerCache.answeredIndexes.get(i)).getProblemId();
            String quizAnswer = AnswerCache.getAnswer(AnswerCache.answeredIndexes.get(i));
            answer.setProblemId(problemId);
            answer.setQuizAnswer(quizAnswer);
            answers.add(answer);
        }
        // The list is sent as a JSON string in the answerContent field, next to the questionnaire
        // id.
        String answerStr = GsonHelper.toJson(answers);
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("questionnaireId", questionnaireId));
        params.add(new BasicNameValuePair("answerContent", answerStr));
        ((QuestionPresenter) presenter).commitAnswers(params);
    }

    /**
     * Serves the prebuilt fragments by position; the list it holds is the activity's own fragments
     * list.
     */
    class QuestionPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragmentList = new ArrayList<>();
        private List<String> titleList = new ArrayList<>();

        public QuestionPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragmentList = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titleList.get(position);
        }
    }
}
