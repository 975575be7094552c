/*
 * Carries a host and a path as a Parcelable. writeToParcel writes host and then path, and the
 * private constructor reads them back in that same order. SNUrlMakerCreator reaches that
 * constructor through the package constructor.
 */
package com.ixraren.accountmanager.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SNUrlMaker implements Parcelable
{
    public static final Parcelable.Creator<SNUrlMaker> CREATOR = new SNUrlMakerCreator();
    private final String host;
    private String path;

    private SNUrlMaker(Parcel in)
    {
        host = in.readString();
        path = in.readString();
    }

    // Package-level entry point used by SNUrlMakerCreator.
    SNUrlMaker(Parcel in, byte marker)
    {
        this(in);
    }
    
    @Override
    public int hashCode()
    {
        int i = 17;
        // Only host feeds the hash, so two instances that differ only in path hash the same.
        i = 31 * i + host.hashCode();
        return i;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(host);
        dest.writeString(path);
    }
}
