/*
 * Holds a list of floating buttons whose JSON keys are opaque fieldsNNN names, mapped onto
 * readable Java fields with SerializedName.
 */
package com.eldanex.finance.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 发言连麦bean
 */
public class UpMicBean {

    public List<FloatButton> floatButtons;

    public static class FloatButton {
        /**
         * Gson reads and writes each of these fields under its annotation value, so renaming the
         * Java field is harmless but changing the annotation breaks the mapping.
         */
        @SerializedName("fields112")
        public String title;

        @SerializedName("fields113")
        public String protocol;

        @SerializedName("fields114")
        public String iconUrl;

        @SerializedName("fields117")
        public String state;
    }
}
