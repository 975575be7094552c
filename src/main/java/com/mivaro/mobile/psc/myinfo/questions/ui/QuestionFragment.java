/*
 * Shows one page of a questionnaire and records its answer. onCreateView reads the page index,
 * page count and question item from the arguments, then bindViews builds the input for the
 * question type: "2" single choice, "3" multiple choice, "4" free text, "5" matrix. Selections
 * live on the item's option objects. The canProceed flag, recomputed by each input listener,
 * enables or disables the next buttons. On navigation, saveAnswer writes the current selection as
 * a string into AnswerCache under the page index before the PageNavigator callback moves to
 * another page or finishes.
 */
package com.mivaro.mobile.psc.myinfo.questions.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.questions.adapter.CheckboxOptionAdapter;
import com.mivaro.mobile.psc.myinfo.questions.adapter.MatrixAdapter;
import com.mivaro.mobile.psc.myinfo.questions.adapter.TextOptionAdapter;
import com.mivaro.mobile.psc.myinfo.questions.bean.QuestionResp;
import com.mivaro.mobile.psc.myinfo.questions.cache.AnswerCache;

import java.util.List;

/**
 * 问卷调查问题界面
 **/
public class QuestionFragment extends BaseFragment implements View.OnClickListener {

    private TextView nextButton, lastButton; //翻页按钮
    private TextView contentText; //题目
    private TextOptionAdapter singleAdapter; //单选适配器
    private CheckboxOptionAdapter multiAdapter; //多选适配器
    private QuestionResp.DataEntity.ItemEntity item; //填写问卷内容
    /**
     * Zero-based index of this page, taken from the "page" argument; it is also the key under
     * which AnswerCache stores this page's answer.
     */
    private int currentPage; //当前页面
    /**
     * Scratch value that onClick resets to currentPage on every click, so that ++nextPage always
     * yields currentPage + 1.
     */
    private int nextPage; //下一个问题页
    /**
     * Total number of question pages, from the "fragmentSize" argument; the page at pageCount - 1
     * submits instead of advancing.
     */
    private int pageCount;
    private RecyclerView optionRecycler; //选项列表
    private LinearLayout matrixLayout; //矩阵题布局
    private LinearLayout matrixHorizontalLayout; //矩阵题横选项布局
    private RecyclerView matrixRecycler; // 矩阵题答案展示列表
    /**
     * Question type code copied from the item in bindViews; clearAnswer and saveAnswer branch on
     * it.
     */
    private String problemType;
    private RelativeLayout answerLayout;
    private EditText answerEdit;
    private TextView numberText; //字数描述文本框
    private MatrixAdapter matrixAdapterView;  //矩阵题适配器
    /**
     * Shared gate for both next buttons, written by refreshRequiredState, refreshSelection, the
     * text watcher and the choice and matrix listeners; updateButtons pushes it to the views.
     */
    private boolean canProceed = false; //是否可跳转页
    /**
     * Receives navigation requests; it must be set before any button is clicked, because onClick
     * calls it without a null check.
     */
    PageNavigator callback;
    private TextView firstNextButton;
    /**
     * Problem id to go to instead of the next page, set by the single or multiple choice
     * listeners; when empty, next moves one page forward.
     */
    private String jumpProblemId;
    public void setCallback(PageNavigator callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Reset first so the increment below always targets the page after this one, even after an
        // earlier click changed nextPage.
        nextPage = currentPage;
        switch (v.getId()) {
            case R.id.bt_last:
                // The back button does nothing on page 0. On other pages this page's cached answer
                // and UI selection are cleared before going back to the index AnswerCache reports
                // as the previous answered page.
                if (currentPage != 0) {
                    clearAnswer();
                    int presIndex = AnswerCache.getPreviousAnsweredIndex(currentPage);
                    callback.goToPage(presIndex);
                }
                break;
            case R.id.bt_next:
                // The answer is saved before any navigation, so the cache is filled even when this
                // click finishes the survey.
                saveAnswer();
                //如果是最后一页点完成
                if (currentPage == pageCount - 1) {
                    callback.onFinished();
                    StatisticsReporter.trackClick(StatisticsIds.LAST_QUESTION_SUBMIT);
                } else {
                    // With no jump target set, the next sequential page is shown; otherwise
                    // AnswerCache turns the problem id into a page index.
                    if (TextUtils.isEmpty(jumpProblemId)) {
                        callback.goToPage(++nextPage);
                    } else {
                        int jumpPos = AnswerCache.indexOfProblem(jumpProblemId);
                        callback.goToPage(jumpPos);
                    }
                }
                // Hides the soft keyboard that free-text questions may have opened, whichever way
                // the page changed.
                hideKeyboard(answerEdit);
                break;
            case R.id.bt_nextfirst:
                // Unlike bt_next, this button reports its click before saving, and it reports on
                // every press, not only on submit.
                StatisticsReporter.trackClick(StatisticsIds.FIRST_QUESTION_NEXT);
                saveAnswer();
                //如果只有一页点完成
                if (currentPage == pageCount - 1) {
                    callback.onFinished();
                } else {
                    if (TextUtils.isEmpty(jumpProblemId)) {
                        callback.goToPage(++nextPage);
                    } else {
                        int jumpPos = AnswerCache.indexOfProblem(jumpProblemId);
                        callback.goToPage(jumpPos);
                    }
                }
                hideKeyboard(answerEdit);
                break;
            default:
                break;
        }
    }

