/*
 * Acts as SNUrlMaker's CREATOR: it rebuilds instances from a Parcel through the package
 * constructor, whose marker byte is ignored.
 */
package com.ixraren.accountmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

final class SNUrlMakerCreator implements Parcelable.Creator<SNUrlMaker>
{

    public final SNUrlMaker createFromParcel(Parcel source)
    {
        return new SNUrlMaker(source, (byte)0);
    }

    public final SNUrlMaker[] newArray(int size)
    {
        return new SNUrlMaker[size];
    }

}
