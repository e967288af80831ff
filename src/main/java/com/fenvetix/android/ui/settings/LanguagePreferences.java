/*
 * Stores the chosen app language under one SharedPreferences key and turns it into a Locale for a
 * Context's resources. saveLanguage writes a Language constant's code. getSelectedLanguageCode
 * reads the code back and falls back to BrandConfig's default when nothing is stored.
 * getSelectedLanguage and getSelectedLanguageName map that code onto the nested enum, which pairs
 * each code with a display-name string resource. updateLanguageConfiguration applies whichever
 * code is stored or defaulted to the given Context.
 */
package com.fenvetix.android.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import com.fenvetix.android.BrandConfig;
import com.fenvetix.android.R;

import java.util.Locale;

import javax.inject.Inject;

public class LanguagePreferences {
    public static final String SP_KEY_SETTINGS_LANGUAGE = "SETTINGS_LANGUAGE";
    public static final String LNG_CODE_EN = "en";
    public static final String LNG_CODE_JA_JP = "ja_JP";
    public static final String LNG_CODE_KO_KR = "ko_KR";
    public static final String LNG_CODE_ZH_CN = "zh_CN";
    public static final String LNG_CODE_ZH_HK = "zh_HK";
    private final SharedPreferences sharedPreferences;

    @Inject
    public LanguagePreferences(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public void saveLanguage(Language language) {
        // commit writes synchronously, so the code is stored before the caller continues; the
        // language screen restarts the app right after this call.
        sharedPreferences.edit().putString(SP_KEY_SETTINGS_LANGUAGE, language.code).commit();
    }

    public void updateLanguageConfiguration(Context context) {
        String savedLang = getSelectedLanguageCode();
        // The code is null only when nothing is saved and the brand default is null; in that case
        // the resources keep their current locale.
        if (savedLang != null) {
            // Splits "ja_JP" into language "ja" and country "JP". A code without an underscore,
            // such as "en", yields one part and a language-only Locale. A code with more than one
            // underscore also takes the else branch and keeps only its first part.
            String[] lngWithDialect = savedLang.split("_");
            final Locale locale;
            if (lngWithDialect.length == 2) {
                locale = new Locale(lngWithDialect[0], lngWithDialect[1]);
            } else {
                locale = new Locale(lngWithDialect[0]);
            }
            Configuration config = new Configuration();
            config.locale = locale;
            context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        }
    }

    public String getSelectedLanguageCode() {
        return sharedPreferences.getString(SP_KEY_SETTINGS_LANGUAGE, BrandConfig.getLanguageDefault());
    }

    public int getSelectedLanguageName() {

        Language lng = getSelectedLanguage();
        // A stored or default code that matches no enum constant makes getSelectedLanguage return
        // null, so the generic system-language label is shown instead.
        return lng == null ? R.string.system_language : lng.getResourceName();
    }

    public Language getSelectedLanguage() {
        return Language.getByCode(getSelectedLanguageCode());
    }

    public enum Language {
        EN(LNG_CODE_EN, R.string.language_english),
        JA_JP(LNG_CODE_JA_JP, R.string.language_jp),
        KO_KR(LNG_CODE_KO_KR, R.string.language_ko),
        ZH_CN(LNG_CODE_ZH_CN, R.string.language_zh_cn),
        ZH_CK(LNG_CODE_ZH_HK, R.string.language_zh_hk);

        private final String code;
        private final int resourceName;

        Language(String code, int resourceName) {
            this.code = code;
            this.resourceName = resourceName;
        }

        public String getCode() {
            return code;
        }

        public int getResourceName() {
            return resourceName;
        }

        /**
         * Linear scan in declaration order. A null or unknown code returns null, because equals
         * with a null argument is false.
         */
        public static Language getByCode(String code) {
            for (Language language : values()) {
                if (language.getCode().equals(code)) {
                    return language;
                }
            }
            return null;
        }
    }

}
