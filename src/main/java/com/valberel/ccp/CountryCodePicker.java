/*
 * A Spinner that lists a fixed table of countries as "English name (+dial code)" and reports the
 * selection back as a name, an ISO code or a dial code. The spinner position is used directly as
 * the index into COUNTRIES, so the labels built in init and the three getters all depend on the
 * adapter keeping the table's order. Selection changes reach the caller only through the single
 * listener set by setOnCountryChangeListener.
 */
package com.valberel.ccp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Picks the phone number's country: its name, ISO code and dial code. The device's country is
 * selected first when it is in the list.
 */
public class CountryCodePicker extends Spinner {

    /**
     * ISO code and dial code of each country offered.
     */
    private static final String[][] COUNTRIES = {
            {"AU", "61"}, {"BD", "880"}, {"BR", "55"}, {"CA", "1"}, {"CN", "86"}, {"DE", "49"},
            {"EG", "20"}, {"ES", "34"}, {"FR", "33"}, {"GB", "44"}, {"GH", "233"}, {"IE", "353"},
            {"IN", "91"}, {"IT", "39"}, {"JP", "81"}, {"KE", "254"}, {"MX", "52"}, {"NG", "234"},
            {"NL", "31"}, {"NZ", "64"}, {"PH", "63"}, {"PK", "92"}, {"RU", "7"}, {"SA", "966"},
            {"SG", "65"}, {"TR", "90"}, {"UA", "380"}, {"AE", "971"}, {"US", "1"}, {"ZA", "27"}};

    /**
     * Stays null until a caller sets it; selections made before then are not reported.
     */
    private OnCountryChangeListener onCountryChangeListener;

    public interface OnCountryChangeListener {
        void onCountrySelected();
    }

    public CountryCodePicker(Context context) {
        super(context);
        init();
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        List<String> labels = new ArrayList<>();
        // Defaults to index 0 (AU) when no row matches the device locale's country, e.g. a locale
        // with country "CH" leaves AU selected.
        int selected = 0;
        for (int i = 0; i < COUNTRIES.length; i++) {
            // Builds labels such as "United Kingdom (+44)" from the row {"GB", "44"}.
            labels.add(nameOf(i) + " (+" + COUNTRIES[i][1] + ")");
            if (COUNTRIES[i][0].equals(Locale.getDefault().getCountry())) {
                selected = i;
            }
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, labels));
        setSelection(selected);
        setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (onCountryChangeListener != null) {
                    onCountryChangeListener.onCountrySelected();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private String nameOf(int index) {
        // The locale has only a country part, so getDisplayCountry returns that country's name in
        // English whatever the device language is.
        return new Locale("", COUNTRIES[index][0]).getDisplayCountry(Locale.ENGLISH);
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        onCountryChangeListener = listener;
    }

    /**
     * The dial code with its plus, e.g. "+44".
     */
    public String getSelectedCountryCodeWithPlus() {
        return "+" + COUNTRIES[getSelectedItemPosition()][1];
    }

    public String getSelectedCountryName() {
        return nameOf(getSelectedItemPosition());
    }

    /**
     * The ISO code, e.g. "GB".
     */
    public String getSelectedCountryNameCode() {
        return COUNTRIES[getSelectedItemPosition()][0];
    }
}
