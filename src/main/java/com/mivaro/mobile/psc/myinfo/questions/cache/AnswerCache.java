/*
 * Holds the progress of the current questionnaire in static state that every screen shares.
 * loadProblemIds records one problem id per page. putAnswer and removeAnswer keep the answer map
 * and the answeredIndexes order list in step, and submission reads answers back in the order they
 * were first given.
 */
package com.mivaro.mobile.psc.myinfo.questions.cache;

import com.mivaro.mobile.psc.myinfo.questions.bean.QuestionResp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class AnswerCache {
    public static LinkedHashMap<Integer, String> answers = new LinkedHashMap<>();
    public static List<Integer> answeredIndexes = new ArrayList<>();
    public static List<String> problemIds = new ArrayList<>();

    public static void loadProblemIds(List<QuestionResp.DataEntity.ItemEntity> items) {
        problemIds.clear();
        for (int i = 0; i < items.size(); i++) {
            problemIds.add(items.get(i).getProblemId());
        }
    }

    public static int indexOfProblem(String problemId) {
        return problemIds.indexOf(problemId);
    }

    public static void putAnswer(int position, String answer) {
        // Only the first answer for a page appends that page, so answering page 3 again keeps its
        // original place in answeredIndexes.
        if (!answers.containsKey(position)) {
            answeredIndexes.add(position);
        }
        answers.put(position, answer);
    }

    public static void removeAnswer(int position) {
        if (answers.containsKey(position)) {
            answers.remove(position);
            // indexOf gives the slot in the list, so remove(int) drops that slot instead of
            // treating position as a list index.
            answeredIndexes.remove(answeredIndexes.indexOf(position));
        }
    }

    public static String getAnswer(int position) {
        return answers.get(position);
    }

    /**
     * Returns the answered page that comes before currentIndex in answer order. For example, with
     * order [0, 2, 5], passing 5 gives 2, while 0 or a page not in the list wraps to 5.
     */
    public static int getPreviousAnsweredIndex(int currentIndex) {
        int previousIndex = answeredIndexes.indexOf(currentIndex);
        if (previousIndex > 0) {
            previousIndex = answeredIndexes.get(previousIndex - 1);
        } else {
            previousIndex = answeredIndexes.get(answeredIndexes.size() - 1);
        }
        return previousIndex;
    }

    public static void clearAnswers() {
        answers.clear();
        answeredIndexes.clear();
    }
}
