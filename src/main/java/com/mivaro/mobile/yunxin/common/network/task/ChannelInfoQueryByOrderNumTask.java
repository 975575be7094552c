/*
 * Looks up the chat channel that should serve an order or product context, and maps the server
 * reply into a ChannelInfoEntity with its navigation items. setParams copies customer, product and
 * entry details into string fields. getRequestBody sends them as 25 named pairs, and onNetResponse
 * checks the meta result before reading data.channelInfo. A parsed entity is wrapped in a
 * CommonNetResult, while several failure cases log a statistic and return null instead.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.ChannelInfoEntity;
import com.mivaro.mobile.yunxin.common.bean.ChannelItemEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductsInfoEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelInfoQueryByOrderNumTask extends SuningJsonTask {
	private static final String TAG = "ChannelInfoQueryByOrderNum";
	private Context context;
	/**
	 * Every request field except chatResource starts as "". setParams fills them, and the fields
	 * taken from productInfo keep their earlier values when it is passed null.
	 */
	private String channelId = "";
	private String custNo = "";
	private String b2cGroupId = "";//公司组
	private String groupmember = "";
	private String brand = "";
	private String sc = "";//后台分单的类型
	private String classCode = "";
	private String prodNo = "";
	/**
	 * Starts as "-1", but setParams overwrites it with the caller's value unchanged, even when
	 * that value is null.
	 */
	private String chatResource = "-1";//建立会话的来源
	private String orderNo = "";//订单号
	private String navServerCode = "";//通道号
	private String commodityCategory = "";//品类
	private String deliveryType = "";//配送方式
	private String installType = "";//安装方式
	private String routeModel = "";//路由模式
	private String businessCode = "";//用户的事业部编码
	private String terminalType = "";//androidh5 或 androidnative
	private String pageSource = "";//会话来源
	private String enterCode = "";//进入入口编码
	private String memberSwitch = "";//会员开关
	private String orderFp="";
	private String specialService = "";
	public ChannelInfoQueryByOrderNumTask(Context context) {
		this.context = context;
	}

	@Override
	public String getUrl() {
		return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinChannelInfoQueryByOrderNumUrl();
	}

	@Override
	public int getMethod() {
		// Method code 0; the id lookup returns 1.
		return 0;
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		// Some wire names differ from the field names: b2cGroupId is sent as groupId and brand as
		// brandId.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("channelId", this.channelId));
		params.add(new BasicNameValuePair("custNo", custNo));

		params.add(new BasicNameValuePair("groupId", this.b2cGroupId));
		params.add(new BasicNameValuePair("groupMember", this.groupmember));
		
		params.add(new BasicNameValuePair("brandId", this.brand));
		params.add(new BasicNameValuePair("sc", this.sc));
		params.add(new BasicNameValuePair("classCode", this.classCode));
		params.add(new BasicNameValuePair("prodNo", this.prodNo));
		params.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
		params.add(new BasicNameValuePair("chatResource", this.chatResource));
		params.add(new BasicNameValuePair("orderNo",this.orderNo));
		params.add(new BasicNameValuePair("navServerCode",this.navServerCode));
		params.add(new BasicNameValuePair("commodityCategory",this.commodityCategory));
		params.add(new BasicNameValuePair("deliveryType",this.deliveryType));
		params.add(new BasicNameValuePair("installType",this.installType));
		params.add(new BasicNameValuePair("routeModel",this.routeModel));
		// deviceType is always the fixed text "android", whatever terminalType holds.
		params.add(new BasicNameValuePair("deviceType","android"));
		params.add(new BasicNameValuePair("businessCode" ,this.businessCode));
		// 产品位置
		params.add(new BasicNameValuePair("productPosition", YunXinConfig.getInstance().getAppCode()));
		// The productPosition pair above sends the same app code value as appCode. terminalType
		// here already holds "androidh5" or "androidnative", as set by setParams.
		params.add(new BasicNameValuePair("terminalType",this.terminalType));//终端来源
		params.add(new BasicNameValuePair("pageSource",this.pageSource));//会话来源
		params.add(new BasicNameValuePair("enterCode",this.enterCode));//进入入口编码
		params.add(new BasicNameValuePair("memberSwitch",this.memberSwitch));//会员标识
		params.add(new BasicNameValuePair("orderFp",this.orderFp));//设备指纹
		params.add(new BasicNameValuePair("specialService",this.specialService));
		return params;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject response) {
		SuningLog.i(TAG, "_fun#onNetResponse");
		// Three exits return null and give no result object: a null body here, a meta result other
		// than "success", and a channelInfo without a channelId key.
		if (response == null) {
			SuningLog.w(TAG, "_fun#onNetResponse:response is null");
			LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannel","2102"),
					"接口成功数据为空,Invalid Data orderNum = " + orderNo + ",custNo = " + custNo,getClass());
			return  null ;
		}
		JSONObject metaJson = response.optJSONObject("meta");
		// A missing meta object counts as an empty result string and takes the failure branch; for
		// example, a reply holding only {"data":{...}} returns null.
		String result = metaJson != null ? metaJson.optString("result") : "";
		if (!"success".equals(result)) {
			LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannel","2102"),
					"接口成功数据为空,Invalid Data orderNum = " + orderNo + ",custNo = " + custNo,getClass());
			return  null ;
		}

		JSONObject data = response.optJSONObject("data");
		ChannelInfoEntity channelInfo = null;
		
		// The entity is created before channelInfo is checked. Data without channelInfo therefore
		// yields a success result holding an entity with no fields set, while missing data yields
		// a success result holding null.
		if (data != null) {
			channelInfo = new ChannelInfoEntity();
			JSONObject channelJson = data.optJSONObject("channelInfo");
			
			if (channelJson != null) {
				// has() checks only that the key is present, so a channelId that is present but
				// empty passes and is stored as "".
				if(channelJson.has("channelId")){
					channelInfo.setChannelId(channelJson.optString("channelId"));//通道id
				}else{
					LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannel","2102"),
							"接口成功没有找到通道,Invalid Data orderNum = " + orderNo + ",custNo = " + custNo,getClass());
					return  null ;
				}
				// Reply keys differ from the setters: channelShowName feeds the name and
				// disableTransBusiness feeds transferChannelId. channeLogo feeds the logo,
				// animation the title animation and welcomeTip/offlineTip the messages.
				// businessType feeds the child type and isAssociate feeds intelligenceAssociate.
				channelInfo.setChannelName(channelJson.optString("channelShowName"));//渠道名
				channelInfo.setChannelType(channelJson.optString("channelType"));//渠道类型
				String channelBizType = channelJson.optString("channelBizType");//渠道业务类型
				String channelTag = channelJson.optString("channelTag");//角标
				channelInfo.setChannelStatus(channelJson.optString("channelStatus"));//渠道当前状态
				channelInfo.setTransferChannelId(channelJson.optString("disableTransBusiness"));//被禁业务列表
				channelInfo.setChannelLogo(channelJson.optString("channeLogo"));//通道logo
				String queueTip = channelJson.optString("queueTip");//排队提示
				String channelModel = channelJson.optString("channelModel");//渠道模式
				String queueTopTip = channelJson.optString("queueTopTip");//路由排队提示
				String channelAccessLevel = channelJson.optString("channelAccessLevel");//通道访问级别
				String channelModelLevel = channelJson.optString("channelModelLevel");//渠道模式等级
				String bizServiceType = channelJson.optString("bizServiceType");//业务服务类型
				channelInfo.setChannelTitleAnim(channelJson.optString("animation"));//渠道标题动画
				channelInfo.setWelcomeMsg(channelJson.optString("welcomeTip"));
				channelInfo.setOfflineMsg(channelJson.optString("offlineTip"));
				String unReadMsgCount = channelJson.optString("unReadMsgCount");//未读客户消息数
				String lastMsgContent = channelJson.optString("lastMsgContent");//最后一条消息内容
				String lastMsgTime = channelJson.optString("lastMsgTime");//最后一条消息时间
				String lastMsgType = channelJson.optString("lastMsgType");//最后一条消息类型
				String currChatId = channelJson.optString("currChatId");//客服chatId
				channelInfo.setCompanyType(channelJson.optString("companyType"));//供应商类型
				// The same companyCode is stored both as the company code and as the supplier
				// code.
				String companyCode = channelJson.optString("companyCode");//通道对应的供应商编码
				channelInfo.setCompanyCode(companyCode);//供应商编码
				channelInfo.setSupplierCode(companyCode);//供应商值
				channelInfo.setChannelChildType(channelJson.optString("businessType"));
				String companyId = channelJson.optString("companyId");//供应商id
				companyId = TextUtils.isEmpty(companyId) ? "" : companyId;
				channelInfo.setCompanyId(companyId);//供应商id
				channelInfo.setBusinessNavSwitch(channelJson.optString("businessNavSwitch"));//业务导航开关
				channelInfo.setIntelligenceAssociate(channelJson.optString("isAssociate"));//是否提供模糊查询功能
				String businessNav = channelJson.optString("businessNav");//快速业务导航
				String labelSwitch = channelJson.optString("labelSwitch");//评价标签开关
				String isTalk = channelJson.optString("isTalk");//主动邀评是否打开标识
                channelInfo.setIsTalk(isTalk);

				// 构造渠道明细列表 (channelItemList)
				JSONArray channelItemJsonArray = channelJson.optJSONArray("navList");
				// setChannelItemList is called only for a non-empty navList; a missing or empty
				// array leaves the entity's item list untouched.
				if (channelItemJsonArray != null && channelItemJsonArray.length() > 0) {
					List<ChannelItemEntity> channelItemList = new ArrayList<ChannelItemEntity>();
					for (int i = 0, lenght = channelItemJsonArray.length(); i < lenght; i++) {
						// Each array element is read as an object and mapped key by key, with
						// name, d, model and logo going to channelName, channelStatistics,
						// navModel and navLogo.
						JSONObject chilItemdJson = channelItemJsonArray.optJSONObject(i);
						ChannelItemEntity channelItemEntiy = new ChannelItemEntity();
						
						channelItemEntiy.setChannelId(chilItemdJson.optString("channelId"));
						channelItemEntiy.setChannelName(chilItemdJson.optString("name"));
						channelItemEntiy.setChannelStatistics(chilItemdJson.optString("d"));
						channelItemEntiy.setPageCode(chilItemdJson.optString("pageCode"));
						channelItemEntiy.setBlockCode(chilItemdJson.optString("blockCode"));
						channelItemEntiy.setElementCode(chilItemdJson.optString("elementCode"));
						channelItemEntiy.setNavModel(chilItemdJson.optString("model"));
						channelItemEntiy.setNavOpenSelect(chilItemdJson.optString("navOpenSelect"));
						channelItemEntiy.setNavServiceCode(chilItemdJson.optString("navServerCode"));
						channelItemEntiy.setNavLogo(chilItemdJson.optString("logo"));
						
						channelItemList.add(channelItemEntiy);
					}
					channelInfo.setChannelItemList(channelItemList);
				}
            }
			// The log line shows the raw channelJson, not the built entity.
			SuningLog.i(TAG, "_fun#onNetResponse : query channel info = " + channelJson);
			// Success result carrying the filled entity.
			return new CommonNetResult<ChannelInfoEntity>(true, channelInfo);
		} else {
			LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(), LogStatisticsUtils.getLogCode("appchannel","2102"),
					"接口成功数据为空,Invalid Data orderNum = " + orderNo + ",custNo = " + custNo,getClass());
			// When data is missing, a statistic is logged, yet the result is still marked true and
			// carries a null entity.
			return new CommonNetResult<ChannelInfoEntity>(true, null);
		}
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// Network errors are only logged; returning null leaves the caller with no result object.
		SuningLog.w(TAG, "_fun#onNetErrorResponse");
		return null;
	}

	/**
	 * Normalises each argument: empty values become "" or a default, so only chatResource can end
	 * up null.
	 */
	public void setParams(String channelId, String custNo, String chatResource,ProductsInfoEntity productInfo, String businessCode, String terminalType,
						  String pageSource, String enterCode, String memberSwitch,String specialService) {
		this.channelId = TextUtils.isEmpty(channelId) ? "" : channelId;
		this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
		this.chatResource = chatResource;
		this.businessCode = TextUtils.isEmpty(businessCode) ? "" : businessCode;// 用户的事业部编码
		// Only the exact string "1" selects "androidh5"; null, empty or any other value, such as
		// "2", becomes "androidnative".
		this.terminalType = "1".equals(terminalType) ? "androidh5" : "androidnative";
		this.pageSource = TextUtils.isEmpty(pageSource) ? "" : pageSource;
		// An empty enterCode defaults to "01", and an empty memberSwitch defaults to "1".
		this.enterCode = TextUtils.isEmpty(enterCode) ? "01" : enterCode;
		this.memberSwitch = TextUtils.isEmpty(memberSwitch) ? "1" : memberSwitch;
		this.specialService =TextUtils.isEmpty(specialService)? "":specialService;
		// Product-derived fields are overwritten only when productInfo is non-null; otherwise they
		// keep their previous values, which are "" on a fresh task. The order number comes from
		// getOr and the product number from getPno.
		if(productInfo!=null) {
			this.sc = TextUtils.isEmpty(productInfo.getSc()) ? "" : productInfo.getSc();
			this.groupmember = TextUtils.isEmpty(productInfo.getGroupmember()) ? "" : productInfo.getGroupmember();
			this.brand = TextUtils.isEmpty(productInfo.getBrand()) ? "" : productInfo.getBrand();
			this.b2cGroupId = TextUtils.isEmpty(productInfo.getB2cGroupId()) ? "" : productInfo.getB2cGroupId();

			this.classCode = TextUtils.isEmpty(productInfo.getClassCode()) ? "" : productInfo.getClassCode();
			this.prodNo = TextUtils.isEmpty(productInfo.getPno()) ? "" : productInfo.getPno();
			this.orderNo = TextUtils.isEmpty(productInfo.getOr()) ? "" : productInfo.getOr();
			this.navServerCode = TextUtils.isEmpty(productInfo.getNavServiceCode()) ? "" : productInfo.getNavServiceCode();
			this.commodityCategory = TextUtils.isEmpty(productInfo.getCommodityCategory()) ? "" : productInfo.getCommodityCategory();
			this.deliveryType = TextUtils.isEmpty(productInfo.getDeliveryType()) ? "" : productInfo.getDeliveryType();
			this.installType = TextUtils.isEmpty(productInfo.getInstallType()) ? "" : productInfo.getInstallType();
			this.routeModel = TextUtils.isEmpty(productInfo.getRouteModel()) ? "" : productInfo.getRouteModel();
		}
	}
	
	@Override
	public String toString() {		
		// Only custNo and orderNo appear in the text.
		return "ChannelInfoQueryByOrderNumTask{" +
				", custNo='" + custNo + '\'' +
				", orderNo='" + orderNo + '\'' +
				'}';
	}
}
