/*
 * Feeds an adapter-backed list of push notice messages, turning each PushMsgEntity into one of
 * thirteen view types chosen from the entity's template string. getItemViewType maps the template
 * to a type. getView inflates that type's layout once per new row, caches the child views in a
 * ViewHolder stored as the row's tag, and then binds text, colors, images and click handlers by
 * checking the same template strings again. Expired messages are restyled, and their action may be
 * replaced through getPushAction, whose result decides whether the detail strip is shown. Clicks
 * and long presses inside rows go to the two listener interfaces the caller sets, and
 * notifyDelMsgByMsgId removes a message from the shared list and redraws.
 */
package com.mivaro.mobile.yunxin.activity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.R;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.utils.biz.NoticeUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DataUtils;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.utils.ActivityJumpUtils;
import com.mivaro.mobile.yunxin.ui.utils.ViewUtils;
import com.mivaro.mobile.yunxin.ui.utils.imageloader.YXImageUtils;
import com.mivaro.mobile.yunxin.ui.view.common.image.RoundImageView;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NoticeMsgAdapter extends BaseAdapter {
	/**
	 * Hook checked by PatchProxy at the top of most methods below. When PatchProxy.isSupport
	 * reports a match for the method's number, value-returning methods return
	 * PatchProxy.accessDispatch's result. Void methods either dispatch and return, or skip their
	 * body. The code after each check runs only when nothing is matched.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String TAG = "NoticeMsgAdapter";
	/**
	 * Activity handed to the navigation helpers in the subscription row's handlers: the shop jump,
	 * the push detail jump and the notice cancel. Everything else that needs a Context uses ctx:
	 * inflating, colors, strings and image loading.
	 */
	private SuningBaseActivity mActivity;
	/**
	 * Backing list, stored by reference rather than copied. getCount, getItem and getView read it
	 * directly, and notifyDelMsgByMsgId removes from it, so the caller's list changes too. Any
	 * change the caller makes to it must be followed by notifyDataSetChanged before the list
	 * redraws.
	 */
	private List<PushMsgEntity> coll;

	private Context ctx;
	/**
	 * Created once from ctx in the constructor and reused for every row inflation in getView.
	 */
	private LayoutInflater mInflater;

	/**
	 * View type numbers returned by getItemViewType. They must stay in 0..getViewTypeCount()-1,
	 * which is 0..12 here, because the list keeps one recycle pool per type. The template string
	 * behind each type is fixed in getItemViewType; for example "6" maps to ONE_INCLUDE_N (5) and
	 * "11" to STORE_LOGISTICS (12).
	 */
	public static final int NOTICE_SIGN = 0;
	public static final int NOTICE_SERVICE = 1;
	public static final int SALES_HANDLER = 2;
	public static final int SALES_PROMOTION = 3;
	public static final int SALES_PUSHPROMOTION = 4;
	public static final int ONE_INCLUDE_N = 5;
	public static final int RED_TYPE = 6;
	public static final int COUPON_TYPE = 7;
	public static final int ASK_ANSWER = 8;
	public static final int WELCOME_MSG = 9;
	public static final int USER_GRADE = 10;

	public static final int NEW_SUBSCRIPTION = 11;

	public static final int STORE_LOGISTICS = 12;

	/**
	 * Expired-mark values compared in setPushExpiredStyle to pick the overdue badge drawable for
	 * the icon-style layouts. Any other value, including null or empty, clears the badge to a
	 * transparent background.
	 */
	public static final String EXPIRED_STYLE_DISABLE = "1";
	public static final String EXPIRED_STYLE_EXPIRED = "2";
	public static final String EXPIRED_STYLE_OVER = "3";

	/**
	 * Receives a click on a sub-row or content area as (action, href, adId, msgId). In the
	 * one-plus-N and subscription rows, the first three come from that sub-item's JSON "action",
	 * "href" and "adId". In the ask-answer and logistics rows, they come from the entity's
	 * msgAction, msgPath and msgParams.
	 */
	public interface OnSubItemClickListener {
		public void onClick(String action, String href, String adId, String msgId);
    }

	/**
	 * Receives a long press with the parent message id and the whole row view, not the child that
	 * was pressed. It is installed only through setOnLongClickListener.
	 */
	public interface OnSubLongItemClickListener {
		public void onLongClick(String msgId, View v);
	}

	/**
	 * Both listeners are read when the event happens inside the handlers, not when the row is
	 * bound, so they may be set or replaced after rows exist. While a listener is null, clicks do
	 * nothing, and long presses are still reported as consumed.
	 */
	private OnSubItemClickListener subItemClickListener;
	private OnSubLongItemClickListener subLongItemClickListener;

	/**
	 * Only stores references; nothing is built until the list asks for views. ctx supplies the
	 * LayoutInflater created here, so it must be usable at construction time.
	 */
	public NoticeMsgAdapter(SuningBaseActivity mActivity, Context ctx,
			List<PushMsgEntity> coll) {
		this.ctx = ctx;
		this.mActivity = mActivity;
		this.coll = coll;
		mInflater = LayoutInflater.from(ctx);
	}

	/**
	 * A null list counts as zero rows, so an adapter built without data shows an empty list.
	 */
	public int getCount() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 39265, new Class[0], Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 39265, new Class[0], Integer.TYPE)).intValue();
		} else if (this.coll != null) {
			return this.coll.size();
		} else {
			return 0;
		}
	}

	/**
	 * Returns the entity at that index directly, with no bounds or null-list check, so callers
	 * must pass 0..getCount()-1.
	 */
	public Object getItem(int position) {
		if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39266, new Class[]{Integer.TYPE}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39266, new Class[]{Integer.TYPE}, Object.class);
		} else {
			return this.coll.get(position);
		}
	}

	/**
	 * The position doubles as the id, so ids shift after a removal: once notifyDelMsgByMsgId
	 * removes index 2 of five, the former index 3 reports id 3 no longer and takes id 2.
	 */
	public long getItemId(int position) {
		return (long) position;
	}

	/**
	 * Maps template to type: "1"→0, "2"→1, "3"→2, "4"→3, "5"→4, "6"→5, "7"→6, "8"→7, "9"→8,
	 * "100"→9, "101"→10, "102"→11, "11"→12. Any other template, a null template, a null entity or
	 * an out-of-range position gives 0. getView picks the layout from this type but binds by the
	 * raw strings, so both places must be changed together.
	 */
	public int getItemViewType(int position) {
		if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39267, new Class[]{Integer.TYPE}, Integer.TYPE)) {
			return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 39267, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
		} else if (this.coll == null || position < 0 || position >= this.coll.size() || this.coll.get(position) == null) {
			return 0;
		} else {
			if ("2".equals(this.coll.get(position).getMsgTemplet())) {
				return 1;
			} else if ("3".equals(this.coll.get(position).getMsgTemplet())) {
				return 2;
			} else if ("1".equals(this.coll.get(position).getMsgTemplet())) {
				return 0;
			} else if ("101".equals(this.coll.get(position).getMsgTemplet())) {
				return 10;
			} else if ("5".equals(this.coll.get(position).getMsgTemplet())) {
				return 4;
			} else if ("4".equals(this.coll.get(position).getMsgTemplet())) {
				return 3;
			} else if ("6".equals(this.coll.get(position).getMsgTemplet())) {
				return 5;
			} else if ("102".equals(this.coll.get(position).getMsgTemplet())) {
				return 11;
			} else if ("7".equals(this.coll.get(position).getMsgTemplet())) {
				return 6;
			} else if ("8".equals(this.coll.get(position).getMsgTemplet())) {
				return 7;
			} else if ("9".equals(this.coll.get(position).getMsgTemplet())) {
				return 8;
			} else if ("100".equals(this.coll.get(position).getMsgTemplet())) {
				return 9;
			} else if ("11".equals(this.coll.get(position).getMsgTemplet())) {
				return 12;
			} else {
				return NOTICE_SIGN;
			}
		}
	}

	/**
	 * Must equal the number of distinct values getItemViewType can return, which is 0..12. A new
	 * template needs a new type number and a higher count here, or its rows would index past the
	 * list's recycle pools.
	 */
	public int getViewTypeCount() {
		return 13;
	}

	/**
	 * Shows the divider and the detail strip only when the holder's layout looked them up. The
	 * null checks are needed because some layouts lack them: the coupon row has no viewLine, and
	 * the one-plus-N row has no llDetail.
	 */
	private void showPushDetail(ViewHolder holder) {
		if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 39268, new Class[]{ViewHolder.class}, Void.TYPE)) {
			if (holder.viewLine != null) {
				holder.viewLine.setVisibility(View.VISIBLE);
			}

			if (holder.llDetail != null) {
				holder.llDetail.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Counterpart of showPushDetail using GONE, so a hidden strip takes no space. A bound row
	 * needs one of the two calls because a recycled view may still show the strip from its
	 * previous message.
	 */
	private void hidePushDetail(ViewHolder holder) {
		if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{holder}, this, changeQuickRedirect, false, 39269, new Class[]{ViewHolder.class}, Void.TYPE)) {
			if (holder.viewLine != null) {
				holder.viewLine.setVisibility(View.GONE);
			}

			if (holder.llDetail != null) {
				holder.llDetail.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Only the actions "1" and "2" show the detail strip; any other value, including empty or
	 * null, hides it. Example: an expired message whose expand JSON gives expireAction "3" hides
	 * the strip even if its normal msgAction is "1".
	 */
	private void showOrHidePushDetail(String action, ViewHolder holder) {
		if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{action, holder}, this, changeQuickRedirect, false, 39270, new Class[]{String.class, ViewHolder.class}, Void.TYPE)) {
			if ("1".equals(action) || "2".equals(action)) {
				showPushDetail(holder);
			} else {
				hidePushDetail(holder);
			}
		}
	}

	/**
	 * Live messages get msgAction unchanged. Expired ones look for a string "expireAction" in the
	 * msgExpand JSON and use it when it is non-empty. Every other case falls back to msgAction: an
	 * empty expand, an empty expireAction, a missing key (getString throws JSONException), or
	 * malformed JSON. The last two are logged first. Example: expired, msgExpand
	 * {"expireAction":"2"}, msgAction "0" gives "2".
	 */
	private String getPushAction(boolean isExpired, PushMsgEntity entity) {
		if (PatchProxy.isSupport(new Object[]{new Byte(isExpired ? (byte) 1 : (byte) 0), entity}, this, changeQuickRedirect, false, 39271, new Class[]{Boolean.TYPE, PushMsgEntity.class}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{new Byte(isExpired ? (byte) 1 : (byte) 0), entity}, this, changeQuickRedirect, false, 39271, new Class[]{Boolean.TYPE, PushMsgEntity.class}, String.class);
		} else if (!isExpired) {
			return entity.getMsgAction();
		} else {
			if (TextUtils.isEmpty(entity.getMsgExpand())) {
				return entity.getMsgAction();
			}
			try {
				String action = new JSONObject(entity.getMsgExpand()).getString("expireAction");
				if (!TextUtils.isEmpty(action)) {
					return action;
				}
				return entity.getMsgAction();
			} catch (Exception ex) {
				SuningLog.e(TAG, "fun#getPushAction :" + ex);
				return entity.getMsgAction();
			}
		}
	}

	/**
	 * Works in two phases. First, when no recycled view is given, it inflates the layout for the
	 * position's type and caches only the children that layout has in a new ViewHolder. Second, it
	 * binds the entity by template string. A recycled view still shows its previous message, so
	 * the expiry branches set arrow, badge, label and colors in both their live and expired paths
	 * rather than relying on layout defaults.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		// Shared by the template "6" and "102" branches. It starts null so that a failed parse in
		// either branch is detected by the null check that follows it.
		JSONArray jsonArray = null;
		if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 39272, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
			return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 39272, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
		}
		ViewHolder holder = null;
		// Fetched once and final so the click and long-click handlers created below can capture
		// it. The index is used without a bounds check, so position must be valid.
		final PushMsgEntity entity = coll.get(position);
		boolean expired = false;
		// The type only picks the layout; the binding phase chooses its branch from the template
		// string. The two agree because the type was derived from that same string.
		int type = this.getItemViewType(position);

		if (convertView == null) {
			holder = new ViewHolder();
			if (type == NoticeMsgAdapter.NOTICE_SERVICE) {
				// Inflated with no parent and returned to the list. Each branch assigns only the
				// holder fields its layout contains, leaving the rest null, so the binding for
				// that template may touch only those fields.
				convertView = mInflater.inflate(R.layout.item_notice_service, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_s);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_s);
				holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_notice_goods_s);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content_s);
				holder.ivOverDue = (ImageView) convertView.findViewById(R.id.iv_notice_overdue_s);
				holder.tvNoticeDetails = (TextView) convertView.findViewById(R.id.tv_notice_details_s);

				holder.viewLine = convertView.findViewById(R.id.view_notice_s);
				holder.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_notice_details_s);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_notice_arrow_s);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);
			} else if (type == NoticeMsgAdapter.SALES_HANDLER) {
				convertView = mInflater.inflate(R.layout.item_sales_handler, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_h);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_h);
				holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_notice_goods_h);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content_h);
				holder.llOverDue = (LinearLayout) convertView.findViewById(R.id.ll_overdue_h);
				holder.llOverDueContent = (TextView) convertView.findViewById(R.id.tv_overdue_h);
				holder.tvNoticeDetails = (TextView) convertView.findViewById(R.id.tv_notice_details_h);

				holder.viewLine = convertView.findViewById(R.id.view_notice_h);
				holder.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_notice_details_h);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_notice_arrow_h);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);
			} else if (type == NoticeMsgAdapter.NOTICE_SIGN) {
				convertView = mInflater.inflate(R.layout.item_notice_sign, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_n);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_n);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content_n);

				holder.viewLine = convertView.findViewById(R.id.view_notice_n);
				holder.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_notice_details_n);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_notice_arrow_n);
				holder.tvNoticeDetails = (TextView) convertView.findViewById(R.id.tv_notice_details_n);
				holder.ivOverDue = (ImageView) convertView.findViewById(R.id.iv_notice_overdue_n);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);
			} else if (type == NoticeMsgAdapter.USER_GRADE) {
				convertView = mInflater.inflate(R.layout.item_notice_sign, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_n);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_n);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content_n);

				holder.viewLine = convertView.findViewById(R.id.view_notice_n);
				holder.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_notice_details_n);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_notice_arrow_n);
				holder.ivOverDue = (ImageView) convertView.findViewById(R.id.iv_notice_overdue_n);
				holder.tvNoticeDetails = (TextView) convertView.findViewById(R.id.tv_notice_details_n);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);
			} else if (type == NoticeMsgAdapter.SALES_PROMOTION) {
				convertView = mInflater.inflate(R.layout.item_sales_promotion, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_h);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_h);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content_h);

				holder.ivLeftImage = (ImageView) convertView.findViewById(R.id.iv_notice_goods_l);
				holder.ivRightImage = (ImageView) convertView.findViewById(R.id.iv_notice_goods_r);
				holder.llOverDue = (LinearLayout) convertView.findViewById(R.id.ll_overdue_l);
				holder.llOverDueContent = (TextView) convertView.findViewById(R.id.tv_overdue_l);
				holder.ll1verDue = (LinearLayout) convertView.findViewById(R.id.ll_overdue_h);
				holder.ll1verDueContent = (TextView) convertView.findViewById(R.id.tv_overdue_h);

				holder.viewLine = convertView.findViewById(R.id.view_notice_h);
				holder.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_notice_details_h);
				holder.tvNoticeDetails = (TextView) convertView.findViewById(R.id.tv_notice_details_h);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_notice_arrow_h);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);
			} else if (type == NoticeMsgAdapter.SALES_PUSHPROMOTION) {
				convertView = mInflater.inflate(R.layout.item_sales_pushpromotion, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_h);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_h);
				holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_notice_goods_h);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content_h);

				holder.llOverDue = (LinearLayout) convertView.findViewById(R.id.ll_overdue_h);
				holder.llOverDueContent = (TextView) convertView.findViewById(R.id.tv_overdue_h);

				holder.viewLine = convertView.findViewById(R.id.view_notice_h);
				holder.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_notice_details_h);
				holder.tvNoticeDetails = (TextView) convertView.findViewById(R.id.tv_notice_details_h);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_notice_arrow_h);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);
			} else if (type == NoticeMsgAdapter.ONE_INCLUDE_N) {
				convertView = mInflater.inflate(R.layout.item_notice_one_n, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_h);

				holder.relNotice = (RelativeLayout) convertView.findViewById(R.id.ll_notice_details_h);
				holder.llNoticeNoSub = (LinearLayout) convertView.findViewById(R.id.ll_notice_details_no_h);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_h);
				holder.tvNoSubTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_no_h);
				holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_notice_goods_h);
				holder.ivNoSubImage = (ImageView) convertView.findViewById(R.id.iv_notice_goods_no_h);
				holder.tvTitle1 = (TextView) convertView.findViewById(R.id.tv_notice_msg_title1_h);

				holder.llSubItems = (LinearLayout) convertView.findViewById(R.id.sub_items);
				holder.ivImage1 = (ImageView) convertView.findViewById(R.id.iv_notice_goods1_h);

				holder.llNotice1 = (LinearLayout) convertView.findViewById(R.id.line_notice1);
				holder.llNotice2 = (LinearLayout) convertView.findViewById(R.id.line_notice2);
				holder.tvTitle2 = (TextView) convertView.findViewById(R.id.tv_notice_msg_title2_h);
				holder.ivImage2 = (ImageView) convertView.findViewById(R.id.iv_notice_goods2_h);
				holder.llNotice3 = (LinearLayout) convertView.findViewById(R.id.line_notice3);
				holder.tvTitle3 = (TextView) convertView.findViewById(R.id.tv_notice_msg_title3_h);
				holder.ivImage3 = (ImageView) convertView.findViewById(R.id.iv_notice_goods3_h);
				holder.llNotice4 = (LinearLayout) convertView.findViewById(R.id.line_notice4);
				holder.tvTitle4 = (TextView) convertView.findViewById(R.id.tv_notice_msg_title4_h);
				holder.ivImage4 = (ImageView) convertView.findViewById(R.id.iv_notice_goods4_h);

				holder.viewLine = convertView.findViewById(R.id.view_notice_n);
				holder.viewLine2 = convertView.findViewById(R.id.view_notice_n2);
				holder.viewLine3 = convertView.findViewById(R.id.view_notice_n3);
				holder.viewLine4 = convertView.findViewById(R.id.view_notice_n4);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);
			} else if (type == NoticeMsgAdapter.NEW_SUBSCRIPTION) {
				convertView = mInflater.inflate(R.layout.item_notice_subscription, null);

				holder.headAreaLL = (LinearLayout) convertView.findViewById(R.id.sub_head_area);
				holder.imgAvatar = (RoundImageView) convertView.findViewById(R.id.imgAvatar);
				holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_h);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_h);
				holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_notice_goods_h);
				holder.llSubItems = (LinearLayout) convertView.findViewById(R.id.sub_items);

				holder.llNotice1 = (LinearLayout) convertView.findViewById(R.id.line_notice1);
				holder.tvTitle1 = (TextView) convertView.findViewById(R.id.tv_notice_msg_title1_h);
				holder.ivImage1 = (ImageView) convertView.findViewById(R.id.iv_notice_goods1_h);
				holder.llNotice2 = (LinearLayout) convertView.findViewById(R.id.line_notice2);
				holder.tvTitle2 = (TextView) convertView.findViewById(R.id.tv_notice_msg_title2_h);
				holder.ivImage2 = (ImageView) convertView.findViewById(R.id.iv_notice_goods2_h);
				holder.llNotice3 = (LinearLayout) convertView.findViewById(R.id.line_notice3);
				holder.tvTitle3 = (TextView) convertView.findViewById(R.id.tv_notice_msg_title3_h);
				holder.ivImage3 = (ImageView) convertView.findViewById(R.id.iv_notice_goods3_h);
				holder.llNotice4 = (LinearLayout) convertView.findViewById(R.id.line_notice4);
				holder.tvTitle4 = (TextView) convertView.findViewById(R.id.tv_notice_msg_title4_h);
				holder.ivImage4 = (ImageView) convertView.findViewById(R.id.iv_notice_goods4_h);

				holder.viewLine2 = convertView.findViewById(R.id.view_notice_n2);
				holder.viewLine3 = convertView.findViewById(R.id.view_notice_n3);
				holder.viewLine4 = convertView.findViewById(R.id.view_notice_n4);
			} else if (type == NoticeMsgAdapter.RED_TYPE) {
				convertView = mInflater.inflate(R.layout.item_notice_red_coupon, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_h);
				holder.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_notice_details_h);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_h);
				holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_notice_goods_h);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content_n);
				holder.tvMark = (TextView) convertView.findViewById(R.id.tv_notice_msg_remark_h);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);
				holder.viewLine = convertView.findViewById(R.id.view_notice_n);
			} else if (type == NoticeMsgAdapter.COUPON_TYPE) {
				convertView = mInflater.inflate(R.layout.item_notice_red_coupon, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_h);
				holder.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_notice_details_h);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_h);
				holder.ivImage = (ImageView) convertView.findViewById(R.id.iv_notice_goods_h);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content_n);
				holder.tvMark = (TextView) convertView.findViewById(R.id.tv_notice_msg_remark_h);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);
			} else if (NoticeMsgAdapter.ASK_ANSWER == type){
				convertView = mInflater.inflate(R.layout.item_notice_ask_answer_layout, null);
				holder.llAskAnswerContent = (LinearLayout) convertView.findViewById(R.id.notice_ask_answer_content_layout);
				holder.tvTime = (TextView) convertView.findViewById(R.id.notice_ask_answer_time_tv);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.notice_ask_answer_title_tv);

				holder.llNotice1 = convertView.findViewById(R.id.item_notice_ask_answer_layout1);
				holder.llNotice2 = convertView.findViewById(R.id.item_notice_ask_answer_layout2);
				holder.llNotice3 = convertView.findViewById(R.id.item_notice_ask_answer_layout3);
				holder.llNotice4 = convertView.findViewById(R.id.item_notice_ask_answer_layout4);

				holder.tvTitle1 = (TextView) convertView.findViewById(R.id.item_notice_ask_answer_name_tv1);
				holder.tvTitle2 = (TextView) convertView.findViewById(R.id.item_notice_ask_answer_name_tv2);
				holder.tvTitle3 = (TextView) convertView.findViewById(R.id.item_notice_ask_answer_name_tv3);
				holder.tvTitle4 = (TextView) convertView.findViewById(R.id.item_notice_ask_answer_name_tv4);
				holder.tvContent1 = (TextView) convertView.findViewById(R.id.item_notice_ask_answer_content_tv1);
				holder.tvContent2 = (TextView) convertView.findViewById(R.id.item_notice_ask_answer_content_tv2);
				holder.tvContent3 = (TextView) convertView.findViewById(R.id.item_notice_ask_answer_content_tv3);
				holder.tvContent4 = (TextView) convertView.findViewById(R.id.item_notice_ask_answer_content_tv4);
				holder.ivImage1 = (ImageView) convertView.findViewById(R.id.item_notice_ask_answer_header_img1);
				holder.ivImage2 = (ImageView) convertView.findViewById(R.id.item_notice_ask_answer_header_img2);
				holder.ivImage3 = (ImageView) convertView.findViewById(R.id.item_notice_ask_answer_header_img3);
				holder.ivImage4 = (ImageView) convertView.findViewById(R.id.item_notice_ask_answer_header_img4);

				holder.llBlack = convertView.findViewById(R.id.notice_ask_answer_black_view);
				holder.tvNoticeDetails = (TextView) convertView.findViewById(R.id.notice_ask_answer_detail_tv);
			} else if (getItemViewType(position) == NoticeMsgAdapter.WELCOME_MSG){
				convertView = mInflater.inflate(R.layout.item_notice_welcome, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content_n);
				holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);

				convertView.setOnLongClickListener(new OnLongClickListener(){
					@Override
					public boolean onLongClick(View v) {
						return false;
					}
				});

			} else if (getItemViewType(position) == NoticeMsgAdapter.STORE_LOGISTICS) {
				// Template "11" layout: a logistics card whose llLogistics area takes both the
				// click and the long press.
				convertView = mInflater.inflate(R.layout.item_store_logistics, null);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_logistics_title);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_logistics_content);

				holder.tvDes = (TextView) convertView.findViewById(R.id.tv_logistics_des);
				holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
				holder.llLogistics = (LinearLayout)convertView.findViewById(R.id.ll_logistics);
			} else {
				// Same layout and lookups as NOTICE_SIGN, used for any type not matched by the
				// branches above.
				convertView = mInflater.inflate(R.layout.item_notice_sign, null);
				holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time_n);
				holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_notice_msg_title_n);
				holder.tvContent = (TextView) convertView.findViewById(R.id.tv_notice_content_n);

				holder.viewLine = convertView.findViewById(R.id.view_notice_n);
				holder.llDetail = (LinearLayout) convertView.findViewById(R.id.ll_notice_details_n);
				holder.arrowImage = (ImageView) convertView.findViewById(R.id.iv_notice_arrow_n);
				holder.ivOverDue = (ImageView) convertView.findViewById(R.id.iv_notice_overdue_n);
				holder.tvNoticeDetails = (TextView) convertView.findViewById(R.id.tv_notice_details_n);
				holder.llBlack = (LinearLayout) convertView.findViewById(R.id.ll_notice_blank);

			}
			// Caches the holder on the row. Later calls with this view as convertView read the
			// holder back instead of searching the tree again.
			convertView.setTag(holder);
		} else {
			// The list hands back only views made for the same view type, so the cached holder has
			// the fields this template's binding expects.
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the last row shows the blank spacer; with five messages, only position 4 shows
		// llBlack. Both branches are needed because a recycled last-row view can reappear in the
		// middle of the list.
		if (position == coll.size() - 1) {
			ViewUtils.setViewVisibility(holder.llBlack, View.VISIBLE);
		} else {
			ViewUtils.setViewVisibility(holder.llBlack, View.GONE);
		}

		// Binding branches test the template strings in the same sense as getItemViewType. For
		// example, template "2" got type 1 and the service layout, so arrowImage, ivOverDue and
		// ivImage exist here.
		if ("2".equals(coll.get(position).getMsgTemplet())) {

			// A getMsgIsExpired result of "0" is taken as expired. The flag then also goes to
			// getPushAction, so an expired message may switch to its expireAction.
			if ("0".equals(PushUtils.getMsgIsExpired(entity.getExpireTime()))) {
				expired = true;

				String action = getPushAction(expired, entity);
				// Detail flag "0" keeps the arrow and the title-colored label, defaulting to the
				// normal detail text. Any other flag hides the arrow, uses the normal text color
				// and falls back to the service over-due text. A non-empty msgExpiredLabel
				// overrides the text in both cases.
				if ("0".equals(entity.getMsgExpiredDetailFlag())) {
					holder.arrowImage.setVisibility(View.VISIBLE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
					}
				} else {
					holder.arrowImage.setVisibility(View.GONE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.service_over_due_text));
					}
				}
				// In the expired style, the title drops to the normal color and the content takes
				// the overdue color. The badge is shown and its drawable is chosen from the
				// expired mark.
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_overdue));
				holder.ivOverDue.setVisibility(View.VISIBLE);
				String markStyle = entity.getMsgExpiredMark();
				setPushExpiredStyle(holder.ivOverDue, markStyle);
				showOrHidePushDetail(action, holder);
			} else {
				// The live path undoes everything the expired path may have left on a recycled
				// row: it shows the arrow, hides the badge, sets the label from msgDetailLabel or
				// the default, and restores the title and content colors.
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.ivOverDue.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(entity.getMsgDetailLabel())) {
					holder.tvNoticeDetails.setText(entity.getMsgDetailLabel());
				} else {
					holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
				}
				holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				// expired is still false here, so getPushAction returns plain msgAction.
				String action = getPushAction(expired, entity);
				showOrHidePushDetail(action, holder);
			}

			// The shown time is formatted from msgTime by DataUtils.getMsgShowDate; title and
			// content are copied as they are.
			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			holder.tvTitle.setText(entity.getMsgTitle());
			holder.tvContent.setText(entity.getMsgContent());

			// Uses only the first comma-separated entry of msgImgs. When it is empty, the small
			// default background is set directly; when ctx is null, no image call is made.
			String imgName = "";
			imgName = getMsgImage(entity.getMsgImgs());
			if (!TextUtils.isEmpty(imgName)) {
				if (ctx != null) {
					Meteor.with(ctx).loadImage(imgName, holder.ivImage, R.drawable.default_notice_background_small);
				}
			} else {
				holder.ivImage.setImageResource(R.drawable.default_notice_background_small);
			}

		} else if ("3".equals(coll.get(position).getMsgTemplet())) {

			// Same expiry flow as template "2". The differences are the text banner instead of the
			// badge, the activity over-due fallback text, and a large placeholder image.
			if ("0".equals(PushUtils.getMsgIsExpired(entity.getExpireTime()))) {
				expired = true;

				String action = getPushAction(expired, entity);
				if ("0".equals(entity.getMsgExpiredDetailFlag())) {
					holder.arrowImage.setVisibility(View.VISIBLE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
					}
				} else {
					holder.arrowImage.setVisibility(View.GONE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.activity_over_due_text));
					}
				}
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_overdue));
				holder.llOverDue.setVisibility(View.VISIBLE);
				// The banner shows the expired mark text itself. It is set to "" when the mark is
				// empty, so a recycled row does not keep another message's mark.
				if (!TextUtils.isEmpty(entity.getMsgExpiredMark())) {
					holder.llOverDueContent.setText(entity.getMsgExpiredMark());
				} else {
					holder.llOverDueContent.setText("");
				}
				showOrHidePushDetail(action, holder);
			} else {
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.llOverDue.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(entity.getMsgDetailLabel())) {
					holder.tvNoticeDetails.setText(entity.getMsgDetailLabel());
				} else {
					holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
				}
				holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				String action = getPushAction(expired, entity);
				showOrHidePushDetail(action, holder);
			}

			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			holder.tvTitle.setText(entity.getMsgTitle());
			holder.tvContent.setText(entity.getMsgContent());

			String imgName = "";
			imgName = getMsgImage(entity.getMsgImgs());
			// Records the chosen image name on the image view itself, separate from the holder
			// kept on the row's tag.
			holder.ivImage.setTag(imgName);
			if (!TextUtils.isEmpty(imgName)) {
				if (ctx != null) {
					Meteor.with(ctx).loadImage(imgName, holder.ivImage,	R.drawable.default_notice_background_large);
				}
			} else {
				holder.ivImage.setImageResource(R.drawable.default_notice_background_large);
			}

		} else if ("1".equals(coll.get(position).getMsgTemplet())) {

			// Same expiry flow as template "2", but its layout has no image, so only time, title
			// and content are filled afterwards.
			if ("0".equals(PushUtils.getMsgIsExpired(entity.getExpireTime()))) {
				expired = true;

				String action = getPushAction(expired, entity);
				if ("0".equals(entity.getMsgExpiredDetailFlag())) {
					holder.arrowImage.setVisibility(View.VISIBLE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
					}
				} else {
					holder.arrowImage.setVisibility(View.GONE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.service_over_due_text));
					}
				}
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_overdue));
				holder.ivOverDue.setVisibility(View.VISIBLE);
				String markStyle = entity.getMsgExpiredMark();
				setPushExpiredStyle(holder.ivOverDue, markStyle);
				showOrHidePushDetail(action, holder);
			} else {
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.ivOverDue.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(entity.getMsgDetailLabel())) {
					holder.tvNoticeDetails.setText(entity.getMsgDetailLabel());
				} else {
					holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
				}
				holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				String action = getPushAction(expired, entity);
				showOrHidePushDetail(action, holder);
			}

			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			holder.tvTitle.setText(entity.getMsgTitle());
			holder.tvContent.setText(entity.getMsgContent());

		} else if ("101".equals(coll.get(position).getMsgTemplet())) {

			// Identical binding to template "1"; both use the NOTICE_SIGN layout.
			if ("0".equals(PushUtils.getMsgIsExpired(entity.getExpireTime()))) {
				expired = true;

				String action = getPushAction(expired, entity);
				if ("0".equals(entity.getMsgExpiredDetailFlag())) {
					holder.arrowImage.setVisibility(View.VISIBLE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
					}
				} else {
					holder.arrowImage.setVisibility(View.GONE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.service_over_due_text));
					}
				}
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_overdue));
				holder.ivOverDue.setVisibility(View.VISIBLE);
				String markStyle = entity.getMsgExpiredMark();
				setPushExpiredStyle(holder.ivOverDue, markStyle);
				showOrHidePushDetail(action, holder);
			} else {
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.ivOverDue.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(entity.getMsgDetailLabel())) {
					holder.tvNoticeDetails.setText(entity.getMsgDetailLabel());
				} else {
					holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
				}
				holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				String action = getPushAction(expired, entity);
				showOrHidePushDetail(action, holder);
			}

			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			holder.tvTitle.setText(entity.getMsgTitle());
			holder.tvContent.setText(entity.getMsgContent());

		} else if ("4".equals(coll.get(position).getMsgTemplet())) {

			// Expiry flow for the two-image promotion. The fallback text is the notice over-due
			// string, and both overdue banners are toggled and filled together.
			if ("0".equals(PushUtils.getMsgIsExpired(entity.getExpireTime()))) {
				expired = true;

				String action = getPushAction(expired, entity);
				if ("0".equals(entity.getMsgExpiredDetailFlag())) {
					holder.arrowImage.setVisibility(View.VISIBLE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
					}
				} else {
					holder.arrowImage.setVisibility(View.GONE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_over_due_text));
					}
				}
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_overdue));

				holder.llOverDue.setVisibility(View.VISIBLE);
				holder.ll1verDue.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(entity.getMsgExpiredMark())) {
					holder.llOverDueContent.setText(entity.getMsgExpiredMark());
					holder.ll1verDueContent.setText(entity.getMsgExpiredMark());
				} else {
					holder.llOverDueContent.setText("");
					holder.ll1verDueContent.setText("");
				}

				showOrHidePushDetail(action, holder);
			} else {
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.llOverDue.setVisibility(View.GONE);
				holder.ll1verDue.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(entity.getMsgDetailLabel())) {
					holder.tvNoticeDetails.setText(entity.getMsgDetailLabel());
				} else {
					holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
				}
				holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				String action = getPushAction(expired, entity);
				showOrHidePushDetail(action, holder);
			}

			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			holder.tvTitle.setText(entity.getMsgTitle());
			holder.tvContent.setText(entity.getMsgContent());

			// getMsg2Images returns the first two comma-separated names, with null where missing.
			// For example, "a.jpg" gives left "a.jpg" and right null, so the right side shows the
			// center default background.
			String imgName1 = "", imgName2 = "";
			String[] imgNames = getMsg2Images(entity.getMsgImgs());
			imgName1 = imgNames[0];
			imgName2 = imgNames[1];
			holder.ivLeftImage.setTag(imgName1);
			if (!TextUtils.isEmpty(imgName1)) {
				if (ctx != null) {
					Meteor.with(ctx).loadImage(imgName1, holder.ivLeftImage, R.drawable.default_notice_background_center);
				}
			} else {
				holder.ivLeftImage.setImageResource(R.drawable.default_notice_background_center);
			}
			holder.ivRightImage.setTag(imgName2);
			if (!TextUtils.isEmpty(imgName2)) {
				if (ctx != null) {
					Meteor.with(ctx).loadImage(imgName2, holder.ivRightImage, R.drawable.default_notice_background_center);
				}
			} else {
				holder.ivRightImage.setImageResource(R.drawable.default_notice_background_center);
			}

		} else if ("5".equals(coll.get(position).getMsgTemplet())) {

			// Same expiry flow as template "3", but with the notice over-due fallback text.
			if ("0".equals(PushUtils.getMsgIsExpired(entity.getExpireTime()))) {
				expired = true;

				String action = getPushAction(expired, entity);
				if ("0".equals(entity.getMsgExpiredDetailFlag())) {
					holder.arrowImage.setVisibility(View.VISIBLE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
					}
				} else {
					holder.arrowImage.setVisibility(View.GONE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_over_due_text));
					}
				}
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_overdue));
				holder.llOverDue.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(entity.getMsgExpiredMark())) {
					holder.llOverDueContent.setText(entity.getMsgExpiredMark());
				} else {
					holder.llOverDueContent.setText("");
				}
				showOrHidePushDetail(action, holder);
			} else {
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.llOverDue.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(entity.getMsgDetailLabel())) {
					holder.tvNoticeDetails.setText(entity.getMsgDetailLabel());
				} else {
					holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
				}
				holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				String action = getPushAction(expired, entity);
				showOrHidePushDetail(action, holder);
			}

			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			holder.tvTitle.setText(entity.getMsgTitle());
			holder.tvContent.setText(entity.getMsgContent());
			String imgName = "";
			imgName = getMsgImage(entity.getMsgImgs());
			holder.ivImage.setTag(imgName);
			if (!TextUtils.isEmpty(imgName)) {
				if (ctx != null) {
					Meteor.with(ctx).loadImage(imgName, holder.ivImage, R.drawable.default_notice_background_large);
				}
			} else {
				holder.ivImage.setImageResource(R.drawable.default_notice_background_large);
			}
		} else if ("6".equals(coll.get(position).getMsgTemplet())) {
			// Template "6" has no expiry handling; the action is plain msgAction. This layout has
			// no llDetail, so the toggle only affects viewLine, and the sub-item check below sets
			// viewLine again, so its final state depends on whether sub-items exist.
			String action = getPushAction(false, entity);
			showOrHidePushDetail(action, holder);

			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));

			// First parse, used only to choose the header. An empty or non-JSON msgItems makes the
			// JSONArray constructor throw; the error is logged and the array stays null.
			try {
				jsonArray = new JSONArray(entity.getMsgItems());
			} catch (Exception e) {
				SuningLog.i(TAG, "jsonArray = new JSONArray=" + e.getMessage());
				jsonArray = null;
			}
			// Empty text, a failed parse and "[]" all lead to the single no-sub header showing the
			// message title and first image.
			if (TextUtils.isEmpty(entity.getMsgItems())
					|| jsonArray == null
					|| (jsonArray != null && jsonArray.length() == 0)) {
				holder.relNotice.setVisibility(View.GONE);
				holder.viewLine.setVisibility(View.GONE);
				holder.llSubItems.setVisibility(View.GONE);
				holder.llNoticeNoSub.setVisibility(View.VISIBLE);
				holder.tvNoSubTitle.setText(entity.getMsgTitle());
				String imgName = "";
				imgName = getMsgImage(entity.getMsgImgs());
				holder.ivNoSubImage.setTag(imgName);
				if (!TextUtils.isEmpty(imgName)) {
					if (ctx != null) {
						Meteor.with(ctx).loadImage(imgName, holder.ivNoSubImage, R.drawable.default_notice_background_large);
					}
				} else {
					holder.ivNoSubImage.setImageResource(R.drawable.default_notice_background_large);
				}
			} else {
				// Sub-items exist: the sub-item header and divider are shown and the no-sub header
				// is hidden. Each visibility is set explicitly because the recycled view may come
				// from the other case.
				holder.relNotice.setVisibility(View.VISIBLE);
				holder.viewLine.setVisibility(View.VISIBLE);
				holder.llSubItems.setVisibility(View.VISIBLE);
				holder.llNoticeNoSub.setVisibility(View.GONE);
				holder.tvTitle.setText(entity.getMsgTitle());
				String imgName = "";
				imgName = getMsgImage(entity.getMsgImgs());
				holder.ivImage.setTag(imgName);
				if (!TextUtils.isEmpty(imgName)) {
					if (ctx != null) {
						Meteor.with(ctx).loadImage(imgName, holder.ivImage, R.drawable.default_notice_background_large);
					}
				} else {
					holder.ivImage.setImageResource(R.drawable.default_notice_background_large);
				}

				// Kept final so every sub-row click handler reports the parent message id along
				// with its own item fields.
				final String msgId = entity.getMsgId();

				try {
					// Parsed again from the same text, so the length seen here matches the check
					// above. Lengths other than 1 to 4 match none of the branches below.
					jsonArray = new JSONArray(entity.getMsgItems());
					int jsonArrayLen = jsonArray.length();
					// One item: rows 2 to 4 and their dividers are hidden. Row 1's own visibility
					// is not changed by this branch.
					if (jsonArrayLen == 1) {
						holder.viewLine2.setVisibility(View.GONE);
						holder.viewLine3.setVisibility(View.GONE);
						holder.viewLine4.setVisibility(View.GONE);
						holder.llNotice2.setVisibility(View.GONE);
						holder.llNotice3.setVisibility(View.GONE);
						holder.llNotice4.setVisibility(View.GONE);
						// Each sub-row reads "itemTitle", the first image from "itemImgs" via
						// getSubMsgImage, and "action", "href", "adId". optString gives "" for a
						// missing key. Example: {"itemTitle":"A","action":"1"} shows title A with
						// the small default image and reports ("1", "", "", msgId) on click.
						final JSONObject jsonObject = jsonArray.getJSONObject(0);
						holder.tvTitle1.setText(jsonObject.optString("itemTitle"));
						String img1Name = "";
						img1Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action1 = jsonObject.optString("action");
						final String href1 = jsonObject.optString("href");
						final String adId1 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img1Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img1Name, holder.ivImage1, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
						}
						// The handler captures this item's values. A later rebind installs a fresh
						// listener, so a recycled row never reports an older message's item.
						holder.llNotice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39291, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action1, href1, adId1, msgId);
									}
								}
							}
						});

						// A long press on a sub-row reports the parent message id and the whole
						// row through subLongItemClickListener, and consumes the press.
						setOnLongClickListener(holder.llNotice1, entity, convertView);

					} else if (jsonArrayLen == 2) {
						// Two items: row 2 and its divider are shown, rows 3 and 4 are hidden;
						// rows 1 and 2 are bound in order from indexes 0 and 1.
						holder.viewLine2.setVisibility(View.VISIBLE);
						holder.viewLine3.setVisibility(View.GONE);
						holder.viewLine4.setVisibility(View.GONE);
						holder.llNotice2.setVisibility(View.VISIBLE);
						holder.llNotice3.setVisibility(View.GONE);
						holder.llNotice4.setVisibility(View.GONE);

						JSONObject jsonObject = jsonArray.getJSONObject(0);
						holder.tvTitle1.setText(jsonObject.optString("itemTitle"));
						String img1Name = "";
						img1Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action1 = jsonObject.optString("action");
						final String href1 = jsonObject.optString("href");
						final String adId1 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img1Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img1Name, holder.ivImage1, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39299, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action1, href1, adId1, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice1, entity, convertView);

						jsonObject = jsonArray.getJSONObject(1);
						holder.tvTitle2.setText(jsonObject.optString("itemTitle"));
						String img2Name = "";
						img2Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action2 = jsonObject.optString("action");
						final String href2 = jsonObject.optString("href");
						final String adId2 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img2Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img2Name, holder.ivImage2, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39300, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action2, href2, adId2, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice2, entity, convertView);

					} else if (jsonArrayLen == 3) {
						// Three items: rows 2 and 3 with their dividers are shown, row 4 is
						// hidden; indexes 0 to 2 fill rows 1 to 3.
						holder.viewLine2.setVisibility(View.VISIBLE);
						holder.viewLine3.setVisibility(View.VISIBLE);
						holder.viewLine4.setVisibility(View.GONE);
						holder.llNotice2.setVisibility(View.VISIBLE);
						holder.llNotice3.setVisibility(View.VISIBLE);
						holder.llNotice4.setVisibility(View.GONE);

						JSONObject jsonObject = jsonArray.getJSONObject(0);
						holder.tvTitle1.setText(jsonObject.optString("itemTitle"));
						String img1Name = "";
						img1Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action1 = jsonObject.optString("action");
						final String href1 = jsonObject.optString("href");
						final String adId1 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img1Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img1Name, holder.ivImage1, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39301, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action1, href1, adId1, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice1, entity, convertView);

						jsonObject = jsonArray.getJSONObject(1);
						holder.tvTitle2.setText(jsonObject.optString("itemTitle"));
						String img2Name = "";
						img2Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action2 = jsonObject.optString("action");
						final String href2 = jsonObject.optString("href");
						final String adId2 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img2Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img2Name, holder.ivImage2, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39302, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action2, href2, adId2, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice2, entity, convertView);

						jsonObject = jsonArray.getJSONObject(2);
						holder.tvTitle3.setText(jsonObject.optString("itemTitle"));
						String img3Name = "";
						img3Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action3 = jsonObject.optString("action");
						final String href3 = jsonObject.optString("href");
						final String adId3 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img3Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img3Name, holder.ivImage3, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage3.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39303, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action3, href3, adId3, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice3, entity, convertView);
					} else if (jsonArrayLen == 4) {
						// Four items: every row and divider is shown and indexes 0 to 3 fill rows
						// 1 to 4, each with its own click and long-click handler.
						holder.viewLine2.setVisibility(View.VISIBLE);
						holder.viewLine3.setVisibility(View.VISIBLE);
						holder.viewLine4.setVisibility(View.VISIBLE);
						holder.llNotice2.setVisibility(View.VISIBLE);
						holder.llNotice3.setVisibility(View.VISIBLE);
						holder.llNotice4.setVisibility(View.VISIBLE);
						holder.llNotice2.setVisibility(View.VISIBLE);
						holder.llNotice3.setVisibility(View.VISIBLE);
						holder.llNotice4.setVisibility(View.VISIBLE);
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						holder.tvTitle1.setText(jsonObject.optString("itemTitle"));
						String img1Name = "";
						img1Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action1 = jsonObject.optString("action");
						final String href1 = jsonObject.optString("href");
						final String adId1 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img1Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img1Name, holder.ivImage1, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39304, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action1, href1, adId1, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice1, entity, convertView);

						jsonObject = jsonArray.getJSONObject(1);
						holder.tvTitle2.setText(jsonObject.optString("itemTitle"));
						String img2Name = "";
						img2Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action2 = jsonObject.optString("action");
						final String href2 = jsonObject.optString("href");
						final String adId2 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img2Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img2Name, holder.ivImage2, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39305, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action2, href2, adId2, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice2, entity, convertView);

						jsonObject = jsonArray.getJSONObject(2);
						holder.tvTitle3.setText(jsonObject.optString("itemTitle"));
						String img3Name = "";
						img3Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action3 = jsonObject.optString("action");
						final String href3 = jsonObject.optString("href");
						final String adId3 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img3Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img3Name, holder.ivImage3, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage3.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39281, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action3, href3, adId3, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice3, entity, convertView);

						jsonObject = jsonArray.getJSONObject(3);
						holder.tvTitle4.setText(jsonObject.optString("itemTitle"));
						String img4Name = "";
						img4Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action4 = jsonObject.optString("action");
						final String href4 = jsonObject.optString("href");
						final String adId4 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img4Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img4Name, holder.ivImage4, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage4.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice4.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39282, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action4, href4, adId4, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice4, entity, convertView);
					}
				} catch (Exception ex) {
					SuningLog.i(TAG, "TEMPLET_IMAGE_ONE_N ex= " + ex);
				}
			}
			// end TEMPLET_IMAGE_ONE_N
		} else if ("102".equals(entity.getMsgTemplet())) {
			// Loads the subscription logo into the round avatar, with the default subscription
			// icon as placeholder; no call is made when ctx is null.
			if (ctx != null) {
				YXImageUtils.loadImage(ctx, holder.imgAvatar, entity.getSubscriptionLogo(),
						R.drawable.ic_subscription_defult);
			}

			// An empty subscription name is replaced by a fixed fallback label, so the name field
			// is never left blank.
			holder.tvName.setText(TextUtils.isEmpty(entity.getSubscriptionName()) ? "订阅号" : entity.getSubscriptionName());
			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			//点击头像区域
			holder.headAreaLL.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39283, new Class[]{View.class}, Void.TYPE)) {
						SuningLog.i(TAG,"getSubscriptionType : " + entity.getSubscriptionType());
						// Subscription type 3 opens the shop for entity.getShopCode() from
						// mActivity. Type 1 and every other type do nothing besides the log line.
						if (entity.getSubscriptionType() == 3) {
							//商家
							ActivityJumpUtils.gotoShop(mActivity,entity.getShopCode());
						} else if (entity.getSubscriptionType() == 1) {
							//公众号
						}
					}
				}
			});
			// A long press on the head area reports the message id and row like the sub-rows do.
			setOnLongClickListener(holder.headAreaLL, entity, convertView);

			//title
			if (TextUtils.isEmpty(entity.getMsgTitle())) {
				// An empty title hides the title view, so it takes no space; otherwise the view is
				// shown again, which matters for recycled rows.
				ViewUtils.setViewVisibility(holder.tvTitle, View.GONE);
			} else {
				ViewUtils.setViewVisibility(holder.tvTitle, View.VISIBLE);
				holder.tvTitle.setText(entity.getMsgTitle());
			}
			//中间大图
			String imgName = "";
			// The large image uses the first comma-separated entry of msgImgs, with the large
			// default background when that entry is empty.
			imgName = getMsgImage(entity.getMsgImgs());
			holder.ivImage.setTag(imgName);
			if (!TextUtils.isEmpty(imgName)) {
				if (ctx != null) {
					Meteor.with(ctx).loadImage(imgName, holder.ivImage, R.drawable.default_notice_background_large);
				}
			} else {
				holder.ivImage.setImageResource(R.drawable.default_notice_background_large);
			}
			//点击图片
			holder.ivImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39284, new Class[]{View.class}, Void.TYPE)) {
						// A tap on the large image goes straight to ActivityJumpUtils with the
						// entity and then cancels the notice by message id. It does not go through
						// subItemClickListener.
						ActivityJumpUtils.analysisPushDetailAction(mActivity, entity, 9, false);
						NoticeUtil.cancelNotice(mActivity, entity.getMsgId());
					}
				}
			});
			setOnLongClickListener(holder.ivImage, entity, convertView);

			//中下区域
			try {
				// This path assigns jsonArray nowhere before this call, so a failed parse leaves
				// it null from its declaration and the null check below still catches it.
				jsonArray = new JSONArray(entity.getMsgItems());
			} catch (Exception e) {
				SuningLog.i(TAG, "jsonArray = new JSONArray=" + e.getMessage());
			}
			// Empty, unparsable or zero-length items hide the whole sub-item block. Otherwise the
			// same one-to-four row binding as template "6" runs on the second parse.
			if (TextUtils.isEmpty(entity.getMsgItems())
					|| jsonArray == null
					|| (jsonArray != null && jsonArray.length() == 0)) {
				holder.llSubItems.setVisibility(View.GONE);
			} else {
				holder.llSubItems.setVisibility(View.VISIBLE);
				final String msgId = entity.getMsgId();
				try {
					jsonArray = new JSONArray(entity.getMsgItems());
					int jsonArrayLen = jsonArray.length();
					if (jsonArrayLen == 1) {
						holder.viewLine2.setVisibility(View.GONE);
						holder.viewLine3.setVisibility(View.GONE);
						holder.viewLine4.setVisibility(View.GONE);
						holder.llNotice2.setVisibility(View.GONE);
						holder.llNotice3.setVisibility(View.GONE);
						holder.llNotice4.setVisibility(View.GONE);
						final JSONObject jsonObject = jsonArray.getJSONObject(0);
						holder.tvTitle1.setText(jsonObject.optString("itemTitle"));
						String img1Name = "";
						img1Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action1 = jsonObject.optString("action");
						final String href1 = jsonObject.optString("href");
						final String adId1 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img1Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img1Name, holder.ivImage1, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39285, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action1, href1, adId1, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice1, entity, convertView);

					} else if (jsonArrayLen == 2) {
						holder.viewLine2.setVisibility(View.VISIBLE);
						holder.viewLine3.setVisibility(View.GONE);
						holder.viewLine4.setVisibility(View.GONE);
						holder.llNotice2.setVisibility(View.VISIBLE);
						holder.llNotice3.setVisibility(View.GONE);
						holder.llNotice4.setVisibility(View.GONE);

						JSONObject jsonObject = jsonArray.getJSONObject(0);
						holder.tvTitle1.setText(jsonObject.optString("itemTitle"));
						String img1Name = "";
						img1Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action1 = jsonObject.optString("action");
						final String href1 = jsonObject.optString("href");
						final String adId1 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img1Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img1Name, holder.ivImage1, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39286, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action1, href1, adId1, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice1, entity, convertView);

						jsonObject = jsonArray.getJSONObject(1);
						holder.tvTitle2.setText(jsonObject.optString("itemTitle"));
						String img2Name = "";
						img2Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action2 = jsonObject.optString("action");
						final String href2 = jsonObject.optString("href");
						final String adId2 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img2Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img2Name, holder.ivImage2, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39287, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action2, href2, adId2, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice2, entity, convertView);

					} else if (jsonArrayLen == 3) {
						holder.viewLine2.setVisibility(View.VISIBLE);
						holder.viewLine3.setVisibility(View.VISIBLE);
						holder.viewLine4.setVisibility(View.GONE);
						holder.llNotice2.setVisibility(View.VISIBLE);
						holder.llNotice3.setVisibility(View.VISIBLE);
						holder.llNotice4.setVisibility(View.GONE);

						JSONObject jsonObject = jsonArray.getJSONObject(0);
						holder.tvTitle1.setText(jsonObject.optString("itemTitle"));
						String img1Name = "";
						img1Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action1 = jsonObject.optString("action");
						final String href1 = jsonObject.optString("href");
						final String adId1 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img1Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img1Name, holder.ivImage1, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39288, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action1, href1, adId1, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice1, entity, convertView);

						jsonObject = jsonArray.getJSONObject(1);
						holder.tvTitle2.setText(jsonObject.optString("itemTitle"));
						String img2Name = "";
						img2Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action2 = jsonObject.optString("action");
						final String href2 = jsonObject.optString("href");
						final String adId2 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img2Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img2Name, holder.ivImage2, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39289, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action2, href2, adId2, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice2, entity, convertView);

						jsonObject = jsonArray.getJSONObject(2);
						holder.tvTitle3.setText(jsonObject.optString("itemTitle"));
						String img3Name = "";
						img3Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action3 = jsonObject.optString("action");
						final String href3 = jsonObject.optString("href");
						final String adId3 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img3Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img3Name, holder.ivImage3, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage3.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39290, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action3, href3, adId3, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice3, entity, convertView);
					} else if (jsonArrayLen == 4) {
						holder.viewLine2.setVisibility(View.VISIBLE);
						holder.viewLine3.setVisibility(View.VISIBLE);
						holder.viewLine4.setVisibility(View.VISIBLE);
						holder.llNotice2.setVisibility(View.VISIBLE);
						holder.llNotice3.setVisibility(View.VISIBLE);
						holder.llNotice4.setVisibility(View.VISIBLE);
						holder.llNotice2.setVisibility(View.VISIBLE);
						holder.llNotice3.setVisibility(View.VISIBLE);
						holder.llNotice4.setVisibility(View.VISIBLE);
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						holder.tvTitle1.setText(jsonObject.optString("itemTitle"));
						String img1Name = "";
						img1Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action1 = jsonObject.optString("action");
						final String href1 = jsonObject.optString("href");
						final String adId1 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img1Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img1Name, holder.ivImage1, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage1.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice1.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39292, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action1, href1, adId1, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice1, entity, convertView);

						jsonObject = jsonArray.getJSONObject(1);
						holder.tvTitle2.setText(jsonObject.optString("itemTitle"));
						String img2Name = "";
						img2Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action2 = jsonObject.optString("action");
						final String href2 = jsonObject.optString("href");
						final String adId2 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img2Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img2Name, holder.ivImage2, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage2.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice2.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39293, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action2, href2, adId2, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice2, entity, convertView);

						jsonObject = jsonArray.getJSONObject(2);
						holder.tvTitle3.setText(jsonObject.optString("itemTitle"));
						String img3Name = "";
						img3Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action3 = jsonObject.optString("action");
						final String href3 = jsonObject.optString("href");
						final String adId3 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img3Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img3Name, holder.ivImage3, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage3.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice3.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39294, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action3, href3, adId3, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice3, entity, convertView);

						jsonObject = jsonArray.getJSONObject(3);
						holder.tvTitle4.setText(jsonObject.optString("itemTitle"));
						String img4Name = "";
						img4Name = getSubMsgImage(jsonObject.optString("itemImgs"));
						final String action4 = jsonObject.optString("action");
						final String href4 = jsonObject.optString("href");
						final String adId4 = jsonObject.optString("adId");
						if (!TextUtils.isEmpty(img4Name)) {
							if (ctx != null) {
								Meteor.with(ctx).loadImage(img4Name, holder.ivImage4, R.drawable.default_notice_background_small);
							}
						} else {
							holder.ivImage4.setImageResource(R.drawable.default_notice_background_small);
						}
						holder.llNotice4.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39295, new Class[]{View.class}, Void.TYPE)) {
									if (subItemClickListener != null) {
										subItemClickListener.onClick(action4, href4, adId4, msgId);
									}
								}
							}
						});

						setOnLongClickListener(holder.llNotice4, entity, convertView);
					}
				} catch (Exception ex) {
					// As in template "6", an exception leaves already-bound sub-rows in place and
					// is only logged.
					SuningLog.i(TAG, "TEMPLATE_SUBSCRIPTION ex= " + ex);
				}
			}
		} else if ("7".equals(coll.get(position).getMsgTemplet())) {

			// Template "7" uses fixed text colors, the remark text and the fixed red image, hides
			// the divider and replaces the detail background on every bind. It has no expiry or
			// click handling here.
			holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.pub_color_input_back));
			holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.pub_color_input_back));

			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			holder.tvTitle.setText(entity.getMsgTitle());
			holder.tvContent.setText(entity.getMsgContent());
			holder.tvMark.setText(entity.getMsgRemark());
			holder.viewLine.setVisibility(View.GONE);
			holder.llDetail.setBackgroundResource(R.drawable.template_new_bg);
			holder.ivImage.setImageResource(R.drawable.template_red);
		} else if ("8".equals(coll.get(position).getMsgTemplet())) {

			// Template "8" shares the red-row layout with different fixed colors and image. It
			// changes no divider or background, since its holder lacks viewLine.
			holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.public_text_color));
			holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.cp_lottery_pass_uncheckable));

			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			holder.tvTitle.setText(entity.getMsgTitle());
			holder.tvContent.setText(entity.getMsgContent());
			holder.tvMark.setText(entity.getMsgRemark());
			holder.ivImage.setImageResource(R.drawable.template_coupon);
		} else if ("100".equals(coll.get(position).getMsgTemplet())) {
			// Template "100" shows only content, time and a logo loaded from msgHeaderUrl with the
			// subscription icon as placeholder.
			holder.tvContent.setText(entity.getMsgContent());
			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			if (ctx != null) {
				Meteor.with(ctx).loadImage(entity.getMsgHeaderUrl(), holder.ivLogo,
						R.drawable.ic_subscription_defult);
			}
		} else if (ASK_ANSWER == type) {
			// Selected by view type rather than by string; the result is the same because only
			// template "9" maps to ASK_ANSWER. Text goes through the ViewUtils setters.
			ViewUtils.setViewText(holder.tvTime, DataUtils.getMsgShowDate(entity.getMsgTime()));
			ViewUtils.setViewText(holder.tvTitle, entity.getMsgTitle());

			if (!TextUtils.isEmpty(entity.getMsgDetailLabel())) {
				ViewUtils.setViewText(holder.tvNoticeDetails , entity.getMsgDetailLabel());
			} else {
				// An empty msgDetailLabel falls back to the default detail button text.
				ViewUtils.setViewText(holder.tvNoticeDetails , ctx.getString(R.string.notice_btn_detail));
			}
			final String action = entity.getMsgAction();
			final String adId = entity.getMsgParams();
			final String href = entity.getMsgPath();

			// All four answer rows are hidden first, then showAskAnswer reveals one per item. With
			// two items, rows 1 and 2 are shown and rows 3 and 4 stay hidden even on a view
			// recycled from a four-answer message.
			ViewUtils.setViewVisibility(holder.llNotice1, View.GONE);
			ViewUtils.setViewVisibility(holder.llNotice2, View.GONE);
			ViewUtils.setViewVisibility(holder.llNotice3, View.GONE);
			ViewUtils.setViewVisibility(holder.llNotice4, View.GONE);

			// A tap anywhere in the content area reports msgAction, msgPath as href, msgParams as
			// adId, and the message id read when the tap happens.
			holder.llAskAnswerContent.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39296, new Class[]{View.class}, Void.TYPE)) {
						if (subItemClickListener != null) {
							subItemClickListener.onClick(action, href, adId, entity.getMsgId());
						}
					}
				}
			});

			setOnLongClickListener(holder.llAskAnswerContent, entity, convertView);

			showAskAnswer(entity, holder);
		} else if (STORE_LOGISTICS == getItemViewType(position)) {
			// Logistics rows show the remark as the description and load the header logo like the
			// welcome row.
			ViewUtils.setViewText(holder.tvTime, DataUtils.getMsgShowDate(entity.getMsgTime()));
			ViewUtils.setViewText(holder.tvTitle, entity.getMsgTitle());
			ViewUtils.setViewText(holder.tvContent, entity.getMsgContent());

			ViewUtils.setViewText(holder.tvDes, entity.getMsgRemark());
			if (ctx != null) {
				Meteor.with(ctx).loadImage(entity.getMsgHeaderUrl(), holder.ivLogo,
						R.drawable.ic_subscription_defult);
			}
			// Uses the same click field mapping as the ask-answer row: msgAction, msgPath as href
			// and msgParams as adId.
			final String action = entity.getMsgAction();
			final String adId = entity.getMsgParams();
			final String href = entity.getMsgPath();
			holder.llLogistics.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39297, new Class[]{View.class}, Void.TYPE)) {
						if (subItemClickListener != null) {
							subItemClickListener.onClick(action, href, adId, entity.getMsgId());
						}
					}
				}
			});
			setOnLongClickListener(holder.llLogistics, entity, convertView);
		} else {
			// Handles any template not matched above, including null, on the NOTICE_SIGN layout.
			// action starts empty, is filled by whichever path runs, and then a single
			// showOrHidePushDetail call covers both paths.
			String action = "";
			if ("0".equals(PushUtils.getMsgIsExpired(entity.getExpireTime()))) {
				expired = true;
				action = getPushAction(expired, entity);

				if ("0".equals(entity.getMsgExpiredDetailFlag())) {
					holder.arrowImage.setVisibility(View.VISIBLE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
					}
				} else {
					holder.arrowImage.setVisibility(View.GONE);
					holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
					if (!TextUtils.isEmpty(entity.getMsgExpiredLabel())) {
						holder.tvNoticeDetails.setText(entity.getMsgExpiredLabel());
					} else {
						holder.tvNoticeDetails.setText(ctx.getString(R.string.service_over_due_text));
					}
				}
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_overdue));
				holder.ivOverDue.setVisibility(View.VISIBLE);
				String markStyle = entity.getMsgExpiredMark();
				setPushExpiredStyle(holder.ivOverDue, markStyle);
			} else {
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.ivOverDue.setVisibility(View.GONE);
				if (!TextUtils.isEmpty(entity.getMsgDetailLabel())) {
					holder.tvNoticeDetails.setText(entity.getMsgDetailLabel());
				} else {
					holder.tvNoticeDetails.setText(ctx.getString(R.string.notice_btn_detail));
				}
				holder.tvNoticeDetails.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvTitle.setTextColor(ctx.getResources().getColor(R.color.notice_text_title));
				holder.tvContent.setTextColor(ctx.getResources().getColor(R.color.notice_text_nomal));
				action = getPushAction(expired, entity);
			}
			showOrHidePushDetail(action, holder);

			holder.tvTime.setText(DataUtils.getMsgShowDate(entity.getMsgTime()));
			holder.tvTitle.setText(entity.getMsgTitle());
			holder.tvContent.setText(entity.getMsgContent());

		}

		return convertView;
	}

	/**
	 * Does nothing when msgItems is empty. Otherwise it reveals one answer row per JSON entry, and
	 * entries past the fourth fall through the switch. Any Throwable ends the loop: for example, a
	 * non-object entry makes optJSONObject return null and the next call throws. Rows shown before
	 * that stay visible.
	 */
	private void showAskAnswer(PushMsgEntity entity, ViewHolder holder) {
		if ((changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{entity, holder}, this, changeQuickRedirect, false, 39273, new Class[]{PushMsgEntity.class, ViewHolder.class}, Void.TYPE)) && !TextUtils.isEmpty(entity.getMsgItems())) {
			try {
				JSONArray askAnswerLists = new JSONArray(entity.getMsgItems());
				int askAnswerListsSize = askAnswerLists.length();
				for (int asIndex=0 ; asIndex<askAnswerListsSize ;asIndex++) {
					JSONObject subAskAnswerItem = askAnswerLists.optJSONObject(asIndex);
					// Each answer reads "itemTitle" as the name, the first image of "itemImgs" via
					// getSubMsgImage, and "content"; missing keys give "".
					String askAnswerTitle = subAskAnswerItem.optString("itemTitle");
					String askAnswerImage = getSubMsgImage(subAskAnswerItem.optString("itemImgs"));
					String askAnswerContent = subAskAnswerItem.optString("content");
					switch (asIndex) {
						case 0:
							showAskAnswerItem(holder.llNotice1, holder.ivImage1, holder.tvContent1, holder.tvTitle1, askAnswerTitle, askAnswerImage, askAnswerContent);
							break;
						case 1:
							showAskAnswerItem(holder.llNotice2, holder.ivImage2, holder.tvContent2, holder.tvTitle2, askAnswerTitle, askAnswerImage, askAnswerContent);
							break;
						case 2:
							showAskAnswerItem(holder.llNotice3, holder.ivImage3, holder.tvContent3, holder.tvTitle3, askAnswerTitle, askAnswerImage, askAnswerContent);
							break;
						case 3:
							showAskAnswerItem(holder.llNotice4, holder.ivImage4, holder.tvContent4, holder.tvTitle4, askAnswerTitle, askAnswerImage, askAnswerContent);
							break;
					}
				}
			} catch (Throwable e) {
				return;
			}
		}
	}

	/**
	 * Makes one answer row visible and fills its content and name. The image name goes to Meteor
	 * with the default answer icon as the placeholder resource.
	 */
	private void showAskAnswerItem(View askLayout, ImageView askImg, TextView askContent, TextView askTitle, String askAnswerTitle, String askAnswerImage, String askAnswerContent) {
		if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{askLayout, askImg, askContent, askTitle, askAnswerTitle, askAnswerImage, askAnswerContent}, this, changeQuickRedirect, false, 39274, new Class[]{View.class, ImageView.class, TextView.class, TextView.class, String.class, String.class, String.class}, Void.TYPE)) {
			ViewUtils.setViewVisibility(askLayout, View.VISIBLE);
			Meteor.with(ctx).loadImage(askAnswerImage, askImg,
					R.drawable.icon_default_ask_answer_img);
			askContent.setText(askAnswerContent);
			askTitle.setText(askAnswerTitle);
		}
	}

	/**
	 * Mark "1" uses push_disable, "2" push_expired and "3" push_over as the badge background.
	 * Anything else, such as null, becomes transparent, which also clears a drawable left by a
	 * recycled row.
	 */
	private void setPushExpiredStyle(ImageView ivOverDue, String markStyle) {
		if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{ivOverDue, markStyle}, this, changeQuickRedirect, false, 39275, new Class[]{ImageView.class, String.class}, Void.TYPE)) {
			if (EXPIRED_STYLE_DISABLE.equals(markStyle)) {
				ivOverDue.setBackgroundResource(R.drawable.push_disable);
			} else if (EXPIRED_STYLE_EXPIRED.equals(markStyle)) {
				ivOverDue.setBackgroundResource(R.drawable.push_expired);
			} else if (EXPIRED_STYLE_OVER.equals(markStyle)) {
				ivOverDue.setBackgroundResource(R.drawable.push_over);
			} else {
				ivOverDue.setBackgroundColor(Color.TRANSPARENT);
			}
		}
	}

	/**
	 * Returns the first comma-separated entry, or "" for null or empty input. Examples:
	 * "a.jpg,b.jpg" gives "a.jpg". "," splits to an empty array because String.split drops
	 * trailing empty strings, so the length check returns "".
	 */
	private String getMsgImage(String msgImgs) {
		if (PatchProxy.isSupport(new Object[]{msgImgs}, this, changeQuickRedirect, false, 39276, new Class[]{String.class}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{msgImgs}, this, changeQuickRedirect, false, 39276, new Class[]{String.class}, String.class);
		}

		String imgName = "";

		if (!TextUtils.isEmpty(msgImgs)) {
			String[] imageStrArrays = msgImgs.split(",");
			if (imageStrArrays != null && imageStrArrays.length > 0) {
				imgName = imageStrArrays[0];
			}
		}

		return imgName;
	}

	/**
	 * Accepts either a JSON array or a plain comma list and returns the first name. A JSON array
	 * is first joined with commas, so ["x.png","y.png"] gives "x.png,y.png" and then "x.png". Text
	 * that fails to parse is used as it is, so "p.jpg,q.jpg" gives "p.jpg". "[]" joins to "" and
	 * yields "".
	 */
	private String getSubMsgImage(String msgImgs) {
		if (PatchProxy.isSupport(new Object[]{msgImgs}, this, changeQuickRedirect, false, 39277, new Class[]{String.class}, String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[]{msgImgs}, this, changeQuickRedirect, false, 39277, new Class[]{String.class}, String.class);
		}

		String imgName = "";

		if (!TextUtils.isEmpty(msgImgs)) {
			try {
				JSONArray jsonArray = new JSONArray(msgImgs);
				if(jsonArray != null){
					if(jsonArray.length() > 0){
						int len = jsonArray.length() ;

						for(int j =0 ; j < len;j++) {
							if(j == 0){
								imgName = jsonArray.optString(0);
							}else{
								imgName = imgName +","+jsonArray.optString(j);
							}
						}
					}
				}
			} catch (Exception e) {
				SuningLog.i(TAG, "fun=getSubMsgImage:" + e.getMessage());
				// not a JSON array: treat the raw value as a comma-separated list
				imgName = msgImgs;
			}

			String[] imageStrArrays = imgName.split(",");
			if (imageStrArrays != null && imageStrArrays.length > 0) {
				return imageStrArrays[0];
			}
		}

		return "";
	}

	/**
	 * Returns a two-slot array filled from the first two comma-separated names, with null where a
	 * name is missing. "a,b,c" gives [a, b], "a" gives [a, null], and empty input gives [null,
	 * null]. Callers test each slot with TextUtils.isEmpty before loading.
	 */
	private String[] getMsg2Images(String msgImgs) {

		if (PatchProxy.isSupport(new Object[]{msgImgs}, this, changeQuickRedirect, false, 39278, new Class[]{String.class}, String[].class)) {
			return (String[]) PatchProxy.accessDispatch(new Object[]{msgImgs}, this, changeQuickRedirect, false, 39278, new Class[]{String.class}, String[].class);
		}

		String[] imgsNames = new String[2];
		if (!TextUtils.isEmpty(msgImgs)) {
			String[] imageStrArrays = msgImgs.split(",");
			if (imageStrArrays != null) {
				if (imageStrArrays.length > 1) {
					imgsNames[0] = imageStrArrays[0];
					imgsNames[1] = imageStrArrays[1];
				} else if (imageStrArrays.length == 1) {
					imgsNames[0] = imageStrArrays[0];
				}
			}
		}

		return imgsNames;
	}

	/**
	 * Installs a long-click handler on one child view that reports the message id and the whole
	 * row, not the child, to subLongItemClickListener.
	 */
	private void setOnLongClickListener(View targetView, final PushMsgEntity entity, final View convertView){
		if (PatchProxy.isSupport(new Object[]{targetView, entity, convertView}, this, changeQuickRedirect, false, 39279, new Class[]{View.class, PushMsgEntity.class, View.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{targetView, entity, convertView}, this, changeQuickRedirect, false, 39279, new Class[]{View.class, PushMsgEntity.class, View.class}, Void.TYPE);
			return;
		}
		targetView.setOnLongClickListener(new OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 39298, new Class[]{View.class}, Boolean.TYPE)) {
					return ((Boolean) PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 39298, new Class[]{View.class}, Boolean.TYPE)).booleanValue();
				}
				if (subLongItemClickListener != null) {
					subLongItemClickListener.onLongClick(entity.getMsgId(), convertView);
				}
				// Returns true even when no listener is set, so the long press is consumed and no
				// click fires when the finger lifts.
				return true;
			}
		});
	}

	/**
	 * Removes the first message whose id equals msgId from the shared list, then refreshes the
	 * list. If several messages share the id, only the first is removed.
	 */
	public void notifyDelMsgByMsgId(String msgId) {
		if (PatchProxy.isSupport(new Object[]{msgId}, this, changeQuickRedirect, false, 39280, new Class[]{String.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{msgId}, this, changeQuickRedirect, false, 39280, new Class[]{String.class}, Void.TYPE);
			return;
		}
		PushMsgEntity targetEntity = null;
		// Stops at the first match. equals is called on each entity's own id, so every entity
		// checked before the match must have a non-null id.
		for (PushMsgEntity entity : coll) {
			if(entity.getMsgId().equals(msgId)){
				targetEntity = entity;
				break;
			}
		}
		if (targetEntity != null) {
			SuningLog.e(TAG,"Del Msg Id = " + targetEntity.getMsgId());
			coll.remove(targetEntity);
		}
		// Called even when nothing matched, so the list is always refreshed and redrawn.
		NoticeMsgAdapter.this.notifyDataSetChanged();
	}

	/**
	 * Read only when a sub-row or content area is clicked, so it can be set after the adapter is
	 * attached.
	 */
	public void setSubItemClickListener(OnSubItemClickListener subItemClickListener) {
		this.subItemClickListener = subItemClickListener;
	}

	/**
	 * Read only when a long press happens, so replacing it affects rows that are already bound.
	 */
	public void setSubLongItemClickListener(OnSubLongItemClickListener subLongItemClickListener) {
		this.subLongItemClickListener = subLongItemClickListener;
	}

	/**
	 * Cached child views for one row, stored as the row's tag. Which fields are set depends on the
	 * view type that inflated the row; the rest stay null, so the binding for a template may use
	 * only the fields its layout assigned in getView.
	 */
	static class ViewHolder {
		public static ChangeQuickRedirect changeQuickRedirect;
		private RoundImageView rivImage;
		private TextView time;
		private ImageView ivImage;
		private ImageView ivImage1;
		private ImageView ivImage2;
		private ImageView ivImage3;
		private ImageView ivImage4;
		private TextView tvTitle;
		private TextView tvTitle1;
		private TextView tvTitle2;
		private TextView tvTitle3;
		private TextView tvTitle4;
		private TextView tvContent;
		private TextView tvContent1;
		private TextView tvContent2;
		private TextView tvContent3;
		private TextView tvContent4;
		private TextView tvTime;
		private ImageView ivLeftImage;
		private ImageView ivRightImage;
		private ImageView arrowImage;

		/**
		 * Declared as View, not LinearLayout, because the ask-answer layout assigns them without a
		 * cast. The other layouts cast to LinearLayout before assigning, which also fits these
		 * fields.
		 */
		private View llNotice1;
		private View llNotice2;
		private View llNotice3;
		private View llNotice4;
		private LinearLayout llSubItems;

		/**
		 * llOverDue and llOverDueContent are the text banner for templates "3", "4" and "5".
		 * ll1verDue and its text are the second banner, used only by the two-image template "4".
		 */
		private LinearLayout llOverDue;
		private TextView llOverDueContent;
		private LinearLayout ll1verDue;
		private TextView ll1verDueContent;
		private RelativeLayout relNotice;
		private View viewLine;

		private View viewLine2;
		private View viewLine3;
		private View viewLine4;
		private TextView tvNoticeDetails;
		private LinearLayout llDetail;
		private ImageView ivOverDue;
		private LinearLayout headAreaLL;

		private LinearLayout llNoticeNoSub;
		private TextView tvNoSubTitle;
		private RoundImageView imgAvatar;
		private TextView tvName;
		private TextView tvMark;
		private ImageView ivNoSubImage;
		private ImageView ivLogo;
		private TextView tvDes;
		private LinearLayout llLogistics;
		private LinearLayout llAskAnswerContent;
		/**
		 * Blank spacer shown only on the last row by getView. It is a plain View for the same
		 * reason as llNotice1..4, since the ask-answer layout assigns it without a cast.
		 */
		private View llBlack;
	}

}
