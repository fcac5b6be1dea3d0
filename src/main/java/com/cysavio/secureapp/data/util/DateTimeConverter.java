/*
 * Converts LocalDateTime values to and from JSON strings for Gson. Both directions use the pattern
 * yyyy-MM-dd'T'HH:mm:ss.SSS, with three-digit milliseconds, so a value written by serialize parses
 * back through deserialize with the same pattern.
 */
package com.cysavio.secureapp.data.util;

import app.util.DateUtils;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import org.threeten.bp.LocalDateTime;

public class DateTimeConverter implements JsonSerializer<LocalDateTime>, JsonDeserializer<LocalDateTime> {
    @Override
    public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // The element's string form is handed to DateUtils with the same pattern that serialize
        // writes.
        String data = json.getAsString();
        return DateUtils.parseDateTime(data, "yyyy-MM-dd'T'HH:mm:ss.SSS");
    }

    @Override
    public JsonElement serialize(LocalDateTime time, Type type, JsonSerializationContext jsonSerializationContext) {
        String formatDateTime = DateUtils.formatDateTime(time, "yyyy-MM-dd'T'HH:mm:ss.SSS");
        // When the formatter yields null, the value is written as JSON null rather than as a
        // string.
        return formatDateTime == null ? JsonNull.INSTANCE : new JsonPrimitive(formatDateTime);
    }
}
