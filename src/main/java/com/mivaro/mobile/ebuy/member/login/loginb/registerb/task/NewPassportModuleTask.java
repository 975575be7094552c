/*
 * Fetches the passport page layout as JSON with no request body and collects the known modules
 * from it into a map keyed by their modelFullCode. parseModules succeeds only when the reply code
 * is "1", the data array is non-empty and at least one entry has one of seven recognized codes;
 * each such entry is converted by Gson into a PassportModule. Any other outcome, including a
 * network error, yields a failure with no payload.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.task;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.member.login.loginb.model.PassportModule;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新版passport模块
 */
public class NewPassportModuleTask extends SuningJsonTask {

	@Override
	public SuningNetResult onNetResponse(Object response) {
		JSONObject result = (JSONObject) response;
		return parseModules(result);
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		return new BasicNetResult(false);
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public String getUrl() {
		return SuningUrl.LIB_SUNING_COM + "app/home/newpassport.json";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}

	/**
	 * Parse modules from jsonObject
	 */
	public SuningNetResult parseModules(JSONObject result) {
		BasicNetResult netResult;
		try {
			// A missing code reads as "", so a reply without one fails just like any code other
			// than "1".
			if (result != null && "1".equals(result.optString("code"))) {
				JSONArray jsonArray = result.optJSONArray("data");
				if (jsonArray != null && jsonArray.length() > 0) {
					Map<String, PassportModule> modules = new HashMap<String, PassportModule>();
					// Entries that are null or carry an unlisted code are skipped; if a code
					// appears twice, the later entry replaces the earlier one in the map.
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObject = jsonArray.optJSONObject(i);
						if (jsonObject != null) {
							if ("passportlogo".equals(jsonObject.optString("modelFullCode"))) {
								// Each branch converts the whole entry object, not just its code,
								// and stores it under the same literal it matched.
								PassportModule module = new Gson().fromJson(jsonObject.toString(),
										PassportModule.class);
								modules.put("passportlogo", module);
							} else if ("srs1".equals(jsonObject.optString("modelFullCode"))) {
								PassportModule module = new Gson().fromJson(jsonObject.toString(),
										PassportModule.class);
								modules.put("srs1", module);
							} else if ("sus_yfbqian".equals(jsonObject.optString("modelFullCode"))) {
								PassportModule module = new Gson().fromJson(jsonObject.toString(),
										PassportModule.class);
								modules.put("sus_yfbqian", module);
							} else if ("sus_newgift".equals(jsonObject.optString("modelFullCode"))) {
								PassportModule module = new Gson().fromJson(jsonObject.toString(),
										PassportModule.class);
								modules.put("sus_newgift", module);
							} else if ("sus_newbutton".equals(jsonObject.optString("modelFullCode"))) {
								PassportModule module = new Gson().fromJson(jsonObject.toString(),
										PassportModule.class);
								modules.put("sus_newbutton", module);
							} else if ("sus_ad".equals(jsonObject.optString("modelFullCode"))) {
								PassportModule module = new Gson().fromJson(jsonObject.toString(),
										PassportModule.class);
								modules.put("sus_ad", module);
							} else if ("srs_back".equals(jsonObject.optString("modelFullCode"))) {
								PassportModule module = new Gson().fromJson(jsonObject.toString(),
										PassportModule.class);
								modules.put("srs_back", module);
							}
						}
					}
					// Example: data holding srs1 and an unknown code gives a success whose map has
					// the single key srs1; data with only unknown codes falls through to failure.
					if (modules.size() > 0)
						return new BasicNetResult(true, modules);
				}
			}
			netResult = new BasicNetResult(false);
		} catch (Exception e) {
			// An exception thrown here, for instance by Gson on a malformed entry, discards every
			// module gathered so far and returns failure.
			SuningLog.e(e.getMessage());
			netResult = new BasicNetResult(false);
		}
		return netResult;
	}
}
