// Stand-in for the native softphone SDK: a JSON value (string, number or dictionary) as the engine
// hands it out in call transients.
package cz.dorvezo.ali;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;

public class Json {
    private final Object mValue;

    public Json(String value) {
        mValue = value;
    }

    public Json(long value) {
        mValue = value;
    }

    public Json(Dict value) {
        mValue = value;
    }

    /** The dictionary, or null when this value is not one. */
    @Nullable
    public Dict asDict() {
        return mValue instanceof Dict ? (Dict) mValue : null;
    }

    /** The string, or null when this value is not one. */
    @Nullable
    public String asString() {
        return mValue instanceof String ? (String) mValue : null;
    }

    /** The value as text: a string as it is, a number in decimal, a dictionary as JSON. */
    public String getString() {
        return mValue instanceof String ? (String) mValue : toString();
    }

    /** The number, a string's number, or 0. */
    public int getInt() {
        if (mValue instanceof Long) return ((Long) mValue).intValue();
        try {
            return Integer.parseInt(String.valueOf(mValue).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String toString() {
        if (mValue instanceof String) return "\"" + ((String) mValue).replace("\"", "\\\"") + "\"";
        return String.valueOf(mValue);
    }

    public static class Dict extends LinkedHashMap<String, Json> {
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("{");
            for (java.util.Map.Entry<String, Json> e : entrySet())
                sb.append(sb.length() > 1 ? "," : "").append('"').append(e.getKey()).append("\":").append(e.getValue());
            return sb.append('}').toString();
        }
    }
}
