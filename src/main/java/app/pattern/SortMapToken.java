/*
 * Gives Gson the generic Map<String,Integer> type for parsing the saved sort order.
 */
package app.pattern;

import java.util.Map;

import com.google.gson.reflect.TypeToken;

class SortMapToken extends TypeToken<Map<String,Integer>>{}
