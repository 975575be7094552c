/*
 * List adapter that draws one row per PersonSize, showing the name, gender images, labelled
 * height, weight, clothes and shoe size, and a checkbox for the preferred entry. Rows are inflated
 * once and then reused through a ViewHolder kept in the view tag, so every bind resets the text,
 * the checkbox state and the listeners. Taps on delete, alter and the checkbox each log a click
 * statistic whose id depends on the row position. They then forward the row's saleNum, and for
 * some actions the PersonSize or its name, to an optional OnPersonSizeActionListener.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mysize.ui2;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.CircleImageView;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.mysize.model.PersonSize;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

public class PersonSizeAdapter  extends BaseAdapter {
    private Context context;
    /**
     * Rows are read from this list both when binding and later, when a tap happens.
     */
    private List<PersonSize> persons;

    public PersonSizeAdapter(Context context) {
        this.context = context;
    }

    public void setPersons(List<PersonSize> persons) {
        this.persons = persons;
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero rows.
        return (persons != null && persons.size() > 0) ? persons.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder mHolder = null;
        // A new row is inflated and its child views are looked up once, then stored as the tag; a
        // recycled row reuses that tag, so the binding below must overwrite every value it shows.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.myebuy_person_size_item, null);
            mHolder.header = (CircleImageView) convertView.findViewById(R.id.person_size_header);
            mHolder.nameText = (TextView) convertView.findViewById(R.id.person_size_name);
            mHolder.sexIcon = (ImageView) convertView.findViewById(R.id.person_size_sex);
            mHolder.heightText = (TextView) convertView.findViewById(R.id.person_size_high);
            mHolder.weightText = (TextView) convertView.findViewById(R.id.person_size_weight);
            mHolder.sizeText = (TextView) convertView.findViewById(R.id.person_size_size);
            mHolder.shoeSizeText = (TextView) convertView.findViewById(R.id.person_size_shoezize);
            mHolder.checkBox = (CheckBox) convertView.findViewById(R.id.person_size_check);
            mHolder.deleteText = (TextView) convertView.findViewById(R.id.person_size_delete);
            mHolder.alterText = (TextView) convertView.findViewById(R.id.person_size_alter);
            mHolder.checkLayout = (LinearLayout) convertView.findViewById(R.id.chenk_layout);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        PersonSize p = persons.get(position);
        if (p != null) {
            mHolder.nameText.setText(p.getSaleName());
            // The number passed to buildLabel picks the grey caption: 1 for height, 2 for weight,
            // 3 for clothes size and any other value for shoe size.
            mHolder.heightText.setText(Html.fromHtml(buildLabel(context, p.getHeight(), 1)));
            mHolder.weightText.setText(Html.fromHtml(buildLabel(context, p.getWeight(), 2)));
            mHolder.sizeText.setText(Html.fromHtml(buildLabel(context, p.getClothesSize(), 3)));
            mHolder.shoeSizeText.setText(Html.fromHtml(buildLabel(context, p.getShoeSize(), 4)));
            // The old listener is removed before setChecked restores the state; otherwise a
            // recycled row's previous listener would fire and report a change for another person.
            mHolder.checkBox.setOnCheckedChangeListener(null);
            // The box is checked only for the exact preferFlag value 100000000010; any other
            // value, including null, leaves it unchecked.
            if ("100000000010".equals(p.getPreferFlag())) {
                mHolder.checkBox.setChecked(true);
            } else {
                mHolder.checkBox.setChecked(false);
            }

            // One gender code selects the girl images; the other known code, and any other value,
            // selects the boy images.
            if ("124000000020".equals(p.getGender())) {
                mHolder.header.setImageResource(R.drawable.normal_girl);
                mHolder.sexIcon.setImageResource(R.drawable.girl);
            } else if ("124000000010".equals(p.getGender())) {
                mHolder.header.setImageResource(R.drawable.normal_boy);
                mHolder.sexIcon.setImageResource(R.drawable.boy);
            } else {//未注明性别则显示默认图片
                mHolder.header.setImageResource(R.drawable.normal_boy);
                mHolder.sexIcon.setImageResource(R.drawable.boy);
            }
        }
        // A final copy lets the anonymous checkbox listener read this row's views.
        final ViewHolder holder = mHolder;
        mHolder.deleteText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Statistic ids are "13025" followed by a number that advances by three per
                    // row, with 21 for alter, 22 for delete and 23 for the checkbox at row 0; a
                    // delete at position 2 logs "1302528".
                    StatisticsTools.setClickEvent("13025" + (22 + (position * 3)));
                    if (actionListener != null){
                        // The list is read again at tap time, so the row must still exist at this
                        // position when the user taps.
                        actionListener.onDeleteClick(persons.get(position).getSaleNum());
                    }
                }
            });

        mHolder.alterText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("13025" + (21 + (position * 3)));
                    if (actionListener != null){
                        actionListener.onAlterClick(persons.get(position), persons.get(position).getSaleNum());
                    }
                }
            });

        // The listener is attached after setChecked, so it reports only changes the user makes,
        // not the state restored during binding.
        mHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    StatisticsTools.setClickEvent("13025" + (23 + (position * 3)));
                if (actionListener != null){
                    // Sends the checkbox's current state together with the row's saleNum and name.
                    actionListener.onCheckedChange(persons.get(position).getSaleNum(), holder.checkBox.isChecked(), persons.get(position).getSaleName());
                }

            }
        });

        return convertView;
    }

    /**
     * Builds an HTML fragment for Html.fromHtml that holds a grey caption taken from string
     * resources and chosen by type, followed by the value in dark text. The value is appended as
     * it is, so null shows as "null".
     */
    private static String buildLabel(Context context, String value, int type) {
        StringBuilder temp = new StringBuilder("");
        temp.append("<html>");
        temp.append("<span>");
        temp.append("<font color=\"#999999\">");
        if (type == 1) {
            temp.append(context.getString(R.string.myebuy_person_high_two));
        } else if (type == 2) {
            temp.append(context.getString(R.string.myebuy_person_weight_two));
        } else if (type == 3) {
            temp.append(context.getString(R.string.myebuy_person_size_two));
        } else {
            temp.append(context.getString(R.string.myebuy_person_shoe_size_two));
        }
        temp.append("</span>");
        temp.append("<span>");
        temp.append("<font color=\"#222222\">");
        temp.append(value);
        temp.append("</span>");
        temp.append("</html>");
        return temp.toString();
    }

    /**
     * Holds the child views of one row so that a recycled row does not repeat the findViewById
     * lookups.
     */
    private class ViewHolder {
        private CircleImageView header;
        private TextView nameText;
        private ImageView sexIcon;
        private TextView heightText;
        private TextView weightText;
        private TextView sizeText;
        private TextView shoeSizeText;
        private CheckBox checkBox;
        private TextView deleteText;
        private TextView alterText;
        private LinearLayout checkLayout;
    }

    /**
     * Row actions the adapter forwards to its owner; each callback receives the row's saleNum so
     * the entry can be identified.
     */
    public interface OnPersonSizeActionListener {
        void onAlterClick(PersonSize ps, String saleNum);

        void onDeleteClick(String saleNum);

        void onCheckedChange(String saleNum, boolean checked, String name);
    }

    /**
     * Optional; when it is unset, taps still log their statistics but nothing else happens.
     */
    private OnPersonSizeActionListener actionListener;

    public void setActionListener(OnPersonSizeActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
