/*
 * Builds the styled text shown for live-room chat lines and welcome lines, replacing emoji tokens
 * in message content with image spans. buildMessage appends a channel icon, then sender and
 * receiver medal and fan icons, colored nicknames, and finally the content passed through the
 * emoji builder. Two static maps are shared: emojiCodes turns slash tokens into numeric codes, and
 * emojiCache holds decoded drawables keyed by file name. The static initializer fills the code
 * table and then starts a background task that decodes every file in the emoji asset folder into
 * the cache. loadEmojiDrawable reads the cache first and decodes the asset itself on a miss, so
 * lookups made before preloading finishes still work.
 */
package com.eldanex.finance.room.chatmsg;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.room.chatmsg.message.NormalChatMessage;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.lib_base.common.span.IconSpan;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 聊天消息格式化及解析
 */
public class ChatMsgFormatter {

    /**
     * Appended to a numeric code to form both the cache key and the asset file name, e.g. code
     * 10001 becomes "10001.png".
     */
    public static final String PNG_EXTENSION = ".png";
    /**
     * Folder listed by the preload task; loadEmojiDrawable builds the same folder name from a
     * literal, so both must stay in step.
     */
    public static final String EMOJI_DIR = "emoji";

    /**
     * Keys are whole slash tokens exactly as the slash regex returns them, so a token is only
     * found when the regex matches it in full.
     */
    private static HashMap<String, String> emojiCodes = new HashMap<String, String>();

    /**
     * Keyed by file name with extension; callers get the same Drawable instance on every hit, so
     * bounds set by one caller apply to every span already holding it.
     */
    private static HashMap<String, Drawable> emojiCache = new HashMap<String, Drawable>();

    /**
     * All four colors are resolved once when the class loads, so the app context must already
     * exist by then.
     */
    public static int systemColor = ContextCompat.getColor(FinanceApp.getContext(), R.color.room_chat_system_color);

    public static int userColor = ContextCompat.getColor(FinanceApp.getContext(), R.color.room_chat_user_color);

    public static int highlightColor = ContextCompat.getColor(FinanceApp.getContext(), R.color.color_F5A623);

    public static int lightColor = ContextCompat.getColor(FinanceApp.getContext(), R.color.room_chat_light_color);

    static {
        //存储数据
        initEmojiCodes();
        // Runs after the code table is filled; until the task finishes, loadEmojiDrawable misses
        // the cache and opens the asset directly.
        new EmojiPreloadTask().execute();
    }

