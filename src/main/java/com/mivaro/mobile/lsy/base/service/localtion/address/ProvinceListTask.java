/*
 * Loads the full province list, reading the province table on a background thread and asking the
 * server only when the table is empty. Unlike the city and district tasks, a database hit arrives
 * as a Handler Message whose what is this task's id and whose obj is the province list, so the
 * receiving Handler tells it apart by that id. parseProvinceList builds Province objects from the
 * data array, clears the whole province table and stores the new list. load must run before run
 * does, because run uses the DAO and Handler that load sets.
 */
package com.mivaro.mobile.lsy.base.service.localtion.address;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.lsy.base.service.localtion.dao.ProvinceDao;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 省份列表获取任务
 */
public class ProvinceListTask extends SuningJsonTask implements Runnable {
    private ProvinceDao provinceDao;
    private Handler handler;

    /**
     * 加载省份信息, 先从数据库获取省份信息, 如果不存在, 则从服务端获取, 存储到数据库
     *
     * @param helper  数据库帮助类
     * @param handler 回调
     */
    public void load(SuningDBHelper helper, Handler handler) {
        provinceDao = new ProvinceDao(helper);
        this.handler = handler;

        // Starts run on a new thread so the table read happens off the caller's thread.
        new Thread(this).start();
    }

    @Override
    public void run() {
        List<Province> provinces = provinceDao.queryAll();
        // A null list and an empty list both count as a miss and lead to a fetch.
        if (provinces != null && !provinces.isEmpty()) {
            Message msg = handler.obtainMessage();
            // The task id lets the Handler match this message to the task.
            msg.what = getId();
            msg.obj = provinces;
            handler.sendMessage(msg);
        } else {
            this.execute();
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.BASE_URL + "address/getProvinceList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The request sends no parameters, because every province is requested.
        return new ArrayList<>();
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return parseProvinceList((JSONObject) result);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseProvinceList(JSONObject result) {
        if (result == null) {
            // Only a null response is reported to statistics. The other failure paths are not
            // reported.
            StatisticsReporter.reportResponseError(this);
            return new BasicNetResult(false);
        }

        String code = result.optString("code");
        String msg = result.optString("msg");
        // Any code other than "000000" shows an error toast and fails, and the stored provinces
        // stay as they are.
        if (!"000000".equals(code)) {
            ErrorMessages.showErrorToast(code, msg);
            return new BasicNetResult(false);
        }

        JSONArray array = result.optJSONArray("data");
        if (array == null) {
            return new BasicNetResult(false);
        }

        List<Province> provinces = new ArrayList<>();
        long timestamp = System.currentTimeMillis();
        for (int i = 0; i < array.length(); i++) {
            provinces.add(new Province(array.optJSONObject(i), timestamp));
        }
        // The whole table is cleared before the insert, so an empty data array leaves no provinces
        // stored.
        provinceDao.deleteAll();
        provinceDao.insertProvinceList(provinces);
        return new BasicNetResult(true, provinces);
    }
}
