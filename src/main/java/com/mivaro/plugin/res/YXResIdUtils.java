/*
 * Holds three fixed tables of int ids taken from R.drawable, plus one single id, and hands them
 * out through static getters that need no setup and no call order. The two 60-entry tables line up
 * position by position, with names that differ only in their s and g part. The third table holds
 * 40 other ids and has no partner table. The getters return the stored arrays themselves rather
 * than copies, so every caller shares the same instances.
 */
package com.mivaro.plugin.res;

/**
 * Has only static members and keeps no state beyond the constant tables and one fixed id.
 */
public class YXResIdUtils {
	
	/**
	 * Sixty ids in thirty rows of two. Index i here pairs with index i in photoResSmileGif; for
	 * example, index 0 is yx_s_daxiao_sn and index 0 there is yx_g_daxiao_sn. Adding, removing or
	 * reordering an entry here must be mirrored there, or the pairs shift out of line.
	 */
	private static final int photoResSmile[] = {
		      R.drawable.yx_s_daxiao_sn, R.drawable.yx_s_weixiao_sn,
				R.drawable.yx_s_feiwen_sn, R.drawable.yx_s_koushui_sn,
				R.drawable.yx_s_daku_sn, R.drawable.yx_s_nanguo_sn,
				R.drawable.yx_s_zaijian_sn, R.drawable.yx_s_guzhang_sn,
				R.drawable.yx_s_fennu_sn, R.drawable.yx_s_aixin_sn,
				R.drawable.yx_s_shangxin_sn, R.drawable.yx_s_huizhang_sn,
				R.drawable.yx_s_shengbing_sn, R.drawable.yx_s_xiaoku_sn,
				R.drawable.yx_s_shuaiku_sn, R.drawable.yx_s_shengqi_sn,
				R.drawable.yx_s_xuanyun_sn, R.drawable.yx_s_yiwen_sn,
				R.drawable.yx_s_guilian_sn, R.drawable.yx_s_shuijiao_sn,
				R.drawable.yx_s_huimie_sn, R.drawable.yx_s_taiyang_sn,
				R.drawable.yx_s_liwu_sn, R.drawable.yx_s_lazhu_sn,
				R.drawable.yx_s_fendou_sn, R.drawable.yx_s_shiluo_sn,
				R.drawable.yx_s_zhuanye_sn, R.drawable.yx_s_maohan_sn,
				R.drawable.yx_s_mimang_sn, R.drawable.yx_s_haixiu_sn,
				R.drawable.yx_s_outu_sn, R.drawable.yx_s_bizui_sn,
				R.drawable.yx_s_emo_sn, R.drawable.yx_s_hongbao_sn,
				R.drawable.yx_s_dangao_sn, R.drawable.yx_s_xianhua_sn,
				R.drawable.yx_s_kongju_sn, R.drawable.yx_s_heixian_sn,
				R.drawable.yx_s_wuzui_sn, R.drawable.yx_s_hanxiao_sn,
				R.drawable.yx_s_zhaocai_sn, R.drawable.yx_s_fankun_sn,
				R.drawable.yx_s_meiwei_sn, R.drawable.yx_s_daji_sn,
				R.drawable.yx_s_shihua_sn, R.drawable.yx_s_gouwuche_sn,
				R.drawable.yx_s_qingzhu_sn, R.drawable.yx_s_ganbei_sn,
				R.drawable.yx_s_huishou_sn, R.drawable.yx_s_jizhang_sn,
				R.drawable.yx_s_woquan_sn, R.drawable.yx_s_ok_sn,
				R.drawable.yx_s_chengzan_sn, R.drawable.yx_s_bishi_sn,
				R.drawable.yx_s_woshou_sn, R.drawable.yx_s_zhishang_sn,
				R.drawable.yx_s_zhiyou_sn, R.drawable.yx_s_ye_sn,
				R.drawable.yx_s_goushou_sn, R.drawable.yx_s_baituo_sn
		};
	/**
	 * Same count and order as photoResSmile. For example, index 59 here is yx_g_baituo_sn, and
	 * index 59 there is yx_s_baituo_sn.
	 */
	private static final int photoResSmileGif[] = {
		      R.drawable.yx_g_daxiao_sn, R.drawable.yx_g_weixiao_sn,
				R.drawable.yx_g_feiwen_sn, R.drawable.yx_g_koushui_sn,
				R.drawable.yx_g_daku_sn, R.drawable.yx_g_nanguo_sn,
				R.drawable.yx_g_zaijian_sn, R.drawable.yx_g_guzhang_sn,
				R.drawable.yx_g_fennu_sn, R.drawable.yx_g_aixin_sn,
				R.drawable.yx_g_shangxin_sn, R.drawable.yx_g_huizhang_sn,
				R.drawable.yx_g_shengbing_sn, R.drawable.yx_g_xiaoku_sn,
				R.drawable.yx_g_shuaiku_sn, R.drawable.yx_g_shengqi_sn,
				R.drawable.yx_g_xuanyun_sn, R.drawable.yx_g_yiwen_sn,
				R.drawable.yx_g_guilian_sn, R.drawable.yx_g_shuijiao_sn,
				R.drawable.yx_g_huimie_sn, R.drawable.yx_g_taiyang_sn,
				R.drawable.yx_g_liwu_sn, R.drawable.yx_g_lazhu_sn,
				R.drawable.yx_g_fendou_sn, R.drawable.yx_g_shiluo_sn,
				R.drawable.yx_g_zhuanye_sn, R.drawable.yx_g_maohan_sn,
				R.drawable.yx_g_mimang_sn, R.drawable.yx_g_haixiu_sn,
				R.drawable.yx_g_outu_sn, R.drawable.yx_g_bizui_sn,
				R.drawable.yx_g_emo_sn, R.drawable.yx_g_hongbao_sn,
				R.drawable.yx_g_dangao_sn, R.drawable.yx_g_xianhua_sn,
				R.drawable.yx_g_kongju_sn, R.drawable.yx_g_heixian_sn,
				R.drawable.yx_g_wuzui_sn, R.drawable.yx_g_hanxiao_sn,
				R.drawable.yx_g_zhaocai_sn, R.drawable.yx_g_fankun_sn,
				R.drawable.yx_g_meiwei_sn, R.drawable.yx_g_daji_sn,
				R.drawable.yx_g_shihua_sn, R.drawable.yx_g_gouwuche_sn,
				R.drawable.yx_g_qingzhu_sn, R.drawable.yx_g_ganbei_sn,
				R.drawable.yx_g_huishou_sn, R.drawable.yx_g_jizhang_sn,
				R.drawable.yx_g_woquan_sn, R.drawable.yx_g_ok_sn,
				R.drawable.yx_g_chengzan_sn, R.drawable.yx_g_bishi_sn,
				R.drawable.yx_g_woshou_sn, R.drawable.yx_g_zhishang_sn,
				R.drawable.yx_g_zhiyou_sn, R.drawable.yx_g_ye_sn,
				R.drawable.yx_g_goushou_sn, R.drawable.yx_g_baituo_sn
		};

