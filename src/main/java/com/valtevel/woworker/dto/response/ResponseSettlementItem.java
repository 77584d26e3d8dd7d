package com.valtevel.woworker.dto.response;

import app.annotations.NameAlias;

import com.valtevel.woworker.beans.Settlement;

/**
 * Holds the single Settlement under "response"; it is null when the key is absent.
 */
public class ResponseSettlementItem {

    @NameAlias("response")
    private Settlement settlement;

    public Settlement getSettlement() {
        return settlement;
    }
}
