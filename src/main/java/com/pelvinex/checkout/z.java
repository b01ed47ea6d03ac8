/*
 * Parses a JSON text in its constructor into two required string fields, one optional value, the
 * whole object and the original text. Accessors and typed lookups read these fields. Each method
 * also advances the static counters ᐝ and ˏॱ modulo 128, and the parity of the new value decides
 * which branch runs.
 */
package com.pelvinex.checkout;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps one JSON document. Only the raw text in ˏ crosses a Parcel; unparceling parses it again
 * into ˎ, ॱ, ˋ and ˊ.
 */
final class z implements Parcelable{

    private String ˎ;
    private String ॱ;
    /**
     * Stays null when the optional key is absent from the JSON.
     */
    private Object ˋ;
    /**
     * The full parsed object, used by the keyed lookup methods.
     */
    private JSONObject ˊ;
    private String ˏ;
    /**
     * ᐝ and ˏॱ are counters shared by every instance; each call adds a constant and keeps the sum
     * modulo 128.
     */
    private static int ᐝ = 0 ;
    private static int ˏॱ = 1 ;
    private static int ʽ = -1135869087;
    private static int ʻ = 183597742;
    private static int ʼ = 36;private static byte[] ॱॱ = {
            -34, 12, -32, -49, -93, -56, -32, -21, -79, -37
    };
    public static final Creator<z> CREATOR = new Creator<z>() {
        // 从序列中创建原始对象
        @Override
        public z createFromParcel(Parcel in) {
            return new z(in);
        }

        //数组大小
        @Override
        public z[] newArray(int size) {
            return new z[size];
        }
    };

    static {
        // With ˏॱ starting at 1, ᐝ becomes 14 when the class loads.
        int i = ˏॱ + 13;
        ᐝ = i % 128;
        int parity = i % 2;
    }

    /**
     * getString throws JSONException when either required key is missing, so construction fails.
     * The third key is checked with has() first, so it is optional. The raw text is kept as given
     * and is not re-serialised.
     */
    public z(String json) throws JSONException {
        JSONObject jsonObject = new JSONObject(json);
        ˎ = jsonObject.getString(ॱ(1135869192, -183597742, -37, (byte) -62, (short) 45).intern());
        ॱ = jsonObject.getString(ॱ(1135869197, -183597740, -37, (byte) 97, (short) -54).intern());
        if (jsonObject.has(ॱ(1135869187, -183597736, -37, (byte) -16, (short) 50).intern())) {
            ˋ = jsonObject.get(ॱ(1135869187, -183597736, -37, (byte) -16, (short) 50).intern());
        }
        ˊ = jsonObject;
        ˏ = json;
    }

    /**
     * Returns ˎ when ˏॱ + 115 is even, for example 1 + 115 = 116 while ˏॱ still holds its starting
     * value.
     */
    protected String ˋ() {
        int i = ˏॱ + 115;
        ᐝ = i % 128;
        if (!(i % 2 != 0)) {
            return this.ˎ;
        }
        super.hashCode();
        throw null;
    }

    /**
     * With ᐝ at 14, the second sum is 135, which is odd, so ॱ is returned and ˏॱ becomes 7.
     */
    protected String ˎ() {
        int i = ˏॱ + 47;
        ᐝ = i % 128;
        int parity = i % 2;
        String str = this.ॱ;
        int next = ᐝ + 121;
        ˏॱ = next % 128;
        if (!(next % 2 == 0)) {
            return str;
        }
        super.hashCode();
        throw null;
    }

    /**
     * Returns ˋ when ᐝ + 33 is odd, for example 14 + 33 = 47.
     */
    protected Object ˏ() {
        int i = ᐝ + 33;
        ˏॱ = i % 128;
        if ((i % 2 == 0 ? '0' : 'U') != 'U') {
            throw null;
        }
        return this.ˋ;
    }

    /**
     * Returns the original JSON text when ˏॱ + 95 is even.
     */
    protected String ˊ() {
        int i = ˏॱ + 95;
        ᐝ = i % 128;
        if (!(i % 2 != 0)) {
            return this.ˏ;
        }
        super.hashCode();
        throw null;
    }

