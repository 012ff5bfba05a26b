/*
 * Holds one market quote as public mutable fields, with nested types for order-book depth and an
 * empty extra holder, and lets the record pass through an Android Parcel. Both constructors set
 * every field to a default: zero, empty string for text, false, or null for depth and extra. Only
 * eleven fields cross a Parcel: type, code, name, market, status, price, isIndex, isHalted,
 * extraFlag, timestamp and date, so every other field comes back at its default. writeToParcel and
 * the Parcel constructor must keep exactly the same order and types, since the Parcel carries no
 * field names.
 */
package com.velrodor.sdk.market;

import android.os.Parcel;
import android.os.Parcelable;

public final class UPMarketData implements Parcelable {
    public static final class MarketExtra {
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<UPMarketData> CREATOR = new UPMarketDataCreator();
    public byte sign;
    public double amplitude;
    public int type;
    public long volume;
    public double avgPrice;
    public double askPrice;
    public double bidPrice;
    public double change;
    public double changePercent;
    public double close;
    public String code;
    public double floatValue;
    public long floatShares;
    public double high;
    public long amount;
    public boolean isHalted;
    public double limitDown;
    public int level;
    public double turnoverRate;
    public double totalValue;
    public double lowLimit;
    public double highLimit;
    public double netValue;
    public double limitUp;
    public double preClose;
    public double price;
    public double ratio;
    public double settlePrice;
    public int hasDepth;
    public String name;
    public double open;
    public MarketDepth depth;
    public MarketExtra extra;
    public byte extraFlag;
    public boolean isIndex;
    public long tradeCount;
    public int suspendFlag;
    public long totalShares;
    public double turnover;
    public int timestamp;
    public int market;
    public int tradeStatus;
    public String note;
    public double low;
    public int status;
    public double peRatio;
    public String remark;
    public double pbRatio;
    public int date;

    /**
     * Order-book snapshot; the bid and ask arrays stay null until filled by a caller, and no part
     * of it is written to a Parcel.
     */
    public static final class MarketDepth {
        public double spread = 0.0d;
        public double midPrice = 0.0d;
        public double weightedPrice = 0.0d;
        public double imbalance = 0.0d;
        public double depthValue = 0.0d;
        public double depthRate = 0.0d;
        public double[] bidPrices = null;
        public long[] bidVolumes = null;
        public double[] askPrices = null;
        public long[] askVolumes = null;

        public MarketDepth() {
        }
    }

    /**
     * Zero means the written data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the wire format read back by the Parcel constructor; each boolean
     * goes out as one byte, 1 for true and 0 for false.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.code);
        dest.writeString(this.name);
        dest.writeInt(this.market);
        dest.writeInt(this.status);
        dest.writeDouble(this.price);
        dest.writeByte(this.isIndex ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHalted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.extraFlag);
        dest.writeInt(this.timestamp);
        dest.writeInt(this.date);
    }

    /**
     * Text fields start as empty strings rather than null, and depth and extra start as null.
     */
    public UPMarketData() {
        this.type = 0;
        this.code = "";
        this.name = "";
        this.market = 0;
        this.status = 0;
        this.preClose = 0.0d;
        this.open = 0.0d;
        this.high = 0.0d;
        this.low = 0.0d;
        this.close = 0.0d;
        this.avgPrice = 0.0d;
        this.turnover = 0.0d;
        this.price = 0.0d;
        this.change = 0.0d;
        this.changePercent = 0.0d;
        this.bidPrice = 0.0d;
        this.askPrice = 0.0d;
        this.amplitude = 0.0d;
        this.volume = 0;
        this.amount = 0;
        this.turnoverRate = 0.0d;
        this.tradeCount = 0;
        this.limitUp = 0.0d;
        this.limitDown = 0.0d;
        this.level = 0;
        this.ratio = 0.0d;
        this.peRatio = 0.0d;
        this.pbRatio = 0.0d;
        this.totalValue = 0.0d;
        this.floatValue = 0.0d;
        this.netValue = 0.0d;
        this.totalShares = 0;
        this.floatShares = 0;
        this.tradeStatus = 0;
        this.suspendFlag = 0;
        this.hasDepth = 0;
        this.isIndex = false;
        this.isHalted = false;
        this.sign = (byte) 0;
        this.extraFlag = (byte) 0;
        this.timestamp = 0;
        this.date = 0;
        this.remark = "";
        this.note = "";
        this.highLimit = 0.0d;
        this.lowLimit = 0.0d;
        this.settlePrice = 0.0d;
        this.depth = null;
        this.extra = null;
    }

    /**
     * Resets every field to the same defaults as the no-argument constructor, then reads the
     * eleven written values in write order. For example, a record with price 12.5 and high 13.0
     * comes back with price 12.5 and high 0.0.
     */
    protected UPMarketData(Parcel in) {
        // Starts true and turns false only when the read byte is 0, so any nonzero byte means
        // halted, the same rule used for isIndex.
        boolean halted = true;
        this.type = 0;
        this.code = "";
        this.name = "";
        this.market = 0;
        this.status = 0;
        this.preClose = 0.0d;
        this.open = 0.0d;
        this.high = 0.0d;
        this.low = 0.0d;
        this.close = 0.0d;
        this.avgPrice = 0.0d;
        this.turnover = 0.0d;
        this.price = 0.0d;
        this.change = 0.0d;
        this.changePercent = 0.0d;
        this.bidPrice = 0.0d;
        this.askPrice = 0.0d;
        this.amplitude = 0.0d;
        this.volume = 0;
        this.amount = 0;
        this.turnoverRate = 0.0d;
        this.tradeCount = 0;
        this.limitUp = 0.0d;
        this.limitDown = 0.0d;
        this.level = 0;
        this.ratio = 0.0d;
        this.peRatio = 0.0d;
        this.pbRatio = 0.0d;
        this.totalValue = 0.0d;
        this.floatValue = 0.0d;
        this.netValue = 0.0d;
        this.totalShares = 0;
        this.floatShares = 0;
        this.tradeStatus = 0;
        this.suspendFlag = 0;
        this.hasDepth = 0;
        this.isIndex = false;
        this.isHalted = false;
        this.sign = (byte) 0;
        this.extraFlag = (byte) 0;
        this.timestamp = 0;
        this.date = 0;
        this.remark = "";
        this.note = "";
        this.highLimit = 0.0d;
        this.lowLimit = 0.0d;
        this.settlePrice = 0.0d;
        this.depth = null;
        this.extra = null;
        this.type = in.readInt();
        // Parcel.readString returns null when null was written, so code and name can be null here
        // even though the defaults are empty strings.
        this.code = in.readString();
        this.name = in.readString();
        this.market = in.readInt();
        this.status = in.readInt();
        this.price = in.readDouble();
        this.isIndex = in.readByte() != (byte) 0;
        if (in.readByte() == (byte) 0) {
            halted = false;
        }
        this.isHalted = halted;
        this.extraFlag = in.readByte();
        this.timestamp = in.readInt();
        this.date = in.readInt();
    }
}
