package com.eldanex.finance.navigation;

import android.app.Activity;
import android.text.TextUtils;
import android.util.SparseArray;

import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.DensityUtil;
import com.eldanex.lib_base.util.StringUtils;

public class WebCmdParser implements RouteCodes {

    private NavigationHandler actions;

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
        SparseArray<String> labels = null;

        if (len <= 17 || !url.startsWith("guagua://guagua::")) {
            return null;
        }
        url = url.substring(17);
        int colonIdx = url.indexOf("::");
        if (colonIdx <= 0) {
            colonIdx = DensityUtil.toInt(url);
            url = null;
        } else {
            int index = colonIdx + 2;
            String indexCode = url.substring(0, colonIdx);
            colonIdx = DensityUtil.toInt(indexCode);
            url = url.substring(index);
        }

        if (colonIdx == -1) {
            return null;
        }
        if (url != null && !TextUtils.isEmpty(url)) {
            String[] relList = url.split(";");
            labels = new SparseArray<String>();
            for (String field : relList) {
                if (TextUtils.isEmpty(field)) {
                    continue;
                }
                String[] matchArr = field.split(":");
                int key = DensityUtil.toInt(matchArr[0]);
                if (key != -1) {
                    String value = matchArr[1];
                    switch (key) {
                        case 3:
                            value = StringUtils.urlDecode(value);
                            break;
                        case 9:
                            value = StringUtils.urlDecode(value);
                            break;
                        case 11:
                            value = StringUtils.urlDecode(value);
                            break;
                        case 12:
                            value = StringUtils.urlDecode(value);
                            break;
                    }
                    labels.append(key, value);
                }
            }
        }

        StateHolder node = new StateHolder();
        node.selectedIndex = colonIdx;
        node.labels = labels;
        return node;
    }

    private void dispatchCommand(StateHolder node) {
        if (actions == null) {
            return;
        }
        switch (node.selectedIndex) {
            case 1:
                String enterId = node.labels.get(1);
                String chanelId = node.labels.get(11);
                String sLectureId = node.labels.get(12);
                actions.dispatchUrl(enterId, chanelId, sLectureId);
                break;
            case 2:
                String link = node.labels.get(3);
                int openMode = DensityUtil.toInt(node.labels.get(10));
                if (openMode == 1) {
                    actions.openUrlInBrowser(link);
                } else {
                    actions.openWebView(link);
                }
                break;
            case 8:
                int linkCase = DensityUtil.toInt(node.labels.get(21));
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
                boolean isAnchor = DensityUtil.toInt(node.labels.get(21)) == 2;
                if (isAnchor) {
                    actions.openLogin();
                }
                break;
            case 12:
                long targetId = DensityUtil.toLong(node.labels.get(25));
                int targetType = DensityUtil.toInt(node.labels.get(42));
                actions.openById(targetId, targetType);
                break;
            case 14:
                actions.finish2();
                break;
            case 17:
                if (node.labels != null) {
                    String code = node.labels.get(30);
                    String dataBy = StringUtils.urlDecode(node.labels.get(2));
                    actions.onNoOpPair(code, dataBy);
                }
                break;
            case 22:
                if (node.labels != null && DensityUtil.toInt(node.labels.get(33)) == 1) {
                    actions.openRechargeOrder();
                }
                break;
            case 24:
                if (node.labels != null) {
                    int no = DensityUtil.toInt(node.labels.get(35));
                    actions.onNoOpInt(no);
                }
                break;
            case 27:
                if (node.labels != null) {
                    String f = StringUtils.urlDecode(node.labels.get(41));
                    String s = StringUtils.urlDecode(node.labels.get(39));
                    String t = StringUtils.urlDecode(node.labels.get(40));
                    actions.onNoOpTriple(f, s, t);
                }
                break;
            case 28:
            case 33:
                if (node.labels != null) {
                    long playId = DensityUtil.toLong(node.labels.get(43));
                    actions.openVideoDetail(playId);
                }
                break;
            case 29:
                if (node.labels != null) {
                    String sWhichTab = StringUtils.urlDecode(node.labels.get(44));
                    actions.openMainTab(sWhichTab);
                }
                break;
            case 30:
            case 34:
                if (node.labels != null) {
                    long playId = DensityUtil.toLong(node.labels.get(45));
                    actions.openVideoAlbum(playId);
                }
                break;
            case 31:
            case 36:
                if (node.labels != null) {
                    long audioAlbumId = DensityUtil.toLong(node.labels.get(46));
                    actions.openAudioAlbum(audioAlbumId);
                }
                break;
            case 32:
            case 35:
                if (node.labels != null) {
                    long audioId = DensityUtil.toLong(node.labels.get(47));
                    actions.openAudioDetail(audioId);
                }
                break;
            case 37:
                if (node.labels != null) {
                    String userName = StringUtils.urlDecode(node.labels.get(49));
                    String pathUrl = StringUtils.urlDecode(node.labels.get(50));
                    actions.openMiniProgram(userName, pathUrl);
                }
                break;
            case 38:
                if (node.labels != null) {
                    long circleId = DensityUtil.toLong(node.labels.get(51));
                    actions.openCircleDetail(circleId);
                }
                break;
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

    public WebCmdParser(Activity context) {
        setActions(new NavActionHandler(context));
    }

    public interface CommandDecoder {
        StateHolder decode(String command);
    }
}
