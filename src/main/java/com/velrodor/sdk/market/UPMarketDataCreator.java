package com.velrodor.sdk.market;

import android.os.Parcel;
import android.os.Parcelable;

/** Rebuilds a quote from a parcel, through UPMarketData's parcel constructor. */
final class UPMarketDataCreator implements Parcelable.Creator<UPMarketData> {
    @Override
    public UPMarketData createFromParcel(Parcel in) {
        return new UPMarketData(in);
    }

    @Override
    public UPMarketData[] newArray(int size) {
        return new UPMarketData[size];
    }
}