    /**
     * getJSONObject throws JSONException when the key is missing or its value is not an object.
     */
    protected JSONObject ॱ(String key) throws java.lang.Exception {
        int i = ᐝ + 9;
        ˏॱ = i % 128;
        int parity = i % 2;
        JSONObject jSONObject = this.ˊ.getJSONObject(key);
        int next = ᐝ + 79;
        ˏॱ = next % 128;
        if ((next % 2 == 0 ? '0' : (char) 1) != 1) {
            super.hashCode();
            throw null;
        }
        return jSONObject;
    }

    /**
     * Unlike ॱ(String), optJSONObject yields null for a missing or non-object key instead of
     * throwing.
     */
    protected JSONObject ˋ(String key) {
        int i = ˏॱ + 35;
        ᐝ = i % 128;
        if ((i % 2 != 0 ? false : true)) {
            JSONObject optJSONObject = this.ˊ.optJSONObject(key);
            int next = ᐝ + 61;
            ˏॱ = next % 128;
            int parity = next % 2;
            return optJSONObject;
        }
        this.ˊ.optJSONObject(key);
        throw null;
    }

    protected String ˏ(String key) throws java.lang.Exception {
        int i = ᐝ + 49;
        ˏॱ = i % 128;
        int parity = i % 2;
        String string = this.ˊ.getString(key);
        int next = ˏॱ + 77;
        ᐝ = next % 128;
        if ((next % 2 != 0 ? (char) 0 : 1) != 1) {
            int fault = 19 / 0;
        }
        return string;
    }

    /**
     * Rebuilds the object from the raw text alone by running the String constructor and copying
     * its fields. If parsing fails, the four parsed fields stay null and ˏ still holds the text.
     */
    protected z(Parcel in) {
        ˏ = in.readString();
        try {
            z parsed = new z(ˏ);
            ˎ = parsed.ˎ;
            ॱ = parsed.ॱ;
            ˋ = parsed.ˋ;
            ˊ = parsed.ˊ;
        } catch (JSONException e) {
        }
    }

    //描述内容种类
    @Override
    public int describeContents() {
        int i = ˏॱ + 49;
        ᐝ = i % 128;
        int parity = i % 2;
        int next = ᐝ + 73;
        ˏॱ = next % 128;
        if ((next % 2 == 0 ? '=' : '$') == '=') {
            throw null;
        }
        return 0;
    }

    //写入parcel
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int next = ˏॱ + 49;
        ᐝ = next % 128;
        char c = (char) (next % 2 != 0 ? '.' : 'N');
        if (c == 'N') {
            parcel.writeString(this.ˏ);
            int after = ᐝ + 87;
            ˏॱ = after % 128;
            int parity = after % 2;
            return;
        }
        parcel.writeString(this.ˏ);
        throw null;
    }

    // Decodes a string from the encoded byte table
    private static String ॱ(int anchor, int blockOffset, int lenCipher, byte init, short step) {
        StringBuilder out = new StringBuilder();
        int shift = ʼ;
        int length = lenCipher + shift;
        int indexShift = 0;
        int n = 1;
        int lengthFromTable;
        if (length == -1) {
            int i = ᐝ + 95;
            ˏॱ = i % 128;
            int parity = i % 2;
            lengthFromTable = 1;
        } else {
            lengthFromTable = 0;
        }
        if ((lengthFromTable != 0 ? 31 : 25) != 25) {
            byte[] bytes = ॱॱ;
            if (bytes == null) {
                throw null;
            }
            length = (byte) (bytes[ʻ + blockOffset] + shift);
        }
        if (length > 0) {
            int cipherIndex = blockOffset + length - 2 + ʻ;
            if (lengthFromTable != 0) {
                int i = ˏॱ;
                int first = i + 19;
                ᐝ = first % 128;
                int parity = first % 2;
                int second = i + 85;
                ᐝ = second % 128;
                int parity2 = second % 2;
                indexShift = 1;
            }
            int cipherIndex2 = cipherIndex + indexShift;
            char current = (char) (anchor + ʽ);
            out.append(current);
            while (n < length) {
                int i = ˏॱ + 117;
                ᐝ = i % 128;
                if (i % 2 != 0) {
                    throw null;
                }
                byte[] bytes = ॱॱ;
                if (bytes == null) {
                    throw null;
                }
                current += (byte) (bytes[cipherIndex2] + step) ^ init;
                out.append(current);
                n++;
                cipherIndex2--;
            }
        }
        return out.toString();
    }
}
