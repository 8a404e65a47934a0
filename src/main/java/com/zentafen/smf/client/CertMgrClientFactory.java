package com.zentafen.smf.client;

import com.zentafen.smf.api.certmgr.CertMgrClient;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One certificate-manager client per certificate service address (torrirex.OkHttpClientFactory).
 * The client takes the service address from each command's config, so the address here only
 * keys the instance.
 */
public final class CertMgrClientFactory {
    private static final Map<String, CertMgrClient> CLIENTS = new ConcurrentHashMap<>();

    private CertMgrClientFactory() {
    }

    public static CertMgrClient getInstance(String certMgrUrl) {
        return CLIENTS.computeIfAbsent(certMgrUrl == null ? "" : certMgrUrl, url -> new CertMgrClient());
    }
}
