/*
 * Edits or creates one person's size record: a name, height, weight, clothing size, shoe size and
 * one of two gender codes chosen by radio buttons. initViews wires the views and, when a
 * PersonSize extra is passed, pre-fills the form. The two pickers write clothesSize and shoeSize,
 * and the radio listener writes gender and clears clothesSize. The confirm click checks each field
 * in order and sends a save task with id 200. onNetResult then returns RESULT_OK to the caller or
 * opens the size list, depending on the tag extra, and closes this screen.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mysize.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.model.PersonSize;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.request.SaveSaleInfoTask;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.ui2.SizePickerDialog;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class EditorSizeMessageActivity extends SuningBaseActivity implements View.OnClickListener {
    private EditText nameEdit, highEdit, weightEdit;
    private TextView sizeText, shoeSizeText;
    private String gender = "124000000010";// 默认选中第一个选项
    /**
     * Bare size letter such as "M", not the picker label; empty or null blocks saving.
     */
    private String clothesSize;
    /**
     * Shoe size string from the picker or the passed record; empty or null blocks saving.
     */
    private String shoeSize;
    /**
     * Record number sent with the save; initViews keeps it only when tag is 1 and empties it
     * otherwise.
     */
    private String saleNum;
    /**
     * Maps a size letter to its height-range suffix for the first gender code; used only to
     * rebuild the size label when pre-filling, so its keys must match the letters that
     * onItemSelected produces.
     */
    private Map<String, String> clothesSizeMap = new HashMap<String, String>();
    /**
     * Same as clothesSizeMap but for the second gender code, whose range starts at XS and stops at
     * XXL.
     */
    private Map<String, String> altSizeMap = new HashMap<String, String>();
    private int tag;// 1：修改，2：新增，3：添加推荐

    @Override
    public String getStatisticsTitle() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myebuy_editor_babymessage_activity, true);
        setHeaderTitle(R.string.myebuy_editor_babymessage);
        initViews();
        getPageStatisticsData().setPageName(getPagerStatistics());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.myebuy_size_editor_message));
    }

    /**
     * Looks up views, so it must run after setContentView; the size maps are built first because
     * the pre-fill below reads them.
     */
    private void initViews() {
        initSizeMaps();
        RadioGroup group = (RadioGroup) findViewById(R.id.radio_group);
        final RadioButton leftButton = (RadioButton) findViewById(R.id.radio_button);
        RadioButton rightButton = (RadioButton) findViewById(R.id.radio_button_two);
        nameEdit = (EditText) findViewById(R.id.editor_babymessage_babyname);
        DelImgView imgDel = (DelImgView) findViewById(R.id.img_delete);
        highEdit = (EditText) findViewById(R.id.editor_babymessage_high);
        weightEdit = (EditText) findViewById(R.id.editor_babymessage_wight);
        sizeText = (TextView) findViewById(R.id.tv_size);
        shoeSizeText = (TextView) findViewById(R.id.tv_shoe_size);
        TextView okButton = (TextView) findViewById(R.id.editor_message_ok);
        nameEdit.setOnClickListener(this);
        highEdit.setOnClickListener(this);
        weightEdit.setOnClickListener(this);
        okButton.setOnClickListener(this);
        sizeText.setOnClickListener(this);
        shoeSizeText.setOnClickListener(this);
        // The two gender codes use different size lists, so a switch clears clothesSize and resets
        // the label to its prompt; gender is changed only here, when the check state actually
        // changes.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radio_button) {
                    StatisticsTools.setClickEvent("1302513");
                    gender = "124000000010";
                    clothesSize = "";
                    sizeText.setText(getResources().getString(R.string.myebuy_person_click_check));
                } else if (checkedId == R.id.radio_button_two) {
                    StatisticsTools.setClickEvent("1302514");
                    gender = "124000000020";
                    clothesSize = "";
                    sizeText.setText(getResources().getString(R.string.myebuy_person_click_check));
                }
            }
        });
        PersonSize mPersonSize = getIntent().getParcelableExtra("mPersonSize");
        saleNum = getIntent().getStringExtra("saleNum");
        // A missing tag defaults to 0, which later makes a successful save open the size list
        // instead of returning a result.
        tag = getIntent().getIntExtra("tag", 0);
        // Only an edit (tag 1) keeps the incoming record number; add and recommend saves send an
        // empty one.
        if (tag != 1) {
            saleNum = "";
        }
        // setChecked below can fire the radio listener, which clears clothesSize and the size
        // label, so both are filled only after it. For a record with size "L" and the second
        // gender code the label becomes "L(168-172cm)"; any other gender, null included, takes the
        // first map.
        if (mPersonSize != null) {
            if ("124000000020".equals(mPersonSize.getGender())) {
                rightButton.setChecked(true);
                sizeText.setText(mPersonSize.getClothesSize() + altSizeMap.get(mPersonSize.getClothesSize()));
            } else {
                leftButton.setChecked(true);
                sizeText.setText(mPersonSize.getClothesSize() + clothesSizeMap.get(mPersonSize.getClothesSize()));
            }
            nameEdit.setText(mPersonSize.getSaleName());
            highEdit.setText(mPersonSize.getHeight());
            weightEdit.setText(mPersonSize.getWeight());
            clothesSize = mPersonSize.getClothesSize();
            shoeSize = mPersonSize.getShoeSize();
            shoeSizeText.setText(mPersonSize.getShoeSize());
        }
        imgDel.setOperEditText(nameEdit);
    }

    /**
     * The suffixes here repeat the picker lists in getClothesSizeOptions and getAltSizeOptions;
     * changing one without the other makes a pre-filled label differ from the picker's.
     */
    private void initSizeMaps() {
        // 124000000010 对应的尺码
        clothesSizeMap.put("S", "(163-167cm)");
        clothesSizeMap.put("M", "(168-172cm)");
        clothesSizeMap.put("L", "(173-177cm)");
        clothesSizeMap.put("XL", "(177-182cm)");
        clothesSizeMap.put("XXL", "(182-187cm)");
        clothesSizeMap.put("XXXL", "(187-190cm)");
        // 124000000020 对应的尺码
        altSizeMap.put("XS", "(153-157cm)");
        altSizeMap.put("S", "(158-162cm)");
        altSizeMap.put("M", "(163-167cm)");
        altSizeMap.put("L", "(168-172cm)");
        altSizeMap.put("XL", "(173-177cm)");
        altSizeMap.put("XXL", "(177-180cm)");
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task == null) {
            return;
        }
        switch (task.getId()) {
            case 200:
                if (result != null && result.isSuccess()) {
                    displayToast(getString(R.string.myebuy_size_message_save_success));
                    // Tags 1 to 3 come from SizeMessageActivity's startActivityForResult, so
                    // RESULT_OK lets it reload; any other tag, including the default 0, opens the
                    // list screen directly.
                    if (tag == 1 || tag == 2 || tag == 3) {
                        setResult(RESULT_OK);
                    } else {
                        startActivity(new Intent(EditorSizeMessageActivity.this, SizeMessageActivity.class));
                    }
                    finish();
                } else {
                    displayToast(getString(R.string.myebuy_ass_acc_query_result_code_decription_other));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each label is the size letter followed by its range; onItemSelected compares against these
     * exact strings, so edits here must be mirrored there.
     */
    private List<String> getClothesSizeOptions() {
        List<String> clothesSizeOptions = new ArrayList<String>();
        clothesSizeOptions.add("S(163-167cm)");
        clothesSizeOptions.add("M(168-172cm)");
        clothesSizeOptions.add("L(173-177cm)");
        clothesSizeOptions.add("XL(177-182cm)");
        clothesSizeOptions.add("XXL(182-187cm)");
        clothesSizeOptions.add("XXXL(187-190cm)");
        return clothesSizeOptions;
    }

    private List<String> getAltSizeOptions() {
        List<String> altSizeOptions = new ArrayList<String>();
        altSizeOptions.add("XS(153-157cm)");
        altSizeOptions.add("S(158-162cm)");
        altSizeOptions.add("M(163-167cm)");
        altSizeOptions.add("L(168-172cm)");
        altSizeOptions.add("XL(173-177cm)");
        altSizeOptions.add("XXL(177-180cm)");
        return altSizeOptions;
    }

    /**
     * Fifteen whole sizes from 34 to 48; the chosen string is stored as shoeSize unchanged.
     */
    private List<String> getShoeSizeOptions() {
        List<String> shoeSizeOptions = new ArrayList<String>();
        shoeSizeOptions.add("34");
        shoeSizeOptions.add("35");
        shoeSizeOptions.add("36");
        shoeSizeOptions.add("37");
        shoeSizeOptions.add("38");
        shoeSizeOptions.add("39");
        shoeSizeOptions.add("40");
        shoeSizeOptions.add("41");
        shoeSizeOptions.add("42");
        shoeSizeOptions.add("43");
        shoeSizeOptions.add("44");
        shoeSizeOptions.add("45");
        shoeSizeOptions.add("46");
        shoeSizeOptions.add("47");
        shoeSizeOptions.add("48");
        return shoeSizeOptions;
    }

    @Override
    public void onClick(View v) {
        SizePickerDialog dialog;
        int id = v.getId();
        if (id == R.id.tv_size) {// 尺码
            StatisticsTools.setClickEvent("1302518");
            // Any gender other than the second code, including the default, gets the first list.
            if ("124000000020".equals(gender)) {
                dialog = new SizePickerDialog(this, getAltSizeOptions());
            } else {
                dialog = new SizePickerDialog(this, getClothesSizeOptions());
            }
            dialog.setItemListener(new SizePickerDialog.OnItemSelectedListener() {

                @Override
                public void onItemSelected(String item) {
                    // Reduces the picked label to its letter, e.g. "XL(173-177cm)" from the second
                    // list becomes "XL"; most letters appear in both lists, so a branch accepts
                    // either label. A label matching no branch is kept whole, while the full label
                    // is still shown.
                    clothesSize = item;
                    if ("XS(153-157cm)".equals(clothesSize)) {
                        clothesSize = "XS";
                    } else if ("S(163-167cm)".equals(clothesSize) || "S(158-162cm)".equals(clothesSize)) {
                        clothesSize = "S";
                    } else if ("M(168-172cm)".equals(clothesSize) || "M(163-167cm)".equals(clothesSize)) {
                        clothesSize = "M";
                    } else if ("L(173-177cm)".equals(clothesSize) || "L(168-172cm)".equals(clothesSize)) {
                        clothesSize = "L";
                    } else if ("XL(177-182cm)".equals(clothesSize) || "XL(173-177cm)".equals(clothesSize)) {
                        clothesSize = "XL";
                    } else if ("XXL(182-187cm)".equals(clothesSize) || "XXL(177-180cm)".equals(clothesSize)) {
                        clothesSize = "XXL";
                    } else if ("XXXL(187-190cm)".equals(clothesSize)) {
                        clothesSize = "XXXL";
                    }
                    sizeText.setText(item);
                }
            });
        } else if (id == R.id.tv_shoe_size) {// 鞋码
            StatisticsTools.setClickEvent("1302519");
            dialog = new SizePickerDialog(this, getShoeSizeOptions());
            dialog.setItemListener(new SizePickerDialog.OnItemSelectedListener() {

                @Override
                public void onItemSelected(String item) {
                    shoeSize = item;
                    shoeSizeText.setText(item);
                }
            });
        } else if (id == R.id.editor_message_ok) {// 完成
            StatisticsTools.setClickEvent("1302520");
            // Checks run in this order and stop at the first failure with a toast: name, height,
            // weight, clothing size, shoe size.
            String babyName = nameEdit.getText().toString();
            if (TextUtils.isEmpty(babyName)) {
                displayToast(getString(R.string.myebuy_act_myebuy_input_name));
                return;
            }
            // Rejects names made only of digits, e.g. "123"; the empty name was already caught
            // above.
            if (Pattern.compile("[0-9]*").matcher(babyName).matches()) {
                displayToast(getString(R.string.myebuy_act_myebuy_input_name));
                return;
            }
            // Allows only ASCII letters, digits and underscore via \w, the hyphen, and ideographs
            // U+4E00 to U+9FA5; a name with a space such as "Tom Lee" fails.
            if (!Pattern.compile("^[\\w\\-\\u4e00-\\u9fa5]+$").matcher(babyName).matches()) {
                displayToast(getString(R.string.myebuy_act_myebuy_input_name));
                return;
            }

            String high = highEdit.getText().toString();
            if (TextUtils.isEmpty(high)) {
                displayToast(getString(R.string.myebuy_act_myebuy_input_high));
                return;
            }
            // Parsed only to enforce the upper bound, so 300 passes and 301 is rejected; the
            // string, not highInt, is what the save task receives.
            int highInt = Integer.parseInt(high);
            if (highInt > 300) {
                displayToast(getString(R.string.myebuy_act_myebuy_high_not_300));
                return;
            }
            String weight = weightEdit.getText().toString();
            if (TextUtils.isEmpty(weight)) {
                displayToast(getString(R.string.myebuy_act_myebuy_input_weight));
                return;
            }
            // 500 passes and 501 is rejected; as with height, the string is sent rather than
            // weightInt.
            int weightInt = Integer.parseInt(weight);
            if (weightInt > 500) {
                displayToast(getString(R.string.myebuy_act_myebuy_weight_not_500));
                return;
            }
            if (TextUtils.isEmpty(clothesSize)) {
                displayToast(getString(R.string.myebuy_act_myebuy_xz_size));
                return;
            }
            if (TextUtils.isEmpty(shoeSize)) {
                displayToast(getString(R.string.myebuy_act_myebuy_xz_shoesize));
                return;
            }
            // The third argument, which SizeMessageActivity fills with a preference flag, is left
            // empty here; the id 200 set below routes the reply to onNetResult.
            SaveSaleInfoTask task = new SaveSaleInfoTask(getUserService().getCustNum(), saleNum, "", babyName, high, weight,
                    clothesSize, shoeSize, gender);
            task.setId(200);
            executeNetTask(task);
        } else if (id == R.id.editor_babymessage_babyname) {// 输入昵称
            StatisticsTools.setClickEvent("1302515");
        } else if (id == R.id.editor_babymessage_high) {// 输入高度
            StatisticsTools.setClickEvent("1302516");
        } else if (id == R.id.editor_babymessage_wight) {// 输入体重
            StatisticsTools.setClickEvent("1302517");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
