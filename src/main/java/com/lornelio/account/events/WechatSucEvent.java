/*
 * Carries the three values of a WeChat authorisation result as public fields, all set by the
 * constructor and readable by any subscriber.
 */
package com.lornelio.account.events;

/**
 * A WeChat authorisation that came back through WXEntryActivity, with the code to sign in with.
 */
public class WechatSucEvent {
    public WechatSucEvent(String code, String state, String transaction) {
        this.code = code;
        this.state = state;
        this.transaction = transaction;
    }

    public String code;
    public String state;
    public String transaction;
}
