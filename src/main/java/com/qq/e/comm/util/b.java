/*
 * c marks a start time, and a adds the time since that mark to the list and to the total. b does
 * both, so successive b calls record consecutive laps.
 */
package com.qq.e.comm.util;

import android.os.SystemClock;

// Records elapsed intervals as "d1,d2,...:total"
public class b {
    public final StringBuilder aeAvuyw = new StringBuilder();
    public long YWFdoX;
    public long xWnCtsvZX;

    public void a() {
        long elapsedRealtime = SystemClock.elapsedRealtime() - this.YWFdoX;
        this.xWnCtsvZX += elapsedRealtime;
        this.aeAvuyw.append(elapsedRealtime).append(",");
    }

    public void b() {
        a();
        c();
    }

    public void c() {
        this.YWFdoX = SystemClock.elapsedRealtime();
    }

    @Override
    public String toString() {
        StringBuilder sb = this.aeAvuyw;
        int length = sb.length();
        if (length <= 0) {
            return "";
        }
        // Drops the trailing comma from the buffer itself, so intervals 5 and 7 give "5,7:12".
        sb.deleteCharAt(length - 1);
        sb.append(":");
        sb.append(this.xWnCtsvZX);
        return sb.toString();
    }
}
