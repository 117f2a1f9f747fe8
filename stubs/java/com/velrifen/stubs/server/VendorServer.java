// Stand-in for the vendor's account server behind EaseImAccountManager / TSIApi: tristar/oauth/token gives a
// bearer token for the client credentials it was made with and refuses others; deleteEasemobUser, with a token
// it gave, deletes the account from the IM stand-in (EMServer); feedback/add keeps the feedback.
package com.velrifen.stubs.server;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMServer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class VendorServer extends StubHttpServer {
    private final String clientId;
    private final String clientSecret;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<JsonObject> feedback = new ArrayList<>();

    public VendorServer(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /** The feedback kept so far, as sent. */
    public synchronized List<JsonObject> feedback() {
        return new ArrayList<>(feedback);
    }

    @Override
    protected Reply handle(Request r) {
        switch (r.path) {
            case "/tristar/oauth/token":
                if (!clientId.equals(r.query.get("client_id")) || !clientSecret.equals(r.query.get("client_secret"))
                        || !"client_credentials".equals(r.query.get("grant_type"))) {
                    return Reply.json(401, Map.of("error", "invalid_client"));
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                Map<String, Object> res = new LinkedHashMap<>();
                res.put("access_token", token);
                res.put("token_type", "bearer");
                res.put("expires_in", 3600);
                res.put("scope", r.query.getOrDefault("scope", ""));
                res.put("jti", UUID.randomUUID().toString());
                return Reply.json(200, res);
            case "/lifemate-serv/easemob/deleteEasemobUser":
                String auth = r.headers.getOrDefault("authorization", "");
                if (!auth.toLowerCase().startsWith("bearer ") || !tokens.contains(auth.substring(7).trim())) {
                    return Reply.json(401, response(false, 401, "invalid token", null));
                }
                String username = r.json(JsonObject.class).get("username").getAsString();
                boolean deleted = EMServer.deleteAccount(username);
                return Reply.json(200, response(deleted, deleted ? 200 : 404,
                        (deleted ? "deleted " : "no such user ") + username, null));
            case "/lifemate-serv/feedback/add":
                int count;
                synchronized (this) {
                    feedback.add(r.json(JsonObject.class));
                    count = feedback.size();
                }
                return Reply.json(200, response(true, 200, "feedback kept", count));
            default:
                return Reply.notFound(r);
        }
    }

    private static Map<String, Object> response(boolean flag, int code, String desc, Object data) {
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("flag", flag);
        res.put("code", code);
        res.put("desc", desc);
        res.put("serverDateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        res.put("data", data);
        return res;
    }
}
