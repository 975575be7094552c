/*
 * Holds one monitored HTTP request and writes it as a pipe-separated line of six fields: address,
 * server IP, local DNS IP, the inherited error code, error name and error detail.
 */
package com.mivaro.statistics.beans;

/**
 * One monitored HTTP request: its address, the server and DNS addresses, and the error it met.
 */
public class HttpInformationEntry extends NetworkRecord {

    private final String url;
    private String serverIP = "";
    private String localDnsIP = "";
    private String exceptionName = "";
    private String exceptionInfo = "";

    public HttpInformationEntry(String url) {
        this.url = url;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public void setLocalDnsIP(String localDnsIP) {
        this.localDnsIP = localDnsIP;
    }

    public void setExceptionName(String exceptionName) {
        this.exceptionName = exceptionName;
    }

    public void setExceptionInfo(String exceptionInfo) {
        this.exceptionInfo = exceptionInfo;
    }

    @Override
    public String toString() {
        // Unset fields stay "", so every slot keeps its place; with only the server IP set, the
        // line reads url|ip|||| with four empty slots.
        return url + "|" + serverIP + "|" + localDnsIP + "|" + getExceptionCode() + "|" + exceptionName + "|" + exceptionInfo;
    }
}
