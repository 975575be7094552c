/*
 * Runs a keyword search page whose history is saved per caller under historyKey. onCreate reads
 * the intent, fills the box, and wires the keyboard search key, the search button, history taps,
 * back and clear; showHistory then loads the saved list into the ListView. Each search path,
 * whether keyboard, button or history row, ends in search, which updates and stores the history,
 * returns the keyword and closes the page.
 */
package com.mivaro.mobile.lsy.sales.rebate.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.sales.R;

import java.util.ArrayList;

/**
 * The search page of the lists that search by keyword (rebate actions, favourites, arrival
 * notices, reservations). Opened with the keyword shown ("key_word"), the hint ("hint_word") and
 * the history's name ("search_history_key": each list keeps its own). A search keeps the keyword
 * first in that history (nine at most, no repeats) and hands it back as "key_word" with result 1.
 */
public class RebateActionSearchActivity extends SuningLsyBaseActivity implements View.OnClickListener {
    /**
     * Cap on stored keywords; search drops the oldest entries beyond it.
     */
    private static final int MAX_HISTORY = 9;
    private EditText searchView;
    private ListView historyListView;
    private String historyKey;
    /**
     * Backing list of the history ListView's adapter, so history.get(position) in the row click
     * matches the row shown; showHistory replaces it on each reload.
     */
    private ArrayList<String> history;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_sales_activity_rebate_action_search, false);
        searchView = (EditText) findViewById(R.id.search_view);
        historyListView = (ListView) findViewById(R.id.lv_search_history);
        findViewById(R.id.go_search).setOnClickListener(this);
        findViewById(R.id.ll_back_view).setOnClickListener(this);
        findViewById(R.id.clear_history_tv).setOnClickListener(this);
        Intent intent = getIntent();
        // A missing extra concatenates as the text "null", so every caller that omits
        // search_history_key shares one history key.
        historyKey = "rebate_action_search_history_" + intent.getStringExtra("search_history_key");
        String hint = intent.getStringExtra("hint_word");
        if (!TextUtils.isEmpty(hint)) {
            searchView.setHint(hint);
        }
        String keyword = intent.getStringExtra("key_word");
        if (!TextUtils.isEmpty(keyword)) {
            searchView.setText(keyword);
            // Puts the cursor after the given keyword so typing appends to it.
            searchView.setSelection(keyword.length());
        }
        searchView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(searchView.getText().toString().trim());
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(history.get(position));
            }
        });
        showHistory();
    }

    @SuppressWarnings("unchecked")
    private void showHistory() {
        Object saved = SuningSP.getInstance().getPreferencesObj(historyKey);
        // Anything other than a stored ArrayList, including nothing stored yet, gives a fresh
        // empty list; the cast assumes the stored elements are strings.
        history = saved instanceof ArrayList ? (ArrayList<String>) saved : new ArrayList<String>();
        historyListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, history));
        // The clear link shows only when there is history to clear.
        findViewById(R.id.clear_history_tv).setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** Keeps a non-blank keyword first in the history and hands it back; a blank one clears the list's search. */
    private void search(String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            // Removing first and then inserting at the front moves a repeat to the top instead of
            // duplicating it: history [a, b, c] searched with b becomes [b, a, c].
            history.remove(keyword);
            history.add(0, keyword);
            // After an insert the list is at most one over the cap, e.g. nine entries plus a new
            // keyword make ten and the last is dropped; the loop also trims a stored list that was
            // already longer.
            while (history.size() > MAX_HISTORY) {
                history.remove(history.size() - 1);
            }
            SuningSP.getInstance().putPreferencesObj(historyKey, history);
        }
        // Blank input skips the history but still reaches this point: whitespace-only text arrives
        // trimmed to an empty string and goes back under key_word with result 1.
        Intent data = new Intent();
        data.putExtra("key_word", keyword);
        setResult(1, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.go_search) {
            search(searchView.getText().toString().trim());
        } else if (v.getId() == R.id.ll_back_view) {
            finish();
        } else if (v.getId() == R.id.clear_history_tv) {
            // Stores an empty list instead of removing the key, then showHistory rereads it,
            // rebinding the adapter and hiding the clear link.
            SuningSP.getInstance().putPreferencesObj(historyKey, new ArrayList<String>());
            showHistory();
        }
    }
}
