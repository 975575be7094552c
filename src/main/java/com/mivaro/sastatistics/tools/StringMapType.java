package com.mivaro.sastatistics.tools;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * The type of a map of strings, for reading one from JSON.
 */
final class StringMapType extends TypeToken<Map<String, String>> {
}
