/*
 * Uploads files one at a time: each successful response starts the next request, so a call has at
 * most one upload in flight, and keys are added in the map's iteration order. The request chain
 * shares the names list, fixed at the start, and the keys map, which fills as uploads succeed.
 * success fires once after the last file with every key; fail fires at most once and stops the
 * chain, and files already uploaded stay uploaded.
 */
package com.mivaro.mobile.epa.oss;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.MultipartBeanRequest;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.common.Environment_Config;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Uploads images to the object storage through the FTIS upload service, one request a file (the
 * form field "file"), and hands back the storage key of each under the name it was given. The
 * first failure ends the upload.
 */
public class OSSUtils {
    private static final OSSUtils INSTANCE = new OSSUtils();

    public interface IOSSSuccess {
        void success(Map<String, String> objectKeys);
    }

    public interface IFail {
        void fail(String msg);
    }

    public static OSSUtils getInstance() {
        return INSTANCE;
    }

    /**
     * @param bizType  the business the files belong to
     * @param typeList the file suffix of each file, in the map's order (".png")
     * @param fileMap  name to bytes of each file
     */
    public void getAndUpload(String bizType, List<String> typeList, Map<String, byte[]> fileMap, IOSSSuccess success, IFail fail) {
        // Names are copied once so the index walk stays fixed; each suffix in typeList pairs with
        // the name at the same index. An empty map reaches success at once with an empty key map.
        List<String> names = new ArrayList<>(fileMap.keySet());
        uploadNext(bizType, typeList, fileMap, names, 0, new LinkedHashMap<String, String>(), success, fail);
    }

    private void uploadNext(final String bizType, final List<String> typeList, final Map<String, byte[]> fileMap,
                            final List<String> names, final int index, final Map<String, String> keys,
                            final IOSSSuccess success, final IFail fail) {
        if (index >= names.size()) {
            success.success(keys);
            return;
        }
        final String name = names.get(index);
        // When typeList is shorter than the file list, later files get no suffix: with three files
        // and two suffixes, the third is sent under its bare name.
        String suffix = index < typeList.size() ? typeList.get(index) : "";
        String url = Environment_Config.getInstance().getFTIS2Url(true, Environment_Config.FTIS2ServerName.basic)
                + "oss/upload.do?bizType=" + bizType;
        byte[] bytes = fileMap.get(name);
        // The file part is named name plus suffix, for example "front" and ".png" give
        // "front.png"; a null byte array is sent as an empty part.
        MultipartBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", name + suffix,
                RequestBody.create(MediaType.parse("application/octet-stream"), bytes == null ? new byte[0] : bytes)).build();
        MultipartBeanRequest request = new MultipartBeanRequest(url, body, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                JSONObject answer = response.result;
                JSONObject data = answer == null ? null : answer.optJSONObject("responseData");
                String key = data == null ? "" : data.optString("objectKey");
                // Success needs responseCode "0000" and a non-empty objectKey. A missing body, any
                // other code or an empty key fails, with responseMsg or, failing that, a fixed
                // fallback text.
                if (!"0000".equals(answer == null ? null : answer.optString("responseCode")) || key.isEmpty()) {
                    fail.fail(answer == null ? "上传失败" : answer.optString("responseMsg", "上传失败"));
                    return;
                }
                // The key goes in under the caller's name before the next file starts, so the
                // final map matches fileMap's names.
                keys.put(name, key);
                uploadNext(bizType, typeList, fileMap, names, index + 1, keys, success, fail);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport and HTTP errors reach fail as VolleyErrorHelper's message, and the
                // chain stops there.
                fail.fail(VolleyErrorHelper.getMessage(error));
            }
        });
        // Queued under the tag "ossUpload".
        VolleyRequestController.getInstance().addToRequestQueue(request, "ossUpload", false);
    }
}
