/*
 * Routes action requests to module services by name. It uses its own copy of the map given at
 * construction, so later changes to the caller's map are not seen.
 */
package com.mivaro.mobile.service;

import android.content.Context;
import android.os.Bundle;

import com.mivaro.service.ebuy.service.base.SuningService;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务管理器
 */
public class ServiceRegistry {

	private HashMap<String, ServiceListener> services;

	public ServiceRegistry(Map<String, ? extends ServiceListener> services) {
		this.services = new HashMap<String, ServiceListener>(services);
	}

	public SuningService getService(String name) {
		// An unknown name returns null; a listener that is not a SuningService throws
		// ClassCastException.
		return (SuningService)services.get(name);
	}

	public boolean serve(Context self, String target, String action, Bundle bundle) {
		return serveWithCallback(self, target, action, bundle, null);
	}

	public boolean serveWithCallback(Context self, String target, String action, Bundle bundle,
			ServiceCallback callback) {
		boolean serveResult;
		// An unknown target or a null entry gives false without calling anything.
		if (services.containsKey(target)) {
			ServiceListener service = services.get(target);
			serveResult = (service == null ? false : service.serve(self, action, bundle, callback));
		} else {
			serveResult = false;
		}
		return serveResult;
	}

}
