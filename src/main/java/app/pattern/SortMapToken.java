package app.pattern;

import java.util.Map;

import app.typeref.TypeCapture;

/**
 * Captures Map<String,Integer> so Gson can read the stored sort map.
 */
class SortMapToken extends TypeCapture<Map<String,Integer>>{}
