/*
 * Lists the signed-in customer's size records and handles their add, edit, delete and preference
 * actions. The list is fetched on every onResume and after an editor returns RESULT_OK; the id 100
 * reply fills the adapter and switches between the list with its add button and an empty-state
 * layout. Recommend, add and edit open EditorSizeMessageActivity with tags 3, 2 and 1 and request
 * codes 13, 11 and 10. A delete (id 101) removes the matching entry locally from the reply, while
 * a preference change (id 12) refetches the whole list.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mysize.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.dialog.CustomDialog;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.model.PersonSize;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.request.DeleteSaleInfoTask;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.request.QuerySizeListRequest;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.request.SaveSaleInfoTask;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.ui2.PersonSizeAdapter;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.ArrayList;
import java.util.List;

public class SizeMessageActivity extends SuningBaseActivity implements View.OnClickListener, PersonSizeAdapter.OnPersonSizeActionListener {
    private LinearLayout btnLayout,addTuijianLayout;
    private ListView sizeListView;
    private PersonSizeAdapter adapter;
    /**
     * Records shared by the adapter, the delete handler and the add-limit check; replaced by each
     * successful fetch.
     */
    private List<PersonSize> persons = new ArrayList<PersonSize>();
    /**
     * Position of the record removed by the last delete, or -1 when the returned number matched
     * none.
     */
    private int selectedIndex;

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_baby_message_activity, true);
        setHeaderTitle(AppServiceLocator.getInstance().getContext().getString(R.string.myebuy_m_size_message));
        initViews();
        getPageStatisticsData().setPageName(getPagerStatistics());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_size_message));
    }

    private void initViews() {
        sizeListView = (ListView) findViewById(R.id.size_message_listview);
        addTuijianLayout = (LinearLayout) findViewById(R.id.add_tuijian_layout);
        btnLayout = (LinearLayout) findViewById(R.id.size_message_btn_layout);
        btnLayout.setOnClickListener(this);
        TextView addMessageTuijian = (TextView) findViewById(R.id.add_size_message_tuijian);
        addMessageTuijian.setOnClickListener(this);
        // The action listener is attached only once a non-empty list arrives in onNetResult.
        adapter = new PersonSizeAdapter(this);
        sizeListView.setAdapter(adapter);
    }

    /**
     * Task id 100 routes the reply to the first case of onNetResult.
     */
    private void loadSizeList() {
        QuerySizeListRequest request = new QuerySizeListRequest(getUserService().getCustNum());
        request.setId(100);
        executeNetTask(request);
    }

    /**
     * The id 101 reply carries the deleted record's number, which onNetResult uses to find the
     * row.
     */
    private void deleteSize(String saleNum) {
        DeleteSaleInfoTask task = new DeleteSaleInfoTask(getUserService().getCustNum(), saleNum);
        task.setId(101);
        executeNetTask(task);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadSizeList();
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task == null) {
            return;
        }
        switch (task.getId()) {
            case 100: {
                if (result != null && result.isSuccess()) {
                    // The reply data is cast to a PersonSize list; null or empty switches to the
                    // empty-state layout with a fresh empty list, so the add check and later
                    // deletes see zero entries.
                    persons = (List<PersonSize>) result.getData();
                    if (persons != null && persons.size() > 0) {
                        sizeListView.setVisibility(View.VISIBLE);
                        btnLayout.setVisibility(View.VISIBLE);
                        addTuijianLayout.setVisibility(View.GONE);
                        adapter.setPersons(persons);
                        adapter.setActionListener(this);
                        adapter.notifyDataSetChanged();
                    } else {
                        persons = new ArrayList<PersonSize>();
                        adapter.setPersons(persons);
                        adapter.notifyDataSetChanged();
                        sizeListView.setVisibility(View.GONE);
                        btnLayout.setVisibility(View.GONE);
                        addTuijianLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    displayToast(getString(R.string.myebuy_ass_acc_query_result_code_decription_other));
                }
                break;
            }
            case 101: {
                if (result != null && result.isSuccess()) {
                    // The number returned with the reply, not the one clicked, picks the row; an
                    // empty one leaves list and views untouched. Only the first match is removed,
                    // e.g. with records A, B, C and B returned, index 1 goes and two remain.
                    String saleNum = (String) result.getData();
                    if (!TextUtils.isEmpty(saleNum)) {
                        selectedIndex = -1;
                        for (int i = 0; i < persons.size(); i++) {
                            if (saleNum.equals(persons.get(i).getSaleNum())) {
                                selectedIndex = i;
                                break;
                            }
                        }
                        if (selectedIndex >= 0) {
                            persons.remove(selectedIndex);
                        }
                        adapter.setPersons(persons);
                        adapter.notifyDataSetChanged();
                        if (persons.size() == 0) {
                            sizeListView.setVisibility(View.GONE);
                            btnLayout.setVisibility(View.GONE);
                            addTuijianLayout.setVisibility(View.VISIBLE);
                        } else {
                            sizeListView.setVisibility(View.VISIBLE);
                            btnLayout.setVisibility(View.VISIBLE);
                            addTuijianLayout.setVisibility(View.GONE);
                        }
                        // Page statistics switch to the empty-state page only when this delete
                        // emptied the list.
                        if (addTuijianLayout.getVisibility() == View.VISIBLE) {
                            getPageStatisticsData().setPageName(getPagerStatistics());
                            getPageStatisticsData().setLayer1("10009");
                            getPageStatisticsData().setLayer3("null/null");
                            getPageStatisticsData().setLayer4(getString(R.string.myebuy_size_message_null));
                        }
                    }
                } else {
                    displayToast(getString(R.string.myebuy_ass_acc_query_result_code_decription_other));
                }
                break;
            }
            // Reply to the preference update from onCheckedChange; success refetches the list
            // instead of patching it locally.
            case 12: {
                if (result != null && result.isSuccess()) {
                    loadSizeList();
                } else {
                    displayToast(getString(R.string.myebuy_ass_acc_query_result_code_decription_other));
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.add_size_message_tuijian) {// 添加推荐
            StatisticsTools.setClickEvent("1302548");
            Intent intent0 = new Intent(this, EditorSizeMessageActivity.class);
            intent0.putExtra("tag", 3);
            startActivityForResult(intent0,13);
        } else if (id == R.id.size_message_btn_layout) {// 新增
            StatisticsTools.setClickEvent("1302545");
            // Adding is allowed only with 1 to 7 existing records; 0, or 8 and more, show the
            // limit toast. With zero records this layout is hidden, so the recommend entry is used
            // instead.
            if (persons != null && persons.size() > 0 && persons.size() < 8) {
                Intent intent = new Intent(this, EditorSizeMessageActivity.class);
                intent.putExtra("tag", 2);
                startActivityForResult(intent,11);
            } else {
                SuningToaster.showMessage(this, getResources().getString(R.string.myebuy_only_more_eight_size_message));
            }
        }
    }

    @Override
    public void onDeleteClick(final String saleNum) {
        showDialog(new CustomDialog.Builder().setMessage(getResources().getString(R.string.myebuy_delete_size_message_not_xiaogshou))
                .setLeftButton(getResources().getString(R.string.myebuy_cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 取消
                        StatisticsTools.setClickEvent("1302546");
                    }
                }).setRightButton(getResources().getString(R.string.myebuy_ok_delete), getResources().getColor(R.color.white), getResources().getColor(R.color.cart1_text_ff6600), new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 确认删除
                        StatisticsTools.setClickEvent("1302547");
                        if (!TextUtils.isEmpty(saleNum)) {
                            deleteSize(saleNum);
                        }
                    }
                }).setCancelable(false).create());
    }

    @Override
    public void onAlterClick(PersonSize person, String saleNum) {
        // 修改
        Intent intent = new Intent(this, EditorSizeMessageActivity.class);
        intent.putExtra("mPersonSize", person);
        intent.putExtra("saleNum", saleNum);
        intent.putExtra("tag", 1);
        startActivityForResult(intent, 10);
    }

    @Override
    public void onCheckedChange(String saleNum, boolean isChecked, String saleName) {
        if (TextUtils.isEmpty(saleNum) || TextUtils.isEmpty(saleName))
            return;
        String preferFlag;
        if (isChecked) {
            preferFlag = "100000000010";
        } else {
            preferFlag = "100000000020";
        }
        SaveSaleInfoTask task = new SaveSaleInfoTask(getUserService().getCustNum(), saleNum, preferFlag, saleName, "", "", "", "", "");
        task.setId(12);
        executeNetTask(task);
    }

    /**
     * The editor sets RESULT_OK only after a successful save, so only then do codes 10, 11 and 13
     * reload the list; other results change nothing here, though onResume still refetches.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 10:// 修改
                case 11:// 新增
                case 13:// 推荐
                    loadSizeList();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        StatisticsTools.setClickEvent("1302512");
        return super.onBackKeyPressed();
    }
}
