package com.mivaro.mobile.user.questions.store;

import com.mivaro.mobile.user.questions.bean.QuestionResp;

import java.util.ArrayList;
import java.util.List;

/**
 * The answers of the questionnaire being filled in: the items of the questionnaire, and the pages answered so far
 * in the order they were answered (indexes, each a position in the items) with their answers (selected). A jump
 * skips pages, so the page before one is the one answered before it, not page - 1.
 */
public final class AnswerStore {

    /** The pages answered, in the order they were answered. */
    public static final List<Integer> indexes = new ArrayList<>();
    /** The answer of each page in indexes, at the same position. */
    public static final List<String> selected = new ArrayList<>();
    private static final List<QuestionResp.DataEntity.ItemEntity> items = new ArrayList<>();

    private AnswerStore() {
    }

    public static void init(List<QuestionResp.DataEntity.ItemEntity> questionItems) {
        items.clear();
        if (questionItems != null) {
            items.addAll(questionItems);
        }
    }

    /** Forgets every answer. */
    public static void reset() {
        indexes.clear();
        selected.clear();
    }

    /** Stores the answer of a page; a page answered again keeps its place in the order. */
    public static void putAnswer(int page, String answer) {
        int at = indexes.indexOf(page);
        if (at < 0) {
            indexes.add(page);
            selected.add(answer);
        } else {
            selected.set(at, answer);
        }
    }

    public static void removeAnswer(int page) {
        int at = indexes.indexOf(page);
        if (at >= 0) {
            indexes.remove(at);
            selected.remove(at);
        }
    }

    /** The answer of a page, or null when it has none. */
    public static String answerOf(int page) {
        int at = indexes.indexOf(page);
        return at < 0 ? null : selected.get(at);
    }

    /**
     * The page answered before this one: the one before it in the order, or, for a page not answered yet, the last
     * one answered; 0 when none was.
     */
    public static int getPreviousIndex(int page) {
        int at = indexes.indexOf(page);
        if (at < 0) {
            at = indexes.size();
        }
        return at > 0 ? indexes.get(at - 1) : 0;
    }

    /** The page of the question with this problem id, or -1 when the questionnaire has none. */
    public static int indexOfProblem(String problemId) {
        for (int i = 0; i < items.size(); i++) {
            if (problemId != null && problemId.equals(items.get(i).getProblemId())) {
                return i;
            }
        }
        return -1;
    }
}
