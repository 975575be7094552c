/*
 * Loads the full province list, using stored provinces when any exist. Otherwise it requests them
 * from the server and replaces the stored set with the reply. startQuery creates the ProvinceDao,
 * keeps the Handler and starts run() on a new thread. Unlike the city and district tasks, a cache
 * hit is sent as a Message rather than through a tag callback: its what is this task's id and its
 * obj is the list.
 */
package com.mivaro.mobile.lsy.base.service.localtion.task;

import android.os.Handler;
import android.os.Message;

import com.mivaro.mobile.ebuy.snsdk.database.SuningDBHelper;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.ErrorHandler;
import com.mivaro.mobile.lsy.base.service.localtion.dao.ProvinceDao;
import com.mivaro.mobile.lsy.base.service.localtion.model.Province;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProvinceListTask extends SuningJsonTask implements Runnable {
    private Handler handler;
    private ProvinceDao provinceDao;

    public ProvinceListTask() {

    }

    public void startQuery(SuningDBHelper dbHelper, Handler handler) {
        this.provinceDao = new ProvinceDao(dbHelper);
        this.handler = handler;
        new Thread(this).start();
    }

    @Override
    public void run() {
        List<Province> list = provinceDao.queryAll();
        if (list != null && !list.isEmpty()) {
            // The receiver can recognise this result by msg.what matching getId(), and must cast
            // msg.obj back to List<Province>.
            Message msg = handler.obtainMessage();
            msg.what = getId();
            msg.obj = list;
            handler.sendMessage(msg);
        } else {
            execute();
        }
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "address/getProvinceList.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The province request carries no parameters.
        return new ArrayList<NameValuePair>();
    }

    @Override
    public SuningNetResult onNetResponse(Object json) {
        return parseProvinceResponse((JSONObject) json);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseProvinceResponse(JSONObject json) {
        if (json == null) {
            // Only a null reply is reported to StatisticsHelper; error codes go to ErrorHandler
            // instead.
            StatisticsHelper.reportTaskError(ProvinceListTask.this);
            return new BasicNetResult(false);
        }
        String code = json.optString("code");
        String msg = json.optString("msg");
        if (!"000000".equals(code)) {
            ErrorHandler.handleError(code, msg);
            return new BasicNetResult(false);
        }
        JSONArray provinceList = json.optJSONArray("data");
        if (provinceList != null) {
            List<Province> list = new ArrayList<Province>();
            long now = System.currentTimeMillis();
            for (int i = 0; i < provinceList.length(); i++) {
                list.add(new Province(provinceList.optJSONObject(i), now));
            }
            // deleteAll takes no key here, so all stored provinces are replaced by this reply's
            // list; an empty data array leaves none stored.
            this.provinceDao.deleteAll();
            this.provinceDao.insertProvinceList(list);
            return new BasicNetResult(true, list);
        } else {
            return new BasicNetResult(false);
        }
    }
}
