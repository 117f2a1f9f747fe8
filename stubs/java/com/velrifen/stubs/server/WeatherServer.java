// Stand-in for the weather web service behind WeatherUtils: getWeatherbyCityName answers, for a city it holds,
// an XML array of <string> lines (the city, today's live report, then one line per day: date and weather);
// for a city it doesn't hold, an empty array.
package com.velrifen.stubs.server;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class WeatherServer extends StubHttpServer {
    private final Map<String, String[]> cities = new ConcurrentHashMap<>();

    /**
     * Holds a city: live is the live report after "气温：" (e.g. "25℃；湿度：60%"), days the weather of
     * today, tomorrow and so on.
     */
    public WeatherServer city(String name, String live, String... days) {
        String[] lines = new String[days.length + 2];
        lines[0] = name;
        lines[1] = "今日天气实况：气温：" + live;
        System.arraycopy(days, 0, lines, 2, days.length);
        cities.put(name, lines);
        return this;
    }

    @Override
    protected Reply handle(Request r) {
        if (!r.path.endsWith("/getWeatherbyCityName")) {
            return Reply.notFound(r);
        }
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<weather>\n");
        String[] lines = cities.get(r.query.getOrDefault("theCityName", ""));
        if (lines != null) {
            Calendar day = Calendar.getInstance();
            for (int i = 0; i < lines.length; i++) {
                String line = lines[i];
                if (i >= 2) {
                    line = new SimpleDateFormat("MM月d日").format(day.getTime()) + " " + line;
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
                xml.append("  <string>").append(line).append("</string>\n");
            }
        }
        return new Reply(200, "text/xml", xml.append("</weather>\n").toString());
    }
}
