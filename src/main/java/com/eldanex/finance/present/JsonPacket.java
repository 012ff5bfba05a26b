/*
 * Serializable pair of a short packet type and its JSON text.
 */
package com.eldanex.finance.present;

import java.io.Serializable;

public class JsonPacket implements Serializable {

    public short packType;
    public String jsonString;
}
