/*
 * Builds lists of Country objects, either by parsing a comma-separated stream or from the
 * platform's ISO country list. read turns each row into a Country whose display name is localized
 * through getLocale. getCountries names every country in simplified Chinese and sorts the result
 * by that name.
 */
package com.fenvetix.android.data.country;

import com.fenvetix.android.data.country.model.Country;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class CountryCSVFile {

  /**
   * Consumed and closed by read, so each instance supports only one successful read.
   */
  InputStream inputStream;

  public CountryCSVFile(InputStream inputStream){
    this.inputStream = inputStream;
  }

  /**
   * 讀取國家資料，國名依 language 參數顯示
   */
  public List<Country> read(String language){
    List<Country> resultList = new ArrayList<Country>();

    BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
    String csvLine;
    
    try {
      while ((csvLine = br.readLine()) != null) {
        // A plain comma split, so quoted fields that contain commas are not handled as a single
        // column.
        String[] row = csvLine.split(",");
        
        // Rows with fewer than three columns are skipped silently; columns are counted from the
        // end, so any extra leading columns are ignored.
        if (row.length >= 3) {
          Locale loc = new Locale("", row[row.length - 3]);
          // The third-from-last column is both the region code used to look up the localized name
          // and the Country's second argument, and the second-from-last column is its third; the
          // last column is never used.
          Country c = new Country(loc.getDisplayCountry(getLocale(language)), row[row.length - 3], row[row.length - 2]);
          resultList.add(c);
        }
      }
    } catch (IOException ex) {
      throw new RuntimeException("Error in reading CSV file: "+ex);
    } finally {
      try {
        // Closing happens even when reading fails, and a close failure is rethrown unchecked just
        // like a read failure.
        inputStream.close();
      } catch (IOException e) {
        throw new RuntimeException("Error while closing input stream: "+e);
      }
    }

    return resultList;
  }
  
  /**
   * Only the exact strings "zh_CN" and "zh_HK" are recognized; any other value, such as "zh_TW" or
   * "en_US", falls back to English, and a null argument throws NullPointerException.
   */
  public static Locale getLocale(String language) {
	  if(language.equals("zh_CN")) {
		  return Locale.SIMPLIFIED_CHINESE;
	  } else if(language.equals("zh_HK")) {
		  return Locale.TRADITIONAL_CHINESE;
	  }
	  
	  return Locale.ENGLISH;
  }

  public static ArrayList<Country> getCountries(){
    ArrayList<Country> resultList = new ArrayList<Country>();
    String[] countryList = Locale.getISOCountries();
    for(String code : countryList){
      Locale loc = new Locale("", code);

      String iso3 = loc.getISO3Country();
      String iso2 = loc.getCountry();
      
      String name = loc.getDisplayCountry(Locale.SIMPLIFIED_CHINESE);

      // Skips any code for which the platform gives an empty three-letter code, two-letter code or
      // display name.
      if(!"".equals(iso3) && !"".equals(iso2) && !"".equals(name)){
        Country c = new Country(name, iso2, iso3);
        resultList.add(c);
      
      }
      
    }

    Collections.sort(resultList, new Comparator<Country>() {
      @Override
      public int compare(Country lhs, Country rhs) {
        // 讓國家依照名稱排序
        return Collator.getInstance().compare(lhs.getName(), rhs.getName());
      }
    });
    
    return resultList;
  }

}
