/*
 * Shows one question taken from the "item" argument and collects its answer, enabling the forward
 * buttons only when an answer is present or the question is optional. onCreateView reads the
 * arguments; bindViews then builds the title and the input for the problem type code, and
 * bindListeners wires the buttons and the text counter. Adapter callbacks and the text watcher
 * update the shared canProceed flag, and choice callbacks also set jumpProblemId; refreshButtons
 * copies canProceed onto both forward buttons. On a click, onClick stores the answer in
 * AnswerStore under the page index and asks the host Listener to move or finish. Going back clears
 * this page's answer first.
 */
package com.mivaro.mobile.user.questions.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.common.TrackingIds;
import com.mivaro.mobile.user.questions.adapter.MatrixAdapter;
import com.mivaro.mobile.user.questions.adapter.MultiChoiceAdapter;
import com.mivaro.mobile.user.questions.adapter.SingleChoiceAdapter;
import com.mivaro.mobile.user.questions.bean.QuestionResp;
import com.mivaro.mobile.user.questions.store.AnswerStore;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

public class QuestionFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class and its listeners.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * page is this question's zero-based index among fragmentSize questions; nextIndex is reset to
     * page on each click and then used to compute the forward target.
     */
    private int page, nextIndex;
    private TextView nextFirstButton, nextButton;
    private TextView lastButton;
    private EditText answerEdit;
    private TextView questionView;
    private RecyclerView questionList;
    private RelativeLayout answerLayout;
    private TextView wordCountView;
    /**
     * Supplied by the host through setListener and used by every navigation click, so it has to be
     * set before any button is pressed.
     */
    Listener listener;
    /**
     * Enables both forward buttons; it is recomputed by initProceedState, the adapter callbacks
     * and the text watcher.
     */
    private boolean canProceed = false;
    private LinearLayout matrixLayout;
    private LinearLayout matrixHorizontal;
    private RecyclerView matrixRecycler;
    private MatrixAdapter matrixAdapter;
    private QuestionResp.DataEntity.ItemEntity item;
    private String questionType;
    private SingleChoiceAdapter singleAdapter;
    private MultiChoiceAdapter multiAdapter;
    /**
     * Only "0" marks the question as optional; any other value, null included, means an answer is
     * needed before moving on.
     */
    private String necessary;
    private int fragmentSize;
    /**
     * Target problem id of a branch picked by a choice callback; when it is empty, forward
     * navigation goes to page + 1.
     */
    private String jumpProblemId;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks to the host: onNavigate gets the page index to show next, and onFinish is called
     * when a forward button is pressed on the last page.
     */
    public interface Listener {
        void onNavigate(int index);

        void onFinish();
    }

    @Override
    public void onClick(View v) {
        // When PatchProxy reports the call as supported, the body is skipped; the same guard opens
        // every method below.
        if(PatchProxy.proxy(new Object[]{v},this,patchRedirect,false,37663,new Class[]{View.class},Void.TYPE).isSupported) return;
        // Resetting here makes ++nextIndex always give page + 1 (page 3 goes to 4), whatever an
        // earlier click left behind.
        nextIndex = page;
        if (v.getId() == R.id.bt_last) {
            // The first page has nowhere to go back to, so the click is ignored.
            if (page == 0) return;
            resetAnswer();//返回上一题前重置本题答案
            // The previous page comes from AnswerStore instead of page - 1, so a back step can
            // follow a jump taken on the way forward.
            int index = AnswerStore.getPreviousIndex(page);
            listener.onNavigate(index);
        } else if (v.getId() == R.id.bt_nextfirst) {
            //埋点
            StatisticsHelper.clickEventByName(TrackingIds.NEXT_FIRST_CLICK);
            // The answer is stored before navigating, so it is already in AnswerStore when the
            // host changes page or finishes.
            saveAnswer();
            // On the last page (page == fragmentSize - 1) the forward button ends the flow instead
            // of moving on.
            if (page == fragmentSize - 1) {
                listener.onFinish();
            } else {
                if (TextUtils.isEmpty(jumpProblemId)) {
                    listener.onNavigate(++nextIndex);
                } else {
                    // A branch set by a choice overrides sequential order; the target page is
                    // looked up by problem id.
                    int index = AnswerStore.indexOfProblem(jumpProblemId);
                    listener.onNavigate(index);
                }
            }
            // The keyboard opened by the text answer is closed after every forward click.
            hideKeyboard(answerEdit);
        } else if (v.getId() == R.id.bt_next) {
            saveAnswer();
            // Same flow as the first-page button, except that the submit event is logged only when
            // finishing, after onFinish.
            if (page == fragmentSize - 1) {
                listener.onFinish();
                //埋点
                StatisticsHelper.clickEventByName(TrackingIds.SUBMIT_CLICK);
            } else {
                if (TextUtils.isEmpty(jumpProblemId)) {
                    listener.onNavigate(++nextIndex);
                } else {
                    int index = AnswerStore.indexOfProblem(jumpProblemId);
                    listener.onNavigate(index);
                }

            }
            hideKeyboard(answerEdit);
        }
    }

    private void initProceedState() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37664, new Class[0], Void.TYPE).isSupported)
            return;
        // Starting state before any input: optional questions can be skipped at once, required
        // ones stay disabled until answered.
        if ("0".equals(necessary)) {
            // 如果不是必答
            canProceed = true;
        } else {
            canProceed = false;
        }
        // Pushes the new flag onto the buttons straight away.
        refreshButtons();
    }

    private void resetAnswer() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37665, new Class[0], Void.TYPE).isSupported)
            return;
        // Drops the stored answer for this page, then clears the on-screen input so the UI matches
        // the store.
        AnswerStore.removeAnswer(page);
        initProceedState();
        if ("2".equals(questionType)) {
            singleAdapter.clearSelection();
        } else if ("3".equals(questionType)) {
            // For type "3" the selection lives in the option models, so every select flag is
            // cleared and the adapter redrawn.
            List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> optionList = item.getOptionList();
            for (int i = 0; i < optionList.size(); i++) {
                optionList.get(i).setSelect(false);
            }
            multiAdapter.notifyDataSetChanged();
        } else if ("4".equals(questionType)) {
            // Clearing the text also fires the text watcher, which recomputes canProceed from
            // necessary.
            answerEdit.setText("");
        } else if ("5".equals(questionType)) {
            matrixAdapter.clearSelection();
            List<QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity> verticalQuizOption = item.getVerticalQuizOption();
            for (int i = 0; i < verticalQuizOption.size(); i++) {
                // -1 means "no column chosen", the same value saveAnswer skips for matrix rows.
                verticalQuizOption.get(i).setPosition(-1);
            }
            matrixAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If the redirect handles the call, its result is returned as the view and nothing below
        // runs.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{inflater,container,savedInstanceState},this,patchRedirect,false,37666,new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},View.class);
        if (patchResult.isSupported)
            return (View) patchResult.result;
        View rootView = inflater.inflate(R.layout.user_fragment_question, container, false);
        Bundle data = getArguments();
        // Arguments must carry "page", "item" and "fragmentSize"; item is read before bindViews
        // because the title, input type and proceed state all depend on it.
        page = data.getInt("page");
        nextIndex = page;
        item = (QuestionResp.DataEntity.ItemEntity) data.getParcelable("item");
        fragmentSize = data.getInt("fragmentSize");
        necessary = item.getNecessary();
        // Views are found before listeners are attached, because bindListeners uses the fields set
        // here.
        bindViews(rootView);
        bindListeners();
        refreshButtons();
        return rootView;
    }

    private void saveAnswer() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37667, new Class[0], Void.TYPE).isSupported)
            return;
        if ("2".equals(questionType)) {
            // Stores the code of each selected option; the single-choice callback keeps at most
            // one selected, so one code is stored, and none when nothing is selected.
            for (int i = 0; i < item.getOptionList().size(); i++) {
                if (item.getOptionList().get(i).isSelect()) {
                    AnswerStore.putAnswer(page, item.getOptionList().get(i).getCode());
                }
            }
        } else if ("3".equals(questionType)) {
            // Selected codes are joined with commas: options A and C give "A,C" once the trailing
            // comma is cut below.
            String mutilAnswer = "";
            for (int i = 0; i < item.getOptionList().size(); i++) {
                if (item.getOptionList().get(i).isSelect()) {
                    mutilAnswer += item.getOptionList().get(i).getCode() + ",";
                }
            }
            // With nothing selected an empty string is stored for the page.
            if (!TextUtils.isEmpty(mutilAnswer)) {
                mutilAnswer = mutilAnswer.substring(0, mutilAnswer.length() - 1);
                AnswerStore.putAnswer(page, mutilAnswer);
            } else {
                AnswerStore.putAnswer(page, mutilAnswer);
            }
        } else if ("4".equals(questionType)) {
            // Free text is stored exactly as typed.
            AnswerStore.putAnswer(page, answerEdit.getText().toString());
        } else if ("5".equals(questionType)) {
            List<QuestionResp.DataEntity.ItemEntity.HorizontalQuizOptionEntity> horizontalList = item.getHorizontalQuizOption();
            List<QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity> verticalList = item.getVerticalQuizOption();
            String tempAnswer = "";
            // Each row's position indexes the horizontal (column) list; a row left at -1 has no
            // column and is not saved. Rows r1 and r2 with columns c2 and c1 give "(r1,c2),(r2,c1)".
            for (int i = 0; i < verticalList.size(); i++) {
                int position = verticalList.get(i).getPosition();
                if (position < 0) {
                    continue;
                }
                String subAnswer = "(" + verticalList.get(i).getCode() + "," + horizontalList.get(position).getCode() + ")";
                tempAnswer += subAnswer + ",";
            }
            // Cuts the trailing comma; if no row has a column, an empty string is stored.
            if (!TextUtils.isEmpty(tempAnswer)) {
                tempAnswer = tempAnswer.substring(0, tempAnswer.length() - 1);
                AnswerStore.putAnswer(page, tempAnswer);
            } else {
                AnswerStore.putAnswer(page, tempAnswer);
            }
        }
    }

    private void refreshButtons() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37668, new Class[0], Void.TYPE).isSupported)
            return;
        // Only the two forward buttons are gated; the back button stays enabled.
        nextFirstButton.setEnabled(canProceed);
        nextButton.setEnabled(canProceed);
    }

    private void updateSelectionState(List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> optionList) {
        if (PatchProxy.proxy(new Object[]{optionList}, this, patchRedirect, false, 37669, new Class[]{List.class}, Void.TYPE).isSupported)
            return;
        // Counts the selected options. One or more enable proceeding. With none, proceeding
        // depends only on whether the question is optional.
        int n = 0;
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).isSelect()) n++;
        }
        if (n >= 1) {
            canProceed = true;
        } else {
            if ("0".equals(necessary)) {
                canProceed = true;
            } else {
                canProceed = false;
            }
        }
        // Applies the result to the buttons like refreshButtons does.
        nextFirstButton.setEnabled(canProceed);
        nextButton.setEnabled(canProceed);
    }

    private void bindViews(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, patchRedirect, false, 37670, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        nextFirstButton = (TextView) root.findViewById(R.id.bt_nextfirst);
        nextButton = (TextView) root.findViewById(R.id.bt_next);
        lastButton = (TextView) root.findViewById(R.id.bt_last);
        answerEdit = (EditText) root.findViewById(R.id.edt_answer);
        questionView = (TextView) root.findViewById(R.id.tv_question_content);
        questionList = (RecyclerView) root.findViewById(R.id.mRecyclerView);
        matrixLayout = (LinearLayout) root.findViewById(R.id.lnMatrix);
        matrixRecycler = (RecyclerView) root.findViewById(R.id.rvMatrix);
        matrixHorizontal = (LinearLayout) root.findViewById(R.id.lnMatrixHorizontal);
        answerLayout = (RelativeLayout) root.findViewById(R.id.rlAnswer);
        wordCountView = (TextView) root.findViewById(R.id.tvNumber);
        String problemType = "";
        // Maps the type code to a label appended after the title; an unknown code leaves the label
        // empty.
        switch (item.getProblemType()) {
            case "2":
                problemType = getString(R.string.user_single_type);
                break;
            case "3":
                problemType = getString(R.string.user_mutil_type);
                break;
            case "4":
                problemType = getString(R.string.user_answer_type);
                break;
            case "5":
                problemType = getString(R.string.user_matrix_type);
                break;
        }
        // 设置必答星号
        if ("1".equals(necessary)) {
            // Required questions get a leading "*"; the span covers characters 0 to 1, so only the
            // star is colored.
            SpannableString star = new SpannableString("*" + item.getProblemTitle() + problemType);
            star.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3300")), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            questionView.setText(star);
        } else {
            questionView.setText(item.getProblemTitle() + problemType);
        }

        // Both lists need a layout manager before an adapter can show rows.
        questionList.setLayoutManager(new LinearLayoutManager(getActivity()));
        matrixRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionType = item.getProblemType();
        // Sets the starting proceed state before the type-specific setup, whose callbacks change
        // it later.
        initProceedState();
        // Types "2" and "3" use the visible option list, "4" swaps it for the text area, and "5"
        // hides it and shows the matrix.
        if ("2".equals(questionType)) {
            setupSingleChoice();
        } else if ("3".equals(questionType)) {
            setupMultiChoice();
        } else if ("4".equals(questionType)) {
            questionList.setVisibility(View.GONE);
            answerLayout.setVisibility(View.VISIBLE);
            // The hint is only replaced when the item gives a non-empty one.
            if (!TextUtils.isEmpty(item.getWriteHint())) {
                answerEdit.setHint(item.getWriteHint());
            }
        } else if ("5".equals(questionType)) {
            setupMatrix();
        }

        // First page: only the first-page forward button. Last page: back plus a submit button.
        // Pages in between: back plus a next-question button.
        if (page == 0) {
            nextFirstButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.GONE);
            lastButton.setVisibility(View.GONE);
        } else if (page == fragmentSize - 1) {
            nextFirstButton.setVisibility(View.GONE);
            lastButton.setVisibility(View.VISIBLE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(getString(R.string.user_comment_sub));
        } else if (page >0 && page < fragmentSize - 1) {
            nextFirstButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            lastButton.setVisibility(View.VISIBLE);
            nextButton.setText(getString(R.string.user_next_question));
        }
        // A single question is both first and last, so back is hidden and the regular next button
        // is shown with the submit label.
        if (fragmentSize == 1) {
            lastButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
            nextButton.setText(getString(R.string.user_comment_sub));
        }

    }

    private void setupSingleChoice() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37671, new Class[0], Void.TYPE).isSupported)
            return;
        singleAdapter = new SingleChoiceAdapter(getActivity(), item.getOptionList());
        questionList.setAdapter(singleAdapter);
        singleAdapter.setOnOptionSelectedListener(new SingleChoiceAdapter.OnOptionSelectedListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onOptionSelected(int index, String code) {
                if(PatchProxy.proxy(new Object[]{new Integer(index),code},this,patchRedirect,false,37676,new Class[]{int.class,String.class},Void.TYPE).isSupported)return;
                // Any selection is an answer, so proceeding is allowed whatever necessary says.
                canProceed = true;
                List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> optionList = item.getOptionList();
                // Only the tapped index keeps its select flag, which gives single-choice behaviour
                // in the shared option models.
                for (int i = 0; i < optionList.size(); i++) {
                    if (i == index) {
                        item.getOptionList().get(i).setSelect(true);
                    } else {
                        item.getOptionList().get(i).setSelect(false);
                    }
                }
                singleAdapter.notifyDataSetChanged();
                List<QuestionResp.DataEntity.ItemEntity.JumpQuizListEntity> jumpList = item.getJumpQuizList();
                // Only a jump entry whose code equals the chosen code sets jumpProblemId.
                // Otherwise no jump is set.
                jumpProblemId = null;
                // The loop does not stop at a match, so if several entries carry the chosen code
                // the last one wins; entries with an empty code are skipped.
                for (int i = 0; i < jumpList.size(); i++) {
                    String jumpCode = jumpList.get(i).getCode();
                    if (!TextUtils.isEmpty(jumpCode)) {
                        if (jumpCode.equals(code)) {
                            jumpProblemId = jumpList.get(i).getProblemId();
                        }
                    }
                }
                refreshButtons();
            }
        });
    }

    private void setupMultiChoice() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37672, new Class[0], Void.TYPE).isSupported)
            return;
        multiAdapter = new MultiChoiceAdapter(getActivity(), item.getOptionList());
        questionList.setAdapter(multiAdapter);
        multiAdapter.setOnOptionClickListener(new MultiChoiceAdapter.OnOptionClickListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onOptionClick(int index) {
                if(PatchProxy.proxy(new Object[]{new Integer(index)},this,patchRedirect,false,37677,new Class[]{int.class},Void.TYPE).isSupported) return;
                // A tap toggles that option's flag in the model; the adapter is then redrawn from
                // the models.
                QuestionResp.DataEntity.ItemEntity.OptionListEntity entity = item.getOptionList().get(index);
                if (!entity.isSelect()) {
                    entity.setSelect(true);
                } else {
                    entity.setSelect(false);
                }
                multiAdapter.notifyDataSetChanged();
                List<QuestionResp.DataEntity.ItemEntity.JumpQuizListEntity> jumpQuizList=item.getJumpQuizList();
                // The branch target is the first jump entry's problem id whenever the list is not
                // empty, whichever options are selected.
                if(GeneralUtils.isNotNullOrZeroSize(jumpQuizList)){
                    jumpProblemId=jumpQuizList.get(0).getProblemId();
                }else{
                    jumpProblemId=null;
                }
                // Recounts the selected options to set canProceed, so unticking the last option of
                // a required question disables the buttons again.
                updateSelectionState(item.getOptionList());
            }
        });
    }

    private void setupMatrix() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37673, new Class[0], Void.TYPE).isSupported)
            return;
        matrixLayout.setVisibility(View.VISIBLE);
        questionList.setVisibility(View.GONE);
        matrixAdapter = new MatrixAdapter(getActivity(), item.getHorizontalQuizOption(), item.getVerticalQuizOption());
        matrixRecycler.setAdapter(matrixAdapter);

        // Builds a header row with one label per column; width 0 with weight 1 makes the labels
        // share the row equally.
        for (int i = 0; i < item.getHorizontalQuizOption().size(); i++) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            View subView = inflater.inflate(R.layout.user_question_matrix_item, null);
            TextView matrixAnswer = (TextView) subView.findViewById(R.id.tv_matrix_answer);
            matrixAnswer.setText(item.getHorizontalQuizOption().get(i).getTitle());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
            matrixHorizontal.addView(matrixAnswer, lp);
        }
        matrixAdapter.setOnMatrixChangeListener(new MatrixAdapter.OnMatrixChangeListener() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void onMatrixChanged() {
                if(PatchProxy.proxy(new Object[0],this,patchRedirect,false,37678,new Class[0],Void.TYPE).isSupported)return;
                // Any change in the matrix enables proceeding, whether or not every row has a
                // column.
                canProceed = true;
                refreshButtons();
            }
        });
    }

    private void bindListeners() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37674, new Class[0], Void.TYPE).isSupported)
            return;
        // All three buttons share onClick, which tells them apart by view id.
        nextFirstButton.setOnClickListener(QuestionFragment.this);
        lastButton.setOnClickListener(QuestionFragment.this);
        nextButton.setOnClickListener(QuestionFragment.this);

        answerEdit.addTextChangedListener(new TextWatcher() {
            public ChangeQuickRedirect patchRedirect;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(PatchProxy.proxy(new Object[]{s},this,patchRedirect,false,37679,new Class[]{Editable.class},Void.TYPE).isSupported) return;
                // The counter shows the length against 200: 205 characters shows "205/200" and
                // disables the buttons.
                wordCountView.setText(s.length() + "/200");
                if (s.length() > 200) {
                    canProceed = false;
                    wordCountView.setTextColor(getResources().getColor(R.color.pub_color_ff3300));
                } else if (s.length() > 0) {
                    canProceed = true;
                    wordCountView.setTextColor(getResources().getColor(R.color.pub_color_999999));
                } else {
                    // Empty text falls back to the question's optional or required state, as in
                    // initProceedState.
                    if ("0".equals(necessary)) {
                        canProceed = true;
                    } else {
                        canProceed = false;
                    }
                }
                refreshButtons();
            }
        });
    }

    private void hideKeyboard(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 37675, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        // Does nothing for a null view, or when the input method manager is missing or not active.
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive()) {
                imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
        }
    }

}