    /**
     * 构造聊天消息内容
     */
    public static SpannableStringBuilder buildMessage(NormalChatMessage message, TextView textView, Boolean isPrivateChat) {
        // Pieces are appended in a fixed order: channel icon, sender lecture medal, sender user
        // medal, sender fan icon, then either "sender: " or "sender 对 <receiver icons> receiver:
        // ", then the content. Example: sender "Tom", empty receiver, content "hi" gives "Tom: hi"
        // with "Tom:" colored.
        SpannableStringBuilder mSSBuilder = new SpannableStringBuilder();
        /************************************private_icon***********************/
        if (isPrivateChat != null) {
            // Two characters: the icon span replaces only index 0 and the second space separates
            // it from what follows.
            SpannableString iconString = new SpannableString("  ");
            // The icon is added whenever isPrivateChat is non-null; its true or false value is not
            // read, only message.isWhisper chooses between the two icons.
            if (message.isWhisper) {
                iconString.setSpan(new IconSpan(FinanceApp.getContext(), R.drawable.icon_private_chat), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                iconString.setSpan(new IconSpan(FinanceApp.getContext(), R.drawable.icon_public_chat), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mSSBuilder.append(iconString);
        } else {
            mSSBuilder.append("");
        }
        /*****************************第一个发送人icon**************************/
        //发送人名师勋章
        long lectureMedal = message.sender.getLectureMedal();
        // Only lecture medals 1 to 4 show an icon; 0, negatives and anything above 4 add nothing.
        if (lectureMedal > 0 && lectureMedal < 5) {
            // The underscore is a placeholder character covered by the icon span; the trailing
            // space keeps the icons apart.
            SpannableString iconString = new SpannableString("_ ");
            iconString.setSpan(new IconSpan(FinanceApp.getContext(), getLectureMedalIcon(lectureMedal)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSSBuilder.append(iconString);
        } else {
            mSSBuilder.append("");
        }
        //发送人等级勋章
        long userMedal = message.sender.getUserMedal();
        // Only user medals 1 to 3 show an icon, so getUserMedalIcon's fallback covers exactly
        // value 3.
        if (userMedal > 0 && userMedal < 4) {
            SpannableString iconString = new SpannableString("_ ");
            iconString.setSpan(new IconSpan(FinanceApp.getContext(), getUserMedalIcon(userMedal)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSSBuilder.append(iconString);
        } else {
            mSSBuilder.append("");
        }
        if (message.sender.isCircleFans()) {
            SpannableString sendCircle = new SpannableString("_ ");
            sendCircle.setSpan(new IconSpan(AppContext.getContext(), R.drawable.icon_room_circle_fans), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSSBuilder.append(sendCircle);
        } else {
            mSSBuilder.append("");
        }
        ForegroundColorSpan ss_colorR = new ForegroundColorSpan(userColor);
        // An empty receiver name or "大家" means the line is addressed to everyone and only the
        // sender is shown; any other name uses the directed form.
        if (TextUtils.isEmpty(message.receiver.name) || TextUtils.equals("大家", message.receiver.name)) {
            if (!TextUtils.isEmpty(message.sender.name)) {//第一个人昵称
                SpannableString senderName = new SpannableString(message.sender.name + ": ");
                // The span covers the name plus the colon: for "Tom" the text is "Tom: " and the
                // span 0..4 colors "Tom:", leaving the space uncolored.
                senderName.setSpan(ss_colorR, 0, message.sender.name.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mSSBuilder.append(senderName);
            } else {
                mSSBuilder.append("");
            }
        } else {
            /******************************************发送方******************************/
            if (!TextUtils.isEmpty(message.sender.name)) {//第一个人昵称
                // In the directed form only the name is colored; a literal "对 " follows uncolored.
                SpannableString senderName = new SpannableString(message.sender.name + " ");
                senderName.setSpan(ss_colorR, 0, message.sender.name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mSSBuilder.append(senderName);
                // When the sender name is empty the "对" marker is skipped too, so the line starts
                // directly with the receiver's icons.
                mSSBuilder.append("对 ");
            }
            /******************************************接收方******************************/
            //名师勋章
            long receiverLectureMedal = message.receiver.getLectureMedal();
            // Receiver icons use the same ranges as the sender's: lecture 1 to 4, user medal 1 to
            // 3.
            if (receiverLectureMedal > 0 && receiverLectureMedal < 5) {
                SpannableString iconString = new SpannableString("_ ");
                iconString.setSpan(new IconSpan(AppContext.getContext(), getLectureMedalIcon(receiverLectureMedal)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSSBuilder.append(iconString);
            } else {
                mSSBuilder.append("");
            }
            //接收人等级勋章
            long receiverUserMedal = message.receiver.getUserMedal();
            if (receiverUserMedal > 0 && receiverUserMedal < 4) {
                SpannableString iconString = new SpannableString("_ ");
                iconString.setSpan(new IconSpan(FinanceApp.getContext(), getUserMedalIcon(receiverUserMedal)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSSBuilder.append(iconString);
            } else {
                mSSBuilder.append("");
            }
            if (message.receiver.isCircleFans()) {
                SpannableString circleFans = new SpannableString("_ ");
                circleFans.setSpan(new IconSpan(FinanceApp.getContext(), R.drawable.icon_room_circle_fans), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSSBuilder.append(circleFans);
            } else {
                mSSBuilder.append("");
            }

            // This branch only runs for a non-empty receiver name, so the length is defined; a
            // fresh color span is needed because one span object can be attached only once.
            SpannableString receiverName = new SpannableString(message.receiver.name + ": ");
            receiverName.setSpan(new ForegroundColorSpan(userColor), 0, message.receiver.name.length() + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            mSSBuilder.append(receiverName);
        }

        // Content images are sized to the text view's current text size rather than to a dimension
        // resource.
        if (!TextUtils.isEmpty(message.content)) {
            mSSBuilder.append(buildEmojiTextForView(message.content, textView));
        } else {
            mSSBuilder.append("");
        }
        return mSSBuilder;
    }

    /**
     * 组装欢迎信息
     */
    public static SpannableStringBuilder buildWelcomeMessage(String name) {
        // Example: name "Tom" gives "欢迎 Tom 进入直播间！" with " Tom " colored including its padding
        // spaces; a null name is concatenated as "null".
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("欢迎");
        ForegroundColorSpan ss_colorB = new ForegroundColorSpan(userColor);
        String str = " " + name + " ";
        SpannableString styledName = new SpannableString(str);
        styledName.setSpan(ss_colorB, 0, str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.append(styledName);
        ssb.append("进入直播间！");
        return ssb;
    }

    /**
     * 获取指定编码的emoji图标，优先从缓存读取，否则从assets加载
     */
    private static Drawable loadEmojiDrawable(String code) {
        // The file name doubles as the cache key, matching the keys the preload task stores.
        String emojiFilename = code + ChatMsgFormatter.PNG_EXTENSION;
        Drawable d = emojiCache.get(emojiFilename);
        InputStream is = null;
        try {
            // For code 10001 this is "emoji/10001.png" inside the APK assets.
            String assetsPath = "emoji" + File.separator + emojiFilename;
            if (d != null) {
                LogUtils.logInfo("getDrawable from cache:" + assetsPath);
            } else {
                is = FinanceApp.getContext().getAssets().open(assetsPath);
                // A cache miss decodes the asset on every call; the result is not added to the
                // cache.
                d = BitmapDrawable.createFromStream(is, null);
            }
        } catch (IOException | IllegalArgumentException e2) {
            // A missing asset ends up here and the method returns null.
            LogUtils.printThrowable(e2);
        } finally {
            // Closed in finally so the stream is released whether or not decoding threw.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    LogUtils.printThrowable(e);
                }
            }
        }

        return d;
    }

    /**
     * 构建emoji表情，data为要转换的文字，可能包含emoji标示符，标示符格式为[emid:10001]、[emid:10002]等
     * 注意，输出类型为SpannableString
     */
    public static SpannableString buildEmojiText(String data, @DimenRes int dimenId) {
        // Null or blank input returns an empty string with no spans.
        if (StringUtils.isNullOrBlankString(data)) {
            return new SpannableString("");
        }
        // Reused in the second pass to pull the digit run out of each emid tag.
        Pattern pattern = Pattern.compile("\\d+");
        // Matches "/" plus 2 to 4 characters that are not lowercase, whitespace or slash. Matching
        // is greedy, so "/:D!" is read as one token and, not being in the table, stays text; "/ok"
        // never matches.
        Matcher matcher = Pattern.compile("(/[^a-z\\s/]{2,4})").matcher(data);
        // Spans overlay the original characters, so the underlying text still contains the tokens,
        // e.g. when copied.
        SpannableString sstr = new SpannableString(data);

        while (matcher.find()) {
            String str = matcher.group();
            // Tokens missing from the table are left as plain text.
            String code = emojiCodes.get(str);
            Drawable d;
            if (!TextUtils.isEmpty(code)) {
                d = ChatMsgFormatter.loadEmojiDrawable(code);
                // Images are drawn as a square w by w pixels taken from the given dimension
                // resource.
                int w = (int) FinanceApp.getContext().getResources().getDimension(dimenId);
                d.setBounds(0, 0, w, w);//设置图片的宽高
                IconSpan span = new IconSpan(d, ImageSpan.ALIGN_BASELINE);//设置图片和文字的对齐方式
                sstr.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // A separate pass over the original data, so emid tags get images regardless of what the
        // slash pass found.
        Matcher emidMatcher = Pattern.compile("\\[emid:(\\d*)]").matcher(data);
        while (emidMatcher.find()) {
            try {
                String emidTag = emidMatcher.group();
                // The last digit run in the tag is kept; since a tag holds one run, "[emid:10001]"
                // yields "10001".
                matcher = pattern.matcher(emidTag);
                String emidCode = "";
                while (matcher.find()) {
                    emidCode = matcher.group();
                }
                Drawable d = ChatMsgFormatter.loadEmojiDrawable(emidCode);
                int w = (int) FinanceApp.getContext().getResources().getDimension(dimenId);
                d.setBounds(0, 0, w, w);//设置图片的宽高
                IconSpan span = new IconSpan(d, ImageSpan.ALIGN_BASELINE);//设置图片和文字的对齐方式
                sstr.setSpan(span, emidMatcher.start(), emidMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }
        }
        return sstr;
    }

    /**
     * 构建emoji表情，data为要转换的文字，可能包含emoji标示符，标示符格式为[emid:10001]、[emid:10002]等
     * 注意，输出类型为SpannableString
     */
    private static SpannableString buildEmojiTextForView(String data, TextView view) {
        // Same two-pass replacement as buildEmojiText, but sized from the view.
        if (StringUtils.isNullOrBlankString(data)) {
            return new SpannableString("");
        }
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = Pattern.compile("(/[^a-z\\s/]{2,4})").matcher(data);
        SpannableString sstr = new SpannableString(data);

        while (matcher.find()) {
            String str = matcher.group();
            String code = emojiCodes.get(str);
            Drawable d;
            if (!TextUtils.isEmpty(code)) {
                // getTextSize is in pixels and the cast truncates, e.g. 42.7f gives a 42 by 42
                // image.
                int w = (int) view.getTextSize();
                d = ChatMsgFormatter.loadEmojiDrawable(code);
                d.setBounds(0, 0, w, w);//设置图片的宽高为文字大小
                IconSpan span = new IconSpan(d, ImageSpan.ALIGN_BASELINE);//设置图片和文字的对齐方式
                sstr.setSpan(span, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        Matcher emidMatcher = Pattern.compile("\\[emid:(\\d*)]").matcher(data);
        while (emidMatcher.find()) {
            try {
                String emidTag = emidMatcher.group();
                matcher = pattern.matcher(emidTag);
                String emidCode = "";
                while (matcher.find()) {
                    emidCode = matcher.group();
                }
                int w = (int) view.getTextSize();
                Drawable d = ChatMsgFormatter.loadEmojiDrawable(emidCode);
                d.setBounds(0, 0, w, w);//设置图片的宽高为文字大小
                IconSpan span = new IconSpan(d, ImageSpan.ALIGN_BASELINE);//设置图片和文字的对齐方式
                sstr.setSpan(span, emidMatcher.start(), emidMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }
        }
        return sstr;
    }

    /**
     * 初始化表情编码
     */
    public static void initEmojiCodes() {
        // Every key here has 2 to 4 characters after the slash, none lowercase, whitespace or
        // slash, so each can be matched by the slash regex; calling this again only overwrites the
        // same keys.
        emojiCodes.put("/:D", "20000");
        emojiCodes.put("/CY", "20001");
        emojiCodes.put("/:)", "20002");
        emojiCodes.put("/;I", "20003");
        emojiCodes.put("/:*", "20004");
        emojiCodes.put("/:8", "20005");
        emojiCodes.put("/LOVE", "20006");
        emojiCodes.put("/:$", "20007");
        emojiCodes.put("/;>", "20008");

        emojiCodes.put("/D~", "20009");
        emojiCodes.put("/;)", "20010");
        emojiCodes.put("/;P", "20011");
        emojiCodes.put("/$D", "20012");
        emojiCodes.put("/COOL", "20013");
        emojiCodes.put("/GB", "20014");
        emojiCodes.put("/ZC", "20015");
        emojiCodes.put("/:!", "20016");
        emojiCodes.put("/SK", "20017");
        emojiCodes.put("/-O", "20018");

        emojiCodes.put("/:Z", "20019");
        emojiCodes.put("/88", "20020");
        emojiCodes.put("/:0", "20021");
        emojiCodes.put("/YD", "20022");
        emojiCodes.put("/:S", "20023");
        emojiCodes.put("/:?", "20024");
        emojiCodes.put("/-(", "20025");
        emojiCodes.put("/SX", "20026");
        emojiCodes.put("/:\\", "20027");
        emojiCodes.put("/%S", "20028");

        emojiCodes.put("/ZK", "20029");
        emojiCodes.put("/LH", "20030");
        emojiCodes.put("/ZG", "20031");
        emojiCodes.put("/0(", "20032");
        emojiCodes.put("/FD", "20033");
        emojiCodes.put("/:(", "20034");
        emojiCodes.put("/TY", "20035");
        emojiCodes.put("/OT", "20036");
        emojiCodes.put("/NM", "20037");
        emojiCodes.put("/:X", "20038");

        emojiCodes.put("/DR", "20039");
        emojiCodes.put("/FN", "20040");
        emojiCodes.put("/:<", "20041");
        emojiCodes.put("/JC", "20042");
        emojiCodes.put("/ZD", "20043");
        emojiCodes.put("/BOY", "20044");
        emojiCodes.put("/GIRL", "20045");
        emojiCodes.put("/MAIL", "20046");
        emojiCodes.put("/ZB", "20047");
        emojiCodes.put("/BH", "20048");

        emojiCodes.put("/HL", "20049");
        emojiCodes.put("/XS", "20050");
        emojiCodes.put("/YH", "20051");
        emojiCodes.put("/KISS", "20052");
        emojiCodes.put("/DX", "20053");
        emojiCodes.put("/KF", "20054");
        emojiCodes.put("/LW", "20055");
        emojiCodes.put("/KL", "20056");
        emojiCodes.put("/PG", "20057");
        emojiCodes.put("/XG", "20058");

        emojiCodes.put("/CF", "20059");
        emojiCodes.put("/FF", "20060");
        emojiCodes.put("/@@", "20061");
        emojiCodes.put("/:{", "20062");
        emojiCodes.put("/MAO", "20063");
        emojiCodes.put("/GOU", "20064");
        emojiCodes.put("/%@", "20065");
        emojiCodes.put("/PIG", "20066");
        emojiCodes.put("/DB", "20067");
        emojiCodes.put("/SUN", "20068");

        emojiCodes.put("/MOON", "20069");
        emojiCodes.put("/**", "20070");
        emojiCodes.put("/XY", "20071");
        emojiCodes.put("/YS", "20072");
        emojiCodes.put("/TQ", "20073");
        emojiCodes.put("/DS", "20074");
        emojiCodes.put("/DH", "20075");
        emojiCodes.put("/DY", "20076");
        emojiCodes.put("/YY", "20077");
        emojiCodes.put("/SP", "20078");
        emojiCodes.put("/SZ", "20079");

    }

    /**
     * 根据名师勋章编号获得drawable资源
     */
    @DrawableRes
    public static int getLectureMedalIcon(long medal) {
        // Values 1 to 3 have their own icons; any other value, including the 4 that callers pass,
        // returns the fourth icon.
        if (1L == medal) {
            return R.drawable.icon_lecture_medal_first;
        } else if (2L == medal) {
            return R.drawable.icon_lecture_medal_second;
        } else if (3L == medal) {
            return R.drawable.icon_lecture_medal_third;
        } else {
            return R.drawable.icon_lecture_medal_four;
        }
    }


    /**
     * 根据等级编号获得等级勋章图标
     */
    @DrawableRes
    public static int getUserMedalIcon(long medal) {
        // Values 1 and 2 have their own icons; any other value, in practice 3, returns the gold
        // icon.
        if (1L == medal) {
            return R.drawable.icon_user_medal_honorable;
        } else if (2L == medal) {
            return R.drawable.icon_user_medal_diamonds;
        } else {
            return R.drawable.icon_user_medal_gold;
        }
    }

    /**
     * Decodes each file in the emoji folder on a background thread and stores it under its bare
     * file name, matching loadEmojiDrawable's key.
     */
    static class EmojiPreloadTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                //获取emoji目录下的文件列表
                String[] assets = FinanceApp.getContext().getResources().getAssets().list(EMOJI_DIR);
                //循环加载每一个图片  
                for (String item : assets) {
                    InputStream is = null;
                    // Each file has its own try, so one unreadable file is logged and the rest
                    // still load.
                    try {
                        String path = EMOJI_DIR + File.separator + item;
                        is = FinanceApp.getContext().getAssets().open(path);
                        Drawable d = BitmapDrawable.createFromStream(is, null);
                        emojiCache.put(item, d);
                    } catch (IOException e) {
                        LogUtils.printThrowable(e);
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                LogUtils.printThrowable(e);
                            }
                        }
                    }
                }
            } catch (IllegalArgumentException | IOException e1) {
                // If listing the folder fails nothing is cached, and every lookup decodes its
                // asset directly.
                LogUtils.printThrowable(e1);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
        }
    }

}
