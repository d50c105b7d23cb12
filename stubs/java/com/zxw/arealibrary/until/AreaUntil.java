/*
 * Stand-in for the area picker library (com.zxw.arealibrary), which no registry serves: lists of
 * China's provinces, their cities and the cities' districts, each shown as a list dialog; the
 * choice goes to the listener with the dialog's title. The areas are read from area.txt beside
 * this package's resources: one line per city, "province city district district ...", separated by
 * spaces, the province left empty when it is the one of the line above.
 */
package com.zxw.arealibrary.until;

import android.app.AlertDialog;
import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AreaUntil {
    private static Map<String, Map<String, List<String>>> areas;
    private final Context context;
    private OnAreaClickListener listener;

    public interface OnAreaClickListener {
        void OnProvinceClickListener(String proviceItem, String title);

        void OnCityClickListener(String cityItem, String title);

        void OnCountyClickListener(String countyItem, String title);
    }

    public AreaUntil(Context context) {
        this.context = context;
    }

    public void setOnAreaClickListener(OnAreaClickListener listener) {
        this.listener = listener;
    }

    public void getProvinceDatas() {
        show("选择省份", areas().keySet(), 0);
    }

    public void getCityDatasName(String province) {
        Map<String, List<String>> cities = areas().get(province);
        show("选择城市", cities == null ? Collections.emptyList() : cities.keySet(), 1);
    }

    public void getDistrictDatasName(String province, String city) {
        Map<String, List<String>> cities = areas().get(province);
        List<String> districts = cities == null ? null : cities.get(city);
        show("选择区县", districts == null ? Collections.emptyList() : districts, 2);
    }

    private void show(String title, Collection<String> names, int level) {
        String[] items = names.toArray(new String[0]);
        new AlertDialog.Builder(context).setTitle(title).setItems(items, (dialog, which) -> {
            if (listener == null) {
                return;
            }
            if (level == 0) {
                listener.OnProvinceClickListener(items[which], title);
            } else if (level == 1) {
                listener.OnCityClickListener(items[which], title);
            } else {
                listener.OnCountyClickListener(items[which], title);
            }
        }).show();
    }

    /** Province -> city -> districts, in the file's order (shared with AreaLinkageMenuPoup). */
    public static synchronized Map<String, Map<String, List<String>>> areas() {
        if (areas == null) {
            Map<String, Map<String, List<String>>> map = new LinkedHashMap<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(
                    AreaUntil.class.getResourceAsStream("/com/zxw/arealibrary/area.txt"), StandardCharsets.UTF_8))) {
                String province = null;
                for (String line; (line = r.readLine()) != null; ) {
                    String[] f = line.split(" ");
                    if (!f[0].isEmpty()) {
                        province = f[0];
                        map.put(province, new LinkedHashMap<>());
                    }
                    map.get(province).put(f[1], new ArrayList<>(Arrays.asList(f).subList(2, f.length)));
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            areas = map;
        }
        return areas;
    }
}
