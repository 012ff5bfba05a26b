/*
 * Turns a command string from web content into one app navigation call. handleCommand logs the
 * string and calls parseCommand. parseCommand strips the scheme prefix and splits the rest into an
 * integer command code and an integer-keyed parameter map, both held in a StateHolder.
 * dispatchCommand then switches on the code and calls one NavigationHandler method, reading fixed
 * parameter keys for each code. The handler is the one piece of shared state, set by setActions or
 * the Activity constructor. Until it is set, commands still parse but nothing is dispatched.
 */
package com.eldanex.finance.navigation;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

public class WebCmdParser implements RouteCodes {

    /**
     * Target of every dispatched command. It is null after the no-arg constructor, and then
     * dispatchCommand returns without acting.
     */
    private NavigationHandler actions;

    /**
     * The result reflects parsing only: it is true whenever parseCommand yields a node, even when
     * no handler is set or the code is unsupported.
     */
    public boolean handleCommand(String command) {
        LogUtils.logInfoTagged("WebTag", "WebCmdParser", command);
        StateHolder node = parseCommand(command);
        if (node != null) {
            dispatchCommand(node);
            return true;
        }
        return false;
    }

    // Format: guagua://guagua::<command>[::<key>:<value>;<key>:<value>...]
    private StateHolder parseCommand(String url) {
        if (url == null) {
            return null;
        }
        int len = url.length();
        SparseArray<String> params = null;

        // Input must start with SCHEME_PREFIX and have at least one character after the first 17,
        // which is the length the next line strips.
        if (len <= 17 || !url.startsWith(SCHEME_PREFIX)) {
            return null;
        }
        url = url.substring(17);
        // The first double-colon separator splits the code from its parameters. After this step
        // colonIdx is reused to hold the parsed code.
        int colonIdx = url.indexOf(SEPARATOR_DOUBLE_COLON);
        // With no separator (-1) or a separator at position 0, the whole remainder is parsed as
        // the code and there are no parameters.
        if (colonIdx <= 0) {
            colonIdx = ConvertUtils.INSTANCE.parseStr2Int(url, 0);
            url = null;
        } else {
            // Example: the remainder "2::3:abc;10:1" gives colonIdx 1, code text "2" and parameter
            // text "3:abc;10:1", which starts two characters past the separator.
            int index = colonIdx + 2;
            String indexCode = url.substring(0, colonIdx);
            colonIdx = ConvertUtils.INSTANCE.parseStr2Int(indexCode, 0);
            url = url.substring(index);
        }

        // Only a parsed code of -1 stops here. Every other value, 0 included, yields a node and is
        // left to dispatchCommand.
        if (colonIdx == -1) {
            return null;
        }
        if (url != null && !TextUtils.isEmpty(url)) {
            String[] relList = url.split(SEPARATOR_SEMICOLON);
            params = new SparseArray<String>();
            // Each field has the form "key:value". Empty fields produced by doubled or trailing
            // separators are skipped.
            for (String field : relList) {
                if (TextUtils.isEmpty(field)) {
                    continue;
                }
                String[] matchArr = field.split(SEPARATOR_COLON);
                // Fields whose key parses to -1 are dropped. Otherwise only the segment between
                // the first and second colon is kept, and a field with no colon stores an empty
                // string.
                int key = ConvertUtils.INSTANCE.parseStr2Int(matchArr[0], 0);
                if (key != -1) {
                    String value = matchArr.length > 1 ? matchArr[1] : "";
                    // Keys 3, 9, 11 and 12 are decoded with decodeStr at this point. Other keys
                    // stay raw, and dispatchCommand decodes some of them itself.
                    switch (key) {
                        case 3:
                            value = StringExtKt.decodeStr(value);
                            break;
                        case 9:
                            value = StringExtKt.decodeStr(value);
                            break;
                        case 11:
                            value = StringExtKt.decodeStr(value);
                            break;
                        case 12:
                            value = StringExtKt.decodeStr(value);
                            break;
                    }
                    // SparseArray.append falls back to put when the key is not larger than the
                    // last one, so a repeated key keeps its last value.
                    params.append(key, value);
                }
            }
        }

        // params stays null when there was no parameter text, and each dispatch case that reads
        // parameters checks for that.
        StateHolder node = new StateHolder();
        node.commandCode = colonIdx;
        node.params = params;
        return node;
    }

