/*
 * Returns the toneless uppercase pinyin of a string's first character, using one pinyin4j format
 * that every call shares and that the static block configures once.
 */
package cn.com.do1.cookcar.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 中文转拼音
 */

public class PinyinUtil {

    private PinyinUtil() {
    }

    private static HanyuPinyinOutputFormat outputFormat;

    static {
        outputFormat = new HanyuPinyinOutputFormat();
        // 设置输出拼音时的样式
        outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // 设置字母的大小写
        outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
    }

    public static String getPinyin(String chinese) {
        // 去除首尾空白和所有标点，只取首字的拼音
        chinese = chinese.trim().replaceAll("\\p{P}", "").trim();
        String[] pinyins = null;
        try {
            // Empty or punctuation-only input makes charAt(0) throw, and a null argument fails at
            // trim().
            pinyins = PinyinHelper.toHanyuPinyinStringArray(chinese.charAt(0), outputFormat);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
        }

        if (pinyins != null) {
            // For "北京" this returns "BEI"; a character with several readings returns the first one
            // pinyin4j lists.
            return pinyins[0];
        }
        // pinyin4j returns null for a non-Chinese first character, so the whole cleaned string is
        // returned without uppercasing.
        return chinese;
    }

}
