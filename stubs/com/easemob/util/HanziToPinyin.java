// Stand-in for the Easemob chat SDK 2 pinyin helper (com.easemob.util.HanziToPinyin), handing on to pinyin4j.
package com.easemob.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class HanziToPinyin {
    private static final HanziToPinyin instance = new HanziToPinyin();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private HanziToPinyin() {
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static HanziToPinyin getInstance() {
        return instance;
    }

    /** One token per character: the pinyin of a Chinese character, else the character itself. */
    public ArrayList<Token> get(String input) {
        // Runs of Latin characters give one token per character here, and null input throws. The
        // SDK's HanziToPinyin makes one token of each such run and returns an empty list for null.
        ArrayList<Token> tokens = new ArrayList<>();
        for (char c : input.toCharArray()) {
            String[] pinyins;
            try {
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                pinyins = null;
            }
            String source = String.valueOf(c);
            tokens.add(new Token(source, pinyins != null && pinyins.length > 0 ? pinyins[0] : source));
        }
        return tokens;
    }

    public static class Token {
        public String source;
        public String target;

        public Token(String source, String target) {
            this.source = source;
            this.target = target;
        }
    }
}
