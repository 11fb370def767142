/*
 * Holds a client map and a list of event maps for the Jackpot routine. Both constructors finish
 * with init, which gives the first event an empty "extra" map when it has none. Events appended
 * later through addEvents are stored unchanged. isEmpty treats the body as empty when the client
 * is missing or there are no events.
 */
package com.peldatia.android.api.service.bang.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Data wrapper for Jackpot routine.  
 */
public class JackpotBody {
	Map<String, Object> client;
	List<Map<String, Object>> events;

	public JackpotBody(Map<String, Object> client, List<Map<String, Object>> events) {
		this.client = client;
		this.events = events;
		init();
	}

	public JackpotBody(Map<String, Object> client, Map<String, Object> event) {
		this.client = client;
		// The field has no initializer, so events is null here and a fresh list is created before
		// the single event is added.
		if (events == null) {
			events = new ArrayList<>();
		}
		events.add(event);

		init();
	}

	private void init() {
		// Only the first event is checked and given an "extra" map; any later events are left as
		// they came in.
		if (events.size() > 0 && !events.get(0).containsKey("extra")) {
			events.get(0).put("extra", new HashMap<String, Object>());
		}
	}

	public boolean isEmpty() {
		return (client == null || (events == null || events.size() == 0));
	}

	public void setClient(Map<String, Object> client) {
		this.client = client;
	}

	public void addEvents(Map<String, Object> event) {
		if (events == null) {
			events = new ArrayList<>();
		}
		events.add(event);
	}
}
