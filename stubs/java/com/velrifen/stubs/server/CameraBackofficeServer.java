// Stand-in for the parking backoffice behind bean/camera/Api (RepositoryCamera, CameraService): the cameras' time
// poll (api/camera/v1/time) is answered with the backoffice clock and the settings it holds for the polling
// camera's address; it keeps each camera's last reported OCR state. An address it doesn't hold gets a 404.
package com.velrifen.stubs.server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CameraBackofficeServer extends StubHttpServer {
    private final Map<String, Map<String, Object>> cameras = new ConcurrentHashMap<>();
    private final Map<String, Boolean> ocrReady = new ConcurrentHashMap<>();

    /** Holds the settings of the camera at ip. */
    public CameraBackofficeServer camera(String ip, long whiteListVer, long fuzzyMatchVer, int recogType,
                                         String passKey, int passMode) {
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("whiteListVer", whiteListVer);
        settings.put("fuzzyMatchVer", fuzzyMatchVer);
        settings.put("recogType", recogType);
        settings.put("passKey", passKey);
        settings.put("passMode", passMode);
        cameras.put(ip, settings);
        return this;
    }

    /** The OCR state the camera at ip last reported, or null before its first poll. */
    public Boolean ocrReady(String ip) {
        return ocrReady.get(ip);
    }

    @Override
    protected Reply handle(Request r) {
        if (!r.path.equals("/api/camera/v1/time")) {
            return Reply.notFound(r);
        }
        JsonObject req = r.json(JsonObject.class);
        String ip = req.get("ip").getAsString();
        Map<String, Object> settings = cameras.get(ip);
        if (settings == null) {
            return Reply.json(404, Map.of("rc", 1, "msg", "unknown camera " + ip));
        }
        ocrReady.put(ip, req.get("ocrInitSuccess").getAsBoolean());
        Map<String, Object> res = new LinkedHashMap<>(settings);
        res.put("rc", 0);
        res.put("msg", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        return Reply.json(200, res);
    }
}
