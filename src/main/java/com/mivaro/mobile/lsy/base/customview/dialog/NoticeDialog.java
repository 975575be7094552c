/*
 * A notice dialog built from data and a callback, both set through chained setters before it is
 * shown. onCreateView reads the data once into the layout's title and content views. The confirm
 * button dismisses the dialog and then runs the callback.
 */
package com.mivaro.mobile.lsy.base.customview.dialog;

import android.app.FragmentManager;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.bean.FroceReadNoticeResp;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;

/**
 * 描述：公告弹框：标题、HTML 内容与一个确认按钮；确认后关闭并回调
 */
public class NoticeDialog extends BaseDialogFragment {

    private FroceReadNoticeResp.DataBean data;
    private DialogCallback callback;

    public NoticeDialog setData(FroceReadNoticeResp.DataBean data) {
        this.data = data;
        return this;
    }

    public NoticeDialog setCallback(DialogCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public String getName() {
        return "NoticeDialog";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.customdialog);
        // Only the button closes a notice.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lsy_base_dialog_notice, container, false);
        // Without data, the layout's own texts stay; null content shows empty text instead of
        // reaching Html.fromHtml.
        if (data != null) {
            ((TextView) view.findViewById(R.id.tv_notice_title)).setText(data.getNoticeTitle());
            String content = data.getNoticeContent();
            ((TextView) view.findViewById(R.id.tv_notice_content)).setText(content == null ? "" : Html.fromHtml(content));
        }
        view.findViewById(R.id.btn_notice_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Avoids the IllegalStateException that a plain dismiss raises once the activity's
                // state has been saved, so the callback still runs in that case.
                dismissAllowingStateLoss();
                if (callback != null) {
                    callback.onCallback();
                }
            }
        });
        return view;
    }

    public void show(FragmentManager manager) {
        // Uses "NoticeDialog" from getName as the fragment tag.
        show(manager, getName());
    }
}