	/**
	 * Forty ids, five per row, so index 7 is yx_bizui_sn, the third entry of the second row. This
	 * table's length and order are independent of the two 60-entry tables.
	 */
	private static final int photoRes[] = {
			R.drawable.yx_weixiao_sn,R.drawable.yx_piezui_sn,R.drawable.yx_se_sn,R.drawable.yx_fadai_sn,R.drawable.yx_deyi_sn,
			R.drawable.yx_haixiu_sn,R.drawable.yx_liulei_sn,R.drawable.yx_bizui_sn,R.drawable.yx_shuijiao_sn,R.drawable.yx_daku_sn,
			R.drawable.yx_jiong_sn,R.drawable.yx_fanu_sn,R.drawable.yx_tiaopi_sn,R.drawable.yx_ciya_sn,R.drawable.yx_jingya_sn,
			R.drawable.yx_nanguo_sn,R.drawable.yx_ku_sn,R.drawable.yx_lenghan_sn,R.drawable.yx_zhuakuang_sn,R.drawable.yx_touxiao_sn,
			R.drawable.yx_keai_sn,R.drawable.yx_jiongkong_sn,R.drawable.yx_liuhan_sn,R.drawable.yx_hanxiao_sn,R.drawable.yx_fendou_sn,
			R.drawable.yx_yiwen_sn,R.drawable.yx_xu_sn,R.drawable.yx_yun_sn,R.drawable.yx_zaijian_sn,R.drawable.yx_guzhang_sn,
			R.drawable.yx_huaixiao_sn,R.drawable.yx_zuohengheng_sn,R.drawable.yx_youhengheng_sn,R.drawable.yx_weiqu_sn,R.drawable.yx_qinqin_sn,
			R.drawable.yx_woshou_sn,R.drawable.yx_shengli_sn,R.drawable.yx_baoquan_sn,R.drawable.yx_qiang_sn,R.drawable.yx_ok_sn
	};
	
		/**
		 * Returns the shared array, not a copy, so any write into it is seen by every later caller
		 * of this getter.
		 */
		public static int[] getPhotoResSmile() {
			return photoResSmile;
		}
		/**
		 * Because the lengths match at 60, an index valid for getPhotoResSmile is valid here too
		 * and picks the matching entry.
		 */
		public static int[] getPhotoResSmileGif() {
			return photoResSmileGif;
		}
		/**
		 * Valid indexes run from 0 to 39, so an index taken from one of the 60-entry tables can
		 * fall past the end of this one.
		 */
		public static int[] getPhotoRes() {
			return photoRes;
		}
		
		/**
		 * Returns one fixed id, yx_emotion_del_normal, which appears in none of the three tables,
		 * so it is fetched through this call rather than by index.
		 */
		public static int getEelEmotionResId(){
			return R.drawable.yx_emotion_del_normal;
		}
		
}
