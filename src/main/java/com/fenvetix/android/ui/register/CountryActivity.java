package com.fenvetix.android.ui.register;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.fenvetix.android.R;
import com.fenvetix.android.data.country.CountryCSVFile;
import com.fenvetix.android.data.country.model.Country;
import com.fenvetix.android.ui.base.BaseActivity;
import com.fenvetix.android.ui.settings.LanguagePreferences;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the countries of the bundled country file, named in the app's language, and hands the
 * tapped one back as its ISO code under COUNTRY_CODE_KEY.
 */
public class CountryActivity extends BaseActivity {
    public static final String COUNTRY_CODE_KEY = "COUNTRY_CODE_KEY";

    /**
     * Asset read by CountryCSVFile; each line ends in "ISO code,ISO3 code,English name".
     */
    static final String COUNTRY_FILE = "countries.csv";

    @Inject LanguagePreferences languagePreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);

        String language = languagePreferences.getSelectedLanguageCode();
        final List<Country> countries;
        try {
            countries = new CountryCSVFile(getAssets().open(COUNTRY_FILE)).read(language);
        } catch (IOException e) {
            throw new IllegalStateException("Missing asset " + COUNTRY_FILE, e);
        }
        // The file is ordered by code, so the names are sorted as the language orders them.
        final Collator collator = Collator.getInstance(CountryCSVFile.getLocale(language));
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country lhs, Country rhs) {
                return collator.compare(lhs.getName(), rhs.getName());
            }
        });

        List<String> names = new ArrayList<String>();
        for (Country country : countries) {
            names.add(country.getName());
        }

        ListView listView = (ListView) findViewById(R.id.country_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(Activity.RESULT_OK,
                        new Intent().putExtra(COUNTRY_CODE_KEY, countries.get(position).getCode()));
                finish();
            }
        });

        getActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.register_country);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Leaving by the home arrow sets no result, so the caller gets RESULT_CANCELED.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The ISO code of the country picked, from a RESULT_OK intent of this screen.
     */
    public static String getResultCode(Intent data) {
        return data.getStringExtra(COUNTRY_CODE_KEY);
    }
}
