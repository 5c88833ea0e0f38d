/*
 * Static helpers for the video app: emptiness checks that pick their rule by the value's runtime
 * type, equality checks that accept nulls, zero-padding of small numbers, reading a whole file as
 * a UTF-8 string, and dp/pixel conversion. Every method is static and keeps no state, so calls can
 * come in any order.
 */
package com.jalneria.video.utils;

import android.content.Context;
import android.util.TypedValue;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Set;

public class Utility {


    /**
     * The private constructor stops anyone creating an instance, since the class only holds static
     * methods.
     */
    private Utility(){}


    /**
     * Tests the same runtime types in the same order as isEmpty(Object) and negates its result.
     * String[] is tested before Object[], but both give the same length check. Any other type
     * falls through to isEmpty(Object), which counts it as non-empty whenever it is not null.
     */
    public static boolean isNotEmpty(Object val) {
        if (val instanceof String) {
            return !isEmpty((String) val);
        }
        if (val instanceof Long) {
            return !isEmpty((Long) val);
        }
        if (val instanceof Integer) {
            return !isEmpty((Integer) val);
        }
        if (val instanceof StringBuffer) {
            return !isEmpty((StringBuffer) val);
        }
        if (val instanceof List) {
            return !isEmpty((List) val);
        }
        if (val instanceof Set) {
            return !isEmpty((Set) val);
        }
        if (val instanceof String[]) {
            return !isEmpty((String[]) val);
        }
        if (val instanceof Object[]) {
            return !isEmpty((Object[]) val);
        }
        return !isEmpty(val);
    }

    /**
     * 判断两个字符串去除首尾空白后是否相等（区分大小写）
     *
     * @param source    比较字符串
     * @param dest      被比较字符串
     */
    public static boolean equal(String source, String dest) {
        // Two nulls are equal and one null is not equal to any string. Both sides are trimmed, so
        // " ab" equals "ab " but "Ab" does not equal "ab".
        if (source == null) {
            if (dest == null) {
                return true;
            }
            return false;
        } else {
            if (dest == null) {
                return false;
            }
            return source.trim().equals(dest.trim());
        }
    }

    /**
     * 判断两个Integer是否都相等
     * @param source    比较对象
     * @param dest      被比较对象
     */
    public static boolean equal(Integer source, Integer dest) {
        if (source == null) {
            if (dest == null) {
                return true;
            }
            return false;
        } else {
            if (dest == null) {
                return false;
            }
            return source.equals(dest);
        }
    }


    public static boolean equal(Long source, Long dest) {
        if (source == null) {
            if (dest == null) {
                return true;
            }
            return false;
        } else {
            if (dest == null) {
                return false;
            }
            return source.equals(dest);
        }
    }

    /**
     * Overloads are chosen at compile time, so a value with static type Object lands here and is
     * re-dispatched with instanceof. A type not listed here, such as a Map or a Double, counts as
     * empty only when it is null.
     */
    public static boolean isEmpty(Object val) {
        if (val instanceof String) {
            return isEmpty((String) val);
        }
        if (val instanceof Long) {
            return isEmpty((Long) val);
        }
        if (val instanceof Integer) {
            return isEmpty((Integer) val);
        }
        if (val instanceof StringBuffer) {
            return isEmpty((StringBuffer) val);
        }
        if (val instanceof List) {
            return isEmpty((List) val);
        }
        if (val instanceof Set) {
            return isEmpty((Set) val);
        }
        if (val instanceof String[]) {
            return isEmpty((String[]) val);
        }
        if (val instanceof Object[]) {
            return isEmpty((Object[]) val);
        }
        return val == null;
    }

    public static boolean isEmpty(Integer value) {
        return value == null;
    }

    public static boolean isEmpty(Long value) {
        return value == null;
    }

    public static boolean isEmpty(String value) {
        // Besides null and "", a whitespace-only string and the exact words "null", "Null" and
        // "NULL" count as empty. A mixed casing such as "nUll" does not.
        return value == null || value.length() == 0 || value.trim().equals("") || value.equals("null") || value.equals("Null") || value.equals("NULL");
    }

    public static boolean isEmpty(StringBuffer value) {
        return value == null || value.length() == 0 || value.toString().trim().equals("");
    }

    public static boolean isEmpty(List value) {
        // A list whose first element is null counts as empty even when later elements exist, so
        // [null, "a"] is empty.
        return value == null || value.isEmpty() || value.get(0) == null;
    }

    public static boolean isEmpty(Set value) {
        return value == null || value.isEmpty();
    }

    public static boolean isEmpty(String[] value) {
        return value == null || value.length == 0;
    }

    public static boolean isEmpty(Object[] value) {
        return value == null || value.length == 0;
    }

    /**
     * Pads the values 0 to 9 with a leading zero: 7 gives "07", 12 gives "12", and -3 gives "-3"
     * with no padding.
     */
    public static String getdatToString(int timeV){
        String time;
        if (timeV < 10 && timeV >= 0) {
            time = "0" + timeV;
        } else {
            time = timeV + "";
        }
        return  time;
    }


    public static String readSDFile(File file) {
        String content="";
        try {
            //打开文件输入流
            FileInputStream inputStream = new FileInputStream(file);
            // The buffer is sized from available() and filled by one read call. The bytes are then
            // passed with the charset name "UTF-8" to EncodingUtils.getString.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            content = EncodingUtils.getString(buffer, "UTF-8");
            inputStream.close();

        } catch (FileNotFoundException e) {
            // If the file is missing or reading fails, the stack trace is printed and the initial
            // "" is returned.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return content;

    }

    /**
     * 将dp值转像素值
     * @param context   Context
     * @param value     dp值
     * @return int 像素值
     */
    public static int dp2px(Context context, float value) {
        // COMPLEX_UNIT_DIP multiplies the value by the display density, and Math.round rounds to
        // the nearest pixel: 10 dp at density 2.75 gives 27.5, which becomes 28.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, context.getResources()
                        .getDisplayMetrics()));
    }


    public static float px2dp(Context context, float pxValue) {
        // Divides by the display density with no rounding, so 30 px at density 3.0 gives 10.0.
        final float scale = context.getResources().getDisplayMetrics().density;
        return pxValue / scale;
    }


}
