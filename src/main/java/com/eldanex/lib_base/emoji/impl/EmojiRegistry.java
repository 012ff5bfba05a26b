/*
 * Maps bracketed emoji tokens of the form "[emid:<code>]" to drawable resource ids through one
 * lazily created shared instance. The first getInstance call creates the instance and the static
 * map, then fills the map with the built-in entries by calling register for each one.
 * getEmojiResId answers lookups against that map and returns 0 for a token it has no entry for,
 * while getEmojiMap exposes the same map. EmojiUtils feeds each token it matches in text straight
 * into getEmojiResId.
 */
package com.eldanex.lib_base.emoji.impl;

import android.graphics.drawable.Drawable;

import com.eldanex.lib_base.R;
import com.eldanex.lib_base.emoji.api.EmojiSource;
import com.eldanex.lib_base.emoji.model.EmojiEntry;

import java.util.LinkedHashMap;

public class EmojiRegistry implements EmojiSource {

    /**
     * Keyed by the full wrapped token, e.g. "[emid:20003]", not by the bare code. Static and
     * shared by every caller. LinkedHashMap keeps entries in registration order, so after the
     * defaults load, iterating getEmojiMap yields codes 20000 through 20079 in sequence.
     */
    private static LinkedHashMap<String, Integer> emojiMap;