    /**
     * Each code reads a fixed set of keys. A missing key gives null from SparseArray.get, and that
     * null is passed on to the handler or to the converter.
     */
    private void dispatchCommand(StateHolder node) {
        if (actions == null) {
            return;
        }
        switch (node.commandCode) {
            case 1:
                if (node.params != null) {
                    String enterId = node.params.get(1);
                    String chanelId = node.params.get(11);
                    String sLectureId = node.params.get(12);
                    actions.dispatchUrl(enterId, chanelId, sLectureId);
                }
                break;
            case 2:
                if (node.params != null) {
                    String link = node.params.get(3);
                    // Continuing the example, key 10 = "1" opens the link from key 3 in the
                    // external browser. Any other value opens it in the in-app web view.
                    int openMode = ConvertUtils.INSTANCE.parseStr2Int(node.params.get(10), 0);
                    if (openMode == 1) {
                        actions.openUrlInBrowser(link);
                    } else {
                        actions.openWebView(link);
                    }
                }
                break;
            case 8:
                // Code 8 picks a screen by the sub-code in key 21. Sub-codes not listed do
                // nothing, and a null params map is treated as sub-code 0.
                int linkCase = node.params == null ? 0 : ConvertUtils.INSTANCE.parseStr2Int(node.params.get(21), 0);
                switch (linkCase) {
                    case 1:
                        actions.requireLogin();
                        break;
                    case 2:
                        actions.openLogin();
                        break;
                    case 9:
                        actions.openBindPhone();
                        break;
                    case 12:
                        actions.openSuggestions();
                        break;
                    case 13:
                        actions.openHome();
                        break;
                }
                break;
            case 9:
                // Code 9 acts only when key 21 holds sub-code 2, and then it opens the same login
                // screen as code 8 does.
                boolean isAnchor = node.params != null && ConvertUtils.INSTANCE.parseStr2Int(node.params.get(21), 0) == 2;
                if (isAnchor) {
                    actions.openLogin();
                }
                break;
            case 12:
                if (node.params != null) {
                    long targetId = ConvertUtils.INSTANCE.parseStr2Long(node.params.get(25), 0);
                    int targetType = ConvertUtils.INSTANCE.parseStr2Int(node.params.get(42), 0);
                    actions.openLecturerHome(targetId, targetType);
                }
                break;
            // Code 14 reads no parameters, so it runs even when params is null.
            case 14:
                actions.finishPage();
                break;
            case 17:
                if (node.params != null) {
                    String code = node.params.get(30);
                    // Key 2 is decoded here, while key 30 is passed on raw.
                    String dataBy = StringExtKt.decodeStr(node.params.get(2));
                    actions.showAgreement(code, dataBy);
                }
                break;
            case 22:
                if (node.params != null && ConvertUtils.INSTANCE.parseStr2Int(node.params.get(33), 0) == 1) {
                    actions.openRechargeOrder();
                }
                break;
            case 24:
                if (node.params != null) {
                    int no = ConvertUtils.INSTANCE.parseStr2Int(node.params.get(35), 0);
                    actions.onNoOpInt(no);
                }
                break;
            case 27:
                if (node.params != null) {
                    String shareUrl = StringExtKt.decodeStr(node.params.get(41));
                    String shareTitle = StringExtKt.decodeStr(node.params.get(39));
                    String shareContent = StringExtKt.decodeStr(node.params.get(40));
                    actions.onShare(shareUrl, shareTitle, shareContent);
                }
                break;
            // Codes 28 and 33 share one action and key, as do 30/34, 31/36 and 32/35.
            case 28:
            case 33:
                if (node.params != null) {
                    long playId = ConvertUtils.INSTANCE.parseStr2Long(node.params.get(43), 0);
                    actions.openVideoDetail(playId);
                }
                break;
            case 29:
                if (node.params != null) {
                    String sWhichTab = StringExtKt.decodeStr(node.params.get(44));
                    actions.openMainTab(sWhichTab);
                }
                break;
            case 30:
            case 34:
                if (node.params != null) {
                    long playId = ConvertUtils.INSTANCE.parseStr2Long(node.params.get(45), 0);
                    actions.openVideoAlbum(playId);
                }
                break;
            case 31:
            case 36:
                if (node.params != null) {
                    long audioAlbumId = ConvertUtils.INSTANCE.parseStr2Long(node.params.get(46), 0);
                    actions.openAudioAlbum(audioAlbumId);
                }
                break;
            case 32:
            case 35:
                if (node.params != null) {
                    long audioId = ConvertUtils.INSTANCE.parseStr2Long(node.params.get(47), 0);
                    actions.openAudioDetail(audioId);
                }
                break;
            case 37:
                if (node.params != null) {
                    String userName = StringExtKt.decodeStr(node.params.get(49));
                    String pathUrl = StringExtKt.decodeStr(node.params.get(50));
                    actions.openMiniProgram(userName, pathUrl);
                }
                break;
            case 38:
                if (node.params != null) {
                    long circleId = ConvertUtils.INSTANCE.parseStr2Long(node.params.get(51), 0);
                    actions.openCircleDetail(circleId);
                }
                break;
            // Any code not handled above, including 0, shows a toast asking the user to upgrade
            // the app.
            default:
                ToastUtil.showToast("当前版本不支持该功能,请升级到新版本哦");
                break;

        }
    }

    public void setActions(NavigationHandler actions) {
        this.actions = actions;
    }

    public WebCmdParser() {
    }

    /**
     * Wires a NavActionHandler for the given Activity, so parsed commands take effect immediately.
     */
    public WebCmdParser(Activity context) {
        setActions(new NavActionHandler(context));
    }

    public interface CommandDecoder {
        StateHolder decode(String command);
    }
}
