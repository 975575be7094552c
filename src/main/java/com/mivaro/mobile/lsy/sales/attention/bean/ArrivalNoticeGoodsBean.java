package com.mivaro.mobile.lsy.sales.attention.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * The answer of the arrival notice list: the goods whose arrival the store asked to be told of, with their stock
 * state, price and tags.
 */
public class ArrivalNoticeGoodsBean extends BaseRespBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean extends GoodsItemBean {
            private GoodsTagListBean tagList;

            public GoodsTagListBean getTagList() {
                return tagList;
            }

            public void setTagList(GoodsTagListBean tagList) {
                this.tagList = tagList;
            }
        }
    }
}