    /**
     * Assigned once inside getInstance; the unlocked outer check reads it before deciding whether
     * to take the class lock.
     */
    private static EmojiRegistry instance;

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists. The
     * inner test, made under the class lock, stops two threads that both saw null from each
     * building a registry.
     */
    public static EmojiRegistry getInstance() {
        if (instance == null) {
            synchronized (EmojiRegistry.class) {
                if (instance == null) {
                    // The instance is assigned before registerDefaults runs because
                    // registerDefaults calls getInstance for every entry. With instance already
                    // set, those calls return at the outer check instead of recursing into another
                    // construction.
                    instance = new EmojiRegistry();
                    // The map must exist before registerDefaults, since register writes into it;
                    // the null check keeps any map already present rather than replacing it.
                    if (emojiMap == null)
                        emojiMap = new LinkedHashMap<>();
                    registerDefaults();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to obtain a registry.
     */
    private EmojiRegistry(){
    }

    @Override
    public int getEmojiCount() {
        return 0;
    }

    @Override
    public int getEmojiResId(CharSequence sequence) {
        // Looks up by the sequence's string form, so the caller must pass the whole token
        // including brackets. "[emid:20003]" yields R.drawable.emoji_20003, while "20003" alone
        // finds nothing. A null sequence throws NullPointerException from toString.
        Integer integer = emojiMap.get(sequence.toString());
        // The missing case is handled before the return because unboxing a null Integer would
        // throw.
        if (integer == null) {
            return 0;
        }
        return integer;
    }

    @Override
    public int getSpanWidth(int sequence, int position) {
        return 0;
    }


    @Override
    public int getCodePointWidth(int codePoint) {
        return 0;
    }

    @Override
    public boolean isEmojiChar(char c) {
        return false;
    }

    @Override
    public int getCharWidth(char c) {
        return 0;
    }

    @Override
    public boolean isEmoji(int codePoint) {
        return false;
    }

    @Override
    public Drawable getEmojiDrawable(CharSequence charSequence) {
        return null;
    }



    /**
     * Registers 80 built-in entries, codes 20000 to 20079, each paired with the drawable of the
     * same number. It runs inside getInstance's synchronized block, and the order of these calls
     * fixes the map's iteration order.
     */
    private static void registerDefaults() {
        getInstance().register(new EmojiEntry("20000", R.drawable.emoji_20000));
        getInstance().register(new EmojiEntry("20001", R.drawable.emoji_20001));
        getInstance().register(new EmojiEntry("20002", R.drawable.emoji_20002));
        getInstance().register(new EmojiEntry("20003", R.drawable.emoji_20003));
        getInstance().register(new EmojiEntry("20004", R.drawable.emoji_20004));
        getInstance().register(new EmojiEntry("20005", R.drawable.emoji_20005));
        getInstance().register(new EmojiEntry("20006", R.drawable.emoji_20006));
        getInstance().register(new EmojiEntry("20007", R.drawable.emoji_20007));
        getInstance().register(new EmojiEntry("20008", R.drawable.emoji_20008));
        getInstance().register(new EmojiEntry("20009", R.drawable.emoji_20009));
        getInstance().register(new EmojiEntry("20010", R.drawable.emoji_20010));
        getInstance().register(new EmojiEntry("20011", R.drawable.emoji_20011));
        getInstance().register(new EmojiEntry("20012", R.drawable.emoji_20012));
        getInstance().register(new EmojiEntry("20013", R.drawable.emoji_20013));
        getInstance().register(new EmojiEntry("20014", R.drawable.emoji_20014));
        getInstance().register(new EmojiEntry("20015", R.drawable.emoji_20015));
        getInstance().register(new EmojiEntry("20016", R.drawable.emoji_20016));
        getInstance().register(new EmojiEntry("20017", R.drawable.emoji_20017));
        getInstance().register(new EmojiEntry("20018", R.drawable.emoji_20018));
        getInstance().register(new EmojiEntry("20019", R.drawable.emoji_20019));
        getInstance().register(new EmojiEntry("20020", R.drawable.emoji_20020));
        getInstance().register(new EmojiEntry("20021", R.drawable.emoji_20021));
        getInstance().register(new EmojiEntry("20022", R.drawable.emoji_20022));
        getInstance().register(new EmojiEntry("20023", R.drawable.emoji_20023));
        getInstance().register(new EmojiEntry("20024", R.drawable.emoji_20024));
        getInstance().register(new EmojiEntry("20025", R.drawable.emoji_20025));
        getInstance().register(new EmojiEntry("20026", R.drawable.emoji_20026));
        getInstance().register(new EmojiEntry("20027", R.drawable.emoji_20027));
        getInstance().register(new EmojiEntry("20028", R.drawable.emoji_20028));
        getInstance().register(new EmojiEntry("20029", R.drawable.emoji_20029));
        getInstance().register(new EmojiEntry("20030", R.drawable.emoji_20030));
        getInstance().register(new EmojiEntry("20031", R.drawable.emoji_20031));
        getInstance().register(new EmojiEntry("20032", R.drawable.emoji_20032));
        getInstance().register(new EmojiEntry("20033", R.drawable.emoji_20033));
        getInstance().register(new EmojiEntry("20034", R.drawable.emoji_20034));
        getInstance().register(new EmojiEntry("20035", R.drawable.emoji_20035));
        getInstance().register(new EmojiEntry("20036", R.drawable.emoji_20036));
        getInstance().register(new EmojiEntry("20037", R.drawable.emoji_20037));
        getInstance().register(new EmojiEntry("20038", R.drawable.emoji_20038));
        getInstance().register(new EmojiEntry("20039", R.drawable.emoji_20039));
        getInstance().register(new EmojiEntry("20040", R.drawable.emoji_20040));
        getInstance().register(new EmojiEntry("20041", R.drawable.emoji_20041));
        getInstance().register(new EmojiEntry("20042", R.drawable.emoji_20042));
        getInstance().register(new EmojiEntry("20043", R.drawable.emoji_20043));
        getInstance().register(new EmojiEntry("20044", R.drawable.emoji_20044));
        getInstance().register(new EmojiEntry("20045", R.drawable.emoji_20045));
        getInstance().register(new EmojiEntry("20046", R.drawable.emoji_20046));
        getInstance().register(new EmojiEntry("20047", R.drawable.emoji_20047));
        getInstance().register(new EmojiEntry("20048", R.drawable.emoji_20048));
        getInstance().register(new EmojiEntry("20049", R.drawable.emoji_20049));
        getInstance().register(new EmojiEntry("20050", R.drawable.emoji_20050));
        getInstance().register(new EmojiEntry("20051", R.drawable.emoji_20051));
        getInstance().register(new EmojiEntry("20052", R.drawable.emoji_20052));
        getInstance().register(new EmojiEntry("20053", R.drawable.emoji_20053));
        getInstance().register(new EmojiEntry("20054", R.drawable.emoji_20054));
        getInstance().register(new EmojiEntry("20055", R.drawable.emoji_20055));
        getInstance().register(new EmojiEntry("20056", R.drawable.emoji_20056));
        getInstance().register(new EmojiEntry("20057", R.drawable.emoji_20057));
        getInstance().register(new EmojiEntry("20058", R.drawable.emoji_20058));
        getInstance().register(new EmojiEntry("20059", R.drawable.emoji_20059));
        getInstance().register(new EmojiEntry("20060", R.drawable.emoji_20060));
        getInstance().register(new EmojiEntry("20061", R.drawable.emoji_20061));
        getInstance().register(new EmojiEntry("20062", R.drawable.emoji_20062));
        getInstance().register(new EmojiEntry("20063", R.drawable.emoji_20063));
        getInstance().register(new EmojiEntry("20064", R.drawable.emoji_20064));
        getInstance().register(new EmojiEntry("20065", R.drawable.emoji_20065));
        getInstance().register(new EmojiEntry("20066", R.drawable.emoji_20066));
        getInstance().register(new EmojiEntry("20067", R.drawable.emoji_20067));
        getInstance().register(new EmojiEntry("20068", R.drawable.emoji_20068));
        getInstance().register(new EmojiEntry("20069", R.drawable.emoji_20069));
        getInstance().register(new EmojiEntry("20070", R.drawable.emoji_20070));
        getInstance().register(new EmojiEntry("20071", R.drawable.emoji_20071));
        getInstance().register(new EmojiEntry("20072", R.drawable.emoji_20072));
        getInstance().register(new EmojiEntry("20073", R.drawable.emoji_20073));
        getInstance().register(new EmojiEntry("20074", R.drawable.emoji_20074));
        getInstance().register(new EmojiEntry("20075", R.drawable.emoji_20075));
        getInstance().register(new EmojiEntry("20076", R.drawable.emoji_20076));
        getInstance().register(new EmojiEntry("20077", R.drawable.emoji_20077));
        getInstance().register(new EmojiEntry("20078", R.drawable.emoji_20078));
        getInstance().register(new EmojiEntry("20079", R.drawable.emoji_20079));
    }

    /**
     * Wraps each bare code into the lookup key, so EmojiEntry("20005", id) is stored under
     * "[emid:20005]". A code already present keeps its original position in the map, but its
     * resource id is replaced by the later one. Passing no entries changes nothing.
     */
    public void register(EmojiEntry... entries) {
        for (EmojiEntry emojiEntry : entries) {
            emojiMap.put("[emid:" + emojiEntry.code + "]", emojiEntry.resId);
        }
    }

    /**
     * Returns the live shared map, so changes made through it alter what getEmojiResId finds for
     * every caller.
     */
    public LinkedHashMap<String, Integer> getEmojiMap() {
        return emojiMap;
    }
}
