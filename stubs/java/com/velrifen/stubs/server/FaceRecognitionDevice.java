// Stand-in for the face-recognition device behind bean/vzenith/facerecognition/Api (RepositoryFaceRecognition):
// every request is a POST to /aiface whose JSON cmd picks the work: the device clock (ss_set_timing /
// ss_get_timing), the faces it holds (update_face_ex adds, query_face lists by name, delete_face deletes one
// by per_id or, type 4, all), its wired network (ss_get_rj45_net: the address it was reached at) and its
// settings (set_<name> keeps the body, get_<name> gives it back; get_cluster_time names its time "work").
// code 0 is success, 1 a refused request.
package com.velrifen.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class FaceRecognitionDevice extends StubHttpServer {
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private final Map<String, JsonObject> faces = new LinkedHashMap<>();
    private final Map<String, JsonElement> settings = new LinkedHashMap<>();
    private long clockOffset;

    @Override
    protected synchronized Reply handle(Request r) {
        if (!r.path.equals("/aiface")) {
            return Reply.notFound(r);
        }
        JsonObject req = r.json(JsonObject.class);
        String cmd = req.get("cmd").getAsString();
        JsonObject res = new JsonObject();
        res.addProperty("cmd", cmd);
        res.addProperty("reply", cmd);
        res.addProperty("index", req.get("index").getAsInt());
        res.addProperty("Version", req.get("version").getAsString());
        String error = null;
        switch (cmd) {
            case "ss_set_timing":
                try {
                    Date time = new SimpleDateFormat(TIME_FORMAT).parse(
                            req.getAsJsonObject("body").get("datetime").getAsString());
                    clockOffset = time.getTime() - System.currentTimeMillis();
                } catch (ParseException e) {
                    error = "bad datetime";
                }
                break;
            case "ss_get_timing":
                JsonObject timeBody = new JsonObject();
                timeBody.addProperty("datetime", new SimpleDateFormat(TIME_FORMAT)
                        .format(new Date(System.currentTimeMillis() + clockOffset)));
                res.add("body", timeBody);
                break;
            case "update_face_ex":
                faces.put(req.get("per_id").getAsString(), req);
                break;
            case "query_face":
                JsonArray found = new JsonArray();
                for (JsonObject face : faces.values()) {
                    if (!req.has("name") || face.get("per_name").getAsString().equals(req.get("name").getAsString())) {
                        JsonObject entry = new JsonObject();
                        entry.add("per_id", face.get("per_id"));
                        entry.add("per_name", face.get("per_name"));
                        found.add(entry);
                    }
                }
                res.add("body", found);
                res.addProperty("msg", "found " + found.size());
                error = found.size() == 0 ? "found 0" : null;
                break;
            case "delete_face":
                if (req.get("type").getAsInt() == 4) {
                    faces.clear();
                } else if (faces.remove(req.get("per_id").getAsString()) == null) {
                    error = "no face " + req.get("per_id").getAsString();
                }
                break;
            case "get_cluster_time": // the device names the kept time "work" in its reply
                if (settings.containsKey("cluster_time")) {
                    JsonObject cluster = new JsonObject();
                    cluster.add("work", settings.get("cluster_time").getAsJsonObject().get("time"));
                    res.add("body", cluster);
                }
                break;
            case "ss_get_rj45_net":
                JsonObject net = new JsonObject();
                net.addProperty("dhcp", 0);
                net.addProperty("ip", r.localAddress);
                res.add("body", net);
                break;
            default:
                if (cmd.startsWith("set_") && req.has("body")) {
                    settings.put(cmd.substring(4), req.get("body"));
                } else if (cmd.startsWith("get_") && settings.containsKey(cmd.substring(4))) {
                    res.add("body", settings.get(cmd.substring(4)));
                } else if (!cmd.startsWith("get_")) {
                    error = "unknown cmd " + cmd;
                }
        }
        res.addProperty("code", error == null ? 0 : 1);
        if (!res.has("msg")) res.addProperty("msg", error == null ? "ok" : error);
        return new Reply(200, "application/json", res.toString());
    }
}
