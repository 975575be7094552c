/*
 * Event holding a daRen id and an int follow status, filled through setters after no-argument
 * construction; toString renders both fields.
 */
package com.mivaro.service.ebuy.service.base.event;

import com.mivaro.service.ebuy.service.base.SuningEvent;

/**
 * 关注状态事件.
 */
public class DaRenFollowStatusEvent extends SuningEvent {

    /**
     * Null until setDaRenId runs, and toString then prints 'null' inside the quotes; status
     * likewise reads 0 until set.
     */
    private String daRenId;
    /**
     * 关注状态.
     */
    private int status;

    @Override
    public String toString() {
        return "DaRenFollowStatusEBObject{" +
                "daRenId='" + daRenId + '\'' +
                ", status=" + status +
                '}';
    }

    public String getDaRenId() {
        return daRenId;
    }

    public void setDaRenId(String daRenId) {
        this.daRenId = daRenId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