    //放弃答案后判断必答是否置为不可点状态
    private void refreshRequiredState() {
        // Only "0" counts as optional; "1", any other value or null leaves the gate closed until
        // an answer is given.
        if ("0".equals(necessary)) {//不是必答题
            canProceed = true;
        } else {
            canProceed = false;
        }
        updateButtons();
    }
    /**
     * Required flag from the item; "1" also adds the red asterisk to the title.
     */
    private String necessary;
    private void clearAnswer() {
        // The cache entry is dropped first, then the gate is reset to the no-answer state, then
        // the visible selection for the current type is wiped.
        AnswerCache.removeAnswer(currentPage);
        refreshRequiredState();
        if ("2".equals(problemType)) {
            singleAdapter.clearSelections();
        } else if ("3".equals(problemType)) {
            List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> optionList = item.getOptionList();
            for (int i = 0; i < optionList.size(); i++) {
                optionList.get(i).setSelect(false);
            }
            multiAdapter.notifyDataSetChanged();
        } else if ("4".equals(problemType)) {
            // Setting empty text also fires afterTextChanged, which recomputes canProceed from the
            // necessary flag as well.
            answerEdit.setText("");
        } else if ("5".equals(problemType)) {
            matrixAdapterView.clearAnswers();
            List<QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity> verticalQuiz = item.getVerticalQuizOption();
            for (int i1 = 0; i1 < verticalQuiz.size(); i1++) {
                // -1 marks a matrix row with no column chosen; saveAnswer skips such rows.
                verticalQuiz.get(i1).setPosition(-1);
            }
            matrixAdapterView.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        Bundle bundle = getArguments();
        // The arguments bundle is required; its "page", "item" and "fragmentSize" keys supply the
        // page state.
        currentPage = bundle.getInt("page");
        nextPage = currentPage;
        item = (QuestionResp.DataEntity.ItemEntity) bundle.getParcelable("item");
        pageCount = bundle.getInt("fragmentSize");
        // necessary must be read before bindViews, because refreshRequiredState and the title
        // asterisk use it there.
        necessary = item.getNecessary();
        bindViews(view);
        bindListeners();
        // Applies the initial gate that bindViews computed to the button views.
        updateButtons();
        return view;
    }


    private void saveAnswer() {
        //单选
        if ("2".equals(problemType)) {
            // Every selected option is written under the same key, so the last selected one wins;
            // initSingleChoice keeps only one selected. When none is selected, nothing is written
            // here.
            for (int i = 0; i < item.getOptionList().size(); i++) {
                if (item.getOptionList().get(i).isSelect()) {
                    AnswerCache.putAnswer(currentPage, item.getOptionList().get(i).getCode());
                }
            }
            //多选
        } else if ("3".equals(problemType)) {
            String selectedOption = "";
            //判断选项是否被选择，被选择就记录该答案
            for (int i = 0; i < item.getOptionList().size(); i++) {
                if (item.getOptionList().get(i).isSelect()) {
                    // Codes are joined with a trailing comma; selecting options A and C builds
                    // "A,C," and the substring below stores "A,C".
                    selectedOption += item.getOptionList().get(i).getCode() + ",";
                }
            }
            if (!TextUtils.isEmpty(selectedOption)) {
                AnswerCache.putAnswer(currentPage, selectedOption.substring(0, selectedOption.length() - 1));
            } else {
                // With nothing selected, an empty string is stored for this page.
                AnswerCache.putAnswer(currentPage, selectedOption);
            }
            //简答
        } else if ("4".equals(problemType)) {
            // The raw text is stored as typed, without trimming, even when it is empty.
            AnswerCache.putAnswer(currentPage, answerEdit.getText().toString());
            //矩阵
        } else if ("5".equals(problemType)) {
            List<QuestionResp.DataEntity.ItemEntity.HorizontalQuizOptionEntity> horizontalQuizOption = item.getHorizontalQuizOption();
            List<QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity> verticalQuizOption = item.getVerticalQuizOption();
            String selectedOption = "";
            //竖选项的position记录所选的横选项
            for (int i = 0; i < verticalQuizOption.size(); i++) {
                int rightPosition = verticalQuizOption.get(i).getPosition();
                // Each row's position indexes the horizontal option list; rows left at -1 have no
                // column chosen and are not saved; rows 1 and 2 at positions 0 and 1 give
                // "(r1,h0),(r2,h1)".
                if (rightPosition < 0) {
                    continue;
                }
                String code = "(" + verticalQuizOption.get(i).getCode() + "," + horizontalQuizOption.get(rightPosition).getCode() + ")";
                selectedOption = selectedOption + code + ",";
            }
            if (!TextUtils.isEmpty(selectedOption)) {
                // Removes the trailing comma from the last pair; if no row was answered, an empty
                // string is stored instead.
                AnswerCache.putAnswer(currentPage, selectedOption.substring(0, selectedOption.length() - 1));
            } else {
                AnswerCache.putAnswer(currentPage, selectedOption);
            }
        }

    }

    private void updateButtons() {
        // Both buttons share one state; only one of them is visible on a given page.
        firstNextButton.setEnabled(canProceed);
        nextButton.setEnabled(canProceed);
    }

    private void refreshSelection(List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options) {
        int count = 0;
        // Counts the selected options: one or more opens the gate; none opens it only when the
        // question is optional.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).isSelect()) {
                count++;
            }
        }
        //多选
        if (count >= 1) {
            canProceed = true;
        } else if ("0".equals(necessary)) {
            canProceed = true;
        } else {
            canProceed = false;
        }
        firstNextButton.setEnabled(canProceed);
        nextButton.setEnabled(canProceed);
    }

    private void bindViews(View view) {
        firstNextButton = (TextView) view.findViewById(R.id.bt_nextfirst);
        nextButton = (TextView) view.findViewById(R.id.bt_next);
        lastButton = (TextView) view.findViewById(R.id.bt_last);
        answerEdit = (EditText) view.findViewById(R.id.edt_answer);
        contentText = (TextView) view.findViewById(R.id.tv_question_content);
        optionRecycler = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        matrixLayout = (LinearLayout) view.findViewById(R.id.lnMatrix);
        matrixRecycler = (RecyclerView) view.findViewById(R.id.rvMatrix);
        matrixHorizontalLayout = (LinearLayout) view.findViewById(R.id.lnMatrixHorizontal);
        answerLayout = (RelativeLayout) view.findViewById(R.id.rlAnswer);
        numberText = (TextView) view.findViewById(R.id.tvNumber);
        String typeContent = "";
        // The type suffix is appended to the title; an unknown type adds an empty suffix.
        switch (item.getProblemType()) {
            //单选
            case "2":
                typeContent = getString(R.string.single_type);
                break;
            //多选
            case "3":
                typeContent = getString(R.string.mutil_type);
                break;
            //简答
            case "4":
                typeContent = getString(R.string.answer_type);
                break;
            //矩阵
            case "5":
                typeContent = getString(R.string.matrix_type);
                break;
            default:
                break;
        }

        //必答题在标题前加红色星号
        if ("1".equals(necessary)) {
            SpannableString builder = new SpannableString("*" + item.getProblemTitle() + typeContent);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.parseColor("#FF3300"));
            // The span covers index 0 to 1, so only the leading "*" is colored red.
            builder.setSpan(redSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            contentText.setText(builder);
        } else {
            contentText.setText(item.getProblemTitle() + typeContent);
        }
        optionRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        matrixRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // problemType has to be set before refreshRequiredState and the init methods below, which
        // branch on it.
        problemType = item.getProblemType();
        refreshRequiredState();
        //1.特判单选
        if ("2".equals(problemType)) {
            initSingleChoice();
            //2.多选适配器
        } else if ("3".equals(problemType)) {
            initMultiChoice();
            //3.简答
        } else if ("4".equals(problemType)) {
            // Free-text questions hide the option list and show the text box with its character
            // counter.
            optionRecycler.setVisibility(View.GONE);
            answerLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(item.getWriteHint())) {
                answerEdit.setHint(item.getWriteHint());
            }
        } else if ("5".equals(problemType)) {
            initMatrix();
        }
        // Page 0 shows only the first-page next button. The last page shows back and a next button
        // labelled as submit. Middle pages show back and next.
        if (currentPage == 0) {
            firstNextButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            lastButton.setVisibility(View.GONE);
        } else if (currentPage == pageCount - 1) {
            firstNextButton.setVisibility(View.GONE);
            lastButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(getString(R.string.comment_sub));
        } else if (currentPage > 0 && currentPage < pageCount - 1) {
            firstNextButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            lastButton.setVisibility(View.VISIBLE);
            nextButton.setText(getString(R.string.next_question));
        }
        // When there is only one page, the page-0 branch above has already run. This block then
        // hides the back button and shows the next button with the submit label.
        if (pageCount == 1) {
            lastButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(getString(R.string.comment_sub));
        }
    }

    //1.单选题
    private void initSingleChoice() {
        // The adapter receives the item's own option list, so the select flags changed in the
        // listener are what it renders and what saveAnswer reads.
        singleAdapter = new TextOptionAdapter(getActivity(), item.getOptionList());
        optionRecycler.setAdapter(singleAdapter);
        singleAdapter.setListener(new TextOptionAdapter.OnOptionSelectedListener() {
            @Override
            public void onOptionSelected(int opPos, String code) {
                // Any pick enables proceeding, whether or not the question is required.
                canProceed = true;
                List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> optionList = item.getOptionList();
                // Only the tapped position stays selected; for example, tapping index 2 of four
                // options clears indexes 0, 1 and 3.
                for (int i = 0; i < optionList.size(); i++) {
                    if (i == opPos) {
                        item.getOptionList().get(i).setSelect(true);
                    } else {
                        item.getOptionList().get(i).setSelect(false);
                    }
                }
                singleAdapter.notifyDataSetChanged();
                List<QuestionResp.DataEntity.ItemEntity.JumpQuizListEntity> jumpQuizList = item.getJumpQuizList();
                // The last jump entry whose code matches the chosen option sets jumpProblemId;
                // without a match no jump is set.
                jumpProblemId = null;
                for (int i = 0; i < jumpQuizList.size(); i++) {
                    String op = jumpQuizList.get(i).getCode();
                    if (!TextUtils.isEmpty(op) && op.equals(code)) {
                        //获取跳转到的问题id
                        jumpProblemId = jumpQuizList.get(i).getProblemId();
                    }
                }
                // Applies the gate set at the start of this callback to both buttons.
                updateButtons();
            }
        });
    }

    //多选题，有跳题时取第一个跳转问题
    private void initMultiChoice() {
        multiAdapter = new CheckboxOptionAdapter(getActivity(), item.getOptionList());
        optionRecycler.setAdapter(multiAdapter);
        multiAdapter.setListener(new CheckboxOptionAdapter.OnOptionClickListener() {
            @Override
            public void onOptionClick(int position) {
                // Each click flips the select flag of the tapped option.
                QuestionResp.DataEntity.ItemEntity.OptionListEntity temp = item.getOptionList().get(position);
                if (!temp.isSelect()) {
                    temp.setSelect(true);
                } else {
                    temp.setSelect(false);
                }
                multiAdapter.notifyDataSetChanged();
                List<QuestionResp.DataEntity.ItemEntity.JumpQuizListEntity> jumpQuizList = item.getJumpQuizList();
                // The jump target depends only on whether jump entries exist, not on which options
                // are selected, so it is set even after every option is deselected.
                if (GeneralUtils.isNotNullOrZeroSize(jumpQuizList)) {
                    jumpProblemId = jumpQuizList.get(0).getProblemId();
                } else {
                    jumpProblemId = null;
                }
                // Recomputes the gate from the updated flags and updates both buttons.
                refreshSelection(item.getOptionList());
            }
        });
    }

    private void initMatrix() {
        matrixLayout.setVisibility(View.VISIBLE);
        optionRecycler.setVisibility(View.GONE);
        // The adapter gets both option lists: the vertical options are the rows, and each row
        // stores the chosen horizontal index as its position.
        matrixAdapterView = new MatrixAdapter(getActivity(), item.getHorizontalQuizOption(), item.getVerticalQuizOption());
        matrixRecycler.setAdapter(matrixAdapterView);
        for (int i = 0; i < item.getHorizontalQuizOption().size(); i++) {
            View temp = LayoutInflater.from(getActivity()).inflate(R.layout.question_matrix_item, null);
            TextView textView = (TextView) temp.findViewById(R.id.tv_matrix_answer);
            textView.setText(item.getHorizontalQuizOption().get(i).getTitle());
            // A width of 0 with weight 1 gives each column title an equal share of the header row,
            // matching the matrix columns.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            matrixHorizontalLayout.addView(textView, lp);
        }
        matrixAdapterView.setListener(new MatrixAdapter.OnAllAnsweredListener() {
            @Override
            public void onAllAnswered() {
                canProceed = true;
                updateButtons();
            }
        });

    }

    private void bindListeners() {
        // All three buttons share onClick, which tells them apart by view id.
        firstNextButton.setOnClickListener(this);
        lastButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        answerEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows the current length against a 200 limit, for example "37/200".
                numberText.setText(s.length() + "/200");
                // More than 200 characters closes the gate and turns the counter red, even for
                // optional questions; for example, 201 characters gives "201/200", disabled.
                if (s.length() > 200){
                    canProceed = false;
                    numberText.setTextColor(getResources().getColor(R.color.pub_color_ff3300));
                }
                else if (s.length() > 0) {
                    canProceed = true;
                    numberText.setTextColor(getResources().getColor(R.color.pub_color_999999));
                } else if ("0".equals(necessary)) {
                    canProceed = true;
                } else {
                    canProceed = false;
                }
                updateButtons();
            }
        });
    }


    /*收起键盘*/
    private void hideKeyboard(View view) {
        // A null view is ignored.
        if (view == null) return;
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is hidden only when the input method manager is active.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(view.getApplicationWindowToken(), 0);
            }

        }
    }

    /**
     * Navigation contract for the host: onFinished is called when next is pressed on the last
     * page, and goToPage receives a zero-based page index.
     */
    public interface PageNavigator {
        void onFinished();

        void goToPage(int pageNumber);
    }
}
