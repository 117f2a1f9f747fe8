// Stand-in for the IP-to-city web service behind IpCityUtils: cityjson answers the caller's address with the
// city code and name it holds for that address (empty when none), as a script line around one flat JSON object.
package com.velrifen.stubs.server;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IpCityServer extends StubHttpServer {
    private final Map<String, String[]> cities = new ConcurrentHashMap<>();

    /** Holds the city (code and name, e.g. "440300", "广东省深圳市") of an address. */
    public IpCityServer city(String address, String cid, String cname) {
        cities.put(address, new String[]{cid, cname});
        return this;
    }

    @Override
    protected Reply handle(Request r) {
        if (!r.path.equals("/cityjson")) {
            return Reply.notFound(r);
        }
        String[] city = cities.getOrDefault(r.remoteAddress, new String[]{"", ""});
        Map<String, String> res = new LinkedHashMap<>();
        res.put("cip", r.remoteAddress);
        res.put("cid", city[0]);
        res.put("cname", city[1]);
        return new Reply(200, "application/javascript", "var citySN = " + GSON.toJson(res) + ";");
    }
}
