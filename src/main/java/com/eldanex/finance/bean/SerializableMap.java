package com.eldanex.finance.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * Carries a map in an Intent extra.
 */
public class SerializableMap implements Serializable {
    private Map<String, String> map;

    public Map<String, String> getMap() {
        return map;
    }

    public void setMap(Map<String, String> map) {
        this.map = map;
    }
}
