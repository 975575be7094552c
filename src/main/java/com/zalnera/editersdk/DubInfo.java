/*
 * Describes a dubbing audio clip by path, start and end positions, and a volume. Equality and
 * hashing use only id, built from the creation time plus a random fraction, so two instances with
 * identical clip fields are still unequal.
 */
package com.zalnera.editersdk;

import java.io.Serializable;
import java.util.Random;

public class DubInfo implements Serializable {
	public String id;
	public String path;
	public long startPosition;
	public long endPosition;
	// 默认音量大小为50
	public int volume = 50;

	public DubInfo() {
		id = "" + System.currentTimeMillis() + new Random().nextDouble();
	}

	@Override
    public boolean equals(Object o) {
        //参数检查 
        if ((o == null) || !(o instanceof DubInfo))
            return false;
 
        DubInfo t = (DubInfo)o;
        return id.equalsIgnoreCase(t.id);
    }

	@Override
    public int hashCode() {
        return id.hashCode();
    }
}
