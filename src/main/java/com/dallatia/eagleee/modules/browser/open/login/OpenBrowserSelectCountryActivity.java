/*
 * Lists countries from a string-array resource whose entries have the form "name|code". A tap
 * returns the chosen country as JSON in the result. On screen the bar becomes two spaces and a
 * plus, so "X|12" shows as "X  +12".
 */
package com.dallatia.eagleee.modules.browser.open.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.dallatia.eagleee.R;
import com.dallatia.eagleee.base.support.BaseActivity;
import com.dallatia.eagleee.modules.browser.open.bean.CountryPccBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Country list for the phone login; a tap returns the country as extra "country_pcc" (JSON).
 */
public class OpenBrowserSelectCountryActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] entries = getResources().getStringArray(R.array.open_browser_country_pcc);
        List<String> names = new ArrayList<>();
        for (String entry : entries) {
            names.add(entry.replace("|", "  +"));
        }
        ListView list = findViewById(R.id.lv_country);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // split takes a regex, so the bar must be escaped. The position matches entries
            // because names was built in the same order.
            String[] parts = entries[position].split("\\|");
            CountryPccBean bean = new CountryPccBean();
            bean.countryName = parts[0];
            // Each entry must contain a bar; without one, parts[1] is out of range.
            bean.countryCode = parts[1];
            // The caller reads "country_pcc" and parses it back into a CountryPccBean.
            setResult(RESULT_OK, new Intent().putExtra("country_pcc", JSON.toJSONString(bean)));
            finish();
        });
    }

    @Override
    public int getLayoutID() {
        return R.layout.open_browser_select_country_activity;
    }

    @Override
    public String getCurrentPageSource() {
        return "open_browser_select_country";
    }

    @Override
    public String getCurrentRouteSource() {
        return "";
    }
}
