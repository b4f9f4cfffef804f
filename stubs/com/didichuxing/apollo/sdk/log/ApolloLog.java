/*
 * Stand-in for the remote toggle SDK's log (outside code): one line of what the SDK did, as named
 * params.
 */
package com.didichuxing.apollo.sdk.log;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ApolloLog {
    private final Map<String, Object> params = new LinkedHashMap<>();

    public ApolloLog put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Set<Map.Entry<String, Object>> getParamEntries() {
        return params.entrySet();
    }
}
